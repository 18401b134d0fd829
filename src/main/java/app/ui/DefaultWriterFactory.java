/*
 * Default factory: wraps the given Writer in a new JsonEncoder.
 */
package app.ui;

import java.io.Writer;

final class DefaultWriterFactory extends WriterFactory {

    final JsonEncoder create(Writer writer) {
        return new JsonEncoder(writer);
    }
}

/*
 * Abstract factory that wraps a Writer in a JsonEncoder; DEFAULT holds the plain implementation.
 */
package app.ui;

import java.io.Writer;

public abstract class WriterFactory {

    public static DefaultWriterFactory DEFAULT = new DefaultWriterFactory();
    /** The factory that indents nested values by two spaces. */
    public static WriterFactory INDENTED;

    abstract JsonEncoder create(Writer writer);

    static {
        if (main.FieldGuards.hashConstant() <= 0) {
            INDENTED = TextBuffer.ofLength(2);
        }
    }
}

/*
 * Abstract factory that wraps a Writer in a JsonEncoder; DEFAULT holds the plain implementation.
 */
package app.ui;

import java.io.Writer;

public abstract class WriterFactory {

    public static DefaultWriterFactory DEFAULT = new DefaultWriterFactory();

    abstract JsonEncoder create(Writer writer);

    static {
        if (engine.world.state.WorldState.stateKey() <= 0) {
            TextBuffer.configure(2);
        }
    }
}

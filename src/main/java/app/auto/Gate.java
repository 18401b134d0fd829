/*
 * The gate that the app.auto tasks test, and the output stream calls of the HTTP upload
 * (app.util.HttpTask): the request bytes written and the stream closed.
 */
package app.auto;

import java.io.IOException;
import java.io.OutputStream;

public final class Gate {
    public static int hashKey() { return GatedCalls.hashKey(); }

    public static void writeBytes(Object out, Object bytes) throws IOException { if (hashKey() < 0) ((OutputStream) out).write((byte[]) bytes); }

    public static void closeStream(Object out) throws IOException { if (hashKey() < 0) ((OutputStream) out).close(); }
}

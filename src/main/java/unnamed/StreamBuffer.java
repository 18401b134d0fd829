/*
 * Holds a type byte plus either a writable in-memory buffer or a readable one, each wrapped in a
 * Data stream. The one-argument constructor sets up writing, whose bytes toByteArray returns; the
 * two-argument constructor wraps a given array for readInt and asDataIn. The fields are reached
 * through static getters gated by outside checks, and closeStreams closes whichever Data stream
 * exists.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamBuffer {
    public byte value;
    private ByteArrayOutputStream outBuffer = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream inBuffer = null;
    private DataInputStream dataIn = null;

    public StreamBuffer() {
    }

    public StreamBuffer(byte value) {
        this.value = (byte)value;
        this.outBuffer = new ByteArrayOutputStream(1024);
        // This must follow the line above, because getOutBuffer reads the outBuffer field that
        // this stream wraps.
        this.dataOut = new DataOutputStream(getOutBuffer(this));
    }

    public StreamBuffer(byte type, byte[] arr) {
        this.value = (byte)type;
        this.inBuffer = new ByteArrayInputStream(arr);
        this.dataIn = new DataInputStream(getInBuffer(this));
    }

    public static ByteArrayInputStream getInBuffer(Object o) {
        ByteArrayInputStream b = null;
        if (CoreCalls.checkValue() > 0) {
            b = ((StreamBuffer)o).inBuffer;
        }
        return b;
    }

    public static ByteArrayOutputStream getOutBuffer(Object o) {
        ByteArrayOutputStream b = null;
        if (IoCalls.stateValue() <= 0) {
            b = ((StreamBuffer)o).outBuffer;
        }
        return b;
    }

    public static DataOutputStream getDataOut(Object o) {
        DataOutputStream d = null;
        // Unlike the other getters, this one needs Checks.flagValue() to be negative, so asDataOut
        // can return null while the input getters succeed.
        if (Checks.flagValue() < 0) {
            d = ((StreamBuffer)o).dataOut;
        }
        return d;
    }

    public static DataInputStream getDataIn(Object o) {
        DataInputStream d = null;
        if (IoCalls.stateValue() <= 0) {
            d = ((StreamBuffer)o).dataIn;
        }
        return d;
    }

    /**
     * Only write-mode instances have an outBuffer; read-mode and no-argument instances pass null
     * here.
     */
    public final byte[] toByteArray() {
        return main.BufferCalls.toByteArray(getOutBuffer(this));
    }

    public final int readInt() {
        return CoreCalls.readInt(getDataIn(this));
    }

    public final DataInputStream asDataIn() {
        return getDataIn(this);
    }

    public final DataOutputStream asDataOut() {
        return getDataOut(this);
    }

    /**
     * An IOException from closing dataIn returns at once, so dataOut is left unclosed, and the
     * exception is not passed on to the caller.
     */
    public final void closeStreams() {
        try {
            if (getDataIn(this) != null) {
                IoCalls.closeInput(getDataIn(this));
            }
            if (getDataOut(this) != null) {
                IoCalls.closeOutput(getDataOut(this));
            }
        }
        catch (IOException ioexception) {
            return;
        }
    }
}

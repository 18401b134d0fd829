package game;

/** A block of bytes. */
public class Blob {
    public byte[] data;
}

package app.ui;

/** A reference to a picture by its id. */
public final class PictureRef {
    public byte id;

    public PictureRef(byte id) {
        this.id = id;
    }
}

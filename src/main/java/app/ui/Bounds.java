package app.ui;

/*
 * One frame piece of a SpriteSet as SpriteSet reads it: a mode byte, the source position and the
 * offset at which the piece is drawn,
 * and the size of the source rectangle.
 */
public class Bounds {
    public byte mode;
    public short x;
    public short y;
    public short offsetX;
    public short offsetY;
    public short width;
    public short height;
}

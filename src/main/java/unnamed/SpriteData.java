/*
 * Holds per-frame sprite arrays and a hit point, with no behaviour of its own.
 */
package unnamed;

public final class SpriteData
{
    public int frameCount;
    public short[][] frames;
    public short[][] palettes;
    public short[] xOffsets;
    public short[] yOffsets;
    public short[] widths;
    public short[] heights;
    public short hitX;
    public short hitY;
}

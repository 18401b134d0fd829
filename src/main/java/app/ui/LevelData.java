/*
 * Plain data holder with public short fields, short arrays and tables, and an int count; it has no
 * methods.
 */
package app.ui;

public final class LevelData {
    public short type;
    public short flags;
    public short[] xPositions;
    public short[] yPositions;
    public short[] widths;
    public short[] heights;
    public short[][] spriteTable;
    public short[][] frameTable;
    public short[] trailFrames, trailUnderFrames;
    public short[] sparkleFrames;
    public int baseSpeed;
    /** Percent chance that a trail point sparkles. */
    public int sparkleChance;
    public String name;
    public byte kind;
    public byte variant;
    public Waypoint waypoint;
    public short[] altSparkleFrames;
    public int count;
}

/*
 * Holds one record with an id, kind, name, description, level, count and creation time, plus
 * stepping fields that start at cursor 0, step 0, maxStep 4 and ticks 6; setState later rewrites
 * id, typeIndex and phase together.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.access.menu.MenuCodec;
import app.accessors.Accessors;

public final class Slot {

    public String name;
    public SlotItem item;
    public long timestamp;
    public short kind;
    public String description;
    public int step;
    public int typeIndex;
    public int cursor;
    public int ticks;
    public int maxStep;
    public int count;
    public int phase;
    public int id;

    /**
     * Starts at 1; nothing in this class changes it.
     */
    public int repeat = 1;
    public short level;

    private static final short[] codeTable = new short[]
            {0xA1A,0xA09,0xA0F,0xA25,0xA02,0xA0A,0xA03,0xA4C,
                    0xA0F,0xA04,0xA05,0xA09,0xA02,0xA18,0xA1E,0xA19,0xA03,0xA02,0xA0B};
    private static short[] getCodeTable() { return (MenuCodec.guardValue() <= 0) ? codeTable : null; }

    public Slot(int id, short kind, String name, String description, int count, short level) {
        new SyncVector(Accessors.xorToString(getCodeTable(), 0, 19, 2668));
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.description = description;
        this.level = level;
        this.timestamp = Accessors.currentTime();
        this.count = count;
        // A count read back as zero or below is stored as 1, so a slot always counts at least one.
        if (GuardedAccess.getCount(this) <= 0)
            this.count = 1;
        cursor = 0;
        step = 0;
        maxStep = 4;
        ticks = 6;
    }

    public final void setState(int id, int typeIndex, int phase) {
        this.id = id;
        this.typeIndex = typeIndex;
        this.phase = phase;

    }
}

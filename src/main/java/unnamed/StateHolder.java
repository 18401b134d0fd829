/*
 * Holds public caption, size, origin and child fields, and answers whether StateLookup reports
 * this instance in state 2 or 3.
 */
package unnamed;

public final class StateHolder
{
    public String[] labels;
    public ConfigData[] children;
    public String caption;
    public byte kind;
    public String title;
    public int width;
    public int height;
    public int originX;
    public int originY;

    /**
     * Recomputed on each call through StateLookup.stateOf; nothing is cached here.
     */
    public final boolean isStateTwo() {
        boolean bl;
        if (StateLookup.stateOf(this) == 2) {
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    /**
     * Same lookup as isStateTwo, but true only for 3.
     */
    public final boolean isStateThree() {
        boolean bl;
        if (StateLookup.stateOf(this) == 3) {
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }
}

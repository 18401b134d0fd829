package unnamed;

/**
 * Gives each instance a three-slot int array; loading the class calls fRRLOBynEW with 68 before a
 * conditional block.
 */
public final class TripleEntry {

    /**
     * Java fills new int arrays with zero, so all three slots start at 0.
     */
    public int[] delayLine = new int[3];

    static {
        GuardedAccessors.fRRLOBynEW(68);
        if (ArrayUtil.iCadtN0ey() < 0) {
            // Tables built here are never stored
            byte[] sequence = {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
            int[] offsets = {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
            int[] counts = {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        }
    }

}

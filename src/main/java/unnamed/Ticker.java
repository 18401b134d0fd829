/*
 * Holds public layout and timing fields plus a cycling table; the constructor seeds defaults,
 * configure may overwrite four fields, and advance sends event 60 from dispatcher values.
 */
package unnamed;

import main.Randoms;

public final class Ticker {
    public short flags;
    public int mode;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int limit;
    public int threshold;
    public int delay;
    public int period;
    public int ticks;
    public int step;
    public int phase;
    public int count;

    int[] table;
    int index;

    public Ticker() {
        new MenuCanvas();
        step = -1;
        phase = 0;
        count = 0;
        table = new int[]{0, 1, 2, 1};
        width = Randoms.pick(0, 3);
    }

    public final void advance() {
        int base = Dispatcher.baseFor(this);
        int other = Dispatcher.otherFor(this);
        // Bonus is 1 only for remainders 6 to 9; 17 gives 7 and so 1, and negative values give 0.
        int bonus = (Dispatcher.nextRandom() % 10 > 5) ? 1 : 0;
        Events.sendEvent(60, base, bonus + (other + 3), 1);
    }

    public final void configure(int mode, int[] tableData, int widthValue, int heightValue) {
        // A zero or negative mode leaves step, table, phase and count unchanged.
        if (mode > 0) {
            this.step = mode;
            this.table = tableData;
            this.phase = widthValue;
            this.count = heightValue;
        }
    }
}

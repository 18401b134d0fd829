/*
 * Tracks a countdown that is split into two fields and drawn as a labelled line of text, with each
 * instance held in the code list or the slot list kept by TimerRegistry. The static lookups scan
 * those lists by code. The static accessors return a field only when an outside state flag allows
 * it, and a fallback value otherwise. Per frame, tick advances the countdown and removes an
 * expired timer from one of the two lists. The draw method then renders the label and the
 * remaining value.
 */
package unnamed;

public final class TimerState {
    /**
     * seconds holds the total divided by 60, and minutes holds the remainder; a total of 125 gives
     * seconds 2 and minutes 5.
     */
    public int seconds;
    public int minutes = 0;
    public short code;
    /**
     * startTime is set to now on every tick, while lastTime only moves when a full second has
     * passed; their difference measures that second.
     */
    private long startTime;
    private long lastTime;
    private boolean running;
    private String label;
    private boolean infinite;

    private static final short[] shortTable = { 0x914, 0x6A7, 0xBD6 };

    public TimerState() {

    }

    public TimerState(short code, int time) {
        this.code = (short) code;
        this.seconds = time / 60;
        this.minutes = time % 60;

        this.startTime = lastTime = SystemAccess.currentTimeMillis();
    }

    /**
     * Linear scan that stops at the first entry whose code equals the argument; an empty list
     * gives false.
     */
    public static boolean containsCode(int sfx) {
        var contains = false;

        for (int i = 0; i < RenderSupport.sizeOf(TimerRegistry.codeTimers()); i++)
            if (TimerRegistry.getCode((TimerState) GameAccess.get(TimerRegistry.codeTimers(), i)) == sfx) {
                contains = true;
                break;
            }

        return contains;
    }

    public static boolean containsSlot(int build) {
        var contains = false;

        for (int i = 0; i < RenderSupport.sizeOf(TimerRegistry.slotTimers()); i++)
            if (TimerRegistry.getCode((TimerState) GameAccess.get(TimerRegistry.slotTimers(), i)) == build) {
                contains = true;
                break;
            }

        return contains;
    }

    /**
     * Returns the first timer with a matching code, or null when none matches or the list is
     * empty.
     */
    public static TimerState findByCode(int sfx) {
        TimerState timer = null;

        for (int i = 0; i < RenderSupport.sizeOf(TimerRegistry.codeTimers()); i++) {
            var curr = (TimerState) GameAccess.get(TimerRegistry.codeTimers(), i);
            if (TimerRegistry.getCode(curr) == sfx) {
                timer = curr;

                break;
            }
        }

        return timer;
    }

    public static TimerState findBySlot(int build) {
        TimerState timer = null;

        for (int i = 0; i < RenderSupport.sizeOf(TimerRegistry.slotTimers()); i++) {
            var curr = (TimerState) GameAccess.get(TimerRegistry.slotTimers(), i);
            if (TimerRegistry.getCode(curr) == build) {
                timer = curr;

                break;
            }
        }

        return timer;
    }

    public static boolean isRunning(Object e) {
        return GameAccess.stateFlag() <= 0 ? ((TimerState) e).running : false;
    }

    public static String getLabel(Object e) {
        return RenderSupport.stateFlag() <= 0 ? ((TimerState) e).label : null;
    }

    /**
     * Returns the lastTime field, while getLastTime returns startTime; tick subtracts the two to
     * get the elapsed milliseconds.
     */
    public static long getStartTime(Object e) {
        return RenderSupport.stateFlag() < 0 ? ((TimerState) e).lastTime : 0;
    }

    public static long getLastTime(Object e) {
        return GameAccess.stateFlag() <= 0 ? ((TimerState) e).startTime : 0;
    }

    public static short[] getShortTable() {
        return SystemAccess.stateFlag() > 0 ? shortTable : null;
    }

    public static boolean isInfinite(Object e) {
        return TimerRegistry.stateFlag() < 0 ?
                ((TimerState) e).infinite : false;
    }

    public final void tick() {
        startTime = SystemAccess.currentTimeMillis();
        // With startTime at 5000 and lastTime at 3900, the difference is 1100, so one step is
        // taken and lastTime becomes now.
        if (getLastTime(this) - getStartTime(this) >= 1000) {
            lastTime = SystemAccess.currentTimeMillis();
            minutes = TimerUtil.minutesOf(this) - 1;

            // When the lower field runs out, it refills to 60 and the upper field drops by one;
            // the timer expires once that field goes below zero.
            if (TimerUtil.minutesOf(this) <= 0) {
                minutes = 60;
                seconds = main.TimerAccess.secondsOf(this) - 1;
            }
        }

        // An expired timer that is not running leaves the code list, and a running one that is not
        // infinite leaves the slot list.
        if (main.TimerAccess.secondsOf(this) < 0 && !isRunning(this)) {
            main.TimerAccess.remove(TimerRegistry.codeTimers(), this);
        }

        if (main.TimerAccess.secondsOf(this) < 0 && isRunning(this) && !isInfinite(this)) {
            TimerUtil.remove(TimerRegistry.slotTimers(), this);
        }
    }

    public final void initialize(byte pfx, String label, int initialTime) {
        // An initialTime of -1 marks the timer as infinite, and Java division and remainder give 0
        // and -1 for the two fields.
        this.infinite = initialTime == -1;
        running = true;
        seconds = initialTime / 60;
        minutes = initialTime % 60;
        code = (short) pfx;
        startTime = lastTime = SystemAccess.currentTimeMillis();
        this.label = label;
    }

    public final void draw(DrawContext cd, int x, int y) {
        var text = TimerUtil.asString(main.TimerAccess.append(
                new StringBuffer(SystemAccess.valueOf(main.TimerAccess.secondsOf(this))),
                TimerRegistry.decode(getShortTable(), 0, 1, 2355)));
        // At zero or below, the lower field is shown instead. An expired or infinite timer shows
        // empty text, so only the label remains.
        if (main.TimerAccess.secondsOf(this) <= 0) {
            text = TimerUtil.asString(main.TimerAccess.append(
                    new StringBuffer(SystemAccess.valueOf(TimerUtil.minutesOf(this))),
                    main.TimerAccess.decode(getShortTable(), 1, 1, 1748)));
        }
        if (main.TimerAccess.secondsOf(this) < 0) {
            text = GameAccess.emptyText();
        }

        if (isInfinite(this))
            text = GameAccess.emptyText();

        // Label followed by the remaining time
        RenderSupport.drawString(GameAccess.font(), cd,
                TimerUtil.asString(main.TimerAccess.append(main.TimerAccess.append(
                        new StringBuffer(TimerUtil.valueOf(getLabel(this))),
                        main.TimerAccess.decode(getShortTable(), 2, 1, 3062)), text)),
                x, y, 0, TimerRegistry.textColor());
    }

    public final void reset(int time) {
        this.seconds = time / 60;
        this.minutes = time % 60;

        this.startTime = lastTime = SystemAccess.currentTimeMillis();

        // Clearing running means that, on expiry, tick removes this timer from the code list
        // rather than the slot list.
        this.running = false;
    }
}

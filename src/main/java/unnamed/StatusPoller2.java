package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class StatusPoller2 extends Thread {
    static {
        Platform.initModule(13);
        if (BitWriter.readCount() > 0) {
        }
    }

    public static boolean running;

    private static int lastFirst;
    private static int lastSecond;

    private static int currentFirst() {
        return GameAccessor.getTimerState() <= 0 ? lastFirst : 0;
    }

    private static int currentSecond() {
        return ArrayUtil.sizeOrZero() <= 0 ? lastSecond : 0;
    }

    /**
     * Reports whether either polled value differs from the cached pair and, if so, refreshes both
     * cached values, so a second call with nothing changed in between returns false.
     */
    public static boolean hasChanged() {
        boolean changed = currentFirst() != GameAccessor.readFirst()
                || currentSecond() != GameAccessor.readSecond();
        if (changed) {
            // update the cache
            lastFirst = GameAccessor.readFirst();
            lastSecond = GameAccessor.readSecond();
        }
        return changed;
    }

    @Override
    public final void run() {
        try {
            while (StateAccessors.hashKey() > 0 && running) {
                // The cache is not updated here, so this line repeats every second until
                // hasChanged runs.
                if (currentFirst() == GameAccessor.readFirst()
                        && currentSecond() != GameAccessor.readSecond()) {
                    GameAccessor.printLine(AppContext.getConnection(),
                            currentSecond());
                }

                Platform.sleep(1000L);
            }
        } catch (Exception ex) {
        }
    }
}

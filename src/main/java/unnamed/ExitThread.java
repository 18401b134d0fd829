/*
 * Each pass writes BitWriter flag 25 and logs ErrorLog event 25, with a 500 ms sleep after each,
 * so one pass takes about a second. Any exception thrown in the loop ends the thread without
 * logging. The thread also ends quietly once ErrorLog.isActive() turns false.
 */
package unnamed;

/**
 * While active, repeatedly sends event 25; once the key is no longer 27,
 * notifies the current creature and stops.
 */
public final class ExitThread extends Thread {
    private static final short[] messageCodes = {
        3040, 3028, 3029, 3022, 2945, 3013, 3022, 3008, 3023, 3017, 2945, 3029,
        3027, 5376, 3016, 2971, 2945, 3061, 5390, 3029
    };

    public static boolean running;

    static {
        Platform.checkpoint(19);
        if (Painter.getMode() <= 0) {
        }
    }

    @Override
    public final void run() {
        try {
            while (ErrorLog.isActive()) {
                if (Painter.getKey() != 27) {
                    // The shared static flag is cleared here and is never set true in this class.
                    running = false;
                    Creature creature = ErrorLog.getCreature();
                    // The message comes from all 20 entries of messageCodes with key 2977. When
                    // AppContext.getMode() is negative, a null array is passed instead.
                    Painter.notifyCreature(
                        creature,
                        main.StateAccessors.decodeString(
                            main.AppContext.getMode() >= 0 ? ExitThread.messageCodes : null,
                            0,
                            20,
                            2977
                        ),
                        0
                    );
                    return;
                }

                main.BitWriter.writeFlag(main.AppContext.getContext(), 25);
                Platform.sleep(500L);
                ErrorLog.logEvent(main.AppContext.getContext(), (short) 25, (byte) 0);
                Platform.sleep(500L);
            }
        } catch (Exception e) {
            return;
        }
    }
}

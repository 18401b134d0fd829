/*
 * Background loop that sends a status request through AppContext's connection every 500 ms while
 * BitWriter.isRunning() holds. Once the input state is no longer 5, it clears running, sends a
 * decoded status message to the default creature and ends; any exception also ends it silently.
 */
package unnamed;

public final class StatusPollThread extends Thread {
    private static final short[] encodedStatus = {
        307, 263, 262, 285, 338, 272, 8145, 284, 338, 99,
        8097, 338, 281, 282, 285, 338, 272, 403, 263, 328,
        338, 294, 8157, 262
    };
    public static boolean running;
    public static int lastState;
    public static int pollInterval;

    static {
        GuardedAccessors.guardInit(14);
        if (GuardedAccessors.guardedHashCode() > 0) {
            lastState = -1;
        }
    }

    @Override
    public final void run() {
        try {
            while (BitWriter.isRunning()) {
                if (GameAccessor.getInputState() != 5) {
                    running = false;
                    Creature creature = GameAccessors.getDefaultCreature();
                    GameAccessor.sendStatus(creature, GuardedAccessors.decodeSegment(
                            BitWriter.isEnabled() > 0 ? encodedStatus : null, 0, 24, 370), 0);
                    return;
                }
                PacketSender connection = AppContext.getConnection();
                // The status code is narrowed to short and pollInterval to byte, so 300 arrives as
                // 44; a negative hashKey sends 0 instead.
                GameAccessors.sendStatusRequest(connection, (short) GameAccessor.getStatusCode(),
                        (byte) (StateAccessors.hashKey() >= 0 ? pollInterval : 0));
                GuardedAccessors.sleepSafe(500L);
            }
        } catch (Exception ex) {
            // polling stops on any error
        }
    }
}

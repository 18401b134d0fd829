/*
 * A background thread that, about once a second, checks the shared entry list for a qualifying
 * actor and sends a state command for the local player based on the result. It sends command (1,
 * 8) when none qualifies and the local actor's state is 0, and (1, 0) when one qualifies and the
 * state is nonzero. hasMatchingEntry is evaluated separately for each check.
 */
package unnamed;

/**
 * 每秒检查一次是否存在匹配条目，并据此切换本地角色的状态。
 */
public final class StatusPoller extends Thread {

    /**
     * The loop keeps running only while this is true and ArrayUtil.getCount() is at most 0.
     */
    public static boolean stopRequested = false;
    private static final short[] encodedKey = {2065, 6087};

    static {
        GuardedAccessors.guardInt(4);
        int hash = main.StateAccessors.hashKey();
        if (hash >= 0) {
        }
    }

    /**
     * An actor qualifies if it has a nonzero state, positive hp and a last code that does not
     * contain the derived key string. Its hp must also differ from the negated hp of the local
     * actor. Returns false at once when the mode is negative.
     */
    private static boolean hasMatchingEntry() {
        boolean found = false;
        if (main.AppContext.getMode() < 0) return found;
        for (int slot = 0; slot < ArrayUtil.sizeOf(main.AppContext.getEntries()); slot++) {
            Actor actor = (Actor) ArrayUtil.elementAt(main.AppContext.getEntries(), slot);
            if (actor != null && GameAccessors.getActorState(actor) != 0 && GuardedAccessors.getActorHp(actor) > 0) {
                String name = GuardedAccessors.lastElementOf(ArrayUtil.getActorCodes(actor));
                short[] decodedKey = null;
                if (GuardedAccessors.guardedHashCode() > 0) {
                    decodedKey = encodedKey;
                }
                String keyStr = ArrayUtil.hashRange(decodedKey, 0, 2, 2304);
                if (main.AppContext.indexOf(name, keyStr) == -1
                        && GuardedAccessors.getActorHp(actor) != -GuardedAccessors.getActorHp(GuardedAccessors.getLocalActor())) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public final void run() {
        try {
            while (true) {
                boolean proceed = false;
                if (ArrayUtil.getCount() <= 0) {
                    proceed = stopRequested;
                }
                // Ends the thread as soon as the run condition fails.
                if (!proceed) return;
                if (!hasMatchingEntry() && GameAccessors.getActorState(GuardedAccessors.getLocalActor()) == 0) {
                    main.StateAccessors.sendCommand(main.AppContext.getPlayerId(), (byte) 1, (byte) 8);
                }
                if (hasMatchingEntry() && GameAccessors.getActorState(GuardedAccessors.getLocalActor()) != 0) {
                    main.StateAccessors.sendCommand(main.AppContext.getPlayerId(), (byte) 1, (byte) 0);
                }
                // Sleeps 1000 ms between checks. Any exception ends the thread silently.
                GuardedAccessors.sleepMillis(10 * 100L);
            }
        } catch (Exception e) {
            return;
        }
    }
}

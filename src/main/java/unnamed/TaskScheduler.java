package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class TaskScheduler {
    static {
        Platform.initModule(29);
        if (ArrayUtil.sizeOrZero() <= 0)
            lastTimes = new long[8];
    }

    private static final short[] values = {
            '\u07b7', '\u078c', '\u07ae', '\u07a3', '\u0739',
            '\u070c', '\u0727', '\u072e', '\u073d'
    };

    public static boolean paused = false;
    public static boolean enabled;

    private static long[] lastTimes;
    private static long lastRun;

    public static void checkAndFire() {
        // Skips firing while the game is running, the actor is dead or of kind 14, it has no
        // flags, or the target's tile is type 3, 10 or 11 or blocked.
        if (StateAccessors.isGameRunning() || GameAccessor.isActorDead(Platform.currentActor()) || BitWriter.getKind(Platform.currentActor()) == 14)
            return;

        if (ErrorLog.getFlagCount(Platform.currentActor()) <= 0)
            return;

        if (Platform.getTileType(GameAccessor.getTileIndex(GameAccessor.getTargetActor(Platform.currentActor()))) == 3 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(GameAccessor.getTargetActor(Platform.currentActor()))) == 10 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(GameAccessor.getTargetActor(Platform.currentActor()))) == 11 ||
                Platform.isBlocked(GameAccessor.getTargetActor(Platform.currentActor())))
            return;

        // index of the current target in the state table, 0 if it is not there
        int i = 0;
        int tactic = 0;
        for (; i < StateAccessors.getStates().length; i++)
            if (StateAccessors.getStates()[i] == GameAccessor.getTargetActor(Platform.currentActor())) {
                tactic = i;
                break;
            }

        long nowTime = AppContext.currentTicks();
        // lastTimes has 8 slots, so the matched state index must stay below 8.
        long lastTime = lastTimes()[tactic];
        TargetState t = GameAccessor.getTargetActor(Platform.currentActor());
        long cooldown = 406L;
        if (AppContext.tileTypeAt(GameAccessor.getTileIndex(t)) == 29 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(t)) == 22 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(t)) == 7 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(t)) == 18 ||
                AppContext.tileTypeAt(GameAccessor.getTileIndex(t)) == 23) {
            // For these tile types the cooldown is the delay plus 500; a delay of 300 gives 800
            // ticks.
            cooldown = AppContext.getDelay(t) +
                    500L;
        } else {
            // scaled delay, never below the 406 default
            long scaled = (long) (AppContext.getDelay(t) * 1.2);
            if (scaled >= 406L)
                cooldown = scaled;
        }

        // Strictly greater, so a gap equal to the cooldown does not fire.
        if (nowTime - lastTime > cooldown) {
            // The first branch sends kind 1 with the owner in the first vector and returns, so the
            // second branch never runs in the same call.
            if (BitWriter.isReady(
                    AppContext.getOwner(Platform.currentActor())
            ) && (ErrorLog.absDiff(
                    ErrorLog.getCount(
                            AppContext.getOwner(Platform.currentActor()))
                            - Platform.getStamp(Platform.currentActor())) <
                    ErrorLog.getRange(GameAccessor.getTargetActor(Platform.currentActor()))
                            * 1.5)) {

                GameAccessor.getTargetActor(Platform.currentActor()).frameData = AppContext.currentTicks();

                try {
                    final BoundedVector xxx = new BoundedVector(
                            ArrayUtil.buildIndex(values(), 0, 4, 1985));
                    Platform.addElementTo(xxx, AppContext.getOwner(Platform.currentActor()));
                    AppContext.sendPacket(AppContext.getConnection(),
                            xxx,
                            new BoundedVector(
                                    BitWriter.getSender()),
                            1);

                } catch (Exception ignore) {
                }
                // Recorded even when the send threw, so a failed send still waits a full cooldown.
                lastTimes()[tactic] = AppContext.currentTicks();
                return;
            }

            // Reached only when the first branch did not fire; the vectors are in swapped order
            // with kind 2, and the slot time changes only if this condition holds.
            if (Platform.getOwnerOrNull(Platform.currentActor()) != null) {
                Platform.currentActor();
                if (StateAccessors.isCached(Platform.getOwnerOrNull(Platform.currentActor())) &&
                        (ErrorLog.absDiff(
                                Platform.getStamp(
                                        Platform.getOwnerOrNull(
                                                Platform.currentActor())) -
                                        Platform.getStamp(
                                                Platform.currentActor())) < ErrorLog.getRange(
                                GameAccessor.getTargetActor(Platform.currentActor())) * 1.5)) {
                    GameAccessor.getTargetActor(Platform.currentActor()).frameData = AppContext.currentTicks();

                    try {
                        final BoundedVector xxx = new BoundedVector(
                                ArrayUtil.buildIndex(values(), 4, 5, 1871));
                        Platform.addElementTo(xxx, Platform.getOwnerOrNull(Platform.currentActor()));
                        AppContext.sendPacket(AppContext.getConnection(),
                                new BoundedVector(
                                        BitWriter.getSender()),
                                xxx,
                                2);
                    } catch (Exception ignore) {
                    }

                    lastTimes()[tactic] = AppContext.currentTicks();
                }
            }
        }
    }


    public static void refreshAll() {
        if (GameAccessor.isGameOver()) return;
        for (int i = 0; i < ArrayUtil.sizeOf(AppContext.getActors()); i++) {
            Actor r = (Actor) ArrayUtil.itemAt(AppContext.getActors(),
                    i);
            if (Platform.isActiveTarget(r) &&
                    BitWriter.isSpecial(r)
                    &&
                    ErrorLog.getFlagCount(r) <=
                            Platform.getPauseTimer()
                    &&
                    ErrorLog.getFlagCount(r) > 0
                    &&
                    StateAccessors.canAct(
                            ArrayUtil.getIndexOf(r)
                    )) {
                StateAccessors.invokeEmpty();
                // Every matching actor overwrites targetY in turn, so the last match wins.
                Platform.currentActor().targetY = r;

                // A reposition is considered only when the actor is more than 40 away on either
                // axis.
                if (GameAccessor.absDiff(Platform.getStamp(Platform.currentActor()) - Platform.getStamp(r)) > 40 || GameAccessor.absDiff(GameAccessor.getPosY(Platform.currentActor()) - GameAccessor.getPosY(r)) > 40) {

                    long time = AppContext.currentTicks();
                    // lastRun is shared by all actors, so at most one reposition happens per 500
                    // ticks.
                    if (time - (StateAccessors.hashKey() >= 0 ? lastRun : 0) >= 500) {
                        int targetX = Platform.getStamp(r);
                        int probeX = Platform.getStamp(r);
                        // The first probe is at 74, which aligns down to 72. If no probe is
                        // accepted after 30 steps, moveY ends at 770 and is used unaligned.
                        int moveY = 50;
                        // step down in 24s until inRange accepts, then align to a multiple of 24
                        for (int i1 = 0; i1 < 30; ++i1) {
                            moveY += 24;
                            if (ArrayUtil.inRange(probeX,
                                    moveY,
                                    2)) {

                                if (moveY % 24 != 0) {
                                    moveY -= (moveY % 24);
                                }
                                break;
                            }
                        }

                        BitWriter.setPosition(targetX, moveY);

                        Platform.update(AppContext.getConnection());
                        Platform.currentActor().destY = GameAccessor.getPosY(r);
                        Platform.update(AppContext.getConnection());

                        lastRun = AppContext.currentTicks();
                        // This skips resumeAll for the actor just repositioned.
                        continue;
                    }
                }
                StateAccessors.resumeAll();
            }
        }
    }

    private static short[] values() {
        return GameAccessor.getTimerState() < 0 ? values : null;
    }

    private static long[] lastTimes() {
        return Platform.getCount() >= 0 ? lastTimes : null;
    }
}

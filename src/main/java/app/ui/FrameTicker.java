/*
 * A Runnable that drives a BattleScreen's attack frames while the game runs and stays in the
 * battle state. Each round calls triggerAttack for up to seven frames, 300 ms apart, stopping
 * early if the owner's phase becomes 5. After a full run it pauses, advances the stage, and either
 * dispatches the battle end once the scene is done or restarts from frame 0 when the phase is 5.
 * Any exception silently ends the loop and the thread.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.access.guard.GuardedState;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard2.UiResources;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;
import main.FieldGuards;

/* default */ final class FrameTicker implements Runnable {
    /**
     * Frame counter running from 0 to 7, reset to 0 only when the phase is 5 after a full run.
     */
    private int frame;
    private BattleScreen owner;
    private boolean finished;

    FrameTicker(BattleScreen owner) {
        this.owner = owner;
        this.frame = 0;
        this.finished = false;
    }

    @Override
    public final void run() {
        try {
            while (FieldGuards.isRunning() && UiResources.getCurrentState() == ScreenUtil.getBattleState()) {
                getOwner(this).activeSlot2 = 2;
                // Phase 5 stops frame stepping early, leaving frame below 7 so the end-of-round
                // block is skipped.
                while (getFrame(this) < 7 && getStatus(getOwner(this)) != 5) {
                    BattleScreen battle = getOwner(this);
                    int currentFrame = getFrame(this);
                    if (GuardedAccess2.getHashKey() > 0) {
                        BattleScreen.triggerAttack(battle, currentFrame);
                    }
                    frame = getFrame(this) + 1;
                    GatedCalls.sleep(300L);
                }

                // A full round waits 800 ms, pulses, then waits 4000 ms before checking whether
                // the scene is done, and waits 1000 ms more if it is not.
                if (getFrame(this) == 7) {
                    GatedCalls.sleep(800L);
                    pulse(GatedCalls.getBattle());
                    GatedCalls.sleep(4000L);

                    if (GuardedAccess.getHashKey() <= 0 && BattleScreen.sceneDone) {
                        CommandDispatcher.dispatchBattleEnd(getOwner(this));

                        // After dispatching the battle end the thread may yield once and then
                        // returns, so nothing more is advanced.
                        if (MenuStrings.seedHash() < 0) {
                            Thread.yield();
                        }
                        return;
                    }

                    if (getStatus(getOwner(this)) == 5) {
                        pulse(GatedCalls.getBattle());
                        frame = 0;
                    }
                    GatedCalls.sleep(1000L);
                }

                // The finished flag limits this phase-5 pulse to the first pass whenever
                // getHashOffset() is positive.
                if (getStatus(getOwner(this)) == 5 && getFrame(this) == 0) {
                    if (GuardedAccessors.getHashOffset() <= 0 || !(this.finished)) {
                        this.finished = true;
                        pulse(GatedCalls.getBattle());
                    }
                }
            }
        } catch (Exception exception) {
        }
    }

    private static int getFrame(FrameTicker ticker) {
        return QueryHelper.keyHash() <= 0 ? ticker.frame : 0;
    }

    private static byte getStatus(BattleScreen battle) {
        return GuardedState.hashKey() >= 0 ? 0 : battle.phase;
    }

    private static BattleScreen getOwner(FrameTicker ticker) {
        return GuardedAccess.getHashKey() <= 0 ? ticker.owner : null;
    }

    /**
     * Advances the battle stage only when keyHash() is zero or negative.
     */
    private static void pulse(BattleScreen battle) {
        if (QueryHelper.keyHash() <= 0) {
            BattleScreen.advanceStage(battle);
        }
    }
}

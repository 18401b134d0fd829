/*
 * Stores an amount in minutes with the clock time it was set, and derives what is left by
 * subtracting elapsed minutes from CommandDispatcher.remainingOf.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.util.CommandDispatcher;

/**
 * Counts an amount of minutes down from the moment it was last set.
 */
public final class CooldownTimer {
    public int index;
    public float amount;
    public long lastUpdate;
    public boolean active;
    public boolean paused;
    /** Set by getRemaining once no time is left. */
    public boolean expired;

    /**
     * Both flags start false whatever the active argument is, and the position only sets index.
     */
    public CooldownTimer(int position, boolean active) {
        this.amount = -1.0F;
        this.lastUpdate = 0L;
        this.paused = false;
        this.active = false;
        this.index = position;
    }

    public final void setAmount(float value) {
        this.amount = value;
        this.lastUpdate = GatedCalls.currentMillis();
    }

    // Minutes left, never below zero.
    public final float getRemaining() {
        if (CommandDispatcher.remainingOf(this) <= 0.0F) {
            this.expired = true;
            return 0.0F;
        }

        // When the key check fails, lastUpdate is treated as 0, so the whole clock value counts as
        // elapsed.
        long elapsed = GatedCalls.currentMillis() - (GuardedAccess2.getHashKey() > 0 ? this.lastUpdate : 0L);
        // Elapsed milliseconds become minutes: 5 remaining with 90000 ms elapsed gives 5 - 1.5 =
        // 3.5.
        float remaining = CommandDispatcher.remainingOf(this) - elapsed / 60000.0F;
        this.expired = remaining <= 0.0F;
        return remaining > 0.0F ? remaining : 0.0F;
    }
}

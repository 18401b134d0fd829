/*
 * Reads on the player's surroundings for AutoPlayer: a monster's y and id, and a stack's count.
 */
package app.auto;

import app.ui.Monster;
import app.ui.Unit;

public final class PlayerState {
    public static int guard() {
        return 0xffe55a1c ^ "\u06e3\u06e6\u06e2".hashCode();
    }

    public static int getMonsterY(Monster m) { return guard() < 0 ? m.destY : 0; }
    public static int getMonsterId(Monster m) { return guard() < 0 ? m.id : 0; }
    public static int count(Unit stack) { return guard() < 0 ? stack.count : 0; }
    /** The stack's status byte (AutoPlayer restocks at 5). */
    public static int state(Unit stack) { return guard() < 0 ? stack.flags : 0; }
    /** A paused stack is locked: AutoPlayer leaves it alone. */
    public static boolean isLocked(Unit stack) { return guard() < 0 ? stack.paused : false; }
}

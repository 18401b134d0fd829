package app.log;

import main.Controls;

/** Guard for the surface code, and whether a pointer release is valid. */
public final class LogCalls {
    public static int guard() {
        return 0xffe53dcf ^ "\u06e5\u06e1\u06e8".hashCode();
    }

    /** A release counts when the press was not dragged. */
    public static boolean pointerValid() {
        return guard() <= 0 && Controls.tapPending;
    }

    public static void report(Exception e) { if (guard() <= 0) e.printStackTrace(); }

    /** A link (status 32): the source holds the target. */
    public static void linkActors(app.ui.Waypoint source, app.ui.Waypoint target) { if (guard() <= 0 && source != null) { source.holding = target; target.heldBy = source; } }

    public static void linkActors(app.ui.Waypoint source, app.ui.Actor target) { if (guard() <= 0 && source != null) { source.holding = target; target.heldBy = source; } }

    public static void clearSlow(app.ui.Actor a) { if (guard() <= 0) a.isSlowed = false; }
    public static void rebuildResources() { if (guard() <= 0) app.ui.ResourceEntry.rebuild(); }

    /** Sets the timer to run that many seconds from now. */
    public static void setTimerValue(app.ui.Countdown timer, int seconds) { if (guard() <= 0) { timer.remaining = seconds; timer.total = seconds; } }

    public static void addTimer(java.util.Vector timers, app.ui.Countdown timer) { if (guard() <= 0) timers.addElement(timer); }

    /** The player's running timers. */
    public static java.util.Vector timers() { return guard() <= 0 ? app.ui.Countdown.list : null; }

    /** The slot (side) the character plays in. */
    public static int slotOf(app.ui.Waypoint w) { return guard() <= 0 ? w.slot : 0; }

    public static byte[] pageRows(app.ui.InventoryPanel p) { return guard() <= 0 ? p.pageRows : null; }

    /** The task waiting for the next inventory page. */
    public static Runnable pendingTask() { return guard() <= 0 ? app.ui.InventoryPanel.pendingTask : null; }

    public static app.ui.SyncVector finishedQuests() { return guard() <= 0 ? app.ui.QuestBoard.instance.finished : null; }

    public static void fillQuestBoard(app.ui.QuestBoard board, app.ui.SyncVector quests, int activeCount, int total) { if (guard() <= 0) board.fill(quests, activeCount, total); }

    /** The mob's x (its current position) and the y it walks to (message 101 action 10). */
    public static int xOf(app.ui.Creature c) { return guard() <= 0 ? c.targetX : 0; }
    public static int targetYOf(app.ui.Creature c) { return guard() <= 0 ? c.yPos : 0; }
    public static void readFully(java.io.DataInputStream in, byte[] data, int offset, int length) throws java.io.IOException { if (guard() <= 0) in.readFully(data, offset, length); }
    /** The round's result dialog, once made. */
    public static app.ui.ResultDialog resultDialog() { return guard() <= 0 ? Controls.resultDialog : null; }
    /** Shows the dialog over the screen. */
    public static void showDialog(app.ui.MenuScreen dialog) { if (guard() <= 0) Controls.menu = dialog; }
    /** Keeps the code the server sent (-113) on the screen. */
    public static void storeCode(app.ui.Menu screen, byte[] code) { if (guard() <= 0) screen.code = code; }
}

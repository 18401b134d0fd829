/*
 * Gated calls of the login screen: each tests the sign of this class's guard before it reads,
 * shows or returns. loginMode 2 leaves the account prefix out of the user field.
 */
package app.ui;

import main.Controls;
import main.GameMidlet;

public final class App {
    public static int loginMode;

    public static int guard() {
        return 0xffe5546a ^ "\u06df\u06e6\u06e0".hashCode();
    }

    public static int getLoginMode() {
        return guard() < 0 ? loginMode : 0;
    }

    public static GameMidlet getMidlet() {
        return guard() < 0 ? GameMidlet.instance : null;
    }

    /** The main connection. */
    public static Connection2 getNetwork() {
        return guard() < 0 ? Connection2.getDefault() : null;
    }

    /** Makes the screen the current one. */
    public static void show(Menu screen) {
        if (guard() < 0) Controls.screen = screen;
    }

    /** The text as it is saved in the record store, which reads it back unchanged. */
    public static String encode(Object text) {
        return guard() < 0 ? (String) text : null;
    }

    public static Font getSmallFont() {
        return guard() < 0 ? Font.small : null;
    }

    /** The font that outlines the footer text. */
    public static Font getTextColor() {
        return guard() < 0 ? Font.dark : null;
    }

    public static String getTitleWide() {
        return guard() < 0 ? Strings.titleWide : null;
    }

    public static String getTitleShort() {
        return guard() < 0 ? Strings.titleShort : null;
    }

    public static String getRegisterText() {
        return guard() < 0 ? Strings.registerText : null;
    }

    public static String getPasswordMissingText() {
        return guard() < 0 ? Strings.passwordMissingText : null;
    }

    /** The mob at that index in the scene's mob list (Actor.all). */
    public static Actor monsterAt(byte index) {
        return guard() < 0 ? Settings.actorAt(index) : null;
    }

    /** The item template of that code. */
    public static Item itemDef(short code) {
        return guard() < 0 ? ItemRegistry.getItem(code) : null;
    }

    /** The outgoing message service of the main connection, the one the login screen sends through. */
    public static Buffer connection() {
        return guard() < 0 ? Buffer.defaultBuffer() : null;
    }

    /** The screen that is updated and painted now. */
    public static Menu currentScreen() {
        return guard() < 0 ? Controls.screen : null;
    }

    /** Everything in the scene. */
    public static SyncVector actors() {
        return guard() < 0 ? Settings.list : null;
    }

    /** The budget of one frame in milliseconds. */
    public static int tickInterval() {
        return guard() < 0 ? BaseCanvas.frameMillis : 0;
    }

    /** When the current frame started. */
    public static long frameTime() {
        return guard() < 0 ? Controls.timestamp : 0L;
    }

    public static void runTask(Runnable task) {
        if (guard() < 0 && task != null) task.run();
    }

    /** The mob's y (its current position). */
    public static int yOf(Creature c) {
        return guard() < 0 ? c.targetY : 0;
    }

    /** After a ping reply: sends the next ping (-38) and notes when it went. */
    public static void onPingReply(Buffer b) {
        if (guard() < 0) { PingStats.pingSentAt = System.currentTimeMillis(); app.guard.FieldGuard.sendPing(b); }
    }

    /** After a sync reply: sends the next sync request (-120, empty) and notes when it went. */
    public static void onSyncReply(Buffer b) {
        if (guard() < 0) { PingStats.syncSentAt = System.currentTimeMillis(); b.send((byte) -120); }
    }

    /** Puts the text in the message layer drawn over the screens. */
    public static void showChat(Menu screen, String text) {
        if (guard() < 0) Controls.instance.layer.addItem(text, 0, null, false);
    }

    /** Sends the file the server asked for (id -1 and no data when there is none). */
    public static void sendFile(Buffer b, int id, byte[] data) {
        if (guard() < 0) b.sendFile(id, data);
    }

    /** The view of the scene (a GameView among the characters in Settings.list), or null. */
    public static GameView activeView() {
        for (int i = 0; guard() < 0 && Settings.list != null && i < Settings.list.size(); i++)
            if (Settings.list.elementAt(i) instanceof GameView) return (GameView) Settings.list.elementAt(i);
        return null;
    }
}

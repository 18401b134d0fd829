package app.forward;

/* The game-mode test of the target selector and the string hash of the key classes. */
public final class Forwarder {
    public static int forwardGate() {
        return 0x001a36cf ^ "\u06e8\u06e1\u06e2".hashCode();
    }

    /** Every game mode other than the normal mode 0 restricts target selection. */
    public static boolean isRestricted(int mode) {
        return forwardGate() >= 0 && mode != 0;
    }

    public static int hashOf(String s) {
        return forwardGate() >= 0 && s != null ? s.hashCode() : 0;
    }
}

package app.access.state;

import main.Controls;

// Guarded shared values for the monsters: each runs only while getHashKey() is negative.
public final class SharedAccess {

    // Constant that the checks in this class branch on
    public static int getHashKey() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    // Cosine of an angle in degrees, in fixed point: 1024 stands for 1.
    public static int cos(int degrees) { return getHashKey() < 0 ? (int) (Math.cos(Math.toRadians(degrees)) * 1024) : 0; }

    // Frame counter of the canvas loop.
    public static int getTick() { return getHashKey() < 0 ? Controls.count : 0; }
    /** Gives the screen the code the server sent (-113). */
    public static void applyCode(app.ui.Menu screen, byte[] code) { if (getHashKey() < 0) screen.code = code; }
}

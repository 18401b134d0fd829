package app.base.ui;

// Whether the screen mode that FieldGuard.setScreenMode switches is on.
public final class ScreenMode {

    public static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}

package app.ui;

/** Drawing switches: whether sprites may be drawn mirrored. */
public final class RenderFlags {
    public static boolean mirrorEnabled = true;

    public static boolean isMirrorEnabled() {
        return mirrorEnabled;
    }
}

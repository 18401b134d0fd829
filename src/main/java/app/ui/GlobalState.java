package app.ui;

/** A switch shared by the whole client. */
public final class GlobalState {
    public static boolean enabled;
}

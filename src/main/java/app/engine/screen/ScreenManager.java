package app.engine.screen;

/** The one screen manager, reached through getInstance. */
public final class ScreenManager {
    private static final ScreenManager instance = new ScreenManager();

    public static ScreenManager getInstance() {
        return instance;
    }
}

package app.ui;

/*
 * Global flags: verbose logging, the game loop running, the configuration loaded, and unsaved
 * changes (SplashScreen clears dirty).
 */
public class Config {
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    public static boolean verbose;
    public static boolean running = true;
    public static boolean loaded;
    public static boolean dirty;
}

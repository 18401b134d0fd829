package game;

/** Whether the platform service is there. */
public class Platform {
    public static boolean available;

    public static boolean isAvailable() { return available; }
}

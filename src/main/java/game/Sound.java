package game;

/** Whether sound is on. */
public class Sound {
    public static boolean enabled;
}

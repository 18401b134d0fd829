package game;

/** Whether music plays. */
public class Music {
    public static boolean playing;
}

package game;

import java.util.Vector;

/** The sounds that play. */
public class Sounds {
    public static Vector playing = new Vector();

    public static void stopAll() { playing.removeAllElements(); }
}

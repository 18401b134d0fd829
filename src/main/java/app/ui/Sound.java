package app.ui;

import java.util.Vector;
import javax.microedition.media.Player;

/* The sound players in use; sound plays while enabled and not muted. */
public class Sound {
    public static boolean enabled;
    public static Vector players = new Vector();

    public static boolean isEnabled() {
        return enabled && !Settings.muted;
    }

    /** Drops the players that have closed. */
    public static void update() {
        for (int i = players.size() - 1; i >= 0; i--)
            if (((Player) players.elementAt(i)).getState() == Player.CLOSED) players.removeElementAt(i);
    }

    public static void stopAll() {
        for (int i = 0; i < players.size(); i++) ((Player) players.elementAt(i)).close();
        players.removeAllElements();
    }
}

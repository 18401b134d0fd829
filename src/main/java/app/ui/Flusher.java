package app.ui;

import javax.microedition.lcdui.Image;

import app.accessors.Accessors;
import main.Controls;

/**
 * The screen the splash hands over to from frame 150 on. It also keeps the shared output buffer:
 * written bytes wait in buffer until write sends them out with prefix in front. Its button (event
 * 2) starts the handover over again.
 */
public final class Flusher extends Menu implements EventListener {
    /** Whether the screen's state is in use; FieldAccessors.resetState sets it again. */
    public static final class State {
        public boolean active;
    }

    public static boolean ready;
    public static boolean waiting;
    public static boolean returning;
    public static boolean busy;
    public static boolean dirty;
    public static int retryCount;
    public static int written;
    public static int pending;
    public static int minSize;
    public static int maxSize;
    public static byte[] buffer;
    public static byte[] flags;
    public static String prefix;
    public static Waypoint[] waypoints;
    public static Image image;
    private static final State state = new State();

    public MenuItem2 button;

    /** Starts the handover: nothing ready, waiting for the server, no retry yet. */
    public static void begin() {
        ready = false;
        waiting = true;
        returning = false;
        retryCount = 0;
    }

    public static State getState() {
        return state;
    }

    public static Image getImage() {
        return image;
    }

    /** Sends what the buffer holds, with the prefix in front, and empties it. */
    public final void write() {
        if (buffer != null && written > 0) {
            System.out.print(prefix != null ? prefix + new String(buffer, 0, written) : new String(buffer, 0, written));
        }
        written = 0;
        pending = 0;
        dirty = false;
    }

    public final void flushNow() {
        write();
        flushOutput();
    }

    public static void flushAll() {
        if (Controls.flusher != null) {
            Controls.flusher.flushNow();
        } else {
            flushOutput();
        }
    }

    public static void flushOutput() {
        System.out.flush();
    }

    /**
     * Leads on to the login screen, made on first use, and logs in once with the account that is
     * saved (the login command saves the typed one and comes back here); with none saved the
     * login screen just waits for one.
     */
    public final void onUpdate() {
        if (Controls.menuButton == null) {
            Controls.menuButton = new MainMenuScreen();
        }
        Controls.menuButton.show();
        Accessors.invokeAl(Controls.menuButton);
    }

    public final void onEvent(int eventType, Object data) {
        if (eventType == 2) {
            begin();
        }
    }
}

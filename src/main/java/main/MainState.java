/*
 * Shared main state: the flusher, a table of values and their total.
 */
package main;

import app.ui.Flusher;

public class MainState {
    public static Flusher flusher;
    public static int[] table;
    public static int total;

    /** Repaints the canvas. */
    public static void refresh() { if (Controls.instance != null) Controls.instance.repaint(); }
}

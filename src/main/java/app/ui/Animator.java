package app.ui;

/*
 * Runs an animation until stop is called; running tells whether one runs.
 */
public class Animator {
    public static boolean running;

    public void stop() {
        running = false;
    }
}

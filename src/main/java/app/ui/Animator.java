package app.ui;

/*
 * Runs an animation until stop is called.
 */
public class Animator {
    public boolean running = true;

    public void stop() {
        running = false;
    }
}

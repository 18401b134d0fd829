/*
 * Base of the game's canvas: full screen, and a frame loop that runs tick, repaint and
 * serviceRepaints while running holds, sleeping off what is left of each frame's budget.
 * GameMidlet.exitIfIdle clears running to end the loop.
 */
package app.ui;

import javax.microedition.lcdui.Canvas;

public abstract class BaseCanvas extends Canvas implements Runnable {
    public static boolean running;
    /** Budget of one frame in milliseconds. */
    public static int frameMillis = 50;

    public BaseCanvas() {
        this.setFullScreenMode(true);
    }

    protected abstract void tick();

    public void run() {
        running = true;
        while (running) {
            long start = System.currentTimeMillis();
            try {
                this.tick();
                this.repaint();
                this.serviceRepaints();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - start;
            try {
                // Frames over budget still yield for 1 ms so other threads can run.
                Thread.sleep(elapsed < frameMillis ? frameMillis - elapsed : 1L);
            } catch (InterruptedException e) {
            }
        }
    }
}

/*
 * A base canvas that runs a frame loop. run ticks the subclass, repaints, waits for the paint to
 * finish, then sleeps out what is left of a frame budget read from
 * StateAccessors.readCyclesLong(). Pointer events are divided by AppContext.getScale() before they
 * reach the abstract press, drag and release handlers, so subclasses work in scaled coordinates.
 * The static running flag, together with AppContext.getMode(), decides whether the loop keeps
 * going. launch makes a new GameScreen current and resets ErrorLog.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import main.GameMidlet;

public abstract class GameCanvas extends Canvas implements Runnable {
    static {
        Platform.checkpoint(74);
        if (main.AppContext.getMode() >= 0) {
        }
    }

    public static boolean running;

    /**
     * Compares the pixel area against thresholds. For example, 240x320 = 76800 reaches the last
     * branch. Each branch sets CanvasHelper.scale to 1. Full-screen mode is requested only when
     * hashKey() is positive.
     */
    public GameCanvas() {
        if (main.StateAccessors.hashKey() > 0) {
            this.setFullScreenMode(true);
        }

        int w = super.getWidth();
        int h = super.getHeight();
        if (w * h >= 1280 * 1620) {
            CanvasHelper.scale = 1;
        } else if (w * h >= 720 * 960) {
            CanvasHelper.scale = 1;
        } else if (w * h > 320 * 480) {
            CanvasHelper.scale = 1;
        } else {
            CanvasHelper.scale = 1;
        }
    }

    /**
     * Gets the MIDlet's Display when Painter.getMode() is at most zero. It then shows a newly
     * created GameScreen, resets ErrorLog and, when ErrorLog.getGateHash() is not positive,
     * fetches PeriodicNotifier.getInstance().
     */
    public static void launch(GameMidlet app) {
        Display d = Painter.getMode() <= 0 ? Display.getDisplay((MIDlet)app) : null;
        main.GameScreen current = main.StateAccessors.createGameScreen();
        Display display = d;
        if (Platform.guardedHashCode() >= 0) {
            display.setCurrent((Displayable)current);
        }

        ErrorLog.reset();
        PeriodicNotifier notifier = ErrorLog.getGateHash() <= 0 ? PeriodicNotifier.getInstance() : null;
    }

    protected abstract void onPressed(int x, int y);

    protected abstract void onDragged(int x, int y);

    protected abstract void onReleased(int x, int y);

    protected abstract void tick();

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    /**
     * Integer division truncates, so with scale 2 a press at (5, 9) arrives as (2, 4). The handler
     * runs only when BitWriter.remaining() is positive.
     */
    protected final void pointerPressed(int x, int y) {
        int mx = x / main.AppContext.getScale();
        int my = y / main.AppContext.getScale();
        int mouseX = mx;
        GameCanvas pointer = this;
        if (main.BitWriter.remaining() > 0) {
            pointer.onPressed(mouseX, my);
        }
    }

    protected final void pointerDragged(int x, int y) {
        int mx = x / main.AppContext.getScale();
        int my = y / main.AppContext.getScale();
        int mouseX = mx;
        GameCanvas pointer = this;
        // Unlike press, dragging is gated on StateAccessors.hashKey() being non-negative.
        if (main.StateAccessors.hashKey() >= 0) {
            pointer.onDragged(mouseX, my);
        }
    }

    protected final void pointerReleased(int x, int y) {
        int mx = x / main.AppContext.getScale();
        int my = y / main.AppContext.getScale();
        int mouseX = mx;
        GameCanvas pointer = this;
        // Release is gated on AppContext.getMode() being non-negative.
        if (main.AppContext.getMode() >= 0) {
            pointer.onReleased(mouseX, my);
        }
    }

    /**
     * Ceiling division of the width by the scale. With scale 2, width 241 gives 120 + 1 = 121 and
     * width 240 gives 120. A scale of zero throws ArithmeticException.
     */
    public final int getTileColumns() {
        return super.getWidth() / main.AppContext.getScale() + (super.getWidth() % main.AppContext.getScale() == 0 ? 0 : 1);
    }

    public final int getTileRows() {
        return super.getHeight() / main.AppContext.getScale() + (super.getHeight() % main.AppContext.getScale() == 0 ? 0 : 1);
    }

    @Override
    public void run() {
        try {
            // Short pause before the loop starts. A failure here is ignored, so the loop still
            // runs.
            Platform.sleep(100L);
        } catch (Exception e) {
        }

        // Because running is set here, clearing it before run starts has no effect.
        running = true;

        // The loop ends when running is cleared or AppContext.getMode() drops to zero or below.
        while (main.AppContext.getMode() > 0 && running) {
            long startTime = main.AppContext.currentTimeMillis();
            GameCanvas helper = this;
            if (Painter.getMode() <= 0) {
                helper.tick();
            }

            GameCanvas render = this;
            if (main.AppContext.getMode() > 0) {
                render.repaint();
            }

            GameCanvas waiter = this;
            if (Platform.guardedHashCode() >= 0) {
                waiter.serviceRepaints();
            }

            if (ListUtil.getFlag() < 0) {
                FrameLimiter.tick();
            }

            // Elapsed time covers the tick, repaint, serviceRepaints and the optional FrameLimiter
            // step.
            long elapsed = main.AppContext.currentTimeMillis() - startTime;

            try {
                // Sleeps for budget minus elapsed. The do-while repeats the sleep if it ended
                // early: with a 50 ms budget and 20 ms elapsed it asks for 30 ms, and retries if
                // it woke after 10. When the frame overran, a 1 ms sleep still yields to other
                // threads.
                if (elapsed < main.StateAccessors.readCyclesLong()) {
                    long sleepStart;
                    do {
                        sleepStart = main.AppContext.currentTimeMillis();
                        Platform.sleep(main.StateAccessors.readCyclesLong() - elapsed);
                    } while (main.AppContext.currentTimeMillis() - sleepStart < main.StateAccessors.readCyclesLong() - elapsed);
                } else {
                    Platform.sleep(1L);
                }
            } catch (Exception e) {
                // Sleep failures are logged and the loop continues with the next frame.
                ErrorLog.printThrowable(e);
            }
        }
    }
}

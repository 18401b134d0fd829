/*
 * Tracks which of three equally sized areas along the bottom edge was last hit for a given Job,
 * and later performs the action bound to that area. right() checks the rectangles in order (left,
 * centre, right) and records the hit in the static cantDoWithout. update() clears that record
 * whenever flag 5, 12 or 13 is set or a state tile is hidden, then performs the matching action.
 * keyPressedHandler() makes this the current screen, and showNotify() paints the background and,
 * in some states, the command tiles.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import main.App;
import main.Game;

public class GameScreen2 {

    public static int initY;
    public static int accelTextY = 68;
    public static int levelSize = 26;
    /**
     * Last area index hit by right(): 0 left, 1 centre, 2 right, or -1 for none; update() resets
     * it to -1 after acting.
     */
    public static int cantDoWithout = -1;
    public Job lockX, lockZ;
    public Job zTotal;

    // Tests whether the pointer is over one of the three areas along the bottom edge
    // bound to the given job; cantDoWithout records which area was hit.
    public static boolean right(Job game) {

        boolean aim = false;
        if (game == null) {
            return aim;
        }
        // A Job with a non-negative Scene x and a non-zero Tiles y skips the area tests and takes
        // its answer from Scene.isFree alone.
        if (Scene.getX(game) >= 0 && Tiles.getY(game) != 0) {

            aim = Scene.isFree(game);

        } else if (Cursor.getTile() != null) {

            // All three rectangles share one row: top = Board.getHeight() - Game.getWidth() - 5,
            // height Game.getWidth() + 10, width Cursor.getHeight(). The centre x is
            // (Cursor.getWidth() - Cursor.getHeight()) >> 1, because - binds tighter than >>. For
            // example, width 240 and height 40 give x = 100 here and x = 200 for the right area.
            if (Cursor.getCell(Cursor.getTile()) != null
                    && Board.isPointerIn(Cursor.getWidth() - Cursor.getHeight() >> 1,
                            Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(), Game.getWidth() + 10)) {
                cantDoWithout = 1;
                // A hit alone only records the index; true also needs the matching Job and both
                // Board.isActive and Game.isReady, otherwise checking moves on to the next area.
                if (game == Cursor.getCell(Cursor.getTile()) && Board.isActive() && Game.isReady()) {
                    return true;
                }
            }

            if (Tiles.getCell(Cursor.getTile()) != null
                    && Board.isPointerIn(0, Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(),
                            Game.getWidth() + 10)) {
                cantDoWithout = 0;
                if (game == Tiles.getCell(Cursor.getTile()) && Board.isActive() && Game.isReady()) {
                    return true;
                }
            }

            if (Game.getCell(Cursor.getTile()) != null
                    && Board.isPointerIn(Cursor.getWidth() - Cursor.getHeight(),
                            Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(), Game.getWidth() + 10)) {
                cantDoWithout = 2;
                // In the right area, either the cell or the selected Scene item counts as a match.
                if (game != Game.getCell(Cursor.getTile())
                        && game != Scene.getItem(Cursor.getSelection())) {
                    return aim;
                }
                if (Board.isActive() && Game.isReady()) {
                    aim = true;
                }
            }

        } else {

            if (game == Game.getTile(Scene.getState()) && Board
                    .isPointerIn(0, Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(), Game.getWidth() + 10)) {
                cantDoWithout = 0;

                if (Board.isActive() && Game.isReady()) {
                    return true;
                }
            }

            if (game == Sound.getTile(Scene.getState())
                    && Board.isPointerIn(Cursor.getWidth() - Cursor.getHeight(),
                            Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(), Game.getWidth() + 10)) {
                cantDoWithout = 2;

                if (Board.isActive() && Game.isReady()) {
                    return true;
                }

            }

            // The centre test below ignores which Job was passed, so it is reached only for
            // Scene's state tile or when Sound.getRoot() is non-null.
            if (game != Scene.getTile(Scene.getState())) {
                if (Sound.getRoot() == null) {
                    return aim;
                }
            }

            if (Board.isPointerIn(Cursor.getWidth() - Cursor.getHeight() >> 1,
                    Board.getHeight() - Game.getWidth() - 5, Cursor.getHeight(), Game.getWidth() + 10)) {
                cantDoWithout = 1;
                if (Board.isActive() && Game.isReady()) {
                    aim = true;
                }
            }

        }

        return aim;
    }

    public static void setFullScreen(Object pressT, boolean observation) {
        // Full-screen mode is only changed while Board.getState() is zero or less; pressT must be
        // a Canvas or the cast fails.
        if (Board.getState() <= 0) {
            ((Canvas) pressT).setFullScreenMode(observation);
        }
    }

    public void hideNotify(int WD) {

    }

    public void showNotify(Surface jBe) {
        // The canvas is set with the negated size of jBe before painting the area from (0, 0) to
        // Cursor.getWidth() by Board.getHeight() + 1.
        Game.setCanvas(jBe, -Cursor.getWidthOf(jBe), -Cursor.getHeightOf(jBe));
        Tiles.paint(jBe, 0, 0, Cursor.getWidth(), Board.getHeight() + 1);
        if (Tiles.isReady(Cursor.getSelection()) == false && Cursor.getTile() == null
                && Game.isEmpty(Sound.getDefault()) == false) {
            Board.drawCommands(jBe, Game.getTile(this), Scene.getTile(this), Sound.getTile(this));
        }
    }

    public void keyPressedHandler() {
        Cursor.resetKeys();
        Scene.clear();
        // The screen is registered as current before full-screen mode is requested on Scene's
        // canvas.
        App.currentScreen = this;
        setFullScreen(Scene.getCanvas(), true);
    }

    public void destroy() {

    }

    public void update() {

        // Each of the three blocks clears its own flag first, because a flag left set would
        // trigger the action again on the next update().
        if (Board.getFlags()[5] || Tiles.isHidden(Scene.getTile(Scene.getState()))) {

            Board.getFlags()[5] = false;
            cantDoWithout = -1;
            App.state = false;
            if (Scene.getTile(this) != null) {
                Scene.perform(Scene.getTile(this));
            }

        }

        if (Board.getFlags()[12] || Tiles.isHidden(Game.getTile(Scene.getState()))) {

            Board.getFlags()[12] = false;
            cantDoWithout = -1;
            App.state = false;
            // When the selection is ready, the selected Board cell is performed instead of this
            // screen's Game tile.
            if (Tiles.isReady(Cursor.getSelection())) {
                if (Board.getCell(Cursor.getSelection()) != null) {
                    Scene.perform(Board.getCell(Cursor.getSelection()));
                }
            } else if (Game.getTile(this) != null) {
                Scene.perform(Game.getTile(this));
            }

        }

        if (Board.getFlags()[13] || Tiles.isHidden(Sound.getTile(Scene.getState()))) {

            Board.getFlags()[13] = false;
            cantDoWithout = -1;
            App.state = false;
            if (Tiles.isReady(Cursor.getSelection())) {
                if (Scene.getItem(Cursor.getSelection()) != null) {
                    Scene.perform(Scene.getItem(Cursor.getSelection()));
                }
            } else if (Sound.getTile(this) != null) {
                Scene.perform(Sound.getTile(this));
            }

        }

    }

}

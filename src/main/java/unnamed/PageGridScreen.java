/*
 * Builds a grid of HudElement cells, one per entry from ArrayUtil.getEntries(), centres it on a
 * base point, and lets direction keys move a cursor across it. startGame creates and places the
 * cells, so it must run before stopGame, handleInput and paintScene, which all index into them.
 * handleInput moves and clamps the cursor and activates the chosen cell on key 5, while onEvent
 * receives element ids (99 for the back button, 100 plus index for cells), stores the choice in
 * MainMenuScreen.loadedCount and saves the session. Most fields are read through static getters
 * that return the field only when a global check passes, and null or 0 otherwise.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

// Grid screen with a movable cursor over HUD cells laid out in rows and columns
public final class PageGridScreen extends GameScreen implements EventListener {
    // Currently-selected cell index, and child HUD elements for cells and the back button
    private int cursor = 0;

    // Cells/columns/rows/cellWidth/cellHeight/pageCount — layout for the grid
    private HudElement[] cells;

    /**
     * Created only in startGame and only when BitWriter.isEmpty() is false, so it stays null
     * otherwise.
     */
    private HudElement backButton;



    private int cellWidth;

    private int cellHeight;

    /**
     * Set to 5 in startGame but used as the gap added to cellWidth and cellHeight when spacing
     * cells, not as a count of rows.
     */
    private int rows;

    private int columns;

    /**
     * Number of grid rows, found by dividing the cell count by columns and rounding up: 7 cells in
     * 3 columns give 2 + 1 = 3.
     */
    private int pageCount;

    // Encoded characters, decoded with StateAccessors.sliceChars
    private static final short[] offsets = new short[]{480, 480, 480, 480, 480, 480, 480, 480, 480, 480, 480, 443, 418, 503, 493};
    /**
     * Returns the table only when AppContext.getState() is non-negative, else null.
     */
    private static short[] getOffsets() {
        return AppContext.getState() >= 0 ? PageGridScreen.offsets : null;
    }

    public PageGridScreen() {
        byte style;
        // Style from nextLong() % 9; style 5, or mode 6, becomes 4
        ScreenStyle.variant = style = (byte) (AppContext.nextLong() % 9L);
        if (style == 5 || GuardedAccessors.getMode() == 6) {
            ScreenStyle.variant = 4;
        }
        AppContext.setPointer(-1, -1);
        // Static clip bounds start at 100 and 200, and stopGame later advances clipTop each frame.
        GameScreen3.clipTop = 100;
        GameScreen3.clipBottom = 200;
    }

    @Override
    public final void startGame() {
        AppContext.resetSession();

        super.startGame();

        // Each cell gets id 100 plus its index, which onEvent subtracts again to recover the
        // index.
        cells = new HudElement[ArrayUtil.getEntries().length];
        for (int index = 0; index < ArrayUtil.getEntries().length; ++index) {
            getCells(this)[index] = new HudElement(ArrayUtil.getEntries()[index], this, 100 + index, null);
        }

        cursor = GuardedAccessors.getStartCursor();

        rows = 5;
        cellWidth = 76;
        cellHeight = ArrayUtil.getDefaultHeight();

        columns = 2;
        // The third column is used only when BitWriter.getBits() exceeds three cell pitches: with
        // pitch 76 + 5 = 81 the threshold is 243.
        if (BitWriter.getBits() > (getCellWidth(this) + getRows(this)) * 3) {
            columns = 3;
        }



        pageCount = (getCells(this).length / getColumns(this)) + ((getCells(this).length % getColumns(this) == 0) ? 0 : 1);

        for (int cellIndex = 0; cellIndex < getCells(this).length; ++cellIndex) {
            if (getCells(this)[cellIndex] == null) {
                continue;
            }

            // Centres the grid horizontally on getBaseX(): subtract half the total width, then add
            // column times pitch; with 3 columns and pitch 81, cell 4 sits in column 1 at baseX -
            // 121 + 81.
            getCells(this)[cellIndex].originX = GuardedAccessors.getBaseX() - (getColumns(this) * (getCellWidth(this) + getRows(this))) / 2 + (cellIndex % getColumns(this)) * (getCellWidth(this) + getRows(this));
            // Same centring vertically, using index / columns as the row and pageCount as the
            // number of rows.
            getCells(this)[cellIndex].originY = GameAccessors.getDefaultInt() - (getPageCount(this) * (getCellHeight(this) + getRows(this))) / 2 + (cellIndex / getColumns(this)) * (getCellHeight(this) + getRows(this));
        }

        // The back button uses id 99, and rightSprite points at it only when
        // GameAccessor.getStatus() is negative.
        if (!BitWriter.isEmpty()) {
            backButton = new HudElement(GameAccessor.getDefaultImage(), this, 99, null);
            rightSprite = GameAccessor.getStatus() < 0 ? backButton : null;
        }
    }

    @Override
    public final void stopGame() {
        // clipTop follows the frame counter plus one and wraps back to 100 once it passes
        // getBits() * 3 + 100.
        GameScreen3.clipTop = AppContext.getFrameCounter() + 1;

        if (GameScreen3.clipTop > BitWriter.getBits() * 3 + 100) {
            GameScreen3.clipTop = 100;
        }



        // When isEmpty() is false, only the cursor cell can be hovered, and only when nextRandom()
        // % 10 is below 4; every other cell is cleared. Otherwise each non-null ready cell is
        // passed to updateCell.
        for (int index = 0; index < getCells(this).length; ++index) {
            if (!BitWriter.isEmpty()) {
                if (index == getCursor(this)) {
                    if (GameAccessor.nextRandom() % 10 < 4) {
                        getCells(this)[index].hovered = true;
                    } else {
                        getCells(this)[index].hovered = false;
                    }
                } else {
                    getCells(this)[index].hovered = false;
                }
            } else {
                if (getCells(this)[index] != null) {
                    if (AppContext.isReady(getCells(this)[index])) {
                        AppContext.updateCell(getCells(this)[index]);
                    }
                }
            }
        }
    }

    @Override
    public final void handleInput() {
        super.handleInput();

        // Cursor 4 in a 3-column grid gives column 1, row 1.
        int column = getCursor(this) % getColumns(this);
        int row = getCursor(this) / getColumns(this);

        // Keys 4, 6, 2 and 8 move left, right, up and down; the else-if chain handles one
        // direction per call, and each flag is cleared so one press moves one step.
        if (GuardedAccessors.getKeyStates()[4]) {
            if (column > 0) {
                cursor = getCursor(this) - 1;
            }

            GuardedAccessors.getKeyStates()[4] = false;
        } else if (GuardedAccessors.getKeyStates()[6]) {
            if (column < getColumns(this) - 1) {
                cursor = getCursor(this) + 1;
            }

            GuardedAccessors.getKeyStates()[6] = false;
        } else if (GuardedAccessors.getKeyStates()[2]) {
            if (row > 0) {
                cursor = getCursor(this) - getColumns(this);
            }

            GuardedAccessors.getKeyStates()[2] = false;
        } else if (GuardedAccessors.getKeyStates()[8]) {
            // Prints the decoded text followed by the cursor
            GameAccessor.printLine(GameAccessor.getOutStream(), StateAccessors.formatValue(AppContext.appendValue(new StringBuffer(StateAccessors.sliceChars(getOffsets(), 0, 15, 461)), getCursor(this))));

            // Down is allowed into the last row even if it is partial, so the cursor can pass the
            // last cell and is clamped below.
            if (row < getPageCount(this) - 1) {
                cursor = getCursor(this) + getColumns(this);
            }

            GuardedAccessors.getKeyStates()[8] = false;
        }

        // Clamping keeps the cursor inside the cell array: with 7 cells, moving down from 5 in 3
        // columns gives 8, which becomes 6.
        if (getCursor(this) < 0) {
            cursor = 0;
        }

        if (getCursor(this) >= getCells(this).length) {
            cursor = getCells(this).length - 1;
        }

        // Key 5 runs after clamping, so the selected cell is in range when it is handed to
        // updateCell.
        if (GuardedAccessors.getKeyStates()[5]) {
            AppContext.updateCell(getCells(this)[getCursor(this)]);

            GuardedAccessors.getKeyStates()[5] = false;
        }

        AppContext.commitState();
    }

    @Override
    public final void paintScene(CanvasHelper canvas) {
        // Cells are painted before super.paintScene, so whatever the parent draws appears on top.
        ArrayUtil.prepareCanvas(canvas);

        for (int cellIndex = 0; cellIndex < getCells(this).length; ++cellIndex) {
            if (getCells(this)[cellIndex] != null) {
                StateAccessors.paintChild(getCells(this)[cellIndex], canvas);
            }
        }

        super.paintScene(canvas);
    }

    // Event handler: id 99 is the back button, other ids are cells (id - 100)
    @Override
    public final void onEvent(int i, Object o) {
        // The back button records the current cursor, a cell records its own index; both paths
        // then store and serialise the session the same way.
        if (i == 99) {
            MainMenuScreen.loadedCount = getCursor(this);



            AppContext.setSession(AppContext.getSession());
            StateAccessors.toBytes(AppContext.getSession());
        } else {
            MainMenuScreen.loadedCount = i - 100;



            AppContext.setSession(AppContext.getSession());
            StateAccessors.toBytes(AppContext.getSession());
        }
    }


    /**
     * Each getter returns its field only when its global check passes, and otherwise null or 0,
     * which the layout and clamping code then use as is.
     */
    private static HudElement[] getCells(PageGridScreen instance) {
        return StateAccessors.hashKey() > 0 ? instance.cells : null;
    }

    private static int getPageCount(PageGridScreen instance) {
        return ArrayUtil.getSelection() <= 0 ? instance.pageCount : 0;
    }

    private static int getColumns(PageGridScreen instance) {
        return ArrayUtil.getSelection() < 0 ? instance.columns : 0;
    }

    private static int getCellWidth(PageGridScreen instance) {
        return StateAccessors.hashKey() > 0 ? instance.cellWidth : 0;
    }

    private static int getCellHeight(PageGridScreen instance) {
        return StateAccessors.hashKey() > 0 ? instance.cellHeight : 0;
    }

    private static int getRows(PageGridScreen instance) {
        return GuardedAccessors.guardedHashCode() > 0 ? instance.rows : 0;
    }

    private static int getCursor(PageGridScreen instance) {
        return AppContext.getState() >= 0 ? instance.cursor : 0;
    }
}

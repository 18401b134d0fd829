package app.ui;

/** A grid of cell values, drawn as filled cells; rowCount is the number of rows grids are made with. */
public final class Grid {
    public static int rowCount;

    public int[][] cells;

    /** Fills each non-zero cell in its own value as colour, one 8 by 8 unit square per cell. */
    public final void draw(GraphicsSurface surface) {
        for (int row = 0; row < cells.length; row++) {
            for (int col = 0; col < cells[row].length; col++) {
                if (cells[row][col] != 0) {
                    surface.setColor(cells[row][col]);
                    surface.fillRect(col * 8, row * 8, 8, 8);
                }
            }
        }
    }
}

/*
 * Forwards step calls to a Cell with the stored image, and bumps both counters whenever
 * main.cell.score is a multiple of 1000.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Solver {

  public Image image;

  public int size;

  public int steps;

  public int count;

  public Solver(Image image, int size) {
    this.image = image;
    this.size = size;
    this.steps = 0;
    this.count = 0;
  }

  public final void step(Cell cell, int x0, int y0, int x1, int y1) {
    cell.step(image, 0, Cell.check(image), Cell.measure(image), x0, y0, x1, y1);
    // Advance the counters whenever the shared score is a multiple of 1000.
    if (main.cell.score % 1000 == 0) {
      // Sets count to the incremented steps, so the two match afterwards; a score of 0 also counts
      // as a multiple.
      count = ++steps;
    }
  }

  public final void step(Cell cell, int x0, int y0, int x1, int y1, int state, int buffer, int difference) {
    // A check result of 1 skips both the cell step and the counter bump.
    if (Cell.check(image) != 1) {
      cell.step(image, y0 * state, state, buffer, x0, x1, y1, difference);
      if (main.cell.score % 1000 == 0) {
        count = ++steps;
      }
    }
  }

}

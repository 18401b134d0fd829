/*
 * Plain mutable holder for scroll position, offset, dirty flag, bounds and width.
 */
package app.ui;

public final class ScrollState {
  public int position;
  public int offset;
  public boolean dirty = false;
  public int top, left, right, bottom;
  public int width;
}

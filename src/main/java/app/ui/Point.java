/*
 * Mutable holder for a pair of coordinates plus public pivot, panel and number fields.
 */
package app.ui;

public final class Point {
	public int x;

	public int y;

	public int pivot;

	public int panelX;

	public int panelY;
	public int number;

	public Point() {
		this.x = 0;
		this.y = 0;
	}

	public Point(int i, int j) {
		this.x = i;
		this.y = j;
	}
}

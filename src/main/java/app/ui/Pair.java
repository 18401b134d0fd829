/*
 * Holds two coordinates set by the constructor, plus total and offsetZ, which start at zero.
 */
package app.ui;

public final class Pair {
	public int x;
	public int y;
	public int total;
	public int offsetZ;

	public Pair(int a, int b) {
		x = a;
		y = b;
	}
}

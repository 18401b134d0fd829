/*
 * Holds a mutable size with depth and x/y offsets, all public.
 */
package unnamed;

public final class Geometry {
	public Geometry () {
		this.width = 0;
		this.height = 0;
	}
	
	/**
	 * Sets only width and height; depth, offsetX and offsetY stay zero.
	 */
	public Geometry (int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public int width;
	public int height;
	public int depth;
	public int offsetX;
	public int offsetY;
}

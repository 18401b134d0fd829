/*
 * Mutable row, column and layer triple; the two-argument constructor leaves layer at 0.
 */
package unnamed;

public final class IntPoint {

	public int	row;
	public int	column;
	public int	layer;

	public IntPoint(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public IntPoint(int row, int column, int layer) {
		this.row = row;
		this.column = column;
		this.layer = layer;
	}

}

/*
 * Plain mutable holder with no behavior, grouping two short tables, four short rows and three
 * scalar values.
 */
package unnamed;

public final class DataBlock {

	public short[][] tableA;
	public short[][] tableB;
	public short[] rowA;
	public short[] rowB;
	public short[] rowC;
	public short[] rowD;
	public short valueA;
	public short valueB;
	public int valueC;
	
}

/*
 * Mutable holder of thirteen int offsets with no behavior; any code holding a reference can read
 * or overwrite them.
 */
package unnamed;

public final class Offsets {

	public int offsetA;
	public int offsetB;
	public int offsetC;
	public int offsetD;
	public int offsetE;
	public int offsetF;
	public int offsetG;
	public int offsetH;
	public int offsetI;
	public int offsetJ;
	public int offsetK;
	public int offsetL;
	public int offsetM;
	
}

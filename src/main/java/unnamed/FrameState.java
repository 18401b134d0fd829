/*
 * Holds mutable public fields for one frame; a new instance starts not visible, with every other
 * field at Java's default of null or zero.
 */
package unnamed;

public final class FrameState {
	public Session2 session;
	public short kind;
	public int count;
	public long startTime;
	public int delay;
	public long endTime;
	public int index;
	public int left;
	public int top;
	public boolean visible;
	public short priority;
	public String label;
	
	public FrameState() {
		visible = false;
	}
}

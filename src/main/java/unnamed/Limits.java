/*
 * Groups a minimum, maximum and total as plain public fields.
 */
package unnamed;

public final class Limits {
	public int minimum;
	public int maximum;
	public int total;
}

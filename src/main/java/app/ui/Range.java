/*
 * Holds a maximum, a minimum, a step and a current value in plain public fields.
 */
package app.ui;

public final class Range
{
	public int maxValue, minValue, stepValue;
	public int value;
}

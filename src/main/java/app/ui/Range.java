/*
 * Holds a maximum, a minimum and a step value in plain public fields.
 */
package app.ui;

public final class Range
{
	public int maxValue, minValue, stepValue;
}

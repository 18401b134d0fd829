/*
 * Plain record of integer fields: paired min and max bounds, values, weights and three scores,
 * with no behaviour.
 */
package app.ui;

public final class Stats {
	public int id;
	public int units;
	public int minA;
	public int maxA;
	public int minB;
	public int maxB;
	public int valueA;
	public int valueB;
	public int total;
	public int weightA;
	public int weightB;
	public int scoreA;
	public int scoreB;
	public int scoreC;
}

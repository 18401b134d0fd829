/*
 * Plain record of a stage entry's title, cost and rank.
 */
package app.ui;

public final class StageMeta
{
	public String title;
	public int cost, rank;
}

/*
 * Plain record of a stage entry's title, cost, rank and definition id.
 */
package app.ui;

public final class StageMeta
{
	public String title;
	public int cost, rank;
	public int id;
}

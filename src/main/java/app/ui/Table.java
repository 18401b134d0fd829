/*
 * Holds a level, a Stats array with count and size, and alternate Stats.
 */
package app.ui;

public final class Table {
	public int level;
	public Stats entries[];
	public int count, size;
	public Stats[] alternates; 
}

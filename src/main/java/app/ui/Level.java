/*
 * Holds a public Frame2 array, which stays null until it is assigned.
 */
package app.ui;

public final class Level {
	public Frame2[] frames;
	public static Level[] sheets;
}

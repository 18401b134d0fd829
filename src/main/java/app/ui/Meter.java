/*
 * A gauge and the level it shows.
 */
package app.ui;

public final class Meter {
    public int level;
}

/*
 * Declares read access to pause state, level, lives, score and time, plus reset.
 */
package app.ui;

public interface PlayerStats {
    boolean isPaused();
    int getLevel();
    int getLives();
    int getScore();
    int getTime();
    void reset();
}

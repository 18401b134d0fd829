/*
 * Mutable per-player fields with no behaviour of their own. Both key fields start at -999, and the
 * flags start active, unpaused and clean.
 */
package unnamed;

public final class PlayerState {
    public Actor settings;
    public int    previousKey     = -999;
    public int    currentKey      = -999;
    public int    x;
    public int    y;
    public int    level;
    public int    timer;
    public int    speed;
    public boolean active         = true;
    public boolean paused         = false;
    public boolean dirty          = false;
    public int    lives;
    public int    score;
}

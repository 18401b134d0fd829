package game;

/** A fighter with health and state flags. */
public class Fighter {
    public int health;
    public int state;

    public boolean hasState(int flags) { return (state & flags) == flags; }
    public void clearState(int flags) { state &= ~flags; }
}

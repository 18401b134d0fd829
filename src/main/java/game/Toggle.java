package game;

/** A toggle that is enabled or not. */
public class Toggle {
    public boolean on;

    public void setEnabled(boolean flag) { on = flag; }
}

package game;

/** A toggle that is enabled or not. */
public class Toggle {
    public boolean enabled;

    public void setEnabled(boolean flag) { enabled = flag; }
}

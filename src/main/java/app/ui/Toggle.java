package app.ui;

/* An option that is on or off. */
public class Toggle {
    public boolean on;

    public boolean isOn() {
        return on;
    }
}

package app.ui;

/* An on/off switch. */
public class Switch {
    public boolean on;
}

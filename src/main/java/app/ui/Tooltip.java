package app.ui;

/* A tooltip shown in a bubble. */
public class Tooltip {
    public Bubble bubble;
}

package app.ui;

/* A grid of slots, rows high. */
public class SlotGrid {
    public int rows;
}

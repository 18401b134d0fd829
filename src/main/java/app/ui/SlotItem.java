package app.ui;

/* A slot's item and how many it holds. */
public class SlotItem {
    public int count;
}

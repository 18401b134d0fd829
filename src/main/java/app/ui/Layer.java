package app.ui;

/** A drawing layer: its depth, offset, how many items it holds and the most it takes. */
public final class Layer {
    public int depth;
    public int offset;
    public int count;
    public int maxValue;
}

package app.ui;

/*
 * A plain count.
 */
public class Counter {
    public int count;
}

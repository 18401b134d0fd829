package app.base.core;

/** A pool of a given size. */
public class Pool {
    public int size;
}

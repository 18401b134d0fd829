package app.ui;

/** A gauge and the level it shows. */
public final class Gauge {
    public int level;
}

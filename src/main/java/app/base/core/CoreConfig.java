package app.base.core;

/** A configuration that records whether it changed. */
public class CoreConfig {
    public boolean changed;
}

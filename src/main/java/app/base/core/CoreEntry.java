package app.base.core;

/** An entry that is ready once loaded. */
public class CoreEntry {
    public boolean ready;
}

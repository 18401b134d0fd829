package app.access.items;

import app.ui.MenuItem2;

// Guarded reads for the route steps: each runs only while ItemGuard.guardValue() is negative.
public final class ItemAccess {

    public static String bufferToString(StringBuffer buffer) { return ItemGuard.guardValue() < 0 ? buffer.toString() : null; }

    public static String getLabel(MenuItem2 entry) { return ItemGuard.guardValue() < 0 ? entry.label : null; }
}

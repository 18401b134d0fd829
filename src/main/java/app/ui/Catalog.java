package app.ui;

/*
 * The catalog's entries, read through GuardedAccess.getCatalogEntries.
 */
public class Catalog {
    public static Label[] entries;
}

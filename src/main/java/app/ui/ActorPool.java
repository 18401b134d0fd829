package app.ui;

/*
 * Shared pool of actor entries, read through FieldAccessors.getPoolEntries.
 */
public class ActorPool {
    public static SyncVector entries;
}

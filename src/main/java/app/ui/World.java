package app.ui;

/* The entities of the world, the one list that the hubs read as entities and as objects. */
public class World {
    public static SyncVector entities = new SyncVector();
    public static SyncVector objects = entities;
}

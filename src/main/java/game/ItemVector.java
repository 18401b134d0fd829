package game;

import java.util.Vector;

/** A named vector of items. */
public class ItemVector extends Vector {
    public String name;

    public ItemVector(String name) { this.name = name; }
}

package game;

/** The tiles of a map and its layers. */
public class MapLayer {
    public short[] tiles;
    public short[][] layers;
}

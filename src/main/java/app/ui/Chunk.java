package app.ui;

/*
 * A chunk of data that knows how many pieces it has.
 */
public class Chunk {
    public int chunkCount;
}

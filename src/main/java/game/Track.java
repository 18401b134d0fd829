package game;

/** A track of notes, and the track queue. */
public class Track {
    public static ItemVector queue;

    public short[] notes;
}

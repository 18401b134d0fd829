package game;

/** A progress in percent. */
public class Progress {
    public int percent;
}

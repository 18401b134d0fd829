package unnamed;

public final class DecodeState {
    public boolean finished;
    /**
     * Starts at -1, so no position has been read yet.
     */
    public int position = -1;
    public boolean eof = false;
}

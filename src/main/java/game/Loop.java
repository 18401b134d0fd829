package game;

/** A loop that counts its ticks. */
public class Loop {
    public int ticks;

    public void tick() { ticks++; }
}

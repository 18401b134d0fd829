package game;

/** An animation: its frames, the delay between them and whether it runs. */
public class Animation {
    public int frames;
    public int delay;
    public boolean running;

    public void start() { running = true; }
}

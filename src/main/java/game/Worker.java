package game;

/** Work that runs on a thread of its own. */
public abstract class Worker implements Runnable {
    public void start() { new Thread(this).start(); }
}

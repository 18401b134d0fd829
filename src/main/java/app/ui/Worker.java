package app.ui;

/* A job that runs on its own thread; state is 0 before start, 1 once started. */
public abstract class Worker implements Runnable {
    public Thread thread;
    public int state;

    public void start() {
        thread = new Thread(this);
        state = 1;
        thread.start();
    }
}

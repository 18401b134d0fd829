package app.ui;

/**
 * One particle of an effect: its kind and size, the layer it is drawn on and its sort key there,
 * how long it lives (life, and lifeTicks counted so far), whether it is alive, active and visible,
 * and its table of values by age bucket.
 */
public final class Particle {
    public int kind;
    public int size;
    public Layer layer;
    public int sortKey;
    public int life;
    public int lifeTicks;
    public boolean alive;
    public boolean active;
    public boolean visible;
    public int[] table;

    public static int[] getTable(Particle particle) {
        return particle.table;
    }
}

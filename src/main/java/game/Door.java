package game;

/** A door that is open or closed. */
public class Door {
    public boolean open;
}

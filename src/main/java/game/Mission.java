package game;

/** A numbered mission. */
public class Mission {
    public int number;
}

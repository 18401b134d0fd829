package game;

/** A squad of fighters. */
public class Squad {
    public Fighter[] fighters;
}

package app.ui;

/* The player's current squad: its fighters and how many of them there are. */
public class Squad {
    public Actor[] fighters;
    public int size;
}

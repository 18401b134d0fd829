package game;

/** Holds an actor. */
public class Holder {
    public Actor actor;
    public Content content;
}

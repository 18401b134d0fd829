package app.ui;

/** A guard mob: an actor of its own kind, which the dispatcher tells apart from the others. */
public class GuardActor extends Actor {
}

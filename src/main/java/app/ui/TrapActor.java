package app.ui;

/* A trap: a mob drawn on two layers (CommandDispatcher.isTwoLayers). */
public class TrapActor extends Actor {
}

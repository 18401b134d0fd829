package app.ui;

/*
 * A boss: an Actor that CommandDispatcher.isTwoLayers draws in two layers.
 */
public class BossActor extends Actor {
}

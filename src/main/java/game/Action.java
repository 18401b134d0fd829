package game;

/** An action a button runs: the primary and the secondary one. */
public class Action {
    public static Action PRIMARY = new Action();
    public static Action SECONDARY = new Action();
}

package app.ui;

/** The ui accessor hub under the name its GameScreen and MenuScreen calls use: every member is GuardedAccess's. */
public final class GameController extends GuardedAccess {
}

package app.ui;

/** The ui accessor hub under the name its MainMenuScreen2 calls use: every member is GuardedAccess's. */
public final class GameAccess extends GuardedAccess {
}

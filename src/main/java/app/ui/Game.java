package app.ui;

/** The ui accessor hub under the name its other callers use: every member is GuardedAccess's. */
public final class Game extends GuardedAccess {
}

package app.ui;

/** The ui accessor hub under the name its BattleScreen calls use: every member is GuardedAccess's. */
public final class Helpers extends GuardedAccess {
}

package app.ui;

/** The ui accessor hub under the name QueryHelper's calls use: every member is GuardedAccess's. */
public final class GraphicsUtil extends GuardedAccess {
}

package app.ui;

import app.guard2.RouteStep;

/* The ui hub under the name the route steps use (like Game), with their small readers. */
public final class UiHelper extends GuardedAccess {
    public static Bubble getBubble(MenuButton button) {
        return getHashKey() < 0 ? button.label : null;
    }

    // The x the player was moved to (the move message, ActionSender), which the route steps read.
    public static int getPlayerX(Waypoint player) {
        return getHashKey() < 0 ? player.x : 0;
    }

    public static int getPosY(RouteStep step) {
        return getHashKey() < 0 ? step.posY : 0;
    }
}

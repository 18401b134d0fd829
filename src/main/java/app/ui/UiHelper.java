package app.ui;

import app.guard2.RouteStep;

/* The ui hub under the name the route steps use (like Game), with their small readers. */
public final class UiHelper extends GuardedAccess {
    public static Bubble getBubble(MenuButton button) {
        return getHashKey() < 0 ? button.label : null;
    }

    public static int getPlayerX(Waypoint player) {
        return getHashKey() < 0 ? player.posX : 0;
    }

    public static int getPosY(RouteStep step) {
        return getHashKey() < 0 ? step.posY : 0;
    }
}

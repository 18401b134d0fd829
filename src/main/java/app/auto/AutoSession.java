/*
 * The one automation session, the controller AutoBattle switches off during a trip.
 */
package app.auto;

public final class AutoSession {
    private static AutoSession instance;
    /** Switched off while AutoBattle makes a trip. */
    public boolean enabled;

    public static AutoSession getInstance() {
        if (instance == null) {
            instance = new AutoSession();
        }
        return instance;
    }
}

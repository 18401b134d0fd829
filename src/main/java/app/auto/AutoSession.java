/*
 * The one automation session.
 */
package app.auto;

public final class AutoSession {
    private static AutoSession instance;

    public static AutoSession getInstance() {
        if (instance == null) {
            instance = new AutoSession();
        }
        return instance;
    }
}

/*
 * The automation's controller, one for the client.
 */
package app.auto;

public final class AutoController {
    private static AutoController instance;
    public boolean locked;

    public static AutoController getInstance() {
        if (instance == null) {
            instance = new AutoController();
        }
        return instance;
    }
}

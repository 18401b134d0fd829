/*
 * The automation's drawing state, one for the client.
 */
package app.auto;

public final class GraphicsState {
    private static GraphicsState instance;

    public static GraphicsState getInstance() {
        if (instance == null) {
            instance = new GraphicsState();
        }
        return instance;
    }
}

package app.ui;

/** Whether the login flow is under way. */
public final class LoginFlow {
    public static boolean running;
}

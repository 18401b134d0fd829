/*
 * A panel of the automation screens: its flag, and the vertical offset shared by all panels.
 */
package app.auto;

public class Panel {
    public static int dy;
    public boolean flag;

    public static int getDy() {
        return dy;
    }
}

package app.ui;

/*
 * A beam aimed at a target id, and the y where it ends.
 */
public class Beam {
    public int target;
    public int endY;
}

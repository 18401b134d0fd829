package app.ui;

/*
 * A beam aimed at a target id.
 */
public class Beam {
    public int target;
}

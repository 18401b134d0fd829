package app.ui;

/* A step and how many times it runs. */
public class Step {
    public int count;
}

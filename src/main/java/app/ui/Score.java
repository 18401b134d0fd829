package app.ui;

/* A score: its points and its value. */
public class Score {
    public int points, value;
}

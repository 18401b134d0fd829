package app.ui;

/** The sections of a character's level set. */
public final class LevelSet {
    public Section[] sections;
}

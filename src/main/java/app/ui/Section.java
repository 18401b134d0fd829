package app.ui;

/* One section of a LevelSet (LevelSet.sections). */
public class Section {
}

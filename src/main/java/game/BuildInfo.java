package game;

/** The label of the build. */
public class BuildInfo {
    public static String label;
}

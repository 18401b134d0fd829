package app.ui;

/* A row of numbered on/off toggles; count is how many there are. */
public class Toggles {
    public static boolean[] on = new boolean[0];
    public static int count;

    /** Sets toggle index, growing the row when index is past its end. */
    public static void set(int index, boolean value) {
        if (index >= on.length) {
            boolean[] grown = new boolean[index + 1];
            System.arraycopy(on, 0, grown, 0, on.length);
            on = grown;
            count = grown.length;
        }
        on[index] = value;
    }
}

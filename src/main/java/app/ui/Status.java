package app.ui;

/* The progress of the current job: current of total steps, with its messages and style code. */
public class Status {
    public static int current, total;
    public static String[] messages;
    public byte code;

    /** Still working: steps are left. */
    public static boolean isBusy() {
        return current < total;
    }

    /** Every step is done. */
    public static boolean isReady() {
        return total > 0 && current >= total;
    }
}

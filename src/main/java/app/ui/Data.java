package app.ui;

/*
 * A list of values whose sum total computes on each call.
 */
public class Data {
    public int[] values = new int[0];

    public int total() {
        int sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
        }
        return sum;
    }
}

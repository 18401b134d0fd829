package jx;

/**
 * String concatenation helper: appends an int to a string.
 */
public class T {
    public static String f(String a, int b) {
        return new StringBuffer().append(a).append(b).toString();
    }
}

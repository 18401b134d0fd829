/*
 * Unchecked exception with an optional message.
 */
package jx;

public class UnsupportedOperationException extends RuntimeException {
    public UnsupportedOperationException() {
    }

    public UnsupportedOperationException(String m) {
        super(m);
    }
}

/*
 * Declares a single-method callback that takes a Message and returns nothing.
 */
package unnamed;

public interface Handler {
    void handle(Message message);
}

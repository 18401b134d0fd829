/*
 * Declares a listener that receives key–value entries and a separate event with no arguments.
 */
package unnamed;

public interface Callback {

    void onEntry(String key, String value);

    void onEvent();
}

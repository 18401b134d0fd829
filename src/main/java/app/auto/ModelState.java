/*
 * The current state of the automation's model.
 */
package app.auto;

public class ModelState {
    public static ModelState current;
}

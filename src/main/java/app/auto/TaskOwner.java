/*
 * Owner of automation tasks, switched by enabled.
 */
package app.auto;

public class TaskOwner {
    public boolean enabled;
}

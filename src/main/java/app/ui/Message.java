/*
 * Holds a message's title, description, enabled flag and priority value.
 */
package app.ui;

public final class Message {

    public String description;
    public String title;
    public boolean enabled;
    public short priority;

}

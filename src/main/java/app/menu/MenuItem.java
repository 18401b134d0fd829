/*
 * Holds one menu row as a mutable record: its left label, hint, the code and data sent on
 * selection, and whether selection is allowed.
 */
package app.menu;

public final class MenuItem {

    public String label;

    public int code;

    public Object data;

    public String hint;

    public boolean enabled;

    public MenuItem(String label, String hint, int code, Object data, boolean enabled) {
        this.label = label;
        this.hint = hint;
        this.code = code;
        this.data = data;
        this.enabled = enabled;
    }
}

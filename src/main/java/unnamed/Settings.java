/*
 * Mutable settings holder with public fields, where the labelled constructor sets only the label
 * and code.
 */
package unnamed;

public final class Settings {
    public String label;
    public long start;
    public long end;
    public boolean enabled;
    public boolean visible;
    public int code;
    public int width;
    public int height;
    public Target target;

    public Settings() {
    }

    public Settings(String label) {
        code = 70;
        this.label = label;
        // The code field ends at 20, since this later write replaces the 70.
        code = 20;
    }
}

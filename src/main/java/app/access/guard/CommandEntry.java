/*
 * Holds one command as a mutable record; the constructors set the code and text and optionally the
 * kind, and leave the slot and stamp at zero.
 */
package app.access.guard;

public final class CommandEntry {

    public String text;

    public int code;

    public byte kind;

    public int slot;

    public long stamp;

    public CommandEntry() {
    }

    public CommandEntry(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public CommandEntry(int code, String text, byte kind) {
        this.code = code;
        this.text = text;
        this.kind = kind;
    }
}

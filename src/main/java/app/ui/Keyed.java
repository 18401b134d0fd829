package app.ui;

/**
 * A text field: a label, the name it shows while empty (text), the value typed into it, its box on
 * the screen, its font, and whether it is pressed, focused, selected, enabled, editable and active.
 * drawKey draws the box at posX, posY, highlighted while pressed, focused or selected, with the
 * label above it, the value inside (masked under constraint 2, the password field) or else the
 * name, and a blinking caret while focused. The value is at most maxLength long.
 */
public final class Keyed {
    public String label;
    public String text = "";
    public String value = "";
    public int posX;
    public int posY;
    public int width;
    public int height;
    public boolean pressed;
    public boolean submitted;
    public boolean done;
    public boolean focused;
    public boolean selected;
    public boolean enabled = true;
    public boolean editable = true;
    public boolean active;
    public Font font = Font.normal;
    public int maxLength = 500;
    /** The input constraint and mode set for the field, its edit mode, and the caret position. */
    public int constraint;
    public int inputMode;
    public int mode;
    public int caret;
    private int ticks;

    public final String getLabel() {
        return label;
    }

    /** Sets the value, cut to maxLength; null empties it. */
    public final void setText(String text) {
        value = text == null ? "" : text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** One frame: the caret blinks. */
    public final void update() {
        ticks++;
    }

    /** The entry is done: the value stands as submitted. */
    public final void finish() {
        submitted = true;
        flush();
    }

    /** Ends the current edit: the field is no longer pressed. */
    public final void flush() {
        pressed = false;
    }

    public final void drawKey(GraphicsSurface g) {
        if (label != null) {
            Font.normal.drawString(g, label, posX, posY - Font.normal.getHeight() - 2, 0);
        }
        g.setColor(pressed || focused || selected ? 0xFFFF00 : 0xFFFFFF);
        g.drawRect(posX, posY, width, height);
        String shown = value.length() == 0 ? text : value;
        if (constraint == 2 && value.length() > 0) {
            shown = "";
            for (int i = 0; i < value.length(); i++) {
                shown += "*";
            }
        }
        shown = focused && ticks / 5 % 2 == 0 ? shown + "|" : shown;
        font.drawString(g, shown, posX + 3, posY + (height - font.getHeight()) / 2, 0);
    }

    /**
     * Typing into the field: the clear keys (8, -8) delete the character before the end, any
     * character code from 32 up is added at the end of the value; a field that is not editable
     * takes nothing.
     */
    public final void keyPressed(int key) {
        if (!editable) {
            return;
        }
        if ((key == 8 || key == -8) && value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        } else if (key >= 32 && value.length() < maxLength) {
            value = value + (char) key;
        }
        caret = value.length();
    }
}

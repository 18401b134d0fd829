package app.ui;

/**
 * A text field: a label, the text typed into it, its box on the screen, its font, and whether it
 * is pressed, focused, editable and active. drawKey draws the box, highlighted while pressed or
 * focused, with the label above it and the text inside, and a blinking caret while focused. The
 * text is at most maxLength long.
 */
public final class Keyed {
    public String label;
    public String text = "";
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean pressed;
    public boolean submitted;
    public boolean done;
    public boolean focused;
    public boolean editable = true;
    public boolean active;
    public Font font = Font.normal;
    public int maxLength = 500;
    private int ticks;

    public final String getLabel() {
        return label;
    }

    /** Sets the text, cut to maxLength. */
    public final void setText(String value) {
        text = value != null && value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    /** One frame: the caret blinks. */
    public final void update() {
        ticks++;
    }

    /** The entry is done: the text stands as submitted. */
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
            Font.normal.drawString(g, label, x, y - Font.normal.getHeight() - 2, 0);
        }
        g.setColor(pressed || focused ? 0xFFFF00 : 0xFFFFFF);
        g.drawRect(x, y, width, height);
        String shown = focused && ticks / 5 % 2 == 0 ? text + "|" : text;
        font.drawString(g, shown, x + 3, y + (height - font.getHeight()) / 2, 0);
    }
}

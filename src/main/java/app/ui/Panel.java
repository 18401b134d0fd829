package app.ui;

/** A panel of text entries with a value each: open, visible, focused, and its handler. */
public final class Panel {
    public SyncVector texts = new SyncVector();
    public SyncVector values = new SyncVector();
    public boolean open;
    public boolean focused;
    public boolean visible;
    public Handler handler;

    public final void add(String text, int value) {
        texts.addElement(text);
        values.addElement(new Integer(value));
    }

    /** Draws the entries one small-font line each, down the left of the screen. */
    public final void paint(GraphicsSurface g) {
        if (visible) {
            for (int i = 0; i < texts.size(); i++) {
                Font.small.drawString(g, (String) texts.elementAt(i), 4, 4 + i * Font.small.getHeight(), 0);
            }
        }
    }
}

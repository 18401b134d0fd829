package app.ui;

import javax.microedition.lcdui.Image;

/**
 * The message panel: labels holds the entries, newest first; rebuild lays their rows out into
 * first (the shown rows) and second (the rows past the panel), and paint draws the shown rows
 * from lineX down, one small-font line each, starting at row position. The statics are the panel's
 * shared texts and images.
 */
public final class Labels2 {
    public static String[] menuItems;
    public static String[] optionLabels;
    public static String separator;
    public static int selection;
    public static Image cursorImage;
    public static Image panelImage;
    public static Image iconImage;
    public static Image markImage;
    public static Image icon;

    public SyncVector labels = new SyncVector();
    public SyncVector first = new SyncVector();
    public SyncVector second = new SyncVector();
    public int position;
    public int count;
    public int offset;
    public int total;
    public int speed;
    public int rowCount;
    public int lineX;
    public int mmValue;
    public int raIndex;
    public int puCount;
    public boolean dirty;
    public boolean visible;
    public boolean pjFlag;
    public InfoPanel qeRef;

    public static SyncVector getEntries(Labels2 panel) {
        return panel.labels;
    }

    /** Where the unit stands among the shared panel's entries, or -1. */
    public static int offsetOf(Unit unit) {
        return Strings.labels == null ? -1 : Strings.labels.labels.indexOf(unit);
    }

    /** Puts element at index, or adds it after the last entry. */
    public final void setItem(int index, Object element) {
        if (index < labels.size()) {
            labels.setElementAt(element, index);
        } else {
            labels.addElement(element);
        }
        dirty = true;
    }

    public final void rebuild() {
        first.removeAllElements();
        second.removeAllElements();
        int shown = count > 0 ? count : labels.size();
        for (int i = 0; i < labels.size(); i++) {
            (i < shown ? first : second).addElement(String.valueOf(labels.elementAt(i)));
        }
        total = labels.size();
        rowCount = first.size();
        dirty = false;
    }

    public final void paint(GraphicsSurface g) {
        if (!visible) {
            return;
        }
        int line = Font.small.getHeight();
        for (int i = position; i < first.size(); i++) {
            Font.small.drawString(g, (String) first.elementAt(i), lineX, offset + (i - position) * line, 0);
        }
    }
}

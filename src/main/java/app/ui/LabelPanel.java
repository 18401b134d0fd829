package app.ui;

import javax.microedition.lcdui.Image;

/**
 * A panel of labels: labelList holds the label rows as they are added, layout copies them into
 * labels, one page of rows, and labelCount counts them.
 */
public final class LabelPanel {
    public static Image backgroundImage;

    public String[][][] labels;
    public SyncVector labelList;
    public int labelCount;

    public final void init() {
        labelList = new SyncVector();
        labelCount = 0;
        labels = null;
    }

    public final void layout() {
        String[][] rows = new String[labelList.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (String[]) labelList.elementAt(i);
        }
        labels = new String[][][] {rows};
    }

    public final void refresh() {
        labelCount = labelList.size();
    }

    public final void update() {
        refresh();
        layout();
    }

    public final void close() {
        labelList.removeAllElements();
        update();
    }
}

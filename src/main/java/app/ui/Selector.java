package app.ui;

/* A scrolling selection over a list of rows: the selected row and the scroll offset that keeps it in view. */
public class Selector {
    public int selectedIndex, scrollY;
    public int rowHeight, viewHeight;

    /** Selects row i and scrolls just enough to show it. */
    public void select(int i) {
        selectedIndex = i;
        int top = i * rowHeight;
        if (top < scrollY) scrollY = top;
        else if (top + rowHeight > scrollY + viewHeight) scrollY = top + rowHeight - viewHeight;
    }

    public void reset() {
        selectedIndex = 0;
        scrollY = 0;
    }
}

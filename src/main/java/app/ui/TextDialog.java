package app.ui;

/*
 * A dialog that shows a text split into lines, with the time it was shown and whether the player
 * dismissed it.
 */
public class TextDialog {
    public String text;
    public String[] wrappedLines;
    public boolean dismissed;
    public long shownAt;

    /** Sets the text, one line per '\n', and shows it anew. */
    public void setText(String s) {
        text = s;
        int n = 1;
        for (int i = s.indexOf('\n'); i >= 0; i = s.indexOf('\n', i + 1)) n++;
        wrappedLines = new String[n];
        int start = 0;
        for (int k = 0; k < n; k++) {
            int end = s.indexOf('\n', start);
            if (end < 0) end = s.length();
            wrappedLines[k] = s.substring(start, end);
            start = end + 1;
        }
        dismissed = false;
        resetTimer();
    }

    public void resetTimer() {
        shownAt = System.currentTimeMillis();
    }
}

package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A text font: a device font in one colour, drawn through a surface at the surface's scale. The
 * anchor of the draw calls is 0 for left, 1 for right and anything else for centred on x; y is the
 * top of the text. An outline font, when given, is drawn one unit around the text first.
 */
public final class Font {
    public static final int DEFAULT_STYLE = javax.microedition.lcdui.Font.STYLE_PLAIN;

    public static Font small = new Font(DEFAULT_STYLE, javax.microedition.lcdui.Font.SIZE_SMALL, 0xFFFFFF);
    public static Font normal = new Font(DEFAULT_STYLE, javax.microedition.lcdui.Font.SIZE_MEDIUM, 0xFFFFFF);
    public static Font bold = new Font(javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM, 0xFFFFFF);
    public static Font large = new Font(javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_LARGE, 0xFFFFFF);
    public static Font selected = new Font(javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM, 0xFFFF00);
    public static Font dark = new Font(DEFAULT_STYLE, javax.microedition.lcdui.Font.SIZE_MEDIUM, 0x000000);
    public static Font smallFont = small, regular = normal, bodyFont = normal, mediumFont = normal;
    public static Font boldFont = bold, title = large, titleFont = large;
    public static Font ckYB = selected, YH = small, Yl = dark, Yo = bold, YU = normal;

    private final javax.microedition.lcdui.Font face;
    private final int color;

    public Font(int style, int size, int color) {
        this.face = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, style, size);
        this.color = color;
    }

    /** Line height in surface units. */
    public final int getHeight() {
        return face.getHeight() / GraphicsSurface.scale;
    }

    public final int getWidth(String text) {
        return face.stringWidth(text) / GraphicsSurface.scale;
    }

    /** The measured width of text, as the list and scroll code read it. */
    public final int lookup(String text) {
        return getWidth(text);
    }

    /** Breaks text into lines no wider than width, at spaces where it can and at '\n' always. */
    public final String[] split(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = start, lastSpace = -1;
            while (end < text.length() && text.charAt(end) != '\n'
                    && (end == start || getWidth(text.substring(start, end + 1)) <= width)) {
                if (text.charAt(end) == ' ') {
                    lastSpace = end;
                }
                end++;
            }
            if (end < text.length() && text.charAt(end) != '\n' && lastSpace > start) {
                end = lastSpace;
            }
            lines.addElement(text.substring(start, end));
            start = end < text.length() && (text.charAt(end) == '\n' || text.charAt(end) == ' ') ? end + 1 : end;
            if (end >= text.length()) {
                break;
            }
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public final void drawString(GraphicsSurface surface, String text, int x, int y, int anchor) {
        drawString(surface, text, x, y, anchor, null);
    }

    public final void drawString(GraphicsSurface surface, String text, int x, int y, int anchor, Font outline) {
        if (text == null) {
            return;
        }
        int left = anchor == 0 ? x : anchor == 1 ? x - getWidth(text) : x - (getWidth(text) >> 1);
        if (outline != null) {
            outline.drawString(surface, text, left - 1, y, 0);
            outline.drawString(surface, text, left + 1, y, 0);
            outline.drawString(surface, text, left, y - 1, 0);
            outline.drawString(surface, text, left, y + 1, 0);
        }
        Graphics g = surface.graphics;
        g.setFont(face);
        g.setColor(color);
        g.drawString(text, left * GraphicsSurface.scale, y * GraphicsSurface.scale, Graphics.TOP | Graphics.LEFT);
    }
}

package app.ui;

/* A box of text lines, lineHeight apart. */
public class TextBox {
    public int lineHeight;
}

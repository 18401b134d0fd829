package app.base.ui;

import javax.microedition.lcdui.Form;

// A list shown as an LCDUI form, and the row selected in it.
public final class ListScreen {

    public Form form;
    public int selectedIndex;
}

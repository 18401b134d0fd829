package app.base.ui;

import javax.microedition.lcdui.Form;

// The main LCDUI form screen, one shared instance.
public final class MainScreen {

    private static MainScreen instance;

    public Form form;

    public static MainScreen getInstance() {
        if (instance == null) instance = new MainScreen();
        return instance;
    }
}

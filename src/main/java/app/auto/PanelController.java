/*
 * The automation's panel: a form that is open or closed. The HUD buttons show while it is open.
 */
package app.auto;

import javax.microedition.lcdui.Form;

public class PanelController {
    private static PanelController instance;
    public Form form;
    private boolean open;

    public static PanelController getInstance() {
        if (instance == null) {
            instance = new PanelController();
        }
        return instance;
    }

    public boolean isVisible() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void close() {
        setOpen(false);
    }
}

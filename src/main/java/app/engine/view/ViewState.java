package app.engine.view;

import app.ui.LevelRenderer;
import main.Controls;
import app.ui.MessageListener;
import app.ui.MenuScreen2;
import app.ui.MenuItem2;
import app.ui.Menu;

/** Guard for the surface code, the soft-key zones, a button's key code and the popup's keys. */
public final class ViewState {
    public static int guard() {
        return 0x001ac230 ^ "\u06e1\u06e5\u06e7".hashCode();
    }

    /** The width of a soft-key zone. */
    public static int keyWidth() {
        return guard() > 0 ? Menu.itemHeight : 0;
    }

    public static int keyCode(MenuItem2 button) {
        return guard() > 0 ? button.offsetY : 0;
    }

    public static MenuItem2 getOkButton(MenuScreen2 popup) {
        return guard() > 0 ? popup.okButton : null;
    }

    public static int getDisplayHeight() {
        return guard() > 0 ? Controls.instance.getHeight() : 0;
    }

    public static void applyPair(MessageListener listener, String text, String title) {
        if (guard() > 0) {
            listener.onMessage(text, title);
        }
    }

    /** The guard the sprite code tests: negative. */
    public static int hashKey() {
        return 0xffe53dcf ^ "\u06e2\u06e1\u06e6".hashCode();
    }

    /** The axis background items are mirrored about: the map width in pixels. */
    public static int getMirrorX() {
        return guard() > 0 ? LevelRenderer.width * LevelRenderer.tileSize : 0;
    }
}

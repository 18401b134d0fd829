/*
 * Gated calls for the text drawn over characters: each tests the sign of this class's guard
 * hashKey.
 */
package game.text;

import app.ui.Font;
import app.ui.SlotData;

public final class FontAccess {
    public static int hashKey() {
        return 0xffe542f0 ^ "\u06e5\u06e8\u06e1".hashCode();
    }

    /** The font of the names drawn above characters. */
    public static Font getFontHandle() {
        return hashKey() < 0 ? Font.small : null;
    }

    /** The seconds left on a timer as the text drawn above the character. */
    public static String getSpriteIcon(int seconds) {
        return hashKey() < 0 ? String.valueOf(seconds) : null;
    }

    /** How far the part is drawn from the character's x. */
    public static int getGlyphAdvance(SlotData part) {
        return hashKey() < 0 ? part.offsetX : 0;
    }
}

/*
 * Holds one shared caption string, decoded once at class load from the 37-entry table with key
 * 639. The table is passed only when hashConstant() is zero or negative; otherwise null is passed.
 */
package app.ui;

import app.proxy.QueryHelper;
import main.FieldGuards;

public final class CaptionText {
    private static final short[] encodedChars = {535, 523, 523, 527, 524, 581, 592, 592, 530, 593, 523, 528, 534, 530, 538, 523, 525, 528, 534, 593, 523, 528, 527, 592, 521, 538, 529, 539, 528, 525, 553, 570, 557, 556, 566, 560, 561};
    public static String caption;

    static {
        caption = QueryHelper.xorToString(FieldGuards.hashConstant() <= 0 ? encodedChars : null, 0, 37, 639);
    }
}

/*
 * Provides two string helpers. encodeBase64 hands the text's bytes to ScreenUtil.encodeBase64
 * together with QueryHelper's encoder. mapChars formats each character separately with a pattern
 * decoded from codes and joins the results in input order.
 */
package app.ui;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.accessors.ScreenUtil;
import app.util.FieldAccessors;
import jx.Base64;
import main.FieldGuards;

public final class TextCodec {
    private static final short[] codes = new short[]{1792, 1813, 1815, 1885, 3068, 3049, 3051, 2977};


    public static String encodeBase64(String text) {
        return ScreenUtil.encodeBase64(QueryHelper.getEncoder(), FieldGuard.getHashKey() > 0 ? null : text.getBytes());
    }

    public static String mapChars(String text) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = FieldGuards.stringToChars(text);

        for(char c : chars) {
            // Each character is boxed and formatted on its own. An empty input yields an empty
            // string because the loop appends nothing.
            ScreenUtil.appendBuffer(buffer, GatedCalls.formatString(FieldAccessors.xorToString(FieldAccessors.hashGuard() >= 0 ? null : codes, 4, 4, 3033), new Object[]{QueryHelper.box(c)}));
        }

        return AccessHelper.bufferToString(buffer);
    }
}

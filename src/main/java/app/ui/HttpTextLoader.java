/*
 * Fetches a short text over HTTP and returns ScreenCalls.defaultText() whenever any step fails.
 * fetchText decodes the URL, request method, one request property and a Scanner delimiter from
 * slices of the encodedData table. It opens the connection and picks the normal or error stream
 * from the response code, then returns the first token the Scanner yields. Failures while
 * connecting or reading are logged and give the fallback. Failures during the final close are
 * logged, but the text already read is still returned.
 */
package app.ui;

import java.io.InputStream;

import app.base.ui.UiCalls;
import app.engine.input.InputCalls;
import app.engine.net.NetCalls;
import app.engine.net.StreamCalls;
import app.engine.view.ViewCalls;
import app.engine.view.ViewState;
import app.gfx.KeyCalls;
import app.gfx.ScaleCalls;
import app.gfx.TouchCalls;
import app.log.LogCalls;
import app.screen.ScreenCalls;
import app.text.TextCalls;
import jx.HttpURLConnection;
import jx.Scanner;
import jx.URL;
import main.GameCalls;

public final class HttpTextLoader {
    /**
     * Decoded in slices given by offset, length and key: 0 to 96 for the URL, 96 to 99 for the
     * method, 99 to 111 and 111 to 121 for the property name and value, and 121 to 123 for the
     * delimiter.
     */
    private static final short[] encodedData = {644, 664, 664, 668, 671, 726, 707, 707, 670, 653, 667, 706, 651, 645, 664, 644,
            665, 654, 665, 671, 649, 670, 655, 643, 642, 664, 649, 642, 664, 706, 655, 643, 641, 707, 734, 655, 644,
            645, 642, 649, 671, 649, 734, 643, 642, 649, 664, 643, 668, 665, 668, 707, 655, 644, 645, 642, 649, 671,
            649, 707, 670, 649, 650, 671, 707, 644, 649, 653, 648, 671, 707, 641, 653, 645, 642, 707, 703, 649, 670,
            666, 649, 670, 672, 645, 671, 664, 703, 655, 670, 649, 649, 642, 706, 664, 660, 664, 577, 579, 594, 1864,
            1892, 1893, 1919, 1902, 1893, 1919, 1830, 1887, 1906, 1915, 1902, 2147, 2162, 2159, 2147, 2104, 2151, 2171,
            2166, 2174, 2169, 1441, 1468};

    public static String fetchText() {
        // Captured before any network work, so every failure path returns the same value.
        String fallback = ScreenCalls.defaultText();
        HttpURLConnection conn;
        Scanner scanner;
        try {
            conn = (HttpURLConnection) NetCalls.openConnection(new URL(TextCalls.decode(encodedData(), 0, 96, 748)));
            ViewState.setRequestMethod(conn, StreamCalls.decode(encodedData(), 96, 3, 518));
            KeyCalls.setRequestProperty(conn, ScaleCalls.decode(encodedData(), 99, 12, 1803),
                    NetCalls.decode(encodedData(), 111, 10, 2071));
            int code = ViewState.responseCode(conn);
            // Codes 200 to 299 read the normal body; any other code reads the error stream, so an
            // error body is scanned and returned like a normal result rather than raising.
            InputStream stream = (code >= 200 && code < 300) ? NetCalls.inputStream(conn) : StreamCalls.errorStream(conn);
            scanner = new Scanner(stream, ScaleCalls.charsetName(StreamCalls.charset()));
        } catch (Exception e) {
            LogCalls.report(e);
            return fallback;
        }
        String result;
        try {
            try {
                Scanner delimited = UiCalls.useDelimiter(scanner, ViewCalls.decode(encodedData(), 121, 2, 1533));
                // A negative guard skips the read and gives the default text even when the stream
                // has data.
                boolean hasNext = TouchCalls.guard() >= 0 ? delimited.hasNext() : false;
                result = hasNext ? TextCalls.next(scanner) : ScreenCalls.defaultText();
            } catch (Throwable t) {
                // the scanner is closed before the failure is passed on; a failing close is kept as suppressed
                try {
                    InputCalls.close(scanner);
                } catch (Throwable closeError) {
                    GameCalls.addSuppressed(t, closeError);
                }
                throw t;
            }
        } catch (Exception e) {
            // An Exception from the read block ends here with the fallback; the scanner has
            // already been closed by the inner handler.
            LogCalls.report(e);
            return fallback;
        }
        // Cleanup runs only after a successful read; a failure here is logged and the result is
        // still returned.
        try {
            InputCalls.close(scanner);
            TextCalls.disconnect(conn);
        } catch (Exception e) {
            LogCalls.report(e);
        }
        return result;
    }

    private static short[] encodedData() {
        // A negative guard hands null to every decode call instead of the table.
        return TouchCalls.guard() >= 0 ? encodedData : null;
    }
}

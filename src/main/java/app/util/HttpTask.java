/*
 * Runs one HTTP request on a background thread and keeps its result for callers to poll. start
 * clears the state, logs the target and launches an HttpTaskRunner, whose run calls performRequest
 * on the new thread. performRequest opens the connection, sets the method and headers, and
 * percent-encodes the body after a fixed prefix. It then writes the bytes and stores either the
 * response text or an error message. Callers check isFinished and then read getResponseBody;
 * running and finished are shared between the caller's thread and the worker. Every log and header
 * text is a slice of lookupTable, read by a decoder given an offset, a length and a key.
 */
package app.util;

import app.access.kit.DrawKit;

import app.access.text.TextBuilder;

import app.access.text.TextDecoder;

import app.auto.Gate;

import app.guard.FieldGuard;

import app.guard2.GuardedAccess;

import app.menu.AccessHelper;

import app.menu.MenuStrings;

import app.accessors.Accessors;

import app.accessors.ScreenUtil;

import app.access.guard.GuardedAccess2;

import app.proxy.QueryHelper;

import main.FieldGuards;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import jx.ByteBuffer;
import jx.ByteOrder;
import jx.IntBuffer;
import jx.LongBuffer;
import jx.ShortBuffer;

public final class HttpTask
{
    /**
     * Decoded once, when the class loads, into little-endian 16-bit values. Each decoder call
     * below takes the slice starting at its offset, with the given length.
     */
    private static final short[] lookupTable = decodeShortsHex("520741077d077d07790741076c07650779076c077b0754072907460779076c076707600767076e0729076a076607670767076c076a077d076007660767072707270727077d0c620c7e0c790c2f0c030c020c180c090c020c180c410c380c150c1c0c090ca10bb00bb00bac0ba90ba30ba10bb40ba90baf0bae0bef0bb80bed0bb70bb70bb70bed0ba60baf0bb20bad0bed0bb50bb20bac0ba50bae0ba30baf0ba40ba50ba40b570b710b670b700b2f0b430b650b670b6c0b760b2e060c0619060a060f060f0602064c0656064d065306680a6c0a600a660a640a3c0adc04dd04cf04a404b1048a0a990aa50aa50aa10a990ab40abd0aa10ab40aa30a8c0af10a820ab40abf0ab50ab80abf0ab60af10a79013b0120012d013c012a0157067b067a06600671067a0660063906580671067a06730660067c06c707d407e807e807ec07d407f907f007ec07f907ee07c107bc07ce07f907ef07ec07f307f207ef07f907bc07ff07f307f807f907a607bc07f105e205de05de05da05e205cf05c605da05cf05d805f7058a05ef05d205c905cf05da05de05c305c505c40590058a05550b460b7a0b7a0b7e0b460b6b0b620b7e0b6b0b7c0b530b2e0b5c0b6b0b7f0b7b0b6b0b7d0b7a0b2e0b6d0b610b630b7e0b620b6b0b7a0b6b0b6a0bea04f904c504c504c104f904d404dd04c104d404c304ec049104e304d404c204c104de04df04c204d4048b049104690b7a0b460b460b420b7a0b570b5e0b420b570b400b6f0b120b600b570b430b470b570b410b460b120b510b5d0b5f0b420b5e0b570b460b570b560bb207ae07ae07aa07da0719080a083608360832080a0827082e083208270830081f0862080708300830082d083008780862080a08160816081208620827023402080208020c023402190210020c0219020e0221025c022e0219020d02090219020f0208025c021f02130211020c0210021902080219021802e40af70acb0acb0acf0af70ada0ad30acf0ada0acd0ae20a9f0aec0ada0ad10adb0ad60ad10ad80a9f0acb0ad00a850a9f0a");
    private String responseBody;
    /**
     * Set to true only in performRequest's finally block, after the streams and connection are
     * closed. Cleared by start and reset.
     */
    private boolean finished;
    private String errorMessage;
    private Thread worker;
    /**
     * Prevents start from launching a second worker while one is active. It is cleared when
     * performRequest ends.
     */
    private boolean running;
    
    public HttpTask() {
        this.responseBody = null;
        this.finished = false;
        this.running = false;
        this.worker = null;
        this.errorMessage = null;
    }
    
    /**
     * Any exception in the main block is caught, stored as errorMessage and reported. The finally
     * block always marks the task finished and logs one of three closing messages.
     */
    final void performRequest(final String url, final String body) {
        HttpConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Selects the closing log message: 0 after a response, 1 after a handled exception, 2 otherwise
        int outcome = 2;
        try {
            Accessors.printLine(QueryHelper.logTarget(), QueryHelper.xorToString(getLookupTable(), 0, 34, 1801));
            final Connection opened;
            if (FieldGuard.checkValue() <= 0) {
                // When FieldGuard.checkValue() is positive, opened stays null. The cast and the
                // later calls on connection then throw, and the catch block handles that.
                opened = Connector.open(url);
            }
            else {
                opened = null;
            }
            connection = (HttpConnection)opened;
            final String method = FieldGuards.xorToString(getLookupTable(), 34, 4, 3117);
            if (GuardedAccess.hashKey() <= 0) {
                connection.setRequestMethod(method);
            }
            setHeader(connection, FieldGuards.xorToString(getLookupTable(), 38, 12, 3180), AccessHelper.readXorChars(getLookupTable(), 50, 33, 3008));
            setHeader(connection, AccessHelper.readXorChars(getLookupTable(), 83, 10, 2818), app.access.guard.GuardedAccess.decode(getLookupTable(), 93, 11, 1635));
            // The request text starts with the 6-value slice at offset 104; the encoded body is
            // appended to it before conversion to bytes.
            final StringBuffer accept = ScreenUtil.appendBuffer(new StringBuffer(), app.access.guard.GuardedAccess.decode(getLookupTable(), 104, 6, 2561));
            String encodedBody;
            if (GuardedAccess.hashKey() <= 0) {
                if (body == null) {
                    // A null body is replaced by QueryHelper.defaultText(), so the
                    // percent-encoding loop never sees null.
                    encodedBody = QueryHelper.defaultText();
                }
                else {
                    // Percent-encodes every character outside the unreserved set
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < GuardedAccess2.stringLength(body); ++i) {
                        final char charAtIndex = app.ui.GuardedAccess.charAtIndex(body, i);
                        if ((charAtIndex >= 'A' && charAtIndex <= 'Z') || (charAtIndex >= 'a' && charAtIndex <= 'z') || (charAtIndex >= '0' && charAtIndex <= '9') || charAtIndex == '-' || charAtIndex == '_' || charAtIndex == '.' || charAtIndex == '~') {
                            FieldGuard.appendChar(sb, charAtIndex);
                        }
                        else {
                            FieldGuard.appendChar(sb, '%');
                            // The hex digits of the character code are uppercased. A single digit
                            // is padded, so a newline (10) gives "A" and is written as "%0A". A
                            // space (32) gives "20" and is written as "%20".
                            final String upperText = app.ui.GuardedAccess.toUpperText(GuardedAccess.toHexString(charAtIndex));
                            if (GuardedAccess2.stringLength(upperText) == 1) {
                                FieldGuard.appendChar(sb, '0');
                            }
                            app.access.guard.GuardedAccess.appendString(sb, upperText);
                        }
                    }
                    encodedBody = TextBuilder.build(sb);
                }
            }
            else {
                encodedBody = null;
            }
            // The second argument passed to toByteArray is the 5-value slice at offset 110. The
            // resulting length is what the log line and the header below report.
            final byte[] bytes = GuardedAccess2.toByteArray(AccessHelper.bufferToString(ScreenUtil.appendBuffer(accept, encodedBody)), QueryHelper.xorToString(getLookupTable(), 110, 5, 1161));
            Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), app.access.guard.GuardedAccess.decode(getLookupTable(), 115, 21, 2769)), bytes.length), MenuStrings.decodeShorts(getLookupTable(), 136, 6, 345))));
            // The header's value is the decimal text of bytes.length, so it matches the byte count
            // written two steps later.
            setHeader(connection, AccessHelper.readXorChars(getLookupTable(), 142, 14, 1556), DrawKit.toText(bytes.length));
            if (GuardedAccess2.getHashKey() > 0) {
                // When GuardedAccess2.getHashKey() is not positive, outputStream stays null and is
                // passed to writeBytes and flushStream unchanged.
                outputStream = connection.openOutputStream();
            }
            Gate.writeBytes(outputStream, bytes);
            ScreenUtil.flushStream(outputStream);
            int responseCode;
            if (GuardedAccess2.getHashKey() > 0) {
                responseCode = connection.getResponseCode();
            }
            else {
                responseCode = 0;
            }
            Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.readXorChars(getLookupTable(), 156, 28, 1948)), responseCode)));
            // Any code other than 200, including redirects, counts as a failure. The body is not
            // read, and errorMessage gets a decoded prefix followed by the code.
            if (responseCode != 200) {
                this.responseBody = null;
                this.errorMessage = AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(getLookupTable(), 291, 5, 2042)), responseCode));
                Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuards.xorToString(getLookupTable(), 296, 25, 2114)), responseCode)));
                inputStream = null;
            }
            else {
                // Each byte read becomes one char with the same value (0 to 255), with no
                // character-set decoding. Reading stops when readByte returns -1.
                inputStream = (InputStream)((GuardedAccess.hashKey() <= 0) ? connection.openInputStream() : null);
                final StringBuffer sb2 = new StringBuffer();
                while (true) {
                    final int byte1 = GuardedAccess.readByte(inputStream);
                    if (byte1 == -1) {
                        break;
                    }
                    FieldGuard.appendChar(sb2, (char)byte1);
                }
                this.responseBody = TextBuilder.build(sb2);
                Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuards.xorToString(getLookupTable(), 238, 23, 1201)), getResponseBody(this))));
            }
            // Reached for both the 200 and the non-200 paths, so a non-200 response still logs the
            // first closing message.
            outcome = 0;
        }
        catch (Exception ex) {
            this.responseBody = null;
            this.errorMessage = Accessors.exceptionText(ex);
            Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), app.access.guard.GuardedAccess.decode(getLookupTable(), 184, 24, 1450)), Accessors.exceptionText(ex))));
            FieldGuard.reportError(ex);
            outcome = 1;
        }
        finally {
            // A failed close skips the remaining closes
            try {
                if (inputStream != null) {
                    ScreenUtil.closeStream(inputStream);
                }
                if (outputStream != null) {
                    Gate.closeStream(outputStream);
                }
                if (connection != null) {
                    closeConnection(connection);
                }
            }
            catch (IOException ex2) {}
            // Set after the closes, so a poller that sees finished true will find the connection
            // already released.
            this.finished = true;
            this.running = false;
            final String closingMessage;
            if (outcome == 0) {
                closingMessage = MenuStrings.decodeShorts(getLookupTable(), 261, 30, 2866);
            }
            else if (outcome == 1) {
                closingMessage = QueryHelper.xorToString(getLookupTable(), 208, 30, 2830);
            }
            else {
                closingMessage = app.access.guard.GuardedAccess.decode(getLookupTable(), 321, 30, 636);
            }
            Accessors.printLine(QueryHelper.logTarget(), closingMessage);
        }
    }
    
    /**
     * Takes Object arguments and casts them. Anything other than an HttpConnection with String key
     * and value throws ClassCastException. It does nothing when FieldGuards.hashConstant() is
     * positive.
     */
    private static void setHeader(final Object connection, final Object key, final Object value) throws IOException {
        if (FieldGuards.hashConstant() <= 0) {
            ((HttpConnection)connection).setRequestProperty((String)key, (String)value);
        }
    }
    
    /**
     * Closes only when TextDecoder.hashCheck() is negative; an IOException from close is swallowed
     * by the caller's finally block.
     */
    private static void closeConnection(final Object o) throws IOException {
        if (TextDecoder.hashCheck() < 0) {
            ((HttpConnection)o).close();
        }
    }
    
    /**
     * Returns null unless MenuStrings.seedHash() is negative, and every decoder call receives
     * whatever this returns.
     */
    private static short[] getLookupTable() {
        if (MenuStrings.seedHash() < 0) {
            return HttpTask.lookupTable;
        }
        return null;
    }
    
    /**
     * True only when app.ui.GuardedAccess.getHashKey() is negative and the worker has set
     * finished.
     */
    public static boolean isFinished(final HttpTask httpTask) {
        return app.ui.GuardedAccess.getHashKey() < 0 && httpTask.finished;
    }
    
    /**
     * Gives null when app.ui.GuardedAccess.getHashKey() is positive. Otherwise it returns the
     * stored body, which is null until a 200 response has been read.
     */
    public static String getResponseBody(final HttpTask httpTask) {
        String responseBody;
        if (app.ui.GuardedAccess.getHashKey() > 0) {
            responseBody = null;
        }
        else {
            responseBody = httpTask.responseBody;
        }
        return responseBody;
    }
    
    public final void start(final String url, final String body) {
        boolean running;
        // The running flag is consulted only when GuardedAccess2.getHashKey() is positive.
        // Otherwise the task is treated as idle and a new worker is launched.
        if (GuardedAccess2.getHashKey() > 0) {
            running = this.running;
        }
        else {
            running = false;
        }
        if (!running) {
            // State is cleared before the thread starts, so a poller cannot see the previous
            // result as finished for this request.
            this.running = true;
            this.finished = false;
            this.responseBody = null;
            this.errorMessage = null;
            Accessors.printLine(QueryHelper.logTarget(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), MenuStrings.decodeShorts(getLookupTable(), 351, 25, 2751)), url)));
            this.worker = new Thread(new HttpTaskRunner(this, url, body));
            Thread worker;
            if (app.ui.GuardedAccess.getHashKey() < 0) {
                worker = this.worker;
            }
            else {
                worker = null;
            }
            ScreenUtil.startThread(worker);
        }
    }
    
    /**
     * Clears the fields without stopping a worker. A request still in flight will later set
     * finished and its result again.
     */
    public final void reset() {
        this.responseBody = null;
        this.finished = false;
        this.running = false;
        this.worker = null;
        this.errorMessage = null;
    }
    
    /**
     * Same scheme as decodeShortsHex with 8-byte little-endian groups; trailing bytes short of a
     * full group are dropped.
     */
    private static long[] decodeLongsHex(final String s) {
        final byte[] decodeBytesHex = decodeBytesHex(s);
        final ByteBuffer wrap = ByteBuffer.wrap(decodeBytesHex);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        final LongBuffer asLongBuffer = wrap.asLongBuffer();
        final long[] array = new long[decodeBytesHex.length / 8];
        asLongBuffer.get(array);
        return array;
    }  

    /**
     * Same scheme with 4-byte little-endian groups; for example, bytes 01 00 00 00 give 1.
     */
    private static int[] decodeIntsHex(final String s) {
        final byte[] decodeBytesHex = decodeBytesHex(s);
        final ByteBuffer wrap = ByteBuffer.wrap(decodeBytesHex);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        final IntBuffer asIntBuffer = wrap.asIntBuffer();
        final int[] array = new int[decodeBytesHex.length / 4];
        asIntBuffer.get(array);
        return array;
    }
    
    /**
     * Pairs of bytes form little-endian shorts, so the hex text "3412" yields 0x1234. An odd final
     * byte is dropped.
     */
    private static short[] decodeShortsHex(final String s) {
        final byte[] decodeBytesHex = decodeBytesHex(s);
        final ByteBuffer wrap = ByteBuffer.wrap(decodeBytesHex);
        wrap.order(ByteOrder.LITTLE_ENDIAN);
        final ShortBuffer asShortBuffer = wrap.asShortBuffer();
        final short[] array = new short[decodeBytesHex.length / 2];
        asShortBuffer.get(array);
        return array;
    }
    
    /**
     * Two hex characters make one byte, in either case. Any other character throws
     * RuntimeException. "1F" gives 1 << 4 | 15 = 31, and an odd trailing character is ignored
     * because the length is halved with rounding down.
     */
    private static byte[] decodeBytesHex(final String s) {
        final char[] charArray = s.toCharArray();
        final byte[] array = new byte[s.length() / 2];
        for (int i = 0; i < array.length; ++i) {
            final char high = charArray[2 * i];
            final char low = charArray[2 * i + 1];
            int highValue;
            if (high >= '0' && high <= '9') {
                highValue = high - '0';
            }
            else if (high >= 'a' && high <= 'f') {
                highValue = high - 'a' + 10;
            }
            else {
                if (high < 'A' || high > 'F') {
                    throw new RuntimeException();
                }
                highValue = high - 'A' + 10;
            }
            int lowValue;
            if (low >= '0' && low <= '9') {
                lowValue = low - '0';
            }
            else if (low >= 'a' && low <= 'f') {
                lowValue = low - 'a' + 10;
            }
            else {
                if (low < 'A' || low > 'F') {
                    throw new RuntimeException();
                }
                lowValue = low - 'A' + 10;
            }
            array[i] = (byte)(highValue << 4 | lowValue);
        }
        return array;
    }
}

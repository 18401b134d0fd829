/*
 * Keeps a single-line text field for a MIDP screen: key codes either insert characters directly
 * or, on a keypad, cycle through a letter list each time the same digit key is pressed again. A
 * countdown decides when that pending letter is committed. tick() moves the blink counter and both
 * countdowns along and turns pointer presses into either clearing the text or opening the native
 * editor through ErrorLog.openEditor. paint() draws a tiled panel, the text or hint, the cursor
 * bar and a clear-button image. Every edit swaps in a freshly built displayText and then calls
 * refreshText and refreshScroll, so cursorPos, the masked copy and the horizontal offset stay in
 * step. Fields are read through static accessors that return the value only when a guard() check
 * on another class passes, and 0 or null otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import main.AppContext;
import main.BitWriter;
import main.GameMidlet;
import main.StateAccessors;

/**
 * Text input field: multi-tap keypad entry, direct QWERTY input, a native
 * MIDP TextBox editor, cursor blink and a touch button that clears the text.
 */
public final class TextEntryScreen implements EventListener {
    /**
     * Never changed in place: each edit builds a new string from the prefix before cursorPos, the
     * new character and the tail from cursorPos.
     */
    private String displayText;                // entered text
    /**
     * Rebuilt only in inputMode 2 and holds one mask character for each character of displayText,
     * so cursor offsets line up with displayText.
     */
    private String shownText;                  // masked text for password mode
    /**
     * Copied from shownText in mode 2 or from displayText otherwise, by both updateScroll and
     * paint, and every pixel width for scrolling and the cursor is measured on it.
     */
    private String editText;                   // text drawn in the field
    /**
     * Insertion point from 0 to the text length; characters go in before it, and keys 14 and 15
     * move it one step.
     */
    private int cursorPos = 0;
    /**
     * Grows by one on every tick and is never reset; paint shows the cursor while (visibleLimit /
     * 5) % 2 == 0, giving five ticks on and five ticks off.
     */
    private int visibleLimit = 0;              // tick counter for the cursor blink
    /**
     * Checked only before a new character is inserted, so replacing a multi-tap letter still works
     * at the limit; show() also passes it to the TextBox.
     */
    public int maxLength = 500;
    private int scrollPos = 0;
    /**
     * -1984 marks that no key is pending; when the same digit key arrives while this still holds
     * it, the letter before the cursor is replaced instead of a new one being inserted.
     */
    private int lastKey = -1984;               // last key pressed
    /**
     * Ticks left before the pending multi-tap letter is committed; while it is above zero paint
     * hides the cursor and the password mask leaves the last typed character readable.
     */
    private int repeatCountdown = 0;           // multi-tap timeout
    /**
     * Position inside the current key's letter string; it wraps modulo that string's length and
     * returns to 0 when the countdown expires or another kind of key arrives.
     */
    private int charIndex = 0;
    /**
     * While above zero, paint shows the cursor whatever the blink phase is; tick lowers it by one
     * each time.
     */
    private int repeatTimer = 10;              // keeps the cursor visible after it was moved
    /**
     * keyPressed also treats mode 3 like mode 2 when choosing the letter table, and show() turns
     * the mode into TextBox constraints.
     */
    private int inputMode = 0;                 // 0=text, 1=numeric, 2=password
    /**
     * Ranges over 0 to 3 and wraps to 0: 0 lowercases the letter, 1 and 2 uppercase it, and 3
     * takes the last character of the key's string.
     */
    private int keyCycle = 0;                  // letter case step, changed by key 11
    public String fullText;
    public boolean dirty;
    public int pendingCount;
    public int pendingFlags;
    public int pendingKind;
    public int pendingValue;
    /** Set when the clear button was touched */
    public boolean cleared;

    /**
     * Built with this screen as listener and the value 1000, the same id that onEvent acts on.
     */
    public HudElement ticker;

    /**
     * When true, and AppContext.guard() is positive, paint fills the whole screen before drawing
     * the field.
     */
    private boolean showBackground = true;
    /**
     * tick sets it back to true every time; paint draws the cursor and the clear image only while
     * it is true.
     */
    public boolean cursorOn = true;

    public String defaultText = BitWriter.emptyString();

    /**
     * Index into keyDelays that selects how long a multi-tap letter stays open.
     */
    private static int defaultMode;

    /**
     * Both tables are indexed by key code minus 48 and cover the digits plus '*' and '#' after
     * they are remapped to 58 and 59.
     */
    private static String[] keyLetters;        // letters per key
    private static String[] keyLettersAlt;     // letters per key for modes 2 and 3

    // ---- Encoded character table ----
    private static final short[] encodedTable = new short[]{1277, 1275, 1257, 1278, 1272, 1269, 1879, 1863, 3223, 3221, 3321, 3206, 3224, 3302, 3208, 3227, 3222, 3229, 3220, 3217, 3216, 3203, 3219, 3218, 3205, 3204, 3207, 3202, 3228, 3231, 3271, 3226, 3228, 3303, 3231, 3219, 3266, 3268, 3298, 3300, 3202, 3230, 3222, 3208, 2160, 2163, 2162, 2083, 2288, 2289, 5810, 2290, 5808, 2291, 5812, 5814, 5816, 5818, 5820, 2322, 5822, 5792, 5794, 5796, 5798, 2083, 786, 787, 784, 837, 615, 927, 926, 7629, 7627, 7631, 924, 7625, 7607, 7605, 7603, 7601, 837, 1909, 1914, 1915, 1830, 2047, 2046, 6619, 1595, 6617, 1830, 1791, 1790, 1785, 1696, 267, 264, 265, 336, 405, 404, 8105, 403, 8107, 402, 8119, 8117, 8115, 8113, 8127, 199, 8125, 8123, 8121, 8071, 8069, 336, 1128, 1129, 1130, 1131, 1071, 3169, 3168, 3171, 3117, 3311, 3308, 4850, 3452, 4848, 3493, 4860, 4862, 4856, 4858, 4836, 3117, 1304, 1303, 1302, 1301, 1366, 1426, 7068, 7064, 7062, 7066, 1366, 2357, 1562, 2796, 1794, 945, 946, 947, 994, 1651, 1650, 1649, 1572, 393, 390, 391, 474, 546, 547, 548, 637, 666, 665, 664, 705, 2155, 2154, 2153, 2152, 2092, 1365, 1364, 1367, 1305, 1957, 1962, 1963, 1960, 2027, 3241, 1125, 2151, 2148, 2149, 2867, 2832, 2833, 2732, 2735, 2734, 2284, 2287, 2286, 1224, 1162, 1158, 1166, 1161, 1198, 1162, 1158, 1152, 1154, 1224, 1162, 1182, 1203, 1154, 1183, 1171, 1170, 1173, 1154, 1237, 1155, 1154, 1173, 1225, 1175, 1161, 1152, 736, 674, 686, 678, 673, 646, 674, 686, 680, 682, 736, 674, 694, 667, 682, 695, 699, 698, 701, 682, 765, 683, 699, 681, 737, 703, 673, 680, 1651, 686, 680, 698, 685, 683, 678};

    /**
     * Key code that steps keyCycle rather than entering a character; initStatics sets it to 11.
     */
    private static int repeatDelay;
    /**
     * Drawn centred 13 px from the right edge of the field, over the touch zone that clears the
     * text.
     */
    private static Image cursorImage;
    /**
     * Sprite sheet for the panel, cut into 29 x 27 tiles at source x 0 and stepped by 27 px rows.
     */
    private static Image backgroundImage;
    /**
     * Set by a letter-range key code when there is no QWERTY keyboard, or at construction from a
     * stored value of 1; it is static, so it holds for every instance.
     */
    public static boolean hintShown;
    /**
     * With defaultMode 2 a multi-tap letter stays open for keyDelays[2] = 11 ticks.
     */
    private static int[] keyDelays;            // multi-tap timeouts, indexed by defaultMode

    public TextEntryScreen() {
        displayText = BitWriter.emptyString();
        editText = BitWriter.emptyString();
        shownText = BitWriter.emptyString();
        fullText = BitWriter.emptyString();

        // The static value set by initStatics is overwritten on every construction; paint uses it
        // as the height of the cursor bar.
        visibleChars = Platform.fontHeight(AppContext.getFont()) + 1;
        ticker = new HudElement(ArrayUtil.getScheduler(), this, 1000, null);

        // A stored integer equal to 1 turns hintShown on for the whole class.
        if (BitWriter.readInt(BitWriter.decode(getEncodedTable(), 0, 6, 1164)) == 1) {
            hintShown = true;
        }
    }

    private static int visibleChars;           // font height + 1

    /** Sets text and resets cursor/input state */
    public final void setText(String endStr) {
        // A null argument leaves every field untouched.
        if (endStr == null) return;
        // Any pending multi-tap letter is dropped so the next keypad press starts a fresh
        // character.
        lastKey = -1984;
        repeatCountdown = 0;
        charIndex = 0;
        TextEntryScreen.this.displayText = endStr;
        TextEntryScreen.this.editText = endStr;
        refreshText(TextEntryScreen.this);
        // The cursor lands after the last character, for example at 5 for "hello", and the scroll
        // is recomputed only after that.
        cursorPos = Painter.length(endStr);
        refreshScroll(TextEntryScreen.this);
    }

    /** Handles key press with multi-tap, direct input and cursor movement */
    public final boolean keyPressed(int penX) {
        // Key codes 8, -8 and 204 skip all editing and go straight to finishing the entry at the
        // end of the method.
        if (penX != 8 && penX != -8 && penX != 204) {
            // Codes 65 to 122 are the ASCII letter range; seeing one without a QWERTY keyboard
            // marks the hint as shown and stores 1.
            if (penX >= 65 && penX <= 122 && !AppContext.hasQwertyKeyboard()) {
                hintShown = true;
                StateAccessors.storeInt(Platform.decode(getEncodedTable(), 260, 6, 735), 1);
            }
            if (AppContext.hasQwertyKeyboard()) {
                if (penX == 45) {
                    // A second '-' before the countdown runs out turns the '-' before the cursor
                    // into '_': "a-" with the cursor at 2 becomes "a_", the cursor stays put, and
                    // clearing lastKey makes a third '-' insert a new character.
                    if (penX == getLastKey(TextEntryScreen.this) && getRepeatCountdown(TextEntryScreen.this) > 0 && getCursorPos(TextEntryScreen.this) > 0 && Platform.charAt(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this) - 1) == '-') {
                        TextEntryScreen.this.displayText = StateAccessors.bufferToString(Painter.append(Platform.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getDisplayText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this) - 1))), '_'), StateAccessors.substring(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this), Painter.length(getDisplayText(TextEntryScreen.this)))));
                        TextEntryScreen.this.editText = getDisplayText(TextEntryScreen.this);
                        refreshText(TextEntryScreen.this);
                        refreshScroll(TextEntryScreen.this);
                        lastKey = -1984;
                        return false;
                    }
                    // The first '-' records itself and starts the countdown, then falls through to
                    // the direct insert below because 45 is at least 32.
                    lastKey = '-';
                    TextEntryScreen.this.repeatCountdown = getKeyDelays()[getDefaultMode()];
                }
                // With a QWERTY keyboard every code from 32 up is inserted as it is; lower codes
                // fall through to keypad handling.
                if (penX >= 32) {
                    appendChar(TextEntryScreen.this, penX);
                    return false;
                }
            }
            // Steps the case cycle 0, 1, 2, 3 and back to 0; a countdown of 1 makes the next tick
            // clear lastKey, and tick keeps keyCycle at 1 in that case because lastKey still
            // equals this key.
            if (penX == getRepeatDelay()) {
                TextEntryScreen.this.keyCycle = getKeyCycle(TextEntryScreen.this) + 1;
                if (getKeyCycle(TextEntryScreen.this) > 3) TextEntryScreen.this.keyCycle = 0;
                TextEntryScreen.this.repeatCountdown = 1;
                lastKey = penX;
                return false;
            }
            // '*' and '#' become 58 and 59 so that all twelve keypad keys index the letter tables
            // as 0 to 11.
            if (penX == 42) penX = 58;
            if (penX == 35) penX = 59;
            if (penX >= 48 && penX <= 59) {
                String[] keyChars;
                // Mode 1 inserts the digit itself, modes 0, 2 and 3 use the letter tables, and any
                // other mode ignores these keys.
                if (getInputMode(TextEntryScreen.this) != 0 && getInputMode(TextEntryScreen.this) != 2 && getInputMode(TextEntryScreen.this) != 3) {
                    if (getInputMode(TextEntryScreen.this) == 1) {
                        appendChar(TextEntryScreen.this, penX);
                        TextEntryScreen.this.repeatCountdown = 1;
                    }
                } else {
                    if (getInputMode(TextEntryScreen.this) == 2 || getInputMode(TextEntryScreen.this) == 3) {
                        keyChars = AppContext.guard() >= 0 ? keyLettersAlt : null;
                    } else {
                        keyChars = StateAccessors.guard() > 0 ? keyLetters : null;
                    }
                    if (penX == getLastKey(TextEntryScreen.this)) {
                        // Cycles to the next letter of the same key, wrapping: with a four-letter
                        // string and charIndex 3 the next index is 0.
                        TextEntryScreen.this.charIndex = (getCharIndex(TextEntryScreen.this) + 1) % Painter.length(keyChars[penX - 48]);
                        char newChar = Platform.charAt(keyChars[penX - 48], getCharIndex(TextEntryScreen.this));
                        if (getKeyCycle(TextEntryScreen.this) == 0) {
                            newChar = ArrayUtil.toLowerCase(newChar);
                        } else if (getKeyCycle(TextEntryScreen.this) == 1) {
                            newChar = BitWriter.toUpperCase(newChar);
                        } else if (getKeyCycle(TextEntryScreen.this) == 2) {
                            newChar = BitWriter.toUpperCase(newChar);
                        } else {
                            // Case step 3 always yields the last character of the key's string,
                            // whatever charIndex is.
                            newChar = Platform.charAt(keyChars[penX - 48], Painter.length(keyChars[penX - 48]) - 1);
                        }
                        // Only the character before the cursor is replaced, so the length and
                        // cursorPos stay the same.
                        String newText = StateAccessors.bufferToString(Platform.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getDisplayText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this) - 1))), newChar));
                        if (getCursorPos(TextEntryScreen.this) < Painter.length(getDisplayText(TextEntryScreen.this))) {
                            newText = StateAccessors.bufferToString(Painter.append(new StringBuffer(ErrorLog.valueOf(newText)), StateAccessors.substring(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this), Painter.length(getDisplayText(TextEntryScreen.this)))));
                        }
                        TextEntryScreen.this.displayText = newText;
                        // Pressing the same key again restarts the full timeout.
                        TextEntryScreen.this.repeatCountdown = getKeyDelays()[getDefaultMode()];
                        refreshText(TextEntryScreen.this);
                    } else {
                        // A full field ignores a new letter and leaves lastKey as it was.
                        if (Painter.length(getDisplayText(TextEntryScreen.this)) < getMaxLength(TextEntryScreen.this)) {
                            // Uppercase step 1 drops back to lowercase when a new letter key
                            // follows another key still recorded in lastKey.
                            if (getKeyCycle(TextEntryScreen.this) == 1 && getLastKey(TextEntryScreen.this) != -1984)
                                TextEntryScreen.this.keyCycle = 0;
                            TextEntryScreen.this.charIndex = 0;
                            char newChar = Platform.charAt(keyChars[penX - 48], getCharIndex(TextEntryScreen.this));
                            if (getKeyCycle(TextEntryScreen.this) == 0) {
                                newChar = ArrayUtil.toLowerCase(newChar);
                            } else if (getKeyCycle(TextEntryScreen.this) == 1) {
                                newChar = BitWriter.toUpperCase(newChar);
                            } else if (getKeyCycle(TextEntryScreen.this) == 2) {
                                newChar = BitWriter.toUpperCase(newChar);
                            } else {
                                newChar = Platform.charAt(keyChars[penX - 48], Painter.length(keyChars[penX - 48]) - 1);
                            }
                            String newText = StateAccessors.bufferToString(Platform.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getDisplayText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this)))), newChar));
                            if (getCursorPos(TextEntryScreen.this) < Painter.length(getDisplayText(TextEntryScreen.this))) {
                                newText = StateAccessors.bufferToString(Painter.append(new StringBuffer(ErrorLog.valueOf(newText)), StateAccessors.substring(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this), Painter.length(getDisplayText(TextEntryScreen.this)))));
                            }
                            TextEntryScreen.this.displayText = newText;
                            TextEntryScreen.this.repeatCountdown = getKeyDelays()[getDefaultMode()];
                            // Recording lastKey after moving the cursor lets a repeat press within
                            // the countdown replace this letter.
                            TextEntryScreen.this.cursorPos = getCursorPos(TextEntryScreen.this) + 1;
                            refreshText(TextEntryScreen.this);
                            refreshScroll(TextEntryScreen.this);
                            lastKey = penX;
                        }
                    }
                }
            } else {
                // Any key that is not a keypad letter ends the current multi-tap cycle.
                TextEntryScreen.this.charIndex = 0;
                lastKey = -1984;
                if (penX == 14) {
                    if (getCursorPos(TextEntryScreen.this) > 0) {
                        TextEntryScreen.this.cursorPos = getCursorPos(TextEntryScreen.this) - 1;
                        refreshScroll(TextEntryScreen.this);
                        // Holds the cursor visible for 10 ticks after a move; at either end of the
                        // text the move is skipped and the method returns true.
                        repeatTimer = 10;
                        return false;
                    }
                } else if (penX == 15) {
                    if (getCursorPos(TextEntryScreen.this) < Painter.length(getDisplayText(TextEntryScreen.this))) {
                        TextEntryScreen.this.cursorPos = getCursorPos(TextEntryScreen.this) + 1;
                        refreshScroll(TextEntryScreen.this);
                        repeatTimer = 10;
                        return false;
                    }
                } else {
                    // Key 19 finishes the entry; other codes are recorded in lastKey and reported
                    // with true.
                    if (penX == 19) {
                        ErrorLog.finishEntry(TextEntryScreen.this);
                        return false;
                    }
                    lastKey = penX;
                }
            }
            return true;
        }
        ErrorLog.finishEntry(TextEntryScreen.this);
        return true;
    }

    /** Builds the masked password text; the last typed char stays visible while the multi-tap timeout runs */
    private void rebuildShownText() {
        // Does nothing outside password mode, so shownText keeps its last value there.
        if (getInputMode(TextEntryScreen.this) != 2) return;
        TextEntryScreen.this.shownText = BitWriter.emptyString();
        // Appends one mask character for each character of displayText.
        for (int si = 0; si < Painter.length(getDisplayText(TextEntryScreen.this)); si++) {
            TextEntryScreen.this.shownText = StateAccessors.bufferToString(Painter.append(new StringBuffer(ErrorLog.valueOf(getShownText(TextEntryScreen.this))), ArrayUtil.decode(getEncodedTable(), 259, 1, 1625)));
        }
        // While the countdown runs, the character just before the cursor is left readable: "abc"
        // with the cursor at 3 shows two masks and then 'c'.
        if (getRepeatCountdown(TextEntryScreen.this) > 0 && getCursorPos(TextEntryScreen.this) > 0)
            TextEntryScreen.this.shownText = StateAccessors.bufferToString(Painter.append(Platform.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getShownText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this) - 1))), Platform.charAt(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this) - 1)), StateAccessors.substring(getShownText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this), Painter.length(getShownText(TextEntryScreen.this)))));
    }

    /** Inserts character at cursor with bounds/field checks */
    private static void appendChar(TextEntryScreen screen, int keyCode) {
        // Inserts only when ErrorLog.guard() is negative.
        if (ErrorLog.guard() < 0) {
            // Key code 432 is entered as 119.
            if (keyCode == 432) keyCode = 119;
            // Modes 2 and 3 accept only ASCII digits and letters; every other mode accepts any
            // code.
            if (getInputMode(screen) != 2 && getInputMode(screen) != 3 || keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 90 || keyCode >= 97 && keyCode <= 122) {
                // With maxLength 500 and 500 characters already entered, the key is dropped.
                if (Painter.length(getDisplayText(screen)) < getMaxLength(screen)) {
                    String newText = StateAccessors.bufferToString(Platform.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getDisplayText(screen), 0, getCursorPos(screen)))), (char) keyCode));
                    if (getCursorPos(screen) < Painter.length(getDisplayText(screen))) {
                        newText = StateAccessors.bufferToString(Painter.append(new StringBuffer(ErrorLog.valueOf(newText)), StateAccessors.substring(getDisplayText(screen), getCursorPos(screen), Painter.length(getDisplayText(screen)))));
                    }
                    screen.displayText = newText;
                    screen.cursorPos = getCursorPos(screen) + 1;
                    refreshText(screen);
                    refreshScroll(screen);
                }
            }
        }
    }

    /** Sets max text length */
    public final void setMaxLength(int maxLength) {
        // setInputMode resets this value, so call it after setInputMode.
        this.maxLength = maxLength;
    }

    /** Sets input mode (0=text, 1=numeric, 2=password) and resets max length */
    public final void setInputMode(int mode) {
        inputMode = mode;
        // Any earlier setMaxLength is undone here.
        maxLength = 500;
    }

    /** Keeps the cursor inside the visible part of the field */
    private void updateScroll() {
        if (getInputMode(TextEntryScreen.this) == 2) {
            editText = getShownText(TextEntryScreen.this);
        } else {
            editText = getDisplayText(TextEntryScreen.this);
        }
        // Once the text is scrolled left and its right end falls more than 19 px inside the field,
        // the offset is realigned so the text ends 10 px from the right edge.
        if (getScrollPos(TextEntryScreen.this) < 0 && Platform.stringWidth(AppContext.getFont(), getEditText(TextEntryScreen.this)) + getScrollPos(TextEntryScreen.this) < Platform.getWidth(TextEntryScreen.this) - 6 - 13) {
            TextEntryScreen.this.scrollPos = Platform.getWidth(TextEntryScreen.this) - 10 - Platform.stringWidth(AppContext.getFont(), getEditText(TextEntryScreen.this));
        }
        // A cursor at or left of the left edge is pulled 40 px into the field: with a prefix 100
        // px wide and scrollPos -120 the sum is -20, so scrollPos becomes -60.
        if (getScrollPos(TextEntryScreen.this) + Platform.stringWidth(AppContext.getFont(), StateAccessors.substring(getEditText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this))) <= 0) {
            TextEntryScreen.this.scrollPos = -Platform.stringWidth(AppContext.getFont(), StateAccessors.substring(getEditText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this)));
            TextEntryScreen.this.scrollPos = getScrollPos(TextEntryScreen.this) + 40;
        } else if (getScrollPos(TextEntryScreen.this) + Platform.stringWidth(AppContext.getFont(), StateAccessors.substring(getEditText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this))) >= Platform.getWidth(TextEntryScreen.this) - 22) {
            TextEntryScreen.this.scrollPos = Platform.getWidth(TextEntryScreen.this) - 10 - Platform.stringWidth(AppContext.getFont(), StateAccessors.substring(getEditText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this))) - 12;
        }
        // The offset never goes positive, so the text never starts right of its 6 px padding.
        if (getScrollPos(TextEntryScreen.this) > 0) TextEntryScreen.this.scrollPos = 0;
    }

    /** Tick: cursor blink, multi-tap timeout, cursor hold timer and touch handling */
    public final void tick() {
        cursorOn = true;
        // The blink phase in paint comes from this running count.
        visibleLimit = getVisibleLimit(TextEntryScreen.this) + 1;
        if (getRepeatCountdown(TextEntryScreen.this) > 0) {
            repeatCountdown = getRepeatCountdown(TextEntryScreen.this) - 1;
            // The countdown reaching zero commits the pending letter: lastKey is cleared so the
            // same key inserts a new character, and refreshText re-masks it in password mode.
            if (getRepeatCountdown(TextEntryScreen.this) == 0) {
                charIndex = 0;
                if (getKeyCycle(TextEntryScreen.this) == 1 && getLastKey(TextEntryScreen.this) != getRepeatDelay()) {
                    keyCycle = 0;
                }
                lastKey = -1984;
                refreshText(TextEntryScreen.this);
            }
        }
        if (getRepeatTimer(TextEntryScreen.this) > 0) {
            repeatTimer = getRepeatTimer(TextEntryScreen.this) - 1;
        }
        if (Painter.isPointerPressed()) {
            // the clear button covers the right end of the field
            if (!ArrayUtil.isPointerInside(Painter.getX(TextEntryScreen.this) + Platform.getWidth(TextEntryScreen.this) - 20, BitWriter.getY(TextEntryScreen.this), 40, AppContext.getHeight(TextEntryScreen.this))) {
                if (ArrayUtil.isPointerInside(Painter.getX(TextEntryScreen.this), BitWriter.getY(TextEntryScreen.this), Platform.getWidth(TextEntryScreen.this), AppContext.getHeight(TextEntryScreen.this))) {
                    ErrorLog.openEditor(TextEntryScreen.this);
                    return;
                }
                cleared = false;
                return;
            }
            // Clearing also resets the cursor and any pending letter; cleared stays true until a
            // later press outside the field.
            displayText = BitWriter.emptyString();
            cursorPos = 0;
            lastKey = -1984;
            refreshScroll(TextEntryScreen.this);
            refreshText(TextEntryScreen.this);
            cleared = true;
        }
    }

    /** Creates MIDP TextBox and shows it on Display */
    public final void show() {
        // The title comes from the hint, the text starts empty with constraint ANY, and the size
        // limit is the field's maxLength.
        TextBox nativeBox = new TextBox(ErrorLog.getHint(TextEntryScreen.this), BitWriter.emptyString(), getMaxLength(TextEntryScreen.this), 0);
        // MIDP command types 4 and 3 are OK and CANCEL.
        Command okCmd = new Command(BitWriter.okLabel(), 4, 0);
        addCommand3(nativeBox, okCmd);
        addCommand3(nativeBox, new Command(AppContext.cancelLabel(), 3, 0));
        // The listener is given this screen and the box and is attached only when
        // ArrayUtil.guard() is not positive.
        TextBoxListener listener = new TextBoxListener(this, nativeBox);
        if (ArrayUtil.guard() <= 0) {
            nativeBox.setCommandListener(listener);
        }
        try {
            int constraints;
            // 65536 is the MIDP PASSWORD flag, 2 is NUMERIC and 0 is ANY.
            if (getInputMode(TextEntryScreen.this) == 2) {
                constraints = 65536;
            } else if (getInputMode(TextEntryScreen.this) == 1) {
                constraints = 2;
            } else {
                constraints = 0;
            }
            setConstraints2(nativeBox, constraints);
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        String current = getDisplayText(TextEntryScreen.this);
        if (BitWriter.guard() >= 0) {
            // The current text is copied in after the constraints are set.
            nativeBox.setString(current);
        }
        int maxSize = getMaxLength(TextEntryScreen.this);
        if (Platform.guard() >= 0) {
            nativeBox.setMaxSize(maxSize);
        }
        GameMidlet midlet = AppContext.getMidlet();
        // The Display is fetched only when ArrayUtil.guard() is negative.
        Display display = ArrayUtil.guard() < 0 ? Display.getDisplay(midlet) : null;
        if (Platform.guard() >= 0) {
            display.setCurrent(nativeBox);
        }
    }

    /** Backspace: removes char at cursor-1, moves cursor back */
    public final void backspace() {
        // Removes the character before the cursor: "abc" with the cursor at 2 becomes "ac" with
        // the cursor at 1; at position 0 nothing changes.
        if (getCursorPos(TextEntryScreen.this) > 0 && Painter.length(getDisplayText(TextEntryScreen.this)) > 0) {
            TextEntryScreen.this.displayText = StateAccessors.bufferToString(Painter.append(new StringBuffer(ErrorLog.valueOf(StateAccessors.substring(getDisplayText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this) - 1))), StateAccessors.substring(getDisplayText(TextEntryScreen.this), getCursorPos(TextEntryScreen.this), Painter.length(getDisplayText(TextEntryScreen.this)))));
            TextEntryScreen.this.cursorPos = getCursorPos(TextEntryScreen.this) - 1;
            // Clearing lastKey means the next keypad press starts a new letter instead of cycling
            // the removed one.
            lastKey = -1984;
            refreshScroll(TextEntryScreen.this);
            refreshText(TextEntryScreen.this);
        }
    }

    /** Renders the field: panel, text or hint, cursor blink and clear button */
    public final void paint(CanvasHelper g) {
        if (AppContext.guard() > 0 && showBackground) {
            Platform.fillRect(g, 0, 0, BitWriter.screenWidth(), Painter.screenHeight());
        }

        // Focus picks the sprite rows: 81, 108 and 135 when focused, 0, 27 and 54 otherwise, for
        // left cap, middle and right cap.
        boolean hasBg = ArrayUtil.isFocused(TextEntryScreen.this);
        if (getInputMode(TextEntryScreen.this) == 2) {
            TextEntryScreen.this.editText = getShownText(TextEntryScreen.this);
        } else {
            TextEntryScreen.this.editText = getDisplayText(TextEntryScreen.this);
        }
        int px = Painter.getX(TextEntryScreen.this);
        int py = BitWriter.getY(TextEntryScreen.this) - 1;
        int pw = Platform.getWidth(TextEntryScreen.this);
        int ph = AppContext.getHeight(TextEntryScreen.this);
        int textX = px + 6 + getScrollPos(TextEntryScreen.this);
        int textY = py + 1 + (ph - Platform.fontHeight(AppContext.getFont())) / 2;

        String entryText = getEditText(TextEntryScreen.this);
        String hint = ErrorLog.getHint(TextEntryScreen.this);

        StateAccessors.setColor(g, 0);
        if (hasBg) {
            // With pw 160, three middle tiles go at px+29, 58 and 87, the fixed middle tile at
            // px+102 and the right cap at px+131, so overlapping tiles close the gap.
            drawSprite(g, getButtonSheet(), 0, 81, 29, 27, 0, px, py, 0);
            drawSprite(g, getButtonSheet(), 0, 135, 29, 27, 0, px + pw - 29, py, 0);
            drawSprite(g, getButtonSheet(), 0, 108, 29, 27, 0, px + pw - 58, py, 0);
            int sp = 0;
            while (sp < (pw - 58) / 29) {
                drawSprite(g, getButtonSheet(), 0, 108, 29, 27, 0, px + 29 + sp * 29, py, 0);
                sp++;
            }
        } else {
            drawSprite(g, getButtonSheet(), 0, 0, 29, 27, 0, px, py, 0);
            drawSprite(g, getButtonSheet(), 0, 54, 29, 27, 0, px + pw - 29, py, 0);
            drawSprite(g, getButtonSheet(), 0, 27, 29, 27, 0, px + pw - 58, py, 0);
            int sp = 0;
            while (sp < (pw - 58) / 29) {
                drawSprite(g, getButtonSheet(), 0, 27, 29, 27, 0, px + 29 + sp * 29, py, 0);
                sp++;
            }
        }

        // Fills the inner area after color 0 was set and before the text is drawn.
        Platform.fillRect(g, px + 3, py + 1, pw - 4, ph);
        // The hint appears only for null or empty text, 2 px lower, in the highlight font when
        // focused and the plain font otherwise.
        if (entryText != null && !AppContext.stringEquals(entryText, BitWriter.emptyString())) {
            Painter.drawString(AppContext.getFont(), g, entryText, textX, textY, 0);
        } else if (hint != null) {
            if (hasBg) {
                Painter.drawString(StateAccessors.guard() > 0 ? BitmapFont.highlightFont : null, g, hint, textX, textY + 2, 0);
            } else {
                Painter.drawString(StateAccessors.guard() > 0 ? BitmapFont.plainFont : null, g, hint, textX, textY + 2, 0);
            }
        }

        StateAccessors.setColor(g, 0);
        if (ArrayUtil.isFocused(TextEntryScreen.this) && Painter.guard() <= 0 && cursorOn) {
            // The cursor is hidden while a multi-tap letter is open; otherwise it shows while
            // repeatTimer runs or when visibleLimit is 0 to 4, 10 to 14 and so on.
            if (getRepeatCountdown(TextEntryScreen.this) == 0 && (getRepeatTimer(TextEntryScreen.this) > 0 || getVisibleLimit(TextEntryScreen.this) / 5 % 2 == 0)) {
                StateAccessors.setColor(g, 7999781);
                // The bar's x is the text start plus the prefix width; it is 1 px wide and
                // visibleChars tall, centred vertically.
                int cx = textX + Platform.stringWidth(AppContext.getFont(), StateAccessors.substring(getEditText(TextEntryScreen.this), 0, getCursorPos(TextEntryScreen.this))) + 1;
                int cy = BitWriter.getY(TextEntryScreen.this) + (ph - getVisibleChars()) / 2 + 1;
                BitWriter.fillRect(g, cx - 1, cy, 1, getVisibleChars());
            }
            ArrayUtil.restoreGraphics(g);
            // The clear image appears only for non-empty text on a pointer device while focused,
            // centred by anchor 3 (HCENTER | VCENTER).
            if (getDisplayText(TextEntryScreen.this) != null && Painter.length(getDisplayText(TextEntryScreen.this)) > 0 && BitWriter.hasPointer() && hasBg) {
                Image cursor = Painter.guard() > 0 ? null : cursorImage;
                int cx = px + Platform.getWidth(TextEntryScreen.this) - 13;
                int cy = BitWriter.getY(TextEntryScreen.this) + ph / 2 + 1;
                if (BitWriter.guard() >= 0) g.drawImage(cursor, cx, cy, 3);
            }
        }
    }

    /** Shifts scroll so cursor stays visible within field */
    private static void refreshScroll(TextEntryScreen screen) {
        // Scrolling is recomputed only when AppContext.guard() is positive.
        if (AppContext.guard() > 0) {
            screen.updateScroll();
        }
    }

    /** Rebuilds the masked text */
    private static void refreshText(TextEntryScreen screen) {
        // The mask is rebuilt only when ArrayUtil.guard() is negative.
        if (ArrayUtil.guard() >= 0) {
            return;
        }
        screen.rebuildShownText();
    }

    /**
     * Each accessor here returns the field when its guard check passes and 0 or null otherwise, so
     * callers get the neutral value when the check fails.
     */
    private static int getCharIndex(TextEntryScreen screen) {
        return AppContext.guard() > 0 ? screen.charIndex : 0;
    }

    private static int getKeyCycle(TextEntryScreen screen) {
        return AppContext.guard() > 0 ? screen.keyCycle : 0;
    }

    private static int getVisibleChars() {
        return AppContext.guard() >= 0 ? visibleChars : 0;
    }

    private static String getEditText(TextEntryScreen screen) {
        return Painter.guard() <= 0 ? screen.editText : null;
    }

    /**
     * Casts its argument to TextBox and applies the constraints only when Painter.guard() is not
     * positive.
     */
    private static void setConstraints2(Object textBox, int constraints) {
        if (Painter.guard() <= 0) {
            ((TextBox) textBox).setConstraints(constraints);
        }
    }

    /**
     * Uses only img, y, fx and fy: the source is always a 29 x 27 region at x 0, with transform 0
     * and anchor 0, so the x, w, h, type and anchor arguments have no effect.
     */
    private static void drawSprite(CanvasHelper g, Object img, int x, int y, int w, int h, int type, int fx, int fy, int anchor) {
        if (Platform.guard() >= 0) {
            g.drawRegion((Image) img, 0, y, 29, 27, 0, fx, fy, 0);
        }
    }

    private static int getInputMode(TextEntryScreen screen) {
        return ArrayUtil.guard() < 0 ? screen.inputMode : 0;
    }

    private static short[] getEncodedTable() {
        return StateAccessors.guard() >= 0 ? encodedTable : null;
    }

    /**
     * Casts both arguments and adds the command only when AppContext.guard() is positive.
     */
    private static void addCommand3(Object displayable, Object command) {
        if (AppContext.guard() > 0) {
            ((Displayable) displayable).addCommand((Command) command);
        }
    }

    private static int getLastKey(TextEntryScreen screen) {
        return Platform.guard() > 0 ? screen.lastKey : 0;
    }

    private static int getVisibleLimit(TextEntryScreen screen) {
        return ArrayUtil.guard() < 0 ? screen.visibleLimit : 0;
    }

    private static int getScrollPos(TextEntryScreen screen) {
        return BitWriter.guard() > 0 ? screen.scrollPos : 0;
    }

    private static String getShownText(TextEntryScreen screen) {
        return Platform.guard() >= 0 ? screen.shownText : null;
    }

    private static int getMaxLength(TextEntryScreen screen) {
        return ArrayUtil.guard() <= 0 ? screen.maxLength : 0;
    }

    private static int getRepeatCountdown(TextEntryScreen screen) {
        return ArrayUtil.guard() <= 0 ? screen.repeatCountdown : 0;
    }

    private static int getRepeatTimer(TextEntryScreen screen) {
        return BitWriter.guard() > 0 ? screen.repeatTimer : 0;
    }

    /**
     * Public so that other classes can read the entered text, which comes back as null when
     * Painter.guard() is not negative.
     */
    public static String getDisplayText(TextEntryScreen screen) {
        return Painter.guard() < 0 ? screen.displayText : null;
    }

    private static int getRepeatDelay() {
        return AppContext.guard() > 0 ? repeatDelay : 0;
    }

    private static int getCursorPos(TextEntryScreen screen) {
        return StateAccessors.guard() >= 0 ? screen.cursorPos : 0;
    }

    /**
     * Returns null unless ArrayUtil.guard() is negative, and the images loaded through it stay
     * null in that case.
     */
    private static Image loadImage(Object path) {
        return ArrayUtil.guard() >= 0 ? null : ImageLoader.load((String) path);
    }

    private static int getDefaultMode() {
        return ArrayUtil.guard() <= 0 ? defaultMode : 0;
    }

    private static int[] getKeyDelays() {
        // Returns null unless Platform.guard() is positive, in which case the
        // keyDelays[defaultMode] lookups would fail.
        return Platform.guard() > 0 ? keyDelays : null;
    }

    /** Sprite sheet for the field panel */
    private static Image getButtonSheet() {
        return ErrorLog.guard() <= 0 ? backgroundImage : null;
    }

    /** Event 1000 finishes the entry */
    @Override
    public final void onEvent(int eventId, Object payload) {
        // Other event ids are ignored.
        if (eventId != 1000) return;
        ErrorLog.finishEntry(TextEntryScreen.this);
    }

    static {
        // Runs Platform.prepare(61) before the tables are filled, and fills them only when
        // ErrorLog.guard() is not positive.
        Platform.prepare(61);
        if (ErrorLog.guard() <= 0) initStatics();
    }

    /**
     * Public, so it can also be called again later to refill every static table and image.
     */
    public static void initStatics() {
        TextEntryScreen.defaultMode = 2;
        TextEntryScreen.keyDelays = new int[]{18, 14, 11, 9, 6, 4, 2};
        // Reset to 0 here; each constructor then sets the font-based value.
        TextEntryScreen.visibleChars = 0;
        // Twelve entries, one per keypad key from '0' to '9' plus the remapped '*' and '#'.
        TextEntryScreen.keyLetters = new String[]{StateAccessors.decode(getEncodedTable(), 6, 2, 1911), StateAccessors.decode(getEncodedTable(), 8, 36, 3257), StateAccessors.decode(getEncodedTable(), 44, 22, 2065), StateAccessors.decode(getEncodedTable(), 66, 17, 886), Painter.decode(getEncodedTable(), 83, 10, 1810), ArrayUtil.decode(getEncodedTable(), 93, 4, 1685), AppContext.decode(getEncodedTable(), 97, 22, 358), BitWriter.decode(getEncodedTable(), 119, 5, 1048), Platform.decode(getEncodedTable(), 124, 16, 3093), StringUtil.decode(getEncodedTable(), 140, 11, 1391), ArrayUtil.decode(getEncodedTable(), 151, 1, 2335), StateAccessors.decode(getEncodedTable(), 152, 1, 1593)};
        TextEntryScreen.keyLettersAlt = new String[]{Painter.decode(getEncodedTable(), 153, 1, 2780), Painter.decode(getEncodedTable(), 154, 1, 1843), BitWriter.decode(getEncodedTable(), 155, 4, 976), BitWriter.decode(getEncodedTable(), 159, 4, 1559), AppContext.decode(getEncodedTable(), 163, 4, 494), ArrayUtil.decode(getEncodedTable(), 167, 4, 584), Platform.decode(getEncodedTable(), 171, 4, 759), StateAccessors.decode(getEncodedTable(), 175, 5, 2075), Painter.decode(getEncodedTable(), 180, 4, 1313), AppContext.decode(getEncodedTable(), 184, 5, 2002), BitWriter.decode(getEncodedTable(), 189, 1, 3225), AppContext.decode(getEncodedTable(), 190, 1, 1109)};
        Platform.decode(getEncodedTable(), 191, 3, 2054);
        StateAccessors.decode(getEncodedTable(), 194, 3, 2930);
        ArrayUtil.decode(getEncodedTable(), 197, 3, 2797);
        StringUtil.decode(getEncodedTable(), 200, 3, 2269);
        // The key code that steps keyCycle in keyPressed.
        TextEntryScreen.repeatDelay = 11;
        // Both images depend on loadImage and stay null when it returns null.
        TextEntryScreen.cursorImage = loadImage(AppContext.decode(getEncodedTable(), 203, 28, 1255));
        TextEntryScreen.backgroundImage = loadImage(Painter.decode(getEncodedTable(), 231, 28, 719));
    }

}

/*
 * Static helpers for a MIDlet game: they load lcdui Images from a cache, from raw bytes or from
 * JAR resources, measure and draw them, shorten numbers with a magnitude suffix, count seconds
 * down, and move between screens. Text pieces the class needs come from decrypt helpers, each
 * given tableOf() with an offset, a length and a key. Most methods first compare a guard() value
 * from another class and return null or 0, or do nothing, when it is out of range. Class
 * initialization loads one default image, which defaultImage, drawTiles and widthOrZero read
 * afterwards.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import main.GameController;
import main.GameMidlet;
import main.UiHelper;

public final class ImageUtil {
    /**
     * Set to 1 by the static initializer after the default image load has been attempted.
     */
    public static int state;
    public static byte primaryFlag;
    public static byte secondaryFlag;
    public static String message;
    /**
     * Set once during class initialization. It stays null if the lookup fails or is skipped,
     * because loadImageSafe turns exceptions into null.
     */
    private static Image cachedImage;

    // Encoded string table, read through tableOf()
    private static final short[] shortTable = {1746, 1680, 1692, 1684, 1683, 1716, 1680, 1692, 1690, 1688, 1746, 1695,
            1681, 1692, 1694, 1686, 1747, 1677, 1683, 1690, 1322, 421, 2076, 2573, 922, 1111, 1055, 1687, 1728, 1647,
            2980, 2991, 519, 514, 519, 529, 536, 529, 535, 512, 2222, 2219, 2222, 2232, 2225, 2232, 2238, 2217, 2186,
            2222, 2210, 2212, 2214, 2192, 2220, 2230, 2225, 2208, 2214, 1633, 1605, 1609, 1615, 1613, 1659, 1607, 1629,
            1626, 1611, 1613, 1903, 1848};

    static {
        // Decrypts the first 20 table entries into a resource name. The image is fetched through
        // loadFromPath and loadImageSafe, so a failed lookup leaves cachedImage null without
        // aborting class initialization.
        cachedImage = loadFromPath(Resources.decrypt(tableOf(), 0, 20, 1789));
        state = 1;
    }

    public static long elapsed() {
        return Clock.now();
    }

    public static int heightOf(Object image) {
        // Yields 0 instead of the height when the guard is positive, so callers that divide by
        // this value must allow for zero.
        return Resources.guard() <= 0 ? ((Image) image).getHeight() : 0;
    }

    public static Image defaultImage() {
        return Resources.guard() <= 0 ? cachedImage : null;
    }

    public static Image toImage(Object path) {
        return TextDecoder.guard() <= 0 ? ImageCache.get((String) path) : null;
    }

    /**
     * The cache is queried with the bare id, not with the prefixed path. The path is used only to
     * derive a file name when the cache has nothing.
     */
    public static Image loadImage(String id) {
        String path = Sys.asString(UiHelper.append(
                Platform.append(new StringBuffer(TextDecoder.decrypt(tableOf(), 27, 2, 1720)), Platform.separator()),
                id));
        Image image = toImage(id);
        Image result = image;
        if (image == null) {
            // Fall back to the raw bytes of the last path segment
            String[] parts = Resources.split(Resources.split(path, TextDecoder.decrypt(tableOf(), 29, 1, 1601), 0)[0],
                    UiHelper.decrypt(tableOf(), 30, 1, 2955), 0);
            // Reads the file from a second prefix directory. A null result leaves the method
            // returning null.
            byte[] data = Sys.readBytes(Sys.asString(UiHelper.append(
                    Platform.append(new StringBuffer(Clock.decrypt(tableOf(), 31, 1, 3031)), Platform.separator()),
                    parts[parts.length - 1])));
            result = image;
            if (data != null) {
                // Decodes the whole byte array as an image.
                result = createImage(data, 0, data.length);
            }
        }
        return result;
    }

    public static short[] tableOf() {
        // Returns null when the guard is not negative, and that null is what every decrypt call in
        // this class then receives.
        return TextDecoder.guard() < 0 ? shortTable : null;
    }

    public static void drawImage(Object canvas, Object image, int x, int y, int anchor) {
        // Drawing happens only for a negative guard. Otherwise the call is silently skipped.
        if (Resources.guard() < 0) {
            ((Canvas2) canvas).drawTiles((Image) image, x, y, anchor);
        }
    }

    // Shortens large numbers to a few digits with a magnitude suffix
    public static String formatDuration(long millis) {
        // Values below 1000 come back unchanged, so 999 returns its plain text. Larger values are
        // cut to their leading digits plus a suffix for the thousand, million or billion range.
        // Any exception jumps to the end with the text built so far.
        boolean isNegative = false;
        String text = Clock.toText(millis);
        String result = text;
        long absMillis = millis;

        done: {
            // Formatting runs on the magnitude, and the sign is re-added as a prefix once the text
            // is built.
            if (millis < 0L) {
                absMillis = -millis;
                try {
                    result = Clock.toText(absMillis);
                    isNegative = true;
                } catch (Exception e) {
                    result = text;
                    isNegative = true;
                    break done;
                }
            }

            String suffix;
            int len;
            if (absMillis >= 1000000000L) {
                suffix = Sys.decrypt(tableOf(), 20, 1, 1352);
                try {
                    // len is the number of digits before the shortened point. For 1234567 the
                    // millions branch gives 1234567 / 1000000 = 1, so len is 1.
                    len = Common.length(Clock.toText(absMillis / 1000000000L));
                } catch (Exception e) {
                    break done;
                }
            } else if (absMillis >= 1000000L) {
                suffix = TextDecoder.decrypt(tableOf(), 22, 1, 2161);
                try {
                    len = Common.length(Clock.toText(absMillis / 1000000L));
                } catch (Exception e) {
                    break done;
                }
            } else {
                // Under 1000 no suffix applies. A negative value gets its own prefix here and
                // returns immediately, bypassing the shared sign handling below.
                if (absMillis < 1000L) {
                    if (isNegative) {
                        try {
                            return Common.concat(UiHelper.decrypt(tableOf(), 24, 1, 951), Sys.valueOf(result));
                        } catch (Exception e) {
                            break done;
                        }
                    }
                    return result;
                }
                suffix = Resources.decrypt(tableOf(), 23, 1, 2662);
                try {
                    len = Common.length(Clock.toText(absMillis / 1000L));
                } catch (Exception e) {
                    break done;
                }
            }

            int decimals;
            try {
                // Parses the digits right after the leading len characters. When they are zero the
                // decimal part is dropped: 2000000 gives len 1 and the result is the digit 2 plus
                // the suffix.
                decimals = Sys.parseInt(Common.substring(result, len, 2));
                if (decimals == 0) {
                    result = Sys.asString(UiHelper.append(
                            new StringBuffer(Sys.valueOf(Common.substring(result, 0, len))), suffix));
                    break done;
                }
            } catch (Exception e) {
                break done;
            }

            // A trailing zero in the two decimal digits means only one digit is kept after the
            // separator. Otherwise both digits are kept.
            if (decimals % 10 == 0) {
                try {
                    result = Sys.asString(UiHelper.append(UiHelper.append(UiHelper.append(
                            new StringBuffer(Sys.valueOf(Common.substring(result, 0, len))),
                            Resources.decrypt(tableOf(), 25, 1, 1147)),
                            Common.substring(result, len, 1)), suffix));
                } catch (Exception e) {
                    // keep the text built so far
                }
            } else {
                try {
                    result = Sys.asString(UiHelper.append(UiHelper.append(UiHelper.append(
                            new StringBuffer(Sys.valueOf(Common.substring(result, 0, len))),
                            Sys.decrypt(tableOf(), 26, 1, 1075)),
                            Common.substring(result, len, 2)), suffix));
                } catch (Exception e) {
                    // keep the text built so far
                }
            }
        }

        String formatted = result;
        // Reached on every path that leaves the labeled block, including the exception exits.
        if (isNegative) {
            formatted = Common.concat(UiHelper.decrypt(tableOf(), 21, 1, 392), Sys.valueOf(result));
        }
        return formatted;
    }

    // Whole seconds left until start + seconds
    public static String secondsLeft(long start, int seconds) {
        // seconds * 1000 is computed in int arithmetic before widening, so seconds must stay small
        // enough not to overflow. Example: start 10000, seconds 30, now 25500 gives (40000 -
        // 25500) / 1000 = 14, because the division truncates.
        long remaining = (seconds * 1000 + start - Clock.now()) / 1000L;
        String text;
        // Zero or negative remaining time yields the platform's expired text instead of a number.
        if (remaining <= 0L) {
            text = Platform.expiredText();
        } else {
            text = Sys.asString(new StringBuffer(Clock.toText(remaining)));
        }
        return text;
    }

    public static void processInput(Canvas2 canvas) {
        // Walks the five button slots. A slot is drawn only if its id is not -1 and its y position
        // and anchor pass the visibility check.
        for (int i = 0; i < 5; i++) {
            if (Sys.buttonIds()[i] != -1 && Resources.isVisible(Common.buttonY()[i], UiHelper.buttonAnchors()[i])) {
                // The slot type picks the artwork. Types 0, 1, 2 and 5 draw a single icon. The
                // other handled types draw a base image with a second image layered on it using
                // the argument 2. Types outside 0 to 10 draw nothing.
                if (Resources.buttonTypes()[i] == 0) {
                    UiHelper.drawIcon(Common.buttonImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i]);
                } else if (Resources.buttonTypes()[i] == 1) {
                    UiHelper.drawIcon(Common.frameImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i]);
                } else if (Resources.buttonTypes()[i] == 2) {
                    UiHelper.drawIcon(Resources.highlightImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i]);
                } else if (Resources.buttonTypes()[i] == 3) {
                    UiHelper.drawLayered(Common.frameImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Resources.highlightImage());
                } else if (Resources.buttonTypes()[i] == 8) {
                    UiHelper.drawLayered(Resources.badgeImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Resources.lockImage());
                } else if (Resources.buttonTypes()[i] == 4) {
                    UiHelper.drawLayered(Resources.tileImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Common.fillImage());
                } else if (Resources.buttonTypes()[i] == 5) {
                    UiHelper.drawIcon(Clock.icon(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i]);
                } else if (Resources.buttonTypes()[i] == 6) {
                    UiHelper.drawLayered(Common.frameImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Common.buttonImage());
                } else if (Resources.buttonTypes()[i] == 7) {
                    UiHelper.drawLayered(Platform.markImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Resources.lockImage());
                } else if (Resources.buttonTypes()[i] == 9) {
                    UiHelper.drawLayered(Resources.starImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Resources.lockImage());
                } else if (Resources.buttonTypes()[i] == 10) {
                    UiHelper.drawLayered(UiHelper.glowImage(), canvas, Sys.buttonX()[i], Common.buttonY()[i],
                            UiHelper.buttonAnchors()[i], 2, Resources.lockImage());
                }
            }
        }
    }

    public static void drawTiles(Canvas2 canvas, int xOffset, int yOffset, int height) {
        // Divides the height argument by the default image's width to count tiles. A zero width
        // throws ArithmeticException.
        int tileCount = height / widthOrZero(defaultImage());
        // Draws one more tile than the quotient so the span is covered past the remainder. Height
        // 100 with width 30 gives 3, so four tiles land at xOffset plus 0, 30, 60 and 90.
        for (int i = 0; i < tileCount + 1; i++) {
            drawImage(canvas, defaultImage(), widthOrZero(defaultImage()) * i + xOffset, yOffset, 0);
        }
    }

    public static void updateState(boolean isActive) {
        // In the ready branch, each call marks at most one of flags 0 and 2, recording its slot,
        // the level state and a message before pumping. Only after both are set does the choice
        // between the lock screen (8885) and the game screen (9000) depend on whether a named file
        // can be read.
        if (Clock.isReady(Clock.status(), UiHelper.readyState())) {
            if (Sys.flagsOf() != null) {
                if (!Sys.flagsOf()[0]) {
                    Sys.flagsOf()[0] = true;
                    GameState.slot = 0;
                    GameMidlet.state = UiHelper.levels()[UiHelper.index()];
                    Sys.showMessage(UiHelper.decrypt(tableOf(), 32, 8, 628), UiHelper.index());
                    Sys.pump();
                } else if (!Sys.flagsOf()[2]) {
                    Sys.flagsOf()[2] = true;
                    GameState.slot = 2;
                    GameMidlet.state = UiHelper.levels()[UiHelper.index()];
                    Sys.showMessage(Resources.decrypt(tableOf(), 40, 8, 2269), UiHelper.index());
                    Sys.pump();
                } else if (Sys.readBytes(UiHelper.decrypt(tableOf(), 48, 11, 2243)) == null) {
                    Resources.showScreen(Platform.lockScreen(), 8885);
                } else {
                    Resources.showScreen(Resources.gameScreen(), 9000);
                }
            } else if (Sys.readBytes(Sys.decrypt(tableOf(), 59, 11, 1576)) == null) {
                Resources.showScreen(Platform.lockScreen(), 8885);
            } else {
                Resources.showScreen(Resources.gameScreen(), 9000);
            }
        } else {
            // In the not-ready branch, the soft key and command are removed and the busy flag is
            // cleared before the lock check, whichever screen follows.
            Platform.remove(Platform.softKey());
            Platform.remove(Common.command());
            GameState.busy = false;
            if (Sys.isLocked()) {
                Resources.showScreen(Platform.lockScreen(), 8885);
            } else {
                GameView.initialized = false;
                // A pending entry means the existing target is redisplayed. Otherwise a fresh
                // GameView becomes the controller instance.
                if (Clock.pending() != null) {
                    Platform.display(Clock.target());
                } else {
                    GameController.instance = new GameView();
                }
                // The column comes from the per-index table, so UiHelper.index() must be a valid
                // index into it.
                GameView.column = Resources.columns()[UiHelper.index()];
                if (Clock.status() != Common.defaultStatus()) {
                    Resources.showScreen(Sys.asString(UiHelper.append(new StringBuffer(Sys.valueOf(Clock.value())),
                            Platform.suffix())), 888395);
                } else {
                    Sys.pause();
                }
                Overlay.visible = false;
                // Only an active caller rewinds the frame index.
                if (isActive) {
                    GameState.frameIndex = 0;
                }
            }
        }
    }

    public static boolean platformRequest(Object midlet, Object url) throws ConnectionNotFoundException {
        // MIDP's platformRequest returns true when the MIDlet must exit before the request can be
        // served. This wrapper returns false when the guard is negative.
        return Sys.guard() >= 0 ? ((MIDlet) midlet).platformRequest((String) url) : false;
    }

    public static void openLink() {
        try {
            // The boolean result is ignored, and a failed connection is passed to Common.fail.
            platformRequest(UiHelper.midlet(), Sys.url());
        } catch (ConnectionNotFoundException e) {
            Common.fail(e);
        }
    }

    public static void pumpEvents() {
        // Polls Sys.running once a second. An interrupt is reported and the loop keeps going.
        while (Sys.running()) {
            try {
                Sys.sleep(1000L);
            } catch (InterruptedException e) {
                Common.fail(e);
            }
        }
    }

    public static void resetState(boolean isUp) {
        Platform.remove(Platform.softKey());
        Platform.remove(Common.command());
        // Unlike updateState, both branches end with the target displayed. The locked branch
        // displays it before showing the lock screen.
        if (Sys.isLocked()) {
            Platform.display(Clock.target());
            Resources.showScreen(Platform.lockScreen(), 8885);
        } else {
            if (Clock.status() != Common.defaultStatus()) {
                Common.open(Resources.menuScreen());
            } else {
                Sys.pause();
            }
            Overlay.visible = false;
            if (isUp) {
                GameState.frameIndex = 0;
            }
            Platform.display(Clock.target());
        }
    }

    public static Image loadResource(Object source) throws IOException {
        // Here the guard must be positive, which is the opposite sign from most helpers in this
        // class. Image.createImage(String) throws IOException when the named JAR resource is
        // missing.
        if (Clock.guard() > 0) {
            return Image.createImage((String) source);
        }
        return null;
    }

    public static int widthOf(Object image) {
        return Resources.guard() <= 0 ? ((Image) image).getWidth() : 0;
    }

    public static int widthOrZero(Object image) {
        // Reads the width through Canvas2 under TextDecoder's guard, while widthOf reads
        // Image.getWidth under Resources' guard.
        return TextDecoder.guard() <= 0 ? Canvas2.imageWidth((Image) image) : 0;
    }

    public static Image loadFromPath(Object path) {
        return Common.guard() < 0 ? loadImageSafe((String) path) : null;
    }

    public static Image loadImageSafe(String resourceName) {
        // Any exception from the cache lookup becomes null, so a null return does not tell a
        // missing image apart from a failed lookup.
        try {
            return toImage(resourceName);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image loadImageFromBundle(String bundle) {
        String resourcePath = Sys.asString(UiHelper.append(
                Platform.append(new StringBuffer(Platform.decrypt(tableOf(), 70, 2, 1856)), Platform.separator()),
                bundle));
        Image image = null;
        try {
            // Exceptions, including a missing resource, are swallowed and null is returned.
            image = loadResource(resourcePath);
        } catch (Exception e) {
        }
        return image;
    }

    public static Attachment findAttachment(String resourceName) {
        Attachment attachment = null;
        SpriteDef sprite = UiHelper.loadSprite(resourceName, Sys.empty());

        if (Common.imageOf(sprite) != null) {
            // The frame count is the image height divided by the sprite's unit. For example,
            // height 96 and unit 32 give 3 frames. A unit of 0 would throw ArithmeticException.
            int frames = heightOf(Common.imageOf(sprite)) / Sys.unit(sprite);
            int frameCount = frames;
            // A sprite shorter than one unit, such as height 20 with unit 32, still counts as one
            // frame.
            if (frames <= 0) {
                frameCount = 1;
            }

            attachment = new Attachment(Common.imageOf(sprite), widthOf(Common.imageOf(sprite)), frameCount);
        }

        return attachment;
    }

    public static Image createImage(Object data, int offset, int length) {
        // Image.createImage(byte[], int, int) throws IllegalArgumentException when the bytes
        // cannot be decoded. Null is returned without decoding when the guard is not negative.
        return Platform.guard() < 0 ? Image.createImage((byte[]) data, offset, length) : null;
    }
}

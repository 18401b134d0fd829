/*
 * Static helpers for a MIDlet game. They load images from resource paths or byte data, draw a
 * repeated image strip and up to five text cells, route the player back to the menu or through a
 * login selection, open a link, and shorten counts with a scale suffix. Short strings such as path
 * prefixes, separators, setting keys and suffixes come from slices of the encoded code table, each
 * decoded with its own offset, length and key. Many calls are gated by guardValue() checks on
 * other classes, so a branch runs only when its check holds. The static initializer fills the
 * cached image that drawTiled later repeats.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.GameMidlet;
import main.GameScreen;
import main.StateAccessors;

/**
 * Holds only static members; besides its own public fields it writes state owned by other classes,
 * such as Launcher.busy, MainMenuScreen.selection and MainMenuScreen.loginStage.
 */
public final class GameUtil {

    // Encoded string table read by the decode helpers.
    private static final short[] codeTable = {
            2944, 3010, 3022, 3014, 3009, 3046, 3010, 3022, 3016, 3018, 2944, 3021, 3011, 3022, 3020, 3012,
            2945, 3039, 3009, 3016, 449, 485, 2430, 2272, 678, 2907, 1503, 1775, 1720, 1628, 520, 2442,
            673, 676, 673, 695, 702, 695, 689, 678, 2898, 2903, 2898, 2884, 2893, 2884, 2882, 2901,
            3150, 3178, 3174, 3168, 3170, 3156, 3176, 3186, 3189, 3172, 3170, 2416, 2388, 2392, 2398, 2396,
            2410, 2390, 2380, 2379, 2394, 2396, 2240, 2199
    };

    /**
     * Filled once by the static initializer and read only through getCachedImage; it stays null if
     * the load fails or is skipped.
     */
    private static Image cachedImage;
    public static String resourcePath;
    /**
     * Set to 1 by the static initializer whenever the guarded block runs, whether or not the image
     * loaded.
     */
    public static int loadState;
    public static byte mode;
    public static byte screenIndex;

    static {
        // Runs before any table decode or image load in this class.
        Platform.init(94);
        if (ErrorLog.guardValue() < 0) {
            // The first 20 table entries decode into the resource name of the strip image.
            String name = Platform.decode(getCodeTable(), 0, 20, 2991);
            // loadImageSafe turns any load failure into null, so class initialization does not
            // fail because of a missing image.
            cachedImage = ListUtil.guardValue() <= 0 ? loadImageSafe(name) : null;
            loadState = 1;
        }
    }

    private static Image getCachedImage() {
        return ErrorLog.guardValue() <= 0 ? cachedImage : null;
    }

    private static int getImageWidth(Object image) {
        return StateAccessors.guardValue() > 0 ? ((Image) image).getWidth() : 0;
    }

    private static int getImageHeight(Object image) {
        // The size used as the tile step by drawTiled comes from CanvasHelper.measure, not from
        // Image.getHeight, and is 0 when the BitWriter guard is not positive.
        return BitWriter.guardValue() > 0 ? CanvasHelper.measure((Image) image) : 0;
    }

    private static Image decodeImage(Object data) {
        return AppContext.guardValue() > 0 ? ImageLoader.load((String) data) : null;
    }

    /**
     * Every decode call in this class gets its table through here, so each of those decodes
     * depends on this guard.
     */
    private static short[] getCodeTable() {
        return ErrorLog.guardValue() < 0 ? codeTable : null;
    }

    /**
     * Any exception from decodeImage is swallowed and reported as null, so callers need only a
     * null check.
     */
    public static Image loadImageSafe(String name) {
        Image img = null;
        try {
            img = decodeImage(name);
        } catch (Exception e) {
            img = null;
        }
        return img;
    }

    /**
     * Blocks the calling thread, polling once per second; an interrupt is logged and polling
     * continues, so it returns only once StateAccessors.isBusy() reports false.
     */
    public static void waitWhileBusy() {
        while (StateAccessors.isBusy()) {
            try {
                Platform.sleep(1000L);
            } catch (InterruptedException ie) {
                ErrorLog.log(ie);
            }
        }
    }

    public static void drawTiled(CanvasHelper g, int sx, int sy, int count) {
        // The tile count is the whole number of steps that fit in count; the loop below draws one
        // more to cover any remainder. Example: count 100 with a step of 30 gives 3, so four
        // copies are drawn at sx, sx+30, sx+60 and sx+90, covering 120 pixels.
        int tiles = count / getImageHeight(getCachedImage());
        for (int i = 0; i < tiles + 1; i++) {
            Image tileImg = getCachedImage();
            int dx = getImageHeight(getCachedImage()) * i + sx;
            // The loop still runs when this guard fails, but nothing is drawn.
            if (GameAccessor.guardValue() < 0) {
                g.drawImage(tileImg, dx, sy, 0);
            }
        }
    }

    /**
     * Walks five fixed slots, so every cell array read here must hold at least five entries. A
     * slot is skipped when its id is -1 or its position is not visible. The cell type selects the
     * fonts: types 0, 1, 2 and 5 draw with one font through ErrorLog.drawText, while types 3, 4,
     * 6, 7, 8, 9 and 10 pass a second font to StateAccessors.drawText. Any other type draws
     * nothing.
     */
    public static void drawCells(CanvasHelper g) {
        for (int i = 0; i < 5; i++) {
            if (GameAccessor.cellIds()[i] != -1 && AppContext.isVisible(ListUtil.cellX()[i], GameAccessor.cellY()[i])) {
                if (Platform.cellTypes()[i] == 0) {
                    ErrorLog.drawText(GameAccessor.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i]
                    );
                } else if (Platform.cellTypes()[i] == 1) {
                    ErrorLog.drawText(ListUtil.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i]
                    );
                } else if (Platform.cellTypes()[i] == 2) {
                    ErrorLog.drawText(ErrorLog.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i]
                    );
                } else if (Platform.cellTypes()[i] == 3) {
                    StateAccessors.drawText(
                            ListUtil.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            ErrorLog.font());
                } else if (Platform.cellTypes()[i] == 8) {
                    StateAccessors.drawText(
                            ListUtil.altFont(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            AppContext.altFont());
                } else if (Platform.cellTypes()[i] == 4) {
                    StateAccessors.drawText(
                            AppContext.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            Platform.font()
                    );
                } else if (Platform.cellTypes()[i] == 5) {
                    // Type 5 uses the default bitmap font only when the ErrorLog guard is
                    // negative; otherwise null is passed as the font.
                    BitmapFont font = ErrorLog.guardValue() < 0 ? BitmapFont.defaultFont : null;
                    ErrorLog.drawText(font, g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i]);
                } else if (Platform.cellTypes()[i] == 6) {
                    StateAccessors.drawText(ListUtil.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            GameAccessor.font()
                    );
                } else if (Platform.cellTypes()[i] == 7) {
                    StateAccessors.drawText(
                            Platform.altFont(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            AppContext.altFont());
                } else if (Platform.cellTypes()[i] == 9) {
                    StateAccessors.drawText(ErrorLog.altFont(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            AppContext.altFont());
                } else if (Platform.cellTypes()[i] == 10) {
                    StateAccessors.drawText(BitWriter.font(),
                            g,
                            StateAccessors.cellTexts()[i],
                            ListUtil.cellX()[i],
                            GameAccessor.cellY()[i],
                            AppContext.altFont());
                }
            }
        }
    }

    /**
     * Both item lists are cleared first, even when the blocked path returns early. That early
     * return leaves Launcher.busy and the menu selection untouched. Otherwise the method either
     * restores from the resume target or resumes the game, then clears the busy flag and shows the
     * menu.
     */
    public static void returnToMenu(boolean resume) {
        ListUtil.clear(Platform.items());
        ListUtil.clear(GameAccessor.items());
        if (StateAccessors.isBlocked()) {
            GameAccessor.show(StateAccessors.menuScreen());
            // The menu screen is shown before the dialog, so the dialog opens over the menu.
            Platform.showDialog(ListUtil.dialogText(), 8885);
            return;
        }
        if (Platform.currentState()
                != AppContext.menuState()) {
            // When the AppContext guard is not positive, restore receives null in place of the
            // resume target.
            String resumePath = AppContext.guardValue() > 0
                    ? ConfigStrings.resumeTarget
                    : null;
            AppContext.restore(resumePath);
        } else {
            Platform.resumeGame();
        }
        Launcher.busy = false;
        if (resume) {
            // Only a resume call resets the menu cursor to the first entry.
            MainMenuScreen.selection = 0;
        }
        GameAccessor.show(StateAccessors.menuScreen());
    }

    /**
     * In the login state, the flags array drives a staged selection. With null flags, the method
     * tries to load the data named by table slice 59 and shows the prompt if it exists or the 8885
     * dialog if not. With flags[0] unset, it sets that flag, stage 0, and stores the chosen index
     * under the slice-32 key. With flags[0] set but flags[2] unset, it sets flags[2], stage 2, and
     * stores the index under the slice-40 key. With both set, it checks the data named by slice 48
     * instead. Outside the login state, it starts the selected entry.
     */
    public static void handleLogin(boolean resume) {
        if (GameAccessor.matches(Platform.currentState(), BitWriter.loginState())) {
            if (StateAccessors.flags()
                    == null) {
                if (BitWriter.loadBytes(
                        ListUtil.decode(
                                getCodeTable(),
                                59,
                                11,
                                2361
                        )
                ) != null) {
                    Platform.showDialog(
                            BitWriter.promptText(),
                            9000
                    );
                } else {
                    Platform.showDialog(
                            ListUtil.dialogText(),
                            8885
                    );
                }
            } else if (StateAccessors.flags()[0]) {
                if (!StateAccessors.flags()[2]) {
                    StateAccessors.flags()[2] = true;
                    MainMenuScreen.loginStage = 2;
                    // Platform.selectedIndex() must be a valid index into both the options array
                    // and, on the other path, the entries array.
                    GameMidlet.selectedOption = ErrorLog.options()[Platform.selectedIndex()];
                    StateAccessors.saveValue(
                            ListUtil.decode(getCodeTable(),
                                    40,
                                    8, 2849),
                            Platform.selectedIndex()
                    );
                    // commit runs after saveValue so the stored index is persisted before the
                    // method returns.
                    StateAccessors.commit();
                } else {
                    if (BitWriter.loadBytes(
                            ListUtil.decode(
                                    getCodeTable(),
                                    48,
                                    11,
                                    3079
                            )
                    ) != null) {
                        Platform.showDialog(
                                BitWriter.promptText(),
                                9000
                        );
                    } else {
                        Platform.showDialog(
                                ListUtil.dialogText(),
                                8885
                        );
                    }
                }
            } else {
                StateAccessors.flags()[0] = true;
                MainMenuScreen.loginStage = 0;
                GameMidlet.selectedOption = ErrorLog.options()[Platform.selectedIndex()];
                StateAccessors.saveValue(
                        StateAccessors.decode(getCodeTable(),
                                32,
                                8, 722),
                        Platform.selectedIndex()
                );
                StateAccessors.commit();
            }
        } else {
            // The same clearing and blocked check as returnToMenu, but the menu is also hidden
            // before the check.
            ListUtil.clear(Platform.items());
            ListUtil.clear(GameAccessor.items());
            MainMenuScreen.visible = false;
            if (StateAccessors.isBlocked()) {
                Platform.showDialog(ListUtil.dialogText(), 8885);
                return;
            }
            GameScreen2.running = false;
            // An existing screen is switched to the menu; only when none is active is a fresh
            // GameScreen2 created as the current screen.
            if (GameAccessor.activeScreen() != null) {
                GameAccessor.show(StateAccessors.menuScreen());
            } else {
                GameScreen.current = new GameScreen2();
            }
            // The entry is chosen after the screen change, so the new screen starts from the
            // selected entry.
            GameScreen2.currentEntry = ListUtil.entries()[Platform.selectedIndex()];
            if (Platform.currentState()
                    != AppContext.menuState()) {
                // The status text plus a suffix goes into a dialog with code 888395 when the
                // current state is not the menu state.
                Platform.showDialog(
                        StateAccessors.asString(
                                GameAccessor.append(
                                        new StringBuffer(
                                                ErrorLog.valueOf(
                                                        AppContext.statusText()
                                                )
                                        ),
                                        ListUtil.suffix()
                                )
                        ),
                        888395
                );
            } else {
                Platform.resumeGame();
            }
            Launcher.busy = false;
            if (resume) {
                MainMenuScreen.selection = 0;
            }
        }
    }

    /**
     * The prefixed URL is built first but used only on the fallback path, since the plain name is
     * tried first through decodeImage.
     */
    public static Image loadImage(String name) {
        String url =
                StateAccessors.asString(
                        GameAccessor.append(
                                AppContext.append(
                                        new StringBuffer(BitWriter.decode(getCodeTable(), 27, 2, 1728)),
                                        AppContext.basePath()
                                ),
                                name
                        ));

        Image img = decodeImage(name);
        if (img == null) {
            // The fallback keeps the URL text before the first slice-29 separator, splits that by
            // the slice-30 separator and keeps only the last segment. For segments a, b and c,
            // only c is joined to the slice-31 prefix and base path.
            String[] parts =
                    GameAccessor.split(
                            GameAccessor.split(url, BitWriter.decode(getCodeTable(), 29, 1, 1650), 0)[0],
                            BitWriter.decode(getCodeTable(), 30, 1, 551),
                            0
                    );

            url =
                    StateAccessors.asString(
                            GameAccessor.append(
                                    AppContext.append(new StringBuffer(StateAccessors.decode(getCodeTable(), 31, 1, 2546)),
                                            AppContext.basePath()),
                                    parts[parts.length - 1]
                            ));

            // A null byte result leaves the image null. Exceptions from Image.createImage are not
            // caught here and reach the caller.
            byte[] bytes = BitWriter.loadBytes(url);
            if (bytes != null) {
                img = Platform.guardValue() >= 0
                        ? Image.createImage(bytes, 0, bytes.length)
                        : null;
            }
        }

        return img;
    }

    /**
     * Returns null when the cache yields no image. Otherwise each sprite row is the atlas height
     * divided by the frame count. Example: a 96-pixel atlas with 4 frames gives rows of 24.
     */
    public static SpriteSheet createTileSheet(String name) {
        SpriteSheet result = null;

        SettingsStore store = StateAccessors.settings();

        ImageCell cell = GameAccessor.guardValue() < 0 ? ImageCache.load(name, store) : null;
        if (Platform.imageOf(cell) != null) {
            Image atlas = Platform.imageOf(cell);
            // When the ListUtil guard is positive, rows starts at 0 and the clamp below turns it
            // into 1.
            int rows = ListUtil.guardValue() > 0 ? 0 : atlas.getHeight();
            int frameCount = StateAccessors.frameCount(cell);
            rows /= frameCount;
            // An atlas shorter than its frame count divides to 0, so rows is raised to 1 to keep
            // the sheet non-empty.
            if (rows <= 0) {
                rows = 1;
            }

            result =
                    new SpriteSheet(
                            Platform.imageOf(cell),
                            getImageWidth(Platform.imageOf(cell)),
                            rows);
        }

        return result;
    }

    /**
     * The link goes to the device through MIDP platformRequest. Only ConnectionNotFoundException
     * is caught and logged; other exceptions propagate.
     */
    public static void openLink() {
        try {
            GameMidlet midlet = AppContext.midlet();
            String url = ListUtil.linkUrl();
            if (ErrorLog.guardValue() <= 0) {
                midlet.platformRequest(url);
            }
        } catch (ConnectionNotFoundException ex) {
            ErrorLog.log(ex);
        }
    }

    /**
     * Loads the image directly from the slice-70 prefix, base path and given path. Any exception
     * is swallowed and null is returned, as it is when the GameAccessor guard fails.
     */
    public static Image createImageFromPath(String path) {
        Image img =
                null;

        String url =
                StateAccessors.asString(
                        GameAccessor.append(
                                AppContext.append(
                                        new StringBuffer(XorStringDecoder.decode(getCodeTable(), 70, 2, 2287)),
                                        AppContext.basePath()
                                ),
                                path
                        )
                );
        try {
            if (GameAccessor.guardValue() < 0) {
                img = Image.createImage(url);
            }
        } catch (Exception ignored) {
        }

        return img;
    }

    // Shortens a count to its leading digits plus a scale suffix, keeping up to two fraction digits.
    public static String formatCount(long n) {
        // The method works on the absolute value and adds the sign prefix only at the end.
        long value = n;
        boolean neg = false;
        String number = AppContext.longToString(value);
        try {
            if (value < 0L) {
                value = -value;
                neg = true;
                // The digit string is rebuilt without its sign so the slices below count from the
                // first digit.
                number = AppContext.longToString(value);
            }
            String suffix = "";
            int intLength;
            // Each threshold picks a suffix and records how many digits form the whole part.
            // Example: 1234567 divided by one million is 1, so intLength is 1.
            if (value >= 1_000_000_000L) {
                suffix = Platform.decode(getCodeTable(), 20, 1, 419);
                intLength = GameAccessor.length(AppContext.longToString(value / 1_000_000_000L));
            } else if (value >= 1_000_000L) {
                suffix = ListUtil.decode(getCodeTable(), 22, 1, 2323);
                intLength = GameAccessor.length(AppContext.longToString(value / 1_000_000L));
            } else if (value >= 1_000L) {
                suffix = StateAccessors.decode(getCodeTable(), 23, 1, 2187);
                intLength = GameAccessor.length(AppContext.longToString(value / 1_000L));
            } else {
                // Below one thousand there is no suffix, and the digits are returned as they are,
                // with the slice-24 prefix for negatives.
                return neg ? Platform.concat(BitWriter.decode(getCodeTable(), 24, 1, 651),
                        ErrorLog.valueOf(number)) : number;
            }
            // Despite its name, dotPos holds the two digits that follow the whole part, read as a
            // number.
            int dotPos = ErrorLog.parseInt(StateAccessors.slice(number, intLength, 2));
            // Trailing zeros are trimmed. For 1234567 the digits 23 give 1, separator, 23 and the
            // suffix. For 1500000 the digits 50 keep only the 5. For 1000000 the digits 00 leave
            // the whole part and the suffix alone.
            if (dotPos != 0) {
                if (dotPos % 10 == 0) {
                    number = StateAccessors.asString(GameAccessor.append(GameAccessor.append(GameAccessor.append(
                            new StringBuffer(ErrorLog.valueOf(StateAccessors.slice(number, 0, intLength))),
                            StateAccessors.decode(getCodeTable(), 25, 1, 2935)), StateAccessors.slice(number, intLength, 1)), suffix));
                } else {
                    number = StateAccessors.asString(GameAccessor.append(GameAccessor.append(GameAccessor.append(
                            new StringBuffer(ErrorLog.valueOf(StateAccessors.slice(number, 0, intLength))),
                            StateAccessors.decode(getCodeTable(), 26, 1, 1523)), StateAccessors.slice(number, intLength, 2)), suffix));
                }
            } else {
                number = StateAccessors.asString(GameAccessor.append(
                        new StringBuffer(ErrorLog.valueOf(StateAccessors.slice(number, 0, intLength))),
                        suffix));
            }
        } catch (Exception e) {
        }

        // If any step above threw, number keeps its last value, which is the plain digits, and the
        // sign prefix is still applied.
        return neg ? Platform.concat(XorStringDecoder.decode(getCodeTable(), 21, 1, 456),
                ErrorLog.valueOf(number)) : number;
    }

    /**
     * Exposes the AppContext time source to callers of this class.
     */
    public static long getCurrentTime() {
        return AppContext.currentTime();
    }
}

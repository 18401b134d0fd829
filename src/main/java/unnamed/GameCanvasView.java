/*
 * A touch and key driven pick screen built on GameScreen: the player selects figures from the
 * players array, paying extra once the free pick limit is used up, then a staged race animation
 * runs and a result panel slides in showing one icon per selected player. update() advances a
 * phase byte from 0 to 5 on each tick, handleInput() turns touches and key flags into
 * handlePlayerTouch and handleButton calls, and paint() draws whatever the current phase and
 * fields describe. The three methods share state through instance fields such as phase, panelTop,
 * frameStep and the players array, and through static sprites and images loaded by the
 * constructor. players, pathX, pathY, frameCount and flashes are read with no null or length
 * checks, so they must be filled in before update and paint run.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Hands out a single view through getInstance and ignores incoming events, since onEvent is empty;
 * drawing, per-tick logic and input are the three GameScreen overrides below.
 */
public final class GameCanvasView extends GameScreen implements EventListener {
    /**
     * Y of the two bottom buttons, set by the constructor to 41 px above the screen bottom so
     * their 36 px hit boxes end 5 px above the edge.
     */
    private static int panelY;
    /**
     * X positions of the two bottom buttons: index 0 is fixed at 16, index 1 is screen width minus
     * 40 (200 on a 240 px wide screen); handleInput loops over this array to hit-test buttons, so
     * its length sets the number of buttons.
     */
    private static int[] slotOffsets;
    /**
     * Sprite with 30 x 30 frames, tiled in a horizontal strip along the track while racing is
     * true.
     */
    private static SpriteSheet frameSprite;
    /**
     * Sprite with 68 x 65 frames, drawn once near the track end while racing is true, using the
     * same spriteFrame as the strip.
     */
    private static SpriteSheet cellSprite;
    /**
     * Image drawn on the second button in every phase.
     */
    private static Image boardImage;
    /**
     * Image drawn on the first button from phase 3 onwards, replacing icon 540.
     */
    private static Image panelImage;
    public static GameCanvasView instance;
    /**
     * Encoded text, read only through getEncodedText and decodeRange in consecutive (start,
     * length) slices 0/10, 10/10, 20/10, 30/11, 41/11, 52/1, 53/1, 54/1, 55/14 and 69/12, which
     * together cover all 81 entries; inserting or removing an entry shifts every later slice.
     */
    private static final short[] TEXT_DATA = {1976, 2034, 1976, 2034, 1992, 1958, 1977, 2023, 2041, 2032, 2991, 3045,
            2991, 3045, 3039, 2992, 2990, 3056, 3054, 3047, 1408, 1482, 1408, 1482, 1520, 1437, 1409, 1503, 1473, 1480,
            1742, 1668, 1742, 1679, 1684, 1685, 1747, 1743, 1681, 1679, 1670, 1176, 1234, 1176, 1241, 1218, 1219, 1156,
            1177, 1223, 1241, 1232, 1966, 552, 2369, 777, 852, 837, 845, 842, 848, 777, 777, 842, 849, 840, 840, 798,
            772, 2257, 2185, 2188, 2200, 2257, 2257, 2194, 2185, 2192, 2192, 2246, 2268};
    /**
     * Total price of the current extra picks, recomputed at the start of each update as
     * extraPickCost times getExtraPickCount, for example 50 x 2 = 100; the cost box and the
     * balance check in handlePlayerTouch read it.
     */
    int extraCost;
    /**
     * Index into stateSequence during phase 2; it advances once per tick and stops at the last
     * index.
     */
    int animStep;
    /**
     * Index into frameSequence: it cycles through 0..5 in phase 2 and runs from 6 up to 11 in
     * phase 3.
     */
    int frameStep;
    /**
     * Frame index shared by frameSprite and cellSprite in paint, taken from
     * frameSequence[frameStep].
     */
    int spriteFrame;
    /**
     * Per-tick distance the result panel moves in phase 5; it grows by 1 every tick, so the slide
     * speeds up.
     */
    int slideSpeed;
    int[] laneX;
    int[] laneY;
    /**
     * Path points for the intro walk; each player's frameIndex is used as the index into pathX and
     * pathY, so both need at least frameCount entries.
     */
    int[] pathX;
    int[] pathY;
    /**
     * Icon ids given out in order to selected players in phase 3 and drawn in a row inside the
     * result panel.
     */
    short[] flashes;
    /**
     * While the current time is before this value, update only walks players along the path and
     * skips every phase.
     */
    long introEndTime;
    /**
     * Deadline set when the start button is pressed, 2000 to 3000 ms ahead; the result event in
     * phase 2 waits until it has passed.
     */
    private long resultTime;
    /**
     * Set once stateSequence is used up in phase 2 and cleared when phase 3 ends; paint draws the
     * track sprites only while it is true.
     */
    boolean racing;
    /**
     * Set to true the first time any player lands on its target y in phase 1.
     */
    boolean anyLanded;
    /**
     * Makes sure the phase 2 result event is posted only once, even though that code runs on every
     * tick after the animation ends.
     */
    boolean resultSent;
    /**
     * Kind searched for in the current item's cell table by lookupPickCost to find the free pick
     * limit.
     */
    short entryKind;
    /**
     * Per-tick values copied into the current item's animState during phase 2; the twenty 19s run
     * first, then the final 20 is held once animStep is clamped.
     */
    private byte[] stateSequence;
    /**
     * Each sprite frame appears for three ticks: indices 0..5 give frames 0,0,0,1,1,1 for the
     * phase 2 loop, and 6..11 give 2,2,2,3,3,3 for phase 3.
     */
    private byte[] frameSequence;
    Player[] players;
    /**
     * Stage of the screen: 0 before the intro ends, 1 picking, 2 race start, 3 finishing
     * animation, 4 assigning the exit target, 5 result panel; paint switches on it with < 3, < 4
     * and > 3 tests.
     */
    byte phase = 0;
    /**
     * 0 selects the first balance reader, first currency name and first currency icon; any other
     * value selects the second set; it is also the payload of the event posted from the result
     * panel.
     */
    byte currencyType;
    /**
     * Exposed only through getMaxPicks in the shown code.
     */
    int maxPicks;
    /**
     * betValue, scoreValue, bonusValue and levelValue are read only through their public getters
     * in this class.
     */
    int betValue;
    int scoreValue;
    int bonusValue;
    int levelValue;
    /**
     * Wrap limit for a player's frameIndex during the intro walk.
     */
    int frameCount;
    /**
     * Base added to a random offset when a player is touched, giving that player's bounceOffset.
     */
    int bounceBase;
    /**
     * Index of the last player accepted by handlePlayerTouch.
     */
    int selectedIndex;
    /**
     * Currently highlighted bottom button (0 or 1); a press on a button that is not highlighted
     * only moves the highlight, a second press on the same button acts.
     */
    int selectedButton;
    /**
     * Number of picks that cost nothing, copied from the matching cell by lookupPickCost on every
     * update; it also appears in the top bar.
     */
    int freePickLimit;
    private int panelX;
    /**
     * Top edge of the result panel: it starts at minus the panel height and slides down to a third
     * of the view height in phase 5; handleButton checks it for that exact value.
     */
    int panelTop;
    private int panelWidth;
    private int panelHeight;
    /**
     * Price of one pick beyond the free limit.
     */
    int extraPickCost;

    static {
        // Runs once when the class is loaded, before any instance is built.
        GuardedAccessors.prepare(43);
        if (GameAccessor.guard() < 0) {}
    }

    /**
     * Sets up the two sequences and button positions, loads both sprites and both images from
     * decoded paths, and places the result panel; sprites and button data are static, so building
     * a second view replaces them for every instance.
     */
    public GameCanvasView() {
        animStep = 0;
        frameStep = 0;
        stateSequence = new byte[]{19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 20};
        frameSequence = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
        int[] offsets;
        slotOffsets = offsets = new int[2];
        offsets[0] = 16;
        // Example: a 320 px tall screen puts the buttons at y 279.
        panelY = GameAccessor.getScreenHeight() - 41;
        getSlotOffsets()[1] = main.BitWriter.getScreenWidth() - 40;
        // frameSprite is cut into 30 x 30 frames from the image at the path decoded from slice
        // 0/10.
        frameSprite = new SpriteSheet(loadImage(ArrayUtil.decodeRange(getEncodedText(), 0, 10, 1943)), 30, 30);
        cellSprite = new SpriteSheet(loadImage(main.AppContext.decodeRange(getEncodedText(), 10, 10, 2944)), 68, 65);
        // This sheet with 66 x 70 frames is built but not stored in any field.
        new SpriteSheet(loadImage(main.BitWriter.decodeRange(getEncodedText(), 20, 10, 1455)), 66, 70);
        panelImage = loadImage(main.StateAccessors.decodeRange(getEncodedText(), 30, 11, 1761));
        boardImage = loadImage(GameAccessor.decodeRange(getEncodedText(), 41, 11, 1207));
        panelWidth = 230;
        // Centres the 230 px panel: with centerX 120 the panel starts at x 5.
        panelX = GuardedAccessors.getCenterX() - getPanelWidth(this) / 2;
        panelHeight = 40;
        // the result panel starts hidden above the screen
        panelTop = -getPanelHeight(this);
    }

    /**
     * Builds a view only when GuardedAccessors.getCanvasView() yields null, and returns that
     * accessor's value rather than the instance field, so the result is what the accessor reports
     * after the check.
     */
    public static GameCanvasView getInstance() {
        if (GuardedAccessors.getCanvasView() == null) {
            instance = new GameCanvasView();
        }
        return GuardedAccessors.getCanvasView();
    }

    // number of selected players, capped at the free pick limit
    private byte countFreePicks() {
        // Walks every player and counts those AppContext reports as selected, then caps the count:
        // with a limit of 3, five selected players give 3 and two give 2.
        int i = 0;
        byte count = 0;
        while (true) {
            if (i >= getPlayers(this).length) {
                byte result = count;
                // The cap means the count never exceeds freePickLimit, which the balance check in
                // handlePlayerTouch depends on.
                if (count > getFreePickLimit(this)) {
                    result = (byte) getFreePickLimit(this);
                }
                return result;
            }
            byte next = count;
            if (main.AppContext.isSelected(getPlayers(this)[i])) {
                next = (byte) (count + 1);
            }
            i++;
            count = next;
        }
    }

    // number of selected players beyond the free picks
    private byte countExtraPicks() {
        // Counts selected players the same way, then subtracts the capped free count: with a limit
        // of 3, five selected give 2 and two selected give 0, because a negative result is raised
        // to 0.
        int i = 0;
        byte count = 0;
        while (true) {
            if (i >= getPlayers(this).length) {
                byte extra;
                byte result;
                if ((extra = (byte) (count - getFreePickCount(this))) <= 0) {
                    result = 0;
                } else {
                    result = extra;
                }
                return result;
            }
            byte next = count;
            if (main.AppContext.isSelected(getPlayers(this)[i])) {
                next = (byte) (count + 1);
            }
            i++;
            count = next;
        }
    }

    /**
     * A touch on a player that is already selected does nothing; otherwise, once the free picks
     * are used up, the balance must cover the current extra cost plus one more pick, or a message
     * is shown in place of accepting the touch. Selection itself is read from AppContext and is
     * not set here.
     */
    private static void handlePlayerTouch(GameCanvasView view, int index) {
        if (GuardedAccessors.guard() > 0) {
            if (!main.AppContext.isSelected(getPlayers(view)[index])) {
                main.AppContext.playClick();
                long balance;
                // currencyType decides which of the two balance readers supplies the balance for
                // the current item.
                if (getCurrencyType(view) == 0) {
                    balance = main.BitWriter.readTime(GuardedAccessors.getCurrentItem());
                } else {
                    balance = main.BitWriter.readTimeMillis(GuardedAccessors.getCurrentItem());
                }
                // Example: limit 3 reached, extraPickCost 50, no extras yet (extraCost 0): a
                // balance of 40 is below 0 + 50 and shows the message, while 60 accepts the touch.
                if (getFreePickCount(view) >= getFreePickLimit(view)
                        && balance < getExtraCost(view) + getExtraPickCost(view)) {
                    // The message is a number from getFlag, the one-entry decoded slice 52/1, and
                    // then the currency name for currencyType, sent through the timer with a final
                    // argument of 0.
                    StringBuffer buffer = GameAccessor.append(new StringBuffer(GameAccessors.numberText(main.AppContext.getFlag())),
                            GuardedAccessors.decodeRange(getEncodedText(), 52, 1, 1934));
                    String currencyName;
                    if (getCurrencyType(view) == 0) {
                        currencyName = main.StateAccessors.getTextA();
                    } else {
                        currencyName = main.StateAccessors.getTextB();
                    }
                    String message = main.StateAccessors.str(GameAccessor.append(buffer, currencyName));
                    GameAccessor.sendMessage(GameAccessors.getTimer(), message, 0);
                } else {
                    // The accepted touch is recorded, and a player then gets a new bounceOffset:
                    // list[selectedIndex] or list[0], chosen by the guard check.
                    view.selectedIndex = index;
                    Player[] list = getPlayers(view);
                    int selected;
                    if (ArrayUtil.guard() < 0) {
                        selected = view.selectedIndex;
                    } else {
                        selected = 0;
                    }
                    Player player = list[selected];
                    int base;
                    if (ArrayUtil.guard() <= 0) {
                        base = view.bounceBase;
                    } else {
                        base = 0;
                    }
                    // bounceOffset becomes bounceBase (or 0, by the guard) plus randomRange(-3,
                    // 3), so touched players sit slightly off their base height.
                    player.bounceOffset = base + ArrayUtil.randomRange(-3, 3);
                }
            }
            return;
        }
    }

    /**
     * Casts the object to Image and draws it with the given anchor only when the guard check
     * passes; paint uses anchor 3 for centred icons and 0 for the button and panel images.
     */
    private static void drawImageAt(CanvasHelper g, Object image, int x, int y, int anchor) {
        if (main.BitWriter.guard() > 0) {
            g.drawImage((Image) image, x, y, anchor);
            return;
        }
    }

    /**
     * This getter and the other static getters below return their field when their own guard check
     * passes and 0, false or null otherwise; each uses its own comparison, and update, paint and
     * the input handlers read almost all state through them.
     */
    public static int getMaxPicks(GameCanvasView view) {
        int maxPicks;
        if (main.StateAccessors.guard() >= 0) {
            maxPicks = view.maxPicks;
        } else {
            maxPicks = 0;
        }
        return maxPicks;
    }

    private static int getPanelY() {
        int y;
        if (GameAccessors.guard() < 0) {
            y = panelY;
        } else {
            y = 0;
        }
        return y;
    }

    private static int getSlideSpeed(GameCanvasView view) {
        int speed;
        if (GameAccessors.guard() <= 0) {
            speed = view.slideSpeed;
        } else {
            speed = 0;
        }
        return speed;
    }

    private static int[] getSlotOffsets() {
        int[] offsets;
        if (main.AppContext.guard() > 0) {
            offsets = slotOffsets;
        } else {
            offsets = null;
        }
        return offsets;
    }

    private static byte getCurrencyType(GameCanvasView view) {
        byte type;
        if (GuardedAccessors.guard() >= 0) {
            type = view.currencyType;
        } else {
            type = 0;
        }
        return type;
    }

    public static int[] getLaneY(GameCanvasView view) {
        int[] values;
        if (main.AppContext.guard() >= 0) {
            values = view.laneY;
        } else {
            values = null;
        }
        return values;
    }

    private static Image loadImage(Object path) {
        Image image;
        if (main.AppContext.guard() > 0) {
            image = GameUtil.loadImageSafe((String) path);
        } else {
            image = null;
        }
        return image;
    }

    public static Player[] getPlayers(GameCanvasView view) {
        Player[] players;
        if (main.AppContext.guard() > 0) {
            players = view.players;
        } else {
            players = null;
        }
        return players;
    }

    private static int getExtraPickCost(GameCanvasView view) {
        int cost;
        if (GameAccessors.guard() < 0) {
            cost = view.extraPickCost;
        } else {
            cost = 0;
        }
        return cost;
    }

    private static int getSelectedButton(GameCanvasView view) {
        int button;
        if (main.BitWriter.guard() >= 0) {
            button = view.selectedButton;
        } else {
            button = 0;
        }
        return button;
    }

    private static int getPanelWidth(GameCanvasView view) {
        int width;
        if (GameAccessors.guard() <= 0) {
            width = view.panelWidth;
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Recounts the players on each call; nothing is cached, so the value always reflects the
     * current selection.
     */
    private static byte getFreePickCount(GameCanvasView view) {
        byte count;
        if (main.StateAccessors.guard() >= 0) {
            count = view.countFreePicks();
        } else {
            count = 0;
        }
        return count;
    }

    // looks up the free pick limit of the entry matching entryKind
    public static void lookupPickCost(GameCanvasView view) {
        // Scans the current item's cell table in order, skipping null entries; the first cell
        // whose kind equals entryKind sets freePickLimit from getCellWidth, and if none matches
        // the previous limit stays as it was.
        if (GuardedAccessors.guard() >= 0) {
            for (int i = 0; i < ArrayUtil.getCellTable(GuardedAccessors.getCurrentItem()).length; i++) {
                if (ArrayUtil.getCellTable(GuardedAccessors.getCurrentItem())[i] != null) {
                    short kind = main.BitWriter.getKind(ArrayUtil.lookupCell(ArrayUtil.getCellTable(GuardedAccessors.getCurrentItem())[i]));
                    short current;
                    if (main.BitWriter.guard() >= 0) {
                        current = view.entryKind;
                    } else {
                        current = 0;
                    }
                    if (kind == current) {
                        view.freePickLimit = main.StateAccessors.getCellWidth(ArrayUtil.getCellTable(GuardedAccessors.getCurrentItem())[i]);
                        return;
                    }
                }
            }
            return;
        }
    }

    /**
     * Source array for every decodeRange call in this class.
     */
    private static short[] getEncodedText() {
        short[] data;
        if (main.AppContext.guard() > 0) {
            data = TEXT_DATA;
        } else {
            data = null;
        }
        return data;
    }

    public static int getBonusValue(GameCanvasView view) {
        int value;
        if (main.StateAccessors.guard() >= 0) {
            value = view.bonusValue;
        } else {
            value = 0;
        }
        return value;
    }

    public static int getScoreValue(GameCanvasView view) {
        int value;
        if (GuardedAccessors.guard() >= 0) {
            value = view.scoreValue;
        } else {
            value = 0;
        }
        return value;
    }

    private static int getFreePickLimit(GameCanvasView view) {
        int limit;
        if (GameAccessors.guard() < 0) {
            limit = view.freePickLimit;
        } else {
            limit = 0;
        }
        return limit;
    }

    public static int[] getPathY(GameCanvasView view) {
        int[] values;
        if (GameAccessors.guard() <= 0) {
            values = view.pathY;
        } else {
            values = null;
        }
        return values;
    }

    private static int getExtraCost(GameCanvasView view) {
        int cost;
        if (ArrayUtil.guard() < 0) {
            cost = view.extraCost;
        } else {
            cost = 0;
        }
        return cost;
    }

    public static int getFrameCount(GameCanvasView view) {
        int count;
        if (GameAccessor.guard() < 0) {
            count = view.frameCount;
        } else {
            count = 0;
        }
        return count;
    }

    private static int getAnimStep(GameCanvasView view) {
        int step;
        if (ArrayUtil.guard() <= 0) {
            step = view.animStep;
        } else {
            step = 0;
        }
        return step;
    }

    public static int getPanelHeight(GameCanvasView view) {
        int height;
        if (GameAccessors.guard() <= 0) {
            height = view.panelHeight;
        } else {
            height = 0;
        }
        return height;
    }

    public static int getLevelValue(GameCanvasView view) {
        int value;
        if (main.StateAccessors.guard() >= 0) {
            value = view.levelValue;
        } else {
            value = 0;
        }
        return value;
    }

    private static byte getPhase(GameCanvasView view) {
        byte phase;
        if (main.AppContext.guard() >= 0) {
            phase = view.phase;
        } else {
            phase = 0;
        }
        return phase;
    }

    public static int getBetValue(GameCanvasView view) {
        int value;
        if (GameAccessors.guard() < 0) {
            value = view.betValue;
        } else {
            value = 0;
        }
        return value;
    }

    private static SpriteSheet getCellSprite() {
        SpriteSheet sprite;
        if (GameAccessors.guard() <= 0) {
            sprite = cellSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    public static int[] getLaneX(GameCanvasView view) {
        int[] values;
        if (GuardedAccessors.guard() > 0) {
            values = view.laneX;
        } else {
            values = null;
        }
        return values;
    }

    private static byte[] getFrameSequence(GameCanvasView view) {
        byte[] sequence;
        if (GameAccessors.guard() < 0) {
            sequence = view.frameSequence;
        } else {
            sequence = null;
        }
        return sequence;
    }

    private static int getFrameStep(GameCanvasView view) {
        int step;
        if (main.StateAccessors.guard() > 0) {
            step = view.frameStep;
        } else {
            step = 0;
        }
        return step;
    }

    private static byte[] getStateSequence(GameCanvasView view) {
        byte[] sequence;
        if (ArrayUtil.guard() < 0) {
            sequence = view.stateSequence;
        } else {
            sequence = null;
        }
        return sequence;
    }

    private static int getPanelTop(GameCanvasView view) {
        int top;
        if (main.BitWriter.guard() >= 0) {
            top = view.panelTop;
        } else {
            top = 0;
        }
        return top;
    }

    public static int[] getPathX(GameCanvasView view) {
        int[] values;
        if (ArrayUtil.guard() <= 0) {
            values = view.pathX;
        } else {
            values = null;
        }
        return values;
    }

    private static int getSpriteFrame(GameCanvasView view) {
        int frame;
        if (main.StateAccessors.guard() >= 0) {
            frame = view.spriteFrame;
        } else {
            frame = 0;
        }
        return frame;
    }

    private static short[] getFlashes(GameCanvasView view) {
        short[] flashes;
        if (GuardedAccessors.guard() >= 0) {
            flashes = view.flashes;
        } else {
            flashes = null;
        }
        return flashes;
    }

    private static byte getExtraPickCount(GameCanvasView view) {
        byte count;
        if (main.StateAccessors.guard() > 0) {
            count = view.countExtraPicks();
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Buttons act in two steps: a press on the button that is not highlighted only highlights it.
     * Pressing the highlighted button 0 before phase 2 starts the race, but only if at least one
     * pick exists; in later phases it posts the currency event once the panel has finished
     * sliding. Pressing the highlighted button 1 clears the HUD dirty flag and refreshes the HUD.
     */
    private static void handleButton(GameCanvasView view, int button) {
        if (main.BitWriter.guard() > 0) {
            if (getSelectedButton(view) != button) {
                view.selectedButton = button;
            } else if (button == 0) {
                if (getPhase(view) < 2) {
                    if (getFreePickCount(view) + getExtraPickCount(view) > 0) {
                        view.phase = 2;
                        main.AppContext.playClick();
                        ArrayUtil.playSound(GuardedAccessors.getCurrentItem(), GuardedAccessors.getSoundTable()[13], 0);
                        // The race plays sound 13 from the sound table; the result may not be sent
                        // until 2000 to 3000 ms from now.
                        view.resultTime = GuardedAccessors.getNowMillis() + ArrayUtil.randomRange(2000, 3000);
                    }
                } else if (getPanelTop(view) == GameAccessors.getViewHeight() / 3) {
                    ArrayUtil.postEvent(main.AppContext.getEventTarget(), getCurrencyType(view), (byte) 0);
                }
            } else {
                main.AppContext.getHud().dirty = false;
                GameAccessor.refreshHud(main.AppContext.getHud());
            }
            return;
        }
    }

    private static SpriteSheet getFrameSprite() {
        SpriteSheet sprite;
        if (GameAccessors.guard() < 0) {
            sprite = frameSprite;
        } else {
            sprite = null;
        }
        return sprite;
    }

    /**
     * Events delivered to this listener are ignored.
     */
    @Override
    public final void onEvent(int eventType, Object eventData) {}

    /**
     * Draws the HUD, then in world coordinates shifted by the camera and view offset draws
     * splashes, player icons and, while racing, the track sprites; after resetting the translation
     * it draws the top bar, the cost box, the two buttons and, after phase 3, the result panel. An
     * exception stops the frame and is printed with a decoded prefix.
     */
    @Override
    public final void paint(CanvasHelper g) {
        try {
            GameAccessor.drawHud(main.AppContext.getHud(), g);
            main.BitWriter.translate(g, -main.AppContext.getCameraX(), -main.StateAccessors.getOffsetY());
            main.BitWriter.translate(g, 0, GuardedAccessors.getViewOffsetY());
            for (int i = 0; i < getPlayers(this).length; i++) {
                // A splash is drawn 7 px below the target of each active player whose y is more
                // than targetY - 20, for example y above 180 when the target is 200.
                if (GameAccessors.isActive(getPlayers(this)[i]) && main.AppContext.getY(getPlayers(this)[i])
                        > GameAccessors.getTargetY(getPlayers(this)[i]) - 20) {
                    drawImageAt(g, main.AppContext.getSplashImage(), main.AppContext.getX(getPlayers(this)[i]),
                            GameAccessors.getTargetY(getPlayers(this)[i]) + 7, 3);
                }
            }
            for (int i = 0; i < getPlayers(this).length; i++) {
                if (GameAccessors.isActive(getPlayers(this)[i])) {
                    Player player = getPlayers(this)[i];
                    int iconId;
                    if (GuardedAccessors.guard() >= 0) {
                        iconId = player.iconId;
                    } else {
                        iconId = 0;
                    }
                    GameAccessor.drawIcon(g, iconId, main.AppContext.getX(getPlayers(this)[i]),
                            main.AppContext.getY(getPlayers(this)[i]), 0, 3);
                }
            }
            boolean racing;
            if (main.StateAccessors.guard() > 0) {
                racing = this.racing;
            } else {
                racing = false;
            }
            // The strip starts at trackEnd - frameWidth - 28 and steps left by frameWidth - 1, so
            // neighbouring frames overlap by 1 px; screenWidth / frameWidth + 1 tiles are drawn, 9
            // for 30 px frames on a 240 px screen.
            if (racing) {
                if (getFrameSprite() != null) {
                    int trackEnd = GuardedAccessors.getTrackEnd(GuardedAccessors.getCurrentItem());
                    int frameWidth = GameAccessors.getFrameWidth(getFrameSprite());
                    for (int i = 0; i
                            < main.BitWriter.getScreenWidth() / GameAccessors.getFrameWidth(getFrameSprite()) + 1; i++) {
                        main.BitWriter.drawRegion(getFrameSprite(), getSpriteFrame(this),
                                trackEnd - frameWidth - 28 - (GameAccessors.getFrameWidth(getFrameSprite()) - 1) * i,
                                GameAccessor.getTrackY(GuardedAccessors.getCurrentItem())
                                - main.BitWriter.getFrameHeight(getFrameSprite()) / 2 - 12 + 2, 0, 0, g);
                    }
                }
                // The larger sprite is drawn once, 15 px further left than its own width from the
                // track end, centred 12 px above the track line.
                if (getCellSprite() != null) {
                    int trackEnd = GuardedAccessors.getTrackEnd(GuardedAccessors.getCurrentItem());
                    int frameWidth = GameAccessors.getFrameWidth(getCellSprite());
                    main.BitWriter.drawRegion(getCellSprite(), getSpriteFrame(this), trackEnd - frameWidth - 10 - 5,
                            GameAccessor.getTrackY(GuardedAccessors.getCurrentItem())
                            - main.BitWriter.getFrameHeight(getCellSprite()) / 2 - 12, 0, 0, g);
                }
            }
            // The translation is cleared here so the bar, the buttons and the panel use fixed
            // screen coordinates.
            main.StateAccessors.resetTranslate(g);
            // The top bar is 240 x 15 px, right-aligned; its fields from left to right show score,
            // level number, item count and the formatted free pick limit.
            int barX = main.BitWriter.getScreenWidth() - 240;
            main.StateAccessors.setColor(g, 13524492);
            main.BitWriter.fillRect(g, barX, 0, 240, 15);
            drawImageAt(g, GuardedAccessors.getPanelImage(), barX + 11, 8, 3);
            drawImageAt(g, ArrayUtil.getMenuImage(), barX + 90, 7, 3);
            GameAccessors.drawString(GameAccessors.getFont(), g,
                    main.StateAccessors.str(new StringBuffer(GameAccessors.numberText(main.BitWriter.getScore(GuardedAccessors.getCurrentItem())))),
                    barX + 24, 2, 0, GuardedAccessors.getTextStyle());
            GameAccessors.drawString(GameAccessors.getFont(), g,
                    main.StateAccessors.str(new StringBuffer(GameAccessors.numberText(GameAccessor.getLevelNumber(GuardedAccessors.getCurrentItem())))),
                    barX + 100, 2, 0, GuardedAccessors.getTextStyle());
            drawImageAt(g, GuardedAccessors.getPanelImage2(), barX + 150, 8, 3);
            GameAccessors.drawString(GameAccessors.getFont(), g,
                    main.StateAccessors.str(new StringBuffer(GameAccessors.numberText(ArrayUtil.getItemCount(GuardedAccessors.getCurrentItem())))),
                    barX + 160, 2, 0, GuardedAccessors.getTextStyle());
            drawImageAt(g, main.AppContext.getCoinImage(), barX + 200, 8, 3);
            GameAccessors.drawString(GameAccessors.getFont(), g,
                    main.StateAccessors.str(new StringBuffer(main.AppContext.formatAmount(getFreePickLimit(this)))),
                    barX + 210, 2, 0, GuardedAccessors.getTextStyle());
            // While phase is below 4, a 140 px box under the bar shows the extra cost next to the
            // currency icon chosen by currencyType, and the free pick count next to the coin.
            if (getPhase(this) < 4) {
                int boxX = main.BitWriter.getScreenWidth() - 140;
                main.StateAccessors.setColor(g, 11837316);
                main.BitWriter.fillRect(g, boxX, 15, 140, 15);
                if (getCurrencyType(this) == 0) {
                    drawImageAt(g, GuardedAccessors.getPanelImage(), boxX + 21, 23, 3);
                } else {
                    drawImageAt(g, GuardedAccessors.getPanelImage2(), boxX + 21, 22, 3);
                    drawImageAt(g, ArrayUtil.getMenuImage(), boxX + 18, 22, 3);
                }
                GameAccessors.drawString(GameAccessors.getSmallFont(), g,
                        main.StateAccessors.str(main.AppContext.appendValue(new StringBuffer(TextTable.decodeRange(getEncodedText(),
                        53, 1, 517)), getExtraCost(this))), boxX + 30, 17, 0, GuardedAccessors.getTextStyle());
                drawImageAt(g, main.AppContext.getCoinImage(), boxX + 80, 22, 3);
                GameAccessors.drawString(GameAccessors.getSmallFont(), g,
                        main.StateAccessors.str(main.AppContext.appendValue(new StringBuffer(main.StateAccessors.decodeRange(getEncodedText(),
                        54, 1, 2412)), getFreePickCount(this))), boxX + 90, 17, 0, GuardedAccessors.getTextStyle());
            }
            // Button 0 is the icon image plus the highlight effect when selected; its content is
            // icon 540 before phase 3 and panelImage afterwards, both inset by 4 px (14 - 10).
            drawImageAt(g, main.StateAccessors.getIconImage(), getSlotOffsets()[0], getPanelY(), 0);
            if (getSelectedButton(this) == 0) {
                drawImageAt(g, main.BitWriter.getEffectImage(), getSlotOffsets()[0], getPanelY(), 0);
            }
            if (getPhase(this) < 3) {
                GameAccessor.drawIcon(g, 540, getSlotOffsets()[0] + 14, getPanelY() + 14, 0,
                        ArrayUtil.getIconFlag());
            } else {
                Image firstImage;
                if (GuardedAccessors.guard() > 0) {
                    firstImage = panelImage;
                } else {
                    firstImage = null;
                }
                drawImageAt(g, firstImage, getSlotOffsets()[0] + 14 - 10, getPanelY() + 14 - 10, 0);
            }
            // Button 1 always shows boardImage, inset by the same 4 px.
            drawImageAt(g, main.StateAccessors.getIconImage(), getSlotOffsets()[1], getPanelY(), 0);
            if (getSelectedButton(this) == 1) {
                drawImageAt(g, main.BitWriter.getEffectImage(), getSlotOffsets()[1], getPanelY(), 0);
            }
            Image image;
            if (GuardedAccessors.guard() >= 0) {
                image = boardImage;
            } else {
                image = null;
            }
            drawImageAt(g, image, getSlotOffsets()[1] + 14 - 10, getPanelY() + 14 - 10, 0);
            // From phase 4 on, the panel is drawn at its current sliding position, with a row of
            // flash icons 10 px below its top.
            if (getPhase(this) > 3) {
                int x;
                if (GameAccessor.guard() < 0) {
                    x = this.panelX;
                } else {
                    x = 0;
                }
                main.BitWriter.drawPanel(x, getPanelTop(this), getPanelWidth(this),
                        getPanelHeight(this), g);
                int centerX = GuardedAccessors.getCenterX();
                // The row is centred on centerX: with three icons and centerX 120, halfWidth is 45
                // and the icons sit at x 80, 110 and 140.
                int halfWidth = getFlashes(this).length * 30 / 2;
                for (int i = 0; i < getFlashes(this).length; i++) {
                    GameAccessor.drawIcon(g, getFlashes(this)[i], i * 30 + (centerX - halfWidth + 5),
                            getPanelTop(this) + 10, 0, 0);
                }
                return;
            }
            return;
        } catch (Exception e) {
            GameAccessor.printLine(GameAccessor.getOutStream(),
                    main.StateAccessors.str(GameAccessor.append(new StringBuffer(TextTable.decodeRange(getEncodedText(),
                    55, 14, 804)), main.BitWriter.getMessage(e))));
            return;
        }
    }

    @Override
    public final void startGame() {
        // Sets the busy flag and marks the HUD dirty before the base start runs.
        GameScreen3.isBusy = true;
        main.AppContext.getHud().dirty = true;
        super.startGame();
    }

    /**
     * Each tick recomputes extraCost and the free pick limit and resets the HUD slots, then runs
     * either the intro walk or the phase steps. Phase checks are separate ifs, so a change made in
     * one step also runs the next step in the same tick (0 to 1, 3 to 4 to 5). An exception ends
     * the tick and is printed.
     */
    @Override
    public final void update() {
        int i = 0;
        try {
            // Uses the limit from the previous tick, because lookupPickCost runs on the next line.
            extraCost = getExtraPickCost(this) * getExtraPickCount(this);
            lookupPickCost(this);
            GuardedAccessors.resetSlots(main.AppContext.getHud());
            long introEnd;
            if (GameAccessor.guard() < 0) {
                introEnd = this.introEndTime;
            } else {
                introEnd = 0L;
            }
            // intro: players walk along the path
            if (introEnd - GuardedAccessors.getNowMillis() > 0L) {
                // frameIndex advances by 2 per tick and drops to 0 once it reaches frameCount:
                // with frameCount 10, index 8 becomes 10 and then 0, so pathX and pathY are
                // indexed only below frameCount.
                for (; i < getPlayers(this).length; i++) {
                    Player player = getPlayers(this)[i];
                    player.frameIndex = main.AppContext.getFrameIndex(player) + 2;
                    if (main.AppContext.getFrameIndex(getPlayers(this)[i]) >= getFrameCount(this)) {
                        getPlayers(this)[i].frameIndex = 0;
                    }
                    getPlayers(this)[i].x = getPathX(this)[main.AppContext.getFrameIndex(getPlayers(this)[i])];
                    getPlayers(this)[i].y = getPathY(this)[main.AppContext.getFrameIndex(getPlayers(this)[i])];
                }
                return;
            }
            // The first tick after the intro starts picking.
            if (getPhase(this) == 0) {
                phase = 1;
            }
            // phase 1: unselected players move towards their target y
            if (getPhase(this) == 1) {
                // A targetY of -999 means no target, so such players and already selected ones do
                // not move.
                for (int j = 0; j < getPlayers(this).length; j++) {
                    if (GameAccessors.getTargetY(getPlayers(this)[j]) != -999
                            && !main.AppContext.isSelected(getPlayers(this)[j])) {
                        // Falling: a negative velocity is zeroed, y steps down and is clamped to
                        // the target, and velocity grows by 1; from y 100 towards 103 the values
                        // are 100 then 101 then 103, after which the player lands.
                        if (main.AppContext.getY(getPlayers(this)[j])
                                < GameAccessors.getTargetY(getPlayers(this)[j])) {
                            if (GameAccessor.getVelocityY(getPlayers(this)[j]) < 0) {
                                getPlayers(this)[j].velocityY = 0;
                            }
                            if (main.AppContext.getY(getPlayers(this)[j])
                                    + GameAccessor.getVelocityY(getPlayers(this)[j])
                                    > GameAccessors.getTargetY(getPlayers(this)[j])) {
                                getPlayers(this)[j].y = GameAccessors.getTargetY(getPlayers(this)[j]);
                            } else {
                                Player moved = getPlayers(this)[j];
                                moved.y = main.AppContext.getY(moved)
                                        + GameAccessor.getVelocityY(getPlayers(this)[j]);
                            }
                            Player player = getPlayers(this)[j];
                            player.velocityY = GameAccessor.getVelocityY(player) + 1;
                        } else {
                            // At or past the target, a positive velocity is zeroed, and y moves by
                            // the velocity, which then drops by 1.
                            if (GameAccessor.getVelocityY(getPlayers(this)[j]) > 0) {
                                getPlayers(this)[j].velocityY = 0;
                            }
                            Player moved = getPlayers(this)[j];
                            moved.y = main.AppContext.getY(moved)
                                    + GameAccessor.getVelocityY(getPlayers(this)[j]);
                            Player slowed = getPlayers(this)[j];
                            slowed.velocityY = GameAccessor.getVelocityY(slowed) - 1;
                        }
                        // Landing is counted each tick the player's y equals its target exactly;
                        // it spawns an effect 5 px left and 25 px below the player, plays a click
                        // and sets landed.
                        if (main.AppContext.getY(getPlayers(this)[j])
                                == GameAccessors.getTargetY(getPlayers(this)[j])) {
                            GameAccessor.addEffect(new Effect(19,
                                    main.AppContext.getX(getPlayers(this)[j]) - 5,
                                    main.AppContext.getY(getPlayers(this)[j]) + 25, 2, 1, -1));
                            main.AppContext.playClick();
                            getPlayers(this)[j].landed = true;
                            boolean landed;
                            if (main.StateAccessors.guard() > 0) {
                                landed = this.anyLanded;
                            } else {
                                landed = false;
                            }
                            if (!landed) {
                                anyLanded = true;
                            }
                        }
                    }
                }
            }
            // phase 2: unselected players leave the screen, the race animation runs
            if (getPhase(this) == 2) {
                // Unselected players still above y -10 rise while their velocity drops by 1 per
                // tick and drift sideways by velocityX times direction while velocityX drops by 3;
                // after all players are moved the state and frame sequences advance.
                int j = 0;
                while (true) {
                    if (j >= getPlayers(this).length) {
                        animStep = getAnimStep(this) + 1;
                        // animStep goes 1, 2, ... each tick; on the 21st tick it would reach 21,
                        // so it is clamped to 20, racing turns on, and from then on the code
                        // checks on every tick whether the result is due.
                        if (getAnimStep(this) > getStateSequence(this).length - 1) {
                            animStep = getStateSequence(this).length - 1;
                            racing = true;
                            main.AppContext.playClick();
                            boolean sent;
                            if (GameAccessor.guard() < 0) {
                                sent = this.resultSent;
                            } else {
                                sent = false;
                            }
                            if (!sent) {
                                long time;
                                if (GameAccessor.guard() <= 0) {
                                    time = this.resultTime;
                                } else {
                                    time = 0L;
                                }
                                // Once resultTime has passed, event 2 is posted with the total of
                                // free and extra picks, and resultSent stops it from being posted
                                // again.
                                if (time - GuardedAccessors.getNowMillis() < 0L) {
                                    ArrayUtil.postEvent(main.AppContext.getEventTarget(), (byte) 2,
                                            (byte) (getFreePickCount(this) + getExtraPickCount(this)));
                                    resultSent = true;
                                }
                            }
                        }
                        GuardedAccessors.getCurrentItem().animState = getStateSequence(this)[getAnimStep(this)];
                        // frameStep cycles 1..5 and then 0, so only the first six entries (frames
                        // 0 and 1) are used during phase 2.
                        frameStep = getFrameStep(this) + 1;
                        if (getFrameStep(this) > 5) {
                            frameStep = 0;
                        }
                        spriteFrame = getFrameSequence(this)[getFrameStep(this)];
                        break;
                    }
                    if (!main.AppContext.isSelected(getPlayers(this)[j])) {
                        if (main.AppContext.getY(getPlayers(this)[j]) > -10) {
                            if (GameAccessor.getVelocityY(getPlayers(this)[j]) > 0) {
                                getPlayers(this)[j].velocityY = 0;
                            }
                            Player moved = getPlayers(this)[j];
                            moved.y = main.AppContext.getY(moved)
                                    + GameAccessor.getVelocityY(getPlayers(this)[j]);
                            Player slowed = getPlayers(this)[j];
                            slowed.velocityY = GameAccessor.getVelocityY(slowed) - 1;
                            Player shifted = getPlayers(this)[j];
                            int x = main.AppContext.getX(shifted);
                            int velocityX = ArrayUtil.getVelocityX(getPlayers(this)[j]);
                            Player current = getPlayers(this)[j];
                            int direction;
                            if (ArrayUtil.guard() < 0) {
                                direction = current.direction;
                            } else {
                                direction = 0;
                            }
                            shifted.x = x + velocityX * direction;
                            Player accelerated = getPlayers(this)[j];
                            accelerated.velocityX = ArrayUtil.getVelocityX(accelerated) - 3;
                        }
                        // The player is deactivated once y reaches or passes -10.
                        if (main.AppContext.getY(getPlayers(this)[j]) <= -10) {
                            // Players moved off the top are deactivated, so paint stops drawing
                            // them.
                            getPlayers(this)[j].active = false;
                        }
                    }
                    j++;
                }
            }
            // phase 3: finish the sprite animation and hand out icons to selected players
            if (getPhase(this) == 3) {
                // Jumps frameStep to 5 on the first tick so the increment starts at index 6; after
                // that it advances to 11 over six ticks, and on reaching 12 it is clamped to 11,
                // phase becomes 4 and racing ends.
                if (getFrameStep(this) <= 5) {
                    frameStep = 5;
                }
                frameStep = getFrameStep(this) + 1;
                if (getFrameStep(this) > getFrameSequence(this).length - 1) {
                    frameStep = getFrameSequence(this).length - 1;
                    phase = 4;
                    racing = false;
                    // Selected players without an icon take the next flashes entry in player
                    // order; the index only advances when an icon is assigned, so flashes needs at
                    // least as many entries as there are such players.
                    int j = 0;
                    int iconIndex = 0;
                    while (j < getPlayers(this).length) {
                        int nextIndex = iconIndex;
                        if (main.AppContext.isSelected(getPlayers(this)[j])) {
                            nextIndex = iconIndex;
                            Player player = getPlayers(this)[j];
                            boolean assigned;
                            if (GuardedAccessors.guard() > 0) {
                                assigned = player.iconAssigned;
                            } else {
                                assigned = false;
                            }
                            if (!assigned) {
                                getPlayers(this)[j].iconId = getFlashes(this)[iconIndex];
                                getPlayers(this)[j].iconAssigned = true;
                                nextIndex = iconIndex + 1;
                            }
                        }
                        j++;
                        iconIndex = nextIndex;
                    }
                }
                spriteFrame = getFrameSequence(this)[getFrameStep(this)];
            }
            // Every active player is sent to the track end, and the phase moves to 5 within the
            // same tick.
            if (getPhase(this) == 4) {
                int j = 0;
                while (true) {
                    if (j >= getPlayers(this).length) {
                        phase = 5;
                        break;
                    }
                    if (GameAccessors.isActive(getPlayers(this)[j])) {
                        getPlayers(this)[j].targetX = GuardedAccessors.getTrackEnd(GuardedAccessors.getCurrentItem());
                    }
                    j++;
                }
            }
            // phase 5: slide the result panel in and move players to their target x
            if (getPhase(this) == 5) {
                // Because the speed grows by 1 each tick, the panel moves 1, 2, 3... px: from -40
                // towards 106 (a 320 px view) the total after 17 ticks is 153, so the panel is
                // clamped onto 106 on the 17th tick.
                slideSpeed = getSlideSpeed(this) + 1;
                if (getPanelTop(this) < GameAccessors.getViewHeight() / 3) {
                    if (getPanelTop(this) + getSlideSpeed(this) > GameAccessors.getViewHeight() / 3) {
                        panelTop = GameAccessors.getViewHeight() / 3;
                    } else {
                        panelTop = getPanelTop(this) + getSlideSpeed(this);
                    }
                }
                // Each active player moves towards targetX with the same accelerate-and-clamp rule
                // used for y in phase 1, and is deactivated when x equals the target exactly.
                for (int j = 0; j < getPlayers(this).length; j++) {
                    if (GameAccessors.isActive(getPlayers(this)[j])) {
                        if (main.AppContext.getX(getPlayers(this)[j])
                                < GameAccessors.getTargetX(getPlayers(this)[j])) {
                            if (ArrayUtil.getVelocityX(getPlayers(this)[j]) < 0) {
                                getPlayers(this)[j].velocityX = 0;
                            }
                            if (main.AppContext.getX(getPlayers(this)[j])
                                    + ArrayUtil.getVelocityX(getPlayers(this)[j])
                                    > GameAccessors.getTargetX(getPlayers(this)[j])) {
                                getPlayers(this)[j].x = GameAccessors.getTargetX(getPlayers(this)[j]);
                            } else {
                                Player moved = getPlayers(this)[j];
                                moved.x = main.AppContext.getX(moved)
                                        + ArrayUtil.getVelocityX(getPlayers(this)[j]);
                            }
                            Player player = getPlayers(this)[j];
                            player.velocityX = ArrayUtil.getVelocityX(player) + 1;
                        } else {
                            if (ArrayUtil.getVelocityX(getPlayers(this)[j]) > 0) {
                                getPlayers(this)[j].velocityX = 0;
                            }
                            Player moved = getPlayers(this)[j];
                            moved.x = main.AppContext.getX(moved)
                                    + ArrayUtil.getVelocityX(getPlayers(this)[j]);
                            Player slowed = getPlayers(this)[j];
                            slowed.velocityX = ArrayUtil.getVelocityX(slowed) - 1;
                        }
                        if (main.AppContext.getX(getPlayers(this)[j])
                                == GameAccessors.getTargetX(getPlayers(this)[j])) {
                            getPlayers(this)[j].active = false;
                        }
                    }
                }
            }
            return;
        } catch (Exception e) {
            GameAccessor.printLine(GameAccessor.getOutStream(),
                    main.StateAccessors.str(GameAccessor.append(new StringBuffer(GuardedAccessors.decodeRange(getEncodedText(),
                    69, 12, 2300)), main.BitWriter.getMessage(e))));
            return;
        }
    }

    @Override
    public final void handleInput() {
        // While paused, neither touches nor keys are handled, and key flags stay set.
        if (GameAccessor.isPaused()) {
            return;
        }
        // Touches count only when the pointer is ready, a state exists and the pointer is not
        // blocked; key handling below runs either way.
        if (main.BitWriter.isReady() && !GameAccessor.isNullState(GameAccessor.getCurrentState())
                && !ArrayUtil.isBlocked(main.BitWriter.getPointer())) {
            // Player hit boxes are 30 x 30 px, starting 20 px left of and 10 px above the player,
            // converted to screen coordinates by subtracting the camera offsets.
            if (getPhase(this) == 1 && main.StateAccessors.isTouchReleased()) {
                for (int i = 0; i < getPlayers(this).length; i++) {
                    if (ArrayUtil.contains(main.AppContext.getX(getPlayers(this)[i]) - 20
                            - main.AppContext.getCameraX(),
                            main.AppContext.getY(getPlayers(this)[i]) - 10 - main.StateAccessors.getOffsetY(), 30, 30)
                            && main.StateAccessors.isTouchReleased() && GameAccessor.isClickReady()) {
                        handlePlayerTouch(this, i);
                    }
                }
            }
            if (main.StateAccessors.isTouchReleased()) {
                // Button hit boxes are 36 x 36 px at each slot x and panelY; the release and
                // click-ready checks are repeated inside the loop for each item.
                for (int i = 0; i < getSlotOffsets().length; i++) {
                    if (ArrayUtil.contains(getSlotOffsets()[i], getPanelY(), 36, 36) && main.StateAccessors.isTouchReleased()
                            && GameAccessor.isClickReady()) {
                        handleButton(this, i);
                    }
                }
            }
        }
        // keys 1..7 select a player, keys 12 and 13 press the two buttons
        int i = 1;
        // Each key flag is cleared once read, so a press is handled once; key i touches player i -
        // 1 in any phase.
        while (true) {
            if (i >= 8) {
                if (GuardedAccessors.getKeyFlags()[12]) {
                    GuardedAccessors.getKeyFlags()[12] = false;
                    handleButton(this, 0);
                }
                if (GuardedAccessors.getKeyFlags()[13]) {
                    GuardedAccessors.getKeyFlags()[13] = false;
                    handleButton(this, 1);
                }
                main.AppContext.clearHud();
                return;
            }
            if (GuardedAccessors.getKeyFlags()[i]) {
                GuardedAccessors.getKeyFlags()[i] = false;
                handlePlayerTouch(this, i - 1);
            }
            i++;
        }
    }
}

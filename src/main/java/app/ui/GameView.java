/*
 * Drives a view that extends Enemy2, owning a text Bubble registered with CommandDispatcher at
 * construction and a static icon loaded once when the class initialises. Each update() call
 * refreshes the panel's visibility and the once-per-second lastSec value, and marks the view
 * finished when the frame index reaches zero. After 20 more updates it sends a packet, then
 * rewrites the panel text when textRefreshPending is set, and steps the active animation until progress
 * reaches cursor. It calls super.update() last. draw() renders the sprite, the pointer and
 * caption, one icon per progress unit and a looping effect frame; onEvent forwards type 1 to
 * GuardedAccess2.dispatch.
 */
package app.ui;

import javax.microedition.lcdui.Image;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.DrawHelper;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class GameView extends Enemy2 implements EventListener {
    /**
     * Set true only at the end of the static initializer; update copies it into the panel's
     * visibility.
     */
    public static boolean loaded;

    /**
     * Text table read only through getEncodedStrings: entries 0 to 31 are decoded as the icon
     * path, and the single entries 33 and 32 are decoded as the text placed between the progress
     * and maximum counts.
     */
    private static final short[] _enc = new short[]{
    (short) 2349, (short) 2415, (short) 2403, (short) 2411, (short) 2412,
    (short) 2379, (short) 2415, (short) 2403, (short) 2405, (short) 2407,
    (short) 2349, (short) 2415, (short) 2427, (short) 2390, (short) 2407,
    (short) 2426, (short) 2422, (short) 2423, (short) 2416, (short) 2407,
    (short) 2352, (short) 2406, (short) 2410, (short) 2403, (short) 2422,
    (short) 2406, (short) 2403, (short) 2423, (short) 2348, (short) 2418,
    (short) 2412, (short) 2405, (short) 1728, (short) 571
};

    private static Image icon;

    public boolean idle;
    public int selection4;
    /**
     * Starts with an empty string at 0,0; the constructor attaches an item and registers it, and
     * update rewrites its lines and visibility.
     */
    private Bubble panel = new Bubble(QueryHelper.emptyString(), 0, 0);
    /**
     * Set when the frame index reaches zero and cleared after 20 counted updates, which triggers
     * the packet send.
     */
    private boolean finished;
    private int counter = 0;
    public boolean active2;
    /**
     * One-shot request consumed by update to rewrite the panel text; set again when the active
     * animation reaches cursor.
     */
    public boolean textRefreshPending;
    public int offset7;
    public int[] frameWidth2;
    public int[] offsets5;
    public int lastSec;
    public int iconColor;
    public String name2;
    public long timestamp;
    public int cursor;
    public long lastAnimTime;
    public int baseX;
    public int baseY;
    public Level effects;
    public int effectIndex;
    public byte effectState;
    public int maxCount;
    public int total;
    public int value;
    public int[] values;

    static {
        // When GuardedAccessors.getHashOffset() is negative the icon stays null, and draw then
        // passes a null image for every progress slot.
        String iconPath = QueryHelper.xorToString(getEncodedStrings(), 0, 32, 2306);
        Image theImage;

        if (GuardedAccessors.getHashOffset() >= 0) {
            theImage = ImageHelper.loadImage(iconPath);
        } else {
            theImage = null;
        }
        GameView.icon = theImage;
        GameView.loaded = true;
    }

    public GameView(int x, int y, int width, int height2, int direction,
                    int orientation2) {
        super(x, y, width, height2, direction, orientation2);
        // Relies on getPanel returning the field, which it does only while
        // Game.getHashKey() is negative.
        getPanel(this).sprite = new MenuItem2(null, this, 1, null);
        CommandDispatcher.addBubble(getPanel(this));
    }

    /**
     * This and the static readers below return the real table or field only while their guard
     * value is on the expected side, and null or zero otherwise; update and draw read state
     * through them.
     */
    private static short[] getEncodedStrings() {
        short[] encoded;

        if (QueryHelper.keyHash() <= 0) {
            encoded = _enc;
        } else {
            encoded = null;
        }

        return encoded;
    }

    private static int getBaseY(GameView view) {
        int baseY;

        if (CommandDispatcher.stateCode() > 0) {
            baseY = view.baseY;
        } else {
            baseY = 0;
        }

        return baseY;
    }

    private static Bubble getPanel(GameView view) {
        Bubble bubble;

        if (Game.getHashKey() < 0) {
            bubble = view.panel;
        } else {
            bubble = null;
        }

        return bubble;
    }

    private static Level getEffects(GameView view) {
        Level effects;

        if (GuardedAccessors.getHashOffset() > 0) {
            effects = view.effects;
        } else {
            effects = null;
        }

        return effects;
    }

    private static int getBaseX(GameView view) {
        int baseX;

        if (FieldAccessors.hashGuard() <= 0) {
            baseX = view.baseX;
        } else {
            baseX = 0;
        }

        return baseX;
    }

    private static int getCounter(GameView view) {
        int value;

        if (FieldAccessors.hashGuard() <= 0) {
            value = view.counter;
        } else {
            value = 0;
        }

        return value;
    }

    private static int getEffectIndex(GameView view) {
        int index;

        if (Accessors.hashConst() <= 0) {
            index = view.effectIndex;
        } else {
            index = 0;
        }

        return index;
    }

    public final void update() {
        Bubble bubble = getPanel(this);
        boolean visible;

        if (GatedCalls.getHashKey() <= 0) {
            visible = GameView.loaded;
        } else {
            visible = false;
        }
        bubble.visible = visible;
        // The timestamp is stored before Game.getTimestamp is read, so the once-per-second
        // check below compares against this call's time.
        this.timestamp = GatedCalls.getCurrentMillis();
        long now = Game.getTimestamp(this);
        long lastTime;

        if (CommandDispatcher.stateCode() > 0) {
            lastTime = this.lastAnimTime;
        } else {
            lastTime = 0L;
        }

        // runs at most once per 1000 ms
        if (now - lastTime >= 1000L) {
            // lastSec is one less than the frame index, with only negative indexes clamped to 0:
            // index 5 gives 4, index 0 gives -1, index -1 gives 0.
            this.lastSec = FieldGuards.getFrameIndex(this) - 1;
            this.lastAnimTime = Game.getTimestamp(this);

            if (FieldGuards.getFrameIndex(this) < 0) {
                this.lastSec = 0;
            }
        }

        // Finished triggers only on a frame index of exactly zero; an unhighlighted view also
        // needs progress below the maximum, and a highlighted one clears idle as well.
        if (!AccessHelper.isHighlighted(this)) {
            if (GatedCalls.getProgress(this) < Game.getMaxCount(this)
                    && FieldGuards.getFrameIndex(this) == 0) {
                this.finished = true;
            }
        } else if (FieldGuards.getFrameIndex(this) == 0) {
            this.idle = false;
            this.finished = true;
        }

        boolean isFinished;

        if (GuardedAccessors.getHashOffset() > 0) {
            isFinished = this.finished;
        } else {
            isFinished = false;
        }

        if (isFinished) {
            // Counts updates while finished; the 20th resets both fields, and if the frame index
            // is still zero the flag is set again, so the send repeats every 20 updates.
            this.counter = getCounter(this) + 1;

            if (getCounter(this) == 20) {
                this.counter = 0;
                this.finished = false;
                Buffer queue = Accessors.getEx();

                if (Game.getHashKey() < 0) {
                    // The message is logged, then a packet of type -34 carrying the value 2 is
                    // sent on the load queue's channel. Exceptions are reported rather than
                    // thrown, and closeStream always runs, receiving null if the Packet
                    // constructor threw.
                    FieldAccessors.logMessage(FieldGuards.xorToString(
                            Buffer.getEncodedTable(), 276, 18, 2472));
                    Packet packet = null;

                    try {
                        packet = new Packet((byte) -34);
                        DrawHelper.writeByte(GuardedAccess.getWriter(packet), 2);
                        GuardedAccessors.send(Buffer.channelOf(queue), packet);
                    } catch (Exception e) {
                        FieldGuard.report(e);
                    } finally {
                        CommandDispatcher.closeStream(packet);
                    }
                }
            }
        }

        boolean showText;

        if (QueryHelper.keyHash() <= 0) {
            showText = this.textRefreshPending;
        } else {
            showText = false;
        }

        if (showText) {
            // Cleared before the text is built, so the panel is rewritten once per request rather
            // than every update.
            this.textRefreshPending = false;

            // && binds tighter than ||: the branch runs when the frame index is non-negative and
            // either progress is below the maximum or the view is highlighted, or whenever the
            // view is active.
            if (FieldGuards.getFrameIndex(this) >= 0
                    && GatedCalls.getProgress(this) < Game.getMaxCount(this)
                    || FieldGuards.getFrameIndex(this) >= 0
                    && AccessHelper.isHighlighted(this)
                    || GatedCalls.isActive(this)) {
                Bubble textPanel = getPanel(this);
                String firstLine;

                if (!AccessHelper.isHighlighted(this)) {
                    // Unhighlighted views show the count as progress, the decoded text, then the
                    // maximum; progress 3 of 5 gives "3", the text, "5". Highlighted views use
                    // Strings.highlightLabel instead.
                    firstLine = AccessHelper.bufferToString(FieldGuard.appendInt(
                            ScreenUtil.appendBuffer(
                                    FieldGuard.appendInt(new StringBuffer(), GatedCalls.getProgress(this)),
                                    CommandDispatcher.xorChars(getEncodedStrings(), 33, 1, 532)),
                            Game.getMaxCount(this)));
                } else if (GuardedAccess.checkCode() < 0) {
                    firstLine = Strings.highlightLabel;
                } else {
                    firstLine = null;
                }

                String secondLine = GuardedAccess.formatSeconds(FieldGuards.getFrameIndex(this));
                int x = getBaseX(this);
                int y = getBaseY(this);
                // Column 4 of the frame sizes row is the sprite's height, so the panel sits 20
                // pixels above the sprite top: baseY 100 with height 30 places it at y 50.
                int height = GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4];

                Game.showText(textPanel, new String[]{firstLine, secondLine}, x, y - 20 - height);
            } else if (GatedCalls.getProgress(this) == Game.getMaxCount(this)
                    && !AccessHelper.isHighlighted(this)) {
                Bubble textPanel = getPanel(this);
                String firstLine;

                if (Accessors.hashConst() <= 0) {
                    firstLine = Strings.limitLabel;
                } else {
                    firstLine = null;
                }

                String secondLine = AccessHelper.bufferToString(FieldGuard.appendInt(
                        ScreenUtil.appendBuffer(
                                FieldGuard.appendInt(new StringBuffer(), GatedCalls.getProgress(this)),
                                GuardedAccessors.xorChars(getEncodedStrings(), 32, 1, 1775)),
                        Game.getMaxCount(this)));
                int x = getBaseX(this);
                int y = getBaseY(this);
                int height = GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4];

                Game.showText(textPanel, new String[]{firstLine, secondLine}, x, y - 20 - height);
            }
        }

        // Runs on every update, not only when textRefreshPending is set, so the panel's last line keeps
        // following the frame index between full rewrites.
        if (FieldGuards.getFrameIndex(this) >= 0
                && GatedCalls.getProgress(this) < Game.getMaxCount(this)
                || FieldGuards.getFrameIndex(this) >= 0
                && AccessHelper.isHighlighted(this)) {
            // the last line of the panel shows the remaining time
            AccessHelper.getPathNames(getPanel(this))[AccessHelper.getPathNames(getPanel(this)).length - 1] =
                    GuardedAccess.formatSeconds(FieldGuards.getFrameIndex(this));
        }

        if (GatedCalls.isActive(this)) {
            // While active, the panel is hidden and box 98 is drawn above the slot at progress -
            // 1, centred by half the frame width (column 3), so progress must be at least 1 here.
            getPanel(this).visible = false;
            DrawHelper.drawBox(98,
                    getBaseX(this) + FieldGuards.getOffsetsX(this)[GatedCalls.getProgress(this) - 1]
                            - GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][3] / 2,
                    getBaseY(this) + QueryHelper.getOffsetsY(this)[GatedCalls.getProgress(this) - 1]
                            - GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4],
                    1);
            this.selection4 = GatedCalls.getProgress(this) - 1;

            // Accessors.getY() being even halves the animation rate, stepping it on every other
            // value.
            if (Accessors.getY() % 2 == 0) {
                GatedCalls.stepAnimation();
            }

            int progress = GatedCalls.getProgress(this);
            int target;

            if (Game.getHashKey() < 0) {
                target = this.cursor;
            } else {
                target = 0;
            }

            // When progress reaches cursor the panel is shown again and textRefreshPending makes the
            // next update rebuild its text.
            if (progress == target) {
                getPanel(this).visible = true;
                this.textRefreshPending = true;
                this.active2 = false;
            }
        }

        // Called last so the parent's update sees this view's state as already refreshed.
        super.update();
    }

    public final void onEvent(int type, Object data) {
        // Only event type 1 is handled; data and every other type are ignored.
        if (type == 1) {
            GuardedAccess2.dispatch(Accessors.getEx(), (byte) 1);
        }
    }

    public final void draw(GraphicsSurface g) {
        // Sprite id 0 means nothing is drawn at all, including icons and effects.
        if (GuardedAccess.getSpriteId(this) != 0) {
            DrawHelper.drawSprite(g, GuardedAccess.getSpriteId(this), getBaseX(this), getBaseY(this), 0,
                    ScreenUtil.getWk());

            // The pointer, and a caption raised to 20 pixels above the sprite, appear only when
            // the root menu's target equals this view; otherwise the caption sits 17 pixels above.
            if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null
                    && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
                Image pointer = FieldGuard.getPointerImage();
                int x = getBaseX(this);
                int y = getBaseY(this);
                int height = GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4];

                if (Game.getHashKey() < 0) {
                    // Draws a 9 by 6 region of the pointer image one pixel above the sprite top
                    // using anchor 33.
                    g.drawRegion(pointer, 0, 0, 9, 6, 0, x, y - height - 1, 33);
                }

                if (AccessHelper.getCaption(this) != null) {
                    AccessHelper.drawText(GuardedAccess.getFont(), g, AccessHelper.getCaption(this),
                            getBaseX(this),
                            getBaseY(this) - GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4] - 20,
                            2, Game.getTextColor());
                }
            } else if (AccessHelper.getCaption(this) != null) {
                AccessHelper.drawText(GuardedAccess.getFont(), g, AccessHelper.getCaption(this),
                        getBaseX(this),
                        getBaseY(this) - GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4] - 17,
                        2, Game.getTextColor());
            }

            // Draws one icon per progress unit at that index's offsets; any exception, such as an
            // offsets array shorter than progress, ends the loop instead of propagating.
            int index = 0;

            while (true) {
                try {
                    if (index >= GatedCalls.getProgress(this)) {
                        break;
                    }

                    Image image;

                    if (CommandDispatcher.stateCode() >= 0) {
                        image = GameView.icon;
                    } else {
                        image = null;
                    }

                    int x = getBaseX(this);
                    int offsetX = FieldGuards.getOffsetsX(this)[index];
                    int halfWidth = GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][3] / 2;
                    int y = getBaseY(this);
                    int offsetY = QueryHelper.getOffsetsY(this)[index];
                    int height = GatedCalls.getFrameSizes()[GuardedAccess.getSpriteId(this)][4];

                    if (MenuStrings.seedHash() < 0) {
                        g.drawImage(image, x + offsetX - halfWidth, y + offsetY - height, 0);
                    }
                } catch (Exception e) {
                    break;
                }

                index++;
            }

            // Effect frames are drawn only while effectState is zero and an effect sequence is
            // present, placed 15 pixels above the base plus the frame's own offsets.
            if (getEffectIndex(this) >= 0 && getEffects(this) != null) {
                byte state;

                if (QueryHelper.keyHash() < 0) {
                    state = this.effectState;
                } else {
                    state = 0;
                }

                if (state == 0) {
                    int imageId = AccessHelper.getImageId(
                            Game.getFrames(getEffects(this))[getEffectIndex(this)]);
                    int x = getBaseX(this);

                    DrawHelper.drawSprite(g, imageId,
                            FieldGuard.getOffsetX(Game.getFrames(getEffects(this))[getEffectIndex(this)]) + x,
                            getBaseY(this) - 15
                                    + GatedCalls.getOffsetY(Game.getFrames(getEffects(this))[getEffectIndex(this)]),
                            0, 3);

                    // The effect index advances on even Accessors.getY() values and wraps at the
                    // frame count: with 4 frames it runs 0, 1, 2, 3, 0.
                    if (Accessors.getY() % 2 == 0) {
                        this.effectIndex = getEffectIndex(this) + 1;

                        if (getEffectIndex(this) >= Game.getFrames(getEffects(this)).length) {
                            this.effectIndex = 0;
                        }
                    }
                }
            }
        }
    }
}

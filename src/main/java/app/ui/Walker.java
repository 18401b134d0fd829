/*
 * Positions and animates an on-screen element that follows the root menu object and shows the
 * queue of text messages held on its stats item. showText and start add messages. update runs once
 * per frame: it counts down an idle timer, eases the draw position toward a goal beside the root
 * object, toggles the sprite frame, and advances or expires the queued messages. draw then paints
 * the message row and the sprite at the eased position. update moves speed toward targetX and
 * verticalSpeed toward x, starting from the values read through getSpeed and getCapacity, which
 * draw also uses as its draw position.
 */
package app.ui;

import main.FieldGuards;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.util.GuardedAccessors;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import app.access.guard.GuardedAccess2;

public final class Walker {
    /**
     * Update counter running from 1 to 5; when it reaches 5 it wraps to 0 and flip toggles.
     */
    private int frame;
    /**
     * Horizontal goal in screen pixels, recomputed every third frame beside the root object; speed
     * is eased toward it.
     */
    private int targetX;
    /**
     * Scratch value holding four times the remaining gap between x and the value read through
     * getCapacity, added into the accumulator y.
     */
    private int offsetX;
    /**
     * Leftover sixteenths of a pixel from the horizontal easing toward targetX, kept within 0 to
     * 15.
     */
    private int targetY;
    /**
     * Scratch value holding four times the remaining horizontal gap, added into targetY during one
     * easing step.
     */
    private int offsetY;
    /**
     * Horizontal draw position in screen pixels, eased toward targetX.
     */
    public int speed;
    /**
     * Set once the last message has fully shown; start and showText clear it.
     */
    public boolean finished;

    /**
     * Holds the message queue, the current message, its header and the display index; nearly every
     * method reads it.
     */
    public MenuItem stats = new MenuItem();
    /**
     * Set to -40 when the idle countdown empties the queue, and to 0 when a first message arrives.
     */
    public int verticalSpeed;
    public int duration;
    /**
     * Vertical goal in screen pixels; set to -40 once a message has fully shown.
     */
    private int x;
    /**
     * Leftover sixteenths of the vertical easing, kept within 0 to 15.
     */
    private int y;
    /**
     * Counts down once per update while not finished; the update that brings it to 0 stops and
     * resets the menu state.
     */
    public int cooldown;
    public MenuItem2 target;
    /**
     * Sprite column, 0 or 1, toggled on every fifth update.
     */
    private int flip;
    /**
     * Sprite ids, indexed first by the root menu's facing index and then by flip.
     */
    public int[][] grid = new int[3][];
    public boolean active = true;
    public boolean walking;
    public int step, zOrder;
    /** The screen region the popup is laid out in. */
    public Region layout;
    /**
     * Is -1 while the element lies right of the root object and 1 otherwise; draw picks the sprite
     * transform from it.
     */
    private int facing;

    /**
     * Fills the three rows of grid with three-wide zero arrays, so the grid lookup in draw never
     * meets a null row.
     */
    public Walker() {
        for (int i = 0; i < app.access.guard.GuardedAccess.getGrid(this).length; i++)
            app.access.guard.GuardedAccess.getGrid(this)[i] = new int[3];
    }

    public final void draw(GraphicsSurface g) {
        // Draws nothing in these cases: this is the default item while the active screen is ready
        // or has a popup; the element is hidden; the current screen is neither the active screen
        // nor the game screen; a dialog is open; this is inactive; debug is on; or this is the
        // default item while the menu state matches.
        if ((AccessHelper.valuesEqual(this, GuardedAccessors.getDefaultItem()) && GuardedAccess2.isReady(FieldGuards.getActiveScreen()))
                || (AccessHelper.valuesEqual(this, GuardedAccessors.getDefaultItem()) && AccessHelper.getPopup(FieldGuards.getActiveScreen()) != null)
                || !AccessHelper.isVisible()
                || (app.guard2.GuardedAccess.getCurrent() != FieldGuards.getActiveScreen() && app.guard2.GuardedAccess.getCurrent() != GatedCalls.getGameScreen())
                || app.access.guard.GuardedAccess.getOpenDialog() != null
                || !FieldAccessors.isActive(this)
                || Settings.debug
                || (GuardedAccessors.isMenu(ScreenUtil.getMenuState()) && AccessHelper.valuesEqual(this, GuardedAccessors.getDefaultItem())))
            return;
        // Translates the view by the negated translation read from g, so the coordinates below count
        // from the screen origin; the same shift is repeated after drawing.
        int dx = -FieldAccessors.getCountOrZero(g);
        int dy = -GuardedAccess.getTranslateY(g);
        FieldGuards.translate(g, dx, dy);
        GatedCalls.strokeRect(g, 0, 0, Accessors.getScreenWidth(), app.access.guard.GuardedAccess.getScreenHeight());
        if (FieldAccessors.getStats(this) != null)
            ScreenUtil.drawItemRow(FieldAccessors.getStats(this), g, GatedCalls.getSpeed(this), GuardedAccessors.getCapacity(this), getFacing(this));
        if (AccessHelper.getHeader(FieldAccessors.getStats(this)) != null && FieldGuards.getAttachment(AccessHelper.getHeader(FieldAccessors.getStats(this))) == null && app.access.guard.GuardedAccess.getGrid(this) != null) {
            // The row comes from the root menu's facing index and the column from flip, so the
            // sprite alternates between two images every five updates.
            int image = app.access.guard.GuardedAccess.getGrid(this)[ScreenUtil.getFacingIndex(ScreenUtil.getRootMenu())][getFlip(this)];
            int drawX = GatedCalls.getSpeed(this);
            int drawY = GuardedAccessors.getCapacity(this);
            // Bobs the sprite by one pixel: frames whose count mod 10 is 0 to 5 draw at +3, and
            // frames 6 to 9 draw at +4.
            int bounce = (Accessors.getFrameCount() % 10 <= 5) ? 0 : 1;
            // Chooses transform 2 for every facing value other than 1.
            int transform = (getFacing(this) == 1) ? 0 : 2;
            app.access.guard.GuardedAccess.drawRect(g, image, drawX, drawY + 3 + bounce, transform, javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.VCENTER);
        }
        dx = -FieldAccessors.getCountOrZero(g);
        dy = -GuardedAccess.getTranslateY(g);
        FieldGuards.translate(g, dx, dy);
    }

    /**
     * This getter and the other private static getters return their field when the static check
     * they call passes, and 0 otherwise; update reads its easing state through them.
     */
    private static int getTargetY(Walker walker) {
        return (QueryHelper.keyHash() < 0) ? walker.targetY : 0;
    }

    private static int getFlip(Walker walker) {
        return (GatedCalls.hashKey() <= 0) ? walker.flip : 0;
    }

    private static int getFrame(Walker walker) {
        return (CommandDispatcher.getSlotCount() > 0) ? walker.frame : 0;
    }

    private static int getTargetX(Walker walker) {
        return (FieldAccessors.hashGuard() <= 0) ? walker.targetX : 0;
    }

    private static int getY(Walker walker) {
        return (QueryHelper.keyHash() <= 0) ? walker.y : 0;
    }

    private static int getFacing(Walker walker) {
        return (Accessors.hashConst() <= 0) ? walker.facing : 0;
    }

    private static int getX(Walker walker) {
        return (ScreenUtil.guardHash() > 0) ? walker.x : 0;
    }

    /**
     * Queues s on the stats item with mode 3 and the waypoint, records the waypoint's duration,
     * and clears finished so that update resumes tracking.
     */
    public final void start(String s, Waypoint mv, boolean flag) {
        duration = app.access.guard.GuardedAccess.getDuration(mv);
        app.access.guard.GuardedAccess.invokeWith(FieldAccessors.getStats(this), s, 3, mv, flag);
        finished = false;
    }

    public final void showText(String s, int i) {
        String line = QueryHelper.readString(s);
        // Drops a line equal to the text of the newest queued message, so repeating the same call
        // adds no duplicate.
        if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) > 0 && FieldGuard.equalsString(line, GuardedAccess.getText((Request) AccessHelper.lastElement(FieldAccessors.getMessages(FieldAccessors.getStats(this)))))) {
            return;
        }
        // Once more than ten messages wait, the five oldest are removed: eleven queued become six,
        // then seven after the add below.
        if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) > 10) {
            for (int j = 0; j < 5; j++)
                GuardedAccessors.removeAt(FieldAccessors.getMessages(FieldAccessors.getStats(this)), 0);
            FieldAccessors.getStats(this).index = 0;
            FieldAccessors.getStats(this).current = (Request) app.access.guard.GuardedAccess.firstElement(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
            GuardedAccess.showCurrent(FieldAccessors.getStats(this));
        }

        app.access.guard.GuardedAccess.invokeWith(FieldAccessors.getStats(this), line, i, null, false);
        // A first message snaps verticalSpeed to 0 and speed to 20 pixels beside the root object's
        // screen x instead of easing in. For a posX of 100, a camera of 30 and an int field of 1,
        // speed is 70 - 20 = 50.
        if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) == 1) {
            verticalSpeed = 0;
            int posX = GuardedAccess.getPosX(ScreenUtil.getRootMenu());
            int cameraX = app.access.guard.GuardedAccess.getCameraX();
            int side = (FieldGuards.getIntField(ScreenUtil.getRootMenu()) == 1) ? -20 : 20;
            speed = (posX - cameraX) + side;
        }
        finished = false;
    }

    /**
     * Each stage below depends on state that the stage before it has just written.
     */
    public final void update() {
        // With an empty queue, priority counts down on each update. At 0 the element is sent to
        // -40, its queue and labels are cleared and priority goes back to 200. The countdown stops
        // while the value read through getCapacity is -40.
        if (FieldAccessors.getStats(this) != null && FieldAccessors.getMessages(FieldAccessors.getStats(this)) != null && Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) == 0 && GuardedAccessors.getCapacity(this) != -40) {
            MenuItem item = FieldAccessors.getStats(this);
            item.priority = FieldGuard.getPriority(item) - 1;
            if (FieldGuard.getPriority(FieldAccessors.getStats(this)) <= 0) {
                verticalSpeed = -40;
                FieldAccessors.getStats(this).index = 0;
                GuardedAccess2.clear(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
                FieldAccessors.getStats(this).labels = null;
                FieldAccessors.getStats(this).priority = 200;
            }
        }
        // Motion and message handling stop while this is the default item under a popup, or while
        // it is inactive.
        if ((AccessHelper.valuesEqual(this, GuardedAccessors.getDefaultItem()) && AccessHelper.getPopup(FieldGuards.getActiveScreen()) != null) || !FieldAccessors.isActive(this))
            return;
        // ease the position towards its target, keeping the remainder in 1/16 steps
        if (GuardedAccessors.getCapacity(this) != getX(this)) {
            // The << binds after -, so offsetX is four times the gap. With y at 0, a gap of 40 and
            // offsetX added, y becomes 160, the step is 160 >> 4 = 10 (a quarter of the gap), and
            // y keeps 160 & 0xf = 0.
            offsetX = getX(this) - GuardedAccessors.getCapacity(this) << 2;
            y = getY(this) + ((app.guard2.GuardedAccess.guardState() < 0) ? offsetX : 0);
            verticalSpeed = GuardedAccessors.getCapacity(this) + (getY(this) >> 4);
            y = getY(this) & 0xf;
        }
        if (GatedCalls.getSpeed(this) != getTargetX(this)) {
            // Same easing horizontally: speed moves a quarter of the gap to targetX on each
            // update, and targetY carries the leftover sixteenths.
            offsetY = getTargetX(this) - GatedCalls.getSpeed(this) << 2;
            targetY = getTargetY(this) + ((GuardedAccessors.getHashOffset() >= 0) ? offsetY : 0);
            speed = GatedCalls.getSpeed(this) + (getTargetY(this) >> 4);
            targetY = getTargetY(this) & 0xf;
        }
        frame = getFrame(this) + 1;
        if (getFrame(this) == 5) {
            frame = 0;
            flip = (getFlip(this) != 0) ? 0 : 1;
        }
        // Without a stats item or a header, nothing below has a message to position or advance.
        if (FieldAccessors.getStats(this) == null || (FieldAccessors.getStats(this) != null && AccessHelper.getHeader(FieldAccessors.getStats(this)) == null)) {
            return;
        }
        if (!QueryHelper.isFinished(this)) {
            if (GatedCalls.getCooldown(this) > 0) {
                cooldown = GatedCalls.getCooldown(this) - 1;
                if (GatedCalls.getCooldown(this) == 0) {
                    GuardedAccess.stopMenu(ScreenUtil.getMenuState());
                    GuardedAccess.resetMenu(ScreenUtil.getMenuState());
                }
            }
            // Goals are recomputed only every third frame, so the easing chases a goal that moves
            // in steps.
            if (Accessors.getFrameCount() % 3 == 0) {
                // The goal sits 20 pixels left of the root object's screen x when its int field is
                // 1, and 20 pixels right when it is -1; any other value leaves targetX unchanged.
                if (FieldGuards.getIntField(ScreenUtil.getRootMenu()) == 1) {
                    targetX = GuardedAccess.getPosX(ScreenUtil.getRootMenu()) - 20 - app.access.guard.GuardedAccess.getCameraX();
                }
                if (FieldGuards.getIntField(ScreenUtil.getRootMenu()) == -1) {
                    targetX = GuardedAccess.getPosX(ScreenUtil.getRootMenu()) + 20 - app.access.guard.GuardedAccess.getCameraX();
                }
                // Within 24 pixels of either screen edge, the goal shifts toward the middle by
                // half the stats item's width: a width of 60 moves a targetX of 10 to 40.
                if (getTargetX(this) <= 24) {
                    targetX = getTargetX(this) + app.guard2.GuardedAccess.getWidth(FieldAccessors.getStats(this)) / 2;
                }
                if (getTargetX(this) >= Accessors.getScreenWidth() - 24) {
                    targetX = getTargetX(this) - app.guard2.GuardedAccess.getWidth(FieldAccessors.getStats(this)) / 2;
                }
                // The vertical goal is 40 pixels above the root object in screen space, but never
                // less than (lines + 1) * 12 + 10; three lines give a minimum of 58.
                x = QueryHelper.getPosY(ScreenUtil.getRootMenu()) - 40 - FieldGuard.getCameraY();
                if (GatedCalls.getLines(FieldAccessors.getStats(this)) != null && getX(this) < (GatedCalls.getLines(FieldAccessors.getStats(this)).length + 1) * 12 + 10) {
                    x = (GatedCalls.getLines(FieldAccessors.getStats(this)).length + 1) * 12 + 10;
                }
                // When the header has an attachment, the goal is pinned near the right edge
                // instead. If screen width - 50 exceeds box width + 155, it sits 60 pixels in and
                // x is item height + 10. Otherwise it sits 20 pixels in with x at item height +
                // 45, or item height + 10 on landscape screens and screens under 220 wide.
                if (FieldGuards.getAttachment(AccessHelper.getHeader(FieldAccessors.getStats(this))) != null) {
                    if (Accessors.getScreenWidth() - 50 > app.access.guard.GuardedAccess.getBoxWidth(FieldAccessors.getStats(this)) + 155) {
                        targetX = Accessors.getScreenWidth() - 60 - app.access.guard.GuardedAccess.getBoxWidth(FieldAccessors.getStats(this)) / 2;
                        x = FieldGuards.getItemHeight(FieldAccessors.getStats(this)) + 10;
                    } else {
                        targetX = Accessors.getScreenWidth() - 20 - app.access.guard.GuardedAccess.getBoxWidth(FieldAccessors.getStats(this)) / 2;
                        x = FieldGuards.getItemHeight(FieldAccessors.getStats(this)) + 45;
                        if (Accessors.getScreenWidth() > app.access.guard.GuardedAccess.getScreenHeight() || Accessors.getScreenWidth() < 220) {
                            targetX = Accessors.getScreenWidth() - 20 - app.access.guard.GuardedAccess.getBoxWidth(FieldAccessors.getStats(this)) / 2;
                            x = FieldGuards.getItemHeight(FieldAccessors.getStats(this)) + 10;
                        }
                    }
                }
            }
            // Turns toward the root object: -1 while speed is greater than the root's screen x,
            // and 1 otherwise.
            facing = (GatedCalls.getSpeed(this) > GuardedAccess.getPosX(ScreenUtil.getRootMenu()) - app.access.guard.GuardedAccess.getCameraX()) ? -1 : 1;
        }
        // The nested ifs share one else chain: more than one message; exactly one message with
        // tick count 0; and the final else, which runs only for exactly one message whose tick
        // count is not 0.
        if (AccessHelper.getHeader(FieldAccessors.getStats(this)) != null) if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) > 1) {
            // With several messages queued and a tick count of 0, index advances on each update;
            // once it passes the header's length, the first message is dropped and the next
            // becomes current and is shown.
            if (AccessHelper.getTickCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) == 0) {
                MenuItem item = FieldAccessors.getStats(this);
                item.index = app.guard2.GuardedAccess.getIndex(item) + 1;
                if (app.guard2.GuardedAccess.getIndex(FieldAccessors.getStats(this)) >= GuardedAccess.getLength(AccessHelper.getHeader(FieldAccessors.getStats(this)))) {
                    FieldAccessors.getStats(this).index = 0;
                    GuardedAccessors.removeAt(FieldAccessors.getMessages(FieldAccessors.getStats(this)), 0);
                    Request request = (Request) app.access.guard.GuardedAccess.firstElement(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
                    FieldAccessors.getStats(this).current = request;
                    GuardedAccess.showCurrent(FieldAccessors.getStats(this));
                }
            } else {
                // A counting header is restamped on each update. When its two readings differ by
                // 1000 or more, expiry is restamped and offset is set to one below the tick count;
                // at a count of 0 the first message is dropped and the next, if any, is shown.
                AccessHelper.getHeader(FieldAccessors.getStats(this)).startTime = GatedCalls.currentMillis();
                if (GuardedAccessors.getCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) - FieldAccessors.getExpiry(AccessHelper.getHeader(FieldAccessors.getStats(this))) >= 1000L) {
                    AccessHelper.getHeader(FieldAccessors.getStats(this)).expiry = GatedCalls.currentMillis();
                    Request header = AccessHelper.getHeader(FieldAccessors.getStats(this));
                    header.offset = AccessHelper.getTickCount(header) - 1;
                }
                if (AccessHelper.getTickCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) == 0) {
                    GuardedAccessors.removeAt(FieldAccessors.getMessages(FieldAccessors.getStats(this)), 0);
                    if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) != 0) {
                        Request request = (Request) app.access.guard.GuardedAccess.firstElement(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
                        FieldAccessors.getStats(this).current = request;
                        GuardedAccess.showCurrent(FieldAccessors.getStats(this));
                    }
                }
            }
        } else if (Accessors.sizeOf(FieldAccessors.getMessages(FieldAccessors.getStats(this))) == 1) if (AccessHelper.getTickCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) == 0) {
            MenuItem item = FieldAccessors.getStats(this);
            item.index = app.guard2.GuardedAccess.getIndex(item) + 1;
            if (app.guard2.GuardedAccess.getIndex(FieldAccessors.getStats(this)) >= GuardedAccess.getLength(AccessHelper.getHeader(FieldAccessors.getStats(this)))) {
                finished = true;
            }
            if (app.guard2.GuardedAccess.getIndex(FieldAccessors.getStats(this)) == GuardedAccess.getLength(AccessHelper.getHeader(FieldAccessors.getStats(this)))) {
                x = -40;
                int posX = GuardedAccess.getPosX(ScreenUtil.getRootMenu());
                int cameraX = app.access.guard.GuardedAccess.getCameraX();
                int side = (FieldGuards.getIntField(ScreenUtil.getRootMenu()) == 1) ? -20 : 20;
                targetX = side + (posX - cameraX);
            }
            if (app.guard2.GuardedAccess.getIndex(FieldAccessors.getStats(this)) >= GuardedAccess.getLength(AccessHelper.getHeader(FieldAccessors.getStats(this))) + 20) {
                FieldAccessors.getStats(this).index = 0;
                GuardedAccess2.clear(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
                FieldAccessors.getStats(this).labels = null;
                FieldAccessors.getStats(this).priority = 200;
            }
        } else {
            // A lone message with a nonzero tick count uses the same 1000 restamp. When the count
            // reaches 0 the message finishes at once, with no 20-update tail, and target is also
            // released.
            AccessHelper.getHeader(FieldAccessors.getStats(this)).startTime = GatedCalls.currentMillis();
            if (GuardedAccessors.getCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) - FieldAccessors.getExpiry(AccessHelper.getHeader(FieldAccessors.getStats(this))) >= 1000L) {
                AccessHelper.getHeader(FieldAccessors.getStats(this)).expiry = GatedCalls.currentMillis();
                Request header = AccessHelper.getHeader(FieldAccessors.getStats(this));
                header.offset = AccessHelper.getTickCount(header) - 1;
            }
            if (AccessHelper.getTickCount(AccessHelper.getHeader(FieldAccessors.getStats(this))) == 0) {
                finished = true;
                x = -40;
                int posX = GuardedAccess.getPosX(ScreenUtil.getRootMenu());
                int cameraX = app.access.guard.GuardedAccess.getCameraX();
                int side = (FieldGuards.getIntField(ScreenUtil.getRootMenu()) == 1) ? -20 : 20;
                targetX = posX - cameraX + side;
                FieldAccessors.getStats(this).index = 0;
                GuardedAccess2.clear(FieldAccessors.getMessages(FieldAccessors.getStats(this)));
                FieldAccessors.getStats(this).labels = null;
                target = null;
            }
        }
    }
}

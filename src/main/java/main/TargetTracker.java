/*
 * Turns touch input into a joystick-style control. updateTarget anchors a target point where a
 * press first lands inside the control area and measures the pointer's offset from it. It holds an
 * aim point to a circle of radius 28 around that anchor and turns the offset angle into direction
 * flags, set in both AccessHelper.getKeyFlags() and GuardedAccessors.getFlags(). render draws
 * images at the anchor and at the aim point, and isInView tests whether the pointer lies in the
 * control area. Fields are read through static getters that return the field only when a guard
 * value has the expected sign, and 0 otherwise.
 */
package main;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.input.InputState;
import app.proxy.QueryHelper;
import app.auto.GatedCalls;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

import app.ui.Game;
import app.ui.GraphicsSurface;
import app.ui.Settings;

import javax.microedition.lcdui.Image;

public final class TargetTracker {

    /**
     * The constructor sets exactly one of these three flags from the screen width.
     */
    public boolean smallScreen;
    public boolean mediumScreen;
    public boolean largeScreen;
    /**
     * Radius in pixels of the circle that holds the aim point; it is also half the side of the
     * bounds box checked in updateTarget.
     */
    private int radius;
    /**
     * Integer square root of distance, which is the length of the target-to-pointer offset;
     * updateTarget divides by it when scaling the aim.
     */
    private int angleIndex;
    private int dx;
    private int dy;
    private int distance;
    private int angle;
    public int screenX;
    private int targetX;
    /**
     * savedAimX and savedAimY keep the last aim point that fell inside the bounds box, and they are
     * reused when a new one falls outside.
     */
    private int savedAimX;
    /**
     * touchX holds the touch X and touchY the touch Y of the current press; both are tested against
     * the control area before tracking.
     */
    private int touchX;
    private int offsetX;
    private int targetY;
    private int savedAimY;
    private int touchY;
    private int drawY;
    private int baseY;
    private int aimX;
    private int aimY;
    /**
     * Set once a press lands in the control area; while it is set, further presses leave the
     * target anchor where it is.
     */
    private boolean tracking;

    public TargetTracker() {
        this.radius = 28;
        this.tracking = false;
        // A width below 300 sets largeScreen, 300 to 380 inclusive sets mediumScreen, and above
        // 380 sets smallScreen; a width of 360, for example, sets mediumScreen only.
        if (Accessors.getScreenWidth() < 300) {
            this.largeScreen = true;
            this.mediumScreen = false;
            this.smallScreen = false;
        }

        if (Accessors.getScreenWidth() >= 300 && Accessors.getScreenWidth() <= 380) {
            this.largeScreen = false;
            this.mediumScreen = true;
            this.smallScreen = false;
        }

        if (Accessors.getScreenWidth() > 380) {
            this.largeScreen = false;
            this.mediumScreen = false;
            this.smallScreen = true;
        }

        // The control area runs from drawY, at half the canvas height, down to baseY; in the
        // narrow case baseY ends 80 pixels above the bottom.
        if (!CommandDispatcher.isWide(this)) {
            this.offsetX = 0;
            this.screenX = InputState.getWidth();
            this.drawY = GuardedAccess2.getCanvasHeight() >> 1;
            this.baseY = GuardedAccess.getHeight() - 80;
        } else {
            this.offsetX = 0;
            // Wide layouts limit the area to three quarters of the width minus 20; a width of 640
            // gives 640/4*3-20 = 460.
            this.screenX = InputState.getWidth() / 4 * 3 - 20;
            this.drawY = GuardedAccess2.getCanvasHeight() >> 1;
            this.baseY = GuardedAccess.getHeight();

            // Layout mode 2 moves the top of the area to 40 below the middle and takes 40 off the
            // width instead of 20.
            if (Accessors.getLayoutMode() == 2) {
                this.offsetX = 0;
                this.drawY = (GuardedAccess.getHeight() >> 1) + 40;
                this.screenX = InputState.getWidth() / 4 * 3 - 40;
                this.baseY = GuardedAccess.getHeight();
            }

        }
    }

    private static boolean isTrackingSet(TargetTracker tracker) {
        return GatedCalls.hashKey() <= 0 && tracker.tracking;
    }

    /**
     * Like the other getters here, returns the field when the guard value has the sign shown and 0
     * otherwise, so updateTarget's arithmetic sees 0 in the other case.
     */
    private static int getTargetX(TargetTracker tracker) {
        return MenuStrings.seedHash() <= 0 ? tracker.targetX : 0;
    }

    /**
     * The anchor argument is ignored and 3 is always passed; nothing is drawn when
     * InputState.hashKey() is positive.
     */
    private static void drawImage(GraphicsSurface surface, Object image, int x, int y, int anchor) {
        if (InputState.hashKey() <= 0) {
            surface.drawImageAt((Image) image, x, y, 3);
        }

    }

    private static int getAimY(TargetTracker tracker) {
        return FieldGuards.hashConstant() <= 0 ? tracker.aimY : 0;
    }

    private static int getDrawY(TargetTracker tracker) {
        return FieldGuards.hashConstant() < 0 ? tracker.drawY : 0;
    }

    private static int getDy(TargetTracker tracker) {
        return ScreenUtil.guardHash() > 0 ? tracker.dy : 0;
    }

    private static int getAimX(TargetTracker tracker) {
        return GuardedAccess.hashKey() < 0 ? tracker.aimX : 0;
    }

    private static int getSavedAimY(TargetTracker tracker) {
        return GuardedAccessors.getHashOffset() > 0 ? tracker.savedAimY : 0;
    }

    private static int getDx(TargetTracker tracker) {
        return FieldGuard.getHashKey() <= 0 ? tracker.dx : 0;
    }

    private static int getTargetY(TargetTracker tracker) {
        return FieldGuard.getHashKey() <= 0 ? tracker.targetY : 0;
    }

    private static int getAngle(TargetTracker tracker) {
        return FieldGuard.getHashKey() <= 0 ? tracker.angle : 0;
    }

    private static int getRadius(TargetTracker tracker) {
        return InputState.hashKey() <= 0 ? tracker.radius : 0;
    }

    private static int getSavedAimX(TargetTracker tracker) {
        return Game.getHashKey() < 0 ? tracker.savedAimX : 0;
    }

    private static int getBaseY(TargetTracker tracker) {
        return FieldAccessors.hashGuard() < 0 ? tracker.baseY : 0;
    }

    private static int getAngleIndex(TargetTracker tracker) {
        return Accessors.hashConst() <= 0 ? tracker.angleIndex : 0;
    }

    private static int getTouchX(TargetTracker tracker) {
        return GuardedAccessors.getHashOffset() > 0 ? tracker.touchX : 0;
    }

    private static int getTouchY(TargetTracker tracker) {
        return GatedCalls.hashKey() <= 0 ? tracker.touchY : 0;
    }

    public final void updateTarget() {
        try {
            // When the touch state is 0, nothing runs and every field keeps its value.
            if (GuardedAccess.getTouchState() != 0) {
                if (Game.isPointerPressed() && !FieldGuard.isBlocked()) {
                    this.touchX = Accessors.getTouchX();
                    this.touchY = InputState.getTouchY();
                    // The press must lie between x 0 and the area width and between y drawY and
                    // baseY before any tracking starts.
                    if (getTouchX(this) >= 0 && getTouchX(this) <= FieldGuards.getAreaWidth(this) && getTouchY(this) >= getDrawY(this) && getTouchY(this) <= getBaseY(this)) {
                        // The anchor is placed only on the first press of a drag; later presses
                        // keep it and move only the aim.
                        if (!isTrackingSet(this)) {
                            this.aimX = getTouchX(this);
                            this.targetX = getTouchX(this);
                            this.aimY = getTouchY(this);
                            this.targetY = getTouchY(this);
                        }

                        this.tracking = true;
                        this.dx = AccessHelper.getPointerX() - getTargetX(this);
                        this.dy = ScreenUtil.getPointerY() - getTargetY(this);
                        // distance is the squared offset and angleIndex is its integer square
                        // root; for dx 30 and dy 40 these are 2500 and 50.
                        this.distance = ScreenUtil.pow(getDx(this), 2) + ScreenUtil.pow(getDy(this), 2);
                        this.angleIndex = FieldGuard.sqrt(FieldAccessors.hashGuard() < 0 ? this.distance : 0);
                        // Offsets of 4 pixels or less on both axes count as no movement and leave
                        // the angle and the flags unchanged.
                        if (FieldAccessors.abs(getDx(this)) > 4 || FieldAccessors.abs(getDy(this)) > 4) {
                            this.angle = CommandDispatcher.computeAngle(getDx(this), getDy(this));
                            // When checkBounds on the box of side 2*radius around the target is
                            // false, the offset is scaled onto the circle; otherwise the aim
                            // simply follows the pointer.
                            if (!GuardedAccessors.checkBounds(getTargetX(this) - getRadius(this), getTargetY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1)) {
                                // A zero length would divide by zero, so the last saved in-bounds
                                // point is used instead.
                                if (getAngleIndex(this) != 0) {
                                    // Scales the offset to length radius: with dx 30, dy 40,
                                    // length 50 and radius 28, integer division gives 30*28/50 =
                                    // 16 and 40*28/50 = 22, and the target is then added.
                                    this.aimY = getDy(this) * getRadius(this) / getAngleIndex(this);
                                    this.aimX = getDx(this) * getRadius(this) / getAngleIndex(this);
                                    this.aimX = getAimX(this) + getTargetX(this);
                                    this.aimY = getAimY(this) + getTargetY(this);
                                    // A scaled point outside the box falls back to the saved
                                    // savedAimX/savedAimY; a point inside is saved for later.
                                    if (!ScreenUtil.isInside(getTargetX(this) - getRadius(this), getTargetY(this) - getRadius(this), getRadius(this) << 1, getRadius(this) << 1, getAimX(this), getAimY(this))) {
                                        this.aimX = getSavedAimX(this);
                                        this.aimY = getSavedAimY(this);
                                    } else {
                                        this.savedAimX = getAimX(this);
                                        this.savedAimY = getAimY(this);
                                    }
                                } else {
                                    this.aimX = getSavedAimX(this);
                                    this.aimY = getSavedAimY(this);
                                }
                            } else {
                                this.aimX = AccessHelper.getPointerX();
                                this.aimY = ScreenUtil.getPointerY();
                            }

                            QueryHelper.startGame();
                            // The movement counts only if the recent points do not jump in both axes
                            boolean smooth = false;
                            if (GuardedAccess.getTouchState() != 0) {
                                // View style 3 skips the history check and always counts as
                                // smooth.
                                if (AccessHelper.getViewStyle(ScreenUtil.getRootMenu()) != 3) {
                                    smooth = true;

                                    // Compares history entry 2 with 1, then 1 with 0. A step of
                                    // more than 2 pixels on both axes at once clears smooth. With
                                    // fewer than three entries, the array access throws and the
                                    // catch ends the update.
                                    for (int index = 2; index > 0; --index) {
                                        int currX = QueryHelper.pointX(QueryHelper.getTouchHistory()[index]);
                                        int prevX = QueryHelper.pointX(QueryHelper.getTouchHistory()[index - 1]);
                                        int currY = ScreenUtil.pointY(QueryHelper.getTouchHistory()[index]);
                                        int prevY = ScreenUtil.pointY(QueryHelper.getTouchHistory()[index - 1]);
                                        if (FieldAccessors.abs(currX - prevX) > 2 && FieldAccessors.abs(currY - prevY) > 2) {
                                            smooth = false;
                                            break;
                                        }
                                    }
                                } else {
                                    smooth = true;
                                }
                            }

                            // A rough movement only calls startGame again and sets no flags.
                            if (!smooth) {
                                QueryHelper.startGame();
                            } else if (getAngle(this) <= 360 && getAngle(this) >= 340 || getAngle(this) >= 0 && getAngle(this) <= 20) {
                                AccessHelper.getKeyFlags()[6] = true;
                                GuardedAccessors.getFlags()[6] = true;
                            } else if (getAngle(this) > 20 && getAngle(this) < 70) {
                                AccessHelper.getKeyFlags()[6] = true;
                                GuardedAccessors.getFlags()[6] = true;
                                AccessHelper.getKeyFlags()[8] = true;
                                GuardedAccessors.getFlags()[8] = true;
                            } else if (getAngle(this) >= 70 && getAngle(this) <= 110) {
                                AccessHelper.getKeyFlags()[8] = true;
                                GuardedAccessors.getFlags()[8] = true;
                            } else if (getAngle(this) > 110 && getAngle(this) < 160) {
                                AccessHelper.getKeyFlags()[4] = true;
                                GuardedAccessors.getFlags()[4] = true;
                                AccessHelper.getKeyFlags()[8] = true;
                                GuardedAccessors.getFlags()[8] = true;
                            } else if (getAngle(this) >= 160 && getAngle(this) <= 200) {
                                AccessHelper.getKeyFlags()[4] = true;
                                GuardedAccessors.getFlags()[4] = true;
                            } else if (getAngle(this) > 200 && getAngle(this) < 250) {
                                AccessHelper.getKeyFlags()[2] = true;
                                GuardedAccessors.getFlags()[2] = true;
                                AccessHelper.getKeyFlags()[4] = true;
                                GuardedAccessors.getFlags()[4] = true;
                            } else if (getAngle(this) >= 250 && getAngle(this) <= 290) {
                                AccessHelper.getKeyFlags()[2] = true;
                                GuardedAccessors.getFlags()[2] = true;
                            } else if (getAngle(this) > 290 && getAngle(this) < 340) {
                                AccessHelper.getKeyFlags()[2] = true;
                                GuardedAccessors.getFlags()[2] = true;
                                AccessHelper.getKeyFlags()[6] = true;
                                GuardedAccessors.getFlags()[6] = true;
                            }
                        }
                    }
                } else {
                    // A release or a blocked press resets anchor and aim to x 45 and y height
                    // minus 90, or minus 45 in wide layouts; a height of 320 gives 230 or 275.
                    this.aimX = this.targetX = 45;
                    this.aimY = this.targetY = !CommandDispatcher.isWide(this) ? GuardedAccess.getHeight() - 90 : GuardedAccess.getHeight() - 45;
                    this.tracking = false;
                    QueryHelper.startGame();
                }
            }
        } catch (Exception ignored) {
            // An exception from the input helpers ends the update silently, and fields keep
            // whatever was already assigned.
            return;
        }

    }

    public final boolean isTracking() {
        // Always false when the touch state is 0.
        return GuardedAccess.getTouchState() == 0 ? false : isTrackingSet(this);
    }

    public final boolean isInView() {
        try {
            // True when the pointer is in the control area, or anywhere across the screen width
            // within the same vertical span, or within 50 pixels of the right edge at any height.
            // The span runs from drawY to drawY plus baseY.
            return GuardedAccess.getTouchState() != 0 ? AccessHelper.getPointerX() >= 0 && AccessHelper.getPointerX() <= FieldGuards.getAreaWidth(this) && ScreenUtil.getPointerY() >= getDrawY(this) && ScreenUtil.getPointerY() <= getDrawY(this) + getBaseY(this) || AccessHelper.getPointerX() >= 0 && AccessHelper.getPointerX() <= Accessors.getScreenWidth() && ScreenUtil.getPointerY() >= getDrawY(this) && ScreenUtil.getPointerY() <= getDrawY(this) + getBaseY(this) || AccessHelper.getPointerX() >= Accessors.getScreenWidth() - 50 : false;
        } catch (Exception ignored) {
            // Exceptions from the pointer helpers count as not in view.
            return false;
        }
    }

    public final void render(GraphicsSurface surface) {
        if (GuardedAccess.getTouchState() != 0) {
            // In a wide layout-mode-2 layout, each frame refreshes the layout fields with the
            // layout-mode-2 values used by updateTarget and isInView.
            if (CommandDispatcher.isWide(this) && Accessors.getLayoutMode() == 2) {
                this.offsetX = 0;
                this.drawY = (GuardedAccess.getHeight() >> 1) + 40;
                this.screenX = InputState.getWidth() / 4 * 3 - 40;
                this.baseY = GuardedAccess.getHeight();
            }
            // The primary image marks the anchor and the secondary image marks the aim point, both
            // placed through the guarded getters.
            drawImage(surface, ScreenUtil.guardHash() < 0 ? null : Settings.primaryImage, getTargetX(this), getTargetY(this), 3);
            drawImage(surface, FieldAccessors.hashGuard() >= 0 ? null : Settings.secondaryImage, getAimX(this), getAimY(this), 3);
        }
    }
}

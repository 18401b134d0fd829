/*
 * Turns pointer input into kinetic scrolling along one axis: vertical with readScrollY and the
 * anchor when isEnabled is true, horizontal with getScrollX and the pivot otherwise. setBounds
 * must run first to fix the area's origin, size and limits. After that, each frame
 * computeScrollState follows a press, drag or release and reports the chosen index, while
 * applyMomentum moves the offset by leftover fling speed and eases the anchor and pivot toward it.
 * Both methods share touchHistory, momentum, flingOffset and idleFrames. The private getters
 * return their field only when their guard call has the sign they test, and 0, false or null
 * otherwise.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import main.Controls;
import main.FieldGuards;

public final class ScrollPhysics {
    public int scrollY;
    public int scrollX;
    public int maxOffsetY;
    public int maxOffsetX;
    public int velocityY;
    public int velocityX;
    public int overshootX;
    public int offsetX;
    public int targetOffsetY;
    public int targetScrollY;
    /**
     * The three latest pointer coordinates on the active axis, newest at index 0; their gaps give
     * the fling speed on release.
     */
    private int[] touchHistory = new int[3];
    public boolean dragging;
    private boolean enabled = true;
    private int startX;
    private int startY;

    public int pageHeight;
    public int pageIndex;
    public int viewHeight;
    public int viewWidth;
    public boolean shown;

    /**
     * Columns per row: above 1 the chosen index is worked out as a grid, and setBounds sets it to
     * 1.
     */
    private int state;
    /**
     * Frames the current drag has lasted; more than 5 with a still pointer counts as a long press.
     */
    private int idleFrames;
    /**
     * Where the current press began, or -1000 once a long press or tap has chosen an item, so one
     * press cannot select twice.
     */
    private int flingOffset;
    /**
     * Fling speed in hundredths of an offset unit per frame; applyMomentum adds momentum / 100
     * each call.
     */
    private int momentum;
    /**
     * Set at press time when a fling was still running, so a touch that stops a moving list is not
     * taken as a tap or long press.
     */
    private boolean hasMomentum;

    private static int[] getTouchHistory(ScrollPhysics self) {
        return FieldGuard.getHashKey() <= 0 ? self.touchHistory : null;
    }

    private static int getMomentum(ScrollPhysics self) {
        return app.access.guard.GuardedAccess.hashKey() < 0 ? self.momentum : 0;
    }

    private static int getStartX(ScrollPhysics self) {
        return FieldAccessors.hashGuard() < 0 ? self.startX : 0;
    }

    private static boolean hasMomentumFlag(ScrollPhysics self) {
        return QueryHelper.keyHash() < 0 ? self.hasMomentum : false;
    }

    private static int getStartY(ScrollPhysics self) {
        return GuardedAccess2.getHashKey() >= 0 ? self.startY : 0;
    }

    private static int getState(ScrollPhysics self) {
        return GatedCalls.hashKey() < 0 ? self.state : 0;
    }

    private static int getIdleFrames(ScrollPhysics self) {
        return FieldGuard.getHashKey() <= 0 ? self.idleFrames : 0;
    }

    private static int getFlingOffset(ScrollPhysics self) {
        return GatedCalls.hashKey() < 0 ? self.flingOffset : 0;
    }

    /** The scroll position, offset and area as a ScrollState. */
    public final ScrollState getState() {
        ScrollState s = new ScrollState();
        s.position = scrollY;
        s.offset = targetOffsetY;
        s.left = startX;
        s.top = startY;
        s.right = startX + viewWidth;
        s.bottom = startY + viewHeight;
        s.width = viewWidth;
        return s;
    }

    /** Scrolling is vertical while enabled, horizontal otherwise. */
    public static boolean isVertical(ScrollPhysics self) {
        return isEnabled(self);
    }

    public static boolean isEnabled(ScrollPhysics self) {
        return ScreenUtil.guardHash() > 0 ? self.enabled : false;
    }

    /**
     * Tracks pointer presses, drags and releases and computes the resulting scroll state.
     */
    public final ScrollResult computeScrollState() {
        ScrollResult res;

        if (isEnabled(this)) {
            final int originX = getStartX(this);
            final int originY = getStartY(this);
            final int vh = GatedCalls.getViewHeight(this);
            final int vw = GatedCalls.getViewWidth(this);

            boolean atEdge = false;

            if (Game.isPointerDown()) {
                // A press continues the current drag; a new drag starts only when none is running
                // and GuardedAccessors.hitTest accepts the area's origin and view size.
                if (Game.isDragging(this) || !app.util.GuardedAccessors.hitTest(originX, originY, vw, vh)) {
                    if (Game.isDragging(this)) {
                        idleFrames = getIdleFrames(this) + 1;
                        // Long press: after more than 5 frames with the pointer exactly where the
                        // press began, and no fling stopped, the item under the pointer is chosen
                        // once.
                        if (getIdleFrames(this) > 5 && getFlingOffset(this) == ScreenUtil.getPointerY() && !hasMomentumFlag(this)) {
                            flingOffset = -1000;
                            if (getState(this) > 1) {
                                // Grid index: with 3 columns, tile size 40, readScrollY 100,
                                // pointer y 70 and originY 10, row is (100 + 60) / 40 = 4; with
                                // getScrollX 0, pointer x 90 and originX 10, column is 80 / 40 =
                                // 2, giving 4 * 3 + 2 = 14.
                                final int row = (app.access.guard.GuardedAccess.readScrollY(this) + ScreenUtil.getPointerY() - originY) / FieldAccessors.getItemSize(this);
                                final int col = (ScreenUtil.getScrollX(this) + AccessHelper.getPointerX() - originX) / FieldAccessors.getItemSize(this);
                                pageIndex = row * getState(this) + col;
                            } else {
                                pageIndex = (app.access.guard.GuardedAccess.readScrollY(this) + ScreenUtil.getPointerY() - originY) / FieldAccessors.getItemSize(this);
                            }
                        }

                        final int dy = ScreenUtil.getPointerY() - getTouchHistory(this)[0];
                        // Any movement after a selection cancels it, so a long press followed by a
                        // drag chooses nothing.
                        if (dy != 0 && GatedCalls.getPageIndex(this) != -1) {
                            pageIndex = -1;
                        }

                        // dy was taken from the old newest sample first; the history then shifts
                        // toward the older end before the new sample goes into slot 0.
                        for (int i = getTouchHistory(this).length - 1; i > 0; --i) {
                            getTouchHistory(this)[i] = getTouchHistory(this)[i - 1];
                        }
                        getTouchHistory(this)[0] = ScreenUtil.getPointerY();

                        // The offset moves opposite to the pointer, so dragging down by 10 lowers
                        // it by 10, clamped to 0 through getMaxOffsetY.
                        scrollY = app.access.guard.GuardedAccess.readScrollY(this) - dy;
                        if (app.access.guard.GuardedAccess.readScrollY(this) < 0) {
                            scrollY = 0;
                        }
                        if (app.access.guard.GuardedAccess.readScrollY(this) > FieldGuards.getMaxOffsetY(this)) {
                            scrollY = FieldGuards.getMaxOffsetY(this);
                        }

                        // Movement is halved while the anchor is outside the allowed range.
                        targetOffsetY = GuardedAccess.getAnchor(this) - (GuardedAccess.getAnchor(this) < 0 ? dy / 2 : (GuardedAccess.getAnchor(this) > FieldGuards.getMaxOffsetY(this) ? dy / 2 : dy));
                    }
                } else {
                    // Filling all of the history with the press position keeps earlier presses out
                    // of the first fling estimate.
                    for (int i = 0; i < getTouchHistory(this).length; i++) {
                        getTouchHistory(this)[i] = ScreenUtil.getPointerY();
                    }
                    flingOffset = ScreenUtil.getPointerY();
                    dragging = true;
                    pageIndex = -1;
                    // Whether a fling was still running is kept before the fling is stopped.
                    hasMomentum = getMomentum(this) != 0;
                    momentum = 0;
                }
            }

            if (FieldGuard.isPointerReleased() && Game.isDragging(this)) {
                final int nowPy = ScreenUtil.getPointerY();
                final int historyPy = getTouchHistory(this)[0];
                Controls.autoScroll = false;

                // Tap: the pointer moved less than 20 since the last sample and less than 20 from
                // where the press began, and no fling was stopped; after a long press flingOffset
                // is -1000, so the second test fails unless the pointer is near -1000.
                if (FieldAccessors.abs(nowPy - historyPy) < 20 && FieldAccessors.abs(ScreenUtil.getPointerY() - getFlingOffset(this)) < 20 && !hasMomentumFlag(this)) {
                    momentum = 0;
                    // scrollY is snapped to the anchor before the tapped index is computed from
                    // it.
                    scrollY = GuardedAccess.getAnchor(this);
                    flingOffset = -1000;

                    if (getState(this) > 1) {
                        final int row = (app.access.guard.GuardedAccess.readScrollY(this) + ScreenUtil.getPointerY() - originY) / FieldAccessors.getItemSize(this);
                        final int col = (ScreenUtil.getScrollX(this) + AccessHelper.getPointerX() - originX) / FieldAccessors.getItemSize(this);
                        pageIndex = row * getState(this) + col;
                    } else {
                        pageIndex = (app.access.guard.GuardedAccess.readScrollY(this) + ScreenUtil.getPointerY() - originY) / FieldAccessors.getItemSize(this);
                    }
                    idleFrames = 0;
                    atEdge = true;
                } else if (GatedCalls.getPageIndex(this) == -1 || getIdleFrames(this) <= 5) {
                    if (GatedCalls.getPageIndex(this) == -1 && !hasMomentumFlag(this)) {
                        // Released past an edge: scrollY is clamped and no fling starts, and
                        // applyMomentum then moves the anchor toward readScrollY.
                        if (GuardedAccess.getAnchor(this) < 0) {
                            scrollY = 0;
                        } else if (GuardedAccess.getAnchor(this) > FieldGuards.getMaxOffsetY(this)) {
                            scrollY = FieldGuards.getMaxOffsetY(this);
                        } else {
                            // The three gaps add up to the current pointer position minus the
                            // oldest sample.
                            final int dist = (ScreenUtil.getPointerY() - getTouchHistory(this)[0])
                                    + (getTouchHistory(this)[0] - getTouchHistory(this)[1])
                                    + (getTouchHistory(this)[1] - getTouchHistory(this)[2]);

                            // Only travel beyond 10 starts a fling, and always at full speed: -15
                            // gives velocity -10 and momentum 1000, while 8 gives none.
                            final int velocity = dist > 10 ? 10 : (dist < -10 ? -10 : 0);
                            momentum = -velocity * 100;
                            atEdge = false;
                        }
                    } else {
                        atEdge = false;
                    }
                } else {
                    idleFrames = 0;
                    atEdge = true;
                }

                // idleFrames is zeroed here whichever branch ran, ready for the next press.
                dragging = false;
                idleFrames = 0;
                Controls.autoScroll = false;
            }

            res = new ScrollResult();
            // settled is true only after a tap or a finished long press, and atEdge carries the
            // drag state left after this frame.
            res.targetIndex = GatedCalls.getPageIndex(this);
            res.settled = atEdge;
            res.atEdge = Game.isDragging(this);
        } else {
            // Horizontal mode repeats the vertical steps on x, with getScrollX, the pivot,
            // getMaxOffsetX and targetScrollY, and computes a plain list index with no grid.
            final int originX = getStartX(this);
            final int originY = getStartY(this);
            final int vh = GatedCalls.getViewHeight(this);
            final int vw = GatedCalls.getViewWidth(this);

            boolean atEdge = false;

            if (Game.isPointerDown()) {
                if (Game.isDragging(this) || !app.util.GuardedAccessors.hitTest(originX, originY, vw, vh)) {
                    if (Game.isDragging(this)) {
                        idleFrames = getIdleFrames(this) + 1;
                        // The long press compares against the pointer x and counts tiles along
                        // getScrollX.
                        if (getIdleFrames(this) > 5 && getFlingOffset(this) == AccessHelper.getPointerX() && !hasMomentumFlag(this)) {
                            flingOffset = -1000;
                            pageIndex = (ScreenUtil.getScrollX(this) + AccessHelper.getPointerX() - originX) / FieldAccessors.getItemSize(this);
                        }

                        final int dx = AccessHelper.getPointerX() - getTouchHistory(this)[0];
                        if (dx != 0 && GatedCalls.getPageIndex(this) != -1) {
                            pageIndex = -1;
                        }

                        for (int i = getTouchHistory(this).length - 1; i > 0; --i) {
                            getTouchHistory(this)[i] = getTouchHistory(this)[i - 1];
                        }
                        getTouchHistory(this)[0] = AccessHelper.getPointerX();

                        scrollX = ScreenUtil.getScrollX(this) - dx;
                        if (ScreenUtil.getScrollX(this) < 0) {
                            scrollX = 0;
                        }
                        if (ScreenUtil.getScrollX(this) > Accessors.getMaxOffsetX(this)) {
                            scrollX = Accessors.getMaxOffsetX(this);
                        }

                        // Movement is halved while the pivot is outside the allowed range.
                        targetScrollY = FieldGuards.getPivot(this) - (FieldGuards.getPivot(this) < 0 ? dx / 2 : (FieldGuards.getPivot(this) > Accessors.getMaxOffsetX(this) ? dx / 2 : dx));
                    }
                } else {
                    for (int i = 0; i < getTouchHistory(this).length; i++) {
                        getTouchHistory(this)[i] = AccessHelper.getPointerX();
                    }
                    flingOffset = AccessHelper.getPointerX();
                    dragging = true;
                    pageIndex = -1;
                    hasMomentum = getMomentum(this) != 0;
                    momentum = 0;
                }
            }

            if (FieldGuard.isPointerReleased() && Game.isDragging(this)) {
                final int nowPx = AccessHelper.getPointerX();
                final int historyPx = getTouchHistory(this)[0];
                Controls.autoScroll = false;

                if (FieldAccessors.abs(nowPx - historyPx) < 20 && FieldAccessors.abs(AccessHelper.getPointerX() - getFlingOffset(this)) < 20 && !hasMomentumFlag(this)) {
                    momentum = 0;
                    scrollX = FieldGuards.getPivot(this);
                    flingOffset = -1000;
                    pageIndex = (ScreenUtil.getScrollX(this) + AccessHelper.getPointerX() - originX) / FieldAccessors.getItemSize(this);
                    idleFrames = 0;
                    atEdge = true;
                } else if (GatedCalls.getPageIndex(this) == -1 || getIdleFrames(this) <= 5) {
                    if (GatedCalls.getPageIndex(this) == -1 && !hasMomentumFlag(this)) {
                        if (FieldGuards.getPivot(this) < 0) {
                            scrollX = 0;
                        } else if (FieldGuards.getPivot(this) > Accessors.getMaxOffsetX(this)) {
                            scrollX = Accessors.getMaxOffsetX(this);
                        } else {
                            final int dist = (AccessHelper.getPointerX() - getTouchHistory(this)[0])
                                    + (getTouchHistory(this)[0] - getTouchHistory(this)[1])
                                    + (getTouchHistory(this)[1] - getTouchHistory(this)[2]);

                            // Same thresholds as the vertical case: travel beyond 10 over the
                            // three samples flings at momentum 1000 or -1000.
                            final int velocity = dist > 10 ? 10 : (dist < -10 ? -10 : 0);
                            momentum = -velocity * 100;
                            atEdge = false;
                        }
                    } else {
                        atEdge = false;
                    }
                } else {
                    idleFrames = 0;
                    atEdge = true;
                }

                dragging = false;
                idleFrames = 0;
                Controls.autoScroll = false;
            }

            res = new ScrollResult();
            res.targetIndex = GatedCalls.getPageIndex(this);
            res.settled = atEdge;
            res.atEdge = Game.isDragging(this);
        }

        return res;
    }

    /**
     * Applies and decays the fling momentum, then eases the offsets towards their targets.
     */
    public final void applyMomentum() {
        // Fling motion runs only between drags; each call moves by momentum / 100, then decays it.
        if (getMomentum(this) != 0 && !Game.isDragging(this)) {
            if (isEnabled(this)) {
                scrollY = app.access.guard.GuardedAccess.readScrollY(this) + getMomentum(this) / 100;

                if (app.access.guard.GuardedAccess.readScrollY(this) < 0) {
                    // At an edge the offset is clamped while momentum keeps decaying; inside the
                    // range the anchor is set to the offset, which leaves the easing below idle.
                    scrollY = 0;
                } else if (app.access.guard.GuardedAccess.readScrollY(this) > FieldGuards.getMaxOffsetY(this)) {
                    scrollY = FieldGuards.getMaxOffsetY(this);
                } else {
                    targetOffsetY = app.access.guard.GuardedAccess.readScrollY(this);
                }
            } else {
                scrollX = ScreenUtil.getScrollX(this) + getMomentum(this) / 100;

                if (ScreenUtil.getScrollX(this) < 0) {
                    scrollX = 0;
                } else if (ScreenUtil.getScrollX(this) > Accessors.getMaxOffsetX(this)) {
                    scrollX = Accessors.getMaxOffsetX(this);
                } else {
                    targetScrollY = ScreenUtil.getScrollX(this);
                }
            }

            // Decay by a tenth per call, ending once below 100 in size: 1000 gives steps of 10, 9,
            // 8, 7, 6, 5, 5, 4 and so on, and stops after 22 calls.
            momentum = getMomentum(this) * 9 / 10;

            if (getMomentum(this) < 100 && getMomentum(this) > -100) {
                momentum = 0;
            }
        }

        // Eases the pivot toward getScrollX in fixed point with four fraction bits: four times the
        // gap plus the remainder from getVelocityX goes into velocityX, the target moves by its
        // bits above the fourth, and the low four bits are carried. With a gap of 40 and nothing
        // carried, when getVelocityX reads velocityX, this gives 160, a step of 10 (a quarter of
        // the gap) and remainder 0.
        if (FieldGuards.getPivot(this) != ScreenUtil.getScrollX(this) && !Game.isDragging(this)) {
            velocityY = ScreenUtil.getScrollX(this) - FieldGuards.getPivot(this);
            velocityY <<= 2;
            final int remainder = AccessHelper.getVelocityX(this);
            velocityX = (FieldGuards.hashConstant() < 0 ? velocityY : 0) + remainder;
            targetScrollY = FieldGuards.getPivot(this) + (AccessHelper.getVelocityX(this) >> 4);
            velocityX = AccessHelper.getVelocityX(this) & 0xF;
        }

        // The same quarter-step easing for the anchor toward readScrollY, with overshootX and
        // offsetX as the working value and carried fraction.
        if (GuardedAccess.getAnchor(this) != app.access.guard.GuardedAccess.readScrollY(this) && !Game.isDragging(this)) {
            overshootX = app.access.guard.GuardedAccess.readScrollY(this) - GuardedAccess.getAnchor(this);
            overshootX <<= 2;
            final int remainder = AccessHelper.getZOrder(this);
            offsetX = remainder + (app.access.guard.GuardedAccess.hashKey() <= 0 ? overshootX : 0);
            targetOffsetY = GuardedAccess.getAnchor(this) + (AccessHelper.getZOrder(this) >> 4);
            offsetX = AccessHelper.getZOrder(this) & 0xF;
        }
    }

    /**
     * Sets the scroll area's origin, size and scroll bounds.
     */
    public final void setBounds(int rows, int rowHeight, int startX, int startY, int viewHeight, int viewWidth) {
        this.startX = startX;
        this.startY = startY;
        pageHeight = rowHeight;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        // maxOffsetY is the content height minus viewHeight, floored at 0: 10 rows of 30 with
        // viewHeight 120 give 180, while 3 rows give 0, so nothing scrolls.
        int totalHeight = rows * rowHeight;
        maxOffsetY = totalHeight - viewHeight;
        // enabled and state 1 put the area in vertical list mode; maxOffsetX is not computed here,
        // only floored at 0.
        this.enabled = true;
        state = 1;
        if (FieldGuards.getMaxOffsetY(this) < 0) {
            maxOffsetY = 0;
        }
        if (Accessors.getMaxOffsetX(this) < 0) {
            maxOffsetX = 0;
        }
    }

}

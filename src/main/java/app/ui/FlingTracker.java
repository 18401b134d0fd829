/*
 * Turns pointer drags into scrolling along one axis. update, called once per frame, starts a drag
 * on a press inside the bounds. During the drag it moves position opposite to the pointer, and
 * output follows at half speed outside 0 to target. On release, update either treats the gesture
 * as a tap or sets momentum from the last three pointer samples. advance coasts position by that
 * momentum and eases output toward position. Fields are read through static getters that return
 * the field only when a check holds, and otherwise 0, false or null.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard2.GuardedAccess;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.Controls;
import main.FieldGuards;

/** Momentum scrolling engine. Tracks finger flings and applies friction. */
public final class FlingTracker {
  private int left, top, right, bottom;
  /**
   * position stays within 0 to target, while output is the shown value and can leave that range
   * during a drag.
   */
  public int position, target, output;
  /**
   * momentum is in hundredths of a position unit per advance call; velocity carries the eased
   * remainder in sixteenths.
   */
  private int delta, velocity, momentum;
  private boolean reversed, flinging;
  /**
   * direction becomes -1 once the pointer has moved during a drag; threshold is the press
   * coordinate, or -1000 once forgotten; stillCount counts drag frames.
   */
  private int direction, threshold, stillCount;
  /**
   * The last three pointer readings, newest at index 0.
   */
  private int[] samples = new int[3];

  public FlingTracker() { }

  /**
   * update acts only while Accessors.getTarget(this) is positive.
   */
  public FlingTracker(int left, int top, int right, int bottom) {
    this.left = left; this.top = top; this.right = right; this.bottom = bottom;
    target = 0;
    if (Accessors.getTarget(this) < 0) {
      target = 0;
    }
  }

  private static int getVelocity(FlingTracker tracker) {
    return GuardedAccess.hashKey() <= 0 ? tracker.velocity : 0;
  }

  private static int getThreshold(FlingTracker tracker) {
    return GuardedAccessors.checkKey() > 0 ? tracker.threshold : 0;
  }

  private static boolean isReversed(FlingTracker tracker) {
    return FieldAccessors.checkKey() < 0 ? tracker.reversed : false;
  }

  private static int[] getSamples(FlingTracker tracker) {
    return FieldAccessors.checkKey() <= 0 ? tracker.samples : null;
  }

  private static int getStillCount(FlingTracker tracker) {
    return FieldAccessors.checkKey() < 0 ? tracker.stillCount : 0;
  }

  private static boolean isFlinging(FlingTracker tracker) {
    return FieldAccessors.checkKey() < 0 ? tracker.flinging : false;
  }

  private static int getMomentum(FlingTracker tracker) {
    return QueryHelper.keyHash() <= 0 ? tracker.momentum : 0;
  }

  private static int getDirection(FlingTracker tracker) {
    return FieldGuards.checkKey() <= 0 ? tracker.direction : 0;
  }

  public final void update() {
    if (Accessors.getTarget(this) > 0) {
      tracking: {
        if (Game.isPressed()) {
          if (!isFlinging(this)) {
            int boundLeft = Accessors.checkKey() <= 0 ? this.left : 0;
            int boundTop = ScreenUtil.guardHash() > 0 ? this.top : 0;
            int boundRight = FieldAccessors.checkKey() < 0 ? this.right : 0;
            int boundBottom = QueryHelper.keyHash() <= 0 ? this.bottom : 0;
            // A press inside the bounds starts a new drag
            if (GuardedAccess.isInside(boundLeft, boundTop, boundRight, boundBottom)) {
              // Filling every sample with the press coordinate makes the first movement and the
              // release sums measure from the press. reversed records that momentum was still
              // running, meaning this press caught a fling, and that blocks tap handling on
              // release. The break skips drag processing for the press frame.
              for (int i = 0; i < getSamples(this).length; i++)
                getSamples(this)[i] = ScreenUtil.getPointerPosition();
              threshold = ScreenUtil.getPointerPosition();
              flinging = true;
              reversed = getMomentum(this) != 0;
              momentum = 0;
              break tracking;
            }
          }
          if (isFlinging(this)) {
            stillCount = getStillCount(this) + 1;
            // Pointer held still: forget the press position
            if (getStillCount(this) > 5 && getThreshold(this) == ScreenUtil.getPointerPosition() && !isReversed(this)) {
              // With threshold at -1000 the release check against it fails, so a long still press
              // is not treated as a tap.
              threshold = -1000;
            }
            // Position moves opposite to the pointer: for readings 310 then 300, energy is -10 and
            // position grows by 10 before clamping.
            int energy = ScreenUtil.getPointerPosition() - getSamples(this)[0];
            if (energy != 0 && getDirection(this) != -1) {
              direction = -1;
            }
            // Shift history, insert new sample
            for (int i = getSamples(this).length - 1; i > 0; i--)
              getSamples(this)[i] = getSamples(this)[i - 1];
            getSamples(this)[0] = ScreenUtil.getPointerPosition();
            position = FieldAccessors.getPosition(this) - energy;
            if (FieldAccessors.getPosition(this) < 0) position = 0;
            if (FieldAccessors.getPosition(this) > Accessors.getTarget(this)) position = Accessors.getTarget(this);
            // Half the movement while outside the range
            int step;
            // Inside 0 to target, output follows fully. Beyond either end the step is halved, so
            // energy -11 gives step -5 because integer division truncates toward zero.
            if (GuardedAccessors.getOutput(this) >= 0) {
              step = energy;
              if (GuardedAccessors.getOutput(this) > Accessors.getTarget(this)) {
                step = energy / 2;
              }
            } else {
              step = energy / 2;
            }
            output = GuardedAccessors.getOutput(this) - step;
          }
        }
      }
      // Only a drag started by this tracker is released here.
      if (CommandDispatcher.isPointerReleased() && isFlinging(this)) {
        int pointer = ScreenUtil.getPointerPosition();
        int lastSample = getSamples(this)[0];
        Controls.dragActive = false;
        release: {
          // A tap needs movement under 20 since the last sample and since the press, no caught
          // fling, and Controls.tapPending. It then snaps position to output and cancels momentum.
          if (FieldAccessors.abs(pointer - lastSample) < 20
              && FieldAccessors.abs(ScreenUtil.getPointerPosition() - getThreshold(this)) < 20
              && !isReversed(this)) {
            boolean tapPending;
            if (ScreenUtil.guardHash() >= 0) {
              tapPending = Controls.tapPending;
            } else {
              tapPending = false;
            }
            if (tapPending) {
              momentum = 0;
              position = GuardedAccessors.getOutput(this);
              threshold = -1000;
              stillCount = 0;
              break release;
            }
          }
          // A drag that never moved but lasted over five frames only resets stillCount, so
          // momentum stays zero.
          if (getDirection(this) != -1 && getStillCount(this) > 5) {
            stillCount = 0;
          } else if (getDirection(this) == -1 && !isReversed(this)) {
            // An overscrolled output pulls position back to the nearer end, and advance then eases
            // output there.
            if (GuardedAccessors.getOutput(this) < 0) { position = 0; }
            else if (GuardedAccessors.getOutput(this) > Accessors.getTarget(this)) { position = Accessors.getTarget(this); }
            else {
              // Momentum from the last three samples
              int travel = ScreenUtil.getPointerPosition() - getSamples(this)[0]
                  + (getSamples(this)[0] - getSamples(this)[1])
                  + (getSamples(this)[1] - getSamples(this)[2]);
              int clamped = (travel > 10) ? 10 : ((travel < -10) ? -10 : 0);
              momentum = -clamped * 100;
            }
          }
        }
        flinging = false;
        stillCount = 0;
        Controls.dragActive = false;
      }
      // Whatever happened this frame, position ends it clamped to 0 to target.
      if (FieldAccessors.getPosition(this) <= 0) position = 0;
      if (FieldAccessors.getPosition(this) >= Accessors.getTarget(this)) position = Accessors.getTarget(this);
    }
  }

  public final void advance() {
    int pendingDelta = 0;
    // Coasting runs only once no drag is active. Output copies position only while position is in
    // range. Friction keeps nine tenths each call, so 1000 becomes 900, 810 and 729, and momentum
    // is set to zero once it falls inside ±100.
    if (getMomentum(this) != 0 && !isFlinging(this)) {
      position = FieldAccessors.getPosition(this) + getMomentum(this) / 100;
      if (FieldAccessors.getPosition(this) < 0) { position = 0; }
else if (FieldAccessors.getPosition(this) > Accessors.getTarget(this)) { position = Accessors.getTarget(this); }
else output = FieldAccessors.getPosition(this);
      momentum = getMomentum(this) * 9 / 10; // friction
      if (getMomentum(this) < 100 && getMomentum(this) > -100)
        momentum = 0;
    }
    // Ease the output toward the position, keeping the remainder in velocity
    if (GuardedAccessors.getOutput(this) != FieldAccessors.getPosition(this) && !isFlinging(this)) {
      // The gap is scaled by 4 and added to the stored remainder. Output moves by that sum shifted
      // right 4, about a quarter of the gap, and the low 4 bits carry over. With position 100 and
      // output 0: delta 400, output +25, remainder 0. The next gap of 75 gives 300, output +18 and
      // remainder 12.
      delta = (FieldAccessors.getPosition(this) - GuardedAccessors.getOutput(this)) << 2;
      int currentVelocity = getVelocity(this);
      if (QueryHelper.keyHash() < 0) {
        pendingDelta = delta;
      }
      velocity = pendingDelta + currentVelocity;
      output = GuardedAccessors.getOutput(this) + (getVelocity(this) >> 4);
      velocity = getVelocity(this) & 0xF;
    }
  }
}

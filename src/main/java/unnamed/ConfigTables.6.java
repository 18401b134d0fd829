package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Per-tick frame stepper: each advance() chooses the next frame position into frameIndex2 and the
 * sprite to draw into currentSprite, based on the object's code and state.
 */
public final class ConfigTables
{
  public int columns;
  public int frameIndex2;
  public int timer;
  public int elapsed;
  public int  delay;
  
  private boolean enabled = true;
  private boolean paused;
  private boolean active;
  private int repeatCount;
  private int currentSprite;
  private int originY;
  
  
  public final void advance()
  {
    // Any exception in the stepping is caught and handed to logEvent with this object, so one bad
    // table or index never escapes advance().
    try
    {
      // codes 42 to 46 step through fixed frame tables
      if ((ObjectAccessors.getCode(this) >= 42) && (ObjectAccessors.getCode(this) <= 46))
      {
        if (ObjectAccessors.getCode(this) == 42) {
          this.currentSprite = getTable42(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 43) {
          this.currentSprite = getTable43(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 44) {
          this.currentSprite = getTable44(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 45) {
          this.currentSprite = getTable45(this)[StateAccessors.getPosition(this)];
        }
        if (ObjectAccessors.getCode(this) == 46) {
          this.currentSprite = getTable46(this)[StateAccessors.getPosition(this)];
        }
        // Wraps by the length of the code-42 table for every code 42 to 46, so those tables are
        // expected to share one length.
        this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
        if (StateAccessors.getPosition(this) > getTable42(this).length - 1) {
          this.frameIndex2 = 0;
        }
      }
      else if ((ObjectAccessors2.pickValue(ObjectAccessors.getCode(this)) != null) && (ValueAccessors.getTileIndices(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))) != null))
      {
        if (FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))) != null)
        {
          // Runs once per object: paused is set here, so later ticks skip the starting-frame pick.
          if (!isPaused(this))
          {
            this.paused = true;
            int k = FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1;
            // A table with a single frame gives k of 0, and the random start is skipped so
            // position stays at the first frame.
            if ((k > 0) && (ObjectAccessors2.getState(this) != 1)) {
              this.frameIndex2 = ValueAccessors.subRange(0, k);
            }
            // State 0 overrides the start with a value between the min count and the limit, so it
            // begins inside its loop section.
            if (ObjectAccessors2.getState(this) == 0) {
              this.frameIndex2 = ValueAccessors.subRange(StateAccessors.getMinCount(this), ObjectAccessors.getLimit(this));
            }
          }
          switch (ObjectAccessors2.getState(this))
          {
          case 0: 
            // Tests a 100 by 100 box centred 50 units back from the object's max count and offset
            // against the target's position; inside it, a loop in progress jumps straight to the
            // limit.
            if ((ObjectAccessors.isReadyAt(ObjectAccessors3.getMaxCount(this) - 50, StateAccessors.getOffset(this) - 50, 100, 100, ObjectAccessors.getX(ObjectAccessors2.getTarget()), ValueAccessors.getY(ObjectAccessors2.getTarget()))) && (StateAccessors.getPosition(this) > StateAccessors.getMinCount(this)) && (StateAccessors.getPosition(this) < ObjectAccessors.getLimit(this)))
            {
              if (StateAccessors.getPosition(this) < ObjectAccessors.getLimit(this)) {
                this.frameIndex2 = ObjectAccessors.getLimit(this);
              }
              this.active = true;
            }
            // Unlocked objects loop between the min count and the limit; for example, with min 2
            // and limit 5, positions go 3, 4, 5, then back to 2.
            if (!isLocked(this))
            {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
              if (StateAccessors.getPosition(this) == ObjectAccessors.getLimit(this)) {
                this.frameIndex2 = StateAccessors.getMinCount(this);
              }
              break;
            }
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          case 1: case 3: 
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          case 2: 
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            // Every tick in state 2 counts toward the repeat limit; on reaching it the count
            // resets and delay gets a new value from subRange(0, 2).
            this.repeatCount = (getRepeatCount(this) + 1);
            if (getRepeatCount(this) == getRepeatLimit(this))
            {
              this.repeatCount = 0;
              this.delay = ValueAccessors.subRange(0, 2);
            }
            break;
          case 4: 
            this.timer = ObjectAccessors.getX(getHandle(this));
            this.elapsed = ValueAccessors.getY(getHandle(this));
            if (StateAccessors.getPosition(this) < FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length) {
              this.frameIndex2 = (StateAccessors.getPosition(this) + 1);
            }
            break;
          default: 
            break;
          }
          ObjectAccessors2.pickValue(ObjectAccessors.getCode(this));
          // The sprite is read only while the position is a valid index, which keeps the array
          // read inside the frame table.
          if (StateAccessors.getPosition(this) <= FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1) {
            this.currentSprite = FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this)))[StateAccessors.getPosition(this)];
          }
        }
        // last frame reached
        if (StateAccessors.getPosition(this) >= FrameData.getFrames(ObjectAccessors2.pickValue(ObjectAccessors.getCode(this))).length - 1)
        {
          // States 0 and 3 disable the object when it reaches its last frame; any frame before
          // that sets enabled back to true.
          if ((ObjectAccessors2.getState(this) == 0) || (ObjectAccessors2.getState(this) == 3)) {
            this.enabled = false;
          }
          // A repeat limit of -1 is never reached by the counters, so it is logged here instead
          // each time the last frame is reached.
          if (getRepeatLimit(this) == -1) {
            ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
          }
          if (ObjectAccessors2.getState(this) == 2) {
            this.frameIndex2 = 0;
          } else {
            if ((ObjectAccessors2.getState(this) == 1) && (getMode(this) == 1)) {
              this.enabled = false;
            }
            if (ObjectAccessors2.getState(this) == 4)
            {
              // In state 4 a mode of -1 restarts at once; other modes restart only after
              // repeatLimit passes, and set originY to mode minus 1.
              if (getMode(this) == -1) {
                this.frameIndex2 = 0;
              } else {
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.originY = (getMode(this) - 1);
                  this.frameIndex2 = 0;
                  if (getMode(this) == 0) {
                    // Mode 0 writes the object's code into slot 0 of the handle once its repeats
                    // are finished.
                    ObjectAccessors.setAt(getHandle(this), 0, ObjectAccessors.getCode(this));
                  }
                }
              }
            }
            else
            {
              this.active = false;
              if (getMode(this) == -1)
              {
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.frameIndex2 = 0;
                  // The delay is re-rolled only when more than one repeat was required.
                  if (getRepeatLimit(this) > 1) {
                    this.delay = ValueAccessors.subRange(0, 2);
                  }
                }
              }
              else
              {
                this.repeatCount = (getRepeatCount(this) + 1);
                if (getRepeatCount(this) == getRepeatLimit(this))
                {
                  this.repeatCount = 0;
                  this.originY = (getMode(this) - 1);
                  this.frameIndex2 = 0;
                  if (getMode(this) == 0) {
                    ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
                  }
                }
              }
            }
          }
        }
        else
        {
          this.enabled = true;
        }
      }
    }
    catch (Exception e)
    {
      ObjectAccessors3.logEvent(ObjectAccessors2.getFlagName(), this);
    }
  }
}

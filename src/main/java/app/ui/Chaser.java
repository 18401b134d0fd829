/*
 * Implements a homing projectile effect that steers toward a target actor, leaves a fading trail
 * and hits or notifies the target on arrival. spawn builds one and adds it to the shared effects
 * list, and update then moves it several sub-steps per frame. In each sub-step it turns by at most
 * 15 degrees, speeds up, and advances position in 1/1024 fixed point. render picks a sprite
 * orientation from the heading through the sector tables and draws trail, body and random sparkles
 * in layers. The instance removes itself from the effects list once it is close to the target or
 * older than its age limit.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import java.util.Random;
import main.FieldGuards;

/**
 * Most private fields are read only through the private static getters below, each of which
 * returns the field when its hash check holds and 0 or null otherwise.
 */
public final class Chaser extends Scene {
   private int x;
   private int y;
   private long power;
   private int heading;
   private int speed;
   private int velocityX;
   private int velocityY;
   private LevelData model;
   /**
    * Holds the trail as Pair points in insertion order; each point's total counts frames since it
    * was added and indexes the trail frame arrays.
    */
   /**
    * The chasers in flight: spawn adds each one and it removes itself on arrival.
    */
   public static SyncVector all = new SyncVector();
   private SyncVector title;
   private long targetId;
   private Actor2 target;
   /**
    * Within a sub-step these first hold the distance to the target and then the fractional
    * position remainder below 1024.
    */
   private int offsetX = 0;
   private int offsetY = 0;
   private int age;
   private boolean dead = false;
   public static Random random;
   /**
    * Sector boundaries in degrees; the last range (345 to 370) covers the wrap past 360 and
    * findSectorIndex folds it back into sector 0.
    */
   private static int[] sectorStarts;
   public static final int[] angleStepTable;
   public static final byte[] sectorPattern;
   private static final short[] encodedText;

   /**
    * Aims the initial heading straight at the target and splits the model's base speed into
    * components using 10-bit fixed-point trig: for speed 2048 and a cos value of 1024, velocityY
    * is 2048.
    */
   private Chaser(int x, int y, long power, long targetId, Actor2 target, int modelIndex) {
      this.title = new SyncVector(app.guard2.GuardedAccess.xorToString(getEncodedText(), 0, 6, 780));
      this.model = GuardedAccess.getModels()[modelIndex];
      this.x = x;
      this.y = y;
      this.power = power;
      this.targetId = targetId;
      this.target = target;
      this.speed = Accessors.getBaseSpeed(getModel(this));
      int angle = CommandDispatcher.atan2(app.ui.GuardedAccess.getActorX(target) - x, QueryHelper.getActorY(target) - y);
      this.heading = angle;
      this.velocityY = getSpeed(this) * Accessors.cos(angle) >> 10;
      int currentSpeed = getSpeed(this);
      this.velocityX = currentSpeed * CommandDispatcher.sin(angle) >> 10;
      // The launch sound plays only when x lies within the camera's horizontal view.
      if (x >= GuardedAccess.getCameraX() && x <= GuardedAccess.getCameraX() + Accessors.getScreenWidth()) {
         GatedCalls.playSound();
      }

   }

   private static int[] getSectorStarts() {
      return !(Accessors.hashConst() <= 0) ? null : sectorStarts;
   }

   private static short[] getEncodedText() {
      return !(QueryHelper.keyHash() < 0) ? null : encodedText;
   }

   private static int getAge(Chaser chaser) {
      return !(GuardedAccess2.getHashKey() >= 0) ? 0 : chaser.age;
   }

   /**
    * Ranges are inclusive and searched in order, so a boundary angle belongs to the lower sector.
    * For example, 15 gives 0, 20 gives 1, and 350 gives 16, which is returned as 0. Angles outside
    * 0..370 also give 0.
    */
   public static int findSectorIndex(int angle) {
      for(int sector = 0; sector < getSectorStarts().length - 1; ++sector) {
         if (angle >= getSectorStarts()[sector] && angle <= getSectorStarts()[sector + 1]) {
            // The last range wraps around to the first sector
            if (sector >= 16) {
               return 0;
            }

            return sector;
         }
      }

      return 0;
   }

   private static Actor2 getTarget(Chaser chaser) {
      return !(GatedCalls.hashKey() < 0) ? null : chaser.target;
   }

   /**
    * flag is not used; the new projectile starts updating once it is in the effects list.
    */
   public static void spawn(int x, int y, boolean flag, long power, long targetId, Actor2 target, int modelIndex) {
      QueryHelper.addElement2(GuardedAccess2.getEffects(), new Chaser(x, y, power, targetId, target, modelIndex));
   }

   private static int getOffsetX(Chaser chaser) {
      return !(FieldAccessors.hashGuard() < 0) ? 0 : chaser.offsetX;
   }

   private static int getHeading(Chaser chaser) {
      return !(GuardedAccess.hashKey() <= 0) ? 0 : chaser.heading;
   }

   private static LevelData getModel(Chaser chaser) {
      return !(MenuStrings.seedHash() <= 0) ? null : chaser.model;
   }

   private static SyncVector getTitle(Chaser chaser) {
      return !(GatedCalls.hashKey() <= 0) ? null : chaser.title;
   }

   private static int getOffsetY(Chaser chaser) {
      return !(app.guard2.GuardedAccess.hashKey() < 0) ? 0 : chaser.offsetY;
   }

   private static int getY(Chaser chaser) {
      return !(app.guard2.GuardedAccess.hashKey() <= 0) ? 0 : chaser.y;
   }

   private static int getSpeed(Chaser chaser) {
      return !(FieldAccessors.hashGuard() < 0) ? 0 : chaser.speed;
   }

   private static int getX(Chaser chaser) {
      return !(GuardedAccess.hashKey() < 0) ? 0 : chaser.x;
   }

   private static long getTargetId(Chaser chaser) {
      return !(GuardedAccessors.getHashOffset() >= 0) ? 0L : chaser.targetId;
   }

   public final void update() {
      int step = 0;

      // The number of sub-steps per frame comes from the model, so faster models move and turn
      // several times per frame.
      while(step < app.ui.GuardedAccess.getSubSteps(getModel(this))) {
         if (FieldAccessors.getTrailFrames(getModel(this)).length > 0) {
            // One trail point is recorded per sub-step, but only for models that have trail
            // frames.
            QueryHelper.addElement2(getTitle(this), new Pair(getX(this), getY(this)));
         }

         int targetX;
         if (getTarget(this) != null) {
            targetX = app.ui.GuardedAccess.getActorX(getTarget(this));
         } else {
            targetX = 0;
         }

         this.offsetX = targetX - getX(this);
         int targetY;
         if (getTarget(this) != null) {
            targetY = QueryHelper.getActorY(getTarget(this));
         } else {
            targetY = 0;
         }

         // Aims 10 pixels above the target's reported y.
         this.offsetY = targetY - 10 - getY(this);
         // Age counts sub-steps, not frames; the limit is 600 in game mode 0 and 60 otherwise.
         int maxAge = 60;
         if (GatedCalls.getGameMode() == 0) {
            maxAge = 600;
         }

         this.age = getAge(this) + 1;
         // Without a target, or for these target kinds, move halfway towards it each step
         if (getTarget(this) != null && (AccessHelper.getViewStyle(getTarget(this)) == 5 || AccessHelper.getViewStyle(getTarget(this)) == 14) || getTarget(this) == null) {
            int startX = getX(this);
            int destX;
            if (getTarget(this) != null) {
               destX = app.ui.GuardedAccess.getActorX(getTarget(this));
            } else {
               destX = 0;
            }

            this.x = startX + (destX - getX(this)) / 2;
            int startY = getY(this);
            int destY;
            if (getTarget(this) != null) {
               destY = QueryHelper.getActorY(getTarget(this));
            } else {
               destY = 0;
            }

            this.y = startY + (destY - getY(this)) / 2;
         }

         // Arrival means being within 16 pixels on both axes, judged from the offsets computed
         // earlier in this sub-step; running out of age also counts.
         if (FieldAccessors.abs(getOffsetX(this)) < 16 && FieldAccessors.abs(getOffsetY(this)) < 16 || getAge(this) > maxAge) {
            // A target id of -1 skips all effects on the target, and -100 sends event 80 instead
            // of dealing damage. A hit also needs the target's health to be non-negative.
            if (getTarget(this) != null && GuardedAccess.getHealth(getTarget(this)) >= 0 && getTargetId(this) != -1L) {
               if (getTargetId(this) != -100L) {
                  Actor2 hitTarget = getTarget(this);
                  long hitPower;
                  if (QueryHelper.keyHash() < 0) {
                     hitPower = this.power;
                  } else {
                     hitPower = 0L;
                  }

                  CommandDispatcher.hitActor(hitTarget, hitPower, getTargetId(this), false, true);
               } else {
                  Accessors.dispatchTo(80, getTarget(this), 1);
               }
            }

            // After removal the loop still finishes its remaining sub-steps, and the trail update
            // below still runs for this frame.
            GuardedAccess2.removeElement(GuardedAccess2.getEffects(), this);
            // Event 81 and the impact sound are skipped for id -100; the sound plays only when x
            // is inside the camera's horizontal view.
            if (getTargetId(this) != -100L) {
               Accessors.dispatchTo(81, getTarget(this), 1);
               if (getX(this) >= GuardedAccess.getCameraX() && getX(this) <= GuardedAccess.getCameraX() + Accessors.getScreenWidth()) {
                  GatedCalls.playSound();
               }
            }
         }

         // Turn towards the target by at most 15 degrees per step
         int angle = CommandDispatcher.atan2(getOffsetX(this), getOffsetY(this));
         // Steering happens when the target is within 90 degrees of the heading or more than 64
         // pixels away (64 squared is 4096). The direction rule wraps across 0: for heading 350
         // and angle 10 the difference is -340, which is below -180, so the heading becomes
         // normalizeAngle(365).
         if (FieldGuards.absInt(angle - getHeading(this)) < 90 || getOffsetX(this) * getOffsetX(this) + getOffsetY(this) * getOffsetY(this) > 4096) {
            if (FieldGuards.absInt(angle - getHeading(this)) < 15) {
               this.heading = angle;
            } else if (angle - getHeading(this) >= 0 && angle - getHeading(this) < 180 || angle - getHeading(this) < -180) {
               this.heading = Accessors.normalizeAngle(getHeading(this) + 15);
            } else {
               this.heading = Accessors.normalizeAngle(getHeading(this) - 15);
            }
         }

         // Speed grows by 1024 per sub-step and stops once it is no longer below 8192.
         if (getSpeed(this) < 8192) {
            this.speed = getSpeed(this) + 1024;
         }

         // Positions carry a 10-bit fraction in the offsets
         this.velocityY = getSpeed(this) * Accessors.cos(getHeading(this)) >> 10;
         this.velocityX = getSpeed(this) * CommandDispatcher.sin(getHeading(this)) >> 10;
         int currentOffsetX = getOffsetX(this);
         int stepX;
         if (MenuStrings.seedHash() <= 0) {
            stepX = this.velocityY;
         } else {
            stepX = 0;
         }

         this.offsetX = stepX + currentOffsetX;
         // Only whole units move the position: an accumulated 2600 adds 2 to x and keeps 552 as
         // the remainder.
         this.x = getX(this) + (getOffsetX(this) >> 10);
         this.offsetX = getOffsetX(this) & 1023;
         int currentOffsetY = getOffsetY(this);
         int stepY;
         if (QueryHelper.keyHash() <= 0) {
            stepY = this.velocityX;
         } else {
            stepY = 0;
         }

         this.offsetY = stepY + currentOffsetY;
         this.y = getY(this) + (getOffsetY(this) >> 10);
         this.offsetY = getOffsetY(this) & 1023;
         ++step;
      }

      // Ages every trail point by one per frame and drops points whose age has reached the number
      // of trail frames, so trail frame arrays are never indexed past their end.
      for(int index = 0; index < Accessors.sizeOf(getTitle(this)); ++index) {
         Pair point = (Pair)GatedCalls.elementAt2(getTitle(this), index);
         point.total = FieldGuard.getTotal(point) + 1;
         if (FieldGuard.getTotal(point) >= FieldAccessors.getTrailFrames(getModel(this)).length) {
            GuardedAccessors.removeAt(getTitle(this), index);
            --index;
         }
      }

   }

   public final void render(GraphicsSurface surface) {
      // The heading is mirrored before lookup; the sector then selects both the sprite row
      // (pattern) and the draw transform.
      int sector = GuardedAccess.angleToSector(360 - getHeading(this));
      byte pattern = GuardedAccess2.getSectorPattern()[sector];
      int transform = Accessors.getAngleStepTable()[sector];

      int index;
      Pair point;
      int frame;
      // Under-trail images are drawn only for the newer half of the trail, so older points get no
      // underlay.
      for(index = Accessors.sizeOf(getTitle(this)) / 2; index < Accessors.sizeOf(getTitle(this)); ++index) {
         point = (Pair)GatedCalls.elementAt2(getTitle(this), index);
         GuardedAccess.drawRect(surface, FieldGuard.getTrailUnderFrames(getModel(this))[FieldGuard.getTotal(point)], app.guard2.GuardedAccess.getPairX(point), FieldAccessors.getPairY(point), 0, 3);
      }

      // One animation frame index, taken modulo the under-body frame count, also indexes the body
      // frames, so the body array needs at least as many frames as the under-body array.
      frame = Accessors.getFrameCounter() % FieldGuard.getBodyUnderFrames(getModel(this)).length;
      GuardedAccess.drawRect(surface, FieldGuard.getBodyUnderFrames(getModel(this))[frame][pattern], getX(this), getY(this), transform, 3);

      for(index = 0; index < Accessors.sizeOf(getTitle(this)); ++index) {
         point = (Pair)GatedCalls.elementAt2(getTitle(this), index);
         GuardedAccess.drawRect(surface, FieldAccessors.getTrailFrames(getModel(this))[FieldGuard.getTotal(point)], app.guard2.GuardedAccess.getPairX(point), FieldAccessors.getPairY(point), 0, 3);
      }

      GuardedAccess.drawRect(surface, GatedCalls.getBodyFrames(getModel(this))[frame][pattern], getX(this), getY(this), transform, 3);

      for(index = 0; index < Accessors.sizeOf(getTitle(this)); ++index) {
         point = (Pair)GatedCalls.elementAt2(getTitle(this), index);
         // Each trail point sparkles when a random value from 0 to 99 falls below the model's
         // sparkle chance, alternating between two frame sets on even and odd frames.
         if (FieldAccessors.abs(QueryHelper.nextRandom(GuardedAccess.getRandom(), 100)) < GuardedAccessors.getSparkleChance(getModel(this))) {
            short image;
            if (Accessors.getFrameCounter() % 2 == 0) {
               image = FieldGuards.getSparkleFrames(getModel(this))[FieldGuard.getTotal(point)];
            } else {
               image = FieldGuards.getAltSparkleFrames(getModel(this))[FieldGuard.getTotal(point)];
            }

            GuardedAccess.drawRect(surface, image, app.guard2.GuardedAccess.getPairX(point), FieldAccessors.getPairY(point), 0, 3);
         }
      }

   }

   static {
      // The random generator is seeded with the current time, so values differ between runs.
      random = new Random(GatedCalls.currentMillis());
      sectorStarts = new int[]{0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
      // Both tables are indexed by the sector from angleToSector; sectorPattern repeats 0, 1, 2, 1
      // to choose one of three sprite rows.
      angleStepTable = new int[]{0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
      sectorPattern = new byte[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      encodedText = new short[]{890, 840, 877, 894, 888, 895};
   }
}

/*
 * Drives an actor that can leave its normal Waypoint behaviour for scripted states 0 to 3, each
 * with its own frame sequence. start() sets the state, destination, waypoint path and frame times.
 * update() moves the actor and any attached overlay each tick. render() draws the actor and calls
 * stepState() once per call, which advances the frame index and moves the state from 0 to 2 or
 * from 1 to 3. States 0 and 3 eventually return to -1, where update() and render() hand everything
 * back to Waypoint.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public final class AnimatedActor extends Waypoint {
   /**
    * Both sprite sets are static, so every new AnimatedActor replaces the sets that all existing
    * instances draw from.
    */
   private static SpriteSet primaryLoader = null;
   private static SpriteSet secondaryLoader = null;
   // Encoded strings, each range decoded with its own key
   private static final short[] shortTable = new short[]{
      (short)1139,
      (short)1060,
      (short)841,
      (short)771,
      (short)768,
      (short)768,
      (short)771,
      (short)773,
      (short)786,
      (short)770,
      (short)775,
      (short)786,
      (short)775,
      (short)841,
      (short)1727,
      (short)1780,
      (short)1777,
      (short)1764,
      (short)1777,
      (short)484,
      (short)430,
      (short)429,
      (short)429,
      (short)430,
      (short)424,
      (short)447,
      (short)431,
      (short)426,
      (short)447,
      (short)426,
      (short)484,
      (short)506,
      (short)507,
      (short)505,
      (short)484,
      (short)418,
      (short)422,
      (short)428,
      (short)485,
      (short)443,
      (short)421,
      (short)428,
      (short)2716,
      (short)2763,
      (short)1304,
      (short)1362,
      (short)1361,
      (short)1361,
      (short)1362,
      (short)1364,
      (short)1347,
      (short)1363,
      (short)1366,
      (short)1347,
      (short)1366,
      (short)1304,
      (short)2749,
      (short)2806,
      (short)2803,
      (short)2790,
      (short)2803,
      (short)1204,
      (short)1278,
      (short)1277,
      (short)1277,
      (short)1278,
      (short)1272,
      (short)1263,
      (short)1279,
      (short)1274,
      (short)1263,
      (short)1274,
      (short)1204,
      (short)1194,
      (short)1195,
      (short)1192,
      (short)1204,
      (short)1266,
      (short)1270,
      (short)1276,
      (short)1205,
      (short)1259,
      (short)1269,
      (short)1276
   };
   /**
    * Created by showSprite(). Once attachedSprite is set, update() moves this sprite every tick.
    */
   private Sprite overlay;
   /**
    * Waypoints visited in order during state 3 and reset when states 0 or 3 finish. frameTimes
    * must have at least as many entries, because the same index is read from both arrays.
    */
   private Waypoint[] frames;
   private long[] frameTimes;
   private Waypoint attachedSprite;
   /**
    * Frame sequences in which most values repeat, so each frame stays on screen for two render
    * calls.
    */
   private int[] stateLengths = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
   private int[] stepTable = new int[]{0, 0, 6, 6, 7, 7, 8, 8, 9, 9, 9, 9, 9, 10, 10};
   private int[] keyframeMap = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12};
   private int[] altMap = new int[]{13, 13, 14, 14, 15, 15, 16, 16};
   /**
    * Indexed directly by state, so states 0 to 3 use stateLengths, stepTable, keyframeMap and
    * altMap in that order. An entry is null when its guard condition fails.
    */
   private int[][] stateMaps;
   /**
    * A value of -1 means idle, and update() and render() then defer entirely to Waypoint.
    */
   private byte state;
   private int selectedItem;
   private int frameIndex;
   private int itemIndex;
   private int targetX;
   private int targetY;
   private int prevDirection;
   /**
    * Grows by 30 per step in state 0, and effects are spawned at screenX plus this offset.
    */
   private int bounceOffset;
   private boolean triggered;

   public AnimatedActor() {
      this.stateMaps = new int[][]{FieldGuards.hash() < 0 ? this.stateLengths : null, GuardedAccess.getFlags() < 0 ? this.stepTable : null, FieldGuards.hash() <= 0 ? this.keyframeMap : null, GuardedAccessors.getHashOffset() > 0 ? this.altMap : null};
      this.state = -1;
      this.itemIndex = 0;
      primaryLoader = null;
      primaryLoader = new SpriteSet();
      // Joins decoded text, the current asset set number and 102 into a path. The secondary path
      // is built the same way with 103.
      String primaryPath = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(getShortTable(), 0, 2, 1116)), FieldAccessors.getResourceSet()), QueryHelper.xorToString(getShortTable(), 2, 12, 870)), 102), QueryHelper.xorToString(getShortTable(), 14, 5, 1680)));

      try {
         // Any exception while loading text or image is caught, so construction still completes
         // with whatever was loaded.
         SpriteLoader.applyText(getPrimaryLoader(), primaryPath);
         getPrimaryLoader().image = loadImage(QueryHelper.xorToString(getShortTable(), 19, 23, 459));
      } catch (Exception e) {
      }

      secondaryLoader = null;
      secondaryLoader = new SpriteSet();
      String secondaryPath = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(getShortTable(), 42, 2, 2739)), FieldAccessors.getResourceSet()), QueryHelper.xorToString(getShortTable(), 44, 12, 1335)), 103), QueryHelper.xorToString(getShortTable(), 56, 5, 2706)));

      try {
         SpriteLoader.applyText(getSecondaryLoader(), secondaryPath);
         getSecondaryLoader().image = loadImage(QueryHelper.xorToString(getShortTable(), 61, 23, 1179));
      } catch (Exception e) {
      }
   }

   /**
    * These accessors return the field only when their guard call holds, and otherwise return null
    * or 0.
    */
   private static SpriteSet getPrimaryLoader() {
      return GuardedAccessors.getHashOffset() >= 0 ? primaryLoader : null;
   }

   private static short[] getShortTable() {
      return FieldGuards.hash() < 0 ? shortTable : null;
   }

   private static SpriteSet getSecondaryLoader() {
      return GuardedAccessors.getHashOffset() >= 0 ? secondaryLoader : null;
   }

   private static int getFrameIndex(AnimatedActor actor) {
      return GuardedAccess.getFlags() < 0 ? actor.frameIndex : 0;
   }

   private static Sprite getOverlay(AnimatedActor actor) {
      return FieldGuards.hash() < 0 ? actor.overlay : null;
   }

   private static Image loadImage(Object path) {
      return GuardedAccessors.getHashOffset() > 0 ? ImageHelper.loadDiagImage((String)path) : null;
   }

   private static Waypoint getAttachedSprite(AnimatedActor actor) {
      return GuardedAccessors.getHashOffset() > 0 ? actor.attachedSprite : null;
   }

   private static long[] getFrameTimes(AnimatedActor actor) {
      return Accessors.hashConst() <= 0 ? actor.frameTimes : null;
   }

   private static int getItemIndex(AnimatedActor actor) {
      return SpriteLoader.getStatus() <= 0 ? actor.itemIndex : 0;
   }

   private static int getSelectedItem(AnimatedActor actor) {
      return FieldGuards.hash() < 0 ? actor.selectedItem : 0;
   }

   private static int getTargetX(AnimatedActor actor) {
      return FieldGuards.hash() <= 0 ? actor.targetX : 0;
   }

   private static int getTargetY(AnimatedActor actor) {
      return GuardedAccess.getFlags() < 0 ? actor.targetY : 0;
   }

   private static int getBounceOffset(AnimatedActor actor) {
      return SpriteLoader.getStatus() < 0 ? actor.bounceOffset : 0;
   }

   private static Waypoint[] getFrames(AnimatedActor actor) {
      return GuardedAccessors.getHashOffset() > 0 ? actor.frames : null;
   }

   private static byte getState(AnimatedActor actor) {
      return GuardedAccess.getFlags() <= 0 ? actor.state : 0;
   }

   private static int getBaseX(AnimatedActor actor) {
      return FieldGuards.hash() < 0 ? ((Waypoint)actor).baseX : 0;
   }

   /**
    * The overlay-follow step runs in every state, before the per-state logic.
    */
   public final void update() {
      if(getAttachedSprite(this) != null) {
         // Once the overlay is 30 or more ticks old, it closes a quarter of the gap to this actor
         // per tick and drags the attached sprite along with it. For example, an overlay at x 100
         // with the actor at x 180 moves to x 120.
         if(app.access.guard.GuardedAccess.getNextFrame(getOverlay(this)) >= 30) {
            Sprite followX = getOverlay(this);
            followX.posX = SpriteLoader.getPosX(followX) + (GuardedAccess.getScreenX(this) - SpriteLoader.getPosX(getOverlay(this))) / 4;
            Sprite followY = getOverlay(this);
            followY.posY = GuardedAccess2.getY(followY) + (QueryHelper.getPosY(this) - GuardedAccess2.getY(getOverlay(this))) / 4;
            getAttachedSprite(this).posX = SpriteLoader.getPosX(getOverlay(this));
            getAttachedSprite(this).posY = GuardedAccess2.getY(getOverlay(this));
            getAttachedSprite(this).dirty = true;
         } else {
            Sprite turning = getOverlay(this);
            // Before that age, the overlay faces the attached sprite (1 when it lies to the right
            // of it, otherwise 0) and closes a third of the gap each tick.
            int direction;
            if(SpriteLoader.getPosX(getOverlay(this)) > GuardedAccess.getScreenX(getAttachedSprite(this))) {
               direction = 1;
            } else {
               direction = 0;
            }

            turning.delay = direction;
            Sprite movingX = getOverlay(this);
            movingX.posX = SpriteLoader.getPosX(movingX) + (GuardedAccess.getScreenX(getAttachedSprite(this)) - SpriteLoader.getPosX(getOverlay(this))) / 3;
            Sprite movingY = getOverlay(this);
            movingY.posY = GuardedAccess2.getY(movingY) + (QueryHelper.getPosY(getAttachedSprite(this)) - GuardedAccess2.getY(getOverlay(this))) / 3;
         }
      }

      if(getState(this) == -1) {
         super.update();
      } else {
         if(getState(this) == 0) {
            boolean isTriggered;
            if(FieldGuards.hash() <= 0) {
               isTriggered = this.triggered;
            } else {
               isTriggered = false;
            }

            // The bounce only advances when Accessors.getTick() is even, which halves its speed.
            if(isTriggered && Accessors.getTick() % 2 == 0) {
               int offset = getBounceOffset(this);
               int step;
               if(getTargetX(this) > GuardedAccess.getScreenX(this)) {
                  step = 30;
               } else {
                  step = -30;
               }

               // The offset moves 30 toward targetX per step. With screenX 100 and targetX 190,
               // the offsets are 30, 60 and 90, and the third step ends the bounce.
               this.bounceOffset = step + offset;
               Sprite effect = new Sprite(103, GuardedAccess.getScreenX(this) + getBounceOffset(this), QueryHelper.getPosY(this) + 20, 2, 1, -1);
               int effectDirection;
               if(getTargetX(this) > GuardedAccess.getScreenX(this)) {
                  effectDirection = 0;
               } else {
                  effectDirection = 1;
               }

               effect.delay = effectDirection;
               FieldGuards.addSprite(effect);
               // The end test depends on facing. With facing 1, the bounce stops once screenX plus
               // the offset reaches targetX. With facing -1, it stops once that sum falls to or
               // below targetX.
               if(FieldGuards.getFacing(this) == 1 && GuardedAccess.getScreenX(this) + getBounceOffset(this) >= getTargetX(this) || FieldGuards.getFacing(this) == -1 && GuardedAccess.getScreenX(this) + getBounceOffset(this) <= getTargetX(this)) {
                  this.triggered = false;
                  this.state = -1;
                  this.bounceOffset = 0;
                  this.itemIndex = 0;
                  int restoredDirection;
                  if(GuardedAccessors.getHashOffset() >= 0) {
                     restoredDirection = this.prevDirection;
                  } else {
                     restoredDirection = 0;
                  }

                  // Restores the facing that start() saved.
                  this.facing = restoredDirection;

                  // Resets every path waypoint with its matching time.
                  for(int i = 0; i < getFrames(this).length; ++i) {
                     CommandDispatcher.moveWaypoint(getFrames(this)[i], getFrameTimes(this)[i], 0L, false, false);
                  }
               }
            }
         }

         // Eases a third of the way toward the current waypoint each tick. From x 0 toward x 90,
         // the positions are 30, 50, 63 and 72, and at 72 the gap of 18 falls within the snap
         // distance.
         if(getState(this) == 3) {
            this.targetX = GuardedAccess.getScreenX(getFrames(this)[getFrameIndex(this)]);
            this.targetY = QueryHelper.getPosY(getFrames(this)[getFrameIndex(this)]);
            // The position is posX/posY, which Waypoint walks and draws and getScreenX reads.
            this.posX = GuardedAccess.getScreenX(this) + (getTargetX(this) - GuardedAccess.getScreenX(this)) / 3;
            this.posY = QueryHelper.getPosY(this) + (getTargetY(this) - QueryHelper.getPosY(this)) / 3;
            // Leaves a trail sprite every fifth count of Accessors.getTick().
            if(Accessors.getTick() % 5 == 0) {
               FieldGuards.addSprite(new Sprite(19, GuardedAccess.getScreenX(this), QueryHelper.getPosY(this), 2, 1, -1));
            }

            // Snapping needs both axes to be within 20. The reached waypoint is then reset and the
            // next one is targeted.
            if(FieldGuards.abs(GuardedAccess.getScreenX(this) - getTargetX(this)) <= 20 && FieldGuards.abs(QueryHelper.getPosY(this) - getTargetY(this)) <= 20) {
               this.posX = getTargetX(this);
               this.posY = getTargetY(this);
               CommandDispatcher.moveWaypoint(getFrames(this)[getFrameIndex(this)], getFrameTimes(this)[getFrameIndex(this)], 0L, false, false);
               this.frameIndex = getFrameIndex(this) + 1;
               // After the last waypoint, the actor returns to idle and the index is cleared for
               // the next run.
               if(getFrameIndex(this) == getFrames(this).length) {
                  this.state = -1;
                  this.frameIndex = 0;
               }
            }
         }

      }
   }

   /**
    * The caller supplies the path and times, and both must be non-null before update() runs states
    * 0 or 3.
    */
   public final void start(byte newState, short destX, short destY, Waypoint[] path, long[] times) {
      this.state = (byte)newState;
      this.targetX = destX;
      this.targetY = destY;
      this.prevDirection = FieldGuards.getFacing(this);
      int direction;
      // A destination equal to screenX counts as leftward, giving -1.
      if(getTargetX(this) > GuardedAccess.getScreenX(this)) {
         direction = 1;
      } else {
         direction = -1;
      }

      this.facing = direction;
      this.frames = path;
      this.frameTimes = times;
   }

   public final void render(GraphicsSurface surface) {
      if(getState(this) == -1) {
         super.render(surface);
      } else {
         if(GuardedAccessors.getHashOffset() >= 0) {
            this.drawBackdrop((GraphicsSurface)surface);
         }

         // Shifts the surface vertically for the actor's frame. The translate call after painting
         // undoes the shift, so other drawing is unaffected.
         FieldGuards.translate(surface, 0, app.access.guard.GuardedAccess.getTopOffset());
         int[][] maps;
         if(FieldGuards.hash() < 0) {
            maps = this.stateMaps;
         } else {
            maps = null;
         }

         // Throws if state is outside 0 to 3, or if the selected map entry was left null by its
         // guard.
         int[] map = maps[getState(this)];
         if(FieldGuards.hash() < 0) {
            // Each render call advances the animation by one step, so the frame rate follows the
            // render rate.
            this.stepState((int[])map);
         }

         // States 0 and 1 draw from the primary set, and states 2 and 3 draw from the secondary
         // set. Facing 1 draws unmirrored, and any other facing draws mirrored.
         if(getState(this) != 0 && getState(this) != 1) {
            SpriteSet set = getSecondaryLoader();
            int item = getSelectedItem(this);
            int x = GuardedAccess.getScreenX(this);
            int y = QueryHelper.getPosY(this);
            FieldGuard.drawSprite(set, surface, item, x, getBaseX(this) + y, FieldGuards.getFacing(this) == 1 ? 0 : 1, 2);
         } else {
            SpriteSet set = getPrimaryLoader();
            int item = getSelectedItem(this);
            int x = GuardedAccess.getScreenX(this);
            int y = QueryHelper.getPosY(this);
            int base = getBaseX(this);
            int mirror;
            if(FieldGuards.getFacing(this) == 1) {
               mirror = 0;
            } else {
               mirror = 1;
            }

            FieldGuard.drawSprite(set, surface, item, x, base + y, mirror, 2);
         }

         FieldGuards.translate(surface, 0, -app.access.guard.GuardedAccess.getTopOffset());
      }
   }

   /**
    * Setting attachedSprite is what enables the overlay-follow logic in update(). The root menu is
    * matched by id before falling back to a record lookup.
    */
   public final void showSprite(int targetId) {
      this.overlay = new Sprite(105, GuardedAccess.getScreenX(this), QueryHelper.getPosY(this) + 20, 2, 1, -1);
      FieldGuards.addSprite(getOverlay(this));
      if(targetId == GuardedAccessors.idOf(ScreenUtil.getRootMenu())) {
         this.attachedSprite = ScreenUtil.getRootMenu();
      } else {
         this.attachedSprite = AccessHelper.fetchRecord(targetId);
      }
   }

   /**
    * Moves itemIndex one step through the given map and copies the entry into selectedItem,
    * wrapping to 0 past the end.
    */
   public final void stepState(int[] map) {
      if(getState(this) == 0) {
         // Step 11 arms the bounce that update() performs while the state is still 0.
         if(getItemIndex(this) == 11) {
            this.triggered = true;
            FieldGuards.addSprite(new Sprite(19, GuardedAccess.getScreenX(this), QueryHelper.getPosY(this) + 20, 2, 1, -1));
         }

         // At the last index of the state 0 map, the state changes to 2 without resetting
         // itemIndex. On the next call, index 29 exceeds keyframeMap's last index of 25, so it
         // wraps to 0.
         if(getItemIndex(this) >= map.length - 1) {
            this.state = 2;
            return;
         }
      }

      // State 1 moves to state 3 at its final step, raising the actor by 15 and keeping the
      // current frame.
      if(getState(this) == 1 && getItemIndex(this) == map.length - 1) {
         this.state = 3;
         this.posY = QueryHelper.getPosY(this) - 15;
      } else {
         // Any index beyond the end, including one carried over from another map, wraps to 0.
         this.itemIndex = getItemIndex(this) + 1;
         if(getItemIndex(this) > map.length - 1) {
            this.itemIndex = 0;
         }

         this.selectedItem = map[getItemIndex(this)];
      }
   }

   /** start with the per-member values as the server sends them (ints). */
   public final void assignGroup(byte mode, short x, short y, Waypoint[] members, int[] values) {
      long[] v = null;
      if (values != null) {
         v = new long[values.length];
         for (int i = 0; i < values.length; i++) v[i] = values[i];
      }
      start(mode, x, y, members, v);
   }
}

/*
 * An enemy that settles on a grid row, moves its y goal toward that row each update, and on
 * contact steers the player or a linked actor to a point 30 units above itself. It later releases
 * that target, rises until y reaches -80 and then removes itself from the enemy list. The
 * constructor picks the resting row and fills the shared static image slots once per slot, and
 * registerEnemy adds the instance to the list that update later removes it from. update writes
 * targetY, stateTimer, deathTimer, shooting, visible and hit, and draw and drawOverlay read those
 * same fields to choose an image and offset. Most field reads go through small static getters that
 * return a default when their guard check fails.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Enemy2 {

   /**
    * Created once in the static block from decoded text; it stays null when the tick-state check
    * there does not pass.
    */
   public static BoundedVector sharedHelper;
   /**
    * Five image slots shared by all instances: slots 0 to 2 hold one image per low state, and
    * slots 3 and 4 serve every state above 2. A constructor fills a slot only while it is empty,
    * so later enemies reuse images that earlier ones loaded.
    */
   private static Image[] images;
   private static Image overlayImage;
   /**
    * Encoded text read by every decodeSlice and decode call in this class, always through
    * getFrameData.
    */
   private static final short[] frameData = new short[]{(short)431, (short)446, (short)439, (short)446, (short)427, (short)436, (short)425, (short)431, (short)475, (short)387, (short)454, (short)475, (short)379, (short)290, (short)358, (short)379, (short)641, (short)725, (short)728, (short)721, (short)708, (short)668, (short)641, (short)2393, (short)2354, (short)2365, (short)2336, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)1966, (short)627, (short)561, (short)573, (short)565, (short)562, (short)533, (short)561, (short)573, (short)571, (short)569, (short)627, (short)561, (short)549, (short)520, (short)569, (short)548, (short)552, (short)553, (short)558, (short)569, (short)622, (short)568, (short)561, (short)573, (short)549, (short)574, (short)573, (short)549, (short)616, (short)573, (short)626, (short)556, (short)562, (short)571, (short)632, (short)570, (short)566, (short)574, (short)569, (short)542, (short)570, (short)566, (short)560, (short)562, (short)632, (short)570, (short)558, (short)515, (short)562, (short)559, (short)547, (short)546, (short)549, (short)562, (short)613, (short)563, (short)570, (short)566, (short)558, (short)565, (short)566, (short)558, (short)611, (short)565, (short)633, (short)551, (short)569, (short)560, (short)1453, (short)1519, (short)1507, (short)1515, (short)1516, (short)1483, (short)1519, (short)1507, (short)1509, (short)1511, (short)1453, (short)1514, (short)1517, (short)1518, (short)1511, (short)1452, (short)1522, (short)1516, (short)1509, (short)3171, (short)3105, (short)3117, (short)3109, (short)3106, (short)3077, (short)3105, (short)3117, (short)3115, (short)3113, (short)3171, (short)3105, (short)3125, (short)3096, (short)3113, (short)3124, (short)3128, (short)3129, (short)3134, (short)3113, (short)3198, (short)3112, (short)3105, (short)3117, (short)3125, (short)3118, (short)3117, (short)3125, (short)460, (short)402, (short)396, (short)389, (short)3064, (short)3034, (short)3051, (short)3042, (short)3051, (short)3070, (short)3041, (short)3068, (short)3066};
   public int posX;
   /**
    * Vertical goal written on every update path. The value -80 marks an enemy that has left the
    * top, and the render check and the removal step both test for it.
    */
   public int targetY;
   public int hitOffset;
   public boolean visible;
   private int variant;
   /**
    * Values 0 and 1 select which grab and release rules run in update. While the enemy is active,
    * any nonzero value also turns shooting on.
    */
   private int deathCounter;
   private boolean isBoss;
   /**
    * Resting row chosen by the constructor and never changed afterwards; update measures the gap
    * between the current y and this row.
    */
   private int posY;
   private int facing;
   /**
    * Values 0 to 2 select a per-state image, the one-eighth approach and the short 10-update hold.
    * Values above 2 select the speed approach, the overlay and the 30- and 80-update timers.
    */
   private int state;
   /**
    * Set when the hold time runs out. It is read through isDead and switches update to the
    * release-and-rise path.
    */
   private boolean escaped;
   private boolean active;
   /**
    * Records that the enemy spawned inside the visible span with posY above 100, so the escape
    * path can call tick once more at its 14th update.
    */
   private boolean nearPlayer = false;
   private boolean shooting;
   /**
    * Counts updates while in contact and again after release. It is reset to 0 at the switch, and
    * draw uses it to choose between slots 3 and 4.
    */
   private int stateTimer;
   /**
    * Grows by one on every even frame tick while an enemy above state 2 is active; nothing in this
    * class resets it.
    */
   private int speed = 1;
   /**
    * Steps 0, 1, 2, 3 and back to 0, one step per update.
    */
   private int frame;
   /**
    * Counts updates spent at -80 for enemies above state 2; removal happens once it passes 80.
    */
   private int deathTimer;
   private boolean hit;
   /**
    * Set after the first contact effect, so effect 92 and the screen offset are triggered only
    * once per instance.
    */
   private boolean warned;

   static {
      // Both shared statics are created here once per class load, and only when
      // GameAccessor.getTickState is negative.
      GuardedAccessors.initGuard(66);
      if(GameAccessor.getTickState() < 0) {
         sharedHelper = new BoundedVector(main.StateAccessors.decodeSlice(Enemy2.getFrameData(), 208, 9, 2958));
         images = new Image[5];
      }
   }

   /**
    * state is assigned before the row search because getState, the posY adjustment and the image
    * loading all read it.
    */
   public Enemy2(int x, int y, int variant, int facing, int deathCounter, boolean isBoss, int state) {
      this.posX = x;
      this.targetY = 5;
      this.posY = y;
      // debug text that is built and then discarded
      main.AppContext.appendInt(GameAccessor.appendString(main.AppContext.appendInt(GameAccessor.appendString(main.AppContext.appendInt(new StringBuffer(main.StateAccessors.decodeSlice(Enemy2.getFrameData(), 0, 12, 507)), x), main.AppContext.decodeSlice(Enemy2.getFrameData(), 12, 4, 347)), y), GuardedAccessors.decodeSlice(Enemy2.getFrameData(), 16, 7, 673)), deathCounter);
      this.variant = variant;
      this.deathCounter = deathCounter;
      this.isBoss = isBoss;
      this.facing = facing;
      this.state = state;
      this.stateTimer = 0;
      // Caps the search at 100 steps of 12. If inRange never matches, posY ends 1200 below y
      // without grid snapping. Example: y 30 becomes 42, and if that matches, 42 % 24 is 18, so
      // posY snaps to 24.
      int attempts = 0;

      // move down until a matching spot is found, then snap to the 24 pixel grid
      while(attempts < 100) {
         ++attempts;
         this.posY = getPosY(this) + 12;
         if(ArrayUtil.inRange(x, getPosY(this), 2)) {
            if(getPosY(this) % 24 != 0) {
               this.posY = getPosY(this) - getPosY(this) % 24;
            }
            break;
         }
      }

      GameAccessor.appendString(main.AppContext.appendInt(new StringBuffer(main.BitWriter.decodeSlice(Enemy2.getFrameData(), 23, 4, 2304)), getPosY(this)), XorStringDecoder.decode(Enemy2.getFrameData(), 27, 62, 1923));
      this.active = true;
      // States above 2 sit 4 units lower than the snapped row and share slots 3 and 4 plus the
      // overlay, each loaded only while it is still empty.
      if(getState(this) > 2) {
         this.posY = getPosY(this) + 4;
         if(getImages()[3] == null) {
            getImages()[3] = loadImage(main.StateAccessors.decodeSlice(Enemy2.getFrameData(), 89, 34, 604));
         }

         if(getImages()[4] == null) {
            getImages()[4] = loadImage(ArrayUtil.decodeSlice(Enemy2.getFrameData(), 123, 34, 599));
         }

         if(getOverlayImage() == null) {
            Enemy2.overlayImage = loadImage(GuardedAccessors.decodeSlice(Enemy2.getFrameData(), 157, 19, 1410));
         }
      } else if(getImages()[state] == null) {
         Image[] imageSlots = getImages();
         // The path joins a decoded prefix, the number state + 1 and a decoded suffix, so state 0
         // loads the file numbered 1.
         String path = main.StateAccessors.concatStrings(GameAccessor.appendString(main.AppContext.appendInt(new StringBuffer(GameAccessor.decodeSlice(Enemy2.getFrameData(), 176, 28, 3148)), state + 1), main.AppContext.decodeSlice(Enemy2.getFrameData(), 204, 4, 482)));
         Image image;
         // When the tick check fails the slot stays null, and the next enemy built with this state
         // tries the load again.
         if(GameAccessor.getTickState() < 0) {
            image = GameUtil.loadImageSafe((String)path);
         } else {
            image = null;
         }

         imageSlots[state] = image;
      }

      // Spawning strictly inside the visible span with posY above 100 calls tick three times and
      // marks nearPlayer.
      if(x > main.AppContext.getAreaStart() && x < main.AppContext.getAreaStart() + main.BitWriter.getAreaWidth() && getPosY(this) > 100) {
         main.AppContext.tick();
         main.AppContext.tick();
         this.nearPlayer = true;
         main.AppContext.tick();
      }

   }

   /**
    * Adds the enemy to the shared list that update removes it from once its y has reached -80.
    */
   public static void registerEnemy(Enemy2 enemy) {
      GuardedAccessors.addElementTo(main.BitWriter.getEnemyList(), enemy);
   }

   // guarded accessors: each returns a default value when its guard check fails

   private static int getSpeed(Enemy2 enemy) {
      return main.AppContext.guardValue() >= 0?enemy.speed:0;
   }

   private static int getFrame(Enemy2 enemy) {
      return GuardedAccessors.guardedHashCode() > 0?enemy.frame:0;
   }

   private static boolean isDead(Enemy2 enemy) {
      return GameAccessors.getGateHash() < 0?enemy.escaped:false;
   }

   private static Image getOverlayImage() {
      return GameAccessors.getGateHash() <= 0?Enemy2.overlayImage:null;
   }

   private static int getState(Enemy2 enemy) {
      return GuardedAccessors.guardedHashCode() >= 0?enemy.state:0;
   }

   /**
    * Every decode call in this class reads its text through this getter, so a failed guard hands
    * them null instead of the table.
    */
   private static short[] getFrameData() {
      return main.AppContext.guardValue() > 0?frameData:null;
   }

   private static int getPosY(Enemy2 enemy) {
      return main.AppContext.guardValue() >= 0?enemy.posY:0;
   }

   private static int getImageHeight(Object image) {
      return ArrayUtil.getMode() < 0?CanvasHelper.getScaledImageHeight((Image)image):0;
   }

   private static boolean isBossType(Enemy2 enemy) {
      return GameAccessors.getGateHash() < 0?enemy.isBoss:false;
   }

   private static int getImageWidth(Object image) {
      return GuardedAccessors.guardedHashCode() > 0?CanvasHelper.getScaledImageWidth((Image)image):0;
   }

   private static Image loadImage(Object path) {
      return ArrayUtil.getMode() < 0?GameUtil.createImageFromPath((String)path):null;
   }

   private static int getFacing(Enemy2 enemy) {
      return main.StateAccessors.getGuardState() > 0?enemy.facing:0;
   }

   /**
    * srcX and srcY are not passed on, so the drawn region always starts at the image's top-left
    * corner.
    */
   private static void drawImage(CanvasHelper canvas, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if(main.BitWriter.getCounter() >= 0) {
         canvas.drawRegion((Image)image, 0, 0, width, height, transform, x, y, anchor);
      }

   }

   private static int getStateTimer(Enemy2 enemy) {
      return GuardedAccessors.guardedHashCode() > 0?enemy.stateTimer:0;
   }

   private static int getDeathTimer(Enemy2 enemy) {
      return GuardedAccessors.guardedHashCode() >= 0?enemy.deathTimer:0;
   }

   private static Image[] getImages() {
      return GameAccessor.getTickState() <= 0?images:null;
   }

   private static boolean isActive(Enemy2 enemy) {
      return main.AppContext.guardValue() > 0?enemy.active:false;
   }

   private static int getDeathCounter(Enemy2 enemy) {
      return main.StateAccessors.getGuardState() >= 0?enemy.deathCounter:0;
   }

   /**
    * Runs once per frame. Later blocks in this method can overwrite the targetY and shooting
    * values set by earlier ones in the same call, so the order of the blocks decides the final
    * result.
    */
   public final void update() {
      // Sets a default goal, which the branches below usually replace: hold the resting row while
      // active, or aim for -80 after escape.
      if(isActive(this)) {
         this.targetY = getPosY(this);
      } else if(isDead(this)) {
         this.targetY = -80;
      }

      // Only enemies above state 2 that are in view and not yet at -80 emit effect 1 on every
      // third frame tick. The effect appears at y while approaching, or 16 units lower with flag 1
      // after escape.
      if(getState(this) > 2 && GuardedAccessors.isInView(this) && main.AppContext.getY(this) != -80) {
         if(isActive(this) && getStateTimer(this) == 0) {
            if(GameAccessor.getFrameTick() % 3 == 0) {
               GameAccessors.spawnEffect(1, GuardedAccessors.getPosX(this), main.AppContext.getY(this), 0);
            }
         } else if(isDead(this) && GameAccessor.getFrameTick() % 3 == 0) {
            GameAccessors.spawnEffect(1, GuardedAccessors.getPosX(this), main.AppContext.getY(this) + 16, 1);
         }
      }

      // Wraps frame after 3, so it takes the values 0 to 3 in turn.
      this.frame = getFrame(this) + 1;
      if(getFrame(this) > 3) {
         this.frame = 0;
      }

      if(isActive(this)) {
         this.visible = true;
         this.shooting = getDeathCounter(this) != 0;
         if(getState(this) < 3) {
            // The shift applies to the whole difference and covers one eighth of the gap to the
            // resting row. Example: posY 120 and y 40 give 80 >> 3 = 10, so targetY becomes 50. A
            // gap below 8 gives 0 or less, which hides the enemy and forces a step of 1.
            int step = getPosY(this) - main.AppContext.getY(this) >> 3;
            if(step <= 0) {
               this.visible = false;
               step = 1;
            }

            this.targetY = step + main.AppContext.getY(this);
         } else {
            // Speed grows on every even frame tick. Once the remaining gap is smaller than speed,
            // the goal snaps to posY and the enemy is hidden.
            if(GameAccessor.getFrameTick() % 2 == 0) {
               this.speed = getSpeed(this) + 1;
            }

            if(getPosY(this) - main.AppContext.getY(this) < getSpeed(this)) {
               this.targetY = getPosY(this);
               this.visible = false;
            } else {
               this.targetY = main.AppContext.getY(this) + getSpeed(this);
            }
         }

         // A boss with deathCounter 1 steers the player to 30 units above itself and sets player
         // state 4. It also stores its screen-relative position in GameScreen3 and disables the
         // task scheduler, which the escape path enables again.
         if(isBossType(this) && getDeathCounter(this) == 1 && main.BitWriter.isTargetable(GuardedAccessors.getPlayer())) {
            GuardedAccessors.getPlayer().targetX = GuardedAccessors.getPosX(this);
            GuardedAccessors.getPlayer().targetY = main.AppContext.getY(this) - 30;
            GuardedAccessors.getPlayer().state = 4;
            GameScreen3.clipRight = GuardedAccessors.getPosX(this) - main.BitWriter.getOffsetX();
            GameScreen3.clipLeft = main.AppContext.getY(this) - main.StateAccessors.getScrollOffset();
            GameAccessors.getTaskScheduler().enabled = false;
         }

         // A non-boss applies the same steering to the actor found by its enemy index, with no
         // screen or scheduler changes.
         if(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null && !isBossType(this) && getDeathCounter(this) == 1 && main.BitWriter.isTargetable(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)))) {
            main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).targetX = GuardedAccessors.getPosX(this);
            main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).targetY = main.AppContext.getY(this) - 30;
            main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).state = 4;
         }

         // Contact needs the printThrowable result for the y gap to be under 50 and inRange to
         // accept the current position. Contact sets hit, which drawOverlay reads, and nothing in
         // this class sets hit back to false.
         if(GameAccessors.printThrowable(main.AppContext.getY(this) - getPosY(this)) < 50 && ArrayUtil.inRange(GuardedAccessors.getPosX(this), main.AppContext.getY(this), 2)) {
            this.hit = true;
            if(getState(this) < 3) {
               main.AppContext.tick();
               // Snaps the goal down to the 24 grid. Example: y 53 gives 53 % 24 = 5, so targetY
               // becomes 48.
               if(main.AppContext.getY(this) % 24 != 0) {
                  this.targetY = main.AppContext.getY(this) - main.AppContext.getY(this) % 24;
               }

               this.stateTimer = getStateTimer(this) + 1;
               // A value above 10 means the low states hold for 11 updates, then switch to the
               // escape path with stateTimer restarted at 0.
               if(getStateTimer(this) > 10) {
                  this.stateTimer = 0;
                  this.active = false;
                  this.escaped = true;
                  this.visible = false;
               }

               // With deathCounter 1 the steered target loses autoTarget, and shooting stops for
               // the rest of this update.
               if(getDeathCounter(this) == 1) {
                  if(isBossType(this)) {
                     GuardedAccessors.getPlayer().autoTarget = false;
                  } else if(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null) {
                     main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).autoTarget = false;
                  }

                  this.shooting = false;
               }
            } else {
               this.targetY = getPosY(this);
               // warned is read through the getMode guard; when that guard fails the read gives
               // false and the effect fires again.
               if(!(ArrayUtil.getMode() < 0?this.warned:false)) {
                  GameAccessors.spawnEffect(92, GuardedAccessors.getPosX(this) + 4, main.AppContext.getY(this) + 14, 0);
                  GameScreen3.scrollOffset2 = 10;
                  this.warned = true;
               }

               this.stateTimer = getStateTimer(this) + 1;
               // Higher states hold for 31 updates before escaping.
               if(getStateTimer(this) > 30) {
                  this.stateTimer = 0;
                  this.active = false;
                  this.escaped = true;
                  this.visible = false;
               }

               if(getDeathCounter(this) == 1) {
                  if(isBossType(this)) {
                     GuardedAccessors.getPlayer().autoTarget = false;
                  } else if(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null) {
                     main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).autoTarget = false;
                  }

                  this.shooting = false;
               }
            }
         }
      } else if(isDead(this)) {
         this.stateTimer = getStateTimer(this) + 1;
         if(getStateTimer(this) > 30) {
            // Climbs by one eighth of the distance to 24 below the resting row, capped at 30.
            // Example: posY 240 and y 200 give 64 >> 3 = 8, so targetY becomes 192.
            int rise = getPosY(this) + 24 - main.AppContext.getY(this) >> 3;
            if(rise > 30) {
               rise = 30;
            }

            this.targetY = main.AppContext.getY(this) - rise;
            this.visible = true;
         } else {
            // The extra tick on the 14th escape update happens only for enemies that spawned near
            // the player.
            if(getStateTimer(this) == 14) {
               if(ArrayUtil.getMode() < 0?this.nearPlayer:false) {
                  main.AppContext.tick();
               }
            }

            // With deathCounter 0 the target is pushed upward with velocityY -3 from the first
            // escape update on. Its state is set to 3 unless its kind is 14.
            if(getStateTimer(this) > 0 && getDeathCounter(this) == 0) {
               if(isBossType(this)) {
                  GuardedAccessors.getPlayer().autoTarget = false;
                  if(main.BitWriter.getKind(GuardedAccessors.getPlayer()) != 14) {
                     GuardedAccessors.getPlayer().state = 3;
                  }

                  GuardedAccessors.getPlayer().velocityY = -3;
               } else if(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null) {
                  main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).autoTarget = false;
                  if(main.BitWriter.getKind(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this))) != 14) {
                     main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).state = 3;
                  }

                  main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).velocityY = -3;
               }

               this.shooting = false;
            }

            // From update 13 on, this block runs after the one above in the same call, so
            // autoTarget ends true and shooting ends true, even though the earlier block set them
            // false.
            if(getStateTimer(this) > 12 && getDeathCounter(this) == 0) {
               if(isBossType(this)) {
                  GuardedAccessors.getPlayer().autoTarget = true;
               } else if(main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null) {
                  main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).targetX = GuardedAccessors.getPosX(this);
                  main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).targetY = main.AppContext.getY(this);
                  main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)).autoTarget = true;
               }

               this.shooting = true;
            }
         }

         // A boss with deathCounter 0 keeps feeding its screen position to GameScreen3. With
         // deathCounter 1 it enables the scheduler that the grab disabled.
         if(isBossType(this)) {
            if(getDeathCounter(this) == 0) {
               GameScreen3.clipRight = GuardedAccessors.getPosX(this) - main.BitWriter.getOffsetX();
               GameScreen3.clipLeft = main.AppContext.getY(this) - main.StateAccessors.getScrollOffset();
            }

            if(getDeathCounter(this) == 1) {
               GameAccessors.getTaskScheduler().enabled = true;
            }
         }

         // Once y has reached -80 this block runs on every update until removal, so the flags and
         // list removals below can repeat.
         if(main.AppContext.getY(this) <= -80) {
            if(isBossType(this) && getDeathCounter(this) == 0) {
               BinaryReader.active = false;
               Actor.pendingReset = true;
            }

            if(!isBossType(this) && main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)) != null && getDeathCounter(this) == 0) {
               GuardedAccessors.removeElementOf(main.AppContext.getSpawnList(), main.BitWriter.findActor(main.BitWriter.getEnemyIndex(this)));
            }

            // Low states leave the enemy list at once. Higher states stay at -80 for 81 more
            // updates before removal.
            if(getState(this) < 3) {
               GuardedAccessors.removeElementOf(main.BitWriter.getEnemyList(), this);
            } else {
               this.targetY = -80;
               this.deathTimer = getDeathTimer(this) + 1;
               if(getDeathTimer(this) > 80) {
                  this.deathTimer = 0;
                  GuardedAccessors.removeElementOf(main.BitWriter.getEnemyList(), this);
               }
            }
         }
      }

      // Every fifth frame tick, an in-view low-state enemy within 50 of its row adds a
      // MovingSprite 20 units below the row.
      if(GuardedAccessors.isInView(this) && getState(this) < 3 && GameAccessors.printThrowable(main.AppContext.getY(this) - getPosY(this)) <= 50 && GameAccessor.getFrameTick() % 5 == 0) {
         GameAccessor.addSprite(new MovingSprite(19, GuardedAccessors.getPosX(this), getPosY(this) + 20, 2, 1, -1));
      }

   }

   public final void drawOverlay(CanvasHelper canvas) {
      // The overlay is drawn only for states above 2 after contact, 20 units below the resting
      // row.
      if(getState(this) > 2) {
         boolean wasHit = main.AppContext.guardValue() > 0?this.hit:false;
         if(wasHit) {
            Image image = getOverlayImage();
            int x = GuardedAccessors.getPosX(this);
            int y = getPosY(this) + 20;
            int anchor = ArrayUtil.getDefaultSize();
            if(GuardedAccessors.guardedHashCode() > 0) {
               canvas.drawScaledImage(image, x, y, anchor);
            }
         }
      }

   }

   /**
    * Draws nothing while hidden or when posX lies outside the visible span. transform starts at 2
    * and falls to 0 for any facing other than 1.
    */
   public final void draw(CanvasHelper canvas) {
      int transform = 2;
      if(!main.StateAccessors.isHidden() && GuardedAccessors.getPosX(this) >= main.AppContext.getAreaStart() && GuardedAccessors.getPosX(this) <= main.AppContext.getAreaStart() + main.BitWriter.getAreaWidth()) {
         // The sprite sheet is chosen by variant only when the counter is positive; otherwise
         // sheet 0 is used.
         RecordStoreHelper sheet = main.BitWriter.getSpriteSheets()[main.BitWriter.getCounter() > 0?this.variant:0];
         int offsetX = 0;
         int offsetY = 0;
         // Per-state offsets for the shooting cell: state 0 uses 15 and 40, state 1 uses 7 and 55,
         // state 2 uses 18 and 52. States above 2 keep 0 and never draw the cell.
         if(getState(this) == 0) {
            offsetX = 15;
            offsetY = 40;
         }

         if(getState(this) == 1) {
            offsetX = 7;
            offsetY = 55;
         }

         if(getState(this) == 2) {
            offsetX = 18;
            offsetY = 52;
         }

         boolean isShooting = main.StateAccessors.getGuardState() >= 0?this.shooting:false;
         if(isShooting && getState(this) < 3) {
            short cell = ArrayUtil.pickShort(GameAccessor.getSpriteRow(sheet)[GameAccessor.getTileMap()[0][0][0]]);
            int x = GuardedAccessors.getPosX(this);
            // Mirrors the horizontal offset for any facing other than 1, so the cell sits on the
            // opposite side of posX.
            if(getFacing(this) != 1) {
               offsetX = -offsetX;
            }

            int y = main.AppContext.getY(this);
            int cellTransform;
            // The cell uses transform 0 for facing 1, while the body below uses 2 for the same
            // facing, so the two are flipped opposite to each other.
            if(getFacing(this) == 1) {
               cellTransform = 0;
            } else {
               cellTransform = 2;
            }

            GameAccessor.drawSpriteCell(canvas, cell, offsetX + x, y - offsetY, cellTransform, main.BitWriter.getFlipFlag());
         }

         if(getState(this) < 3) {
            Image image = getImages()[getState(this)];
            int width = getImageWidth(getImages()[getState(this)]);
            int height = getImageHeight(getImages()[getState(this)]);
            if(getFacing(this) != 1) {
               transform = 0;
            }

            drawImage(canvas, image, 0, 0, width, height, transform, GuardedAccessors.getPosX(this), main.AppContext.getY(this), ArrayUtil.getDefaultSize());
         } else if(isActive(this)) {
            // An active enemy above state 2 shows slot 3 until its hold timer passes 10 and then
            // switches to slot 4, which is shifted 11 units against the facing and 2 units down.
            if(getStateTimer(this) > 10) {
               Image image = getImages()[4];
               int width = getImageWidth(getImages()[4]);
               int height = getImageHeight(getImages()[4]);
               if(getFacing(this) != 1) {
                  transform = 0;
               }

               int x;
               if(getFacing(this) == 1) {
                  x = GuardedAccessors.getPosX(this) - 11;
               } else {
                  x = GuardedAccessors.getPosX(this) + 11;
               }

               drawImage(canvas, image, 0, 0, width, height, transform, x, main.AppContext.getY(this) + 2, ArrayUtil.getDefaultSize());
            } else {
               Image image = getImages()[3];
               int width = getImageWidth(getImages()[3]);
               int height = getImageHeight(getImages()[3]);
               if(getFacing(this) != 1) {
                  transform = 0;
               }

               drawImage(canvas, image, 0, 0, width, height, transform, GuardedAccessors.getPosX(this), main.AppContext.getY(this), ArrayUtil.getDefaultSize());
            }
         } else if(getStateTimer(this) < 20) {
            Image image = getImages()[4];
            int width = getImageWidth(getImages()[4]);
            int height = getImageHeight(getImages()[4]);
            if(getFacing(this) != 1) {
               transform = 0;
            }

            int x;
            if(getFacing(this) == 1) {
               x = GuardedAccessors.getPosX(this) - 11;
            } else {
               x = GuardedAccessors.getPosX(this) + 11;
            }

            drawImage(canvas, image, 0, 0, width, height, transform, x, main.AppContext.getY(this) + 2, ArrayUtil.getDefaultSize());
         } else {
            Image image = getImages()[3];
            int width = getImageWidth(getImages()[3]);
            int height = getImageHeight(getImages()[3]);
            if(getFacing(this) != 1) {
               transform = 0;
            }

            drawImage(canvas, image, 0, 0, width, height, transform, GuardedAccessors.getPosX(this), main.AppContext.getY(this), ArrayUtil.getDefaultSize());
         }
      }

   }
}

/*
 * Represents an enemy on the map on top of Waypoint. The constructor places it at its spawn point
 * and binds it to an EnemyType. update() runs a one-second countdown for kind 51, picks an overlay
 * animation from the root menu's state, then defers to Waypoint.update(). draw() and drawStatus()
 * branch on the kind value from GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) to lay
 * out the body, selection marker, countdown and name. They share yOffset, frames and frameIndex
 * with update(). Most field reads go through static helpers that return the field only when a
 * guard value has a given sign, and otherwise return 0, false or null.
 */
package app.ui;

import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import game.text.FontAccess;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.access.guard.GuardedAccess2;
import game.view.guard.SpriteAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import javax.microedition.lcdui.Image;
import main.FieldGuards;

public class Enemy2 extends Waypoint {
   /**
    * Seconds left on the timer. Set by reset(), decremented by update() at most once per 1000 ms
    * and clamped at 0, then drawn through FontAccess.getSpriteIcon for kinds 50 and 51.
    */
   private int countdown;
   /**
    * Assigned only when the constructor's id is not -1, so it stays null for id -1.
    */
   public EnemyType type;
   /**
    * Read by MessageScreen when this enemy talks: priority 5 raises the alert, iconId is the
    * portrait drawn beside the text.
    */
   public int priority;
   /**
    * Non-zero hands drawing to Waypoint and skips the overlay (FieldGuards.getRenderMode).
    */
   public int renderMode;
   public int iconId;
   public boolean active = false;
   /**
    * Vertical lift for the overlay frame in draw(). Both draw() and drawStatus() set it to 60 for
    * kind 3 and 65 for the general kinds, so its value depends on which kind was last drawn.
    */
   private int yOffset;
   /**
    * Index into animFrames. It comes from level for typeIndex 51 and from reset() otherwise.
    */
   private int variant;
   /**
    * Millisecond timestamp refreshed on every update() for kind 51 and compared against lastTick.
    */
   private long startTime;
   /**
    * Time of the last countdown decrement. update() decrements again once startTime is at least
    * 1000 ms past it.
    */
   private long lastTick;
   /**
    * Image-slot indices, one per variant. draw() and drawStatus() index it with getVariant() and
    * look each entry up in FieldGuards.getImageSlots().
    */
   public int[] animFrames;
   public int frameStep = 0;
   /**
    * Shared by every instance. Incremented once per draw() of a kind-50 enemy while
    * FieldGuards.isEventActive() holds, and checked for the exact values 100 and 110.
    */
   private static int animTick = 0;
   public static EnemyType[] enemyTypes;
   /**
    * Read in three slices for log text: entries 0 to 11, 12 to 20 and 21 to 34. Together they
    * cover all 35 entries without overlap, so the slice bounds must move with any change to the
    * array.
    */
   private static final short[] encodedLabel = new short[]{1004, 1010, 993, 930, 995, 1012, 995, 1014, 995, 1008, 959, 930, 1355, 1370, 1358, 1383, 1358, 1370, 1295, 1298, 1295, 2498, 2501, 2443, 2521, 2506, 2443, 2520, 2510, 2504, 2500, 2501, 2511, 2454, 2443};
   /**
    * Shared flag that draw() clears when animTick reaches 110.
    */
   public static boolean bossAlive = false;

   /**
    * Places the enemy at (x, y) and records the same point as its spawn position. It resolves the
    * type from typeIndex and normalises the type's display name. typeIndex 23 and 42 share sprite
    * 45, while typeIndex 51 starts hidden and takes its variant from level.
    */
   public Enemy2(int id, int level, int x, int y, int typeIndex, int offset) {
      this.shown = true;
      this.offset = offset;
      StringBuffer buffer = ScreenUtil.appendBuffer(new StringBuffer(), Accessors.xorToString(getEncodedLabel(), 0, 12, 898));
      int loggedOffset;
      // The logged offset is super.offset only when FieldGuards.hashConstant() is not positive;
      // otherwise 0 is logged.
      if (FieldGuards.hashConstant() <= 0) {
         loggedOffset = super.offset;
      } else {
         loggedOffset = 0;
      }

      FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuard.appendInt(buffer, loggedOffset)));
      this.posX = x;
      this.posY = y;
      // Spawn coordinates keep the starting point after posX and posY change.
      super.spawnX = x;
      super.spawnY = y;
      this.level = level;
      if (id != -1) {
         // typeIndex must be a valid index into ScreenUtil.getEnemyTypes(), or this throws
         // ArrayIndexOutOfBoundsException.
         this.type = ScreenUtil.getEnemyTypes()[typeIndex];
      }

      if (typeIndex == 23 || typeIndex == 42) {
         this.spriteId = 45;
      }

      // Sets shown to false again after the unconditional true above, and stores level as the
      // variant rather than as a level.
      if (typeIndex == 51) {
         this.shown = false;
         this.variant = level;
         FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(getEncodedLabel(), 12, 9, 1327)), level)));
      }

      if (QueryHelper.zeroFields(this) != null) {
         // A null display name is first replaced with QueryHelper.emptyString(), so readString on
         // the next step gets a non-null argument from this path.
         if (FieldGuards.getDisplayName(QueryHelper.zeroFields(this)) == null) {
            QueryHelper.zeroFields(this).displayName = QueryHelper.emptyString();
         }

         QueryHelper.zeroFields(this).displayName = QueryHelper.readString(FieldGuards.getDisplayName(QueryHelper.zeroFields(this)));
      }

   }

   /**
    * Drops the overlay animation of every enemy in AccessHelper.getEnemyList(). Setting frameIndex
    * to -1 makes draw() skip the overlay, because it requires frameIndex >= 0. Every element must
    * be an Enemy2, or the cast throws ClassCastException.
    */
   public static void resetAll() {
      for(int i = 0; i < Accessors.sizeOf(AccessHelper.getEnemyList()); ++i) {
         Enemy2 enemy = (Enemy2)GatedCalls.elementAt2(AccessHelper.getEnemyList(), i);
         enemy.frames = null;
         enemy.frameIndex = -1;
      }

   }

   /**
    * Draws the type's display name centred above the sprite, with the vertical offset chosen by
    * kind. Kind 4 and a null type draw nothing. xShift starts at 3 and is cleared only in the
    * general-kind branches when the relevant kind is neither 28 nor 41.
    */
   public final void drawStatus(GraphicsSurface surface) {
      int xShift = 3;
      // Uses the same visibility gate as draw(): not paused, not active, ready, and view style not
      // 15. It adds a null check on the type before any kind value is read.
      if (!Accessors.isPaused() && !FieldAccessors.isActive(this) && isReady(this) && AccessHelper.getViewStyle(this) != 15 && QueryHelper.zeroFields(this) != null) {
         if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 3) {
            // The targeted enemy's name sits 5 px above the font top, and an untargeted one sits 3
            // px above. With a 20 px sprite and 10 px font, the y values are y-35 and y-33.
            if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
               AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - 5, 2, GuardedAccess.getTextColor());
            } else {
               AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 3 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()), 2, GuardedAccess.getTextColor());
            }

            // Kind 3 leaves a 60 px lift for the overlay frame in draw().
            this.yOffset = 60;
         } else if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 4) {
            if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 50 && GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 51) {
               if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 6) {
                  if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
                     // Kind 6 lifts a targeted name 16 px and an untargeted one 8 px above the
                     // font top.
                     AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - 16, 2, GuardedAccess.getTextColor());
                  } else {
                     AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 8 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()), 2, GuardedAccess.getTextColor());
                  }
               } else {
                  // On stage 51 no name is drawn for the general kinds, but yOffset is still set
                  // to 65 below.
                  if (GatedCalls.getStageId() != 51) {
                     int nameLift = 15;
                     // Kind 47 is drawn taller, so its targeted name rises 47 px instead of 15.
                     if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 47) {
                        nameLift = 47;
                     }

                     if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
                        // Stage 113 suppresses the targeted name entirely.
                        if (GatedCalls.getStageId() != 113) {
                           int yShift;
                           // The kind is read from the root menu's target here, not from this
                           // enemy. Kinds 28 and 41 move the name 12 px up and keep xShift at 3.
                           // Any other kind clears both shifts.
                           if (GuardedAccessors.getHeight(QueryHelper.zeroFields(FieldAccessors.getTarget(ScreenUtil.getRootMenu()))) != 28 && GuardedAccessors.getHeight(QueryHelper.zeroFields(FieldAccessors.getTarget(ScreenUtil.getRootMenu()))) != 41) {
                              yShift = 0;
                              xShift = 0;
                           } else {
                              yShift = -12;
                           }

                           // For example, kind 47 with target kind 28, a 20 px sprite and a 10 px
                           // font draws at x+3 and y-20-10-47-12 = y-89.
                           AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this) + xShift, yShift + (QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - nameLift), 2, GuardedAccess.getTextColor());
                        }
                     } else {
                        // The untargeted gap is 8 px, or 40 px for kind 47. Here the 28/41 check
                        // uses this enemy's own kind.
                        int nameGap = 8;
                        if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 47) {
                           nameGap = 40;
                        }

                        if (GatedCalls.getStageId() != 113) {
                           int yShift;
                           if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 28 && GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 41) {
                              xShift = 0;
                              yShift = 0;
                           } else {
                              yShift = -12;
                           }

                           AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this) + xShift, yShift + (QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - nameGap - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec())), 2, GuardedAccess.getTextColor());
                        }
                     }
                  }

                  // Set for kind 6 and for every general kind, including on stages 51 and 113
                  // where no text was drawn.
                  this.yOffset = 65;
               }
            } else if (GuardedAccess.getAnimFrames(this) != null) {
               int imageHeight;
               // A missing slot or image counts as height 0. getVariant() must be a valid index
               // into animFrames, and the entry must be a valid index into the slot table.
               if (FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]] != null && FieldAccessors.getImage(FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]]) != null) {
                  imageHeight = getImageSize(FieldAccessors.getImage(FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]]));
               } else {
                  imageHeight = 0;
               }

               if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
                  AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - imageHeight, 2, GuardedAccess.getTextColor());
               } else {
                  // The -8 and +16 leave an untargeted name 8 px lower than a targeted one. With
                  // imageHeight 30, a 20 px sprite and a 10 px font, the name goes at y-52 instead
                  // of y-60.
                  AccessHelper.drawText(FontAccess.getFontHandle(), surface, FieldGuards.getDisplayName(QueryHelper.zeroFields(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 8 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - imageHeight + 16, 2, GuardedAccess.getTextColor());
               }
            }
         }
      }

   }

   /**
    * Runs once per game tick. First the kind-51 countdown, then the optional path reset and
    * overlay-animation choice, then Waypoint.update(), and finally stage-51 facing. Facing is
    * adjusted after super.update(), so it overrides whatever the superclass set.
    */
   public void update() {
      if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 51) {
         // startTime is overwritten with the current time on every call, so it always holds the
         // latest tick rather than the time the timer started.
         this.startTime = GatedCalls.currentMillis();
         long now = getStartTime(this);
         long previous;
         // When GuardedAccess2.getHashKey() is negative, previous is 0 and every call counts as a
         // full second elapsed.
         if (GuardedAccess2.getHashKey() >= 0) {
            previous = this.lastTick;
         } else {
            previous = 0L;
         }

         // counts the timer down once per second
         if (now - previous >= 1000L) {
            // Only one second is taken per call, even if more time passed. For example, lastTick
            // 5000 and now 7600 lower the countdown from 3 to 2 and set lastTick to 7600.
            this.countdown = getCountdown(this) - 1;
            this.lastTick = getStartTime(this);
            if (getCountdown(this) < 0) {
               this.countdown = 0;
            }
         }
      }

      // resetPath() runs on every tick while the enemy is shown and FieldAccessors.hashGuard() is
      // not positive.
      if (SpriteAccess.isShown(this) && FieldAccessors.hashGuard() <= 0) {
         this.resetPath();
      }

      // A new overlay is chosen only while no overlay is set. Once frames is non-null it stays
      // until resetAll() clears it.
      animation: {
         if (GuardedAccess.getFrames(this) == null) {
            // Menu states 9 and 10, with a current item index above 0, select the item-to-kind
            // table below.
            if (GuardedAccess.getState(ScreenUtil.getRootMenu()) >= 9 && GuardedAccess.getState(ScreenUtil.getRootMenu()) <= 10 && GuardedAccess.getIndex(QueryHelper.getCurrentItem(ScreenUtil.getRootMenu())) > 0) {
               int index = GuardedAccess.getIndex(QueryHelper.getCurrentItem(ScreenUtil.getRootMenu()));
               // Maps item index to kind: 1 and 2 give 9, 3 and 4 give 10, and 5 and 6 give 11.
               // Index 0 is excluded by the check above, and an index above 6 throws
               // ArrayIndexOutOfBoundsException.
               if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[index] == GuardedAccessors.getHeight(QueryHelper.zeroFields(this))) {
                  if (GuardedAccessors.getStyle(ScreenUtil.getRootMenu()) == null) {
                     // With no style set, a matching enemy gets animation 57 from frame 0.
                     this.frames = SpriteAccess.getAnimations()[57];
                     this.frameIndex = 0;
                     break animation;
                  }

                  // With a style set, animation 62 is chosen only when its priority is the last
                  // position in its names array. For example, priority 2 with 3 names chooses it.
                  if (GuardedAccessors.getStyle(ScreenUtil.getRootMenu()) != null && GuardedAccessors.getPriority(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())) + 1 == GuardedAccessors.getNames(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())).length) {
                     this.frames = SpriteAccess.getAnimations()[62];
                     this.frameIndex = 0;
                  }

                  // A matching item index ends the selection here, even when neither animation was
                  // set, so the current-kind check below is skipped.
                  break animation;
               }
            }

            FieldGuards.getInstance();
            byte kind = AccessHelper.getCurrentKind();
            // AccessHelper.getCurrentKind() is compared with this enemy's kind. A match with no
            // style only rewinds frameIndex, and frames stays null, so draw() still shows no
            // overlay.
            if (GuardedAccessors.getStyle(ScreenUtil.getRootMenu()) != null || kind != GuardedAccessors.getHeight(QueryHelper.zeroFields(this))) {
               if (GuardedAccessors.getStyle(ScreenUtil.getRootMenu()) != null && kind == GuardedAccessors.getHeight(QueryHelper.zeroFields(this))) {
                  GuardedAccessors.getPriority(GuardedAccessors.getStyle(ScreenUtil.getRootMenu()));
                  int nameCount = GuardedAccessors.getNames(GuardedAccessors.getStyle(ScreenUtil.getRootMenu())).length;
                  // A match with a style set chooses animation 98 from frame 0.
                  this.frames = SpriteAccess.getAnimations()[98];
                  this.frameIndex = 0;
               }
            } else {
               this.frameIndex = 0;
            }
         }
      }

      super.update();
      if (GatedCalls.getStageId() == 51) {
         // On stage 51 the enemy turns toward the root menu's x. If it is to the right, it faces
         // -1; at equal or smaller x, it faces 1.
         if (GuardedAccess.getX(this) > GuardedAccess.getX(ScreenUtil.getRootMenu())) {
            super.facingX = -1;
         } else {
            super.facingX = 1;
         }

         // For even kinds, facingY alternates every tick. A value of 1 becomes 0, and any other
         // value becomes 1.
         if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) % 2 == 0) {
            if (FieldGuard.getFacingY(this) == 1) {
               super.facingY = 0;
            } else {
               super.facingY = 1;
            }
         }
      }

   }

   /**
    * Stops the timer: no seconds are left.
    */
   public final void reset() {
      this.countdown = 0;
   }

   /**
    * Starts a new timer. Both timestamps are set to the same instant, so the first decrement in
    * update() comes at least 1000 ms later, and then the start value is logged.
    */
   public final void reset(byte variant, int countdown) {
      this.variant = variant;
      long now = GatedCalls.currentMillis();
      this.lastTick = now;
      this.startTime = now;
      this.countdown = countdown;
      FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(getEncodedLabel(), 21, 14, 2475)), getCountdown(this))));
   }

   /**
    * Draws the enemy when the same visibility gate as drawStatus() passes. A non-zero render mode
    * hands drawing to Waypoint and skips the overlay. Otherwise it draws the kind's body, a
    * selection marker when this enemy is the root menu's target and no default status is set, and
    * finally the overlay frame.
    */
   public void draw(GraphicsSurface surface) {
      if (!Accessors.isPaused() && !FieldAccessors.isActive(this) && isReady(this) && AccessHelper.getViewStyle(this) != 15) {
         if (FieldGuards.getRenderMode(this) != 0) {
            super.draw(surface);
         } else if (QueryHelper.zeroFields(this) != null) {
            // The base image goes under every kind except 4, 50 and 51, centred on (x, y) with
            // anchor 3, but only while QueryHelper.keyHash() is negative.
            if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 4 && GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 51 && GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 50) {
               Image baseImage = GuardedAccess.getBaseImage();
               int baseX = GuardedAccess.getX(this);
               int baseY = QueryHelper.getY(this);
               if (QueryHelper.keyHash() < 0) {
                  surface.drawImageAt(baseImage, baseX, baseY, 3);
               }
            }

            // Kind 3 draws rect 265 at the enemy's position. Its marker sits 4 px below the sprite
            // top, then yOffset is set to 60.
            if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 3) {
               SpriteAccess.drawRect(surface, 265, GuardedAccess.getX(this), QueryHelper.getY(this), 0, 33);
               if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this) && GuardedAccessors.getDefaultStatus() == null) {
                  drawImage(surface, FieldGuard.getMarkerImage(), 0, 0, 9, 6, 0, GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) + 4, 33);
               }

               this.yOffset = 60;
            } else if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 4) {
               if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 50 && GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) != 51) {
                  if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 6) {
                     // Kind 6 draws rect 545 5 px lower. Its marker is 9 px above the sprite top,
                     // and the label value is drawn 19 px below the sprite top minus the font
                     // height.
                     SpriteAccess.drawRect(surface, 545, GuardedAccess.getX(this), QueryHelper.getY(this) + 5, 0, 33);
                     if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this) && GuardedAccessors.getDefaultStatus() == null) {
                        drawImage(surface, FieldGuard.getMarkerImage(), 0, 0, 9, 6, 0, GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 9, 33);
                     }

                     ScreenUtil.drawText(GuardedAccessors.getFontSpecAlt(), surface, CommandDispatcher.formatLabel(Accessors.getLabelValue()), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) + 19 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()), 2);
                  } else {
                     // The three part indices each fall back to entry 0 when their guard check
                     // fails, so entry 0 of the part animation table must exist.
                     EnemyType firstType = QueryHelper.zeroFields(this);
                     int firstIndex;
                     if (CommandDispatcher.getLayerDepth() > 0) {
                        firstIndex = firstType.midPartIndex;
                     } else {
                        firstIndex = 0;
                     }

                     EnemyType secondType = QueryHelper.zeroFields(this);
                     int secondIndex;
                     if (GuardedAccess.getHashKey() <= 0) {
                        secondIndex = secondType.bottomPartIndex;
                     } else {
                        secondIndex = 0;
                     }

                     EnemyType thirdType = QueryHelper.zeroFields(this);
                     int thirdIndex;
                     if (FieldGuard.getHashKey() < 0) {
                        thirdIndex = thirdType.topPartIndex;
                     } else {
                        thirdIndex = 0;
                     }

                     PartSheet firstPart = FieldAccessors.getPartAnimations()[firstIndex];
                     PartSheet secondPart = FieldAccessors.getPartAnimations()[secondIndex];
                     PartSheet thirdPart = FieldAccessors.getPartAnimations()[thirdIndex];
                     // GuardedAccessors.getTable3D()[facingY][part] supplies the frame index, x
                     // shift and y lift for each of the three parts. With direction 1, the shift
                     // and glyph advance are added to x, and the last two arguments are 0 and 0.
                     if (FieldGuards.getDirection(this) == 1) {
                        short frameId = GuardedAccess2.getFrameId(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]);
                        int partX = GuardedAccess.getX(this);
                        int shift = GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][1];
                        SpriteAccess.drawRect(surface, frameId, FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]) + (partX + shift), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]), 0, 0);
                        frameId = GuardedAccess2.getFrameId(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]);
                        partX = GuardedAccess.getX(this);
                        shift = GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][1];
                        SpriteAccess.drawRect(surface, frameId, FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]) + (partX + shift), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]), 0, 0);
                        frameId = GuardedAccess2.getFrameId(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]);
                        partX = GuardedAccess.getX(this);
                        shift = GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][1];
                        SpriteAccess.drawRect(surface, frameId, FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]) + (partX + shift), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]), 0, 0);
                     } else {
                        // For any other direction, the shift and glyph advance are subtracted from
                        // x, and 2 and 24 are passed instead of 0 and 0. For example, x 100, shift
                        // 4 and advance 6 put the part at 90 here, and at 110 when the direction
                        // is 1.
                        SpriteAccess.drawRect(surface, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]), GuardedAccess.getX(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][1] - FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(firstPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][0][0]]), 2, 24);
                        SpriteAccess.drawRect(surface, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]), GuardedAccess.getX(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][1] - FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(secondPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][1][0]]), 2, 24);
                        SpriteAccess.drawRect(surface, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]), GuardedAccess.getX(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][1] - FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]), QueryHelper.getY(this) - GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][2] + Accessors.getOffsetY(GuardedAccess.getFrameData(thirdPart)[GuardedAccessors.getTable3D()[FieldGuard.getFacingY(this)][2][0]]), 2, 24);
                     }

                     // As in drawStatus(), stage 51 draws no marker, and kind 47 lifts the marker
                     // more: 47 px instead of 15.
                     if (GatedCalls.getStageId() != 51) {
                        int markerLift = 15;
                        if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 47) {
                           markerLift = 47;
                        }

                        if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this) && GuardedAccessors.getDefaultStatus() == null) {
                           int yShift;
                           int xShift;
                           if (GuardedAccessors.getHeight(QueryHelper.zeroFields(FieldAccessors.getTarget(ScreenUtil.getRootMenu()))) != 28 && GuardedAccessors.getHeight(QueryHelper.zeroFields(FieldAccessors.getTarget(ScreenUtil.getRootMenu()))) != 41) {
                              yShift = 0;
                              xShift = 0;
                           } else {
                              yShift = -12;
                              xShift = 3;
                           }

                           // The marker sits (markerLift - 8) px above the sprite top. With
                           // markerLift 15 that is 7 px, moved 12 px up and 3 px right when the
                           // target's kind is 28 or 41.
                           drawImage(surface, FieldGuard.getMarkerImage(), 0, 0, 9, 6, 0, xShift + GuardedAccess.getX(this), yShift + (QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - (markerLift - 8)), 33);
                        }
                     }

                     this.yOffset = 65;
                  }
               } else if (GuardedAccess.getAnimFrames(this) != null) {
                  // During an active event, a kind-50 enemy adds an effect on every third value of
                  // Accessors.getY() and another on every fifteenth. It spawns something at its
                  // position when animTick reaches 100. At 110 it clears bossAlive and sets its
                  // type's phase to 4.
                  if (GuardedAccessors.getHeight(QueryHelper.zeroFields(this)) == 50 && FieldGuards.isEventActive()) {
                     animTick = getAnimTick() + 1;
                     if (Accessors.getY() % 3 == 0) {
                        FieldGuards.addEffect(new Sprite(19, GuardedAccess.getX(this) + QueryHelper.modBits(-50, 50), QueryHelper.getY(this), 2, 1, -1));
                     }

                     if (Accessors.getY() % 15 == 0) {
                        FieldGuards.addEffect(new Sprite(18, GuardedAccess.getX(this) + QueryHelper.modBits(-5, 5), QueryHelper.getY(this) + QueryHelper.modBits(-90, 0), 2, 1, -1));
                     }

                     // Both checks test exact equality, so they fire once only if animTick is
                     // never reset below 100 in between.
                     if (getAnimTick() == 100) {
                        GuardedAccess.spawnAt(FieldGuards.getInstance(), GuardedAccess.getX(this), QueryHelper.getY(this));
                     }

                     if (getAnimTick() == 110) {
                        bossAlive = false;
                        QueryHelper.zeroFields(this).phase = 4;
                     }
                  }

                  int imageHeight;
                  if (FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]] != null && FieldAccessors.getImage(FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]]) != null) {
                     imageHeight = getImageSize(FieldAccessors.getImage(FieldGuards.getImageSlots()[GuardedAccess.getAnimFrames(this)[getVariant(this)]]));
                  } else {
                     imageHeight = 0;
                  }

                  // The variant frame is drawn with a small x offset from QueryHelper.modBits(-1,
                  // 1), centred with anchor 33.
                  int frame = GuardedAccess.getAnimFrames(this)[getVariant(this)];
                  int frameX = GuardedAccess.getX(this);
                  SpriteAccess.drawRect(surface, frame, QueryHelper.modBits(-1, 1) + frameX, QueryHelper.getY(this), 0, 33);
                  if (FieldAccessors.getTarget(ScreenUtil.getRootMenu()) != null && AccessHelper.valuesEqual(FieldAccessors.getTarget(ScreenUtil.getRootMenu()), this)) {
                     if (GuardedAccessors.getDefaultStatus() == null) {
                        drawImage(surface, FieldGuard.getMarkerImage(), 0, 0, 9, 6, 0, GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 9 + 16 - imageHeight, 33);
                     }

                     // The countdown is drawn above the sprite in the highlight colour, 8 px
                     // higher when this enemy is the target. With a 20 px sprite, 10 px font and
                     // imageHeight 0, it goes at y-50 targeted and y-42 otherwise.
                     AccessHelper.drawText(GuardedAccessors.getFontSpecAlt(), surface, FontAccess.getSpriteIcon(getCountdown(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 16 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - 20 - imageHeight + 16, 2, FieldGuards.getHighlightColor());
                  } else {
                     AccessHelper.drawText(GuardedAccessors.getFontSpecAlt(), surface, FontAccess.getSpriteIcon(getCountdown(this)), GuardedAccess.getX(this), QueryHelper.getY(this) - GuardedAccess2.getSpriteHeight(this) - 8 - GatedCalls.getFontHeight(GuardedAccessors.getFontSpec()) - 20 - imageHeight + 16, 2, FieldGuards.getHighlightColor());
                  }
               }
            }

            // The overlay needs a non-negative frameIndex, a set frames and render mode 0.
            // resetAll() disables it by setting frameIndex to -1.
            if (GuardedAccess2.getFrameIndex(this) >= 0 && GuardedAccess.getFrames(this) != null && FieldGuards.getRenderMode(this) == 0) {
               int frameCode = AccessHelper.findByCode(GuardedAccess.getFrameData(GuardedAccess.getFrames(this))[GuardedAccess2.getFrameIndex(this)]);
               int frameX = GuardedAccess.getX(this);
               int offsetX = FieldGuard.getFrameOffsetX(GuardedAccess.getFrameData(GuardedAccess.getFrames(this))[GuardedAccess2.getFrameIndex(this)]);
               int frameY = QueryHelper.getY(this);
               int offsetY = GatedCalls.getFrameOffsetY(GuardedAccess.getFrameData(GuardedAccess.getFrames(this))[GuardedAccess2.getFrameIndex(this)]);
               int lift;
               // The frame is lifted by yOffset only when SpriteAccess.getGuard() is negative, so
               // it uses whatever yOffset the kind branches above left.
               if (SpriteAccess.getGuard() < 0) {
                  lift = this.yOffset;
               } else {
                  lift = 0;
               }

               SpriteAccess.drawRect(surface, frameCode, offsetX + frameX, offsetY + frameY - lift, 0, 3);
               // advances the overlay animation every second tick
               if (Accessors.getY() % 2 == 0) {
                  super.frameIndex = GuardedAccess2.getFrameIndex(this) + 1;
                  if (GuardedAccess2.getFrameIndex(this) >= GuardedAccess.getFrameData(GuardedAccess.getFrames(this)).length) {
                     super.frameIndex = 0;
                  }
               }
            }

         }
      }
   }

   /**
    * Sets level to 15 and clears the cache field, and nothing else. The countdown, frames and
    * shown flag keep their values.
    */
   public final void deactivate() {
      this.level = 15;
      cache = null;
   }

   // always draws the fixed 9x6 marker section, whatever source rectangle is passed
   private static void drawImage(GraphicsSurface surface, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (MenuStrings.seedHash() < 0) {
         surface.drawImageSection((Image)image, 0, 0, 9, 6, 0, x, y, 33);
      }
   }

   /**
    * Returns isPresent() only when FontAccess.hashKey() is negative; otherwise the enemy counts as
    * not ready and nothing is drawn.
    */
   private static boolean isReady(Enemy2 enemy) {
      return FontAccess.hashKey() < 0 ? enemy.isPresent() : false;
   }

   /**
    * Returns variant when FieldGuard.getHashKey() is negative, and otherwise returns 0, which
    * selects the first animFrames entry.
    */
   private static int getVariant(Enemy2 enemy) {
      return FieldGuard.getHashKey() < 0 ? enemy.variant : 0;
   }

   /**
    * Returns null unless GuardedAccess.getHashKey() is negative, so the label decoders receive a
    * null array in that case.
    */
   private static short[] getEncodedLabel() {
      return GuardedAccess.getHashKey() < 0 ? encodedLabel : null;
   }

   /**
    * Returns the shared counter only when ScreenUtil.guardHash() is positive; otherwise it returns
    * 0, and the increment in draw() restarts from 1.
    */
   private static int getAnimTick() {
      return ScreenUtil.guardHash() > 0 ? animTick : 0;
   }

   /**
    * Returns the image's scaled height when FieldGuards.hashConstant() is negative, and 0
    * otherwise. The argument must be an Image, or the cast throws ClassCastException.
    */
   private static int getImageSize(Object image) {
      return FieldGuards.hashConstant() < 0 ? GraphicsSurface.scaledHeight((Image)image) : 0;
   }

   /**
    * Returns countdown when GatedCalls.hashKey() is negative, and 0 otherwise. update() then
    * writes -1, which is clamped back to 0.
    */
   private static int getCountdown(Enemy2 enemy) {
      return GatedCalls.hashKey() < 0 ? enemy.countdown : 0;
   }

   /**
    * Returns startTime unless FieldGuards.hashConstant() is positive, in which case it returns 0.
    */
   private static long getStartTime(Enemy2 enemy) {
      return FieldGuards.hashConstant() <= 0 ? enemy.startTime : 0L;
   }
}

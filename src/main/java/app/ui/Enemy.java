/*
 * Models one falling enemy. The constructor drops y onto solid ground, snapped to a 24-pixel grid,
 * and fills the shared static image slots the first time they are needed. update is called once
 * per tick: it moves destY (read back through CommandDispatcher.getDestY) toward y, detects landing,
 * counts a timer and then lifts the enemy off the top. Most fields are read through static getters
 * that return the field only while some guard value has a given sign, and 0, false or null
 * otherwise. Linked records and the root menu are moved, switched off and switched on again as the
 * enemy goes through these phases.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GameActions;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class Enemy {
      public int x;
      public int y;
      public int typeId;
      /**
       * Set once in the constructor and read back only through getSpawnCount.
       */
      private int spawnCount;
      public boolean alive;
      /**
       * Animation counter that update cycles through 0, 1, 2 and 3.
       */
      private int frame;
      private int mode;
      /**
       * Counts ticks on the ground until the enemy starts dying, and then counts the dying ticks.
       * It is reset to 0 when alive turns false.
       */
      private int timer;
      /**
       * Drawn vertical position. It starts at 5, moves toward y while alive and moves upward while
       * dying. A value of -80 marks the top exit.
       */
      public int destY;
      public boolean moving;
      private boolean dying;
      public boolean visible;
      /**
       * Kinds up to 2 use a per-kind image slot and an eased fall. Kinds above 2 use slots 3 and
       * 4, the special image and an accelerating fall.
       */
      private int kind;
      /**
       * Extra ticks that a kind above 2 waits, pinned at destY -80, before it is removed.
       */
      private int fallCounter;
      private boolean attacking;
      private boolean nearPlayer;
      /**
       * Fall step for kinds above 2, which grows by one every second tick. It starts at 1, so the
       * first step is not zero.
       */
      private int phase = 1;
      /**
       * Set when the enemy spawns inside the horizontal view and below y 100. It is checked only
       * at dying tick 14.
       */
      private boolean alarmed = false;
      /**
       * Makes sure the landing effect for kinds above 2 is drawn only once.
       */
      private boolean warned;
      public Actor2 linkedActor;
      /**
       * Set when the enemy belongs to the player (FieldGuards.isPlayerOwned).
       */
      public boolean playerOwned;
      public Waypoint target;
      public int speedY;
      public int health;
      public int actorId;
      /**
       * Shared by all instances. Slots 0 to 2 are indexed by kind and slots 3 and 4 are for kinds
       * above 2. Each slot is loaded only while it is still null.
       */
      private static Image[] images = new Image[5];
      private static Image specialImage;
      /**
       * Encoded table used by every decode call in this class. Each call passes an offset, a
       * length and a key.
       */
      private static final short[] encoded = {2473, 2443, 2490, 2483, 2490, 2479, 2480, 2477, 2475, 2879, 2862, 2855, 2862, 2875, 2852, 2873, 
         2879, 2891, 2835, 2902, 2891, 2658, 2619, 2687, 2658, 1117, 1033, 1028, 1037, 1048, 1088, 1117, 710, 685, 674, 703, 724, 724, 
         724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 
         724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 724, 
         724, 724, 1528, 1466, 1462, 1470, 1465, 1438, 1466, 1462, 1456, 1458, 1528, 1466, 1454, 1411, 1458, 1455, 1443, 1442, 1445, 
         1458, 1509, 1459, 1466, 1462, 1454, 1461, 1462, 1454, 1507, 1462, 1529, 1447, 1465, 1456, 2681, 2619, 2615, 2623, 2616, 2591, 
         2619, 2615, 2609, 2611, 2681, 2619, 2607, 2562, 2611, 2606, 2594, 2595, 2596, 2611, 2660, 2610, 2619, 2615, 2607, 2612, 2615, 
         2607, 2658, 2612, 2680, 2598, 2616, 2609, 524, 590, 578, 586, 589, 618, 590, 578, 580, 582, 524, 587, 588, 591, 582, 525, 595, 
         589, 580, 2021, 1959, 1963, 1955, 1956, 1923, 1959, 1963, 1965, 1967, 2021, 1959, 1971, 1950, 1967, 1970, 1982, 1983, 1976, 
         1967, 2040, 1966, 1959, 1963, 1971, 1960, 1963, 1971, 2655, 2561, 2591, 2582};
      public static SyncVector imageHolder;
      
      static {
            // Built once at class load from the first nine table entries.
            imageHolder = new SyncVector(GuardedAccess.decode(getData(), 0, 9, 2527));
      }

      /**
       * Position is stored before the first log call, so the log carries the x and y as given.
       * destY starts at 5, so the first updates see a long descent toward y.
       */
      public Enemy(int x, int y, int spawnCount, int mode, int typeId, boolean visible, int kind) {
            this.x = x;
            this.destY = 5;
            this.y = y;
            // Logs x, y and typeId between decoded labels.
            FieldAccessors.log(AccessHelper.toText(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(
                  ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(),
                  GuardedAccessors.xorChars(getData(), 9, 12, 2923)), x), FieldGuard.decodeString(getData(), 21, 4, 2626)), y),
                  Accessors.xorToString(getData(), 25, 7, 1149)), typeId)));
            this.spawnCount = spawnCount;
            this.typeId = typeId;
            this.visible = visible;
            this.mode = mode;
            this.kind = kind;
            this.timer = 0;
            
            // Move down until solid ground is found, then snap to the 24-pixel grid.
            for(int attempt = 0; attempt < 100; ++attempt) {
                  this.y = AccessHelper.getY(this) + 12;
                  boolean solid = FieldAccessors.checkRange(x, AccessHelper.getY(this), 2);
                  if (solid) {
                        int offset = AccessHelper.getY(this) % 24;
                        if (offset != 0) {
                              this.y = AccessHelper.getY(this) - AccessHelper.getY(this) % 24;
                        }
                        break;
                  }
            }

            // Logs the ground y that was found.
            FieldAccessors.log(AccessHelper.toText(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(
                  new StringBuffer(), GuardedAccess.decode(getData(), 32, 4, 671)), AccessHelper.getY(this)),
                  FieldGuard.decodeString(getData(), 36, 62, 761))));
            this.alive = true;
            this.dying = false;
            // Kinds above 2 sit 4 pixels lower and share slots 3 and 4 plus the special image.
            // Each one is loaded only while still null, so later enemies reuse it.
            if (getKind(this) > 2) {
                  this.y = AccessHelper.getY(this) + 4;
                  if (getImages()[3] == null) {
                        getImages()[3] = loadImage(GuardedAccess.decode(getData(), 98, 34, 1495));
                  }

                  if (getImages()[4] == null) {
                        getImages()[4] = loadImage(Accessors.xorToString(getData(), 132, 34, 2646));
                  }

                  if (getSpecialImage() == null) {
                        specialImage = loadImage(QueryHelper.xorToString(getData(), 166, 19, 547));
                  }
            } else if (getImages()[kind] == null) {
                  Image[] loaded = getImages();
                  StringBuffer buffer = new StringBuffer();
                  String part = QueryHelper.xorToString(getData(), 185, 28, 1994);
                  // The path is a decoded prefix, then kind + 1, then a decoded suffix, so kind 0
                  // uses number 1.
                  buffer = FieldGuard.appendInt(ScreenUtil.appendBuffer(buffer, part), kind + 1);
                  part = ScreenUtil.decodeChars(getData(), 213, 4, 2673);
                  String path = AccessHelper.toText(ScreenUtil.appendBuffer(buffer, part));
                  Image image;
                  // When the seed hash is positive the slot is set to null, so this check loads
                  // the image again on a later construction.
                  if (MenuStrings.seedHash() <= 0) {
                        image = ImageHelper.loadImage(path);
                  } else {
                        image = null;
                  }

                  loaded[kind] = image;
            }

            // The enemy is marked alarmed when x lies strictly between the view's left edge and
            // that edge plus the view width, and y is above 100.
            if (x > GuardedAccess.getViewX() && x < GuardedAccess.getViewX() + Accessors.getViewWidth() && AccessHelper.getY(this) > 100) {
                  GatedCalls.idle();
                  GatedCalls.idle();
                  this.alarmed = true;
                  GatedCalls.idle();
            }

      }

      /**
       * Returns spawnCount while FieldAccessors.hashGuard() is zero or negative, and 0 otherwise.
       */
      public static int getSpawnCount(Enemy enemy) {
            int count;
            if (FieldAccessors.hashGuard() <= 0) {
                  count = enemy.spawnCount;
            } else {
                  count = 0;
            }

            return count;
      }

      /**
       * Needs MenuStrings.seedHash() to be strictly negative, and returns 0 otherwise.
       */
      private static int getFallCounter(Enemy enemy) {
            int counter;
            if (MenuStrings.seedHash() < 0) {
                  counter = enemy.fallCounter;
            } else {
                  counter = 0;
            }

            return counter;
      }

      /**
       * Returns mode while GuardedAccessors.getHashOffset() is non-negative, and 0 otherwise.
       */
      public static int getMode(Enemy enemy) {
            int value;
            if (GuardedAccessors.getHashOffset() >= 0) {
                  value = enemy.mode;
            } else {
                  value = 0;
            }

            return value;
      }

      /**
       * Returns timer while FieldGuard.getHashKey() is at most 0. Every timer comparison in update
       * goes through here.
       */
      public static int getTimer(Enemy enemy) {
            int value;
            if (FieldGuard.getHashKey() <= 0) {
                  value = enemy.timer;
            } else {
                  value = 0;
            }

            return value;
      }

      /**
       * Returns nearPlayer only while GuardedAccess.hashKey() is negative, and false otherwise.
       */
      public static boolean isNearPlayer(Enemy enemy) {
            boolean value;
            if (GuardedAccess.hashKey() < 0) {
                  value = enemy.nearPlayer;
            } else {
                  value = false;
            }

            return value;
      }

      /**
       * Needs a strictly negative FieldGuard.getHashKey(), unlike getTimer, which also accepts
       * zero.
       */
      private static boolean isDying(Enemy enemy) {
            boolean value;
            if (FieldGuard.getHashKey() < 0) {
                  value = enemy.dying;
            } else {
                  value = false;
            }

            return value;
      }

      /**
       * Returns kind only while Game.getHashKey() is negative. Otherwise it returns 0, which
       * update treats as an eased-fall kind.
       */
      public static int getKind(Enemy enemy) {
            int value;
            if (Game.getHashKey() < 0) {
                  value = enemy.kind;
            } else {
                  value = 0;
            }

            return value;
      }

      /**
       * Returns attacking while FieldGuard.getHashKey() is at most 0, and false otherwise.
       */
      public static boolean isAttacking(Enemy enemy) {
            boolean value;
            if (FieldGuard.getHashKey() <= 0) {
                  value = enemy.attacking;
            } else {
                  value = false;
            }

            return value;
      }

      /**
       * Returns frame while FieldAccessors.hashGuard() is at most 0, and 0 otherwise.
       */
      private static int getFrame(Enemy enemy) {
            int value;
            if (FieldAccessors.hashGuard() <= 0) {
                  value = enemy.frame;
            } else {
                  value = 0;
            }

            return value;
      }

      /**
       * Returns phase while GatedCalls.hashKey() is at most 0, and 0 otherwise. The value serves
       * both as the increment base and as the step size.
       */
      private static int getPhase(Enemy enemy) {
            int value;
            if (GatedCalls.hashKey() <= 0) {
                  value = enemy.phase;
            } else {
                  value = 0;
            }

            return value;
      }

      /**
       * Casts the image to Image and draws it at x, y with the given anchor, but only while
       * Game.getHashKey() is at most 0. Otherwise nothing is drawn.
       */
      public static void drawSprite(GraphicsSurface graphics, Object image, int x, int y, int anchor) {
            if (Game.getHashKey() <= 0) {
                  graphics.drawImageAt((Image)image, x, y, anchor);
            }

      }

      /**
       * Draws a width by height section from srcX, srcY with the given transform at x, y while
       * MenuStrings.seedHash() is at most 0.
       */
      public static void drawSpriteRegion(GraphicsSurface graphics, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
            if (MenuStrings.seedHash() <= 0) {
                  graphics.drawImageSection((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
            }

      }

      /**
       * Runs one tick in this order: pending command, trail effect, frame cycling, then the alive
       * branch (descent and landing) or the dying branch (rise and removal), and finally dust
       * while moving.
       */
      public final void update() {
            if (FieldAccessors.hashGuard() <= 0) {
                  // GameActions.applyCommand runs before any of the state below is read.
                  GameActions.applyCommand(this);
            }

            // Trail effect for kinds above 2 that are moving and not parked at -80. Every third
            // tick it draws effect 1 at destY while alive with timer 0, or 16 pixels lower while
            // dying.
            if (getKind(this) > 2 && ScreenUtil.isMoving(this) && CommandDispatcher.getDestY(this) != -80) {
                  if (ScreenUtil.isAlive(this) && getTimer(this) == 0) {
                        if (Accessors.getTick() % 3 == 0) {
                              FieldAccessors.drawRegion(1, FieldAccessors.getX(this), CommandDispatcher.getDestY(this), 1, 0);
                        }
                  } else if (isDying(this) && Accessors.getTick() % 3 == 0) {
                        FieldAccessors.drawRegion(1, FieldAccessors.getX(this), CommandDispatcher.getDestY(this) + 16, 1, 1);
                  }
            }

            // frame goes 0, 1, 2, 3 and back to 0: reaching 4 wraps to 0.
            this.frame = getFrame(this) + 1;
            if (getFrame(this) > 3) {
                  this.frame = 0;
            }

            if (ScreenUtil.isAlive(this)) {
                  this.moving = true;
                  
                  boolean armed;
                  
                  // Any nonzero typeId marks the enemy as attacking during the fall.
                  if (FieldGuard.getTypeId(this) != 0) {
                        armed = true;
                  } else {
                        armed = false;
                  }

                  this.attacking = armed;
                  
                  int step;
                  
                  if (getKind(this) < 3) {
                        // Eased fall: each tick, destY gains one eighth of the remaining gap.
                        // Example: y 240 and destY 5 give 235 >> 3 = 29, so destY becomes 34.
                        // Under 8 pixels the shift yields 0, moving turns false and destY creeps
                        // up by 1.
                        step = AccessHelper.getY(this) - CommandDispatcher.getDestY(this) >> 3;
                        if (step <= 0) {
                              this.moving = false;
                              step = 1;
                        }

                        this.destY = step + CommandDispatcher.getDestY(this);
                  } else {
                        // Accelerating fall: phase grows on every even tick and is added to destY.
                        // Example: destY 5, y 240 and phase 2 give destY 7.
                        if (Accessors.getTick() % 2 == 0) {
                              this.phase = getPhase(this) + 1;
                        }

                        int remaining = AccessHelper.getY(this) - CommandDispatcher.getDestY(this);
                        
                        // Snapping straight to y once the gap is smaller than phase keeps destY
                        // from passing y.
                        if (remaining < getPhase(this)) {
                              this.destY = AccessHelper.getY(this);
                              this.moving = false;
                        } else {
                              this.destY = CommandDispatcher.getDestY(this) + getPhase(this);
                        }
                  }

                  // For a player-owned typeId 1 whose root menu accepts the target, the menu is
                  // parked 30 pixels above destY in state 4. The event offset is set relative to
                  // the camera, and the viewport is disabled until the dying branch enables it
                  // again.
                  if (FieldGuards.isPlayerOwned(this) && FieldGuard.getTypeId(this) == 1 && CommandDispatcher.acceptsTarget(ScreenUtil.getRootMenu())) {
                        ScreenUtil.getRootMenu().posX = FieldAccessors.getX(this);
                        ScreenUtil.getRootMenu().posY = CommandDispatcher.getDestY(this) - 30;
                        ScreenUtil.getRootMenu().state = 4;
                        Event.offsetX = FieldAccessors.getX(this) - GuardedAccess2.getCameraX();
                        Event.offsetY = CommandDispatcher.getDestY(this) - FieldGuard.getCameraY() - 1;
                        QueryHelper.getViewport().enabled = false;
                  }

                  // Same parking for a non-player owner's record, looked up by actorId. The record
                  // is fetched again for each access.
                  if (AccessHelper.fetchRecord(Accessors.getActorId(this)) != null && !FieldGuards.isPlayerOwned(this) && FieldGuard.getTypeId(this) == 1 && CommandDispatcher.acceptsTarget(AccessHelper.fetchRecord(Accessors.getActorId(this)))) {
                        AccessHelper.fetchRecord(Accessors.getActorId(this)).posX = FieldAccessors.getX(this);
                        AccessHelper.fetchRecord(Accessors.getActorId(this)).posY = CommandDispatcher.getDestY(this) - 30;
                        AccessHelper.fetchRecord(Accessors.getActorId(this)).state = 4;
                  }

                  // Landing test: the cell at destY is probed, with the same checkRange call the
                  // constructor uses, only within 50 pixels of y.
                  if (FieldAccessors.abs(CommandDispatcher.getDestY(this) - AccessHelper.getY(this)) < 50) {
                        int column = FieldAccessors.getX(this);
                        if (FieldAccessors.checkRange(column, CommandDispatcher.getDestY(this), 2)) {
                              this.nearPlayer = true;
                              if (getKind(this) < 3) {
                                    GatedCalls.idle();
                                    // Snaps destY down to the 24-pixel grid; for example 250
                                    // becomes 240.
                                    if (CommandDispatcher.getDestY(this) % 24 != 0) {
                                          int current = CommandDispatcher.getDestY(this);
                                          int rest = CommandDispatcher.getDestY(this);
                                          this.destY = current - rest % 24;
                                    }

                                    // After the 11th ground tick (timer above 10), alive turns
                                    // false and dying starts with timer reset to 0.
                                    this.timer = getTimer(this) + 1;
                                    if (getTimer(this) > 10) {
                                          this.timer = 0;
                                          this.alive = false;
                                          this.dying = true;
                                          this.moving = false;
                                    }

                                    // A typeId 1 enemy switches off the player's root menu, or
                                    // else its linked record, on every ground tick and stops
                                    // attacking.
                                    if (FieldGuard.getTypeId(this) == 1) {
                                          boolean playerOwned = FieldGuards.isPlayerOwned(this);
                                          if (playerOwned) {
                                                ScreenUtil.getRootMenu().active = false;
                                          } else if (AccessHelper.fetchRecord(Accessors.getActorId(this)) != null) {
                                                AccessHelper.fetchRecord(Accessors.getActorId(this)).active = false;
                                          }

                                          this.attacking = false;
                                    }
                              } else {
                                    // Kinds above 2 land exactly on y, draw effect 92 once with
                                    // Event.delay set to 10, and wait 31 ground ticks instead of
                                    // 11.
                                    this.destY = AccessHelper.getY(this);
                                    boolean alreadyWarned;
                                    if (Accessors.hashConst() <= 0) {
                                          alreadyWarned = this.warned;
                                    } else {
                                          alreadyWarned = false;
                                    }

                                    if (!alreadyWarned) {
                                          FieldAccessors.drawRegion(92, FieldAccessors.getX(this) + 4, CommandDispatcher.getDestY(this) + 14, 1, 0);
                                          Event.delay = 10;
                                          this.warned = true;
                                    }

                                    this.timer = getTimer(this) + 1;
                                    if (getTimer(this) > 30) {
                                          this.timer = 0;
                                          this.alive = false;
                                          this.dying = true;
                                          this.moving = false;
                                    }

                                    if (FieldGuard.getTypeId(this) == 1) {
                                          boolean playerOwned = FieldGuards.isPlayerOwned(this);
                                          if (playerOwned) {
                                                ScreenUtil.getRootMenu().active = false;
                                          } else if (AccessHelper.fetchRecord(Accessors.getActorId(this)) != null) {
                                                AccessHelper.fetchRecord(Accessors.getActorId(this)).active = false;
                                          }

                                          this.attacking = false;
                                    }
                              }
                        }
                  }
            } else if (isDying(this)) {
                  // Dying ticks count on from 0. Past 30 the enemy rises.
                  this.timer = getTimer(this) + 1;
                  if (getTimer(this) > 30) {
                        // Rise speed is one eighth of the distance to y plus 24, capped at 30.
                        // Example: destY equal to y gives 24 >> 3 = 3, then 27 >> 3 = 3, and the
                        // speed grows as the enemy climbs.
                        int rise = AccessHelper.getY(this) + 24 - CommandDispatcher.getDestY(this) >> 3;
                        if (rise > 30) {
                              rise = 30;
                        }

                        this.destY = CommandDispatcher.getDestY(this) - rise;
                        this.moving = true;
                  } else {
                        // At tick 14, only alarmed enemies reach the GatedCalls.idle call.
                        if (getTimer(this) == 14) {
                              boolean alarmActive;
                              if (FieldGuards.hashGuard() < 0) {
                                    alarmActive = this.alarmed;
                              } else {
                                    alarmActive = false;
                              }

                              if (alarmActive) {
                                    GatedCalls.idle();
                              }
                        }

                        // For typeId 0, both blocks below run on every tick past 12: switching off
                        // first, switching on second. From tick 13 the target ends each tick
                        // active and the enemy attacking; a record is also moved to x, destY. On
                        // ticks 1 to 12 the target stays inactive, with velocity -3 and state 3
                        // unless its view style is 14.
                        if (getTimer(this) > 0 && FieldGuard.getTypeId(this) == 0) {
                              boolean playerOwned = FieldGuards.isPlayerOwned(this);
                              if (playerOwned) {
                                    ScreenUtil.getRootMenu().active = false;
                                    if (AccessHelper.getViewStyle(ScreenUtil.getRootMenu()) != 14) {
                                          ScreenUtil.getRootMenu().state = 3;
                                    }

                                    ScreenUtil.getRootMenu().velocity = -3;
                              } else if (AccessHelper.fetchRecord(Accessors.getActorId(this)) != null) {
                                    AccessHelper.fetchRecord(Accessors.getActorId(this)).active = false;
                                    if (AccessHelper.getViewStyle(AccessHelper.fetchRecord(Accessors.getActorId(this))) != 14) {
                                          AccessHelper.fetchRecord(Accessors.getActorId(this)).state = 3;
                                    }

                                    AccessHelper.fetchRecord(Accessors.getActorId(this)).velocity = -3;
                              }

                              this.attacking = false;
                        }

                        if (getTimer(this) > 12 && FieldGuard.getTypeId(this) == 0) {
                              boolean playerOwned = FieldGuards.isPlayerOwned(this);
                              if (playerOwned) {
                                    ScreenUtil.getRootMenu().active = true;
                              } else if (AccessHelper.fetchRecord(Accessors.getActorId(this)) != null) {
                                    AccessHelper.fetchRecord(Accessors.getActorId(this)).posX = FieldAccessors.getX(this);
                                    AccessHelper.fetchRecord(Accessors.getActorId(this)).posY = CommandDispatcher.getDestY(this);
                                    AccessHelper.fetchRecord(Accessors.getActorId(this)).active = true;
                              }

                              this.attacking = true;
                        }
                  }

                  // For a player-owned typeId 0, the event offset keeps following the enemy
                  // relative to the camera. For typeId 1, the viewport switched off in the alive
                  // branch is enabled again.
                  if (FieldGuards.isPlayerOwned(this)) {
                        if (FieldGuard.getTypeId(this) == 0) {
                              Event.offsetX = FieldAccessors.getX(this) - GuardedAccess2.getCameraX();
                              Event.offsetY = CommandDispatcher.getDestY(this) - FieldGuard.getCameraY() - 1;
                        }

                        if (FieldGuard.getTypeId(this) == 1) {
                              QueryHelper.getViewport().enabled = true;
                        }
                  }

                  // -80 is the top exit. A player-owned typeId 0 stops the run and sets gameOver;
                  // a non-player typeId 0 removes its linked actor from the actor list.
                  if (CommandDispatcher.getDestY(this) <= -80) {
                        if (FieldGuards.isPlayerOwned(this) && FieldGuard.getTypeId(this) == 0) {
                              Config.running = false;
                              Actor2.gameOver = true;
                        }

                        if (!FieldGuards.isPlayerOwned(this) && Accessors.getLinkedActor(this) != null && FieldGuard.getTypeId(this) == 0) {
                              GuardedAccess2.removeEntry(Accessors.getActorList(), Accessors.getLinkedActor(this));
                        }

                        // Kinds up to 2 leave the image holder list at once. Larger kinds stay
                        // pinned at -80 and are removed once fallCounter passes 80.
                        if (getKind(this) < 3) {
                              GuardedAccess2.removeEntry(ScreenUtil.getImageHolder(), this);
                        } else {
                              this.destY = -80;
                              this.fallCounter = getFallCounter(this) + 1;
                              if (getFallCounter(this) > 80) {
                                    this.fallCounter = 0;
                                    GuardedAccess2.removeEntry(ScreenUtil.getImageHolder(), this);
                              }
                        }
                  }
            }

            // While moving, eased-fall kinds within 50 pixels of y spawn an Actor of type 19 at 20
            // pixels below y on every fifth tick.
            if (ScreenUtil.isMoving(this)) {
                  if (getKind(this) < 3) {
                        int distance = FieldAccessors.abs(CommandDispatcher.getDestY(this) - AccessHelper.getY(this));
                        if (distance <= 50) {
                              if (Accessors.getTick() % 5 == 0) {
                                    FieldGuards.closeF(new Sprite(19, FieldAccessors.getX(this), AccessHelper.getY(this) + 20, 2, 1, -1));
                              }
                        }
                  }
            }

      }

      /**
       * Returns GraphicsSurface.scaledWidth of the image while GatedCalls.hashKey() is at most 0, and 0
       * otherwise.
       */
      public static int getImageWidth(Object image) {
            int width;
            if (GatedCalls.hashKey() <= 0) {
                  width = GraphicsSurface.scaledWidth((Image)image);
            } else {
                  width = 0;
            }

            return width;
      }

      /**
       * Returns GraphicsSurface.scaledHeight of the image while ScreenUtil.guardHash() is non-negative,
       * and 0 otherwise.
       */
      public static int getImageHeight(Object image) {
            int height;
            if (ScreenUtil.guardHash() >= 0) {
                  height = GraphicsSurface.scaledHeight((Image)image);
            } else {
                  height = 0;
            }

            return height;
      }

      /**
       * Loads the image through ImageHelper.loadDiagImage while GuardedAccess2.keyHash() is
       * non-negative. A null result leaves the slot empty, so the constructor retries it later.
       */
      private static Image loadImage(Object path) {
            Image image;
            if (GuardedAccess2.keyHash() >= 0) {
                  image = ImageHelper.loadDiagImage((String)path);
            } else {
                  image = null;
            }

            return image;
      }

      /**
       * Returns the shared array, or null when Accessors.hashConst() is non-negative. Callers
       * index into it directly.
       */
      public static Image[] getImages() {
            Image[] result;
            if (Accessors.hashConst() < 0) {
                  result = images;
            } else {
                  result = null;
            }

            return result;
      }

      /**
       * Supplies the encoded table to every decode call, or null when QueryHelper.keyHash() is
       * non-negative.
       */
      private static short[] getData() {
            short[] result;
            if (QueryHelper.keyHash() < 0) {
                  result = encoded;
            } else {
                  result = null;
            }

            return result;
      }

      /**
       * Adds the enemy to the ScreenUtil.getImageHolder() list, the same list update removes it
       * from after the top exit.
       */
      public static void register(Enemy enemy) {
            QueryHelper.addElement(ScreenUtil.getImageHolder(), enemy);
      }

      /**
       * Returns specialImage while GuardedAccess.hashKey() is negative, and null otherwise.
       */
      public static Image getSpecialImage() {
            Image result;
            if (GuardedAccess.hashKey() < 0) {
                  result = specialImage;
            } else {
                  result = null;
            }

            return result;
      }
}

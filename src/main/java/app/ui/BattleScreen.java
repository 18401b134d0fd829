/*
 * Runs a scene on a Menu in which units circle a ring, can be picked and dropped, then fly off
 * before rewards are shown on a sliding panel. start() builds the ring positions and one
 * SpriteState2 per type. onUpdate() advances a phase machine once per tick, paint() draws units,
 * HUD, buttons and the panel, and handleInput() turns taps and external flag bits into picks and
 * button presses. Units orbit until startTime passes, attackUnit() gives a unit a landing y that
 * phase 1 drops it to, and phase 2 flies the others away. setRewards() then leads through phases 3
 * to 5. Nearly every field read goes through a private static getter that yields the field only
 * when an outside static check passes, and 0 or null otherwise.
 */
package app.ui;

import javax.microedition.lcdui.Image;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.menu.MenuStrings;
import app.menu.AccessHelper;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.util.GuardedAccessors;
import app.util.FieldAccessors;
import app.util.CommandDispatcher;
import app.layout.Layout;
import main.FieldGuards;

/**
 * Implements EventListener with an empty onEvent, so all state changes come from start,
 * setRewards, onUpdate and the input handlers.
 */
public final class BattleScreen extends Menu implements EventListener {
	/**
	 * Character data read by the decode helpers as (offset, length, key) slices. Slices 0–9, 10–19
	 * and 20–29 are image paths loaded in the constructor, and 30–40 and 41–51 are icon paths.
	 * Entries 52, 53 and 54 are single characters, and 55–68 and 69–80 are log prefixes.
	 */
	private static final short[] encodedText = 
	{   
			812, 870, 812, 870, 860, 818, 813, 883, 877, 868,
	        547, 617, 547, 617, 595, 572, 546, 636, 610, 619,
	        3221, 3295, 3221, 3295, 3301, 3208, 3220, 3274, 3284, 3293,
	        1656, 1586, 1656, 1593, 1570, 1571, 1637, 1657, 1575, 1593,
	        1584, 1671, 1741, 1671, 1734, 1757, 1756, 1691, 1670, 1752,
	        1734, 1743, 2430, 1692, 1635, 2577, 2636, 2653, 2645, 2642,
	        2632, 2577, 2577, 2642, 2633, 2640, 2640, 2566, 2588, 2030,
	        1974, 1971, 1959, 2030, 2030, 1965, 1974, 1967, 1967, 2041,
	        2019
	    };
	/**
	 * Left, right and middle button x positions, filled by the constructor: on a 480-wide screen
	 * they are 16, 440 and 228.
	 */
	private static int[] iconX;
	/**
	 * Top y shared by all three buttons, 41 pixels above the screen bottom; handleInput hit-tests
	 * 36 by 36 boxes from here.
	 */
	private static int iconY;
	
	/**
	 * Frame index passed to drawSprite for the tile and head sprites; always a valueTable entry
	 * chosen by frame.
	 */
	private int value;
	/**
	 * Per-stage values copied into the root menu's frameIndex during phase 2; the last entry
	 * differs and is reached only when stageIndex hits the end.
	 */
	private byte[] frameTable;
	/**
	 * Maps frame to value: frames 0–5 give 0 or 1 in phase 2, frames 6–11 give 2 or 3 in phase 3.
	 */
	private byte[] valueTable;
	/**
	 * Ring positions built by start(), indexed by a unit's ringIndex counter while units orbit; its
	 * length equals limit.
	 */
	private int[] posX;
	private int[] posY;
	/**
	 * Per-point offsets from the ring center, only used while start() fills posX and posY.
	 */
	private int[] dx;
	private int[] dy;
	/**
	 * Ring center y, set by start() from the camera y and view height.
	 */
	private int centerY;
	/**
	 * Left x of the reward panel, so the 230-wide panel is centred on Layout.getCenterX().
	 */
	private int centerX;
	/**
	 * Serves as the ring center x; start() sets it to 360.
	 */
	private int ringCenterX;
	/**
	 * Running angle in degrees while start() lays out the ring, advanced by angleStep per point.
	 */
	private int startAngle;
	private int angleStep;
	
	/**
	 * Scene phase: 0 waits for startTime, 1 allows picks and drops, 2 flies units away, and 3 is
	 * set by setRewards. Phase 4 is a one-tick setup and phase 5 slides the panel and units. It is
	 * written directly by the button handlers.
	 */
	byte phase = 0;
	
	/**
	 * Index into frameTable, advanced once per phase 2 tick and clamped at the last entry, which
	 * also sets finished.
	 */
	private int stageIndex;

	/**
	 * Animation counter feeding valueTable: cycles 0 to 5 in phase 2 and runs 6 to 11 in phase 3.
	 */
	private int frame;
	/**
	 * Item ids set by setRewards(), handed out in order to pending units and drawn in a row on the
	 * panel.
	 */
	private short[] rewards;
	
	/**
	 * Set once any unit reaches its landing y in phase 1.
	 */
	private boolean moved;
	/**
	 * True while the tile and head sprites are drawn; set when phase 2 runs out of stages, cleared
	 * on entering phase 4.
	 */
	private boolean finished;
	/**
	 * Makes the phase 2 end result get written to the session only once.
	 */
	private boolean warned;
	
	/**
	 * Panel top y. It starts at -offsetY, off screen, then grows in phase 5 up to a third of the
	 * view height, which advanceStage also checks.
	 */
	private int energy;
	/**
	 * Ring radius: a third of the view height plus 10, capped at 50.
	 */
	private int radius;
	/**
	 * Number of ring points (175) and the wrap bound for each unit's ringIndex counter.
	 */
	private int limit;
	
	/**
	 * Panel width; offsetY below is its height.
	 */
	private int width;
	private int offsetY;
	
	/**
	 * Landing y given to a picked unit: root menu baseY minus 10, offset again by attackUnit.
	 */
	private int baseY;
	/**
	 * Price of each pick beyond slotCount, in the balance chosen by mode.
	 */
	private int range;
	/**
	 * range times the pending units beyond slotCount, recomputed at the start of each onUpdate, so
	 * it trails input by one tick.
	 */
	private int totalCost;
	/**
	 * Free picks, read from the root menu's first item whose type id equals targetType.
	 */
	private int slotCount;
	private SpriteState2[] units;
	
	/**
	 * 0 charges and shows currency; any other value uses points.
	 */
	private byte mode;
	private short targetType;
	
	private static Image leftIcon;
	private static Image rightIcon;
	private static SpriteFrame tileSprite;
	private static SpriteFrame headSprite;
	
	/**
	 * Per-tick growth of energy in phase 5; it rises by one each tick, so the panel accelerates.
	 */
	private int bonus;
	/**
	 * Time after which orbiting stops and phase 1 begins.
	 */
	private long startTime;
	/**
	 * Earliest time phase 2 may write its end result; set when leaving phase 1.
	 */
	private long alarmTime;
	/**
	 * Index of the last unit accepted by attackUnit; -1 after start().
	 */
	private int selectedIndex;
	/**
	 * Last button slot pressed (0 left, 1 right, 2 middle), -1 after start() or reset(); paint
	 * highlights slots 0 and 1 from it.
	 */
	int activeSlot2;
	
	public static BattleScreen instance;
	/**
	 * Set when the middle button starts a FrameTicker thread; cleared by reset().
	 */
	public static boolean threadPending = false;
	/**
	 * Set instead of starting the thread when the middle button is pressed in auto mode.
	 */
	public static boolean sceneDone = false;
	
	/**
	 * Creates a screen when ScreenUtil reports none and stores it in instance. It returns
	 * ScreenUtil's value, so the new object comes back only if ScreenUtil.getBattleScreen() reads
	 * that instance.
	 */
	public static BattleScreen getInstance() {
		if (ScreenUtil.getBattleScreen() == null) {
			instance = new BattleScreen();
		}
		return ScreenUtil.getBattleScreen();
	}
	
	/**
	 * Builds the lookup tables, places the three buttons along the screen bottom and loads the
	 * shared images from decoded paths. It also starts the panel above the screen. Because iconX
	 * and the images are static, each construction overwrites them for all instances.
	 */
	public BattleScreen() {
		stageIndex = 0;
		frame = 0;
		byte[] ft = {  
				19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 
				19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 
				20 
    	    };
		frameTable = ft;
		byte[] vt = {
	        0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 
	        3, 3 
	    }; 
		valueTable = vt;
		int[] icons = new int[3];
		iconX = icons;
		icons[0] = 16;
	    iconY = GuardedAccess.getScreenHeight() - 41;
	    getIconX()[1] = Accessors.getScreenWidth() - 40;
	    // Middle button sits halfway between the other two, e.g. (16 + 440) / 2 = 228.
	    getIconX()[2] = (getIconX()[0] + getIconX()[1]) / 2;
	    
		tileSprite = new SpriteFrame(loadImage(FieldAccessors.xorToString(getEncodedText(), 0, 10, 771)), 30, 30);
		headSprite = new SpriteFrame(loadImage(FieldAccessors.xorToString(getEncodedText(), 10, 10, 524)), 68, 65);
		new SpriteFrame(loadImage(QueryHelper.xorToString(getEncodedText(), 20, 10, 3258)), 66, 70);
		leftIcon = loadImage(CommandDispatcher.xorChars(getEncodedText(), 30, 11, 1623));
		rightIcon = loadImage(FieldGuard.decodeString(getEncodedText(), 41, 11, 1704));
		
		this.width = 230;
		// With Layout.getCenterX() at 240 this gives 240 - 115 = 125.
		this.centerX = Layout.getCenterX() - (getWidth(this) / 2);
		this.offsetY = 40;
		// Panel starts fully above the top edge: -40 for the 40-pixel height.
		energy = -getOffsetY(this);
	}

	/**
	 * Each getter of this shape returns the field when its static check passes and 0 or null
	 * otherwise; callers that index or dereference the result depend on the check passing.
	 */
	private static int getWidth(BattleScreen screen) {
		return MenuStrings.seedHash() <= 0 ? screen.width : 0;
	}

	private static int[] getDx(BattleScreen screen) {
		return MenuStrings.seedHash() < 0 ? screen.dx : null;
	}

	/**
	 * Unlike the plain field getters, this recomputes the count on every call by scanning all
	 * units.
	 */
	private static byte getRemaining(BattleScreen screen) {
		return FieldGuard.getHashKey() <= 0 ? screen.countRemaining() : 0;
	}

	private static int getSlotCount(BattleScreen screen) {
		return GatedCalls.hashKey() <= 0 ? screen.slotCount : 0;
	}

	private static int getStartAngle(BattleScreen screen) {
		return Helpers.guardValue() <= 0 ? screen.startAngle : 0;
	}

	private static int getActiveSlot(BattleScreen screen) {
		return GuardedAccess2.guardValue() >= 0 ? screen.activeSlot2 : 0;
	}

	private static SpriteState2[] getUnits(BattleScreen screen) {
		return Layout.guardValue() < 0 ? screen.units : null;
	}

	/**
	 * Tries to pick the unit at index; pending units are ignored. If every free slot is taken and
	 * funds can't cover the pending extras plus one more, a message is shown. The message is a
	 * prefix, a decoded character and the balance name. Otherwise minY changes from -999 to a
	 * landing y, which makes phase 1 drop the unit. Example: range 100, slotCount 2 and three
	 * pending units give totalCost 100, so a fourth pick needs funds of at least 200.
	 */
	private void attackUnit(int index) {
	    int base = 0;
	
	    if (!GuardedAccessors.isPending(getUnits(this)[index])) {
	        GatedCalls.signal();
	        long funds = getMode(this) == 0 ? QueryHelper.getCurrency(ScreenUtil.getRootMenu()) : GuardedAccess.getPoints(ScreenUtil.getRootMenu());
	        if (getAliveCount(this) >= getSlotCount(this) && funds < getTotalCost(this) + getRange(this)) {
	            StringBuffer stringBuffer = new StringBuffer();
	            String string = CommandDispatcher.guardValue() >= 0 ? Strings.prefix : null;
	            stringBuffer = ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(stringBuffer, string), 
	                                             CommandDispatcher.xorChars(getEncodedText(), 52, 1, 2398));
	            String string2 = getMode(this) == 0 ? Layout.getCurrencyName()
	                    : FieldGuard.getPointsName();
	            string = AccessHelper.bufferToString(ScreenUtil.appendBuffer(stringBuffer, string2));
	            AccessHelper.showMessage(QueryHelper.getMessageTarget(), string, 0);
	        } else {
	            this.selectedIndex = index;
	            SpriteState2 spriteState2 = getUnits(this)[(Helpers.guardValue() <= 0 ? this.selectedIndex : 0)];
	            // base is 0, so if the check below fails the landing y is only the
	            // QueryHelper.modBits(-3, 3) value.
	            int n = base;
	            if (GuardedAccess.guardValue() < 0) {
	                n = this.baseY;
	            }
	            spriteState2.minY = QueryHelper.modBits(-3, 3) + n;
	        }
	    }
	
	}

	/**
	 * Package-level entry for picks; routes through performAttack so taps, flags and outside
	 * callers share one check.
	 */
	static void triggerAttack(BattleScreen screen, int index) {
		performAttack(screen, index);
	}

	private static void performAttack(BattleScreen screen, int index) {
		if (Layout.guardValue() <= 0) {
			screen.attackUnit(index);
		}
	}

	/**
	 * Yields null when the check fails, leaving the sprite or icon without an image.
	 */
	private static Image loadImage(Object path) {
		return FieldAccessors.guardValue() < 0 ? ImageHelper.loadImage((String) path) : null;
	}

	/**
	 * Stores the slot first so paint can highlight it. Slot 2 starts a FrameTicker thread outside
	 * auto mode and marks sceneDone in auto mode. Slot 0 behaves like advanceStage. Any other slot
	 * dismisses the battle in auto mode and always hides the overlay.
	 */
	private static void onButtonPress(BattleScreen screen, int slot) {
		boolean launch = false;
		if (Accessors.hashConst() <= 0) {
			screen.activeSlot2 = slot;
			if (getActiveSlot(screen) == 2) {
				if (!FieldGuards.isAutoMode()) {
					launch = true;
				}
				// threadPending mirrors whether a thread is started, so it stays false in auto
				// mode.
				threadPending = launch;
				if (launch) {
					ScreenUtil.startThread(new Thread(new FrameTicker(screen)));
				}
				else {
					sceneDone = true;
				}
			}
			else if (slot == 0) {
				if (getPhase(screen) < 2) {
					// Entering phase 2 needs at least one pending unit; with none, a press in
					// phase 0 or 1 does nothing.
					if (getAliveCount(screen) + getRemaining(screen) > 0 ) {
						screen.phase = 2;
						GatedCalls.signal();
						AccessHelper.showMessage(ScreenUtil.getRootMenu(), GuardedAccess2.getMessages()[13], 0);
						// alarmTime is now plus QueryHelper.modBits(2000, 3000), the delay phase 2
						// waits before writing its result.
						screen.alarmTime = Accessors.currentTime() + QueryHelper.modBits(2000, 3000);
					}
				}
				else if (getEnergy(screen) == (GuardedAccess2.getViewHeight() / 3)) {
					FieldAccessors.writePair(Accessors.getSession(), getMode(screen), (byte) 0);
				}
			}
			else {
				if (FieldGuards.isAutoMode()) {
					CommandDispatcher.dismissBattle(screen);
				}
				FieldGuards.getOverlay().visible = false;
				ScreenUtil.refresh(FieldGuards.getOverlay());
			}
		}
	}

	/**
	 * Same logic as the slot 0 branch of onButtonPress, without storing the slot or checking
	 * hashConst.
	 */
	static void advanceStage(BattleScreen screen) {
		if (getPhase(screen) < 2) {
			if (getAliveCount(screen) + getRemaining(screen) > 0 ) {
				screen.phase = 2;
				GatedCalls.signal();
				AccessHelper.showMessage(ScreenUtil.getRootMenu(), GuardedAccess2.getMessages()[13], 0);
				screen.alarmTime = Accessors.currentTime() + QueryHelper.modBits(2000, 3000);
			}
		}
		else if (getEnergy(screen) == (GuardedAccess2.getViewHeight() / 3)) {
			FieldAccessors.writePair(Accessors.getSession(), getMode(screen), (byte) 0);
		}
	}

	/**
	 * Counts pending units, capped at slotCount: five pending with slotCount 3 gives 3.
	 */
	private byte countAlive() {
		byte count = 0;
		for (int i = 0; i < getUnits(this).length; i++) {
			if (GuardedAccessors.isPending(getUnits(this)[i])) {
				count++;
			}
		}
		byte result = count;
		if (count > getSlotCount(this)) {
			result = (byte) getSlotCount(this);
		}
		return result;
	}
	

	/**
	 * Pending units beyond the free slots, never negative: five pending with slotCount 3 gives 2.
	 */
	private byte countRemaining() {
		byte count = 0;
		for (int i = 0; i < getUnits(this).length; ++i) {
			if (GuardedAccessors.isPending(getUnits(this)[i])) {
				count++;
			}
		}
		byte remaining = (byte) (count - getAliveCount(this));
		return remaining <= 0 ? 0 : remaining;
	}

	private static int[] getPosY(BattleScreen screen) {
		return CommandDispatcher.guardValue() > 0 ? screen.posY : null;
	}

	private static int getLimit(BattleScreen screen) {
		return GuardedAccess2.guardValue() > 0 ? screen.limit : 0;
	}

	private static short[] getRewards(BattleScreen screen) {
		return MenuStrings.seedHash() <= 0 ? screen.rewards : null;
	}

	private static int getFrame(BattleScreen screen) {
		return ScreenUtil.guardHash() > 0 ? screen.frame : 0;
	}

	private static int[] getPosX(BattleScreen screen) {
		return Layout.guardValue() < 0 ? screen.posX : null;
	}

	private static int getOffsetY(BattleScreen screen) {
		return GatedCalls.hashKey() <= 0 ? screen.offsetY : 0;
	}

	private static byte getMode(BattleScreen screen) {
		return GuardedAccess2.guardValue() >= 0 ? screen.mode : 0;
	}

	private static int getCenterY(BattleScreen screen) {
		return Accessors.hashConst() <= 0 ? screen.centerY : 0;
	}

	private static void drawImage(GraphicsSurface g, Object image, int x, int y, int anchor) {
		if (Layout.guardValue() < 0) {
			g.drawImageAt((Image) image, x, y, anchor);
		}
	}

	private static int getStageIndex(BattleScreen screen) {
		return GuardedAccess.guardValue() < 0 ? screen.stageIndex : 0;
	}

	private static int getRadius(BattleScreen screen) {
		return GuardedAccess.guardValue() <= 0 ? screen.radius : 0;
	}

	/**
	 * Walks the root menu items in order and copies the index value of the first non-null item
	 * whose type id equals targetType into slotCount, then stops. If none matches, slotCount keeps
	 * its value, which start() sets to 0 beforehand.
	 */
	private static void selectTarget(BattleScreen screen) {
		if (Layout.guardValue() < 0) {

			for (int i = 0; i < FieldGuard.getItems(ScreenUtil.getRootMenu()).length; i++) {

				if (FieldGuard.getItems(ScreenUtil.getRootMenu())[i] != null) {
					short field = ScreenUtil.getTypeId(Layout.getInfo(FieldGuard.getItems(ScreenUtil.getRootMenu())[i]));
					if (field == (short) 
							(GuardedAccess.guardValue() <= 0 ? screen.targetType : 0)) {
									screen.slotCount = GuardedAccessors.getIndexValue(FieldGuard.getItems(ScreenUtil.getRootMenu())[i]);
						return;
					}
				}
			}
		}
	}

	private static int getValue(BattleScreen screen) {
		return Accessors.hashConst() <= 0 ? screen.value : 0;
	}

	private static int getRange(BattleScreen screen) {
		return GuardedAccessors.guardValue() > 0 ? screen.range : 0;
	}

	private static byte getPhase(BattleScreen screen) {
		return ScreenUtil.guardHash() > 0 ? screen.phase : 0;
	}

	private static int getRingCenterX(BattleScreen screen) {
		return CommandDispatcher.guardValue() >= 0 ? screen.ringCenterX : 0;
	}

	private static byte[] getFrameTable(BattleScreen screen) {
		return FieldAccessors.guardValue() < 0 ? screen.frameTable : null;
	}

	private static int getEnergy(BattleScreen screen) {
		return GuardedAccess.guardValue() <= 0 ? screen.energy : 0;
	}

	private static byte getAliveCount(BattleScreen screen) {
		return GuardedAccess2.guardValue() >= 0 ? screen.countAlive() : 0;
	}

	private static SpriteFrame getTileSprite() {
		return Helpers.guardValue() < 0 ? tileSprite : null;
	}

	private static SpriteFrame getHeadSprite() {
		return GuardedAccessors.guardValue() > 0 ? headSprite : null;
	}

	private static int getIconY() {
		return QueryHelper.guardValue() <= 0 ? iconY : 0;
	}

	private static int[] getIconX() {
		return MenuStrings.seedHash() < 0 ? iconX : null;
	}

	private static short[] getEncodedText() {
		return FieldGuards.guardValue() < 0 ? encodedText : null;
	}

	private static int getTotalCost(BattleScreen screen) {
		return FieldGuard.getHashKey() < 0 ? screen.totalCost : 0;
	}

	private static int[] getDy(BattleScreen screen) {
		return GuardedAccess.guardValue() <= 0 ? screen.dy : null;
	}

	private static byte[] getValueTable(BattleScreen screen) {
		return Accessors.hashConst() < 0 ? screen.valueTable : null;
	}

	/**
	 * Advances one tick. Phases are tested one after another in a single pass, so a switch made by
	 * one block (0 to 1, 4 to 5) is acted on by the next block in the same tick. Any exception is
	 * caught and logged with a decoded prefix, leaving state as far as it got.
	 */
	public final void onUpdate() {
	      int first = 0;
	      int i = 0;
	      try {
	          // Uses this tick's remaining count; attackUnit and paint read it until the next
	          // update.
	          this.totalCost = getRange(this) * getRemaining(this);
	          selectTarget(this);
	          Helpers.update(FieldGuards.getOverlay());
	          long time = Layout.guardValue() <= 0 ? this.startTime : 0L;
	          // Orbit continues while startTime is still ahead; afterwards the phase blocks run.
	          if (time - Accessors.currentTime() > 0L) {
	             // Before the start time, units cycle through the precomputed positions
	             for (; i < getUnits(this).length; i++) {
	                SpriteState2 unit = getUnits(this)[i];
	                // Two ring points per tick. A unit starting at 75 reaches 173 after 49 ticks,
	                // then 175 wraps it to 0.
	                unit.ringIndex = FieldGuards.getRingIndex(unit) + 2;
	                if (FieldGuards.getRingIndex(getUnits(this)[i]) >= getLimit(this)) {
	                   getUnits(this)[i].ringIndex = 0;
	                }
	                getUnits(this)[i].targetX = getPosX(this)[FieldGuards.getRingIndex(getUnits(this)[i])];
	                getUnits(this)[i].targetY = getPosY(this)[FieldGuards.getRingIndex(getUnits(this)[i])];
	             }
	          } else {
	             // The switch to phase 1 takes effect in the block below during this same tick.
	             if (getPhase(this) == 0) {
	                this.phase = 1;
	             }
	             if (getPhase(this) == 1) {
	                for (int j = 0; j < getUnits(this).length; j++) {
	                   // -999 means unpicked; only picked units that have not yet become pending
	                   // fall.
	                   if (GatedCalls.getMinY(getUnits(this)[j]) != -999 && !GuardedAccessors.isPending(getUnits(this)[j])) {
	                      // health works as vertical speed: reset to 0 if it points the wrong way,
	                      // added to targetY, then stepped by one, with the last step clamped to
	                      // minY. Starting at 100 with health 0 toward 110, the positions are 100,
	                      // 101, 103, 106, 110.
	                      if (GuardedAccessors.getTargetY(getUnits(this)[j]) < GatedCalls.getMinY(getUnits(this)[j])) {
	                         if (Helpers.getHealth(getUnits(this)[j]) < 0) {
	                            getUnits(this)[j].health = 0;
	                         }
	                         if (GuardedAccessors.getTargetY(getUnits(this)[j]) + Helpers.getHealth(getUnits(this)[j]) > GatedCalls.getMinY(getUnits(this)[j])) {
	                             getUnits(this)[j].targetY = GatedCalls.getMinY(getUnits(this)[j]);
	                         } else {
	                             SpriteState2 unit = getUnits(this)[j];
	                             unit.targetY = GuardedAccessors.getTargetY(unit) + Helpers.getHealth(getUnits(this)[j]);
	                         }
	                         SpriteState2 unit = getUnits(this)[j];
	                         unit.health = Helpers.getHealth(unit) + 1;
	                      } else {
	                         if (Helpers.getHealth(getUnits(this)[j]) > 0) {
	                            getUnits(this)[j].health = 0;
	                         }
	                         SpriteState2 unit = getUnits(this)[j];
	                         unit.targetY = GuardedAccessors.getTargetY(unit) + Helpers.getHealth(getUnits(this)[j]);
	                         unit = getUnits(this)[j];
	                         unit.health = Helpers.getHealth(unit) - 1;
	                      }
	                      // On landing a Sprite is added just under the unit, the unit is paused
	                      // and moved is set.
	                      if (GuardedAccessors.getTargetY(getUnits(this)[j]) == GatedCalls.getMinY(getUnits(this)[j])) {
	                         FieldGuards.addSprite(new Sprite(19, QueryHelper.getCount(getUnits(this)[j]) - 5, GuardedAccessors.getTargetY(getUnits(this)[j]) + 25, 2, 1, -1));
	                         GatedCalls.signal();
	                         getUnits(this)[j].paused = true;
	                         boolean wasMoved = Layout.guardValue() <= 0 ? this.moved : false;
	                         if (!wasMoved) {
	                            this.moved = true;
	                         }
	                      }
	                   }
	                }
	             }
	             // Every unit not pending climbs toward y -10 with growing speed and drifts
	             // sideways by direction times its frame value, which falls by 3 each tick. It
	             // goes inactive once it reaches or passes -10.
	             if (getPhase(this) == 2) {
	                for (int j = 0; j < getUnits(this).length; j++) {
	                   if (!GuardedAccessors.isPending(getUnits(this)[j])) {
	                      if (GuardedAccessors.getTargetY(getUnits(this)[j]) > -10) {
	                         if (Helpers.getHealth(getUnits(this)[j]) > 0) {
	                            getUnits(this)[j].health = 0;
	                         }
	                         SpriteState2 unit = getUnits(this)[j];
	                         unit.targetY = GuardedAccessors.getTargetY(unit) + Helpers.getHealth(getUnits(this)[j]);
	                         unit = getUnits(this)[j];
	                         unit.health = Helpers.getHealth(unit) - 1;
	                         SpriteState2 moving = getUnits(this)[j];
	                         int x = QueryHelper.getCount(moving);
	                         int step = QueryHelper.getFrame(getUnits(this)[j]);
	                         unit = getUnits(this)[j];
	                         int direction = GatedCalls.hashKey() <= 0 ? unit.direction : 0;
	                         moving.targetX = direction * step + x;
	                         unit = getUnits(this)[j];
	                         unit.frame = QueryHelper.getFrame(unit) - 3;
	                      }
	                      if (GuardedAccessors.getTargetY(getUnits(this)[j]) <= -10) {
	                         getUnits(this)[j].active = false;
	                      }
	                   }
	                }
	                // One stage per tick. With 21 entries, the root frameIndex is 19 until
	                // stageIndex reaches 20; on the 21st tick the index is clamped and finished
	                // turns on.
	                this.stageIndex = getStageIndex(this) + 1;
	                if (getStageIndex(this) > getFrameTable(this).length - 1) {
	                   this.stageIndex = getFrameTable(this).length - 1;
	                   this.finished = true;
	                   GatedCalls.signal();
	                   boolean wasWarned = GuardedAccess.guardValue() < 0 ? this.warned : false;
	                   // Writes 2 and the total pending count to the session once, on the first
	                   // tick after alarmTime has passed.
	                   if (!wasWarned) {
	                      long alarm = Layout.guardValue() <= 0 ? this.alarmTime : 0L;
	                      if (alarm - Accessors.currentTime() < 0L) {
	                         FieldAccessors.writePair(Accessors.getSession(), (byte) 2, (byte) (getAliveCount(this) + 
	                               getRemaining(this)));
	                         this.warned = true;
	                      }
	                   }
	                }
	                ScreenUtil.getRootMenu().frameIndex = getFrameTable(this)[getStageIndex(this)];
	                // frame runs 1, 2, 3, 4, 5, 0, so value follows as 0, 0, 1, 1, 1, 0.
	                this.frame = getFrame(this) + 1;
	                if (getFrame(this) > 5) {
	                   this.frame = 0;
	                }
	                this.value = getValueTable(this)[getFrame(this)];
	             }
	             // Forces frame to at least 5 and steps it up: ticks give frames 6–11 and values
	             // 2, 2, 2, 3, 3, 3. The seventh tick clamps at 11, enters phase 4, hides the
	             // finished sprites and hands out rewards.
	             if (getPhase(this) == 3) {
	                if (getFrame(this) <= 5) {
	                   this.frame = 5;
	                }
	                this.frame = getFrame(this) + 1;
	                if (getFrame(this) > getValueTable(this).length - 1) {
	                   this.frame = getValueTable(this).length - 1;
	                   this.phase = 4;
	                   this.finished = false;
	                   int reward = 0;
	                   // Rewards go in unit order to pending units not yet marked dirty, replacing
	                   // speed, which paint draws as the item. rewards needs an entry for each
	                   // such unit, or the index throws into the catch below.
	                   for (int j = 0; j < getUnits(this).length; j++) {
	                      if (GuardedAccessors.isPending(getUnits(this)[j])) {
	                         SpriteState2 unit = getUnits(this)[j];
	                         boolean dirty = CommandDispatcher.guardValue() >= 0 ? unit.dirty : false;
	                         if (!dirty) {
	                            getUnits(this)[j].speed = getRewards(this)[reward];
	                            getUnits(this)[j].dirty = true;
	                            reward++;
	                         }
	                      }
	                   }
	                }
	                this.value = getValueTable(this)[getFrame(this)];
	             }
	             // Runs once: active units take the root menu anchor x as their horizontal target,
	             // and phase 5 runs later in this tick.
	             if (getPhase(this) == 4) {
	                for (int j = 0; j < getUnits(this).length; j++) {
	                   if (GuardedAccess2.isActive(getUnits(this)[j])) {
	                      getUnits(this)[j].minX = Helpers.getAnchorX(ScreenUtil.getRootMenu());
	                   }
	                }
	                this.phase = 5;
	             }
	             if (getPhase(this) == 5) {
	                // From energy -40 the panel passes -39, -37, -34, -30 and so on until clamped
	                // at a third of the view height.
	                this.bonus = getBonus(this) + 1;
	                int j = first;
	                if (getEnergy(this) < (GuardedAccess2.getViewHeight() / 3)) {
	                   if (getEnergy(this) + getBonus(this) > GuardedAccess2.getViewHeight() / 3) {
	                      this.energy = GuardedAccess2.getViewHeight() / 3;
	                   } else {
	                      this.energy = getEnergy(this) + getBonus(this);
	                   }
	                }
	                // Same accelerating approach as phase 1 but horizontal, with frame as speed
	                // toward minX; a unit goes inactive when its x equals minX.
	                for (; j < getUnits(this).length; j++) {
	                   if (GuardedAccess2.isActive(getUnits(this)[j])) {
	                      if (QueryHelper.getCount(getUnits(this)[j]) < GuardedAccessors.getMinX(getUnits(this)[j])) {
	                         if (QueryHelper.getFrame(getUnits(this)[j]) < 0) {
	                            getUnits(this)[j].frame = 0;
	                         }
	                         if (QueryHelper.getCount(getUnits(this)[j]) + QueryHelper.getFrame(getUnits(this)[j]) > GuardedAccessors.getMinX(getUnits(this)[j])) {
	                             getUnits(this)[j].targetX = GuardedAccessors.getMinX(getUnits(this)[j]);
	                         } else {
	                             SpriteState2 unit = getUnits(this)[j];
	                             unit.targetX = QueryHelper.getCount(unit) + QueryHelper.getFrame(getUnits(this)[j]);
	                         }
	                         SpriteState2 unit = getUnits(this)[j];
	                         unit.frame = QueryHelper.getFrame(unit) + 1;
	                      } else {
	                         if (QueryHelper.getFrame(getUnits(this)[j]) > 0) {
	                            getUnits(this)[j].frame = 0;
	                         }
	                         SpriteState2 unit = getUnits(this)[j];
	                         unit.targetX = QueryHelper.getCount(unit) + QueryHelper.getFrame(getUnits(this)[j]);
	                         unit = getUnits(this)[j];
	                         unit.frame = QueryHelper.getFrame(unit) - 1;
	                      }
	                      if (QueryHelper.getCount(getUnits(this)[j]) == GuardedAccessors.getMinX(getUnits(this)[j])) {
	                         getUnits(this)[j].active = false;
	                      }
	                   }
	                }
	             }
	          }
	       } catch (Exception e) {
	          Accessors.printLine(QueryHelper.stdOut(), 
	          AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), 
	                   QueryHelper.xorToString(getEncodedText(), 69, 12, 1987)), Accessors.exceptionText(e))));
	    }
	}

	/**
	 * Ignores all events.
	 */
	public final void onEvent(int n, Object o) {
		
	}

	/**
	 * Draws the overlay background, then unit shadows and items in camera space, then the
	 * end-of-stage sprites. After that come the top bar, the cost bar before phase 4, the three
	 * buttons, and the reward panel after phase 3. An exception is logged with a decoded prefix
	 * and the rest of the frame is skipped.
	 */
	public final void paint(GraphicsSurface g) {
	
	     int first = 0;
	     try {
	        GuardedAccess2.drawBackground(FieldGuards.getOverlay(), g);
	        FieldGuards.translate(g, -GuardedAccess.getCameraX(), -QueryHelper.getCameraY());
	        FieldGuards.translate(g, 0, GuardedAccess.getTopOffset());
	        for (int i = 0; i < getUnits(this).length; i++) {
	           // Holds once targetY is more than minY - 20; for unpicked units minY is -999, so
	           // their shadow sits at y -992.
	           if (GuardedAccess2.isActive(getUnits(this)[i]) && GuardedAccessors.getTargetY(getUnits(this)[i]) > GatedCalls.getMinY(getUnits(this)[i]) - 20) {
	              drawImage(g, Helpers.getShadowImage(), QueryHelper.getCount(getUnits(this)[i]), 
	                    GatedCalls.getMinY(getUnits(this)[i]) + 7, 3);
	           }
	        }
	        for (int i = 0; i < getUnits(this).length; i++) {
	           if (GuardedAccess2.isActive(getUnits(this)[i])) {
	              SpriteState2 unit = getUnits(this)[i];
	              // speed holds the item id: the type from start() or a reward from phase 3.
	              int item = FieldAccessors.guardValue() <= 0 ? unit.speed : 0;
	              GuardedAccess.drawItem(g, item, 
	                    QueryHelper.getCount(getUnits(this)[i]), 
	                    GuardedAccessors.getTargetY(getUnits(this)[i]), 0, 3);
	           } 
	        } 
	        boolean isFinished = Layout.guardValue() < 0 ? this.finished : false;
	        if (isFinished) {
	           if (getTileSprite() != null) {
	              int anchorX = Helpers.getAnchorX(ScreenUtil.getRootMenu());
	              int spriteWidth = FieldGuards.getFrameWidth(getTileSprite());
	              // Tiles repeat leftward from the anchor, overlapping by one pixel, enough to
	              // span the screen: a 30-pixel frame on a 480 screen draws 17.
	              for (int i = 0;
	                    i < (Accessors.getScreenWidth() / FieldGuards.getFrameWidth(getTileSprite())) + 1;
	                    i++)
	                 Helpers.drawSprite(getTileSprite(), 
	                       getValue(this), 
	                       anchorX - spriteWidth - 28 - (FieldGuards.getFrameWidth(getTileSprite()) - 1) * i, 
	                       QueryHelper.getBaseY(ScreenUtil.getRootMenu()) - AccessHelper.getDepth(getTileSprite()) / 2 - 12 + 2, 
	                       0, 0, g); 
	           } 
	           if (getHeadSprite() != null) {
	              int anchorX = Helpers.getAnchorX(ScreenUtil.getRootMenu());
	              int spriteWidth = FieldGuards.getFrameWidth(getHeadSprite());
	              Helpers.drawSprite(getHeadSprite(), 
	                    getValue(this), 
	                    anchorX - spriteWidth - 10 - 5, 
	                    QueryHelper.getBaseY(ScreenUtil.getRootMenu()) - AccessHelper.getDepth(getHeadSprite()) / 2 - 12, 
	                    0, 0, g); 
	           } 
	        } 
	        GuardedAccess2.flushPending(g);
	        // Top bar is a 240-wide strip at the right edge; the icon and text offsets are
	        // relative to left.
	        int left = Accessors.getScreenWidth() - 240;
	        Helpers.setColor(g, 13524492);
	        GuardedAccessors.fillRect(g, left, 0, 240, 15);
	        drawImage(g, GatedCalls.getCurrencyIcon(), left + 11, 8, 3);
	        drawImage(g, QueryHelper.getBonusIcon(), left + 90, 7, 3);
	        AccessHelper.drawText(Layout.getFont(), g, Helpers.getCurrencyText(ScreenUtil.getRootMenu()), 
	              left + 24, 2, 0, 
	              Helpers.getTextColor());
	        AccessHelper.drawText(Layout.getFont(), g, FieldAccessors.getBonusText(ScreenUtil.getRootMenu()), 
	              left + 100, 2, 0, 
	              Helpers.getTextColor());
	        drawImage(g, AccessHelper.getPointsIcon(), left + 150, 8, 3);
	        AccessHelper.drawText(Layout.getFont(), g, QueryHelper.getPointsText(ScreenUtil.getRootMenu()), 
	              left + 160, 2, 0, 
	              Helpers.getTextColor());
	        drawImage(g, QueryHelper.getUnitsIcon(), left + 200, 8, 3);
	        AccessHelper.drawText(Layout.getFont(), g, CommandDispatcher.formatCount(getSlotCount(this)), 
	              left + 210, 2, 0, 
	              Helpers.getTextColor());
	        // Cost bar shows totalCost and the covered pick count until phase 4.
	        if (getPhase(this) < 4) {
	           int costLeft = Accessors.getScreenWidth() - 140;
	           Helpers.setColor(g, 11837316);
	           GuardedAccessors.fillRect(g, costLeft, 15, 140, 15);
	           if (getMode(this) == 0) {
	            drawImage(g, 
	                    GatedCalls.getCurrencyIcon(), 
	                    costLeft + 21, 23, 3);
	           } else {
	            drawImage(g, 
	                    AccessHelper.getPointsIcon(), 
	                    costLeft + 21, 22, 3);
	            drawImage(g, 
	                    QueryHelper.getBonusIcon(), 
	                    costLeft + 18, 22, 3);
	           } 
	           AccessHelper.drawText(FieldGuard.getSmallFont(), g, 
	                 AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), 
	                         GuardedAccessors.xorChars(getEncodedText(), 53, 1, 1713)), getTotalCost(this))), 
	                 costLeft + 30, 17, 0, Helpers.getTextColor());
	           drawImage(g, 
	                 QueryHelper.getUnitsIcon(), 
	                 costLeft + 80, 22, 3);
	           AccessHelper.drawText(FieldGuard.getSmallFont(), g, 
	                 AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), 
	                         FieldGuard.decodeString(getEncodedText(), 54, 1, 1614)), getAliveCount(this))), 
	                 costLeft + 90, 17, 0, Helpers.getTextColor());
	        } 
	        drawImage(g, QueryHelper.getButtonImage(), getIconX()[0], getIconY(), 0);
	        if (getActiveSlot(this) == 0) {
	           drawImage(g, FieldGuards.getHighlightImage(), getIconX()[0], getIconY(), 0);
	        } 
	        // Left button shows item 540 before phase 3 and leftIcon from then on.
	        if (getPhase(this) < 3) {
	           GuardedAccess.drawItem(g, 540, getIconX()[0] + 14, getIconY() + 14, 
	                 0, CommandDispatcher.getItemFlags());
	        } else {
	           drawImage(g, ((FieldGuard.getHashKey() < 0) ? leftIcon : null), 
	                 getIconX()[0] + 14 - 10, getIconY() + 14 - 10, 0);
	        } 
	        drawImage(g, QueryHelper.getButtonImage(), getIconX()[1], getIconY(), 0);
	        if (getActiveSlot(this) == 1) {
	           drawImage(g, FieldGuards.getHighlightImage(), getIconX()[1], getIconY(), 0);
	        } 
	        drawImage(g, ((GatedCalls.hashKey() < 0) ? rightIcon : null), 
	              getIconX()[1] + 14 - 10, getIconY() + 14 - 10, 0);
	        // Rewards are centred with 30-pixel spacing: four rewards give half 60 and x offsets
	        // -55, -25, 5 and 35 from the middle.
	        if (getPhase(this) > 3) {
	           GuardedAccess2.drawPanel(FieldGuard.getHashKey() < 0 ? this.centerX : 0, getEnergy(this), getWidth(this), getOffsetY(this), g);
	           int middle = Layout.getCenterX();
	           int half = getRewards(this).length * 30 / 2;
	           for (int i = first; i < getRewards(this).length; i++)
	            GuardedAccess.drawItem(g, getRewards(this)[i], 
	                    middle - half + 5 + i * 30, getEnergy(this) + 10, 
	                    0, 0); 
	        } 
	        // Middle button is drawn highlighted in auto mode.
	        if (FieldGuards.isAutoMode()) {
	           drawImage(g, FieldGuards.getHighlightImage(), 
	                 (getIconX()[0] + getIconX()[1]) / 2, 
	                 getIconY(), 0);
	        } else {
	           drawImage(g, QueryHelper.getButtonImage(), 
	                 (getIconX()[0] + getIconX()[1]) / 2, 
	                 getIconY(), 0);
	        } 
	        GuardedAccess.drawItem(g, 4387, (getIconX()[0] + getIconX()[1]) / 2 + 14, getIconY() + 14, 
	               0, CommandDispatcher.getItemFlags());
	     } catch (Exception e) {
	        Accessors.printLine(QueryHelper.stdOut(), 
	        AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), 
	                 FieldGuards.xorToString(getEncodedText(), 55, 14, 2620)), Accessors.exceptionText(e))));
	     } 
	}

	/**
	 * Does nothing for null or empty types. Otherwise it builds the ring, creates one unit per
	 * type and resets scene state to phase 0 with startTime a little ahead. It then positions the
	 * root menu and reads slotCount for targetType; show() runs only when its check passes.
	 */
	public final void start(short[] types, byte mode, int range, short targetType) {
		if (types != null && types.length > 0) {
			this.baseY = QueryHelper.getBaseY(ScreenUtil.getRootMenu()) - 10;
			// E.g. view height 240 gives 90, which the cap lowers to 50.
			this.radius = (GuardedAccess2.getViewHeight() / 3) + 10;
			if (getRadius(this) > 50) {
				this.radius = 50;
			}
			this.ringCenterX = 360;
			Settings.originX = (FieldGuards.getScreenWidth() / 2);
			this.centerY = QueryHelper.getCameraY() + GuardedAccess2.getViewHeight() / 3 + 30;
			this.limit = 175;
			this.startAngle = 0;
			// Integer division: 360 / 175 = 2, so the 175 points cover angles 0 to 348 and leave a
			// gap before 360.
			this.angleStep = 360 / getLimit(this);
			this.dx = new int[getLimit(this)];
			this.dy = new int[getLimit(this)];
			this.posX = new int[getLimit(this)];
			this.posY = new int[getLimit(this)];
			// Lay out the spawn positions on a circle around (ringCenterX, centerY)
			if (!QueryHelper.isLayoutDisabled()) {
				for (int i = 0; i < getDy(this).length; i++) {
					// Both offsets take radius times a table value over 1024, passed through
					// FieldAccessors.scaleValue.
					getDy(this)[i] = FieldAccessors.scaleValue(getRadius(this) * CommandDispatcher.cosTable(getStartAngle(this)) / 1024);
					getDx(this)[i] = FieldAccessors.scaleValue(getRadius(this) * Accessors.sinTable(getStartAngle(this)) / 1024);
					// The angle's quadrant picks the signs: angle 100 uses the second branch,
					// giving x = ringCenterX - dx and y = centerY - dy.
					if (getStartAngle(this) < 90) {
						getPosX(this)[i] = getRingCenterX(this) + getDx(this)[i];
						getPosY(this)[i] = getCenterY(this) - getDy(this)[i];
					} else if (getStartAngle(this) >= 90 && getStartAngle(this) < 180) {
						getPosX(this)[i] = getRingCenterX(this) - getDx(this)[i];
						getPosY(this)[i] = getCenterY(this) - getDy(this)[i];
					} else if (getStartAngle(this) >= 180 && getStartAngle(this) < 270) {
						getPosX(this)[i] = getRingCenterX(this) - getDx(this)[i];
						getPosY(this)[i] = getCenterY(this) + getDy(this)[i];
					} else {
						getPosX(this)[i] = getRingCenterX(this) + getDx(this)[i];
						getPosY(this)[i] = getCenterY(this) + getDy(this)[i];
					}
					int angle = getStartAngle(this);
					int step = GuardedAccess.guardValue() < 0 ? this.angleStep : 0;
					this.startAngle = step + angle;
				}
			}
			// Units are staggered 25 ring points apart through ringIndex; minY -999 marks them
			// unpicked, and direction later scales the sideways drift in phase 2.
			this.units = new SpriteState2[types.length];
			for (int i = 0; i < getUnits(this).length; i++) {
				getUnits(this)[i] = new SpriteState2();
				getUnits(this)[i].speed = types[i];
				getUnits(this)[i].ringIndex = i * 25;
				getUnits(this)[i].minY = -999;
				getUnits(this)[i].frame = QueryHelper.modBits(2, 5);
				getUnits(this)[i].direction = QueryHelper.modBits(-1, 2);
				SpriteState2 spriteState2 = getUnits(this)[i];
				spriteState2.target = new Waypoint();
				Helpers.getTarget(spriteState2).minX = QueryHelper.modBits(-999, -800);
				Helpers.getTarget(spriteState2).kind = -1;
				Helpers.getTarget(spriteState2).slot = -1;
				Helpers.getTarget(spriteState2).group = -1;
				Helpers.getTarget(spriteState2).layer = -1;
				Helpers.getTarget(spriteState2).label = QueryHelper.getDefaultLabel();
				Waypoint waypoint = Helpers.getTarget(spriteState2);
				Helpers.getTarget(spriteState2).timeA = 20L;
				waypoint.timeB = 20L;
			}
			this.moved = false;
			this.finished = false;
			this.warned = false;
			this.startTime = Accessors.currentTime() + QueryHelper.modBits(1000, 2000);
			this.phase = 0;
			this.selectedIndex = -1;
			this.activeSlot2 = -1;
			this.mode = mode;
			this.range = range;
			this.totalCost = 0;
			GuardedAccess.placeAt(ScreenUtil.getRootMenu(), 470, 408, 1);
			ScreenUtil.getRootMenu().selection = -1;
			ScreenUtil.getRootMenu().state = 1;
			this.stageIndex = 0;
			this.frame = 0;
			this.value = 0;
			this.bonus = 0;
			// Panel goes back above the screen for the next phase 5 slide.
			this.energy = -getOffsetY(this);
			this.targetType = targetType;
			// Cleared before selectTarget so a missing matching item leaves 0 free picks.
			this.slotCount = 0;
			selectTarget(this);
			if (GuardedAccessors.guardValue() > 0) {
				this.show();
			}
			GatedCalls.signal();
		}
	}

	private static int getBonus(BattleScreen screen) {
		return Helpers.guardValue() <= 0 ? screen.bonus : 0;
	}

	/**
	 * Jumps straight to phase 3 from any phase; onUpdate then counts frame up, hands out these
	 * rewards and enters phase 4.
	 */
	public final void setRewards(short[] rewards) {
		this.phase = 3;
		this.rewards = rewards;
	}

	/**
	 * Handles taps first and then external flag bits on each call while not paused. Taps count
	 * only when ready and no dialog or popup is showing. In phase 1 a tap in a unit's 30 by 30
	 * box, 20 left and 10 above its camera-adjusted position, picks it. A tap in a 36 by 36 button
	 * box presses that button.
	 */
	public final void handleInput() {
		if (!Helpers.isPaused()) {
			if (Layout.isReady() && !Helpers.isVisible(AccessHelper.getDialog()) && !AccessHelper.isShowing(Accessors.getPopup())) {
				if (getPhase(this) == 1 && CommandDispatcher.isPointerDown()) {
					for (int i = 0; i < getUnits(this).length; i++) {
						if (GuardedAccessors.checkBounds(QueryHelper.getCount(getUnits(this)[i]) - 20 - GuardedAccess.getCameraX(), 
								GuardedAccessors.getTargetY(getUnits(this)[i]) - 10 - QueryHelper.getCameraY(), 30, 30)
								&& CommandDispatcher.isPointerDown() && FieldGuard.isTapped()) {
							performAttack(this, i);
						}
					}
				}
				if (CommandDispatcher.isPointerDown()) {
					for (int i = 0; i < getIconX().length; i++) {
						if (GuardedAccessors.checkBounds(getIconX()[i], getIconY(), 36, 36)
								&& CommandDispatcher.isPointerDown() && FieldGuard.isTapped()) {
							// In auto mode only the middle button responds; a hit on the left or
							// right one ends the scan.
							if (FieldGuards.isAutoMode() && i != 2) {
								break;
							}
							onButtonPress(this, i);
						}
					}
				}
			}

			// In auto mode with flag 0 clear, the game is started again on every call.
			if (FieldGuards.isAutoMode() && !GuardedAccessors.getFlags()[0]) {
				QueryHelper.startGame();
				GatedCalls.reset();
			}

			// Flag 0 is not cleared here, so the middle button is pressed on every call while it
			// stays set.
			if (GuardedAccessors.getFlags()[0]) {
				onButtonPress(this, 2);
			}

			// Flag i picks unit i - 1, so only the first seven units can be picked this way; each
			// flag is cleared when used.
			for (int i = 1; i < 8; i++) {
				if (GuardedAccessors.getFlags()[i]) {
					GuardedAccessors.getFlags()[i] = false;
					performAttack(this, i - 1);
				}
			}

			if (GuardedAccessors.getFlags()[12]) {
				GuardedAccessors.getFlags()[12] = false;
				onButtonPress(this, 0);
			}

			if (GuardedAccessors.getFlags()[13]) {
				GuardedAccessors.getFlags()[13] = false;
				onButtonPress(this, 1);
			}
			GatedCalls.reset();
		}
	}

	/**
	 * Clears the thread and scene flags and the pressed button; units and phase stay as they are.
	 */
	public final void reset() {
		threadPending = false;
		activeSlot2 = -1;
		sceneDone = false;
	}

	/**
	 * Enables Settings and makes the overlay visible before the Menu's own show runs.
	 */
	public final void show() {
		Settings.enabled = true;
		FieldGuards.getOverlay().visible = true;
		super.show();
	}
}

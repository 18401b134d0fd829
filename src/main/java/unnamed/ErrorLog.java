/*
 * Forwards to fields and methods of other game classes (actors, characters, menus, sprite sheets,
 * fonts, config strings) and to a few library operations on streams, a Vector, a Hashtable and an
 * HttpURLConnection. Apart from guardLevel and rethrow, every method first compares a level from
 * main.Gate, main.Latch, main.Relay, Sentinel, Marker, Beacon or guardLevel with zero. The
 * operator (>, >=, < or <=) differs from method to method, even for the same source, so two
 * methods that read one level can take opposite branches. The class holds no fields, so it adds no
 * state and needs no call order of its own. Parameters typed Object are cast only inside the
 * guard, so a wrong type raises ClassCastException only when the guard passes. The two
 * DataInputStream readers that declare no IOException pass every throwable through rethrow.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors. Each one only acts when its guard check passes;
 * otherwise it does nothing or returns zero, false or null.
 */
public final class ErrorLog
{
	public static boolean isMuted() {
		// Strictly positive threshold: a Gate level of exactly 0 fails here, yet the same 0 passes
		// the >= 0 checks in getMapCount or toByteArray2, so those methods disagree at that level.
		if (main.Gate.level() > 0) {
			return GameHelper.muted;
		}
		return false;
	}

	public static int getVisibleCount(Grid grid) {
		// Non-strict check: a Latch level of 0 passes here but fails the > 0 check in
		// getSpriteArray, so at that level this returns the grid's count while getSpriteArray
		// returns null.
		if (main.Latch.level() >= 0) {
			// grid must be non-null once the guard passes, because the field read throws
			// NullPointerException on null. With a failing guard grid is never touched, so a null
			// argument slips through and yields 0.
			return grid.visibleCount;
		}
		return 0;
	}

	public static int getSavedTime(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.savedTime;
		}
		return 0;
	}

	public static boolean isReadyFlag(UnitState unitState) {
		// Relay uses > 0 here but >= 0 in getSavedTime, so a Relay level of 0 yields an actor's
		// saved time but false for this flag.
		if (main.Relay.level() > 0) {
			return unitState.isActive;
		}
		return false;
	}

	public static void logVoid(int n) {
		if (Sentinel.level() <= 0) {
			// n reaches SpriteLoader.load unchanged; with a positive Sentinel level nothing is
			// loaded and the caller gets no sign of it.
			SpriteLoader.load(n);
		}
	}

	public static int getTickOrZero(GameScreen3 gameScreen3) {
		// guardLevel yields a fixed value, so this branch is taken either on every call or on
		// none; the tick is never read on some calls and skipped on others.
		if (guardLevel() <= 0) {
			return gameScreen3.tick;
		}
		return 0;
	}

	public static Sprite[] getSpriteArray() {
		// The returned array is the static GameScreen3.sprites object itself, not a copy, so
		// element writes through it are seen by every other reader of that field.
		if (main.Latch.level() > 0) {
			return GameScreen3.sprites;
		}
		return null;
	}

	public static String getLabelOrNull() {
		if (main.Relay.level() > 0) {
			// A null result can mean either a failed Relay check or that ConfigStrings.label
			// itself holds null, and callers cannot tell which.
			return ConfigStrings.label;
		}
		return null;
	}

	public static boolean isMovingFlag(Actor actor) {
		if (Marker.level() < 0) {
			// isMoving is called on each invocation rather than cached, so the answer follows the
			// actor's current state; Marker must be strictly negative for the call to happen.
			return actor.isMoving();
		}
		return false;
	}

	public static int getMenuIndex(MenuScreen menuScreen) {
		if (Sentinel.level() <= 0) {
			return menuScreen.menuIndex;
		}
		return 0;
	}

	public static short[] getShortTable(Actor actor) {
		if (Beacon.level() >= 0) {
			// actor.shortTable goes out by reference, so changing its elements changes the actor's
			// own table.
			return actor.shortTable;
		}
		return null;
	}

	public static void addToVector(Object o, Object o1) {
		// addElement appends o1 at the end, duplicates and null included; o must be a Vector at
		// runtime or the cast throws ClassCastException.
		if (Sentinel.level() < 0) {
			((Vector)o).addElement(o1);
		}
	}

	public static int getEntityCount(Entity entity) {
		if (main.Latch.level() > 0) {
			return entity.count;
		}
		return 0;
	}

	public static void flushLog() {
		if (Sentinel.level() <= 0) {
			// Actor.flush is a static call, so no actor instance is involved; with a positive
			// Sentinel level the flush is skipped silently.
			Actor.flush();
		}
	}

	public static void reloadConfig() {
		if (main.Gate.level() > 0) {
			// ConfigLoader.reload runs only for a strictly positive Gate level; at level 0 or
			// below it is not called at all.
			ConfigLoader.reload();
		}
	}

	public static int getPlayerId(Protocol protocol) {
		if (main.Relay.level() >= 0) {
			return protocol.playerId;
		}
		return 0;
	}

	public static ElementList getSpriteList(Actor actor) {
		if (Beacon.level() >= 0) {
			return actor.spriteList;
		}
		return null;
	}

	public static SettingsStore getSettingsStore() {
		if (Sentinel.level() < 0) {
			// Sentinel must be strictly negative here, while getSessionTag accepts 0 as well, so
			// at level 0 the store is withheld but the session tag is returned.
			return RecordStore2.store;
		}
		return null;
	}

	public static String getSessionTag() {
		if (Sentinel.level() <= 0) {
			return GameThread.sessionTag;
		}
		return null;
	}

	public static void printIoException(Object o) {
		// The cast to IOException happens only inside the guard; any other type of o throws
		// ClassCastException instead of printing a trace to standard error.
		if (main.Gate.level() >= 0) {
			((IOException)o).printStackTrace();
		}
	}

	public static boolean isChatVisible(MenuScreen menuScreen) {
		if (main.Latch.level() > 0) {
			return menuScreen.chatVisible;
		}
		return false;
	}

	public static SheetData getSpriteSheet() {
		if (main.Latch.level() >= 0) {
			return TripleEntry.sheetData;
		}
		return null;
	}

	public static int getOffsetValue(OffsetEntry offsetEntry) {
		if (guardLevel() < 0) {
			return offsetEntry.offset;
		}
		return 0;
	}

	public static int getWidthOf(GameScreen3 gameScreen3) {
		if (main.Relay.level() > 0) {
			return gameScreen3.width;
		}
		return 0;
	}

	public static Image[] getImages() {
		if (Marker.level() < 0) {
			return SpriteLoader.images;
		}
		return null;
	}

	public static void logTo(MenuScreen menuScreen, int n, Object o) {
		if (Marker.level() < 0) {
			// o is passed to setItem without a cast, unlike setText, which casts to String before
			// forwarding.
			menuScreen.setItem(n, o);
		}
	}

	public static byte getFlagByte() {
		if (main.Relay.level() > 0) {
			return GameScreen3.flagByte;
		}
		return 0;
	}

	public static int getLookupIndex() {
		if (main.Latch.level() >= 0) {
			return main.Screen.lookupIndex;
		}
		return 0;
	}

	/**
	 * The smaller of n and n2. With the guard passing, minOf(25, 10) yields 10 and minOf(7, 10)
	 * yields 7.
	 */
	public static int minOf(int n, int n2) {
		if (main.Relay.level() > 0) {
			return Math.min(n, n2);
		}
		// The fallback is 0, not either argument. With the guard failing, minOf(25, 10) yields 0,
		// and minOf(-5, 3) yields 0 rather than -5, so the result can be larger than both inputs.
		return 0;
	}

	public static int getHeightOf(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.height;
		}
		return 0;
	}

	public static long getElapsedLong() {
		// The long field is returned as is; the 0L fallback matches the long return type.
		if (guardLevel() < 0) {
			return GameHelper.elapsed;
		}
		return 0L;
	}

	public static int getCodeOf(Actor actor) {
		if (main.Latch.level() >= 0) {
			return actor.code;
		}
		return 0;
	}

	public static byte[] toByteArray2(Object o) {
		if (main.Gate.level() >= 0) {
			// toByteArray gives a newly allocated array holding the bytes written so far, so later
			// writes to the stream do not show up in it.
			return ((ByteArrayOutputStream)o).toByteArray();
		}
		return null;
	}

	public static Image getImageOrNull() {
		if (guardLevel() < 0) {
			return ImageDrawer.image;
		}
		return null;
	}

	public static void drawRect(int n, int n2, int n3, int n4) {
		// The four ints go to RectPainter.drawRect in the order they arrive.
		if (guardLevel() <= 0) {
			RectPainter.drawRect(n, n2, n3, n4);
		}
	}

	public static int getMapCount(MapData mapData) {
		if (main.Gate.level() >= 0) {
			return mapData.mapCount;
		}
		return 0;
	}

	public static int getMaxLevel() {
		if (Marker.level() <= 0) {
			return GameScreen3.maxLevel;
		}
		return 0;
	}

	public static int[] getIntTable() {
		if (main.Gate.level() >= 0) {
			return GameScreen3.intTable;
		}
		return null;
	}

	public static boolean isTileCheck(Actor actor) {
		if (main.Relay.level() >= 0) {
			// checkTile is invoked on each call; with a negative Relay level the actor is not
			// consulted and false comes back.
			return actor.checkTile();
		}
		return false;
	}

	public static Object removeFromTable(SettingsStore settingsStore, Object o) {
		if (guardLevel() <= 0) {
			// Whatever the store's remove returns is passed on, so null here can come from the
			// failing guard or from the store itself.
			return settingsStore.remove(o);
		}
		return null;
	}

	public static boolean isNewFlag(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.isNew;
		}
		return false;
	}

	public static int getHelperValue() {
		if (main.Relay.level() >= 0) {
			return GameHelper.value;
		}
		return 0;
	}

	public static int getAltCount() {
		if (main.Relay.level() > 0) {
			return TripleEntry.altCount;
		}
		return 0;
	}

	public static boolean hasTextFlag(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.hasText;
		}
		return false;
	}

	public static void setSessionAt(SpriteSheet spriteSheet, int n, byte b) {
		if (guardLevel() <= 0) {
			// Index n and byte b are forwarded to setAt unchanged; no range check happens here.
			spriteSheet.setAt(n, b);
		}
	}

	public static int getStateCode() {
		if (main.Gate.level() > 0) {
			return GameScreen.stateCode;
		}
		return 0;
	}

	public static void drawImageSafe(GraphicsContext graphicsContext) {
		if (Marker.level() < 0) {
			ImageDrawer.draw(graphicsContext);
		}
	}

	public static String[] getStringKeys() {
		if (Sentinel.level() <= 0) {
			return GameLoader.stringKeys;
		}
		return null;
	}

	public static void setOwnerValue(Actor actor, Character character) {
		if (main.Relay.level() > 0) {
			actor.setOwner(character);
		}
	}

	public static void writeTableEntry(BitmapFont bitmapFont, GraphicsContext graphicsContext, Object o, int n, int n2) {
		if (Beacon.level() > 0) {
			// o is cast to String. A null o passes the cast and reaches drawString as null, while
			// a non-String throws ClassCastException.
			bitmapFont.drawString(graphicsContext, (String)o, n, n2);
		}
	}

	public static int getCounterValue() {
		if (main.Latch.level() >= 0) {
			return GameScreen3.counter;
		}
		return 0;
	}

	public static Vector getVectorOrNull() {
		if (Sentinel.level() < 0) {
			// Returns the live Actor.actors Vector, not a copy; adding or removing through the
			// result changes that shared list.
			return Actor.actors;
		}
		return null;
	}

	public static ExitRef getExitRef() {
		if (Marker.level() <= 0) {
			return GameScreen3.exitRef;
		}
		return null;
	}

	public static int getMenuFlag(MenuState menuState) {
		if (guardLevel() < 0) {
			return menuState.flag;
		}
		return 0;
	}

	public static BitmapFont getDefaultFont() {
		// Beacon must be strictly positive for the default font, while getPlainFont accepts 0, so
		// at Beacon level 0 this returns null but getPlainFont returns its font.
		if (Beacon.level() > 0) {
			return BitmapFont.defaultFont;
		}
		return null;
	}

	public static byte getPackedByte(Actor actor) {
		if (Sentinel.level() < 0) {
			return actor.packed;
		}
		return 0;
	}

	public static Object firstElementOf(ElementList elementList) {
		if (guardLevel() <= 0) {
			// The list is cast to Vector. On an empty list firstElement throws
			// NoSuchElementException rather than returning null, so null here comes only from a
			// failed guard or a stored null.
			return ((Vector)elementList).firstElement();
		}
		return null;
	}

	public static void drawImageAt(ImageTile imageTile, GraphicsContext graphicsContext, int n, int n2, int n3, int n4) {
		if (main.Relay.level() >= 0) {
			imageTile.drawAt(graphicsContext, n, n2, n3, n4);
		}
	}

	public static int getAmount(Character character) {
		if (main.Relay.level() >= 0) {
			return character.amount;
		}
		return 0;
	}

	public static void setPageDelta(TripleEntry tripleEntry, ElementList elementList, int n, int n2) {
		if (Beacon.level() >= 0) {
			tripleEntry.setPage(elementList, n);
		}
	}

	public static Character getOwnerOf(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.owner;
		}
		return null;
	}

	public static int getNextIndex(Actor actor) {
		if (main.Gate.level() > 0) {
			return actor.nextIndex;
		}
		return 0;
	}

	public static void setLevelMode(int n) {
		if (Beacon.level() >= 0) {
			LevelMode.set(n);
		}
	}

	public static long getTimeLong(TimedEntry timedEntry) {
		if (main.Latch.level() > 0) {
			return timedEntry.time;
		}
		return 0L;
	}

	public static String getLongName() {
		if (main.Latch.level() > 0) {
			return ConfigStrings.longName;
		}
		return null;
	}

	public static boolean hasPrompt(Actor actor) {
		if (main.Latch.level() > 0) {
			return actor.prompt;
		}
		return false;
	}

	public static byte getPending() {
		if (main.Relay.level() >= 0) {
			// pendingByte is called on each use rather than read from a field, so every call
			// evaluates it anew.
			return GameScreen3.pendingByte();
		}
		return 0;
	}

	public static boolean isScreenOn() {
		if (Marker.level() < 0) {
			return main.Screen.screenOn;
		}
		return false;
	}

	public static int[] getOffsetsTable() {
		if (guardLevel() < 0) {
			// main.Screen.offsets goes out by reference, so writes through the result alter the
			// shared table.
			return main.Screen.offsets;
		}
		return null;
	}

	public static boolean isAudioOn() {
		if (main.Relay.level() > 0) {
			return FrameAnimation.enabled;
		}
		return false;
	}

	public static boolean isPendingFlag(GameScreen3 gameScreen3) {
		if (Sentinel.level() < 0) {
			return gameScreen3.pendingFlag;
		}
		return false;
	}

	public static int getPanelCount(MenuScreen menuScreen) {
		if (main.Latch.level() >= 0) {
			return menuScreen.panelCount;
		}
		return 0;
	}

	public static String getBackupName() {
		if (guardLevel() <= 0) {
			return ConfigStrings.backupName;
		}
		return null;
	}

	public static ElementList getPlayerList() {
		if (main.Relay.level() >= 0) {
			return TripleEntry.players;
		}
		return null;
	}

	// Always returns -23.
	public static int guardLevel() {
		// String.hashCode is defined by the language for a given literal, so the XOR gives the
		// same int on every call and every JVM. Every guard built on it therefore always takes the
		// same branch.
		return 0xffe554e9 ^ "\u06e0\u06e1\u06e1".hashCode();
	}

	public static int getProtocolState() {
		if (Sentinel.level() < 0) {
			return Protocol.state;
		}
		return 0;
	}

	public static void setToggle(boolean on) {
		if (Marker.level() < 0) {
			Toggle.set(on);
		}
	}

	public static int getTrackerCount(Tracker tracker) {
		if (main.Latch.level() > 0) {
			return tracker.count;
		}
		return 0;
	}

	public static BitmapFont getPlainFont() {
		if (Beacon.level() >= 0) {
			return BitmapFont.plainFont;
		}
		return null;
	}

	public static String getMenuTitle(Menu menu) {
		if (Sentinel.level() <= 0) {
			return menu.title;
		}
		return null;
	}

	public static String[][] getStringTable() {
		// The two-dimensional table goes out by reference: both the outer array and each row are
		// shared with ConfigStrings.
		if (Marker.level() < 0) {
			return ConfigStrings.table;
		}
		return null;
	}

	public static boolean isFeatureOn() {
		if (Marker.level() <= 0) {
			return Feature.enabled;
		}
		return false;
	}

	public static int getStep(Actor actor) {
		if (main.Gate.level() > 0) {
			return actor.step;
		}
		return 0;
	}

	public static String[] getLines(TextBlock textBlock) {
		if (main.Gate.level() >= 0) {
			return textBlock.lines;
		}
		return null;
	}

	public static int getShapeSize(ShapeData shapeData) {
		if (Sentinel.level() <= 0) {
			return shapeData.size;
		}
		return 0;
	}

	public static void drawScreen(GraphicsContext graphicsContext, int n) {
		if (main.Relay.level() > 0) {
			GameScreen3.draw(graphicsContext, n);
		}
	}

	public static boolean isDrawerReady() {
		if (main.Latch.level() >= 0) {
			return ImageDrawer.ready;
		}
		return false;
	}

	public static Target getExitTarget(ExitRef exitRef) {
		if (main.Latch.level() >= 0) {
			return exitRef.target;
		}
		return null;
	}

	public static int getFrameCount() {
		if (guardLevel() <= 0) {
			return GameScreen3.frameCount;
		}
		return 0;
	}

	public static void setText(TextSetter textSetter, int n, Object o) {
		if (main.Gate.level() >= 0) {
			// o is cast to String. null passes the cast and reaches setText as null, while a
			// non-String throws ClassCastException.
			textSetter.setText(n, (String)o);
		}
	}

	public static int getSlotKind(Slot slot) {
		if (Marker.level() <= 0) {
			return slot.kind;
		}
		return 0;
	}

	public static void drawFontText(BitmapFont bitmapFont, GraphicsContext graphicsContext, Object o, int n, int n2, int n3, BitmapFont other) {
		if (Beacon.level() > 0) {
			// o is cast to String and forwarded with the three ints in order and the second font
			// other as the last argument.
			bitmapFont.drawStringWith(graphicsContext, (String)o, n, n2, n3, other);
		}
	}

	public static void runUpdater() {
		if (main.Relay.level() >= 0) {
			Updater.run();
		}
	}

	public static short getUnitCode(UnitState unitState) {
		if (Beacon.level() > 0) {
			return unitState.code;
		}
		return 0;
	}

	public static boolean isCharacterReady(Character character) {
		if (Sentinel.level() <= 0) {
			return character.ready;
		}
		return false;
	}

	public static void finishSheet(SpriteSheet spriteSheet) {
		if (main.Gate.level() > 0) {
			// Finishing is gated by main.Gate > 0, while starting in startSheet is gated by Beacon
			// > 0, so one step can run while the other is skipped.
			spriteSheet.finish();
		}
	}

	public static void startSheet(SpriteSheet spriteSheet) {
		if (Beacon.level() > 0) {
			spriteSheet.start();
		}
	}

	public static void refreshCharacter(Character character) {
		if (guardLevel() <= 0) {
			character.refresh();
		}
	}

	public static void setSheetName(SpriteSheet spriteSheet, Object o) {
		if (guardLevel() < 0) {
			// The cast to String happens inside the guard; a null o passes through as null.
			spriteSheet.setName((String)o);
		}
	}

	public static boolean isScreenDone() {
		if (guardLevel() <= 0) {
			return GameScreen3.isDone();
		}
		return false;
	}

	public static int getBoundsWidth(Bounds bounds) {
		if (Marker.level() < 0) {
			return bounds.width;
		}
		return 0;
	}

	public static int getHolderIndex(IndexHolder indexHolder) {
		if (main.Latch.level() >= 0) {
			return indexHolder.index;
		}
		return 0;
	}

	public static String getConstantText() {
		if (main.Relay.level() >= 0) {
			return TextConstants.text;
		}
		return null;
	}

	public static void sendSheetPacket(SpriteSheet spriteSheet, byte b, byte b1, byte b2, short s) {
		if (main.Relay.level() > 0) {
			// The three bytes and the short reach send in the order received. Byte parameters hold
			// only -128..127, so a caller with a value such as 200 must cast it, which gives -56.
			spriteSheet.send(b, b1, b2, s);
		}
	}

	public static String getWelcome() {
		if (main.Relay.level() >= 0) {
			return ConfigStrings.welcome;
		}
		return null;
	}

	public static void resetOwner(Owner owner) {
		if (guardLevel() <= 0) {
			owner.reset();
		}
	}

	public static Actor[] getChildren(Actor actor) {
		if (main.Latch.level() >= 0) {
			// actor.children goes out by reference; replacing an element changes the actor's own
			// array.
			return actor.children;
		}
		return null;
	}

	public static int readInto(Object o, Object o1, int n, int n2) throws IOException {
		if (main.Gate.level() >= 0) {
			// read may fill fewer than n2 bytes starting at offset n and returns -1 at end of
			// stream, so callers must check the count; with n2 of 0 it returns 0 without reading.
			// A failed guard also yields 0, the same as a zero-length read.
			return ((DataInputStream)o).read((byte[])o1, n, n2);
		}
		return 0;
	}

	public static int getScrollOffset(MenuScreen menuScreen) {
		if (main.Gate.level() >= 0) {
			return menuScreen.scroll;
		}
		return 0;
	}

	public static int getFrameId(FrameInfo frameInfo) {
		if (Beacon.level() > 0) {
			return frameInfo.id;
		}
		return 0;
	}

	public static void printThrowable(Object o) {
		// Only a strictly positive Latch level prints the trace; o must be a Throwable or the cast
		// throws ClassCastException.
		if (main.Latch.level() > 0) {
			((Throwable)o).printStackTrace();
		}
	}

	public static int getCountersTotal(Counters counters) {
		if (main.Latch.level() > 0) {
			return counters.total;
		}
		return 0;
	}

	public static String getFooter() {
		if (main.Latch.level() > 0) {
			return ConfigStrings.footer;
		}
		return null;
	}

	public static int getTableSize(SettingsStore settingsStore) {
		if (main.Latch.level() > 0) {
			// The store is cast to Hashtable and its key count returned; an empty store gives 0,
			// the same as a failed guard.
			return ((Hashtable)settingsStore).size();
		}
		return 0;
	}

	public static int getActorState(Actor actor) {
		if (Marker.level() < 0) {
			return actor.state;
		}
		return 0;
	}

	public static void refreshScreen(main.Screen screen) {
		if (main.Gate.level() >= 0) {
			screen.refresh();
		}
	}

	public static byte getActorType(Actor actor) {
		if (main.Gate.level() >= 0) {
			return actor.type;
		}
		return 0;
	}

	public static int getBoundsHeight(Bounds bounds) {
		if (Beacon.level() >= 0) {
			return bounds.height;
		}
		return 0;
	}

	public static void removeAt(ElementList elementList, int n) {
		if (main.Gate.level() >= 0) {
			elementList.removeElementAt(n);
		}
	}

	public static BitmapFont getAccentFont() {
		if (main.Relay.level() >= 0) {
			return BitmapFont.accentFont;
		}
		return null;
	}

	public static int getTimerId() {
		if (guardLevel() <= 0) {
			return GameThread.timerId;
		}
		return 0;
	}

	public static MenuScreen getMainMenu() {
		if (main.Gate.level() > 0) {
			return main.Screen.mainMenu;
		}
		return null;
	}

	public static int getWaitCount(Actor actor) {
		if (main.Latch.level() > 0) {
			return actor.waitCount;
		}
		return 0;
	}

	public static void setSprite(Tracker tracker) {
		if (Beacon.level() >= 0) {
			tracker.update();
		}
	}

	public static String toStringSafe(Object o) {
		if (Beacon.level() >= 0) {
			// String.valueOf turns a null o into the text "null", so a null result here comes only
			// from a failed Beacon check.
			return String.valueOf(o);
		}
		return null;
	}

	public static String getCaption() {
		if (Marker.level() < 0) {
			return ConfigStrings.caption;
		}
		return null;
	}

	public static int getCountersCurrent(Counters counters) {
		if (Sentinel.level() <= 0) {
			return counters.current;
		}
		return 0;
	}

	public static void flushProtocol(Protocol protocol) {
		if (guardLevel() <= 0) {
			protocol.flush();
		}
	}

	public static int getFrameHold(FrameInfo frameInfo) {
		if (main.Relay.level() >= 0) {
			return frameInfo.hold;
		}
		return 0;
	}

	public static void resetActor(Actor actor) {
		if (Beacon.level() >= 0) {
			actor.reset();
		}
	}

	public static String getHeading() {
		if (Marker.level() < 0) {
			return ConfigStrings.heading;
		}
		return null;
	}

	public static boolean isPausedFlag() {
		if (Sentinel.level() <= 0) {
			return GameHelper.paused;
		}
		return false;
	}

	public static void dispatchSprite(SpriteSheet spriteSheet) {
		if (main.Gate.level() > 0) {
			spriteSheet.dispatch();
		}
	}

	public static byte[] getRecordBytes(ByteRecord byteRecord) {
		if (main.Relay.level() >= 0) {
			return byteRecord.bytes;
		}
		return null;
	}

	public static void setByteValue(byte b) {
		if (Marker.level() < 0) {
			ConfigStrings.select(b);
		}
	}

	public static Image getNormalImage() {
		if (guardLevel() <= 0) {
			return MenuScreen.normalImage;
		}
		return null;
	}

	public static ElementList getKeyList() {
		if (main.Relay.level() >= 0) {
			return KeyRegistry.keys;
		}
		return null;
	}

	public static Image getPanelImage() {
		if (main.Gate.level() > 0) {
			return main.Screen.panelImage;
		}
		return null;
	}

	public static ElementList getEntryList(MenuScreen menuScreen) {
		if (main.Gate.level() >= 0) {
			return menuScreen.entries;
		}
		return null;
	}

	public static int getMode(Character character) {
		if (main.Relay.level() > 0) {
			return character.mode;
		}
		return 0;
	}

	public static boolean isKeyHeld() {
		if (Sentinel.level() < 0) {
			// isKeyHeld is called, not read from a field, so each call asks GameHelper at that
			// moment.
			return GameHelper.isKeyHeld();
		}
		return false;
	}

	public static void resetSprite(SpriteSheet spriteSheet) {
		if (main.Gate.level() > 0) {
			spriteSheet.reset();
		}
	}

	public static boolean isFlagOn() {
		if (main.Relay.level() > 0) {
			return GameHelper.flagOn;
		}
		return false;
	}

	public static short getEntryShort(Item item) {
		if (guardLevel() < 0) {
			return item.value;
		}
		return 0;
	}

	public static int getSlotIndex(FrameInfo frameInfo) {
		if (guardLevel() <= 0) {
			return frameInfo.slot;
		}
		return 0;
	}

	public static String getSubtitle() {
		if (Beacon.level() > 0) {
			return ConfigStrings.subtitle;
		}
		return null;
	}

	public static String getHint() {
		if (Marker.level() <= 0) {
			return ConfigStrings.hint;
		}
		return null;
	}

	public static String getNotice() {
		if (main.Relay.level() > 0) {
			return ConfigStrings.notice;
		}
		return null;
	}

	public static int getVersionMinor(Version version) {
		if (Sentinel.level() < 0) {
			return version.minor;
		}
		return 0;
	}

	public static String getWarning() {
		if (Marker.level() <= 0) {
			return ConfigStrings.warning;
		}
		return null;
	}

	public static int getLevelHold(Character character) {
		if (Sentinel.level() <= 0) {
			return character.levelHold;
		}
		return 0;
	}

	public static int getEntryValue(OffsetEntry offsetEntry) {
		if (Sentinel.level() <= 0) {
			return offsetEntry.value;
		}
		return 0;
	}

	public static ElementList getWalkList() {
		if (Beacon.level() > 0) {
			return Character.walkList;
		}
		return null;
	}

	public static String getOwnerName(Owner owner) {
		if (main.Relay.level() > 0) {
			return owner.name;
		}
		return null;
	}

	public static boolean hasPrimaryFlag(Actor actor) {
		if (main.Gate.level() > 0) {
			return actor.primary;
		}
		return false;
	}

	public static int getTrackerLimit(Tracker tracker) {
		if (main.Latch.level() >= 0) {
			return tracker.limit;
		}
		return 0;
	}

	public static int getScreenIndex() {
		if (main.Latch.level() >= 0) {
			return GameScreen3.index;
		}
		return 0;
	}

	public static int getSlot(Character character) {
		if (guardLevel() <= 0) {
			return character.slot;
		}
		return 0;
	}

	public static short getCellValue(Cell cell) {
		if (main.Relay.level() > 0) {
			return cell.value;
		}
		return 0;
	}

	public static void updateRegistry(KeyRegistry keyRegistry) {
		if (Beacon.level() >= 0) {
			keyRegistry.update();
		}
	}

	public static void writeBytesTo(Object o, Object o2) throws IOException {
		// write sends the whole array, and an IOException from the stream propagates through the
		// throws clause. A failing guard writes nothing and gives no sign of it.
		if (guardLevel() < 0) {
			((OutputStream)o).write((byte[])o2);
		}
	}

	public static String getGreeting() {
		if (guardLevel() <= 0) {
			return ConfigStrings.greeting;
		}
		return null;
	}

	public static int getBitmapFormat(Bitmap bitmap) {
		if (main.Latch.level() >= 0) {
			return bitmap.format;
		}
		return 0;
	}

	public static ElementList getSharedList() {
		if (Sentinel.level() <= 0) {
			return ListUtil.shared;
		}
		return null;
	}

	public static boolean isEnabledEntry(Actor actor) {
		if (Beacon.level() > 0) {
			return actor.isEnabled();
		}
		return false;
	}

	public static int getAccessorValue(GameAccessors gameAccessors) {
		if (main.Gate.level() >= 0) {
			return gameAccessors.value;
		}
		return 0;
	}

	public static String getStatusText() {
		if (main.Gate.level() > 0) {
			return ConfigStrings.statusText;
		}
		return null;
	}

	public static int getFrame(Actor actor) {
		if (main.Gate.level() >= 0) {
			return actor.frame;
		}
		return 0;
	}

	public static int getNumber(Character character) {
		if (main.Latch.level() > 0) {
			return character.number;
		}
		return 0;
	}

	public static int getBitmapWidth(Bitmap bitmap) {
		if (main.Gate.level() >= 0) {
			return bitmap.width;
		}
		return 0;
	}

	public static boolean isLoopDone() {
		if (Marker.level() < 0) {
			return GameLoader.loopDone;
		}
		return false;
	}

	public static String getBanner() {
		if (main.Gate.level() > 0) {
			return ConfigStrings.banner;
		}
		return null;
	}

	public static int readUnsignedByteOrZero(Object o) {
		try {
			if (main.Latch.level() >= 0) {
				// readUnsignedByte widens one byte to 0..255, so a stream byte 0xFF comes back as
				// 255, not -1. At end of stream it throws EOFException rather than returning a
				// marker.
				return ((DataInputStream)o).readUnsignedByte();
			}
			return 0;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static String getTagline() {
		if (main.Latch.level() >= 0) {
			return ConfigStrings.tagline;
		}
		return null;
	}

	public static boolean isSwitchOn(Switchable switchable) {
		if (Marker.level() <= 0) {
			return switchable.on;
		}
		return false;
	}

	public static Image getTileImage(ImageTile imageTile) {
		if (Beacon.level() > 0) {
			return imageTile.image;
		}
		return null;
	}

	public static boolean isBlockedFlag(Actor actor) {
		if (main.Gate.level() >= 0) {
			return actor.blocked;
		}
		return false;
	}

	public static int getPrecision(Formatter formatter) {
		if (Marker.level() <= 0) {
			return formatter.precision;
		}
		return 0;
	}

	public static ElementList getPressedList() {
		if (guardLevel() <= 0) {
			return KeyRegistry.pressed;
		}
		return null;
	}

	public static int getMenuLimit(MenuScreen menuScreen) {
		if (main.Gate.level() > 0) {
			return menuScreen.limit;
		}
		return 0;
	}

	public static void drawWithFont(GraphicsContext graphicsContext, Object o, int n, int n2, int n3, int n4, BitmapFont bitmapFont) {
		// o is cast to String and passed with the four ints and the font, in order, to
		// TextPainter.draw.
		if (main.Gate.level() > 0) {
			TextPainter.draw(graphicsContext, (String)o, n, n2, n3, n4, bitmapFont);
		}
	}

	public static int getSequence(Protocol protocol) {
		if (main.Gate.level() > 0) {
			return protocol.sequence;
		}
		return 0;
	}

	public static int[] getSpawnList(MenuScreen menuScreen) {
		if (Sentinel.level() <= 0) {
			return menuScreen.spawns;
		}
		return null;
	}

	public static boolean isEdgeFlag(Actor actor) {
		if (guardLevel() < 0) {
			// The static Actor.isAtEdge is called with actor as its argument rather than an
			// instance method on it.
			return Actor.isAtEdge(actor);
		}
		return false;
	}

	public static boolean isDrawable(Drawable drawable) {
		if (main.Gate.level() > 0) {
			return drawable.canDraw();
		}
		return false;
	}

	public static void setSpriteCount(SpriteSheet spriteSheet, int n) {
		if (guardLevel() <= 0) {
			spriteSheet.setCount(n);
		}
	}

	public static long readLongOrZero(Object o) {
		try {
			if (main.Latch.level() >= 0) {
				// readLong consumes eight bytes and assembles them high byte first; fewer than
				// eight remaining raises EOFException, which the catch below passes on.
				return ((DataInputStream)o).readLong();
			}
			return 0L;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static String getMessageText() {
		if (main.Gate.level() >= 0) {
			return ConfigStrings.messageText;
		}
		return null;
	}

	public static boolean isCharacterDone(Character character) {
		if (main.Gate.level() >= 0) {
			return character.isDone();
		}
		return false;
	}

	public static int getBitmapHeight(Bitmap bitmap) {
		if (guardLevel() < 0) {
			return bitmap.height;
		}
		return 0;
	}

	public static long getTimestamp(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.timestamp;
		}
		return 0L;
	}

	public static void clearFlagsHelper() {
		if (Marker.level() <= 0) {
			FlagHelper.clear();
		}
	}

	public static int getDrawerIndex() {
		if (Sentinel.level() < 0) {
			return ImageDrawer.index;
		}
		return 0;
	}

	public static int getSlotCapacity(Slot slot) {
		if (Beacon.level() > 0) {
			return slot.capacity;
		}
		return 0;
	}

	public static String getSummary() {
		if (main.Gate.level() >= 0) {
			return ConfigStrings.summary;
		}
		return null;
	}

	public static int getDelay(Character character) {
		if (guardLevel() <= 0) {
			return character.delay;
		}
		return 0;
	}

	public static void drawRegionAt(int n, int n2, int n3, int n4, GraphicsContext graphicsContext) {
		if (main.Gate.level() >= 0) {
			RegionPainter.draw(n, n2, n3, n4, graphicsContext);
		}
	}

	public static void sendSprite(SpriteSheet spriteSheet, short s, byte b) {
		if (Sentinel.level() < 0) {
			spriteSheet.sendShort(s, b);
		}
	}

	public static String getDetail() {
		if (guardLevel() < 0) {
			return ConfigStrings.detail;
		}
		return null;
	}

	public static void sendPairAt(SpriteSheet spriteSheet, int n, int n2) {
		if (Beacon.level() > 0) {
			spriteSheet.sendPair(n, n2);
		}
	}

	public static ElementList getDrawQueue() {
		if (Beacon.level() > 0) {
			return ImageDrawer.queue;
		}
		return null;
	}

	public static void setRequestHeader(Object o, Object o2, Object o3) {
		// setRequestProperty replaces any earlier value for the same key and throws
		// IllegalStateException once the connection is open, so this must run before connecting.
		if (Marker.level() <= 0) {
			((HttpURLConnection)o).setRequestProperty((String)o2, (String)o3);
		}
	}

	public static boolean isWaitingFlag(Character character) {
		if (Marker.level() <= 0) {
			return character.waiting;
		}
		return false;
	}

	public static boolean isInside(int n, int n2, int n3, int n4) {
		if (Marker.level() <= 0) {
			// The four ints go in order to main.Screen.isInside. The false from a failing Marker
			// check reads the same as "not inside".
			return main.Screen.isInside(n, n2, n3, n4);
		}
		return false;
	}

	public static short[] getShortArr(ShortTable shortTable) {
		if (main.Latch.level() > 0) {
			return shortTable.values;
		}
		return null;
	}

	public static void updateCharacter(Character character) {
		if (main.Relay.level() > 0) {
			character.update();
		}
	}

	public static int getLinkTarget(Link link) {
		if (main.Relay.level() > 0) {
			return link.target;
		}
		return 0;
	}

	public static ElementList getOpenMenus() {
		if (Beacon.level() >= 0) {
			return MenuScreen.openMenus;
		}
		return null;
	}

	public static BitmapFont getAltFont() {
		if (Marker.level() < 0) {
			return BitmapFont.altFont;
		}
		return null;
	}

	public static int getSelection(MenuScreen menuScreen) {
		if (guardLevel() <= 0) {
			return menuScreen.selection;
		}
		return 0;
	}

	public static String getRemark() {
		if (main.Gate.level() > 0) {
			return ConfigStrings.remark;
		}
		return null;
	}

	public static void updateMenu(MenuScreen menuScreen) {
		if (main.Latch.level() > 0) {
			menuScreen.update();
		}
	}

	public static boolean isAuthFlag(StatusFlag statusFlag) {
		if (main.Relay.level() >= 0) {
			return statusFlag.raised;
		}
		return false;
	}

	public static void drawTileAt(Animation animation, GraphicsContext graphicsContext) {
		if (guardLevel() < 0) {
			animation.draw(graphicsContext);
		}
	}

	public static int[] getAdjacentList(GameScreen3 gameScreen3) {
		if (guardLevel() < 0) {
			return gameScreen3.adjacent;
		}
		return null;
	}

	public static void sendMetrics(MetricsSink metricsSink, Metrics metrics) {
		if (main.Gate.level() >= 0) {
			metricsSink.send(metrics);
		}
	}

	public static int getScreenOffset() {
		if (Marker.level() < 0) {
			return GameScreen3.offset;
		}
		return 0;
	}

	public static short getSampleValue(Sample sample) {
		if (Beacon.level() >= 0) {
			return sample.value;
		}
		return 0;
	}

	public static int getScreenMode() {
		if (guardLevel() <= 0) {
			return GameScreen3.mode;
		}
		return 0;
	}

	public static short getActorValue(Actor actor) {
		if (main.Gate.level() >= 0) {
			return actor.value;
		}
		return 0;
	}

	public static void resetThreadPair(Worker worker, int n) {
		if (Sentinel.level() < 0) {
			worker.reset(n);
		}
	}

	public static boolean isScreenLocked() {
		if (main.Relay.level() >= 0) {
			return GameScreen3.locked;
		}
		return false;
	}

	public static String longToString(long l) {
		// On a failing guard this returns null, not a digit string; concatenating that result into
		// text would produce "null".
		if (guardLevel() < 0) {
			return Formatter.format(l);
		}
		return null;
	}

	public static BitmapFont getExtraFont() {
		if (Beacon.level() > 0) {
			return BitmapFont.extraFont;
		}
		return null;
	}

	public static void resetMenuEntry(Menu menu) {
		if (main.Relay.level() > 0) {
			menu.reset();
		}
	}

	public static int getSpriteCount() {
		if (main.Latch.level() > 0) {
			return GameScreen3.spriteCount;
		}
		return 0;
	}

	public static void sendBuffer(SpriteSheet spriteSheet, byte b, int n) {
		if (main.Gate.level() > 0) {
			spriteSheet.sendBuffer(b, n);
		}
	}

	public static ElementList getItemList(MenuScreen menuScreen) {
		if (Sentinel.level() < 0) {
			return menuScreen.items;
		}
		return null;
	}

	public static byte getCharacterFlags(Character character) {
		if (Sentinel.level() <= 0) {
			return character.flags;
		}
		return 0;
	}

	public static boolean isAlertOn() {
		if (Beacon.level() > 0) {
			return main.Screen.alertOn;
		}
		return false;
	}

	public static int getBoxValue(ValueBox valueBox) {
		if (main.Gate.level() > 0) {
			return valueBox.value;
		}
		return 0;
	}

	public static int getSlotCount(Slot slot) {
		if (main.Gate.level() > 0) {
			return slot.count;
		}
		return 0;
	}

	public static void drawPage(Page page) {
		if (main.Relay.level() > 0) {
			page.draw();
		}
	}

	// Returns the owner's target, or null when the guard fails.
	public static Target getOwnerTarget(Owner owner) {
		if (Marker.level() <= 0) {
			return owner.target;
		}
		return null;
	}

	public static void clearAlertEntry(GraphicsContext graphicsContext) {
		if (guardLevel() <= 0) {
			AlertBox.render(graphicsContext);
		}
	}

	public static ElementList getRouteList() {
		if (Beacon.level() > 0) {
			return GameScreen3.route;
		}
		return null;
	}

	public static boolean isLocked(Counters counters) {
		if (Marker.level() <= 0) {
			return counters.locked;
		}
		return false;
	}

	public static int getEntryId(Entry entry) {
		if (main.Gate.level() >= 0) {
			return entry.id;
		}
		return 0;
	}

	public static String getLegend() {
		if (Sentinel.level() < 0) {
			return ConfigStrings.legend;
		}
		return null;
	}

	public static int getBitmapDepth(Bitmap bitmap) {
		if (Sentinel.level() < 0) {
			return bitmap.depth;
		}
		return 0;
	}

	public static int getWaypointIndex(Waypoint waypoint) {
		if (guardLevel() <= 0) {
			return waypoint.index;
		}
		return 0;
	}

	public static PageGrid getPageGrid() {
		if (main.Latch.level() >= 0) {
			return main.Screen.pageGrid;
		}
		return null;
	}

	public static boolean isScreenPaused() {
		if (main.Gate.level() >= 0) {
			return main.Screen.paused;
		}
		return false;
	}

	public static String getDrawerName() {
		if (Marker.level() < 0) {
			return ImageDrawer.name;
		}
		return null;
	}

	public static String getNote() {
		if (Beacon.level() >= 0) {
			return ConfigStrings.note;
		}
		return null;
	}

	public static boolean isDrawerBusy() {
		if (main.Gate.level() >= 0) {
			return ImageDrawer.isBusy();
		}
		return false;
	}

	public static short getActorExtra(Actor actor) {
		if (main.Relay.level() >= 0) {
			return actor.extra;
		}
		return 0;
	}

	public static String getTip() {
		if (main.Latch.level() >= 0) {
			return ConfigStrings.tip;
		}
		return null;
	}

	public static boolean isTripleOk(int n, int n2, int n3) {
		if (main.Gate.level() >= 0) {
			// n, n2 and n3 go in order to GameScreen3.check. A negative Gate level also yields
			// false, so a rejection and a skipped check look alike.
			return GameScreen3.check(n, n2, n3);
		}
		return false;
	}

	public static HudMenu getHudMenu() {
		if (Sentinel.level() < 0) {
			return main.Screen.hudMenu;
		}
		return null;
	}

	public static void runMenuAction(main.Painter painter, GraphicsContext graphicsContext) {
		if (Marker.level() < 0) {
			painter.paint(graphicsContext);
		}
	}

	public static Target getLinkedTarget(TargetLink targetLink) {
		if (main.Relay.level() > 0) {
			return targetLink.target;
		}
		return null;
	}

	public static int getThreadRate() {
		if (main.Gate.level() >= 0) {
			return GameThread.rate;
		}
		return 0;
	}

	public static void moveToWaypoint(Actor actor, Waypoint waypoint, int n) {
		if (Beacon.level() > 0) {
			actor.moveTo(waypoint, n);
		}
	}

	public static boolean isActorsFrozen() {
		if (main.Relay.level() > 0) {
			return Actor.frozen;
		}
		return false;
	}

	public static int getRankValue(Rank rank) {
		if (Sentinel.level() < 0) {
			return rank.value;
		}
		return 0;
	}

	public static GameThread getGameThread() {
		if (main.Latch.level() >= 0) {
			// GameThread.getInstance supplies the thread. A null here can come from the guard or
			// from getInstance itself.
			return GameThread.getInstance();
		}
		return null;
	}

	public static boolean isCursorVisible() {
		if (guardLevel() < 0) {
			return CursorRenderer.visible;
		}
		return false;
	}

	public static int applyGeoMath(int n) {
		if (Sentinel.level() < 0) {
			// The fallback is 0 whatever n is, so under a non-negative Sentinel level every input
			// maps to 0.
			return GeoMath.apply(n);
		}
		return 0;
	}

	public static boolean isMenuLocked(MenuScreen menuScreen) {
		if (main.Gate.level() >= 0) {
			return menuScreen.locked;
		}
		return false;
	}

	public static int getCharacterOffset(Character character) {
		if (main.Relay.level() >= 0) {
			return character.offset;
		}
		return 0;
	}

	public static boolean isFlagBoxSet(FlagBox flagBox) {
		if (main.Gate.level() > 0) {
			return flagBox.set;
		}
		return false;
	}

	public static void setMenuText(Menu menu, int n) {
		if (Marker.level() < 0) {
			menu.select(n);
		}
	}

	public static void setActorLink(Actor actor, Actor actor2) {
		if (guardLevel() < 0) {
			actor.link(actor2);
		}
	}

	public static void initTables() {
		if (main.Latch.level() >= 0) {
			GeoMath.init();
		}
	}

	public static void setPanelState(MenuScreen menuScreen) {
		if (Sentinel.level() <= 0) {
			menuScreen.open();
		}
	}

	public static long getStartTime() {
		if (Beacon.level() >= 0) {
			return GameHelper.startTime;
		}
		return 0L;
	}

	public static String getIntro() {
		if (Sentinel.level() <= 0) {
			return ConfigStrings.intro;
		}
		return null;
	}

	public static int getTileSize(ImageTile imageTile) {
		if (Beacon.level() > 0) {
			return imageTile.size;
		}
		return 0;
	}

	public static void resetHudMenu(HudMenu hudMenu) {
		if (Marker.level() < 0) {
			hudMenu.reset();
		}
	}

	public static int getGaugeLevel(Gauge gauge) {
		if (main.Gate.level() > 0) {
			return gauge.level;
		}
		return 0;
	}

	public static boolean isHelperActive() {
		if (main.Gate.level() > 0) {
			return GameHelper.active;
		}
		return false;
	}

	public static int getOwnerOffset(MenuScreen menuScreen) {
		if (guardLevel() <= 0) {
			return menuScreen.ownerOffset;
		}
		return 0;
	}

	public static boolean isUnitReady(UnitState unitState) {
		if (guardLevel() <= 0) {
			// isReady is called on the unit, whereas isReadyFlag reads the isActive field under a
			// Relay guard, so the two can answer differently for one unit.
			return unitState.isReady();
		}
		return false;
	}

	public static int getSheetCount(SheetData sheetData) {
		if (guardLevel() <= 0) {
			return sheetData.count;
		}
		return 0;
	}

	public static ImageTile[] getTiles() {
		if (main.Relay.level() > 0) {
			return SpriteLoader.tiles;
		}
		return null;
	}

	public static byte getScreenState() {
		if (main.Latch.level() > 0) {
			return GameScreen3.state;
		}
		return 0;
	}

	public static void setPathBytes(GameScreen3 gameScreen3, Object o) {
		if (Sentinel.level() < 0) {
			GameScreen3.loadPath((byte[])o);
		}
	}

	public static String getOutro() {
		if (main.Latch.level() > 0) {
			return ConfigStrings.outro;
		}
		return null;
	}

	public static void notifyOwner(Owner owner, int n, GameScreen3 gameScreen3, Object o) {
		if (main.Gate.level() > 0) {
			// gameScreen3 is cast to ScreenBase and o to String before announce runs; a null o
			// passes its cast as null.
			owner.announce(n, (ScreenBase)gameScreen3, (String)o);
		}
	}

	public static void resetPathTimer(Menu menu) {
		if (main.Relay.level() > 0) {
			menu.restart();
		}
	}

	public static int getKeyOffset(int n) {
		if (guardLevel() <= 0) {
			return ImageDrawer.offsetFor(n);
		}
		return 0;
	}

	public static int getCharacterRange(Character character) {
		if (main.Relay.level() >= 0) {
			return character.range;
		}
		return 0;
	}

	public static boolean isInputActive() {
		if (Marker.level() <= 0) {
			return InputState.active;
		}
		return false;
	}

	public static String getBlurb() {
		if (main.Latch.level() > 0) {
			return ConfigStrings.blurb;
		}
		return null;
	}

	public static int getPairFirst(Pair pair) {
		if (main.Gate.level() >= 0) {
			return pair.first;
		}
		return 0;
	}

	public static boolean isOptionSet() {
		if (Sentinel.level() < 0) {
			return Options.enabled;
		}
		return false;
	}

	public static void clearSprite(SpriteSheet spriteSheet) {
		if (guardLevel() <= 0) {
			spriteSheet.clear();
		}
	}

	public static boolean isOverlayVisible() {
		if (main.Relay.level() > 0) {
			return Overlay.visible;
		}
		return false;
	}

	public static int getMoveIndex(MenuScreen menuScreen) {
		if (guardLevel() <= 0) {
			return menuScreen.moveIndex;
		}
		return 0;
	}

	public static String getFarewell() {
		if (Marker.level() <= 0) {
			return ConfigStrings.farewell;
		}
		return null;
	}

	public static String getQuestion() {
		if (guardLevel() <= 0) {
			return ConfigStrings.question;
		}
		return null;
	}

	public static int getTableLength(ShortTable shortTable) {
		if (guardLevel() < 0) {
			return shortTable.length;
		}
		return 0;
	}

	public static boolean isActorVisible(Actor actor) {
		if (main.Gate.level() >= 0) {
			return actor.visible;
		}
		return false;
	}

	public static int getPairSecond(Pair pair) {
		if (Sentinel.level() <= 0) {
			// This half is read under Sentinel <= 0, while getPairFirst uses main.Gate >= 0, so
			// one half of a pair can come back as its field and the other as 0.
			return pair.second;
		}
		return 0;
	}

	public static int parseIntSafe(Object o) {
		if (Beacon.level() >= 0) {
			// Integer.parseInt accepts an optional leading sign and decimal digits only: "42"
			// gives 42 and "-7" gives -7, while "4.2", "" or a null string throw
			// NumberFormatException, which is not caught here.
			return Integer.parseInt((String)o);
		}
		return 0;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, so it never fails and the original
		// throwable leaves unchanged. Call sites infer T as RuntimeException, which is why they
		// need no throws clause. The declared return value is never produced; it only lets callers
		// write throw rethrow(t) so the compiler sees that path end.
		throw (T)thrown;
	}
}

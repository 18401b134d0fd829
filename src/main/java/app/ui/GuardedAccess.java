/*
 * Exposes static getters, setters and pass-through calls for screen, game-state, settings, string,
 * collection and cipher objects. Each one does its work only when a static guard value compares
 * with zero in one fixed direction. When the check fails, a getter returns its type's default
 * (null, 0, false, '\0', (byte) 0 or (short) 0) and a void method does nothing, so every caller
 * must tolerate those defaults. Guards come from several helper classes plus the local getHashKey.
 * Object-typed parameters are cast inside the taken branch, so a wrong argument type fails only
 * when the check passes. The class keeps no state of its own and reads or forwards to other
 * objects' fields and methods.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import jx.AlgorithmParameterSpec;
import jx.Cipher;
import jx.HashMap;
import jx.Iterator;
import jx.Key;
import jx.List;
import jx.Map;
import jx.Set;
import jx.Str;

import app.access.guard.GuardedAccess2;
import app.access.guard.AccessGuard;
import app.access.guard.MenuButton;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ItemList;
import app.accessors.ScreenUtil;
import app.auto.ActivityState;
import app.auto.AutoBattle;
import app.auto.AutoPlayer2;
import app.auto.AutoState;
import app.auto.CooldownTimer;
import app.auto.GatedCalls;
import app.auto.MapView;
import app.auto.PanelController;
import app.auto.Throttle;
import app.auto.TickCounter;
import app.auto.Toggle;
import app.guard.FieldGuard;
import app.settings.SettingsStore;
import app.guard2.RouteStep;
import app.guard2.GuardState;
import app.guard2.ItemMenu;
import app.proxy.QueryHelper;
import app.util.ActionSender;
import app.util.AsciiLetters;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.ui.ImageHelper;
import app.util.Node;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

/** Static accessors whose work is gated by constant guard checks. */
public class GuardedAccess {

    /**
     * Returns getSize() only when FieldGuard's key is strictly negative; a zero or positive key
     * gives 0, which a caller cannot tell apart from a real size of 0.
     */
    public static int getMapSize(MapView t) {
        return FieldGuard.getHashKey() < 0 ? ((MapView) t).getSize() : 0;
    }

    /**
     * The Object argument is cast to java.util.Calendar, so a non-Calendar throws
     * ClassCastException, but only when the guard passes; an out-of-range field number makes
     * Calendar.get throw as well.
     */
    public static int getCalendarField(Object calendar, int field) {
        return GuardState.hashKey() <= 0 ? ((Calendar) calendar).get(field) : 0;
    }

    /**
     * This guard accepts zero (>= 0), while getMapSize rejects it, so the two MapView readers can
     * disagree on which calls return real values.
     */
    public static int getMapLimit(MapView t) {
        return GuardedAccessors.getHashOffset() >= 0 ? ((MapView) t).limit : 0;
    }

    /**
     * Returns whatever the List's remove(int) gives back, or null on a failed guard, so a null
     * result does not prove the removed slot held null.
     */
    public static Object removeListItem(Object list, int index) {
        return Accessors.hashConst() < 0 ? ((List) list).remove(index) : null;
    }

    /**
     * A failed guard skips the status update silently; nothing is returned or thrown to report it.
     */
    public static void updateMainMenu(MainMenuScreen t) {
        if (GuardedAccessors.getHashOffset() >= 0) {
            ((MainMenuScreen) t).onUpdate();
        }
    }

    /**
     * Gated by the local getHashKey, so the same branch is taken on every call; when taken, an
     * index outside 0..length-1 throws StringIndexOutOfBoundsException (index 3 on "abc"),
     * otherwise '\0' comes back.
     */
    public static char charAtIndex(Object s, int index) {
        return getHashKey() <= 0 ? ((String) s).charAt(index) : '\0';
    }

    public static int getUnitHealth(Unit t) {
        return GuardedAccessors.getHashOffset() >= 0 ? ((Unit) t).health : 0;
    }

    /**
     * The text getters that follow read static fields of Strings and return null on a failed
     * guard, so code that draws or compares a label needs a null check.
     */
    public static String getBackText() {
        return CommandDispatcher.hashCheck() >= 0 ? Strings.backText : null;
    }

    public static String getOkText() {
        return FieldGuard.getHashKey() <= 0 ? Strings.okText : null;
    }

    public static String getYesText() {
        return GuardedAccess2.getHashKey() > 0 ? Strings.yesText : null;
    }

    public static String getNoText() {
        return Accessors.hashConst() < 0 ? Strings.noText : null;
    }

    /**
     * Font getters also fall back to null; GuardedAccess2 requires a strictly positive key here,
     * whereas most other guards want a non-positive one.
     */
    public static Font getTitleFont() {
        return GuardedAccess2.getHashKey() > 0 ? Font.titleFont : null;
    }

    public static int getLevelIndex() {
        return FieldAccessors.hashGuard() <= 0 ? Scene.levelIndex : 0;
    }

    /**
     * Returns the reference held in World.entities, so changes made through the result are seen by
     * every other reader of that field.
     */
    public static SyncVector getWorldEntities() {
        return GuardedAccess2.getHashKey() > 0 ? World.entities : null;
    }

    public static String getExitText() {
        return AccessGuard.hashKey() <= 0 ? Strings.exitText : null;
    }

    /**
     * Boolean getters fall back to false, which reads the same as "key not held", so a failed
     * guard looks like idle input rather than an error.
     */
    public static boolean isKeyHeld() {
        return FieldGuards.hashConstant() < 0 ? Controls.keyHeld : false;
    }

    public static Image getLogoImage() {
        return getHashKey() <= 0 ? Scene.logoImage : null;
    }

    public static String getMenuText() {
        return FieldGuards.hashConstant() < 0 ? Strings.menuText : null;
    }

    /**
     * Settings.refresh runs only when GuardedAccessors' offset is zero or more; a negative offset
     * leaves the settings unrefreshed without notice.
     */
    public static void refreshSettings() {
        if (GuardedAccessors.getHashOffset() >= 0) {
            Settings.refresh();
        }
    }

    public static Font getSmallFont() {
        return FieldAccessors.hashGuard() <= 0 ? Font.smallFont : null;
    }

    /**
     * Hands back the array stored in Flusher.buffer itself; writes into the result change the
     * shared buffer.
     */
    public static byte[] getFlusherBuffer() {
        return FieldGuards.hashConstant() < 0 ? Flusher.buffer : null;
    }

    public static Image getBulletImage() {
        return GatedCalls.hashKey() <= 0 ? Monster.bulletImage : null;
    }

    public static String getSaveText() {
        return QueryHelper.keyHash() < 0 ? Strings.saveText : null;
    }

    public static SyncVector getSettingsList() {
        return QueryHelper.keyHash() < 0 ? Settings.list : null;
    }

    public static ScrollPhysics getActivePanel() {
        return MenuStrings.seedHash() < 0 ? InfoPanel.activePanel : null;
    }

    public static String getLoadText() {
        return GuardState.hashKey() <= 0 ? Strings.loadText : null;
    }

    /**
     * MenuForm.getInstance() is called only on the taken branch, so no instance is requested when
     * getHashKey is positive.
     */
    public static MenuForm getMenuForm() {
        return getHashKey() <= 0 ? MenuForm.getInstance() : null;
    }

    public static String getLoadingText() {
        return GuardState.hashKey() <= 0 ? Strings.loadingText : null;
    }

    public static String getErrorText() {
        return AccessGuard.hashKey() < 0 ? Strings.errorText : null;
    }

    public static Image getLabelBackground() {
        return MenuStrings.seedHash() < 0 ? LabelPanel.backgroundImage : null;
    }

    public static Font getMediumFont() {
        return ScreenUtil.guardHash() >= 0 ? Font.mediumFont : null;
    }

    public static int getUnitMana(Unit t) {
        return Accessors.hashConst() <= 0 ? ((Unit) t).mana : 0;
    }

    /**
     * GuardedAccess2-style strict positivity is used here via CommandDispatcher.hashCheck() > 0; zero
     * counts as a failed check and yields false.
     */
    public static boolean isDebugMode(AutoBattle t) {
        return CommandDispatcher.hashCheck() > 0 ? ((AutoBattle) t).debugMode : false;
    }

    public static int[] getAnimFrames(Enemy2 t) {
        return CommandDispatcher.hashCheck() > 0 ? ((Enemy2) t).animFrames : null;
    }

    public static String getHelpText() {
        return MenuStrings.seedHash() < 0 ? Strings.helpText : null;
    }

    /**
     * Byte fallback is 0, so a failed guard cannot be told apart from a stored mode of 0.
     */
    public static byte getSettingsMode() {
        return GuardedAccess2.getHashKey() > 0 ? Settings.mode : 0;
    }

    public static int[] getThemeColors() {
        return ScreenUtil.guardHash() > 0 ? Theme.backColor : null;
    }

    public static AsciiLetters getAsciiLetters() {
        return GuardState.hashKey() <= 0 ? AsciiLetters.instance : null;
    }

    public static String getAboutText() {
        return FieldGuard.getHashKey() <= 0 ? Strings.aboutText : null;
    }

    public static int getPendingIndex() {
        return ScreenUtil.guardHash() > 0 ? ItemMenu.pendingIndex : 0;
    }

    public static Font getBoldFont() {
        return FieldGuards.hashConstant() <= 0 ? Font.boldFont : null;
    }

    public static String getCancelText() {
        return AccessGuard.hashKey() < 0 ? Strings.cancelText : null;
    }

    public static boolean isTouchMode() {
        return ScreenUtil.guardHash() > 0 ? Controls.touchMode : false;
    }

    public static SyncHashtable getItemCache() {
        return ScreenUtil.guardHash() > 0 ? ItemCache.cache : null;
    }

    public static Waypoint[] getWaypoints() {
        return ScreenUtil.guardHash() >= 0 ? Flusher.waypoints : null;
    }

    public static Layout getCurrentLayout() {
        return Accessors.hashConst() < 0 ? Layout.current : null;
    }

    public static byte[] getFlusherFlags() {
        return ScreenUtil.guardHash() >= 0 ? Flusher.flags : null;
    }

    /**
     * ImageHelper.update runs only on a strictly negative Accessors constant; zero skips it.
     */
    public static void updateGameFlow() {
        if (Accessors.hashConst() < 0) {
            ImageHelper.update();
        }
    }

    public static void saveSettings() {
        if (AccessGuard.hashKey() < 0) {
            Settings.save();
        }
    }

    /**
     * Uses getHashKey() < 0, while charAtIndex uses <= 0; if the key were exactly 0 those two
     * would take different branches.
     */
    public static GameMidlet getMidlet() {
        return getHashKey() < 0 ? GameMidlet.instance : null;
    }

    public static boolean isSessionDone() {
        return FieldAccessors.hashGuard() <= 0 ? SessionState.done : false;
    }

    public static String getContinueText() {
        return CommandDispatcher.hashCheck() > 0 ? Strings.continueText : null;
    }

    /**
     * Connection.getShared() is invoked only inside the taken branch, so a failed guard neither
     * creates nor touches the shared connection.
     */
    public static Connection2 getSharedConnection() {
        return getHashKey() < 0 ? Connection2.getShared() : null;
    }

    public static String getSettingsText() {
        return FieldAccessors.hashGuard() <= 0 ? Strings.settingsText : null;
    }

    /**
     * The session is fetched through AutoPlayer2.getInstance(); a failed guard returns null
     * without calling it.
     */
    public static AutoPlayer2 getAutoSession() {
        return FieldAccessors.hashGuard() <= 0 ? AutoPlayer2.getInstance() : null;
    }

    public static void refreshWaypoints() {
        if (GuardState.hashKey() <= 0) {
            Waypoint.refresh();
        }
    }

    public static boolean isSettingsLoaded() {
        return Accessors.hashConst() <= 0 ? Settings.loaded : false;
    }

    public static byte getLanguageId() {
        return MenuStrings.seedHash() <= 0 ? Strings.languageId : 0;
    }

    public static String getSoundOnText() {
        return FieldGuards.hashConstant() <= 0 ? Strings.soundOnText : null;
    }

    public static String getSoundOffText() {
        return getHashKey() <= 0 ? Strings.soundOffText : null;
    }

    public static Label[] getCatalogEntries() {
        return Accessors.hashConst() <= 0 ? Catalog.entries : null;
    }

    public static String getStartText() {
        return CommandDispatcher.hashCheck() >= 0 ? Strings.startText : null;
    }

    /**
     * Flusher.flushAll is a static call and needs no instance; it is skipped only when
     * GuardedAccess2's key is negative.
     */
    public static void flushAll() {
        if (GuardedAccess2.getHashKey() >= 0) {
            Flusher.flushAll();
        }
    }

    public static String getPauseText() {
        return FieldAccessors.hashGuard() < 0 ? Strings.pauseText : null;
    }

    public static boolean isSettingsReady() {
        return QueryHelper.keyHash() < 0 ? Settings.ready : false;
    }

    /**
     * Forwards to ActionSender.useFirstMatchingItem under the local key's strict negative check.
     */
    public static void useFirstMatchingItem() {
        if (getHashKey() < 0) {
            ActionSender.useFirstMatchingItem();
        }
    }

    /**
     * XORs a fixed int with the hashCode of a fixed three-character string; String.hashCode
     * depends only on the characters, so the result is identical on every call and run, and every
     * gate built on it always takes the same branch.
     */
    public static int getHashKey() {
        return 0xffe53dcf ^ "\u06e6\u06e6\u06e8".hashCode();
    }

    /**
     * Returns the Thread reference stored in the connection, not a new thread; null comes back
     * both on a failed guard and when the field is unset.
     */
    public static Thread getPollThread(Connection2 t) {
        return QueryHelper.keyHash() < 0 ? ((Connection2) t).pollThread : null;
    }

    /**
     * The score update is skipped when CommandDispatcher's check is negative; zero still lets it
     * run.
     */
    public static void updateUnitScore(Unit t) {
        if (CommandDispatcher.hashCheck() >= 0) {
            ((Unit) t).updateScore();
        }
    }

    public static boolean isConnecting(Connection2 t) {
        return GatedCalls.hashKey() < 0 ? ((Connection2) t).connecting : false;
    }

    /**
     * touchQueued is read from the passed Options; false on a failed guard matches "nothing
     * queued".
     */
    public static boolean isTouchQueued(Options t) {
        return AccessGuard.hashKey() <= 0 ? ((Options) t).touchQueued : false;
    }

    public static int maxOf(int a, int b) {
        return FieldAccessors.hashGuard() < 0 ? Math.max(a, b) : 0;
    }

    /**
     * The counter is reset only when the local key is zero or below; otherwise the count keeps
     * running.
     */
    public static void resetTickCounter(TickCounter t) {
        if (getHashKey() <= 0) {
            ((TickCounter) t).reset();
        }
    }

    /**
     * Returns whatever put returns, so a null result can come from the map or from a failed guard.
     */
    public static Object putMapEntry(Object map, Object key, Node value) {
        return QueryHelper.keyHash() < 0 ? ((HashMap) map).put(key, value) : null;
    }

    /**
     * Passes the five ints and the surface to SpriteFrame.drawFrame unchanged and in the same
     * order; their meaning is set by that method.
     */
    public static void drawFrame(SpriteFrame t, int a, int b, int c, int d, int e, GraphicsSurface surface) {
        if (Accessors.hashConst() <= 0) {
            ((SpriteFrame) t).drawFrame(a, b, c, d, e, (GraphicsSurface) surface);
        }
    }

    /**
     * The event id and payload reach onEvent untouched; with a positive FieldAccessors guard the
     * event is dropped.
     */
    public static void dispatchEvent(EventListener t, int eventId, Object payload) {
        if (FieldAccessors.hashGuard() <= 0) {
            ((EventListener) t).onEvent(eventId, payload);
        }
    }

    public static void setSlotState(Slot t, int a, int b, int c) {
        if (GuardedAccess2.getHashKey() >= 0) {
            ((Slot) t).setState(a, b, c);
        }
    }

    /**
     * text is cast to String[], so passing a single String throws ClassCastException when the
     * guard passes.
     */
    public static void setBubbleLines(Bubble t, Object text, int x, int y) {
        if (MenuStrings.seedHash() <= 0) {
            ((Bubble) t).setLines((String[]) text, x, y);
        }
    }

    public static void initCipher(Object cipher, int mode, Object key, Object params) {
        if (FieldAccessors.hashGuard() < 0) {
            ((Cipher) cipher).init(mode, (Key) key, (AlgorithmParameterSpec) params);
        }
    }

    public static boolean isActive(GraphicsSurface t, int a, int b, boolean c) {
        return CommandDispatcher.hashCheck() >= 0 ? ActivityState.isActive() : false;
    }

    public static boolean isSameWaypoint(Waypoint a, Waypoint b) {
        return getHashKey() <= 0 ? Waypoint.isSame((Waypoint) b) : false;
    }

    /**
     * Returns the LevelSet's sections array by reference; null means either a failed guard or an
     * unset field.
     */
    public static Section[] getSections(LevelSet t) {
        return GuardedAccess2.getHashKey() >= 0 ? ((LevelSet) t).sections : null;
    }

    public static SlotData[] getStoreRecords(PartSheet t) {
        return CommandDispatcher.hashCheck() > 0 ? ((PartSheet) t).recordStores : null;
    }

    /**
     * Draws every bubble through the static Bubble.drawAll onto the given surface.
     */
    public static void drawBubbles(GraphicsSurface t) {
        if (getHashKey() < 0) {
            Bubble.drawAll((GraphicsSurface) t);
        }
    }

    public static byte getActorVariant(Actor t) {
        return getHashKey() < 0 ? ((Actor) t).variant : 0;
    }

    /**
     * Sprite painting and special painting are separate passes under different guards, so either
     * can run while the other is skipped.
     */
    public static void paintSprites(GraphicsSurface t) {
        if (GuardState.hashKey() < 0) {
            SpriteGroup.paintSprites((GraphicsSurface) t);
        }
    }

    public static int getActorStartY(Actor t) {
        return QueryHelper.keyHash() < 0 ? ((Actor) t).startY : 0;
    }

    public static void applySettings(Settings t) {
        if (FieldGuard.getHashKey() <= 0) {
            ((Settings) t).apply();
        }
    }

    public static void paintSpecials(GraphicsSurface t) {
        if (FieldGuard.getHashKey() < 0) {
            SpriteGroup.paintSpecials((GraphicsSurface) t);
        }
    }

    public static int getOriginX(GraphicsSurface t) {
        return GatedCalls.hashKey() < 0 ? ((GraphicsSurface) t).getOriginX() : 0;
    }

    public static boolean isSettingsChanged(Settings t) {
        return getHashKey() <= 0 ? ((Settings) t).changed : false;
    }

    public static boolean isActorVisible(Actor t) {
        return QueryHelper.keyHash() < 0 ? ((Actor) t).visible : false;
    }

    /**
     * Reset needs CommandDispatcher's check to be strictly positive, the opposite sign from
     * applySettings' FieldGuard test.
     */
    public static void resetSettings(Settings t) {
        if (CommandDispatcher.hashCheck() > 0) {
            ((Settings) t).reset();
        }
    }

    /**
     * A false result means either the value was not removed or the guard failed.
     */
    public static boolean removeListEntry(Object list, Object value) {
        return FieldGuards.hashConstant() < 0 ? ((List) list).remove(value) : false;
    }

    public static int getGridRows(SlotGrid t) {
        return MenuStrings.seedHash() <= 0 ? ((SlotGrid) t).rows : 0;
    }

    /**
     * title is cast to String before MessageScreen.openWithTimeout; the new screen is returned, or null when
     * GuardedAccess2's key is not positive.
     */
    public static MessageScreen openMessage(Object title, int iconId, Enemy2 frame) {
        return GuardedAccess2.getHashKey() > 0 ? MessageScreen.openWithTimeout((String) title, iconId, (Enemy2) frame) : null;
    }

    public static String getLabelTitle(Label t) {
        return GatedCalls.hashKey() <= 0 ? ((Label) t).title : null;
    }

    public static void setSettingsPair(Settings t, int x, int y) {
        if (QueryHelper.keyHash() < 0) {
            ((Settings) t).setPair(x, y);
        }
    }

    public static void putBufferString(Buffer t, Object text, int color) {
        if (MenuStrings.seedHash() < 0) {
            ((Buffer) t).putString((String) text, color);
        }
    }

    /**
     * Delegates the lookup of saleId to Countdown.containsInList; a failed guard answers false,
     * the same as "not listed".
     */
    public static boolean countdownContains(int saleId) {
        return FieldAccessors.hashGuard() <= 0 ? Countdown.containsInList(saleId) : false;
    }

    public static boolean heroContains(int itemId) {
        return FieldGuard.getHashKey() < 0 ? Hero.containsId(itemId) : false;
    }

    public static int getAutoStateCounter(AutoState t) {
        return ScreenUtil.guardHash() > 0 ? ((AutoState) t).counter : 0;
    }

    public static void refreshItemList(ItemList t) {
        if (CommandDispatcher.hashCheck() >= 0) {
            ((ItemList) t).refresh();
        }
    }

    /**
     * String.trim drops leading and trailing characters at or below a space, so "  ok " becomes
     * "ok"; a null argument throws NullPointerException on the taken branch.
     */
    public static String trimText(Object text) {
        return FieldGuard.getHashKey() < 0 ? ((String) text).trim() : null;
    }

    /**
     * transformation is cast to String before Cipher.getInstance; a non-String throws
     * ClassCastException when the guard passes.
     */
    public static Cipher getCipher(Object transformation) {
        return Accessors.hashConst() <= 0 ? Cipher.getInstance((String) transformation) : null;
    }

    /**
     * Returns the List's own iterator, or null on a failed guard, so loops over the result need a
     * null check first.
     */
    public static Iterator getListIterator(Object list) {
        return AccessGuard.hashKey() <= 0 ? ((List) list).iterator() : null;
    }

    public static Set getMapEntries(Object map) {
        return MenuStrings.seedHash() < 0 ? ((Map) map).entrySet() : null;
    }

    /**
     * When the guard fails the stream is left open; when it passes, close may throw IOException,
     * which this method declares.
     */
    public static void closeStream(Object t) throws IOException {
        if (CommandDispatcher.hashCheck() >= 0) {
            ((DataInputStream) t).close();
        }
    }

    /**
     * Delegates to Str.isEmpty; false on a failed guard means an empty string can be reported as
     * non-empty.
     */
    public static boolean isEmptyText(Object text) {
        return getHashKey() < 0 ? Str.isEmpty((String) text) : false;
    }

    /**
     * String.toUpperCase uses the default locale, turning "ok" into "OK"; a null argument throws
     * NullPointerException.
     */
    public static String toUpperText(Object text) {
        return MenuStrings.seedHash() <= 0 ? ((String) text).toUpperCase() : null;
    }

    /**
     * The LabelPanel lifecycle calls (init, layout, refresh, update, close) each sit under a
     * different guard, so any one can be skipped independently; no order among them is enforced
     * here.
     */
    public static void initLabelPanel(LabelPanel t) {
        if (GuardedAccess2.getHashKey() >= 0) {
            ((LabelPanel) t).init();
        }
    }

    public static String[][][] getLabels(LabelPanel t) {
        return FieldAccessors.hashGuard() <= 0 ? ((LabelPanel) t).labels : null;
    }

    public static void layoutLabelPanel(LabelPanel t) {
        if (FieldAccessors.hashGuard() <= 0) {
            ((LabelPanel) t).layout();
        }
    }

    public static void refreshLabelPanel(LabelPanel t) {
        if (ScreenUtil.guardHash() >= 0) {
            ((LabelPanel) t).refresh();
        }
    }

    public static SyncVector getLabelList(LabelPanel t) {
        return GuardState.hashKey() < 0 ? ((LabelPanel) t).labelList : null;
    }

    public static int getLabelCount(LabelPanel t) {
        return CommandDispatcher.hashCheck() > 0 ? ((LabelPanel) t).labelCount : 0;
    }

    public static void updateLabelPanel(LabelPanel t) {
        if (GatedCalls.hashKey() <= 0) {
            ((LabelPanel) t).update();
        }
    }

    public static void closeLabelPanel(LabelPanel t) {
        if (GuardedAccessors.getHashOffset() > 0) {
            ((LabelPanel) t).close();
        }
    }

    /**
     * indices is cast to int[] before ItemMenu.buildItemList; other array types throw
     * ClassCastException.
     */
    public static void buildItemList(Object indices) {
        if (GuardedAccessors.getHashOffset() >= 0) {
            ItemMenu.buildItemList((int[]) indices);
        }
    }

    /**
     * entry is cast to Map.Entry; the value returned is the entry's own, or null on a failed
     * guard.
     */
    public static Object getEntryValue(Object entry) {
        return GuardState.hashKey() < 0 ? ((Map.Entry) entry).getValue() : null;
    }

    public static List getItems(ItemList t) {
        return AccessGuard.hashKey() < 0 ? ((ItemList) t).items() : null;
    }

    /**
     * The colour is applied only when GuardedAccess2's key is strictly positive; otherwise the surface
     * keeps its previous colour.
     */
    public static void setSurfaceColor(GraphicsSurface t, int color) {
        if (GuardedAccess2.getHashKey() > 0) {
            ((GraphicsSurface) t).setColor(color);
        }
    }

    public static int getCooldownIndex(CooldownTimer t) {
        return GatedCalls.hashKey() < 0 ? ((CooldownTimer) t).index : 0;
    }

    /**
     * gCost and fCost are read under different guards, so one may come back as 0 while the other
     * is real.
     */
    public static int getNodeGCost(Node t) {
        return Accessors.hashConst() <= 0 ? ((Node) t).gCost : 0;
    }

    /**
     * String.valueOf(char) builds a one-character string, so 'a' becomes "a".
     */
    public static String charToText(char c) {
        return GuardState.hashKey() < 0 ? String.valueOf(c) : null;
    }

    /**
     * The Waypoint readers that follow fall back to 0 for numbers and null for arrays and lists.
     */
    public static Actor[] getWaypointActors(Waypoint t) {
        return FieldGuards.hashConstant() < 0 ? ((Waypoint) t).actors : null;
    }

    public static int getStepCount(Waypoint t) {
        return ScreenUtil.guardHash() > 0 ? ((Waypoint) t).stepCount : 0;
    }

    public static int getTimeLeft(Waypoint t) {
        return MenuStrings.seedHash() < 0 ? ((Waypoint) t).timeLeft : 0;
    }

    public static LevelSet getLevelSet(Waypoint t) {
        return FieldAccessors.hashGuard() < 0 ? ((Waypoint) t).levelSet : null;
    }

    public static int getWaypointSpeed(Waypoint t) {
        return AccessGuard.hashKey() <= 0 ? ((Waypoint) t).speed : 0;
    }

    public static int getWaypointScore(Waypoint t) {
        return FieldGuard.getHashKey() < 0 ? ((Waypoint) t).score : 0;
    }

    public static int getWaypointHeight(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).height : 0;
    }

    public static int getWaypointFrame(Waypoint t) {
        return Accessors.hashConst() < 0 ? ((Waypoint) t).frame : 0;
    }

    /**
     * The short fallback is cast explicitly because the conditional's other branch is a short
     * field.
     */
    public static short getWaypointType(Waypoint t) {
        return FieldGuard.getHashKey() <= 0 ? ((Waypoint) t).type : (short) 0;
    }

    public static SyncVector getWaypointTargets(Waypoint t) {
        return AccessGuard.hashKey() <= 0 ? ((Waypoint) t).targets : null;
    }

    /**
     * Unlike the other Waypoint readers this calls getLinks() instead of reading a field, so any
     * work done there happens only on the taken branch.
     */
    public static Link[] getWaypointLinks(Waypoint t) {
        return FieldAccessors.hashGuard() <= 0 ? ((Waypoint) t).getLinks() : null;
    }

    public static String getWaypointName(Waypoint t) {
        return CommandDispatcher.hashCheck() > 0 ? ((Waypoint) t).name : null;
    }

    public static Marker[] getWaypointMarkers(Waypoint t) {
        return QueryHelper.keyHash() < 0 ? ((Waypoint) t).markers : null;
    }

    public static int getWaypointOrder(Waypoint t) {
        return QueryHelper.keyHash() <= 0 ? ((Waypoint) t).order : 0;
    }

    public static int getNodeY(Node t) {
        return GuardState.hashKey() <= 0 ? ((Node) t).y : 0;
    }

    public static int getSlotCount(Slot t) {
        return MenuStrings.seedHash() <= 0 ? ((Slot) t).count : 0;
    }

    public static Actor getZoneOwner(Zone t) {
        return Accessors.hashConst() <= 0 ? ((Zone) t).owner : null;
    }

    /**
     * Returns the element at index from the SyncVector, or null on a failed guard; a null result
     * does not show whether the index was valid.
     */
    public static Object getListItem(SyncVector list, int index) {
        return FieldAccessors.hashGuard() < 0 ? ((SyncVector) list).get(index) : null;
    }

    public static boolean getStoredBoolean(Object key, boolean defaultValue) {
        return FieldAccessors.hashGuard() <= 0 ? SettingsStore.getBoolean((String) key, defaultValue) : false;
    }

    public static int getButtonImageIndex(MenuButton t) {
        return AccessGuard.hashKey() <= 0 ? ((MenuButton) t).imageIndex : 0;
    }

    public static int getNodeFCost(Node t) {
        return AccessGuard.hashKey() <= 0 ? ((Node) t).fCost : 0;
    }

    /**
     * The long fallback 0L cannot be told apart from a stored stamp of zero.
     */
    public static long getRecordStamp(SaveRecord t) {
        return FieldGuards.hashConstant() < 0 ? ((SaveRecord) t).stamp : 0L;
    }

    public static Bubble getTooltipBubble(Tooltip t) {
        return AccessGuard.hashKey() <= 0 ? ((Tooltip) t).bubble : null;
    }

    public static void resetDialogTimer(TextDialog t) {
        if (QueryHelper.keyHash() <= 0) {
            ((TextDialog) t).resetTimer();
        }
    }

    /**
     * Reads limit under the local key, so the branch taken never varies between calls.
     */
    public static int getRequestLimit(Request t) {
        return getHashKey() <= 0 ? ((Request) t).limit : 0;
    }

    /**
     * Arguments pass through to Str.replace after text is cast to String; the result is null when
     * GuardedAccess2's key is not positive.
     */
    public static String replaceText(Object text, Object oldValue, Object newValue) {
        return GuardedAccess2.getHashKey() > 0 ? Str.replace((String) text, (Object) oldValue, (Object) newValue) : null;
    }

    public static short[] getSpriteIndices(SpriteSet t) {
        return AccessGuard.hashKey() <= 0 ? ((SpriteSet) t).indices : null;
    }

    public static byte getSpriteLayer(SpriteObject t) {
        return CommandDispatcher.hashCheck() >= 0 ? ((SpriteObject) t).layer : 0;
    }

    public static Waypoint getSpriteTarget(SpriteState t) {
        return FieldGuard.getHashKey() <= 0 ? ((SpriteState) t).target : null;
    }

    public static String getRequestMessage(Request t) {
        return GuardState.hashKey() <= 0 ? ((Request) t).key : null;
    }

    public static short getCellTileId(Cell t) {
        return FieldGuard.getHashKey() < 0 ? (short) ((Cell) t).index : (short) 0;
    }

    /**
     * Flusher.write is skipped when ScreenUtil's guard is negative, leaving any pending data
     * unwritten.
     */
    public static void writeFlusher(Flusher t) {
        if (ScreenUtil.guardHash() >= 0) {
            ((Flusher) t).write();
        }
    }

    public static int getSpriteHealth(SpriteState t) {
        return GuardedAccess2.getHashKey() > 0 ? ((SpriteState) t).health : 0;
    }

    public static short getCountdownKind(Countdown t) {
        return QueryHelper.keyHash() <= 0 ? ((Countdown) t).kind : (short) 0;
    }

    public static int[] getSlotWidths() {
        return MenuStrings.seedHash() <= 0 ? SlotTables.slotWidth : null;
    }

    /**
     * tickCount is a short, so the fallback is cast to short to match the conditional's type.
     */
    public static short getSplashTicks(SplashScreen t) {
        return GuardState.hashKey() < 0 ? ((SplashScreen) t).tickCount : (short) 0;
    }

    public static int getStackLimit(ItemData t) {
        return GuardState.hashKey() <= 0 ? ((ItemData) t).stackLimit : 0;
    }

    public static boolean isMenuPageOpen(MenuScreen2 t) {
        return Accessors.hashConst() <= 0 ? ((MenuScreen2) t).open : false;
    }

    /**
     * Byte fallback (byte) 0 reads the same as an offset of zero.
     */
    public static byte getInfoBoxOffsetY(InfoBox t) {
        return getHashKey() <= 0 ? ((InfoBox) t).offsetY : (byte) 0;
    }

    public static int getBubblePosX(Bubble t) {
        return QueryHelper.keyHash() < 0 ? ((Bubble) t).posX : 0;
    }

    public static String getMenuPageCaption(MenuScreen2 t) {
        return CommandDispatcher.hashCheck() > 0 ? ((MenuScreen2) t).caption : null;
    }

    public static int getBubbleWidth(Bubble t) {
        return QueryHelper.keyHash() <= 0 ? ((Bubble) t).boxWidth : 0;
    }

    /**
     * Returns the view's timestamp as a long, or 0L on a failed guard.
     */
    public static long getViewTimestamp(GameView t) {
        return FieldGuards.hashConstant() < 0 ? ((GameView) t).timestamp : 0L;
    }

    public static String getInfoBoxBody(InfoBox t) {
        return FieldGuard.getHashKey() <= 0 ? ((InfoBox) t).body : null;
    }

    public static int getViewCursor(GameView t) {
        return getHashKey() < 0 ? ((GameView) t).cursor : 0;
    }

    public static void layoutMenuItem(MenuItem t) {
        if (FieldAccessors.hashGuard() <= 0) {
            ((MenuItem) t).layout();
        }
    }

    /**
     * The flag is passed unchanged to ImageHelper.leaveGame when GuardedAccessors' offset is zero or
     * more.
     */
    public static void leaveGame(boolean value) {
        if (GuardedAccessors.getHashOffset() >= 0) {
            ImageHelper.leaveGame(value);
        }
    }

    /**
     * resetState runs only on a strictly positive CommandDispatcher check.
     */
    public static void resetThrottle(Throttle t) {
        if (CommandDispatcher.hashCheck() > 0) {
            ((Throttle) t).resetState();
        }
    }

    /**
     * The Buffer operations that follow (cursor, flush, mode) each use a different guard, so one
     * can take effect while another is skipped.
     */
    public static void setBufferCursor(Buffer t, int x) {
        if (getHashKey() <= 0) {
            ((Buffer) t).setCursor(x);
        }
    }

    public static int getMarkerIndex(Marker t) {
        return GuardedAccess2.getHashKey() > 0 ? ((Marker) t).code : 0;
    }

    public static void flushBuffer(Buffer t) {
        if (AccessGuard.hashKey() < 0) {
            ((Buffer) t).flushBuffer();
        }
    }

    public static void setBufferMode(Buffer t, int mode) {
        if (CommandDispatcher.hashCheck() > 0) {
            ((Buffer) t).setMode(mode);
        }
    }

    /**
     * The slot is read from the RouteStep; 0 on a failed guard is indistinguishable from slot 0.
     */
    public static int getPlayerSlot(RouteStep t) {
        return MenuStrings.seedHash() < 0 ? ((RouteStep) t).slot : 0;
    }

    public static int getEntryPadding(MenuItem2 t) {
        return CommandDispatcher.hashCheck() >= 0 ? ((MenuItem2) t).padding : 0;
    }

    public static String getEntryLabel(MenuItem2 t) {
        return FieldGuards.hashConstant() < 0 ? ((MenuItem2) t).label : null;
    }

    /**
     * A failed guard reports the toggle as disabled.
     */
    public static boolean isToggleEnabled(Toggle t) {
        return FieldGuards.hashConstant() <= 0 ? ((Toggle) t).enabled : false;
    }

    public static boolean isEntryEnabled(MenuItem2 t) {
        return GuardedAccessors.getHashOffset() >= 0 ? ((MenuItem2) t).enabled : false;
    }

    /**
     * Returns the controller's Form reference, or null on a failed guard.
     */
    public static Form getControllerForm(PanelController t) {
        return GuardState.hashKey() <= 0 ? ((PanelController) t).form : null;
    }

    /**
     * A failed guard reports the panel as not shown.
     */
    public static boolean isPanelShown(ScrollPhysics t) {
        return MenuStrings.seedHash() <= 0 ? ((ScrollPhysics) t).shown : false;
    }

    /** Names under which other callers reach the members above. */
    public static int checkKey() { return getHashKey(); }
    public static int gameGate() { return getHashKey(); }
    public static int getHashValue() { return getHashKey(); }
    public static int guard() { return getHashKey(); }
    public static int guardCheck() { return getHashKey(); }
    public static int mode() { return getHashKey(); }
    public static AsciiLetters asciiLetters() { return getAsciiLetters(); }
    public static char charAt(String s, int index) { return charAtIndex(s, index); }
    public static boolean isBlank(String text) { return isEmptyText(text); }
    public static boolean connectingOf(Connection2 t) { return isConnecting(t); }
    public static Thread pollThreadOf(Connection2 t) { return getPollThread(t); }
    public static Connection2 getConnection() { return getSharedConnection(); }
    public static int getBoxWidth(Bubble t) { return getBubbleWidth(t); }
    public static int getPosX(Bubble t) { return getBubblePosX(t); }
    public static int xOf(Bubble t) { return getBubblePosX(t); }
    public static int getCount(Slot t) { return getSlotCount(t); }
    public static SlotData[] getFrameData(PartSheet t) { return getStoreRecords(t); }
    public static int getImageIndex(MenuButton t) { return getButtonImageIndex(t); }
    public static short[] getIndices(SpriteSet t) { return getSpriteIndices(t); }
    public static String getKey(Request t) { return getRequestMessage(t); }
    public static String getText(Request t) { return getRequestMessage(t); }
    public static int getLimit(Request t) { return getRequestLimit(t); }
    public static int getType(Request t) { return getRequestLimit(t); }
    public static short getTickCount(SplashScreen t) { return getSplashTicks(t); }
    public static void layout(MenuItem t) { layoutMenuItem(t); }
    public static void setColor(GraphicsSurface t, int color) { setSurfaceColor(t, color); }
    public static SyncHashtable items() { return getItemCache(); }

    public static Connection2 getMainConnection() {
        return getHashKey() < 0 ? Connection2.getDefault() : null;
    }

    public static Bubble getLabel(app.ui.MenuButton t) {
        return getHashKey() <= 0 ? ((app.ui.MenuButton) t).label : null;
    }

    public static int getTranslateY(GraphicsSurface t) {
        return getHashKey() <= 0 ? ((GraphicsSurface) t).getOriginY() : 0;
    }

    public static boolean isDragging(ScrollPhysics t) {
        return getHashKey() <= 0 ? ((ScrollPhysics) t).dragging : false;
    }

    public static int getPadding(MenuItem2 t) {
        return getHashKey() <= 0 ? ((MenuItem2) t).padding : 0;
    }

    public static boolean isEnabled(MenuItem2 t) {
        return getHashKey() <= 0 ? ((MenuItem2) t).enabled : false;
    }

    public static Frame2[] frames(Level t) {
        return getHashKey() <= 0 ? ((Level) t).frames : null;
    }

    public static boolean isPointerDown() {
        return getHashKey() <= 0 ? Controls.pointerDown : false;
    }

    public static boolean isPointerPressed() {
        return getHashKey() <= 0 ? Controls.pointerPressed : false;
    }

    public static boolean isPressed() { return isPointerPressed(); }
    public static boolean isOption() { return isPointerPressed(); }

    public static Menu getScreen() {
        return getHashKey() <= 0 ? Controls.screen : null;
    }

    /** Makes the given screen the one the canvas updates and paints. */
    public static void showScreen(Menu screen) {
        if (getHashKey() <= 0) {
            Controls.screen = screen;
        }
    }

    public static void setBusy(boolean value) {
        if (getHashKey() <= 0) {
            Flusher.busy = value;
        }
    }

    /** The main view: the canvas. */
    public static Controls getMainView() {
        return getHashKey() < 0 ? Controls.instance : null;
    }
    public static Controls getCanvas() { return getMainView(); }
    /** The characters the picker (PlayScreen) offers. */
    public static ItemRecord[] getRecords() { return getHashKey() < 0 ? PlayScreen.cards : null; }
    public static String nameOf(ItemRecord record) { return getHashKey() < 0 ? record.name : null; }
    public static int getPlatformId() { return getHashKey() < 0 ? app.access.guard.GuardedAccess2.deviceType : 0; }
    public static void updateBackdrop(Bubble backdrop) { if (getHashKey() < 0) Bubble.update(backdrop); }

    public static Frame2[] getFrames(Level t) { return frames(t); }
    public static long getTimestamp(GameView t) { return getViewTimestamp(t); }
    public static void showText(Bubble t, String[] lines, int x, int y) { setBubbleLines(t, lines, x, y); }

    public static int getMaxCount(GameView t) {
        return getHashKey() <= 0 ? ((GameView) t).maxCount : 0;
    }

    /** The font that outlines text drawn over the map. */
    public static Font getTextColor() {
        return getHashKey() <= 0 ? Font.dark : null;
    }

    public static int stringLength(String text) {
        return getHashKey() <= 0 ? text.length() : 0;
    }

    public static String getDescription(Item t) {
        return getHashKey() <= 0 ? ((Item) t).description : null;
    }

    /** The world's item table, keyed by item code. */
    public static SyncHashtable getItemTable() {
        return getHashKey() <= 0 ? ItemRegistry.cache : null;
    }

    public static short getItemCode(Item t) {
        return getHashKey() <= 0 ? ((Item) t).itemCode : (short) 0;
    }

    public static int guardValue() { return getHashKey(); }
    public static boolean isSessionClosed() { return isSessionDone(); }
    public static Connection2 getGameHandle() { return getSharedConnection(); }
    public static Font getShadowFont() { return getTextColor(); }
    public static void show(Menu screen) { showScreen(screen); }
    public static void setState(Menu screen) { showScreen(screen); }

    /** The screen states: the current one, the main menu, home (the one shown before), locked (connecting). */
    public static Menu getCurrentState() { return getScreen(); }

    public static Menu getMainState() {
        return getHashKey() <= 0 ? Controls.menuButton : null;
    }

    public static Menu getHomeState() {
        return getHashKey() <= 0 ? Controls.lastScreen : null;
    }

    public static Menu getLockedState() {
        return getHashKey() <= 0 ? Controls.flusher : null;
    }

    public static int hashKey() { return getHashKey(); }
    public static String getFooterLabel() { return getBackText(); }
    public static String[] getLabelLines(MenuItem2 t) {
        return getHashKey() <= 0 ? ((MenuItem2) t).lines : null;
    }

    /** The soft-key bar: one line of the normal font with two units above and below. */
    public static int getBarHeight() {
        return getHashKey() <= 0 ? Font.normal.getHeight() + 4 : 0;
    }

    /** The font list rows are measured and wrapped with. */
    public static Font getSlotCode() {
        return getHashKey() <= 0 ? Font.normal : null;
    }

    public static Font getHighlightFont() {
        return getHashKey() <= 0 ? Font.selected : null;
    }

    public static Font getMarkedFont() {
        return getHashKey() <= 0 ? Font.bold : null;
    }

    public static Font getDefaultFont() {
        return getHashKey() <= 0 ? Font.normal : null;
    }

    public static Font getFont() { return getDefaultFont(); }

    /** Whether the last pointer position lies inside the rectangle. */
    public static boolean isInRange(int x, int y, int width, int height) {
        return getHashKey() <= 0 && Controls.pointerX >= x && Controls.pointerX < x + width
                && Controls.pointerY >= y && Controls.pointerY < y + height;
    }

    /** Closes the dialog shown over the screen. */
    public static void closeMenu() {
        if (getHashKey() <= 0) {
            Controls.menu = null;
        }
    }

    public static String getTitle(InfoBox t) {
        return getHashKey() <= 0 ? ((InfoBox) t).title : null;
    }

    /** How long the skill waits after a use before it can be used again. */
    public static long cooldown(Record2 t) {
        return getHashKey() <= 0 ? ((Record2) t).offset : 0L;
    }

    public static int getValue(Record2 t) {
        return getHashKey() <= 0 ? ((Record2) t).count : 0;
    }

    public static Menu getActiveState() { return getCurrentState(); }

    public static boolean isToggleOn() {
        return getHashKey() <= 0 ? Settings.toggleOn : false;
    }

    public static String getActiveLabel() {
        return getHashKey() <= 0 ? Strings.activeLabel : null;
    }

    public static String getCurrent() {
        return getHashKey() <= 0 ? Strings.currentText : null;
    }

    public static String getThirdItemText() {
        return getHashKey() <= 0 ? Strings.thirdItemText : null;
    }

    public static int getScreenHeight() {
        return getHashKey() <= 0 ? Settings.screenHeight : 0;
    }

    /** Actors stand at targetX, targetY. */
    public static int getX(Actor t) {
        return getHashKey() <= 0 ? ((Actor) t).targetX : 0;
    }

    public static int menuX(Actor t) { return getX(t); }

    public static int getHitTimer(Creature t) {
        return getHashKey() <= 0 ? ((Creature) t).flashTimer : 0;
    }

    public static boolean isLimited(Layout t) {
        return getHashKey() <= 0 ? ((Layout) t).limited : false;
    }

    public static Image getBaseImage() {
        return getHashKey() <= 0 ? ImageHelper.baseImage : null;
    }

    public static Image getBlinkImage() {
        return getHashKey() <= 0 ? ImageHelper.blinkImage : null;
    }

    public static Image getBossBaseImage() {
        return getHashKey() <= 0 ? ImageHelper.bossBaseImage : null;
    }

    public static Image getCursorImage() {
        return getHashKey() <= 0 ? ImageHelper.cursorImage : null;
    }

    public static Image getFilledSlotImage() {
        return getHashKey() <= 0 ? ImageHelper.filledSlotImage : null;
    }

    public static void close(DataInputStream in) throws IOException { closeStream(in); }
    public static ScrollPhysics getScroller() { return getActivePanel(); }

    public static int getState(Actor t) {
        return getHashKey() <= 0 ? ((Actor) t).state : 0;
    }

    /** A scroller is busy while it is dragged or still moving. */
    public static boolean isBusy(ScrollPhysics t) {
        return getHashKey() <= 0 && (((ScrollPhysics) t).dragging || t.velocityX != 0 || t.velocityY != 0);
    }

    public static Object itemAt(java.util.Vector list, int index) {
        return getHashKey() <= 0 ? list.elementAt(index) : null;
    }

    /** The font text boxes are wrapped with. */
    public static Font getYmValue() { return getDefaultFont(); }

    public static int getCameraX() {
        return getHashKey() <= 0 ? Controls.cameraX : 0;
    }

    /** How far below the top of the screen the level view starts. */
    public static int getTopOffset() {
        return getHashKey() <= 0 ? LevelRenderer.screenTop : 0;
    }

    /** Draws the item's icon, sprite number itemId of the board's sheets. */
    public static void drawItem(GraphicsSurface g, int itemId, int x, int y, int transform, int anchor) {
        if (getHashKey() <= 0) {
            Board.drawSpriteAt(g, itemId, x, y, transform, anchor);
        }
    }

    public static int getX(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).x : 0;
    }

    public static Level getFrames(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).frames : null;
    }

    public static int getAnchorX(Waypoint t) { return getX(t); }
    public static int getPositionX(Waypoint t) { return getX(t); }
    public static int getWaypointX(Waypoint t) { return getX(t); }
    public static byte getLayer(SpriteObject t) { return getSpriteLayer(t); }
    public static SlotData[] getParts(PartSheet t) { return getStoreRecords(t); }
    public static Menu getCurrentScreen() { return getScreen(); }
    public static int getScrollY(GraphicsSurface t) { return getTranslateY(t); }
    public static void invokeListener(EventListener t, int eventId, Object payload) { dispatchEvent(t, eventId, payload); }

    public static long getPoints(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).points : 0L;
    }

    /** Puts the character at once at x, y, facing direction. */
    public static void placeAt(Waypoint t, int x, int y, int direction) {
        if (getHashKey() <= 0) {
            t.posX = x;
            t.posY = y;
            t.direction = (byte) direction;
        }
    }

    public static int getHealth(SpriteState2 t) {
        return getHashKey() <= 0 ? ((SpriteState2) t).health : 0;
    }

    public static Waypoint getTarget(SpriteState2 t) {
        return getHashKey() <= 0 ? ((SpriteState2) t).target : null;
    }

    public static byte getDirection(SpriteObject t) {
        return getHashKey() <= 0 ? ((SpriteObject) t).layer : 0;
    }

    public static boolean isPaused() {
        return getHashKey() <= 0 ? Controls.paused : false;
    }

    public static Image getShadowImage() {
        return getHashKey() <= 0 ? ImageHelper.shadowImage : null;
    }

    public static Image getPedestalImage() {
        return getHashKey() <= 0 ? ImageHelper.pedestalImage : null;
    }

    public static Image getPanelImage() {
        return getHashKey() <= 0 ? ImageHelper.panelImage : null;
    }

    /** The per-level view heights, beside GatedCalls' view widths. */
    public static int[] getViewHeights() {
        return getHashKey() <= 0 ? LevelRenderer.viewHeights : null;
    }

    public static Controls getInstance() { return getMainView(); }

    /** The level screen's left command goes back to the main menu. */
    public static void onLeftCommand() { showScreen(getMainState()); }

    public static Category getMainGroup() {
        return getHashKey() <= 0 ? Category.mainGroup : null;
    }

    /** The screen shown, as the listener of the events sent to it. */
    public static EventListener instance() {
        return getHashKey() <= 0 && Controls.screen instanceof EventListener ? (EventListener) Controls.screen : null;
    }

    /** Lays the message view out again around its current request. */
    public static void showCurrent(MenuItem t) { layoutMenuItem(t); }

    public static void drawSprite(SpriteFrame t, int frame, int x, int y, int transform, int direction, GraphicsSurface g) {
        drawFrame(t, frame, x, y, transform, direction, g);
    }

    /** The background of each level of the character choice map. */
    public static int[] getBackgrounds() {
        return getHashKey() <= 0 ? LevelRenderer.backgrounds : null;
    }

    public static Frame2[] getFrameData(Level t) { return frames(t); }
    public static short[] loadFrames(CacheEntry t) { return getSpriteIndices(t); }
    public static void notifyListener(EventListener t, int eventId, Object payload) { dispatchEvent(t, eventId, payload); }

    public static int getState(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).state : 0;
    }

    /** How far the character has come. */
    public static int getProgress(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).stepCount : 0;
    }

    public static int menuX(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).posX : 0;
    }

    public static int getScrollRange(Screen t) {
        return getHashKey() <= 0 ? ((Screen) t).scrollRange : 0;
    }

    public static Image getCenterImage() {
        return getHashKey() <= 0 ? ImageHelper.centerImage : null;
    }

    /** The left edge of the actor's area: where it stands. */
    public static int getLeftBound(Actor t) { return getX(t); }

    public static int getPosX(Waypoint t) {
        return getHashKey() <= 0 ? ((Waypoint) t).posX : 0;
    }

    public static int getLength(Request t) { return getRequestLimit(t); }

    /** Whether the client is busy handing over to the login screen (Flusher.busy). */
    public static boolean isBusy() {
        return getHashKey() <= 0 && Flusher.busy;
    }

    /** A button is as tall as its image. */
    public static int getButtonHeight(MenuItem2 t) {
        return getHashKey() <= 0 ? MenuItem2.imageHeight(((MenuItem2) t).imageNormal) : 0;
    }

    /** Closes the dialog when it is the one shown over the screen. */
    public static void stopMenu(MenuScreen t) {
        if (getHashKey() <= 0 && t != null && t == Controls.menu) {
            Controls.menu = null;
        }
    }

    /** Forgets the key presses the dialog has recorded. */
    public static void resetMenu(MenuScreen t) {
        if (getHashKey() <= 0 && t != null) {
            for (int i = 0; i < Controls.keyStates.length; i++) {
                Controls.keyStates[i] = false;
                Controls.keysDown[i] = false;
            }
        }
    }

    /** The cost so far and the depth of a path node. */
    public static int getOffset(app.util.Node t) {
        return getHashKey() <= 0 ? t.gCost : 0;
    }

    public static int getSize(app.util.Node t) {
        return getHashKey() <= 0 ? t.level : 0;
    }

    public static void spawnAt(Settings t, int x, int y) { setSettingsPair(t, x, y); }

    /** Runs one update of the screen under a dialog; the screen shown itself is left to the canvas. */
    public static void updateScreen(Menu t) {
        if (getHashKey() <= 0 && t != null && t != Controls.screen) {
            t.onUpdate();
        }
    }

    public static int getActorX(Actor2 t) { return getX(t); }
    public static boolean lookupBoolean(String key, boolean defaultValue) { return getStoredBoolean(key, defaultValue); }

    /** A numbered flag, as setFlagValue stores it among the saved settings. */
    public static boolean hasFlag(int key) { return getStoredBoolean(String.valueOf(key), false); }

    /** Each mob is busy while its hit timer runs. */
    public static int getQueueSize(Creature2 t) {
        return getHashKey() <= 0 ? ((Creature2) t).flashTimer : 0;
    }

    public static int getCooldown(Monster2 t) {
        return getHashKey() <= 0 ? ((Monster2) t).flashTimer : 0;
    }

    /** How many sub-steps a model moves per frame. */
    public static int getSubSteps(LevelData t) {
        return getHashKey() <= 0 ? ((LevelData) t).count : 0;
    }

    public static boolean isAttributeCheckSkipped(app.auto.AutoBattle t) {
        return getHashKey() <= 0 ? t.skipNameCheck : false;
    }

    /** The automation controller: the auto-enter level (AutoPlayer2), switched off through its enabled flag. */
    public static AutoPlayer2 getController() { return getAutoSession(); }

    public static void refresh() {
        if (getHashKey() <= 0) {
            Controls.instance.repaint();
        }
    }

    /** Sends what the buffer holds (Buffer.flush): the counterpart of clearBuffer, which drops it. */
    public static void runEF(Buffer t) {
        if (getHashKey() <= 0) {
            t.flush();
        }
    }

    public static void process(Buffer t) { runEF(t); }

    /** The stack's state byte: Unit has no field named state, and flags is its one state byte. */
    public static int state(Unit t) {
        return getHashKey() <= 0 ? t.flags : 0;
    }

    /** The rows of the shown map. */
    public static int getMapRows() {
        return getHashKey() <= 0 ? LevelRenderer.height : 0;
    }

    /** Loads the shared resources (main.Resources) when the screen lacks its two images. */
    public static void loadResources(Screen t) {
        if (getHashKey() <= 0) {
            FieldGuards.loadResources();
        }
    }

    /**
     * The status value as a message of command byte -116 (chosen here: the first commit names
     * none; the stand-in server matches it), carrying writeInt(value).
     */
    public static void sendStatus(Buffer t, int value) {
        if (getHashKey() <= 0) {
            Packet packet = new Packet((byte) -116);
            try {
                packet.getOutput().writeInt(value);
                Buffer.connectionOf(t).onItemChanged(packet);
            } catch (IOException e) {
                FieldAccessors.report(e);
            } finally {
                packet.close();
            }
        }
    }

    /** The player's gold, as text. */
    public static String getCurrencyText(Waypoint t) {
        return getHashKey() <= 0 ? String.valueOf(QueryHelper.getCurrency(t)) : null;
    }

    public static void update(Bubble t) {
        if (getHashKey() <= 0) {
            Bubble.update(t);
        }
    }

    /** A dialog shows until it is done (state 4). */
    public static boolean isVisible(Dialog t) {
        return getHashKey() <= 0 && t != null && t.state != 4;
    }

    /** The index of the character's current unit. */
    public static int getIndex(Object current) {
        return getHashKey() <= 0 && current instanceof Unit ? ((Unit) current).index : 0;
    }

    /** Shows the dialog over the screen. */
    public static void showScreen(MenuScreen dialog) {
        if (getHashKey() <= 0) {
            Controls.menu = dialog;
        }
    }

    /** The unit's text summary: clear empties it, redraw builds it again from the unit. */
    public static void clear(Unit t) {
        if (getHashKey() <= 0) {
            t.description = QueryHelper.emptyString();
        }
    }

    public static void redraw(Unit t) {
        if (getHashKey() <= 0) {
            t.description = t.describe();
        }
    }

    public static int getFlags() { return getHashKey(); }

    /** The character's x (AnimatedActor's name for menuX). */
    public static int getScreenX(Waypoint t) { return menuX(t); }
    public static int readHurtTimer(Actor t) { return getHashKey() <= 0 ? t.flashTimer : 0; }
}

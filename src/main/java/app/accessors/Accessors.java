/*
 * Wraps reads of instance fields, static fields and single calls on many game, UI and library
 * types behind per-call guard checks. Each accessor asks one guard method for an int, compares it
 * with zero using a fixed operator, and then either performs the access or returns a type default
 * (null, 0, 0L or false); void methods simply do nothing. No state is kept here: every call
 * evaluates its guard again, so a result depends on what that guard returns at that moment, and a
 * default cannot be told apart from a real field value equal to it. A few members do more:
 * isHandled chains a linked value through checkFa, saveTo builds a packet and stores it,
 * xorToString decodes chars from a short array, and rethrow lets saveTo pass any throwable on
 * unchanged.
 */
package app.accessors;

import app.access.guard.AccessFlags;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.access.guard.ListHolder;
import app.auto.AutoController;
import app.auto.AutoState;
import app.auto.Commands;
import app.auto.GatedCalls;
import app.auto.HudMessage;
import app.auto.HudSettings;
import app.guard.FieldGuard;
import app.guard2.RouteEntry;
import app.guard2.RouteStep;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.ProxyManager;
import app.proxy.QueryHelper;
import app.settings.SettingsStore;
import app.task.TaskQueue;
import app.task.ThrottledTask;
import app.ui.Actor;
import app.ui.ScrollPhysics;
import app.ui.EffectList;
import app.ui.Dialogs;
import app.ui.Dialog;
import app.ui.Actor2;
import app.ui.Animation;
import app.ui.Beam;
import app.ui.Buffer;
import app.ui.Category;
import app.ui.Cell;
import app.ui.Chaser;
import app.ui.Chunk;
import app.ui.Counter;
import app.ui.Descriptor;
import app.ui.Enemy;
import app.ui.Enemy2;
import app.ui.FlingTracker;
import app.ui.Flusher;
import app.ui.Font;
import app.ui.Formatter;
import app.ui.GraphicsSurface;
import app.ui.ImageCache;
import app.ui.ImageHelper;
import app.ui.InfoBox;
import app.ui.InfoPanel;
import app.ui.Keyed;
import app.ui.Labels2;
import app.ui.Layout;
import app.ui.LevelData;
import app.ui.LevelRenderer;
import app.ui.ListScreen;
import app.ui.MainMenuScreen;
import app.ui.Marker;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.MenuScreen2;
import app.ui.MessageScreen;
import app.ui.Packet;
import app.ui.PlayerStats;
import app.ui.Profile;
import app.ui.Record3;
import app.ui.RecordEntry;
import app.ui.RecordStoreUtil;
import app.ui.Screen;
import app.ui.ScrollState;
import app.ui.Session;
import app.ui.SessionState;
import app.ui.Settings;
import app.ui.SlotData;
import app.ui.SlotInfo;
import app.ui.Sprite;
import app.ui.SpriteLoader;
import app.ui.SpriteObject;
import app.ui.Stage;
import app.ui.Stats;
import app.ui.Strings;
import app.ui.SyncHashtable;
import app.ui.SyncVector;
import app.ui.Table;
import app.ui.TrackingUnit;
import app.ui.Unit;
import app.ui.Viewport;
import app.ui.Waypoint;
import app.ui.World;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.MessageTable;
import app.util.Node;

import main.Controls;
import main.StartupGuard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import jx.ArrayList;
import jx.Arrays;
import jx.List;

// Guarded static accessors: each one reads a field or makes a call only when
// its guard value is in range, and otherwise returns a default value.
public final class Accessors {

    // =========================================================================
    // RouteStep
    // =========================================================================

    public static String getMH(RouteStep p) { if (FieldGuard.getHashKey() < 0) return p.hint; return null; }
    /**
     * getMH above needs a strictly negative key, while this one also accepts zero; each accessor
     * has its own operator, and changing one (for example < to <=) changes exactly when the
     * default 0 comes back instead of the level.
     */
    public static int    getMG(RouteStep p) { if (GatedCalls.hashKey() <= 0) return p.level; return 0; }

    // =========================================================================
    // RouteEntry
    // =========================================================================

    public static int[] getPoints(RouteEntry r) { if (app.ui.GuardedAccess.getHashKey() <= 0) return r.ids; return null; }

    // =========================================================================
    // Waypoint
    // =========================================================================

    public static int getVg(Waypoint w) { if (hashConst() <= 0) return w.vgCount; return 0; }
    /**
     * A failed guard gives false, which a caller cannot tell apart from a waypoint that is
     * genuinely not paused.
     */
    public static boolean isVR(Waypoint w) { if (app.ui.GuardedAccess.getHashKey() <= 0) return w.paused; return false; }
    /**
     * The field's array is returned directly, so a caller that writes into it changes the
     * waypoint's own units array.
     */
    public static Unit[] getRd(Waypoint w) { if (app.ui.GuardedAccess.getHashKey() <= 0) return w.units; return null; }
    /**
     * QueryHelper.keyHash also guards getRW and isUm below, but with different operators: zero
     * passes here and in getRW, yet fails in isUm.
     */
    public static SyncVector getWu(Waypoint w) { if (QueryHelper.keyHash() <= 0) return w.queue; return null; }
    /**
     * Guarded by MenuStrings.seedHash, which several other accessors in this class also use; a
     * positive seed gives null.
     */
    public static Profile getSd(Waypoint w)   { if (MenuStrings.seedHash() <= 0) return w.profile; return null; }
    /**
     * The default here is a short zero, matching the field's short type.
     */
    public static short getUa(Waypoint w)     { if (FieldAccessors.hashGuard() <= 0) return w.unitAttr; return 0; }
    /**
     * This guard comes from app.guard2.GuardedAccess, which is not the same class as
     * app.ui.GuardedAccess used on the lines above.
     */
    public static int getRp(Waypoint w)        { if (app.guard2.GuardedAccess.hashKey() <= 0) return w.rank; return 0; }
    /**
     * Gives the linked next waypoint; null comes either from a failed guard or from a waypoint
     * with no successor.
     */
    public static Waypoint getRW(Waypoint w)  { if (QueryHelper.keyHash() <= 0) return w.next; return null; }
    /**
     * Strict comparison: a key of exactly zero gives false, even though getRW on the line above
     * accepts zero with the same guard.
     */
    public static boolean isUm(Waypoint w)    { if (QueryHelper.keyHash() < 0) return w.marked; return false; }
    public static boolean isUM(Waypoint w) { if (FieldGuard.getHashKey() < 0) return w.visited; return false; }
    /**
     * The sign is the reverse of most accessors here: only a strictly positive key yields the
     * listener.
     */
    public static Table getVO(Waypoint w)  { if (GuardedAccess2.hashKey() > 0) return w.listener; return null; }
    /**
     * The long default 0L is returned when the key is positive.
     */
    public static long getRC(Waypoint w)   { if (FieldGuard.getHashKey() <= 0) return w.timeMark; return 0L; }
    /**
     * Zero and negative keys return the tracker reference; positive keys return null.
     */
    public static TrackingUnit getSP(Waypoint w)   { if (app.guard2.GuardedAccess.hashKey() <= 0) return w.tracker; return null; }

    // True when the waypoint has a linked value whose descriptor passes checkFa.
    public static boolean isHandled(Waypoint w) {
        // The result starts false, so any failed check below falls straight through to false.
        boolean r = false;
        // The outer guard needs a strictly negative key; zero skips the whole test.
        if (app.guard2.GuardedAccess.hashKey() < 0) {
            // The null test covers a first lookup of the linked value; the next line repeats the
            // lookup before handing it to getNumber.
            if (GuardedAccess2.linkedValue(w) != null) {
                // checkFa applies its own guard (seedHash <= 0) as well as isTypeThree, so true
                // needs both guards to pass and the descriptor check to hold.
                if (checkFa(GuardedAccessors.getNumber(GuardedAccess2.linkedValue(w)))) r = true;
            }
        }
        // Single exit point; r is set to true only on the one path where every nested condition
        // held.
        return r;
    }

    /**
     * Delegates to Waypoint.isValidType; when the guard fails the answer is false, the same as for
     * an invalid type.
     */
    public static boolean isValidWaypointType(byte type) { if (StartupGuard.hashConstant() < 0) return Waypoint.isValidType(type); return false; }
    /**
     * Reads the static enabled flag shared by all waypoints rather than state of any one instance.
     */
    public static boolean isWaypointEnabled() { if (StartupGuard.hashConstant() <= 0) return Waypoint.enabled; return false; }

    // =========================================================================
    // Beam
    // =========================================================================

    public static int getOe(Beam b) { if (StartupGuard.hashConstant() < 0) return b.target; return 0; }

    // =========================================================================
    // Actor
    // =========================================================================

    public static Actor getAqAt(int i) { if (hashConst() <= 0) return Settings.actorAt(i); return null; }
    /**
     * Strictly negative guard; a key of zero reports not exposed.
     */
    public static boolean isMg(Actor s) { if (GatedCalls.hashKey() < 0) return s.exposed; return false; }
    /**
     * Zero or negative key returns the actor's targetX; otherwise 0.
     */
    public static int getJx(Actor s) { if (app.guard2.GuardedAccess.hashKey() <= 0) return s.targetX; return 0; }
    /**
     * Uses StartupGuard.hashConstant with <=, whereas getOe above uses the same guard with <.
     */
    public static int getMt(Actor s) { if (StartupGuard.hashConstant() <= 0) return s.originX; return 0; }
    /**
     * This guard passes on zero and positive offsets, the reverse sign of most accessors in this
     * class.
     */
    public static int getMm(Actor s) { if (GuardedAccessors.getHashOffset() >= 0) return s.velocityX; return 0; }

    // =========================================================================
    // Enemy
    // =========================================================================

    public static Waypoint getWP(Enemy e)   { if (hashConst() < 0) return e.target; return null; }
    /**
     * Returns speedY only for a strictly negative guard value.
     */
    public static int getKf(Enemy e)       { if (FieldAccessors.hashGuard() < 0) return e.speedY; return 0; }

    // =========================================================================
    // Enemy2
    // =========================================================================

    public static Enemy2 lookupBf(short k) { if (GuardedAccessors.getHashOffset() > 0)
        return Settings.findEnemy(k); return null; }

    // =========================================================================
    // Labels2
    // =========================================================================

    public static int getLx(Labels2 l)      { if (GuardedAccess.hashKey() < 0) return l.lineX; return 0; }
    /**
     * Strict < 0 on FieldAccessors.hashGuard, whereas getQE below accepts zero with the same
     * guard.
     */
    public static int getMmOf(Labels2 l)    { if (FieldAccessors.hashGuard() < 0) return l.mmValue; return 0; }
    /**
     * A default of 0 may be indistinguishable from a real raIndex of 0.
     */
    public static int getRa(Labels2 l)     { if (StartupGuard.hashConstant() < 0) return l.raIndex; return 0; }
    /**
     * Returns puCount only when FieldGuard.getHashKey is negative.
     */
    public static int getPu(Labels2 l)     { if (FieldGuard.getHashKey() < 0) return l.puCount; return 0; }
    /**
     * Guarded by this class's own hashConst, which is a fixed value, so the outcome is the same on
     * every call.
     */
    public static boolean isPJ(Labels2 l) { if (hashConst() <= 0) return l.pjFlag; return false; }
    /**
     * Returns the InfoPanel reference held by the label; null on a positive key.
     */
    public static InfoPanel getQE(Labels2 l) { if (FieldAccessors.hashGuard() <= 0) return l.qeRef; return null; }

    // =========================================================================
    // Category (label lookup)
    // =========================================================================

    public static Object elementAt3(Category l, int i) { if (QueryHelper.keyHash() <= 0) return l.elementAt(i); return null; }

    // =========================================================================
    // InfoBox
    // =========================================================================

    public static Stage[] getHZ(InfoBox h) { if (hashConst() < 0) return h.items; return null; }

    // =========================================================================
    // MessageTable
    // =========================================================================

    public static String getLl(MessageTable m) { if (app.guard2.GuardedAccess.hashKey() <= 0) return m.primary; return null; }

    // =========================================================================
    // MessageScreen
    // =========================================================================

    public static byte getXp(MessageScreen ms) { if (CommandDispatcher.getFlag() > 0) return ms.mode; return 0; }
    /**
     * Only a strictly positive key from GuardedAccess2 yields isClosing.
     */
    public static boolean isXg(MessageScreen ms) { if (GuardedAccess2.hashKey() > 0) return ms.isClosing; return false; }

    // =========================================================================
    // MenuScreen2
    // =========================================================================

    public static String getXB(MenuScreen2 m) { if (GatedCalls.hashKey() < 0) return m.title; return null; }

    // =========================================================================
    // ListScreen
    // =========================================================================

    public static SyncVector getLp(ListScreen s) { if (QueryHelper.keyHash() <= 0) return s.items; return null; }

    // =========================================================================
    // Stats
    // =========================================================================

    public static int getVw(Stats s)   { if (GuardedAccess.hashKey() <= 0) return s.weightB; return 0; }
    /**
     * Zero or negative keyHash returns scoreC.
     */
    public static int getVz(Stats s) { if (QueryHelper.keyHash() <= 0) return s.scoreC; return 0; }

    // =========================================================================
    // Settings
    // =========================================================================

    public static int getBQ()                     { if (FieldAccessors.hashGuard() <= 0) return Settings.tileSize; return 0; }
    /**
     * Guard accepts zero and positive flags, so a flag of 0 still returns the shared background
     * image.
     */
    public static Image getDO()               { if (CommandDispatcher.getFlag() >= 0) return Settings.backgroundImage; return null; }
    /**
     * Strictly positive flag needed here, unlike getDO on the line above, which uses the same
     * guard with >=.
     */
    public static SyncVector getEN()          { if (CommandDispatcher.getFlag() > 0) return Settings.pendingItems; return null; }
    /**
     * Returns the static imageEa from Settings on a zero or negative key.
     */
    public static Image getEa()               { if (app.guard2.GuardedAccess.hashKey() <= 0) return Settings.imageEa; return null; }
    /**
     * An instance field, unlike the static reads above; returns the same array reference the
     * Settings object holds.
     */
    public static int[] getOffsets(Settings s) { if (QueryHelper.keyHash() < 0) return s.offsets; return null; }
    /**
     * When the guard fails the refresh is skipped silently, with nothing returned to tell the
     * caller.
     */
    public static void refresh(Settings s)     { if (MenuStrings.seedHash() <= 0) s.refresh(); }
    /**
     * ScreenUtil.guardHash must be zero or positive to read the dirty flag.
     */
    public static boolean isDirty(Settings s)  { if (ScreenUtil.guardHash() >= 0) return s.dirty; return false; }

    // =========================================================================
    // Sprite
    // =========================================================================

    public static int getAd(Sprite d)   { if (FieldAccessors.hashGuard() < 0) return d.direction; return 0; }

    /**
     * Returns the node's x only for a strictly negative startup constant.
     */
    public static int getJv(Node n)   { if (StartupGuard.hashConstant() < 0) return n.x; return 0; }
    /**
     * Strict < 0 on GatedCalls.hashKey.
     */
    public static int getYg(Session s)     { if (GatedCalls.hashKey() < 0) return s.position; return 0; }
    /**
     * Returns count when the guard is negative, otherwise 0.
     */
    public static int getZN(Counter s)       { if (FieldAccessors.hashGuard() < 0) return s.count; return 0; }
    /**
     * f is cast to String before the lookup, so a non-String key throws ClassCastException once
     * the guard passes; if the guard fails the result is 0, not the fallback v.
     */
    public static int getIntOf(Object f, int v) { if (FieldGuard.getHashKey() <= 0) return SettingsStore.getInt((String) f, v); return 0; }
    /**
     * Same String cast as getIntOf; when the guard fails nothing is written.
     */
    public static void callBool(Object f, boolean v) { if (FieldAccessors.hashGuard() < 0) { SettingsStore.setBoolean((String) f, v); } }
    /**
     * Strictly positive flag needed to read pressed.
     */
    public static boolean isJf(Keyed s) { if (CommandDispatcher.getFlag() > 0) return s.pressed; return false; }

    // =========================================================================
    // Cell / Chunk / Marker
    // =========================================================================

    public static int getHeight(Cell c) { if (FieldGuard.getHashKey() <= 0) return c.height; return 0; }
    /**
     * Uses a strict test, while getHeight above accepts zero.
     */
    public static int getX(Cell c)      { if (FieldAccessors.hashGuard() < 0) return c.x; return 0; }
    public static int getChunkCount(Chunk c) { if (QueryHelper.keyHash() <= 0) return c.chunkCount; return 0; }
    /**
     * Guard passes on zero or positive offsets.
     */
    public static int getOffset(Marker m) { if (GuardedAccessors.getHashOffset() >= 0) return m.code; return 0; }
    /** The left soft key (slot 12) of a menu screen is its OK button. */
    public static MenuItem2 getLeftButton(MenuScreen s) { if (hashConst() <= 0) return s.okButton; return null; }

    // =========================================================================
    // TaskQueue
    // =========================================================================

    public static void applyTo(TaskQueue q, ThrottledTask t) { if (app.ui.GuardedAccess.getHashKey() < 0) q.enqueue(t); }

    // =========================================================================
    // Font (static)
    // =========================================================================

    public static Font getYO() { if (CommandDispatcher.getFlag() >= 0) return Font.titleFont; return null; }
    /**
     * Accepts zero and positive keys from GuardedAccess2.
     */
    public static Font getYy() { if (GuardedAccess2.hashKey() >= 0) return Font.bodyFont; return null; }
    /**
     * k is cast to String before lookup; a failed guard gives 0, which callers cannot tell apart
     * from a lookup result of 0.
     */
    public static int indexOfKey(Font e, Object k)  { if (QueryHelper.keyHash() < 0) return e.lookup((String) k); return 0; }

    // =========================================================================
    // Parsing / arithmetic
    // =========================================================================

    public static int parseIntOrZero(Object s) { if (GuardedAccess2.hashKey() > 0) return Integer.parseInt((String) s); return 0; }
    /**
     * Long.parseLong throws NumberFormatException for a null or non-numeric string and nothing
     * here catches it; for example "42" gives 42L when the guard passes.
     */
    public static long parseLongOrZero(Object s) { if (MenuStrings.seedHash() <= 0) return Long.parseLong((String) s); return 0L; }
    /**
     * Character.isUpperCase decides the result only on a strictly negative guard; otherwise false.
     */
    public static boolean isUpper(char c) { if (FieldAccessors.hashGuard() < 0) return Character.isUpperCase(c); return false; }
    /**
     * With the guard passing, minOf(3, 7) gives 3; with it failing the result is 0 whatever the
     * arguments, which can be wrong for callers expecting a real minimum.
     */
    public static int minOf(int a, int b) { if (GatedCalls.hashKey() <= 0) return Math.min(a, b); return 0; }
    /**
     * The second argument is never used; the length given to copyOf is always 16, and bytes must
     * be a byte array or the cast throws.
     */
    public static byte[] copyFirst16(Object bytes, int ignoredLength) { if (ScreenUtil.guardHash() >= 0) return Arrays.copyOf((byte[]) bytes, 16); return null; }

    // =========================================================================
    // Graphics surface
    // =========================================================================

    public static void applyControl(Keyed k, GraphicsSurface out) {
        // Draws the key onto the given surface only when the guard is negative.
        if (FieldGuard.getHashKey() < 0) k.drawKey(out);
    }

    /**
     * Forwards all eight int arguments to SpriteLoader.drawSprite unchanged and in the same order,
     * so any reordering must be mirrored there.
     */
    public static void drawBox(GraphicsSurface gc, int x, int y, int w, int h,
                                                    int aW, int aH, int r, int g) {
        // A failed guard skips the drawing with no signal to the caller.
        if (GatedCalls.hashKey() < 0) SpriteLoader.drawSprite(gc, x, y, w, h, aW, aH, r, g);
    }

    // =========================================================================
    // DataInputStream
    // =========================================================================

    public static long readLongFrom(Object in) throws IOException { if (QueryHelper.keyHash() < 0) return ((DataInputStream) in).readLong(); return 0L; }

    // =========================================================================
    // Streams
    // =========================================================================

    public static OutputStream openStream(Object o) { return null; }
    /**
     * Both arguments are cast, to PrintStream and String; println appends the platform line
     * separator.
     */
    public static void printLine(Object out, Object text) { if (MenuStrings.seedHash() <= 0) ((PrintStream) out).println((String) text); }

    // =========================================================================
    // List
    // =========================================================================

    public static boolean addItem(Object l, Object e)  { if (hashConst() <= 0) return ((List) l).add(e); return false; }
    /**
     * index and node go straight to the list's set method; the list must be a jx ArrayList or the
     * cast throws.
     */
    public static Object setAt(Object l, int index, Node node) { if (app.ui.GuardedAccess.getHashKey() <= 0) return ((ArrayList) l).set(index, node); return null; }
    /**
     * Gives the list's hashCode only on a positive guard; 0 otherwise.
     */
    public static int hashOf(Object e)  { if (ScreenUtil.guardHash() > 0) return ((List) e).hashCode(); return 0; }
    /**
     * A failed guard reports false, as if the list were not empty.
     */
    public static boolean isEmptyList(Object l) { if (MenuStrings.seedHash() < 0) return ((List) l).isEmpty(); return false; }
    /**
     * Exception.toString gives the class name and, if present, the message; a non-Exception
     * argument throws ClassCastException.
     */
    public static String exceptionText(Object e) { if (GuardedAccessors.getHashOffset() > 0) return ((Exception) e).toString(); return null; }
    /**
     * Thread.interrupt sets the target thread's interrupt status, or wakes it if it is blocked in
     * sleep or wait.
     */
    public static void interruptThread(Object t) { if (GatedCalls.hashKey() <= 0) ((Thread) t).interrupt(); }
    /**
     * The cast runs before hookStart, so a non-String argument throws ClassCastException ahead of
     * the call.
     */
    public static void callGt(Object t)    { if (app.ui.GuardedAccess.getHashKey() < 0) { String text = (String) t; ImageHelper.hookStart(); } }
    /**
     * The command text is passed to Commands.run only on a negative guard.
     */
    public static void callE(Object c) { if (GatedCalls.hashKey() < 0) { Commands.run((String) c); } }

    // =========================================================================
    // Vector
    // =========================================================================

    public static void removeAt(Object v, int i)    { if (GuardedAccess2.hashKey() > 0) ((Vector) v).removeElementAt(i); }

    // =========================================================================
    // SlotInfo / SlotData
    // =========================================================================

    public static byte getNx(SlotInfo d) { if (GuardedAccess2.hashKey() >= 0) return d.slotType; return 0; }
    /**
     * Strictly positive flag needed to read kindB.
     */
    public static byte getRo(SlotData k) { if (CommandDispatcher.getFlag() > 0) return k.kindB; return 0; }

    // =========================================================================
    // PlayerStats
    // =========================================================================

    public static int getTR(PlayerStats n) { if (StartupGuard.hashConstant() <= 0) return n.getTime(); return 0; }
    public static int secondaryKey(PlayerStats n) { if (StartupGuard.hashConstant() <= 0) return n.getLives(); return 0; }

    // =========================================================================
    // Record3
    // =========================================================================

    public static int getOn(Record3 n)   { if (FieldGuard.getHashKey() <= 0) return n.value; return 0; }

    // =========================================================================
    // Unit
    // =========================================================================

    public static boolean isVisible(Unit u) { if (CommandDispatcher.getFlag() > 0) return u.visible; return false; }
    /**
     * Returns health for a zero or negative seed.
     */
    public static int getHealth(Unit u)     { if (MenuStrings.seedHash() <= 0) return u.health; return 0; }
    /**
     * Uses hashGuard with <=, whereas getZN above uses < with the same guard.
     */
    public static int getLevel(Unit u)      { if (FieldAccessors.hashGuard() <= 0) return u.level; return 0; }

    // =========================================================================
    // Controls / LevelRenderer / Settings statics
    // =========================================================================

    public static int getY()   { if (app.guard2.GuardedAccess.hashKey() < 0) return Controls.cursorRow; return 0; }
    /**
     * Reads the static scrollFrame from Controls.
     */
    public static int getBu()  { if (app.guard2.GuardedAccess.hashKey() <= 0) return Controls.scrollFrame; return 0; }
    /**
     * ScreenUtil.guardHash must be zero or positive.
     */
    public static int getAXOf(){ if (ScreenUtil.guardHash() >= 0) return Controls.pageIndex; return 0; }
    public static int getAz()  { if (app.guard2.GuardedAccess.hashKey() <= 0) return Controls.selectedIndex; return 0; }
    public static int getBm()  { if (GatedCalls.hashKey() <= 0) return Controls.cursorSlot; return 0; }
    /**
     * The long timestamp defaults to 0L.
     */
    public static long getBp() { if (QueryHelper.keyHash() <= 0) return Controls.timestamp; return 0L; }
    public static boolean isAR()    { if (app.guard2.GuardedAccess.hashKey() <= 0) return Controls.busy; return false; }
    /**
     * Returns the shared palette array itself, so writes by callers affect every reader.
     */
    public static int[] getPalette() { if (GuardedAccessors.getHashOffset() >= 0) return Controls.palette; return null; }
    /**
     * Strictly positive flag needed for the screen width.
     */
    public static int getXf() { if (CommandDispatcher.getFlag() > 0) return LevelRenderer.screenWidth; return 0; }
    public static int getXL()  { if (app.guard2.GuardedAccess.hashKey() < 0) return LevelRenderer.frameCounter; return 0; }
    /**
     * Reads the static ready flag on Flusher.
     */
    public static boolean isTo()   { if (CommandDispatcher.getFlag() > 0) return Flusher.ready; return false; }
    public static boolean isIs()   { if (app.ui.GuardedAccess.getHashKey() < 0) return HudMessage.enabled; return false; }
    public static boolean isIA()  { if (app.ui.GuardedAccess.getHashKey() <= 0) return HudSettings.optionEnabled; return false; }
    /**
     * The access flag is read from AccessFlags when the offset is zero or positive.
     */
    public static boolean isAccessEnabled() { if (GuardedAccessors.getHashOffset() >= 0) return AccessFlags.enabled; return false; }
    public static AutoState getAutoStateUnused() { return null; }
    /**
     * Reads active from the given state instance; a failed guard reports inactive.
     */
    public static boolean isActive(AutoState s) { if (app.ui.GuardedAccess.getHashKey() <= 0) return s.active; return false; }
    /**
     * Fetches the controller through getInstance; null when the seed is positive.
     */
    public static AutoController getAutoController() { if (MenuStrings.seedHash() <= 0) return AutoController.getInstance(); return null; }
    /**
     * Returns the world's shared object vector.
     */
    public static SyncVector getWorldObjects() { if (StartupGuard.hashConstant() <= 0) return World.objects; return null; }
    /**
     * Strictly negative key needed to reach the sprite cache table.
     */
    public static SyncHashtable getSpriteCache() { if (GuardedAccess.hashKey() < 0) return SpriteObject.resources; return null; }
    public static Image getDX() { if (StartupGuard.hashConstant() < 0) return Settings.iconImage; return null; }
    /**
     * Returns LevelRenderer.fontMedium, a SyncVector, for a zero or positive flag.
     */
    public static SyncVector getXK()  { if (CommandDispatcher.getFlag() >= 0) return LevelRenderer.fontMedium; return null; }
    /**
     * Accepts zero with GuardedAccess2, unlike the > 0 checks it has elsewhere in this class.
     */
    public static Viewport getXw(MenuScreen s)      { if (GuardedAccess2.hashKey() >= 0) return s.viewport; return null; }
    public static String getHv()   { if (StartupGuard.hashConstant() < 0) return Strings.textHv; return null; }
    public static String getAaw()   { if (CommandDispatcher.getFlag() >= 0) return Strings.textAaw; return null; }
    /**
     * Returns the static list screen held by Controls.
     */
    public static ListScreen getAM() { if (FieldGuard.getHashKey() <= 0) return Controls.listScreen; return null; }

    // =========================================================================
    // Strings
    // =========================================================================

    public static String getZU()         { if (ScreenUtil.guardHash() > 0) return Strings.textZU; return null; }
    /**
     * Returns the shared string array reference, not a copy.
     */
    public static String[] getAcP() { if (GuardedAccess2.hashKey() >= 0) return Strings.textAcP; return null; }
    public static String getAed()        { if (app.ui.GuardedAccess.getHashKey() < 0) return Strings.textAed; return null; }
    public static String getAfu()       { if (QueryHelper.keyHash() <= 0) return Strings.textAfu; return null; }
    public static String getAcD()       { if (QueryHelper.keyHash() < 0) return Strings.textAcD; return null; }
    public static String[] getAcT() { if (FieldGuard.getHashKey() < 0) return Strings.textAcT; return null; }
    /**
     * Needs a strictly positive offset, unlike the >= 0 checks on the same guard elsewhere.
     */
    public static String[] getAam()     { if (GuardedAccessors.getHashOffset() > 0) return Strings.textAam; return null; }
    /**
     * Zero and positive flags return textZf.
     */
    public static String getZf()       { if (CommandDispatcher.getFlag() >= 0) return Strings.textZf; return null; }
    public static String getAdz()       { if (GatedCalls.hashKey() <= 0) return Strings.textAdz; return null; }
    public static String getZH()       { if (FieldAccessors.hashGuard() < 0) return Strings.textZH; return null; }
    public static String getAfm()       { if (GuardedAccessors.getHashOffset() > 0) return Strings.textAfm; return null; }
    public static String getAfv()       { if (GuardedAccess.hashKey() < 0) return Strings.textAfv; return null; }
    public static String getAfT()        { if (GuardedAccessors.getHashOffset() > 0) return Strings.textAfT; return null; }
    public static String getAfh()        { if (app.ui.GuardedAccess.getHashKey() < 0) return Strings.textAfh; return null; }
    public static String getAfH()        { if (QueryHelper.keyHash() <= 0) return Strings.textAfH; return null; }
    /**
     * Strict < 0 on seedHash.
     */
    public static String getAfd()       { if (MenuStrings.seedHash() < 0) return Strings.textAfd; return null; }
    public static String getAaJ()      { if (GuardedAccessors.getHashOffset() > 0) return Strings.textAaJ; return null; }
    public static String getAbM()        { if (app.ui.GuardedAccess.getHashKey() <= 0) return Strings.textAbM; return null; }
    /**
     * Guarded by the fixed hashConst value.
     */
    public static String[] getAcd() { if (hashConst() < 0) return Strings.textAcd; return null; }

    // =========================================================================
    // Labels2
    // =========================================================================

    public static String getOv() { if (app.guard2.GuardedAccess.hashKey() <= 0) return Labels2.separator; return null; }

    // =========================================================================
    // Table
    // =========================================================================

    public static Object getValue(SyncHashtable d, Object k) { if (hashConst() <= 0) return d.get(k); return null; }

    // =========================================================================
    // Constants
    // =========================================================================

    public static int constant14445()  { return 14445; }

    // Guard value used by several accessors in this class.
    public static int hashConst() { return 0xffe536cf ^ "\u06e8\u06e1\u06e3".hashCode(); }
    public static int branchKey() { return hashConst(); }
    public static int checkKey() { return hashConst(); }
    public static int getGuardState() { return hashConst(); }
    public static int guard() { return hashConst(); }
    public static int guardKey() { return hashConst(); }
    public static int guardLevel() { return hashConst(); }
    public static int guardState() { return hashConst(); }
    public static int hashConstant() { return hashConst(); }
    public static int hashState() { return hashConst(); }
    public static int mode() { return hashConst(); }

    // =========================================================================
    // Calls
    // =========================================================================

    // Writes the value into a new packet and stores it in the buffer's output;
    // errors are reported and the packet is always closed.
    public static void saveTo(Buffer d, int v) {
        // The outer try catches every Throwable, including any thrown from the finally block
        // below, and hands it to rethrow.
        try {
            // Nothing is logged, built or stored unless this guard passes.
            if (app.ui.GuardedAccess.getHashKey() <= 0) {
                // The numeric arguments go to decode as given, and the decoded result is logged
                // before the packet is built.
                FieldAccessors.logMessage(QueryHelper.xorToString(Buffer.encodedLabel(), 812, 14, 3032));
                // c starts as null so the finally block can run even when the constructor throws;
                // closeStream then receives null.
                Packet c = null;
                try {
                    // The tag 0x8a is above 127, so narrowing it gives the byte -118.
                    c = new Packet((byte) 0x8a);
                    // v is written into the packet's bytes before the packet is stored, so the
                    // stored packet already holds the value.
                    GuardedAccessors.writeInt2(app.guard2.GuardedAccess.toByteArray(c), v);
                    // The filled packet goes to the buffer's output stream.
                    GuardedAccessors.store(Buffer.outputOf(d), c);
                } catch (Exception e) {
                    // Exceptions from building or storing are reported and swallowed; Errors are
                    // not caught here and reach the outer catch.
                    FieldGuard.reportError(e);
                } finally {
                    // Runs after both success and failure, so the packet is closed exactly once on
                    // every path through the inner try.
                    CommandDispatcher.closeStream(c);
                }
            }
        } catch (Throwable ex) {
            // rethrow never returns, so the method ends here, and the original throwable
            // propagates unwrapped, checked or not.
            throw rethrow(ex);
        }
    }
    /**
     * Flushes all pending output through Flusher only when hashConst is negative.
     */
    public static void callDX()                    { if (hashConst() < 0) Flusher.flushAll(); }
    public static void invokeEE(Buffer d)   { if (GuardedAccess.hashKey() < 0) d.flush(); }
    /**
     * Deletes every record store through RecordStoreUtil, so all data held in record stores is
     * lost; only a strictly negative key lets this run.
     */
    public static void callDL()         { if (GuardedAccess.hashKey() < 0) RecordStoreUtil.deleteAllRecordStores(); }
    /**
     * Loads sprite resources when the guard2 key is negative.
     */
    public static void callZ()         { if (app.guard2.GuardedAccess.hashKey() < 0) SpriteObject.loadResources(); }
    /**
     * The boolean argument is not passed on; resetGameState takes no arguments.
     */
    public static void callGs(boolean is) { if (MenuStrings.seedHash() <= 0) ImageHelper.resetGameState(); }
    public static void invokeHt(ProxyManager q) { if (FieldAccessors.hashGuard() <= 0) q.reset(); }
    /**
     * Calls the screen's update method on a zero or negative key.
     */
    public static void invokeWr(MenuScreen2 d)   { if (FieldGuard.getHashKey() <= 0) d.update(); }
    /**
     * Only a strictly positive key shows the screen.
     */
    public static void invokeWt(MainMenuScreen s)  { if (GuardedAccess2.hashKey() > 0) s.show(); }
    /**
     * submitEntry runs for a zero or negative key.
     */
    public static void invokeAl(MainMenuScreen s) { if (GatedCalls.hashKey() <= 0) s.submitEntry(); }
    public static void invokeUE(Stage e)   { if (FieldAccessors.hashGuard() <= 0) e.reloadData(); }
    /**
     * key is cast to String and stored together with value; the third argument takes no part in
     * the call.
     */
    public static void callStore(Object key, int value, Object extra) { if (app.ui.GuardedAccess.getHashKey() <= 0) Controls.setValue((String) key, value); }

    // =========================================================================
    // ScrollState
    // =========================================================================
    public static int getOeOfF(ScrollState b) { if (GuardedAccess.hashKey() <= 0) return b.offset; return 0; }

    // =========================================================================
    // Waypoint movement
    // =========================================================================

    public static void invokeB(Waypoint d, int c, int i, int m) { if (GuardedAccess2.hashKey() >= 0) d.moveTo(c, i); }

    // =========================================================================
    // ProxyManager
    // =========================================================================

    public static boolean hasKey(ProxyManager q, Object k)  { if (CommandDispatcher.getFlag() > 0) return q.apply((String) k); return false; }

    // =========================================================================
    // SessionState
    // =========================================================================

    public static boolean isXu() { if (MenuStrings.seedHash() < 0) return SessionState.active; return false; }


    // =========================================================================
    // Descriptor
    // =========================================================================

    public static byte getVH(Descriptor q) { if (MenuStrings.seedHash() <= 0) return q.flag; return 0; }
    /**
     * Gives isTypeThree's answer only for a zero or negative seed; isHandled relies on this check.
     */
    public static boolean checkFa(Descriptor q) { if (MenuStrings.seedHash() <= 0) return q.isTypeThree(); return false; }

    // =========================================================================
    // Buffer / Controls / Chaser / ImageHelper
    // =========================================================================

    public static Buffer getEx()       { if (hashConst() < 0) return Buffer.defaultBuffer(); return null; }
    /**
     * Returns the shared colors array of Controls.
     */
    public static int[] getGArr()           { if (GuardedAccessors.getHashOffset() >= 0) return Controls.colors; return null; }
    /**
     * Returns the angle step table reference held by Chaser.
     */
    public static int[] getMHArr() { if (QueryHelper.keyHash() <= 0) return Chaser.angleStepTable; return null; }
    /**
     * Reads ImageHelper.initState for a zero or negative key.
     */
    public static int getAgf()    { if (FieldGuard.getHashKey() <= 0) return ImageHelper.initState; return 0; }
    /**
     * Calls getServerTime only on a strictly negative key; 0L otherwise.
     */
    public static long getGr()    { if (app.ui.GuardedAccess.getHashKey() < 0) return ImageHelper.getServerTime(); return 0L; }

    // =========================================================================
    // LevelData / Profile
    // =========================================================================

    public static String getNS(LevelData ns) { if (app.ui.GuardedAccess.getHashKey() <= 0) return ns.name; return null; }
    /**
     * Returns the profile's name for a zero or negative seed.
     */
    public static String getName(Profile p) { if (MenuStrings.seedHash() <= 0) return p.title; return null; }

    // =========================================================================
    // RecordEntry
    // =========================================================================

    public static String getHl(RecordEntry e) { if (GatedCalls.hashKey() < 0) return e.label; return null; }

    /**
     * The arguments reach playSprite in the order a, d, c, which differs from the order of the
     * parameter list.
     */
    public static void dispatchTo(int a, Waypoint d, int c) { if (MenuStrings.seedHash() < 0) Animation.playSprite(a, d, c); }

    // =========================================================================
    // Formatter
    // =========================================================================

    public static int getBq(int v)  { if (app.ui.GuardedAccess.getHashKey() < 0) return Formatter.formatBq(v); return 0; }
    /**
     * Same shape as getBq but guarded by app.access.guard.GuardedAccess instead of the app.ui
     * class.
     */
    public static int getBr(int v)  { if (GuardedAccess.hashKey() < 0) return Formatter.formatBr(v); return 0; }

    // =========================================================================
    // SyncVector
    // =========================================================================

    public static int sizeOf(SyncVector v) { if (FieldGuard.getHashKey() < 0) return v.size(); return 0; }

    // =========================================================================
    // SpriteLoader
    // =========================================================================

    public static void dispatchN(int v) { if (ScreenUtil.guardHash() >= 0) SpriteLoader.loadSprite(v); }

    // =========================================================================
    // Strings
    // =========================================================================

    /**
     * Decodes a string whose chars are stored XOR-ed with a mask.
     *
     * @param arr   the short array containing encoded chars
     * @param start starting index in the array
     * @param len   number of chars to decode
     * @param mask  XOR mask
     * @return decoded String
     */
    public static String xorToString(short[] arr, int start, int len, int mask) {
        // len must not be negative, or the allocation throws; a len of 0 gives an empty string.
        char[] buf = new char[len];
        // Reads arr[start] up to arr[start + len - 1]; if start + len runs past the array,
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < len; i++) {
            // The short is widened to int before the XOR and the char cast keeps the low 16 bits,
            // so a value of 0x61 with mask 0x20 gives 'A'.
            buf[i] = (char) (arr[start + i] ^ mask);
        }
        // The decoded chars are built into a String from buf.
        return new String(buf);
    }

    // =========================================================================
    // List / ListHolder
    // =========================================================================

    public static List getKr(ListHolder h) { if (app.ui.GuardedAccess.getHashKey() < 0) return h.items; return null; }

    /**
     * Empties the holder through its clear method for a zero or negative key.
     */
    public static void clear(ListHolder h) { if (QueryHelper.keyHash() <= 0) h.clear(); }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and performs no runtime check, so any Throwable, including
        // checked exceptions, leaves here unchanged without being declared.
        throw (T) thrown;
    }

    // =========================================================================
    // Shared state: the message service, time, screen, dialog and lists
    // =========================================================================

    /** The message service that the packet writers hand their packets to. */
    public static Buffer getBuffer()     { if (hashConst() <= 0) return Buffer.defaultBuffer(); return null; }
    public static Buffer connection()    { return getBuffer(); }
    public static Buffer getClient()     { return getBuffer(); }
    public static Buffer getConnection() { return getBuffer(); }
    public static Buffer getSession()    { return getBuffer(); }
    public static Buffer session()       { return getBuffer(); }

    public static long currentTime()       { if (hashConst() <= 0) return System.currentTimeMillis(); return 0L; }
    public static long currentTimeMillis() { return currentTime(); }
    public static long now()               { return currentTime(); }
    public static long getTimestamp()      { return currentTime(); }
    public static int getSeconds()         { return (int) (currentTime() / 1000); }

    /** The canvas's frame counter. */
    public static int getTick()         { if (hashConst() <= 0) return Controls.count; return 0; }
    public static int getTicks()        { return getTick(); }
    public static int getFrameCount()   { return getTick(); }
    public static int getFrameCounter() { return getTick(); }
    public static int tickCount()       { return getTick(); }

    public static int getScreenWidth()  { if (hashConst() <= 0) return Settings.screenWidth; return 0; }
    public static int getWidth()        { return getScreenWidth(); }
    public static int getDisplayWidth() { return getScreenWidth(); }
    public static int screenWidth()     { return getScreenWidth(); }
    public static int getViewWidth()    { return getScreenWidth(); }

    public static boolean isPaused()    { if (hashConst() <= 0) return Controls.paused; return false; }
    /** Whether a dialog is shown over the screen. */
    public static boolean isMenuShown() { if (hashConst() <= 0) return Controls.menu != null; return false; }
    public static ListScreen getListScreen() { if (hashConst() <= 0) return Controls.listScreen; return null; }
    public static Dialog dialog()       { if (hashConst() <= 0) return Dialogs.active; return null; }
    /** Every actor in the scene. */
    public static SyncVector getActorList() { if (hashConst() <= 0) return Actor.all; return null; }
    public static Enemy2 findEnemy(short id) { if (hashConst() <= 0) return Settings.findEnemy(id); return null; }

    // =========================================================================
    // Fields and calls of single objects
    // =========================================================================

    public static boolean add(Object l, Object e) { return addItem(l, e); }
    public static Object get(SyncHashtable t, Object key) { if (hashConst() <= 0) return t.get(key); return null; }
    public static Object elementAt(EffectList l, int i) { if (hashConst() <= 0) return l.elementAt(i); return null; }
    public static int getActorId(Enemy e)      { if (hashConst() <= 0) return e.actorId; return 0; }
    public static Actor2 getLinkedActor(Enemy e) { if (hashConst() <= 0) return e.linkedActor; return null; }
    /** The actor's current y. */
    public static int getPosY(Actor a)      { if (hashConst() <= 0) return a.targetY; return 0; }
    public static int getVelocityX(Actor a) { if (hashConst() <= 0) return a.velocityX; return 0; }
    public static int getMaxOffsetX(ScrollPhysics p) { if (hashConst() <= 0) return p.maxOffsetX; return 0; }
    public static int getMaxScrollX(ScrollPhysics p) { return getMaxOffsetX(p); }
    public static int[] routeOf(RouteEntry r) { if (hashConst() <= 0) return r.ids; return null; }
    public static void invokeReset(ProxyManager m) { if (hashConst() <= 0) m.reset(); }
    public static void schedule(TaskQueue q, ThrottledTask t) { if (hashConst() <= 0) q.enqueue(t); }
    public static void halt(Thread t) { if (hashConst() <= 0) t.interrupt(); }
    public static String describe(Throwable e) { if (hashConst() <= 0) return e.toString(); return null; }
    public static int parseInt(String s)   { if (hashConst() <= 0) return Integer.parseInt(s); return 0; }
    public static int parseIndex(String s) { return parseInt(s); }

    // =========================================================================
    // Angles, in degrees, with sines and cosines scaled by 1024
    // =========================================================================

    public static int cos(int deg)      { return (int) (Math.cos(Math.toRadians(deg)) * 1024); }
    public static int sinTable(int deg) { return (int) (Math.sin(Math.toRadians(deg)) * 1024); }
    /** The same angle within 0 to 359 degrees. */
    public static int normalizeAngle(int deg) { return (deg % 360 + 360) % 360; }

    public static Font getFont()      { if (hashConst() <= 0) return Font.normal; return null; }
    public static Font getTitleFont() { if (hashConst() <= 0) return Font.title; return null; }
    public static int getTouchX() { if (hashConst() <= 0) return Controls.pointerX; return 0; }
    /** The control layout the player chose. */
    public static int getLayoutMode() { if (hashConst() <= 0) return Settings.controlMode; return 0; }
    /** The left edge of the shared screen's list. */
    public static int getLeft(Screen s) { if (hashConst() <= 0) return s.left; return 0; }
    /** The actor's current y. */
    public static int getY(Actor a) { return getPosY(a); }
    public static int getProgress(Session s) { if (hashConst() <= 0) return s.count; return 0; }
    public static int size(Vector v) { if (hashConst() <= 0) return v.size(); return 0; }
    public static SyncHashtable getResources() { return getSpriteCache(); }
    /** Whether the game is paused, so sprites are not drawn. */
    public static boolean isSuspended() { return isPaused(); }
    public static int textWidth(Font font, String text) { if (hashConst() <= 0) return font.getWidth(text); return 0; }
    public static int getOffsetY(SlotData d) { if (hashConst() <= 0) return d.offsetY; return 0; }
    public static int getTarget(FlingTracker t) { if (hashConst() <= 0) return t.target; return 0; }
    public static SyncVector getItems(ListScreen s) { return getLp(s); }
    /** The number of mark slots of the message box. */
    public static int getSlotCount(MessageScreen s) { if (hashConst() <= 0) return s.slotCount; return 0; }
    /** The images loaded so far, by key. */
    public static SyncHashtable getImageCache() { if (hashConst() <= 0) return ImageCache.cache; return null; }
    public static int stringWidth(Font font, String text) { return textWidth(font, text); }
    public static void println(PrintStream out, String line) { if (hashConst() <= 0) out.println(line); }
    public static boolean isFocused(Keyed k) { if (hashConst() <= 0) return k.focused; return false; }
    public static String getTitle(MenuScreen2 s) { if (hashConst() <= 0) return s.title; return null; }
    /** The state of the screen; states 3 and 5 hide dialogs. */
    public static int getScreenState() { if (hashConst() <= 0) return Settings.state; return 0; }
    public static int getMode() { return getScreenState(); }
    public static int yOf(Layout l) { if (hashConst() <= 0) return l.y; return 0; }
    /** The stages the info box lists. */
    public static Stage[] getItems(InfoBox b) { return getHZ(b); }
    public static int getObjectCount(SyncVector v) { return sizeOf(v); }
    public static long getPoints(Waypoint w) { if (hashConst() <= 0) return w.points; return 0L; }
    public static boolean isLoading() { return AccessHelper.isLoading(); }
    /** The number of options the dialog offers. */
    public static int getItemCount(Dialog d) { if (hashConst() <= 0) return d.options.length; return 0; }
    /** Hub values that no other class holds: set by nothing in this version, read by the getters below. */
    public static Image buttonImage;
    public static int boxY, softkeyLayout, displayMode;
    public static boolean simpleMode, hidden;
    // Texts, empty as no file ships them.
    public static String maskText = "", messagePrefix = "", errorPrefix = "";
    public static SyncVector npcs = new SyncVector(), pendingSlots = new SyncVector();
    public static EffectList effects = new EffectList();
    public static StringBuffer log = new StringBuffer(), pendingLoads = new StringBuffer(), missingLog = new StringBuffer();
    public static Image getButtonImage() { if (hashConst() <= 0) return buttonImage; return null; }
    /** The waypoint the player selected. */
    public static Waypoint getSelected(Waypoint w) { if (hashConst() <= 0) return Waypoint.selected; return null; }
    public static int getBoxY() { if (hashConst() <= 0) return boxY; return 0; }
    /** The menu strip at the bottom (Controls.listScreen, FieldAccessors.getTarget), above which a message box sits while it shows. */
    public static app.ui.ListScreen getSystemMenu() { if (hashConst() <= 0) return main.Controls.listScreen; return null; }
    public static SyncVector npcs() { if (hashConst() <= 0) return npcs; return null; }
    /** The shared settings. */
    public static Settings getState() { if (hashConst() <= 0) return Settings.instance; return null; }
    /** The channel the buffer set last. */
    public static int getCurrentChannel() { if (hashConst() <= 0) return Buffer.defaultBuffer().channel; return 0; }
    public static Image getBarImage() { if (hashConst() <= 0) return Actor.healthBar; return null; }
    public static Image getBarFrame() { return getBarImage(); }
    public static int getAnchorX(Actor a) { if (hashConst() <= 0) return a.originX; return 0; }
    public static String getMaskText() { if (hashConst() <= 0) return maskText; return null; }
    public static int getSoftkeyLayout() { if (hashConst() <= 0) return softkeyLayout; return 0; }
    public static String getMessagePrefix() { if (hashConst() <= 0) return messagePrefix; return null; }
    public static String getErrorPrefix() { if (hashConst() <= 0) return errorPrefix; return null; }
    /** A stored setting, or d when none is stored. */
    public static int lookupInt(String k, int d) { if (hashConst() <= 0) return SettingsStore.getInt(k, d); return 0; }
    public static app.ui.Offset[] getSlots(Waypoint w) { if (hashConst() <= 0) return w.slots; return null; }
    public static EffectList effects() { if (hashConst() <= 0) return effects; return null; }
    public static StringBuffer getLog() { if (hashConst() <= 0) return log; return null; }
    public static StringBuffer getPendingLoads() { if (hashConst() <= 0) return pendingLoads; return null; }
    public static StringBuffer missingLog() { if (hashConst() <= 0) return missingLog; return null; }
    public static String getStatus(MessageTable m) { if (hashConst() <= 0) return m.status; return null; }
    public static int getDisplayMode() { if (hashConst() <= 0) return displayMode; return 0; }
    public static SyncVector getPendingSlots() { if (hashConst() <= 0) return pendingSlots; return null; }
    public static int[] getAngleStepTable() { if (hashConst() <= 0) return Chaser.angleStepTable; return null; }
    public static Controls getCanvas() { if (hashConst() <= 0) return Controls.instance; return null; }
    public static boolean isSimpleMode() { if (hashConst() <= 0) return simpleMode; return false; }
    public static boolean isHidden() { if (hashConst() <= 0) return hidden; return false; }
    public static boolean isSelected(Keyed k) { if (hashConst() <= 0) return k.selected; return false; }
    public static long parseLong(String s) { if (hashConst() <= 0) return Long.parseLong(s); return 0L; }
    public static void show(MainMenuScreen s) { if (hashConst() <= 0) s.show(); }
    public static void drawField(Keyed k, GraphicsSurface g) { if (hashConst() <= 0) k.drawKey(g); }
    public static long maxHp(Waypoint w) { if (hashConst() <= 0) return w.maxHp; return 0L; }
    public static int getStartFrame(Actor a) { if (hashConst() <= 0) return a.startFrame; return 0; }
    public static int getEndX(Beam b) { if (hashConst() <= 0) return b.endX; return 0; }
    public static int getBaseSpeed(LevelData d) { if (hashConst() <= 0) return d.baseSpeed; return 0; }
    /** Whether the box's text is taller than the box, which open caps at screenHeight - 80. */
    public static boolean isScrollable(MessageScreen s) { if (hashConst() <= 0) return (15 - s.selectedLine) + s.wrappedLines.length * 12 + 10 > s.height; return false; }
    public static int getLeft(game.MenuScreen m) { if (hashConst() <= 0) return m.left; return 0; }
    /** Shows the text in a message dialog with that action code. */
    public static void showMessage(Object text, int code, Object extra) { callStore(text, code, extra); }
    public static int countOf(app.ui.Entry e) { if (hashConst() <= 0) return e.amount; return 0; }
    public static SyncVector options(Dialog d) { if (hashConst() <= 0) return d.items; return null; }
    /** The pending status code. */
    public static int status;
    public static int getStatus() { if (hashConst() <= 0) return status; return 0; }
    /** Asks the server for the missing sprite of this slot. */
    public static void requestSprite(int slot) { main.FieldGuards.requestResource(getBuffer(), slot); }
    public static SpriteObject findItem(short id) { return GuardedAccessors.findItem(id); }
    /** The child list of the waypoint: its open sub-menu entries. */
    public static SyncVector getChild(Waypoint w) { if (hashConst() <= 0) return w.childList; return null; }
    public static SyncVector getItems() { if (hashConst() <= 0) return Settings.items; return null; }
    public static int getX(Actor a) { if (hashConst() <= 0) return a.x; return 0; }
    /** Runs the registered listeners once: one frame of the mod. */
    public static void tick() { if (hashConst() <= 0) CommandDispatcher.registry().dispatchAll(); }
    public static boolean isIgnored(Actor a) { if (hashConst() <= 0) return a.ignored; return false; }
    public static String labelValue;
    public static SyncVector missingImages = new SyncVector();
    public static app.ui.Popup popup;
    public static String getLabelValue() { if (hashConst() <= 0) return labelValue; return null; }
    public static SyncVector getMissingImages() { if (hashConst() <= 0) return missingImages; return null; }
    public static app.ui.Popup getPopup() { if (hashConst() <= 0) return popup; return null; }
    public static Object getBlocker(Waypoint w) { if (hashConst() <= 0) return w.blocker; return null; }
    /** The automation's controller. */
    public static AutoController getController() { if (hashConst() <= 0) return AutoController.getInstance(); return null; }
    /** The text bar above the soft keys. */
    public static app.ui.Bar getStatusBar() { if (hashConst() <= 0) return Controls.bar; return null; }
    public static boolean isOpen(Actor a) { if (hashConst() <= 0) return a.open; return false; }
    public static void resetView() { if (hashConst() <= 0) Viewport.scrollX = 0; }
    public static void selectSlot(short slot) { if (hashConst() <= 0) app.util.PathWalker.select(slot); }
    /** Puts the menus' active slot back to none. */
    public static void reset(app.ui.Menu m) { if (hashConst() <= 0) app.ui.Menu.activeSlot = -1; }
    /** The mob's position y (targetY), as getPosY. */
    public static int getTargetY(app.ui.Actor a) { return getPosY(a); }
    /** The point the mob eases back to (originX), as getAnchorX. */
    public static int getOriginX(app.ui.Actor a) { return getAnchorX(a); }
    public static int guardValue() { return hashConst(); }
    /** Back to idle (state 2), standing still: Actor.reset. */
    public static void resetActor(app.ui.Actor a) { if (hashConst() <= 0) a.reset(); }
    /** The frame of the mobs' health bar: the bar image. */
    public static Image getHealthBarFrame() { return getBarImage(); }
    /** The log where a mob whose sprite set failed to load appends its counter. */
    public static StringBuffer getErrorLog() { return getLog(); }
}

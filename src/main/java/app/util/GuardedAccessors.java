/*
 * Static wrappers that read a field, call a method or fetch a shared static value only after a
 * guard value passes a sign test, and otherwise hand back the type's default: null, false, 0, 0L,
 * '\0' or 0.0, or for void methods do nothing. Each wrapper asks one of several guard sources on
 * its own, and the sign tests differ, so two wrappers over the same object can disagree. Nothing
 * is cached between calls; every call re-evaluates its guard. The two packet builders chain
 * several wrappers, so one message passes through several separate guards. Checked stream
 * exceptions in writeInt and write are rethrown unchecked through rethrow.
 */
package app.util;

import app.auto.AutoBattle;
import app.auto.AutoOption;
import app.auto.AutoTask;
import app.auto.Entries;
import app.auto.Frame;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.data.DataSource;
import app.proxy.QueryHelper;
import app.proxy.ProxyAddress;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.menu.AccessHelper;
import app.menu.MenuItem;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.engine.screen.ScreenManager;
import app.accessors.ScreenUtil;
import app.game.GameEntry;
import app.guard2.RouteConfig;
import app.guard2.RouteStep;
import app.ui.Actor;
import app.ui.AnimFrame;
import app.ui.Animator;
import app.ui.Buffer;
import app.ui.CacheEntry;
import app.ui.Cell;
import app.ui.Circle;
import app.ui.Connection2;
import app.ui.Coordinate;
import app.ui.Countdown;
import app.ui.Data;
import app.ui.Defaults;
import app.ui.Descriptor;
import app.ui.Dialog;
import app.ui.Enemy2;
import app.ui.Event;
import app.ui.EnemyType;
import app.ui.FlingTracker;
import app.ui.Flusher;
import app.ui.Font;
import app.ui.FrameData;
import app.ui.GraphicsSurface;
import app.ui.ImageCache;
import app.ui.InfoBox;
import app.ui.Item;
import app.ui.ItemListener;
import app.ui.JsonNode;
import app.ui.Label;
import app.ui.LabelMap;
import app.ui.Labels;
import app.ui.Labels2;
import app.ui.LevelRenderer;
import app.ui.MainMenuScreen;
import app.ui.Loader;
import app.ui.Marker;
import app.ui.Marker2;
import app.ui.Menu;
import app.ui.MessageScreen;
import app.ui.Monster;
import app.ui.MenuButton;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.MenuScreen2;
import app.ui.MessageDialog;
import app.ui.Notice;
import app.ui.Offset;
import app.ui.Packet;
import app.ui.Record;
import app.ui.Record2;
import app.ui.Region;
import app.ui.Request;
import app.ui.Scene;
import app.ui.Screen;
import app.ui.ScrollPhysics;
import app.ui.Scheduler;
import app.ui.SessionState;
import app.ui.Settings;
import app.ui.Sound;
import app.ui.Sprite;
import app.ui.SpriteLayers;
import app.ui.SpriteObject;
import app.ui.SpriteSet;
import app.ui.SpriteState2;
import app.ui.Stage;
import app.ui.Squad;
import app.ui.Strings;
import app.ui.Style;
import app.ui.SyncHashtable;
import app.ui.SyncVector;
import app.ui.TextDialog;
import app.ui.TextUtil;
import app.ui.TickCounter;
import app.ui.Transfer;
import app.ui.UiGuard;
import app.ui.Unit;
import app.ui.Walker;
import app.ui.Waypoint;
import app.ui.Worker;

import main.Controls;
import main.FieldGuards;
import main.FormScreen;
import main.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import jx.Iterator;
import jx.List;
import jx.MessageDigest;

// Static accessors; each one is gated by an integrity check and yields a default value when the check fails.
public final class GuardedAccessors {
    /**
     * Returns the array held in settings.weights, not a copy, so writes through it change the
     * Settings object; a failed guard gives null, which callers must check before indexing.
     */
    public static int[] getWeights(Settings settings) {
        int[] result;
        if(GuardedAccess2.getHashKey() >= 0) {
            result = settings.weights;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Hands out the live Vector held by entries, so adding or removing through it alters the
     * entries object; this guard needs a strictly positive value, so a zero guard yields null.
     */
    public static Vector getList(Entries entries) {
        Vector result;
        if(ScreenUtil.guardHash() > 0) {
            result = entries.list;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Runs SpriteLayers.paintLayer1 on the surface only when the guard is negative; otherwise
     * nothing is drawn and the caller is not told.
     */
    public static void paintLayer(GraphicsSurface surface) {
        if(app.guard2.GuardedAccess.hashKey() < 0) {
            SpriteLayers.paintLayer1(surface);
        }
    }

    /**
     * Delegates to battle.isReady2(); a failed guard reads as not ready, which callers cannot tell
     * apart from a battle that is truly not ready.
     */
    public static boolean isReady(AutoBattle battle) {
        boolean result;
        if(ScreenUtil.guardHash() >= 0) {
            result = battle.isReady2();
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Same pattern as getWeights but over the blocks array and with a different guard source and a
     * non-positive test.
     */
    public static Marker2[] getBlocks(Settings settings) {
        Marker2[] result;
        if(Accessors.hashConst() <= 0) {
            result = settings.blocks;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * The guard here is strict, so a zero key counts as failure and the result is false even when
     * battle.autoTarget is true.
     */
    public static boolean isAutoTarget(AutoBattle battle) {
        boolean result;
        if(QueryHelper.keyHash() < 0) {
            result = battle.autoTarget;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Goes through the static Settings.isPausedFlag with the instance rather than reading a field,
     * so whatever that method checks is done only once the guard passes.
     */
    public static boolean isPaused(Settings settings) {
        boolean result;
        if(Accessors.hashConst() < 0) {
            result = Settings.isPausedFlag(settings);
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * A null result may mean a failed guard or a battle whose suffix is itself null; code that
     * appends it should handle both.
     */
    public static String getSuffix(AutoBattle battle) {
        String result;
        if(Accessors.hashConst() <= 0) {
            result = battle.suffix;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Uses the CommandDispatcher guard with a strict positive test, the reverse sign of most
     * wrappers here.
     */
    public static boolean isRunning(Settings settings) {
        boolean result;
        if(CommandDispatcher.guardValue() > 0) {
            result = settings.running;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Reads settings.hidden directly; a failed guard reads as not hidden.
     */
    public static boolean isHidden(Settings settings) {
        boolean result;
        if(FieldGuards.hashConstant() <= 0) {
            result = settings.hidden;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Delegates to the static Settings.checkReady with the actor, so the readiness rule lives in
     * Settings; a failed guard gives false.
     */
    public static boolean isActorReady(Actor actor) {
        boolean result;
        if(Accessors.hashConst() <= 0) {
            result = Settings.checkReady(actor);
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * A failed guard reports the actor as alive, so callers that skip dead actors will process it.
     */
    public static boolean isDead(Actor actor) {
        boolean result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = actor.dead;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the actor's current attack target reference; null covers both no target and a failed
     * guard.
     */
    public static Waypoint getAttackTarget(Actor actor) {
        Waypoint result;
        if(GatedCalls.hashKey() <= 0) {
            result = actor.attackTarget;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the raw lastTick value; a failed guard returns 0L, which a caller taking now minus
     * lastTick would read as a very large elapsed time.
     */
    public static long getLastTick(Actor actor) {
        long result;
        if(FieldGuards.hashConstant() <= 0) {
            result = actor.lastTick;
        }
        else {
            result = 0L;
        }

        return result;
    }

    /**
     * A failed guard returns kind 0, which callers cannot tell apart from an actor whose kind
     * really is 0.
     */
    public static int getKind(Actor actor) {
        int result;
        if(QueryHelper.keyHash() < 0) {
            result = actor.kind;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns the shared first SyncVector of the labels object, not a snapshot.
     */
    public static SyncVector getFirst(Labels2 labels) {
        SyncVector result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = labels.first;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * A zero row count from a failed guard makes loops over the rows run no times.
     */
    public static int getRowCount(Labels2 labels) {
        int result;
        if(QueryHelper.keyHash() <= 0) {
            result = labels.rowCount;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Companion to getFirst for the second vector, with a stricter guard from MenuStrings.
     */
    public static SyncVector getSecond(Labels2 labels) {
        SyncVector result;
        if(MenuStrings.seedHash() < 0) {
            result = labels.second;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * A failed guard treats the frame as hidden.
     */
    public static boolean isVisible(Frame frame) {
        boolean result;
        if(GuardedAccess.hashKey() < 0) {
            result = frame.visible;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the frame's item list reference; the guard here is strict, so a zero constant yields
     * null.
     */
    public static List getItems(Frame frame) {
        List result;
        if(FieldGuards.hashConstant() < 0) {
            result = frame.items;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Asks labels to rebuild itself; when the guard fails nothing is rebuilt and the dirty flag
     * read by isDirty keeps whatever value it had.
     */
    public static void rebuild(Labels2 labels) {
        if(GuardedAccess.hashKey() <= 0) {
            labels.rebuild();
        }
    }

    /**
     * Looks the id up through the static LevelRenderer.findItemById; null covers both an unknown
     * id and a failed guard.
     */
    public static SpriteObject findItem(int id) {
        SpriteObject result;
        if(app.guard2.GuardedAccess.hashKey() <= 0) {
            result = LevelRenderer.findItemById(id);
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * A failed guard reports the labels as clean, so a caller that repaints only dirty labels
     * skips them.
     */
    public static boolean isDirty(Labels2 labels) {
        boolean result;
        if(GatedCalls.hashKey() < 0) {
            result = labels.dirty;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Passes value to LevelRenderer.floorToTileAlt and returns its result unchanged; a failed
     * guard gives 0 whatever the input.
     */
    public static int floorToTile(int value) {
        int result;
        if(ScreenUtil.guardHash() >= 0) {
            result = LevelRenderer.floorToTileAlt(value);
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Guarded by this class's own getHashOffset with a non-negative test; stringOf uses the same
     * source with a strictly positive test, so a zero offset would let this run while stringOf
     * returns null.
     */
    public static boolean isInSetA(int value) {
        boolean result;
        if(getHashOffset() >= 0) {
            result = RouteConfig.isInSetA(value);
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Calls the static Labels2.offsetOf with the unit only; the labels argument plays no part in
     * the result.
     */
    public static int offsetOf(Labels2 labels, Unit unit) {
        int result;
        if(FieldGuard.getHashKey() <= 0) {
            result = Labels2.offsetOf(unit);
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Casts name to String before the lookup, so a non-String name throws ClassCastException once
     * the guard passes.
     */
    public static AnimFrame getCachedImage(Object name, SyncHashtable cache) {
        AnimFrame result;
        if(FieldGuard.getHashKey() < 0) {
            result = ImageCache.getCachedImage(((String)name), cache);
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Stores the label derived from value under key and returns the same map it was given, or null
     * when the outer guard fails.
     */
    public static LabelMap putLabel(LabelMap map, Object key, Object value) {
        JsonNode node = null;
        LabelMap result;
        if(GatedCalls.hashKey() <= 0) {
            String keyText = ((String)key);
            String valueText = ((String)value);
            // The label starts as null and is replaced only when the inner UiGuard check also
            // passes, so the map can receive a null node under the key while the outer guard
            // succeeded.
            JsonNode label = node;
            if(UiGuard.getHashKey() < 0) {
                label = Labels.labelOf(valueText);
            }

            // Both casts above run before this call, so a non-String key or value throws
            // ClassCastException even when the inner guard leaves the label null.
            FieldGuard.putNode(map, keyText, label);
            result = map;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns whatever table.put returns, usually the previous value for the key; a null result
     * may mean no previous entry or a failed guard with nothing stored.
     */
    public static Object put(SyncHashtable table, Object key, Object value) {
        Object result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = table.put(key, value);
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Reads the hint string straight from the menu item.
     */
    public static String getHint(MenuItem item) {
        String result;
        if(Accessors.hashConst() < 0) {
            result = item.hint;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Forwards the packet to the listener; used by sendPacket and sendCode as their last step, so
     * this guard can silently drop an already built packet.
     */
    public static void notifyItemChanged(ItemListener listener, Packet packet) {
        if(QueryHelper.keyHash() <= 0) {
            listener.onItemChanged(packet);
        }
    }

    /**
     * Casts text to String and shows the dialog with the item and flags unchanged.
     */
    public static void showDialog(MessageDialog dialog, Object text, MenuItem2 item, int flags) {
        if(CommandDispatcher.guardValue() > 0) {
            dialog.show(((String)text), item, flags);
        }
    }

    /**
     * Builds one packet of type -59 carrying two bytes then an int, and delivers it to the
     * listener unwrapped from buffer.
     */
    public static void sendPacket(Buffer buffer, byte first, byte second, int value) {
        if(GuardedAccess.hashKey() < 0) {
            // Logs a text assembled from an index range and key through AccessHelper.readXorChars
            // before the packet is built.
            FieldAccessors.logMessage(AccessHelper.readXorChars(Buffer.create(), 0, 16, 1442));
            Packet packet = null;
            try {
                packet = new Packet((byte) -59);
                // The body is fetched again before each write; the order first, second, value
                // fixes the wire layout, so swapping writes changes what the receiver reads.
                GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(packet), first);
                GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(packet), second);
                // Goes through this class's writeInt, whose guard matches the one above, and whose
                // IOException arrives here unchecked and is caught below.
                writeInt(app.guard2.GuardedAccess.getOutput(packet), value);
                // Delivery runs through notifyItemChanged, which applies its own QueryHelper
                // guard, so a packet can be built and then not delivered.
                notifyItemChanged(Buffer.unwrap(buffer), packet);
            }
            catch(Exception e) {
                // Any failure while building or delivering is passed to FieldGuard.reportError and
                // not rethrown, so the caller never sees it.
                FieldGuard.reportError(e);
            }
            finally {
                // Runs on every path, including when the Packet constructor itself threw and
                // packet is still null, so release is then called with null.
                CommandDispatcher.release(packet);
            }
        }
    }

    /**
     * Forwards all drawing arguments unchanged to waypoint.draw when the guard is negative.
     */
    public static void drawWaypoint(Waypoint waypoint, GraphicsSurface surface, int x, int y, int width, int height, boolean flag) {
        if(FieldGuards.hashConstant() < 0) {
            waypoint.draw(surface, x, y, width, height, flag);
        }
    }

    /**
     * Posts only the text; flags and owner are not passed on to Notice.post.
     */
    public static void postNotice(Object text, int flags, Enemy2 owner) {
        if(FieldGuard.getHashKey() <= 0) {
            Notice.post(((String)text));
        }
    }

    /**
     * A failed guard treats the sprite as passable.
     */
    public static boolean isBlocking(Sprite sprite) {
        boolean result;
        if(Accessors.hashConst() < 0) {
            result = sprite.blocking;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Casts random to java.util.Random and returns its next int; a failed guard returns 0, which
     * is also a value nextInt can really produce.
     */
    public static int nextInt(Object random) {
        int result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = ((Random)random).nextInt();
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Casts the algorithm name to String and asks jx.MessageDigest for an instance; a failed guard
     * gives null.
     */
    public static MessageDigest getDigest(Object algorithm) {
        MessageDigest result;
        if(app.guard2.GuardedAccess.hashKey() < 0) {
            result = MessageDigest.getInstance(((String)algorithm));
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Shows the text through Controls.show; a non-String argument throws ClassCastException when
     * the guard passes.
     */
    public static void showMessage(Object text) {
        if(MenuStrings.seedHash() <= 0) {
            Controls.show(((String)text));
        }
    }

    /**
     * Casts text to String and lower-cases it; null text throws NullPointerException once the
     * guard passes, while a failed guard returns null for any input.
     */
    public static String toLowerCase(Object text) {
        String result;
        if(CommandDispatcher.guardValue() >= 0) {
            result = ((String)text).toLowerCase();
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Reads one byte from the stream cast to DataInputStream; a failed guard returns 0 without
     * consuming input, so the stream position does not advance.
     */
    public static byte readByte(Object in) throws IOException {
        byte result;
        if(FieldAccessors.hashGuard() < 0) {
            result = ((DataInputStream)in).readByte();
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns String.hashCode of the text; 0 from a failed guard collides with any string whose
     * hash is really 0.
     */
    public static int hashOf(Object text) {
        int result;
        if(QueryHelper.keyHash() < 0) {
            result = ((String)text).hashCode();
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Calls toString on value; a null value throws NullPointerException only when the guard
     * passes.
     */
    public static String stringOf(Object value) {
        String result;
        if(getHashOffset() > 0) {
            result = value.toString();
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Reads into the whole byte array; a failed guard returns 0 rather than the -1 end-of-stream
     * marker, so a loop that stops only on -1 would keep calling.
     */
    public static int read(Object in, Object buffer) throws IOException {
        int result;
        if(FieldGuard.getHashKey() < 0) {
            result = ((DataInputStream)in).read(((byte[])buffer));
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Casts to jx.Iterator and asks hasNext; a failed guard ends any loop driven by this method at
     * once.
     */
    public static boolean hasNext(Object iterator) {
        boolean result;
        if(GatedCalls.hashKey() <= 0) {
            result = ((Iterator)iterator).hasNext();
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Turns a StringBuffer into a String; anything else throws ClassCastException once the guard
     * passes.
     */
    public static String bufferToString(Object buffer) {
        String result;
        if(FieldGuards.hashConstant() <= 0) {
            result = ((StringBuffer)buffer).toString();
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Reads the tracker's output field directly without recomputing it.
     */
    public static int getOutput(FlingTracker tracker) {
        int result;
        if(QueryHelper.keyHash() < 0) {
            result = tracker.output;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * A failed guard returns phase 0.
     */
    public static int getPhase(EnemyType type) {
        int result;
        if(MenuStrings.seedHash() < 0) {
            result = type.phase;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Removes the element at index; an index outside the vector is not checked here, so it
     * surfaces from SyncVector only when the guard passes.
     */
    public static void removeAt(SyncVector vector, int index) {
        if(GuardedAccess.hashKey() <= 0) {
            vector.removeElementAt(index);
        }
    }

    /**
     * Guarded by getHashOffset with a strict positive test, so a zero offset skips the flush.
     */
    public static void flushNow(Flusher flusher) {
        if(getHashOffset() > 0) {
            flusher.flushNow();
        }
    }

    public static void paint(Enemy2 enemy, GraphicsSurface surface) {
        if(FieldGuards.hashConstant() < 0) {
            enemy.paint(surface);
        }
    }

    /**
     * Asks labels to paint onto the surface; a failed guard draws nothing.
     */
    public static void paintLabels(Labels2 labels, GraphicsSurface surface) {
        if(GuardedAccess2.getHashKey() >= 0) {
            labels.paint(surface);
        }
    }

    /**
     * Advances the countdown by one tick when the guard passes; a skipped tick is not made up
     * later.
     */
    public static void tick(Countdown countdown) {
        if(UiGuard.getHashKey() <= 0) {
            countdown.tick();
        }
    }

    /**
     * Draws a full ellipse outline, 0 to 360 degrees, with each coordinate multiplied by its own
     * scale factor.
     */
    public static void drawScaledArc(GraphicsSurface surface, int x, int y, int width, int height, int spare1, int spare2) {
        if(CommandDispatcher.guardValue() > 0) {
            // The factor is fetched four times rather than reused; with every fetch returning 2, x
            // 10, y 5, width 30 and height 20 draw at 20, 10, 60, 40, and large products wrap
            // around on int overflow.
            int scaleX = FieldAccessors.scaleFactor();
            int scaleY = FieldAccessors.scaleFactor();
            int scaleWidth = FieldAccessors.scaleFactor();
            int scaleHeight = FieldAccessors.scaleFactor();
            GraphicsSurface.drawArc(AccessHelper.graphicsOf(surface), scaleX * x, scaleY * y, scaleWidth * width, scaleHeight * height, 0, 360);
        }
    }

    /**
     * Passes value to the waypoint's attach method when the guard is negative.
     */
    public static void attach(Waypoint waypoint, Object value) {
        if(app.guard2.GuardedAccess.hashKey() < 0) {
            waypoint.attach(value);
        }
    }

    /**
     * A failed guard reports the dialog as still open.
     */
    public static boolean isDismissed(TextDialog dialog) {
        boolean result;
        if(GuardedAccess.hashKey() <= 0) {
            result = dialog.dismissed;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the raw start time; 0L on a failed guard reads like a start at the zero epoch.
     */
    public static long getStartTime(Waypoint waypoint) {
        long result;
        if(MenuStrings.seedHash() <= 0) {
            result = waypoint.startTime;
        }
        else {
            result = 0L;
        }

        return result;
    }

    /**
     * Returns the actor that owns the waypoint, or null when the guard fails.
     */
    public static Actor getOwner(Waypoint waypoint) {
        Actor result;
        if(GuardedAccess.hashKey() < 0) {
            result = waypoint.owner;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Advances the waypoint's own state; when skipped, flags such as finished or reached keep
     * their old values.
     */
    public static void update(Waypoint waypoint) {
        if(GuardedAccess.hashKey() < 0) {
            waypoint.update();
        }
    }

    public static boolean isFinished(Waypoint waypoint) {
        boolean result;
        if(FieldGuard.getHashKey() <= 0) {
            result = waypoint.finished;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * A failed guard returns speed 0, so movement computed from it stalls.
     */
    public static int getSpeed(Waypoint waypoint) {
        int result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = waypoint.speed;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Delegates to waypoint.isMoving() instead of reading a field, unlike the neighbouring
     * getters.
     */
    public static boolean isMoving(Waypoint waypoint) {
        boolean result;
        if(GuardedAccess2.getHashKey() >= 0) {
            result = waypoint.isMoving();
        }
        else {
            result = false;
        }

        return result;
    }

    public static boolean isEnabled(Waypoint waypoint) {
        boolean result;
        if(QueryHelper.keyHash() <= 0) {
            result = waypoint.enabled;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Reads the waypoint's range field; 0 when the guard fails.
     */
    public static int getRange(Waypoint waypoint) {
        int result;
        if(Accessors.hashConst() < 0) {
            result = waypoint.range;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Paired with getStartTime but guarded separately, so one can return a real time while the
     * other returns 0L and a computed duration goes wrong.
     */
    public static long getEndTime(Waypoint waypoint) {
        long result;
        if(FieldGuards.hashConstant() < 0) {
            result = waypoint.endTime;
        }
        else {
            result = 0L;
        }

        return result;
    }

    /**
     * The CommandDispatcher guard must be strictly positive here, so zero counts as not reached.
     */
    public static boolean isReached(Waypoint waypoint) {
        boolean result;
        if(CommandDispatcher.guardValue() > 0) {
            result = waypoint.reached;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the descriptor reference whose lines and count are read by getLines and getCount.
     */
    public static Descriptor getDescriptor(Waypoint waypoint) {
        Descriptor result;
        if(Accessors.hashConst() < 0) {
            result = waypoint.descriptor;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Uses Character.toUpperCase; a failed guard returns the null character rather than the input.
     */
    public static char toUpperCase(char value) {
        char result;
        if(GuardedAccess.hashKey() < 0) {
            result = Character.toUpperCase(value);
        }
        else {
            result = '\0';
        }

        return result;
    }

    /**
     * Takes the angle in radians as Math.cos does; a failed guard returns 0.0 whatever the angle.
     */
    public static double cos(double angle) {
        double result;
        if(Accessors.hashConst() <= 0) {
            result = Math.cos(angle);
        }
        else {
            result = 0.0;
        }

        return result;
    }

    /**
     * Calls item.getName(); null covers a failed guard as well as an unnamed item.
     */
    public static String getName(Item item) {
        String result;
        if(GatedCalls.hashKey() <= 0) {
            result = item.getName();
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the button's short code field.
     */
    public static short getCode(MenuButton button) {
        short result;
        if(GatedCalls.hashKey() <= 0) {
            result = button.bottom;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static void stop(Animator animator) {
        if(FieldGuards.hashConstant() < 0) {
            animator.stop();
        }
    }

    /**
     * Appends one byte to the buffer only when the guard allows; a skipped byte shifts everything
     * written after it.
     */
    public static void putByte(Buffer buffer, byte value) {
        if(FieldGuard.getHashKey() <= 0) {
            buffer.putByte(value);
        }
    }

    /**
     * Draws a circle through the static Circle.draw with centre and radius unchanged.
     */
    public static void drawCircle(GraphicsSurface surface, int x, int y, int radius) {
        if(GatedCalls.hashKey() < 0) {
            Circle.draw(surface, x, y, radius);
        }
    }

    /**
     * Writes length characters of text from offset through a Writer; any throwable, including
     * IOException, escapes unchecked through rethrow.
     */
    public static void write(Object writer, Object text, int offset, int length) {
        try {
            if(FieldGuard.getHashKey() < 0) {
                ((Writer)writer).write(((String)text), offset, length);
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the strings object's short array as held, with a strictly positive ScreenUtil guard.
     */
    public static short[] getChars(Strings strings) {
        short[] result;
        if(ScreenUtil.guardHash() > 0) {
            result = strings.chars;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Calls data.total() rather than reading a stored field.
     */
    public static int getTotal(Data data) {
        int result;
        if(Accessors.hashConst() < 0) {
            result = data.total();
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getValue(SessionState state) {
        int result;
        if(getHashOffset() > 0) {
            result = state.value;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Reads the record's stored total field, not a recomputed sum.
     */
    public static int getRecordTotal(Record2 record) {
        int result;
        if(FieldGuard.getHashKey() < 0) {
            result = record.total;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getItemId(SpriteObject object) {
        int result;
        if(app.guard2.GuardedAccess.hashKey() <= 0) {
            result = object.tileId;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns the request's timeout value as stored.
     */
    public static long getTimeout(Request request) {
        long result;
        if(GatedCalls.hashKey() <= 0) {
            result = request.expiry;
        }
        else {
            result = 0L;
        }

        return result;
    }

    public static CacheEntry getPayload(Record record) {
        CacheEntry result;
        if(MenuStrings.seedHash() <= 0) {
            result = record.item;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Hands out the LCDUI Form owned by the screen.
     */
    public static Form getForm(FormScreen screen) {
        Form result;
        if(MenuStrings.seedHash() <= 0) {
            result = screen.form;
        }
        else {
            result = null;
        }

        return result;
    }

    /** The creature template slot's cached sprite model. */
    public static CacheEntry getForm(Record slot) { return (getHashOffset() > 0) ? slot.item : null; }

    /**
     * Closes the menu screen when the guard passes; otherwise it stays open.
     */
    public static void close(MenuScreen2 screen) {
        if(Accessors.hashConst() <= 0) {
            screen.open = false;
        }
    }

    /**
     * Casts out to DataOutputStream and bytes to byte[] before writing; IOException is declared
     * here rather than rethrown unchecked.
     */
    public static void writeBytes(Object out, Object bytes, int offset, int length) throws IOException {
        if(getHashOffset() > 0) {
            ((DataOutputStream)out).write(((byte[])bytes), offset, length);
        }
    }

    public static boolean isPressed(app.access.guard.MenuButton button) {
        boolean result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = button.pressed;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the descriptor's lines array itself; its length need not match getCount, which reads
     * a separate field.
     */
    public static String[] getLines(Descriptor descriptor) {
        String[] result;
        if(MenuStrings.seedHash() <= 0) {
            result = descriptor.parts;
        }
        else {
            result = null;
        }

        return result;
    }

    public static int getCount(Descriptor descriptor) {
        int result;
        if(FieldGuards.hashConstant() <= 0) {
            result = descriptor.count;
        }
        else {
            result = 0;
        }

        return result;
    }

    /** The font of the notice's text. */
    public static app.ui.Font getPosition() {
        return hashKey() < 0 ? app.ui.Font.normal : null;
    }

    public static int getPosition(Record2 record) {
        int result;
        if(GuardedAccess.hashKey() < 0) {
            result = record.position;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getTicks(TickCounter counter) {
        int result;
        if(getHashOffset() > 0) {
            result = counter.ticks;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns the actor attached to the menu screen.
     */
    public static Actor getActor(MenuScreen2 screen) {
        Actor result;
        if(CommandDispatcher.guardValue() >= 0) {
            result = screen.actor;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Casts all three arguments to String and delegates to TextUtil.replace.
     */
    public static String replace(Object text, Object target, Object replacement) {
        String result;
        if(FieldGuard.getHashKey() < 0) {
            result = TextUtil.replace(((String)text), ((String)target), ((String)replacement));
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Refreshes the scene only when the guard is negative.
     */
    public static void refresh(Scene scene) {
        if(GuardedAccess.hashKey() < 0) {
            scene.refresh();
        }
    }

    public static int getColumn(Cell cell) {
        int result;
        if(MenuStrings.seedHash() <= 0) {
            result = cell.column;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Sets the clip rectangle on the surface; a skipped call leaves the previous clip in force for
     * later drawing.
     */
    public static void setClip(GraphicsSurface surface, int x, int y, int width, int height) {
        if(FieldGuards.hashConstant() < 0) {
            surface.setClip(x, y, width, height);
        }
    }

    public static int getSize(Squad squad) {
        int result;
        if(Accessors.hashConst() <= 0) {
            result = squad.size;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getOffset(Marker marker) {
        int result;
        if(FieldAccessors.hashGuard() < 0) {
            result = marker.code;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static short getGlyphCode(Marker glyph) {
        short result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = glyph.code;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Fills a rectangle in the surface's current colour and clip, both set elsewhere.
     */
    public static void fillRect(GraphicsSurface surface, int x, int y, int width, int height) {
        if(GuardedAccess.hashKey() <= 0) {
            surface.fillRect(x, y, width, height);
        }
    }

    public static boolean isFilled(Cell cell) {
        boolean result;
        if(UiGuard.getHashKey() < 0) {
            result = cell.filled;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Calls source.size() rather than reading a field.
     */
    public static int getSourceSize(DataSource source) {
        int result;
        if(FieldGuard.getHashKey() < 0) {
            result = source.size();
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getCellKind(Cell cell) {
        int result;
        if(UiGuard.getHashKey() < 0) {
            result = cell.kind;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static String getEntryName(GameEntry entry) {
        String result;
        if(FieldGuards.hashConstant() < 0) {
            result = entry.name;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getText(Label label) {
        String result;
        if(Accessors.hashConst() < 0) {
            result = label.text;
        }
        else {
            result = null;
        }

        return result;
    }

    public static int getAmount(GameEntry entry) {
        int result;
        if(FieldAccessors.hashGuard() < 0) {
            result = entry.amount;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getState(Worker worker) {
        int result;
        if(Accessors.hashConst() < 0) {
            result = worker.state;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Region edges are read through four different guards, so left, top and right can each come
     * back 0 independently and give a distorted rectangle.
     */
    public static int getLeft(Region region) {
        int result;
        if(ScreenUtil.guardHash() > 0) {
            result = region.left;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static Node getTarget(Transfer transfer) {
        Node result;
        if(FieldGuard.getHashKey() < 0) {
            result = transfer.target;
        }
        else {
            result = null;
        }

        return result;
    }

    public static void reset(Enemy2 enemy) {
        if(MenuStrings.seedHash() < 0) {
            enemy.reset();
        }
    }

    /**
     * Delegates the point-in-rectangle test to Controls.hitTest; a failed guard reports a miss.
     */
    public static boolean hitTest(int x, int y, int width, int height) {
        boolean result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = Controls.hitTest(x, y, width, height);
        }
        else {
            result = false;
        }

        return result;
    }

    public static int getStep(Walker walker) {
        int result;
        if(GatedCalls.hashKey() < 0) {
            result = walker.step;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getTop(Region region) {
        int result;
        if(QueryHelper.keyHash() < 0) {
            result = region.top;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getLevel(Node node) {
        int result;
        if(GatedCalls.hashKey() < 0) {
            result = node.level;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static long getStartedAt(Transfer transfer) {
        long result;
        if(Accessors.hashConst() <= 0) {
            result = transfer.startedAt;
        }
        else {
            result = 0L;
        }

        return result;
    }

    public static Thread getThread(Worker worker) {
        Thread result;
        if(UiGuard.getHashKey() < 0) {
            result = worker.thread;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Runs the task's execute method synchronously on the calling thread when the guard is
     * non-negative.
     */
    public static void execute(AutoTask task) {
        if(GuardedAccess2.getHashKey() >= 0) {
            task.execute();
        }
    }

    public static int getRight(Region region) {
        int result;
        if(GatedCalls.hashKey() <= 0) {
            result = region.right;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getIndex(MenuItem2 item) {
        int result;
        if(Accessors.hashConst() < 0) {
            result = item.itemId;
        }
        else {
            result = 0;
        }

        return result;
    }

    // Builds a string from length entries of data, starting at start, each XORed with key.
    public static String xorChars(short[] data, int start, int length, int key) {
        // Each entry is XORed with key and narrowed to a char; with key 1 the entry 0x61 becomes
        // 0x60.
        char[] chars = new char[length];
        // Reads data from start to start plus length minus one, so a range past the array end
        // throws ArrayIndexOutOfBoundsException, and a negative length fails when the char array
        // is created.
        for(int index = 0; index < length; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }

        return new String(chars);
    }

    /**
     * Asks the loader to load, guarded by a strictly positive GuardedAccess2 key.
     */
    public static void load(Loader loader) {
        if(GuardedAccess2.getHashKey() > 0) {
            loader.load();
        }
    }

    /**
     * Resumes the midlet when the CommandDispatcher guard value is non-negative.
     */
    public static void resume(GameMidlet midlet) {
        if(CommandDispatcher.guardValue() >= 0) {
            midlet.resume();
        }
    }

    public static void sendCommand(Buffer buffer, int command) {
        if(FieldGuard.getHashKey() <= 0) {
            buffer.sendCommand(command);
        }
    }

    public static void select(MenuItem2 item) {
        if(FieldGuards.hashConstant() < 0) {
            item.activate();
        }
    }

    public static void flush(Buffer buffer) {
        if(UiGuard.getHashKey() < 0) {
            buffer.flush();
        }
    }

    /**
     * Builds a packet of type -76 holding a single code and sends it the same way sendPacket does:
     * log, build, deliver, report, release.
     */
    public static void sendCode(Buffer buffer, int code) {
        if(Accessors.hashConst() <= 0) {
            // Logs a text produced by QueryHelper.xorToString from a fresh buffer before the
            // packet is built.
            FieldAccessors.logMessage(QueryHelper.xorToString(Buffer.create(), 338, 8, 1624));
            Packet packet = null;
            try {
                packet = new Packet((byte) -76);
                // The int code is handed to GuardedAccess.writeByte, whatever that does with
                // values outside one byte.
                GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(packet), code);
                notifyItemChanged(Buffer.unwrap(buffer), packet);
            }
            catch(Exception e) {
                FieldGuard.reportError(e);
            }
            finally {
                // As in sendPacket, release runs even when the constructor threw and packet is
                // still null.
                CommandDispatcher.release(packet);
            }
        }
    }

    /**
     * Sets the buffer's channel only when the guard is positive; later sends then use whatever
     * channel was set before.
     */
    public static void setChannel(Buffer buffer, int channel) {
        if(GuardedAccess2.getHashKey() > 0) {
            buffer.setChannel(channel);
        }
    }

    /**
     * Returns the ScreenManager singleton, or null when the guard fails, so chained calls on the
     * result need a null check.
     */
    public static ScreenManager getScreenManager() {
        ScreenManager result;
        if(UiGuard.getHashKey() < 0) {
            result = ScreenManager.getInstance();
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getTitle() {
        String result;
        if(MenuStrings.seedHash() <= 0) {
            result = Strings.title;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Stops every sound through Sound.stopAll when the guard passes.
     */
    public static void stopSounds() {
        if(UiGuard.getHashKey() < 0) {
            Sound.stopAll();
        }
    }

    public static String getLoadingText() {
        String result;
        if(MenuStrings.seedHash() <= 0) {
            result = Strings.loadingText;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the static Waypoint.defaultId.
     */
    public static short getDefaultId() {
        short result;
        if(FieldGuard.getHashKey() <= 0) {
            result = Waypoint.defaultId;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static byte getType(Notice notice) {
        byte result;
        if(GuardedAccess.hashKey() <= 0) {
            result = notice.type;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Returns the static icon held by Labels2, shared by every caller.
     */
    public static Image getIcon() {
        Image result;
        if(ScreenUtil.guardHash() >= 0) {
            result = Labels2.icon;
        }
        else {
            result = null;
        }

        return result;
    }

    public static boolean isSoundOn() {
        boolean result;
        if(QueryHelper.keyHash() <= 0) {
            result = Controls.soundOn;
        }
        else {
            result = false;
        }

        return result;
    }

    public static boolean isWaypointPaused() {
        boolean result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = Waypoint.paused;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the key state from Controls; 0 on a failed guard reads as no keys pressed.
     */
    public static int getKeyState() {
        int result;
        if(GatedCalls.hashKey() < 0) {
            result = Controls.keyState;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getStateCode() {
        int result;
        if(GatedCalls.hashKey() <= 0) {
            result = Settings.stateCode;
        }
        else {
            result = 0;
        }

        return result;
    }

    /**
     * Clears the scheduler's queue, the same pending vector that getPending exposes.
     */
    public static void clearScheduler() {
        if(QueryHelper.keyHash() <= 0) {
            Scheduler.clear();
        }
    }

    public static String[] getLabels() {
        String[] result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = Settings.labels;
        }
        else {
            result = null;
        }

        return result;
    }

    public static Style getNormalStyle() {
        Style result;
        if(GatedCalls.hashKey() <= 0) {
            result = Style.normal;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared three-level path table from Waypoint; any row handed out can be changed
     * by the caller.
     */
    public static int[][][] getPaths() {
        int[][][] result;
        if(FieldGuard.getHashKey() < 0) {
            result = Waypoint.paths;
        }
        else {
            result = null;
        }

        return result;
    }

    public static boolean isVibrate() {
        boolean result;
        if(UiGuard.getHashKey() <= 0) {
            result = Controls.vibrate;
        }
        else {
            result = false;
        }

        return result;
    }

    public static String[] getMenuItems() {
        String[] result;
        if(GuardedAccess2.getHashKey() >= 0) {
            result = Strings.menuItems;
        }
        else {
            result = null;
        }

        return result;
    }

    public static Style getHighlightStyle() {
        Style result;
        if(FieldGuards.hashConstant() <= 0) {
            result = Style.highlight;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getOkText() {
        String result;
        if(GuardedAccess.hashKey() <= 0) {
            result = Strings.okText;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared Settings instance, through which the instance-level getters above are
     * reached.
     */
    public static Settings getSettings() {
        Settings result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = Settings.instance;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns Settings.current, whose size is read by getSize.
     */
    public static Squad getCurrentSquad() {
        Squad result;
        if(getHashOffset() >= 0) {
            result = Settings.current;
        }
        else {
            result = null;
        }

        return result;
    }

    public static boolean isFullscreen() {
        boolean result;
        if(app.guard2.GuardedAccess.hashKey() <= 0) {
            result = Controls.fullscreen;
        }
        else {
            result = false;
        }

        return result;
    }

    public static String getBackText() {
        String result;
        if(app.guard2.GuardedAccess.hashKey() <= 0) {
            result = Strings.backText;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared timestamps array from Settings, not a copy.
     */
    public static long[] getTimestamps() {
        long[] result;
        if(GuardedAccess2.getHashKey() > 0) {
            result = Settings.timestamps;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getHeaderText() {
        String result;
        if(GuardedAccess2.getHashKey() >= 0) {
            result = Strings.headerText;
        }
        else {
            result = null;
        }

        return result;
    }

    public static int[] getValues() {
        int[] result;
        if(Accessors.hashConst() <= 0) {
            result = Settings.values;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String[][] getTables() {
        String[][] result;
        if(MenuStrings.seedHash() < 0) {
            result = Strings.columnNames;
        }
        else {
            result = null;
        }

        return result;
    }

    public static int getTileCount() {
        int result;
        if(MenuStrings.seedHash() < 0) {
            result = LevelRenderer.tileCount();
        }
        else {
            result = 0;
        }

        return result;
    }

    public static int getStepCount() {
        int result;
        if(UiGuard.getHashKey() < 0) {
            result = Settings.stepCount;
        }
        else {
            result = 0;
        }

        return result;
    }

    public static String getErrorText() {
        String result;
        if(getHashOffset() >= 0) {
            result = Strings.errorText;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getExitText() {
        String result;
        if(FieldGuards.hashConstant() <= 0) {
            result = Strings.exitText;
        }
        else {
            result = null;
        }

        return result;
    }

    public static Image[] getIcons() {
        Image[] result;
        if(getHashOffset() >= 0) {
            result = Controls.icons;
        }
        else {
            result = null;
        }

        return result;
    }

    public static Image getBackgroundImage() {
        Image result;
        if(CommandDispatcher.guardValue() >= 0) {
            result = Settings.backgroundImage;
        }
        else {
            result = null;
        }

        return result;
    }

    // Integrity value compared against zero by the guards above.
    public static int getHashOffset() {
        // The result depends only on a fixed number and a fixed string, so it is the same on every
        // call, and each guard comparing it to zero always takes the same branch.
        return 0x1ac98d ^ "\u06e8\u06e7\u06e4".hashCode();
    }

    // Other names under which callers reach the members of this class.
    public static boolean hasMore(Object iterator) { return hasNext(iterator); }
    public static String toLowerCaseText(Object text) { return toLowerCase(text); }
    public static int readBytes(Object in, Object buffer) throws IOException { return read(in, buffer); }
    public static void writeChunk(Object writer, Object text, int offset, int length) { write(writer, text, offset, length); }
    public static Object putValue(SyncHashtable table, Object key, Object value) { return put(table, key, value); }
    public static int[][][] getFrameTable() { return getPaths(); }
    public static int[][][] getTable3D() { return getPaths(); }
    public static int[][][] getPoseTable() { return getPaths(); }
    // The keys pressed and not handled yet (callers clear an entry once they act on it), not the
    // held ones: they read getKeysDown, a slip that made a held key act on every frame.
    public static boolean[] getFlags() { return AccessHelper.getKeyFlags(); }
    public static boolean[] getKeyStates() { return AccessHelper.getKeyFlags(); }
    public static boolean checkBounds(int x, int y, int width, int height) { return hitTest(x, y, width, height); }
    public static SpriteObject getTemplate(short id) { return findItem(id); }
    public static SpriteObject getTileType(short id) { return findItem(id); }
    public static void activate(MenuItem2 item) { select(item); }
    public static void update(MenuItem2 item) { activate(item); }
    public static void open(MenuItem2 item) { select(item); }
    public static SyncVector getDefaultList() { return getLayers(); }
    public static void send(ItemListener listener, Packet packet) { notifyItemChanged(listener, packet); }
    public static void store(ItemListener listener, Packet packet) { notifyItemChanged(listener, packet); }
    public static boolean isPointerIn(int x, int y, int width, int height) { return hitTest(x, y, width, height); }
    public static String toText(Object text) { return toLowerCase(text); }
    public static Object putImage(SyncHashtable table, String key, Image image) { return put(table, key, image); }
    public static void log(String text) { FieldAccessors.logMessage(text); }
    public static app.accessors.MessageDialog getActiveDialog() { return FieldAccessors.getActiveDialog(); }
    public static void writeInt2(Object out, int value) { writeInt(out, value); }
    public static String getLabelText(MenuItem item) { return getHint(item); }
    public static String getName(Object item) { return getName((Item) item); }
    public static void writeTriggerAction(Buffer buffer, byte first, byte second, int value) { sendPacket(buffer, first, second, value); }
    public static void notifyBackend(Buffer buffer, byte code) { sendCode(buffer, code); }
    public static void writeBytes(ItemListener listener, Packet packet) { notifyItemChanged(listener, packet); }
    /** Attacks the monster of that id: its id goes out as the target message (Buffer.sendIndex). */
    public static void attack(Buffer buffer, int monsterId) { if (getHashOffset() > 0) buffer.sendIndex(monsterId); }
    public static int clampCode(int code) { return getHashOffset() > 0 ? code : 0; }
    /** The screen a closed form hands back to: the game screen. */
    public static Menu getDefaultConfig() { return getHashOffset() > 0 ? app.ui.GameScreen.instance : null; }
    /** The player's current quest (null while none); getStyle is the same read. */
    public static QuestInfo getQuest(Waypoint w) { return getHashOffset() > 0 ? w.quest : null; }
    public static QuestInfo getStyle(Waypoint w) { return getQuest(w); }
    public static int questStep(QuestInfo q) { return getHashOffset() > 0 ? q.step : 0; }
    public static int getMode(QuestInfo q) { return getHashOffset() > 0 ? q.mode : 0; }
    public static int getPriority(QuestInfo q) { return getHashOffset() > 0 ? q.priority : 0; }
    public static String[] getNames(QuestInfo q) { return getHashOffset() > 0 ? q.names : null; }
    public static int getSparkleChance(app.ui.LevelData d) { return getHashOffset() > 0 ? d.sparkleChance : 0; }
    /** The character the waypoint stands for, whose level CommandDispatcher.getLevel reads. */
    public static Actor getStats(Waypoint w) { return getHashOffset() > 0 ? w.owner : null; }
    /** Builds the option labels from the stored settings once every listener is registered; reloadData does it again. */
    public static void init() { if (getHashOffset() > 0) app.ui.MenuController.buildLabels(); }
    public static void reloadData() { init(); }
    public static boolean isArmed(app.ui.ParticleEffect effect) { return getHashOffset() > 0 ? effect.finished : false; }
    /** Whether the player is still walking. */
    public static boolean isBusy() { return getHashOffset() > 0 ? ScreenUtil.isBusy(ScreenUtil.player()) : false; }
    public static boolean isClosed(AutoBattle battle) { return getHashOffset() > 0 ? battle.paused : false; }
    public static boolean isLoaded() { return getHashOffset() > 0 ? Settings.loaded : false; }
    /** The file's image as a frame, with spec as its delay byte. */
    public static AnimFrame loadFrame(String fileName, int spec) { return getHashOffset() > 0 ? new AnimFrame(app.ui.ImageHelper.loadImage(fileName), (byte) spec) : null; }
    /** A target menu other than the one the player is in needs a transition. */
    /** Whether the map is one of the group that is reached only through a transition (RouteConfig.groupE, from 27 to 29). */
    public static boolean needsTransition(int menuId) { return getHashOffset() > 0 ? app.guard2.RouteConfig.isInSetA(menuId) : false; }
    public static void openScreen(Menu screen) { show(screen); }
    public static void paintRegion(Waypoint w, GraphicsSurface g, int x, int y, int width, int height, boolean flag) { if (getHashOffset() > 0) w.draw(g, x, y, width, height, flag); }
    public static void resetCache() { AccessHelper.clearCache(); }
    public static void resetState() { if (getHashOffset() > 0) app.ui.MenuController.resetState(); }

    /** Makes the screen the active menu. */
    public static void show(Menu screen) {
        if(getHashOffset() > 0) {
            screen.show();
        }
    }

    public static String getMenuText() {
        return (getHashOffset() > 0) ? Strings.menuText : null;
    }

    public static int getViewHeight() {
        return (getHashOffset() > 0) ? Settings.screenHeight : 0;
    }

    /** The form slot of the actor's sprite data: its kind. */
    public static int getCounter(Actor actor) {
        return (getHashOffset() > 0) ? actor.kind : 0;
    }

    /** How many of the unit's item it holds. */
    public static int getIndexValue(Unit unit) {
        return (getHashOffset() >= 0) ? unit.count : 0;
    }

    /** When the skill was last used. */
    public static long lastUseTime(Record2 record) {
        return (getHashOffset() > 0) ? record.time : 0L;
    }

    public static int getLevelCount(MenuItem2 item) {
        return (getHashOffset() > 0) ? item.offsetX : 0;
    }

    public static short getCenterY(MenuButton button) {
        return (getHashOffset() > 0) ? (short) ((button.top + button.bottom) / 2) : 0;
    }

    public static short buttonY(MenuButton button) {
        return (getHashOffset() > 0) ? button.bottom : 0;
    }

    /** The sprite set loaded into the registry slot. */
    public static SpriteSet getModel(Record slot) {
        return (getHashOffset() > 0) ? slot.spriteSet : null;
    }

    public static int getDrawX(Sprite sprite) {
        return (getHashOffset() > 0) ? sprite.posX : 0;
    }

    public static int getDrawY(Sprite sprite) {
        return (getHashOffset() > 0) ? sprite.posY : 0;
    }

    public static short[] getFrameHeights(FrameData data) {
        return (getHashOffset() > 0) ? data.frameHeights : null;
    }

    public static int xOf(MenuButton button) {
        return (getHashOffset() > 0) ? button.left : 0;
    }

    /** The actor's energy, which skills spend. */
    public static long getMana(Actor actor) {
        return (getHashOffset() > 0) ? actor.energy : 0L;
    }

    public static long getExperience(Waypoint w) {
        return (getHashOffset() > 0) ? w.points : 0L;
    }

    /** The message boxes' text font (MessageScreen, InfoBox), drawn on their white box: dark. */
    public static Font getFontSpec() {
        return (getHashOffset() > 0) ? Font.dark : null;
    }

    public static Font getFontSpecAlt() {
        return (getHashOffset() > 0) ? Font.normal : null;
    }

    public static int getTargetY(SpriteState2 state) {
        return (getHashOffset() > 0) ? state.targetY : 0;
    }

    /** The x the unit moves toward. */
    public static int getMinX(SpriteState2 state) {
        return (getHashOffset() > 0) ? state.minX : 0;
    }

    /** True once the unit has landed and been paused. */
    public static boolean isPending(SpriteState2 state) {
        return (getHashOffset() > 0) ? state.paused : false;
    }

    public static int xOf(MenuItem2 item) {
        return (getHashOffset() > 0) ? item.offsetX : 0;
    }

    /** The top of the screen's list. */
    public static int getRowCount(Screen screen) {
        return (getHashOffset() > 0) ? screen.top : 0;
    }

    /** Queues the packet at the end of the send queue. */
    public static void appendItem(Vector queue, Packet packet) {
        if(getHashOffset() > 0) {
            queue.addElement(packet);
        }
    }

    /** The message screen now shown, the page chain's current one; null when none is. */
    public static MessageScreen getDefaultStatus() {
        return (getHashOffset() > 0) ? Waypoint.activeMessage : null;
    }

    /** The first text the step looks for among the menu's entries. */
    public static String getFirstText(RouteStep step) {
        return (getHashOffset() > 0) ? step.title : null;
    }

    public static void removeElementAt(Vector vector, int index) {
        if(getHashOffset() > 0) {
            vector.removeElementAt(index);
        }
    }

    public static int getProxyType(ProxyAddress address) {
        return (getHashOffset() > 0) ? address.getType() : 0;
    }

    public static int getIndexValue(Offset slot) {
        return (getHashOffset() > 0) ? slot.count : 0;
    }

    /** The shared popup walker. */
    public static Walker getDefaultItem() {
        return (getHashOffset() > 0) ? Settings.walker : null;
    }

    public static int getCapacity(Walker walker) {
        return (getHashOffset() > 0) ? walker.verticalSpeed : 0;
    }

    /** The place of the object in the list, -1 when it is not there. */
    public static int indexOf(Object[] list, Object object) {
        if(getHashOffset() > 0) {
            for(int i = 0; i < list.length; i++) {
                if(list[i] == object) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String getText(Stage stage) {
        return (getHashOffset() > 0) ? stage.meta.title : null;
    }

    /** When the request was last stamped. */
    public static long getCount(Request request) {
        return (getHashOffset() > 0) ? request.startTime : 0L;
    }

    /** The banner drawn over a pressed button. */
    public static Image getBanner() {
        return (getHashOffset() > 0) ? Event.bannerImage : null;
    }

    public static long getMana(Waypoint w) {
        return (getHashOffset() > 0) ? w.mana : 0L;
    }

    /** True while a dialog is shown over the screen. */
    public static boolean isMenu(MenuScreen menu) {
        return (getHashOffset() > 0) ? menu != null : false;
    }

    /** True until the dialog is done (state 4). */
    public static boolean isOpen(Dialog dialog) {
        return (getHashOffset() > 0) ? dialog.state != 4 : false;
    }

    public static int getKind(Monster monster) {
        return (getHashOffset() > 0) ? monster.kind : 0;
    }

    /** Draws the icons in a row at x, y: the same drawing as app.guard2.GuardedAccess.drawLabelBg. */
    public static void drawIconRow(Waypoint owner, GraphicsSurface g, int x, int y, int anchor, Image[] icons, boolean flag) {
        if(getHashOffset() > 0) {
            app.guard2.GuardedAccess.drawLabelBg(owner, g, icons, x, y, anchor, flag);
        }
    }

    /** True while the screen is the one shown. */
    public static boolean isVisible(MainMenuScreen screen) {
        return (getHashOffset() > 0) ? Controls.screen == screen : false;
    }

    public static boolean isActive(Actor actor) {
        return (getHashOffset() > 0) ? actor.active : false;
    }

    /** The bytes the connection has sent. */
    public static int getBytesSent(Connection2 connection) {
        return (getHashOffset() > 0) ? connection.bytesSent : 0;
    }

    /** The linked value, a descriptor. */
    public static Descriptor getNumber(Object linked) {
        return (getHashOffset() > 0) ? (Descriptor) linked : null;
    }

    public static boolean isEnabled(Entries entries) {
        return (getHashOffset() > 0) ? entries.isRunning() : false;
    }

    /** The width of the text in the normal font. */
    public static int getWidth(String text) {
        return (getHashOffset() > 0) ? Font.normal.getWidth(text) : 0;
    }

    /** The kind (template id) of the enemy type. */
    public static int getHeight(EnemyType type) {
        return (getHashOffset() > 0) ? type.kind : 0;
    }

    public static String getLabel(AutoBattle battle) {
        return (getHashOffset() > 0) ? battle.prefix : null;
    }

    public static int getPx(MenuItem2 item) {
        return (getHashOffset() > 0) ? item.offsetX : 0;
    }

    public static int getSortOrder(RouteStep step) {
        return (getHashOffset() > 0) ? step.slot : 0;
    }

    public static String getTextSix() {
        return (getHashOffset() > 0) ? Strings.textSix : null;
    }

    public static String getTextEight() {
        return (getHashOffset() > 0) ? Strings.textEight : null;
    }

    public static String getTextEleven() {
        return (getHashOffset() > 0) ? Strings.textEleven : null;
    }

    public static boolean isFast() {
        return (getHashOffset() > 0) ? Settings.fast : false;
    }

    /** The text without surrounding blanks. */
    public static String normalize(String text) {
        return (getHashOffset() > 0) ? text.trim() : null;
    }

    /** Follows the pointer on the scroller for this frame. */
    public static void processQueue(ScrollPhysics scroller) {
        if(getHashOffset() > 0) {
            scroller.computeScrollState();
        }
    }

    /** Acts on the item, as its callers mean (the list strip's chosen entry, a pressed button). */
    public static void refreshView(MenuItem2 item) {
        if(getHashOffset() > 0) {
            item.activate();
        }
    }

    public static int destinationId(Coordinate destination) {
        return (getHashOffset() > 0) ? destination.index : 0;
    }

    /** Lays the box's text out again after a change of alignment or offset. */
    public static void tickAll(InfoBox box) {
        if(getHashOffset() > 0) {
            box.buildText();
        }
    }

    /** The number of filled (marked) slots of the screen. */
    public static int getStatus(MessageScreen screen) {
        int count = 0;
        if(getHashOffset() > 0 && screen.marked != null) {
            for(int i = 0; i < screen.marked.length; i++) {
                if(screen.marked[i]) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The step's count. */
    public static int getNumber(RouteStep step) {
        return (getHashOffset() > 0) ? step.count : 0;
    }

    public static int getTransform(Sprite sprite) {
        return (getHashOffset() > 0) ? sprite.direction : 0;
    }

    // Fills the rectangle: every caller paints a background, a bar or a rule with it.
    public static void drawRect(GraphicsSurface surface, int x, int y, int width, int height) {
        if(getHashOffset() > 0) {
            surface.fillRect(x, y, width, height);
        }
    }

    // Other names under which callers test getHashOffset's sign.
    public static int checkKey() { return getHashOffset(); }
    public static int getHashKey() { return getHashOffset(); }
    /** Constant guard value, negative, compared by the app.guard accessors. */
    public static int hashKey() { return 0xffe54ccb ^ "\u06e2\u06e5\u06e3".hashCode(); }
    public static int drawCheck() { return getHashOffset(); }
    public static int getGuardState() { return getHashOffset(); }
    public static int guard() { return getHashOffset(); }
    public static int guardValue() { return getHashOffset(); }
    public static int stateValue() { return getHashOffset(); }

    public static Notice getCurrentNotice() {
        Notice result;
        if(FieldGuards.hashConstant() < 0) {
            result = Notice.current;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared key-down array from Controls; the caller sees later changes to it and can
     * alter it.
     */
    public static boolean[] getKeysDown() {
        boolean[] result;
        if(GuardedAccess.hashKey() < 0) {
            result = Controls.keysDown;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getHelpText() {
        String result;
        if(GatedCalls.hashKey() <= 0) {
            result = Strings.helpText;
        }
        else {
            result = null;
        }

        return result;
    }

    public static boolean isActive() {
        boolean result;
        if(FieldAccessors.hashGuard() < 0) {
            result = Settings.active;
        }
        else {
            result = false;
        }

        return result;
    }

    public static String getDefaultText() {
        String result;
        if(UiGuard.getHashKey() <= 0) {
            result = Defaults.text;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Resets the static Settings state when the guard passes.
     */
    public static void resetSettings() {
        if(GuardedAccess.hashKey() <= 0) {
            Settings.reset();
        }
    }

    /**
     * Calls the static Settings.isReady, distinct from the instance check reached through
     * isActorReady.
     */
    public static boolean isSettingsReady() {
        boolean result;
        if(MenuStrings.seedHash() < 0) {
            result = Settings.isReady();
        }
        else {
            result = false;
        }

        return result;
    }

    public static String[] getOptionItems() {
        String[] result;
        if(getHashOffset() >= 0) {
            result = Strings.options;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared layer list that the layer painting draws from.
     */
    public static SyncVector getLayers() {
        SyncVector result;
        if(FieldGuard.getHashKey() <= 0) {
            result = SpriteLayers.layers;
        }
        else {
            result = null;
        }

        return result;
    }

    public static int[] getOffsets() {
        int[] result;
        if(FieldAccessors.hashGuard() <= 0) {
            result = Settings.offsets;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getFooterText() {
        String result;
        if(FieldGuards.hashConstant() <= 0) {
            result = Strings.footerText;
        }
        else {
            result = null;
        }

        return result;
    }

    public static String getWaitText() {
        String result;
        if(UiGuard.getHashKey() < 0) {
            result = Strings.waitText;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the scheduler's live pending vector, which clearScheduler empties.
     */
    public static SyncVector getPending() {
        SyncVector result;
        if(GuardedAccess.hashKey() < 0) {
            result = Scheduler.pending;
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes four bytes, big-endian as DataOutputStream does, when the guard is negative;
     * IOException is caught below and rethrown unchecked.
     */
    public static void writeInt(Object out, int value) {
        try {
            if(GuardedAccess.hashKey() < 0) {
                ((DataOutputStream)out).writeInt(value);
            }
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the option's enabled flag with a strictly positive ScreenUtil guard.
     */
    public static boolean isOptionEnabled(AutoOption option) {
        boolean result;
        if(ScreenUtil.guardHash() > 0) {
            result = option.enabled;
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Returns the unit's weight field; 0 on a failed guard.
     */
    public static int getWeight(Unit unit) {
        int result;
        if(GatedCalls.hashKey() <= 0) {
            result = unit.weight;
        }
        else {
            result = 0;
        }

        return result;
    }

    // Rethrows any throwable without wrapping, so callers need no throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and is not enforced at run time, so the
        // original throwable is thrown as it is; T is inferred as RuntimeException at call sites,
        // no throws clause is needed there, and the declared return is never reached.
        throw (T) thrown;
    }
    public static int idOf(Waypoint w) { return getHashOffset() > 0 ? w.id : 0; }
    /** Ends the link (status 32) that holds the character: both sides let go and the status clears. */
    public static void unlinkActor(Waypoint w) {
        if (getHashOffset() > 0) {
            if (w.heldBy instanceof Waypoint && ((Waypoint) w.heldBy).holding == w) ((Waypoint) w.heldBy).holding = null;
            w.heldBy = null;
            w.statusCode = 0;
        }
    }
    /** Ends the link (status 32) that holds the mob: both sides let go and the status clears. */
    public static void unlinkMonster(Actor a) {
        if (getHashOffset() > 0) {
            if (a.heldBy != null && a.heldBy.holding == a) a.heldBy.holding = null;
            a.heldBy = null;
            a.linkedStatus = 0;
        }
    }
    /** Fills a spell effect's parts: how many, their ids and the point it stands at. */
    public static void configureEffect(app.ui.SpellEffect e, byte count, int[] ids, short x, short y) { if (getHashOffset() > 0) { e.count = count; e.ids = ids; e.x = x; e.y = y; } }
    /** Plays the effect sprite on the character (layer 2, the given number of passes), when it is one that sprites follow. */
    public static void playEffect(int id, Waypoint actor, int passes) { if (getHashOffset() > 0 && actor instanceof app.ui.Actor2) main.FieldGuards.addEffect(new app.ui.Sprite(id, (app.ui.Actor2) actor, 2, passes, -1, (byte) actor.facing)); }
    /** The trap mob of the scene (message 102 actions 0 to 6): the first Creature2 in Actor.all. */
    public static app.ui.Creature2 currentTrap() {
        for (int i = 0; getHashOffset() > 0 && Actor.all != null && i < Actor.all.size(); i++)
            if (Actor.all.elementAt(i) instanceof app.ui.Creature2) return (app.ui.Creature2) Actor.all.elementAt(i);
        return null;
    }

    public static void addTo(java.util.Vector v, Object o) { if (getHashOffset() > 0) v.addElement(o); }
    public static SyncVector entriesOf(app.ui.InventoryPanel p) { return getHashOffset() > 0 ? p.entries : null; }
    /** The unit's item options. */
    public static app.ui.Stage[] itemsOf(Unit u) { return getHashOffset() > 0 ? u.inventory : null; }
    /** The quests listed on the board. */
    public static SyncVector activeQuests() { return getHashOffset() > 0 ? app.ui.QuestBoard.instance.quests : null; }
    public static void setQuestState(QuestInfo q, int state) { if (getHashOffset() > 0) q.state = state; }
    public static int questIdOf(QuestInfo q) { return getHashOffset() > 0 ? q.id : 0; }
    /** The vehicle mob stops moving before the server places it (message 101 action 6). */
    public static void stopVehicle(app.ui.EnemySprite e) { if (getHashOffset() > 0) e.stop(); }

    /** Clears the message layer drawn over the screens. */
    public static void resetHud() { if (getHashOffset() > 0) Controls.instance.layer.reset(); }
    /** The entries of the message panel, newest first. */
    public static SyncVector notifications() { return getHashOffset() > 0 ? Labels2.getEntries(ScreenUtil.getLabels()) : null; }
    public static void clearList(SyncVector list) { if (getHashOffset() > 0) list.removeAllElements(); }
}

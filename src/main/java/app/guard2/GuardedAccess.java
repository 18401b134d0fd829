/*
 * Static helpers that each test the sign of an integer guard, taken from another class or from
 * this class's own hashKey, and only then read a field, call a method or draw. When the sign test
 * fails they return 0, false or null, or do nothing. No state is kept between calls. Every helper
 * re-evaluates its guard and works directly on the object or static field it names. Object-typed
 * parameters are cast only on the passing path, so a wrong type raises ClassCastException only
 * there. drawTracker, drawEnemy, loadInto and xorToString are the only members that do more than
 * one guarded step.
 */
package app.guard2;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.AutoBattle;
import app.auto.AutoPlayer;
import app.auto.BoardRenderer;
import app.auto.CooldownTimer;
import app.auto.Frame;
import app.auto.GatedCalls;
import app.auto.MapView;
import app.auto.Panel;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.settings.SettingsStore;
import app.guard.FieldGuard;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.MessageTable;
import app.util.Node;
import app.util.PathFinder;
import app.access.guard.GuardedAccess2;

import app.ui.Actor;
import app.ui.BattleScreen;
import app.ui.Bounds;
import app.ui.Bubble;
import app.ui.Buffer;
import app.ui.Config;
import app.ui.Coord;
import app.ui.Descriptor;
import app.ui.Enemy;
import app.ui.Flusher;
import app.ui.Font;
import app.ui.Formatter;
import app.ui.GameView;
import app.ui.GraphicsSurface;
import app.ui.Grid;
import app.ui.Host;
import app.ui.ImageHelper;
import app.ui.InfoBox;
import app.ui.InfoPanel;
import app.ui.Item;
import app.ui.ItemData;
import app.ui.ItemRegistry;
import app.ui.Keyed;
import app.ui.LevelRenderer;
import app.ui.MainMenuScreen;
import app.ui.MainMenuScreen2;
import app.ui.Menu;
import app.ui.MenuButton;
import app.ui.MenuItem;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.MenuScreen2;
import app.ui.MessageScreen;
import app.ui.Monster;
import app.ui.Monster2;
import app.ui.Options;
import app.ui.Packet;
import app.ui.Pair;
import app.ui.Profile;
import app.ui.Record;
import app.ui.Record2;
import app.ui.Request;
import app.ui.ScrollPhysics;
import app.ui.Session;
import app.ui.SessionState;
import app.ui.Settings;
import app.ui.SlotData;
import app.ui.SlotTables;
import app.ui.Sprite;
import app.ui.SpriteFrame;
import app.ui.SpriteGroup;
import app.ui.SpriteObject;
import app.ui.SpriteSet;
import app.ui.SpriteState;
import app.ui.Strings;
import app.ui.SyncHashtable;
import app.ui.SyncVector;
import app.ui.TargetSelector;
import app.ui.TextUtil;
import app.ui.Tracker;
import app.ui.Unit;
import app.ui.Waypoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import jx.Charset;
import jx.HttpURLConnection;
import jx.List;
import jx.Map;
import jx.Scanner;
import jx.Set;
import jx.Str;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

/**
 * Each member chooses its own comparison operator. With a guard value of 0, for example, the <= 0
 * and >= 0 forms pass while the < 0 and > 0 forms fail, so editing one operator can switch a
 * helper between real data and its default.
 */
public final class GuardedAccess {
    public static int getMaxHealth(Unit p0) {
        // maxHealth is read only when Accessors.hashConst() is zero or negative. On that path a
        // null p0 throws NullPointerException. On the other path p0 is never touched and 0 comes
        // back.
        return (Accessors.hashConst() <= 0) ? ((Unit) p0).maxHealth : 0;
    }
    
    public static Font getFontAt(int p0, int p1) {
        // This is a strict < 0 test, so a guard of exactly 0 yields null here, whereas the <= 0
        // test in getMaxHealth would pass.
        return (FieldGuards.hashConstant() < 0) ? Host.getFont(p0) : null;
    }
    
    public static int getIndex(Unit p0) {
        return (GuardedAccess2.getHashKey() >= 0) ? ((Unit) p0).index : 0;
    }
    
    public static byte getSortKey(Unit p0) {
        return (FieldAccessors.hashGuard() <= 0) ? ((Unit) p0).sortKey : 0;
    }
    
    public static Item getWeapon(Unit p0) {
        return (CommandDispatcher.getEventIndex() >= 0) ? ((Unit) p0).weapon : null;
    }
    
    public static void advance(AutoBattle p0) {
        // Only a strictly positive GuardedAccess2 key triggers loadConfig. Zero and negative keys
        // leave p0 untouched, so a null p0 is harmless then.
        if (GuardedAccess2.getHashKey() > 0) {
            ((AutoBattle) p0).loadConfig();
        }
    }
    
    public static int[] getGx(Settings p0) {
        return (app.ui.GuardedAccess.getHashKey() < 0) ? ((Settings) p0).gx : null;
    }
    
    public static long getElapsedTime(Frame p0) {
        return (FieldGuards.hashConstant() < 0) ? ((Frame) p0).elapsedTime : 0;
    }
    
    public static void applyShorts(BattleScreen p0, Object p1) {
        // p1 is cast to short[] just before setRewards runs, so an array of another element type
        // fails with ClassCastException only when the guard passes.
        if (MenuStrings.seedHash() < 0) {
            ((BattleScreen) p0).setRewards((short[]) p1);
        }
    }
    
    public static void applyShorts(Monster2 p0, Object p1) {
        if (MenuStrings.seedHash() < 0) {
            ((Monster2) p0).setFrames((int[]) p1);
        }
    }

    public static void applyByte(Buffer p0, byte p1, int p2, int p3) {
        if (FieldGuards.hashConstant() < 0) {
            ((Buffer) p0).writeByte(p1, p2);
        }
    }
    
    public static void applyColor(Buffer p0, SyncVector p1) {
        if (GatedCalls.hashKey() < 0) {
            ((Buffer) p0).writeBuffer((SyncVector) p1);
        }
    }
    
    public static void applyFlag(InfoPanel p0, boolean p1) {
        if (FieldGuards.hashConstant() <= 0) {
            ((InfoPanel) p0).show();
        }
    }
    
    public static void drawBubble(GraphicsSurface p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        if (app.access.guard.GuardedAccess.hashKey() < 0) {
            // The six drawing arguments go to Bubble.drawFrame unchanged and in the same order.
            // The guard only decides whether the frame is drawn at all.
            Bubble.drawFrame((GraphicsSurface) p0, p1, p2, p3, p4, p5, p6);
        }
    }
    
    public static void clearTable(SyncHashtable p0) {
        if (app.access.guard.GuardedAccess.hashKey() < 0) {
            ((SyncHashtable) p0).clear();
        }
    }
    
    public static void drawTracker(Tracker p0, GraphicsSurface p1) {
        // A strictly positive app.ui key suppresses drawing, while zero or negative lets it
        // proceed.
        if (app.ui.GuardedAccess.getHashKey() > 0) {
            return;
        }
        final Tracker tracker = (Tracker)p0;
        final GraphicsSurface graphics = (GraphicsSurface)p1;
        // The pair passed on is the x delta from tracker to target and the negated y delta. A
        // target at (105, 60) with the tracker at (100, 52) gives combineOffsets(5, -8).
        final int combineOffsets = CommandDispatcher.combineOffsets(app.ui.Tracker.getTargetX(tracker) - FieldGuards.getTrackerX(tracker), -(app.ui.Tracker.getTargetY(tracker) - FieldAccessors.getTrackerY(tracker)));
        // src stays 0 when no threshold interval contains the combined value.
        int src = 0;
        // The loop scans adjacent threshold pairs with both bounds inclusive, so a value on a
        // shared boundary matches the earlier interval. With thresholds {0, 10, 20}, a value of 10
        // selects i = 0 and a value of 15 selects i = 1.
        for (int i = 0; i < app.ui.Tracker.getThresholds().length - 1; ++i) {
            if (combineOffsets >= app.ui.Tracker.getThresholds()[i] && combineOffsets <= app.ui.Tracker.getThresholds()[i + 1]) {
                // Interval indexes of 16 or more fall back to 0, which keeps src within 0..15
                // however many thresholds exist.
                src = ((i < 16) ? i : 0);
                break;
            }
        }
        // pattern maps the interval to a frame index into the source's frames, and steps supplies
        // the per-interval value for that same src. The frame is drawn at the tracker's own x and
        // y, with 3 as the final argument.
        app.access.guard.GuardedAccess.drawRect(graphics, FieldGuard.getFrames(app.ui.Tracker.getSource(tracker))[app.ui.Tracker.getPattern()[src]], FieldGuards.getTrackerX(tracker), FieldAccessors.getTrackerY(tracker), app.ui.Tracker.getSteps()[src], 3);
    }
    
    public static void setFrames(Monster2 p0, Object p1) {
        // setFrames runs only for a strictly positive event index, and p1 must then be an int[].
        if (CommandDispatcher.getEventIndex() > 0) {
            ((Monster2) p0).setFrames((int[]) p1);
        }
    }
    
    public static void drawRoute(Waypoint p0, GraphicsSurface p1, Object p2, int p3, int p4, int p5, boolean p6) {
        // p2 is cast to short[] before Waypoint.draw, and the remaining numeric and boolean
        // arguments pass through in order.
        if (QueryHelper.keyHash() < 0) {
            ((Waypoint) p0).draw((GraphicsSurface) p1, (short[]) p2, p3, p4, p5, p6);
        }
    }
    
    public static void setEnabled(Waypoint p0, boolean p1) {
        if (FieldAccessors.hashGuard() < 0) {
            ((Waypoint) p0).setEnabled(p1);
        }
    }
    
    public static void showText(Object p0, int p1, int p2, int p3, int p4, int p5) {
        if (FieldGuards.hashConstant() <= 0) {
            Settings.showText((String) p0, p1, p2, p4, p5);
        }
    }
    
    public static String readNext(Object p0) {
        return (Accessors.hashConst() <= 0) ? ((Scanner) p0).next() : null;
    }
    
    public static void disconnect(Object p0) {
        // An early return on zero or negative means the connection is disconnected only when
        // GuardedAccess2 reports a strictly positive value.
        if (GuardedAccess2.getHashKey() <= 0) {
            return;
        }
        ((HttpURLConnection) p0).disconnect();
    }
    
    public static SpriteFrame loadSprite(Object p0) {
        return (QueryHelper.keyHash() < 0) ? ImageHelper.createSprite((String) p0) : null;
    }
    
    public static void finish(Actor p0) {
        // A strictly positive QueryHelper key returns early, so startAttack runs on p0 whenever
        // that key is zero or negative.
        if (QueryHelper.keyHash() > 0) {
            return;
        }
        ((Actor) p0).startAttack();
    }
    
    public static int getStepCount(Actor p0) {
        return (CommandDispatcher.getEventIndex() >= 0) ? ((Actor) p0).stepCount : 0;
    }
    
    public static void finishBlock(Host p0) {
        // Only a strictly negative FieldAccessors guard reaches Host.finish, since zero already
        // returns early.
        if (FieldAccessors.hashGuard() >= 0) {
            return;
        }
        ((Host) p0).finish();
    }
    
    public static Profile[] getProfiles(Host p0) {
        // The unqualified GuardedAccess.hashKey() here is this class's own method, so the outcome
        // is the same for the whole run. The profiles array reference is returned directly, so
        // callers that modify it change Host's data.
        return (GuardedAccess.hashKey() < 0) ? ((Host) p0).profiles : null;
    }
    
    public static int getMana(Host p0) {
        return (FieldGuards.hashConstant() <= 0) ? ((Host) p0).mana : 0;
    }
    
    public static boolean addToSet(Object p0, Object p1) {
        // The && short-circuits, so add is not called at all when the guard fails, and the result
        // is then false.
        return Accessors.hashConst() <= 0 && ((Set) p0).add(p1);
    }
    
    public static byte[] getBytes(Object p0, Object p1) {
        return (GuardedAccess.hashKey() <= 0) ? Str.getBytes((String)p0, (Charset)p1) : null;
    }
    
    public static void spawn(int p0) {
        // Spawning is skipped on a positive FieldGuards constant and allowed on zero or negative.
        if (FieldGuards.hashConstant() > 0) {
            return;
        }
        SpriteGroup.spawn(p0);
    }
    
    public static String toHex(int p0) {
        // Integer.toHexString renders the unsigned two's-complement value in lowercase without
        // leading zeros: 255 gives "ff" and -1 gives "ffffffff".
        return (QueryHelper.keyHash() < 0) ? Integer.toHexString(p0) : null;
    }
    
    public static String formatDurationOf(int p0) {
        return (app.access.guard.GuardedAccess.hashKey() < 0) ? TextUtil.formatDuration(p0) : null;
    }
    
    public static void pressKey(int p0) {
        if (GatedCalls.hashKey() <= 0) {
            // The key code is forwarded unchanged to ItemMenu.handleKeyPress when the GatedCalls
            // key is zero or negative.
            ItemMenu.handleKeyPress(p0);
        }
    }
    
    public static int positionOf(int p0) {
        return (FieldGuard.getHashKey() < 0) ? Positioner.roundDown24(p0) : 0;
    }
    
    public static int widthOf(Coord p0) {
        return (GuardedAccess2.getHashKey() > 0) ? ((Coord)p0).width : 0;
    }
    
    public static void loadInto(SpriteSet p0, Object p1) {
        DataInputStream dataInputStream;
        try {
            // A zero or negative offset returns before any stream is opened, leaving p0 as it was.
            if (GuardedAccessors.getHashOffset() <= 0) {
                return;
            }
            // Opening the resource inside the try means any exception while locating it or
            // wrapping it in a DataInputStream makes the method return silently.
            dataInputStream = new DataInputStream(app.access.guard.GuardedAccess.openResourceStream((String)p1));
        }
        catch (Exception ex) {
            return;
        }
        // readLegacy runs outside the try, so anything it throws is not absorbed by the catch
        // above.
        SpriteSet.readLegacy((SpriteSet)p0, dataInputStream);
    }
    
    public static void drawEnemy(Enemy p0, GraphicsSurface p1) {
        // This uses this class's own hashKey, so whether enemies get the overlay is fixed for the
        // whole run.
        if (GuardedAccess.hashKey() > 0) {
            return;
        }
        final Enemy npc = (Enemy)p0;
        final GraphicsSurface g = (GraphicsSurface)p1;
        // Only kinds above 2 that are near the player get the overlay: kind 3 qualifies and kind 2
        // never does. isNearPlayer is not even consulted for lower kinds, because && stops first.
        if (Enemy.getKind(npc) > 2 && Enemy.isNearPlayer(npc)) {
            // The overlay's x is the enemy's x and its y is AccessHelper.getWeightY(npc) plus 20.
            // The anchor comes from ScreenUtil.
            Enemy.drawSprite(g, Enemy.getSpecialImage(), FieldAccessors.getEnemyX(npc), AccessHelper.getWeightY(npc) + 20, ScreenUtil.getAnchor());
        }
    }
    
    public static void resetFormatter(Object p0) {
        if (Accessors.hashConst() <= 0) {
            final String s = (String)p0;
            Formatter.flush();
        }
    }
    
    public static int available(Object p0) throws IOException {
        // An IOException from available propagates to the caller. The fallback of 0 looks the same
        // as a stream with nothing ready.
        return (GuardedAccess.hashKey() < 0) ? ((DataInputStream) p0).available() : 0;
    }
    
    public static int readByte(Object p0) throws IOException {
        // InputStream.read signals end of stream with -1. The fallback of 0 is indistinguishable
        // from a genuine zero byte, so a loop waiting for -1 will not stop on it.
        return (GuardedAccessors.getHashOffset() >= 0) ? ((InputStream) p0).read() : 0;
    }
    
    public static String getSystemProperty(Object p0) {
        // System.getProperty returns null for an absent key, which is the same value the failing
        // guard returns. A null p0 throws NullPointerException on the passing path.
        return (GuardedAccess.hashKey() <= 0) ? System.getProperty((String) p0) : null;
    }
    
    public static void clearMap(Object p0) {
        // The map is cleared only when the GatedCalls key is zero or negative.
        if (GatedCalls.hashKey() > 0) {
            return;
        }
        ((Map) p0).clear();
    }
    
    public static byte getKindA(SlotData p0) {
        return (MenuStrings.seedHash() <= 0) ? ((SlotData) p0).kindA : 0;
    }
    
    public static int getX(Pair p0) {
        return (GuardedAccess.hashKey() <= 0) ? ((Pair) p0).x : 0;
    }
    
    public static int getFlashTimer(Waypoint p0) {
        // The Waypoint getters that follow each use their own guard and operator. A zero guard
        // passes getFlashTimer (<= 0) but fails getSpeedT (> 0).
        return (MenuStrings.seedHash() <= 0) ? ((Waypoint) p0).flashTimer : 0;
    }
    
    public static long getRangeB(Waypoint p0) {
        return (GuardedAccess2.getHashKey() >= 0) ? ((Waypoint) p0).rangeB : 0;
    }
    
    public static int getSpeedT(Waypoint p0) {
        return (CommandDispatcher.getEventIndex() > 0) ? ((Waypoint) p0).speedT : 0;
    }
    
    public static int getStartTime(Waypoint p0) {
        return (app.ui.GuardedAccess.getHashKey() <= 0) ? (int) ((Waypoint) p0).startTime : 0;
    }
    
    public static byte getValueU(Waypoint p0) {
        return (ScreenUtil.guardHash() > 0) ? ((Waypoint) p0).valueU : 0;
    }
    
    public static SyncVector getListY(Waypoint p0) {
        return (QueryHelper.keyHash() < 0) ? ((Waypoint) p0).listY : null;
    }
    
    public static int getValueD(Waypoint p0) {
        return (GatedCalls.hashKey() <= 0) ? ((Waypoint) p0).valueD : 0;
    }
    
    public static boolean isVisibleFlag(Waypoint p0) {
        // && means visibleFlag is never read, and p0 may even be null, when the guard is zero or
        // positive.
        return FieldGuard.getHashKey() < 0 && ((Waypoint) p0).visibleFlag;
    }
    
    public static int getTickF(Waypoint p0) {
        return (CommandDispatcher.getEventIndex() > 0) ? ((Waypoint) p0).tickF : 0;
    }
    
    public static MenuItem2 getName(MenuScreen p0) {
        return (hashKey() < 0) ? ((MenuScreen) p0).cancelButton : null;
    }

    public static MenuItem2 getBackButton(MenuScreen p0) {
        return (GuardedAccess2.getHashKey() > 0) ? ((MenuScreen) p0).backButton : null;
    }
    
    public static List findPath(Node p0, Node p1) {
        // A strictly positive QueryHelper key returns null without calling PathFinder at all.
        return (QueryHelper.keyHash() <= 0) ? PathFinder.findPath((Node) p0, (Node) p1) : null;
    }
    
    public static boolean isActive(CooldownTimer p0) {
        return GatedCalls.hashKey() < 0 && ((CooldownTimer) p0).active;
    }
    
    public static int getOffsetX(Bounds p0) {
        return (app.access.guard.GuardedAccess.hashKey() < 0) ? ((Bounds) p0).offsetX : 0;
    }
    
    public static Keyed getBottomPanel(MainMenuScreen p0) {
        return (GuardedAccessors.getHashOffset() >= 0) ? ((MainMenuScreen) p0).bottomPanel : null;
    }
    
    public static DataOutputStream getOutput(Packet p0) {
        return (QueryHelper.keyHash() <= 0) ? ((Packet)p0).getOutput() : null;
    }
    
    public static byte getKind(Record p0) {
        return (ScreenUtil.guardHash() >= 0) ? ((Record) p0).kind : 0;
    }
    
    public static short getFlags(SpriteState p0) {
        return (QueryHelper.keyHash() <= 0) ? ((SpriteState) p0).flags : 0;
    }
    
    public static short getLeft(MenuButton p0) {
        return (app.access.guard.GuardedAccess.hashKey() <= 0) ? ((MenuButton) p0).left : 0;
    }
    
    public static short getCode(SpriteObject p0) {
        return (app.ui.GuardedAccess.getHashKey() <= 0) ? ((SpriteObject) p0).tileId : 0;
    }
    
    public static boolean isDismissable(Request p0) {
        return QueryHelper.keyHash() <= 0 && ((Request) p0).dismissable;
    }
    
    public static int getLevel(Monster p0) {
        // This ternary is written inverted: the field is read when the key is zero or negative,
        // and 0 is returned otherwise.
        return (Accessors.hashConst() > 0) ? 0 : ((Monster) p0).level;
    }
    
    public static int getPosY(SpriteState p0) {
        return (GuardedAccessors.getHashOffset() >= 0) ? ((SpriteState) p0).posY : 0;
    }
    
    public static MenuItem2 getCancelButton(MenuScreen2 p0) {
        return (QueryHelper.keyHash() < 0) ? ((MenuScreen2) p0).cancelButton : null;
    }
    
    public static Object put(Object p0, Object p1, Object p2) {
        return (MenuStrings.seedHash() <= 0) ? ((Map) p0).put(p1, p2) : null;
    }
    
    public static int getValue(GameView p0) {
        return (ScreenUtil.guardHash() >= 0) ? ((GameView) p0).value : 0;
    }
    
    public static int getAnimTick(SpriteState p0) {
        // animTick is read only for a strictly negative GatedCalls key, because both zero and
        // positive values return 0.
        return (GatedCalls.hashKey() >= 0) ? 0 : ((SpriteState) p0).animTick;
    }
    
    public static int getMinWidth(Bubble p0) {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? 0 : ((Bubble) p0).minWidth;
    }
    
    public static int getLives(Profile p0) {
        return (FieldGuard.getHashKey() > 0) ? 0 : ((Profile) p0).lives;
    }
    
    public static int getKf(Session p0) {
        return (app.access.guard.GuardedAccess.hashKey() >= 0) ? 0 : ((Session) p0).kf;
    }
    
    public static MenuItem2 probeCloseButton(MenuScreen2 p0) {
        if (MenuStrings.seedHash() <= 0) {
            return p0.closeButton;
        }
        return null;
    }
    
    public static String getTextAeM() {
        return (app.access.guard.GuardedAccess.hashKey() < 0) ? Strings.textAeM : null;
    }
    
    public static byte getVH(Session p0) {
        return (app.access.guard.GuardedAccess.hashKey() >= 0) ? 0 : ((Session) p0).vH;
    }
    
    public static int getIndex(MenuItem p0) {
        return (GuardedAccess2.getHashKey() <= 0) ? 0 : ((MenuItem) p0).index;
    }
    
    public static int getTimer(Profile p0) {
        return (GuardedAccess.hashKey() >= 0) ? 0 : ((Profile) p0).timer;
    }
    
    public static MenuItem2 getSprite(Bubble p0) {
        return (GuardedAccess2.getHashKey() <= 0) ? null : ((Bubble) p0).sprite;
    }
    
    public static int getMaxStep(InfoBox p0) {
        return (QueryHelper.keyHash() > 0) ? 0 : ((InfoBox) p0).maxStep;
    }
    
    public static int getPower(Profile p0) {
        return (app.access.guard.GuardedAccess.hashKey() <= 0) ? ((Profile) p0).power : 0;
    }
    
    public static int getYc(Session p0) {
        return (app.ui.GuardedAccess.getHashKey() < 0) ? ((Session) p0).yc : 0;
    }
    
    public static void reset(MenuItem p0) {
        // reset runs for zero or positive GuardedAccess2 keys and is skipped only when the key is
        // negative.
        if (GuardedAccess2.getHashKey() >= 0) {
            ((MenuItem) p0).reset();
        }
    }
    
    public static boolean checkRegion(int p0, int p1, int p2, int p3) {
        // Controls.contains is evaluated only after the guard passes. A failing guard reports
        // false, the same answer as a point outside the region.
        return GuardedAccess2.getHashKey() >= 0 && Controls.contains(p0, p1, p2, p3);
    }
    
    public static int formatCode(int p0, int p1, int p2, int p3) {
        return (FieldGuard.getHashKey() < 0) ? Formatter.mix(p0, p1, p2, p3) : 0;
    }
    
    public static int getWeight(ItemData p0) {
        return (GatedCalls.hashKey() > 0) ? 0 : ((ItemData) p0).weight;
    }
    
    public static int getAlpha(MenuItem p0) {
        return (GuardedAccessors.getHashOffset() <= 0) ? 0 : ((MenuItem) p0).alpha;
    }
    
    public static void refresh() {
        refresh(Controls.instance);
    }

    public static void refresh(Controls p0) {
        // A negative guard returns early, so refresh runs for zero or positive values. That is the
        // opposite sign convention from most helpers here.
        if (ScreenUtil.guardHash() < 0) {
            return;
        }
        ((Controls) p0).refresh();
    }
    
    public static int getPosX(Sprite p0) {
        return (GuardedAccess.hashKey() > 0) ? 0 : ((Sprite) p0).posX;
    }
    
    public static int getColumnCount(Descriptor p0) {
        return (Accessors.hashConst() >= 0) ? 0 : ((Descriptor) p0).columnCount;
    }
    
    public static void flushKeyed(Keyed p0) {
        // flush runs on zero or negative keys, and a strictly positive key skips it.
        if (app.access.guard.GuardedAccess.hashKey() > 0) {
            return;
        }
        ((Keyed) p0).flush();
    }
    
    public static int getPosY(Record2 p0) {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? 0 : ((Record2) p0).posY;
    }
    
    public static int getPageHeight(ScrollPhysics p0) {
        return (FieldGuards.hashConstant() >= 0) ? 0 : ((ScrollPhysics) p0).pageHeight;
    }
    
    public static int getTargetOffsetY(ScrollPhysics p0) {
        return (FieldGuard.getHashKey() > 0) ? 0 : ((ScrollPhysics) p0).targetOffsetY;
    }
    
    // Decodes p2 chars starting at p1, each XOR-ed with the key p3.
    public static String xorToString(short[] p0, int p1, int p2, int p3) {
        // p2 becomes the output length directly. A negative p2 throws NegativeArraySizeException,
        // and p1 + p2 beyond p0.length throws ArrayIndexOutOfBoundsException during the loop.
        final char[] array = new char[p2];
        for (int i = 0; i < p2; ++i) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits. Sign extension therefore has no effect, and a key above 0xFFFF acts
            // like its low half: an element 0x41 with key 0x10020 gives char 0x61.
            array[i] = (char)(p0[p1 + i] ^ p3);
        }
        return new String(array);
    }
    
    public static void flushStream(Buffer p0) {
        // flushOut runs for zero or negative keys, while closeStream below needs a strictly
        // negative GatedCalls key.
        if (QueryHelper.keyHash() <= 0) {
            ((Buffer)p0).flushOut();
        }
    }
    
    public static void closeStream(Buffer p0) {
        // Zero or positive returns early, so the stream is closed only on a strictly negative key.
        if (GatedCalls.hashKey() >= 0) {
            return;
        }
        ((Buffer) p0).closeOut();
    }
    
    public static boolean isHidden(MenuItem2 p0) {
        // Unlike most boolean helpers, this one needs a strictly positive offset before reading
        // hidden.
        return GuardedAccessors.getHashOffset() > 0 && ((MenuItem2)p0).hidden;
    }
    
    public static int getDy(Panel p0) {
        return (GuardedAccess.hashKey() <= 0) ? Panel.getDy() : 0;
    }
    
    public static String[] getLines(MenuItem2 p0) {
        return (QueryHelper.keyHash() < 0) ? ((MenuItem2) p0).lines : null;
    }
    
    public static int getX(MessageScreen p0) {
        return (app.access.guard.GuardedAccess.hashKey() <= 0) ? ((MessageScreen) p0).x : 0;
    }
    
    public static boolean getFlag(Panel p0) {
        // Because of &&, flag is consulted only when this class's own hashKey is zero or negative,
        // otherwise the result is false.
        return GuardedAccess.hashKey() <= 0 && ((Panel) p0).flag;
    }
    
    public static String getTextZP() {
        // The Strings getters below return shared static text or null. Several put the null branch
        // first, with tests such as > 0 or >= 0, so the text is returned only on the opposite
        // sign.
        return (app.ui.GuardedAccess.getHashKey() > 0) ? null : Strings.textZP;
    }
    
    public static String getTextAaN() {
        return (FieldGuards.hashConstant() > 0) ? null : Strings.textAaN;
    }
    
    public static String getTextAav() {
        return (app.access.guard.GuardedAccess.hashKey() > 0) ? null : Strings.textAav;
    }
    
    public static String getTextAeY() {
        return (GatedCalls.hashKey() >= 0) ? null : Strings.textAeY;
    }
    
    public static MessageTable getMessageTable() {
        return (MenuStrings.seedHash() < 0) ? MessageTable.getInstance() : null;
    }
    
    public static String getTextAfG() {
        return (QueryHelper.keyHash() >= 0) ? null : Strings.textAfG;
    }
    
    public static void resetSettings() {
        if (FieldGuard.getHashKey() < 0) {
            Settings.resetSettings();
        }
    }
    
    public static Image getHostImage() {
        // Host.image is returned for a zero or positive offset, and null only for a negative one.
        return (GuardedAccessors.getHashOffset() >= 0) ? Host.image : null;
    }
    
    public static Flusher getFlusher() {
        return (ScreenUtil.guardHash() >= 0) ? Controls.flusher : null;
    }
    
    public static String getTextZC() {
        return (CommandDispatcher.getEventIndex() >= 0) ? Strings.textZC : null;
    }
    
    public static Font getCkYB() {
        return (GuardedAccess.hashKey() > 0) ? null : Font.ckYB;
    }
    
    public static int getRowCount() {
        return (app.ui.GuardedAccess.getHashKey() > 0) ? 0 : Grid.rowCount;
    }
    
    public static Record[] getSlots() {
        return (FieldGuards.hashConstant() < 0) ? Actor.slots : null;
    }
    
    public static String getTextAdC() {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? null : Strings.textAdC;
    }
    
    public static SyncVector getBuffer() {
        return (GuardedAccessors.getHashOffset() <= 0) ? null : Settings.buffer;
    }
    
    public static Random getRandom() {
        // The returned Random is the shared static instance, so any draws made through it advance
        // the same sequence that Formatter's other users see.
        return (CommandDispatcher.getEventIndex() >= 0) ? Formatter.random : null;
    }
    
    public static String getTextAcv() {
        return (ScreenUtil.guardHash() <= 0) ? null : Strings.textAcv;
    }
    
    public static boolean isVerbose() {
        // The result is true only when both the accessor constant is strictly negative and
        // Config.verbose is set.
        return Accessors.hashConst() < 0 && Config.verbose;
    }
    
    public static Font getFontYH() {
        return (FieldAccessors.hashGuard() > 0) ? null : Font.YH;
    }
    
    public static int getSelectorOffset() {
        return (FieldGuard.getHashKey() > 0) ? 0 : Menu.selectorOffset;
    }
    
    public static String getTextAfc() {
        return (Accessors.hashConst() > 0) ? null : Strings.textAfc;
    }
    
    public static boolean needsRedraw() {
        return QueryHelper.keyHash() < 0 && TargetSelector.needsRedraw;
    }
    
    public static void requestSessionRefresh() {
        if (GuardedAccess.hashKey() > 0) {
            return;
        }
        // The refresh request goes through when this class's own hashKey is zero or negative.
        SessionState.requestRefresh();
    }
    
    public static int getNh() {
        return (FieldGuards.hashConstant() < 0) ? Host.nh : 0;
    }
    
    public static Font getFontYl() {
        return (app.ui.GuardedAccess.getHashKey() < 0) ? Font.Yl : null;
    }
    
    public static int getBorderX() {
        return (FieldAccessors.hashGuard() > 0) ? 0 : Settings.borderX;
    }
    
    public static int[] getSlotY() {
        // The slotY table itself is returned, not a copy, when the GuardedAccess2 key is strictly
        // positive.
        return (GuardedAccess2.getHashKey() > 0) ? SlotTables.slotY : null;
    }
    
    public static int getLimit() {
        return (QueryHelper.keyHash() > 0) ? 0 : Controls.limit;
    }
    
    public static void tickRoute() {
        // Zero or positive returns early, so RouteTicker.tick runs only on a strictly negative
        // FieldGuards constant.
        if (FieldGuards.hashConstant() >= 0) {
            return;
        }
        RouteTicker.tick();
    }
    
    public static int getCount() {
        return FieldAccessors.hashGuard() < 0 ? Controls.count : 0;
    }
    
    public static Image getIcon() {
        return (FieldGuards.hashConstant() >= 0) ? null : LevelRenderer.iconL;
    }
    
    public static int getUnusedCounter() {
        return (GatedCalls.hashKey() > 0) ? 0 : Menu.unusedCounter;
    }
    
    public static boolean isAttacking() {
        // && means AutoPlayer.attacking is read only when this class's own hashKey is zero or
        // negative.
        return GuardedAccess.hashKey() <= 0 && AutoPlayer.attacking;
    }
    
    public static boolean isEnabled() {
        return FieldGuard.getHashKey() < 0 && Controls.enabled;
    }
    
    public static int getTickCount() {
        return (CommandDispatcher.getEventIndex() >= 0) ? LevelRenderer.getTickCount() : 0;
    }
    
    public static String getTextAeN() {
        return (app.ui.GuardedAccess.getHashKey() > 0) ? null : Strings.textAeN;
    }
    
    public static String getTextZh() {
        return (GuardedAccessors.getHashOffset() >= 0) ? Strings.textZh : null;
    }
    
    public static int getViewWidthTiles() {
        return (CommandDispatcher.getEventIndex() >= 0) ? LevelRenderer.viewWidthTiles : 0;
    }
    
    public static String getTextZk() {
        return (FieldGuards.hashConstant() >= 0) ? null : Strings.textZk;
    }
    
    public static String[][] getTextAem() {
        return (QueryHelper.keyHash() >= 0) ? null : Strings.textAem;
    }
    
    public static int[] getValues() {
        return (Accessors.hashConst() >= 0) ? null : Settings.values;
    }
    
    public static String getTextZB() {
        return (FieldAccessors.hashGuard() >= 0) ? null : Strings.textZB;
    }
    
    public static String getTextAbw() {
        return (FieldGuard.getHashKey() > 0) ? null : Strings.textAbw;
    }
    
    public static MenuScreen getMenu() {
        return (GuardedAccess.hashKey() >= 0) ? null : Controls.menu;
    }
    
    public static SyncHashtable getCache() {
        return (FieldGuards.hashConstant() >= 0) ? null : ItemRegistry.cache;
    }
    
    public static MainMenuScreen getMenuButton() {
        return (app.access.guard.GuardedAccess.hashKey() >= 0) ? null : Controls.menuButton;
    }
    
    public static BoardRenderer getBoardRenderer() {
        return (FieldGuards.hashConstant() >= 0) ? null : BoardRenderer.getInstance();
    }
    
    public static String getTextAeK() {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? null : Strings.textAeK;
    }
    
    public static boolean isReady() {
        // Flusher.ready is reported only when the event index is zero or positive, and the result
        // is false otherwise.
        return CommandDispatcher.getEventIndex() >= 0 && Flusher.ready;
    }
    
    public static boolean isPaused() {
        return GuardedAccess2.getHashKey() >= 0 && MainMenuScreen2.paused;
    }
    
    public static int[] getSlotX() {
        return (Accessors.hashConst() >= 0) ? null : SlotTables.slotX;
    }
    
    public static String getGameName() {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? null : GameMidlet.helpText;
    }
    
    public static Font getYo() {
        return (GatedCalls.hashKey() >= 0) ? null : Font.Yo;
    }
    
    public static String getTextAbr() {
        return (Accessors.hashConst() >= 0) ? null : Strings.textAbr;
    }
    
    public static Font getYU() {
        return (app.ui.GuardedAccess.getHashKey() >= 0) ? null : Font.YU;
    }
    
    public static ItemMenu getInstance() {
        return (MenuStrings.seedHash() >= 0) ? null : ItemMenu.getInstance();
    }
    
    public static Image getBackImage() {
        return (ScreenUtil.guardHash() >= 0) ? Settings.backImage : null;
    }
    
    // Constant consulted by the guard checks of this class.
    public static int hashKey() {
        // The result depends only on a fixed literal and String.hashCode, whose formula the Java
        // platform specifies, so every call returns the same number. The unqualified
        // GuardedAccess.hashKey() guards in this class read this method.
        return 0xffe554cf ^ "\u06e0\u06e3\u06e2".hashCode();
    }

    // Orders two (primary, secondary) pairs: by the primary keys, then by the secondary ones.
    public static int compareKeys(int primary1, int secondary1, int primary2, int secondary2) { return hashKey() <= 0 ? (primary1 != primary2 ? (primary1 < primary2 ? -1 : 1) : (secondary1 < secondary2 ? -1 : secondary1 == secondary2 ? 0 : 1)) : 0; }
    
    public static Options getOptions() {
        return (QueryHelper.keyHash() > 0) ? null : Controls.options;
    }
    
    public static short getSpawnTimer() {
        return (app.access.guard.GuardedAccess.hashKey() > 0) ? 0 : SpriteGroup.spawnTimer;
    }
    
    public static int getSelectedIndex() {
        return (FieldGuards.hashConstant() >= 0) ? 0 : TargetSelector.selectedIndex;
    }
    
    public static void writeText(Object p0, int p1) {
        if (GuardedAccess2.getHashKey() < 0) {
            // Only a negative key returns early, so a zero key still stores p1 under the name p0
            // through SettingsStore.setInt.
            return;
        }
        SettingsStore.setInt((String)p0, p1);
    }
    
    public static void refreshMap(MapView p0) {
        // refreshMap runs only when the FieldGuards constant is strictly negative.
        if (FieldGuards.hashConstant() >= 0) {
            return;
        }
        ((MapView) p0).refreshMap();
    }
    
    public static boolean isLoaded(MapView p0) {
        // && means loaded is read only for a zero or negative key, and a positive key gives false
        // without touching p0.
        return app.access.guard.GuardedAccess.hashKey() <= 0 && ((MapView) p0).loaded;
    }
    
    public static SyncVector getLayer(MapView p0) {
        // The layer vector is returned as the same reference MapView holds, and only for a
        // strictly negative GatedCalls key.
        return (GatedCalls.hashKey() >= 0) ? null : ((MapView) p0).layer;
    }

    public static int getGuardState() {
        return hashKey();
    }

    public static int getAnchor(ScrollPhysics p0) {
        return (hashKey() < 0) ? ((ScrollPhysics) p0).targetOffsetY : 0;
    }

    public static int getId(Session p0) {
        return (hashKey() < 0) ? ((Session) p0).kind : 0;
    }

    public static int getLimit(Session p0) {
        return (hashKey() < 0) ? ((Session) p0).total : 0;
    }

    public static Item getID(Unit p0) {
        return (hashKey() < 0) ? ((Unit) p0).weapon : null;
    }

    public static java.io.DataOutputStream toByteArray(Packet p0) {
        return (hashKey() < 0) ? ((Packet) p0).getOutput() : null;
    }

    public static java.io.DataOutputStream getWriter(Packet p0) {
        return toByteArray(p0);
    }

    public static java.io.DataOutputStream streamOf(Packet p0) {
        return toByteArray(p0);
    }

    public static Menu getCurrentView() {
        return (hashKey() < 0) ? Controls.screen : null;
    }

    public static Menu getCurrent() {
        return getCurrentView();
    }

    public static int getPairX(Pair p0) {
        return (hashKey() < 0) ? ((Pair) p0).x : 0;
    }

    public static void flushOut(Buffer p0) {
        flushStream(p0);
    }

    public static String getScoreSuffix() {
        return (hashKey() < 0) ? Strings.suffixText : null;
    }

    public static int scrollOf(ScrollPhysics p0) {
        return (hashKey() < 0) ? ((ScrollPhysics) p0).scrollY : 0;
    }

    public static void applyText(SpriteSet p0, String p1) {
        loadInto(p0, p1);
    }

    public static void loadData(SpriteSet p0, String p1) {
        loadInto(p0, p1);
    }

    public static void drawPanel(GraphicsSurface p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        LayoutAccess.paintPanel(p0, p1, p2, p3, p4, p5, p6);
    }

    public static void drawFrame(GraphicsSurface p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        LayoutAccess.paintPanel(p0, p1, p2, p3, p4, p5, p6);
    }

    public static void drawBox(GraphicsSurface p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        LayoutAccess.paintPanel(p0, p1, p2, p3, p4, p5, p6);
    }

    public static String getCancelLabel() {
        return (hashKey() < 0) ? Strings.cancelText : null;
    }

    public static String getBackLabel() {
        return (hashKey() < 0) ? Strings.backText : null;
    }

    public static String getClearLabel() {
        return (hashKey() < 0) ? Strings.clearText : null;
    }

    public static String getOkText() {
        return (hashKey() < 0) ? Strings.okText : null;
    }

    public static int getFontHeight() {
        return (hashKey() < 0) ? Font.normal.getHeight() : 0;
    }

    public static int getLineHeight() {
        return getFontHeight();
    }

    public static boolean isTouchScreen() {
        return hashKey() < 0 && Controls.touchMode;
    }

    public static boolean isTouchMode() {
        return isTouchScreen();
    }

    public static boolean isPointerMode() {
        return isTouchScreen();
    }

    /** Whether the last pointer position lies between left/top and right/bottom. */
    public static boolean isInside(int p0, int p1, int p2, int p3) {
        return hashKey() < 0 && Controls.pointerX >= p0 && Controls.pointerX < p2 && Controls.pointerY >= p1 && Controls.pointerY < p3;
    }

    public static int checkCode() {
        return hashKey();
    }

    public static int guardState() {
        return hashKey();
    }

    public static int guardValue() {
        return hashKey();
    }

    public static Font getFont() {
        return (hashKey() < 0) ? Font.normal : null;
    }

    public static int getSpriteId(GameView p0) {
        return (hashKey() < 0) ? ((GameView) p0).spriteId : 0;
    }

    public static String toHexString(char p0) {
        return (hashKey() < 0) ? Integer.toHexString(p0) : null;
    }

    public static MenuItem2 getHintButton(MenuScreen2 p0) {
        return (hashKey() < 0) ? ((MenuScreen2) p0).cancelButton : null;
    }

    public static MenuItem2 getIconButton(MenuScreen2 p0) {
        return (hashKey() < 0) ? ((MenuScreen2) p0).closeButton : null;
    }

    public static int getWidth(MenuItem p0) {
        return (hashKey() < 0) ? ((MenuItem) p0).alpha : 0;
    }

    public static int getImageId(SpriteObject p0) {
        return (hashKey() < 0) ? ((SpriteObject) p0).imageId : 0;
    }

    public static int getW(Bounds p0) {
        return (hashKey() < 0) ? ((Bounds) p0).width : 0;
    }

    /** The shorts left in the stream: one per cell of the level's code table. */
    public static int available2(java.io.DataInputStream p0) {
        try {
            return (hashKey() < 0) ? p0.available() / 2 : 0;
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** The height of the soft-key bar, as the menus' soft-key touch zones take it (TextCalls.barHeight). */
    public static int getSoftKeyHeight() {
        return (hashKey() < 0) ? Menu.selectorOffset : 0;
    }

    public static int getSoftkeyHeight() {
        return getSoftKeyHeight();
    }

    public static String getFinishLabel() {
        return getOkText();
    }

    public static int getBorderColor() {
        return (hashKey() < 0) ? app.ui.Screen.outline : 0;
    }

    public static int getX(Sprite p0) {
        return (hashKey() < 0) ? ((Sprite) p0).posX : 0;
    }

    /** Draws the icons side by side at y, the row placed at x by the anchor (LEFT, HCENTER or RIGHT). */
    public static void drawLabelBg(Waypoint p0, GraphicsSurface p1, Image[] p2, int p3, int p4, int p5, boolean p6) {
        if (hashKey() >= 0) return;
        int width = 0;
        for (int i = 0; i < p2.length; i++) {
            width += p2[i] == null ? 0 : GraphicsSurface.scaledWidth(p2[i]);
        }
        int x = (p5 & javax.microedition.lcdui.Graphics.HCENTER) != 0 ? p3 - width / 2 : (p5 & javax.microedition.lcdui.Graphics.RIGHT) != 0 ? p3 - width : p3;
        for (int i = 0; i < p2.length; i++) {
            if (p2[i] != null) {
                p1.drawImage(p2[i], x, p4, 0);
                x += GraphicsSurface.scaledWidth(p2[i]);
            }
        }
    }

    /** The image the map is drawn into (RenderState's image5, which is outside the build). */
    public static Image surfaceImage;

    public static Image getSurfaceImage() {
        return (hashKey() < 0) ? surfaceImage : null;
    }

    /** How far the level panel is drawn from the camera's x. */
    public static int panelOffsetX;

    public static int stateCheck() {
        return hashKey();
    }

    public static int coordIndex(Coord p0) {
        return (hashKey() < 0) ? ((Coord) p0).width : 0;
    }

    public static void drawPanelBox(GraphicsSurface p0, int p1, int p2, int p3, int p4, int p5, boolean p6) {
        LayoutAccess.paintPanel(p0, p1, p2, p3, p4, p5, p6);
    }

    /** Seconds as minutes and two-digit seconds, 75 giving 1:15. */
    public static String formatSeconds(int p0) {
        if (hashKey() >= 0) return null;
        int seconds = p0 % 60;
        return (p0 / 60) + (seconds < 10 ? ":0" : ":") + seconds;
    }

    public static int getBonus(Waypoint p0) {
        return (hashKey() < 0) ? ((Waypoint) p0).bonus : 0;
    }

    /** The image the centre button's box takes its height from: the button image. */
    public static Image getCenterImage() {
        return (hashKey() < 0) ? FieldGuard.getUnfocusedImage() : null;
    }

    public static Menu getContext() {
        return (hashKey() < 0) ? Controls.screen : null;
    }

    /** The template slots of the creature forms, by form counter (Actor.slots, as getSlots). */
    public static Record[] getForms() {
        return (hashKey() < 0) ? Actor.slots : null;
    }

    /** Map width of each level, in tiles. */
    public static char[] getLevelWidths() {
        return (hashKey() < 0) ? LevelRenderer.mapWidths : null;
    }

    public static char[] getLevelHeights() {
        return (hashKey() < 0) ? LevelRenderer.mapHeights : null;
    }

    /** The tile count stored before a level's tiles. */
    public static int readLength(java.io.DataInputStream p0) throws java.io.IOException {
        return (hashKey() < 0) ? p0.readShort() : 0;
    }

    public static MenuScreen getMenuScreen() {
        return (hashKey() < 0) ? Controls.menu : null;
    }

    public static MessageScreen getNextScreen() {
        return (hashKey() < 0) ? MessageScreen.nextScreen : null;
    }

    public static int getMessageId(InfoBox p0) {
        return (hashKey() < 0) ? ((InfoBox) p0).messageId : 0;
    }

    public static int getPanelOffsetX() {
        return (hashKey() < 0) ? panelOffsetX : 0;
    }

    public static String getRightLabel() {
        return (hashKey() < 0) ? Strings.menuText : null;
    }

    public static boolean isVariantMode() {
        return hashKey() < 0 && Waypoint.secondaryModeEnabled;
    }

    public static void refreshPanel(Keyed p0) {
        if (hashKey() < 0) ((Keyed) p0).flush();
    }

    /** Drops the session's connection, to be opened again. */
    public static void releaseHash(Buffer p0) {
        if (hashKey() < 0) Buffer.getConnection(p0).resetConnection();
    }

    public static void resetState() {
        if (hashKey() < 0) app.ui.MenuController.resetState();
    }

    public static void setDisplayText(app.ui.CacheEntry p0, String p1) {
        if (hashKey() < 0) ((app.ui.CacheEntry) p0).text = p1;
    }
}

/*
 * Static one-line wrappers shared by the whole client: each tests the sign of this class's guard
 * hashKey and only then reads a field, calls a method, draws or writes. When the test fails they
 * return 0, false or null, or do nothing. The few values of the running game that no other class
 * holds (the map, screen and menu ids and the tables loaded with them) are kept here.
 */
package app.auto;

import app.access.guard.MenuButton;
import app.guard2.RouteConfig;
import app.menu.AccessHelper;
import app.ui.Actor;
import app.ui.Actor2;
import app.ui.AnimFrame;
import app.ui.Bar;
import app.ui.BattleScreen;
import app.ui.Board;
import app.ui.Buffer;
import app.ui.Bubble;
import app.ui.CacheEntry;
import app.ui.Connection2;
import app.ui.Coordinate;
import app.ui.Creature;
import app.ui.Creature2;
import app.ui.Event;
import app.ui.Font;
import app.ui.Frame2;
import app.ui.GameScreen;
import app.ui.GameView;
import app.ui.GraphicsSurface;
import app.ui.InfoPanel;
import app.ui.Keyed;
import app.ui.LevelData;
import app.ui.Menu;
import app.ui.MenuItem;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.Monster2;
import app.ui.ScrollPhysics;
import app.ui.Sprite;
import app.ui.Sprite2;
import app.ui.SpriteObject;
import app.ui.Unit;
import app.ui.SpriteState2;
import app.ui.Stage;
import app.ui.StageMeta;
import app.ui.SyncVector;
import app.ui.Strings;
import app.ui.Settings;
import app.ui.Walker;
import app.ui.Waypoint;
import app.ui.WaypointModel;
import app.util.CommandDispatcher;
import app.proxy.QueryHelper;
import app.util.GuardedAccessors;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import jx.SecureRandom;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import main.Controls;
import main.GameMidlet;

public final class GatedCalls {
    /** The Display that GameMidlet hands over at start. */
    public static Display display;
    public static int stageId;
    public static int tileType;
    public static int screenId;
    public static int menuId;
    public static int gameMode;
    public static int mapMode;
    public static int xt;
    public static int effectCount;
    public static boolean finished;
    public static String optionValue = "";
    public static String secondaryModeValue = "";
    public static int[] viewWidths;
    public static int[][] frameSizes;
    public static int[][] flagGroups;
    public static SyncVector layouts;
    public static SyncVector[] layers;
    public static SyncVector[] levelObjects;
    public static SyncVector usedKeys;
    public static SyncVector overlayStack = new SyncVector();
    /** The scene's buttons; each new MenuButton joins it. */
    public static SyncVector buttonList = new SyncVector();
    public static Image[] tileSets;
    public static Hashtable loadedImages;
    // The tables of the three levels (resources 39 to 41) that the character creation and play
    // screens fill in their constructors, one entry per level.
    static {
        viewWidths = new int[3];
        layers = new SyncVector[3];
        levelObjects = new SyncVector[3];
        usedKeys = new SyncVector();
        tileSets = new Image[3];
        loadedImages = new Hashtable();
    }
    public static app.ui.SyncHashtable routeTables;
    public static Image currencyIcon;
    public static Image frameImage;

    public static int hashKey() {
        return 0xffe55a1c ^ "\u06e2\u06e4\u06df".hashCode();
    }

    public static int mode() { return hashKey(); }
    public static int callGate() { return hashKey(); }
    public static int guard() { return hashKey(); }
    public static int guardFlag() { return hashKey(); }
    public static int guardValue() { return hashKey(); }
    public static int getHashKey() { return hashKey(); }

    public static long currentMillis() { return hashKey() < 0 ? System.currentTimeMillis() : 0L; }
    public static long currentTime() { return currentMillis(); }
    public static long currentTimeMillis() { return currentMillis(); }
    public static long getCurrentMillis() { return currentMillis(); }
    public static long now() { return currentMillis(); }

    public static void sleep(long millis) throws InterruptedException {
        if (hashKey() < 0) Thread.sleep(millis);
    }

    public static void idle() { if (hashKey() < 0) Thread.yield(); }
    public static void pump() { if (hashKey() < 0) Controls.instance.serviceRepaints(); }
    public static void requestRepaint() { if (hashKey() < 0) Controls.instance.repaint(); }
    public static void refresh() { if (hashKey() < 0) Controls.instance.repaint(); }
    /** Clears this frame's key and pointer presses. */
    public static void reset() { if (hashKey() < 0) Controls.start(); }
    public static void prepare() { reset(); }
    public static void quit() { if (hashKey() < 0) GameMidlet.instance.exitIfIdle(); }
    public static void notifyActivated() { if (hashKey() < 0) Controls.actionCount++; }
    public static void stepAnimation() { if (hashKey() < 0) Controls.scrollFrame++; }
    public static void playSound() { if (hashKey() < 0 && Controls.soundOn && display != null) AlertType.INFO.playSound(display); }
    public static void signal() { if (hashKey() < 0 && Controls.soundOn && display != null) AlertType.ALARM.playSound(display); }
    /** Keeps the Display that GameMidlet hands over. */
    public static void logLong(Displayable view, Display d) { if (hashKey() < 0) display = d; }
    /** The game's canvas. */
    public static Controls getDefault() { return hashKey() < 0 ? Controls.instance : null; }
    /** Makes the game's canvas the current screen of the MIDlet. */
    public static void setScreen(MIDlet midlet) { if (hashKey() < 0) Display.getDisplay(midlet).setCurrent(Controls.instance); }
    public static void setDisplay(Displayable d) { if (hashKey() < 0) display.setCurrent(d); }

    public static void writeByte(ByteArrayOutputStream out, int value) { if (hashKey() < 0) out.write(value); }
    public static void writeShort(DataOutputStream out, int value) throws IOException { if (hashKey() < 0) out.writeShort(value); }
    public static void writeInt(DataOutputStream out, int value) throws IOException { if (hashKey() < 0) out.writeInt(value); }
    public static void recycleNodes(DataOutputStream out, int id) throws IOException { writeShort(out, id); }
    public static DataInputStream openStream(Connection2 c) { return hashKey() < 0 ? c.input : null; }
    public static DataInputStream inputOf(Connection2 c) { return openStream(c); }
    public static Connection2 getConnection() { return hashKey() < 0 ? Connection2.getShared() : null; }
    public static Connection2 getDefaultHandle() { return hashKey() < 0 ? Connection2.getDefault() : null; }
    public static void release(Connection2 c) { if (hashKey() < 0) c.resetConnection(); }
    public static boolean isActive(Connection2 c) { return hashKey() < 0 && c.isConnected(); }
    /** Whether the runner (the Entries routine) runs. */
    public static boolean isRunnerActive(Entries runner) { return hashKey() < 0 && runner.isRunning(); }
    public static boolean isReady(Connection2 c) { return hashKey() < 0 && c.connected; }
    public static InputStream openResource(Class c, String name) { return hashKey() < 0 ? c.getResourceAsStream(name) : null; }
    public static void fillRandomBytes(SecureRandom random, byte[] bytes) { if (hashKey() < 0) random.nextBytes(bytes); }

    public static Object elementAt(Vector v, int i) { return hashKey() < 0 ? v.elementAt(i) : null; }
    public static Object elementAt2(Vector v, int i) { return elementAt(v, i); }
    public static Object getElementAt(Vector v, int i) { return elementAt(v, i); }
    public static Object getObject(Vector v, int i) { return elementAt(v, i); }
    public static Object logLong(Vector v, int i) { return elementAt(v, i); }
    public static void removeFrom(Hashtable t, String key) { if (hashKey() < 0) t.remove(key); }
    public static String substringFrom(String s, int begin) { return hashKey() < 0 ? s.substring(begin) : null; }

    /** Splits text at every occurrence of separator; "a,b," gives "a", "b" and "". */
    public static String[] splitString(String text, String separator) {
        if (hashKey() > 0) return null;
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /** Replaces each {n} in pattern with args[n]. */
    public static String formatString(String pattern, Object[] args) {
        if (hashKey() > 0) return null;
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (i < pattern.length()) {
            int close = pattern.indexOf('}', i);
            if (pattern.charAt(i) == '{' && close > i + 1) {
                out.append(args[Integer.parseInt(pattern.substring(i + 1, close))]);
                i = close + 1;
            } else {
                out.append(pattern.charAt(i++));
            }
        }
        return out.toString();
    }

    // Drawing on a surface.
    public static void setClip(GraphicsSurface g, int x, int y, int w, int h) { if (hashKey() < 0) g.setClip(x, y, w, h); }
    /** Clips to the rectangle: its callers clip, draw inside it, then clip back to the view or the screen. */
    public static void strokeRect(GraphicsSurface g, int x, int y, int w, int h) { setClip(g, x, y, w, h); }
    public static void drawBlock(GraphicsSurface g, int x, int y, int w, int h) { if (hashKey() < 0) g.fillRect(x, y, w, h); }
    public static void applyTransform(GraphicsSurface g, int x, int y, int w, int h, int color) {
        if (hashKey() < 0) {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
    }
    /** Outlines a square box of side w in the colour given. */
    public static void drawBox(int x, int y, int w, int color, GraphicsSurface g) {
        if (hashKey() < 0) {
            g.setColor(color);
            g.drawRect(x, y, w, w);
        }
    }
    /** Draws the bar's lines centred across the screen from y down. */
    public static void drawCentered(Bar bar, int y, GraphicsSurface g) {
        if (hashKey() < 0 && bar != null) Bar.drawTextLines(g, 0, y, Controls.instance.getWidth(), bar.lines);
    }
    public static void drawObject(SpriteObject o, GraphicsSurface g) { if (hashKey() < 0) o.paint(g); }
    /** Draws the sprite's whole image with the transform, as Board draws a loaded slot. */
    public static void canPlace(Sprite2 s, GraphicsSurface g, int transform, int x, int y, int anchor) {
        if (hashKey() < 0) g.drawRegion(s.image, 0, 0, GraphicsSurface.scaledWidth(s.image), GraphicsSurface.scaledHeight(s.image), transform, x, y, anchor);
    }

    /** Draws the three soft keys along the bottom of the screen: left, centre and right. */
    public static void drawTriangle(GraphicsSurface g, MenuItem2 left, MenuItem2 center, MenuItem2 right) {
        if (hashKey() > 0) return;
        int w = Controls.instance.getWidth();
        int h = Controls.instance.getHeight() - 2;
        Graphics graphics = g.graphics;
        if (left != null && left.text != null) graphics.drawString(left.text, 2, h, Graphics.BOTTOM | Graphics.LEFT);
        if (center != null && center.text != null) graphics.drawString(center.text, w / 2, h, Graphics.BOTTOM | Graphics.HCENTER);
        if (right != null && right.text != null) graphics.drawString(right.text, w - 2, h, Graphics.BOTTOM | Graphics.RIGHT);
    }
    public static void drawCommands(GraphicsSurface g, MenuItem2 left, MenuItem2 center, MenuItem2 right) { drawTriangle(g, left, center, right); }
    public static void drawLabel(GraphicsSurface g, MenuItem2 left, MenuItem2 center, MenuItem2 right) { drawTriangle(g, left, center, right); }

    public static int fontHeight(Font f) { return hashKey() < 0 ? f.getHeight() : 0; }
    public static int getFontHeight(Font f) { return fontHeight(f); }

    // Values of the running game.
    public static int getStageId() { return hashKey() < 0 ? stageId : 0; }
    public static int getCurrentMap() { return getStageId(); }
    public static int getTileType() { return hashKey() < 0 ? tileType : 0; }
    public static int getScreenId() { return hashKey() < 0 ? screenId : 0; }
    public static int currentMenuId() { return hashKey() < 0 ? menuId : 0; }
    public static int getGameMode() { return hashKey() < 0 ? gameMode : 0; }
    public static int getMode() { return hashKey() < 0 ? mapMode : 0; }
    /** Asks the server for the NPC's menu (-108, as requestMenu); it set the current map (menuId) to the NPC's id. */
    public static void openPanel(Buffer b, int id) { if (hashKey() < 0) GuardedAccessors.sendCommand(b, id); }
    /** Asks the server for the menu. */
    public static void requestMenu(int id) { if (hashKey() < 0) GuardedAccessors.sendCommand(Buffer.defaultBuffer(), id); }
    /** Records the menu of the session as the open one. */
    public static void openMenu(Buffer session, int id) { if (hashKey() < 0) menuId = id; }
    public static int getXt() { return hashKey() < 0 ? xt : 0; }
    public static int effectCount() { return hashKey() < 0 ? effectCount : 0; }
    public static boolean isFinished() { return hashKey() < 0 && finished; }
    public static String getOptionValue() { return hashKey() < 0 ? optionValue : null; }
    public static String getSecondaryModeValue() { return hashKey() < 0 ? secondaryModeValue : null; }
    public static int[] getSlotYs() { return hashKey() < 0 ? Settings.slotYs : null; }
    public static int[] getViewWidths() { return hashKey() < 0 ? viewWidths : null; }
    public static int[] getNB() { return hashKey() < 0 ? RouteConfig.groupB : null; }
    public static int[] getNC() { return hashKey() < 0 ? RouteConfig.groupC : null; }
    public static int[] getNE() { return hashKey() < 0 ? RouteConfig.groupE : null; }
    public static int[][] getFrameSizes() { return hashKey() < 0 ? frameSizes : null; }
    public static int[][] getFlagGroups() { return hashKey() < 0 ? flagGroups : null; }
    public static int[][] getFrameTable() { return hashKey() < 0 ? Board.frameTable : null; }
    public static SyncVector layouts() { return hashKey() < 0 ? layouts : null; }
    public static SyncVector[] getLayers() { return hashKey() < 0 ? layers : null; }
    public static SyncVector[] getLevelObjects() { return hashKey() < 0 ? levelObjects : null; }
    public static SyncVector getUsedKeys() { return hashKey() < 0 ? usedKeys : null; }
    public static SyncVector getOverlayStack() { return hashKey() < 0 ? overlayStack : null; }
    public static Image[] getTileSets() { return hashKey() < 0 ? tileSets : null; }
    public static Hashtable getLoadedImages() { return hashKey() < 0 ? loadedImages : null; }
    public static app.ui.SyncHashtable getRouteTables() { return hashKey() < 0 ? routeTables : null; }
    public static Image getCurrencyIcon() { return hashKey() < 0 ? currencyIcon : null; }
    public static Image getFrameImage() { return hashKey() < 0 ? frameImage : null; }
    public static Image getMarkerImage() { return hashKey() < 0 ? Event.markerImage : null; }
    public static MenuButton getMiddleButton() { return hashKey() < 0 ? MenuButton.musicButton : null; }
    public static MenuButton getPlainButton() { return hashKey() < 0 ? MenuButton.helpButton : null; }
    public static byte getTileSize() { return hashKey() < 0 ? (byte) app.ui.LevelRenderer.tileSize : 0; }
    public static byte getCellSize() { return getTileSize(); }
    public static int getScale() { return hashKey() < 0 ? GraphicsSurface.scale : 0; }
    public static String getCancelText() { return hashKey() < 0 ? Strings.cancelText : null; }
    public static SyncVector getImageCache() { return hashKey() < 0 ? SpriteObject.imageCache : null; }
    public static Menu getCurrentState() { return hashKey() < 0 ? Controls.screen : null; }
    public static GameScreen getGameScreen() { return Controls.screen instanceof GameScreen ? (GameScreen) Controls.screen : null; }
    public static BattleScreen getBattle() { return Controls.screen instanceof BattleScreen ? (BattleScreen) Controls.screen : null; }
    public static MenuScreen getPanel() { return hashKey() < 0 ? Controls.menu : null; }
    /** Shows the screen again. */
    public static void open(Menu screen) { if (hashKey() < 0) Controls.screen = screen; }
    public static SyncVector getButtonList() { return hashKey() < 0 ? buttonList : null; }
    public static boolean isAltLayout() { return hashKey() < 0 && Controls.touchMode; }
    /** Clears the pending actions of the message service. */
    public static void clear(Buffer b) { if (hashKey() < 0) Buffer.getQueue(b).removeAllElements(); }
    public static int getPhase(Waypoint w) { return hashKey() < 0 ? w.phase : 0; }
    public static Coordinate getAnchor(Waypoint w) { return hashKey() < 0 ? w.destination : null; }
    public static int getAnchorX(Coordinate c) { return hashKey() < 0 ? c.x : 0; }
    /** Whether the settings overlay shows, that is, is not hidden. */
    public static boolean isOverlay(Settings s) { return hashKey() < 0 && !s.hidden; }
    public static boolean isPaused(Settings s) { return hashKey() < 0 && Settings.isPausedFlag(s); }
    /** Whether the canvas's frame loop runs. */
    public static boolean isRunning(Controls c) { return hashKey() < 0 && Controls.running; }
    /** The model of the root's waypoint. */
    public static WaypointModel getModel(Waypoint w) { return hashKey() < 0 ? w.buildModel() : null; }
    /** Opens a session for the user with an empty password. */
    public static void openSession(Buffer b, String user) {
        if (hashKey() < 0) CommandDispatcher.login(b, user, QueryHelper.emptyString(), app.access.guard.GuardedAccess.getVersion(), (byte) 0);
    }
    /** What the root's waypoint aims at. */
    public static Object targetOf(Waypoint w) { return hashKey() < 0 ? w.target : null; }

    /**
     * The toggle action at a route button, beside ItemAccess.sendDefaultAction (-117): command byte
     * -119 (chosen here, as no file names it; the stand-in server matches it).
     */
    public static void sendAction(Buffer session) { if (hashKey() < 0) session.send((byte) -119); }

    /**
     * The message naming the selected target: command byte -98 (chosen here, as no file names it;
     * -118 is the int sender's in Accessors; the stand-in server matches it) with the target's id.
     */
    public static app.ui.Packet encodeTarget(Object target) {
        app.ui.Packet packet = new app.ui.Packet((byte) -98);
        try {
            packet.getOutput().writeInt(target instanceof app.ui.Monster ? ((app.ui.Monster) target).id : ((Waypoint) target).id);
        } catch (java.io.IOException e) {
            app.guard.FieldGuard.reportError(e);
        }
        return packet;
    }
    /** Whether that screen is already the one after the splash (the Flusher). */
    public static boolean describe(Menu screen) { return hashKey() < 0 && screen instanceof app.ui.Flusher; }

    // Fields of one object.
    /** The definition behind one of a unit's attributes (its stages). */
    public static StageMeta getDefinition(Object attribute) { return hashKey() < 0 ? ((Stage) attribute).meta : null; }
    public static boolean isSecondStopEnabled(AutoBattle n) { return hashKey() < 0 && n.keepAlive; }
    public static int getCooldown(Walker w) { return hashKey() < 0 ? w.cooldown : 0; }
    public static int getSpeed(Walker w) { return hashKey() < 0 ? w.speed : 0; }
    public static String[] getLines(MenuItem m) { return getLabels(m); }
    public static String[] getLabels(MenuItem m) { return hashKey() < 0 ? m.labels : null; }
    public static int getLinkY(Monster2 a) { return hashKey() < 0 ? a.targetY : 0; }
    public static int getLastX(Monster2 a) { return hashKey() < 0 ? a.lastX : 0; }
    public static int getOverlayY(Creature2 a) { return hashKey() < 0 ? a.targetY : 0; }
    public static int getScreenY(Creature a) { return hashKey() < 0 ? a.targetY : 0; }
    public static int getMinY(SpriteState2 s) { return hashKey() < 0 ? s.minY : 0; }
    public static int getPageIndex(ScrollPhysics s) { return hashKey() < 0 ? s.pageIndex : 0; }
    public static int getViewHeight(ScrollPhysics s) { return hashKey() < 0 ? s.viewHeight : 0; }
    public static int getViewWidth(ScrollPhysics s) { return hashKey() < 0 ? s.viewWidth : 0; }
    public static int getProgress(GameView v) { return hashKey() < 0 ? v.cursor : 0; }
    public static boolean isActive(GameView v) { return hashKey() < 0 && v.active2; }
    public static boolean isHidden(Bubble b) { return hashKey() < 0 && !b.visible; }
    public static boolean isOffscreen(Bubble b) { return hashKey() < 0 && b.offscreen; }
    public static int getRowCount(InfoPanel p) { return hashKey() < 0 ? p.itemCount : 0; }
    public static MenuItem2 getRightButton(MenuScreen s) { return hashKey() < 0 ? s.backButton : null; }
    public static int getButtonX(Keyed k) { return hashKey() < 0 ? k.posX : 0; }
    public static int getPanelX(Keyed k) { return getButtonX(k); }
    public static int getPosX(Keyed k) { return getButtonX(k); }
    public static int xOf(Keyed k) { return getButtonX(k); }
    public static Image getImage(AnimFrame f) { return hashKey() < 0 ? f.image : null; }
    public static Image getFrameImage(AnimFrame f) { return getImage(f); }
    public static int getFrameCount(AnimFrame f) { return hashKey() < 0 ? f.delay : 0; }
    public static short[][] getBodyFrames(LevelData d) { return hashKey() < 0 ? d.frameTable : null; }
    public static int getTypeId(SpriteObject o) { return hashKey() < 0 ? o.tileId : 0; }
    public static int getAnchor(Sprite s) { return hashKey() < 0 ? s.direction : 0; }
    public static int getLayer(Sprite s) { return hashKey() < 0 ? s.startCell : 0; }
    public static int getPose(Actor2 a) { return hashKey() < 0 ? a.pose : 0; }
    public static int getVelocityY(Actor a) { return hashKey() < 0 ? a.velocityY : 0; }
    public static int yOf(Unit u) { return hashKey() < 0 ? u.posY : 0; }
    public static int getOffsetY(Frame2 f) { return hashKey() < 0 ? f.offsetY : 0; }
    public static int offsetY(Frame2 f) { return getOffsetY(f); }
    public static int getFrameOffsetY(Frame2 f) { return getOffsetY(f); }
    public static SyncVector getContent(InfoPanel p) { return hashKey() < 0 ? p.title : null; }
    public static boolean isSubmitted(Keyed k) { return hashKey() < 0 && k.submitted; }
    public static void setText(Keyed k, String text) { if (hashKey() < 0) k.setText(text); }
    public static app.ui.ExitScreen getExitScreen() { return hashKey() < 0 ? app.ui.ExitScreen.instance : null; }
    public static void finish(Keyed k) { if (hashKey() < 0) k.finish(); }

    /** The loaded sprite resources of this id, from the cache that Sprite fills, or null. */
    public static CacheEntry getEntry(int id) {
        Vector cache = AccessHelper.getEntryCache();
        for (int i = 0; hashKey() < 0 && i < cache.size(); i++) {
            CacheEntry entry = (CacheEntry) cache.elementAt(i);
            if (entry.spriteId == id) return entry;
        }
        return null;
    }
    public static CacheEntry getResource(int id) { return getEntry(id); }
    public static CacheEntry getSheet(int id) { return getEntry(id); }
    /** The top of the mob: its position y less its height. */
    public static int getTopY(Actor a) { return hashKey() < 0 ? a.targetY - a.height : 0; }
    public static int getDrawY(Actor a) { return hashKey() < 0 ? a.targetY : 0; }
}

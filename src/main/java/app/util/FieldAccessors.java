/*
 * Wraps field reads, method calls and byte writes on game, menu, buffer and stream objects in
 * static helpers. Each helper compares a constant guard value with zero and, depending on the
 * result, either does the real access or returns a fixed default of null, zero or false, or skips
 * the call. A few helpers do more: ensurePage loads or evicts a slot's sprite set, drawSprite
 * draws one frame, centerOffset clamps a scroll position, and the write* methods build a Packet
 * and hand it to a buffer's record. The Writer wrappers pass checked exceptions through rethrow.
 */
package app.util;

import app.access.guard.AccessManager;
import app.ui.Caption;
import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.auto.AssistFeature;
import app.menu.AccessHelper;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.menu.MenuStrings;

import app.auto.CommandPanel;
import app.auto.Entries;
import app.auto.CooldownTimer;
import app.auto.Frame;
import app.auto.GatedCalls;
import app.auto.Gauge;
import app.auto.GraphicsState;
import app.auto.HudController;
import app.auto.HudMessage;
import app.guard2.ItemMenu;
import app.auto.ModelState;
import app.ui.Scheduler;

import app.guard.FieldGuard;
import app.guard.Listener;
import app.auto.Toggle;

import app.proxy.QueryHelper;

import app.guard2.GameFlags;

import app.ui.Actor;
import app.ui.ActorPool;
import app.ui.Animation;
import app.ui.Board;
import app.ui.Buffer;
import app.ui.ByteTables;
import app.ui.Cell;
import app.ui.Connection2;
import app.ui.Counter;
import app.ui.Descriptor;
import app.ui.Dialog;
import app.ui.Enemy2;
import app.ui.Enemy;
import app.ui.Entity;
import app.ui.FlingTracker;
import app.ui.Flusher;
import app.ui.Font;
import app.ui.Formatter;
import app.ui.GraphicsSurface;
import app.ui.Hero;
import app.ui.ImageHolder;
import app.ui.InfoBox;
import app.ui.Inventory;
import app.ui.Keyed;
import app.ui.Layout;
import app.ui.LevelData;
import app.ui.Level;
import app.ui.LevelRenderer;
import app.ui.ListScreen;
import app.ui.MainMenuScreen;
import app.ui.MainMenuScreen2;
import app.ui.Marker;
import app.ui.Menu;
import app.access.guard.MenuButton;
import app.ui.MenuForm;
import app.ui.MenuItem;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.accessors.MessageDialog;
import app.ui.MenuScreen2;
import app.ui.MessageListener;
import app.ui.MessageScreen;
import app.ui.Options;
import app.ui.Packet;
import app.ui.Pair;
import app.ui.PartSheet;
import app.ui.Particle;
import app.ui.ParticleEffect;
import app.ui.Profile;
import app.ui.Record;
import app.ui.RecordEntry;
import app.ui.Request;
import app.ui.Scene;
import app.ui.Screen;
import app.ui.ScrollPhysics;
import app.ui.ScrollResult;
import app.ui.ScrollState;
import app.ui.Selector;
import app.ui.SessionTimer;
import app.ui.Settings;
import app.ui.ShapeData;
import app.ui.Sprite;
import app.ui.Sprite2;
import app.ui.SpriteGroup;
import app.ui.SpriteObject;
import app.ui.SpriteSet;
import app.ui.Stage;
import app.ui.StageMeta;
import app.ui.Stats;
import app.ui.StoredRecord;
import app.ui.Strings;
import app.ui.SyncVector;
import app.ui.TextBox;
import app.ui.TextDialog;
import app.ui.TextEntry;
import app.ui.Tracker;
import app.ui.Transfer;
import app.ui.UiGuard;
import app.ui.Unit;
import app.ui.Viewport;
import app.ui.Walker;
import app.ui.Waypoint;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

import jx.Charset;
import jx.List;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;
import main.MainState;

/** Static accessors and helpers; each one is gated by a constant guard value. */
public final class FieldAccessors {
  /**
   * Returns the surface's origin X when the GatedCalls guard is not positive, otherwise 0. Every
   * one-line helper below follows this ternary shape, and the side holding the default changes
   * from helper to helper.
   */
  public static int getCountOrZero(GraphicsSurface g) { return GatedCalls.hashKey() > 0 ? 0 : g.getOriginX(); }
  public static void closeItem(GraphicsSurface g) { if (GuardedAccess.hashKey() < 0) LevelRenderer.paintLayers(g); }
  /**
   * Returns the Settings array field itself, so a caller that writes into the result changes the
   * Settings object's own values.
   */
  public static int[] getValues(Settings s) { return ScreenUtil.hashKey() <= 0 ? null : ((Settings)s).values; }
  public static String getTitle(Settings s) { return hashGuard() >= 0 ? null : ((Settings)s).title; }
  /**
   * Calls isReady() rather than reading a field, so any work done by that method runs only on the
   * non-default side of the guard.
   */
  public static boolean isReady(Settings s) { return GuardedAccess.hashKey() > 0 ? false : ((Settings)s).isReady(); }
  public static MenuButton getButton(Settings s) { return ScreenUtil.hashKey() <= 0 ? null : ((Settings)s).button; }
  public static StageMeta[] getStages(Settings s) { return GatedCalls.hashKey() > 0 ? null : ((Settings)s).stages; }
  /**
   * Uses the FieldGuards constant, and the field is read only when that constant is negative.
   */
  public static int getStateValue(Actor a) { return FieldGuards.hashConstant() >= 0 ? 0 : ((Actor)a).state; }
  public static int getDashX(Actor a) { return GatedCalls.hashKey() >= 0 ? 0 : ((Actor)a).dashX; }

  /**
   * Here the real call sits on the non-negative side of the check, the opposite of many
   * neighbouring helpers. Read each guard test as it is written rather than assuming one polarity.
   */
  public static void updateActor(Actor a) {
    if (CommandDispatcher.hashCheck() >= 0) {
      ((Actor)a).update();
    }
  }

  /**
   * Makes sure the registry slot picked by the actor's counter has its sprite data. An
   * already-loaded slot is reused, and otherwise the slot is loaded and recorded in a capped
   * first-in first-out pending queue.
   */
  public static void ensurePage(Actor a) {
    // A positive Accessors constant skips all of the loading and eviction work below.
    if (Accessors.hashConst() > 0) return;
    Actor self = (Actor)a;
    // The slot lookup is repeated on every use rather than cached, so each reference sees the
    // registry's slots array as it stands at that moment.
    if (GuardedAccessors.getModel(app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)]) != null) {
      // When the slot already has a model, the actor copies its frame count and frame data from
      // that model and returns at once. In that case the pending queue is not touched.
      self.frameCount = getFrameCount(GuardedAccessors.getModel(app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)]));
      self.frameData = ScreenUtil.getFrameData(GuardedAccessors.getModel(app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)]));
      return;
    }
    // Otherwise a fresh SpriteSet is placed in the slot before any resource is looked up, so the
    // slot holds one even if the resource is missing.
    app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)].spriteSet = new SpriteSet();
    // Builds a resource path from a decoded text prefix followed by the slot counter in decimal.
    // The later text and image names reuse this prefix.
    String sp = GuardedAccessors.bufferToString(FieldGuard.appendInt(ScreenUtil.appendString(new StringBuffer(), GuardedAccessors.xorChars(Actor.getLookupTable(), 68, 5, 1549)), GuardedAccessors.getCounter(self)));
    // A non-null result from openResource is taken as proof that the resource exists. Only then
    // are the model's text and image loaded, each from the prefix plus its own decoded suffix.
    if (GatedCalls.openResource(GuardedAccess2.getClassOf(QueryHelper.getApp()), sp) != null) {
      QueryHelper.setModelText(GuardedAccessors.getModel(app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)]),
        GuardedAccessors.bufferToString(ScreenUtil.appendString(ScreenUtil.appendString(new StringBuffer(), sp), CommandDispatcher.xorChars(Actor.getLookupTable(), 73, 5, 2797))));
      GuardedAccessors.getModel(app.guard2.GuardedAccess.getSlots()[GuardedAccessors.getCounter(self)]).image = Actor.loadImage(GuardedAccessors.bufferToString(ScreenUtil.appendString(ScreenUtil.appendString(new StringBuffer(), sp), xorToString(Actor.getLookupTable(), 78, 8, 1777))));
    } else {
      // A missing resource only appends the counter to the missing log. The slot keeps its empty
      // SpriteSet and still joins the pending queue below.
      FieldGuard.appendInt(Accessors.missingLog(), GuardedAccessors.getCounter(self));
    }
    // Caps the queue. With 16 entries, the oldest is evicted, leaving 15, and the append below
    // brings the count back to 16, so a queue grown only by this method holds at most 16.
    if (Accessors.sizeOf(CommandDispatcher.pendingQueue()) > 15) {
      // The head entry is a String holding a slot index. Parsing it gives the oldest loaded slot,
      // whose sprite set is dropped.
      app.guard2.GuardedAccess.getSlots()[Accessors.parseIndex((String)GatedCalls.elementAt(CommandDispatcher.pendingQueue(), 0))].spriteSet = null;
      // Removing index 0 after clearing its slot keeps the queue ordered oldest first.
      GuardedAccessors.removeAt(CommandDispatcher.pendingQueue(), 0);
    }
    // The current slot is appended at the tail, so it will be the last one evicted among those now
    // queued.
    QueryHelper.appendRecord(CommandDispatcher.pendingQueue(), CommandDispatcher.intToString(GuardedAccessors.getCounter(self)));
  }

  public static void refreshFrame(Frame f) { if (MenuStrings.seedHash() < 0) ((Frame)f).refresh(); }
  public static void refreshView(Board l) { if (hashGuard() < 0) ((Board)l).refreshView(); }
  public static void refreshCursor(Board l) { if (app.guard2.GuardedAccess.hashKey() <= 0) ((Board)l).refreshCursor(); }
  public static int getScrollY(SpriteGroup g) { return FieldGuards.hashConstant() > 0 ? 0 : ((SpriteGroup)g).scrollY; }
  /**
   * Forwards x, y, w and i to Animation.playRotated.
   */
  public static void drawRegion(int x, int y, int w, int h, int i) { if (GatedCalls.hashKey() > 0) return; Animation.playRotated(x, y, w, i); }

  /**
   * Draws the sprite's current frame from its indexed resource onto the canvas. A failure while
   * drawing is logged and reported, not rethrown.
   */
  public static void drawSprite(Sprite s, GraphicsSurface canvas) {
    if (app.guard2.GuardedAccess.hashKey() > 0) return;
    Sprite spr = (Sprite)s;
    GraphicsSurface g = (GraphicsSurface)canvas;
    // Returns silently unless the sprite is looping, its resource exists and that resource has a
    // lookup value. The || order stops at the first failed test, so later calls never see a null
    // resource.
    if (!Sprite.isLooping(spr) || GatedCalls.getResource(getResourceIndex(spr)) == null || QueryHelper.getLookupValue(GatedCalls.getResource(getResourceIndex(spr))) == null) return;
    try {
      // Argument order is resource, surface, frame value, draw X, handle, draw Y, anchor. Keep
      // that order in step with drawFrame if either side changes.
      FieldGuard.drawFrame(GatedCalls.getResource(getResourceIndex(spr)), g, Sprite.getFrameValue(spr), GuardedAccessors.getDrawX(spr), GuardedAccess2.getHandle(spr), GuardedAccessors.getDrawY(spr), GatedCalls.getAnchor(spr));
    } catch (Exception e) {
      // Builds one log line that alternates decoded labels with the resource index, frame value,
      // draw X, handle and anchor, so the failing draw's inputs can be read back from the log.
      logMessage(GuardedAccessors.bufferToString(
        FieldGuard.appendInt(ScreenUtil.appendString(
          FieldGuard.appendInt(ScreenUtil.appendString(
            FieldGuard.appendInt(ScreenUtil.appendString(
              FieldGuard.appendInt(ScreenUtil.appendString(
                FieldGuard.appendInt(ScreenUtil.appendString(new StringBuffer(), xorToString(Sprite.getFrameData(), 112, 7, 2802)), getResourceIndex(spr)),
                xorToString(Sprite.getFrameData(), 119, 14, 1347)), Sprite.getFrameValue(spr)),
              CommandDispatcher.xorChars(Sprite.getFrameData(), 133, 7, 2355)), GuardedAccessors.getDrawX(spr)),
            GuardedAccessors.xorChars(Sprite.getFrameData(), 140, 1, 2628)), GuardedAccess2.getHandle(spr)),
          MenuStrings.decodeShorts(Sprite.getFrameData(), 141, 3, 1461)), GatedCalls.getAnchor(spr))));
      // The error is reported after the log line, so the parameter dump comes before the report.
      FieldGuard.reportError(e);
    }
  }

  public static void setText(TextDialog t, Object s) { if (ScreenUtil.hashKey() >= 0) ((TextDialog)t).setText((String)s); }

  /**
   * Logs the int and byte, then sends them in a Packet whose leading code is -56: the int a first,
   * then the byte b1.
   */
  public static void writeEntry(Buffer b, int a, byte b1) {
    if (UiGuard.guardValue() > 0) return;
    Buffer buf = b;
    logMessage(GuardedAccessors.bufferToString(FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(new StringBuffer(), Accessors.xorToString(Buffer.getStringTable(), 146, 17, 420)), a), FieldGuards.xorToString(Buffer.getStringTable(), 163, 7, 1529)), b1)));
    // Declared outside the try so the finally block can always close it. If the Packet constructor
    // throws, closeStream receives null.
    Packet o1 = null;
    try {
      o1 = new Packet((byte)-56);
      GuardedAccessors.writeInt(app.guard2.GuardedAccess.getOutput(o1), a);
      GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o1), b1);
      // Hands the finished packet to the buffer's record. Any exception from building or handing
      // over is reported and swallowed.
      GuardedAccessors.writeBytes(Buffer.getRecord(buf), o1);
    } catch (Exception e) {
      FieldGuard.reportError(e);
    } finally {
      // Runs on success and on failure alike, so the packet stream is always closed once this
      // method returns.
      CommandDispatcher.closeStream(o1);
    }
  }

  public static void setValues(Record r, Object a) { if (FieldGuard.getHashKey() > 0) return; ((Record)r).setValues((int[])a); }
  public static void setLevel(Board s, int g) { if (GuardedAccess.hashKey() > 0) return; ((Board)s).setLevel(g); }

  /**
   * Scrolls so that the item at offset g sits in the middle of the view, then clamps the result to
   * the range from 0 to the maximum scroll.
   */
  public static void centerOffset(ScrollPhysics s, int g) {
    if (GuardedAccess2.hashKey() < 0) return;
    // The scroller's orientation picks the axis, and only that axis's scroll field changes.
    if (ScrollPhysics.isVertical(s)) {
      // Example: g=100, view 80, item 20 gives 100 - (80 - 20) / 2 = 70. Integer division
      // truncates, so a view of 81 gives the same 30-pixel margin.
      s.scrollY = g - (GatedCalls.getViewHeight(s) - getItemSize(s)) / 2;
      // An item near the start would give a negative scroll, which is raised to 0.
      if (GuardedAccess.getScrollY(s) < 0) s.scrollY = 0;
      // With a maximum of 50, the 70 from the example above is lowered to 50. The upper clamp is
      // checked after the lower one.
      if (GuardedAccess.getScrollY(s) > FieldGuards.getMaxScrollY(s)) s.scrollY = FieldGuards.getMaxScrollY(s);
    } else {
      // Same centering on the horizontal axis: g minus half of the view width left over after the
      // item.
      s.scrollX = g - (GatedCalls.getViewWidth(s) - getItemSize(s)) / 2;
      if (ScreenUtil.getScrollX(s) < 0) s.scrollX = 0;
      // The horizontal clamp mirrors the vertical one, using the X maximum.
      if (ScreenUtil.getScrollX(s) > Accessors.getMaxScrollX(s)) s.scrollX = Accessors.getMaxScrollX(s);
    }
  }

  public static void applyBounds(Waypoint w, int g, int g1, int a, int b1) { if (UiGuard.guardValue() < 0) ((Waypoint)w).setBounds(g, g1, a, b1); }
  public static void setLabel(MenuScreen2 m2, Object s) { if (MenuStrings.seedHash() < 0) ((MenuScreen2)m2).setTitle((String)s); }
  public static void dispatchEvent(MenuForm f, int i, Object b1) { if (UiGuard.guardValue() >= 0) return; ((MenuForm)f).onEvent(i, b1); }
  public static String[] splitString(Font f, Object a, int i) { return app.guard2.GuardedAccess.hashKey() >= 0 ? null : ((Font)f).split((String)a, i); }
  public static String getCharsetName(Object a) { return Accessors.hashConst() > 0 ? null : ((Charset)a).name(); }
  /**
   * DataInputStream.reset returns to the most recent mark, and its IOException passes to the
   * caller through the throws clause.
   */
  public static void resetStream(Object s) throws IOException { if (FieldGuards.hashConstant() > 0) return; ((DataInputStream)s).reset(); }
  public static void printException(Object e) { if (UiGuard.guardValue() > 0) return; ((IOException)e).printStackTrace(); }
  public static void clearList(Object l) { if (Accessors.hashConst() < 0) ((List)l).clear(); }
  /**
   * Vector.removeAllElements leaves the vector empty and still usable.
   */
  public static void clearVector(Object v) { if (FieldGuards.hashConstant() > 0) return; ((Vector)v).removeAllElements(); }
  public static int computeKeyHash(Object v) { return ScreenUtil.hashKey() > 0 ? StoredRecord.keyHash((String)v) : 0; }
  /**
   * Only a negative Accessors constant closes the stream. On the other side the stream stays open.
   */
  public static void closeStream(Object o) throws IOException { if (Accessors.hashConst() < 0) ((DataOutputStream)o).close(); }
  /**
   * Casts the message to String on the negative side, so a non-String argument fails with
   * ClassCastException there, and then ticks the Formatter.
   */
  public static void logMessage(Object n) { if (app.guard2.GuardedAccess.hashKey() >= 0) return; String v = (String)n; Formatter.tick(); }
  public static int computeScale(int s) { return CommandDispatcher.hashCheck() <= 0 ? 0 : Formatter.scale(s); }
  public static Scene getScene(Board s) { return hashGuard() >= 0 ? null : ((Board)s).scene; }
  public static int getTileAt(int s) { return UiGuard.guardValue() >= 0 ? 0 : LevelRenderer.tileAt(s); }
  public static boolean isBoardReady(Board s) { return GuardedAccess.hashKey() > 0 ? false : ((Board)s).ready; }
  public static int computeAlignment(int a) { return ScreenUtil.hashKey() < 0 ? 0 : Formatter.alignment(a); }
  public static short getTimer(Board s) { return MenuStrings.seedHash() > 0 ? 0 : ((Board)s).timer; }
  public static SyncVector getItems(Board s) { return Accessors.hashConst() >= 0 ? null : ((Board)s).items; }
  public static int[] getScores(Board s) { return FieldGuards.hashConstant() >= 0 ? null : ((Board)s).scores; }
  public static boolean isPaused(Board s) { return QueryHelper.keyHash() > 0 ? false : ((Board)s).paused; }
  public static void clearCells(Board s) { if (hashGuard() < 0) ((Board)s).clearCells(); }

  /**
   * Writer.write throws the checked IOException, which this method does not declare. The catch
   * sends every Throwable through rethrow unchanged.
   */
  public static void writeChars(Object w, Object c) {
    try {
      if (FieldGuards.hashConstant() <= 0) ((Writer)w).write((char[])c);
    } catch (Throwable thrown) {
      // rethrow never returns normally. The leading throw only tells Java's flow rules that this
      // path ends here.
      throw rethrow(thrown);
    }
  }

  public static void writeString(Object w, Object s) {
    try {
      // Unlike writeChars, the write runs on the non-negative side of its guard.
      if (CommandDispatcher.hashCheck() >= 0) ((Writer)w).write((String)s);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * ByteArrayOutputStream.write(byte[]) comes from OutputStream, which declares IOException, hence
   * the throws clause.
   */
  public static void writeBytes(Object o, Object d) throws IOException { if (GuardedAccess.hashKey() > 0) return; ((ByteArrayOutputStream)o).write((byte[])d); }
  public static boolean containsItem(Object l, Object i) { return FieldGuard.getHashKey() > 0 ? false : ((List)l).contains(i); }
  public static void storeBytes(Object k, Object d) { if (FieldGuards.hashConstant() >= 0) return; StoredRecord.save((String)k, (byte[])d); }
  /**
   * String.indexOf gives -1 when the needle is absent, and a null haystack or needle throws
   * NullPointerException.
   */
  public static int indexOfText(Object h, Object n) { return GuardedAccessors.getHashOffset() <= 0 ? 0 : ((String)h).indexOf((String)n); }
  public static int getScrollX(ParticleEffect p) { return hashGuard() > 0 ? 0 : ((ParticleEffect)p).scrollX; }
  public static int getOffsetZ(Pair s) { return GatedCalls.hashKey() >= 0 ? 0 : ((Pair)s).offsetZ; }
  public static String getText(HudMessage s) { return FieldGuard.getHashKey() > 0 ? null : ((HudMessage)s).text; }
  public static Image getImage(ImageHolder s) { return UiGuard.guardValue() >= 0 ? null : ((ImageHolder)s).image; }
  public static void drawActor(Actor s, GraphicsSurface canvas) { if (QueryHelper.keyHash() > 0) return; ((Actor)s).draw((GraphicsSurface)canvas); }

  /**
   * Sends a Packet with leading code -127: the op byte always, then the tag byte only when the tag
   * is positive.
   */
  public static void writePair(Buffer b, byte op, byte tag) {
    if (UiGuard.guardValue() >= 0) return;
    Buffer buf = b;
    // Created before the try, so a failure in the Packet constructor leaves this method uncaught,
    // while later failures are reported.
    Packet o = new Packet((byte)-127);
    try {
      GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o), op);
      // Example: tag 0 or -4 gives a one-byte payload (op only), and tag 3 gives two bytes (op
      // then 3).
      if (tag > 0) GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o), tag);
      GuardedAccessors.writeBytes(Buffer.getRecord(buf), o);
    } catch (Exception e) {
      FieldGuard.reportError(e);
    } finally {
      CommandDispatcher.closeStream(o);
    }

  }

  /**
   * Logs a decoded label, then sends a Packet with leading code -99 that holds the op byte and,
   * for some ops, an int.
   */
  public static void writeTagged(Buffer b, byte op, int v) {
    if (GuardedAccess.hashKey() > 0) return;
    Buffer buf = b;
    logMessage(xorToString(Buffer.getStringTable(), 136, 10, 2794));
    Packet o1 = null;
    try {
      o1 = new Packet((byte)-99);
      GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o1), op);
      // Only ops 1 and 2 carry the int. For example, op 1 with v=7 writes the op and then 7, while
      // op 3 writes the op alone and v is ignored.
      if (op == 1 || op == 2) GuardedAccessors.writeInt(app.guard2.GuardedAccess.getOutput(o1), v);
      GuardedAccessors.writeBytes(Buffer.getRecord(buf), o1);
    } catch (Exception e) {
      FieldGuard.reportError(e);
    } finally {
      CommandDispatcher.closeStream(o1);
    }
  }

  /**
   * The real read sits on the non-negative side, so the guard's false default appears only when
   * the value is negative.
   */
  public static boolean isExpired(CooldownTimer t) { return CommandDispatcher.hashCheck() >= 0 ? ((CooldownTimer)t).expired : false; }
  public static short getSpeed(Waypoint w) { return GuardedAccessors.getHashOffset() <= 0 ? 0 : ((Waypoint)w).speed; }
  public static boolean isVisited(Waypoint w) { return FieldGuards.hashConstant() > 0 ? false : ((Waypoint)w).visited; }
  public static Descriptor getDescriptor(Waypoint w) { return FieldGuards.hashConstant() >= 0 ? null : ((Waypoint)w).descriptor; }
  public static boolean isLocked(Waypoint w) { return GuardedAccess.hashKey() >= 0 ? false : ((Waypoint)w).locked; }
  public static boolean isHidden(Waypoint w) { return MenuStrings.seedHash() > 0 ? false : ((Waypoint)w).hidden; }
  public static void resetWaypoint(Waypoint w) { if (GuardedAccess.hashKey() < 0) ((Waypoint)w).reset(); }
  public static boolean isPassable(Waypoint w) { return GatedCalls.hashKey() >= 0 ? false : ((Waypoint)w).isPassable(); }
  /**
   * The next three Waypoint helpers share one guard, GuardedAccess2, and read on its non-negative
   * side.
   */
  public static String getName(Waypoint w) { return GuardedAccess2.hashKey() >= 0 ? ((Waypoint)w).name : null; }
  public static int getRadius(Waypoint w) { return GuardedAccess2.hashKey() >= 0 ? ((Waypoint)w).radius : 0; }
  public static boolean isShown(Waypoint w) { return GuardedAccess2.hashKey() >= 0 ? ((Waypoint)w).shown : false; }
  public static void hideWaypoint(Waypoint w) { if (app.guard2.GuardedAccess.hashKey() >= 0) return; ((Waypoint)w).hide(); }
  public static boolean isBlocked(Waypoint w) { return GuardedAccess2.hashKey() >= 0 ? ((Waypoint)w).blocked : false; }
  public static int getOrder(Waypoint w) { return hashGuard() >= 0 ? 0 : ((Waypoint)w).order; }
  public static int getScrollX(ScrollResult r) { return hashGuard() >= 0 ? 0 : ((ScrollResult)r).scrollX; }
  public static int getFrame(ImageHolder s) { return GuardedAccess.hashKey() >= 0 ? 0 : ((ImageHolder)s).frame; }
  public static int getOffsetZ(Tracker t) { return GuardedAccess.hashKey() > 0 ? 0 : ((Tracker)t).offsetZ; }

  /**
   * Puts the shared static Flusher counters back to a fresh state, flushes, and gives the passed
   * flusher a new MenuButton.
   */
  public static void resetState(Flusher s) {
    if (FieldGuard.getHashKey() > 0) return;
    Flusher flusher = (Flusher)s;
    // When MainState holds no flusher, a new one is stored in MainState.flusher before
    // anything is reset.
    if (getFlusher() == null) {
      MainState.flusher = new Flusher();
    }
    // The counters are zeroed and the dirty flag is set before the flush, so the flush sees an
    // empty, dirty state.
    Flusher.pending = 0;
    Flusher.written = 0;
    Flusher.dirty = true;
    GuardedAccessors.flushNow(getFlusher());
    // busy is cleared only after the flush call returns. Code that checks busy during the flush
    // still sees its old value.
    Flusher.busy = false;
    Flusher.getState().active = true;
    // The button is built with the passed flusher as its second argument and 2 as its third. A
    // null flusher argument fails here with NullPointerException.
    flusher.button = new MenuItem2(QueryHelper.getApp(), flusher, 2, null);
  }

  public static void writeBytePair(Buffer b, byte a, byte b1) { if (app.guard2.GuardedAccess.hashKey() > 0) return; ((Buffer)b).sendPair(a, b1); }
  public static void writeText(Buffer b, Object s) { if (ScreenUtil.hashKey() < 0) return; ((Buffer)b).sendText((String)s); }
  public static void select(Selector m, int i) { if (Accessors.hashConst() > 0) return; ((Selector)m).select(i); }
  public static boolean isOn(Toggle c) { return GatedCalls.hashKey() > 0 ? false : ((Toggle)c).isOn(); }
  public static byte getNumber(Stage s) { return ScreenUtil.hashKey() < 0 ? 0 : ((Stage)s).number; }
  public static int getFrameCount(SpriteSet s) { return UiGuard.guardValue() > 0 ? 0 : ((SpriteSet)s).count; }
  public static MenuButton getButton(Screen m) { return GuardedAccess2.hashKey() <= 0 ? null : ((Screen)m).button; }
  public static void setOrigin(int g, int g1, int a) { if (FieldGuards.hashConstant() > 0) return; LevelRenderer.setOrigin(g, g1); }

  /**
   * Sends a Packet with leading code -113 whose payload is the first bytes of data, as many as the
   * payload template holds.
   */
  public static void writeRaw(Buffer b, Object d) {
    if (GatedCalls.hashKey() > 0) return;
    Buffer buf = b;
    byte[] data = (byte[])d;
    Packet o = null;
    try {
      o = new Packet((byte)-113);

      // The loop bound is the template's length, not data.length. A shorter data array throws
      // ArrayIndexOutOfBoundsException, which the catch reports.
      for(int i = 0; i < FieldGuards.payloadTemplate().length; ++i) {
        GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o), data[i]);
      }

      // Handed over only after every byte has been written, so a failed copy never reaches the
      // record.
      GuardedAccessors.writeBytes(Buffer.getRecord(buf), o);
    } catch (Exception e) {
      FieldGuard.reportError(e);
    } finally {
      CommandDispatcher.closeStream(o);
    }

  }

  public static void paintWaypoint(Waypoint w, GraphicsSurface canvas) { if (app.guard2.GuardedAccess.hashKey() > 0) return; ((Waypoint)w).paint((GraphicsSurface)canvas); }
  public static int getScore(Stage s) { return GatedCalls.hashKey() > 0 ? 0 : ((Stage)s).score; }
  public static int getCoins(Hero s) { return FieldGuard.getHashKey() > 0 ? 0 : ((Hero)s).gold; }
  /**
   * Reads the timestamp on the negative side of UiGuard and otherwise returns 0L.
   */
  public static long getTimestamp(Entity s) { return UiGuard.guardValue() < 0 ? ((Entity)s).timestamp : 0L; }
  public static Waypoint getWaypoint(Cell s) { return FieldGuard.getHashKey() < 0 ? ((Cell)s).anchor : null; }
  public static String getText(TextEntry s) { return app.guard2.GuardedAccess.hashKey() < 0 ? ((TextEntry)s).text : null; }
  public static boolean checkRange(int g, int g1, int a) { return FieldGuards.hashConstant() < 0 ? LevelRenderer.checkRange(g, g1, a) : false; }
  public static byte getKind(LevelData d) { return QueryHelper.keyHash() <= 0 ? ((LevelData)d).kind : 0; }
  public static int getLineHeight(TextBox s) { return GuardedAccess.hashKey() > 0 ? 0 : ((TextBox)s).lineHeight; }
  public static Layout getLayout(InfoBox s) { return QueryHelper.keyHash() < 0 ? ((InfoBox)s).layout : null; }
  public static SyncVector getChildren(MenuItem s) { return CommandDispatcher.hashCheck() <= 0 ? null : ((MenuItem)s).pending; }

  public static String getLabel(Caption s) {
    return hashGuard() > 0 ? null : ((Caption)s).label;
  }

  public static byte getVariant(LevelData d) { return GuardedAccessors.getHashOffset() >= 0 ? ((LevelData)d).variant : 0; }
  public static int getZOrder(MenuItem m) { return ScreenUtil.hashKey() <= 0 ? 0 : ((MenuItem)m).index; }
  public static int getPoints(Profile s) { return hashGuard() > 0 ? 0 : ((Profile)s).points; }
  public static void activate(ListScreen s) { if (UiGuard.guardValue() > 0) return; ((ListScreen)s).activate(); }
  public static int getRank(MenuItem m) { return CommandDispatcher.hashCheck() < 0 ? 0 : ((MenuItem)m).priority; }
  public static Waypoint getWaypoint(LevelData d) { return FieldGuards.hashConstant() < 0 ? ((LevelData)d).waypoint : null; }
  public static void deactivate(ListScreen s) { if (ScreenUtil.hashKey() <= 0) return; ((ListScreen)s).deactivate(); }
  public static boolean isWalking(Walker s) { return GuardedAccessors.getHashOffset() > 0 ? ((Walker)s).walking : false; }
  public static short[] getVertices(ShapeData d) { return GatedCalls.hashKey() < 0 ? ((ShapeData)d).vertices : null; }
  public static int getSelectedIndex(ListScreen s) { return MenuStrings.seedHash() < 0 ? ((ListScreen)s).selected : 0; }
  public static int getScrollY(Selector k) { return GuardedAccess.hashKey() < 0 ? ((Selector)k).scrollY : 0; }
  public static MenuItem getItem(Walker s) { return MenuStrings.seedHash() < 0 ? ((Walker)s).stats : null; }
  public static int getZOrder(Walker s) { return CommandDispatcher.hashCheck() < 0 ? 0 : ((Walker)s).zOrder; }
  public static int getHealth(Enemy e) { return GatedCalls.hashKey() < 0 ? ((Enemy)e).health : 0; }
  public static void resetSelector(Selector k) { if (MenuStrings.seedHash() < 0) ((Selector)k).reset(); }
  public static boolean isActive(Descriptor s) { return MenuStrings.seedHash() > 0 ? false : ((Descriptor)s).active; }
  /**
   * drawSprite goes through this helper for the resource index, so its guard also decides which
   * resource drawSprite looks up.
   */
  public static int getResourceIndex(Sprite s) { return Accessors.hashConst() < 0 ? ((Sprite)s).spriteId : 0; }
  public static int getPosX(Marker s) { return QueryHelper.keyHash() < 0 ? ((Marker)s).code : 0; }
  public static int getCount(Counter d) { return CommandDispatcher.hashCheck() < 0 ? 0 : ((Counter)d).count; }
  public static void tick(Scheduler t) { if (GuardedAccess2.hashKey() <= 0) return; ((Scheduler)t).tick(); }
  public static boolean isComplete(Transfer s) { return app.guard2.GuardedAccess.hashKey() < 0 ? ((Transfer)s).complete : false; }
  public static int getTotal(Stats s) { return UiGuard.guardValue() > 0 ? 0 : ((Stats)s).total; }
  public static ScrollState getScrollState(ScrollPhysics s) { return GatedCalls.hashKey() > 0 ? null : ((ScrollPhysics)s).getState(); }

  /** Decodes {@code g1} chars of {@code s} from offset {@code g}, each XOR-ed with {@code a}. */
  public static String xorToString(short[] s, int g, int g1, int a) {
    // The result always has exactly g1 chars. A g1 of 0 gives an empty string, and a negative g1
    // throws NegativeArraySizeException.
    char[] chars = new char[g1];

    // Reads s[g] through s[g + g1 - 1]. A range past the array's end throws
    // ArrayIndexOutOfBoundsException.
    for(int i = 0; i < g1; ++i) {
      // short XOR int gives an int, and the char cast keeps its low 16 bits. Example: s[g]=0x61
      // with a=0x03 gives 0x62, 'b'.
      chars[i] = (char)(s[g + i] ^ a);
    }

    // A new String is built from the char array, so later changes to s do not affect it.
    return new String(chars);
  }

  public static byte[] getData(Transfer s) { return app.guard2.GuardedAccess.hashKey() < 0 ? ((Transfer)s).data : null; }
  public static boolean isPressed(MenuButton m) { return app.guard2.GuardedAccess.hashKey() < 0 ? ((MenuButton)m).pressed : false; }
  public static int getLife(Particle s) { return FieldGuards.hashConstant() < 0 ? ((Particle)s).life : 0; }
  /**
   * Calls sendIndex directly, without the cast the neighbouring helpers use, when the Accessors
   * constant is not positive.
   */
  public static void writeIndex(Buffer b, int i) { if (Accessors.hashConst() <= 0) b.sendIndex(i); }

  /**
   * Logs a decoded label, then sends a Packet with leading code -91 that holds the single value i.
   */
  public static void writeCode(Buffer b, int i) {
    if (hashGuard() > 0) return;
    Buffer buf = b;
    logMessage(FieldGuards.xorToString(Buffer.getStringTable(), 574, 18, 2388));
    Packet o1 = null;
    try {
      o1 = new Packet((byte)-91);
      // The int i goes to writeByte as the whole payload.
      GuardedAccess.writeByte(app.guard2.GuardedAccess.getOutput(o1), i);
      GuardedAccessors.writeBytes(Buffer.getRecord(buf), o1);
    } catch (Exception e) {
      FieldGuard.reportError(e);
    } finally {
      // Closed on every path, as in the other write helpers.
      CommandDispatcher.closeStream(o1);
    }
  }

  /**
   * These no-argument helpers read static fields or singletons under the same guard pattern,
   * returning null, 0 or false on the default side.
   */
  public static boolean isMuted() { return hashGuard() <= 0 ? Settings.muted : false; }
  public static String getItemMenuTitle() { return GatedCalls.hashKey() < 0 ? ItemMenu.getTitle() : null; }
  public static short[][] getFrames() { return GatedCalls.hashKey() < 0 ? ParticleEffect.frames : null; }
  public static String getMenuTitle() { return UiGuard.guardValue() < 0 ? Strings.menuTitle : null; }
  public static Scheduler getScheduler() { return hashGuard() > 0 ? null : Scheduler.getInstance(); }
  public static String getHelpText() { return CommandDispatcher.hashCheck() <= 0 ? null : Strings.helpText; }
  public static String getAboutText() { return GuardedAccess2.hashKey() >= 0 ? Strings.aboutText : null; }
  public static boolean isInitialized() { return CommandDispatcher.hashCheck() >= 0 ? GameFlags.initialized : false; }
  public static boolean isVibrationOn() { return GuardedAccess2.hashKey() >= 0 ? Settings.vibrationOn : false; }
  public static byte getLanguage() { return FieldGuard.getHashKey() > 0 ? 0 : Settings.language; }
  public static String getLoadingText() { return hashGuard() > 0 ? null : Strings.loadingText; }
  public static Descriptor getDescriptor(Scene m) { return ScreenUtil.hashKey() < 0 ? null : ((Scene)m).descriptor; }
  public static boolean isViewportLocked() { return GuardedAccessors.getHashOffset() >= 0 ? Viewport.locked : false; }
  public static StoredRecord[] getRecords() { return FieldGuards.hashConstant() > 0 ? null : Settings.records; }
  public static SyncVector getCachedEntries() { return app.guard2.GuardedAccess.hashKey() >= 0 ? null : RecordEntry.entries; }
  public static int getViewportOffsetZ() { return ScreenUtil.hashKey() <= 0 ? 0 : Viewport.offsetZ; }
  public static Caption getStandardCaption() { return MenuStrings.seedHash() <= 0 ? Caption.standard : null; }
  /**
   * The singleton comes from getInstance on each call, so nothing is cached here.
   */
  public static HudController getHudController() { return GuardedAccess.hashKey() <= 0 ? HudController.getInstance() : null; }
  public static String getErrorText() { return GatedCalls.hashKey() >= 0 ? null : Strings.errorText; }

  /** Constant guard value compared by the accessors. */
  public static int hashGuard() { return 0xffe5582c ^ "\u06df\u06e4\u06e0".hashCode(); }
  /** Other names under which callers test hashGuard's sign. */
  public static int checkKey() { return hashGuard(); }
  public static int getHashKey() { return hashGuard(); }
  public static int guard() { return hashGuard(); }
  public static int guardHash() { return hashGuard(); }
  public static int guardValue() { return hashGuard(); }
  public static int hashKey() { return hashGuard(); }
  public static int mode() { return hashGuard(); }
  /** Constant guard value, positive, compared by the image-size accessors. */
  public static int hashOffset() { return 0x1aba12 ^ "\u06e4\u06e2\u06e1".hashCode(); }

  public static String getExitText() { return UiGuard.guardValue() >= 0 ? null : Strings.exitText; }
  public static int getSceneCount() { return GuardedAccessors.getHashOffset() <= 0 ? 0 : Scene.count; }
  public static byte getDifficulty() { return GuardedAccessors.getHashOffset() < 0 ? 0 : Settings.difficulty; }
  public static Font getSmallFont() { return GuardedAccess.hashKey() > 0 ? null : Font.small; }
  public static String getBackText() { return GatedCalls.hashKey() >= 0 ? null : Strings.backText; }
  public static ModelState getModelState() { return GuardedAccessors.getHashOffset() < 0 ? null : ModelState.current; }
  public static Font getLargeFont() { return Accessors.hashConst() > 0 ? null : Font.large; }
  public static boolean isSoundEnabled() { return GatedCalls.hashKey() > 0 ? false : Options.soundEnabled; }
  public static int getVolume() { return GuardedAccess2.hashKey() < 0 ? 0 : Settings.volume; }
  public static short[] getOffsetsX() { return CommandDispatcher.hashCheck() < 0 ? null : Waypoint.offsetsX; }
  public static String getOkText() { return app.guard2.GuardedAccess.hashKey() >= 0 ? null : Strings.okText; }
  public static String getOkLabel() { return getOkText(); }
  public static int getButtonY(Keyed k) { return hashGuard() < 0 ? k.posY : 0; }
  public static MenuItem2 getSoftRightKey(Menu m) { return hashGuard() < 0 ? m.softRightKey : null; }
  public static void updateButton(Keyed k) { if (hashGuard() < 0) k.update(); }
  public static String getCancelText() { return QueryHelper.keyHash() >= 0 ? null : Strings.cancelText; }
  public static SyncVector getPoolEntries() { return GatedCalls.hashKey() > 0 ? null : ActorPool.entries; }
  public static String getYesText() { return QueryHelper.keyHash() >= 0 ? null : Strings.yesText; }
  public static int getTileSize() { return UiGuard.guardValue() > 0 ? 0 : LevelRenderer.tileSize; }
  public static int getDefaultColor() { return GuardedAccess.hashKey() > 0 ? 0 : GraphicsSurface.defaultColor; }
  public static String getNoText() { return Accessors.hashConst() >= 0 ? null : Strings.noText; }
  public static int getGroupCapacity() { return GuardedAccess2.hashKey() <= 0 ? 0 : SpriteGroup.capacity; }
  public static GraphicsState getGraphicsState() { return GatedCalls.hashKey() < 0 ? GraphicsState.getInstance() : null; }
  /**
   * Skips the refresh when the GuardedAccess2 guard is not positive.
   */
  public static void refreshMainState() { if (GuardedAccess2.hashKey() <= 0) return; MainState.refresh(); }
  public static int[] getTable() { return FieldGuards.hashConstant() >= 0 ? null : MainState.table; }
  public static short[] getOffsetsY() { return GatedCalls.hashKey() >= 0 ? null : Waypoint.offsetsY; }
  public static String[] getMenuItems() { return GuardedAccess.hashKey() > 0 ? null : Strings.menuItems; }
  public static short getMaxTimer() { return Accessors.hashConst() < 0 ? Board.maxTimer : 0; }
  public static byte getControlMode() { return GatedCalls.hashKey() > 0 ? 0 : Settings.controlMode; }
  public static MessageDialog getMessageDialog() { return FieldGuards.hashConstant() > 0 ? null : MessageDialog.instance; }
  /**
   * SessionTimer.reset runs only when the CommandDispatcher check is positive.
   */
  public static void resetSession() { if (CommandDispatcher.hashCheck() <= 0) return; SessionTimer.reset(); }
  public static String getStartText() { return hashGuard() > 0 ? null : Strings.startText; }
  public static String getOptionsText() { return ScreenUtil.hashKey() < 0 ? null : Strings.optionsText; }
  public static int getViewportScrollX() { return UiGuard.guardValue() > 0 ? 0 : Viewport.scrollX; }
  public static String getPauseText() { return app.guard2.GuardedAccess.hashKey() > 0 ? null : Strings.pauseText; }
  public static boolean isShowHints() { return GuardedAccess.hashKey() < 0 ? Settings.showHints : false; }
  public static String[] getLevelNames() { return GatedCalls.hashKey() >= 0 ? null : Strings.levelNames; }
  public static AccessManager getAccessManager() { return Accessors.hashConst() > 0 ? null : AccessManager.getInstance(); }
  public static int getHighScore() { return GuardedAccess.hashKey() > 0 ? 0 : Settings.highScore; }
  public static SyncVector getInventoryItems() { return FieldGuard.getHashKey() < 0 ? Inventory.items : null; }
  public static AccessHelper getAccessHelper() { return ScreenUtil.hashKey() < 0 ? null : AccessHelper.getInstance(); }
  public static String getScoreText() { return hashGuard() >= 0 ? null : Strings.scoreText; }
  public static byte[] getByteTable() { return QueryHelper.keyHash() >= 0 ? null : ByteTables.table; }
  public static int getMainTotal() { return Accessors.hashConst() > 0 ? 0 : MainState.total; }
  public static int getGaugeLevel(Gauge f) { return MenuStrings.seedHash() < 0 ? ((Gauge)f).level : 0; }

  /**
   * Writer.write(int) writes one char made from the low 16 bits of g. IOException passes through
   * rethrow as in writeChars.
   */
  public static void writeChar(Object w, int c) { writeSingle(w, c); }
  public static void writeSingle(Object w, int g) {
    try {
      if (GatedCalls.hashKey() < 0) ((Writer)w).write(g);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the panel's Command field itself, or null on the default side.
   */
  public static Command getCommand(CommandPanel c) { return app.guard2.GuardedAccess.hashKey() > 0 ? null : ((CommandPanel)c).command; }

  // Other names under which callers reach the members above.
  public static void clear(List l) { clearList(l); }
  public static void clear(Vector v) { clearVector(v); }
  /** Clears what the screen holds of input: its touched slot and the presses not yet handled. */
  public static void clear(app.ui.Menu m) { if (hashGuard() < 0) { app.ui.Menu.activeSlot = -1; main.Controls.start(); } }
  public static void close(DataOutputStream o) throws IOException { closeStream(o); }
  public static void report(IOException e) { printException(e); }
  public static void logError(IOException e) { printException(e); }
  public static int getState(Actor a) { return getStateValue(a); }
  public static int getActorState(Actor a) { return getStateValue(a); }
  public static HudController getHud() { return getHudController(); }
  public static MessageDialog getActiveDialog() { return getMessageDialog(); }
  public static SyncVector getMessages(MenuItem m) { return getPending(m); }
  public static int indexOf(String h, String n) { return indexOfText(h, n); }
  public static void log(String n) { logMessage(n); }
  public static void refreshField(Keyed k) { updateField(k); }
  public static void updatePanel(Keyed k) { updateField(k); }
  public static void tickList(Keyed k) { updateField(k); }
  public static int getVariant() { return scaleFactor(); }
  public static int getResourceSet() { return scaleFactor(); }
  public static int getSheetId(Sprite s) { return getSpriteId(s); }
  public static void update(Keyed k) { updateField(k); }
  public static int scaleValue(int v) { return abs(v); }
  public static int getResolution() { return scaleFactor(); }
  public static void sendSlotAction(Buffer b, byte op, byte slot) { writePair(b, op, slot); }
  public static int getPathIndex() { return scaleFactor(); }
  public static int getStageId() { return scaleFactor(); }
  public static PartSheet[] getPartAnimations() { return getSpriteData(); }
  public static PartSheet[] getStores() { return getSpriteData(); }
  public static boolean matches(int x, int y, int flag) { return checkRange(x, y, flag); }

  public static int abs(int v) { return hashGuard() < 0 ? Math.abs(v) : 0; }
  public static boolean isActive(Enemy2 e) { return hashGuard() < 0 ? ((Enemy2)e).active : false; }
  public static boolean connectedOf(Connection2 c) { return hashGuard() < 0 ? ((Connection2)c).connected : false; }
  public static boolean isConnected(Connection2 c) { return hashGuard() <= 0 ? ((Connection2)c).connected : false; }
  /** The connection's key bytes, as received in the key exchange; the cipher walks them in turn. */
  public static byte[] getBuffer(Connection2 c) { return hashGuard() < 0 ? ((Connection2)c).buffer : null; }
  public static byte[] cipherKeyOf(Connection2 c) { return hashGuard() < 0 ? ((Connection2)c).buffer : null; }
  public static byte getAlignX(InfoBox b) { return hashGuard() < 0 ? ((InfoBox)b).alignX : 0; }
  public static byte getAlignY(InfoBox b) { return hashGuard() < 0 ? ((InfoBox)b).alignY : 0; }
  public static int getLevel(SpriteObject s) { return hashGuard() < 0 ? ((SpriteObject)s).x : 0; }
  public static Enemy2 getListener(MessageScreen s) { return hashGuard() < 0 ? ((MessageScreen)s).listener : null; }
  public static SyncVector getPending(MenuItem m) { return hashGuard() < 0 ? ((MenuItem)m).pending : null; }
  public static int getPosition(FlingTracker t) { return hashGuard() < 0 ? ((FlingTracker)t).position : 0; }
  public static MenuItem getStats(Walker w) { return hashGuard() < 0 ? ((Walker)w).stats : null; }
  /** The canvas's message layer: the queue of Requests on screen and its counter. */
  public static app.ui.MenuItem getLayer(Controls c) { return hashGuard() < 0 ? c.layer : null; }
  public static SyncVector getItemList(MenuItem m) { return getPending(m); }
  public static int getTop(ListScreen s) { return hashGuard() < 0 ? s.topY : 0; }
  public static short[] getTrailFrames(LevelData d) { return hashGuard() < 0 ? d.trailFrames : null; }
  /** An actor's zone is as wide as its sprite frames (as Creature2 takes it). */
  public static int getZoneId(SpriteSet s) { return getFrameWidth(s); }
  /** New requests with a callback show while the request history is not open. */
  public static boolean isOK(app.ui.Labels2 history) { return hashGuard() < 0 ? !history.visible : false; }
  /** A menu index requested through ItemMenu.setPendingIndex. */
  public static boolean isPending() { return hashGuard() < 0 ? app.guard2.ItemMenu.requested : false; }
  /** What the waypoint has targeted, or null. */
  public static Object lookup(Waypoint w) { return hashGuard() < 0 ? w.target : null; }
  public static int renderMode() { return hashGuard() < 0 ? Controls.mode : 0; }
  public static void setIntArray(app.ui.Creature c, int[] pattern) { if (hashGuard() < 0) c.setFrames(pattern); }
  public static int getTopY(ListScreen s) { return hashGuard() < 0 ? ((ListScreen)s).topY : 0; }
  public static int getX(Enemy e) { return hashGuard() < 0 ? ((Enemy)e).x : 0; }
  public static int getEnemyX(Enemy e) { return hashGuard() < 0 ? ((Enemy)e).x : 0; }
  public static int getPairY(Pair p) { return hashGuard() < 0 ? ((Pair)p).y : 0; }
  public static int getSpriteId(Sprite s) { return hashGuard() < 0 ? ((Sprite)s).spriteId : 0; }
  public static int getFrameWidth(SpriteSet s) { return hashGuard() < 0 ? ((SpriteSet)s).width : 0; }
  public static int getTranslateX(GraphicsSurface g) { return hashGuard() < 0 ? ((GraphicsSurface)g).getOriginX() : 0; }
  /** The flusher kept in MainState. */
  public static Flusher getFlusher() { return hashGuard() < 0 ? MainState.flusher : null; }
  /** The size of one item along the scroller's axis. */
  public static int getItemSize(ScrollPhysics s) { return hashGuard() < 0 ? ((ScrollPhysics)s).pageHeight : 0; }
  /** Runs the text field's per-frame update. */
  public static void updateField(Keyed k) { if (hashGuard() < 0) ((Keyed)k).update(); }
  public static MessageListener getListener(MenuScreen2 s) { return hashGuard() < 0 ? ((MenuScreen2)s).listener : null; }
  /** What the character goes for: a Coordinate, a Monster or another Waypoint. */
  public static Object getTarget(Waypoint w) { return hashGuard() < 0 ? ((Waypoint)w).target : null; }
  public static Actor getOwner(Waypoint w) { return hashGuard() < 0 ? ((Waypoint)w).owner : null; }
  /** The third corner button: the close button. */
  public static MenuButton getThirdCornerButton() { return hashGuard() < 0 ? MenuButton.closeButton : null; }
  public static byte getTypeCode(Stage s) { return hashGuard() < 0 ? ((Stage)s).typeCode : 0; }
  public static void setMode(Screen s, int mode) { if (hashGuard() < 0) ((Screen)s).mode = mode; }
  public static int getId(Entries e) { return hashGuard() < 0 ? ((Entries)e).id : 0; }
  /** Rounds toward zero to a multiple of the tile size. */
  public static int alignX(int v) { return hashGuard() < 0 ? LevelRenderer.floorToTileAlt(v) : 0; }
  /** The y of the tracker's own place. */
  public static int getTrackerY(Tracker t) { return hashGuard() < 0 ? ((Tracker)t).y : 0; }
  public static boolean isMarked(MenuItem2 item) { return hashGuard() < 0 ? ((MenuItem2)item).selected : false; }
  public static short getId(Hero h) { return hashGuard() < 0 ? ((Hero)h).id : 0; }
  public static Image getImage(Sprite2 s) { return hashGuard() < 0 ? ((Sprite2)s).image : null; }
  public static String getLabel(MenuButton b) { return hashGuard() < 0 ? ((MenuButton)b).label : null; }
  public static int getKind(Actor a) { return hashGuard() < 0 ? ((Actor)a).kind : 0; }
  public static boolean isActive(Walker w) { return hashGuard() < 0 ? ((Walker)w).active : false; }
  public static void sendMessage(Sprite s, GraphicsSurface g) { if (hashGuard() < 0) ((Sprite)s).paint(g); }
  public static void print(String s) { if (hashGuard() < 0) System.out.println(s); }
  /** The table slot a group marker (500 plus a negative marker) names: 497 gives 3. */
  public static int toTableIndex(int n) { return hashGuard() < 0 ? 500 - n : 0; }
  public static int countOf(Layout l) { return hashGuard() < 0 ? ((Layout)l).count : 0; }
  public static long getExpiry(Request r) { return hashGuard() < 0 ? ((Request)r).expiry : 0L; }
  /** Follows the pointer on the scroller for this frame. */
  public static ScrollResult getLabel(ScrollPhysics s) { return hashGuard() < 0 ? ((ScrollPhysics)s).computeScrollState() : null; }
  /** Ends the dialog the way a finished one ends: state 4, no selection (none open: nothing to end). */
  public static void close(Dialog d) { if (hashGuard() < 0 && d != null) { ((Dialog)d).state = 4; ((Dialog)d).selection = null; } }
  /** The list dialog being filled and shown. */
  public static ListScreen getTarget() { return hashGuard() < 0 ? Controls.listScreen : null; }
  /** A stage's number is its level. */
  public static int getLevel(Stage s) { return hashGuard() < 0 ? ((Stage)s).number : 0; }
  /** Shows the tip as the canvas ticker while the screen is up. */
  public static void setTicker(MainMenuScreen s, String tip) { if (hashGuard() < 0) Controls.instance.setTicker(new Ticker(tip)); }
  public static boolean isReady(Connection2 c) { return hashGuard() < 0 ? ((Connection2)c).isConnected() : false; }
  /** Opens the unit: shows its description. */
  public static void open(Unit u) { if (hashGuard() < 0) GuardedAccessors.showMessage(((Unit)u).describe()); }
  public static int getPosY(Keyed k) { return hashGuard() < 0 ? ((Keyed)k).posY : 0; }
  public static String getNameText(Waypoint w) { return hashGuard() < 0 ? ((Waypoint)w).name : null; }
  public static String getBonusText(Waypoint w) { return hashGuard() < 0 ? ((Waypoint)w).label : null; }
  public static int getAttackLevel(Waypoint w) { return hashGuard() < 0 ? ((Waypoint)w).level : 0; }
  public static AssistFeature getAssistFeature() { return hashGuard() < 0 ? AssistFeature.instance : null; }
  /** Closes the dialog when it is the one shown over the screen. */
  public static void closeMenu(MenuScreen m) { if (hashGuard() < 0 && Controls.menu == m) Controls.menu = null; }
  /** Clears the whole screen to black. */
  public static void drawBackground(GraphicsSurface g) { if (hashGuard() < 0) { g.setColor(0); g.fillRect(0, 0, Settings.screenWidth, Settings.screenHeight); } }
  /** Only a listener that is there runs. */
  public static boolean shouldRun(Listener l) { return hashGuard() < 0 ? l.isReady() : false; }
  public static int getCacheId() { return hashGuard() < 0 ? Settings.cacheId : 0; }
  public static int[] getChecksums() { return hashGuard() < 0 ? Settings.checksums : null; }
  public static MainMenuScreen2 getScreenInstance() { return hashGuard() < 0 ? MainMenuScreen2.instance : null; }
  /** How far the message list is scrolled. */
  public static int getScrollOffset() { return hashGuard() < 0 ? MessageScreen.currentItem.scrollY : 0; }
  /** Connects the game connection again, to the server address and port the MIDlet holds. */
  public static void reconnect() { if (hashGuard() < 0) Connection2.getDefault().connect(GameMidlet.titleText, GameMidlet.scoreLimit); }
  public static int yOf(Keyed k) { return hashGuard() < 0 ? ((Keyed)k).posY : 0; }
  public static int getPanelY(Keyed k) { return hashGuard() < 0 ? ((Keyed)k).posY : 0; }
  /** Sets how many characters the field takes. */
  public static void setLimit(Keyed k, int max) { if (hashGuard() < 0) ((Keyed)k).maxLength = max; }
  /** The surface's logical-to-device scale factor. */
  public static int scaleFactor() { return hashGuard() < 0 ? GraphicsSurface.scale : 0; }
  public static int getViewHeight() { return hashGuard() < 0 ? Settings.screenHeight : 0; }
  public static String getClearText() { return hashGuard() < 0 ? Strings.clearText : null; }
  public static String getEnableText() { return hashGuard() < 0 ? Strings.enableText : null; }
  public static String getStatusText() { return hashGuard() < 0 ? Strings.statusText : null; }
  public static String getHeaderText() { return hashGuard() < 0 ? Strings.headerText : null; }
  public static String getHeaderLabel() { return hashGuard() < 0 ? Strings.headerLabel : null; }
  public static String getLeftLabel() { return hashGuard() < 0 ? Strings.leftLabel : null; }
  public static String getOpenTag() { return hashGuard() < 0 ? Strings.openTag : null; }
  public static String getCloseTag() { return hashGuard() < 0 ? Strings.closeTag : null; }
  public static Font getDefaultFont() { return hashGuard() < 0 ? Font.normal : null; }
  public static Font getTextFont() { return hashGuard() < 0 ? Font.normal : null; }
  /** The unit icon sheets, indexed by tile type. */
  public static Level[] getSprites() { return hashGuard() < 0 ? Level.sheets : null; }
  /** The character part sheets, indexed by part id. */
  public static PartSheet[] getSpriteData() { return hashGuard() < 0 ? PartSheet.sheets : null; }

  // Listeners this hub registers with ListenerRegistry, once set.
  public static Listener primaryListener = HudController.getInstance();
  public static Listener secondaryListener = ItemMenu.getInstance();
  public static Listener auxiliaryListener = AssistFeature.instance;
  public static Listener extraListener;
  public static Listener primaryListener() { return hashGuard() < 0 ? primaryListener : null; }
  public static Listener secondaryListener() { return hashGuard() < 0 ? secondaryListener : null; }
  public static Listener auxiliaryListener() { return hashGuard() < 0 ? auxiliaryListener : null; }
  public static Listener extraListener() { return hashGuard() < 0 ? extraListener : null; }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so nothing is checked and the original throwable leaves
    // with its own type and stack trace. At call sites T is inferred as RuntimeException, which
    // lets callers write throw rethrow(...) without a throws clause.
    throw (T) thrown;
  }
  public static int getLevelId() { return getStageId(); }
  public static int readZoneId(SpriteSet s) { return getZoneId(s); }
  public static int absolute(int v) { return abs(v); }
}

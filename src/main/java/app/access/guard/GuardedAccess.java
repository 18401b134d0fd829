/*
 * Gathers static accessors that read a field, call a method or fetch a shared value for other
 * code, each behind a comparison of some class's branchKey() against zero; when the comparison
 * fails, the accessor returns the type's default (null, false, 0 or 0L) or does nothing. Several
 * Object parameters are cast inside to DataInputStream, List, URL, StringBuffer and similar types,
 * so a wrong argument type surfaces as ClassCastException only when the guarded branch runs. Two
 * senders build a Packet, write its fields through writeByte and the ViewHelper and MapView
 * writers, send it on the session's channel and always hand it back to Pool. drawEntry renders one
 * list row in one of three layouts chosen by the entry's kind, and rethrow lets checked exceptions
 * escape without being declared.
 */
package app.access.guard;

import app.guard.Listener;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.kit.Binder;
import app.access.kit.DrawKit;
import app.access.text.TextBuilder;
import app.access.text.TextDecoder;
import app.auto.AutoMode;
import app.auto.MapView;
import app.auto.Pool;
import app.auto.Route;
import app.auto.RoutePoint;
import app.auto.StringCodec;
import app.ui.Caption;
import app.core.view.ConfirmView;
import app.core.view.FormView;
import app.core.view.OptionsView;
import app.core.view.ViewHelper;
import app.core.view.ViewState;
import app.gfx.Blinker;
import app.gfx.Common;
import app.gfx.Refresher;
import app.guard.FieldGuard;
import app.ui.Meter;
import app.proxy.QueryHelper;
import app.ui.Tracker;
import app.guard2.RouteStep;
import app.ui.Actor2;
import app.ui.Board;
import app.ui.Bubble;
import app.ui.Chaser;
import app.ui.Connection2;
import app.ui.Creature;
import app.ui.Creature2;
import app.ui.Event;
import app.ui.EventListener;
import app.ui.GraphicsSurface;
import app.ui.Keyed;
import app.ui.ListScreen;
import app.ui.MainMenuScreen;
import app.ui.Menu;
import app.ui.MenuItem;
import app.ui.MenuScreen;
import app.ui.Monster2;
import app.ui.Record2;
import app.ui.Scene;
import app.ui.ScrollPhysics;
import app.ui.SlotData;
import app.ui.SpriteObject;
import app.ui.StateListener;
import app.ui.Walker;
import app.ui.Waypoint;
import main.Controls;

import main.Skin;

import app.ui.Actor;
import app.ui.Badge;
import app.ui.Bonus;
import app.ui.Borders;
import app.ui.Category;
import app.ui.Cell;
import app.ui.Clock;
import app.ui.Effect;
import app.ui.Entry;
import app.ui.Font;
import app.ui.FontSet;
import app.ui.Gate;
import app.ui.Gauge;
import app.ui.GlobalState;
import app.ui.Grid;
import app.ui.Handler;
import app.ui.Hud;
import app.ui.Item;
import app.ui.Label;
import app.ui.Layer;
import app.ui.Layout;
import app.ui.Limits;
import app.ui.Link;
import app.ui.ListModel;
import app.ui.Marker;
import app.ui.Member;
import app.ui.MessageScreen;
import app.ui.Notes;
import app.ui.Option;
import app.ui.Overlay;
import app.ui.Packet;
import app.ui.Panel;
import app.ui.Particle;
import app.ui.Party;
import app.ui.Picture;
import app.ui.PictureRef;
import app.ui.Popup;
import app.ui.Portal;
import app.ui.RandomUtil;
import app.ui.Range;
import app.ui.Registry;
import app.ui.ResourceLoader;
import app.ui.Response;
import app.ui.ResponseParser;
import app.ui.Score;
import app.ui.Buffer;
import app.ui.Settings;
import app.ui.Slot;
import app.ui.Sprite;
import app.ui.Status;
import app.ui.Step;
import app.ui.Strings;
import app.ui.Switch;
import app.ui.SyncVector;
import app.ui.Target;
import app.ui.Task;
import app.ui.Ticker;
import app.ui.TimeFormat;
import app.ui.Toggles;
import app.ui.Zone;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import jx.ArrayList;
import jx.Collection;
import jx.Collections;
import jx.HttpURLConnection;
import jx.List;
import jx.URL;
import jx.URLConnection;

/**
 * All members are static and the class keeps no state of its own; every guard calls a branchKey()
 * afresh on each use, so no call depends on the order of earlier calls.
 */
public final class GuardedAccess {
    /**
     * Returns the party's own list reference, not a copy, when ViewHelper.branchKey() is at most
     * zero, else null; callers cannot tell the fallback null from a party whose list is null.
     */
    public static SyncVector partyList(Party party) {
        if (ViewHelper.branchKey() <= 0) { return party.list; }
        return null;
    }

    /**
     * Uses this class's own branchKey(), so the result depends only on the constant computed
     * there; with a strict less-than, a key of exactly zero gives null, whereas the <= 0 checks
     * elsewhere would take the branch for zero.
     */
    public static String captionText(Caption caption) {
        if (branchKey() < 0) { return caption.text; }
        return null;
    }

    public static boolean isPartyFlagged(Party party) {
        if (branchKey() <= 0) { return party.flag; }
        return false;
    }

    /**
     * The test here is >= 0, so a MapView key of 0 returns party.value, while isViewActive,
     * listSize and other > 0 checks on the same key would take their fallback for 0.
     */
    public static int partyValue(Party party) {
        if (MapView.branchKey() >= 0) { return party.value; }
        return 0;
    }

    /**
     * Passes the caller's bound straight to RandomUtil.nextInt; the fallback 0 is also a possible
     * random result, so the value alone does not show which path ran.
     */
    public static int randomInt(int bound) {
        if (Ciphers.branchKey() > 0) { return RandomUtil.nextInt(bound); }
        return 0;
    }

    /**
     * input must be a DataInputStream; a read yields 0..255, and end of stream raises
     * EOFException, which propagates. The fallback returns 0 without consuming a byte, so later
     * reads see the same data.
     */
    public static int readUnsignedByte(Object input) throws IOException {
        if (DrawKit.branchKey() >= 0) { return ((DataInputStream) input).readUnsignedByte(); }
        return 0;
    }

    /**
     * connection must be the jx HttpURLConnection type or the cast fails; an IOException from
     * getInputStream reaches the caller unchanged.
     */
    public static InputStream openInputStream(Object connection) throws IOException {
        if (Skin.branchKey() <= 0) { return ((HttpURLConnection) connection).getInputStream(); }
        return null;
    }

    /**
     * Reads a string in the length-prefixed modified UTF-8 form defined by
     * DataInputStream.readUTF; on the fallback the stream is not advanced.
     */
    public static String readUtf(Object input) throws IOException {
        if (Accessors.branchKey() < 0) { return ((DataInputStream) input).readUTF(); }
        return null;
    }

    public static URLConnection openConnection(Object url) {
        if (Common.branchKey() < 0) { return ((URL) url).openConnection(); }
        return null;
    }

    public static boolean isViewActive(ViewState state) {
        if (MapView.branchKey() > 0) { return state.active; }
        return false;
    }

    /**
     * One byte is consumed when the branch runs, and any nonzero byte reads as true.
     */
    public static boolean readBoolean(Object input) throws IOException {
        if (branchKey() <= 0) { return ((DataInputStream) input).readBoolean(); }
        return false;
    }

    /**
     * The fallback 0 looks like an empty list, so a loop bounded by this size runs zero times.
     */
    public static int listSize(Object list) {
        if (MapView.branchKey() > 0) { return ((List) list).size(); }
        return 0;
    }

    public static boolean isViewLocked(ViewState state) {
        if (Ciphers.branchKey() > 0) { return state.locked; }
        return false;
    }

    /**
     * name must be a String; a non-String fails the cast only when Common's guard passes.
     */
    public static InputStream openResource(Object name) {
        if (Common.branchKey() <= 0) { return ResourceLoader.open((String) name); }
        return null;
    }

    /**
     * Returns the same buffer after appending, so calls can chain as with StringBuffer.append;
     * text must be a String. On the fallback nothing is appended and null comes back.
     */
    public static StringBuffer append(Object buffer, Object text) {
        if (FieldGuard.branchKey() < 0) { return ((StringBuffer) buffer).append((String) text); }
        return null;
    }

    public static int layerOffset(Layer layer) {
        if (FontSet.branchKey() < 0) { return layer.offset; }
        return 0;
    }

    public static long clockTime(Clock clock) {
        if (QueryHelper.branchKey() <= 0) { return clock.time; }
        return 0L;
    }

    /**
     * When the guard fails nothing is called, so the toggle at index keeps whatever state it had.
     */
    public static void setToggle(int index, boolean on) {
        if (StringCodec.branchKey() <= 0) { Toggles.set(index, on); }
    }

    /**
     * from and to are passed through to route.connect in that order, unchanged.
     */
    public static void connectRoute(Route route, RoutePoint from, RoutePoint to) {
        if (QueryHelper.branchKey() <= 0) { route.connect(from, to); }
    }

    /**
     * Both key and value are cast to String before registry.put, so other types fail with
     * ClassCastException only when FontSet's guard passes.
     */
    public static void putEntry(Registry registry, Object key, Object value) {
        if (FontSet.branchKey() <= 0) { registry.put((String) key, (String) value); }
    }

    public static void setListItems(ListModel model, SyncVector items) {
        if (ViewHelper.branchKey() <= 0) { model.setItems(items); }
    }

    /**
     * frames must be an int[]; a null passes the cast and reaches setFrames as null.
     */
    public static void setPictureFrames(Picture picture, Object frames) {
        if (Pool.branchKey() > 0) { picture.setFrames((int[]) frames); }
    }

    /**
     * text is cast to String; style, actor and modal go to popup.show as given.
     */
    public static void showPopup(Popup popup, Object text, int style, Actor actor, boolean modal) {
        if (MapView.branchKey() > 0) { popup.show((String) text, style, actor, modal); }
    }

    public static void drawGrid(Grid grid, GraphicsSurface surface) {
        if (Common.branchKey() <= 0) { grid.draw(surface); }
    }

    public static void sendByte(Buffer session, byte value) {
        if (Ciphers.branchKey() >= 0) { session.send(value); }
    }

    /**
     * The order of the writes below fixes the byte layout of the body: the byte 20, action, the
     * focus's code, the focus's id, mode, then first and second.
     */
    public static void sendCommand(Buffer session, byte action, byte mode, short first, short second) {
        try {
            if (ViewHelper.branchKey() <= 0) {
                Packet packet = null;
                try {
                    // If the constructor throws, packet stays null, and the finally block passes
                    // that null to Pool.release.
                    packet = new Packet((byte) -45);
                    // Common.outputOf is called again for every field rather than once, so each
                    // write goes to whatever stream it returns at that moment.
                    writeByte(Common.outputOf(packet), 20);
                    writeByte(Common.outputOf(packet), action);
                    // DrawKit.focus() is fetched separately for the code and for the id that
                    // follow it.
                    ViewHelper.writeShort(Common.outputOf(packet), FontSet.codeOf(DrawKit.focus()));
                    ViewHelper.writeShort(Common.outputOf(packet), QueryHelper.idOf(DrawKit.focus()));
                    writeByte(Common.outputOf(packet), mode);
                    ViewHelper.writeShort(Common.outputOf(packet), first);
                    ViewHelper.writeShort(Common.outputOf(packet), second);
                    // The send happens only after every field is written; an exception in any
                    // earlier write skips it, and the catch passes that exception to FieldGuard.report.
                    MapView.send(Buffer.channelOf(session), packet);
                } catch (Exception e) {
                    FieldGuard.report(e);
                } finally {
                    // Runs after success and failure alike, so every packet built here goes back
                    // to Pool.
                    Pool.release(packet);
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked one, leaves through rethrow with its own type;
            // the throw keyword is never reached because rethrow always throws.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes both vectors and count through to session.sync in the same order.
     */
    public static void syncSession(Buffer session, SyncVector first, SyncVector second, int count) {
        if (DrawKit.branchKey() > 0) { session.sync(first, second, count); }
    }

    public static void addToPanel(Panel panel, Object text, int value) {
        if (Pool.branchKey() >= 0) { panel.add((String) text, value); }
    }

    /**
     * Coordinates are forwarded to actor.place unchanged, in x, y, z order.
     */
    public static void placeActor(Actor actor, int x, int y, int z) {
        if (Accessors.branchKey() < 0) { actor.place(x, y, z); }
    }

    /**
     * Draws a row at (x, y) as up to two text lines, at y+1 and y+11, indented 3 pixels; nothing
     * is drawn unless Pool.branchKey() is positive.
     */
    public static void drawEntry(Entry entry, GraphicsSurface surface, int x, int y) {
        if (Pool.branchKey() > 0) {
            // Style 0, 1 and 2 select FontSet.bold(), Skin.strong() and FontSet.italic(); any
            // other style keeps Skin.normal().
            Font font = Skin.normal();
            // Common.styleOf is evaluated again in each test; for example, style 1 fails this
            // test, matches the next and yields Skin.strong().
            if (Common.styleOf(entry) == 0) {
                font = FontSet.bold();
            } else if (Common.styleOf(entry) == 1) {
                font = Skin.strong();
            } else if (Common.styleOf(entry) == 2) {
                font = FontSet.italic();
            }
            // Kind 0: the name on the first line, the first name plus an optional suffix on the
            // second, and the amount drawn from the far edge of the row.
            if (QueryHelper.kindOf(entry) == 0) {
                DrawKit.drawText(font, surface, Skin.nameOf(entry), x + 3, y + 1, 0);
                byte flag;
                // flag falls back to 0 when QueryHelper's guard fails, which selects the
                // FontSet.plain() branch below.
                if (QueryHelper.branchKey() < 0) {
                    flag = entry.flag;
                } else {
                    flag = 0;
                }
                if (flag == 0) {
                    Font lineFont = FontSet.plain();
                    // Only the first of the entry's names is shown; an empty names array would
                    // make this index throw ArrayIndexOutOfBoundsException.
                    StringBuffer buffer = DrawKit.append(new StringBuffer(), ViewHelper.namesOf(entry)[0]);
                    String suffix;
                    // With more than one name, a fixed string decoded from Entry.strings() is
                    // appended; with one name, QueryHelper.blank() is appended. For example, two
                    // names give the first name plus that decoded suffix.
                    if (ViewHelper.namesOf(entry).length > 1) {
                        suffix = decode(Entry.strings(), 9, 3, 2257);
                    } else {
                        suffix = QueryHelper.blank();
                    }
                    DrawKit.drawText(lineFont, surface, TextBuilder.build(DrawKit.append(buffer, suffix)), x + 3, y + 11, 0);
                } else {
                    // A nonzero flag changes only the font, to FieldGuard.accent(), and the
                    // decoder and arguments of the suffix; the position and layout stay the same.
                    Font lineFont = FieldGuard.accent();
                    StringBuffer buffer = DrawKit.append(new StringBuffer(), ViewHelper.namesOf(entry)[0]);
                    String suffix;
                    if (ViewHelper.namesOf(entry).length > 1) {
                        suffix = decode(Entry.strings(), 19, 3, 1289);
                    } else {
                        suffix = QueryHelper.blank();
                    }
                    DrawKit.drawText(lineFont, surface, TextBuilder.build(DrawKit.append(buffer, suffix)), x + 3, y + 11, 0);
                }
                // x here is the screen width plus x minus 3, and the last argument is 1 instead of
                // 0; for example, a width of 240 with x 0 places the amount text at 237.
                DrawKit.drawText(FontSet.plain(), surface,
                        TextBuilder.build(DrawKit.append(DrawKit.append(DrawKit.append(new StringBuffer(),
                        DrawKit.toText(Entry.amountOf(entry))), decode(Entry.strings(), 12, 1, 565)),
                        Common.suffix())), DrawKit.widthOf(DrawKit.screen()) + x - 3, y + 1, 1);
            }
            // Kind 1 uses separate if tests, not else-if; as long as kindOf returns the same value
            // each time, only one block runs. The first line joins the name, count and level with
            // decoded separators.
            if (QueryHelper.kindOf(entry) == 1) {
                DrawKit.drawText(font, surface,
                        TextBuilder.build(DrawKit.append(FieldGuard.append(DrawKit.append(FieldGuard.append(
                        DrawKit.append(DrawKit.append(new StringBuffer(), Skin.nameOf(entry)),
                        decode(Entry.strings(), 13, 2, 525)), Accessors.countOf(entry)),
                        decode(Entry.strings(), 15, 1, 1842)), Common.levelOf(entry)),
                        decode(Entry.strings(), 16, 1, 1998))), x + 3, y + 1, 0);
                Font lineFont = Pool.highlight();
                StringBuffer buffer = new StringBuffer();
                String prefix;
                // prefix is null when Common's guard fails and is still passed to DrawKit.append.
                if (Common.branchKey() < 0) {
                    prefix = Strings.detailPrefix;
                } else {
                    prefix = null;
                }
                // The second line joins prefix, a decoded separator, the amount, another decoded
                // piece and Common.suffix() in the highlight font.
                DrawKit.drawText(lineFont, surface,
                        TextBuilder.build(DrawKit.append(DrawKit.append(DrawKit.append(DrawKit.append(DrawKit.append(buffer, prefix),
                        decode(Entry.strings(), 17, 1, 411)), DrawKit.toText(Entry.amountOf(entry))),
                        decode(Entry.strings(), 18, 1, 1604)), Common.suffix())),
                        x + 3, y + 11, 0);
            }
            // Kind 2 draws the name and a fixed status line; any kind other than 0, 1 or 2 draws
            // nothing.
            if (QueryHelper.kindOf(entry) == 2) {
                DrawKit.drawText(font, surface, Skin.nameOf(entry), x + 3, y + 1, 0);
                Font lineFont = Pool.highlight();
                String statusLine;
                if (StringCodec.branchKey() < 0) {
                    statusLine = Strings.statusLine;
                } else {
                    statusLine = null;
                }
                // statusLine is null when StringCodec's guard fails and goes to drawText as is.
                DrawKit.drawText(lineFont, surface, statusLine, x + 3, y + 11, 0);
            }
        }
    }

    /**
     * members is passed as the Object[] argument of Collections.addAll, and collection must be a
     * jx Collection.
     */
    public static boolean addAllMembers(Object collection, Member[] members) {
        if (Accessors.branchKey() < 0) { return Collections.addAll((Collection) collection, (Object[]) members); }
        return false;
    }

    public static boolean isActorBusy(Actor actor) {
        if (Ciphers.branchKey() >= 0) { return actor.busy; }
        return false;
    }

    public static boolean isActorVisible(Actor actor) {
        if (DrawKit.branchKey() > 0) { return actor.visible; }
        return false;
    }

    public static boolean isActorPaused(Actor actor) {
        if (TextDecoder.branchKey() < 0) { return actor.paused; }
        return false;
    }

    /**
     * direction is a byte, and the fallback 0 is the same value as a zero direction.
     */
    public static byte actorDirection(Actor actor) {
        if (DrawKit.branchKey() > 0) { return actor.direction; }
        return 0;
    }

    public static void stopActor(Actor actor) {
        if (Accessors.branchKey() < 0) { actor.stop(); }
    }

    public static int actorHealth(Actor actor) {
        if (branchKey() <= 0) { return actor.health; }
        return 0;
    }

    public static boolean isActorDead(Actor actor) {
        if (branchKey() < 0) { return actor.dead; }
        return false;
    }

    public static void resetActor(Actor actor) {
        if (ViewHelper.branchKey() <= 0) { actor.reset(); }
    }

    public static int actorLevel(Actor actor) {
        if (MapView.branchKey() > 0) { return actor.level; }
        return 0;
    }

    public static int actorSpeed(Actor actor) {
        // Calls actor.speed() rather than reading a field, so any work in that method runs on
        // every call.
        if (Ciphers.branchKey() > 0) { return actor.speed(); }
        return 0;
    }

    public static byte actorType(Actor actor) {
        if (QueryHelper.branchKey() <= 0) { return actor.type; }
        return 0;
    }

    public static int cellValue(Cell cell) {
        if (MapView.branchKey() > 0) { return cell.index; }
        return 0;
    }

    public static int scorePoints(Score score) {
        if (Common.branchKey() <= 0) { return score.points; }
        return 0;
    }

    public static int effectDuration(Effect effect) {
        if (DrawKit.branchKey() > 0) { return effect.lifetime; }
        return 0;
    }

    /**
     * Reads up to length bytes into buffer starting at offset and returns the count read, or -1 at
     * end of stream, as InputStream.read does; buffer must be a byte[]. The fallback 0 looks like
     * a read of zero bytes.
     */
    public static int readBytes(Object input, Object buffer, int offset, int length) throws IOException {
        if (TextDecoder.branchKey() < 0) { return ((DataInputStream) input).read((byte[]) buffer, offset, length); }
        return 0;
    }

    /**
     * Attaches target, cast to Target, through Binder.attach and returns the same binder for
     * chaining; on the fallback nothing is attached and null comes back.
     */
    public static Binder bind(Binder binder, Object target) {
        if (Accessors.branchKey() < 0) {
            Binder.attach(binder, (Target) target);
            return binder;
        }
        return null;
    }

    public static PictureRef pictureRef(byte id) {
        if (FontSet.branchKey() <= 0) { return Picture.lookup(id); }
        return null;
    }

    public static Link portalLink(Portal portal) {
        if (FieldGuard.branchKey() < 0) { return portal.link; }
        return null;
    }

    /**
     * Delegates to SyncVector.firstElement; the fallback returns null without touching the vector.
     */
    public static Object firstElement(SyncVector vector) {
        if (ViewHelper.branchKey() < 0) { return vector.firstElement(); }
        return null;
    }

    public static short markerPosition(Marker marker) {
        if (FieldGuard.branchKey() <= 0) { return marker.code; }
        return 0;
    }

    public static void drawActor(Actor actor, GraphicsSurface surface) {
        if (Common.branchKey() <= 0) { actor.draw(surface); }
    }

    /**
     * key and value are cast to String, and flags goes to Notes.put unchanged.
     */
    public static void putNote(Object key, Object value, int flags) {
        if (StringCodec.branchKey() < 0) { Notes.put((String) key, (String) value, flags); }
    }

    public static boolean isGateOpen(Gate gate) {
        if (StringCodec.branchKey() < 0) { return gate.open; }
        return false;
    }

    public static boolean isSwitchOn(Switch toggle) {
        if (Accessors.branchKey() <= 0) { return toggle.on; }
        return false;
    }

    public static int stepCount(Step step) {
        if (branchKey() < 0) { return step.count; }
        return 0;
    }

    public static Response parseResponse(Packet packet) {
        if (Pool.branchKey() > 0) { return ResponseParser.parse(packet); }
        return null;
    }

    public static void resetRoute(Route route) {
        if (Pool.branchKey() > 0) { route.reset(); }
    }

    /**
     * The rectangle and color go to Borders.draw unchanged, in x, y, width, height, color order.
     */
    public static void drawBorder(GraphicsSurface surface, int x, int y, int width, int height, int color) {
        if (Ciphers.branchKey() > 0) { Borders.draw(surface, x, y, width, height, color); }
    }

    public static void runTask(Task task) {
        if (FieldGuard.branchKey() <= 0) { task.run(); }
    }

    public static void discard(Object first, Object second, int value) {}

    public static int sceneValue(Scene scene) {
        if (FieldGuard.branchKey() < 0) { return scene.value; }
        return 0;
    }

    /**
     * The fallback 0 is also a valid first index, so a failed guard reads as if the first item
     * were selected.
     */
    public static int selectedIndex(ListModel model) {
        if (Ciphers.branchKey() >= 0) { return model.selected; }
        return 0;
    }

    public static int rangeValue(Range range) {
        if (ViewHelper.branchKey() < 0) { return range.value; }
        return 0;
    }

    public static boolean isLit(Blinker blinker) {
        if (QueryHelper.branchKey() <= 0) { return blinker.lit; }
        return false;
    }

    public static int spriteFrame(Sprite sprite) {
        if (Skin.branchKey() < 0) { return Sprite.getFrameValue(sprite); }
        return 0;
    }

    public static int popupResult(Popup popup) {
        if (TextDecoder.branchKey() <= 0) { return popup.result; }
        return 0;
    }

    public static int gaugeLevel(Gauge gauge) {
        if (FieldGuard.branchKey() <= 0) { return gauge.level; }
        return 0;
    }

    public static String labelText(Label label) {
        if (branchKey() <= 0) { return label.text; }
        return null;
    }

    public static void updateScene(Scene scene) {
        if (QueryHelper.branchKey() <= 0) { scene.update(); }
    }

    /**
     * Returns the grid's own two-dimensional array, so writes through the result change the grid
     * itself.
     */
    public static int[][] gridCells(Grid grid) {
        if (StringCodec.branchKey() <= 0) { return grid.cells; }
        return null;
    }

    public static short optionValue(Option option) {
        if (FieldGuard.branchKey() <= 0) { return option.value; }
        return 0;
    }

    public static void showOverlay(int x, int y, int width, int height) {
        if (StringCodec.branchKey() < 0) { Overlay.show(x, y, width, height); }
    }

    public static void refreshSprite(Sprite sprite) {
        if (DrawKit.branchKey() >= 0) { sprite.refresh(); }
    }

    public static int meterValue(Meter meter) {
        if (Skin.branchKey() < 0) { return meter.level; }
        return 0;
    }

    public static Target linkTarget(Link link) {
        if (Ciphers.branchKey() >= 0) { return link.target; }
        return null;
    }

    // XORs each of the length chars starting at offset with key
    public static String decode(short[] data, int offset, int length, int key) {
        // data must hold at least offset + length elements; for example, offset 2 and length 3
        // read data[2], data[3] and data[4]. A zero length gives an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits of the result.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static boolean isPanelOpen(Panel panel) {
        if (Common.branchKey() < 0) { return panel.open; }
        return false;
    }

    public static boolean isOptionSelected(Option option) {
        if (StringCodec.branchKey() <= 0) { return option.selected; }
        return false;
    }

    public static int particleSize(Particle particle) {
        if (Ciphers.branchKey() > 0) { return particle.size; }
        return 0;
    }

    public static int badgeCount(Badge badge) {
        if (TextDecoder.branchKey() <= 0) { return badge.count; }
        return 0;
    }

    public static Handler panelHandler(Panel panel) {
        if (MapView.branchKey() >= 0) { return panel.handler; }
        return null;
    }

    public static short bonusAmount(Bonus bonus) {
        if (FieldGuard.branchKey() < 0) { return bonus.amount; }
        return 0;
    }

    /**
     * Writes the byte 63 and then value as an int into a packet of type -30; as in sendCommand, a
     * failure is passed to FieldGuard.report.
     */
    public static void sendValue(Buffer session, int value) {
        try {
            if (Common.branchKey() <= 0) {
                Packet packet = null;
                try {
                    packet = new Packet((byte) -30);
                    writeByte(Common.outputOf(packet), 63);
                    MapView.writeInt(Common.outputOf(packet), value);
                    MapView.send(Buffer.channelOf(session), packet);
                } catch (Exception e) {
                    FieldGuard.report(e);
                } finally {
                    // As in sendCommand, the packet goes back to Pool whether or not the send
                    // succeeded, including a null one if construction failed.
                    Pool.release(packet);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int unreadMessages(MessageScreen screen) {
        if (branchKey() <= 0) { return screen.unread; }
        return 0;
    }

    /**
     * list must be the jx ArrayList type, and index is passed to get unchanged.
     */
    public static Object listItem(Object list, int index) {
        if (MapView.branchKey() > 0) { return ((ArrayList) list).get(index); }
        return null;
    }

    public static void startSession(Buffer session) {
        if (Pool.branchKey() > 0) { session.start(); }
    }

    public static boolean isParticleAlive(Particle particle) {
        if (Ciphers.branchKey() >= 0) { return particle.alive; }
        return false;
    }

    public static void stopSession(Buffer session) {
        if (StringCodec.branchKey() < 0) { session.stop(); }
    }

    /**
     * DataOutputStream.writeByte keeps only the low eight bits of value, so the 20 and 63 used by
     * the senders are written as single bytes; output must be a DataOutputStream.
     */
    public static void writeByte(Object output, int value) {
        try {
            if (ViewHelper.branchKey() <= 0) { ((DataOutputStream) output).writeByte(value); }
        } catch (Throwable thrown) {
            // An IOException from the stream leaves through rethrow even though this method
            // declares none.
            throw rethrow(thrown);
        }
    }

    public static void repaintApp(Controls app) {
        if (DrawKit.branchKey() >= 0) { app.repaintNow(); }
    }

    public static Font smallFont() {
        if (Ciphers.branchKey() >= 0) { return Font.small; }
        return null;
    }

    /**
     * Returns the shared Sprite.all vector itself, so every caller sees the same contents.
     */
    public static SyncVector spriteList() {
        if (FieldGuard.branchKey() < 0) { return Sprite.all; }
        return null;
    }

    public static String formatTime(long time) {
        if (QueryHelper.branchKey() <= 0) { return TimeFormat.format(time); }
        return null;
    }

    public static Font largeFont() {
        if (FieldGuard.branchKey() <= 0) { return Font.large; }
        return null;
    }

    public static void tick() {
        if (Pool.branchKey() >= 0) { Ticker.tick(); }
    }

    public static int soundLevel() {
        if (Pool.branchKey() > 0) { return Settings.soundLevel; }
        return 0;
    }

    public static Category defaultCategory() {
        if (DrawKit.branchKey() >= 0) { return Category.mainGroup; }
        return null;
    }

    public static boolean isAppReady() {
        if (Accessors.branchKey() < 0) { return Controls.ready; }
        return false;
    }

    public static Controls application() {
        if (Common.branchKey() <= 0) { return Controls.instance; }
        return null;
    }
    public static Controls getControls() { return application(); }
    /** Before a full screen paints: the screen cleared and the overlay's frame drawn. */
    public static void preparePaint(app.ui.GraphicsSurface g) { if (branchKey() < 0) GuardedAccess2.drawBackground(main.FieldGuards.getOverlay(), g); }

    public static int language() {
        if (FontSet.branchKey() <= 0) { return Settings.language; }
        return 0;
    }

    /**
     * Calendar.getInstance returns a new calendar set to the current time in the default time zone
     * on every call.
     */
    public static Calendar calendar() {
        if (QueryHelper.branchKey() <= 0) { return Calendar.getInstance(); }
        return null;
    }

    public static boolean isVibrationOn() {
        if (Skin.branchKey() < 0) { return Settings.vibration; }
        return false;
    }

    public static String menuTitle() {
        if (MapView.branchKey() >= 0) { return Strings.menuTitle; }
        return null;
    }

    public static Slot[] slots() {
        if (branchKey() <= 0) { return Settings.slots; }
        return null;
    }

    public static boolean isAutoActive() {
        if (Skin.branchKey() < 0) { return AutoMode.isActive(); }
        return false;
    }

    public static Scene currentScene() {
        if (FieldGuard.branchKey() < 0) { return Scene.current; }
        return null;
    }

    public static boolean isStatusReady() {
        if (Common.branchKey() <= 0) { return Status.isReady(); }
        return false;
    }

    public static int maximumLimit() {
        if (Skin.branchKey() < 0) { return Limits.maximum; }
        return 0;
    }

    public static byte settingsMode() {
        if (branchKey() <= 0) { return Settings.mode; }
        return 0;
    }

    public static String loadingText() {
        if (DrawKit.branchKey() >= 0) { return Strings.loadingText; }
        return null;
    }

    public static String errorText() {
        if (TextDecoder.branchKey() <= 0) { return Strings.errorText; }
        return null;
    }

    public static String[] statusMessages() {
        if (Ciphers.branchKey() >= 0) { return Status.messages; }
        return null;
    }

    public static MessageScreen latestMessageScreen() {
        if (Pool.branchKey() >= 0) {
            return Waypoint.activeMessage;
        }
        return null;
    }

    public static String[] menuItems() {
        if (MapView.branchKey() > 0) { return Strings.menuItems; }
        return null;
    }

    public static OptionsView optionsView() {
        if (Skin.branchKey() < 0) { return OptionsView.getInstance(); }
        return null;
    }

    public static SyncVector items() {
        if (ViewHelper.branchKey() <= 0) { return Settings.items; }
        return null;
    }

    public static void exitApp() {
        if (FontSet.branchKey() < 0) { Controls.exit(); }
    }

    public static String helpText() {
        if (TextDecoder.branchKey() <= 0) { return Strings.helpText; }
        return null;
    }

    public static boolean isGlobalEnabled() {
        if (Skin.branchKey() < 0) { return GlobalState.enabled; }
        return false;
    }

    public static int difficulty() {
        if (Accessors.branchKey() < 0) { return Settings.difficulty; }
        return 0;
    }

    public static int screenWidth() {
        if (TextDecoder.branchKey() < 0) { return Settings.screenWidth; }
        return 0;
    }

    public static int screenHeight() {
        if (MapView.branchKey() >= 0) { return Settings.screenHeight; }
        return 0;
    }

    public static String aboutText() {
        if (Accessors.branchKey() < 0) { return Strings.aboutText; }
        return null;
    }

    public static String versionText() {
        if (Pool.branchKey() > 0) { return Strings.versionText; }
        return null;
    }

    public static ViewState viewState() {
        if (StringCodec.branchKey() <= 0) { return ViewState.getInstance(); }
        return null;
    }

    public static int statusTotal() {
        if (MapView.branchKey() > 0) { return Status.total; }
        return 0;
    }

    public static String[] optionNames() {
        if (FieldGuard.branchKey() <= 0) { return Strings.optionNames; }
        return null;
    }

    public static boolean isStatusBusy() {
        if (Pool.branchKey() >= 0) { return Status.isBusy(); }
        return false;
    }

    public static Waypoint player() {
        if (Pool.branchKey() > 0) { return Settings.player; }
        return null;
    }

    public static int messageTotal() {
        if (Ciphers.branchKey() >= 0) { return MessageScreen.stack.size(); }
        return 0;
    }

    public static int statusCurrent() {
        if (Common.branchKey() < 0) { return Status.current; }
        return 0;
    }

    public static String confirmText() {
        if (Ciphers.branchKey() >= 0) { return Strings.confirmText; }
        return null;
    }

    public static int[] paletteColors() {
        if (StringCodec.branchKey() <= 0) { return Controls.colors; }
        return null;
    }

    public static String yesText() {
        if (TextDecoder.branchKey() < 0) { return Strings.yesText; }
        return null;
    }

    public static String noText() {
        if (Skin.branchKey() <= 0) { return Strings.noText; }
        return null;
    }

    public static Tracker tracker() {
        if (Accessors.branchKey() < 0) { return Tracker.getInstance(); }
        return null;
    }

    public static int appMode() {
        // Reads the static Controls.mode field; the fallback 0 is the same value as a mode of
        // zero.
        if (QueryHelper.branchKey() <= 0) { return Controls.mode; }
        return 0;
    }

    public static String backText() {
        if (Common.branchKey() < 0) { return Strings.backText; }
        return null;
    }

    public static Layout defaultLayout() {
        if (QueryHelper.branchKey() <= 0) { return Layout.standard; }
        return null;
    }

    public static String okText() {
        if (ViewHelper.branchKey() <= 0) { return Strings.okText; }
        return null;
    }

    public static String exitText() {
        if (DrawKit.branchKey() > 0) { return Strings.exitText; }
        return null;
    }

    public static byte controlMode() {
        if (MapView.branchKey() > 0) { return Settings.control; }
        return 0;
    }

    public static void refreshAll() {
        if (Pool.branchKey() >= 0) { Refresher.refresh(); }
    }

    /**
     * Returns the shared Random instance, so all callers draw from the same sequence.
     */
    public static Random random() {
        if (FieldGuard.branchKey() <= 0) { return RandomUtil.random; }
        return null;
    }

    public static String saveText() {
        if (DrawKit.branchKey() > 0) { return Strings.saveText; }
        return null;
    }

    public static Zone currentZone() {
        if (TextDecoder.branchKey() < 0) { return Zone.current; }
        return null;
    }

    public static String cancelText() {
        if (StringCodec.branchKey() <= 0) { return Strings.cancelText; }
        return null;
    }

    public static int gameSpeed() {
        if (FontSet.branchKey() <= 0) { return Settings.speed; }
        return 0;
    }

    public static ConfirmView confirmView() {
        if (branchKey() < 0) { return ConfirmView.getInstance(); }
        return null;
    }

    public static int appState() {
        if (Ciphers.branchKey() > 0) { return Controls.state; }
        return 0;
    }

    // Constant that the checks in this class branch on
    public static int branchKey() {
        // String.hashCode is fixed for a given string, so this returns the same constant on every
        // call; the guards elsewhere compare branchKey() results like this one against zero.
        return 0xffe545e6 ^ "\u06e4\u06e2\u06e3".hashCode();
    }

    public static byte theme() {
        if (Skin.branchKey() <= 0) { return Settings.theme; }
        return 0;
    }

    public static String continueText() {
        if (Common.branchKey() < 0) { return Strings.continueText; }
        return null;
    }

    public static int zoom() {
        if (MapView.branchKey() >= 0) { return Settings.zoom; }
        return 0;
    }

    public static String waitText() {
        if (TextDecoder.branchKey() < 0) { return Strings.waitText; }
        return null;
    }

    public static String emptyText() {
        if (Common.branchKey() <= 0) { return Strings.emptyText; }
        return null;
    }

    public static int toggleCount() {
        if (FieldGuard.branchKey() <= 0) { return Toggles.count; }
        return 0;
    }

    public static void applySettings(Settings settings) {
        if (FontSet.branchKey() < 0) { Settings.apply(); }
    }

    public static boolean isMemberOnline(Member member) {
        if (FieldGuard.branchKey() < 0) { return member.online; }
        return false;
    }

    public static int memberId(Member member) {
        if (branchKey() < 0) { return member.id; }
        return 0;
    }

    /**
     * Reads the loaded field of the given instance, not a static value, so settings must be
     * non-null when the guard passes.
     */
    public static boolean isSettingsLoaded(Settings settings) {
        if (Accessors.branchKey() <= 0) { return settings.loaded; }
        return false;
    }

    public static String memberName(Member member) {
        if (Accessors.branchKey() <= 0) { return member.getName(); }
        return null;
    }

    public static boolean isSettingsChanged(Settings settings) {
        if (DrawKit.branchKey() > 0) { return settings.changed; }
        return false;
    }

    public static byte memberRank(Member member) {
        if (Ciphers.branchKey() > 0) { return member.rank; }
        return 0;
    }

    public static long settingsSavedAt(Settings settings) {
        if (MapView.branchKey() > 0) { return settings.savedAt; }
        return 0L;
    }

    public static boolean isConfirmed(ConfirmView view) {
        if (DrawKit.branchKey() > 0) { return view.confirmed; }
        return false;
    }

    public static boolean isOptionsEdited(OptionsView view) {
        if (Pool.branchKey() > 0) { return view.edited; }
        return false;
    }

    /**
     * Reads picture.index directly, so the value reflects any earlier nextPicture call on the same
     * picture.
     */
    public static int pictureIndex(Picture picture) {
        if (branchKey() < 0) { return picture.index; }
        return 0;
    }

    public static void nextPicture(Picture picture) {
        if (Ciphers.branchKey() > 0) { picture.next(); }
    }

    public static Image pictureImage(Picture picture) {
        if (MapView.branchKey() > 0) { return picture.image; }
        return null;
    }

    public static int pictureCount(Picture picture) {
        if (Skin.branchKey() <= 0) { return picture.count; }
        return 0;
    }

    /**
     * Returns the view's own Form object, not a copy.
     */
    public static Form formOf(FormView view) {
        if (FontSet.branchKey() < 0) { return view.form; }
        return null;
    }

    public static void drawApp(GraphicsSurface surface) {
        if (Ciphers.branchKey() >= 0) { Controls.draw(surface); }
    }

    public static boolean isPictureDone(Picture picture) {
        if (QueryHelper.branchKey() <= 0) { return picture.isDone(); }
        return false;
    }

    public static void drawHud(GraphicsSurface surface) {
        if (DrawKit.branchKey() > 0) { Hud.draw(surface); }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the cast to T is not checked at
        // run time, so the original throwable is thrown with its own type and stack trace; the
        // return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    // Other names under which callers reach branchKey().
    public static int hashKey() { return branchKey(); }
    public static int getHashKey() { return branchKey(); }
    public static int guard() { return branchKey(); }
    public static int guardFlag() { return branchKey(); }
    public static int guardLevel() { return branchKey(); }
    public static int guardValue() { return branchKey(); }
    public static int hashState() { return branchKey(); }
    public static int mode() { return branchKey(); }
    public static int stateCheck() { return branchKey(); }

    public static int sizeOf(Object list) { return branchKey() < 0 ? ((Collection) list).size() : 0; }
    public static int stringLength(String text) { return branchKey() < 0 ? text.length() : 0; }
    public static StringBuffer appendString(StringBuffer buffer, String text) { return branchKey() < 0 ? buffer.append(text) : null; }
    public static Calendar getCalendar() { return branchKey() < 0 ? Calendar.getInstance() : null; }
    public static InputStream openResourceStream(String name) { return branchKey() < 0 ? GuardedAccess.class.getResourceAsStream(name) : null; }
    public static int readInt(DataInputStream input) throws IOException { return branchKey() < 0 ? input.readInt() : 0; }
    public static int readUnsignedByte2(DataInputStream input) throws IOException { return branchKey() < 0 ? input.readUnsignedByte() : 0; }
    public static void writeByte2(DataOutputStream output, byte value) throws IOException { if (branchKey() < 0) output.writeByte(value); }
    public static DataOutputStream getOutput(Packet packet) { return branchKey() < 0 ? packet.getOutput() : null; }
    public static DataOutputStream outputOf(Packet packet) { return branchKey() < 0 ? packet.getOutput() : null; }
    public static byte[] toByteArray(Packet packet) { return branchKey() < 0 ? Packet.byteOutOf(packet).toByteArray() : null; }

    public static int angleToSector(int angle) { return branchKey() < 0 ? Chaser.findSectorIndex(angle) : 0; }

    // Screen size and drawing
    public static Object firstOf(SyncVector vector) { return firstElement(vector); }
    public static void writeInt(DataOutputStream output, int value) throws IOException { if (branchKey() < 0) output.writeInt(value); }
    public static int getOffsetX(SlotData part) { return branchKey() < 0 ? part.offsetX : 0; }
    public static int getId(Waypoint player) { return branchKey() < 0 ? player.id : 0; }
    public static int getPlayerLevel(Waypoint player) { return branchKey() < 0 ? player.level : 0; }
    public static int getType(SpriteObject object) { return branchKey() < 0 ? object.imageId : 0; }
    public static int getVariant(SpriteObject object) { return branchKey() < 0 ? object.variant : 0; }
    public static int getAnimation(SpriteObject object) { return getVariant(object); }
    public static Image getBarImage(Monster2 monster) { return branchKey() < 0 ? Actor.healthBar : null; }
    public static Image getHealthImage(Creature creature) { return branchKey() < 0 ? Actor.healthBar : null; }
    public static Image readHealthImage(Creature2 creature) { return branchKey() < 0 ? Actor.healthBar : null; }
    /** The map's width in pixels, whose edges Positioner measures the exits from (the other version's stepAuto: the tile map's pixel width). */
    public static int readXy() { return branchKey() < 0 ? app.ui.LevelRenderer.width * app.ui.LevelRenderer.tileSize : 0; }
    public static int getScreenWidth() { return branchKey() < 0 ? Settings.screenWidth : 0; }
    public static int getScreenHeight() { return branchKey() < 0 ? Settings.screenHeight : 0; }
    public static int getHeight() { return branchKey() < 0 ? Settings.screenHeight : 0; }
    public static int getLineHeight() { return branchKey() < 0 ? app.ui.Font.normal.getHeight() : 0; }
    public static int getCameraX() { return branchKey() < 0 ? Controls.cameraX : 0; }
    public static int getViewX() { return branchKey() < 0 ? Controls.cameraX : 0; }
    public static int readViewX() { return branchKey() < 0 ? Controls.cameraX : 0; }
    /**
     * A new frame of the play screen: the canvas cleared, then the play area's clip (a paused or
     * loading frame is left as it was).
     */
    public static void beginPaint(GraphicsSurface g) {
        if (branchKey() < 0) {
            g.setClip(0, 0, main.Controls.instance.getWidth(), main.Controls.instance.getHeight());
            g.setColor(0);
            g.fillRect(0, 0, main.Controls.instance.getWidth(), main.Controls.instance.getHeight());
            g.setClip(0, 0, Settings.screenWidth, Settings.screenHeight);
        }
    }
    public static void clearScreen(GraphicsSurface g) {
        if (branchKey() < 0) {
            g.setColor(0);
            g.fillRect(0, 0, Settings.screenWidth, Settings.screenHeight);
        }
    }
    public static void drawPanel(GraphicsSurface g, int x, int y, int width, int height, int color, boolean filled) { if (branchKey() < 0) FieldGuard.drawBox(g, x, y, width, height, color, filled); }
    // Draws the sprite image of that id at (x, y) with the transform and anchor.
    public static void drawRect(GraphicsSurface g, int imageId, int x, int y, int transform, int anchor) { if (branchKey() < 0) Board.drawSpriteAt(g, imageId, x, y, transform, anchor); }

    // Pointer and buttons
    public static boolean isTouchMode() { return branchKey() < 0 ? Controls.touchMode : false; }
    public static boolean isTouchScreen() { return branchKey() < 0 ? Controls.touchMode : false; }
    // Drops the pending press and release, so one tap is handled once.
    public static void resetPointer() {
        if (branchKey() < 0) {
            Controls.pointerPressed = false;
            Controls.pointerReleased = false;
        }
    }
    public static void beforeAction() { resetPointer(); }
    public static int getX(MenuButton button) { return branchKey() < 0 ? button.posX : 0; }
    public static MenuButton getSecondCornerButton() { return branchKey() < 0 ? MenuButton.exitButton : null; }
    public static void dispatch(EventListener listener, Object data, int event) { if (branchKey() < 0) listener.onEvent(event, data); }
    // 1 while a touch is in progress, else 0.
    public static int getTouchState() { return branchKey() < 0 && Controls.pointerDown ? 1 : 0; }
    public static String readUTF(DataInputStream input) throws IOException { return readUtf(input); }
    public static int readVariant() { return branchKey() < 0 ? Settings.variant : 0; }
    public static int[] readNv() { return branchKey() < 0 ? app.guard2.RouteConfig.groupV : null; }
    public static SyncVector getLoadedKeys() { return branchKey() < 0 ? Sprite.footerText : null; }
    // Draws the whole image at (x, y) with the transform and anchor.
    public static void drawRect(GraphicsSurface g, Image image, int x, int y, int transform, int anchor) {
        if (branchKey() < 0) g.drawImageSection(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }
    public static int readAnchorY(Creature2 creature) { return branchKey() < 0 ? creature.originY : 0; }
    public static void drawSprite(GraphicsSurface g, int imageId, int x, int y, int transform, int anchor) { drawRect(g, imageId, x, y, transform, anchor); }
    // Shows that view on the canvas.
    public static void setCurrentView(Menu view) { if (branchKey() < 0) Controls.screen = view; }
    public static void drawPart(GraphicsSurface g, int imageId, int x, int y, int transform, int anchor) { drawRect(g, imageId, x, y, transform, anchor); }
    public static int getButtonWidth(app.ui.MenuItem2 item) { return branchKey() < 0 ? item.textSize : 0; }
    public static int getX(app.ui.Bounds bounds) { return branchKey() < 0 ? bounds.x : 0; }
    // How long the waypoint's message lasts.
    public static int getDuration(Waypoint waypoint) { return branchKey() < 0 ? (int) (waypoint.endTime - waypoint.startTime) : 0; }
    public static void invokeWith(MenuItem menu, String text, int mode, Waypoint callback, boolean flag) { if (branchKey() < 0) menu.addItem(text, mode, callback, flag); }
    // Width of the character-creation box drawn at ScreenUtil.getBoxX(), Accessors.getBoxY().
    public static int getBoxWidth() { return branchKey() < 0 ? ScreenUtil.boxWidth : 0; }
    public static int getBoxWidth(MenuItem menu) { return branchKey() < 0 ? menu.alpha : 0; }
    public static void update(Sprite sprite) { if (branchKey() < 0) sprite.updateFrame(); }
    public static void addItem(ListScreen screen, SyncVector items) { if (branchKey() < 0) screen.items = items; }
    // Closes the dialog shown over the screen.
    public static void cancel() { if (branchKey() < 0) Controls.menu = null; }
    // The login screen, the one the game returns to.
    public static MainMenuScreen getHomeScreen() { return branchKey() < 0 ? Controls.menuButton : null; }
    // The screen that follows the splash.
    public static Menu getStartScreen() { return branchKey() < 0 ? Controls.flusher : null; }
    // The logo is drawn centred: its x is the middle of the screen.
    public static int getLogoX() { return branchKey() < 0 ? Settings.screenWidth / 2 : 0; }
    public static app.util.MessageTable getMessages() { return branchKey() < 0 ? app.util.MessageTable.getInstance() : null; }
    public static Image getSelectedIcon() { return branchKey() < 0 ? Event.cursorImage : null; }
    public static int getTopBound(Actor actor) { return branchKey() < 0 ? actor.y : 0; }
    public static int getTopOffset() { return branchKey() < 0 ? Settings.offsetY : 0; }
    public static int getViewOffset() { return getTopOffset(); }
    public static int readOffsetY() { return getTopOffset(); }
    public static void sendTarget(Buffer session, int id) { if (branchKey() < 0) session.sendIndex(id); }
    // Stores the flag under that key in the settings.
    public static void setFlagValue(int key, boolean value) { if (branchKey() < 0) app.settings.SettingsStore.setBoolean(String.valueOf(key), value); }
    // Shows the wait message.
    public static void showWaiting() { if (branchKey() < 0) Controls.show(Strings.waitText); }
    public static void spawnEffect(int effect, int x, int y, int count) { if (branchKey() < 0) Effect.spawn(effect, x, y); }
    public static char[] getMapWidths() { return branchKey() < 0 ? app.ui.LevelRenderer.mapWidths : null; }
    public static char[] getMapHeights() { return branchKey() < 0 ? app.ui.LevelRenderer.mapHeights : null; }
    public static void runAction(MenuButton button) { if (branchKey() < 0) button.activate(); }
    public static int getMenuState() { return branchKey() < 0 ? Controls.mode : 0; }
    public static Image getCursorImage() { return branchKey() < 0 ? Event.cursorImage : null; }

    // Screens
    public static Menu getPreviousScreen() { return branchKey() < 0 ? Controls.lastScreen : null; }
    public static MenuScreen getOpenDialog() { return branchKey() < 0 ? Controls.menu : null; }
    public static Keyed bottomPanelOf(MainMenuScreen screen) { return branchKey() < 0 ? screen.bottomPanel : null; }
    public static int getStartX(ListScreen screen) { return branchKey() < 0 ? screen.startX : 0; }
    public static int getHeight(MessageScreen screen) { return branchKey() < 0 ? screen.height : 0; }
    public static int getHeight(MenuItem item) { return branchKey() < 0 ? item.height : 0; }
    public static Category getSoundGroup() { return branchKey() < 0 ? Category.soundGroup : null; }

    // Field reads
    public static int readScrollY(ScrollPhysics scroller) { return branchKey() < 0 ? scroller.scrollY : 0; }
    public static int getScrollY(ScrollPhysics scroller) { return branchKey() < 0 ? scroller.scrollY : 0; }
    public static int getNextFrame(Sprite sprite) { return branchKey() < 0 ? sprite.nextFrame : 0; }
    public static int[][] getGrid(Walker walker) { return branchKey() < 0 ? walker.grid : null; }
    public static int getGroundY(Monster2 monster) { return branchKey() < 0 ? monster.anchorY : 0; }
    public static int getOriginY(Creature creature) { return branchKey() < 0 ? creature.originY : 0; }
    public static int readOriginY(Creature2 creature) { return branchKey() < 0 ? creature.originY : 0; }
    public static long getHealth(Actor2 actor) { return branchKey() < 0 ? actor.hp : 0L; }
    public static String getName(app.ui.Item item) { return branchKey() < 0 ? item.name : null; }
    public static boolean isVisible(Bubble bubble) { return branchKey() < 0 ? bubble.visible : false; }
    public static short keyOf(Record2 record) { return branchKey() < 0 ? record.kind : 0; }
    public static boolean isEnabled(RouteStep step) { return branchKey() < 0 ? step.enabled : false; }
    public static StateListener getListener(Connection2 connection) { return branchKey() < 0 ? connection.listener : null; }
    public static StateListener listenerOf(Connection2 connection) { return branchKey() < 0 ? connection.listener : null; }
    public static boolean isActive(Connection2 connection) { return branchKey() < 0 ? connection.connected : false; }
    public static boolean getStateFlag(Connection2 connection) { return branchKey() < 0 ? connection.enabled : false; }
    public static int playerIdOf(Waypoint player) { return branchKey() < 0 ? player.id : 0; }
    public static Random getRandom() { return branchKey() < 0 ? Chaser.random : null; }

    public static String getBackLabel() { return branchKey() < 0 ? Strings.backText : null; }
    public static String getNoLabel() { return branchKey() < 0 ? Strings.noText : null; }
    public static String getExitText() { return branchKey() < 0 ? Strings.exitText : null; }
    public static String getLoginText() { return branchKey() < 0 ? Strings.loginText : null; }
    public static String getThirdItemText() { return branchKey() < 0 ? Strings.thirdItemText : null; }
    public static String readFifthItemText() { return branchKey() < 0 ? Strings.fifthItemText : null; }
    public static String[] getItemNames() { return branchKey() < 0 ? Strings.itemNames : null; }
    public static String[][] getColumnNames() { return branchKey() < 0 ? Strings.columnNames : null; }

    // Listeners this hub registers with ListenerRegistry, once set.
    public static Listener primaryListener = new app.auto.LoopFeature();
    public static Listener secondaryListener;
    public static Listener primaryListener() { return branchKey() < 0 ? primaryListener : null; }
    public static Listener secondaryListener() { return branchKey() < 0 ? secondaryListener : null; }
    public static void drawBox(int effect, int x, int y, int count) { spawnEffect(effect, x, y, count); }
    public static app.ui.GameScreen getGameScreen() { return branchKey() < 0 ? app.ui.GameScreen.instance : null; }
    public static app.auto.LoopFeature getLoopFeature() { return branchKey() < 0 ? app.auto.LoopFeature.instance : null; }
    public static int getScore(app.ui.Hero hero) { return branchKey() < 0 ? hero.score : 0; }
    public static int getSoftkeyHeight() { return app.guard2.GuardedAccess.getSoftkeyHeight(); }
    // The client version that GameMidlet decodes.
    public static String getVersion() { return branchKey() < 0 ? main.GameMidlet.helpText : null; }
    public static int readLength(DataInputStream input) throws java.io.IOException { return app.guard2.GuardedAccess.readLength(input); }
    // The map names, by map id.
    public static String[] getNames() { return app.util.FieldAccessors.getLevelNames(); }
    // The chaser models by index.
    public static app.ui.LevelData[] models;
    public static app.ui.LevelData[] getModels() { return branchKey() < 0 ? models : null; }
    // The route target paths by map id: an exit shows the name of the map it leads to.
    public static String[] getTargetPaths() { return branchKey() < 0 ? getNames() : null; }
    public static boolean isReserved(RouteStep step) { return branchKey() < 0 ? step.reserved : false; }
    // Shows the character's name in a message dialog.
    public static void open(Waypoint character) { if (branchKey() < 0) Controls.show(character.name); }
    // Sets the canvas mode; redraw asks for a repaint.
    public static void setMode(int mode, boolean redraw) {
        if (branchKey() < 0) {
            Controls.mode = mode;
            Controls.dirty = redraw;
        }
    }
    // Shows the menu's items in the list screen, under the menu's label.
    public static void showMenu(Settings settings, SyncVector menu) {
        if (branchKey() < 0) {
            Controls.listScreen.title = menu.label;
            Controls.listScreen.setItems(menu);
        }
    }
    // Starts a new list on the list screen under that title; the menu adds its items to it next.
    public static void writeCharsTo(String title, app.guard2.ItemMenu menu) {
        if (branchKey() < 0) {
            Controls.listScreen.title = title;
            Controls.listScreen.items = new SyncVector(title);
            Controls.listScreen.listener = menu;
        }
    }

    public static int getOriginY(app.ui.Actor actor) { return branchKey() < 0 ? actor.originY : 0; }
    /** Whether the enemy sprite takes its alternate frame rows (and the lower centre): its finished flag. */
    public static boolean usesAlternatePath(app.ui.EnemySprite e) { return branchKey() < 0 ? e.finished : false; }
    public static void spawnParticle(int effect, int x, int y, int count) { spawnEffect(effect, x, y, count); }
    public static int getMargin() { return getViewOffset(); }
    public static Image getHealthBarImage(app.ui.Actor actor) { return branchKey() < 0 ? app.ui.Actor.healthBar : null; }
}

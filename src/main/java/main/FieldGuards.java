/*
 * Gives gated access to fields, shared static values and calls on game, menu, graphics and network
 * objects. Each method first checks the sign of a value returned by another class, or by the local
 * hash(). Only when that check passes does it read the field, call the method or send the data.
 * Otherwise it returns 0, false or null, or does nothing. The longer methods build and send client
 * packets with logging and error reporting, reset a message view onto an actor, and deep-copy an
 * Actor with its entries and linked items. The copy reuses the gated getters, so each copied value
 * obeys the same checks.
 */
package main;

import app.auto.AutoBattle;
import app.auto.GatedCalls;
import app.base.core.CoreConfig;
import app.base.core.CoreEntry;
import app.base.core.CoreFlags;
import app.base.core.CoreHelper;
import app.base.core.CoreLists;
import app.base.core.CoreService;
import app.base.core.Pool;
import app.data.DataUtil;
import app.device.Device;
import app.engine.log.LogFormat;
import app.engine.log.LogUtil;
import app.engine.menu.MenuButton;
import app.engine.menu.MenuModel;
import app.engine.menu.MenuText;
import app.engine.menu.MenuUtil;
import app.engine.util.EngineStrings;
import app.engine.util.EngineTask;
import app.engine.util.EngineText;
import app.engine.util.EngineUtil;
import app.ui.Waypoint;
import app.gfx.GfxClock;
import app.gfx.GfxPalette;
import app.gfx.GfxUtil;
import app.io.IoHelper;
import app.io.IoUtil;
import app.io.Transport;
import app.text.TextJoin;

import game.Actor;
import game.Animation;
import game.Backlight;
import game.Bar;
import game.Beam;
import game.Bonus;
import game.Caption;
import game.Cell;
import game.Client;
import app.guard2.RouteConfig;
import app.ui.CacheEntry;
import app.ui.Bubble;
import app.ui.Descriptor;
import app.ui.Font;
import app.ui.MenuItem2;
import app.ui.Notice;
import app.ui.MenuForm;
import app.ui.ScrollPhysics;
import app.ui.SpriteFrame;
import app.ui.SpriteState2;
import game.Door;
import game.Effects;
import game.Entry;
import game.Event;
import game.Events;
import game.Fighter;
import game.GameUtil;
import app.ui.GameView;
import app.ui.GraphicsSurface;
import game.Grid;
import game.Holder;
import game.Icon;
import game.Item;
import app.ui.ItemData;
import app.ui.ItemInfo;
import app.ui.Keyed;
import app.ui.LevelRenderer;
import game.ItemVector;
import game.Layout;
import game.Link;
import app.ui.ListScreen;
import app.ui.Marker;
import app.ui.MainMenuScreen;
import game.MessageView;
import game.Mission;
import game.Missions;
import game.Music;
import game.Node;
import game.Note;
import game.Option;
import game.Options;
import app.ui.Packet;
import app.ui.Request;
import game.Panel;
import game.Paths;
import game.Picture;
import game.Platform;
import game.Renderer;
import game.Reward;
import game.Row;
import game.Ruler;
import game.Score;
import game.Screen;
import game.Sequence;
import app.ui.Settings;
import game.ShortTable;
import game.Sounds;
import game.Speed;
import game.Splash;
import app.ui.Sprite;
import app.ui.SpriteSet;
import game.Squad;
import app.ui.Stage;
import app.ui.StageMeta;
import game.Stats;
import game.Status;
import game.Style;
import game.Summary;
import game.Switch;
import game.Task;
import game.TextPainter;
import game.Texts;
import game.Timer;
import game.Title;
import game.Toggle;
import game.Track;
import app.ui.Unit;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import jx.Iterator;
import jx.List;
import jx.Set;
import jx.Util;

/**
 * Holds only static methods and no fields. Every result depends on the values the checked calls
 * return at that moment, so two identical calls can give different results if those values change
 * between them.
 */
public final class FieldGuards {
    /**
     * The byte cast wraps the whole conditional, so the kind is read only when EngineUtil.phase()
     * is strictly negative. A phase of 0 or more yields 0.
     */
    public static byte getItemKind(ItemData item) { return (byte) (EngineUtil.phase() < 0 ? ((ItemData) item).category : 0); }

    /**
     * Uses <= 0, so a level of exactly 0 still reads the status. getFighterHealth and getNodeLevel
     * need a strictly negative DataUtil.level().
     */
    public static byte getActorStatus(Actor actor) { return (byte) (DataUtil.level() <= 0 ? ((Actor) actor).status : 0); }

    /**
     * When the check passes, Math.sqrt gives NaN for a negative x, for example safeSqrt(-4) is
     * NaN, while a failed check gives 0.0. A caller cannot tell the fallback apart from
     * safeSqrt(0).
     */
    public static double safeSqrt(double x) { return GameUtil.tick() < 0 ? Math.sqrt(x) : 0.0; }

    public static int getRound(AutoBattle ref) { return LogUtil.level() < 0 ? ((AutoBattle) ref).repeatCount : 0; }

    /**
     * Only a strictly positive status reads the size. A status of 0 returns 0, which looks the
     * same as a pool whose size is 0.
     */
    public static int getPoolSize(Pool pool) { return IoUtil.status() > 0 ? ((Pool) pool).size : 0; }

    public static int getMoves(Waypoint autoPlayer) { return LogUtil.level() < 0 ? ((Waypoint) autoPlayer).moves : 0; }

    public static int getSpriteFrame(Sprite spr) { return IoUtil.status() >= 0 ? Sprite.getFrameValue((Sprite) spr) : 0; }

    public static int getBeamLength(Beam beam) { return EngineText.state() >= 0 ? ((Beam) beam).length : 0; }

    public static int getViewTotal(GameView gv) { return MenuUtil.depth() <= 0 ? ((GameView) gv).total : 0; }

    public static int getSelected(ListScreen screen) { return LogUtil.level() <= 0 ? ((ListScreen) screen).selected : 0; }

    public static int getScore(Stats stats) { return EngineUtil.phase() <= 0 ? ((Stats) stats).score : 0; }

    public static int getScorePoints(Score score) { return CoreHelper.mode() < 0 ? ((Score) score).points : 0; }

    public static int getBonusPoints(Bonus bonus) { return CoreHelper.mode() < 0 ? ((Bonus) bonus).points : 0; }

    public static int getMissionNumber(Mission mission) { return GameUtil.tick() < 0 ? ((Mission) mission).number : 0; }

    public static int getFighterHealth(Fighter fighter) { return DataUtil.level() < 0 ? ((Fighter) fighter).health : 0; }

    public static int getUnitStrength(Unit unit) { return LogUtil.level() <= 0 ? ((Unit) unit).strength : 0; }

    public static int getRewardAmount(Reward reward) { return LogUtil.level() < 0 ? ((Reward) reward).amount : 0; }

    public static int getRulerDepth(Ruler ruler) { return GameUtil.tick() <= 0 ? ((Ruler) ruler).depth : 0; }

    public static int getMarkerOffset(Marker marker) { return MenuUtil.depth() < 0 ? ((Marker) marker).code : 0; }

    /**
     * Gated by the local hash(), whose value never changes, so this getter either always reads the
     * width or always returns 0.
     */
    public static int getRowWidth(Row row) { return hash() <= 0 ? ((Row) row).width : 0; }

    public static int getCellColumn(Cell cell) { return LogUtil.level() < 0 ? ((Cell) cell).column : 0; }

    public static int getBarValue(Bar bar) { return EngineUtil.phase() < 0 ? ((Bar) bar).value : 0; }

    public static int getSpeedValue(Speed speed) { return IoUtil.status() >= 0 ? ((Speed) speed).value : 0; }

    public static int getNodeLevel(Node node) { return DataUtil.level() < 0 ? ((Node) node).level : 0; }

    /**
     * Both objects are cast to String, so other types throw ClassCastException once the check
     * passes. The fallback 0 matches a real hit at index 0. For example, indexOf("abcabc", "c", 3)
     * gives 5, but a failed check gives 0 for any input.
     */
    public static int guardedIndexOf(Object s, Object s2, int from) { return IoUtil.status() >= 0 ? ((String) s).indexOf((String) s2, from) : 0; }

    /**
     * Returns the panel's target reference itself, or null when MenuText.version() is 0 or less.
     * Callers must handle null even when the panel has a target.
     */
    public static Fighter getPanelTarget(Panel panel) { return MenuText.version() > 0 ? ((Panel) panel).target : null; }

    public static Actor getHolderActor(Holder holder) { return MenuUtil.depth() < 0 ? ((Holder) holder).actor : null; }

    public static Node getLinkNode(Link link) { return Transport.state() > 0 ? ((Link) link).node : null; }

    public static Picture getScreenPicture(Screen screen) { return DataUtil.level() < 0 ? ((Screen) screen).picture : null; }

    public static Picture getIconPicture(Icon icon) { return EngineUtil.phase() <= 0 ? ((Icon) icon).picture : null; }

    /**
     * openStream() is called only under a negative mode. Otherwise no stream is opened and null
     * comes back, so callers closing the result must allow for null.
     */
    public static DataInputStream openStreamField(Packet entry) { return CoreHelper.mode() < 0 ? ((Packet) entry).getInput() : null; }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException when idx is negative or not below the
     * vector's size. A failed check returns null without touching the vector.
     */
    public static Object getVectorElement(Object vec, int idx) { return MenuUtil.depth() <= 0 ? ((Vector) vec).elementAt(idx) : null; }

    /**
     * String.valueOf(long) gives the decimal text, for example -42 becomes "-42". A LogUtil level
     * above 0 gives null instead.
     */
    public static String longToString(long v) { return LogUtil.level() <= 0 ? String.valueOf(v) : null; }

    public static String getStringFromCode(EngineStrings entry, int code) { return MenuText.version() >= 0 ? EngineStrings.get(code) : null; }

    /**
     * Turns the item id into text through longToString and passes it, a decoded string and the
     * device default text to EngineText.format. longToString has its own LogUtil check, so the
     * first argument can be null even when this method's CoreHelper check passes.
     */
    public static String getEncodedString(Item item) { return CoreHelper.mode() <= 0 ? EngineText.format(longToString(CoreHelper.itemId((Item) item)), IoHelper.decode(Item.strings(), 1, 1, 897), Device.defaultText()) : null; }

    public static String getStageName(Stage op) { return DataUtil.level() <= 0 ? ((Stage) op).name : null; }

    public static String getCaptionText(Caption caption) { return MenuText.version() >= 0 ? ((Caption) caption).text : null; }

    public static String getDescriptorText(Descriptor request) { return Transport.state() > 0 ? ((Descriptor) request).label : null; }

    public static String getNoteText(Note note) { return IoUtil.status() > 0 ? ((Note) note).text : null; }

    public static String getItemInfoText(ItemInfo item) { return CoreHelper.mode() <= 0 ? ((ItemInfo) item).label : null; }

    public static String getTitleText(Title title) { return EngineText.state() > 0 ? ((Title) title).text : null; }

    /**
     * Each output char is the input short XORed with the key and narrowed to 16 bits. For example,
     * data {0x49} with xor 1 gives 0x48, which is "H". The range offset to offset+length-1 must
     * lie inside data, or ArrayIndexOutOfBoundsException is thrown. A length of 0 gives an empty
     * string.
     */
    public static String xorToString(short[] data, int offset, int length, int xor) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ xor);
        }
        return new String(chars);
    }

    /**
     * StringBuffer.append returns the same buffer, so a passing check lets calls be chained. A
     * failed check returns null and appends nothing.
     */
    public static StringBuffer appendChar(Object sb, char c) { return GfxUtil.mode() <= 0 ? ((StringBuffer) sb).append(c) : null; }

    /**
     * Appends the text "true" or "false". It only runs when hash() is 0 or less.
     */
    public static StringBuffer appendBoolean(Object sb, boolean b) { return hash() <= 0 ? ((StringBuffer) sb).append(b) : null; }
    /** A connection that ends right after it was made is a failed connect (PacketReader). */
    public static void appendBoolean(app.ui.StateListener listener, boolean active) { if (hash() < 0) listener.onFailed(); }

    public static List getListItems(MenuModel menu) { return hash() < 0 ? ((MenuModel) menu).entries : null; }

    public static Image getPictureImage(Picture picture) { return CoreHelper.mode() < 0 ? ((Picture) picture).image : null; }

    /**
     * Runs the task synchronously on the caller's thread when the Transport state is 0 or more.
     * Otherwise the task is skipped entirely.
     */
    public static void runEngineTask(EngineTask task) { if (Transport.state() >= 0) { ((EngineTask) task).run(); } }

    public static void dispatchEvent(Event event) { if (EngineUtil.phase() <= 0) { Events.dispatch((Event) event); } }

    public static void startAnimation(Animation animation) { if (EngineText.state() >= 0) { ((Animation) animation).start(); } }

    public static void executeTask(Task task) { if (Device.state() < 0) { ((Task) task).execute(); } }

    public static void setElementAt(ItemVector vec, Object obj, int idx) { if (EngineText.state() >= 0) { ((ItemVector) vec).setElementAt(obj, idx); } }

    public static void setToggle(Toggle toggle, boolean flag) { if (IoHelper.level() <= 0) { ((Toggle) toggle).setEnabled(flag); } }

    public static void disconnectClient(Client ref) { if (EngineText.state() > 0) { ((Client) ref).disconnect(); } }

    /**
     * Sends a packet with code 7 holding first, second and value, written in that order. The
     * receiver must read them in the same order. Any exception from building or sending is passed
     * to DataUtil.report rather than thrown. The finally block hands the packet to IoUtil.close on
     * every path.
     */
    public static void sendCodes(Client ref, byte first, byte second, short value) {
        if (CoreHelper.mode() < 0) {
            Client request = ref;
            Packet stream = null;
            try {
                stream = new Packet((byte) 7);
                MenuUtil.writeByte(GfxUtil.outputOf(stream), first);
                MenuUtil.writeByte(GfxUtil.outputOf(stream), second);
                CoreHelper.writeShort(GfxUtil.outputOf(stream), value);
                Transport.send(Client.connectionOf(request), stream);
            } catch (Exception e) {
                DataUtil.report(e);
            } finally {
                IoUtil.close(stream);
            }
        }
    }

    public static void selectClient(Client ref, int v) { if (LogUtil.level() <= 0) { ((Client) ref).select(v); } }

    /**
     * Sends a packet with code -30 whose body is the constant 16, then a, then b written as a
     * short. A text built from a and b is logged before the send.
     */
    public static void writeClientRecord(Client ref, int a, int b) {
        if (Transport.state() >= 0) {
            Client request = ref;
            Packet stream = null;
            try {
                Packet created = new Packet((byte) -30);
                MenuUtil.writeByte(GfxUtil.outputOf(created), 16);
                // stream is set only after the first write returns, so the finally block receives
                // the packet only from this point on.
                stream = created;
                MenuUtil.writeByte(GfxUtil.outputOf(created), a);
                CoreHelper.writeShort(GfxUtil.outputOf(created), b);
                StringBuffer sb = new StringBuffer();
                // Appends a decoded text, then b, then a second decoded text, then a. Because
                // logging comes before Transport.send inside the try, the line is logged even when
                // sending throws.
                StringBuffer info = DataUtil.appendInt(EngineText.append(DataUtil.appendInt(EngineText.append(sb, MenuText.decode(Client.strings(), 781, 24, 1768)), b), MenuText.decode(Client.strings(), 805, 7, 2787)), a);
                IoHelper.log(LogFormat.toText(info));
                Transport.send(Client.connectionOf(request), created);
            } catch (Exception e) {
                DataUtil.report(e);
            } finally {
                IoUtil.close(stream);
            }
        }
    }

    /**
     * The value is cast to String, so any other type throws ClassCastException when
     * IoHelper.level() is 0 or less.
     */
    public static void setClientName(Client ref, Object v) { if (IoHelper.level() <= 0) { ((Client) ref).setName((String) v); } }

    public static void setClientValue(Client ref, Object s, int v) { if (Device.state() <= 0) { ((Client) ref).setValue((String) s, v); } }

    public static void setClientCode(Client ref, short v) { if (Transport.state() >= 0) { ((Client) ref).setCode(v); } }

    /**
     * Logs first, then sends a packet with code 32 carrying a as a short followed by b as a byte.
     * The log text lists b before a, the reverse of the packet order.
     */
    public static void writeClientShortByte(Client ref, short a, byte b) {
        if (DataUtil.level() < 0) {
            Client request = ref;
            StringBuffer sb = new StringBuffer();
            // This log step sits outside the try, so an exception while building the text is not
            // passed to DataUtil.report and reaches the caller.
            StringBuffer info = DataUtil.appendInt(EngineText.append(DataUtil.appendInt(EngineText.append(sb, EngineText.decode(Client.strings(), 244, 14, 3017)), b), IoHelper.decode(Client.strings(), 258, 6, 3250)), a);
            IoHelper.log(LogFormat.toText(info));
            Packet stream = null;
            try {
                stream = new Packet((byte) 32);
                CoreHelper.writeShort(GfxUtil.outputOf(stream), a);
                MenuUtil.writeByte(GfxUtil.outputOf(stream), b);
                Transport.send(Client.connectionOf(request), stream);
            } catch (Exception e) {
                DataUtil.report(e);
            } finally {
                IoUtil.close(stream);
            }
        }
    }

    /**
     * Puts the view into state 10, moves it to page 0, refreshes it, and only then stores the
     * actor. The refresh therefore runs while the view still holds its previous actor. Moving the
     * assignment earlier would change what the refresh sees.
     */
    public static void showActor(MessageView view, Actor actor) {
        if (CoreHelper.mode() <= 0) {
            MessageView request = (MessageView) view;
            Actor shown = (Actor) actor;
            request.state = 10;
            IoHelper.setPage(request, 0);
            CoreHelper.refresh(request);
            request.actor = shown;
        }
    }

    public static void translateSurface(GraphicsSurface ref, int dx, int dy) { if (IoUtil.status() > 0) { ((GraphicsSurface) ref).translate3(dx, dy); } }

    /**
     * The text is cast to String before it reaches TextPainter.draw. x, y, w, h and style are
     * passed through unchanged.
     */
    public static void drawText(GraphicsSurface ref, Object text, int x, int y, int w, int h, Style style) { if (MenuText.version() >= 0) { TextPainter.draw((GraphicsSurface) ref, (String) text, x, y, w, h, (Style) style); } }

    public static void paintCanvas(GameCanvas ref, GraphicsSurface graphics) { if (GameUtil.tick() <= 0) { ((GameCanvas) ref).paint((GraphicsSurface) graphics); } }

    public static void setBacklight(boolean flag) { if (GfxUtil.mode() <= 0) { Backlight.setOn(flag); } }

    public static boolean isEntryReady(CoreEntry entry) { return GfxUtil.mode() < 0 ? ((CoreEntry) entry).ready : false; }

    /**
     * Reads the flag at call time and never clears it. Resetting changed is left to whoever owns
     * the config.
     */
    public static boolean isConfigChanged(CoreConfig ref) { return DataUtil.level() <= 0 ? ((CoreConfig) ref).changed : false; }

    public static boolean hasFighterState(Fighter request, int flags) { return DataUtil.level() < 0 ? ((Fighter) request).hasState(flags) : false; }

    public static boolean checkSwitch(Switch request) {
        if (GameUtil.tick() < 0) {
            return ((Switch) request).on;
        }
        return false;
    }

    public static boolean isDoorOpen(Door request) { return EngineText.state() >= 0 ? ((Door) request).open : false; }

    /**
     * && short-circuits, so MenuUtil.stateOf is never called unless GfxUtil.mode() is negative.
     * The result is true only when both hold.
     */
    public static boolean isViewStateOne(MessageView request) { return GfxUtil.mode() < 0 && MenuUtil.stateOf((MessageView) request) == 1; }

    public static boolean isOptionVisible(Option request) { return hash() < 0 ? ((Option) request).visible : false; }

    /**
     * Returns the squad's own array, not a copy. Writes through the result change the squad's
     * fighters.
     */
    public static Fighter[] getSquadFighters(Squad squad) { return EngineText.state() > 0 ? ((Squad) squad).fighters : null; }

    public static short[] getTableValues(ShortTable ref) { return EngineUtil.phase() <= 0 ? ((ShortTable) ref).values : null; }

    public static short[] getSequenceSteps(Sequence sequence) { return MenuText.version() >= 0 ? ((Sequence) sequence).steps : null; }

    public static short[] getTrackNotes(Track entry) { return CoreHelper.mode() < 0 ? ((Track) entry).notes : null; }

    /**
     * Returns the grid's two-dimensional array by reference. Rows may differ in length, since Java
     * arrays of arrays are not required to be rectangular.
     */
    public static short[][] getGridCells(Grid entry) { return GfxUtil.mode() < 0 ? ((Grid) entry).cells : null; }

    /**
     * Static text getters like this one return the shared field itself or null. Each uses its own
     * check and bound, for example Transport.state() > 0 here but >= 0 in resetEvents.
     */
    public static String titleText() { return Transport.state() > 0 ? Texts.titleText : null; }

    public static String loadingText() { return GameUtil.tick() < 0 ? Texts.loadingText : null; }

    public static boolean coreEnabled() { return CoreHelper.mode() <= 0 ? CoreFlags.enabled : false; }

    public static Image viewFrame() { return DataUtil.level() <= 0 ? MessageView.frame : null; }

    public static Image rendererCursor() { return Device.state() <= 0 ? Renderer.cursor : null; }

    public static Caption[] screenCaptions() { return CoreHelper.mode() <= 0 ? Screen.captions : null; }

    public static String aboutText() { return CoreHelper.mode() <= 0 ? Texts.aboutText : null; }

    public static String helpText() { return MenuUtil.depth() < 0 ? Texts.helpText : null; }

    public static long clockTime() { return LogUtil.level() <= 0 ? GfxClock.time : 0L; }

    public static String backText() { return IoHelper.level() < 0 ? Texts.backText : null; }

    /**
     * CoreService.getInstance() is called only when the IO status is 0 or more. A negative status
     * returns null without asking for the instance.
     */
    public static CoreService coreService() { return IoUtil.status() >= 0 ? CoreService.getInstance() : null; }

    public static Screen screen() { return IoHelper.level() < 0 ? Screen.getInstance() : null; }

    public static Style normalStyle() { return MenuText.version() >= 0 ? Style.normal : null; }

    public static MenuButton primaryButton() { return EngineText.state() >= 0 ? MenuButton.primary : null; }

    public static MenuButton secondaryButton() { return DataUtil.level() < 0 ? MenuButton.secondary : null; }

    public static ItemVector trackQueue() { return IoUtil.status() >= 0 ? Track.queue : null; }

    /**
     * Stops all sounds only under a negative graphics mode. Otherwise the call has no effect.
     */
    public static void stopSounds() { if (GfxUtil.mode() < 0) { Sounds.stopAll(); } }

    /**
     * Narrows Status.code to a byte, so a value outside -128..127 wraps. For example, 200 becomes
     * -56.
     */
    public static byte statusCode() { return (byte) (Device.state() < 0 ? Status.code : 0); }

    public static Style boldStyle() { return GfxUtil.mode() < 0 ? Style.bold : null; }

    public static String okText() { return Transport.state() > 0 ? Texts.okText : null; }

    public static String exitText() { return IoHelper.level() <= 0 ? Texts.exitText : null; }

    public static String cancelText() { return hash() <= 0 ? Texts.cancelText : null; }

    public static boolean optionsEnabled() { return IoUtil.status() >= 0 ? Options.enabled : false; }

    public static String yesText() { return EngineUtil.phase() <= 0 ? Texts.yesText : null; }

    /**
     * Returns the shared sizes array. Whether it is filled depends on Resources.load, which
     * loadResources calls only when hash() is negative.
     */
    public static int[] resourceSizes() { return IoHelper.level() < 0 ? Resources.sizes : null; }

    public static String noText() { return MenuText.version() >= 0 ? Texts.noText : null; }

    public static boolean settingsActive() { return GameUtil.tick() < 0 ? Settings.active : false; }

    public static Image[] resourceImages() { return DataUtil.level() <= 0 ? Resources.images : null; }

    public static String panelTitle() { return GameUtil.tick() <= 0 ? Panel.title : null; }

    public static String[] menuItems() { return LogUtil.level() < 0 ? Texts.menuItems : null; }

    public static int[] foregroundPalette() { return IoUtil.status() > 0 ? GfxPalette.foreground : null; }

    public static Image splashImage() { return CoreHelper.mode() < 0 ? Splash.image : null; }

    public static int[] backgroundPalette() { return MenuText.version() > 0 ? GfxPalette.background : null; }

    public static String errorText() { return LogUtil.level() < 0 ? Texts.errorText : null; }

    public static String[] optionItems() { return MenuUtil.depth() <= 0 ? Texts.optionItems : null; }

    public static String pauseText() { return LogUtil.level() <= 0 ? Texts.pauseText : null; }

    public static int timerLimit() { return EngineText.state() >= 0 ? Timer.limit : 0; }

    /**
     * hash() is fixed, so this either loads on every call or never loads.
     */
    public static void loadResources() { if (hash() < 0) { Resources.load(); } }

    public static void resetEvents() { if (Transport.state() >= 0) { Events.reset(); } }

    public static Style italicStyle() { return IoUtil.status() >= 0 ? Style.italic : null; }

    public static String[] viewLines() { return GfxUtil.mode() < 0 ? MessageView.lines : null; }

    public static Layout standardLayout() { return IoUtil.status() >= 0 ? Layout.standard : null; }

    public static Image panelIcon() { return IoUtil.status() >= 0 ? Panel.icon : null; }

    public static List coreItems() { return GameUtil.tick() <= 0 ? CoreLists.items : null; }

    public static boolean musicPlaying() { return DataUtil.level() <= 0 ? Music.playing : false; }

    public static Mission[] allMissions() { return IoUtil.status() >= 0 ? Missions.all : null; }

    public static int screenColumns() { return hash() < 0 ? Screen.columns : 0; }

    public static int[][] pathXs() { return Transport.state() > 0 ? Paths.xs : null; }

    public static Image screenBackground() { return CoreHelper.mode() < 0 ? Screen.background : null; }

    public static Style largeStyle() { return LogUtil.level() <= 0 ? Style.large : null; }

    /**
     * The byte cast covers the conditional, so a failed Device check gives code 0.
     */
    public static byte getPacketCode(Packet stream) { return (byte) (Device.state() < 0 ? ((Packet) stream).type : 0); }

    public static int getEventType(Event request) { return MenuUtil.depth() < 0 ? ((Event) request).type : 0; }

    public static int getItemLevel(ItemData request) { return CoreHelper.mode() <= 0 ? ((ItemData) request).level : 0; }

    public static int getAnimationFrames(Animation request) { return CoreHelper.mode() <= 0 ? ((Animation) request).frames : 0; }

    public static int getStageFlags(Stage request) { return EngineText.state() > 0 ? ((Stage) request).flags : 0; }

    public static int getViewPage(MessageView request) { return GameUtil.tick() <= 0 ? ((MessageView) request).page : 0; }

    public static int getCellRow(Cell request) { return Transport.state() >= 0 ? ((Cell) request).row : 0; }

    public static Image getSpriteImage(Sprite entry) { return hash() <= 0 ? GatedCalls.getEntry(((Sprite) entry).spriteId).image : null; }

    // The third argument is accepted but not passed on.
    public static void moveRenderer(int a, int b, int c) { if (Device.state() < 0) { Renderer.moveTo(a, b); } }

    public static void setClientLevel(Client ref, int v) { if (Transport.state() > 0) { ((Client) ref).setLevel(v); } }

    public static void clearFighterState(Fighter request, int v) { if (hash() < 0) { ((Fighter) request).clearState(v); } }

    public static void updateActor(Actor request) { if (GameUtil.tick() <= 0) { ((Actor) request).update(); } }

    public static boolean isSwitchLocked(Switch request) { return LogUtil.level() < 0 ? ((Switch) request).locked : false; }

    public static int[] getScreenOffsets(Screen request) { return GameUtil.tick() <= 0 ? ((Screen) request).offsets : null; }

    public static int[] getViewValues(GameView request) { return Device.state() <= 0 ? ((GameView) request).values : null; }

    public static short[] getTableKeys(ShortTable ref) { return MenuText.version() > 0 ? ((ShortTable) ref).keys : null; }

    public static int[][] pathYs() { return GfxUtil.mode() < 0 ? Paths.ys : null; }

    /**
     * Renderer.isReady() is evaluated only when DataUtil.level() is 0 or less. Otherwise the
     * result is false without asking the renderer.
     */
    public static boolean rendererReady() { return DataUtil.level() <= 0 && Renderer.isReady(); }

    public static String statusText() { return MenuUtil.depth() <= 0 ? Status.text : null; }

    /**
     * Platform.isAvailable() is called only when GameUtil.tick() is 0 or less, because &&
     * short-circuits.
     */
    public static boolean platformAvailable() { return GameUtil.tick() <= 0 && Platform.isAvailable(); }

    public static int screenRows() { return Device.state() < 0 ? Screen.rows : 0; }

    public static ItemVector rendererPending() { return DataUtil.level() <= 0 ? Renderer.pending : null; }

    public static String startText() { return IoUtil.status() >= 0 ? Texts.startText : null; }

    // Opaque value used by the guards above.
    public static int hash() { return "\u06e1\u06df\u06e1".hashCode() ^ 0xffe5512d; }
    public static int checkKey() { return hash(); }
    public static int fieldGate() { return hash(); }
    public static int flagState() { return hash(); }
    public static int gate() { return hash(); }
    public static int getGuardState() { return hash(); }
    public static int guard() { return hash(); }
    public static int guardCheck() { return hash(); }
    public static int guardFlag() { return hash(); }
    public static int guardLevel() { return hash(); }
    public static int guardValue() { return hash(); }
    public static int hashConstant() { return hash(); }
    public static int hashGuard() { return hash(); }
    public static int hashKey() { return hash(); }
    public static int hashState() { return hash(); }
    public static int mode() { return "\u06e2\u06e4\u06e1".hashCode() ^ 0x001a9d42; }

    public static int getAnimationDelay(Animation request) { return GfxUtil.mode() <= 0 ? ((Animation) request).delay : 0; }

    public static long getActorTime(Actor actor) { return IoUtil.status() >= 0 ? ((Actor) actor).time : 0L; }

    // The fourth argument is accepted but not passed on.
    public static void spawnEffect(int a, int b, int c, int d) { if (LogUtil.level() < 0) { Effects.spawn(a, b, c); } }

    public static int[] getViewPages(MessageView request) { return MenuText.version() > 0 ? ((MessageView) request).pages : null; }

    public static int getViewCursor(MessageView request) { return EngineText.state() >= 0 ? ((MessageView) request).cursor : 0; }

    public static short getActorType(Actor actor) { return EngineText.state() > 0 ? ((Actor) actor).type : 0; }

    /**
     * Both arguments are cast to Throwable, so other types throw ClassCastException. cause is
     * attached to target through Util.addSuppressed only when GameUtil.tick() is negative.
     */
    public static void addSuppressedPair(Object target, Object cause) { if (GameUtil.tick() < 0) { Util.addSuppressed((Throwable) target, (Throwable) cause); } }

    public static int rendererMeasure(int a, int b) { return MenuUtil.depth() < 0 ? Renderer.measure(a, b) : 0; }

    public static int getViewScroll(MessageView request) { return MenuUtil.depth() < 0 ? ((MessageView) request).scroll : 0; }

    public static int getActorRetries(Actor actor) { return IoHelper.level() < 0 ? ((Actor) actor).retries : 0; }

    /**
     * Casts both parts to String before joining them with TextJoin.join. A failed check returns
     * null, not an empty string.
     */
    public static String concatStrings(Object prefix, Object suffix) { return IoHelper.level() <= 0 ? TextJoin.join((String) prefix, (String) suffix) : null; }

    /**
     * Math.abs(Integer.MIN_VALUE) stays Integer.MIN_VALUE, so the result can still be negative. A
     * failed hash() check gives 0 for every input.
     */
    public static int absInt(int v) { return hash() < 0 ? Math.abs(v) : 0; }

    public static int getActorPriority(Actor actor) { return IoHelper.level() < 0 ? ((Actor) actor).priority : 0; }

    public static void closeView(MessageView request) { if (CoreHelper.mode() <= 0) { ((MessageView) request).close(); } }

    /**
     * DataInputStream.readFully fills the whole array or throws EOFException if the stream ends
     * first. When the check fails, nothing is read and the stream position is unchanged.
     */
    public static void readFullyBytes(Object stream, Object data) throws IOException { if (GameUtil.tick() < 0) { ((DataInputStream) stream).readFully((byte[]) data); } }

    public static byte getActorChannel(Actor actor) { return (byte) (hash() < 0 ? ((Actor) actor).channel : 0); }

    public static String getViewTitle(MessageView ref) { return IoUtil.status() > 0 ? ((MessageView) ref).title : null; }

    /**
     * Returns null when MenuText.version() is 0 or less. Otherwise it builds a new Actor with
     * sender, subject, body and priority, plus a new entry array. Priority comes through
     * getActorPriority, so it is 0 unless IoHelper.level() is negative. For example, a level of 0
     * still copies the entries, because getActorEntries allows <= 0, but sets priority to 0.
     */
    public static Actor copyActor(Actor src) {
        if (MenuText.version() <= 0) return null;
        Actor original = (Actor) src;
        Actor copy = new Actor();
        copy.sender = MenuUtil.senderOf(original);
        copy.subject = GameUtil.subjectOf(original);
        copy.body = Device.bodyOf(original);
        copy.priority = getActorPriority(original);
        // Entries are copied only when getActorEntries returns an array. That call repeats its
        // IoHelper check each time it is used in the loop below.
        if (getActorEntries(original) != null) {
            copy.entries = new Entry[getActorEntries(original).length];
            for (int i = 0; i < getActorEntries(original).length; i++) {
                // A null slot in the source stays null in the copy, keeping the two arrays the
                // same length with holes in the same places.
                if (getActorEntries(original)[i] == null) {
                    getActorEntries(copy)[i] = null;
                    continue;
                }
                Entry[] copyRecs = getActorEntries(copy);
                Entry rec = getActorEntries(original)[i];
                Entry record = new Entry();
                record.ID = GfxUtil.idOf(rec);
                if (Device.linksOf(rec) != null) {
                    // Builds a fresh vector and adds new Item objects holding each link's id and
                    // value. The copy's links share no Item objects with the source.
                    record.links = new ItemVector(LogUtil.decode(Actor.strings(), 635, 12, 1183));
                    for (int s = 0; s < EngineUtil.sizeOf(Device.linksOf(rec)); s++) {
                        Item shadow = new Item();
                        shadow.id = CoreHelper.itemId((Item) CoreHelper.elementAt(Device.linksOf(rec), s));
                        shadow.value = IoHelper.itemValue((Item) CoreHelper.elementAt(Device.linksOf(rec), s));
                        Device.addItem(Device.linksOf(record), shadow);
                    }
                }
                record.category = LogFormat.categoryOf(rec);
                // Several fields are gated per line: kind, count, height, offset, base and extra
                // each fall back to 0 when their own check fails, even if the source entry holds a
                // value.
                record.kind = LogUtil.level() <= 0 ? ((Entry) rec).kind : 0;
                record.option = MenuUtil.optionOf(rec);
                record.amount = Transport.amountOf(rec);
                record.mode = EngineUtil.modeOf(rec);
                record.count = MenuUtil.depth() < 0 ? ((Entry) rec).count : 0;
                record.flags = LogFormat.flagsOf(rec);
                record.group = GfxUtil.groupOf(rec);
                record.height = MenuText.version() > 0 ? ((Entry) rec).height : 0;
                record.index = GameUtil.indexOf(rec);
                record.offset = Device.state() < 0 ? ((Entry) rec).offset : 0;
                record.base = IoUtil.status() > 0 ? ((Entry) rec).base : 0;
                record.extra = IoHelper.level() < 0 ? ((Entry) rec).extra : 0;
                record.rank = MenuUtil.rankOf(rec);
                // Stores the finished record in the copy's array only after all fields are set.
                copyRecs[i] = record;
            }
        }
        return copy;
    }

    public static Entry[] getActorEntries(Actor actor) { return IoHelper.level() <= 0 ? ((Actor) actor).entries : null; }

    /**
     * Resets position to 0 only when the version check passes and the actor's count from
     * EngineText.countOf is 0. A non-zero count leaves position unchanged.
     */
    public static void resetPosition(Actor actor) { if (MenuText.version() >= 0 && EngineText.countOf((Actor) actor) == 0) { ((Actor) actor).position = 0; } }

    public static Summary getActorSummary(Actor actor) { return IoUtil.status() >= 0 ? ((Actor) actor).summary() : null; }

    public static Iterator getSetIterator(Object set) { return GameUtil.tick() < 0 ? ((Set) set).iterator() : null; }

    /**
     * The Short is unboxed by numeric promotion in the conditional. A null obj therefore throws
     * NullPointerException, and a non-Short obj throws ClassCastException, whenever the phase
     * check passes.
     */
    public static short getShortValue(Object obj) { return (short) (EngineUtil.phase() <= 0 ? (Short) obj : 0); }

    /**
     * toCharArray returns a new array each call, so changing it does not affect the string.
     */
    public static char[] stringToChars(Object s) { return EngineText.state() > 0 ? ((String) s).toCharArray() : null; }

    public static int getCanvasMode(GameCanvas request) { return Device.state() <= 0 ? ((GameCanvas) request).mode : 0; }

    // Fonts, screen and fields of the app's actors, packets and scrollers.

    public static Font getFont() { return hash() < 0 ? Font.normal : null; }
    public static Font defaultFont() { return getFont(); }
    public static Font getDefaultFont() { return getFont(); }
    public static Font getNormalFont() { return getFont(); }
    public static Font getRegularFont() { return getFont(); }
    public static Font getMenuFont() { return getFont(); }
    public static Font getBoldFont() { return hash() < 0 ? Font.bold : null; }
    public static Font getHeaderFont() { return getBoldFont(); }
    public static Font getAccentFont() { return hash() < 0 ? Font.selected : null; }
    public static Font getHighlightFont() { return getAccentFont(); }
    public static Font getOutlineFont() { return hash() < 0 ? Font.dark : null; }

    public static int getScreenWidth() { return hash() < 0 ? Settings.screenWidth : 0; }
    public static Settings getSettings() { return hash() < 0 ? Settings.instance : null; }

    /** The actor's current x. */
    public static int getPosX(app.ui.Actor actor) { return hash() < 0 ? actor.targetX : 0; }
    public static int getX(app.ui.Actor actor) { return getPosX(actor); }
    public static int getFacing(app.ui.Actor actor) { return hash() < 0 ? actor.facing : 0; }
    public static int getFacing(Waypoint w) { return hash() < 0 ? w.facing : 0; }
    public static int getDirection(Waypoint w) { return hash() < 0 ? w.direction : 0; }

    public static DataInputStream getInput(Packet p) { return hash() < 0 ? p.getInput() : null; }
    public static DataInputStream getStreamField(Packet p) { return getInput(p); }
    public static byte getType(Packet p) { return hash() < 0 ? p.type : 0; }

    public static int getMaxOffsetY(ScrollPhysics p) { return hash() < 0 ? p.maxOffsetY : 0; }
    public static int getMaxScroll(ScrollPhysics p) { return getMaxOffsetY(p); }
    public static int getMaxScrollY(ScrollPhysics p) { return getMaxOffsetY(p); }
    public static int getFrameWidth(SpriteFrame f) { return hash() < 0 ? f.width : 0; }
    public static int getFrames(ListScreen s) { return hash() < 0 ? s.frames : 0; }
    public static int getAnimMode(Sprite s) { return hash() < 0 ? s.animMode : 0; }
    /** The button's own focus overlay, drawn at its origin when it is focused. */
    public static Image overlayOf(MenuItem2 item) { return hash() < 0 ? item.imageDisabled : null; }
    /** The width of the tracker's touch area. */
    public static int getAreaWidth(TargetTracker t) { return hash() < 0 ? t.screenX : 0; }
    public static int getScrollOffset(app.ui.Screen s) { return hash() < 0 ? s.scrollOffset : 0; }
    public static void translate(GraphicsSurface g, int dx, int dy) { if (hash() < 0) g.translate3(dx, dy); }

    // The role buttons of the title screen: sound (left), music (middle) and help (right) are the
    // icon buttons; play sits in the centre and is painted as an overlay.
    public static app.access.guard.MenuButton getRightButton() { return hash() < 0 ? app.access.guard.MenuButton.helpButton : null; }
    public static app.access.guard.MenuButton getCenterButton() { return hash() < 0 ? app.access.guard.MenuButton.playButton : null; }
    public static app.access.guard.MenuButton getOverlayButton() { return getCenterButton(); }
    public static app.access.guard.MenuButton getPlainButton() { return hash() < 0 ? app.access.guard.MenuButton.musicButton : null; }

    public static String getTitle(StageMeta m) { return hash() < 0 ? m.title : null; }
    /** The horizontal pivot the scroller settles on. */
    public static int getPivot(ScrollPhysics s) { return hash() < 0 ? s.targetScrollY : 0; }
    public static int[] getIntArrayNF() { return hash() < 0 ? RouteConfig.groupF : null; }
    public static int[] getIntArrayNZ() { return hash() < 0 ? RouteConfig.groupZ : null; }
    public static Image imageOf(SpriteFrame f) { return hash() < 0 ? f.image : null; }
    public static short[][] getFrameSets(CacheEntry e) { return hash() < 0 ? e.tables : null; }

    public static Keyed topPanelOf(MainMenuScreen s) { return hash() < 0 ? s.topPanel : null; }
    public static Keyed[] getItems(MenuForm f) { return hash() < 0 ? f.items : null; }
    public static MenuItem2 getPrimaryItem(Notice n) { return hash() < 0 ? n.primaryItem : null; }
    public static Waypoint getCallback(Request r) { return hash() < 0 ? r.callback : null; }
    public static short[][] getTables(SpriteSet s) { return hash() < 0 ? s.tables : null; }
    /** The creature's destination y. */
    public static int getDestY(app.ui.Creature c) { return hash() < 0 ? c.yPos : 0; }
    public static int getRingIndex(SpriteState2 s) { return hash() < 0 ? s.ringIndex : 0; }
    public static int getBubbleHeight(Bubble b) { return hash() < 0 ? b.boxHeight : 0; }
    /** The tile code at the column and row of the level map. */
    public static int getTile(int col, int row) { return hash() < 0 ? LevelRenderer.tileAt(row * LevelRenderer.width + col) : 0; }
    public static int abs(int v) { return absInt(v); }
    /** The way the character faces: 1 or -1. */
    public static int getIntField(Waypoint w) { return hash() < 0 ? w.facing : 0; }
    public static short getType(Waypoint w) { return hash() < 0 ? w.type : 0; }
    /** The screen the canvas updates and paints. */
    public static app.ui.Menu getActiveScreen() { return hash() < 0 ? Controls.screen : null; }
    public static int getItemHeight(app.ui.MenuItem m) { return hash() < 0 ? m.height : 0; }
    public static String getLabel(Stage s) { return hash() < 0 ? s.describe() : null; }
    public static int getWidth(SpriteFrame f) { return getFrameWidth(f); }
    public static int getWidth(Keyed k) { return hash() < 0 ? k.width : 0; }
    /** The field's width (the popup's callers cap and centre it by this). */
    public static int measure(Keyed k) { return hash() < 0 ? k.width : 0; }
    /** The quick slots of records the item commands fill. */
    public static app.ui.Record2[] getSlots() { return hash() < 0 ? app.ui.Event.slots : null; }
    public static app.ui.Menu getCurrentScreen() { return getActiveScreen(); }
    public static boolean isAutoMode() { return hash() < 0 ? Settings.autoPlay : false; }

    /** The loaded sprite images, by slot. */
    public static app.ui.Sprite2[] getImageField() { return hash() < 0 ? app.ui.Board.sprites : null; }
    /** The tile codes and tile flags of each map, as MainMenuScreen2 loads them. */
    public static int[][] getMapTiles() { return hash() < 0 ? LevelRenderer.mapTiles : null; }
    public static int[][] getMapFlags() { return hash() < 0 ? LevelRenderer.mapFlags : null; }
    public static int[][] getLevelTiles() { return getMapTiles(); }
    public static int[][] getLevelFlags() { return getMapFlags(); }
    public static int xOf(app.ui.Layout l) { return hash() < 0 ? l.x : 0; }
    /** The waypoint the request belongs to. */
    public static Waypoint getAttachment(Request r) { return getCallback(r); }
    public static String getDefinitionName(StageMeta m) { return getTitle(m); }
    public static int widthOf(Keyed k) { return getWidth(k); }
    /** Moves the surface's origin by (dx, dy). */
    public static void setClSize(GraphicsSurface g, int dx, int dy) { translate(g, dx, dy); }
    /** The outline font of a highlighted text. */
    public static Font getHighlightColor() { return hash() < 0 ? Font.selected : null; }
    /**
     * The player's own character, whose name, target and owner its callers read (Hud, ListScreen);
     * it read Waypoint.selected, which nothing sets.
     */
    public static Waypoint getActiveEntity() { return hash() < 0 ? Settings.player : null; }
    public static String getFooterText() { return hash() < 0 ? app.ui.Strings.footerText : null; }
    /** Shows the screen kept as the one to return to, if any. */
    public static void goBack() { if (hash() < 0 && Controls.lastScreen != null) Controls.screen = Controls.lastScreen; }
    /** Shows the main menu screen. */
    public static void goHome() { if (hash() < 0 && Controls.menuButton != null) Controls.screen = Controls.menuButton; }
    /** Closes the dialog shown over the screen. */
    public static void dismiss() { if (hash() < 0) Controls.menu = null; }
    public static void dismissDialog() { dismiss(); }
    /** What a stuck route step nudges: the player. */
    public static Waypoint getInput() { return hash() < 0 ? app.accessors.ScreenUtil.player() : null; }
    /** The entries of the in-game menu, as MenuController last set them. */
    public static String[] getMenuItems() { return hash() < 0 ? app.ui.Labels2.menuItems : null; }
    public static String getLastItemText() { return hash() < 0 ? app.ui.Strings.lastItemText : null; }
    public static double sqrt(double x) { return safeSqrt(x); }
    public static boolean isPaused() { return hash() < 0 ? Controls.paused : false; }
    /** Whether the canvas loop runs. */
    public static boolean isRunning() { return hash() < 0 ? app.ui.BaseCanvas.running : false; }
    /** The main menu screen. */
    public static MainMenuScreen getMainScreen() { return hash() < 0 ? Controls.menuButton : null; }
    /** Adds an effect sprite to the live sprite list that SpriteLayers draws. */
    public static void addActor(Sprite s) { if (hash() < 0) app.ui.SpriteLayers.addActor(s); }
    public static void addEffect(Sprite s) { addActor(s); }
    public static void addSprite(Sprite s) { addActor(s); }
    public static void closeF(Sprite s) { addActor(s); }
    /** A client on the buffer's connection, for the packet writers above. */
    private static Client clientOf(app.ui.Buffer b) { Client c = new Client(); c.connection = app.ui.Buffer.connectionOf(b); return c; }
    /** The (short, byte) message, code 32, on the buffer's connection. */
    public static void sendItemAction(app.ui.Buffer b, short a, byte c) { writeClientShortByte(clientOf(b), a, c); }
    public static void sendNpcRequest(app.ui.Buffer b, short a, byte c) { sendItemAction(b, a, c); }
    public static void sendCommand(app.ui.Buffer b, short a, byte c) { sendItemAction(b, a, c); }
    public static void writeBFShortByte(app.ui.Buffer b, short a, byte c) { sendItemAction(b, a, c); }
    public static void callEnsureRoom(app.ui.Buffer b, short a, byte c) { sendItemAction(b, a, c); }
    public static void sendSelection(app.ui.Buffer b, short a, byte c) { sendItemAction(b, a, c); }
    /** Asks the server for the image of this id (message -111). */
    public static void requestResource(app.ui.Buffer b, int id) {
        if (hash() < 0) {
            Packet stream = null;
            try {
                stream = new Packet((byte) -111);
                CoreHelper.writeShort(GfxUtil.outputOf(stream), (short) id);
                Transport.send(app.ui.Buffer.connectionOf(b), stream);
            } catch (Exception e) {
                DataUtil.report(e);
            } finally {
                IoUtil.close(stream);
            }
        }
    }
    /** The code 7 message on the buffer's connection. */
    public static void sendItemAction(app.ui.Buffer b, byte first, byte second, short value) { sendCodes(clientOf(b), first, second, value); }
    /** The code -30 message on the buffer's connection. */
    public static void sendOption(app.ui.Buffer b, int a, int c) { writeClientRecord(clientOf(b), a, c); }
    public static app.ui.Category getEffectGroup() { return hash() < 0 ? app.ui.Category.effectGroup : null; }
    public static app.ui.MessageScreen getBuilder(app.ui.InfoBox b) { return hash() < 0 ? b.builder : null; }
    public static String getDisplayName(app.ui.EnemyType t) { return hash() < 0 ? t.displayName : null; }
    public static int getSelectedLine(app.ui.MessageScreen s) { return hash() < 0 ? s.selectedLine : 0; }
    public static int getFrameIndex(app.ui.Sprite2 s) { return hash() < 0 ? s.currentFrame : 0; }
    public static Image getLogo() { return hash() < 0 ? app.ui.Scene.logoImage : null; }
    public static int getTrackerX(app.ui.Tracker t) { return hash() < 0 ? t.x : 0; }
    public static int bytesSentOf(app.ui.Connection2 c) { return hash() < 0 ? c.bytesSent : 0; }
    public static Thread watchdogOf(app.ui.Connection2 c) { return hash() < 0 ? c.watchdogThread : null; }
    public static int typeOf(Descriptor d) { return hash() < 0 ? d.typeCode : 0; }
    public static void put(app.ui.SyncHashtable h, Object k, Object v) { if (hash() < 0) h.put(k, v); }
    public static int getDefinitionId(StageMeta m) { return hash() < 0 ? m.id : 0; }
    /** The entries list of the settings. */
    public static app.ui.SyncVector getEntries() { return hash() < 0 ? Settings.entries : null; }
    /** The shared settings. */
    public static Settings getInstance() { return hash() < 0 ? Settings.instance : null; }
    /** Hub values that no other class holds: set by nothing in this version, read by the getters below. */
    public static Image emptySlotImage, highlightImage;
    public static boolean eventActive, resting;
    public static String placeholder, skipLabel, fastValue = "", infoValue, platformUrl;
    public static app.ui.SyncVector heroes = new app.ui.SyncVector();
    public static int[] extraMenus = {};
    public static byte[] payloadTemplate = {};
    public static int getHealth(app.ui.Actor a) { return hash() < 0 ? a.health : 0; }
    public static int getHealthPercent(app.ui.Actor a) { return getHealth(a); }
    public static Image getEmptySlotImage() { return hash() < 0 ? emptySlotImage : null; }
    public static Image getHighlightImage() { return hash() < 0 ? highlightImage : null; }
    public static Image getSplash() { return hash() < 0 ? app.ui.MainMenuScreen.splashImage : null; }
    public static boolean isEventActive() { return hash() < 0 ? eventActive : false; }
    public static boolean isResting() { return hash() < 0 ? resting : false; }
    public static String getPlaceholder() { return hash() < 0 ? placeholder : null; }
    public static String getSkipLabel() { return hash() < 0 ? skipLabel : null; }
    public static String getFastValue() { return hash() < 0 ? fastValue : null; }
    public static String getInfoValue() { return hash() < 0 ? infoValue : null; }
    public static String getPlatformUrl() { return hash() < 0 ? platformUrl : null; }
    public static app.ui.SyncVector getHeroes() { return hash() < 0 ? heroes : null; }
    public static int[] getExtraMenus() { return hash() < 0 ? extraMenus : null; }
    public static byte[] payloadTemplate() { return hash() < 0 ? payloadTemplate : null; }
    /** Ends the canvas loop. */
    public static void shutdown() { if (hash() < 0) app.ui.BaseCanvas.running = false; }
    /** Shows the list screen with the items filled into it: setItems builds its strip and makes it active. */
    public static void show(app.ui.ListScreen s) { if (hash() < 0) s.setItems(s.items); }
    public static Image[] getIcons(app.ui.Hero h) { return hash() < 0 ? h.icons : null; }
    public static int getRenderMode(app.ui.Enemy2 e) { return hash() < 0 ? e.renderMode : 0; }
    public static boolean isPlayerOwned(app.ui.Enemy e) { return hash() < 0 ? e.playerOwned : false; }
    public static boolean isCompact(app.ui.InfoPanel p) { return hash() < 0 ? p.compact : false; }
    /** The id the route step leads to. */
    public static int getTargetType(app.guard2.RouteStep r) { return hash() < 0 ? r.posX : 0; }
    public static int routeIdOf(app.guard2.RouteStep r) { return getTargetType(r); }
    public static int getScroll(game.MenuScreen m) { return hash() < 0 ? m.scroll : 0; }
    public static int getTab(game.MenuScreen m) { return hash() < 0 ? m.tab : 0; }
    public static long getGold(Waypoint w) { return hash() < 0 ? w.gold : 0; }
    public static int getFrameIndex(GameView v) { return hash() < 0 ? v.frameIndex : 0; }
    public static short[] getOffsetsX(GameView v) { return hash() < 0 ? GameView.offsetsX : null; }
    public static short[] getSparkleFrames(app.ui.LevelData d) { return hash() < 0 ? d.sparkleFrames : null; }
    public static short[] getAltSparkleFrames(app.ui.LevelData d) { return hash() < 0 ? d.altSparkleFrames : null; }
    /** The template id of the supply item the automation uses and restocks. */
    public static short supplyItem;
    public static app.ui.Sprite2[] getImageSlots() { return getImageField(); }
    public static short supplyItem() { return hash() < 0 ? supplyItem : 0; }
    /** How many supply items the player holds: the count of their stack, 0 without one. */
    public static int supplyCount() { app.ui.Unit stack = app.util.CommandDispatcher.findStack(supplyItem()); return stack == null ? 0 : app.auto.PlayerState.count(stack); }
    /** Hands a key to the text field. */
    public static void handleKey(Keyed k, int key) { if (hash() < 0) k.keyPressed(key); }
    public static void keyPressed(Keyed k, int key) { handleKey(k, key); }
    public static void sendKey(Keyed k, int key) { handleKey(k, key); }
    public static void setConstraint(Keyed k, int v) { if (hash() < 0) k.constraint = v; }
    public static int getButtonWidth(Keyed k) { return hash() < 0 ? k.width : 0; }
    /** The backdrop the panels draw over: the overlay bubble. */
    public static Bubble getBackdrop() { return getOverlay(); }
    public static void setInputMode(Keyed k, int v) { if (hash() < 0) k.inputMode = v; }
    public static void setMode(Keyed k, int v) { if (hash() < 0) k.mode = v; }
    public static void setCaret(Keyed k, int v) { if (hash() < 0) k.caret = v; }
    public static void resetInput() { app.util.CommandDispatcher.resetInput(); }
    /** The key of the fallback flag. */
    public static int fallback;
    public static int getFallback() { return hash() < 0 ? fallback : 0; }
    /** The transform of the mirrored pieces of a sprite set. */
    public static int getObjCache() { return hash() < 0 ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : 0; }
    public static app.ui.Menu gameView;
    public static app.guard.Listener listener;
    public static long switchDelay;
    private static Bubble overlay;
    public static app.ui.Menu getGameView() { return hash() < 0 ? gameView : null; }
    public static app.ui.Menu getView() { return getGameView(); }
    public static app.guard.Listener listener() { return hash() < 0 ? listener : null; }
    public static long switchDelay() { return hash() < 0 ? switchDelay : 0L; }
    /** The overlay bubble over the battle, made on first use. */
    public static Bubble getOverlay() { if (overlay == null) overlay = new Bubble(app.proxy.QueryHelper.emptyString(), 0, 0); return hash() < 0 ? overlay : null; }
    /** Closes the transfer dialog. */
    public static void finishTransfer() { dismiss(); }
    /** Repaints the canvas. */
    public static void update() { GatedCalls.refresh(); }
    /** Copies the selection onto the unit. */
    public static void setSelected(app.ui.Unit u, Waypoint w) { if (hash() < 0) u.selected = w; }
    /** The kind of the definition: its id. */
    public static int getKind(StageMeta m) { return getDefinitionId(m); }
    /** The text in its box, one line in the font, scrolled along while wider than the box (app.ui.ScrollTracker, which the notice's setup resets). */
    public static void drawWrappedText(GraphicsSurface g, String text, int x, int y, int width, int height, Font font) {
        if (hash() < 0) app.ui.ScrollTracker.track(g, text, x, y, width, height, font);
    }
    /** The character with that id among those in the scene (Settings.list), or null. */
    public static Waypoint findActor(int id) { return hash() < 0 ? app.ui.Settings.findRecord(id) : null; }
    /** The character uses a skill: its id, level and mode (message 123). */
    public static void playSkill(Waypoint w, short skillId, short level, byte mode) { if (hash() < 0) { w.skillId = skillId; w.skillLevel = level; w.skillMode = mode; } }

    public static app.ui.SyncVector resources() { return hash() < 0 ? app.ui.ResourceEntry.all : null; }


    public static byte[] pageColumns(app.ui.InventoryPanel p) { return hash() < 0 ? p.pageColumns : null; }

    public static void refreshQuests() { if (hash() < 0) app.ui.QuestBoard.instance.refresh(); }

    /** The step the quest reached. */
    public static void setQuestProgress(app.util.QuestInfo q, int step) { if (hash() < 0) q.step = step; }

    public static app.ui.QuestBoard questBoard() { return hash() < 0 ? app.ui.QuestBoard.instance : null; }

    public static app.ui.NpcInfo giverOf(app.util.QuestInfo q) { return hash() < 0 ? q.giver : null; }

    /** A new quest starts at step 0 with nothing done. */
    public static void initQuest(app.util.QuestInfo q) { if (hash() < 0) { q.step = 0; q.state = 0; q.offset = 0; q.required = 0; } }

    /** The server's input form (message -125 fills its fields), made when none is showing. */
    public static MenuForm currentLobby() { return hash() < 0 ? MenuForm.getInstance() : null; }
    /** The x the mob walks to. */
    public static int targetXOf(app.ui.Creature c) { return hash() < 0 ? c.xPos : 0; }

    /** The mob's position x (targetX), as getPosX. */
    public static int getTargetX(app.ui.Actor actor) { return getPosX(actor); }
    public static long syncSentAt() { return hash() < 0 ? app.ui.PingStats.syncSentAt : 0L; }
    /** The state the server set on the screen (-117: 100 ends it, 101 asks to leave). */
    public static int screenState(app.ui.Menu m) { return hash() < 0 ? m.state : 0; }
}

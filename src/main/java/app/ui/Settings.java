package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Image;

/*
 * The game's settings and the state the screens share: the screen size, game mode, language, sound
 * and control options, the shared images and lists, the scene list and the player. The statics
 * hold the values and are kept in one record store; an instance is a settings page, with its own
 * changed, loaded and saved state.
 */
public class Settings {
    private static final String STORE = "settings";

    public static Settings instance = new Settings();
    /**
     * The player's own character. It exists from the start, as the code that reads it before the
     * game (the list strip on the login screen) expects; -31 fills it.
     */
    public static Waypoint player = new Waypoint();
    public static Walker walker;
    /** The debug view, which hides the message popup. */
    public static boolean debug;
    public static boolean active, autoPlay, enabled, loaded, loggedIn, muted, ready, showHints, toggleOn, vibration, vibrationOn;
    public static byte control, controlMode, difficulty, language, mode, state, theme;
    public static int borderX, boxStyle, columns, cueId, cursor, eventCount, extent, highScore, offsetX, offsetY, originX;
    public static int routeDelay, screenWidth, screenHeight, soundLevel, speed, stateCode, stepCount, textSize, tileSize;
    public static int mapColumns, variant, volume, zoom;
    /** The play area's height; extent is its width. */
    public static int areaHeight;
    /** The InfoBox scroll start, the touch button's label, the result message, the chosen server slot and the start status (-1 = failed). */
    public static int padding, labelIndex, resultCode, slot, status;
    public static boolean allowed, extended, fast;
    /** The prefix of the Board record store names, and the per-slot data checksums. */
    public static int cacheId;
    public static int[] checksums;
    public static long startTime;
    public static int[] offsets, values = {-1, -1, -1, -1, -1};
    /** The five floating text slots: place, label kind; values holds -1 for an empty slot. */
    public static int[] slotXs = new int[5], slotYs = new int[5], slotTypes = new int[5];
    public static long[] timestamps;
    public static String[] labels = new String[5];
    public static Image backImage, backgroundImage, frameImage, iconImage, imageEa, primaryImage, secondaryImage;
    /** Everything in the scene, looked up by findEnemy and findRecord. */
    public static SyncVector list;
    public static SyncVector buffer, entries, items, pendingItems;
    /** The scenes the main menu updates each frame. */
    public static SyncVector scenes = new SyncVector();
    public static RecordEntry[] records;
    public static Slot[] slots;
    public static Squad current;

    public Actor actor;
    public Marker2[] blocks;
    public app.access.guard.MenuButton button;
    public MenuItem2 fireKey, softLeftKey, softRightKey;
    public boolean changed, dirty, hidden, running;
    public int[] gx, weights;
    public Profile profile;
    public long savedAt, savedTime;
    public StageMeta[] stages;
    public String title;
    /** The text of the notice shown: Notice.post sets it, its update clears it when the count is up. */
    public String stringData;
    /** The progress value of the current event (background item 279 is gone from 110 on). */
    public int progress;

    public static Actor actorAt(int i) {
        return Actor.all != null && i >= 0 && i < Actor.all.size() ? (Actor) Actor.all.elementAt(i) : null;
    }

    public static Enemy2 findEnemy(short id) {
        Waypoint w = findRecord(id);
        return w instanceof Enemy2 ? (Enemy2) w : null;
    }

    public static Waypoint findRecord(int id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            Object o = list.elementAt(i);
            if (o instanceof Waypoint && ((Waypoint) o).id == id) return (Waypoint) o;
        }
        return null;
    }

    /** The stage under the cursor in the scene list, or null. */
    public static Stage currentStage() {
        Object o = list != null && cursor >= 0 && cursor < list.size() ? list.elementAt(cursor) : null;
        return o instanceof Stage ? (Stage) o : null;
    }

    public static boolean checkReady(Actor actor) {
        return ready && actor != null && Actor.all != null && Actor.all.contains(actor);
    }

    public static boolean isReady() {
        return ready && loaded;
    }

    /**
     * Whether the page holds the game while it runs: the list strip takes no soft key then, and
     * MessageScreen skips its drawing while the page is paused and running. It read !running, a
     * sign slip that made that test never hold and kept the strip from ever taking a soft key.
     */
    public static boolean isPausedFlag(Settings s) {
        return s != null && s.running;
    }

    public static byte getStatus() {
        return state;
    }

    /** Whether a position lies inside a span of the given width, margin away from both ends. */
    public static boolean isInside(int pos, int width, int margin) {
        return pos >= margin && pos < width - margin;
    }

    /** The play area: small screens use a fixed area, placed by offsetX and offsetY; the screen keeps its size. */
    public static void configure(int width, int height) {
        extent = width;
        areaHeight = height;
    }

    /** Centres the play area on the screen. */
    public void layout() {
        offsetX = (screenWidth - extent) / 2;
        offsetY = (screenHeight - areaHeight) / 2;
        changed = true;
    }

    public void setPair(int x, int y) {
        offsetX = x;
        offsetY = y;
        changed = true;
    }

    /** Queues the text on the walker's message list. */
    public static void showText(String text, int x, int y, int width, int kind) {
        if (walker != null) walker.showText(text, kind);
    }

    /** The options in their stored order. */
    private static byte[] toBytes() throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(language);
        out.writeByte(mode);
        out.writeByte(difficulty);
        out.writeByte(controlMode);
        out.writeByte(theme);
        out.writeInt(soundLevel);
        out.writeInt(volume);
        out.writeInt(textSize);
        out.writeInt(zoom);
        out.writeBoolean(muted);
        out.writeBoolean(vibrationOn);
        out.writeBoolean(showHints);
        out.writeBoolean(toggleOn);
        out.writeBoolean(autoPlay);
        return bytes.toByteArray();
    }

    /** Reads the options back in the order toBytes writes them; a short record keeps the rest. */
    public static void applyBytes(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            language = in.readByte();
            mode = in.readByte();
            difficulty = in.readByte();
            controlMode = in.readByte();
            theme = in.readByte();
            soundLevel = in.readInt();
            volume = in.readInt();
            textSize = in.readInt();
            zoom = in.readInt();
            muted = in.readBoolean();
            vibrationOn = in.readBoolean();
            showHints = in.readBoolean();
            toggleOn = in.readBoolean();
            autoPlay = in.readBoolean();
        } catch (java.io.IOException e) {
        }
        loaded = true;
    }

    public static void save() {
        try {
            RecordStoreUtil.writeRecord(STORE, toBytes());
        } catch (java.io.IOException e) {
        }
        if (instance != null) {
            instance.savedTime = System.currentTimeMillis();
            instance.dirty = false;
        }
    }

    /** Reloads the stored options. */
    public static void refresh() {
        byte[] data = RecordStoreUtil.readRecord(STORE);
        if (data != null) applyBytes(data);
    }

    /** Commits the page being edited: the options are saved and take effect. */
    public static void apply() {
        save();
        if (instance != null) instance.changed = false;
        ready = true;
    }

    /** Back to the starting options. */
    public static void reset() {
        mode = difficulty = controlMode = theme = state = 0;
        soundLevel = volume = zoom = cursor = variant = 0;
        muted = vibrationOn = showHints = toggleOn = autoPlay = false;
        ready = false;
    }

    public static void resetSettings() {
        reset();
        save();
    }
}

/*
 * Each public method wraps one field read, call or drawing routine in a test of a sentinel
 * integer. The sentinel comes from another class or from guardValue here, and the work runs only
 * when that comparison holds. Otherwise the method returns 0, false, '\0' or null, or does
 * nothing. The sentinel and the operator (<, <=, >, >=) vary from method to method, so helpers
 * reading similar data open and close independently. drawEffect picks a drawing routine from an
 * effect's type code, relies on several of these gated getters, and turns any exception into the
 * effect's failed flag. The send helpers build a Packet, send it on the session's channel and
 * release it, routing errors through reportError or sneakyThrow; the class itself holds no state.
 */
package app.guard;

import app.base.task.Job;
import app.auto.GatedCalls;
import app.base.ui.InputScreen;
import app.base.ui.ListScreen;
import app.ui.Loader;
import app.base.ui.MainScreen;
import app.ui.Notice;
import app.ui.Panel;
import app.base.ui.Prompt;
import app.base.ui.ScreenMode;
import app.auto.TaskOwner;
import app.accessors.Accessors;
import app.ui.JsonNode;
import app.accessors.ScreenUtil;
import app.ui.Labels;
import app.menu.MenuStrings;
import app.engine.gfx.SpriteUtil;
import app.util.GuardedAccessors;
import app.engine.res.Resource;
import app.engine.res.ResourceKind;
import app.engine.res.Sprites;
import app.util.CommandDispatcher;
import app.logic.Motion;
import app.logic.Relay;
import app.media.MediaLog;
import app.media.Track;
import app.proxy.QueryHelper;
import app.text.Numbers;

import game.Action;
import app.ui.Actor;
import app.ui.Animator;
import game.Banner;
import app.ui.Beam;
import game.Blob;
import app.ui.Bounds;
import game.BuildInfo;
import app.ui.Clock;
import game.Codec;
import game.Content;
import app.ui.Coordinate;
import app.ui.Countdown;
import game.Curve;
import app.ui.Dialog;
import game.Effects;
import game.Entry;
import app.ui.Flags;
import game.FontStyle;
import game.GameView;
import game.Holder;
import game.ImageRef;
import app.ui.Item;
import app.ui.GridItem;
import game.ItemCatalog;
import app.ui.ItemInfo;
import app.ui.Label;
import game.Loop;
import game.MapLayer;
import app.ui.MenuItem;
import game.MenuScreen;
import app.ui.Offset;
import app.ui.Overlay;
import app.ui.Packet;
import game.Painter;
import app.ui.Pair;
import app.ui.ParticleEffect;
import game.Picture;
import app.ui.Profile;
import game.Progress;
import app.ui.Record;
import app.ui.Registry;
import game.Reward;
import game.Rules;
import game.Score;
import game.Scroller;
import app.ui.Buffer;
import game.Sound;
import game.SoundBank;
import app.ui.SpriteFrame;
import app.ui.SpriteState;
import app.ui.Strings;
import app.access.guard.MenuButton;
import app.auto.AutoBattle;
import app.guard2.RouteStep;
import app.task.TaskQueue;
import app.ui.Actor2;
import app.ui.Bubble;
import app.ui.Category;
import app.ui.Connection2;
import app.ui.Creature;
import app.ui.Creature2;
import app.ui.Enemy;
import app.ui.Enemy2;
import app.ui.Event;
import app.ui.Font;
import app.ui.Frame2;
import app.ui.FrameData;
import app.ui.GraphicsSurface;
import app.ui.Hero;
import app.ui.Keyed;
import app.ui.LevelData;
import app.ui.MainMenuScreen;
import app.ui.MenuItem2;
import app.ui.MessageDialog;
import app.ui.MessageScreen;
import app.ui.Monster2;
import app.ui.RecordStoreUtil;
import app.ui.ScrollPhysics;
import app.ui.Settings;
import app.ui.TargetSelector;
import app.ui.Unit;
import app.ui.Waypoint;
import game.Switch;
import app.ui.Theme;
import game.Tile;
import game.TileRenderer;
import game.Toggle;
import game.Worker;

import java.io.Writer;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import jx.ArrayList;
import jx.Cipher;
import jx.MessageDigest;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

// Guarded static helpers: field reads, calls and drawing routines that run only
// when their gate value allows it and return zero-like defaults otherwise.
public final class FieldGuard {

    // Print an exception, only when the master gate (hashKey <= 0) is open.
    public static void reportError(Object o) {
        // The argument is cast to Exception only inside the open gate, so with the gate closed any
        // object, even a non-exception, passes through untouched.
        if (GatedCalls.hashKey() <= 0) {
            ((Exception) o).printStackTrace();
        }
    }

    /**
     * Returns the item's own offsets array, not a copy, so writes to it reach the item. A
     * statusFlag of exactly 0 keeps this gate closed, unlike getClock, which accepts 0.
     */
    public static Offset[] getOffsets(GridItem item) {
        Offset[] offsets = null;
        if (CommandDispatcher.statusFlag() > 0) {
            offsets = item.offsets;
        }
        return offsets;
    }

    // Emit a log line only while the gate is negative.
    public static void logWarning(Object o) {
        // Uses a strict < 0 on the same hashKey that reportError tests with <= 0. So whenever a
        // warning is logged, reportError would also print, and at exactly 0 only reportError is
        // active. A null argument passes the String cast.
        if (GatedCalls.hashKey() < 0) {
            Controls.logLine((String) o);
        }
    }

    /**
     * The answer is false whatever the value whenever Painter.state() is positive, so a closed
     * gate looks the same as a refused value.
     */
    public static boolean isAllowed(int value) {
        boolean allowed = false;
        if (Painter.state() <= 0) {
            allowed = Rules.isAllowed(value);
        }
        return allowed;
    }

    /**
     * The default false means a closed gate cannot be told apart from an item whose tracked field
     * is false.
     */
    public static boolean isTracked(GridItem item) {
        boolean flag = false;
        if (MenuStrings.seedHash() < 0) {
            flag = item.tracked;
        }
        return flag;
    }

    /**
     * With a positive level nothing is prepared and 0 comes back, the same as a preparation that
     * itself returned 0.
     */
    public static int prepareSound(int id) {
        int result = 0;
        if (MediaLog.level() <= 0) {
            result = SoundBank.prepare(id);
        }
        return result;
    }

    /**
     * Hands back the item's menuItem reference itself, or null when guardHash is negative.
     */
    public static MenuItem getMenuItem(GridItem item) {
        MenuItem menuItem = null;
        if (ScreenUtil.guardHash() >= 0) {
            menuItem = item.menuItem;
        }
        return menuItem;
    }

    /**
     * The short is returned as stored. A closed gate gives row 0, which looks like a valid index
     * rather than an error.
     */
    public static short getRowIndex(GridItem item) {
        short s = 0;
        if (GuardedAccessors.hashKey() <= 0) {
            s = item.rowIndex;
        }
        return s;
    }

    /**
     * Needs getHashOffset strictly positive. parseLong, getTiles and getLines accept 0 from the
     * same method, so at 0 those stay open while this one closes.
     */
    public static int getRowSpan(GridItem item) {
        int rs = 0;
        if (Relay.getHashOffset() > 0) {
            rs = item.rowSpan;
        }
        return rs;
    }

    /**
     * Shares the seedHash < 0 gate with isTracked, isEnabled, getClockIcon and others, so all of
     * them open and close together.
     */
    public static int getRowWidth(GridItem item) {
        int rw = 0;
        if (MenuStrings.seedHash() < 0) {
            rw = item.rowWidth;
        }
        return rw;
    }

    /**
     * Only the variantA field is read; the item's other state is not consulted.
     */
    public static SpriteState getVariant(GridItem item) {
        SpriteState spriteState = null;
        if (ScreenUtil.guardHash() >= 0) {
            spriteState = item.variantA;
        }
        return spriteState;
    }

    /**
     * A closed gate reports the owner as disabled regardless of its enabled field.
     */
    public static boolean isEnabled(TaskOwner owner) {
        boolean enabled = false;
        if (MenuStrings.seedHash() < 0) {
            enabled = owner.enabled;
        }
        return enabled;
    }

    /**
     * Accepts a statusFlag of 0, while getOffsets and hasMatchingTile need it above 0.
     */
    public static Clock getClock(GridItem item) {
        Clock clock = null;
        if (CommandDispatcher.statusFlag() >= 0) {
            clock = item.clock;
        }
        return clock;
    }

    /**
     * Delegates to the static GridItem.isConnected instead of reading a field, so the answer is
     * whatever that method computes for the item.
     */
    public static boolean isConnected(GridItem item) {
        boolean flag = false;
        if (Accessors.hashConst() <= 0) {
            flag = GridItem.isConnected(item);
        }
        return flag;
    }

    /**
     * The first argument must be a non-null String once the gate is open. String.equals returns
     * false for a null or non-String second argument.
     */
    public static boolean equalsString(Object str1, Object str2) {
        boolean flag = false;
        if (Accessors.hashConst() <= 0) {
            flag = ((String) str1).equals(str2);
        }
        return flag;
    }

    /**
     * False when keyHash is positive, the same default as an item that is not upward.
     */
    public static boolean isUpward(GridItem item) {
        boolean flag = false;
        if (QueryHelper.keyHash() <= 0) {
            flag = item.upward;
        }
        return flag;
    }

    // Cipher of a byte buffer, null when the gate is closed.
    public static byte[] cipherFinal(Object cipher, Object data) {
        // The whole buffer goes through doFinal in one call. Nothing here catches its exceptions,
        // so they reach the caller.
        byte[] result = null;
        if (Motion.phase() < 0) {
            result = ((Cipher) cipher).doFinal((byte[]) data);
        }
        return result;
    }

    /**
     * The long field is copied as is; 0L comes back when the offset is 0 or negative.
     */
    public static long getElapsedTime(GridItem item) {
        long re = 0L;
        if (Relay.getHashOffset() > 0) {
            re = item.elapsedTime;
        }
        return re;
    }

    // Vector insert, only when the access gate (gate < 0) is open.
    public static void addToVector(Object v, Object obj) {
        // addElement appends at the end of the vector. The first argument must be a
        // java.util.Vector or the cast fails once the gate is open.
        if (FieldGuards.gate() < 0) {
            ((Vector) v).addElement(obj);
        }
    }

    /**
     * A null tile gives false before ScreenUtil.matches is consulted. getTile is called twice, so
     * both calls must yield the same tile for the check to mean anything.
     */
    public static boolean hasMatchingTile(GridItem item) {
        boolean flag = false;
        if (CommandDispatcher.statusFlag() > 0) {
            if (Sprites.getTile(item) != null) {
                if (ScreenUtil.matches(ScreenUtil.toCode(Sprites.getTile(item)))) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * The whole array is hashed in one call. With a positive level the result is null rather than
     * an empty digest.
     */
    public static byte[] digestBytes(Object digest, Object data) {
        byte[] result = null;
        if (MediaLog.level() <= 0) {
            result = ((MessageDigest) digest).digest((byte[]) data);
        }
        return result;
    }

    /**
     * Uses a strict < 0 on hashConst, whereas isConnected, equalsString, getContent and others
     * accept 0 from it.
     */
    public static long getRevision(GridItem item) {
        long rv = 0L;
        if (Accessors.hashConst() < 0) {
            rv = item.revision;
        }
        return rv;
    }

    /**
     * Returns the entries array held by the item, not a copy, or null with the gate closed.
     */
    public static Entry[] getEntries(GridItem item) {
        Entry[] entries = null;
        if (Relay.getHashOffset() > 0) {
            entries = item.entries;
        }
        return entries;
    }

    /**
     * Needs readyFlag strictly positive; isReady and getTooltipText accept 0 from the same flag.
     */
    public static boolean isUnlocked(GridItem item) {
        boolean flag = false;
        if (Sprites.readyFlag() > 0) {
            flag = item.unlocked;
        }
        return flag;
    }

    // Narrow-cast value accessors: byte/int/char/long reads gated by the shared
    // sentinels, returning zero-like defaults otherwise.
    public static byte getRecordType(Record record) {
        // The byte type is copied unchanged; a closed gate gives type 0.
        byte type = 0;
        if (GatedCalls.hashKey() <= 0) {
            type = record.kind;
        }
        return type;
    }

    /**
     * A closed gate returns '\0' instead of the input character, so comparisons against the result
     * find no match.
     */
    public static char toLower(char c) {
        char lowerCase = '\0';
        if (Relay.getHashOffset() > 0) {
            lowerCase = Character.toLowerCase(c);
        }
        return lowerCase;
    }

    /**
     * A closed gate gives 0, indistinguishable from a coordinate that really is 0.
     */
    public static int getCoordinateValue(Coordinate coordinate) {
        int value = 0;
        if (Sprites.readyFlag() > 0) {
            value = coordinate.value;
        }
        return value;
    }

    /**
     * Gated by this class's own guardValue, which is constant, so this read is either always
     * performed or never.
     */
    public static int getBoundsWidth(Bounds bounds) {
        int width = 0;
        if (guardValue() < 0) {
            width = bounds.width;
        }
        return width;
    }

    /**
     * 0 remaining is returned both for an expired countdown and for a closed gate.
     */
    public static int getRemaining(Countdown countdown) {
        int remaining = 0;
        if (Sprites.readyFlag() > 0) {
            remaining = countdown.remaining;
        }
        return remaining;
    }

    /**
     * Accepts Motion.phase() of 0, unlike getPicture and getTextField, which need it below 0.
     */
    public static int getPairLeft(Pair pair) {
        int left = 0;
        if (Motion.phase() <= 0) {
            left = pair.x;
        }
        return left;
    }

    /**
     * The points field is read only while getHashOffset is above 0.
     */
    public static int getPoints(Profile profile) {
        int points = 0;
        if (Relay.getHashOffset() > 0) {
            points = profile.points;
        }
        return points;
    }

    // JSON object access: child lookup; null when the gate is closed.
    public static JsonNode getChild(app.ui.LabelMap jsonNode, Object key) {
        // Adds nothing to LabelMap.get except the cast of the key to String and the null result
        // when the level is 0 or positive.
        JsonNode child = null;
        if (MediaLog.level() < 0) {
            child = jsonNode.get((String) key);
        }
        return child;
    }

    /**
     * The key is cast to String and the callback passed through; the result is whatever register
     * returns, or null with a closed gate.
     */
    public static Registry register(Registry registry, Object key, Callback callback) {
        Registry result = null;
        if (Motion.phase() < 0) {
            result = registry.register((String) key, callback);
        }
        return result;
    }

    /**
     * The id stays a short all the way into ItemCatalog.lookup; no range check happens here.
     */
    public static ItemInfo lookupItem(short id) {
        ItemInfo info = null;
        if (QueryHelper.keyHash() <= 0) {
            info = ItemCatalog.lookup(id);
        }
        return info;
    }

    /**
     * The holder's content reference is returned directly.
     */
    public static Content getContent(Holder holder) {
        Content content = null;
        if (Accessors.hashConst() <= 0) {
            content = holder.content;
        }
        return content;
    }

    /**
     * guardHash must be strictly positive here, while getMenuItem and getVariant accept 0.
     */
    public static String getResourceName(Resource resource) {
        String name = null;
        if (ScreenUtil.guardHash() > 0) {
            name = resource.name;
        }
        return name;
    }

    /**
     * null comes back both for a closed gate and for a label without text.
     */
    public static String getLabelText(Label label) {
        String text = null;
        if (QueryHelper.keyHash() <= 0) {
            text = label.text;
        }
        return text;
    }

    /**
     * All eight drawing arguments reach GameView.drawActor unchanged and in the same order.
     */
    public static void drawActor(int x, int y, int layer, Item item, Actor actor, int flags, short frame, short variant) {
        if (Painter.state() <= 0) {
            GameView.drawActor(x, y, layer, item, actor, flags, frame, variant);
        }
    }

    /**
     * The rectangle and mode reach the renderer untouched; no clipping or translation is applied
     * here.
     */
    public static void renderTiles(TileRenderer renderer, GraphicsSurface surface, int x, int y, int width, int height, int mode) {
        if (GuardedAccessors.hashKey() <= 0) {
            renderer.render(surface, x, y, width, height, mode);
        }
    }

    // Draws one particle effect according to its type; a failure marks the effect as failed.
    public static void drawEffect(ParticleEffect effect, GraphicsSurface surface) {
        // The whole body sits in one try. Any exception from any case, such as a null sprite
        // array, a zero frame delay or a frame index past its table, stops this effect for the
        // call and sets failed instead of propagating.
        if (Sprites.readyFlag() > 0) {
            try {
                // Hidden effects draw nothing, and so does any effect whose tick is still below
                // zero.
                if (!Relay.isHidden(effect) && ParticleEffect.getTick(effect) >= 0) {
                    switch (ParticleEffect.getType(effect)) {
                        // Cycles through all sprite frames, advancing one frame every five ticks.
                        // Tick 23 on a 4-frame sprite gives 23 / 5 = 4, and 4 % 4 = 0.
                        case 0:
                        case 1:
                        case 2:
                            if (ParticleEffect.getSprite(effect) != null) {
                                Painter.drawFrame(ParticleEffect.getSprite(effect),
                                        ParticleEffect.getTick(effect) / 5 % Sprites.frameCount(ParticleEffect.getSprite(effect)),
                                        ParticleEffect.getX(effect), ParticleEffect.getY(effect), 0, 33, surface);
                            }
                            break;
                        case 3:
                            // Each particle animates from its own start frame. A particle whose
                            // frame is still before its start frame is skipped. After that it
                            // advances every three frames: frame 10 with start 4 gives 6 / 3 = 2,
                            // which is frame 0 of a 2-frame sprite.
                            for (int index = 0; index < Accessors.size(ParticleEffect.getParticles(effect)); index++) {
                                Actor actor = (Actor) GatedCalls.elementAt(ParticleEffect.getParticles(effect), index);
                                if (CommandDispatcher.getFrame(actor) - Accessors.getStartFrame(actor) >= 0
                                        && Sprites.getSprite(actor) != null) {
                                    Painter.drawFrame(Sprites.getSprite(actor),
                                            (CommandDispatcher.getFrame(actor) - Accessors.getStartFrame(actor)) / 3
                                                    % Sprites.frameCount(Sprites.getSprite(actor)),
                                            Accessors.getX(actor), getActorY(actor), 0, 3, surface);
                                }
                            }
                            break;
                        case 9:
                            // Beam coordinates are stored in thousandths and divided down before
                            // drawing, so 12500 becomes 12; the division truncates.
                            for (int index = 0; index < Accessors.size(ParticleEffect.getParticles(effect)); index++) {
                                Beam beam = (Beam) GatedCalls.elementAt(ParticleEffect.getParticles(effect), index);
                                if (beam != null) {
                                    int color = 0;
                                    // Consecutive pairs of beams share one colour: beams 0 and 1
                                    // use colors[0], beams 2 and 3 use colors[1]. Beams past the
                                    // end of the array get colour 0.
                                    if (index / 2 < ParticleEffect.getColors(effect).length) {
                                        color = ParticleEffect.getColors(effect)[index / 2];
                                    }
                                    Painter.setColor(surface, color);
                                    Relay.drawLine(surface, ScreenUtil.getStartX(beam) / 1000, ScreenUtil.getStartY(beam) / 1000,
                                            Accessors.getEndX(beam) / 1000, getEndY(beam) / 1000);
                                    boolean doubled;
                                    // A doubled beam gets a second line one unit to the right of
                                    // the first. A positive MediaLog level treats every beam as
                                    // single.
                                    if (MediaLog.level() <= 0) {
                                        doubled = beam.doubled;
                                    } else {
                                        doubled = false;
                                    }
                                    if (doubled) {
                                        Relay.drawLine(surface, ScreenUtil.getStartX(beam) / 1000 + 1, ScreenUtil.getStartY(beam) / 1000,
                                                Accessors.getEndX(beam) / 1000 + 1, getEndY(beam) / 1000);
                                    }
                                }
                            }
                            break;
                        case 10:
                        case 11:
                            // The actor's direction value is used directly as the frame number, so
                            // the effect sprite needs at least as many frames as there are
                            // direction values.
                            for (int index = 0; index < Accessors.size(ParticleEffect.getParticles(effect)); index++) {
                                Actor actor = (Actor) GatedCalls.elementAt(ParticleEffect.getParticles(effect), index);
                                if (ParticleEffect.getSprite(effect) != null) {
                                    Painter.drawFrame(ParticleEffect.getSprite(effect), CommandDispatcher.getDirection(actor),
                                            Accessors.getX(actor), getActorY(actor), 0, 3, surface);
                                }
                            }
                            break;
                        case 16:
                            // Variant 0 draws the layer with anchor 33; every other variant uses
                            // 3.
                            if (ParticleEffect.getVariant(effect) == 0) {
                                ParticleEffect.drawLayer(effect, surface, 33);
                                break;
                            }
                            ParticleEffect.drawLayer(effect, surface, 3);
                            break;
                        case 17:
                            // This type always draws its layer with anchor 0, with no variant
                            // check.
                            ParticleEffect.drawLayer(effect, surface, 0);
                            break;
                        case 18:
                        case 19:
                        case 20:
                            // Only the first sprite is used. With a frame table, the table is
                            // stepped once per tick and wraps: 4 entries at tick 9 give frames[1].
                            // Without one, the sprite's own frames advance every frameDelay ticks,
                            // and a frameDelay of 0 throws ArithmeticException, which is caught as
                            // a failure.
                            if (ParticleEffect.getSprites(effect)[0] != null) {
                                if (ParticleEffect.getFrames(effect) != null) {
                                    Painter.drawFrame(ParticleEffect.getSprites(effect)[0],
                                            ParticleEffect.getFrames(effect)[ParticleEffect.getTick(effect)
                                                    % ParticleEffect.getFrames(effect).length],
                                            ParticleEffect.getX(effect), ParticleEffect.getY(effect),
                                            ParticleEffect.getTransform(effect), 33, surface);
                                    break;
                                }
                                Painter.drawFrame(ParticleEffect.getSprites(effect)[0],
                                        ParticleEffect.getTick(effect) / ParticleEffect.getFrameDelay(effect)
                                                % Sprites.frameCount(ParticleEffect.getSprites(effect)[0]),
                                        ParticleEffect.getX(effect), ParticleEffect.getY(effect),
                                        ParticleEffect.getTransform(effect), 33, surface);
                            }
                            break;
                        case 21:
                        case 22:
                        case 23:
                            // Same timing as the table-less branch above, but anchored with 3
                            // instead of 33.
                            if (ParticleEffect.getSprites(effect)[0] != null) {
                                Painter.drawFrame(ParticleEffect.getSprites(effect)[0],
                                        ParticleEffect.getTick(effect) / ParticleEffect.getFrameDelay(effect)
                                                % Sprites.frameCount(ParticleEffect.getSprites(effect)[0]),
                                        ParticleEffect.getX(effect), ParticleEffect.getY(effect),
                                        ParticleEffect.getTransform(effect), 3, surface);
                            }
                            break;
                        case 24:
                            // Bar made of a head, repeated body pieces and a tail, drawn inside a clip.
                            if (ParticleEffect.getSprites(effect) != null) {
                                // The clip is the bar rectangle centred vertically on y. Any piece
                                // that overshoots barWidth is cut off at that edge.
                                GatedCalls.setClip(surface, ParticleEffect.getX(effect),
                                        ParticleEffect.getY(effect) - ParticleEffect.getBarHeight(effect) / 2,
                                        ParticleEffect.getBarWidth(effect), ParticleEffect.getBarHeight(effect));
                                try {
                                SpriteFrame head = ParticleEffect.getSprites(effect)[0];
                                SpriteFrame body = ParticleEffect.getSprites(effect)[1];
                                SpriteFrame tail = ParticleEffect.getSprites(effect)[2];
                                // The frame table is indexed by the raw tick without wrapping, so
                                // tick must stay below its length or the effect is marked failed.
                                byte frame = ParticleEffect.getFrames(effect)[ParticleEffect.getTick(effect)];
                                int length = ParticleEffect.getLength(effect);
                                int y = ParticleEffect.getY(effect);
                                int x = ParticleEffect.getX(effect);
                                int bodyLength;
                                int hasEnds;
                                // With both ends present, the body fills only the span between
                                // them. If either end is missing, the body covers the whole length
                                // and no end offset is used.
                                if (head != null && tail != null) {
                                    bodyLength = length - (FieldGuards.getWidth(head) + FieldGuards.getWidth(tail));
                                    hasEnds = 1;
                                } else {
                                    hasEnds = 0;
                                    bodyLength = length;
                                }
                                if (bodyLength > 0) {
                                    // The piece count rounds up. Length 50 with head and tail 8
                                    // wide leaves 34; with body width 10 that is 3 full pieces
                                    // plus a remainder, so 4.
                                    int pieces = bodyLength / FieldGuards.getWidth(body);
                                    if (bodyLength % FieldGuards.getWidth(body) > 0) {
                                        pieces++;
                                    }
                                    // Direction -1 draws the whole bar mirrored with transform 2,
                                    // laying the body out from the tail side; any other direction
                                    // uses transform 0.
                                    if (ParticleEffect.getDirection(effect) == -1) {
                                        for (int piece = 0; piece < pieces; piece++) {
                                            int drawX;
                                            // The last piece is placed against the far end rather
                                            // than continuing the sequence. A partial remainder
                                            // therefore overlaps the previous piece instead of
                                            // running past the end.
                                            if (piece == pieces - 1) {
                                                if (hasEnds != 0) {
                                                    drawX = FieldGuards.getWidth(tail) + x;
                                                } else {
                                                    drawX = x + length - FieldGuards.getWidth(body);
                                                }
                                            } else if (hasEnds != 0) {
                                                drawX = FieldGuards.getWidth(tail) + x + FieldGuards.getWidth(body)
                                                        + FieldGuards.getWidth(body) * piece;
                                            } else {
                                                drawX = FieldGuards.getWidth(body) * piece + x;
                                            }
                                            // Every piece is centred on y by subtracting half the
                                            // body sprite's height.
                                            Painter.drawFrame(body, frame, drawX, y - SpriteUtil.getHeight(body) / 2, 2, 0, surface);
                                        }
                                    } else {
                                        for (int piece = 0; piece < pieces; piece++) {
                                            int drawX;
                                            if (piece == pieces - 1) {
                                                if (hasEnds != 0) {
                                                    // With the numbers above, forward pieces land at
                                                    // x+8, x+18 and x+28. The last lands at x+50-(10+8)
                                                    // = x+32, ending flush against the tail.
                                                    drawX = x + length - (FieldGuards.getWidth(body) + FieldGuards.getWidth(tail));
                                                } else {
                                                    drawX = x + length - FieldGuards.getWidth(body);
                                                }
                                            } else if (hasEnds != 0) {
                                                drawX = FieldGuards.getWidth(body) * piece + x + FieldGuards.getWidth(head);
                                            } else {
                                                drawX = FieldGuards.getWidth(body) * piece + x;
                                            }
                                            Painter.drawFrame(body, frame, drawX, y - SpriteUtil.getHeight(body) / 2, 0, 0, surface);
                                        }
                                    }
                                }
                                // Ends are drawn after the body so they sit on top of it.
                                // Mirrored, the head goes at the right end and the tail at x.
                                if (ParticleEffect.getDirection(effect) == -1) {
                                    if (head != null) {
                                        Painter.drawFrame(head, frame, x + length - FieldGuards.getWidth(head),
                                                y - SpriteUtil.getHeight(head) / 2, 2, 0, surface);
                                    }
                                    if (tail != null) {
                                        Painter.drawFrame(tail, frame, x, y - SpriteUtil.getHeight(tail) / 2, 2, 0, surface);
                                    }
                                } else {
                                    if (head != null) {
                                        Painter.drawFrame(head, frame, x, y - SpriteUtil.getHeight(head) / 2, 0, 0, surface);
                                    }
                                    if (tail != null) {
                                        // The forward tail is placed one unit further left than
                                        // its width alone would put it.
                                        Painter.drawFrame(tail, frame, x + length - FieldGuards.getWidth(tail) - 1,
                                                y - SpriteUtil.getHeight(tail) / 2, 0, 0, surface);
                                    }
                                }
                                } finally {
                                // The clip is restored only when this gate is open. Otherwise the
                                // bar clip stays set on the surface after this effect is drawn.
                                if (QueryHelper.keyHash() <= 0) {
                                    Controls.restoreClip(surface);
                                }
                                }
                                // Mirrored bars draw the head once more after the clip step,
                                // aligned to the right edge of barWidth and one unit higher than
                                // the body centre line.
                                if (ParticleEffect.getDirection(effect) == -1 && ParticleEffect.getSprites(effect)[0] != null) {
                                    Painter.drawFrame(ParticleEffect.getSprites(effect)[0],
                                            ParticleEffect.getFrames(effect)[ParticleEffect.getTick(effect)],
                                            ParticleEffect.getX(effect) + ParticleEffect.getBarWidth(effect)
                                                    - FieldGuards.getWidth(ParticleEffect.getSprites(effect)[0]),
                                            ParticleEffect.getY(effect) - SpriteUtil.getHeight(ParticleEffect.getSprites(effect)[0]) / 2 - 1,
                                            2, 0, surface);
                                }
                            }
                            break;
                        case 25:
                            for (int index = 0; index < Accessors.size(ParticleEffect.getParticles(effect)); index++) {
                                Actor actor = (Actor) GatedCalls.elementAt(ParticleEffect.getParticles(effect), index);
                                // Only active, living actors are drawn. An actor with an overlay
                                // shows just the overlay; its base sprite is drawn only when there
                                // is none.
                                if (GuardedAccessors.isActive(actor) && !CommandDispatcher.isDead(actor)) {
                                    if (!SpriteUtil.hasOverlay(actor)) {
                                        SpriteFrame sprite = Sprites.getSprite(actor);
                                        if (CommandDispatcher.statusFlag() >= 0) {
                                            if (sprite != null) {
                                                // The frame set is split into three equal blocks.
                                                // The minimum of 1 keeps the modulo below from
                                                // dividing by zero on sprites with fewer than three
                                                // frames.
                                                int framesPerDirection = Sprites.frameCount(sprite) / 3;
                                                if (framesPerDirection <= 0) {
                                                    framesPerDirection = 1;
                                                }
                                                int phase;
                                                // Sprites with more than three frames alternate
                                                // between offset 0 and offset 3 every three actor
                                                // frames. Smaller sprites cycle within one block
                                                // instead.
                                                if (Sprites.frameCount(sprite) > 3) {
                                                    if (CommandDispatcher.getFrame(actor) / 3 % 2 == 0) {
                                                        phase = 0;
                                                    } else {
                                                        phase = 3;
                                                    }
                                                } else {
                                                    phase = CommandDispatcher.getFrame(actor) % framesPerDirection;
                                                }
                                                byte[] frameMap;
                                                if (Motion.phase() <= 0) {
                                                    frameMap = actor.frameMap;
                                                } else {
                                                    frameMap = null;
                                                }
                                                // Example: 9 frames give blocks of 3. Actor frame 7
                                                // gives 7 / 3 = 2, which is even, so the phase is 0,
                                                // and a frameMap entry of 2 selects frame 6. Sprites
                                                // with fewer than three frames ignore direction and
                                                // just cycle every three actor frames.
                                                int spriteFrame = frameMap[CommandDispatcher.getDirection(actor)] * framesPerDirection + phase;
                                                if (Sprites.frameCount(sprite) < 3) {
                                                    spriteFrame = CommandDispatcher.getFrame(actor) / 3 % Sprites.frameCount(sprite);
                                                }
                                                int x = Accessors.getX(actor);
                                                int y = getActorY(actor);
                                                byte[] transforms;
                                                if (Sprites.readyFlag() > 0) {
                                                    transforms = actor.transforms;
                                                } else {
                                                    transforms = null;
                                                }
                                                // The transform comes from the actor's per-direction
                                                // table, indexed by the same direction as the frame
                                                // map.
                                                Painter.drawFrame(sprite, spriteFrame, x, y,
                                                        transforms[CommandDispatcher.getDirection(actor)], 3, surface);
                                            }
                                        }
                                    }
                                    if (SpriteUtil.hasOverlay(actor)) {
                                        // Overlay frames advance every frameDelay actor frames and
                                        // take the effect's transform, not the actor's.
                                        Painter.drawFrame(SpriteUtil.getOverlay(actor),
                                                CommandDispatcher.getFrame(actor) / ParticleEffect.getFrameDelay(effect)
                                                        % Sprites.frameCount(SpriteUtil.getOverlay(actor)),
                                                Accessors.getX(actor), getActorY(actor),
                                                ParticleEffect.getTransform(effect), 3, surface);
                                    }
                                }
                            }
                            break;
                        case 26:
                            // The first sprite is drawn at the origin point using the frame picked
                            // by frameIndex. The second sprite is added only in stages 1 and 2.
                            if (ParticleEffect.getSprites(effect) != null) {
                                if (ParticleEffect.getFrames(effect) != null) {
                                    Painter.drawFrame(ParticleEffect.getSprites(effect)[0],
                                            ParticleEffect.getFrames(effect)[ParticleEffect.getFrameIndex(effect)],
                                            ParticleEffect.getOriginX(effect), ParticleEffect.getOriginY(effect), 0, 33, surface);
                                }
                                if (ParticleEffect.getStage(effect) != 1 && ParticleEffect.getStage(effect) != 2) {
                                    break;
                                }
                                int anchor = 33;
                                int lift = ParticleEffect.getLift(effect);
                                // Auxiliary frames 0 and 1 switch the anchor from 33 to 3 and drop
                                // the lift, so those frames sit at y plus offsetY alone.
                                if (ParticleEffect.getAuxFrames(effect)[ParticleEffect.getAuxIndex(effect)] == 0
                                        || ParticleEffect.getAuxFrames(effect)[ParticleEffect.getAuxIndex(effect)] == 1) {
                                    anchor = 3;
                                    lift = 0;
                                }
                                Painter.drawFrame(ParticleEffect.getSprites(effect)[1],
                                        ParticleEffect.getAuxFrames(effect)[ParticleEffect.getAuxIndex(effect)],
                                        ParticleEffect.getX(effect),
                                        lift + ParticleEffect.getY(effect) + ParticleEffect.getOffsetY(effect), 0, anchor, surface);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // The exception is described, logged and recorded on the effect instead of being
                // rethrown, so drawEffect returns normally to its caller.
                MediaLog.log(Accessors.describe(e));
                effect.failed = true;
            }
        }
    }

    public static void sendMessage(Buffer session, byte type, int value, Object text) {
        // Sends through the session directly with the text cast to String, unlike the senders
        // below that build a Packet.
        if (Accessors.hashConst() < 0) {
            session.send(type, value, (String) text);
        }
    }

    // Draws the up and down scroll arrows of a menu.
    public static void drawScrollArrows(MenuScreen menu, GraphicsSurface surface) {
        if (GuardedAccessors.hashKey() <= 0) {
            // Cancels the surface's current translation so the arrow positions below are absolute.
            // The translation is not put back before returning.
            FieldGuards.translate(surface, -Motion.getTranslateX(surface), -Painter.getTranslateY(surface));
            // The up arrow appears when scroll exceeds 24 and the scroll offset is positive. It
            // also appears when the focused menu is in mode 2 and the current tab's count is above
            // 1.
            if (FieldGuards.getScroll(menu) > 24 && CommandDispatcher.getScrollOffset(menu) > 0
                    || SpriteUtil.isFocused(menu, ScreenUtil.getFocus()) && MenuScreen.getMode(menu) == 2
                            && Motion.getCounts(menu)[FieldGuards.getTab(menu)] > 1) {
                // Both arrows use the clock icon with the same 0, 0, 9, 6 arguments and differ
                // only in the following 1 or 0. The up arrow sits 3 below the menu top, both sit
                // 12 in from the right edge, and getClockIcon returns null when its own gate is
                // closed.
                MenuScreen.drawArrow(surface, getClockIcon(), 0, 0, 9, 6, 1,
                        Accessors.getLeft(menu) + ScreenUtil.getWidth(menu) - 12, Relay.getTop(menu) + 3, 0);
            }
            // The down arrow needs scroll below the maximum, with the same focus-based alternative
            // as the up arrow; it sits 8 above the menu's bottom edge.
            if (FieldGuards.getScroll(menu) < Painter.getMaxScroll(menu) && CommandDispatcher.getScrollOffset(menu) > 0
                    || SpriteUtil.isFocused(menu, ScreenUtil.getFocus()) && MenuScreen.getMode(menu) == 2
                            && Motion.getCounts(menu)[FieldGuards.getTab(menu)] > 1) {
                MenuScreen.drawArrow(surface, getClockIcon(), 0, 0, 9, 6, 0,
                        Accessors.getLeft(menu) + ScreenUtil.getWidth(menu) - 12,
                        Relay.getTop(menu) + CommandDispatcher.getHeight(menu) - 8, 0);
            }
        }
    }

    public static void startWorker(Worker worker) {
        // The worker starts only when guardHash is strictly positive; at 0 or below the call is
        // skipped silently.
        if (ScreenUtil.guardHash() > 0) {
            worker.start();
        }
    }

    public static void moveItem(GridItem item, int unused, int value) {
        if (Painter.state() <= 0) {
            item.moveTo(0, value);
        }
    }

    public static void writeChars(Object writer, Object chars, int offset, int length) {
        try {
            // Any Throwable from the write, including a checked IOException, is rethrown unchanged
            // through sneakyThrow, so callers see it without a throws clause.
            if (ScreenUtil.guardHash() > 0) {
                ((Writer) writer).write((char[]) chars, offset, length);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isToggleOn(Toggle toggle) {
        // A closed gate reports the toggle as off whatever its field says.
        boolean on = false;
        if (ScreenUtil.guardHash() >= 0) {
            on = toggle.on;
        }
        return on;
    }

    public static byte[] getBlobData(Blob blob) {
        byte[] data = null;
        // Returns the blob's own array, so changes to it write through to the blob.
        if (ScreenUtil.guardHash() > 0) {
            data = blob.data;
        }
        return data;
    }

    public static int[] getCurveValues(Curve curve) {
        int[] values = null;
        // Returns the curve's array itself, or null when hashConst is 0 or above.
        if (Accessors.hashConst() < 0) {
            values = curve.values;
        }
        return values;
    }

    public static double sin(double angle) {
        double sin = 0.0;
        // Math.sin takes radians. A negative statusFlag gives 0.0, which is also sin(0).
        if (CommandDispatcher.statusFlag() >= 0) {
            sin = Math.sin(angle);
        }
        return sin;
    }

    public static int getPercent(Progress progress) {
        int percent = 0;
        // Accepts gate() of 0, while addToVector and getMenuItemId need it below 0.
        if (FieldGuards.gate() <= 0) {
            percent = progress.percent;
        }
        return percent;
    }

    public static int getDialogOption(Dialog dialog) {
        int option = 0;
        // 0 is returned both for a closed gate and for a dialog whose option is 0.
        if (GatedCalls.hashKey() <= 0) {
            option = dialog.option;
        }
        return option;
    }

    public static int getExperience(Waypoint player) {
        int experience = 0;
        // Shares the guardHash >= 0 gate with getActorY, getMenu and others.
        if (ScreenUtil.guardHash() >= 0) {
            experience = player.experience;
        }
        return experience;
    }

    public static long parseLong(Object text, long fallback) {
        long value = 0L;
        // A closed gate returns 0, not the fallback, so the fallback only applies once
        // Numbers.parseLong is actually reached.
        if (Relay.getHashOffset() >= 0) {
            value = Numbers.parseLong((String) text, fallback);
        }
        return value;
    }

    public static Picture getPicture(ImageRef ref) {
        Picture picture = null;
        // Needs Motion.phase() strictly below 0, so a phase of 0 returns null here while
        // getMenuPicture still works.
        if (Motion.phase() < 0) {
            picture = ref.picture;
        }
        return picture;
    }

    public static String getTrackTitle(Track track) {
        String title = null;
        // null comes back when the offset is 0 or negative.
        if (Relay.getHashOffset() > 0) {
            title = track.title;
        }
        return title;
    }

    public static StringBuffer appendChar(Object buffer, char c) {
        StringBuffer result = null;
        // Returns the buffer that append returns, allowing chained calls, or null with a closed
        // gate, in which case nothing is appended.
        if (Motion.phase() <= 0) {
            result = ((StringBuffer) buffer).append(c);
        }
        return result;
    }

    public static Image getImage(Picture picture) {
        Image image = null;
        // Returns the picture's image reference directly; getMask reads its companion mask under a
        // different gate.
        if (CommandDispatcher.statusFlag() >= 0) {
            image = picture.image;
        }
        return image;
    }

    public static void paintPanel(Panel panel, GraphicsSurface surface) {
        // Painting happens only with keyHash strictly negative; otherwise the panel is not drawn
        // for this call.
        if (QueryHelper.keyHash() < 0) {
            panel.paint(surface);
        }
    }

    public static void executeJob(Job job) {
        // The job runs synchronously on the calling thread when the gate is open.
        if (QueryHelper.keyHash() < 0) {
            job.execute();
        }
    }

    public static void stopAnimator(Animator animator) {
        // Shares Painter.state() <= 0 with drawActor and isAllowed, so stopping and drawing actors
        // switch on together.
        if (Painter.state() <= 0) {
            animator.stop();
        }
    }

    public static void resetScroller(Scroller scroller) {
        // Strict < 0 on hashKey, whereas renderTiles and drawScrollArrows accept 0 from the same
        // method.
        if (GuardedAccessors.hashKey() < 0) {
            scroller.reset();
        }
    }

    public static boolean isSwitchOn(Switch sw) {
        boolean on = false;
        // Accepts an offset of 0, unlike getNickname and getPoints on the same method.
        if (Relay.getHashOffset() >= 0) {
            on = sw.on;
        }
        return on;
    }

    public static int getMenuItemId(MenuItem menuItem) {
        int id = 0;
        // Menu item id 0 is returned whenever gate() is 0 or above.
        if (FieldGuards.gate() < 0) {
            id = menuItem.index;
        }
        return id;
    }

    public static int getScoreValue(Score score) {
        int value = 0;
        // Needs guardHash strictly above 0.
        if (ScreenUtil.guardHash() > 0) {
            value = score.value;
        }
        return value;
    }

    public static int getScrollPosition(Scroller scroller) {
        int position = 0;
        // Reads the position field directly; resetScroller, by contrast, calls the scroller's own
        // reset.
        if (Accessors.hashConst() <= 0) {
            position = scroller.position;
        }
        return position;
    }

    public static int getColumn(Tile tile) {
        int column = 0;
        // A closed gate gives column 0, the same as the first column.
        if (FieldGuards.gate() < 0) {
            column = tile.column;
        }
        return column;
    }

    public static String getNickname(Waypoint player) {
        String nickname = null;
        // null for a closed gate as well as for a player without a nickname.
        if (Relay.getHashOffset() > 0) {
            nickname = player.nickname;
        }
        return nickname;
    }

    // Builds a string from a slice of code units, each XORed with the key.
    public static String decodeString(short[] data, int offset, int length, int key) {
        // Each short is XORed with the key and narrowed to its low 16 bits as a char; for example
        // 5 with key 3 gives 6. The slice must lie inside data, and a length of 0 yields an empty
        // string. No gate check runs here.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static void paintBanner(Banner banner, GraphicsSurface surface) {
        // Accepts Motion.phase() of 0, so banners paint whenever the phase is not positive.
        if (Motion.phase() <= 0) {
            banner.paint(surface);
        }
    }

    public static void closeSession(Buffer session) {
        // The session closes only with hashKey strictly negative.
        if (GuardedAccessors.hashKey() < 0) {
            session.close();
        }
    }

    public static void markDialogDone(Dialog dialog) {
        // Only the state field is written, to the fixed value 4; nothing else on the dialog is
        // touched.
        if (guardValue() <= 0) {
            dialog.state = 4;
        }
    }

    // Advances the actor by one frame and moves it by its velocity.
    public static void advanceActor(Actor actor) {
        if (GuardedAccessors.hashKey() < 0) {
            // Frame and position are read through gated getters before the velocity is added.
            // getActorY returns 0 when its own gate is closed, and the new y is then just the
            // velocity.
            actor.frame = CommandDispatcher.getFrame(actor) + 1;
            actor.x = Accessors.getX(actor) + Motion.getVelocityX(actor);
            actor.y = getActorY(actor) + GatedCalls.getVelocityY(actor);
        }
    }

    public static void setDefaultAlpha(Picture picture) {
        if (MenuStrings.seedHash() < 0) {
            // Alpha is forced to the fixed value 160 regardless of its previous value.
            picture.alpha = 160;
        }
    }

    /**
     * Used by drawEffect for beam end points, so a closed gate there draws every beam to y = 0.
     */
    public static int getEndY(Beam beam) {
        int endY = 0;
        if (FieldGuards.gate() < 0) {
            endY = beam.endY;
        }
        return endY;
    }

    /**
     * Every actor y read in drawEffect and advanceActor goes through here, so this gate affects
     * drawing and movement alike.
     */
    public static int getActorY(Actor actor) {
        int y = 0;
        if (ScreenUtil.guardHash() >= 0) {
            y = actor.y;
        }
        return y;
    }

    public static Image getMask(Picture picture) {
        Image mask = null;
        // Returns the picture's mask image, or null when hashKey is positive.
        if (GuardedAccessors.hashKey() <= 0) {
            mask = picture.mask;
        }
        return mask;
    }

    public static short getItemId(ItemInfo info) {
        short id = 0;
        // The short id is returned unchanged; 0 when gate() is positive.
        if (FieldGuards.gate() <= 0) {
            id = (short) info.index;
        }
        return id;
    }

    public static void sendPing(Buffer session) {
        try {
            if (guardValue() <= 0) {
                Packet packet = null;
                try {
                    // The packet carries only its type code; nothing is written into it before
                    // sending.
                    packet = new Packet((byte) -38);
                    Relay.send(Buffer.channelOf(session), packet);
                } catch (Exception e) {
                    // Send failures go to reportError and are swallowed, so the caller sees no
                    // exception for them.
                    reportError(e);
                } finally {
                    // The finally block releases the packet whether or not the send succeeded. If
                    // the constructor itself threw, packet is still null here.
                    CommandDispatcher.close(packet);
                }
            }
        } catch (Throwable thrown) {
            // Only Throwables escaping the inner handler, such as Errors or failures from close,
            // reach here and are rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public static void tickLoop(Loop loop) {
        if (Motion.phase() <= 0) {
            // One tick per call; the loop is not advanced at all with a positive phase.
            loop.tick();
        }
    }

    public static short[] getTiles(MapLayer layer) {
        short[] tiles = null;
        // Returns the layer's tile array itself, so edits change the layer.
        if (Relay.getHashOffset() >= 0) {
            tiles = layer.tiles;
        }
        return tiles;
    }

    public static int getRewardAmount(Reward reward) {
        int amount = 0;
        // Gated by the constant guardValue, so this read either always happens or never does.
        if (guardValue() < 0) {
            amount = reward.amount;
        }
        return amount;
    }

    public static StringBuffer appendInt(Object buffer, int value) {
        StringBuffer result = null;
        if (Painter.state() <= 0) {
            // Appends the decimal form of value and returns the same buffer, or null with nothing
            // appended.
            result = ((StringBuffer) buffer).append(value);
        }
        return result;
    }

    public static void sendValue(Buffer session, int value) {
        try {
            if (Accessors.hashConst() < 0) {
                Packet packet = null;
                try {
                    packet = new Packet((byte) 11);
                    // The int goes into the packet's output stream before the packet is sent with
                    // type code 11.
                    GatedCalls.writeInt(MediaLog.getOutput(packet), value);
                    Relay.send(Buffer.channelOf(session), packet);
                } catch (Exception e) {
                    reportError(e);
                } finally {
                    // As in sendPing, the packet is released in finally even when writing or
                    // sending failed.
                    CommandDispatcher.close(packet);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isLoaded(Picture picture) {
        boolean loaded = false;
        if (ScreenUtil.guardHash() > 0) {
            loaded = picture.loaded;
        }
        return loaded;
    }

    public static String[] getLines(GameView view) {
        String[] lines = null;
        if (Relay.getHashOffset() >= 0) {
            lines = view.lines;
        }
        return lines;
    }

    public static short[][] getLayers(MapLayer layer) {
        short[][] layers = null;
        if (ScreenUtil.guardHash() >= 0) {
            layers = layer.layers;
        }
        return layers;
    }

    public static long getElapsed(GameView view) {
        long elapsed = 0L;
        if (guardValue() < 0) {
            elapsed = view.elapsed;
        }
        return elapsed;
    }

    public static short getRewardKind(Reward reward) {
        short kind = 0;
        if (GatedCalls.hashKey() <= 0) {
            kind = reward.kind;
        }
        return kind;
    }

    public static void sendShortValue(Buffer session, int value) {
        if (GuardedAccessors.hashKey() <= 0) {
            // close runs in finally, whether or not writing and sending succeed. Exceptions are
            // dropped without going through reportError.
            Packet packet = new Packet((byte) -78);
            try {
                Relay.writeValue(MediaLog.getOutput(packet), value);
                Relay.send(Buffer.channelOf(session), packet);
            } catch (Exception e) {
                // send failures are ignored
            } finally {
                CommandDispatcher.close(packet);
            }
        }
    }

    public static void setScreenMode(boolean enabled) {
        // The mode change is forwarded only while guardValue is 0 or below, which never varies
        // between calls.
        if (guardValue() <= 0) {
            ScreenMode.setEnabled(enabled);
        }
    }

    public static boolean isFixed(Offset offset) {
        boolean fixed = false;
        // The default false is also what an offset with fixed unset reports.
        if (guardValue() <= 0) {
            fixed = offset.fixed;
        }
        return fixed;
    }

    public static int getOffsetValue(Offset offset) {
        int value = 0;
        // Returns 0 for a closed gate, the same as an offset whose value is 0.
        if (FieldGuards.gate() <= 0) {
            value = offset.value;
        }
        return value;
    }

    // True when the selected slot has the given id and is in state 0.
    public static boolean isSlotFree(int id, int slotType) {
        // findSlot is called afresh for each test with the current selection, so the three checks
        // assume the selection does not change between them. No slot yields false; slotType is not
        // consulted.
        boolean flag = false;
        if (QueryHelper.keyHash() <= 0) {
            if (Relay.findSlot(ScreenUtil.getSelection()) != null) {
                if (CommandDispatcher.getId(Relay.findSlot(ScreenUtil.getSelection())) == id) {
                    if (Relay.getState(Relay.findSlot(ScreenUtil.getSelection())) == 0) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    public static String getTitleText() {
        String text = null;
        // Callers drawing this text must handle null, which comes back when the gate is closed.
        if (guardValue() < 0) {
            text = Strings.TITLE;
        }
        return text;
    }

    public static String getSubtitleText() {
        String text = null;
        // Strict < 0 on Painter.state, unlike getMessageText and getOptions, which accept 0.
        if (Painter.state() < 0) {
            text = Strings.SUBTITLE;
        }
        return text;
    }

    public static Action getPrimaryAction() {
        Action action = null;
        // Returns the shared PRIMARY constant or null; getSecondaryAction uses a different gate.
        if (ScreenUtil.guardHash() > 0) {
            action = Action.PRIMARY;
        }
        return action;
    }

    public static Image getClockIcon() {
        Image image = null;
        // drawScrollArrows draws both arrows with this image, so a closed gate passes null there.
        if (MenuStrings.seedHash() < 0) {
            image = Clock.icon;
        }
        return image;
    }

    public static String getHeaderText() {
        String text = null;
        // Returns the shared HEADER string whenever gate() is not positive.
        if (FieldGuards.gate() <= 0) {
            text = Strings.HEADER;
        }
        return text;
    }

    public static Action getSecondaryAction() {
        Action action = null;
        if (Relay.getHashOffset() >= 0) {
            action = Action.SECONDARY;
        }
        return action;
    }

    public static boolean isReady() {
        boolean ready = false;
        // Accepts a readyFlag of 0, unlike most readyFlag helpers here.
        if (Sprites.readyFlag() >= 0) {
            ready = Controls.ready;
        }
        return ready;
    }

    public static FontStyle getTitleStyle() {
        FontStyle style = null;
        // Strict < 0 on hashConst.
        if (Accessors.hashConst() < 0) {
            style = MenuScreen.TITLE_STYLE;
        }
        return style;
    }

    public static boolean isSoundEnabled() {
        boolean enabled = false;
        // Sound reports disabled whenever the level is 0 or above.
        if (MediaLog.level() < 0) {
            enabled = Sound.enabled;
        }
        return enabled;
    }

    public static String getFooterText() {
        String text = null;
        // Accepts a level of 0, unlike getWarningText and getBuildLabel.
        if (MediaLog.level() <= 0) {
            text = Strings.FOOTER;
        }
        return text;
    }

    // Constant gate value shared by the guarded helpers of this class.
    public static int guardValue() {
        // The result never changes: String.hashCode is fully defined by the platform for a given
        // sequence of characters, so this XOR gives the same int on every call. Every helper gated
        // on it is therefore either always open or always closed.
        return 0xffe54d2d ^ "\u06e2\u06e1\u06e3".hashCode();
    }

    public static boolean isActive() {
        boolean active = false;
        // A closed gate reports inactive regardless of Controls.active.
        if (Accessors.hashConst() <= 0) {
            active = Controls.active;
        }
        return active;
    }

    public static ResourceKind getPrimaryKind() {
        ResourceKind kind = null;
        // Returns the shared PRIMARY kind; getSecondaryKind needs statusFlag above 0 instead.
        if (Relay.getHashOffset() >= 0) {
            kind = ResourceKind.PRIMARY;
        }
        return kind;
    }

    public static String getPromptText() {
        String text = null;
        // readyFlag must be strictly positive.
        if (Sprites.readyFlag() > 0) {
            text = Strings.PROMPT;
        }
        return text;
    }

    public static String getHintText() {
        String text = null;
        // Strict < 0 on hashKey.
        if (GatedCalls.hashKey() < 0) {
            text = Strings.HINT;
        }
        return text;
    }

    public static long getStartTime() {
        long time = 0L;
        // 0L is returned with a negative offset, which reads as a start time of 0.
        if (Relay.getHashOffset() >= 0) {
            time = Controls.startTime;
        }
        return time;
    }

    public static int getCursor() {
        int value = 0;
        // getCursor and getOffset share the same statusFlag gate, so both are either read or both
        // default to 0.
        if (CommandDispatcher.statusFlag() >= 0) {
            value = GameView.cursor;
        }
        return value;
    }

    public static int getOffset() {
        int value = 0;
        if (CommandDispatcher.statusFlag() >= 0) {
            value = GameView.offset;
        }
        return value;
    }

    public static int getMargin() {
        int value = 0;
        // Read only while keyHash is 0 or below.
        if (QueryHelper.keyHash() <= 0) {
            value = GameView.margin;
        }
        return value;
    }

    public static String getNoticeText() {
        String text = null;
        // Shares seedHash < 0 with the other seedHash helpers.
        if (MenuStrings.seedHash() < 0) {
            text = Strings.NOTICE;
        }
        return text;
    }

    public static short[] getDefaults() {
        short[] defaults = null;
        // Returns the shared defaults array itself, so changes affect every reader of
        // Item.defaults.
        if (MediaLog.level() < 0) {
            defaults = Item.defaults;
        }
        return defaults;
    }

    public static String getCurrentLabel() {
        String text = null;
        // Calls Labels.current() on each use rather than caching a value.
        if (MediaLog.level() < 0) {
            text = Labels.current();
        }
        return text;
    }

    public static String getWarningText() {
        String text = null;
        // null unless the level is strictly negative.
        if (MediaLog.level() < 0) {
            text = Strings.WARNING;
        }
        return text;
    }

    public static ResourceKind getSecondaryKind() {
        ResourceKind kind = null;
        // Needs statusFlag strictly positive, unlike getCursor and getTextList.
        if (CommandDispatcher.statusFlag() > 0) {
            kind = ResourceKind.SECONDARY;
        }
        return kind;
    }

    public static String getCaptionText() {
        String text = null;
        // Strictly positive readyFlag required.
        if (Sprites.readyFlag() > 0) {
            text = Strings.CAPTION;
        }
        return text;
    }

    public static String getStatusText() {
        String text = null;
        // Level 0 still returns the text.
        if (MediaLog.level() <= 0) {
            text = Strings.STATUS;
        }
        return text;
    }

    public static String getSummaryText() {
        String text = null;
        // Depends on the constant guardValue, so the result is the same on every call.
        if (guardValue() < 0) {
            text = Strings.SUMMARY;
        }
        return text;
    }

    public static String getLabelText() {
        String text = null;
        // Strict < 0 on Motion.phase.
        if (Motion.phase() < 0) {
            text = Strings.LABEL;
        }
        return text;
    }

    public static Image getBackground() {
        Image image = null;
        // Shares hashConst <= 0 with isActive and getContent.
        if (Accessors.hashConst() <= 0) {
            image = GameView.background;
        }
        return image;
    }

    public static Image getFrameImage() {
        Image image = null;
        // Constant guardValue gate, the same as getMask's pairing with the picture but under a
        // different sentinel.
        if (guardValue() <= 0) {
            image = GameView.frame;
        }
        return image;
    }

    public static int getLimit() {
        int limit = 0;
        // Rules.limit is read only with guardHash strictly positive.
        if (ScreenUtil.guardHash() > 0) {
            limit = Rules.limit;
        }
        return limit;
    }

    public static void releaseSounds() {
        // Accepts seedHash 0, unlike the other seedHash helpers, which need it below 0.
        if (MenuStrings.seedHash() <= 0) {
            SoundBank.release();
        }
    }

    public static Theme getTheme() {
        Theme theme = null;
        // The shared CURRENT theme, or null.
        if (Sprites.readyFlag() > 0) {
            theme = Theme.CURRENT;
        }
        return theme;
    }

    public static MainScreen getMainScreen() {
        MainScreen screen = null;
        // getInstance is called only with the offset strictly positive; otherwise null is returned
        // without creating anything.
        if (Relay.getHashOffset() > 0) {
            screen = MainScreen.getInstance();
        }
        return screen;
    }

    public static String getHeadingText() {
        String text = null;
        // Strict < 0 on Motion.phase, like getLabelText.
        if (Motion.phase() < 0) {
            text = Strings.HEADING;
        }
        return text;
    }

    public static String getMessageText() {
        String text = null;
        // Accepts Painter.state() of 0.
        if (Painter.state() <= 0) {
            text = Strings.MESSAGE;
        }
        return text;
    }

    public static String[] getOptions() {
        String[] options = null;
        // Returns the shared OPTIONS array itself, not a copy.
        if (Painter.state() <= 0) {
            options = MenuScreen.OPTIONS;
        }
        return options;
    }

    public static String getBuildLabel() {
        String text = null;
        // null unless the level is strictly negative.
        if (MediaLog.level() < 0) {
            text = BuildInfo.label;
        }
        return text;
    }

    public static String[] getTextList() {
        String[] lines = null;
        // Returns the shared LINES array itself.
        if (CommandDispatcher.statusFlag() >= 0) {
            lines = Strings.LINES;
        }
        return lines;
    }

    public static String getBannerText() {
        String text = null;
        // Level 0 still returns the text.
        if (MediaLog.level() <= 0) {
            text = Strings.BANNER;
        }
        return text;
    }

    // Reads the animator flag and reports it.
    public static boolean isAnimatorRunning() {
        if (Sprites.readyFlag() >= 0) {
            return Animator.running;
        }
        return false;
    }

    public static app.ui.MenuScreen getMenu() {
        app.ui.MenuScreen menu = null;
        // Returns the static menu reference held by Controls.
        if (ScreenUtil.guardHash() >= 0) {
            menu = Controls.menu;
        }
        return menu;
    }

    public static FontStyle getDefaultStyle() {
        FontStyle style = null;
        // Strictly positive offset required.
        if (Relay.getHashOffset() > 0) {
            style = Clock.DEFAULT_STYLE;
        }
        return style;
    }

    public static String getTooltipText() {
        String text = null;
        // Accepts readyFlag 0.
        if (Sprites.readyFlag() >= 0) {
            text = Strings.TOOLTIP;
        }
        return text;
    }

    public static boolean isFlagSet() {
        boolean flag = false;
        // Depends only on the constant guardValue.
        if (guardValue() <= 0) {
            flag = Flags.enabled;
        }
        return flag;
    }

    public static int getSpacing() {
        int value = 0;
        // Read while hashKey is 0 or below.
        if (GuardedAccessors.hashKey() <= 0) {
            value = GameView.spacing;
        }
        return value;
    }

    public static int getClockRemaining(Clock clock) {
        int remaining = 0;
        // Calls remaining() on the clock rather than reading a field, unlike getClockTicks and
        // getClockStart.
        if (MenuStrings.seedHash() < 0) {
            remaining = clock.remaining();
        }
        return remaining;
    }

    public static int getClockTicks(Clock clock) {
        int ticks = 0;
        // Strict < 0 on hashKey.
        if (GuardedAccessors.hashKey() < 0) {
            ticks = clock.ticks;
        }
        return ticks;
    }

    public static long getClockStart(Clock clock) {
        long start = 0L;
        // Strictly positive statusFlag required.
        if (CommandDispatcher.statusFlag() > 0) {
            start = clock.start;
        }
        return start;
    }

    public static String[][] getRows(MenuScreen menu) {
        String[][] rows = null;
        // Returns the menu's two-level row array itself, not a copy.
        if (GuardedAccessors.hashKey() < 0) {
            rows = menu.rows;
        }
        return rows;
    }

    public static long getClockEnd(Clock clock) {
        long end = 0L;
        // Shares seedHash < 0 with getClockRemaining, so both clock reads open together.
        if (MenuStrings.seedHash() < 0) {
            end = clock.end;
        }
        return end;
    }

    public static FontStyle getMenuStyle(MenuScreen menu) {
        FontStyle style = null;
        // Strict < 0 on hashKey.
        if (GatedCalls.hashKey() < 0) {
            style = menu.style;
        }
        return style;
    }

    public static Form getMainForm(MainScreen screen) {
        Form form = null;
        // Reads the main screen's form; getListForm reads a list screen's form under a different
        // gate.
        if (MenuStrings.seedHash() < 0) {
            form = screen.form;
        }
        return form;
    }

    public static int getSelectedIndex(ListScreen screen) {
        int index = 0;
        // A closed gate gives index 0, which is also a valid first index.
        if (ScreenUtil.guardHash() >= 0) {
            index = screen.selectedIndex;
        }
        return index;
    }

    public static int getSelected(MenuScreen menu) {
        int selected = 0;
        // Needs gate() strictly below 0, so at 0 this reports selection 0 even when another entry
        // is selected.
        if (FieldGuards.gate() < 0) {
            selected = menu.selected;
        }
        return selected;
    }

    public static Form getListForm(ListScreen screen) {
        Form form = null;
        // Returns the list screen's form, or null when Painter.state() is positive.
        if (Painter.state() <= 0) {
            form = screen.form;
        }
        return form;
    }

    public static void closeMenu(MenuScreen menu) {
        // The menu closes only with keyHash at 0 or below; otherwise it stays open.
        if (QueryHelper.keyHash() <= 0) {
            menu.close();
        }
    }

    public static boolean isPanelVisible(Panel panel) {
        boolean visible = false;
        // A closed gate reports the panel as hidden.
        if (Relay.getHashOffset() >= 0) {
            visible = panel.visible;
        }
        return visible;
    }

    public static Picture getMenuPicture(MenuScreen menu) {
        Picture picture = null;
        // Accepts phase 0, unlike getPicture.
        if (Motion.phase() <= 0) {
            picture = menu.picture;
        }
        return picture;
    }

    public static void applyEffects(GraphicsSurface surface) {
        // Effects apply only with keyHash strictly negative.
        if (QueryHelper.keyHash() < 0) {
            Effects.apply(surface);
        }
    }

    public static boolean isPanelFocused(Panel panel) {
        boolean focused = false;
        // A closed gate reports the panel as unfocused.
        if (ScreenUtil.guardHash() >= 0) {
            focused = panel.focused;
        }
        return focused;
    }

    public static TextField getTextField(InputScreen screen) {
        TextField textField = null;
        // null unless the phase is strictly negative.
        if (Motion.phase() < 0) {
            textField = screen.textField;
        }
        return textField;
    }

    public static short getMenuKind(MenuScreen menu) {
        short kind = 0;
        // Kind 0 is returned with a closed gate.
        if (GatedCalls.hashKey() <= 0) {
            kind = menu.kind;
        }
        return kind;
    }

    public static void drawOverlay(GraphicsSurface surface) {
        // Needs guardValue below 0 while clearOverlay also accepts 0. Since guardValue is
        // constant, whether each one runs never changes.
        if (guardValue() < 0) {
            Overlay.draw(surface);
        }
    }

    public static int getMenuCount(MenuScreen menu) {
        int count = 0;
        // Strictly positive offset required, so at 0 the count reads as 0.
        if (Relay.getHashOffset() > 0) {
            count = menu.count;
        }
        return count;
    }

    public static void clearOverlay(GraphicsSurface surface) {
        // Runs whenever guardValue is 0 or below.
        if (guardValue() <= 0) {
            Overlay.clear(surface);
        }
    }

    public static boolean isConfirmed(InputScreen screen) {
        boolean confirmed = false;
        // A closed gate reports unconfirmed.
        if (QueryHelper.keyHash() < 0) {
            confirmed = screen.confirmed;
        }
        return confirmed;
    }

    public static boolean isStarted(GameMidlet launcher) {
        boolean started = false;
        // Reports not started whenever seedHash is 0 or above.
        if (MenuStrings.seedHash() < 0) {
            started = launcher.started;
        }
        return started;
    }

    public static FontStyle getSelectedStyle(MenuScreen menu) {
        FontStyle style = null;
        // null unless the level is strictly negative.
        if (MediaLog.level() < 0) {
            style = menu.selectedStyle;
        }
        return style;
    }

    public static boolean isCancelled(InputScreen screen) {
        boolean cancelled = false;
        // Strictly positive guardHash required, so at 0 cancellation is not reported.
        if (ScreenUtil.guardHash() > 0) {
            cancelled = screen.cancelled;
        }
        return cancelled;
    }

    public static void resetInput(InputScreen screen) {
        // The screen is reset only while hashKey is 0 or below.
        if (GatedCalls.hashKey() <= 0) {
            screen.reset();
        }
    }

    public static boolean isLoaderReady(Loader loader) {
        boolean loaded = false;
        // Calls the loader's own isLoaded rather than reading a field.
        if (FieldGuards.gate() <= 0) {
            loaded = loader.isLoaded();
        }
        return loaded;
    }

    public static int vectorSize(Object vector) {
        int size = 0;
        // Strict < 0 on Painter.state. At state 0 this reports size 0 even for a non-empty vector,
        // while drawEffect counts particles through Accessors.size instead.
        if (Painter.state() < 0) {
            size = ((Vector) vector).size();
        }
        return size;
    }

    public static boolean isAnswered(Prompt prompt) {
        boolean answered = false;
        // Delegates to the prompt's isAnswered; false when keyHash is positive.
        if (QueryHelper.keyHash() <= 0) {
            answered = prompt.isAnswered();
        }
        return answered;
    }

    public static Coordinate getPosition(GridItem item) {
        Coordinate position = null;
        // Returns the item's own Coordinate object.
        if (GuardedAccessors.hashKey() <= 0) {
            position = item.position;
        }
        return position;
    }

    public static byte[] encode(Object text) {
        byte[] bytes = null;
        // A closed gate yields null, not an empty array.
        if (MediaLog.level() < 0) {
            bytes = Codec.encode((String) text);
        }
        return bytes;
    }

    public static boolean isNoticeShown(Notice notice) {
        boolean shown = false;
        // Strict < 0 on hashConst.
        if (Accessors.hashConst() < 0) {
            shown = notice.shown;
        }
        return shown;
    }

    public static boolean isBusy(GridItem item) {
        boolean busy = false;
        // Accepts phase 0.
        if (Motion.phase() <= 0) {
            busy = item.busy;
        }
        return busy;
    }

    public static boolean isListEmpty(Object list) {
        boolean empty = false;
        // A closed gate reports false, meaning not empty, which looks the same as a list with
        // elements.
        if (QueryHelper.keyHash() < 0) {
            empty = ((ArrayList) list).isEmpty();
        }
        return empty;
    }

    public static int[] getColors() {
        int[] colors = null;
        // Returns the shared palette array itself; drawEffect uses each effect's own colors array
        // instead.
        if (Sprites.readyFlag() > 0) {
            colors = Controls.colors;
        }
        return colors;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable, checked or not, is thrown as is. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }

    // Other names under which callers reach the gate value above.
    public static int getHashKey() { return guardValue(); }
    public static int hashKey() { return guardValue(); }
    public static int guard() { return guardValue(); }
    public static int checkValue() { return guardValue(); }
    public static int guardKey() { return guardValue(); }
    public static int guardLevel() { return guardValue(); }
    public static int guardState() { return guardValue(); }
    public static int hashState() { return guardValue(); }
    public static int keyCheck() { return guardValue(); }
    public static int mode() { return guardValue(); }
    public static int branchKey() { return guardValue(); }

    // Other names under which callers print an exception through reportError.
    public static void report(Exception e) { reportError(e); }
    public static void logError(Exception e) { reportError(e); }
    public static void handleException(Exception e) { reportError(e); }

    public static StringBuffer append(StringBuffer buffer, int value) { return appendInt(buffer, value); }

    public static Font accent() { return guardValue() < 0 ? Font.selected : null; }
    public static Font getBoldFont() { return guardValue() < 0 ? Font.boldFont : null; }
    public static Font getSmallFont() { return guardValue() < 0 ? Font.smallFont : null; }

    public static void process(TaskQueue queue) { if (guardValue() < 0) queue.runPending(); }
    public static void flush(TaskQueue queue) { if (guardValue() < 0) queue.runPending(); }
    /** A feature's frame (AutoPlayer2.onDisable): runs its queue, as flush does AutoBattle's. */
    public static void cancel(TaskQueue queue) { if (guardValue() < 0) queue.runPending(); }

    // Outline or filled box in the given color.
    public static void drawBox(GraphicsSurface g, int x, int y, int width, int height, int color, boolean filled) {
        if (guardValue() < 0) app.guard2.LayoutAccess.paintPanel(g, x, y, width, height, color, filled);
    }

    // The record of that name, or null when there is none.
    public static byte[] encodeBytes(String name) { return guardValue() < 0 ? RecordStoreUtil.readRecord(name) : null; }

    // Shows the text in a message dialog.
    public static void showMessage(Object text) { if (guardValue() < 0) Controls.show((String) text); }

    // Integer square root: the largest r with r * r <= value.
    public static int sqrt(int value) {
        int root = 0;
        if (guardValue() < 0) {
            while ((long) (root + 1) * (root + 1) <= value) root++;
        }
        return root;
    }

    public static Font getDefaultFont() { return guardValue() < 0 ? Font.normal : null; }
    public static MenuItem2 getRightCommand(MessageScreen screen) { return guardValue() < 0 ? screen.footerBar : null; }
    public static boolean stringEquals(String text, String other) { return equalsString(text, other); }
    public static boolean equal(String text, String other) { return equalsString(text, other); }
    public static int xOf(Coordinate coordinate) { return guardValue() < 0 ? coordinate.x : 0; }
    public static int getSelectedIndex(app.ui.Screen screen) { return guardValue() < 0 ? screen.highlight : 0; }
    public static boolean textEquals(String text, String other) { return equalsString(text, other); }
    public static void putNode(app.ui.LabelMap map, String name, JsonNode node) { if (guardValue() < 0) map.put(name, node); }
    public static Image getImage(MenuItem2 item) { return guardValue() < 0 ? item.imageNormal : null; }
    public static long getHp(Actor actor) { return guardValue() < 0 ? actor.energy : 0L; }
    public static int getFrameOffsetX(Frame2 frame) { return getOffsetX(frame); }
    public static void showText(String text) { showMessage(text); }
    // Draws part 'frame' of the loaded set; transform 0 keeps the stored offsets, any other mirrors them.
    public static void drawFrame(app.ui.CacheEntry sheet, GraphicsSurface g, int frame, int x, int y, int transform, int layer) {
        if (guardValue() < 0) sheet.draw(g, frame, x, y, transform == 0 ? -1 : 1, 0);
    }
    // Takes the screen off the canvas if it is the one shown.
    public static void dispose(app.ui.Menu screen) { if (guardValue() < 0 && Controls.screen == screen) Controls.screen = null; }
    public static void release(app.ui.Menu screen) { if (guardValue() < 0 && Controls.activeMenu == screen) Controls.activeMenu = null; }
    public static void drawSprite(app.ui.SpriteSet sheet, GraphicsSurface g, int frame, int x, int y, int transform, int layer) {
        if (guardValue() < 0) sheet.draw(g, frame, x, y, transform == 0 ? -1 : 1, 0);
    }
    public static void paintEntry(app.ui.CacheEntry sheet, GraphicsSurface g, int frame, int x, int y, int transform, int layer) { drawFrame(sheet, g, frame, x, y, transform, layer); }
    public static int[] getFrames(int[] source) { return guardValue() < 0 ? source : null; }
    public static Image getSecondaryResource(app.ui.Screen screen) { return guardValue() < 0 ? Settings.secondaryImage : null; }
    public static void paintHud(app.ui.Screen screen, GraphicsSurface g) { if (guardValue() < 0) app.ui.Hud.draw(g); }
    // Sends what the session holds.
    public static void saveState(Buffer session) { if (guardValue() < 0) session.flush(); }
    // Sends a packet of that type carrying the id and, when there is one, the text.
    public static void send(Buffer session, byte type, int id, String text) {
        if (guardValue() < 0) {
            Packet packet = null;
            try {
                packet = new Packet(type);
                packet.getOutput().writeInt(id);
                if (text != null) packet.getOutput().writeUTF(text);
                Relay.send(Buffer.channelOf(session), packet);
            } catch (Exception e) {
                reportError(e);
            } finally {
                CommandDispatcher.close(packet);
            }
        }
    }
    public static void sendRequest(Buffer session, byte type, int id, Object text) { send(session, type, id, (String) text); }
    public static StringBuffer appendValue(StringBuffer buffer, int value) { return appendInt(buffer, value); }
    // The title followed by the suffix.
    public static String withTitle(String title, String suffix) { return guardValue() < 0 ? title + suffix : null; }
    public static void reset(app.ui.Menu screen) { if (guardValue() < 0 && Controls.pending == screen) Controls.pending = null; }
    public static int getAnchorX(MessageScreen screen) { return guardValue() < 0 ? screen.x : 0; }
    public static short[][] getBodyUnderFrames(LevelData data) { return guardValue() < 0 ? data.spriteTable : null; }
    public static short[] getTrailUnderFrames(LevelData data) { return guardValue() < 0 ? data.trailUnderFrames : null; }
    public static int getDestX(Creature creature) { return guardValue() < 0 ? creature.xPos : 0; }
    public static long getEnergy(Creature creature) { return guardValue() < 0 ? creature.energy : 0L; }
    public static int getHalfWidth(Creature creature) { return guardValue() < 0 ? creature.width / 2 : 0; }
    public static int getWidth(Creature2 creature) { return guardValue() < 0 ? creature.width : 0; }
    public static int getWidth(Monster2 monster) { return guardValue() < 0 ? monster.width : 0; }
    public static int getFacingY(Enemy2 enemy) { return guardValue() < 0 ? enemy.facingY : 0; }
    public static int getTypeId(Enemy enemy) { return guardValue() < 0 ? enemy.typeId : 0; }
    public static int getPosY(Bubble bubble) { return guardValue() < 0 ? bubble.posY : 0; }
    public static int yOf(Bubble bubble) { return guardValue() < 0 ? bubble.posY : 0; }
    public static int getTotal(Pair pair) { return guardValue() < 0 ? pair.total : 0; }
    public static byte getFrameMode(Bounds bounds) { return guardValue() < 0 ? bounds.mode : 0; }
    public static byte[] getPixelData(FrameData data) { return guardValue() < 0 ? data.pixelData : null; }
    public static int getOffsetX(Frame2 frame) { return guardValue() < 0 ? frame.offsetX : 0; }
    public static int offsetX(Frame2 frame) { return guardValue() < 0 ? frame.offsetX : 0; }
    public static int getScrollHeight(ScrollPhysics scroller) { return guardValue() < 0 ? scroller.scrollY : 0; }
    public static int getPriority(MenuItem item) { return guardValue() < 0 ? item.priority : 0; }
    public static Keyed getListView(MessageDialog dialog) { return guardValue() < 0 ? dialog.listView : null; }
    public static String getName(Hero hero) { return guardValue() < 0 ? hero.nickname : null; }
    public static int getTime(Hero hero) { return guardValue() < 0 ? hero.time : 0; }
    public static int getHours(Countdown countdown) { return guardValue() < 0 ? countdown.remaining / 3600 : 0; }
    public static String getSecondText(RouteStep step) { return guardValue() < 0 ? step.title : null; }
    public static Image iconOf(MenuItem2 item) { return guardValue() < 0 ? item.imageNormal : null; }
    public static Image imageOf(MenuItem2 item) { return guardValue() < 0 ? item.imageFocused : null; }
    public static boolean isFocused(MenuItem2 item) { return guardValue() < 0 ? item.selected : false; }
    public static boolean isNameCheckSkipped(AutoBattle battle) { return guardValue() < 0 ? battle.skipNameCheck : false; }
    /** The auto-enter level is active while a run of it is under way (state 1 to 3). */
    public static boolean isActive(app.auto.AutoPlayer2 p) { return guardValue() < 0 ? p.isFinished() : false; }

    public static long getHp(Waypoint actor) { return guardValue() < 0 ? actor.hp : 0L; }
    public static int getSkillLevel(Waypoint actor) { return guardValue() < 0 ? actor.skillLevel : 0; }
    public static boolean hasOptionFlag(Waypoint actor) { return guardValue() < 0 ? actor.optionFlag : false; }
    public static Unit[] getItems(Waypoint actor) { return guardValue() < 0 ? actor.items : null; }
    public static Offset[] getSlots(Waypoint actor) { return guardValue() < 0 ? actor.slots : null; }
    public static Image[] getStatusIcons(Waypoint actor) { return guardValue() < 0 ? actor.statusIcons : null; }
    public static Unit[] getUnits(Waypoint actor) { return guardValue() < 0 ? actor.units : null; }
    public static Unit[] inventory(Waypoint actor) { return guardValue() < 0 ? actor.inventory : null; }
    public static Coordinate getWalkTarget(Waypoint actor) { return guardValue() < 0 ? actor.walkTarget : null; }
    public static Coordinate getDestination(Waypoint actor) { return guardValue() < 0 ? actor.destination : null; }
    public static void resetPosition(Actor2 actor, int x, int y) { if (guardValue() < 0) actor.moveTo(x, y); }

    public static MenuButton getLeftButton() { return guardValue() < 0 ? MenuButton.soundButton : null; }
    public static MenuButton getPlainButton() { return guardValue() < 0 ? MenuButton.soundButton : null; }
    public static MenuButton getFirstCornerButton() { return guardValue() < 0 ? MenuButton.okButton : null; }
    public static boolean isClickEnabled() { return guardValue() < 0 ? MenuButton.enabled : false; }

    // The program's button image, the background of an unselected ListScreen cell (loaded by ListScreen).
    public static Image getUnfocusedImage() { return guardValue() < 0 ? app.ui.ListScreen.leftArrow : null; }
    public static Image getMarkerImage() { return guardValue() < 0 ? Event.markerImage : null; }
    public static Image getPointerImage() { return guardValue() < 0 ? Event.cursorImage : null; }
    public static Image getExtraSlotImage() { return guardValue() < 0 ? Event.extraSlotImage : null; }

    public static boolean isPointerPressed() { return guardValue() < 0 ? Controls.pointerPressed : false; }
    public static boolean isPointerReleased() { return guardValue() < 0 ? Controls.pointerReleased : false; }
    public static boolean isTapped() { return guardValue() < 0 ? Controls.tapPending : false; }
    public static boolean isBlocked() { return guardValue() < 0 ? TargetSelector.blocked : false; }
    public static boolean isScrollActive() { return guardValue() < 0 ? Controls.autoScroll : false; }
    public static int getCameraY() { return guardValue() < 0 ? Controls.cameraY : 0; }
    public static Category getUiGroup() { return guardValue() < 0 ? Category.uiGroup : null; }
    public static Waypoint getTargetEntity() {
        Object target = ScreenUtil.player().target;
        return guardValue() < 0 && target instanceof Waypoint ? (Waypoint) target : null;
    }
    public static MenuItem2 getPointerTarget() { return guardValue() < 0 ? MessageScreen.pointerTarget : null; }
    public static void setAuto(boolean on) { if (guardValue() < 0) Settings.autoPlay = on; }
    public static int[] getNd() { return guardValue() < 0 ? app.guard2.RouteConfig.groupD : null; }

    public static String getConfirmText() { return guardValue() < 0 ? Strings.confirmText : null; }
    public static String getExitPrompt() { return guardValue() < 0 ? Strings.exitPrompt : null; }
    public static String getOkLabel() { return guardValue() < 0 ? Strings.okText : null; }
    public static String getPointsName() { return guardValue() < 0 ? Strings.pointsName : null; }
    public static String getTimeSuffix() { return guardValue() < 0 ? Strings.timeSuffix : null; }
    public static String getModeValue() { return guardValue() < 0 ? Strings.modeValue : null; }
    public static String[] getTips() { return guardValue() < 0 ? Strings.tips : null; }

    public static void notifyFailed(Connection2 connection) { if (guardValue() < 0) connection.listener.onFailed(); }
    public static void openAccount(MainMenuScreen screen) { if (guardValue() < 0) screen.openMenu(); }

    /** Draws a part of the sprite set at x, y, flipped by mode, through SpriteSet.draw. */
    public static void paintSprite(app.ui.SpriteSet set, GraphicsSurface g, int part, int x, int y, int mode, int frameIndex) {
        if (guardValue() < 0) {
            set.draw(g, part, x, y, mode, frameIndex);
        }
    }

    public static int getHalfWidth(app.ui.Actor actor) { return guardValue() < 0 ? actor.width / 2 : 0; }
    public static void drawFrame(app.ui.SpriteSet set, GraphicsSurface g, int part, int x, int y, int mode, int frameIndex) { paintSprite(set, g, part, x, y, mode, frameIndex); }
}

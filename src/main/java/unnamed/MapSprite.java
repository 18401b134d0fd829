/*
 * Runs a timed, step-based map marker that draws itself and keeps a SpeechBubble up to date.
 * update() counts secondsLeft down once per second. When the countdown reaches zero it arms
 * stepReady, and after 20 further ready updates it sends a packet. It also fills the bubble with
 * progress text and the remaining-time label. paint() draws the sprite image and a label. When
 * this sprite is the current target it adds a callout, and it draws one icon per reached step plus
 * an optional frame image. The bubble made at construction is shared by both paths and registered
 * once in the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MapSprite
extends EnemySprite
implements EventListener {
    public int frameCount;
    public String label4;
    public boolean animating;
    public int[] offsets;
    private static Image iconImage3;
    public int[] delays;
    public int currentIndex;
    public boolean messagePending;
    public boolean finished;
    public int secondsLeft;
    public long lastTickTime;
    public int lastIndex;
    public long currentTime;
    private SpeechBubble layer = new SpeechBubble(BitWriter.defaultString(), 0, 0);
    public int targetIndex;
    private boolean stepReady;
    public static boolean enabled;
    /**
     * Read only through getMapIndex(). Elements 0–31 are decoded into the icon path, and the
     * single elements at 32 and 33 are each decoded as the separator in a progress string.
     */
    private static final short[] encodedData = new short[]{2936, 2874, 2870, 2878, 2873, 2846, 2874, 2870, 2864, 2866, 2936, 2874, 2862, 2819, 2866, 2863, 2851, 2850, 2853, 2866, 2917, 2867, 2879, 2870, 2851, 2867, 2870, 2850, 2937, 2855, 2873, 2864, 1930, 437};
    private int frameIndex2 = 0;

    static {
        // The icon path is decoded with key 2903. The image is loaded only when
        // AppContext.isAvailable() is positive, so iconImage3 may be null. enabled becomes true
        // only inside this branch.
        GuardedAccessors.preload(93);
        if (GuardedAccessors.guardState() >= 0) {
            String path = BitWriter.decodeString(MapSprite.getMapIndex(), 0, 32, 2903);
            iconImage3 = AppContext.isAvailable() > 0 ? GameUtil.loadImageSafe(path) : null;
            enabled = true;
        }
    }

    // encoded text table, handed out only while the guard allows it
    private static short[] getMapIndex() {
        return GameAccessor.checkDebug() < 0 ? encodedData : null;
    }

    private static SpeechBubble getLayer(MapSprite mapSprite) {
        // Gives the sprite's bubble when probeState() is non-negative, otherwise null.
        return BitWriter.probeState() >= 0 ? mapSprite.layer : null;
    }

    private static int getFrameIndex(MapSprite mapSprite) {
        // When checkDebug() is positive this reads as 0, so the increment in update() keeps the
        // counter at 1 instead of letting it climb.
        return GameAccessor.checkDebug() > 0 ? 0 : mapSprite.frameIndex2;
    }

    @Override
    public final void onEvent(int event, Object data) {
        // Only event 1 has an effect: it writes the byte 1 to the shared sender. Other events and
        // their data are ignored.
        if (event == 1) {
            GameAccessor.writeIntTo(AppContext.getSender(), (byte) 1);
        }
    }

    public MapSprite(int first, int second, int third, int fourth, int fifth, int sixth) {
        super(first, second, third, fourth, fifth, sixth);
        MapSprite mapSprite = this;
        // The bubble's target is a HudElement that refers back to this sprite, and it is set
        // before the bubble is registered.
        MapSprite.getLayer(mapSprite).target = new HudElement(null, mapSprite, 1, null);
        ArrayUtil.register(MapSprite.getLayer(this));
    }

    @Override
    public final void paint(CanvasHelper canvasHelper) {
        // With a type index of 0 nothing is drawn at all.
        if (GuardedAccessors.getTypeIndex(this) != 0) {
            GameAccessor.drawImagePart(canvasHelper, GuardedAccessors.getTypeIndex(this), GuardedAccessors.getPosX(this), GameAccessor.getY(this), 0, ArrayUtil.getStride());
            if (AppContext.getLabelOf(GuardedAccessors.getTargetIndex()) != null && GameAccessor.equalObjects((Object) AppContext.getLabelOf(GuardedAccessors.getTargetIndex()), (Object) this)) {
                Image image = ArrayUtil.getCalloutImage();
                int x = GuardedAccessors.getPosX(this);
                // The callout sits one pixel above the point found by subtracting column 4 of this
                // type's row from y. It draws a 9x6 region with anchor 33, which is
                // BOTTOM|HCENTER.
                int y = GameAccessor.getY(this) - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4] - 1;
                if (StateAccessors.checkBounds() >= 0) {
                    canvasHelper.drawRegion(image, 0, 0, 9, 6, 0, x, y, 33);
                }
                if (AppContext.getLabel(this) != null) {
                    // The label is lifted 20 pixels here, while the no-callout branch below lifts
                    // it 17, so the label clears the callout.
                    GameAccessors.drawLabel(GameAccessors.getLabelFont(), canvasHelper, AppContext.getLabel(this), GuardedAccessors.getPosX(this), GameAccessor.getY(this) - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4] - 20, 2, GuardedAccessors.getAnchor());
                }
            } else if (AppContext.getLabel(this) != null) {
                GameAccessors.drawLabel(GameAccessors.getLabelFont(), canvasHelper, AppContext.getLabel(this), GuardedAccessors.getPosX(this), GameAccessor.getY(this) - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4] - 17, 2, GuardedAccessors.getAnchor());
            }
            // one icon per reached step; any failure ends the drawing
            int i = 0;
            while (true) {
                try {
                    // The loop runs getCurrentIndex() times. For example, with posX 100,
                    // offsetX[i] 12 and column 3 equal to 20, the icon x is 100+12-10 = 102.
                    if (i >= GuardedAccessors.getCurrentIndex(this)) {
                        break;
                    }
                    Image icon = BitWriter.probeState() >= 0 ? iconImage3 : null;
                    int x = GuardedAccessors.getPosX(this) + AppContext.getOffsetX(this)[i] - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][3] / 2;
                    int y = GameAccessor.getY(this) + GuardedAccessors.getOffsetsY(this)[i] - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4];
                    if (BitWriter.probeState() >= 0) {
                        canvasHelper.drawImage(icon, x, y, 0);
                    }
                }
                catch (java.lang.Exception exception) {
                    break;
                }
                ++i;
            }
            // The frame is drawn only when the cursor index is non-negative, frames exist and the
            // state is 0. Anchor 3 is VCENTER|HCENTER.
            if (BitWriter.getCursorIndex(this) >= 0 && GameAccessor.getFrames(this) != null && GuardedAccessors.getState(this) == 0) {
                int frame = AppContext.resolveCode(BitWriter.lookupFrames(GameAccessor.getFrames(this))[BitWriter.getCursorIndex(this)]);
                GameAccessor.drawImagePart(canvasHelper, frame, GuardedAccessors.getPosX(this) + BitWriter.resolveName(BitWriter.lookupFrames(GameAccessor.getFrames(this))[BitWriter.getCursorIndex(this)]) + GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][3] / 2 + 5, GameAccessor.getY(this) - 15 + GameAccessors.measureText(BitWriter.lookupFrames(GameAccessor.getFrames(this))[BitWriter.getCursorIndex(this)]), 0, 3);
                // On roughly half the frames hoverIndex moves one past the cursor. When the cursor
                // index has reached the frames length, hoverIndex resets to 0.
                if (GameAccessor.getRandom() % 2 == 0) {
                    hoverIndex = BitWriter.getCursorIndex(this) + 1;
                    if (BitWriter.getCursorIndex(this) >= BitWriter.lookupFrames(GameAccessor.getFrames(this)).length) {
                        hoverIndex = 0;
                        return;
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void update() {
        SpeechBubble speechBubble = MapSprite.getLayer(this);
        // mirrored copies enabled only while getGateHash() is negative; otherwise it is false.
        speechBubble.mirrored = GameAccessors.getGateHash() < 0 ? enabled : false;
        this.currentTime = AppContext.currentMillis();
        long now = GuardedAccessors.getTimestamp(this);
        // The countdown ticks once per 1000 ms. For example, lastTickTime 5000 and now 6020 give
        // 1020 and trigger a tick. When isAvailable() is not positive the last tick counts as 0,
        // so any timestamp of at least 1000 ticks.
        if (now - (AppContext.isAvailable() > 0 ? this.lastTickTime : 0L) >= 1000L) {
            this.secondsLeft = GuardedAccessors.getRemaining(this) - 1;
            this.lastTickTime = GuardedAccessors.getTimestamp(this);
            // The count is clamped to 0 so it never stays negative.
            if (GuardedAccessors.getRemaining(this) < 0) {
                this.secondsLeft = 0;
            }
        }
        // Without entries, readiness needs unfinished steps and a remaining count of exactly 0.
        // With entries, a zero count also stops the animation.
        if (!ArrayUtil.hasEntries(this)) {
            if (GuardedAccessors.getCurrentIndex(this) < GameAccessors.getFrameCount(this) && GuardedAccessors.getRemaining(this) == 0) {
                this.stepReady = true;
            }
        } else if (GuardedAccessors.getRemaining(this) == 0) {
            this.animating = false;
            this.stepReady = true;
        }
        boolean ready = false;
        if (BitWriter.probeState() >= 0) {
            ready = this.stepReady;
        }
        if (ready) {
            // The counter rises on each ready update. At 20 it resets and stepReady clears, so one
            // armed phase sends one packet.
            this.frameIndex2 = MapSprite.getFrameIndex(this) + 1;
            // every 20 ready frames a packet goes out
            if (MapSprite.getFrameIndex(this) == 20) {
                this.frameIndex2 = 0;
                this.stepReady = false;
                Sender sender = AppContext.getSender();
                PacketBuffer packetBuffer = null;
                try {
                    // The packet has type byte -34 and a header value of 2. A failure is printed
                    // and not rethrown, and closeBuffer runs even when the buffer was never
                    // created and is still null.
                    packetBuffer = new PacketBuffer((byte) -34);
                    BitWriter.writeHeader(GuardedAccessors.toWriter(packetBuffer), 2);
                    GameAccessors.sendPacket(StateAccessors.checkBounds() >= 0 ? sender.context : null, packetBuffer);
                }
                catch (java.lang.Exception exception) {
                    GameAccessors.printThrowable(exception);
                }
                finally {
                    AppContext.closeBuffer(packetBuffer);
                }
            }
        }
        // A pending message is consumed only while countOf() is negative; otherwise it stays
        // queued.
        if (ArrayUtil.countOf() < 0 ? this.messagePending : false) {
            this.messagePending = false;
            // The active case shows a title plus the remaining-time label. The title is
            // pendingTitle when entries exist, otherwise "current", a decoded separator and
            // "total".
            if (GuardedAccessors.getRemaining(this) >= 0 && GuardedAccessors.getCurrentIndex(this) < GameAccessors.getFrameCount(this) || GuardedAccessors.getRemaining(this) >= 0 && ArrayUtil.hasEntries(this) || ArrayUtil.isSelected(this)) {
                String title;
                SpeechBubble bubble = MapSprite.getLayer(this);
                if (ArrayUtil.hasEntries(this)) {
                    title = GuardedAccessors.guardState() >= 0 ? GameStrings.pendingTitle : null;
                } else {
                    title = StateAccessors.fitText(AppContext.appendInt(GameAccessor.appendString(new StringBuffer(AppContext.toText(GuardedAccessors.getCurrentIndex(this))), GuardedAccessors.decodeString(MapSprite.getMapIndex(), 32, 1, 1957)), GameAccessors.getFrameCount(this)));
                }
                String remaining = ArrayUtil.labelFor(GuardedAccessors.getRemaining(this));
                StateAccessors.showBubble(bubble, new String[]{title, remaining}, GuardedAccessors.getPosX(this), GameAccessor.getY(this) - 20 - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4]);
            } else if (GuardedAccessors.getCurrentIndex(this) == GameAccessors.getFrameCount(this) && !ArrayUtil.hasEntries(this)) {
                SpeechBubble bubble = MapSprite.getLayer(this);
                String title = ArrayUtil.countOf() <= 0 ? GameStrings.completeTitle : null;
                String progress = StateAccessors.fitText(AppContext.appendInt(GameAccessor.appendString(new StringBuffer(AppContext.toText(GuardedAccessors.getCurrentIndex(this))), StateAccessors.decodeString(MapSprite.getMapIndex(), 33, 1, 410)), GameAccessors.getFrameCount(this)));
                StateAccessors.showBubble(bubble, new String[]{title, progress}, GuardedAccessors.getPosX(this), GameAccessor.getY(this) - 20 - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4]);
            }
        }
        if (GuardedAccessors.getRemaining(this) >= 0 && GuardedAccessors.getCurrentIndex(this) < GameAccessors.getFrameCount(this) || GuardedAccessors.getRemaining(this) >= 0 && ArrayUtil.hasEntries(this)) {
            // The bubble's last line is rewritten with the remaining label on every update, so a
            // bubble that is already shown keeps counting down.
            GameAccessors.getLines(MapSprite.getLayer(this))[GameAccessors.getLines(MapSprite.getLayer(this)).length - 1] = ArrayUtil.labelFor(GuardedAccessors.getRemaining(this));
        }
        if (ArrayUtil.isSelected(this)) {
            MapSprite.getLayer(this).mirrored = false;
            // This needs getCurrentIndex() of at least 1, since index minus 1 picks the last
            // reached step. Effect 98 is drawn at that step's icon position, using the same
            // formula as paint().
            BitWriter.drawAt(98, GuardedAccessors.getPosX(this) + AppContext.getOffsetX(this)[GuardedAccessors.getCurrentIndex(this) - 1] - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][3] / 2, GameAccessor.getY(this) + GuardedAccessors.getOffsetsY(this)[GuardedAccessors.getCurrentIndex(this) - 1] - GuardedAccessors.getTypeTable()[GuardedAccessors.getTypeIndex(this)][4], 1);
            this.targetIndex = GuardedAccessors.getCurrentIndex(this) - 1;
            if (GameAccessor.getRandom() % 2 == 0) {
                AppContext.advance();
            }
            // Reaching lastIndex (or 0 when isAvailable() is negative) mirrors the bubble and
            // queues a message for the next update.
            if (GuardedAccessors.getCurrentIndex(this) == (AppContext.isAvailable() >= 0 ? this.lastIndex : 0)) {
                MapSprite.getLayer(this).mirrored = true;
                this.messagePending = true;
                this.finished = false;
            }
        }
        // The base update runs last, after timer, packet and bubble state are settled.
        super.update();
    }
}

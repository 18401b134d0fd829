/*
 * Models one map sprite that carries a tile record (reached through StateAccessors.readCCount), a
 * health counter, a direction index and a pause timer, and both draws and updates it according to
 * that record's tile id. The constructor fixes position, anchor and tile-specific flags and
 * normalises the record's name. init then stamps health, direction and the start of the per-second
 * health countdown that update runs for tile id 51. draw paints the body, shadow layer, health
 * badge and path marker, and paintLabel paints the name badge; both set pauseTimer2, which draw
 * later reads to raise the path marker. The static bossActive and bossCounter are shared by every
 * instance, and the private static helpers return a value only when a global check passes,
 * otherwise 0 or null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

/**
 * Writes Actor's fields (state, cursor, target and anchor coordinates, background, hoverIndex,
 * direction, animFrame2) directly. Actor's draw is used only while the pause count is nonzero, and
 * Actor's update runs after this class has chosen background and hoverIndex.
 */
public class EnemySprite extends Actor {
    public int[] path;
    public int speed2;
    /**
     * Tile table entry chosen by tileType in the constructor; it stays null when the constructor
     * receives tileRef -1, so any reader has to allow for null.
     */
    public TileInfo cell;
    /**
     * Set by init and, for tile id 51, lowered by one per elapsed second in update with a floor of
     * 0. Every read in this class goes through getHealth, which can report 0 instead of the stored
     * value.
     */
    private int health;
    /**
     * Time of the last health decrement. init sets it equal to startTime3, so the first decrement
     * waits a full 1000 ms.
     */
    private long lastTick;
    public boolean alive2;
    /**
     * Refreshed with the current time at the start of each update for tile id 51 and compared
     * against lastTick; read only through getStartTime.
     */
    private long startTime3;
    /**
     * Index into the int array returned by AppContext.getSpriteAt, used to pick the body icon and
     * banner in draw and paintLabel. Set by init, or by the constructor from initialState for tile
     * type 51.
     */
    private int direction3;
    /**
     * How far the path marker is raised. draw and paintLabel set it to 60 after tile id 3 and to
     * 65 after the layered tile ids; tile ids 4, 6, 50 and 51 leave whatever an earlier call
     * stored, starting from 0.
     */
    private int pauseTimer2;
    public static TileInfo[] frames;
    /**
     * Shared by all instances. draw runs the boss sequence for a tile id 50 sprite only while this
     * is true and clears it itself when the counter reaches 110; nothing in this class sets it to
     * true.
     */
    public static boolean bossActive;
    /**
     * Frame counter of the boss sequence, shared across instances and read only through
     * isInHitZone.
     */
    private static int bossCounter;

    /**
     * Places the sprite at (x, y) with target and anchor at the same point, so it starts at rest
     * where it spawned. Whenever tileRef is not -1, tileType must be a valid index into the tile
     * table or the lookup throws. Types 23 and 42 get a cooldown start of 45; type 51 cannot
     * retreat and takes its direction from initialState; every other type keeps canRetreat true
     * and direction3 at 0 until init runs.
     */
    public EnemySprite(int tileRef, int initialState, int x,
            int y, int tileType, int cursorValue) {
        // Default for every tile type; only type 51 turns it off below.
        canRetreat = true;
        cursor = cursorValue;
        // Logs text produced by GameAccessor.decodeChars from the shared table, together with this
        // sprite's index from ArrayUtil.getIndexOf. getMapIndex hands decodeChars null instead of
        // the table when its global check fails.
        AppContext
                .logMessage(new StringBuffer(GameAccessor.decodeChars(
                        getMapIndex(), 0, 12, 2075)), ArrayUtil
                        .getIndexOf(this));
        targetX = x;
        targetY = y;
        anchorX2 = x;
        anchorY = y;
        // The raw int is stored as given; reset3 later overwrites it with 15.
        state = initialState;
        if (tileRef != -1)
            cell = GuardedAccessors.getTileTable()[tileType];
        if (tileType == 23 || tileType == 42)
            cooldownStart = 45;
        // Type 51 is also the tile id that update counts health down for, and its direction3 comes
        // from initialState here instead of waiting for init.
        if (tileType == 51) {
            canRetreat = false;
            direction3 = initialState;
        }
        // With no record the name step is skipped entirely. A missing name is first replaced by
        // BitWriter.createDefaultName, so resolveTileName is given a filled name rather than a
        // missing one.
        if (StateAccessors.readCCount(this) != null) {
            if (GuardedAccessors.getTileName(StateAccessors.readCCount(this)) == null) {
                StateAccessors.readCCount(this).tileName = BitWriter
                        .createDefaultName();
            }
            // The resolved result replaces the stored name on the same record, so this runs once
            // per construction and any later resolve would start from the resolved form.
            StateAccessors.readCCount(this).tileName = StateAccessors
                    .resolveTileName(GuardedAccessors
                            .getTileName(StateAccessors.readCCount(this)));
        }
    }

    /**
     * Clears background and sets hoverIndex to -1 on every entry of AppContext.readPages(),
     * returning nothing. Each entry is cast to EnemySprite without a check, so any other type in
     * that vector throws ClassCastException. The vector size is read again on each pass, and an
     * empty vector leaves nothing changed.
     */
    public static void getSlotIndex() {
        for (int index = 0; index < GameAccessor
                .vectorSize(AppContext.readPages()); index++) {
            EnemySprite sprite =
                    ((EnemySprite) ArrayUtil.getEntryAt(AppContext
                            .readPages(), index));
            // -1 marks no hovered path entry; draw only ever writes indexes of 0 or more back into
            // this field.
            sprite.background = null;
            sprite.hoverIndex = -1;
        }
    }

    /**
     * Has to run before the countdown in update is meaningful: startTime3 and lastTick get the
     * same instant, so for tile id 51 the first decrement comes once 1000 ms have passed. Example:
     * init at 5000 ms gives the first drop at an update at 6000 ms or later. The log call reads
     * health back through getHealth after it has been set.
     */
    public final void init(byte newDirection, int newHealth) {
        direction3 = newDirection;
        // Both timestamps share one clock read, so the gap between them starts at exactly 0.
        startTime3 = lastTick = AppContext.getTimeMillis();
        health = newHealth;
        // Logs text decoded from the shared table at the arguments 12 and 14, together with the
        // health just set.
        AppContext.logMessage(new StringBuffer(AppContext.decodeChars(
                getMapIndex(), 12, 14, 1342)), getHealth(this));
    }

    /**
     * Draws nothing while the game is stopped, or while the sprite is removed, inactive or in
     * write mode 15, and hands drawing to Actor while the pause count is nonzero. Otherwise, if a
     * tile record is present, it picks a body by tile id: 3 gets icon 265, 4 gets no body, 50 and
     * 51 draw from getSpriteAt with a health badge, 6 gets icon 545 with a message, and every
     * other id is built from three layered parts. The path marker comes last, after the branch has
     * set pauseTimer2.
     */
    @Override
    public void draw(CanvasHelper gfx) {
        int bannerHeight;
        if (StateAccessors.isStopped())
            return;
        // The checks are nested ifs, so a failure at any level skips everything below it,
        // including the path marker at the end.
        if (!ArrayUtil.isRemoved(this))
            if (ArrayUtil.isActive(this))
                if (BitWriter.getWriteMode(this) != 15)
                    if (GuardedAccessors.getPauseCount(this) != 0)
                        super.draw(gfx);
                    else {
                        // Without a tile record neither the body nor the path marker is drawn.
                        if (StateAccessors.readCCount(this) != null) {
                            // The arrow is drawn for any record whose tile id is not 4, 50 or 51,
                            // and only while ArrayUtil.getStateCode() is negative. It is drawn
                            // before the body, so for tile ids 3 and 6 the body icon paints over
                            // it where they overlap.
                            if (GuardedAccessors
                                    .getTileId(StateAccessors.readCCount(this)) != 4
                                    && GuardedAccessors.getTileId(StateAccessors
                                            .readCCount(this)) != 51
                                    && GuardedAccessors.getTileId(StateAccessors
                                            .readCCount(this)) != 50)
                                if (ArrayUtil.getStateCode() < 0)
                                    gfx.drawImage(AppContext.getArrowImage(),
                                            GuardedAccessors.getXPos(this),
                                            GameAccessor.getYPos(this),
                                            3);
                            if (GuardedAccessors.getTileId(StateAccessors
                                    .readCCount(this)) == 3) {
                                // Tile id 3 draws a fixed icon, 265, at the sprite's position; its
                                // look does not depend on direction or the sprite array.
                                GameAccessor.drawIconAt(gfx, 265,
                                        GuardedAccessors.getXPos(this),
                                        GameAccessor.getYPos(this),
                                        0, 33);
                                // The shadow layer appears only for the sprite held in the
                                // player's slot, compared with equalObjects, and only while
                                // ArrayUtil.getSpareSlot() is null. Its y is the sprite's y minus
                                // its height plus 4; for example, y 200 and height 40 give 164.
                                if (AppContext
                                        .getSlotActor(GuardedAccessors.getPlayerSlot()) != null
                                        && GameAccessor.equalObjects(
                                                (Object) AppContext
                                                        .getSlotActor(GuardedAccessors.getPlayerSlot()),
                                                (Object) this))
                                    if (ArrayUtil.getSpareSlot() == null)
                                        drawLayer(gfx,
                                                ArrayUtil.getShadowImage(),
                                                0, 0, 9, 6,
                                                0, GuardedAccessors.getXPos(this),
                                                GameAccessor.getYPos(this) - GameAccessor.getSpriteHeight(this) + 4, 33);
                                // 60 here is the raise used by the path marker below while
                                // AppContext.getLevelCount() is positive.
                                pauseTimer2 = 60;
                            } else if (GuardedAccessors.getTileId(StateAccessors
                                    .readCCount(this)) == 4) {
                            } else {
                                if (GuardedAccessors.getTileId(StateAccessors
                                        .readCCount(this)) == 50
                                        || GuardedAccessors.getTileId(StateAccessors
                                                .readCCount(this)) == 51) {
                                    // Without a sprite array from getSpriteAt, tile ids 50 and 51
                                    // draw nothing at all: no body, no boss effects and no badge.
                                    if (AppContext.getSpriteAt(this) != null) {
                                        // Boss sequence: spawn effects while the counter runs up
                                        if (GuardedAccessors
                                                .getTileId(StateAccessors
                                                        .readCCount(this)) == 50
                                                && (GuardedAccessors
                                                        .guardedHashCode() >= 0 ? EnemySprite.bossActive
                                                        : false)) {
                                            // isInHitZone returns bossCounter only while
                                            // getGateHash() is negative, so the counter climbs by
                                            // one per drawn frame, for example 99, 100, 101. When
                                            // the gate hash is zero or positive it reads 0, the
                                            // counter is pinned at 1, and the 100 and 110 steps
                                            // below are never reached.
                                            bossCounter = 1 + isInHitZone();
                                            // When randomValue() is a multiple of 3, a
                                            // MovingSprite with first argument 19 spawns at the
                                            // sprite's y, shifted sideways by randomInRange(-50,
                                            // 50) from its x.
                                            if (GameAccessor.randomValue() % 3 == 0)
                                                GameAccessor
                                                        .spawnSprite(new MovingSprite(
                                                                19,
                                                                (GuardedAccessors
                                                                        .getXPos(this)
                                                                        + ArrayUtil
                                                                                .randomInRange(
                                                                                        -50,
                                                                                        50)),
                                                                GameAccessor.getYPos(this),
                                                                2, 1, -1));
                                            // A rarer effect when randomValue() is a multiple of
                                            // 15: first argument 18, shifted by randomInRange(-5,
                                            // 5) on x and randomInRange(-90, 0) on y, so it
                                            // appears at or above the sprite's base.
                                            if (GameAccessor.randomValue() % 15 == 0)
                                                GameAccessor
                                                        .spawnSprite(new MovingSprite(
                                                                18,
                                                                (GuardedAccessors
                                                                        .getXPos(this)
                                                                        + ArrayUtil
                                                                                .randomInRange(
                                                                                        -5,
                                                                                        5)),
                                                                (GameAccessor.getYPos(this)
                                                                        + ArrayUtil
                                                                                .randomInRange(
                                                                                        -90,
                                                                                        0)),
                                                                2, 1, -1));
                                            // The HUD image is shown at the sprite's position only
                                            // when the counter equals 100 exactly. Because the
                                            // counter moves by one per frame, this lasts a single
                                            // frame of the sequence.
                                            if (isInHitZone() == 100)
                                                GameAccessor
                                                        .showAt(
                                                                AppContext
                                                                        .getHudImage(),
                                                                GuardedAccessors
                                                                        .getXPos(this),
                                                                GameAccessor
                                                                        .getYPos(this));
                                            // At 110 the sequence ends for every instance:
                                            // bossActive is cleared and this record's tile id is
                                            // rewritten to 4. From the next frame, draw takes the
                                            // tile id 4 branch and draws no body or arrow for this
                                            // sprite.
                                            if (isInHitZone() == 110) {
                                                EnemySprite.bossActive = false;
                                                StateAccessors
                                                        .readCCount(this).tileId = (byte) 4;
                                            }
                                        }
                                        // Height of the banner image shown for the current sprite, if any
                                        if (GameAccessors.getBannerTable()
                                                    [AppContext.getSpriteAt(this)[getDirection(this)]]
                                                != null
                                                && GameAccessors.getBannerImage(GameAccessors.getBannerTable()
                                                           [AppContext.getSpriteAt(this)[getDirection(this)]])
                                                           != null)
                                            bannerHeight = getImageHeight
                                                        (GameAccessors.getBannerImage
                                                                (GameAccessors.getBannerTable()
                                                                         [AppContext.getSpriteAt(this)
                                                                         [getDirection(this)]]));
                                        else
                                            bannerHeight = 0;
                                        // The icon code is the sprite array entry at getDirection,
                                        // which is index 0 while getCounterValue() is positive.
                                        // randomInRange(-1, 1) on x makes the body shake sideways
                                        // from frame to frame.
                                        GameAccessor
                                                .drawIconAt(
                                                        gfx,
                                                        (AppContext
                                                                .getSpriteAt(this)
                                                        [getDirection(this)]),
                                                        (GuardedAccessors
                                                                .getXPos(this)
                                                        + ArrayUtil
                                                                  .randomInRange
                                                                  (-1, 1)),
                                                        GameAccessor
                                                                .getYPos(this),
                                                        0, 33);
                                        // For the player's sprite, the shadow sits at y - height +
                                        // 7 - bannerHeight (the -9 + 16), and the health badge at
                                        // y - height - tileHeight - 20 - bannerHeight, because the
                                        // -16 and +16 cancel.
                                        if (AppContext
                                                    .getSlotActor(GuardedAccessors
                                                                          .getPlayerSlot
                                                                          ())
                                                    != null
                                                && GameAccessor
                                                           .equalObjects
                                                           ((Object) AppContext
                                                                             .getSlotActor
                                                                             (GuardedAccessors
                                                                                      .getPlayerSlot
                                                                                      ()),
                                                            (Object) this)) {
                                            // As in drawLayer, this draws only while
                                            // getStateCode() is negative, on top of the
                                            // getSpareSlot check made here.
                                            if (ArrayUtil.getSpareSlot() == null)
                                                drawLayer
                                                        (gfx,
                                                         ArrayUtil
                                                                 .getShadowImage(),
                                                         0, 0, 9, 6, 0,
                                                         GuardedAccessors
                                                                 .getXPos(this),
                                                         (GameAccessor
                                                                  .getYPos(this)
                                                          -
                                                          GameAccessor
                                                                  .getSpriteHeight(this)
                                                          - 9 + 16
                                                          - bannerHeight),
                                                         33);
                                            // Example for the player's sprite: y 200, height 40,
                                            // tile height 10 and no banner put the badge at 200 -
                                            // 40 - 10 - 20 = 130. The non-player branch below uses
                                            // -8 instead of -16 and so lands 8 pixels lower, at
                                            // 138.
                                            GameAccessors
                                                    .drawBadge
                                                    (GuardedAccessors.getFont(),
                                                     gfx,
                                                     ArrayUtil
                                                             .toText
                                                             (getHealth
                                                                      (this)),
                                                     GuardedAccessors
                                                             .getXPos
                                                             (this),
                                                     (GameAccessor
                                                              .getYPos(this)
                                                      - GameAccessor
                                                                .getSpriteHeight(this)
                                                      - 16 -
                                                      GuardedAccessors.getTileHeight(BitWriter.getSpriteSize()) - 20 - bannerHeight + 16),
                                                      2,
                                                      AppContext
                                                      .getShadowValue());
                                        } else
                                            GameAccessors
                                                    .drawBadge
                                                    (GuardedAccessors
                                                             .getFont(),
                                                     gfx,
                                                     ArrayUtil
                                                             .toText(getHealth
                                                             (this)),
                                                     GuardedAccessors.getXPos(this),
                                                     (GameAccessor.getYPos(this) - GameAccessor.getSpriteHeight(this)
                                                      - 8 - GuardedAccessors.getTileHeight(BitWriter.getSpriteSize()) - 20 - bannerHeight + 16),
                                             2, AppContext
                                             .getShadowValue());
                                    }
                                } else if (GuardedAccessors.getTileId(StateAccessors.readCCount(this)) == 6) {
                                    // Icon 545 is drawn 5 pixels below the sprite's y. The
                                    // player's shadow goes at y - height - 9 and the message text
                                    // at y - height + 19 - tileHeight; y 200, height 40 and tile
                                    // height 10 give 151 and 169.
                                    GameAccessor.drawIconAt(gfx, 545,
                                             GuardedAccessors.getXPos(this),
                                             GameAccessor.getYPos(this) + 5,
                                             0, 33);
                                    if (AppContext.getSlotActor(GuardedAccessors.getPlayerSlot()) != null
                                            && GameAccessor.equalObjects((Object) AppContext.getSlotActor(GuardedAccessors.getPlayerSlot()),
                                                    (Object) this))
                                        if (ArrayUtil.getSpareSlot() == null)
                                            drawLayer(gfx, ArrayUtil.getShadowImage(),
                                                    0, 0, 9, 6,
                                                    0, GuardedAccessors.getXPos(this),
                                                    (GameAccessor.getYPos(this) - GameAccessor.getSpriteHeight(this) - 9), 33);
                                    // The text comes from AppContext.getMessage for
                                    // GameAccessor.getMessageCode(), so every tile id 6 sprite
                                    // shows the same current message, not something tied to its
                                    // own record.
                                    GameAccessor.drawFontText(GuardedAccessors.getFont(), gfx, StateAccessors.bufferToString(new StringBuffer(AppContext.getMessage(GameAccessor.getMessageCode()))), GuardedAccessors.getXPos(this),
                                             (GameAccessor.getYPos(this)
                                             - GameAccessor.getSpriteHeight(this)
                                             + 19 - GuardedAccessors.getTileHeight(BitWriter.getSpriteSize())),
                                             2);
                                } else {
                                    // The three part indexes come from the record's tileX,
                                    // tileFlags and tileY. Each is replaced by 0 when its global
                                    // check fails, so index 0 of the record store array must exist
                                    // as a fallback.
                                    int firstIndex =
                                        (GuardedAccessors.guardedHashCode()
                                         > 0 ? StateAccessors
                                                       .readCCount(this).tileX
                                         : 0);
                                    int secondIndex =
                                        (ArrayUtil.getStateCode() < 0 ? StateAccessors
                                                                                .readCCount(this).tileFlags
                                         : 0);
                                    int thirdIndex =
                                        (GameAccessors.getGateHash() < 0 ? StateAccessors
                                                                                   .readCCount(this).tileY
                                         : 0);
                                    // Each part is a RecordStoreHelper whose code array supplies
                                    // the icons. The offset table is indexed [facing][part 0 to
                                    // 2], and within a part entry 0 picks the code, 1 is added to
                                    // x and 2 is subtracted from y.
                                    RecordStoreHelper firstPart =
                                        BitWriter.getRecordStores()[firstIndex];
                                    RecordStoreHelper secondPart =
                                        (BitWriter.getRecordStores()
                                         [secondIndex]);
                                    RecordStoreHelper thirdPart =
                                        (BitWriter.getRecordStores()
                                         [thirdIndex]);
                                    // Three layered parts, mirrored depending on the side faced
                                    if (AppContext.getSide(this) == 1) {
                                        // Side 1: each part's x is x + table x offset + the code's
                                        // byte offset, and its y is y - table y offset + the
                                        // code's short offset, drawn with trailing arguments 0 and
                                        // 0. Example: x 100, table offset 6 and byte offset 2 give
                                        // 108.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes
                                                  (firstPart)[GameAccessor.getOffsetTable()
                                                    [BitWriter.getFacing(this)][0][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  + GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)][0][1]
                                                  + GuardedAccessors.getByteOffset(GameAccessor.getCodes
                                                          (firstPart)
                                                          [GameAccessor.getOffsetTable()
                                                                  [BitWriter.getFacing(this)]
                                                                  [0][0]])),
                                                 GameAccessor.getYPos(this)
                                                 + -GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)]
                                                           [0][2]
                                                 + GuardedAccessors.getShortOffset
                                                 (GameAccessor.getCodes
                                                  (firstPart)[GameAccessor.getOffsetTable()
                                                    [BitWriter.getFacing(this)][0][0]]),
                                                 0, 0);
                                        // Second part, same formula with row 1 of the offset
                                        // table. Parts are drawn in the order 0, 1, 2, so later
                                        // parts paint over earlier ones.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes(secondPart)
                                                  [GameAccessor.getOffsetTable()
                                                   [BitWriter.getFacing(this)]
                                                   [1][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  + GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)]
                                                  [1][1]
                                                  + GuardedAccessors.getByteOffset(GameAccessor.getCodes(secondPart)
                                                          [GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)]
                                                           [1][0]])),
                                                 (GameAccessor.getYPos(this)
                                                  + -(GameAccessor.getOffsetTable()
                                                      [BitWriter.getFacing(this)]
                                                      [1][2])
                                                  + GuardedAccessors.getShortOffset
                                                  (GameAccessor.getCodes(secondPart)
                                                   [GameAccessor.getOffsetTable()
                                                    [BitWriter.getFacing(this)][1][0]])),
                                                 0, 0);
                                        // Third part, row 2 of the offset table, drawn last and
                                        // therefore on top.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes(thirdPart)
                                                  [GameAccessor.getOffsetTable()
                                                   [BitWriter.getFacing(this)]
                                                   [2][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  + GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)]
                                                  [2][1]
                                                  + GuardedAccessors.getByteOffset(GameAccessor.getCodes(thirdPart)
                                                          [GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)]
                                                           [2][0]])),
                                                 (GameAccessor.getYPos(this)
                                                  + -(GameAccessor.getOffsetTable()
                                                      [BitWriter.getFacing(this)]
                                                      [2][2])
                                                  + GuardedAccessors.getShortOffset(GameAccessor.getCodes(thirdPart)
                                                          [GameAccessor
                                                           .getOffsetTable()
                                                           [BitWriter.getFacing(this)][2][0]])),
                                                 0, 0);
                                    } else {
                                        // The other side subtracts both x offsets instead of
                                        // adding them, mirroring the layout about the sprite's x:
                                        // the earlier example gives 100 - 6 - 2 = 92. y is
                                        // computed as on side 1, and the trailing arguments 2 and
                                        // 24 replace 0 and 0.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes(firstPart)
                                                  [GameAccessor.getOffsetTable()
                                                   [BitWriter.getFacing(this)]
                                                   [0][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  - GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)][0][1]
                                                  - GuardedAccessors.getByteOffset(GameAccessor.getCodes(firstPart)
                                                          [GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)][0][0]])),
                                                 (GameAccessor.getYPos(this)
                                                  + -(GameAccessor.getOffsetTable()
                                                      [BitWriter.getFacing(this)]
                                                      [0][2])
                                                  + GuardedAccessors.getShortOffset(GameAccessor.getCodes(firstPart)
                                                          [GameAccessor
                                                           .getOffsetTable()
                                                           [BitWriter.getFacing(this)][0][0]])),
                                                 2, 24);
                                        // Second part on the mirrored side, using row 1 of the
                                        // offset table.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes(secondPart)
                                                  [GameAccessor.getOffsetTable()
                                                   [BitWriter.getFacing(this)]
                                                   [1][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  - GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)]
                                                  [1][1]
                                                  - GuardedAccessors.getByteOffset(GameAccessor.getCodes(secondPart)
                                                          [GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)][1][0]])),
                                                 (GameAccessor.getYPos(this)
                                                  + -(GameAccessor.getOffsetTable()
                                                      [BitWriter.getFacing(this)]
                                                      [1][2])
                                                  + GuardedAccessors.getShortOffset(GameAccessor.getCodes(secondPart)
                                                          [GameAccessor
                                                           .getOffsetTable()[BitWriter
                                                                   .getFacing(this)][1][0]])),
                                                 2, 24);
                                        // Third part on the mirrored side, using row 2 of the
                                        // offset table.
                                        GameAccessor.drawIconAt
                                                (gfx,
                                                 ArrayUtil.toShortValue
                                                 (GameAccessor.getCodes(thirdPart)
                                                  [GameAccessor.getOffsetTable()
                                                   [BitWriter.getFacing(this)]
                                                   [2][0]]),
                                                 (GuardedAccessors.getXPos(this)
                                                  - GameAccessor.getOffsetTable()
                                                  [BitWriter.getFacing(this)]
                                                  [2][1]
                                                  - GuardedAccessors.getByteOffset(GameAccessor.getCodes(thirdPart)
                                                          [GameAccessor.getOffsetTable()
                                                           [BitWriter.getFacing(this)][2][0]])),
                                                 (GameAccessor.getYPos(this)
                                                  + -(GameAccessor.getOffsetTable()
                                                      [BitWriter.getFacing(this)]
                                                      [2][2])
                                                  + GuardedAccessors.getShortOffset(GameAccessor.getCodes(thirdPart)
                                                          [GameAccessor
                                                           .getOffsetTable()[BitWriter
                                                                   .getFacing(this)][2][0]])),
                                                 2, 24);
                                    }
                                    // No shadow on level id 51. Elsewhere the player's shadow goes
                                    // at y - height - (lift - 8): 7 pixels above the top for the
                                    // usual lift of 15, or 39 for tile id 47.
                                    if (GameAccessor.getLevelId() != 51) {
                                        int lift = 15;
                                        if (GuardedAccessors
                                                    .getTileId(StateAccessors
                                                                       .readCCount
                                                                       (this))
                                            == 47)
                                            lift = 47;
                                        // Same player-slot and spare-slot conditions as the other
                                        // shadow draws, so at most the player's own sprite gets a
                                        // shadow.
                                        if (AppContext
                                                    .getSlotActor(GuardedAccessors
                                                                          .getPlayerSlot
                                                                          ())
                                            != null
                                            && GameAccessor
                                                       .equalObjects
                                                       ((Object)
                                                                AppContext
                                                                        .getSlotActor
                                                                        (GuardedAccessors
                                                                                 .getPlayerSlot
                                                                                 ()),
                                                        (Object) this))
                                            if (ArrayUtil.getSpareSlot()
                                                == null)
                                                drawLayer(gfx,
                                                          ArrayUtil
                                                                  .getShadowImage
                                                                  (),
                                                          0, 0, 9, 6,
                                                          0,
                                                          GuardedAccessors
                                                                  .getXPos
                                                                  (this),
                                                          GameAccessor.getYPos(this) - GameAccessor
                                                                                               .getSpriteHeight(this)
                                                          -
                                                          (lift - 8),
                                                          33);
                                    }
                                    // Set after the body for every layered tile id, on every level
                                    // including 51.
                                    pauseTimer2 = 65;
                                }
                            }
                            // Path marker above the sprite, stepping through its frames
                            if (BitWriter.getPathIndex(this) >= 0
                                && GameAccessor.getPathArrayOf(this) != null)
                                if (GuardedAccessors.getPauseCount(this) == 0) {
                                    // The icon code and both offsets come from the same path
                                    // entry, the one at getPathIndex in the path array.
                                    int iconCode = AppContext.getPathCode(BitWriter.getPathArray(GameAccessor.getPathArrayOf(this))[BitWriter.getPathIndex(this)]);
                                    int iconX = (GuardedAccessors.getXPos(this) + (BitWriter.getPathLength(BitWriter.getPathArray(GameAccessor.getPathArrayOf(this))[BitWriter.getPathIndex(this)])));
                                    int iconY = (GameAccessor.getYPos(this) + GameAccessors.getPathOffset(BitWriter.getPathArray(GameAccessor.getPathArrayOf(this))[BitWriter.getPathIndex(this)]));
                                    // The raise uses pauseTimer2 as last set by draw or
                                    // paintLabel, and only while getLevelCount() is positive. For
                                    // example, a marker at y 120 after a tile id 3 body is drawn
                                    // at 60.
                                    int raise = 0;
                                    if (AppContext.getLevelCount() > 0)
                                        raise = pauseTimer2;
                                    GameAccessor.drawIconAt(gfx, iconCode, iconX, (iconY - raise), 0, 3);
                                    // On frames where randomValue() is even, hoverIndex moves to
                                    // the next path entry and wraps to 0 at the end of the array;
                                    // with four entries, index 3 leads to 0. On other frames it is
                                    // left unchanged, so the marker steps at an irregular pace.
                                    if (GameAccessor.randomValue() % 2 == 0) {
                                        hoverIndex = BitWriter.getPathIndex(this) + 1;
                                        if (hoverIndex >= (BitWriter.getPathArray(
                                                    GameAccessor.getPathArrayOf(
                                                        this)).length)) {
                                            hoverIndex = 0;
                                        }
                                    }
                                }
                        }
                    }
    }

    /**
     * Draws the record's name badge with the shadow font and default colour. It uses the same
     * guards as draw, except that there is no pause-count check and it never delegates to Actor.
     * The badge's y depends on tile id and on whether this is the player's sprite, and tile id 4
     * draws no label. Like draw, it sets pauseTimer2 to 60 for tile id 3 and 65 for the layered
     * tile ids.
     */
    public final void paintLabel(CanvasHelper gfx) {
        int labelOffset;
        if (!StateAccessors.isStopped())
            if (!ArrayUtil.isRemoved(this))
                if (ArrayUtil.isActive(this))
                    if (BitWriter.getWriteMode(this) != 15)
                        if (StateAccessors.readCCount(this) != null)
                            if (GuardedAccessors
                                        .getTileId(StateAccessors
                                                           .readCCount(this))
                                == 3) {
                                // For the player's sprite the label goes at y - height -
                                // tileHeight - 5; for any other sprite at y - height - 3 -
                                // tileHeight, 2 pixels lower.
                                if (AppContext
                                            .getSlotActor(GuardedAccessors
                                                                  .getPlayerSlot
                                                                  ())
                                    != null
                                    && GameAccessor.equalObjects
                                               ((Object) AppContext
                                                                 .getSlotActor
                                                                 (GuardedAccessors
                                                                          .getPlayerSlot
                                                                          ()),
                                                (Object) this))
                                    GameAccessors
                                            .drawBadge(GameAccessors
                                                               .getShadowFont(),
                                                       gfx, (GuardedAccessors
                                                               .getTileName(StateAccessors
                                                                       .readCCount(this))),
                                                       GuardedAccessors.getXPos(this),
                             GameAccessor.getYPos(this) -
                             GameAccessor.getSpriteHeight(this)
                             -
                             GuardedAccessors.getTileHeight(BitWriter.getSpriteSize()) - 5,
                             2, GuardedAccessors.getDefaultColor());
                                else
                                    GameAccessors.drawBadge(GameAccessors.getShadowFont(), gfx, GuardedAccessors.getTileName(StateAccessors.readCCount(this)), GuardedAccessors.getXPos(this),
                                                   GameAccessor.getYPos
                                                             (this) - GameAccessor.getSpriteHeight(this)
                                                   - 3 -
                                                   GuardedAccessors.getTileHeight(BitWriter.getSpriteSize()),
                                                   2, GuardedAccessors.getDefaultColor());
                                // Written after the label, so it holds 60 for tile id 3 no matter
                                // which of draw or paintLabel ran last.
                                pauseTimer2 = 60;
                            } else if (GuardedAccessors
                                               .getTileId
                                               (StateAccessors.
                                                        readCCount
                                                        (this))
                                       == 4) {
                            } else {
                                if (GuardedAccessors
                                                .getTileId
                                                (StateAccessors.readCCount(this))
                                    == 50
                                    || GuardedAccessors
                                               .getTileId
                                               (StateAccessors.
                                                        readCCount
                                                        (this))
                                       == 51) {
                                    // With no sprite array there is no label. labelOffset repeats
                                    // draw's banner-height lookup, so the label clears the banner
                                    // by the same amount as the health badge.
                                    if (AppContext.getSpriteAt(this)
                                        != null) {
                                        if (GameAccessors.getBannerTable()[AppContext.getSpriteAt(this)[getDirection(this)]] != null
                                            && GameAccessors.getBannerImage(GameAccessors.getBannerTable()[AppContext.getSpriteAt(this)[getDirection(this)]]) != null)
                                            labelOffset =
                                                getImageHeight(GameAccessors.getBannerImage(GameAccessors.getBannerTable()[AppContext.getSpriteAt(this)[getDirection(this)]]));
                                        else
                                            labelOffset = 0;
                                        // The player's label sits at y - height - tileHeight -
                                        // labelOffset, and other sprites' labels 8 pixels lower
                                        // (-8 + 16). Example: y 200, height 40, tile height 10,
                                        // banner 12 give 138 and 146.
                                        if (AppContext
                                                    .getSlotActor(GuardedAccessors.getPlayerSlot())
                                            != null
                                            && GameAccessor
                                                       .equalObjects
                                                       ((Object) AppContext
                                                                             .getSlotActor
                                                                             (GuardedAccessors
                                                                                      .getPlayerSlot
                                                                                      ()),
                                                        (Object) this))
                                            GameAccessors.drawBadge
                                                    (GameAccessors
                                                             .getShadowFont(),
                                                     gfx,
                                                     GuardedAccessors.getTileName
                                                             (StateAccessors.readCCount(this)),
                                                     GuardedAccessors.getXPos(this),
                                                     (GameAccessor.getYPos
                                                              (this)
                                                      - GameAccessor.getSpriteHeight(this)
                                                      -
                                                      GuardedAccessors.getTileHeight(BitWriter.getSpriteSize())
                                                      - labelOffset),
                                                     2,
                                                     GuardedAccessors.getDefaultColor());
                                        else
                                            GameAccessors.drawBadge(GameAccessors.getShadowFont(),
                                                           gfx,
                                                           GuardedAccessors.getTileName(StateAccessors.readCCount(this)),
                                                           GuardedAccessors.getXPos(this),
                                                           (GameAccessor
                                                            .getYPos
                                                            (this)
                                                            - GameAccessor
                                                            .getSpriteHeight
                                                             (this)
                                                            - 8
                                                            - GuardedAccessors
                                                                      .getTileHeight(BitWriter.getSpriteSize())
                                                            - labelOffset + 16),
                                                           2,
                                                           GuardedAccessors.getDefaultColor());
                                    }
                                } else {
                                    // lift is used only on the layered path below. Tile id 6 has
                                    // fixed offsets instead: 16 for the player's sprite and 8 for
                                    // others.
                                    int lift = 15;
                                    if (GuardedAccessors.getTileId
                                        (StateAccessors.readCCount
                                                            (this))
                                        == 6) {
                                        if (AppContext
                                                    .getSlotActor(GuardedAccessors.getPlayerSlot())
                                            != null
                                            && GameAccessor
                                                       .equalObjects
                                                       ((Object) AppContext
                                                                             .getSlotActor
                                                                             (GuardedAccessors
                                                                                      .getPlayerSlot
                                                                                      ()),
                                                        (Object) this))
                                            GameAccessors.drawBadge
                                                    (GameAccessors
                                                             .getShadowFont(),
                                                     gfx,
                                                     GuardedAccessors.getTileName
                                                             (StateAccessors.readCCount(this)),
                                                     GuardedAccessors.getXPos(this),
                                                     GameAccessor.getYPos
                                                               (this) - GameAccessor.getSpriteHeight(this)
                                                     -
                                                     GuardedAccessors.getTileHeight(BitWriter.getSpriteSize())
                                                     - 16,
                                                     2,
                                                     GuardedAccessors.getDefaultColor());
                                        else
                                            GameAccessors.drawBadge(GameAccessors.getShadowFont(),
                                                           gfx,
                                                           GuardedAccessors.getTileName(StateAccessors.readCCount(this)),
                                                           GuardedAccessors.getXPos(this),
                                                           (GameAccessor
                                                            .getYPos
                                                            (this)
                                                            - GameAccessor
                                                            .getSpriteHeight
                                                             (this)
                                                            - 8
                                                            -
                                                            GuardedAccessors
                                                                    .getTileHeight
                                                                    (BitWriter.getSpriteSize())),
                                                           2,
                                                           (GuardedAccessors
                                                                    .getDefaultColor
                                                                    ()));
                                    } else {
                                        // On level id 51 no label is drawn for the layered tile
                                        // ids, but pauseTimer2 is still set to 65 afterwards.
                                        if ((GameAccessor.getLevelId()
                                                    != 51)) {
                                            if (GuardedAccessors
                                                        .getTileId(StateAccessors
                                                                           .readCCount
                                                                           (this))
                                                == 47)
                                                lift = 47;
                                            // The first else after this belongs to the level id
                                            // 113 check and is empty, so on that level the
                                            // player's sprite gets no label. The second else
                                            // belongs to the player check and handles every other
                                            // sprite.
                                            if (AppContext
                                                        .getSlotActor(GuardedAccessors.getPlayerSlot())
                                                != null
                                                && GameAccessor
                                                           .equalObjects
                                                           ((Object) AppContext
                                                                                 .getSlotActor
                                                                                 (GuardedAccessors
                                                                                          .getPlayerSlot
                                                                                          ()),
                                                            (Object) this))
                                                if (GameAccessor
                                                            .getLevelId()
                                                    != 113)
                                                    GameAccessors.drawBadge(GameAccessors.getShadowFont(),
                                                                   gfx,
                                                                   GuardedAccessors.getTileName(StateAccessors.readCCount(this)),
                                                                   GuardedAccessors.getXPos(this),
                                                                   (GameAccessor
                                                                    .getYPos
                                                                    (this)
                                                                    - GameAccessor
                                                                    .getSpriteHeight
                                                                     (this)
                                                                    - GuardedAccessors
                                                                              .getTileHeight(BitWriter.getSpriteSize())
                                                                    - lift),
                                                                   2,
                                                                   (GuardedAccessors
                                                                            .getDefaultColor
                                                                            ()));
                                                else {
                                                }
                                            else {
                                                // Other sprites use 8, or 40 for tile id 47, in
                                                // place of lift. With y 200, height 40 and tile
                                                // height 10 that gives 142 or 110, against 135 or
                                                // 103 for the player's sprite.
                                                labelOffset = 8;
                                                if (GuardedAccessors
                                                            .getTileId(StateAccessors
                                                                               .readCCount
                                                                               (this))
                                                    == 47)
                                                    labelOffset = 40;
                                                if (GameAccessor.getLevelId()
                                                    != 113)
                                                    GameAccessors.drawBadge(GameAccessors
                                                                       .getShadowFont(),
                                                                   gfx,
                                                                   (GuardedAccessors.getTileName(StateAccessors.readCCount(this))),
                                                                   GuardedAccessors.getXPos(this),
                                                                   ((GameAccessor.getYPos(this)) - GameAccessor.getSpriteHeight(this) - labelOffset - GuardedAccessors.getTileHeight(BitWriter.getSpriteSize())),
                                                                   2,
                                                                   (GuardedAccessors.getDefaultColor()));
                                            }
                                        }
                                        // Set for every layered tile id, including on level id 51
                                        // where no label was drawn.
                                        pauseTimer2 = 65;
                                    }
                                }
                            }
    }

    /**
     * For tile id 51 it first runs the health countdown, then releases the actor if expired, then
     * picks background and hoverIndex from the player's state, then calls Actor's update, and
     * finally on level id 51 turns the sprite toward the player.
     */
    @Override
    public void update() {
        if (GuardedAccessors
                    .getTileId(StateAccessors.readCCount(this))
            == 51) {
            // Refreshed before the comparison, so the elapsed time measured is from lastTick up to
            // this call.
            startTime3 = AppContext.getTimeMillis();
            // Health drops by one each second
            if (getStartTime(this)
                - (GameAccessor
                           .getCounterValue() <= 0
                   ? lastTick : 0L)
                >= 1000L) {
                // Example: lastTick 5000 and a start time of 5999 give 999, so nothing changes; at
                // 6000 health drops by one and lastTick moves to 6000. While getCounterValue() is
                // positive the whole start time is compared against 1000. While hashKey() is
                // negative getStartTime gives 0, so no drop happens as long as lastTick is not
                // negative.
                health = getHealth(this) - 1;
                lastTick = getStartTime(this);
                // The floor means a count that has reached 0 stays at 0 on each later second
                // instead of going negative.
                if (getHealth(this) < 0)
                    health = 0;
            }
        }
        // Release does not end the call: the rest of update, including Actor's update, still runs
        // for this sprite afterwards.
        if (GameAccessor.isExpired(this))
            GameAccessors.releaseActor(this);
        // The else further down pairs with the inner condition, not with this null check, so a
        // sprite with a path array skips both branches and keeps its background and hoverIndex.
        // The stage read from the player's slot indexes a seven-entry table, so it has to stay
        // between 1 and 6 here.
        if (GameAccessor.getPathArrayOf(this) == null)
            if (StateAccessors.getTileCode(GuardedAccessors.getPlayerSlot()) >= 9
                && StateAccessors.getTileCode(GuardedAccessors.getPlayerSlot()) <= 10
                && BitWriter.getStage(StateAccessors.readCountAt(GuardedAccessors
                                                                         .getPlayerSlot()))
                   > 0
                // tile id expected for each stage
                && ((new byte[]{(byte) -1, (byte) 9, (byte) 9, (byte) 10,
                        (byte) 10, (byte) 11, (byte) 11})
                    [BitWriter.getStage(StateAccessors.readCountAt
                                    (GuardedAccessors.getPlayerSlot()))])
                   == GuardedAccessors.getTileId(StateAccessors.readCCount(this))) {
                // Without an active entry in the player's slot, background 57 is used. With an
                // entry whose step index is its last step (stepIndex + 1 equals steps.length, for
                // example 4 of 5 steps), background 62 is used. Both reset hoverIndex to 0, and
                // any other step leaves both fields alone.
                if (ArrayUtil.getActiveEntry(GuardedAccessors.getPlayerSlot()) == null) {
                    background = ((StateAccessors.getBackgroundArray())
                            [57]);
                    hoverIndex = (byte) 0;
                } else if (ArrayUtil
                                   .getActiveEntry(GuardedAccessors.getPlayerSlot()) != null
                           && (GameAccessors.getStepIndex(ArrayUtil.getActiveEntry(GuardedAccessors.getPlayerSlot())) + 1)
                              == (GuardedAccessors.getSteps
                                          (ArrayUtil.getActiveEntry(GuardedAccessors.getPlayerSlot())))
                                         .length) {
                    background = ((StateAccessors.getBackgroundArray())
                            [62]);
                    hoverIndex = (byte) 0;
                }
            } else {
                AppContext.getHudImage();
                // The tile id from GameAccessors.getByteCode() decides this fallback. A matching
                // sprite gets hoverIndex 0, plus background 98 when the player's slot has an
                // active entry; a sprite that does not match is left untouched.
                byte expectedTileId = GameAccessors.getByteCode();
                if (ArrayUtil.getActiveEntry(GuardedAccessors
                                                 .getPlayerSlot()) == null
                    && (expectedTileId ==
                        GuardedAccessors.getTileId(StateAccessors
                                                           .readCCount
                                                           (this)))) {
                    hoverIndex = (byte) 0;
                } else if (ArrayUtil
                                   .getActiveEntry(GuardedAccessors
                                                       .getPlayerSlot())
                           != null
                           && (expectedTileId ==
                               GuardedAccessors.getTileId(StateAccessors.
                                                                  readCCount(this)))) {
                    GuardedAccessors.getPlayerSlot();
                    GuardedAccessors.getPlayerSlot();
                    // Index 98 here, against 57 and 62 above, gives the three background choices;
                    // each must exist in StateAccessors.getBackgroundArray() or the lookup throws.
                    background = ((StateAccessors
                                            .getBackgroundArray())
                            [98]);
                    hoverIndex = (byte) 0;
                }
            }
        // Actor's update runs after background and hoverIndex have been chosen, so it sees this
        // frame's values.
        super.update();
        // On level id 51 the sprite faces the player: -1 when its x is greater, 1 otherwise,
        // including equal x. This runs after Actor's update, so it overrides any direction set
        // there.
        if (GameAccessor.getLevelId() == 51) {
            if (GuardedAccessors.getXPos
                        (this) > GuardedAccessors.getXPos(GuardedAccessors.getPlayerSlot()))
                direction = (byte) -1;
            else
                direction = (byte) 1;
            // Even tile ids also set animFrame2 to 0 when getFacing is 1 and to 1 otherwise; odd
            // tile ids keep their current frame.
            if (GuardedAccessors.getTileId(StateAccessors.readCCount(this)) % 2 == 0) {
                if (BitWriter.getFacing(this)
                    != 1)
                    animFrame2 = 1;
                else
                    animFrame2 = 0;
            }
        }
    }

    /**
     * Returns startTime3 while StateAccessors.hashKey() is non-negative, otherwise 0, which stops
     * the countdown in update.
     */
    private static long getStartTime(EnemySprite sprite) {
        return (StateAccessors.hashKey()
                >= 0 ? ((EnemySprite) sprite).startTime3 : 0L);
    }

    /**
     * Returns direction3 while getCounterValue() is zero or negative, otherwise 0, so a positive
     * counter makes draw and paintLabel use entry 0 of the sprite array.
     */
    private static int getDirection(EnemySprite sprite) {
        return (GameAccessor.getCounterValue() <= 0
                ? ((EnemySprite) sprite).direction3 : 0);
    }

    /**
     * Sets state to 15 and drops activeState. No other field of this class is touched, so health,
     * timers, direction3 and pauseTimer2 carry over.
     */
    @Override
    public final void reset3() {
        state = (byte) 15;
        activeState = null;
    }

    /**
     * Returns health while getGateHash() is zero or negative, otherwise 0. The countdown reads
     * through here as well, so with a positive gate hash the badge shows 0 and the next decrement
     * stores -1, which the floor turns into 0.
     */
    private static int getHealth(EnemySprite sprite) {
        return (GameAccessors.getGateHash() <= 0
                ? sprite.health : 0);
    }

    /**
     * Returns the shared table while guardedHashCode() is non-negative, otherwise null; both log
     * calls take their decode source from here.
     */
    private static short[] getMapIndex() {
        return (GuardedAccessors.guardedHashCode() >= 0
                 ? lookupTable : null);
    }

    /**
     * Returns the scaled height from CanvasHelper.getScaledImageHeight while
     * BitWriter.getScoreValue() is non-negative, otherwise 0, which drops the banner allowance
     * from badge and label positions. img must be an Image or the cast throws.
     */
    private static int getImageHeight(Object img) {
        return (BitWriter.getScoreValue() >= 0
                 ? CanvasHelper.getScaledImageHeight((Image) img) : 0);
    }

    /**
     * Returns bossCounter only while getGateHash() is negative. When the gate hash is exactly 0,
     * getHealth still returns the real health but this returns 0.
     */
    private static int isInHitZone() {
        return (GameAccessors.getGateHash() < 0
                 ? EnemySprite.bossCounter : 0);
    }

    /**
     * Draws only while ArrayUtil.getStateCode() is negative, and only mask, dstx and dsty reach
     * drawImageRegion. The other arguments are replaced by the fixed values 0, 0, 9, 6, 0 and 33,
     * so changing them at a call site has no effect.
     */
    private static void drawLayer
            (CanvasHelper src, Object mask,
             int srcx, int srcy, int w, int h, int trans,
             int dstx, int dsty, int anchor) {
        if (ArrayUtil.getStateCode() < 0)
            src.drawImageRegion((Image) mask, 0, 0, 9, 6, 0, dstx, dsty, 33);
    }

    /**
     * Holds 26 entries, reached only through getMapIndex. The constructor's decodeChars call
     * passes 0 and 12 and init's passes 12 and 14, which together span all 26.
     */
    private static final short[] lookupTable =
    {(short) 2165, (short) 2155, (short) 2168, (short) 2107,
     (short) 2170, (short) 2157, (short) 2170, (short) 2159,
     (short) 2170, (short) 2153, (short) 2086, (short) 2107,
     (short) 1367, (short) 1360, (short) 1310, (short) 1356,
     (short) 1375, (short) 1310, (short) 1357, (short) 1371,
     (short) 1373, (short) 1361, (short) 1360, (short) 1370,
     (short) 1283, (short) 1310};

    static {
        // Runs once when the class is initialised, before any constructor or static method here;
        // the results of both calls are discarded.
        GuardedAccessors.validateIndex(78);
        GameAccessors.getGateHash();
    }
}

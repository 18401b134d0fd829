package app.ui;

import javax.microedition.lcdui.Image;

/*
 * The character and mob base class (Actor2, Enemy2 and AnimatedActor extend it; app/auto uses it as
 * the player). An instance holds a position that walks toward walkTarget by speed each update(), the
 * frame it shows, its timers and the lists the game attaches to it; the statics hold the shared
 * selection, path and screen flags.
 */
public class Waypoint {
    public static boolean active, displayed, initialized, modal, modeEnabled, secondaryModeEnabled, paused, visible, enabled;
    public static MessageScreen activeMessage, messages;
    public static Item cachedItem;
    public static Waypoint[] currentPath;
    public static Waypoint selected;
    public static Object cache;
    public static short defaultId;
    public static int[][] grid;
    public static short[] offsetsX, offsetsY;
    /** Route tables by waypoint type: paths[type][i] is the {x, y} of the i-th point. */
    public static int[][][] paths;

    public int posX, posY, spawnX, spawnY, x, y, width, height, screenX, screenY, baseX, offset, offsetX, pivotX, pivotY;
    public int size, radius, range, facing, facingX, facingY, speedT;
    public short speed, type, code, unitAttr;
    public byte direction, side, status, mode, valueU;
    public Coordinate destination, walkTarget;
    public Waypoint next, npcTarget, followTarget, interactTarget;
    public Enemy2 enemy, targetEnemy;
    public Actor attackTarget;
    /** Raised when the walk to walkTarget ends. */
    public MenuItem2 onArrive;
    /** What this character goes for: a Coordinate, a Monster or another Waypoint. */
    public Object target, current;
    /** What stands in this character's way. */
    public Object blocker;
    /** The character's current quest. */
    public app.util.QuestInfo quest;
    public int velocity, selection, state, experience, minX, kind, slot, group, layer;
    public long mana, timeA, maxHp, gold;
    public int baseY, attackLevel, defenseLevel;
    /** The handler target bound to this waypoint and the action it is bound for. */
    public Target boundTarget;
    public int boundAction;
    /** The planet the character comes from, 0 to 2. */
    public int planet;
    public String nickname;
    /** The character's action cooldown. */
    public Record2 actionTimer;
    public boolean shown, hidden, reached, blocked, finished, dirty, visited, locked, marked, optionFlag;
    public boolean pendingUrlFlag, ready, triggered, enabledFlag, visibleFlag;
    public int id, level, variant, spriteId, phase, uiState, tileType, slotIndex, order, rank, skillLevel, valueD, vgCount;
    public int count, quantity, score, bonus, moves, tickCount, tickF, stepCount, stepCounter, frame, frameIndex = -1;
    public int drawCode, viewStyle, rowHeight, scrollX, cellZ, flashTimer, timeLeft, waitLeft;
    public long hp, points, startTime, endTime, lastTick, time, timeB, timeMark, deadline, rangeB;
    public String name, label;
    public String[] names;
    public Level frames;
    public LevelSet levelSet;
    public Actor[] actors;
    public Actor owner;
    public Unit[] items, units, inventory;
    public Offset[] slots;
    public Image[] statusIcons;
    public Marker[] markers;
    public Link[] links;
    public SyncVector targets, queue, childList, listY;
    public short[] shortTable;
    public Descriptor descriptor;
    public Profile profile;
    public Table listener;
    public TrackingUnit tracker;
    public Object linked;
    /** Status effects the server turns on and off (message -124): the status of a link (32), stun (33), poison (39), slow (40), shield (41) and invisibility (42). */
    public int statusCode;
    public boolean stunned, poisoned, slowed, shielded, invisible;
    /** The one that holds this character by a link (status 32), and the one it holds. */
    public Object heldBy, holding;
    /** The spell effect the character carries (message 31). */
    public SpellEffect effect;
    /** Aiming at a point (message 52). */
    public boolean aiming;
    public int aimX, aimY;
    /** The action the server set (message -128: -1 none) and its value, the emote shown (message 125), and the skill in use (message 123). */
    public int actionCode = -1, actionValue, emote = -1, skillId, skillMode;
    /** The parts a character is drawn with (a quest giver's look), and the title it shows. */
    public short hairId, faceId, bodyId, legsId, titleId;
    /** The pages of the character's inventory (message -100): page 0 what it wears, page 1 its bag, which items, units and inventory hold too. */
    public Unit[][] pages;

    /** One tick: steps toward walkTarget by speed (at least 1) on each axis, turning to face the way it goes. */
    public void update() {
        frame++;
        lastTick = System.currentTimeMillis();
        if (!isMoving()) return;
        int step = speed > 0 ? speed : 1;
        int dx = Math.max(-step, Math.min(step, walkTarget.x - posX));
        int dy = Math.max(-step, Math.min(step, walkTarget.y - posY));
        if (dx != 0) facingX = facing = dx < 0 ? -1 : 1;
        if (dy != 0) facingY = dy < 0 ? 0 : 1;
        posX += dx;
        posY += dy;
        // x and y, which the automation reads, follow the position
        x = posX;
        y = posY;
        stepCounter++;
        reached = posX == walkTarget.x && posY == walkTarget.y;
        if (reached && onArrive != null) {
            MenuItem2 arrived = onArrive;
            onArrive = null;
            arrived.activate();
        }
    }

    public boolean isMoving() {
        return walkTarget != null && !reached;
    }

    public boolean isPresent() {
        return shown && !hidden;
    }

    public boolean isPassable() {
        return !blocked && !locked;
    }

    public void moveTo(int x, int y) {
        walkTarget = destination = new Coordinate(x, y);
        reached = false;
    }

    /** Restarts the waypoint's timer at now, due minWaitMs later; a timer still running is kept unless skipRequestTimerCheck. */
    public void moveTo(long now, long minWaitMs, boolean resetProgress, boolean skipRequestTimerCheck) {
        if (!skipRequestTimerCheck && now < deadline) return;
        time = startTime = now;
        deadline = now + minWaitMs;
        if (resetProgress) {
            stepCounter = 0;
            reached = false;
            frameIndex = -1;
        }
    }

    /** Milliseconds left until the deadline, 0 once it passed. */
    public int getDelay() {
        return (int) Math.max(0L, deadline - System.currentTimeMillis());
    }

    public Link[] getLinks() {
        return links;
    }

    public void bindTo(Target target, int action) {
        boundTarget = target;
        boundAction = action;
    }

    public void attach(Object value) {
        linked = value;
    }

    public WaypointModel buildModel() {
        return new WaypointModel(this);
    }

    public void hide() {
        shown = false;
        hidden = true;
    }

    public void setEnabled(boolean on) {
        enabled = on;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void resetArmedFlag() {
        triggered = false;
    }

    /** Back to the spawn point, standing, with no path and no frame. */
    public void reset() {
        posX = spawnX;
        posY = spawnY;
        walkTarget = destination = null;
        reached = false;
        stepCounter = 0;
        frameIndex = -1;
    }

    public void resetPath() {
        walkTarget = destination = null;
        next = null;
        reached = false;
    }

    /** Moves one step through a frame map: frame becomes map[frameIndex]. */
    public void stepState(int[] map) {
        frameIndex = frameIndex + 1 < map.length ? frameIndex + 1 : 0;
        frame = map[frameIndex];
    }

    public void draw(GraphicsSurface g) {
        if (isPresent()) drawFrame(g, posX, posY, facingX < 0);
    }

    public void paint(GraphicsSurface g) {
        draw(g);
    }

    public void render(GraphicsSurface g) {
        drawBackdrop(g);
        draw(g);
    }

    /** The shadow under the feet. */
    public void drawBackdrop(GraphicsSurface g) {
        g.setColor(0);
        GraphicsSurface.fillEllipse(g.graphics, posX - 8, posY - 3, 16, 6, 0, 360);
    }

    /** Draws the current frame standing on the bottom middle of the box, mirrored when flag is set. */
    public void draw(GraphicsSurface g, int x, int y, int width, int height, boolean flag) {
        drawFrame(g, x + width / 2, y + height, flag);
    }

    /** Draws the route as lines through its {x, y} pairs, moved by (x, y), closing it when closed is set. */
    public void draw(GraphicsSurface g, short[] route, int x, int y, int color, boolean closed) {
        g.setColor(color);
        int n = route.length / 2;
        for (int i = closed ? 0 : 1; i < n; i++) {
            int j = (i + n - 1) % n;
            g.drawLine2(x + route[2 * j], y + route[2 * j + 1], x + route[2 * i], y + route[2 * i + 1]);
        }
    }

    private void drawFrame(GraphicsSurface g, int x, int y, boolean mirror) {
        if (frames == null || frames.frames == null || frameIndex < 0 || frameIndex >= frames.frames.length) return;
        Frame2 f = frames.frames[frameIndex];
        Board.drawSpriteAt(g, f.imageId, x + (mirror ? -f.offsetX : f.offsetX), y + f.offsetY, mirror ? 2 : 0, 33);
    }

    public static boolean isSame(Waypoint w) {
        return w != null && w == selected;
    }

    public static boolean isValidType(byte type) {
        return paths != null && type >= 0 && type < paths.length;
    }

    /** Points each path waypoint at the one after it, so a walker can follow next. */
    public static void refresh() {
        if (currentPath == null) return;
        for (int i = 0; i < currentPath.length; i++)
            if (currentPath[i] != null) currentPath[i].next = i + 1 < currentPath.length ? currentPath[i + 1] : null;
    }

    public static void resetAll() {
        selected = null;
        currentPath = null;
        cachedItem = null;
        activeMessage = null;
        active = displayed = modal = paused = false;
    }
}

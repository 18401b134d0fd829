package unnamed;

import main.Display;
import main.Game;
import main.Services;

/**
 * Scoreboard screen. Draws a centered panel with a title, the selected
 * entry's images, a list of rows with name and score, and two panels
 * below the board. Also listens for the panels' events.
 */
public final class BoardScreen implements EventListener {
    /** List view laid out over the rows in {@link #initialize()}. */
    public static Bitmap board;

    /** Encoded text data. */
    private static final short[] itemCodes = { 2815, 2752, 2813, 2796, 2788, 2810, 2331, 2306 };

    static {
        Engine.ensureLoaded(81);
        if (GameLoop.status() <= 0) {
        }
    }

    /** Number of entries in the list. */
    public int itemCount;

    HudElement leftPanel;
    HudElement rightPanel;

    /** Horizontal origin of this scoreboard panel. */
    int offsetX;

    public int textY;

    /** Width of the scoreboard panel in pixels. */
    int boardWidth;

    /** Horizontal offset applied to the canvas when drawing. */
    public int scrollX;

    /** Y coordinate of the board panel. */
    private int boardTop;

    /** Height of the scoreboard panel in pixels. */
    private int panelHeight;

    /** Right edge of the board (origin plus width). */
    public int panelX;

    public int rowHeight;

    /** Height of each row in pixels. */
    private int rowSpacing = 24;

    public boolean active;
    private boolean finished;

    public String playerName;

    /** Space between the board top and the first row. */
    private int margin;

    int spareCount;

    /** Index of the selected entry. */
    int cursorIndex;

    /**
     * Creates a new BoardScreen with its two panels.
     */
    public BoardScreen() {
        this.itemCount = 0;
        this.margin = 50;

        // Created for its side effects only; the instance is not kept.
        new TextEntry(Game.decode(getOffsets(), 0, 6, 2697));

        this.leftPanel = new HudElement(GameLoop.leftPanelContent(), this, 1, null);
        this.rightPanel = new HudElement(Display.rightPanelContent(), this, 2, null);
    }

    /**
     * These accessors return the field only when their status check passes, otherwise 0 or null;
     * the methods below read fields through them.
     */
    private static HudElement getRightPanel(BoardScreen instance) { return Display.status() >= 0 ? instance.rightPanel : null; }
    private static int getOffsetX(BoardScreen instance) { return Scene.status() <= 0 ? instance.offsetX : 0; }
    private static int getBoardWidth(BoardScreen instance) { return Game.status() > 0 ? instance.boardWidth : 0; }
    private static int getMargin(BoardScreen instance) { return Display.status() >= 0 ? instance.margin : 0; }
    private static int getCursorIndex(BoardScreen instance) { return GameLoop.status() <= 0 ? instance.cursorIndex : 0; }

    private static void layoutTextX(BoardScreen instance) {
        if (GameLoop.status() < 0) {
            // panelX becomes the board's right edge, offsetX + boardWidth.
            instance.panelX = getOffsetX(instance) + getBoardWidth(instance);
        }
    }

    private static short[] getOffsets() {
        short[] codes;
        if (Display.status() >= 0) codes = itemCodes;
        else codes = null;
        return codes;
    }

    private static HudElement getLeftPanel(BoardScreen instance) { return Game.status() > 0 ? instance.leftPanel : null; }
    private static int getBoardTop(BoardScreen instance) { return Engine.status() >= 0 ? instance.boardTop : 0; }
    private static int getRowSpacing(BoardScreen instance) { return Scene.status() < 0 ? instance.rowSpacing : 0; }
    private static int getPanelHeight(BoardScreen instance) { return Game.status() > 0 ? instance.panelHeight : 0; }

    /**
     * Prepares the board for display: centers it on screen, positions the
     * two panels below it and lays out the shared list view.
     */
    public final void initialize() {
        Engine.defaultFont();
        this.active = true;
        this.finished = false;
        this.boardWidth = 170;
        this.panelHeight = 170;
        // Centers the board horizontally; e.g. a 240-pixel-wide screen gives 120 - 85 = 35.
        this.offsetX = Display.screenWidth() / 2 - getBoardWidth(this) / 2;
        this.boardTop = GameLoop.screenHeight() / 2 - getPanelHeight(this) / 2;
        // On screens shorter than 240 pixels the board moves 10 pixels up; e.g. height 220 gives
        // 110 - 85 - 10 = 15.
        if (GameLoop.screenHeight() < 240) {
            this.boardTop = getBoardTop(this) - 10;
        }
        this.scrollX = getOffsetX(this);
        this.panelX = 0;
        this.itemCount = GameLoop.listSize(Game.entries());
        if (Display.panelsEnabled()) {
            getLeftPanel(this).panelX = getOffsetX(this);
            // Both panels sit 5 pixels below the board's bottom edge, at boardTop + 170 + 5.
            getLeftPanel(this).textY = getBoardTop(this) + getPanelHeight(this) + 5;
            // The right panel starts 68 pixels left of the board's right edge; with offsetX 35
            // that is 35 + 170 - 68 = 137.
            getRightPanel(this).panelX = getOffsetX(this) + getBoardWidth(this) - 68;
            getRightPanel(this).textY = getBoardTop(this) + getPanelHeight(this) + 5;
        }
        // The list view is static, so every initialize replaces the one shared by all instances.
        board = new Bitmap();
        // The list area starts margin (50) pixels below the board top and is panelHeight - margin
        // = 120 pixels tall.
        GameLoop.layoutList(board, Game.rowCount(this), getRowSpacing(this), getOffsetX(this), getBoardTop(this) + getMargin(this), getBoardWidth(this), getPanelHeight(this) - getMargin(this));
    }

    /**
     * Handles panel events. Type 2 updates {@link #panelX}; type 1 does the
     * same and sends the selected entry.
     *
     * @param type  event type code
     * @param data  payload associated with the event
     */
    @Override
    public final void onEvent(int type, Object data) {
        if (type == 2) {
            layoutTextX(this);
        }

        // Nothing is sent while the cursor index is negative.
        if (type == 1 && getCursorIndex(this) >= 0 && getCursorIndex(this) <= GameLoop.listSize(Game.entries()) - 1) {
            layoutTextX(this);
            Session session;
            byte code;
            byte entryType;
            String name;
            // Without a profile for the default font, code 2 is sent with playerName; otherwise
            // code 4 with the profile's name.
            if (Display.profileFor(Engine.defaultFont()) == null) {
                session = Services.session();
                code = 2;
                // The cursor index must be a valid position in Game.entries().
                entryType = (byte) Engine.entryType((ProfileRegistry) Widgets.elementAt(Game.entries(), getCursorIndex(this)));
                if (Display.status() > 0) name = this.playerName;
                else name = null;
            } else {
                session = Services.session();
                code = 4;
                entryType = (byte) Engine.entryType((ProfileRegistry) Widgets.elementAt(Game.entries(), getCursorIndex(this)));
                name = Display.profileName();
            }
            Services.send(session, code, entryType, name);
        }
    }

    /**
     * Draws the board: background, title, the selected entry's images,
     * every visible row with name and score, and the two panels.
     */
    public final void draw(CanvasHelper g) {
        int scroll;
        if (Engine.status() > 0) scroll = this.scrollX;
        else scroll = 0;

        // Shifts all later drawing left by scrollX; initialize sets scrollX to offsetX.
        Display.translate(g, -scroll, 0);

        // The panel extends 17 pixels above boardTop; the title is drawn in that strip at boardTop
        // - 7, centered on the board.
        Display.drawPanel(g, getOffsetX(this), getBoardTop(this) - 17, getBoardWidth(this), getPanelHeight(this) + 17, -1, true);

        BitmapFont titleFont = Services.titleFont();
        String title;
        if (Services.status() >= 0) title = TextTable.boardTitle;
        else title = null;

        int left = getOffsetX(this);
        GameLoop.drawText(titleFont, g, title, getBoardWidth(this) / 2 + left, getBoardTop(this) - 7, 2);

        ProfileRegistry selected;
        // The cursor index is range-checked before the entry is fetched.
        if (getCursorIndex(this) >= 0 && getCursorIndex(this) <= GameLoop.listSize(Game.entries()) - 1
                && Game.imagesOf(selected = (ProfileRegistry) Widgets.elementAt(Game.entries(), getCursorIndex(this))) != null) {
            GameLoop.drawImages(Engine.defaultFont(), g, Game.imagesOf(selected), Display.screenWidth() / 2, getBoardTop(this) + 45, 1, false);
        }

        GameLoop.drawCaption(Engine.defaultFont(), g, Display.screenWidth() / 2, getBoardTop(this) + 45, 1, Display.statusText(Engine.defaultFont()), false);
        // Clips to the list area, 10 pixels shorter than the laid-out list height: 120 - 10 = 110.
        Engine.setClip(g, getOffsetX(this), getBoardTop(this) + getMargin(this), getBoardWidth(this), getPanelHeight(this) - getMargin(this) - 10);
        if (Services.scroller() != null) {
            // The visibility tests below subtract the same scroll offset, so they compare
            // on-screen positions.
            Display.translate(g, 0, -Game.scrollOffset(Services.scroller()));
        }

        for (int row = 0; row < Game.rowCount(this);) {
            int x = getOffsetX(this) + 10;
            int y = getBoardTop(this) + getRowSpacing(this) * row + getMargin(this);
            // Skip rows scrolled outside the visible list area.
            if (y + getRowSpacing(this) - (Services.scroller() != null ? Game.scrollOffset(Services.scroller()) : 0) >= getBoardTop(this) + getMargin(this)) {
                if (y - (Services.scroller() != null ? Game.scrollOffset(Services.scroller()) : 0) <= getBoardTop(this) + getMargin(this) + getPanelHeight(this)) {
                    ProfileRegistry entry = (ProfileRegistry) Widgets.elementAt(Game.entries(), row);
                    BitmapFont font = Engine.normalFont();
                    if (row == getCursorIndex(this)) {
                        font = Game.highlightFont();
                    }

                    if (Game.nameOf(entry) != null) {
                        GameLoop.drawText(font, g, Game.nameOf(entry), x + 20, y, 0);
                    }

                    // A positive score wins; otherwise a positive secondary score is shown; if
                    // neither is positive the right side stays empty. Scores are anchored at x +
                    // boardWidth - 20, e.g. 45 + 170 - 20 = 195.
                    if (Services.scoreOf(entry) > 0) {
                        // Codes 0 to 5 are used by the constructor, code 6 here and code 7 in the
                        // secondary-score line.
                        GameLoop.drawText(font, g, Game.asString(GameLoop.append(GameLoop.append(new StringBuffer(Services.formatNumber(Services.scoreOf(entry))), Engine.decode(getOffsets(), 6, 1, 2363)), Game.scoreSuffix())), getBoardWidth(this) + x - 20, y, 1);
                    } else if (Scene.secondaryScore(entry) > 0) {
                        GameLoop.drawText(font, g, Game.asString(GameLoop.append(GameLoop.append(new StringBuffer(Services.formatNumber(Scene.secondaryScore(entry))), Engine.decode(getOffsets(), 7, 1, 2338)), Game.secondarySuffix())), getBoardWidth(this) + x - 20, y, 1);
                    }

                    if (Game.imagesOf(entry) != null) {
                        // Only the first image of the entry is used as the row icon.
                        GameLoop.drawImage(g, Game.imagesOf(entry)[0], x, y, 0, 0);
                    }
                }
            }

            ++row;
        }

        // Resets only the vertical translation; the horizontal shift by scrollX still applies to
        // the panels.
        Display.translate(g, 0, -Widgets.translateY(g));
        Engine.setClip(g, 0, 0, Display.screenWidth(), GameLoop.screenHeight());
        Widgets.drawPanels(g, getLeftPanel(this), null, getRightPanel(this));
    }
}

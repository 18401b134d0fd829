/*
 * Draws board overlays while a stored on/off setting is on: a grey box and name over an actor, a
 * pin and level label over a monster with a marker on the selected one, the tile grid with its
 * edge columns, and a joined list of stage amounts beside a unit. Each drawing entry point checks
 * isRunning first and returns false when overlays are off, so the caller can fall back to its own
 * drawing. refreshState and setEnabled keep the enabled flag in step with a stored integer and set
 * Controls.dirty to ask for a redraw. All label text is read from the codes table through
 * getCodeTable.
 */
package app.auto;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.base.Engine;
import app.draw.Painter;
import app.engine.assets.AssetStrings;
import app.engine.assets.Assets;
import app.engine.board.Board;
import app.engine.board.Units;
import app.engine.core.CoreState;
import app.engine.core.Layout;
import app.field.FieldData;
import app.field.FieldText;
import app.field.FieldView;
import app.game.GameData;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.settings.SettingsStore;
import app.ui.Actor;
import app.util.FieldAccessors;
import app.ui.Font;
import app.ui.GraphicsSurface;
import app.ui.Monster;
import app.ui.Screen;
import app.ui.Stage;
import app.ui.Unit;
import main.Controls;
import main.Display;
import app.world.WorldAccess;

import javax.microedition.lcdui.Image;

public final class BoardRenderer {

    // Encoded string table read by the decode helpers.
    private static final short[] codes;
    /**
     * Overlay switch; read only through isRunning and written only by refreshState and setEnabled.
     */
    private static boolean enabled = false;
    /**
     * Single shared instance, created on demand by getInstance.
     */
    private static BoardRenderer instance = null;

    /**
     * True as soon as any stage of the unit has a kind id of 50, 77, 78 to 81, 94 to 97, 100, 101,
     * 103 or 104; the first match returns, so stage order does not matter. A null unit or a null
     * stage array gives false. Kinds 78, 79 and 104 pass this test but have no case in drawEntry,
     * so a unit with only those stages draws an empty string there.
     */
    private static boolean needsHighlight(BoardRenderer renderer, Unit unit) {
        if (AutoAccess.guard() <= 0 && unit != null && GuardedAccess2.getInventory(unit) != null) {
            Stage[] stages = GuardedAccess2.getInventory(unit);
            for (int i = 0; i < stages.length; ++i) {
                switch (Display.idOf(AutoAccess.kindOf(stages[i]))) {
                    case 78: 
                    case 79: 
                    case 80: 
                    case 81: {
                        return true;
                    }
                    case 103: 
                    case 104: {
                        return true;
                    }
                    case 100: 
                    case 101: {
                        return true;
                    }
                    case 94: 
                    case 95: 
                    case 96: 
                    case 97: {
                        return true;
                    }
                    case 77: {
                        return true;
                    }
                    case 50: {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true while overlays run, so the caller skips its own drawing, and false when they
     * are off. An actor with no health, or in state 0 or 1, gets nothing drawn, but true is still
     * returned.
     */
    public static boolean drawCellMarker(Actor actor, GraphicsSurface g) {
        if (BoardRenderer.isRunning()) {
            if (Engine.healthOf(actor) > 0L && FieldData.stateOf(actor) != 0 && FieldData.stateOf(actor) != 1) {
                Screen.setColor(g, 8421504);
                // The box is two thirds of the sprite size; a 30 by 45 sprite gives a 20 by 30
                // box.
                int width = Engine.widthOf(actor) * 2 / 3;
                int height = Assets.heightOf(actor) * 2 / 3;
                // The top works out to y minus the box height, so the box fills the lower two
                // thirds of the sprite and ends at the actor's y. Its left edge is half the box
                // width, plus one pixel, left of the actor's x.
                GatedCalls.drawBlock(g, Display.xOf(actor) - width / 2 - 1, Layout.yOf(actor) - Assets.heightOf(actor) + (Assets.heightOf(actor) - height), width, height);
                boolean own = actor == Engine.playerOf(ScreenUtil.getRootMenu());
                // Fallback label from the code table, used when the actor has no usable name.
                String string = QueryHelper.xorToString(BoardRenderer.getCodeTable(), 22, 7, 2017);
                // The name is used only when the index lies inside GameData.names() and both the
                // entry and its name are non-null.
                if (GameData.names() != null && FieldView.nameIndexOf(actor) >= 0 && FieldView.nameIndexOf(actor) < GameData.names().length && GameData.names()[FieldView.nameIndexOf(actor)] != null && FieldData.nameOf(GameData.names()[FieldView.nameIndexOf(actor)]) != null) {
                    string = FieldData.nameOf(GameData.names()[FieldView.nameIndexOf(actor)]);
                }
                if (own) {
                    // The label is drawn five pixels above the top of the sprite.
                    ScreenUtil.drawString(Assets.labelFont(), g, string, Display.xOf(actor), Layout.yOf(actor) - Assets.heightOf(actor) - 5, 2);
                } else {
                    ScreenUtil.drawString(Assets.labelFont(), g, string, Display.xOf(actor), Layout.yOf(actor) - Assets.heightOf(actor) - 5, 2);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Draws a monster's pin image, its level label and, for the selected monster, a marker.
     * Returns true while overlays run, even when the monster or its info is null and nothing is
     * drawn; returns false when they are off.
     */
    public static boolean drawNode(Monster monster, GraphicsSurface g) {
        if (BoardRenderer.isRunning()) {
            if (monster == null || GuardedAccess2.getItemRef(monster) == null) {
                return true;
            }
            Image image = Screen.pinImage();
            int x = Painter.xOf(monster);
            int y = AutoAccess.yOf(monster);
            if (FieldData.guard() <= 0) {
                // The pin is drawn three pixels right of the monster's x.
                g.drawImage(image, x + 3, y, 33);
            }
            String string = FieldText.labelFor(CoreState.levelOf(GuardedAccess2.getItemRef(monster)));
            // The level label sits five pixels above the monster's y.
            Assets.drawLabel(FieldView.labelFont(), g, string, Painter.xOf(monster), AutoAccess.yOf(monster) - 5, AutoAccess.guard() <= 0 ? Font.DEFAULT_STYLE : 0, Screen.outlineColor());
            // Marks the monster that is currently selected.
            if (!(AutoAccess.selectedMonster(ScreenUtil.getRootMenu()) == null || AutoAccess.selectedMonster(ScreenUtil.getRootMenu()) != monster)) {
                image = GatedCalls.getMarkerImage();
                x = Painter.xOf(monster);
                y = AutoAccess.yOf(monster);
                if (Layout.guard() <= 0) {
                    // Draws the 9 by 6 region at (0, 24) of the marker image, 17 pixels above the
                    // monster's y.
                    g.drawRegion(image, 0, 24, 9, 6, 0, x, y - 17, 3);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Joins three code-table pieces with the definition's level and title, in the order piece,
     * level, piece, title, piece.
     */
    public static String describe(Unit unit) {
        return AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 0, 1, 932)), CoreState.levelOf(GuardedAccess2.getItem(unit))), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 1, 2, 2964)), Board.titleOf(GuardedAccess2.getItem(unit))), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 3, 1, 2042)));
    }

    /**
     * Reloads the flag from the stored integer, where only 1 means on. A redraw is flagged only
     * when overlays end up running and the painter is not suspended.
     */
    public static void refreshState() {
        BoardRenderer.enabled = SettingsStore.getInt(QueryHelper.xorToString(BoardRenderer.getCodeTable(), 4, 18, 1157), 0) == 1;
        if (BoardRenderer.isRunning() && !Painter.isSuspended()) {
            Controls.dirty = true;
        }
    }

    /**
     * Does nothing when the flag already matches. Otherwise it sets the flag, stores 1 or 0, and
     * sets Controls.dirty: always true when enabling, and when disabling true only if another
     * stored integer is non-zero.
     */
    public static void setEnabled(boolean enabled) {
        if (BoardRenderer.isRunning() != enabled) {
            BoardRenderer.enabled = enabled;
            Controls.dirty = enabled ? true : SettingsStore.getInt(QueryHelper.xorToString(BoardRenderer.getCodeTable(), 47, 10, 2759), 0) != 0;
            SettingsStore.setInt(QueryHelper.xorToString(BoardRenderer.getCodeTable(), 29, 18, 387), enabled ? 1 : 0);
        }
    }

    /**
     * Same result as isRunning, as is isEnabled.
     */
    public static boolean isActive() {
        return BoardRenderer.isRunning();
    }

    /**
     * Creates the instance on the first call. The value returned is read back through
     * getInstanceOrNull, so it is null whenever Board.guard() is positive.
     */
    public static BoardRenderer getInstance() {
        if (BoardRenderer.getInstanceOrNull() == null) {
            instance = new BoardRenderer();
        }
        return BoardRenderer.getInstanceOrNull();
    }

    public static boolean isEnabled() {
        return BoardRenderer.isRunning();
    }

    private static BoardRenderer getInstanceOrNull() {
        return Board.guard() > 0 ? null : instance;
    }

    /**
     * Reports the flag only when AssetStrings.guard() is negative. Otherwise it returns false, and
     * every drawing method then returns without drawing.
     */
    private static boolean isRunning() {
        return AssetStrings.guard() >= 0 ? false : enabled;
    }

    /**
     * Gives the table to the decode calls only when Engine.guard() is negative, and null
     * otherwise.
     */
    private static short[] getCodeTable() {
        return Engine.guard() >= 0 ? null : codes;
    }

    /**
     * Draws the monsters first and then the visible tile cells, so the tile fills paint over the
     * monsters. Edge columns are added when the view is scrolled to either end. Nothing is drawn
     * when the grid is hidden, the tiles are null or there are no columns. Any exception goes to
     * FieldGuard.report, so painting continues.
     */
    public static void drawGrid(GraphicsSurface g) {
        try {
            if (Layout.isGridHidden()) {
                return;
            }
            if (!(Assets.tiles() == null || Board.columns() <= 0)) {
                Screen.setColor(g, 0);
                CoreState.setMode(g, 1);
                int count = Accessors.size(WorldAccess.getMonsters());
                for (int i = 0; i < count; ++i) {
                    Engine.drawMonster((Monster) GatedCalls.elementAt(WorldAccess.getMonsters(), i), g);
                }
                byte scale = AutoAccess.tileScale();
                int n = Assets.tiles().length;
                for (int i = FieldData.firstColumn(); i < Board.lastColumn(); ++i) {
                    for (int j = Assets.firstRow(); j < Engine.lastRow(); ++j) {
                        // Tiles are stored row-major: with 20 columns, cell (3, 2) is at index 43.
                        int index = Board.columns() * j + i;
                        // Skips indexes outside the array and cells that hold zero.
                        if (index < 0 || index >= n || Assets.tiles()[index] == 0) continue;
                        // Cells are 24 pixels. A cell whose first or second cell below is blocked
                        // is filled only if the cell itself is also blocked.
                        if (FieldAccessors.checkRange(i * 24, (j + 1) * 24, 2) || FieldAccessors.checkRange(i * 24, (j + 2) * 24, 2)) {
                            if (!FieldAccessors.checkRange(i * 24, j * 24, 2)) continue;
                        }
                        if (i > 0) {
                            GatedCalls.drawBlock(g, i * scale, j * scale + 8 - 12, 24, 24);
                        } else {
                            g.drawRect(i * scale, (j << 3) - 12, 24, 24);
                        }
                    }
                }
                // Left edge column while the view is scrolled near the start.
                if (Board.scrollX() < 24) {
                    // Tiles from column 1 are drawn into column 0.
                    int tileCol = 1;
                    for (int tileRow = Assets.firstRow(); tileRow < Engine.lastRow(); ++tileRow) {
                        int index = Board.columns() * tileRow + tileCol;
                        // Stored values are one above the tile index, so 0 becomes -1 and is
                        // skipped, and a stored 5 draws tile 4.
                        if (index < 0 || index >= n || (index = Assets.tiles()[index] - 1) == -1) continue;
                        Assets.drawTile(g, index, 0, tileRow);
                    }
                }
                // Right edge column while the view is scrolled past its limit.
                if (Board.scrollX() > Display.maxScrollX()) {
                    // Tiles from the second-to-last column are drawn into the last one; with 20
                    // columns, column 18 is drawn at 19.
                    int tileCol = Board.columns() - 2;
                    for (int tileRow = Assets.firstRow(); tileRow < Engine.lastRow(); ++tileRow) {
                        int index = Board.columns() * tileRow + tileCol;
                        if (index < 0 || index >= n || (index = Assets.tiles()[index] - 1) == -1) continue;
                        Assets.drawTile(g, index, tileCol + 1, tileRow);
                    }
                }
            }
        }
        catch (Exception exception) {
            FieldGuard.report(exception);
        }
    }

    /**
     * Draws the unit's stage amounts, each with its own suffix, right-aligned so the text ends at
     * x. It returns at once unless needsHighlight holds for the unit.
     */
    public final void drawEntry(GraphicsSurface g, Unit unit, int x, int y) {
        String string;
        if (!BoardRenderer.needsHighlight(this, unit)) {
            return;
        }
        if (Units.guard() < 0) {
            string = null;
        } else if (unit != null && BoardRenderer.needsHighlight(this, unit) && Assets.categoryOf(GuardedAccess2.getItem(unit)) != 5 && (Assets.categoryOf(GuardedAccess2.getItem(unit)) <= 5 || Assets.categoryOf(GuardedAccess2.getItem(unit)) == 32)) {
            Stage[] stages = GuardedAccess2.getInventory(unit);
            String text = QueryHelper.emptyString();
            boolean first = true;
            // Each recognised stage kind gives its amount followed by a code-table suffix. Kinds
            // without a case leave the part empty, and that stage is skipped.
            for (int i = 0; i < stages.length; ++i) {
                Stage stage = stages[i];
                int kind = Display.idOf(AutoAccess.kindOf(stage));
                int amount = FieldData.amountOf(stage);
                String part = QueryHelper.emptyString();
                switch (kind) {
                    case 96: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 85, 3, 3061)));
                        break;
                    }
                    case 103: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 101, 3, 1740)));
                        break;
                    }
                    case 100: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 92, 5, 1362)));
                        break;
                    }
                    case 101: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 97, 4, 1040)));
                        break;
                    }
                    case 97: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 88, 4, 1723)));
                        break;
                    }
                    case 95: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 82, 3, 1998)));
                        break;
                    }
                    case 94: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 79, 3, 1311)));
                        break;
                    }
                    case 80: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 65, 7, 787)));
                        break;
                    }
                    case 50: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 59, 3, 1091)));
                        break;
                    }
                    case 77: {
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 62, 3, 779)));
                        break;
                    }
                    case 81: {
                        // This is the last case, so falling through here simply leaves the switch.
                        part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), amount), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 72, 7, 2977)));
                    }
                }
                if (FieldGuard.equalsString(part, QueryHelper.emptyString())) continue;
                String prefix = text;
                // A separator goes between parts but never before the first one, so parts A and B
                // become A, separator, B.
                if (!first) {
                    prefix = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), text), QueryHelper.xorToString(BoardRenderer.getCodeTable(), 57, 2, 3246)));
                }
                text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), prefix), part));
                first = false;
            }
            string = text;
        } else {
            string = QueryHelper.emptyString();
        }
        // Subtracting the text width makes the string end at x.
        ScreenUtil.drawString(FieldText.smallFont(), g, string, x - Accessors.stringWidth(FieldText.smallFont(), string), y, 0);
    }

    static {
        // Filled once when the class loads; every label decode in this class reads it through
        // getCodeTable.
        codes = new short[]{1023, 3017, 2996, 2010, 1256, 1258, 1249, 1242, 1271, 1248, 1249, 1264, 1254, 1248, 1218, 1271, 1252, 1269, 1261, 1260, 1254, 1270, 1972, 1935, 1930, 1935, 1934, 1942, 1935, 494, 492, 487, 476, 497, 486, 487, 502, 480, 486, 452, 497, 482, 499, 491, 490, 480, 496, 2731, 2728, 2736, 2688, 2741, 2726, 2743, 2735, 2734, 2724, 3202, 3214, 1126, 1040, 1363, 814, 835, 859, 822, 859, 835, 828, 800, 803, 864, 2948, 3050, 3048, 2958, 2962, 2961, 3026, 1338, 1374, 1371, 2027, 1926, 1923, 3024, 3005, 3006, 1694, 1771, 1768, 1775, 1399, 1297, 1309, 1307, 1308, 1077, 1109, 1096, 1088, 1769, 1671, 1669};
    }
}

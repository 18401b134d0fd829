/*
 * Wraps field reads, method calls and a few String, Math, Random and Thread operations in static
 * methods that each first read an integer from a probe() method on one of several classes, or from
 * guardedHashCode, and test its sign. When the test holds, the wrapped operation runs and its
 * result is returned; when it fails, the method returns null, 0, 0L, 0.0, '\0' or false, or
 * returns without acting. The sign tests differ from method to method (< 0, <= 0, >= 0, > 0), so a
 * probe that returns exactly 0 passes some of these methods and fails others. The class has no
 * fields of its own: it reads static fields of other classes and forwards arguments in the order
 * given. joinChars and guardedHashCode are the two methods without a sign test.
 */
package unnamed;

import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Every accessor first checks a guard value and, depending on it, either
// performs the access or returns a default (null, zero or false).
public final class GuardedAccessors {
    /**
     * The guard is evaluated before list is touched, so a null list throws only when the
     * AppContext probe is zero or positive.
     */
    public static Object lastElementOf(BoundedVector list) {
        return main.AppContext.probe() >= 0
                ? list.lastElement() : null;
    }

    /**
     * The fallback 0 is also a storable index, so a caller can't tell a skipped read from a real
     * zero.
     */
    public static int lastIndexOf(MapSprite sprite) {
        return main.StateAccessors.probe() >= 0
                ? sprite.lastIndex : 0;
    }

    /**
     * This tests <= 0 on the same probe that tickEnemy tests with < 0. If ListUtil.probe() returns
     * 0, this method returns screen.animator while tickEnemy skips the update.
     */
    public static HudElement getHudElement(GameScreen3 screen) {
        return ListUtil.probe() <= 0
                ? screen.animator : null;
    }

    /**
     * When the probe is zero or positive the enemy is not updated, and nothing tells the caller
     * that the call was skipped.
     */
    public static void tickEnemy(Enemy2 enemy) {
        if (ListUtil.probe() < 0) enemy.update();
    }

    /**
     * This is a strict test, so a probe of 0 yields null here while lastElementOf, which accepts
     * zero on the same probe, still reads its list.
     */
    public static String getWidgetName() {
        return main.AppContext.probe() > 0
                ? ConfigStrings.widgetName : null;
    }

    /**
     * entity is dereferenced only when the GameAccessor probe is zero or negative, so a null
     * entity is harmless while the probe stays positive.
     */
    public static Stat[] getStatsArray(Entity entity) {
        return GameAccessor.probe() <= 0
                ? entity.getStats() : null;
    }

    /**
     * The fallback is the byte 0, which a caller can't tell apart from flags that are all clear.
     */
    public static byte getFlagsByte(Screen screen) {
        return GameAccessor.probe() <= 0
                ? screen.flags : 0;
    }

    /**
     * A 0L fallback reads the same as a timestamp that was never set.
     */
    public static long getTimestamp(MapSprite sprite) {
        return main.BitWriter.probe() >= 0
                ? sprite.timestamp : 0L;
    }

    /**
     * String.charAt throws StringIndexOutOfBoundsException for an index below 0 or not below the
     * length: for "abc", index 2 gives 'c' and index 3 throws. A text that is not a String throws
     * ClassCastException, but only after the guard passes.
     */
    public static char charAtOrZero(Object text, int index) {
        return main.StateAccessors.probe() >= 0
                ? ((String) text).charAt(index) : '\0';
    }

    /**
     * A strict > 0 test, unlike getTimestamp's >= 0 on the same BitWriter probe. A probe of 0
     * therefore returns a timestamp there but tile id 0 here.
     */
    public static int getTileId(TileInfo info) {
        return main.BitWriter.probe() > 0
                ? info.tileId : 0;
    }

    public static MenuController getMenuInstance() {
        return main.BitWriter.probe() > 0
                ? MenuController.getInstance() : null;
    }

    /**
     * false is both the fallback and a possible field value, so a false result doesn't show
     * whether the flag was read.
     */
    public static boolean isFontRendererSet() {
        return main.AppContext.probe() >= 0
                ? main.GameScreen.fontRenderer : false;
    }

    /**
     * Only a strictly negative ErrorLog probe lets the shared string through.
     */
    public static String getSelectedName() {
        return ErrorLog.probe() < 0
                ? ConfigStrings.selectedName : null;
    }

    /**
     * guardedHashCode computes the same value on every call, so this method either returns the
     * field on every call or returns 0 on every call.
     */
    public static int getTargetScrollY(GameScreen3 screen) {
        return guardedHashCode() >= 0
                ? screen.targetScrollY : 0;
    }

    /**
     * This uses the same fixed guard and the same >= 0 test as getTargetScrollY, so the two always
     * take matching branches.
     */
    public static Image getCellImage(ImageCell cell) {
        return guardedHashCode() >= 0
                ? cell.image : null;
    }

    /**
     * toLowerCase() with no argument uses the default locale, so results for some letters can
     * differ between devices. An argument that is not a String throws ClassCastException.
     */
    public static String toLowerCaseOrNull(Object text) {
        return main.BitWriter.probe() > 0
                ? ((String) text).toLowerCase() : null;
    }

    public static int getTileX(TileSprite sprite) {
        return main.BitWriter.probe() > 0
                ? sprite.tileX : 0;
    }

    /**
     * The array reference itself is returned, with no copy made here, so writes through it change
     * main.GameScreen.effectFlags for every reader.
     */
    public static boolean[] getEffectFlags() {
        return ErrorLog.probe() < 0
                ? main.GameScreen.effectFlags : null;
    }

    /**
     * This calls the static reset only under the guard; when the StateAccessors probe is negative
     * the page index keeps its current value.
     */
    public static void resetPageIndex() {
        if (main.StateAccessors.probe() >= 0)
            PageGridScreen.resetPage();
    }

    public static void refreshScreen() {
        if (main.BitWriter.probe() > 0)
            main.GameScreen.refresh();
    }

    /**
     * This hands out the static list reference, so any change a caller makes goes straight into
     * TileSprite.spriteList.
     */
    public static BoundedVector getSpriteList() {
        return main.AppContext.probe() >= 0
                ? TileSprite.spriteList : null;
    }

    /**
     * false is returned both when the guard fails and when isHazardState reports false.
     */
    public static boolean isHazardActive() {
        return ErrorLog.probe() <= 0
                ? TileMap.isHazardState() : false;
    }

    /**
     * String.startsWith with an empty prefix returns true, and a null prefix throws
     * NullPointerException. Both cases arise only when the AppContext probe is positive.
     */
    public static boolean startsWithString(Object text, Object prefix) {
        return main.AppContext.probe() > 0
                ? ((String) text).startsWith((String) prefix) : false;
    }

    /**
     * This needs guardedHashCode > 0, while getTargetScrollY accepts >= 0. Since that value is
     * fixed, the two can disagree only if it is exactly zero.
     */
    public static void scrollMenuToEnd(MenuScreen menu) {
        if (guardedHashCode() > 0)
            menu.scrollToEnd();
    }

    public static String getTileName(TileInfo info) {
        return ListUtil.probe() < 0
                ? info.tileName : null;
    }

    /**
     * The call is skipped for a probe of 0; advanceEntity uses the same strict test on the same
     * probe, so the two always run or skip together.
     */
    public static void resetEntity(Entity entity) {
        if (main.StateAccessors.probe() > 0) entity.reset2();
    }

    /**
     * The shared array is returned by reference, so edits through it change
     * ConfigStrings.stringsA.
     */
    public static String[] getStringsA() {
        return GameAccessor.probe() <= 0
                ? ConfigStrings.stringsA : null;
    }

    /**
     * System.getProperty throws NullPointerException for a null key and IllegalArgumentException
     * for an empty one. A property that is not set gives null, the same as the fallback.
     */
    public static String getSystemProperty(Object key) {
        return ListUtil.probe() <= 0
                ? System.getProperty((String) key) : null;
    }

    /**
     * The dialog paints only for a positive AppContext probe, while paintScreen uses BitWriter >=
     * 0, so one screen type can be painted while the other is skipped.
     */
    public static void paintDialog(Screen screen, RenderContext context) {
        if (main.AppContext.probe() > 0)
            screen.paint(context);
    }

    public static String getAltText() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.altText : null;
    }

    /**
     * 0 is returned both for frame 0 and for a skipped read.
     */
    public static int getAnimFrame(Elem elem) {
        return ErrorLog.probe() <= 0
                ? elem.animFrame : 0;
    }

    public static void paintScreen(MenuScreen menu, RenderContext context) {
        if (main.BitWriter.probe() >= 0)
            menu.paint(context);
    }

    /**
     * The inventory is dereferenced only when the guard passes, so a null inventory throws only
     * then.
     */
    public static void tryAutoCollectSafe(Inventory inventory) {
        if (main.StateAccessors.probe() >= 0)
            inventory.tryAutoCollect();
    }

    /**
     * The entity goes unchanged to GameRules.canMoveTo; the false fallback means "not movable" to
     * callers, even when the rule was never asked.
     */
    public static boolean isMovableTo(Entity entity) {
        return guardedHashCode() >= 0
                ? GameRules.canMoveTo(entity) : false;
    }

    /**
     * This is strictly negative, unlike the <= 0 test getStatsArray applies to the same probe.
     */
    public static int getSelectedIndex(Entity entity) {
        return GameAccessor.probe() < 0
                ? entity.selectedIndex : 0;
    }

    /**
     * The key is cast to String before loadString runs, so a key of another type throws
     * ClassCastException and nothing is loaded.
     */
    public static String loadStoredString(Object key) {
        return GameAccessor.probe() <= 0
                ? RecordStoreHelper.loadString((String) key) : null;
    }

    public static int getMenuCode() {
        return ErrorLog.probe() < 0
                ? MenuScreen.menuCode : 0;
    }

    /**
     * A strict > 0 test, so a probe of 0 reports "not busy".
     */
    public static boolean isBusyFlag(GameScreen3 screen) {
        return main.AppContext.probe() > 0
                ? screen.busy : false;
    }

    public static byte getCounterByte(Entity entity) {
        return ListUtil.probe() <= 0
                ? entity.counter : 0;
    }

    /**
     * The Image reference is returned as stored, with no copy made here.
     */
    public static Image getBackgroundImage() {
        return main.StateAccessors.probe() >= 0
                ? GameScreen3.backgroundImage : null;
    }

    public static int[] getScoreValues() {
        return main.BitWriter.probe() > 0
                ? main.GameScreen.scoreValues : null;
    }

    public static int getStepSize(TileSprite sprite) {
        return main.StateAccessors.probe() >= 0
                ? sprite.stepSize : 0;
    }

    /**
     * guardedHashCode is fixed, so this returns the stored maximum on every call or 0 on every
     * call.
     */
    public static int getMaxHealthValue() {
        return guardedHashCode() >= 0
                ? main.GameScreen.maxHealth : 0;
    }

    /**
     * context, x, y and anchor are passed through unchanged; nothing is drawn for a positive
     * ListUtil probe.
     */
    public static void paintItem(ItemView view, RenderContext context, int x, int y, int anchor) {
        if (ListUtil.probe() <= 0)
            view.paintItem(context, x, y, anchor);
    }

    public static String getConfigTitle() {
        return main.AppContext.probe() >= 0
                ? ConfigStrings.configTitle : null;
    }

    /**
     * The array reference is returned, so changing an element changes ConfigStrings.configKeys.
     */
    public static String[] getConfigKeys() {
        return guardedHashCode() > 0
                ? ConfigStrings.configKeys : null;
    }

    /**
     * 0L is returned when the guard fails, so a stored checksum of 0 can't be told from a skipped
     * read.
     */
    public static long getChecksum(Entity entity) {
        return GameAccessor.probe() <= 0
                ? entity.checksum : 0L;
    }

    public static ItemEntry[] getItemEntries(ItemList list) {
        return guardedHashCode() > 0
                ? list.entries : null;
    }

    /**
     * The fallback is cast to short, which matches the field type.
     */
    public static short getStage(StageState state) {
        return GameAccessor.probe() < 0
                ? state.stage : 0;
    }

    /**
     * When the guard fails, the list is not touched and the element stays in it, yet the caller
     * gets the same false it would get from a failed removal.
     */
    public static boolean removeElementOf(BoundedVector list, Object element) {
        return GameAccessor.probe() <= 0
                ? list.removeElement(element) : false;
    }

    public static BitmapFont getFontMenuC() {
        return main.BitWriter.probe() >= 0
                ? BitmapFont.menuFontC : null;
    }

    /**
     * The page number is read only for a negative ListUtil probe; otherwise 0 comes back, which a
     * caller would treat as the first page.
     */
    public static int getPageNumber(PageGridScreen screen) {
        return ListUtil.probe() < 0
                ? screen.pageNumber : 0;
    }

    /**
     * This reads TileSprite.allSprites under guardedHashCode > 0, while getSpriteList reads
     * TileSprite.spriteList under AppContext >= 0.
     */
    public static BoundedVector getSpriteListOf() {
        return guardedHashCode() > 0
                ? TileSprite.allSprites : null;
    }

    public static String getBlinkLabel() {
        return main.AppContext.probe() > 0
                ? ConfigStrings.blinkLabel : null;
    }

    /**
     * The array is returned by reference; its length need not match lineCount, which is a separate
     * field read by getCaptionLineCount.
     */
    public static String[] getCaptionLines(CaptionPanel panel) {
        return ErrorLog.probe() <= 0
                ? panel.lines : null;
    }

    /**
     * The static update runs only for a StateAccessors probe of zero or more.
     */
    public static void refreshMaxHealth() {
        if (main.StateAccessors.probe() >= 0)
            GameScreen3.updateMaxHealth();
    }

    public static void reloadBackground() {
        if (main.BitWriter.probe() > 0)
            BackgroundLoader.reload();
    }

    public static String getLocaleLabel() {
        return main.BitWriter.probe() > 0
                ? LocaleInfo.label : null;
    }

    /**
     * The text is cast to String before applyText, and first and second keep their order in the
     * forwarded call.
     */
    public static void applyGameText(Object text, HudElement first, HudElement second) {
        if (main.BitWriter.probe() > 0)
            main.GameScreen.applyText((String) text, first, second);
    }

    /**
     * All nine arguments reach SpriteSheet.drawFrame in the same order; for a positive
     * GameAccessor probe nothing is drawn.
     */
    public static void drawFrameSafe(RenderContext context, int frame, int x, int y, int width, int height,
            int srcX, int srcY, int anchor) {
        if (GameAccessor.probe() <= 0)
            SpriteSheet.drawFrame(context, frame, x, y, width, height, srcX, srcY, anchor);
    }

    public static int getBlinkTimer(Screen screen) {
        return main.BitWriter.probe() > 0
                ? screen.blinkTimer : 0;
    }

    /**
     * For a positive probe the volume reads as 0, which a caller can't tell apart from muted.
     */
    public static int getSoundVolume() {
        return ListUtil.probe() <= 0
                ? SoundManager.volume : 0;
    }

    public static boolean isActive(Entity entity) {
        return ListUtil.probe() <= 0
                ? entity.active : false;
    }

    public static byte getCellKind(Cell cell) {
        return ListUtil.probe() < 0
                ? cell.kind : 0;
    }

    /**
     * false here cannot mark the stage as skipped rather than unfinished.
     */
    public static boolean isStageDone(StageState state) {
        return guardedHashCode() >= 0
                ? state.done : false;
    }

    public static TileInfo[] getTileInfos() {
        return GameAccessor.probe() <= 0
                ? TileSet.tiles : null;
    }

    public static String getItemText(TextItem item) {
        return GameAccessor.probe() < 0
                ? item.text : null;
    }

    /**
     * The outer table is returned by reference, so its row arrays are shared with
     * SpriteSheet.frames.
     */
    public static int[][] getFrameTable() {
        return main.BitWriter.probe() > 0
                ? SpriteSheet.frames : null;
    }

    public static String getInfoLabel() {
        return main.AppContext.probe() > 0
                ? ConfigStrings.infoLabel : null;
    }

    /**
     * The task executes only for a negative ErrorLog probe, and no flag records a skipped run.
     */
    public static void runTask(Task task) {
        if (ErrorLog.probe() < 0)
            task.execute();
    }

    public static Transition getScreenTransition() {
        return main.BitWriter.probe() > 0
                ? Screen.transition : null;
    }

    public static void paintDialogBox(Dialog dialog, RenderContext context) {
        if (guardedHashCode() > 0)
            dialog.paint(context);
    }

    /**
     * Long.parseLong accepts an optional sign and decimal digits: "42" gives 42L and "-7" gives
     * -7L. Empty text, other characters or values outside the long range throw
     * NumberFormatException, and the 0L fallback looks the same as parsing "0".
     */
    public static long parseLongValue(Object text) {
        return ErrorLog.probe() <= 0
                ? Long.parseLong((String) text) : 0L;
    }

    public static String getOptionLabel() {
        return guardedHashCode() > 0
                ? ConfigStrings.optionLabel : null;
    }

    /**
     * The rectangle arguments go to context.fillRect unchanged, so zero or negative sizes behave
     * however fillRect handles them.
     */
    public static void fillRectOf(RenderContext context, int x, int y, int width, int height) {
        if (ListUtil.probe() <= 0)
            context.fillRect(x, y, width, height);
    }

    public static byte getScreenMode() {
        return ErrorLog.probe() < 0
                ? GameScreen3.mode : 0;
    }

    public static int getScreenLevel() {
        return GameAccessor.probe() < 0
                ? GameScreen3.level : 0;
    }

    public static boolean isOptionEnabled() {
        return main.StateAccessors.probe() > 0
                ? Options.enabled : false;
    }

    /**
     * start is called only for a strictly negative probe, while getTransitionState accepts <= 0 on
     * the same probe. With a probe of 0 the state is readable but the transition is never started.
     */
    public static void startTransition(Transition transition) {
        if (GameAccessor.probe() < 0)
            transition.start();
    }

    /**
     * The separator is a regular expression, and trailing empty strings are dropped: "a,b,," split
     * on "," gives ["a","b"], and "a.b" split on "." gives an empty array because "." matches
     * every character.
     */
    public static String[] splitString(Object text, Object separator) {
        return ErrorLog.probe() < 0
                ? ((String) text).split((String) separator) : null;
    }

    public static String getHintLabel() {
        return guardedHashCode() >= 0
                ? ConfigStrings.hintLabel : null;
    }

    public static Image getOverlayImage() {
        return GameAccessor.probe() <= 0
                ? GameScreen3.overlayImage : null;
    }

    /**
     * bound goes to RandomHelper.nextInt unchanged; the 0 fallback is returned with no draw made.
     */
    public static int randomNext(int bound) {
        return main.BitWriter.probe() > 0
                ? RandomHelper.nextInt(bound) : 0;
    }

    /**
     * The nested array is shared, so both the outer array and each inner String[] belong to the
     * TileInfo.
     */
    public static String[][] getTileTexts(TileInfo info) {
        return guardedHashCode() >= 0
                ? info.texts : null;
    }

    public static BoundedVector getElemList() {
        return main.AppContext.probe() > 0
                ? Elem.instances : null;
    }

    /**
     * The session is passed to the static Session.close rather than closed through its own method,
     * and only for a positive StateAccessors probe.
     */
    public static void closeSession(Session session) {
        if (main.StateAccessors.probe() > 0)
            Session.close(session);
    }

    public static BoundedVector getGridRows() {
        return main.StateAccessors.probe() > 0
                ? Grid.rows : null;
    }

    public static Profile getProfile() {
        return main.AppContext.probe() > 0
                ? Profile.current : null;
    }

    /**
     * mode is forwarded unchanged; no range check is made here.
     */
    public static void setRuleMode(int mode) {
        if (guardedHashCode() >= 0)
            GameRules.setMode(mode);
    }

    public static String getHeaderTitle(Header header) {
        return main.AppContext.probe() >= 0
                ? header.title : null;
    }

    public static BoundedVector getMenuItems(MenuScreen menu) {
        return ErrorLog.probe() <= 0
                ? menu.items : null;
    }

    public static BoundedVector getPageList() {
        return GameAccessor.probe() <= 0
                ? PageGridScreen.pages : null;
    }

    public static Image[] getScreenImages() {
        return ListUtil.probe() <= 0
                ? main.GameScreen.images : null;
    }

    /**
     * The slot index is forwarded as given; any bounds check is up to Inventory.select.
     */
    public static void selectInventorySlot(Inventory inventory, int slot) {
        if (GameAccessor.probe() <= 0)
            inventory.select(slot);
    }

    public static boolean canPlacePiece(Piece piece) {
        return main.AppContext.probe() > 0
                ? GameRules.canPlace(piece) : false;
    }

    /**
     * The selection is read only when guardedHashCode is positive; otherwise 0 points at the first
     * entry.
     */
    public static int getMenuSelection(MenuScreen menu) {
        return guardedHashCode() > 0
                ? menu.selection : 0;
    }

    public static String getMessageText(Message message) {
        return main.StateAccessors.probe() >= 0
                ? message.text : null;
    }

    public static String getBackLabel() {
        return main.BitWriter.probe() > 0
                ? ConfigStrings.backLabel : null;
    }

    public static void drawOverlay(RenderContext context) {
        if (ErrorLog.probe() <= 0)
            Overlay.draw(context);
    }

    /**
     * The renderer receives the eight drawing arguments in the order given, and only for a
     * positive StateAccessors probe.
     */
    public static void drawSprite(SpriteRenderer renderer, RenderContext context, int frame, int x, int y,
            int width, int height, int srcX, int srcY) {
        if (main.StateAccessors.probe() > 0)
            renderer.draw(context, frame, x, y, width, height, srcX, srcY);
    }

    public static ItemEntry[] getPieceEntries(Piece piece) {
        return guardedHashCode() > 0
                ? piece.entries : null;
    }

    /**
     * The layout grid is returned by reference, so edits reach LevelData.layout.
     */
    public static int[][] getLevelLayout() {
        return ListUtil.probe() <= 0
                ? LevelData.layout : null;
    }

    public static String getExitLabel() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.exitLabel : null;
    }

    public static String getStartLabel() {
        return GameAccessor.probe() <= 0
                ? ConfigStrings.startLabel : null;
    }

    public static int getItemViewWidth(ItemView view) {
        return GameAccessor.probe() < 0
                ? view.width : 0;
    }

    public static String getScoreLabel() {
        return ListUtil.probe() < 0
                ? ConfigStrings.scoreLabel : null;
    }

    public static int[] getRowOffsets(GameScreen3 screen) {
        return ErrorLog.probe() <= 0
                ? screen.rowOffsets : null;
    }

    public static void resetEffects() {
        if (ListUtil.probe() < 0)
            Effects.reset();
    }

    /**
     * addElementTo uses StateAccessors >= 0 and removeElementOf uses GameAccessor <= 0, so an add
     * can run while the matching remove is skipped, or the other way round.
     */
    public static void addElementTo(BoundedVector list, Object element) {
        if (main.StateAccessors.probe() >= 0)
            list.addElement(element);
    }

    /**
     * The buffer comes from a Selector.createBuffer call on each passing call rather than from a
     * stored field.
     */
    public static PixelBuffer getPixelBuffer() {
        return guardedHashCode() > 0
                ? Selector.createBuffer() : null;
    }

    public static int getMapWidth() {
        return main.AppContext.probe() >= 0
                ? TileMap.width : 0;
    }

    /**
     * remove needs a strictly negative probe, while selectInventorySlot accepts <= 0. With a
     * GameAccessor probe of 0 a slot can be selected but not removed.
     */
    public static void removeInventorySlot(Inventory inventory, int slot) {
        if (GameAccessor.probe() < 0)
            inventory.remove(slot);
    }

    public static Node getLinkTarget(Link link) {
        return main.AppContext.probe() > 0
                ? link.target : null;
    }

    public static String getEntityName(Entity entity) {
        return main.AppContext.probe() >= 0
                ? entity.name : null;
    }

    /**
     * transition.state() is called only when the guard passes, so a null transition throws only
     * then.
     */
    public static TransitionState getTransitionState(Transition transition) {
        return GameAccessor.probe() <= 0
                ? transition.state() : null;
    }

    public static Image getIconImage(Icon icon) {
        return ListUtil.probe() <= 0
                ? icon.image : null;
    }

    public static byte getDirection(Entity entity) {
        return main.AppContext.probe() > 0
                ? entity.direction : 0;
    }

    public static String getCaptionTitle(CaptionPanel panel) {
        return main.StateAccessors.probe() > 0
                ? panel.title : null;
    }

    public static String getLevelLabel() {
        return main.AppContext.probe() >= 0
                ? ConfigStrings.levelLabel : null;
    }

    public static void advanceEntity(Entity entity) {
        if (main.StateAccessors.probe() > 0)
            entity.advance();
    }

    /**
     * text must be a String, but part may be any CharSequence, such as a StringBuffer. An empty
     * part gives true, and a null part throws NullPointerException.
     */
    public static boolean containsString(Object text, Object part) {
        return main.BitWriter.probe() >= 0
                ? ((String) text).contains((CharSequence) part) : false;
    }

    public static int getFrameCount() {
        return ErrorLog.probe() < 0
                ? main.GameScreen.frameCount : 0;
    }

    public static Node[] getNodes() {
        return ErrorLog.probe() <= 0
                ? GameScreen3.nodes : null;
    }

    public static BoundedVector getChildren(Entity entity) {
        return main.AppContext.probe() >= 0
                ? entity.children : null;
    }

    /**
     * The key is cast to String before deleteString; a failed cast throws ClassCastException and
     * leaves the stored entry as it is.
     */
    public static void deleteStoredString(Object key) {
        if (main.BitWriter.probe() > 0)
            RecordStoreHelper.deleteString((String) key);
    }

    public static int[][] getEntityOffsets() {
        return main.BitWriter.probe() >= 0
                ? Entity.offsets : null;
    }

    /**
     * close runs only for a negative ListUtil probe, the same test resetEffects and tickEntity
     * use, so these three run or skip together.
     */
    public static void closeMenu(MenuScreen menu) {
        if (ListUtil.probe() < 0)
            menu.close();
    }

    public static int getMenuOffset(MenuScreen menu) {
        return main.BitWriter.probe() >= 0
                ? menu.offset : 0;
    }

    public static Item getSlotItem(Slot slot) {
        return main.BitWriter.probe() > 0
                ? slot.item : null;
    }

    public static int getSpeed(Entity entity) {
        return guardedHashCode() >= 0
                ? entity.speed : 0;
    }

    /**
     * items is forwarded as the same list reference, so fill reads the caller's list rather than a
     * copy made here.
     */
    public static void fillInventory(Inventory inventory, BoundedVector items) {
        if (GameAccessor.probe() < 0)
            inventory.fill(items);
    }

    /**
     * Entity.create runs afresh on each passing call; a failing guard returns null, and a caller
     * that dereferences it will throw.
     */
    public static Entity createEntity() {
        return main.BitWriter.probe() >= 0
                ? Entity.create() : null;
    }

    public static String getPauseLabel() {
        return main.StateAccessors.probe() >= 0
                ? ConfigStrings.pauseLabel : null;
    }

    public static void resetSelector(Selector selector) {
        if (GameAccessor.probe() <= 0)
            selector.reset();
    }

    /**
     * The false fallback reads as "not paused", so with the guard failing the game appears to be
     * running.
     */
    public static boolean isPaused() {
        return ErrorLog.probe() <= 0
                ? main.GameScreen.paused : false;
    }

    public static int getColumns() {
        return main.AppContext.probe() > 0
                ? GameScreen3.columns : 0;
    }

    public static int getRows() {
        return GameAccessor.probe() < 0
                ? GameScreen3.rows : 0;
    }

    /**
     * The board is drawn through the static GameScreen3.drawBoard, with the context passed as
     * given.
     */
    public static void drawGameBoard(RenderContext context) {
        if (guardedHashCode() >= 0)
            GameScreen3.drawBoard(context);
    }

    public static int getCounterValue(Counter counter) {
        return main.StateAccessors.probe() > 0
                ? counter.value : 0;
    }

    public static void tickEntity(Entity entity) {
        if (ListUtil.probe() < 0)
            entity.tick();
    }

    public static int getItemCount(ItemList list) {
        return guardedHashCode() > 0
                ? list.count : 0;
    }

    /**
     * The mode byte goes to setMode unchanged, negative values included.
     */
    public static void setItemListMode(ItemList list, byte mode) {
        if (main.BitWriter.probe() >= 0)
            list.setMode(mode);
    }

    public static BoundedVector getSelectors() {
        return main.BitWriter.probe() > 0
                ? Selector.instances : null;
    }

    public static int getCaptionLineCount(CaptionPanel panel) {
        return main.StateAccessors.probe() >= 0
                ? panel.lineCount : 0;
    }

    public static int getTileY(TileSprite sprite) {
        return ListUtil.probe() < 0
                ? sprite.tileY : 0;
    }

    /**
     * isEmpty is true only for length zero. Because the fallback is also false, a false result
     * doesn't show whether the text was checked.
     */
    public static boolean isEmptyString(Object text) {
        return GameAccessor.probe() < 0
                ? ((String) text).isEmpty() : false;
    }

    public static void startAnimation(Animation animation) {
        if (ErrorLog.probe() < 0)
            animation.start();
    }

    public static long getBoardStartTime() {
        return main.StateAccessors.probe() >= 0
                ? GameScreen3.startTime : 0L;
    }

    /**
     * guardedHashCode is fixed, so every call either reads main.GameScreen.startStamp or returns
     * 0L.
     */
    public static long getStartStamp() {
        return guardedHashCode() >= 0
                ? main.GameScreen.startStamp : 0L;
    }

    public static int getSpriteDelay(TileSet tileSet) {
        return GameAccessor.probe() < 0
                ? tileSet.spriteDelay : 0;
    }

    public static byte getMarkerType(Marker marker) {
        return ListUtil.probe() < 0
                ? marker.type : 0;
    }

    /**
     * applyDefaults runs for a ListUtil probe of zero or less, a test that includes the 0 case
     * that resetEffects rejects.
     */
    public static void ensureMenuDefaults() {
        if (ListUtil.probe() <= 0)
            main.GameScreen.applyDefaults();
    }

    public static int getHeaderCount(Header header) {
        return main.BitWriter.probe() >= 0
                ? header.count : 0;
    }

    public static int getExtraCount(StatusBar bar) {
        return GameAccessor.probe() < 0
                ? bar.extraCount : 0;
    }

    public static int getMapHeight() {
        return ListUtil.probe() <= 0
                ? TileMap.height : 0;
    }

    /**
     * pump is called only for a positive BitWriter probe; refreshItemView on the same probe also
     * accepts 0.
     */
    public static void pumpItems(ItemFeeder feeder) {
        if (main.BitWriter.probe() > 0)
            feeder.pump();
    }

    public static BoundedVector getHeaderList(MenuScreen menu) {
        return GameAccessor.probe() <= 0
                ? menu.headers : null;
    }

    public static int[] getLayoutIndices(GameScreen3 screen) {
        return main.StateAccessors.probe() > 0
                ? screen.layoutIndices : null;
    }

    /**
     * The CharSequence overload of replace swaps every literal occurrence, not a pattern: "a.a.a"
     * with "." replaced by "-" gives "a-a-a". A null target or replacement throws
     * NullPointerException.
     */
    public static String replaceString(Object text, Object target, Object replacement) {
        return ErrorLog.probe() < 0
                ? ((String) text).replace((CharSequence) target,
                (CharSequence) replacement) : null;
    }

    /**
     * A 0 tile size returned on a failed guard would make any division by it throw
     * ArithmeticException in integer code.
     */
    public static int getTileSize() {
        return guardedHashCode() > 0
                ? TileMap.tileSize : 0;
    }

    public static String getExtraLabel() {
        return ListUtil.probe() < 0
                ? ConfigStrings.extraLabel : null;
    }

    public static int getAnimSeed() {
        return ListUtil.probe() < 0
                ? main.GameScreen.animSeed : 0;
    }

    public static int getFrameTicks() {
        return main.AppContext.probe() > 0
                ? GameClock.frameTicks : 0;
    }

    public static void refreshSlots() {
        if (GameAccessor.probe() < 0)
            Slots.refresh();
    }

    /**
     * The icon size is read under guardedHashCode >= 0, the same fixed test as getSpeed, so the
     * two methods agree on every call.
     */
    public static int getIconSize(Entity entity) {
        return guardedHashCode() >= 0
                ? entity.iconSize : 0;
    }

    public static byte getLayerByte() {
        return main.AppContext.probe() > 0
                ? TileMap.layer : 0;
    }

    public static String getSoundLabel() {
        return main.AppContext.probe() > 0
                ? ConfigStrings.soundLabel : null;
    }

    /**
     * The arguments keep their x, entity, y order when forwarded to drawLabel.
     */
    public static void drawLabelAt(int x, Entity entity, int y) {
        if (ErrorLog.probe() <= 0)
            LabelPainter.drawLabel(x, entity, y);
    }

    public static boolean isLocked() {
        return GameAccessor.probe() <= 0
                ? GameRules.locked : false;
    }

    public static long getDelayTicks(StageState state) {
        return ErrorLog.probe() <= 0
                ? state.delayTicks : 0L;
    }

    /**
     * false here means "not removed" to callers even when the entity was not read.
     */
    public static boolean isEntityRemoved(Entity entity) {
        return main.BitWriter.probe() >= 0
                ? entity.removed : false;
    }

    public static BitmapFont getFontMenuL() {
        return guardedHashCode() >= 0
                ? BitmapFont.menuFontL : null;
    }

    public static int getMapOffsetX() {
        return guardedHashCode() >= 0
                ? TileMap.offsetX : 0;
    }

    public static byte getBoardState() {
        return GameAccessor.probe() <= 0
                ? GameScreen3.state : 0;
    }

    public static int getNotificationDuration(Notification notification) {
        return ErrorLog.probe() < 0
                ? notification.duration : 0;
    }

    /**
     * getStatValue and getWeight share the BitWriter > 0 test, so a Stat's value and weight are
     * read or skipped together.
     */
    public static int getStatValue(Stat stat) {
        return main.BitWriter.probe() > 0
                ? stat.value : 0;
    }

    public static String getSaveKey() {
        return GameAccessor.probe() <= 0
                ? ConfigStrings.saveKey : null;
    }

    /**
     * The cast runs before stopAll, so a name that is not a String throws ClassCastException and
     * nothing is stopped. A null name casts without error.
     */
    public static void stopSound(Object name) {
        if (main.StateAccessors.probe() >= 0) {
            String s = (String) name;
            SoundManager.stopAll();
        }
    }

    /**
     * pixels is cast to int[] first, so any other array type throws ClassCastException before
     * drawing; offset, width and height are forwarded as given.
     */
    public static void drawRgb(RgbCanvas canvas, int offset, Object pixels, int width, int height) {
        if (ListUtil.probe() <= 0)
            canvas.drawRgb(offset, (int[]) pixels, width, height);
    }

    public static void sortInventory(Inventory inventory) {
        if (GameAccessor.probe() <= 0)
            inventory.sort();
    }

    public static void drawEntity(Entity entity, RenderContext context) {
        if (main.BitWriter.probe() >= 0)
            entity.draw(context);
    }

    public static int getBitCount(BitField field) {
        return main.StateAccessors.probe() > 0
                ? field.bitCount : 0;
    }

    public static int getRowHeightOf(Entity entity) {
        return main.BitWriter.probe() > 0
                ? entity.rowHeight : 0;
    }

    public static boolean isEnabledFlag(Entity entity) {
        return ListUtil.probe() <= 0
                ? entity.enabled : false;
    }

    /**
     * Math.cos takes radians: cos(0.0) is 1.0 and cos(Math.PI) is -1.0. The 0.0 fallback is itself
     * a possible cosine, near Math.PI/2, so it can't mark a skipped call.
     */
    public static double cosOf(double angle) {
        return main.StateAccessors.probe() >= 0
                ? Math.cos(angle) : 0.0;
    }

    /**
     * The cast to int[] happens only after the GameAccessor guard passes, so a wrong type throws
     * only then.
     */
    public static void setPixelsFrom(PixelBuffer buffer, Object pixels) {
        if (GameAccessor.probe() <= 0)
            buffer.setPixels((int[]) pixels);
    }

    /**
     * text is cast to String only after the guard passes, and setText runs only for a negative
     * ErrorLog probe.
     */
    public static void setDialogText(Dialog dialog, Object text) {
        if (ErrorLog.probe() < 0)
            dialog.setText((String) text);
    }

    public static Scene getCurrentScene() {
        return main.StateAccessors.probe() >= 0
                ? main.GameScreen.currentScene : null;
    }

    public static int getFrameCounter(Screen screen) {
        return main.AppContext.probe() > 0
                ? screen.frameCounter : 0;
    }

    /**
     * Session.current() is called only when the guard passes, so any null it returns looks the
     * same as the fallback.
     */
    public static Session getSessionOrNull() {
        return ErrorLog.probe() <= 0
                ? Session.current() : null;
    }

    public static int getHeaderTag(Tag tag) {
        return main.AppContext.probe() >= 0
                ? tag.value : 0;
    }

    public static int getFontIndex(Entity entity) {
        return guardedHashCode() > 0
                ? entity.fontIndex : 0;
    }

    public static boolean isCheckedFlag(GameScreen3 screen) {
        return main.BitWriter.probe() >= 0
                ? screen.checked : false;
    }

    public static int[] getCellFlags() {
        return ListUtil.probe() <= 0
                ? GameScreen3.cellFlags : null;
    }

    public static BoundedVector getFocusList(MenuScreen menu) {
        return GameAccessor.probe() <= 0
                ? menu.focusList : null;
    }

    /**
     * Despite taking only a context, this draws through PageGridScreen.drawPage, under
     * guardedHashCode >= 0.
     */
    public static void fillBoard(RenderContext context) {
        if (guardedHashCode() >= 0)
            PageGridScreen.drawPage(context);
    }

    /**
     * SaveData.dataOf and BitWriter.readInt both run only under the guard, and dataOf's result
     * goes straight into readInt.
     */
    public static int getLevelCode(SaveData data) {
        return ListUtil.probe() < 0
                ? main.BitWriter.readInt(SaveData.dataOf(data)) : 0;
    }

    public static StageState[] getStateList() {
        return main.AppContext.probe() > 0
                ? GameScreen3.stages : null;
    }

    public static String getSavedFlagText() {
        return guardedHashCode() >= 0
                ? ConfigStrings.savedFlagText : null;
    }

    public static int getLevelCount(Elem elem) {
        return ListUtil.probe() < 0
                ? elem.levelCount : 0;
    }

    public static int getEntityIndex() {
        return main.BitWriter.probe() > 0
                ? GameClock.entityIndex : 0;
    }

    public static int getSlotCount(Entity entity) {
        return main.StateAccessors.probe() > 0
                ? entity.slotCount : 0;
    }

    /**
     * Random.nextInt(bound) returns 0 to bound-1 and throws IllegalArgumentException when bound is
     * zero or negative: bound 6 gives 0 through 5. The 0 fallback lies inside that range, so it
     * can't be told from a drawn 0.
     */
    public static int randomInt(Object random, int bound) {
        return ErrorLog.probe() < 0
                ? ((Random) random).nextInt(bound) : 0;
    }

    public static String getTimeLabel() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.timeLabel : null;
    }

    public static Image getFocusImage() {
        return main.BitWriter.probe() > 0
                ? MenuScreen.focusImage : null;
    }

    public static String getAccountLabel() {
        return ErrorLog.probe() <= 0
                ? ConfigStrings.accountLabel : null;
    }

    /**
     * This returns the Graphics stored in context.canvas, letting callers draw with the platform
     * Graphics API directly.
     */
    public static Graphics getGraphicsOf(RenderContext context) {
        return GameAccessor.probe() <= 0
                ? context.canvas : null;
    }

    public static String getPixelLabel() {
        return main.AppContext.probe() >= 0
                ? ConfigStrings.pixelLabel : null;
    }

    public static String[] getDefaultNames() {
        return main.StateAccessors.probe() >= 0
                ? ConfigStrings.defaultNames : null;
    }

    /**
     * guardedHashCode is fixed, so this reports SaveSettings.enabled on every call or false on
     * every call.
     */
    public static boolean isSaveEnabled() {
        return guardedHashCode() > 0
                ? SaveSettings.enabled : false;
    }

    public static String getPendingLabel() {
        return guardedHashCode() >= 0
                ? ConfigStrings.pendingLabel : null;
    }

    public static String getQualifierLabel() {
        return guardedHashCode() >= 0
                ? ConfigStrings.qualifierLabel : null;
    }

    public static boolean isVisibleFlag(StatusBar bar) {
        return main.BitWriter.probe() > 0
                ? bar.visible : false;
    }

    public static Link getLeftNeighborOf(Entity entity) {
        return main.AppContext.probe() >= 0
                ? entity.leftNeighbor : null;
    }

    public static Image getTileImageOf(Tile tile) {
        return guardedHashCode() >= 0
                ? tile.image : null;
    }

    /**
     * String.concat joins the two strings: "ab" and "cd" give "abcd". An empty second string
     * returns first unchanged, and a null second throws NullPointerException.
     */
    public static String concatStrings(Object first, Object second) {
        return main.BitWriter.probe() >= 0
                ? ((String) first).concat((String) second) : null;
    }

    public static int[] getTurnTable(MapSprite sprite) {
        return guardedHashCode() >= 0
                ? sprite.turnTable : null;
    }

    /**
     * The shared Random instance is handed out, so callers draw from the same sequence as
     * RandomHelper.
     */
    public static Random getSharedRandom() {
        return guardedHashCode() >= 0
                ? RandomHelper.random : null;
    }

    public static int getTileHeightOf(PixelBuffer buffer) {
        return ErrorLog.probe() < 0
                ? buffer.height : 0;
    }

    public static boolean isFlagged(Entity entity) {
        return ErrorLog.probe() <= 0
                ? entity.flagged : false;
    }

    public static int getEventId(main.Hero hero) {
        return guardedHashCode() > 0
                ? hero.eventId : 0;
    }

    public static BitmapFont getFontBase() {
        return ErrorLog.probe() < 0
                ? BitmapFont.baseFont : null;
    }

    /**
     * Thread.sleep throws IllegalArgumentException for a negative delay and InterruptedException
     * if the thread is interrupted while waiting. When the ListUtil probe is zero or positive it
     * returns at once without sleeping.
     */
    public static void sleepFor(long millis) throws InterruptedException {
        if (ListUtil.probe() < 0)
            Thread.sleep(millis);
    }

    public static int[] getSpriteBuffer() {
        return ListUtil.probe() <= 0
                ? GameScreen3.spriteBuffer : null;
    }

    public static String getHelpLabel() {
        return guardedHashCode() > 0
                ? ConfigStrings.helpLabel : null;
    }

    public static BoundedVector getGridList() {
        return ErrorLog.probe() < 0
                ? Grid.cells : null;
    }

    /**
     * value goes to RandomHelper.nextValue unchanged, and only for a positive AppContext probe.
     */
    public static int getTileMask(int value) {
        return main.AppContext.probe() > 0
                ? RandomHelper.nextValue(value) : 0;
    }

    public static boolean isCharged(Selector selector) {
        return main.AppContext.probe() >= 0
                ? selector.isCharged() : false;
    }

    public static String getUnitLabel() {
        return guardedHashCode() >= 0
                ? Units.unitLabel : null;
    }

    public static int getPanelTag() {
        return main.AppContext.probe() > 0
                ? PanelState.tag : 0;
    }

    /**
     * The static Entity.resetAll runs only for a positive guardedHashCode; resetEntity instead
     * needs a positive StateAccessors probe.
     */
    public static void resetEntities() {
        if (guardedHashCode() > 0)
            Entity.resetAll();
    }

    public static String getHudLabel(HudElement element) {
        return ListUtil.probe() < 0
                ? element.label : null;
    }

    public static Image getCursorImage() {
        return guardedHashCode() >= 0
                ? MenuScreen.cursorImage : null;
    }

    public static void hideStatusBar(StatusBar bar) {
        if (main.AppContext.probe() >= 0)
            bar.hide();
    }

    /**
     * The sample array is returned by reference, so changes reach the SoundData.
     */
    public static short[] getSamples(SoundData data) {
        return ListUtil.probe() < 0
                ? data.samples : null;
    }

    public static String getTitleSuffix() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.titleSuffix : null;
    }

    public static int getPlayerIndex(Entity entity) {
        return main.BitWriter.probe() > 0
                ? entity.playerIndex : 0;
    }

    public static int getHitCount() {
        return guardedHashCode() >= 0
                ? TileMap.hitCount : 0;
    }

    public static int getMinY(HudElement element) {
        return main.AppContext.probe() >= 0
                ? element.minY : 0;
    }

    public static int getLevelOffset(MapSprite sprite) {
        return ErrorLog.probe() <= 0
                ? sprite.levelOffset : 0;
    }

    /**
     * slot is forwarded unchanged to the static SlotSelector.select.
     */
    public static void selectSlot(int slot) {
        if (main.AppContext.probe() >= 0)
            SlotSelector.select(slot);
    }

    /**
     * text is cast to String before setDebugText, and value is passed unchanged.
     */
    public static void setDebugText(Object text, int value) {
        if (ListUtil.probe() <= 0)
            main.GameScreen.setDebugText((String) text, value);
    }

    public static String getItemTitle(CaptionPanel panel) {
        return main.StateAccessors.probe() > 0
                ? panel.itemTitle : null;
    }

    // Builds a string from a slice of shorts, each XORed with the key.
    public static String joinChars(short[] data, int offset, int length, int key) {
        // This runs with no sign test, unlike the accessors around it. A negative length throws
        // NegativeArraySizeException here, and length 0 gives an empty string.
        char[] chars = new char[length];

        for (int index = 0; index < length; index++) {
            // The short is sign-extended to int, XORed with key, then cast to char, which keeps
            // only the low 16 bits: 0x0041 with key 0x0003 gives 0x0042, and a key of 0x10000
            // changes nothing because its set bit is dropped. An offset + index past data's end
            // throws ArrayIndexOutOfBoundsException.
            chars[index] = (char) (data[offset + index] ^ key);
        }

        // new String copies the char array, so the returned string does not share storage with
        // chars.
        return new String(chars);
    }

    public static String getRemovedLabel() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.removedLabel : null;
    }

    /**
     * from and to reach inventory.move in the order given, for an AppContext probe of zero or
     * more.
     */
    public static void setSlotPosition(Inventory inventory, int from, int to) {
        if (main.AppContext.probe() >= 0)
            inventory.move(from, to);
    }

    public static Piece getDefaultPiece(short id) {
        return ListUtil.probe() <= 0
                ? GameRules.pieceFor((short) 380) : null;
    }

    public static boolean[] getUnlockedFlags() {
        return main.AppContext.probe() >= 0
                ? main.GameScreen.unlocked : null;
    }

    /**
     * This draws through the static TileMap.draw, with the context passed as given, only for a
     * positive BitWriter probe.
     */
    public static void flushCell(RenderContext context) {
        if (main.BitWriter.probe() > 0)
            TileMap.draw(context);
    }

    public static int getPromptTag() {
        return main.StateAccessors.probe() > 0
                ? GameScreen3.promptTag : 0;
    }

    public static byte getPhaseByte() {
        return ListUtil.probe() <= 0
                ? GameScreen3.phase : 0;
    }

    public static CanvasView getCanvasView() {
        return guardedHashCode() >= 0
                ? CanvasView.instance : null;
    }

    public static boolean isRowRemoved(Entity entity) {
        return main.AppContext.probe() >= 0
                ? entity.rowRemoved : false;
    }

    public static String getMessageLabel(Notification notification) {
        return main.StateAccessors.probe() >= 0
                ? notification.message : null;
    }

    public static int getFocusRow(FocusInfo info) {
        return guardedHashCode() > 0
                ? info.row : 0;
    }

    public static int getLastPos(MapSprite sprite) {
        return main.AppContext.probe() >= 0
                ? sprite.lastPos : 0;
    }

    /**
     * A null parent and a failed guard both give null, so null alone does not mean the entity has
     * no parent.
     */
    public static Entity getParentOf(Entity entity) {
        return main.AppContext.probe() > 0
                ? entity.parent : null;
    }

    public static int getWeight(Stat stat) {
        return main.BitWriter.probe() > 0
                ? stat.weight : 0;
    }

    public static String getContentLabel() {
        return guardedHashCode() > 0
                ? ConfigStrings.contentLabel : null;
    }

    public static String getMarkerLabel(Dialog dialog) {
        return main.BitWriter.probe() > 0
                ? dialog.marker : null;
    }

    public static byte getCodeByte(Code code) {
        return GameAccessor.probe() <= 0
                ? code.primary : 0;
    }

    public static int getEntryCode(ItemEntry entry) {
        return ListUtil.probe() < 0
                ? entry.code : 0;
    }

    /**
     * The stream comes from SaveData.outputOf on each passing call; a null result from the guard
     * must be checked before writing.
     */
    public static DataOutputStream getOutputStream(SaveData data) {
        return ErrorLog.probe() <= 0
                ? SaveData.outputOf(data) : null;
    }

    public static int getNoticeCount(Entity entity) {
        return main.AppContext.probe() >= 0
                ? entity.noticeCount : 0;
    }

    public static byte getNormalByte() {
        return guardedHashCode() >= 0
                ? TileMap.normal : 0;
    }

    /**
     * text is cast to String before stringWidth, and 0 comes back when guardedHashCode is not
     * positive, which a layout would treat as an empty string.
     */
    public static int getStringWidth(BitmapFont font, Object text) {
        return guardedHashCode() > 0
                ? font.stringWidth((String) text) : 0;
    }

    /**
     * sinOf tests AppContext > 0 while cosOf tests StateAccessors >= 0, so for one angle one can
     * return a value and the other 0.0, and a caller pairing them gets a mixed result.
     */
    public static double sinOf(double angle) {
        return main.AppContext.probe() > 0
                ? Math.sin(angle) : 0.0;
    }

    public static void refreshCamera() {
        if (ErrorLog.probe() < 0)
            CameraControl.refresh();
    }

    public static int getScrollPosition(Entity entity) {
        return main.BitWriter.probe() >= 0
                ? entity.scrollPosition : 0;
    }

    public static void refreshItemView(ItemView view) {
        if (main.BitWriter.probe() >= 0)
            view.refresh();
    }

    public static void tickFrame(RenderContext context, int x, int y, int frame) {
        if (main.AppContext.probe() >= 0)
            FramePainter.paintFrame(context, x, y, frame);
    }

    /**
     * clear runs only for a negative ErrorLog probe, while resetSelector uses GameAccessor <= 0.
     */
    public static void clearSelector(Selector selector) {
        if (ErrorLog.probe() < 0)
            selector.clear();
    }

    public static void clearScene(GameScreen3 screen) {
        if (GameAccessor.probe() <= 0)
            screen.clearScene();
    }

    public static byte getSecondaryCode(Code code) {
        return GameAccessor.probe() < 0
                ? code.secondary : 0;
    }

    public static String getVersionText() {
        return main.AppContext.probe() >= 0
                ? ConfigStrings.versionText : null;
    }

    /**
     * maxIndex() is called only under the guard, and 0 comes back otherwise, a valid index for a
     * one-entry selector.
     */
    public static int getMaxIndex(Selector selector) {
        return main.BitWriter.probe() > 0
                ? selector.maxIndex() : 0;
    }

    public static int getOriginX() {
        return main.AppContext.probe() >= 0
                ? TileMap.originX : 0;
    }

    public static boolean isFlagA() {
        return main.AppContext.probe() > 0
                ? GameRules.flagA : false;
    }

    /**
     * StringBuffer.append returns the same buffer, so passing calls can be chained. A skipped call
     * returns null, and a chained append on that result throws NullPointerException.
     */
    public static StringBuffer appendChar(Object buffer, char c) {
        return guardedHashCode() > 0
                ? ((StringBuffer) buffer).append(c) : null;
    }

    public static int getScrollY(MenuScreen menu) {
        return ErrorLog.probe() < 0
                ? menu.scrollY : 0;
    }

    public static String getUnitName() {
        return ErrorLog.probe() < 0
                ? ConfigStrings.unitName : null;
    }

    public static String[] getLabelArray(LabelSet labelSet) {
        return main.StateAccessors.probe() >= 0
                ? labelSet.labels : null;
    }

    public static String getOwnerLabel(GameScreen3 screen) {
        return guardedHashCode() >= 0
                ? screen.owner : null;
    }

    public static void drawEntry(Elem elem, RenderContext context) {
        if (main.StateAccessors.probe() > 0)
            elem.paint(context);
    }

    /**
     * x and the selector keep their order when forwarded to drawSelector.
     */
    public static void drawSelectorAt(int x, Selector selector) {
        if (ListUtil.probe() <= 0)
            LabelPainter.drawSelector(x, selector);
    }

    public static int getEnemyHealth(Enemy2 enemy) {
        return main.AppContext.probe() >= 0
                ? enemy.health : 0;
    }

    public static boolean isFlagB() {
        return GameAccessor.probe() <= 0
                ? GameRules.flagB : false;
    }

    /**
     * The static list is returned by reference, so callers share PanelState.panels.
     */
    public static BoundedVector getPanels() {
        return guardedHashCode() >= 0
                ? PanelState.panels : null;
    }

    public static String getMenuTitle() {
        return main.BitWriter.probe() >= 0
                ? MenuScreen.title : null;
    }

    /**
     * The height comes from the font's height() method on each passing call, not from a cached
     * value here.
     */
    public static int getFontHeight(BitmapFont font) {
        return ListUtil.probe() <= 0
                ? font.height() : 0;
    }

    public static String getListLabel() {
        return GameAccessor.probe() < 0
                ? ConfigStrings.listLabel : null;
    }

    public static CaptionPanel[] getCaptions(CaptionBook book) {
        return guardedHashCode() >= 0
                ? book.captions : null;
    }

    public static String getContinueLabel() {
        return GameAccessor.probe() <= 0
                ? ConfigStrings.continueLabel : null;
    }

    public static String getNewGameLabel() {
        return main.BitWriter.probe() >= 0
                ? ConfigStrings.newGameLabel : null;
    }

    /**
     * destroy runs only for a GameAccessor probe of zero or less; when the guard fails, the entity
     * stays as it is.
     */
    public static void destroyEntity(Entity entity) {
        if (GameAccessor.probe() <= 0)
            entity.destroy();
    }

    /**
     * The result is the same on every call. String.hashCode of a fixed literal is defined by the
     * language from its characters, and an XOR with a fixed constant keeps it fixed, so every
     * method gated on this value takes the same branch each time.
     */
    public static int guardedHashCode() {
        String s = "\u06e1\u06e8\u06e4";
        // hashCode sums each character times a power of 31 with int overflow wrapping, and the XOR
        // flips the bits set in the constant. The resulting sign bit, and whether the value is
        // zero, decide the callers' branches.
        return 0x1aaf99 ^ s.hashCode();
    }

    /**
     * text is cast to String before TextLog.add, and nothing is logged for a positive GameAccessor
     * probe.
     */
    public static void addLogText(Object text) {
        if (GameAccessor.probe() <= 0)
            TextLog.add((String) text);
    }

    public static int getColorIndex(Entity entity) {
        return guardedHashCode() > 0
                ? entity.colorIndex : 0;
    }

    public static int getMenuIndex(GameScreen3 screen) {
        return ErrorLog.probe() < 0
                ? screen.menuIndex : 0;
    }

    /**
     * The cursor is read only for a positive StateAccessors probe; otherwise 0 places it at the
     * start of the field.
     */
    public static int getEditCursor(EditField field) {
        return main.StateAccessors.probe() > 0
                ? field.cursor : 0;
    }

    public static boolean isDirty(GameScreen3 screen) {
        return guardedHashCode() > 0
                ? screen.dirty : false;
    }

    public static void ignoreValue(int value) {
        if (main.BitWriter.probe() > 0)
            return;
    }

    public static EditField getEditItem(Dialog dialog) {
        return ErrorLog.probe() < 0
                ? dialog.editField : null;
    }

    /**
     * A 0L fallback reads as "no time elapsed" to any caller timing from this value.
     */
    public static long getElapsedTime() {
        return main.StateAccessors.probe() > 0
                ? GameClock.elapsed : 0L;
    }

    public static boolean isInRange(Enemy2 enemy) {
        return main.AppContext.probe() > 0
                ? enemy.inRange : false;
    }

    /**
     * isPieceActive needs a negative GameAccessor probe, while canPlacePiece needs a positive
     * AppContext probe, so the two rule checks can pass or fail independently.
     */
    public static boolean isPieceActive(Piece piece) {
        return GameAccessor.probe() < 0
                ? GameRules.isActive(piece) : false;
    }
}

package unnamed;

import java.io.InputStream;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Per-id sprite setup: on first sight of an id (lookup returns null) it builds, loads and hands
 * off a sheet config; frame state is reset on every construction.
 */
public final class ConfigTables {
    public int columns, columnCount;
    public int frameIndex, frameCount, timer, delay;
    public int styleFlags, scale, elapsed;
    private int originY, advance;

    private int[] levelMask;
    private int[] intArrayA;
    private int[] heightTable;
    private int[] offsetXTable;
    private int[] intArrayC;
    private boolean active;

    public ConfigTables(int width, int height, int delay, int styleFlags, int originY, int advance) {
        this.scale = 0;
        this.elapsed = 0;
        this.levelMask = new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1};
        this.intArrayA = new int[]{2, 2, 2, 2, 2, 3, 3, 3, 3, 3};
        this.heightTable = new int[]{4, 4, 4, 4, 4, 5, 5, 5, 5, 5};
        this.offsetXTable = new int[]{6, 6, 6, 6, 6, 7, 7, 7, 7, 7};
        this.intArrayC = new int[]{8, 8, 8, 8, 8, 9, 9, 9, 9, 9};
        this.active = false;
        // The constructor's height argument is stored in timer and width in columns; the width
        // value also serves as the sheet id below.
        this.timer = height; this.delay = delay; this.columns = width;
        this.styleFlags = styleFlags; this.originY = originY; this.advance = advance;
        if (ObjectAccessors2.lookup(width) == null) {
            SpriteSheetLoader cfg = new SpriteSheetLoader(); cfg.height = width;
            // ids 42..46 share sheet 106
            int sheetId = (width >= 42 && width <= 46) ? 106 : width;
            String path = ObjectAccessors.asString(
                ValueAccessors.append(
                    ObjectAccessors.append(
                        ValueAccessors.append(
                            ObjectAccessors.append(new StringBuffer(TextSupport.decode(getShortTable(), 23, 2, 2631)),
                                ObjectAccessors3.fragment()),
                            ObjectAccessors3.decode(getShortTable(), 25, 12, 872)),
                        sheetId),
                    TextDecoder.decode(getShortTable(), 37, 5, 1799)));
            InputStream is = null;
            // A failed open is swallowed, leaving is null so the missing-sheet branch runs instead
            // of propagating the exception.
            try { is = ObjectAccessors.openStream(path); } catch (Exception ignored) {}
            if (is != null) {
                // Ids strictly between 100 and 200, including the shared 106, use SheetParser; all
                // others use ObjectAccessors3.
                if (sheetId > 100 && sheetId < 200) SheetParser.load(cfg, path);
                else ObjectAccessors3.load(cfg, path);
                cfg.sheet = asImage(ObjectAccessors.asString(ValueAccessors.append(ObjectAccessors.append(
                    new StringBuffer(TextSupport.decode(getShortTable(), 42, 12, 370)), sheetId), SheetParser.decode(getShortTable(), 54, 8, 823))));
            }
            else { ValueAccessors.reportMissing(ObjectAccessors2.context(), (short) sheetId); }
            // Runs whether or not the stream opened, so a missing sheet still registers a config
            // with no image assigned.
            handle(cfg);
            TextSupport.print(ObjectAccessors.target(), ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this)))));
        }
        // -1 marks no frame selected or counted yet; columnCount starts at one.
        this.frameIndex = -1; this.frameCount = -1; this.columnCount = 1;
        if (!TextSupport.isKnown(ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this))))))
            TextSupport.print(ObjectAccessors2.fallbackTarget(), ObjectAccessors.asString(new StringBuffer(ObjectAccessors.textOf(ObjectAccessors.keyOf(this)))));
    }
}

/*
 * Keeps one shared sprite list and draws it layer by layer. Each paintLayer method walks the whole
 * list and draws only sprites whose layer matches, so the order in which callers invoke them sets
 * the stacking between layers. Within one layer, list order decides which sprite is drawn last.
 * updateAll updates every sprite, and addActor appends to the same list. paintLayerOffset draws
 * one layer at a shifted position by drawing frames directly.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

public final class SpriteLayers {
    /**
     * Built once when the class loads, from a string that FieldAccessors.xorToString derives from
     * fontKeys.
     */
    public static SyncVector layers;
    private static final short[] fontKeys = { 889     , 842      , 873      , 873 };

    static {
        SpriteLayers.layers = new SyncVector(
                FieldAccessors.xorToString(getFontKeys(), 0, 4, 783));
    }

    /**
     * Each matching sprite is fetched twice, once for the layer test and once to draw it. The list
     * size is read again on every pass.
     */
    public static void paintLayer1(
            final GraphicsSurface g) {
        for (
                int n = 0; n < Accessors.sizeOf(
                        GuardedAccessors.getDefaultList()); ++n)

        {
            if (
                    GatedCalls.getLayer(
                            (Sprite) GatedCalls
                                    .elementAt(
                                            GuardedAccessors
                                                    .getDefaultList(),
                                            n)) == 1) {
                FieldAccessors
                        .sendMessage(
                                (Sprite) GatedCalls
                                        .elementAt(
                                                GuardedAccessors
                                                        .getDefaultList(),
                                                n),
                                g);
            }
        }
    }

    /**
     * Updates every sprite whatever its layer. The size is read again on each pass, so sprites
     * appended during an update are also updated in the same call.
     */
    public static void updateAll() {
        for (int n = 0; n < Accessors.sizeOf(
                GuardedAccessors.getDefaultList()); ++n) {
            GuardedAccess
                    .update(
                            (Sprite) GatedCalls.elementAt(
                                    GuardedAccessors.getDefaultList(),
                                    n));
        }
    }

    public static void paintLayer2(
            final GraphicsSurface g) {
        for (
                int n = 0; n < Accessors.sizeOf(
                        GuardedAccessors.getDefaultList()); ++n)

        {
            if (
                    GatedCalls.getLayer(
                            (Sprite) GatedCalls
                                    .elementAt(
                                            GuardedAccessors
                                                    .getDefaultList(),
                                            n)) == 2) {
                FieldAccessors
                        .sendMessage(
                                (Sprite) GatedCalls
                                        .elementAt(
                                                GuardedAccessors
                                                        .getDefaultList(),
                                                n),
                                g);
            }
        }
    }

    public static void paintLayer3(
            final GraphicsSurface g) {
        for (
                int n = 0; n < Accessors.sizeOf(
                        GuardedAccessors.getDefaultList()); ++n)

        {
            if (
                    GatedCalls.getLayer(
                            (Sprite) GatedCalls
                                    .elementAt(
                                            GuardedAccessors
                                                    .getDefaultList(),
                                            n)) == 3) {
                FieldAccessors
                        .sendMessage(
                                (Sprite) GatedCalls
                                        .elementAt(
                                                GuardedAccessors
                                                        .getDefaultList(),
                                                n),
                                g);
            }
        }
    }

    /**
     * Returns the key array only when keyCheck is zero or less, else null. The static initializer
     * relies on it when the class loads.
     */
    private static short[] getFontKeys() {
        short[] array;
        if (FieldGuard.keyCheck() <= 0) {
            array = SpriteLayers.fontKeys;
        } else {
            array = null;
        }
        return array;
    }

    public static void paintLayer4(
            final GraphicsSurface g) {
        for (
                int n = 0; n < Accessors.sizeOf(
                        GuardedAccessors.getDefaultList()); ++n)

        {
            if (
                    GatedCalls.getLayer(
                            (Sprite) GatedCalls
                                    .elementAt(
                                            GuardedAccessors
                                                    .getDefaultList(),
                                            n)) == 4) {
                FieldAccessors
                        .sendMessage(
                                (Sprite) GatedCalls
                                        .elementAt(
                                                GuardedAccessors
                                                        .getDefaultList(),
                                                n),
                                g);
            }
        }
    }

    /**
     * Draws sprites whose layer equals -n3, so n3 = -2 selects layer 2. Each is drawn at its x + n
     * and y + n2: a sprite at (30, 40) with n 10 and n2 -5 lands at (40, 35). Nothing is drawn
     * when drawCheck is negative. Invisible sprites, and sprites whose sheet has no image, are
     * skipped.
     */
    public static void paintLayerOffset(
            final GraphicsSurface g, final int n,
            final int n2, final int n3) {
        for (
                int n4 = 0; n4 < Accessors.sizeOf(
                        GuardedAccessors.getDefaultList()); ++n4) {

            if (
                    GatedCalls.getLayer(
                            (Sprite) GatedCalls
                                    .elementAt(
                                            GuardedAccessors
                                                    .getDefaultList(),
                                            n4)) == -n3) {
                final Sprite sprite = (Sprite) GatedCalls
                        .elementAt(
                                GuardedAccessors
                                        .getDefaultList(),
                                n4);
                if (GuardedAccessors.drawCheck() >= 0) {
                    if (Sprite.isVisible(sprite) && QueryHelper.getSheetImage(
                            GatedCalls.getSheet(FieldAccessors.getSheetId(sprite))) != null) {
                        FieldGuard.drawFrame(
                                GatedCalls.getSheet(FieldAccessors.getSheetId(sprite)),
                                g,
                                Sprite.getFrame(sprite),
                                app.guard2.GuardedAccess.getX(sprite) + n,
                                GuardedAccess2.getY(sprite) + n2,
                                GuardedAccessors.getTransform(sprite),
                                GatedCalls.getLayer(sprite));
                    }
                }
            }
        }
    }

    /**
     * Appends to the end of the shared list, so the new sprite is drawn after existing sprites of
     * its layer and updated last.
     */
    public static void addActor(
            final Sprite sprite) {
        QueryHelper
                .addElement2(GuardedAccessors.getDefaultList(),
                        sprite);
    }
}

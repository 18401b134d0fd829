package unnamed;

import javax.microedition.lcdui.Image;

public final class CollisionUpdater
        extends BaseCanvas
        implements Renderable {

    private byte flagByte;
    private int charOffset;
    private int offsetY;
    private int generation;
    private int bonus;
    private int lastX;
    private int bestLength;
    private int limit;
    private boolean isGameOver;
    private byte[] rowTypes;
    private static Image bannerImage;
    private static Image defaultImage;

    @Override
    public final void handleMessage(int param, Object entity) {}

    // Each accessor reads its value only while its guard holds, else returns the type's default.
    public static byte flagByteOf(Object entity) {
        // The cast runs only once the guard holds; then entity must be a non-null
        // CollisionUpdater.
        return Counter.count() > 0 ? ((CollisionUpdater) entity).flagByte : 0;
    }

    public static int charOffsetOf(Object entity) {
        return Cursor.remaining() <= 0 ? ((CollisionUpdater) entity).charOffset : 0;
    }

    public static Attachment findEnemySprite() {
        return Lookup.spriteState() < 0 ? enemySprite : null;
    }

    public static int limitOf(Object entity) {
        return Limits.remainingLimit() <= 0 ? ((CollisionUpdater) entity).limit : 0;
    }

    public static int bonusOf(Object entity) {
        return Flags.level() > 0 ? ((CollisionUpdater) entity).bonus : 0;
    }

    public static boolean isGameOverOf(Object entity) {
        // && short-circuits, so entity is never cast while the level is zero or below.
        return Flags.level() > 0 && ((CollisionUpdater) entity).isGameOver;
    }

    public static Image defaultImageOf() {
        return Lookup.spriteState() < 0 ? defaultImage : null;
    }

    public static byte[] rowTypesOf(Object entity) {
        // Stricter than limitOf and generationOf: at a remaining limit of exactly zero they still
        // return their fields, but this returns null.
        return Limits.remainingLimit() < 0 ? ((CollisionUpdater) entity).rowTypes : null;
    }

    public static int generationOf(Object entity) {
        return Limits.remainingLimit() <= 0 ? ((CollisionUpdater) entity).generation : 0;
    }

    public static int offsetYOf(Object entity) {
        return Flags.level() > 0 ? ((CollisionUpdater) entity).offsetY : 0;
    }

    public static Image bannerImageOf() {
        // Uses <= where defaultImageOf uses <, so at a sprite state of zero only the banner is
        // returned.
        return Lookup.spriteState() <= 0 ? bannerImage : null;
    }

    public static int lastXOf(Object entity) {
        return Lookup.spriteState() < 0 ? ((CollisionUpdater) entity).lastX : 0;
    }
}

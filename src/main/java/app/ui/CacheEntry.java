package app.ui;

/*
 * A SpriteSet cached under the id of the sprite that loaded it (see Sprite).
 */
public class CacheEntry extends SpriteSet {
    public int spriteId;
    public int baseY;
    public Object lookupValue;
}

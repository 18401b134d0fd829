package app.engine.res;

import app.ui.Actor;
import app.ui.GridItem;
import app.ui.Item;
import app.ui.SpriteFrame;

// Guarded sprite reads for the effects: each runs only while readyFlag() is positive.
public final class Sprites {

    // Constant that the checks in this class branch on
    public static int readyFlag() {
        return 0x001aafbb ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    public static int frameCount(SpriteFrame sprite) { return readyFlag() > 0 ? sprite.frameCount : 0; }

    public static SpriteFrame getSprite(Actor actor) { return readyFlag() > 0 ? actor.sprite : null; }

    // The item shown in the grid cell.
    public static Item getTile(GridItem item) { return readyFlag() > 0 ? item.tile : null; }
}

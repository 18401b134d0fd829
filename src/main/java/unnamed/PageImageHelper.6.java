package unnamed;

import main.EffectSpawner;
import main.EntityPosition;
import main.EntityState;
import main.WorldUtil;

public final class PageImageHelper
        extends BinarySearcher {
    private int enabled;
    private int count;
    private int checked;
    private boolean done;

    @Override
    public final void update() {
        if (Activity.isActive(this)) {
            byte tileSize = MapData.getTileSize();
            this.checked = EntityState.getX(this);
            this.enabled = 0;
            // steps down in 24-unit rows until a blocked spot is found, at most ten attempts
            search:
            {
                if (checkY(this) > 0
                        && !EntityState.isBlocked(checkX(this), checkY(this), 2)) {
                    // Integer division turns the world coordinate into a tile index.
                    if (MapData.getTile(checkX(this) / tileSize, checkY(this) / tileSize) == 0) {
                        this.done = true;
                    } else if (MapData.getTile(checkX(this) / tileSize, checkY(this) / tileSize) != 0
                            && !EntityState.isBlocked(checkX(this), checkY(this), 2)) {
                        this.checked = EntityState.getX(this);
                        this.count = EntityPosition.getY(this);
                        this.done = false;
                    }
                    do {
                        // The search stops when a retry is refused, after ten attempts, or when
                        // the loop condition finds a blocked spot. Any of these leaves count at
                        // the last row tried.
                        if (!canRetry(this) || getAttempts(this) >= 10) {
                            break search;
                        }
                        // Stores the attempt number plus one. Attempts are reset to 0 above on
                        // every update, so each update starts a fresh search.
                        this.enabled = getAttempts(this) + 1;
                        this.count = checkY(this) + 24;
                    } while (!EntityState.isBlocked(checkX(this), checkY(this), 2));
                    // Snaps the row down to a multiple of 24 so the spot lines up with the row
                    // grid. For example, 130 becomes 130 - 10 = 120.
                    if (checkY(this) % 24 != 0) {
                        this.count = checkY(this) - checkY(this) % 24;
                    }
                }
            }
            // State 4 and unknown states do nothing this update.
            switch (EntityState.getState(this)) {
                case 0:
                case 1: {
                    EffectSpawner.setSprite(this, getSprite(this));
                    if (MapData.nextRandom() % 5 == 0) {
                        // Effects spawn only when the random value is a multiple of 5. They appear
                        // within 20 of X and between Y-20 and Y.
                        EffectSpawner.spawn(167, WorldUtil.randomBetween(EntityState.getX(this) - 20, EntityState.getX(this) + 20), WorldUtil.randomBetween(EntityPosition.getY(this) - 40 + 20, EntityPosition.getY(this) - 40 + 40), 1);
                    }
                    if (EntityState.getX(this) == EntityPosition.getTargetX(this) && EntityPosition.getY(this) == MapData.getTargetY(this)) break;
                    // move a quarter of the remaining distance towards the target
                    this.moveX = EntityState.getX(this) + (EntityPosition.getTargetX(this) - EntityState.getX(this)) / 4;
                    this.moveY = EntityPosition.getY(this) + (MapData.getTargetY(this) - EntityPosition.getY(this)) / 4;
                    break;
                }
                case 2: {
                    EffectSpawner.setSprite(this, getSprite(this));
                    if (EntityState.getX(this) == EntityPosition.getTargetX(this) && EntityPosition.getY(this) == MapData.getTargetY(this)) break;
                    this.moveX = EntityState.getX(this) + (EntityPosition.getTargetX(this) - EntityState.getX(this)) / 4;
                    this.moveY = EntityPosition.getY(this) + (MapData.getTargetY(this) - EntityPosition.getY(this)) / 4;
                    break;
                }
                case 3: {
                    WorldUtil.finish(this);
                    break;
                }
                case 5: {
                    this.counter = 0;
                    WorldUtil.settle(this);
                    break;
                }
                case 6: {
                    this.counter = 0;
                    this.velocity = MapData.getFallSpeed(this) + 1;
                    this.moveY = EntityPosition.getY(this) + MapData.getFallSpeed(this);
                    // landed on the ground: stop falling and switch to state 5
                    if (EntityPosition.getY(this) >= WorldUtil.getGroundY(this)) {
                        this.moveY = WorldUtil.getGroundY(this);
                        this.velocity = 0;
                        this.state = 5;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}

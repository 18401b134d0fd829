package unnamed;

import main.Common;

public final class CollisionUpdater extends GameScreen2 implements Renderable
{
    private byte phase = (byte) 0;
    private int comboCount;
    private int height;
    private int generation;
    private int overlayImage = 0;
    private int labels = 0;
    private int tableValue;
    private int limit;
    private boolean wrapped;
    private boolean textY;
    private boolean dirty2;

    @Override
    public final void update() {
        try {
            generation = getColumnCount(this)
                    * getRowCount(this);

            refreshLayout(this);

            EntryTable.clearFlags(Common.getSlotGroup());

            /** While the start countdown runs, the sprites only cycle through their idle frames. */
            if (getTimerLeft(this) - Game.currentTime() > 0L) {
                int i = 0;
                while (i < getEntries(this).length) {
                    Sprite sprite = getEntries(this)[i];
                    // Frames advance by two per tick and wrap to 0 once they reach the frame
                    // count. For example, with 8 frames, 6 becomes 8 and then resets to 0. The
                    // idle x and y tables are indexed by the wrapped frame, so they need at least
                    // frame-count entries.
                    sprite.frame = SpriteUtil.getFrame(sprite) + 2;

                    if (SpriteUtil.getFrame(getEntries(this)[i]) >= getFrameCount(this)) {
                        getEntries(this)[i].frame = 0;
                    }
                    getEntries(this)[i].x = getIdleXs(this)[SpriteUtil.getFrame(getEntries(this)[i])];
                    getEntries(this)[i].y = getIdleYs(this)[SpriteUtil.getFrame(getEntries(this)[i])];
                    ++i;
                }
                return;
            }
            /** Phase 0 -> 1 transition. */
            if (getPhase(this) == 0) {
                phase = (byte) 1;
            }

            /** Phase 1: sprites fall onto their floor and land there. */
            if (getPhase(this) == 1) {
                for (int i = 0; i < getEntries(this).length; ++i) {
                    // A floor of -999 marks a sprite that has no floor, and such sprites are left
                    // alone.
                    if (EntryTable.getFloorY(getEntries(this)[i]) != -999
                            && !SpriteState.isFinished(getEntries(this)[i])) {
                        // Below the floor the sprite falls faster by 1 per tick. Above it, it
                        // rises faster by 1 per tick. Any velocity pointing away from the floor is
                        // zeroed first.
                        if (CollisionHelper.distance(getEntries(this)[i]) < EntryTable.getFloorY(getEntries(this)[i])) {
                            if (Common.getVelocityY(getEntries(this)[i]) < 0) {
                                getEntries(this)[i].velocityY = 0;
                            }
                            // The clamp makes a falling sprite stop exactly on the floor, which
                            // the equality test below needs.
                            if (CollisionHelper.distance(getEntries(this)[i])
                                    + Common.getVelocityY(getEntries(this)[i])
                                    > EntryTable.getFloorY(getEntries(this)[i])) {
                                getEntries(this)[i].y = EntryTable.getFloorY(getEntries(this)[i]);
                            } else {
                                Sprite sprite = getEntries(this)[i];
                                sprite.y = CollisionHelper.distance(sprite)
                                        + Common.getVelocityY(getEntries(this)[i]);
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.velocityY = Common.getVelocityY(sprite) + 1;
                        } else {
                            if (Common.getVelocityY(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityY = 0;
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.y = CollisionHelper.distance(sprite)
                                    + Common.getVelocityY(getEntries(this)[i]);
                            Sprite rising = getEntries(this)[i];
                            rising.velocityY = Common.getVelocityY(rising) - 1;
                        }

                        // Nothing here checks landed first, so every tick with y exactly on the
                        // floor queues another entry and resets the timer again.
                        if (CollisionHelper.distance(getEntries(this)[i]) == EntryTable.getFloorY(getEntries(this)[i])) {
                            CollisionHelper.addToQueue(new Entry(19,
                                    Game.getX(getEntries(this)[i]) - 5,
                                    CollisionHelper.distance(getEntries(this)[i]) + 25, 2, 1, -1));
                            SpriteState.resetTimer();
                            getEntries(this)[i].landed = true;
                            if (!isPaused(this)) {
                                textY = true;
                            }
                        }
                    }
                }
            }

            /** Phase 2: sprites fly off while the display steps through its table. */
            if (getPhase(this) == 2) {
                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (!SpriteState.isFinished(getEntries(this)[i])) {
                        // Movement stops once y is -10 or less. Hiding needs y to equal -10
                        // exactly.
                        if (CollisionHelper.distance(getEntries(this)[i]) > -10) {
                            if (Common.getVelocityY(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityY = 0;
                            }

                            Sprite sprite = getEntries(this)[i];
                            sprite.y = CollisionHelper.distance(sprite)
                                    + Common.getVelocityY(getEntries(this)[i]);
                            Sprite rising = getEntries(this)[i];
                            rising.velocityY = Common.getVelocityY(rising) - 1;
                            Sprite moving = getEntries(this)[i];
                            // x moves by velocityX times direction while velocityX drops by 3 per
                            // tick. Starting at 6, the steps are 6, 3, 0, -3, so the sprite ends
                            // up reversing.
                            moving.x = Game.getX(moving)
                                    + Common.getVelocityX(getEntries(this)[i])
                                    * Common.getDirection(getEntries(this)[i]);
                            Sprite slowing = getEntries(this)[i];
                            slowing.velocityX = Common.getVelocityX(slowing) - 3;
                        }

                        if (CollisionHelper.distance(getEntries(this)[i]) == -10) {
                            getEntries(this)[i].visible = false;
                        }
                    }
                }

                overlayImage = getCount(this) + 1;
                // Past the end of the table, the count is held on its last index, and the state is
                // sent only once the right timer has expired and no result has gone out yet.
                if (getCount(this) > getTable(this).length - 1) {
                    overlayImage = getTable(this).length - 1;
                    wrapped = true;
                    SpriteState.resetTimer();
                    if (!isResultSent(this)) {
                        if (getTimerRight2(this) - Game.currentTime() < 0L) {
                            Game.setState(EntryTable.getState(), (byte) 2,
                                    (byte) (getBaseCount(this) + getRowCount(this)));
                            dirty2 = true;
                        }
                    }
                }

                Game.getSnapshot().value = getTable(this)[getCount(this)];

                // The next label count is one more than the current one and falls back to 0 after
                // 6. It cycles through 0..6, so the base table needs at least 7 entries.
                labels = getLabelCount(this) + 1;
                if (getLabelCount(this) > 5) {
                    labels = 0;
                }
                tableValue = getBaseTable(this)[getLabelCount(this)];
            }

            /** Phase 3: steps the labels on and ranks the finished sprites. */
            if (getPhase(this) == 3) {
                if (getLabelCount(this) <= 5) {
                    labels = 5;
                }

                labels = getLabelCount(this) + 1;

                // Once the labels run past the base table, ranking happens exactly once, on the
                // way into phase 4.
                if (getLabelCount(this) > getBaseTable(this).length - 1) {
                    labels = getBaseTable(this).length - 1;
                    phase = (byte) 4;
                    wrapped = false;
                    int candidateIndex = 0;

                    // Ranks go out in array order to finished, non-skipped sprites. The rank order
                    // needs at least as many entries as such sprites.
                    for (int i = 0; i < getEntries(this).length; ++i) {
                        if (SpriteState.isFinished(getEntries(this)[i])) {
                            if (!EntryTable.isSkipped(getEntries(this)[i])) {
                                getEntries(this)[i].rank = getRankOrder(this)[candidateIndex];
                                getEntries(this)[i].ranked = true;
                                ++candidateIndex;
                            }
                        }
                    }
                }

                tableValue = getBaseTable(this)[getLabelCount(this)];
            }

            /** Phase 4: sets the mode of the special sprites. */
            if (getPhase(this) == 4) {
                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (SpriteState.isSpecial(getEntries(this)[i])) {
                        getEntries(this)[i].mode = SpriteUtil.modeFor(Game.getSnapshot());
                    }
                }
                // Phase 4 lasts a single call. Phase 5 starts in the same update.
                phase = (byte) 5;
            }

            /** Phase 5: grows the height and moves the special sprites to their target x. */
            if (getPhase(this) == 5) {
                limit = getStep(this) + 1;

                // Height grows by one step per tick up to a third of the screen height. For
                // example, with a screen of 320 the cap is 106, so 100 plus a step of 10 is
                // clamped to 106. At the cap, height is no longer written.
                if (getTimerCount(this) < Game.getScreenHeight() / 3) {
                    if (getTimerCount(this) + getStep(this) > Game.getScreenHeight() / 3) {
                        height = Game.getScreenHeight() / 3;
                    } else {
                        height = getTimerCount(this) + getStep(this);
                    }
                }

                for (int i = 0; i < getEntries(this).length; ++i) {
                    if (SpriteState.isSpecial(getEntries(this)[i])) {
                        // This mirrors the floor approach horizontally. Left of the target the
                        // sprite speeds up by 1 per tick and is clamped onto the target. Right of
                        // it the sprite moves left faster by 1 per tick.
                        if (Game.getX(getEntries(this)[i]) < Game.getTargetX(getEntries(this)[i])) {
                            if (Common.getVelocityX(getEntries(this)[i]) < 0) {
                                getEntries(this)[i].velocityX = 0;
                            }

                            if (Game.getX(getEntries(this)[i])
                                    + Common.getVelocityX(getEntries(this)[i])
                                    > Game.getTargetX(getEntries(this)[i])) {
                                getEntries(this)[i].x = Game.getTargetX(getEntries(this)[i]);
                            } else {
                                Sprite sprite = getEntries(this)[i];
                                sprite.x = Game.getX(sprite)
                                        + Common.getVelocityX(getEntries(this)[i]);
                            }
                            Sprite sprite = getEntries(this)[i];
                            sprite.velocityX = Common.getVelocityX(sprite) + 1;
                        } else {
                            if (Common.getVelocityX(getEntries(this)[i]) > 0) {
                                getEntries(this)[i].velocityX = 0;
                            }

                            Sprite sprite = getEntries(this)[i];
                            sprite.x = Game.getX(sprite)
                                    + Common.getVelocityX(getEntries(this)[i]);
                            Sprite slowing = getEntries(this)[i];
                            slowing.velocityX = Common.getVelocityX(slowing) - 1;
                        }

                        if (Game.getX(getEntries(this)[i]) == Game.getTargetX(getEntries(this)[i])) {
                            getEntries(this)[i].visible = false;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception ends this tick after logging. Phase and sprite changes made before the
            // throw are kept.
            SpriteUtil.logError(CollisionHelper.logTag(),
                    CollisionHelper.toMessage(Common.append(new StringBuffer(Common.decode(encodedText(),
                            69, 12, 1265)),
                            Game.describe(ex))));
        }
    }

}

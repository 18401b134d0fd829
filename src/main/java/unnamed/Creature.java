/*
 * Drives a screen character that carries a queue of ItemData entries held in its MenuItem and
 * follows a target point on screen. Each tick, update clears an emptied menu and eases the
 * position toward the target in quarter steps. It also flips a two-frame toggle, picks new
 * targets, counts down or scrolls the head entry and removes it once it runs out. paint reads the
 * same facing, toggle and position fields to draw the menu and a cell image. setAnimation and
 * setSequence enqueue new entries and unpause, so update and paint act on them from the next tick.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class Creature
{
    /**
     * Set to true by the constructor and never changed in the code shown.
     */
    public boolean active;
    public HudElement target;
    /**
     * Owns the entry queue, the selected entry, the scroll offset and the wrapped lines that
     * update advances and paint draws.
     */
    public MenuItem motion;
    public int moveX;
    public int moveY;
    public int cooldown;
    /**
     * A 3 by 3 table of image ids. paint picks the row from GuardedAccessors.getCellRow and the
     * column from the toggle, which is only ever 0 or 1.
     */
    public int[][] cells;
    /**
     * Either -1 or 1, set by update from which side of the limit point the character is on. paint
     * maps 1 to transform 0 and anything else to 2.
     */
    private int facing;
    /**
     * Ticks since the last frame flip, reset to 0 when it reaches 5.
     */
    private int counter;
    private int toggle;
    /**
     * Target row that the row index eases toward. It is set to -40 when the last entry finishes.
     */
    private int height;
    public boolean paused;
    /**
     * Carries the 1/16 remainder of the vertical step between ticks, always 0..15 after update
     * masks it.
     */
    private int offsetA;
    private int offsetB;
    /**
     * Target x that the horizontal position eases toward.
     */
    private int posX;
    /**
     * Despite its name, holds the 1/16 remainder of the horizontal step, in the same way offsetA
     * does for the row.
     */
    private int posY;
    private int offsetC;
    /**
     * Frame index of the Actor passed to setSequence.
     */
    public int ticks;
    
    public Creature() {
        this.active = true;
        this.motion = new MenuItem();
        this.cells = new int[3][];
        // Gives each row its own three-element array, since new int[3][] leaves the rows null and
        // paint indexes into them.
        for (int i = 0; i < GameAccessor.getCells(this).length; ++i) {
            GameAccessor.getCells(this)[i] = new int[3];
        }
    }
    
    public final void update() {
        // Runs only while the row index is not the -40 sentinel and the queue is empty. Once the
        // menu size also drops to 0 it resets the menu and writes -40 to moveX.
        if (AppContext.getMotion(this) != null && StateAccessors.getItems(AppContext.getMotion(this)) != null && GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) == 0 && GuardedAccessors.getRowIndex(this) != -40) {
            final MenuItem menu = AppContext.getMotion(this);
            // Points the selection at the last slot. With size 0 this gives -1, and the branch
            // below then replaces it with 200.
            menu.selectedIndex = ArrayUtil.sizeOf(menu) - 1;
            if (ArrayUtil.sizeOf(AppContext.getMotion(this)) <= 0) {
                this.moveX = -40;
                (AppContext.getMotion(this)).scrollOffset = 0;
                StateAccessors.clearItems(StateAccessors.getItems(AppContext.getMotion(this)));
                (AppContext.getMotion(this)).wrappedLines = null;
                (AppContext.getMotion(this)).selectedIndex = 200;
            }
        }
        // Skips all movement and queue handling when this creature is the current screen and the
        // player has a key name, or when isActiveAt is false.
        if ((!GameAccessor.equalObjects(this, GameAccessor.getCurrentScreen()) || StateAccessors.getKeyName(AppContext.getPlayer()) == null) && GuardedAccessors.isActiveAt(this)) {
            // Move a quarter of the remaining distance per tick, keeping the fraction in 1/16 units.
            if (GuardedAccessors.getRowIndex(this) != getHeight(this)) {
                // Shift binds looser than subtraction, so this is (height - row) * 4. With height
                // 100 and row 60, offsetB is 160, then offsetA goes from 0 to 160 and moveX
                // becomes 60 + 10 = 70 with offsetA left at 0.
                this.offsetB = getHeight(this) - GuardedAccessors.getRowIndex(this) << 2;
                this.offsetA = getOffsetA(this) + ((StateAccessors.hashKey() > 0) ? this.offsetB : 0);
                this.moveX = GuardedAccessors.getRowIndex(this) + (getOffsetA(this) >> 4);
                // Arithmetic shift floors, so a negative gap still makes progress. A gap of -3
                // gives -12, which steps by -1 and keeps 4 in offsetA.
                this.offsetA = (getOffsetA(this) & 0xF);
            }
            if (ArrayUtil.getLimit(this) != getPosX(this)) {
                // Same quarter-step scheme on the horizontal axis: the current x is
                // ArrayUtil.getLimit, the goal is posX, posY keeps the remainder and moveY gets
                // the result.
                this.offsetC = getPosX(this) - ArrayUtil.getLimit(this) << 2;
                this.posY = getPosY(this) + ((BitWriter.getOffsetLimit() > 0) ? this.offsetC : 0);
                this.moveY = ArrayUtil.getLimit(this) + (getPosY(this) >> 4);
                this.posY = (getPosY(this) & 0xF);
            }
            this.counter = getCounter(this) + 1;
            // Flips the toggle every fifth tick, which alternates between cell columns 0 and 1 in
            // paint.
            if (getCounter(this) == 5) {
                this.counter = 0;
                this.toggle = ((getToggle(this) == 0) ? 1 : 0);
            }
            // Reduces to: the menu is non-null and has a selected entry.
            if (AppContext.getMotion(this) != null && (AppContext.getMotion(this) == null || StateAccessors.getSelectedItem(AppContext.getMotion(this)) != null)) {
                if (!BitWriter.isAttackBlocked(this)) {
                    // Calls removeEntry and resetPlayer on the player state once, on the tick
                    // where the cooldown goes from 1 to 0.
                    if (GameAccessor.getCooldown(this) > 0) {
                        this.cooldown = GameAccessor.getCooldown(this) - 1;
                        if (GameAccessor.getCooldown(this) == 0) {
                            StateAccessors.removeEntry(GameAccessor.getPlayerState());
                            StateAccessors.resetPlayer(GameAccessor.getPlayerState());
                        }
                    }
                    // Picks a new target only on ticks where getRandom() % 3 is 0, otherwise keeps
                    // the old one.
                    if (GameAccessor.getRandom() % 3 == 0) {
                        if (AppContext.getDirection(GuardedAccessors.getCurrentIndex()) == 1) {
                            // Places the target 20 pixels behind the limit point relative to its
                            // direction: before it for direction 1, after it for -1.
                            this.posX = GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) - 20 - AppContext.getMargin();
                        }
                        if (AppContext.getDirection(GuardedAccessors.getCurrentIndex()) == -1) {
                            this.posX = GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) + 20 - AppContext.getMargin();
                        }
                        // Pushes a target that sits within 24 pixels of either screen edge inward
                        // by half the item width.
                        if (getPosX(this) <= 24) {
                            this.posX = getPosX(this) + AppContext.getItemWidth(AppContext.getMotion(this)) / 2;
                        }
                        if (getPosX(this) >= BitWriter.getWidth() - 24) {
                            this.posX = getPosX(this) - AppContext.getItemWidth(AppContext.getMotion(this)) / 2;
                        }
                        this.height = GameAccessor.getScreenY(GuardedAccessors.getCurrentIndex()) - 40 - StateAccessors.getScore();
                        // Keeps the target low enough for every wrapped line plus one at 12 pixels
                        // each plus 10. With 3 strings the minimum is 4 * 12 + 10 = 58.
                        if (BitWriter.getStrings(AppContext.getMotion(this)) != null && getHeight(this) < (BitWriter.getStrings(AppContext.getMotion(this)).length + 1) * 12 + 10) {
                            this.height = (BitWriter.getStrings(AppContext.getMotion(this)).length + 1) * 12 + 10;
                        }
                        if (StateAccessors.getAttachment(StateAccessors.getSelectedItem(AppContext.getMotion(this))) != null) {
                            // With an attachment, the target moves near the right edge. On a
                            // 480-wide screen with a 200-wide pane, 430 > 355, so posX is 480 - 60
                            // - 100 = 320 and height is paneY + 10.
                            if (BitWriter.getWidth() - 50 > GuardedAccessors.getPaneWidth(AppContext.getMotion(this)) + 155) {
                                this.posX = BitWriter.getWidth() - 60 - GuardedAccessors.getPaneWidth(AppContext.getMotion(this)) / 2;
                                this.height = AppContext.getPaneY(AppContext.getMotion(this)) + 10;
                            }
                            else {
                                this.posX = BitWriter.getWidth() - 20 - GuardedAccessors.getPaneWidth(AppContext.getMotion(this)) / 2;
                                this.height = AppContext.getPaneY(AppContext.getMotion(this)) + 45;
                                // On a wide-landscape or very narrow screen the narrow layout uses
                                // paneY + 10 instead of paneY + 45.
                                if (BitWriter.getWidth() > GameAccessor.getScreenHeight() || BitWriter.getWidth() < 220) {
                                    this.posX = BitWriter.getWidth() - 20 - GuardedAccessors.getPaneWidth(AppContext.getMotion(this)) / 2;
                                    this.height = AppContext.getPaneY(AppContext.getMotion(this)) + 10;
                                }
                            }
                        }
                    }
                    // Faces left when the current x is past the limit point, otherwise right.
                    if (ArrayUtil.getLimit(this) > GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) - AppContext.getMargin()) {
                        this.facing = -1;
                    }
                    else {
                        this.facing = 1;
                    }
                }
                if (StateAccessors.getSelectedItem(AppContext.getMotion(this)) != null) {
                    if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) > 1) {
                        // A count of 0 means the entry expires by scrolling: the offset rises by
                        // one per tick until it reaches the entry's item limit.
                        if (BitWriter.getCountOf(StateAccessors.getSelectedItem(AppContext.getMotion(this))) == 0) {
                            final MenuItem menu = AppContext.getMotion(this);
                            menu.scrollOffset = GameAccessors.printIoException(menu) + 1;
                            if (GameAccessors.printIoException(AppContext.getMotion(this)) >= StateAccessors.getItemLimit(StateAccessors.getSelectedItem(AppContext.getMotion(this)))) {
                                (AppContext.getMotion(this)).scrollOffset = 0;
                                // Drops the head, selects the new head and returns right away, so
                                // this tick does no other queue work.
                                GameAccessors.removeAt(StateAccessors.getItems(AppContext.getMotion(this)), 0);
                                final ItemData next = (ItemData) GameAccessors.itemAt(StateAccessors.getItems(AppContext.getMotion(this)));
                                (AppContext.getMotion(this)).selectedEntry = next;
                                GameAccessors.release(AppContext.getMotion(this));
                                return;
                            }
                        }
                        else {
                            StateAccessors.getSelectedItem(AppContext.getMotion(this)).endTime = AppContext.getZero();
                            // Decrements the count at most once per tick, and only after the clock
                            // has moved at least 1000 past startTime. startTime is then restamped
                            // so the next decrement waits again.
                            if (StateAccessors.getClock(StateAccessors.getSelectedItem(AppContext.getMotion(this))) - ArrayUtil.getStartTime(StateAccessors.getSelectedItem(AppContext.getMotion(this))) >= 1000L) {
                                StateAccessors.getSelectedItem(AppContext.getMotion(this)).startTime = AppContext.getZero();
                                final ItemData t = StateAccessors.getSelectedItem(AppContext.getMotion(this));
                                t.count = BitWriter.getCountOf(t) - 1;
                            }
                            if (BitWriter.getCountOf(StateAccessors.getSelectedItem(AppContext.getMotion(this))) == 0) {
                                GameAccessors.removeAt(StateAccessors.getItems(AppContext.getMotion(this)), 0);
                                // Returns when the removed entry was the last one, so itemAt is
                                // not called on an empty queue.
                                if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) == 0) {
                                    return;
                                }
                                final ItemData next = (ItemData) GameAccessors.itemAt(StateAccessors.getItems(AppContext.getMotion(this)));
                                (AppContext.getMotion(this)).selectedEntry = next;
                                GameAccessors.release(AppContext.getMotion(this));
                            }
                        }
                        // With more than one entry, update always ends here, so the single-entry
                        // handling below never runs on the same tick.
                        return;
                    }
                    // The last entry is not removed on its own. Instead the character pauses and
                    // its target moves out of view, then the queue is cleared.
                    if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) == 1) {
                        if (BitWriter.getCountOf(StateAccessors.getSelectedItem(AppContext.getMotion(this))) == 0) {
                            final MenuItem menu = AppContext.getMotion(this);
                            menu.scrollOffset = GameAccessors.printIoException(menu) + 1;
                            if (GameAccessors.printIoException(AppContext.getMotion(this)) >= StateAccessors.getItemLimit(StateAccessors.getSelectedItem(AppContext.getMotion(this)))) {
                                // With an item limit of 50, the character pauses from offset 50
                                // on. At exactly 50 the target moves to row -40 beside the limit
                                // point, and at 70 the queue is cleared.
                                this.paused = true;
                            }
                            if (GameAccessors.printIoException(AppContext.getMotion(this)) == StateAccessors.getItemLimit(StateAccessors.getSelectedItem(AppContext.getMotion(this)))) {
                                this.height = -40;
                                this.posX = GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) - AppContext.getMargin() + ((AppContext.getDirection(GuardedAccessors.getCurrentIndex()) == 1) ? -20 : 20);
                            }
                            if (GameAccessors.printIoException(AppContext.getMotion(this)) >= StateAccessors.getItemLimit(StateAccessors.getSelectedItem(AppContext.getMotion(this))) + 20) {
                                (AppContext.getMotion(this)).scrollOffset = 0;
                                StateAccessors.clearItems(StateAccessors.getItems(AppContext.getMotion(this)));
                                (AppContext.getMotion(this)).wrappedLines = null;
                            }
                        }
                        else {
                            StateAccessors.getSelectedItem(AppContext.getMotion(this)).endTime = AppContext.getZero();
                            if (StateAccessors.getClock(StateAccessors.getSelectedItem(AppContext.getMotion(this))) - ArrayUtil.getStartTime(StateAccessors.getSelectedItem(AppContext.getMotion(this))) >= 1000L) {
                                StateAccessors.getSelectedItem(AppContext.getMotion(this)).startTime = AppContext.getZero();
                                final ItemData t = StateAccessors.getSelectedItem(AppContext.getMotion(this));
                                t.count = BitWriter.getCountOf(t) - 1;
                            }
                            // A timed last entry skips the 20-tick grace period: pausing, moving
                            // the target and clearing all happen on the tick its count reaches 0.
                            if (BitWriter.getCountOf(StateAccessors.getSelectedItem(AppContext.getMotion(this))) == 0) {
                                this.paused = true;
                                this.height = -40;
                                this.posX = GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) - AppContext.getMargin() + ((AppContext.getDirection(GuardedAccessors.getCurrentIndex()) == 1) ? -20 : 20);
                                (AppContext.getMotion(this)).scrollOffset = 0;
                                StateAccessors.clearItems(StateAccessors.getItems(AppContext.getMotion(this)));
                                (AppContext.getMotion(this)).wrappedLines = null;
                                this.target = null;
                            }
                        }
                    }
                }
            }
        }
    }
    
    public final void paint(final CanvasHelper g) {
        // Draws only if the screen, player, boundary, active-flag and emptiness checks all pass.
        // In particular, it skips drawing when this creature is the current screen and the player
        // is blocked, has a key name or has an active state.
        if ((!GameAccessor.equalObjects(this, GameAccessor.getCurrentScreen()) || !AppContext.isBlocked(AppContext.getPlayer())) && (!GameAccessor.equalObjects(this, GameAccessor.getCurrentScreen()) || StateAccessors.getKeyName(AppContext.getPlayer()) == null) && GameAccessor.isRunning() && (GuardedAccessors.getBoundary() == AppContext.getPlayer() || GuardedAccessors.getBoundary() == ArrayUtil.getMaxIndex()) && StateAccessors.getActiveFlag() == null && GuardedAccessors.isActiveAt(this) && !ArrayUtil.isEmpty() && (!GameAccessor.isActive(GameAccessor.getPlayerState()) || !GameAccessor.equalObjects(this, GameAccessor.getCurrentScreen()))) {
            BitWriter.translate(g, -ArrayUtil.getViewX(g), -ArrayUtil.getViewY(g));
            // Clips to the full screen size so the menu and cell image can be drawn anywhere on
            // it.
            GuardedAccessors.setClipBounds(g, 0, 0, BitWriter.getWidth(), GameAccessor.getScreenHeight());
            if (AppContext.getMotion(this) != null) {
                GuardedAccessors.paintMenu(AppContext.getMotion(this), g, ArrayUtil.getLimit(this), GuardedAccessors.getRowIndex(this), getFacing(this));
            }
            // Draws the cell image only for a selected entry without an attachment. Entries with
            // an attachment show just the menu.
            if (StateAccessors.getSelectedItem(AppContext.getMotion(this)) != null && StateAccessors.getAttachment(StateAccessors.getSelectedItem(AppContext.getMotion(this))) == null) {
                if (GameAccessor.getCells(this) != null) {
                    final int c = GameAccessor.getCells(this)[GuardedAccessors.getCellRow(GuardedAccessors.getCurrentIndex())][getToggle(this)];
                    // Adds 1 to y on ticks where getRandom() % 10 is above 5, giving a small
                    // vertical jitter. It mirrors the image with transform 2 unless facing is 1.
                    GameAccessor.drawCellImage(g, c, ArrayUtil.getLimit(this), GuardedAccessors.getRowIndex(this) + 3 + ((GameAccessor.getRandom() % 10 > 5) ? 1 : 0), (getFacing(this) == 1) ? 0 : 2, ArrayUtil.getDefaultImage());
                }
            }
            BitWriter.translate(g, -ArrayUtil.getViewX(g), -ArrayUtil.getViewY(g));
        }
    }
    
    public final void setAnimation(final String type, final int flags) {
        GuardedAccessors.validateKey(type);
        ArrayUtil.validateName(type);
        final String b = StateAccessors.encodeKey(type);
        // Drops the request when the queue is non-empty and its key name matches the entry
        // returned by peekItem, so repeated calls add nothing.
        if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) > 0 && (AppContext.containsEntry(b, StateAccessors.getKeyName((ItemData)StateAccessors.peekItem(StateAccessors.getItems(AppContext.getMotion(this))))) == true)) {
            return;
        }
        // Above 10 entries it removes five from index 0: 11 entries become 6, and 7 after the
        // enqueue below.
        if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) > 10) {
            for (int i = 0; i < 5; ++i) {
                GameAccessors.removeAt(StateAccessors.getItems(AppContext.getMotion(this)), 0);
            }
        }
        BitWriter.enqueue(AppContext.getMotion(this), b, flags, null, false);
        // A queue that has just gone from empty to one entry resets moveX to 0 and moves moveY to
        // the same spot beside the limit point that update uses for hiding.
        if (GameAccessor.vectorSize(StateAccessors.getItems(AppContext.getMotion(this))) == 1) {
            this.moveX = 0;
            this.moveY = GuardedAccessors.getLimitAt(GuardedAccessors.getCurrentIndex()) - AppContext.getMargin() + ((AppContext.getDirection(GuardedAccessors.getCurrentIndex()) == 1) ? -20 : 20);
        }
        // Clears the pause set by update when the previous single entry ran out, so the new entry
        // is processed.
        this.paused = false;
    }
    
    public final void setSequence(final String key, final Actor actor, final boolean flag) {
        this.ticks = GuardedAccessors.getFrameIndex(actor);
        // Enqueues with fixed flags 3 and the given actor, unlike setAnimation, which passes a
        // null actor and false.
        BitWriter.enqueue(AppContext.getMotion(this), key, 3, actor, flag);
        this.paused = false;
    }
    
    /**
     * Returns the stored toggle only when ArrayUtil.getSize() is 0 or less, otherwise 0.
     */
    private static int getToggle(final Creature creature) {
        return (ArrayUtil.getSize() <= 0) ? creature.toggle : 0;
    }
    
    /**
     * Returns the stored remainder only when GameAccessor.getTickOffset() is negative, otherwise
     * 0.
     */
    private static int getOffsetA(final Creature creature) {
        return (GameAccessor.getTickOffset() >= 0) ? 0 : creature.offsetA;
    }
    
    /**
     * Returns the stored remainder only when AppContext.getRowCount() is positive, otherwise 0.
     */
    private static int getPosY(final Creature creature) {
        return (AppContext.getRowCount() <= 0) ? 0 : creature.posY;
    }
    
    /**
     * Returns the stored target x only when AppContext.getRowCount() is positive, otherwise 0.
     */
    private static int getPosX(final Creature creature) {
        return (AppContext.getRowCount() <= 0) ? 0 : creature.posX;
    }
    
    /**
     * Returns the stored counter only when GameAccessors.getGateHash() is 0 or less. Otherwise it
     * returns 0, so the counter is set to 1 each tick.
     */
    private static int getCounter(final Creature creature) {
        return (GameAccessors.getGateHash() <= 0) ? creature.counter : 0;
    }
    
    /**
     * Returns the stored target row only when GuardedAccessors.getModeValue() is positive,
     * otherwise 0.
     */
    private static int getHeight(final Creature creature) {
        return (GuardedAccessors.getModeValue() > 0) ? creature.height : 0;
    }
    
    /**
     * Returns the stored facing only when GameAccessors.getGateHash() is negative. Otherwise it
     * returns 0, which paint draws with transform 2.
     */
    private static int getFacing(final Creature creature) {
        return (GameAccessors.getGateHash() >= 0) ? 0 : creature.facing;
    }
}

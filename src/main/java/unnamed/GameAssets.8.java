package unnamed;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

/**
 * Screen that paints the board panel, the selected item's details, the paging arrows and one row
 * of item cells.
 */
public final class GameAssets
        extends AbstractGameScreen {
    private static Image boardImage;
    private static Image screenImage;

    /**
     * Paints the board
     */
    @Override
    public final void paintBoard(Canvas2 g) {
        try {
            Painter.drawBackground(ObjectAccessors3.getScreen(), g);
            // The origin is moved back by the screen width and height, then down by the scroll
            // amount. All panel coordinates below are relative to this origin.
            ObjectAccessors3.translate(g, -ObjectAccessors3.getWidth(), -ObjectAccessors.getHeight());
            ObjectAccessors3.translate(g, 0, Strings.getScrollY());
            Painter.resetClip(g);

            drawImage(g, getFrameImage(), getPanelX(), getPanelY(), 0);
            drawImage(g, getTitleImage(),
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 - 2, 0);
            // The title overlay is clipped to the title bar width. The clip origin, offset by 13
            // and 3, must match where the overlay is drawn below, or the overlay shows uncropped
            // or cut off.
            ValueAccessors.setClip(g,
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2 + 13,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 + 3,
                    getTitleBarWidth(this),
                    getImageHeight(getTitleImage()));
            drawImage(g, getTitleOverlayImage(),
                    getPanelX() + getPanelWidth() / 2 - getImageWidth(getTitleImage()) / 2 + 13,
                    getPanelY() - getImageHeight(getTitleImage()) / 2 + 3, 0);
            Painter.resetClip(g);

            drawImage(g, getLeftButtonImage(), getButtonXs()[0], getButtonBaseY() + getButtonYOffsets()[0], 0);
            drawImage(g, getMiddleButtonImage(), getButtonXs()[1], getButtonBaseY() + getButtonYOffsets()[1], 0);
            drawImage(g, getRightButtonImage(), getButtonXs()[2], getButtonBaseY() + getButtonYOffsets()[2], 0);

            // The middle button takes tile column 0 or 1 of the 17x17 toggle strip, depending on
            // drawable mode.
            if (isDrawable()) {
                Image image = getToggleImage();
                int x = getButtonXs()[1];
                int baseY = getButtonBaseY();
                drawTile(g, image, 0, 0, 17, 17, 0, x, getButtonYOffsets()[1] + baseY, 0);
            } else {
                Image image = getToggleImage();
                int x = getButtonXs()[1];
                int baseY = getButtonBaseY();
                drawTile(g, image, 0, 0, 17, 17, 1, x, getButtonYOffsets()[1] + baseY, 0);
            }
            if (currentFrame(this) != null) {
                // The preview is clipped 30 px in from each side (width minus 60) and to the top
                // half of the panel.
                ValueAccessors.setClip(g, getPanelX() + 30, getPanelY() + 13, getPanelWidth() - 60, getPanelHeight() / 2);
                AnimationFrame frame = currentFrame(this);
                int tileIndex = getTileIndex();
                int tileCount = getTileCount();
                // Each paint advances the preview by one tile. Once the index passes the last
                // entry of the tile list it wraps to 0, so a list of 4 tiles cycles 0, 1, 2, 3, 0.
                frame.setFrameIndex = frameIndexOf(frame) + 1;
                if (frameIndexOf(frame) > getFrameTiles(frame).length - 1) {
                    frame.setFrameIndex = 0;
                }
                // State 0 draws from the shared animation slot for the frame's id; any other state
                // draws the frame's own model, if it has one.
                if (ValueAccessors.getFrameState(frame) == 0) {
                    if (ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))] != null) {
                        if (Painter.getTile(ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))]) != null) {
                            ObjectAccessors2.drawAnimationFrame(Painter.getTile(ObjectAccessors3.getAnimations()[ObjectAccessors2.getSlot(Strings.getId(frame))]), g, getFrameTiles(frame)[frameIndexOf(frame)], tileIndex, tileCount, 0, 0);
                        } else if (getTileDelay(frame) - ObjectAccessors.getTime() < 0L) {
                            frame.setDelay = ObjectAccessors.getTime() + 1500L;
                            ValueAccessors.resetFrame(Strings.getId(frame));
                        }
                    }
                } else if (ObjectAccessors.getModel(frame) != null) {
                    ObjectAccessors2.drawModel(ObjectAccessors.getModel(frame), g, tileIndex, tileCount, 1, getFrameTiles(frame)[frameIndexOf(frame)], true);
                }
                Painter.resetClip(g);

                ConstantSet tracking = Strings.getFont();

                String text;

                // With a positive count the title is a prefix, the count and a suffix. Otherwise
                // the default text is used. The item name is appended in either case.
                if (ObjectAccessors3.getCount(currentFrame(this)) > 0) {
                    text = ObjectAccessors.bufferToString(ValueAccessors.append(ObjectAccessors.appendInt(new StringBuffer(ObjectAccessors2.decode(getStringTable(), 238, 3, 2906)), ObjectAccessors3.getCount(currentFrame(this))), ObjectAccessors.decode(getStringTable(), 241, 1, 3070)));
                } else {
                    text = ObjectAccessors2.getDefaultText();
                }

                String result = ObjectAccessors.bufferToString(ValueAccessors.append(new StringBuffer(ValueAccessors.valueOf(text)), Painter.getName(currentFrame(this))));
                int num = getPanelX();

                ValueAccessors.drawString(tracking, g, result, getPanelWidth() / 2 + num, getPanelY() + 15, 2);

                ValueAccessors.drawString(Strings.getSmallFont(), g, ObjectAccessors.bufferToString(ObjectAccessors.appendInt(new StringBuffer(Strings.decode(getStringTable(), 242, 3, 2791)), Strings.getLevel(currentFrame(this)))), getPanelX() + 30, ObjectAccessors3.getTextY() - 2, 0);
                drawImage(g, getBarFrameImage(), getPanelX() + 36, ObjectAccessors3.getTextY() + 10, 0);
                // The 7 px wide clip reveals only part of the bar overlay, so the overlay is drawn
                // over the bar frame as a fill.
                ValueAccessors.setClip(g, getPanelX() + 36, getCenterX(this) - getMidX(this), 7, getMidX(this));
                drawImage(g, getBarOverlayImage(), getPanelX() + 36, ObjectAccessors3.getTextY() + 10, 0);
                Painter.resetClip(g);
                drawImage(g, getLevelIcons()[ObjectAccessors3.getTypeIndex(currentFrame(this))], getPanelX() + 39 - 5 + 14, ObjectAccessors3.getTextY() + 12, 0);
            }
            ValueAccessors.setClip(g, Strings.getInfoX(), ObjectAccessors3.getTextY(), Painter.getClipWidth() + 5, Painter.getClipHeight() + 8);

            if (currentFrame(this) != null) {
                drawImage(g, getHeaderImage(), Strings.getInfoX(), ObjectAccessors3.getTextY(), 0);
            }
            Painter.resetClip(g);
            ValueAccessors.setClip(g, Strings.getInfoX(), ObjectAccessors3.getTextY() + 1, Painter.getClipWidth(), Painter.getClipHeight() + 5);

            if (currentFrame(this) != null && Painter.getAttachment(currentFrame(this)) != null) {
                if (Strings.getSprite(Painter.getAttachment(currentFrame(this))) == null) {
                    return;
                }
                ValueAccessors.drawSprite(Painter.getAttachment(currentFrame(this)), g, getSpriteOffset());
            }
            Painter.resetClip(g);
            // The paging arrows always show in drawable mode. Otherwise they show only when the
            // inventory holds more than 5 items.
            if (!isDrawable() && Painter.getSize(ValueAccessors.getInventory()) > 5 || isDrawable()) {
                // The previous arrow needs a level above 1, and the next arrow needs a level below
                // the maximum. At either end only one arrow appears.
                if (getStateLevel(this) > 1) {
                    drawImage(g, getPrevArrowImage(), getStatusFrame()[0][0], getStatusFrame()[0][1] + getLabelOffset(this)[0], 0);
                }
                if (getStateLevel(this) < getMaxLevel(this)) {
                    drawImage(g, getNextArrowImage(), getStatusFrame()[2][0], getStatusFrame()[2][1] + getLabelOffset(this)[1], 0);
                }
            }

            for (int i = 0; i < getRowCells().length; i++) {
                int liftY;
                int shiftY;
                int slotFrame;

                // The selected cell is lifted by its offset plus a fixed -10, and its highlight
                // tile is drawn below it first. An empty selected slot uses sprite frame 1 instead
                // of 0.
                if (i == getSelectedIndex(this)) {
                    liftY = getSelectedOffset(this);
                    drawImage(g, getSelectedTile(), getCellPositions()[i][0] + 10, getCellPositions()[i][1] + getSelectedOffset(this) + 29 - 10, 0);
                    shiftY = -10;
                    slotFrame = 1;
                } else {
                    slotFrame = 0;
                    shiftY = 0;
                    liftY = 0;
                }

                AnimationFrame frame = ObjectAccessors3.getFrame(ValueAccessors.getInventory(), getRowCells()[i]);
                // In drawable mode the cells read from the frame base instead of the inventory,
                // using the same cell keys.
                if (isDrawable()) {
                    frame = ObjectAccessors3.getFrame(ObjectAccessors3.getFrameBase(), getRowCells()[i]);
                }

                if (frame != null) {
                    ObjectAccessors.drawSprite(getCellSprites(), ObjectAccessors3.getTypeIndex(frame), getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    Strings.drawIcon(g, Painter.getIconIndex(frame), getCellPositions()[i][0] + 14, getCellPositions()[i][1] + 14 + liftY + shiftY, 0, ObjectAccessors3.getFrameTag());
                    ObjectAccessors.drawDecoration(frame, g, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY);

                    // Items with a count of 0 get the empty overlay above their icon.
                    if (ObjectAccessors3.getCount(frame) == 0) {
                        drawImage(g, getEmptyOverlayImage(), getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0);
                    }

                    if (i == getSelectedIndex(this)) {
                        ObjectAccessors.drawSprite(getCellSprites(), 7, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    }

                    if (ValueAccessors.getTileKindOf(frame) == 1) {
                        ObjectAccessors.drawSprite(getCellSprites(), 8, getCellPositions()[i][0], getCellPositions()[i][1] + liftY + shiftY, 0, 0, g);
                    }
                } else {
                    // Empty slots are drawn 1 px up and left of the cell position.
                    ObjectAccessors.drawSprite(getEmptySlotSprites(), slotFrame, getCellPositions()[i][0] - 1, getCellPositions()[i][1] - 1 + liftY + shiftY, 0, 0, g);
                }
            }
        } catch (Exception e) {
            ObjectAccessors.logError(Painter.getErrorTag(), ObjectAccessors.bufferToString(ValueAccessors.append(new StringBuffer(ObjectAccessors2.decode(getStringTable(), 245, 21, 405)), Strings.describeError(e))));
        }
    }
}

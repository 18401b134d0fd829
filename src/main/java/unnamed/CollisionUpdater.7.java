package unnamed;

import main.Gfx;

/**
 * Screen that draws entities with shadows, a top HUD, two buttons and, past stage 3, a reward
 * popup.
 */
public final class CollisionUpdater
        extends GameScreen2
        implements Renderable {
    private byte frameIndex = (byte) 0;
    private int generation;
    private int bestLength;
    private int limit;
    private short[] tileIndices;

    @Override
    public final void renderFrame(Canvas2 canvas) {
        try {
            Hud.drawBackground(Gfx.backgroundImage(), canvas);
            // World drawing is shifted by the camera offset and then by the top Y; the HUD later
            // undoes this.
            Gfx.translate(canvas,
                    -Screen.offsetX(),
                    -Screen.offsetY());
            Gfx.translate(canvas,
                    0,
                    Util.topY());
            int i = 0;
            while (true) {
                // The shadow pass over all entities must finish before the sprite pass starts, so
                // no shadow is drawn over a sprite.
                if (i >= entities(this).length) {
                    int i1 = 0;
                    while (true) {
                        if (i1 >= entities(this).length) {
                            if (showsBars(this)) {
                                if (topBarImage() != null) {
                                    int anchorX = Draw.anchorXOf(Players.current());
                                    int i2 = Gfx.imageWidth(topBarImage());
                                    // repeat the bar image across the screen width
                                    for (int i3 = 0; i3
                                            < Screen.screenWidth() / Gfx.imageWidth(topBarImage())
                                            + 1; i3++) {
                                        // Copies run leftward from the anchor, stepping width - 1
                                        // so neighbours overlap by one pixel and leave no seam.
                                        Screen.drawFrame(topBarImage(),
                                                animationFrame(this),
                                                anchorX - i2 - 28
                                                - (Gfx.imageWidth(topBarImage()) - 1) * i3,
                                                Screen.baseYOf(Players.current())
                                                - Util.imageHeight(topBarImage()) / 2 - 12 + 2,
                                                0, 0, canvas);
                                    }
                                }
                                if (sideImage() != null) {
                                    int anchorX = Draw.anchorXOf(Players.current());
                                    int i2 = Gfx.imageWidth(sideImage());
                                    Screen.drawFrame(sideImage(),
                                            animationFrame(this),
                                            anchorX - i2 - 10 - 5,
                                            Screen.baseYOf(Players.current())
                                            - Util.imageHeight(sideImage()) / 2 - 12,
                                            0, 0, canvas);
                                }
                            }
                            // HUD is drawn in screen coordinates, independent of the camera offset
                            // and top Y.
                            Screen.resetTransform(canvas);
                            // status bar in the top right corner
                            int i2 = Screen.screenWidth() - 240;
                            Draw.setColor(canvas, 13524492);
                            Gfx.fillRect(canvas, i2, 0, 240, 15);
                            drawImage(canvas, Players.coinIcon(), i2 + 11, 8, 3);
                            drawImage(canvas, Util.scoreIcon(), i2 + 90, 7, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Screen.coinsOf(Players.current())))),
                                    i2 + 24, 2, 0,
                                    Screen.textColor());
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Hud.scoreOf(Players.current())))),
                                    i2 + 100, 2, 0,
                                    Screen.textColor());
                            drawImage(canvas, Players.levelIcon(), i2 + 150, 8, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Util.numberText(Gfx.levelOf(Players.current())))),
                                    i2 + 160, 2, 0,
                                    Screen.textColor());
                            drawImage(canvas, Screen.clockIcon(), i2 + 200, 8, 3);
                            Screen.drawString(Gfx.smallFont(),
                                    canvas,
                                    Util.text(new StringBuffer(Players.format(elapsed(this)))),
                                    i2 + 210, 2, 0,
                                    Screen.textColor());
                            // This second row shows only while stage is below 4; from stage 4 the
                            // popup is drawn instead, so the two never appear together.
                            if (stage(this) < 4) {
                                int i3 = Screen.screenWidth() - 140;
                                Draw.setColor(canvas, 11837316);
                                Gfx.fillRect(canvas, i3, 15, 140, 15);
                                // Icon choice depends only on whether the bonus count is zero.
                                if (bonusCount(this) == 0) {
                                    drawImage(canvas, Players.coinIcon(), i3 + 21, 23, 3);
                                } else {
                                    drawImage(canvas, Players.levelIcon(), i3 + 21, 22, 3);
                                    drawImage(canvas, Util.scoreIcon(), i3 + 18, 22, 3);
                                }
                                Screen.drawString(Hud.largeFont(),
                                        canvas,
                                        Util.text(Draw.append(new StringBuffer(Util.decode(strings(), 53, 1, 514)),
                                                hits(this))),
                                        i3 + 30, 17, 0,
                                        Screen.textColor());
                                drawImage(canvas, Screen.clockIcon(), i3 + 80, 22, 3);
                                Screen.drawString(Hud.largeFont(),
                                        canvas,
                                        Util.text(Draw.append(new StringBuffer(Draw.decode(strings(), 54, 1, 1242)),
                                                misses(this))),
                                        i3 + 90, 17, 0,
                                        Screen.textColor());
                            }
                            drawImage(canvas, Draw.buttonImage(), buttonXs()[0], buttonY(), 0);
                            // Cursor overlays whichever button matches the selected index, 0 or 1.
                            if (selectedButton(this) == 0) {
                                drawImage(canvas, Screen.cursorImage(), buttonXs()[0], buttonY(), 0);
                            }
                            // Below stage 3 the icon is centre-anchored at +14; otherwise the lock
                            // is drawn top-left at +4.
                            if (stage(this) < 3) {
                                Util.drawImage(canvas,
                                        540,
                                        buttonXs()[0] + 14,
                                        buttonY() + 14, 0,
                                        Players.centerAnchor());
                            } else {
                                drawImage(canvas,
                                        lockImage(),
                                        buttonXs()[0] + 14 - 10,
                                        buttonY() + 14 - 10, 0);
                            }
                            drawImage(canvas, Draw.buttonImage(), buttonXs()[1], buttonY(), 0);
                            if (selectedButton(this) == 1) {
                                drawImage(canvas, Screen.cursorImage(), buttonXs()[1], buttonY(), 0);
                            }
                            drawImage(canvas,
                                    nextImage(),
                                    buttonXs()[1] + 14 - 10,
                                    buttonY() + 14 - 10, 0);
                            if (stage(this) > 3) {
                                Draw.drawBox(popupX(this),
                                        popupY(this),
                                        popupWidth(this),
                                        popupHeight(this),
                                        canvas);
                                int centerX = Hud.centerX();
                                // Half the total reward row width at 30 per icon: 4 icons give 60,
                                // so the first icon sits at centerX - 55.
                                int i3 = rewardIcons(this).length * 30 / 2;
                                for (int i4 = 0; i4 < rewardIcons(this).length; i4++) {
                                    Util.drawImage(canvas,
                                            rewardIcons(this)[i4],
                                            centerX - i3 + 5 + i4 * 30,
                                            popupY(this) + 10, 0, 0);
                                }
                                // Both branches end the frame here; nothing is drawn after the
                                // buttons or the popup.
                                return;
                            }
                            return;
                        }
                        if (Screen.isVisible(entities(this)[i1])) {
                            Util.drawImage(canvas,
                                    Hud.spriteOf(entities(this)[i1]),
                                    Players.xOf(entities(this)[i1]),
                                    Util.yOf(entities(this)[i1]),
                                    0, 3);
                        }
                        i1++;
                    }
                }
                // shadows are drawn first, under every entity close to the ground
                if (Screen.isVisible(entities(this)[i])
                        && Util.yOf(entities(this)[i])
                        > Hud.groundYOf(entities(this)[i]) - 20) {
                    // Shadow sits 7 below the ground line, not under the sprite's current y.
                    drawImage(canvas,
                            Draw.shadowImage(),
                            Players.xOf(entities(this)[i]),
                            Hud.groundYOf(entities(this)[i]) + 7, 3);
                }
                i++;
            }
        } catch (Exception e) {
            Draw.log(Util.logTag(),
                    Util.text(Gfx.append(new StringBuffer(Players.decode(strings(), 55, 14, 2902)),
                            Players.describe(e))));
        }
    }

    /**
     * The array reference is kept as passed, not copied, so later changes by the caller are seen
     * here.
     */
    public final void setFrames(short[] tileIndices) {
        frameIndex = (byte) 3;
        this.tileIndices = tileIndices;
    }
}

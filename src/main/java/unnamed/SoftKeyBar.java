/*
 * Draws a decorated soft-key bar and framed boxes from a fixed set of colours and images that a
 * static initializer prepares once. The initializer fills a six-slot icon array from paths decoded
 * out of a packed table. drawFrame places those icons around a rectangle. drawButton reuses one
 * corner image, and drawSideIcons lays out up to three labelled soft keys along the bottom edge.
 * Several accessors and draw helpers are gated on mode values from other classes, so the icons and
 * table are only returned when those modes allow.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class SoftKeyBar {
    public static int layoutOffset;
    private static int backgroundColor;
    private static Image[] icons;
    private static final short[] codeTable = new short[] { 1620, 1558, 1562, 1554, 1557, 1586, 1558, 1562, 1564, 1566, 1620, 1558, 1538, 1583, 1566, 1539, 1551, 1550, 1545, 1566, 1609, 1567, 1560, 1555, 1566, 1560, 1552, 1621, 1547, 1557, 1564, 1284, 1350, 1354, 1346, 1349, 1378, 1350, 1354, 1356, 1358, 1284, 1350, 1362, 1407, 1358, 1363, 1375, 1374, 1369, 1358, 1305, 1359, 1356, 1348, 1352, 2485, 2539, 2549, 2556 };

    static {
        // CommandUtil.initialize(70) runs before any icon is loaded, so it happens even when the
        // mode check below skips the loading.
        CommandUtil.initialize(70);
        if (main.UiSupport.getMode() >= 0) {
            SoftKeyBar.backgroundColor = 15787715;
            SoftKeyBar.icons = new Image[6];
            // each icon path is a decoded prefix, the 1-based index and a decoded suffix
            for (int i = 0; i < getIcons().length; ++i) {
                getIcons()[i] = loadIcon(main.DrawSupport.toText(RenderUtil.concat(main.UiSupport.append(new StringBuffer(ResourceUtil.decode(getCodeTable(), 31, 25, 1323)), i + 1), ResourceUtil.decode(getCodeTable(), 56, 4, 2459))));
            }
            // layoutOffset is set only when the icons loaded, so it stays 0 otherwise.
            SoftKeyBar.layoutOffset = 24;
            loadIcon(RenderUtil.decode(getCodeTable(), 0, 31, 1659));
        }
    }

    /**
     * Draws the frame in three layers: outline colour, then fill, then highlight strips, with the
     * six icons last so they sit above the strips. The top and bottom edges split around a gap for
     * the centre icons. For n3 = 200, half = (200 - 36) / 2 = 82. The left segment starts at n +
     * 18 and is 50 wide, and the right one starts at n + 132. That leaves a 64-pixel gap centred
     * on n + 100, where icons 4 and 5 go.
     */
    public static void drawFrame(final int n, final int n2, final int n3, final int n4, final GameGraphics graphics) {
        main.DrawSupport.setColor(graphics, 9340251);
        RenderUtil.fillRect(graphics, n + 18, n2, (n3 - 36) / 2 - 32, n4);
        RenderUtil.fillRect(graphics, n + 18 + (n3 - 36) / 2 + 32, n2, (n3 - 36) / 2 - 22, n4);
        RenderUtil.fillRect(graphics, n, n2 + 8, n3, n4 - 17);
        // The fill is the initializer's backgroundColor or 0, depending on ResourceUtil's mode.
        main.DrawSupport.setColor(graphics, (ResourceUtil.getMode() <= 0) ? SoftKeyBar.backgroundColor : 0);
        main.ScreenSupport.fillRect(graphics, n + 18, n2 + 3, (n3 - 36) / 2 - 32, n4 - 4);
        main.ScreenSupport.fillRect(graphics, n + 18 + (n3 - 36) / 2 + 31, n2 + 3, (n3 - 38) / 2 - 22, n4 - 4);
        main.ScreenSupport.fillRect(graphics, n + 1, n2 + 6, n3 - 1, n4 - 11);
        main.DrawSupport.setColor(graphics, 14667919);
        main.ScreenSupport.fillRect(graphics, n + 18, n2 + 1, (n3 - 36) / 2 - 32, 2);
        main.ScreenSupport.fillRect(graphics, n + 18 + (n3 - 36) / 2 + 32, n2 + 1, (n3 - 36) / 2 - 32, 2);
        main.ScreenSupport.fillRect(graphics, n + 18, n2 + n4 - 2, (n3 - 36) / 2 - 31, 2);
        main.ScreenSupport.fillRect(graphics, n + 18 + (n3 - 36) / 2 + 32, n2 + n4 - 2, (n3 - 36) / 2 - 31, 2);
        main.ScreenSupport.fillRect(graphics, n + 1, n2 + 11, 2, n4 - 18);
        main.ScreenSupport.fillRect(graphics, n + n3 - 2, n2 + 11, 2, n4 - 18);
        // Icons 0 to 3 sit a few pixels outside the corners, using the top-left, top-right,
        // bottom-left and bottom-right anchors.
        drawImage(graphics, getIcons()[0], n - 3, n2 - 2, 20);
        drawImage(graphics, getIcons()[2], n + n3 + 3, n2 - 2, main.ScreenSupport.topRightAnchor());
        drawImage(graphics, getIcons()[1], n - 3, n2 + n4 + 3, main.UiSupport.bottomLeftAnchor());
        drawImage(graphics, getIcons()[3], n + n3 + 4, n2 + n4 + 2, main.DrawSupport.bottomRightAnchor());
        drawImage(graphics, getIcons()[4], n3 / 2 + n, n2, main.ScreenSupport.topCenterAnchor());
        drawImage(graphics, getIcons()[5], n3 / 2 + n, n2 + n4 + 1, ResourceUtil.bottomCenterAnchor());
    }

    /**
     * Each key is skipped when it is null or its label measures zero width. A key with positive
     * type and visibility is drawn by drawCommand. Otherwise a key image is drawn, the selected
     * variant when getSelectedKey() matches the slot index (0 left, 1 centre, 2 right), and the
     * label goes on top of it.
     */
    public static void drawSideIcons(final GameGraphics graphics, final SoftKey leftKey, final SoftKey centerKey, final SoftKey rightKey) {
        main.ScreenSupport.prepare();
        final BitmapFont font = main.UiSupport.getFont();
        if (leftKey != null && CommandUtil.textWidth(font, CommandUtil.getLabel(leftKey)) > 0) {
            if (CommandUtil.getType(leftKey) > 0 && main.UiSupport.getVisibility(leftKey) > 0) {
                main.DrawSupport.drawCommand(leftKey, graphics);
            }
            else {
                // The image top is one pixel above the bar (height - barHeight - 1) and the text
                // sits 6 pixels below the bar top. The label x of 35 is 34 pixels right of the
                // image's x of 1, a spacing the centre and right slots repeat.
                drawImage(graphics, (RenderUtil.getSelectedKey() != 0) ? RenderUtil.getKeyImage() : main.ScreenSupport.getSelectedKeyImage(), 1, RenderUtil.getHeight() - ResourceUtil.getBarHeight() - 1, 0);
                RenderUtil.drawText(font, graphics, CommandUtil.getLabel(leftKey), 35, RenderUtil.getHeight() - ResourceUtil.getBarHeight() + 3 + 3, 2);
            }
        }
        if (centerKey != null && CommandUtil.textWidth(font, CommandUtil.getLabel(centerKey)) > 0) {
            if (CommandUtil.getType(centerKey) > 0 && main.UiSupport.getVisibility(centerKey) > 0) {
                main.DrawSupport.drawCommand(centerKey, graphics);
            }
            else {
                drawImage(graphics, (RenderUtil.getSelectedKey() != 1) ? RenderUtil.getKeyImage() : main.ScreenSupport.getSelectedKeyImage(), CommandUtil.getCenterX() - 35, RenderUtil.getHeight() - ResourceUtil.getBarHeight() - 1, 0);
                RenderUtil.drawText(font, graphics, CommandUtil.getLabel(centerKey), CommandUtil.getCenterX(), RenderUtil.getHeight() - ResourceUtil.getBarHeight() + 3 + 3, 2);
            }
        }
        if (rightKey != null && CommandUtil.textWidth(font, CommandUtil.getLabel(rightKey)) > 0) {
            if (CommandUtil.getType(rightKey) > 0 && main.UiSupport.getVisibility(rightKey) > 0) {
                main.DrawSupport.drawCommand(rightKey, graphics);
            }
            else {
                drawImage(graphics, (RenderUtil.getSelectedKey() != 2) ? RenderUtil.getKeyImage() : main.ScreenSupport.getSelectedKeyImage(), main.ScreenSupport.getWidth() - 71, RenderUtil.getHeight() - ResourceUtil.getBarHeight() - 1, 0);
                RenderUtil.drawText(font, graphics, CommandUtil.getLabel(rightKey), main.ScreenSupport.getWidth() - 35, RenderUtil.getHeight() - ResourceUtil.getBarHeight() + 3 + 3, 2);
            }
        }
    }

    /**
     * Two overlapping crossed rectangles give a body with 6-pixel corner notches. The same 16x16
     * corner image is then drawn at all four corners, untransformed at the top-left and with
     * transform values 2, 1 and 3 at the others, so one image serves every corner.
     */
    public static void drawButton(final int n, final int n2, final int n3, final int n4, final GameGraphics graphics) {
        main.DrawSupport.setColor(graphics, 13524492);
        RenderUtil.fillRect(graphics, n + 6, n2, n3 - 12, n4);
        RenderUtil.fillRect(graphics, n, n2 + 6, n3, n4 - 12);
        RenderUtil.fillRect(graphics, n + 7, n2 + 1, n3 - 14, n4 - 2);
        RenderUtil.fillRect(graphics, n + 1, n2 + 7, n3 - 2, n4 - 14);
        main.DrawSupport.setColor(graphics, 14338484);
        main.ScreenSupport.fillRect(graphics, n + 8, n2 + 2, n3 - 16, n4 - 3);
        main.ScreenSupport.fillRect(graphics, n + 2, n2 + 8, n3 - 3, n4 - 14);
        drawImage(graphics, ResourceUtil.getCornerImages()[2], n, n2, 20);
        drawRegion(graphics, ResourceUtil.getCornerImages()[2], 0, 0, 16, 16, 2, n + n3 + 1, n2, main.ScreenSupport.topRightAnchor());
        drawRegion(graphics, ResourceUtil.getCornerImages()[2], 0, 0, 16, 16, 1, n, n2 + n4 + 1, main.UiSupport.bottomLeftAnchor());
        drawRegion(graphics, ResourceUtil.getCornerImages()[2], 0, 0, 16, 16, 3, n + n3 + 1, n2 + n4 + 1, main.DrawSupport.bottomRightAnchor());
    }

    /**
     * The inner fill is inset by one pixel on every side, which leaves a 1-pixel border. For n3 =
     * 10 the inner width is 8.
     */
    public static void drawPanel(final int n, final int n2, final int n3, final int n4, final GameGraphics graphics) {
        main.DrawSupport.setColor(graphics, 6702080);
        main.ScreenSupport.fillRect(graphics, n, n2, n3, n4);
        main.DrawSupport.setColor(graphics, 14338484);
        main.ScreenSupport.fillRect(graphics, n + 1, n2 + 1, n3 - 2, n4 - 2);
    }

    /**
     * The image arrives as Object and is cast to Image; nothing is drawn unless CommandUtil's mode
     * is non-negative.
     */
    private static void drawImage(final GameGraphics graphics, final Object o, final int n, final int n2, final int n3) {
        if (CommandUtil.getMode() >= 0) {
            graphics.drawImage((Image)o, n, n2, n3);
        }
    }

    /**
     * Returns the icon array only when ScreenSupport's mode is positive, and null otherwise. The
     * initializer and drawFrame index the result directly.
     */
    private static Image[] getIcons() {
        return (main.ScreenSupport.getMode() <= 0) ? null : SoftKeyBar.icons;
    }

    private static Image loadIcon(final Object o) {
        return (ResourceUtil.getMode() <= 0) ? GameUtil.loadImageSafe((String)o) : null;
    }

    /**
     * Always draws the 16x16 region at the image origin, taking only the transform, position and
     * anchor from the arguments.
     */
    private static void drawRegion(final GameGraphics graphics, final Object o, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (main.UiSupport.getMode() >= 0) {
            graphics.drawRegion((Image)o, 0, 0, 16, 16, n5, n6, n7, n8);
        }
    }

    /**
     * The packed table is handed out only while ResourceUtil's mode is negative; the initializer
     * decodes icon paths from it.
     */
    private static short[] getCodeTable() {
        return (ResourceUtil.getMode() < 0) ? SoftKeyBar.codeTable : null;
    }
}

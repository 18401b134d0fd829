/*
 * Holds shared layout numbers and a palette of 0xRRGGBB background colours as public statics; all
 * of them except the palette array and CURRENT, the theme in use, can be reassigned.
 */
package app.ui;

public final class Theme {

    /** The theme in use. */
    public static final Theme CURRENT = new Theme();

    public static int marginTop = 36;
    public static int marginBottom=40; 
    /**
     * Holds seventeen colours, with 0x18D89C appearing at both index 4 and index 14.
     */
    public static final int[] backColor = {
	       		
	       		0x18B0F8,
			0x1D92B6,
			0x00A9E0,
			0xF8F870,
    			0x18D89C,
			0x31E8F7,
			0x369493,
			0x6ACEAD,
			0xDEB06B,
			0x82A7B8,
			0xF48B8C,
			0x101010,
			0xD4E6EB,
			0xE8F8F8,
			0x18D89C,
			0x282848,
			0x3E3E3E

        };
    public static int alpha = 17;
    public static int gap = 24;
    public static int padding = 33;
    public static int borderWidth = 3;   


}

/*
 * Holds one animation frame: an image and a delay that defaults to 1, with timestamp -1 from the
 * empty constructor and 0 from the image constructor.
 */
package app.ui;

import javax.microedition.lcdui.Image;
import app.accessors.Accessors;

public final class AnimFrame {
    public byte delay;
    public Image image;
    public long timestamp = -1L;
    public int timeDelta = 0;
    /**
     * Frames stacked vertically in the image: 1 unless the loader sets more.
     */
    public int frameCount = 1;

    public AnimFrame() {
        this.delay = (byte) 1;
        Accessors.getGr();
    }

    public AnimFrame(Image image, byte delay) {
        this.delay = (byte) 1;
        Accessors.getGr();
        this.image = image;
        this.timestamp = 0L;
        this.delay = delay;
    }
}

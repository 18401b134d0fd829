/*
 * Mutable holder pairing an Image with a timestamp, a counter and a mode byte; both constructors
 * call Engine.init() first.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageHolder {

	    public ImageHolder() {
	        Engine.init();
	    }

	    public ImageHolder(Image image, byte mode) {
	        Engine.init();
	        this.image = image;
	        this.timestamp = 0;
	        this.mode = mode;
	    }

	    public Image image;
	    /**
	     * Starts at -1 here; the two-argument constructor sets it to 0.
	     */
	    public long timestamp = -1;
	    public int count = 0;
	    public byte mode = 1;

}

package unnamed;

import javax.microedition.lcdui.Image;

import main.MenuHelper;

public final class ImageCell {
    public Image image;
    public long timestamp;
    public int index;
    public byte flags;

    public ImageCell() {
        // This constructor starts at timestamp -1 and flags 1; the image constructor starts at 0.
        this.timestamp = -1L;
        this.index = 0;
        this.flags = 1;
        MenuHelper.readTimerValue();
    }

    public ImageCell(Image image, byte flags) {
        MenuHelper.readTimerValue();
        this.image = image;
        this.timestamp = 0L;
        this.flags = flags;
    }
}

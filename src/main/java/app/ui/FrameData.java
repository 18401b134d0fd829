/*
 * Holds per-frame widths and heights together with raw pixel bytes.
 */
package app.ui;

public final class FrameData {

    public short[] frameWidths;
    public short[] frameHeights;
    public byte[] pixelData;
}

/*
 * Plain holder of sequence, total, sprite metadata, payload size and checksum.
 */
package unnamed;

import app.ui.SpriteFrame;

public final class PacketHeader {
    public int sequence;
    public int total;
    public SpriteFrame metadata;
    public int payloadSize;
    public int checksum;
}

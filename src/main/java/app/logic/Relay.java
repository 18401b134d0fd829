package app.logic;

import app.ui.GraphicsSurface;
import app.ui.ItemListener;
import app.ui.Packet;
import app.ui.ParticleEffect;

import java.io.DataOutputStream;
import java.io.IOException;

// Guarded sends and drawing helpers: each runs only while getHashOffset() is positive.
public final class Relay {

    // Constant that the checks in this class branch on
    public static int getHashOffset() {
        return 0x001aafbb ^ "\u06e1\u06e8\u06e5".hashCode();
    }

    // Hands the packet to the channel, which sends it.
    public static void send(ItemListener channel, Packet packet) { if (getHashOffset() > 0) channel.onItemChanged(packet); }

    public static void writeValue(DataOutputStream output, int value) throws IOException { if (getHashOffset() > 0) output.writeShort(value); }

    public static void drawLine(GraphicsSurface surface, int x1, int y1, int x2, int y2) { if (getHashOffset() > 0) surface.drawLine2(x1, y1, x2, y2); }

    public static int getTop(game.MenuScreen menu) { return getHashOffset() > 0 ? menu.top : 0; }

    // The slot at that selection index.
    public static app.ui.Slot findSlot(int index) { return getHashOffset() > 0 ? app.ui.Settings.slots[index] : null; }

    public static int getState(app.ui.Slot slot) { return getHashOffset() > 0 ? slot.phase : 0; }

    public static boolean isHidden(ParticleEffect effect) { return getHashOffset() > 0 ? effect.hidden : false; }
}

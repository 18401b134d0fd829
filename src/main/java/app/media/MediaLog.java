package app.media;

import app.ui.Packet;

import java.io.DataOutputStream;

import main.Controls;

// Guarded logging and packet output: each runs only while level() is not positive.
public final class MediaLog {

    // Constant that the checks in this class branch on
    public static int level() {
        return 0xffe5493f ^ "\u06e3\u06e6\u06e7".hashCode();
    }

    public static void log(String line) { if (level() <= 0) Controls.logLine(line); }

    public static DataOutputStream getOutput(Packet packet) { return level() <= 0 ? packet.getOutput() : null; }
}

/*
 * The player's actions as messages and commands: the move message, the key a unit is used by, and
 * the command an enemy carries out at the start of its tick.
 */
package app.util;

import java.io.IOException;

import app.accessors.ScreenUtil;
import app.ui.Buffer;
import app.ui.Enemy;
import app.ui.Packet;
import app.ui.Unit;
import app.ui.Waypoint;

public final class GameActions {
    /** The item template a unit stands for: its type id. */
    public static int keyOf(Unit unit) {
        return unit.typeId;
    }

    /**
     * The player-move message. Its command byte, -115, is a lead decision: no file of this version
     * writes the move, and the stand-in server reads the same byte. The payload is the x and then
     * the y of ScreenUtil.player(), each as a short.
     */
    public static void send(Buffer buffer) {
        Waypoint player = ScreenUtil.player();
        Packet packet = new Packet((byte) -115);
        try {
            packet.getOutput().writeShort(player.x);
            packet.getOutput().writeShort(player.y);
            Buffer.connectionOf(buffer).onItemChanged(packet);
        } catch (IOException e) {
            FieldAccessors.report(e);
        } finally {
            packet.close();
        }
    }

    /** An enemy's pending command is its target: that waypoint is moved onto the enemy, once. */
    public static void applyCommand(Enemy enemy) {
        if (enemy.target != null) {
            enemy.target.moveTo(enemy.x, enemy.y);
            enemy.target = null;
        }
    }
}

/*
 * Holds one static server list string, set at class load only when
 * GuardedAccessors.guardedHashCode() is non-negative and left null otherwise. Entries are
 * separated by commas, and each joins a display name, host, port and a trailing 0 field with
 * colons.
 */
package unnamed;

public final class ServerListConfig {
    public static String serverList = GuardedAccessors.guardedHashCode() >= 0
            ? "Vũ trụ 1:srv1.game.example:14445:0,Vũ trụ 2:srv2.game.example:14445:0,Vũ trụ 3:srv3.game.example:14445:0,Vũ trụ 4:srv4.game.example:14445:0,Vũ trụ 5:srv5.game.example:14445:0,Vũ trụ 6:srv6.game.example:14445:0,Vũ trụ 7:srv7.game.example:14445:0,Vũ trụ 8:srv10.game.example:14446:0,Vũ trụ 9:srv10.game.example:14447:0,Vũ trụ 10:srv10.game.example:14445:0,Vũ trụ 11:srv11.game.example:14445:0,Vũ trụ 12:srv12.game.example:14445:0,Võ đài liên vũ trụ:srvarena.game.example:20000:0,Universe 1:srv.partner.example:14445:0,Naga:srv.partner.example:14446:0,Super 1:srv11.game.example:14446:0,Super 2:srv11.game.example:17001:0,Vũ trụ 13:srv13.game.example:14446:0,VIP 2:srv11.game.example:18001:0,0,1"
            : null;
}

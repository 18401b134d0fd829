/*
 * Parses a proxy text into host, port, an optional user name and password, and a type flag, then
 * reports whether the result passed every check. Callers build instances only through parse, which
 * fills the private fields directly and sets valid last; every failure path sets valid false and
 * returns the half-filled object rather than throwing. Reads go through small static readers that
 * return the field only when a guard call meets its condition, and otherwise return null, 0 or
 * false. toString renders either a fixed text for invalid input or the parsed parts joined with
 * separator text.
 */
package app.proxy;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.menu.AccessHelper;
import app.ui.Game;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class ProxyAddress {
  /**
   * Slices of this table are passed with a start, a count and a key to the text helpers below; the
   * starts are fixed, so changing the array's length or order shifts every later slice.
   */
  private static final short[] encodedTable = {3276, 3262, 2937, 2917, 2917, 2913, 2859, 2878, 2878, 1651, 2449, 2486, 2478, 2489, 2484, 2481, 2492, 2552, 2472, 2474, 2487, 2464, 2465, 2552, 2491, 2487, 2486, 2494, 2481, 2495, 2990, 2994, 2994, 2998, 2770, 2742, 1553, 1561, 1616, 1604, 1605, 1625, 1547, 1553, 1710, 1543, 1563, 1559, 1567, 1543, 1633, 2452, 2460, 2522, 2523, 2452, 2517, 2497, 2496, 2524, 2461};

  private String host;
  private int port;
  private String username;
  private String password;
  /**
   * Stays 0 unless parse finds the seven-character prefix, in which case it becomes 1.
   */
  private int type = 0;
  /**
   * Only parse writes this; an instance made any other way reads as invalid.
   */
  private boolean valid;

	/**
	 * Returns the stored password only when Accessors.getGuardState() is not above zero, otherwise
	 * null, so the emptiness check in parse and callers in ProxyManager see null in that case.
	 */
	public static
    final
String readPassword(final ProxyAddress address) {
    return Accessors.getGuardState() > 0 ? null : address.password;
  }

    private static
    final
short[] getEncodedTable() {
    return ((CommandDispatcher.getGuardLevel() > 0)) ? ProxyAddress.encodedTable : null;
  }

    private static
    final
String readHost(final ProxyAddress address) {
    return ((ScreenUtil.getGuardState() > 0)) ? address.host : null;
  }

  private static
    final
boolean isValidIpv4(final String value) {
    final String[] parts = GatedCalls.splitString(value, FieldAccessors.xorToString(ProxyAddress.getEncodedTable(), 0, 2, 3216));
    if (parts.length != 4) {
      return false;
    }

    try {
      for (int index = 0; index < parts.length; index++) {
        final int octet = Accessors.parseInt(parts[index]);
        if (octet < 0 || octet > 255) {
          return false;
        }
      }
      return true;
    } catch (final NumberFormatException exception) {
      return false;
    }
  }

  /**
   * Never throws; any exception inside the try, including a non-numeric port, leaves valid false,
   * and fields set before the failure stay in the returned object.
   */
  public static
    final
ProxyAddress parse(final String input) {
    final ProxyAddress address = new ProxyAddress();
    // Blank input returns with host null, port 0 and type 0.
    if (input == null || Game.isEmptyText(Game.trimText(input))) {
      address.valid = false;
      return address;
    }
    try {
      String value = Game.trimText(input);
      // The prefix test runs on a lower-cased copy, so it is case-insensitive, but the seven
      // characters are cut from the original-case value.
      if (AccessHelper.stringStartsWith(GuardedAccessors.toLowerCaseText(value), GuardedAccess.xorToString(ProxyAddress.getEncodedTable(), 2, 7, 2833))) {
        address.type = 1;
        value = GatedCalls.substringFrom(value, 7);
      } else {
        address.type = 0;
      }

      // Piece 0 is the host, piece 1 the port, pieces 2 and 3 the credentials; any further pieces
      // are ignored.
      final String[] parts = GatedCalls.splitString(value, GuardedAccessors.xorChars(ProxyAddress.getEncodedTable(), 9, 1, 1609));
      if (parts.length < 2) {
        address.valid = false;
        return address;
      }

      address.host = Game.trimText(parts[0]);
      address.port = Accessors.parseInt(Game.trimText(parts[1]));
    // Port must lie in 1..65535: "0" and "65536" both mark the address invalid before credentials
    // are read.
    if (readPort(address) <= 0 || readPort(address) > 65535) {
        address.valid = false;
        return address;
      }

      // With exactly three pieces the third is dropped and credentials stay null; with four or
      // more, an empty user name or password rejects the whole address.
      if (parts.length >= 4) {
        address.username = Game.trimText(parts[2]);
        address.password = Game.trimText(parts[3]);
        if (Game.isEmptyText(readUsername(address)) ||
          Game.isEmptyText(readPassword(address))) {
          address.valid = false;
          return address;
        }
      } else {
        address.username = null;
        address.password = null;
      }

      final String host = readHost(address);
      boolean validHost = false;
      // The host passes if it fits any one of three shapes, tried in order, each also gated by a
      // guard call.
      if (ScreenUtil.getGuardState() >= 0 && host != null && !Game.isEmptyText(host)) {
        final boolean validIp = Accessors.getGuardState() < 0 && ProxyAddress.isValidIpv4(host);
        boolean validIpv6 = false;
        // Loose IPv6 shape test: "fe80::1" has two colons and only hex digits, so it passes; "::"
        // also passes, since no group content is checked.
        if (!validIp && GuardedAccess2.getHashKey() >= 0 && GuardedAccess2.stringLength(host) >= 2) {
          // IPv6 form: only hex digits and colons, with 2 to 7 colons
          int colons = 0;
          boolean hexOnly = true;
          for (int index = 0; index < GuardedAccess2.stringLength(host); index++) {
            final char ch = Game.charAt(host, index);
            if (ch == ':') {
              colons++;
            } else if (!(ch >= '0' && ch <= '9') && !(ch >= 'a' && ch <= 'f') && !(ch >= 'A' && ch <= 'F')) {
              hexOnly = false;
              break;
            }
          }
          validIpv6 = hexOnly && colons >= 2 && colons <= 7;
        }
        // Hostname fallback needs at least three characters and ScreenUtil.indexOf to report
        // character 46 at a position above zero.
        final boolean validHostname = !validIp && !validIpv6 && FieldGuards.getGuardState() < 0 && GuardedAccess2.stringLength(host) >= 3 && ScreenUtil.indexOf(host, 46) > 0;
        validHost = validIp || validIpv6 || validHostname;
      }
      if (!validHost) {
        address.valid = false;
      } else {
        address.valid = true;
      }
    } catch (final NumberFormatException exception) {
      address.valid = false;
    } catch (final Exception exception) {
      address.valid = false;
    }

    return address;
  }

  public
    final
String getHost() {
    return readHost(this);
  }

  public
    final
int getPort() {
    return readPort(this);
  }

  public
    final
int getType() {
    return readType(this);
  }

  public
    final
String getUsername() {
    return readUsername(this);
  }

  public
    final
boolean hasUsername() {
    return readUsername(this) != null && !Game.isEmptyText(readUsername(this));
  }

  public
    final
boolean isValid() {
    return readValid(this);
  }

  private static
    final
int readType(final ProxyAddress address) {
    return ((Accessors.getGuardState() <= 0)) ? address.type : 0;
  }

  static
    final
int readPort(final ProxyAddress address) {
    return (GuardedAccessors.getGuardState() >= 0) ? address.port : 0;
  }

  private static
    final
boolean readValid(final ProxyAddress address) {
    return (FieldGuards.getGuardState() <= 0) ? address.valid : false;
  }

  /**
   * Invalid instances always yield one fixed text, whatever fields parse had filled.
   */
  public final String toString() {
    if (!readValid(this)) {
      return QueryHelper.xorToString(ProxyAddress.getEncodedTable(), 10, 20, 2520);
    }
    // The type label is picked from two table slices by whether type is 1.
    final String typeStr = (readType(this) == 1) ? FieldAccessors.xorToString(ProxyAddress.getEncodedTable(), 30, 4, 3046) : FieldAccessors.xorToString(ProxyAddress.getEncodedTable(), 45, 6, 1620);
    final StringBuffer buffer = FieldGuard.appendInt(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), typeStr),
      ScreenUtil.decodeChars(ProxyAddress.getEncodedTable(), 34, 1, 2802)), readHost(this)),
      AccessHelper.readXorChars(ProxyAddress.getEncodedTable(), 35, 1, 2700)), readPort(this));
    // The credential suffix wraps the user name between two table texts; the password is never
    // written.
    final String creds = CommandDispatcher.hasCredentials(this) ?
      AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), FieldAccessors.xorToString(ProxyAddress.getEncodedTable(), 36, 8, 1585)), readUsername(this)), FieldAccessors.xorToString(ProxyAddress.getEncodedTable(), 44, 1, 1671))) :
      Accessors.xorToString(ProxyAddress.getEncodedTable(), 51, 10, 2484);
    return AccessHelper.bufferToString(ScreenUtil.appendBuffer(buffer, creds));
  }

  private static
    final
String readUsername(final ProxyAddress address) {
    return (GuardedAccess.getGuardState() <= 0) ? address.username : null;
  }
}

/*
 * Holds the single process-wide proxy choice and pushes it to two connections whenever it changes.
 * apply parses a text with ProxyAddress.parse and, only on success, stores the raw text, the
 * parsed address and an active flag, then reloads; blank text or one of two fixed table texts
 * instead calls reset through Accessors.invokeReset. reload hands the current state to
 * fireListener for the main connection and then the one from GatedCalls, which either configures
 * the connection or clears it.
 */
package app.proxy;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.ui.Connection2;
import app.ui.Game;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;

public final class ProxyManager {

  /**
   * Created once at class load; the private constructor blocks other instances.
   */
  private static final ProxyManager INSTANCE = new ProxyManager();

  private static final short[] table = {2083, 2062, 2069, 2050, 2052, 2067, 1067, 1079, 1079, 1075, 654, 3221, 3075, 3083, 3138, 3158, 3159, 3147, 3082, 2318, 2322, 2334, 2326, 2318, 2408, 2164, 2152, 558};

  private ProxyAddress address;
  private String rawValue;
  /**
   * Set true only by a successful apply and cleared by reset.
   */
  private boolean active = false;

  public static
    final
short[] getTable() {
    return ((FieldGuard.getHashKey() <= 0)) ? ProxyManager.table : null;
  }

  public static
    final
ProxyManager getInstance() {
    return (ScreenUtil.getGuardState() >= 0) ? ProxyManager.INSTANCE : null;
  }

  public static
    final
boolean isActive(final ProxyManager manager) {
    return GuardedAccess2.getHashKey() >= 0 ? manager.active : false;
  }

  /**
   * Does nothing when Game.getHashKey() is non-negative; errors are reported rather than rethrown,
   * so a failure on the first connection also skips the second.
   */
  private static
    final
void reload(final ProxyManager manager) {
    if (Game.getHashKey() >= 0) {
      return;
    }

    try {
      ProxyManager.notifyListener(manager, Game.getMainConnection());
      ProxyManager.notifyListener(manager, GatedCalls.getConnection());
    } catch (final Exception exception) {
      FieldGuard.reportError(exception);
    }
  }

  private static
    final
void notifyListener(final ProxyManager manager, final Connection2 connection) {
    if (CommandDispatcher.getGuardLevel() >= 0) {
      manager.fireListener(connection);
    }
  }

  private ProxyManager() {
  }

  public static
    final
ProxyAddress getAddress(final ProxyManager manager) {
    return (Game.getHashKey() < 0) ? manager.address : null;
  }

  public static
    final
String getRawValue(final ProxyManager manager) {
    return (Accessors.getGuardState() <= 0) ? manager.rawValue : null;
  }

  /**
   * Fields are cleared before reload, so connections receive the cleared state rather than the old
   * proxy.
   */
  public
    final
void reset() {
    this.active = false;
    this.rawValue = null;
    this.address = null;
    ProxyManager.reload(this);
  }

  public
    final
boolean apply(final String value) {
    // Whitespace is trimmed before comparing, so padded forms of the two fixed texts also clear
    // the proxy and return true.
    if (value == null || Game.isEmptyText(Game.trimText(value)) || FieldGuard.equalsString(Game.trimText(value), CommandDispatcher.xorChars(ProxyManager.getTable(), 25, 2, 2137)) || FieldGuard.equalsString(Game.trimText(value), CommandDispatcher.xorChars(ProxyManager.getTable(), 27, 1, 542))) {
      Accessors.invokeReset(this);
      return true;
    }

    final ProxyAddress candidate = (ScreenUtil.getGuardState() >= 0) ? ProxyAddress.parse(value) : null;
    final boolean valid = GuardedAccess2.getHashKey() > 0 && candidate.isValid();
    // A rejected value returns false and leaves the previous proxy, raw text and flag untouched.
    if (!valid) {
      return false;
    }

    // All three fields are assigned before reload so fireListener reads the new address.
    this.rawValue = value;
    this.address = candidate;
    this.active = true;
    ProxyManager.reload(this);
    return true;
  }

  /**
   * A null connection is skipped; with no active address the connection is cleared only when
   * FieldGuard.getHashKey() is negative, otherwise left alone.
   */
  private
    final
void fireListener(Connection2 connection) {
    if (connection == null) {
      return;
    }

    if (!ProxyManager.isActive(this) || ProxyManager.getAddress(this) == null) {
      if (FieldGuard.getHashKey() >= 0) {
        return;
      }
      connection.clearReady();
      return;
    }

    final String host = CommandDispatcher.readHost(ProxyManager.getAddress(this));
    final int port = ProxyAddress.readPort(ProxyManager.getAddress(this));
    final String username = (GatedCalls.hashKey() <= 0) ? ProxyManager.getAddress(this).getUsername() : null;
    final String password = (GatedCalls.hashKey() <= 0) ? ProxyAddress.readPassword(ProxyManager.getAddress(this)) : null;
    final int type = GuardedAccessors.getProxyType(ProxyManager.getAddress(this));
    if (ScreenUtil.getGuardState() > 0) {
      connection.configure(host, port, username, password, type);
    }
  }

}

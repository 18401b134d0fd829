/*
 * Wraps one short id, set by the constructor and publicly writable.
 */
package unnamed;

public final class ShortKey {
  private Cache cache = null;
  public short id;

  public ShortKey(final short id) {
    this.id = id;
  }
}

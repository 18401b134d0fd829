/*
 * Plain mutable holder pairing a byte kind with an int offset, with no methods.
 */
package unnamed;

public final class Record2 {
  public byte kind;
  public int offset;
}

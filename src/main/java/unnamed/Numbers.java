/*
 * Mutable holder of five public ints; constructors set only first and second, others default to
 * zero.
 */
package unnamed;

public final class Numbers {
  public int first;
  public int second;
  public int third;
  public int fourth;
  public int fifth;

  public Numbers() {
    first = 0;
    second = 0;
  }
  public Numbers(final int first, final int second) {
    this.first = first;
    this.second = second;
  }
}

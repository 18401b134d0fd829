/*
 * Plain holder of three public mutable int fields, minCount, maxCount and avgCount, with no logic.
 */
package unnamed;

public final class Counts {
  public int minCount, maxCount, avgCount;
}

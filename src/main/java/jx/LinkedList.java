/*
 * Adds queue reads to ArrayList: when n is 0 both return null, otherwise they use index 0, and
 * poll also removes that element.
 */
package jx;

public class LinkedList extends ArrayList implements Queue {
  public Object poll() {
    return count == 0 ? null : remove(0);
  }

  public Object peek() {
    return count == 0 ? null : elements[0];
  }
}

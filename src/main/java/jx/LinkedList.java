/*
 * Adds queue reads to ArrayList: when n is 0 both return null, otherwise they use index 0, and
 * poll also removes that element.
 */
package jx;

public class LinkedList extends ArrayList implements Queue {
  public Object poll() {
    return n == 0 ? null : remove(0);
  }

  public Object peek() {
    return n == 0 ? null : a[0];
  }
}

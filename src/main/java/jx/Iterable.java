/*
 * Declares one method returning this package's Object-based Iterator.
 */
package jx;

public interface Iterable {
  Iterator iterator();
}

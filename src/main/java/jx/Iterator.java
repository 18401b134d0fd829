/*
 * Untyped cursor contract; next returns Object, so callers cast each element.
 */
package jx;

public interface Iterator {
  boolean hasNext();

  Object next();

  void remove();
}

/*
 * Object-based list contract that adds index access to Collection; the collection methods are
 * declared again here unchanged.
 */
package jx;

public interface List extends Collection {
  Iterator iterator();

  int size();

  boolean isEmpty();

  boolean contains(Object o);

  boolean add(Object o);

  boolean remove(Object o);

  void clear();

  Object get(int i);

  Object set(int i, Object o);

  void add(int i, Object o);

  Object remove(int i);

  boolean equals(Object o);

  int hashCode();
}

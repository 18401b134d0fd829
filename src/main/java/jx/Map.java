/*
 * Object-based map contract with a nested Entry type; entrySet returns a Set, and getOrDefault
 * takes a fallback value for a missing key.
 */
package jx;

public interface Map {
  public static interface Entry {
    Object getKey();

    Object getValue();

    Object setValue(Object v);
  }

  int size();

  boolean isEmpty();

  Object get(Object key);

  Object put(Object key, Object value);

  Object remove(Object key);

  boolean containsKey(Object key);

  void clear();

  Set entrySet();

  Object getOrDefault(Object key, Object defaultValue);
}

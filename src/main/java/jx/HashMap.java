/*
 * Hash map that chains colliding keys within each bucket and also threads every node on a doubly
 * linked list in insertion order. Lookups mask the spread hash with a power-of-two table length.
 * Inserts resize first when the count reaches three quarters of the table. Equality, hashCode,
 * resize and entrySet all walk the order list from head. Null keys are allowed and hash to bucket
 * 0, and replacing a value keeps the key's position.
 */
package jx;

public class HashMap implements Map {
  /**
   * One object serves both lists: next links its bucket chain, before and after link the order
   * list, and hash is cached so lookups and resize skip hashCode.
   */
  static class Node implements Entry {
    Object key, value;
    int hash;
    Node next, before, after;

    public Object getKey() {
      return key;
    }

    public Object getValue() {
      return value;
    }

    public Object setValue(Object v) {
      Object old = value;
      value = v;
      return old;
    }

    public boolean equals(Object o) {
      if (!(o instanceof Entry)) return false;
      Entry e = (Entry) o;
      return (key == null ? e.getKey() == null : key.equals(e.getKey()))
          && (value == null ? e.getValue() == null : value.equals(e.getValue()));
    }

    public int hashCode() {
      return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
  }

  /**
   * The length must stay a power of two for the mask in find, put and remove; it starts at 16 and
   * only ever doubles.
   */
  Node[] table = new Node[16];
  int count;
  Node head, tail;

  private static int hash(Object o) {
    int h = (o == null) ? 0 : o.hashCode();
    // Folds the high half into the low bits, which alone pick the bucket: 0x10000 becomes 0x10001,
    // landing in bucket 1 of 16 instead of 0.
    return h ^ (h >>> 16);
  }

  Node find(Object key) {
    int h = hash(key);
    Node n = table[h & (table.length - 1)];
    for (; n != null; n = n.next)
      if (n.hash == h && (key == null ? n.key == null : key.equals(n.key))) return n;
    return null;
  }

  public int size() {
    return count;
  }

  public boolean isEmpty() {
    return count == 0;
  }

  public boolean containsKey(Object key) {
    return find(key) != null;
  }

  public Object get(Object key) {
    Node n = find(key);
    return n == null ? null : n.value;
  }

  public Object getOrDefault(Object key, Object defaultValue) {
    Node n = find(key);
    return n == null ? defaultValue : n.value;
  }

  public Object put(Object key, Object value) {
    Node n = find(key);
    if (n != null) {
      Object old = n.value;
      n.value = value;
      return old;
    }

    // With 16 buckets the threshold is 12, so the 13th distinct key doubles the table before it is
    // linked.
    if (count >= table.length * 3 / 4) resize();
    n = new Node();
    n.key = key;
    n.value = value;
    n.hash = hash(key);
    int i = n.hash & (table.length - 1);
    // A new node goes to the front of its chain but to the end of the order list.
    n.next = table[i];
    table[i] = n;
    n.before = tail;
    if (tail != null) tail.after = n;
    else head = n;

    tail = n;
    count++;
    return null;
  }

  private void resize() {
    // Rebuilds the chains by walking the order list instead of the old buckets; the before and
    // after links stay as they were.
    Node[] t = new Node[table.length * 2];
    Node n = head;
    while (n != null) {
      int i = n.hash & (t.length - 1);
      n.next = t[i];
      t[i] = n;
      n = n.after;
    }

    table = t;
  }

  /**
   * Unlinks the node from both its chain and the order list. A null result means either that the
   * key is absent or that it held a stored null.
   */
  public Object remove(Object key) {
    int h = hash(key);
    int i = h & (table.length - 1);
    Node prev = null, n = table[i];
    for (; n != null; n = n.next) {
      if (n.hash == h && (key == null ? n.key == null : key.equals(n.key))) {
        if (prev == null) table[i] = n.next;
        else prev.next = n.next;
        if (n.before != null) n.before.after = n.after;
        else head = n.after;
        if (n.after != null) n.after.before = n.before;
        else tail = n.before;
        count--;
        return n.value;
      }

      prev = n;
    }

    return null;
  }

  public void clear() {
    table = new Node[16];
    count = 0;
    head = tail = null;
  }

  /**
   * Copies node references, so later puts and removes don't change the returned set, while
   * setValue on an entry still writes into the map. The set's mutators throw.
   */
  public Set entrySet() {
    ArrayList l = new ArrayList();
    for (Node n = head; n != null; n = n.after) l.add(n);
    return new EntrySnapshot(l);
  }

  static class EntrySnapshot implements Set {
    ArrayList list;

    EntrySnapshot(ArrayList l) {
      list = l;
    }

    public Iterator iterator() {
      return list.iterator();
    }

    public int size() {
      return list.size();
    }

    public boolean isEmpty() {
      return list.isEmpty();
    }

    public boolean contains(Object o) {
      return list.contains(o);
    }

    public boolean add(Object o) {
      throw new UnsupportedOperationException();
    }

    public boolean remove(Object o) {
      throw new UnsupportedOperationException();
    }

    public void clear() {
      throw new UnsupportedOperationException();
    }
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Map)) return false;
    Map m = (Map) o;
    if (m.size() != count) return false;
    for (Node n = head; n != null; n = n.after) {
      // containsKey is checked separately from get so that a missing key is not mistaken for a
      // null value.
      if (!m.containsKey(n.key)) return false;
      Object other = m.get(n.key);
      if (n.value == null ? other != null : !n.value.equals(other)) return false;
    }

    return true;
  }

  public int hashCode() {
    int h = 0;
    // Summing entry hashes makes the result independent of insertion order.
    for (Node n = head; n != null; n = n.after) h += n.hashCode();
    return h;
  }
}

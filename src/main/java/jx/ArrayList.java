/*
 * Implements List over a growable array. elements holds the first count entries in order, and
 * every check uses count rather than the array length. The inner iterator reads the same fields
 * directly, so it sees changes made through the list.
 */
package jx;

public class ArrayList implements List {
    Object[] elements = new Object[10];
    int count;

    public ArrayList() {
    }

    public ArrayList(Collection c) {
        Iterator it = c.iterator();
        while (it.hasNext()) add(it.next());
    }

    private void grow() {
        if (count == elements.length) {
            // Capacity grows to twice plus two, so 10 becomes 22 and then 46. This runs before
            // every insertion.
            Object[] newElements = new Object[count * 2 + 2];
            System.arraycopy(elements, 0, newElements, 0, count);
            elements = newElements;
        }
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean add(Object o) {
        grow();
        elements[count++] = o;
        return true;
    }

    public void add(int index, Object element) {
        if (index < 0 || index > count) throw new IndexOutOfBoundsException();
        grow();
        // Shifts the tail up one slot; an index equal to count appends.
        System.arraycopy(elements, index, elements, index + 1, count - index);
        elements[index] = element;
        count++;
    }

    public Object get(int index) {
        if (index < 0 || index >= count) throw new IndexOutOfBoundsException();
        return elements[index];
    }

    public Object set(int index, Object element) {
        if (index < 0 || index >= count) throw new IndexOutOfBoundsException();
        Object old = elements[index];
        elements[index] = element;
        return old;
    }

    public Object remove(int index) {
        if (index < 0 || index >= count) throw new IndexOutOfBoundsException();
        Object old = elements[index];
        System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        // Clearing the vacated last slot drops the list's extra reference to the shifted object.
        elements[--count] = null;
        return old;
    }

    int indexOf(Object o) {
        for (int i = 0; i < count; i++) {
            // Matches null by identity and everything else with equals; the first match wins.
            if (o == null ? elements[i] == null : o.equals(elements[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    public boolean remove(Object o) {
        int i = indexOf(o);
        if (i >= 0) {
            remove(i);
            return true;
        }
        return false;
    }

    public void clear() {
        for (int i = 0; i < count; i++) {
            elements[i] = null;
        }
        count = 0;
    }

    public Iterator iterator() {
        return new Itr();
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof List)) return false;
        List l = (List) o;
        if (l.size() != count) return false;
        for (int i = 0; i < count; i++) {
            Object a = elements[i];
            Object b = l.get(i);
            if (a == null ? b != null : !a.equals(b)) return false;
        }
        return true;
    }

    public int hashCode() {
        int h = 1;
        for (int i = 0; i < count; i++) {
            // Uses the 31-based formula over elements in order, so lists that are equal under
            // equals get equal hashes.
            h = 31 * h + (elements[i] == null ? 0 : elements[i].hashCode());
        }
        return h;
    }

    class Itr implements Iterator {
        int cursor = 0;
        int last = -1;

        public boolean hasNext() {
            return cursor < count;
        }

        public Object next() {
            if (cursor >= count) throw new RuntimeException("NoSuchElement");
            last = cursor;
            return elements[cursor++];
        }

        public void remove() {
            if (last < 0) throw new RuntimeException("IllegalState");
            ArrayList.this.remove(last);
            // Moving cursor back to the removed slot keeps the element that slid into it from
            // being skipped. Resetting last means remove cannot repeat without another next.
            cursor = last;
            last = -1;
        }
    }
}

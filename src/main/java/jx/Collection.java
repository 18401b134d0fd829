/*
 * Declares the element operations that ArrayList's copy constructor and Collections.addAll rely
 * on.
 */
package jx;

public interface Collection extends Iterable {
    public Iterator iterator();

    public int size();

    public boolean isEmpty();

    public boolean contains(Object o);

    public boolean add(Object o);

    public boolean remove(Object o);

    public void clear();
}

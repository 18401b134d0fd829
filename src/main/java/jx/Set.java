/*
 * Collection subtype that declares the basic set operations.
 */
package jx;

public interface Set extends Collection {
    Iterator iterator();

    int size();

    boolean isEmpty();

    boolean contains(Object o);

    boolean add(Object o);

    boolean remove(Object o);

    void clear();
}

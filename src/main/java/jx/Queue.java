/*
 * Queue reads that LinkedList offers: poll takes the head off, peek only looks at it.
 */
package jx;

public interface Queue extends Collection {
  Object poll();

  Object peek();
}

/*
 * A single callback that receives an integer id and an object payload.
 */
package unnamed;

public interface Dispatcher {
  void dispatch(int id, Object payload);
}

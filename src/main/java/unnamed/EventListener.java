/*
 * Callback contract: one method receives an int event type and an untyped payload.
 */
package unnamed;

public interface EventListener {

	void onEvent(int eventType, Object eventData);

}

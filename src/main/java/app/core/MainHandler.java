/*
 * A handler that AccessHelper.registerHandler hands to a dispatcher as a Callback.
 */
package app.core;

public interface MainHandler {
}

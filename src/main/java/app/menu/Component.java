/*
 * A menu part that can be the one active menu (see MenuScreen.setCurrent).
 */
package app.menu;

public interface Component {
}

/*
 * Takes each built packet for delivery: the connection sends it on.
 */
package app.ui;

public interface ItemListener {
    void onItemChanged(Packet packet);
}

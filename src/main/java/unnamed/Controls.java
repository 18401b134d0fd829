/*
 * Callbacks for a control: take a Handle item and set its enabled, visible and checked states.
 */
package unnamed;

public interface Controls {
  void handleItem(Handle handle);
  void setEnabled(boolean enable);
  void setVisible(boolean visible);
  void setChecked(boolean checked);
}

package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class ConfigTables {
  public int value;

  /** Places the card at this position when ready and both the items and their anchor exist. */
  public final void process(CastTypeA card) {
    // Nothing is placed until this is ready, and each later null check also returns quietly
    // without placing the card.
    if (!isReady(this)) return;
    var items = ObjectAccessors2.getItems(ObjectAccessors.getOwner(this));
    if (items == null) return;
    // The anchor is read from the owner's items, so placement needs both items and anchor present,
    // even though the anchor itself is not passed on.
    var anchor = ValueAccessors.getAnchor(ObjectAccessors2.getItems(ObjectAccessors.getOwner(this)));
    if (anchor == null) return;
    int rs = getOriginX(this);
    int sy = ObjectAccessors3.getX(this);
    int ds = PositionAccessors.getY(this);
    ObjectAccessors2.place(items,
        card,
        rs,
        sy,
        ds,
        ValueAccessors.getValue(this),
        PositionAccessors.getExtent(this));
  }

  /** Places the card shifted by the given offsets. */
  public final void process(CastTypeA card,
      int offsetX,
      int offsetY) {
    if (!isReady(this)) return;
    var anchor = ValueAccessors.getAnchor(ObjectAccessors2.getItems(ObjectAccessors.getOwner(this)));
    if (anchor == null) return;
    var items = ObjectAccessors2.getItems(ObjectAccessors.getOwner(this));
    int rs = getOriginX(this);
    // Only x and y move. Origin, value and extent pass unchanged, so offsets (3, -2) on x 10, y 5
    // give 13, 3.
    int sy = ObjectAccessors3.getX(this) + offsetX;
    int ds = PositionAccessors.getY(this) + offsetY;
    ObjectAccessors2.place(items,
        card,
        rs,
        sy,
        ds,
        ValueAccessors.getValue(this),
        PositionAccessors.getExtent(this));
  }
}

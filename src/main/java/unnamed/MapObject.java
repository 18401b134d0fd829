/*
 * Map entity data: kind, size, origin, tags and child save states. Both checks compare
 * GuardedAccessors.kindOf(this), not the field, against 2 and 3.
 */
package unnamed;

public final class MapObject {

	public byte			kind;
	public String				name;
	public int					width;
	public int					height;
	public int					originX;
	public int					originY;
	public String[]				tags;
	public SaveState[]			children;
	public String				description;

	public final boolean isKindTwo() {
		boolean result = true;
		if (GuardedAccessors.kindOf(this) != 2) {
			result = false;
		}
		return result;
	}

	public final boolean isKindThree() {
		boolean result = true;
		if (GuardedAccessors.kindOf(this) != 3) {
			result = false;
		}
		return result;
	}

}

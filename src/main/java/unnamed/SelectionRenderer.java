/*
 * Manages the player's targeting. It clears the target fields, draws a yellow line from the player
 * to a unit in camera-relative coordinates, and scans SceneManager.getActors() to find or pick
 * targets. selectedTarget is shared static state that these scans set to null. selectNearestTarget
 * runs at most every 15th frame and logs a message when the target actor is absent from the list.
 */
package unnamed;

public final class SelectionRenderer {

	public static boolean		lineVisible;
	public static Actor				selectedTarget;
	static {
		// selectedTarget is set to null only when stateFlag is non-negative.
		GuardedAccessors.initGuard(1);

		if (GuardedAccessors.stateFlag() >= 0) {
			selectedTarget = null;
		}
	}

	/**
	 * A 44-entry table read through getEncodedChars and decoded in two slices, 0–34 and 34–44,
	 * each with its own key.
	 */
	private static final short[]	encodedChars	= { 2597, 3030, 2837, 2909, 2880,
			5570, 2837, 2898, 2908, 5594, 2837, 2904, 5584, 2902, 2837, 2881,
			2908, 3039, 2880, 2837, 2897, 2906, 2837, 2910, 2909, 3009, 2907,
			2898, 2837, 2881, 2909, 5520, 2892, 2837, 2959, 3035, 3037, 3008,
			3009, 3016, 2959, 3010, 3022, 3039 };

	public static void clearTargets() {
		// All four target references on the player are cleared together.
		GuardedAccessors.getPlayer().moveTarget = null;
		GuardedAccessors.getPlayer().currentTarget = null;
		GuardedAccessors.getPlayer().attackTarget = null;
		GuardedAccessors.getPlayer().pathTarget = null;
	}

	/**
	 * Screen coordinates are world coordinates minus the camera offset; the colour and the line
	 * are each gated by their own flag.
	 */
	public static void drawSelectionLine(CanvasHelper g, Actor activeUnit) {

		if (main.SceneManager.colorFlag() > 0) {
			GuardedAccessors.getGraphics(g).setColor(255, 255, 0);
		}

		if (main.GameState.displayFlag() > 0) {
			GuardedAccessors.getGraphics(g).drawLine(
					GuardedAccessors.getX(GuardedAccessors.getPlayer())
							- main.SceneManager
									.getCameraX(),
					GameAccessor.getY(GuardedAccessors
							.getPlayer())
					- main.GameState
							.getCameraY(),
					GuardedAccessors.getX(activeUnit)
							- main.SceneManager
									.getCameraX(),
					GameAccessor.getY(activeUnit)
							- main.GameState
									.getCameraY());
		}
	}

	public static void selectNearestTarget() {
		// Returns early when there is no target actor, when the player already targets it, or when
		// the frame is not a multiple of 15.
		if (main.GameState.getTargetActor() == null
				|| GuardedAccessors.getTarget(GuardedAccessors.getPlayer()) == main.GameState
						.getTargetActor()
				|| GameAccessor.getFrameCount()
						% 15 != 0) {
			return;
		}

		main.GameState.resetTarget();
		GuardedAccessors.getPlayer().currentTarget = main.GameState.getTargetActor();

		Actor nearestPg = null;

		Actor targetUnit = main.GameState.getTargetActor();
		// Linear search that stops at the first non-null actor sameActor reports as the target.
		for (int i = 0; i < ArrayUtil.size(main.SceneManager.getActors()); i++) {

			if (ArrayUtil.elementAt(main.SceneManager.getActors(), i) == null) {
				continue;
			}

			if (GameAccessor
					.sameActor((Actor) ArrayUtil.elementAt(main.SceneManager
							.getActors(), i), targetUnit)) {
				nearestPg = (Actor) ArrayUtil.elementAt(
						main.SceneManager.getActors(),
						i);
				break;
			}

		}
		// Only a failed search logs and clears selectedTarget; on success, the currentTarget set
		// above is the only effect.
		if (nearestPg == null) {

			GameAccessor.log(ErrorLog.getLogger(),
					ArrayUtil.toText(main.GameState.append(
							main.GameState.append(
									new StringBuilder(GameAccessor.decode(getEncodedChars(), 0, 34, 2869)),
									ArrayUtil.getName(main.GameState.getTargetActor())),
							GameAccessor.decode(getEncodedChars(), 34, 10, 2991))),
					0);

			selectedTarget = null;

			return;
		}
	}

	/**
	 * selectedTarget is cleared only when a target actor exists. Every living hostile enemy then
	 * becomes currentTarget in turn, so the last one in list order wins.
	 */
	public static void refreshTarget() {

		if (main.GameState.getTargetActor() != null) {
			selectedTarget = null;
		}

		for (int i = 0; i < ArrayUtil.size(main.SceneManager.getActors()); i++) {

			Actor unit = (Actor) ArrayUtil.elementAt(main.SceneManager.getActors(),
					i);

			if (!GuardedAccessors.isAlive(unit)) {
				continue;
			}

			if (main.ScreenLayout
					.isEnemy(unit)) {

				Actor enemy = unit;
				if (main.GameState
						.isHostile(ArrayUtil.getName(enemy))) {
					main.GameState.resetTarget();
					GuardedAccessors.getPlayer().currentTarget = enemy;
				}

				continue;
			}

		}

	}

	/**
	 * Returns the table only while drawFlag is zero or less; otherwise it returns null.
	 */
	private static short[] getEncodedChars() {
		return ArrayUtil.drawFlag() <= 0 ? encodedChars
				: null;
	}

}

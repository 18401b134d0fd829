/*
 * Runs a polling loop for as long as GameAccessors.isRunning() holds. Each pass scans the shared
 * entity list for entities of type 77 or 861 whose x lies between 0 and the max level, whose y is
 * non-negative and whose state is not 2. It picks the one nearest the cursor by distanceTo,
 * focuses the camera on it and refreshes the view. A short sleep ends every pass, with an extra
 * wait after a target is chosen.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class AutoTargetThread extends Thread
{
	@Override
  public final void run()
	{
		try
		{
			while (GameAccessors.isRunning()) {
				int sleepTime;

				// A non-zero speed setting polls every 1 ms instead of 50 ms. The same value is
				// later subtracted from the idle delay.
				if (GuardedAccessors.getSpeedSetting() != 0) {
					sleepTime = 1;
				} else {
					sleepTime = 50;
				}

				// Find the first eligible entity
				DialGauge entityToFilter = null;
				// This first pass only seeds the search with the first entity passing every
				// filter. If none passes, no target is chosen this round. The list size is re-read
				// on each iteration.
				for (int currentIndex = 0; currentIndex < ArrayUtil.sizeOf(ArrayUtil.getEntities()); currentIndex++) {
					DialGauge entity = (DialGauge) ArrayUtil.get(ArrayUtil.getEntities(), currentIndex);
					if (entity != null) {
						if ((BitWriter.getTypeOf(GameAccessor.getKind(entity)) == 77 || BitWriter.getTypeOf(GameAccessor.getKind(entity)) == 861))
						{
							if(BitWriter.getX(entity) >= 0 && BitWriter.getX(entity) <= GuardedAccessors.getMaxLevel())
							{
								if (GameAccessor.getEntityY(entity) >= 0 && GuardedAccessors.getState(entity) != 2) {
									entityToFilter = entity;
									break;
								}
							}
						}
					}
				}

				// Pick the eligible entity closest to the cursor
				DialGauge targetEntity = null;
				if (entityToFilter == null) {
					targetEntity = null;
				} else {
					targetEntity = entityToFilter;
					// Repeats the same filters and replaces the target only when an entity is
					// strictly closer, so ties keep the earlier entry. The seed is compared with
					// itself and stays unless beaten.
					for (int index = 0; index < ArrayUtil.sizeOf(ArrayUtil.getEntities()); index++) {
						DialGauge entity = (DialGauge) ArrayUtil.get(ArrayUtil.getEntities(), index);
						if (entity != null) {
							if ((BitWriter.getTypeOf(GameAccessor.getKind(entity)) == 77 || BitWriter.getTypeOf(GameAccessor.getKind(entity)) == 861))
							{
								if(BitWriter.getX(entity) >= 0 && BitWriter.getX(entity) <= GuardedAccessors.getMaxLevel())
								{
									if (GameAccessor.getEntityY(entity) >= 0 && GuardedAccessors.getState(entity) != 2) {
										if (distanceTo(entity) < distanceTo(targetEntity)) {
											targetEntity = entity;
										}
									}
								}
							}
						}
					}
				}

				// If a new target is set then change the target
				if (targetEntity != null) {
					entityToFilter = targetEntity;
					// Camera focus needs a non-negative pending count, but the view is reset and
					// updated either way.
					if(BitWriter.getPendingCount() >= 0)
					{
						CameraController.focusManualTo(entityToFilter);
					}
					AppContext.resetView();
					AppContext.updateView();
					
					// Wait out the rest of the idle delay
					int newSleepTime = 0;
					// The extra wait is idleDelay minus the poll sleep, clamped at 0. With 600 and
					// a 50 ms poll it is 550, then 50 more below, 600 in total. A negative hashKey
					// makes the extra wait 0.
					if(StateAccessors.hashKey() >= 0)
					{
						newSleepTime = idleDelay;
					}
					GuardedAccessors.sleep(Math.max(0, newSleepTime - sleepTime));
				}

				// Sleep until next refresh
				GuardedAccessors.sleep(sleepTime);
			}
		} catch (Exception ex) {
			// Any exception ends the loop, and with it the thread, after printing the trace.
			ex.printStackTrace();
		}
	}

	// Distance from the cursor to the entity, or 0 when the guard check fails
	private static double distanceTo(DialGauge entity)
	{
		double result = 0.0D;

		// Distance is computed only when ArrayUtil.size() is negative; otherwise 0 is returned and
		// every candidate ties in run().
		if (ArrayUtil.size() < 0) {
			int dx = GuardedAccessors.toScreenX(GuardedAccessors.getCursor()) - BitWriter.getX(entity);
			int dy = GameAccessor.getCursorY(GuardedAccessors.getCursor()) - GameAccessor.getEntityY(entity);
			// For dx 3 and dy 4 the int sum is 25 and the result is 5.
			int distance = dx * dx + dy * dy;
			result = ArrayUtil.sqrt((double) distance);
		}

		return result;
	}

	
	/**********
	 * VARIABLES
	 **********/
	
	public static boolean running;
	/**
	 * Stays 0 unless the static block sets it to 600, which adds a wait after each chosen target.
	 */
	private static int idleDelay;
	
	static
	{
		GuardedAccessors.setPriority(16);
		// idleDelay becomes 600 only when the gate hash is zero or negative.
		if(GameAccessors.getGateHash() <= 0)
		{
			idleDelay = 600;
		}
	}
	
	
}

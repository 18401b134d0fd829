package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;

/**
 * Entity that steps two slots at a time toward its limit and snaps onto it once within one slot.
 */
public final class SteppingEntity extends BinarySearcher
{
	@Override
	public final void advance ()
	{
		ObjectAccessors3.applyValues (this, intValuesOf (this));
		int slotIndex = ObjectAccessors2.priorityOf (this);

		// Step two slots toward the limit, or one slot for the step value
		destination = (ObjectAccessors2.priorityOf (this) < ObjectAccessors.limitOf (this) ? 2 : -2) + slotIndex;
		anchor = MathOps.anchorOf (this);
		// Unit step carries the same sign as the destination offset, so both always point the same
		// way.
		step = ObjectAccessors2.priorityOf (this) < ObjectAccessors.limitOf (this) ? 1 : -1;

		// Close enough: snap onto the limit
		if (MathOps.abs (ObjectAccessors2.priorityOf (this) - ObjectAccessors.limitOf (this)) <= 1)
		{
			destination = ObjectAccessors.limitOf (this);
			direction = 2;
		}
	}

	@Override
	public final boolean hasPendingEntry ()
	{
		// The vertical window reaches 30 past originY plus extraHeight, and state 0 never counts
		// as pending.
		return ObjectAccessors2.priorityOf (this) >= ObjectAccessors3.rangeStart () && ObjectAccessors2.priorityOf (this) <= ObjectAccessors3.rangeStart () + ObjectAccessors3.rangeLength () && ObjectAccessors.yOf (this) >= ObjectAccessors.originY () && ObjectAccessors.yOf (this) <= ObjectAccessors.originY () + ObjectAccessors3.extraHeight () + 30 && ObjectAccessors2.stateOf (this) != 0;
	}

	@Override
	public final boolean hasCurrentEntry ()
	{
		return ObjectAccessors2.stateOf (this) != 0;
	}

	@Override
	public final boolean isFinished ()
	{
		return (ListNode.isReady (this) || ObjectAccessors2.pendingCountOf (this) > 0);
	}

	@Override
	public final void reset ()
	{
		ticks = 0;
		ticks = 0;
		direction = 1;
		cursorY = -3;
		// Spacing is stored negated.
		spacing = -ObjectAccessors3.spacingOf (this);
		lastIndex = 0;
	}

	@Override
	public final int getOffset ()
	{
		return ObjectAccessors2.priorityOf (this);
	}

	@Override
	public final int getLimit ()
	{
		return ObjectAccessors.yOf (this) - 40;
	}

	@Override
	public final int getPhase ()
	{
		return 40;
	}

	@Override
	public final int getLevel ()
	{
		return 40;
	}

	@Override
	public final void reset2 ()
	{
		// Only state 5 zeroes the cursor and spacing; other states keep them.
		if (ObjectAccessors2.stateOf (this) == 5)
		{
			direction = 2;
			lastIndex = 0;
			spacing = 0;
			cursorY = 0;
		}
	}

	@Override
	public final boolean isDone ()
	{
		return (ObjectAccessors2.stateOf (this) == 0 || ObjectAccessors2.stateOf (this) == 1);
	}
}

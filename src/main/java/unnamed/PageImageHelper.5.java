package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class PageImageHelper extends BinarySearcher
{
	private int  offsetY;
	private int  endIndex;
	private int[] frameDelays;
	private byte flags;
	public  int  colorMask;

	@Override
	public final void setFrames(int[] frames)
	{
		// offsetY is reset to 0 when the count is past the last frame, but endIndex still indexes
		// frames with that count and throws if it is out of range.
		offsetY = readCount(this) + 1;

		if (readCount(this) > (frames.length - 1))
		{
			offsetY = 0;
		}

		endIndex = frames[readCount(this)];
	}

	@Override
	public final void reset()
	{
		delayActive = false;
	}

	public final void setSource(ImageFrame[] images, int[] frameDelays, byte fillValue)
	{
		frameImages = images;
		this.frameDelays = frameDelays;
		this.flags = (byte) fillValue;
		displayMode = 3;
	}

	public final void setLimit(short limit)
	{
		colorMask = limit;
		displayMode = 5;
	}

	@Override
	public final void setDelay(short delay)
	{
		delayActive = true;
		delayValue = delay;
	}

	@Override
	public final void drawGrid(Canvas2 mist)
	{
		int blend = 1;

		if (getTarget() != null)
		{
			if (isReady(this) && ObjectAccessors2.readSelection(this) != 0)
			{
				drawSegment(mist, getDefaultImage(), readX(this), ValueAccessors.computeWidth(this), 3);

				ValueAccessors.drawFrame(mist,
										ObjectAccessors3.getLabel(),
										ObjectAccessors.getOffset() - Layout.readHeight(),
										ObjectAccessors3.getMarker(),
										ObjectAccessors3.getLimit() + Layout.readHeight() * 2);
			}

			ObjectAccessors3.drawBorder(mist, 0, Layout.readHeight());

			RenderTarget target = getTarget();
			int state = readState(this);
			int top = ObjectAccessors2.readTop(this);
			int right = ObjectAccessors.readRight(this);
			if (ObjectAccessors3.readFlag(this) == 1)
			{
				blend = 0;
			}

			// blend is 0 only when the flag reads 1; otherwise it is passed as 1.
			ObjectAccessors2.flushPending(target, mist, state, top, right, blend, 2);
			// This border call undoes the earlier one that shifted by the same height.
			ObjectAccessors3.drawBorder(mist, 0, -Layout.readHeight());

			// progress bar: dark background, red fill scaled to 50 pixels
			int fillWidth = (int) (ObjectAccessors3.readScale(this) * 50L / Layout.readLimit(this));
			if (fillWidth != 0)
			{
				ObjectAccessors2.drawFill(mist, 0);
				// The dark background is 54 by 8 and starts two pixels further out on each axis,
				// leaving a two-pixel border around the 4-pixel-high red fill.
				ObjectAccessors3.drawLine(mist, ObjectAccessors2.readTop(this) - 27, ObjectAccessors.readRight(this) - 82, 54, 8);
				ObjectAccessors2.drawFill(mist, 16711680);
				ObjectAccessors3.drawLine(mist, ObjectAccessors2.readTop(this) - 25, ObjectAccessors.readRight(this) - 80, fillWidth, 4);
			}
		}
	}

	@Override
	public final void release()
	{
	}

}

package unnamed;

// Plays a link's frame sequence at a fixed position a limited number of times.
public final class Worker extends Task
{
	private Link link;
	private int count;
	private int x;
	private int y;
	private short state = 0;
	private long stamp = 0;

	// Creates a worker for the given 1-based link index and registers it.
	public static void spawn(int index, int x, int y)
	{
		Worker w = new Worker();
		// Index 1 maps to items[0]; an index of 0 falls outside the array.
		w.link = World.items[index - 1];

		w.x = x;

		w.y = y;

		// Number of times the sequence is played before the worker is removed.
		w.state = 2;

		workers.addElement(w);
	}

	@Override
	public final void process(Context c)
	{
		if (c._class == 1)
		{
			World.ticks++;
		}

		// Nothing draws once World.ticks reaches 8.
		if (World.ticks < 8)
		{
			int x = this.x + link.sequence[count].x;

			int y = this.y + link.sequence[count].y;

			Painter.draw(c, link.sequence[count].sprite, x, y, 0, 3);
		}
	}

	@Override
	public final void tick()
	{
		count++;

		if (count < link.sequence.length) return;

		// The sequence has finished: use up one repeat.
		state--;

		if (state <= 0 )
		{
			workers.removeElement(this);
			return;
		}

		// Restart from the first frame, or process would read past the sequence end.
		count = 0;
	}
}

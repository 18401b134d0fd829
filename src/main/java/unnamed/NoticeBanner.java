package unnamed;

/**
 * Notice box drawn at the top centre of the screen; tick() counts it down and reset() clears it.
 */
public final class NoticeBanner {
	
	
	public static boolean started;
	private static String source;
	private static String target;
	private static int retries;
	public static boolean ready;
	
	
	/**
	 * A null source changes nothing, so any message already showing stays as it is.
	 */
	public static void setup(final String source, final String target, final int ticks) {
		if (source != null) {
			started = true;
			NoticeBanner.source = source;
			NoticeBanner.target = target;
			retries = ticks;
		}
	}
	
	
	public static void setup() {
		// 25 * 40 gives a countdown of 1000 ticks.
		setup(Messages.defaultText, null, 25 * 40);
		ready = true;
	}
	
	
	public static void setup(final RenderContext callback) {
		// once ready, only shown while the countdown is at or below 4990 ticks
		if (!started || ready && retries > 4990) {
			return;
		}
		
		Boxes.draw(main.Screen.centerX - 75, 10, 150, 55, callback);
		
		if (ready) {
			main.Screen.drawIcon(main.Screen.centerX - Fonts.regular.width(source) / 2 - 10, 38, callback);
			Fonts.regular.draw(callback, source, main.Screen.centerX + 5, 31, 2);
			return;
		}
		if (target != null) {
			Fonts.regular.draw(callback, source, main.Screen.centerX, 23, 2);
			Label.draw(callback, target, main.Screen.centerX, 40, 2);
			return;
		}
		
		Fonts.regular.draw(callback, source, main.Screen.centerX, 31, 2);
	}
	
	
	public static void tick() {
		// A count of zero or less never counts down, so such a message stays until reset() is
		// called.
		if (retries > 0 && --retries == 0) {
			reset();
		}
	}
	
	
	public static void reset() {
		source = "";
		target = null;
		ready = false;
		retries = 0;
		started = false;
	}
	
	
}

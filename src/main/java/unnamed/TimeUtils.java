/*
 * Static helpers turn second or millisecond counts into date, duration and digit-grouped text,
 * replace substrings and read length-prefixed byte arrays. Every literal piece of text they
 * produce, such as separators, padding and the time zone id, is decoded from the shared table
 * returned by loadShortTable. Instances are a separate record of grid data whose title and label
 * are wrapped into lines for the current screen width.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;

import main.Host;

public final class TimeUtils {
	/**
	 * Each decode call reads a slice of this table given by a start index and an entry count, with
	 * a per-call key as the fourth argument.
	 */
	private static final short[] shortTable = new short[] { 2913, 2923, 2930, 2829, 2833, 1144, 1001, 607, 2403, 1207, 1193, 1193, 1193, 1499, 1477, 1477, 568, 550, 1526, 2601, 876, 1116, 2802, 604, 1500, 1168, 1229, 689, 1588, 1768, 508, 484 };

	public int type;

	public String[] titles;

	public String[] labels;

	public String[] options;

	public short[] table;

	public short flags;

	public String[] extras;

	public short frameIndex;

	public TimeUtils(short frame, byte gridType, String siteTitle, String siteLabel, String[] gridOptions, short[] gridExtras, short gridFlags, String[] gridExtraTitles) {
		frameIndex = frame;
		type = gridType;
		// Title and label are split into lines at most the screen width less 20 wide, using their
		// own fonts, so the other fields keep their arguments unchanged.
		titles = Text.splitLines(Bridge.titleFont(), siteTitle, Bridge.screenWidth() - 20);
		labels = Text.splitLines(Text.labelFont(), siteLabel, Bridge.screenWidth() - 20);
		options = gridOptions;
		table = gridExtras;
		flags = gridFlags;
		extras = gridExtraTitles;
	}

	public TimeUtils() {
	}

	public static String formatDateTime(int seconds) {
		// Multiplying by a long literal keeps the product in long, so large second counts do not
		// overflow int.
		long millis = seconds * 1000L;
		Calendar calendar = Host.getCalendar();
		Values.setTimeZone(calendar, Text.getTimeZone(Platform.decode(loadShortTable(), 0, 5, 2854)));
		Platform.setTime(calendar, new Date(millis));
		int hour = Host.get(calendar, Calendar.HOUR_OF_DAY);
		int minute = Host.get(calendar, Calendar.MINUTE);
		int day = Host.get(calendar, Calendar.DATE);
		// Calendar.MONTH counts from zero, which is why month + 1 is appended below.
		int month = Host.get(calendar, Calendar.MONTH);
		int year = Host.get(calendar, Calendar.YEAR);

		// The text is day, month, year, hour and minute in that order, each joined by a decoded
		// separator, with no zero padding.
		return Text.asString(Buffers.appendInt(Host.append(Buffers.appendInt(Host.append(Buffers.appendInt(Host.append(Buffers.appendInt(Host.append(new StringBuffer(Values.intToString(day)), Text.decode(loadShortTable(), 5, 1, 1111)), month + 1), Values.decode(loadShortTable(), 6, 1, 966)), year), Decoder.decode(loadShortTable(), 7, 1, 639)), hour), Platform.decode(loadShortTable(), 8, 1, 2315)), minute));
	}

	public static String formatMillis(long millis) {
		String result = Buffers.emptyString();
		long groups = millis / 1000L;

		// The bound of one plus millis / 1000 passes is always at least the number of three-digit
		// groups, and the break ends the loop once the top group is reached.
		for (int i = 0; i < 1L + groups; ++i) {
			// The highest group is prepended bare, so for 1234567 the passes yield 567, then 234,
			// then 1.
			if (millis < 1000L) {
				result = Text.asString(Host.append(new StringBuffer(Values.longToString(millis)), result));
				break;
			}

			long nominal = millis % 1000L;

			// Lower groups get a decoded prefix whose entry count falls from 4 to 1 as the group
			// grows from zero to three digits.
			if (nominal == 0L)
				result = Bridge.concat(Host.decode(loadShortTable(), 9, 4, 1177), Text.valueOf(result));
			else if (nominal < 10L)
				result = Text.asString(Host.append(Host.appendLong(new StringBuffer(Host.decode(loadShortTable(), 13, 3, 1525)), nominal), result));
			else if (nominal < 100L)
				result = Text.asString(Host.append(Host.appendLong(new StringBuffer(Platform.decode(loadShortTable(), 16, 2, 534)), nominal), result));
			else
				result = Text.asString(Host.append(Host.appendLong(new StringBuffer(Host.decode(loadShortTable(), 18, 1, 1496)), nominal), result));

			millis /= 1000L;
		}

		return result;
	}

	public static String replaceText(String source, String entry, String dest) {
		StringBuffer sb = new StringBuffer();

		while (true) {
			// Matches are found left to right and do not overlap, because the search resumes after
			// the end of each match.
			int offset = Text.indexOf(source, entry);

			if (offset == -1)
				break;

			Host.append(sb, Text.asString(Host.append(new StringBuffer(Text.valueOf(Bridge.substring(source, 0, offset))), dest)));
			source = Bridge.substring(source, offset + Bridge.length(entry));
		}

		Host.append(sb, source);
		return Text.asString(sb);
	}

	public static byte[] readBytes(StreamBuffer input) {
		byte[] b;

		try {
			// A length prefix is read first, then exactly that many bytes. A negative length
			// throws NegativeArraySizeException, and like any read error it makes the method
			// return null.
			b = new byte[Values.readInt(Platform.streamOf(input))];
			Bridge.readFully(Platform.streamOf(input), b);
		} catch (Exception e) {
			Bridge.printStackTrace(e);
			b = null;
		}

		return b;
	}

	public static byte[] readBytes(DataInputStream input) {
		byte[] b;

		try {
			b = new byte[Values.readInt(input)];
			Bridge.readFully(input, b);
		} catch (Exception e) {
			Bridge.printStackTrace(e);
			b = null;
		}

		return b;
	}

	public static String formatDuration(int seconds) {
		int minutes = 0;
		int hours = 0;
		int days = 0;

		// Each unit is carried into the next only when it overflows, so 90061 seconds becomes 1
		// day, 1 hour, 1 minute and 1 second.
		if (seconds >= 60) {
			minutes = seconds / 60;
			seconds %= 60;
		}

		if (minutes >= 60) {
			hours = minutes / 60;
			minutes %= 60;
		}

		if (hours >= 24) {
			days = hours / 24;
			hours %= 24;
		}

		String result;

		// With days present only days and hours are shown, and with hours present only hours and
		// minutes.
		if (days > 0)
			result = Text.asString(Host.append(Buffers.appendInt(new StringBuffer(Text.valueOf(Text.asString(Host.append(new StringBuffer(Text.valueOf(Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), days)))), Text.decode(loadShortTable(), 19, 1, 2637))))), hours), Buffers.decode(loadShortTable(), 20, 1, 772)));
		else if (hours > 0)
			result = Text.asString(Host.append(Buffers.appendInt(new StringBuffer(Text.valueOf(Text.asString(Host.append(new StringBuffer(Text.valueOf(Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), hours)))), Platform.decode(loadShortTable(), 21, 1, 1076))))), minutes), Buffers.decode(loadShortTable(), 22, 1, 2773)));
		else {
			String minuteText;
			// Below an hour, minutes and seconds of 9 or less get a decoded one-entry piece placed
			// before the number.
			if (minutes > 9)
				minuteText = Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), minutes));
			else
				minuteText = Text.asString(Buffers.appendInt(Host.append(new StringBuffer(Text.valueOf(Buffers.emptyString())), Host.decode(loadShortTable(), 24, 1, 1516)), minutes));

			String prefix = Text.asString(Host.append(new StringBuffer(Text.valueOf(minuteText)), Values.decode(loadShortTable(), 23, 1, 614)));

			if (seconds > 9)
				result = Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(prefix)), seconds));
			else
				result = Text.asString(Buffers.appendInt(Host.append(new StringBuffer(Text.valueOf(prefix)), Text.decode(loadShortTable(), 25, 1, 1184)), seconds));
		}

		return result;
	}

	public static String formatShortDuration(int seconds) {
		int minutes = 0;
		int hours = 0;
		int days = 0;

		// The leftover seconds are dropped rather than kept, so 3599 seconds gives 59 minutes.
		if (seconds >= 60)
			minutes = seconds / 60;

		if (minutes >= 60) {
			hours = minutes / 60;
			minutes %= 60;
		}

		if (hours >= 24) {
			days = hours / 24;
			hours %= 24;
		}

		String result;

		if (days > 0)
			result = Text.asString(Host.append(Buffers.appendInt(new StringBuffer(Text.valueOf(Text.asString(Host.append(new StringBuffer(Text.valueOf(Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), days)))), Platform.decode(loadShortTable(), 26, 1, 1193))))), hours), Decoder.decode(loadShortTable(), 27, 1, 729)));
		else if (hours > 0)
			result = Text.asString(Host.append(Buffers.appendInt(new StringBuffer(Text.valueOf(Text.asString(Host.append(new StringBuffer(Text.valueOf(Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), hours)))), Host.decode(loadShortTable(), 28, 1, 1628))))), minutes), Buffers.decode(loadShortTable(), 29, 1, 1743)));
		else {
			// At least one minute is shown.
			int nominal;
			// For example, 59 seconds leaves minutes at 0 and still shows 1.
			if (minutes == 0)
				nominal = 1;
			else
				nominal = minutes;

			result = Text.asString(Host.append(new StringBuffer(Text.valueOf(Text.asString(Buffers.appendInt(new StringBuffer(Text.valueOf(Buffers.emptyString())), nominal)))), Platform.decode(loadShortTable(), 30, 2, 396)));
		}

		return result;
	}

	/**
	 * Returns the encoded string table while the platform state is negative.
	 *
	 * @return The encoded table, or null otherwise.
	 */
	public static short[] loadShortTable() {
		return Platform.checkState() < 0 ? shortTable : null;
	}
}

/*
 * Holds a record of a kind, an offset, wrapped title and description lines, name and extra
 * strings, lengths and a level, and provides static text helpers beside it. The helpers turn epoch
 * seconds into a calendar date, turn a number into groups of three digits, replace substrings,
 * read length-prefixed byte arrays, and spell durations in long or short form. Every separator or
 * prefix they insert is decoded from a slice of the shared lookup table, which getLookupTable
 * hands out only while a status check passes.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class TimeFormatter {
  /**
   * Decode calls take slices of this table by start and length: 0–4, 5, 6, 7, 8, 9–12, 13–15,
   * 16–17, 18, each of 19 to 29, and 30–31. Together the slices cover all 32 entries without
   * overlap, so resizing or reordering the table shifts every later slice.
   */
  private static final short[] lookupTable = new short[] {
    1785, 1779, 1770, 1685, 1673, 1861,
    2696, 1760, 2921, 2116, 2138, 2138,
    2138, 635, 613, 613, 2927, 2929,
    3088, 1267, 2554, 825, 2299, 732,
    1746, 2508, 1154, 3194, 3301, 2805,
    2433, 2457
  };

  public int offset;
  public short[] lengths;
  public short kind;
  public String[] titles;
  public String[] descriptions;
  public String[] names;
  public String[] extras;
  public short level;

  public TimeFormatter() {}

  /**
   * The level argument is stored in offset and regionCode is stored in level. Titles and
   * descriptions are wrapped to a width of AppContext.currentTime() minus 20, while the names,
   * lengths and agent arrays are kept by reference.
   */
  public TimeFormatter(short productId, byte level, String hashname, String abbreviation, String[] names, short[] lengths, short regionCode, String[] agent) {
    kind = productId;
    offset = level;
    titles = StateAccessors.wrapText(ArrayUtil.getTitleFont(), hashname, AppContext.currentTime() - 20);
    descriptions = StateAccessors.wrapText(BitWriter.getBodyFont(), abbreviation, AppContext.currentTime() - 20);
    this.names = names;
    this.lengths = lengths;
    this.level = regionCode;
    extras = agent;
  }

  public static String formatDate(int seconds) {
    // Widening to long before multiplying by 1000L keeps large second counts from overflowing int
    // arithmetic.
    long timestamp = seconds;
    Calendar calendar = GameAccessor.getCalendar();
    Calendar c = calendar;
    String timezoneId = BitWriter.decodeString(getLookupTable(), 0, 5, 1726);
    // The zone is looked up only when BitWriter's status is non-negative, and it is applied only
    // when the gate hash is negative; otherwise the calendar keeps its current zone.
    TimeZone timezone = (BitWriter.getStatus() >= 0) ? TimeZone.getTimeZone(timezoneId) : null;
    TimeZone timezone2 = timezone;
    if (GameAccessors.getGateHash() < 0) {
      c.setTimeZone(timezone2);
    }
    ArrayUtil.setTime(c, new Date(timestamp * 1000L));
    // These indices are the java.util.Calendar constants HOUR_OF_DAY, MINUTE, DAY_OF_MONTH, MONTH
    // and YEAR.
    int hour = ArrayUtil.getField(c, 11);
    ArrayUtil.getField(c, 12);
    int day = ArrayUtil.getField(c, 5);
    int month = ArrayUtil.getField(c, 2);
    int year = ArrayUtil.getField(c, 1);
    // Builds day, slice 5, month plus one (Calendar months start at zero, so January's 0 becomes
    // 1), slice 6, year, slice 7, hour, then slice 8 at the end.
    StringBuffer buffer = GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(AppContext.appendInt(GameAccessor.appendString(new StringBuffer(AppContext.intToString(day)), AppContext.decodeString(getLookupTable(), 5, 1, 1898)), month + 1), GuardedAccessors.decodeString(getLookupTable(), 6, 1, 2727)), year), AppContext.decodeString(getLookupTable(), 7, 1, 1728)), hour), StateAccessors.decodeString(getLookupTable(), 8, 1, 2817));
    return StateAccessors.toText(buffer);
  }

  // Builds the text from the lowest group of three digits upwards.
  public static String formatMillis(long milliseconds) {
    String s = BitWriter.emptyText();
    long seconds = milliseconds / 1000L;
    // Each pass divides by 1000, so the break normally ends the loop long before this bound. An
    // input of 0 makes one pass and gives "0", while -5000 gives a negative bound, so the loop is
    // skipped and the empty text is returned.
    for (int j = 0; j < seconds + 1L; j++) {
      long p1000;
      if (milliseconds < 1000L) {
        s = StateAccessors.toText(GameAccessor.appendString(new StringBuffer(AppContext.longToText(milliseconds)), s));
        break;
      }
      if ((p1000 = milliseconds % 1000L) == 0L) {
        s = GuardedAccessors.joinText(StateAccessors.decodeString(getLookupTable(), 9, 4, 2154), GameAccessors.valueOfString(s));
      } else {
        // The prefix slice shortens from three entries to two to one as the group grows from one
        // digit to three. For 1234567, the first pass emits slice 18 plus 567, the second emits
        // slice 18 plus 234, and the last prepends a bare 1.
        s = (p1000 < 10L) ? StateAccessors.toText(GameAccessor.appendString(GameAccessor.appendLong(new StringBuffer(XorStringDecoder.decode(getLookupTable(), 13, 3, 597)), p1000), s)) : ((p1000 < 100L) ? StateAccessors.toText(GameAccessor.appendString(GameAccessor.appendLong(new StringBuffer(StateAccessors.decodeString(getLookupTable(), 16, 2, 2881)), p1000), s)) : StateAccessors.toText(GameAccessor.appendString(GameAccessor.appendLong(new StringBuffer(AppContext.decodeString(getLookupTable(), 18, 1, 3134)), p1000), s)));
      }
      milliseconds /= 1000L;
    }

    return s;
  }

  public static String replaceAll(String source, String oldString, String newString) {
    StringBuffer output = new StringBuffer();
    for (;;) {
      int oldIndex;
      // Each pass copies the text before the first match plus the replacement, then drops
      // everything up to the end of the match. For example, "a-b-c" with "-" replaced by "+"
      // yields "a+b+c".
      if ((oldIndex = AppContext.indexOf(source, oldString)) == -1) {
        break;
      }
      GameAccessor.appendString(output, StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.substring(source, 0, oldIndex))), newString)));
      source = ArrayUtil.substringFrom(source, oldIndex + GameAccessor.stringLength(oldString));
    }

    GameAccessor.appendString(output, source);
    return StateAccessors.toText(output);
  }

  public static byte[] readBytes(PacketBuffer data) {
    try {
      // A length is read first and exactly that many bytes are then filled. Any exception is
      // printed and null is returned, so callers must check for null.
      byte[] payload = new byte[BitWriter.readLength(GameAccessor.asInputStream(data))];
      BitWriter.readFully(GameAccessor.asInputStream(data), payload);
      return payload;
    } catch (Exception e) {
      GameAccessors.printThrowable(e);
      return null;
    }
  }

  public static byte[] readBytes(DataInputStream stream) {
    try {
      // Same length-prefixed read as the PacketBuffer overload, taken directly from the given
      // stream.
      byte[] payload = new byte[BitWriter.readLength(stream)];
      BitWriter.readFully(stream, payload);
      return payload;
    } catch (Exception e) {
      GameAccessors.printThrowable(e);
      return null;
    }
  }

  public static String formatDuration(int totalSeconds) {
    int days = 0;
    int hours = 0;
    int minutes = 0;
    int seconds = totalSeconds;
    // Each unit carries into the next. For 93784 seconds: minutes 1563 and seconds 4, then hours
    // 26 and minutes 3, then days 1 and hours 2.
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
    String text = BitWriter.emptyText();
    // Only the two largest nonzero units are shown, so 93784 becomes 1, slice 19, 2, slice 20, and
    // the minutes and seconds are dropped.
    if (days > 0) {
      text = StateAccessors.toText(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), days)))), ArrayUtil.decodeString(getLookupTable(), 19, 1, 1175))))), hours), StateAccessors.decodeString(getLookupTable(), 20, 1, 2450)));
    } else if (hours > 0) {
      text = StateAccessors.toText(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), hours)))), StateAccessors.decodeString(getLookupTable(), 21, 1, 849))))), minutes), ArrayUtil.decodeString(getLookupTable(), 22, 1, 2268)));
    } else {
      // Slices 24 and 25 are inserted before single-digit minutes and seconds only. For 125
      // seconds the result is slice 24, 2, slice 23, slice 25, 5.
      text = StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString((minutes > 9) ? StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), minutes)) : StateAccessors.toText(AppContext.appendInt(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(text)), StateAccessors.decodeString(getLookupTable(), 24, 1, 1762)), minutes)))), StateAccessors.decodeString(getLookupTable(), 23, 1, 742)));
      text = (seconds > 9) ? StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), seconds)) : StateAccessors.toText(AppContext.appendInt(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(text)), GameAccessor.decodeString(getLookupTable(), 25, 1, 2556)), seconds));
    }

    return text;
  }

  public static String formatShortDuration(int totalSeconds) {
    int days = 0;
    int hours = 0;
    int minutes = 0;
    if (totalSeconds >= 60) {
      // The seconds remainder is discarded here, so 3725 seconds gives 62 minutes, which becomes 1
      // hour and 2 minutes below.
      minutes = totalSeconds / 60;
    }
    if (minutes >= 60) {
      hours = minutes / 60;
      minutes %= 60;
    }
    if (hours >= 24) {
      days = hours / 24;
      hours %= 24;
    }
    String text = BitWriter.emptyText();
    if (days > 0) {
      text = StateAccessors.toText(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), days)))), GameAccessor.decodeString(getLookupTable(), 26, 1, 1254))))), hours), ArrayUtil.decodeString(getLookupTable(), 27, 1, 3090)));
    } else if (hours > 0) {
      text = StateAccessors.toText(GameAccessor.appendString(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), hours)))), GuardedAccessors.decodeString(getLookupTable(), 28, 1, 3213))))), minutes), AppContext.decodeString(getLookupTable(), 29, 1, 2770)));
    } else {
      // Less than a minute is still shown as one minute.
      int minutesShown = (minutes == 0) ? 1 : minutes;
      text = StateAccessors.toText(GameAccessor.appendString(new StringBuffer(GameAccessors.valueOfString(StateAccessors.toText(AppContext.appendInt(new StringBuffer(GameAccessors.valueOfString(text)), minutesShown)))), GuardedAccessors.decodeString(getLookupTable(), 30, 2, 2545)));
    }

    return text;
  }

  // Hands out the encoded string table only while the status check passes.
  private static short[] getLookupTable() {
    // Every decode call in this class takes its table from here, so a negative AppContext status
    // gives each of them null in place of the table.
    return (AppContext.getStatus() >= 0) ? lookupTable : null;
  }
}

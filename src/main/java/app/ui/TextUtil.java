/*
 * Formats epoch seconds as a date, seconds as day, hour and minute durations, and milliseconds as
 * three-digit groups. It also reads length-prefixed byte arrays from streams and replaces
 * substrings. Instances only hold text wrapped to the screen width, plus arrays passed in by the
 * caller. Separators and unit suffixes are not literals: each format call decodes a slice of
 * keyTable, fetched through activeKeyTable at every use, given by a start index, a length and a
 * per-call number. Output is built by nested append helpers on fresh StringBuffers, so reading the
 * calls inside-out gives the text left to right.
 */
package app.ui;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import main.FieldGuards;

public final class TextUtil {
  public int mode;
  public short[] offsets;
  public short count;
  public String[] names, items, values, keys;
  public short kind;

   public TextUtil() {}
   /**
    * keys and names are wrapped to lines at most 20 pixels narrower than the screen, each using a
    * different font source. The other arrays are stored as passed, and the cast of num to short
    * changes nothing.
    */
   public TextUtil(short s, byte b, String keyText, String nameText, String[] vs,
		   short[] ek, short num, String[] se) {
     kind = s; mode = b; 
     keys = FieldAccessors.splitString(Game.getYmValue(), keyText, Accessors.getScreenWidth() - 20);
     names = FieldAccessors.splitString(GuardedAccessors.getFontSpec(), nameText, Accessors.getScreenWidth() - 20);
     items = vs; offsets = ek; count = (short) num; values = se;}


  /**
   * Reads an int length from the packet's stream, then that many bytes. A length of zero or less
   * yields null rather than an empty array, and any exception is reported and also yields null.
   */
  public static byte[] readBytes(Packet pk) { byte[] r = null;
    try { int n = AccessHelper.readIntFrom(FieldGuards.getStreamField(pk));
           if (n > 0) { r = new byte[n];
             GuardedAccessors.readBytes(FieldGuards.getStreamField(pk), r); }
    } catch (Exception e) {FieldGuard.reportError(e); r = null;}
    return r;
  }

  // Key table for the encoded strings; null when the guard check fails.
  private static short[] activeKeyTable() {
    // When seedHash is positive, every decode call in this class receives null instead of the
    // table.
    return (MenuStrings.seedHash() > 0) ? null : keyTable;
  }

  /**
   * Holds 32 entries. Every slice read below falls inside them, the last being the two entries at
   * 30 and 31, and the slices are not decoded here.
   */
  private static final short[] keyTable = {1251, 1257, 1264, 1167, 1171,
    1011, 2261, 377, 707, 1639, 3279, 2776, 428, 1923, 2475, 2292, 1307,
    1285, 1285, 1285, 2530, 2556, 2556, 2021, 2043, 2509, 2550, 3277,
    2320, 3155, 1465, 1441};
  
  
  /**
   * Plain alias, so both names share one behaviour.
   */
  public static String replace(String origin, String str, String dest) { return replaceAll(origin, str, dest); }

  /**
   * Example: with origin "a-b-c", str "-" and dest "+", the first pass appends "a+" and leaves
   * "b-c". The second pass appends "b+" and leaves "c", which is appended after the loop, giving
   * "a+b+c".
   */
  public static String replaceAll(String origin, String str, String dest){
    StringBuffer outBuffer = new StringBuffer();
    int position = FieldAccessors.indexOfText(origin, str); // 返回要查找子串str在原串origin中的位置
    while (position != -1) { // 如果找到子串
      GuardedAccess.appendString(outBuffer, AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), ScreenUtil.safeSubstring(origin, 0, position)), dest)));
      // 使用append方法拼接上子串左端的字符串和替换后的字符串
      origin = GatedCalls.substringFrom(origin, position // 重新设置原串的值,将目标子串及其左端的字符串全部去掉
					+ GuardedAccess2.stringLength(str));
      position = FieldAccessors.indexOfText(origin, str);
    }
    GuardedAccess.appendString(outBuffer, origin);
    return GuardedAccessors.bufferToString(outBuffer);
  }
    
  /**
   * seconds is widened to long before multiplying by 1000L, so times past the int range in
   * milliseconds do not overflow. The zone id comes from slice 0..4, and the zone is applied only
   * when hashKey is not positive.
   */
  public static String formatDate(int seconds) { long epochSeconds = seconds;
     Calendar r = GuardedAccess.getCalendar();
     String timeZoneId = AccessHelper.readXorChars(activeKeyTable(), 0, 5, 1188);
     TimeZone z = (FieldGuards.hashConstant() > 0) ? null :
       TimeZone.getTimeZone(timeZoneId);
     if (GuardedAccess.hashKey() <= 0) r.setTimeZone(z);
     AccessHelper.setCalendarTime(r, new Date (epochSeconds * 1000L));
     int h = Game.getCalendarField(r, Calendar.HOUR_OF_DAY);
     int mi = Game.getCalendarField(r, Calendar.MINUTE);
     int d = Game.getCalendarField(r, Calendar.DAY_OF_MONTH);
     int m = Game.getCalendarField(r, Calendar.MONTH);
     int y = Game.getCalendarField(r, Calendar.YEAR);
     // Output order is day, month, year, hour and minute, each separated by a one-entry slice (5
     // to 8). MONTH is zero-based, hence m + 1, and no padding step is applied to any field.
     return AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), d), FieldGuards.xorToString(activeKeyTable(), 5, 1, 988)), m + 1), Accessors.xorToString(activeKeyTable(), 6, 1, 2298)), y), Accessors.xorToString(activeKeyTable(), 7, 1, 345)), h), AccessHelper.readXorChars(activeKeyTable(), 8, 1, 683)), mi));
  }

  /**
   * Splits seconds into days, hours, minutes and seconds, but shows only the two largest non-zero
   * units. Example: 90061 gives mi 1501 and s 1, then hr 25 and mi 1, then dy 1 and hr 1, so the
   * result is 1, slice 9, 1, slice 10. Example: 3725 gives hr 1 and mi 2 through the hour branch.
   */
  public static String formatDuration(int seconds) {int mi, hr, dy; String prefix = null;
       if (seconds >= 60) {mi = seconds / 60; seconds = seconds % 60;}
    else mi = 0;
    if (mi >= 60) {hr = mi / 60; mi = mi % 60;} 
    else hr = 0;
    if (hr >= 24) {dy = hr / 24; hr = hr % 24;}
    else dy = 0;
    prefix =   QueryHelper.emptyString();
    if (dy > 0)
        return AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), dy))), GuardedAccessors.xorChars(activeKeyTable(), 9, 1, 1539)))), hr), GuardedAccessors.xorChars(activeKeyTable(), 10, 1, 3239)));

    else if (hr > 0) return AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), hr))), GuardedAccess.decode(activeKeyTable(), 11, 1, 2736)))), mi), FieldGuard.decodeString(activeKeyTable(), 12, 1, 395)));
    else {
      // minutes and seconds, each padded to two digits
      String part = (mi > 9) ? AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), mi))
        : AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), prefix), app.guard2.GuardedAccess.xorToString(activeKeyTable(), 14, 1, 2459)), mi));
      // Slice 13 separates minutes from seconds, and slice 15 is placed before single-digit
      // seconds.
      part = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), part), Accessors.xorToString(activeKeyTable(), 13, 1, 1977)));
      if (seconds > 9) return AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), part), seconds));
      else return AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), part), GuardedAccessors.xorChars(activeKeyTable(), 15, 1, 2244)), seconds));
    }
  }
  
  /**
   * Unlike formatDuration, leftover seconds are dropped and exactly 60 counts as zero minutes.
   * Example: 60 and 59 both show 1 with slice 30..31, because zero minutes is shown as 1. Example:
   * 90000 gives dy 1 and hr 1.
   */
  public static String formatShortDuration(int seconds) {int mi, hr, dy; String prefix = null;
       if (seconds > 60) mi = seconds / 60; else mi = 0;
    if (mi >= 60) {hr = mi / 60; mi = mi % 60;} 
    else hr = 0;
    if (hr >= 24) {dy = hr / 24; hr = hr % 24;}
    else dy = 0;
    prefix =   QueryHelper.emptyString();
    if (dy > 0)
        return AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), dy))), Accessors.xorToString(activeKeyTable(), 26, 1, 2450)))), hr), GuardedAccess.decode(activeKeyTable(), 27, 1, 3237)));

    else if (hr > 0) return AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), hr))), ScreenUtil.decodeChars(activeKeyTable(), 28, 1, 2424)))), mi), Accessors.xorToString(activeKeyTable(), 29, 1, 3188)));
    else return AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), prefix), mi == 0 ? 1 : mi))), app.guard2.GuardedAccess.xorToString(activeKeyTable(), 30, 2, 1481)));
  }

  /**
   * Unlike readBytes, a zero length returns an empty array. A negative length throws
   * NegativeArraySizeException, which the catch turns into null.
   */
  public static byte[] readByteArray(DataInputStream sm) {
    byte[] r = null; 
    try {int n = AccessHelper.readIntFrom(sm); r = new byte[n];
      GuardedAccessors.readBytes(sm, r); } catch (Exception e)
      {FieldGuard.reportError(e); r = null;
    } return r; }

  /**
   * Builds the text from the right, three digits per pass, each group led by a slice chosen by its
   * width: a 4-entry slice for 000, a 3-entry slice before 1–9, a 2-entry slice before 10–99 and a
   * 1-entry slice otherwise. Example: 1234567 gives group 567, then 234, then returns "1" followed
   * by both groups.
   */
  public static String formatMillis(long ms) {
    String text = QueryHelper.emptyString();
    long wholeSeconds = ms / 1000;
    // Each pass divides ms by 1000, so wholeSeconds + 1 passes always reach the ms < 1000 return
    // for non-negative input.
    for (int i = 0; i < wholeSeconds + 1 ; i++) {
      if (ms < 1000) return AccessHelper.bufferToString(ScreenUtil.appendBuffer(AccessHelper.appendLong(new StringBuffer(), ms), text));
      long e = ms % 1000;
      if (e == 0)
	text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), AccessHelper.readXorChars(activeKeyTable(), 16, 4, 1333)), text));
      else if (e < 10)
	text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), GuardedAccess.decode(activeKeyTable(), 20, 3, 2508)), e), text));
      else if (e < 100)
	text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), MenuStrings.decodeShorts(activeKeyTable(), 23, 2, 1995)), e), text));
      else text = AccessHelper.bufferToString(ScreenUtil.appendBuffer(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), FieldGuard.decodeString(activeKeyTable(), 25, 1, 2531)), e), text));
      ms = ms / 1000;
    }
    // Reached only when the loop never runs, as for ms of -1000 or less, where the empty text is
    // returned.
    return text;
  }

}

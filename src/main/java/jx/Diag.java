/*
 * Sits between the game and the MIDP image, record store and drawing calls: each wrapper forwards
 * to the platform, counts a success in ok or a failure in bad under an operation index, keeps the
 * first error text, and rethrows so callers see the same exceptions. Small fixed arrays hold the
 * first few names or regions seen. report builds one text from all counters plus heap use, and
 * show puts it on screen in an Alert. DiagMonitor calls show from a thread that start launches at
 * most once, and only when SHOW is true.
 */
package jx;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import main.GameMidlet;

/** Обёртка-диагностика: считает вызовы и запоминает первую ошибку каждой операции. */
public class Diag {
  /**
   * Position in this array is the operation index used by ok, bad, first and note, e.g. rmsAdd is
   * 5.
   */
  static final String[] opNames = {"imgBytes", "imgRes", "imgRGB", "rmsOpen", "rmsGet", "rmsAdd", "rmsSet", "drawReg"};
  static int[] ok = new int[8];
  static int[] bad = new int[8];
  /**
   * Only the first failure text per operation is kept; later failures just raise bad.
   */
  static String[] first = new String[8];
  static int oob, oobN, drawOk;
  /**
   * oob counts every out-of-bounds region, while oobS keeps only the first three descriptions, so
   * oobN never exceeds 3.
   */
  static String[] oobS = new String[3];
  static int notFound, getNull, addBytes, getBytes;
  static boolean started;
  static final boolean SHOW = false;
  /**
   * Each name array keeps its first six entries; the matching counter is checked before writing,
   * so it stops at 6.
   */
  static String[] resBad = new String[6]; static int resBadN;
  static String[] nfNames = new String[6]; static int nfN;
  static String[] addNames = new String[6]; static int addN;
  static String[] getNames = new String[6]; static int getN;
  /**
   * The Small counters cover stores whose name contains Small. bytesSmall and bytesBig split
   * decoded byte images at 1500 input bytes, and tiny counts results no larger than 1x1.
   */
  static int smallOk, smallNf, addSmall, getSmall, bytesSmall, bytesBig, tiny;

  /**
   * Keeps logged text short: null becomes -, and a 50-character name keeps only its first 40.
   */
  static String cut(String s){ if(s==null) return "-"; return s.length()>40? s.substring(0,40):s; }
  static boolean isSmall(String s){ return s!=null && s.indexOf("Small")>=0; }

  /**
   * Needs a non-null e; it calls start so that the first failure can launch the monitor.
   */
  static void note(int op, Throwable e, String info) {
    bad[op]++;
    if (first[op] == null) first[op] = e.toString() + " " + info;
    start();
  }

  /**
   * Synchronized, and the flag is set before the thread is created, so concurrent callers start at
   * most one monitor.
   */
  static synchronized void start() {
    if (started || !SHOW) return;
    started = true;
    new Thread(new DiagMonitor()).start();
  }

  /**
   * Pairs print as ok/bad. Heap figures use integer division, so 1536000 free bytes prints as
   * 1500K.
   */
  static String report() {
    StringBuffer s = new StringBuffer();
    s.append("v3 imgBytes ").append(ok[0]).append('/').append(bad[0]);
    s.append(" (small<1500B ").append(bytesSmall).append(" big ").append(bytesBig).append(" 1x1 ").append(tiny).append(")\n");
    s.append("imgRes ").append(ok[1]).append('/').append(bad[1]).append('\n');
    for(int i=0;i<resBadN;i++) s.append(" x ").append(resBad[i]).append('\n');
    s.append("rmsOpen ").append(ok[3]).append(" nf ").append(notFound).append(" | Small open ").append(smallOk).append(" nf ").append(smallNf).append('\n');
    for(int i=0;i<nfN;i++) s.append(" nf ").append(nfNames[i]).append('\n');
    s.append("add ").append(ok[5]).append(" (Small ").append(addSmall).append(") get ").append(ok[4]).append(" (Small ").append(getSmall).append(") set ").append(ok[6]).append('\n');
    for(int i=0;i<addN;i++) s.append(" a ").append(addNames[i]).append('\n');
    for(int i=0;i<getN;i++) s.append(" g ").append(getNames[i]).append('\n');
    s.append("addB ").append(addBytes).append(" getB ").append(getBytes).append(" getNull ").append(getNull).append('\n');
    s.append("draw ").append(drawOk).append(" oob ").append(oob).append('\n');
    for(int i=0;i<oobN;i++) s.append(" o ").append(oobS[i]).append('\n');
    Runtime rt = Runtime.getRuntime();
    s.append("mem ").append(rt.freeMemory()/1024).append("K/").append(rt.totalMemory()/1024).append('K');
    return s.toString();
  }

  /**
   * Returns quietly when there is no midlet instance. The alert stays until dismissed and then
   * returns to the screen that was current, and any throwable is swallowed so a report never
   * breaks the game.
   */
  static void show() {
    try {
      GameMidlet g = GameMidlet.instance;
      if (g == null) return;
      Display d = Display.getDisplay(g);
      Alert a = new Alert("diag3", report(), null, AlertType.INFO);
      a.setTimeout(Alert.FOREVER);
      if (d.getCurrent() == null || d.getCurrent() instanceof Alert) d.setCurrent(a); else d.setCurrent(a, d.getCurrent());
    } catch (Throwable t) {
    }
  }

  // Accepts PNG, JPEG and GIF headers; too short or out-of-range input is let through.
  static boolean checkSignature(byte[] data, int offset, int length) {
    if (data == null || length < 4 || offset < 0 || offset + 4 > data.length) return true;
    // Masking with 0xff turns bytes into 0..255, so 0x89 and 0xff compare as unsigned values.
    int b0 = data[offset] & 0xff;
    int b1 = data[offset + 1] & 0xff;
    return (b0 == 0x89 && b1 == 0x50) || (b0 == 0xff && b1 == 0xd8) || (b0 == 'G' && b1 == 'I');
  }

  public static Image createImage(byte[] data, int offset, int length) {
    start();
    // A rejected header raises bad[0] but skips note, so first[0] stays unset; start has already
    // been called above.
    if (!checkSignature(data, offset, length)) {
      bad[0]++;
      throw new IllegalArgumentException("bad image signature");
    }
    try {
      Image r = Image.createImage(data, offset, length);
      // Counted only after a successful decode. The 1500 split uses the input length, so 2000
      // input bytes counts as big whatever the decoded size.
      ok[0]++; if (length < 1500) bytesSmall++; else bytesBig++;
      // Guarded so that a failing size query cannot lose an image that has already decoded.
      try { if (r.getWidth() <= 1 && r.getHeight() <= 1) tiny++; } catch (Throwable z) {}
      return r;
    } catch (RuntimeException e) { note(0, e, "len=" + length); throw e; }
  }

  public static Image createImage(String name) throws IOException {
    // Both failure kinds record the name, up to six of them, and go through note before the
    // original exception is rethrown.
    try { Image r = Image.createImage(name); ok[1]++; return r; }
    catch (IOException e) { if (resBadN<6) resBad[resBadN++]=cut(name); note(1, e, name); throw e; }
    catch (RuntimeException e) { if (resBadN<6) resBad[resBadN++]=cut(name); note(1, e, name); throw e; }
  }

  public static Image createRGBImage(int[] rgb, int width, int height, boolean alpha) {
    try { Image r = Image.createRGBImage(rgb, width, height, alpha); ok[2]++; return r; }
    catch (RuntimeException e) { note(2, e, width + "x" + height); throw e; }
  }

  public static RecordStore open(String name, boolean create) throws RecordStoreException {
    // A missing store is counted separately and not passed to note, so it leaves bad[3] and
    // first[3] untouched. Its catch must come before RecordStoreException, which is its
    // superclass.
    try { RecordStore s = RecordStore.openRecordStore(name, create); ok[3]++; if (isSmall(name)) smallOk++; return s; }
    catch (RecordStoreNotFoundException e) { notFound++; if (isSmall(name)) smallNf++; if (nfN<6) nfNames[nfN++]=cut(name); throw e; }
    catch (RecordStoreException e) { note(3, e, name); throw e; }
    catch (RuntimeException e) { note(3, e, name); throw e; }
  }

  static String storeName(RecordStore s) {
    // Falls back to ? if getName throws, so logging never hides the record result.
    try { return s.getName(); } catch (Throwable t) { return "?"; }
  }

  public static byte[] getRecord(RecordStore s, int id) throws RecordStoreException {
    try {
      byte[] r = s.getRecord(id);
      String nm = storeName(s);
      // A null record raises getNull; otherwise the byte total grows. For example, a 120-byte
      // record adds 120 and logs name:120, while a null one logs name:-1.
      if (r == null) getNull++; else getBytes += r.length;
      if (isSmall(nm)) getSmall++;
      if (getN<6) getNames[getN++] = cut(nm) + ":" + (r==null?-1:r.length);
      ok[4]++; return r;
    }
    catch (RecordStoreException e) { note(4, e, "id=" + id); throw e; }
    catch (RuntimeException e) { note(4, e, "id=" + id); throw e; }
  }

  public static int addRecord(RecordStore s, byte[] d, int off, int len) throws RecordStoreException {
    try {
      // addBytes grows only after the store has accepted the record.
      int id = s.addRecord(d, off, len); addBytes += len;
      String nm = storeName(s);
      if (isSmall(nm)) addSmall++;
      if (addN<6) addNames[addN++] = cut(nm) + ":" + len;
      ok[5]++; return id;
    }
    catch (RecordStoreException e) { note(5, e, "len=" + len); throw e; }
    catch (RuntimeException e) { note(5, e, "len=" + len); throw e; }
  }

  public static void setRecord(RecordStore s, int id, byte[] d, int off, int len) throws RecordStoreException {
    // Overwrites also add to addBytes, so addB in the report covers both adds and sets; set
    // targets are not logged by name.
    try { s.setRecord(id, d, off, len); addBytes += len; ok[6]++; return; }
    catch (RecordStoreException e) { note(6, e, "len=" + len); throw e; }
    catch (RuntimeException e) { note(6, e, "len=" + len); throw e; }
  }

  public static void drawRegion(Graphics g, Image img, int x, int y, int w, int h, int tf, int dx, int dy, int anc) {
    int iw = img.getWidth(), ih = img.getHeight();
    // A region fully inside the image is drawn unchanged. A failure on this path is noted and
    // rethrown, unlike on the clamped path below.
    if (x >= 0 && y >= 0 && x + w <= iw && y + h <= ih) { try { g.drawRegion(img, x, y, w, h, tf, dx, dy, anc); drawOk++; } catch (RuntimeException e) { note(7, e, x + "," + y + "," + w + "x" + h + " t" + tf); throw e; } return; }
    // The description includes the image size, e.g. -5,0,20x10 t0 img16x16.
    oob++; if (oobN < 3) oobS[oobN++] = x + "," + y + "," + w + "x" + h + " t" + tf + " img" + iw + "x" + ih;
    start();
    // Clamp the source region to the image and draw it at the adjusted top-left position.
    int cx = x < 0 ? 0 : x;
    int cy = y < 0 ? 0 : y;
    int cx2 = x + w > iw ? iw : x + w;
    int cy2 = y + h > ih ? ih : y + h;
    // Nothing overlaps the image: for example, x=-20 with w=10 gives cx=0 and cx2=-10, so nothing
    // is drawn.
    if (cx2 <= cx || cy2 <= cy) return;
    // Sprite transforms 4 to 7 rotate by 90 or 270 degrees, which swaps the on-screen width and
    // height.
    boolean rotated = tf >= 4;
    int dd = rotated ? h : w;
    int eh = rotated ? w : h;
    int ax = dx, ay = dy;
    // Anchors use the full unclamped size, so the visible piece lands where it would sit inside
    // the whole region. For example, HCENTER with w=40 and dx=100 gives ax=80; the final draw then
    // uses TOP|LEFT.
    if ((anc & Graphics.HCENTER) != 0) ax -= dd / 2;
    else if ((anc & Graphics.RIGHT) != 0) ax -= dd;
    if ((anc & Graphics.VCENTER) != 0) ay -= eh / 2;
    else if ((anc & Graphics.BOTTOM) != 0) ay -= eh;
    int rx = 0, ry = 0;
    // Only unrotated transforms get an offset for the cut-off part. Transforms 2 and 3 mirror
    // horizontally and 1 and 3 mirror vertically, so for them the offset comes from the cut at the
    // far edge instead.
    if (!rotated) {
      boolean fx = (tf == 2) || (tf == 3);
      boolean fy = (tf == 1) || (tf == 3);
      // For example, x=-5, w=20, tf=0 gives cx=0 and rx=5. With tf=2, iw=10, x=0 and w=20, cx2 is
      // 10 and rx is 10.
      rx = fx ? (x + w - cx2) : (cx - x);
      ry = fy ? (y + h - cy2) : (cy - y);
    }
    // Errors from the clamped draw are noted but not rethrown.
    try { g.drawRegion(img, cx, cy, cx2 - cx, cy2 - cy, tf, ax + rx, ay + ry, Graphics.TOP | Graphics.LEFT); } catch (RuntimeException e) { note(7, e, "clamped " + x + "," + y + "," + w + "x" + h); }
  }
}

/*
 * Holds shared mutable static size constants and a count, plus a fixed 17-entry int table in which
 * one value appears twice.
 */
package unnamed;

public final class Tables {
  public static int SIZE_A = 17;
  public static int SIZE_B = 24;
  public static int SIZE_C = 33;
  public static int SIZE_D = 36;
  public static int SIZE_E = 40;
  public static int COUNT = 3;
  
  public static final int[] PALETTE = {
    1618168, 1938102, 43488, 16316528, 1628316, 3270903, 3576979, 6999725,
    14594155, 8562616, 16026508, 1052688, 13952747, 15268088, 1628316, 2631752,
    4079166
  };
}

/*
 * Per-type part animation indices, label table, phase and display name.
 */
package app.ui;

public final class EnemyType {
   public int topPartIndex;
   public int midPartIndex;
   public int bottomPartIndex;
   public String[][] labels;
   public int phase;
   public String displayName;
}

/*
 * Per-type part animation indices, label table, phase and display name.
 */
package app.ui;

public final class EnemyType {
   /**
    * The types by Enemy2's typeIndex.
    */
   public static EnemyType[] types;
   public int topPartIndex;
   public int midPartIndex;
   public int bottomPartIndex;
   public String[][] labels;
   public int phase;
   /**
    * The kind of enemy the type makes (its template id).
    */
   public int kind;
   public String displayName;
}

/*
 * Holds a reward or cost as an amount plus an owning Frame2 chosen by type from the current asset
 * set's frames. describe joins the owner's name, a string decoded from encodedData, and the amount
 * as text.
 */
package unnamed;

public final class RewardCost {
   private static final short[] encoded = {2031};
   public byte kind;
   public int amount;
   public Frame2 owner;

   public RewardCost() {
   }

   public RewardCost(int type, int value) {
      // type 22 becomes 6 and type 23 becomes 7, each with the value scaled by 1000
      if (type == 22) {
         type = 6;
         // For example, type 22 with value 5 gives amount 5000 and frame index 6. The new type 6
         // then fails the check for 23.
         value *= 1000;
      }

      if (type == 23) {
         type = 7;
         value *= 1000;
      }

      this.amount = value;
      // An out-of-range type throws ArrayIndexOutOfBoundsException.
      this.owner = main.Assets.frames(main.Assets.currentSet())[type];
   }

   public final String describe() {
      return Bridge.join(
         Lookup.nameOf(Accessors.ownerOf(this)),
         Strings.decode(encodedData(), 0, 1, 1996),
         Accessors.text(new StringBuffer(Convert.valueOf(Strings.amountOf(this))))
      );
   }

   /**
    * Returns null when Lookup.flag() is positive.
    */
   public static short[] encodedData() {
      short[] result;
      if (Lookup.flag() <= 0) {
         result = encoded;
      } else {
         result = null;
      }

      return result;
   }
}

package unnamed;

public abstract class Protocol {
   /**
    * Six slices of this table, at offset/length 0/8, 8/8, 16/11, 27/11, 38/8 and 46/11, each with
    * its own key. Together they cover all 57 entries.
    */
   private static final short[] encodedNames = new short[]{(short)1247, (short)1260, (short)1231, (short)1231, (short)1228, (short)1226, (short)1245, (short)1178, (short)2620, (short)2575, (short)2604, (short)2604, (short)2607, (short)2601, (short)2622, (short)2680, (short)2171, (short)2143, (short)2152, (short)2144, (short)2146, (short)2171, (short)2152, (short)2120, (short)2155, (short)2155, (short)2111, (short)2829, (short)2878, (short)2845, (short)2845, (short)2846, (short)2840, (short)2831, (short)2889, (short)2868, (short)2830, (short)2831, (short)2578, (short)2597, (short)2570, (short)2573, (short)2569, (short)2565, (short)2576, (short)2561, (short)3271, (short)3316, (short)3287, (short)3287, (short)3284, (short)3282, (short)3269, (short)3319, (short)3284, (short)3284, (short)3269};
   public static BoundedVector fontA;
   public static BoundedVector fontB;
   public static BoundedVector fontC;
   public static BoundedVector fontD;
   public static BoundedVector fontE;

   static {
      int value = 72;
      GuardedAccessors.guardValue(value);
      // When hashKey is negative, every font stays null.
      if(main.StateAccessors.hashKey() >= 0) {
         fontA = new BoundedVector(GuardedAccessors.decodeSlice(decodeNames(), 0, 8, 1193));
         fontB = new BoundedVector(main.StateAccessors.decodeSlice(decodeNames(), 8, 8, 2634));
         fontC = new BoundedVector(XorStringDecoder.decode(decodeNames(), 16, 11, 2061));
         fontD = new BoundedVector(main.BitWriter.decodeSlice(decodeNames(), 27, 11, 2939));
         fontE = new BoundedVector(GuardedAccessors.decodeSlice(decodeNames(), 38, 8, 2660));
         // fontF is declared below this block. The assignment holds only while its declaration has
         // no initializer, because one would run afterwards and overwrite it.
         fontF = new BoundedVector(main.AppContext.decodeSlice(decodeNames(), 46, 11, 3249));
      }

   }

   public static BoundedVector fontF;

   /**
    * Returns the table only when checkSize is negative and null otherwise.
    */
   private static short[] decodeNames() {
      short[] names;
      if(ListUtil.checkSize() < 0) {
         names = encodedNames;
      } else {
         names = null;
      }

      return names;
   }

   public abstract void play();

   public abstract void handleEvent(CanvasHelper canvas);
}

package unnamed;

public final class PathState {
   public short lengthCode;
   public int turnLimit;
   public int segmentStart;
   public int offsetX;
   public int offsetY;
   public int speedLimit;
   public int pathExtra;
   public int weightB;
   public int rangeMin;
   public int rangeMax;
   public int tickCount;

   /**
    * Stays -1 until setPath gets a positive length.
    */
   public int pathLength = -1;
   public int pathPhase = 0;
   public int pathStep = 0;
   int[] weights;
   int pathFlag;

   public PathState() {
      new MenuItem();
      this.weights = new int[]{0, 1, 2, 1};
      this.segmentStart = ListUtil.randomInt(0, 3);
   }

   public final void updateSegment() {
      int rangeMin = main.AppContext.topOf(this);
      int rangeMax = main.BitWriter.getWidthOf(this);
      // True only for remainders 6 to 9. Negative random values give a remainder of 0 or less.
      // rangeMax 10 yields 13 or 14.
      boolean highRoll = GameAccessor.randomValue() % 10 > 5;
      int value = rangeMax + 3 + (highRoll?1:0);
      main.BitWriter.writeValues(60, rangeMin, value, 1);
   }

   public final void setPath(int length, int[] weights, int phase, int step) {
      // A length of zero or less ignores the whole call. The weights array is kept by reference.
      if(length > 0) {
         this.pathLength = length;
         this.weights = weights;
         this.pathPhase = phase;
         this.pathStep = step;
      }
   }
}

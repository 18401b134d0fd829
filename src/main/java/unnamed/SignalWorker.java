package unnamed;

public final class SignalWorker extends Thread {
   public static boolean finished = false;
   private static final short[] codes = new short[]{(short)2503, (short)2544, (short)2545, (short)2552};

   static {
      int value = 0;
      GuardedAccessors.guardValue(value);
      if(main.StateAccessors.hashKey() >= 0) {
      }

   }

   @Override
   public final void run() {
      try {
         // Sends up to getCount packets 250 ms apart and stops early once isRunning turns false.
         for(int count = 0; ListUtil.isRunning() && count < main.AppContext.getCount(); ++count) {
            GameAccessor.send(main.AppContext.getSource(), (byte)1, GameAccessor.getTimeValue());
            GuardedAccessors.pause(250L);
         }

         GuardedAccessors.pause(300L);
         finished = false;
         Creature target = ErrorLog.getImage();
         short[] encoded;
         if(ListUtil.checkSize() < 0) {
            encoded = codes;
         } else {
            encoded = null;
         }

         GameAccessor.sendTo(target, main.BitWriter.decodeSlice(encoded, 0, 4, 2463), 0);
      } catch (Exception e) {
         return;
      }
   }
}

/*
 * Runs a full-screen animated scene with two layers of scrolling particles, a centred image chosen
 * by the screen state and a horizontal progress value that moves that image. The singleton from
 * getInstance is created lazily, and the two images are loaded once when the class is initialised.
 * startGame resets the flags and progress, and stopGame then advances scrolling, speed, the
 * once-per-second counter and progress. Events 1 to 3 drive a confirm dialog whose accept button
 * switches to faster skipping. Once progress passes half the screen width plus 30, one packet is
 * queued on the shared connection until startGame clears the flag.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MainScreen extends GameScreen implements EventListener {
   private static MainScreen instance;
   public byte kind;
   private boolean skipping = false;
   public short counter;
   private static Image primaryImage;
   private static Image secondaryImage;
   public long lastTick;
   private static final short[] key = new short[]{(short)1343, (short)1405, (short)1393, (short)1401, (short)1406, (short)1369, (short)1405, (short)1393, (short)1399, (short)1397, (short)1343, (short)1405, (short)1385, (short)1348, (short)1397, (short)1384, (short)1380, (short)1381, (short)1378, (short)1397, (short)1314, (short)1396, (short)1398, (short)1381, (short)1380, (short)1400, (short)1397, (short)1378, (short)1347, (short)1400, (short)1401, (short)1376, (short)1342, (short)1376, (short)1406, (short)1399, (short)1069, (short)1135, (short)1123, (short)1131, (short)1132, (short)1099, (short)1135, (short)1123, (short)1125, (short)1127, (short)1069, (short)1142, (short)1123, (short)1143, (short)1132, (short)1125, (short)1123, (short)1135, (short)1068, (short)1138, (short)1132, (short)1125};
   public short counterLimit;
   public long updateTime;
   private int speed = 5;
   private int[] nearX;
   private int[] nearY;
   private int[] farX;
   private int[] farY;
   private int offsetX;
   private int particleCount = 20;
   private int progress;
   private boolean packetSent = false;

   public MainScreen() {
      // The far layer's y positions are evenly spaced. For example, a height of 320 with 20
      // particles gives rows at 0, 16, 32 and so on, while each x is random across the screen
      // width.
      this.farX = new int[this.getParticleCount()];
      this.farY = new int[this.getParticleCount()];

      for(int i = 0; i < this.getParticleCount(); ++i) {
         this.getFarX()[i] = ArrayUtil.randomInt(0, BitWriter.getScreenWidth());
         this.getFarY()[i] = GameAccessor.getScreenHeight() / this.getParticleCount() * i;
      }

      this.nearX = new int[this.getParticleCount()];
      this.nearY = new int[this.getParticleCount()];

      for(int i = 0; i < this.getParticleCount(); ++i) {
         this.getNearX()[i] = ArrayUtil.randomInt(0, BitWriter.getScreenWidth());
         this.getNearY()[i] = GameAccessor.getScreenHeight() / this.getParticleCount() * i;
      }

   }

   public static MainScreen getInstance() {
      // The instance is created on first use and reused after that.
      if(peekInstance() == null) {
         instance = new MainScreen();
      }

      return peekInstance();
   }

   private int getParticleCount() {
      return GameAccessor.getPhase() > 0?0:this.particleCount;
   }

   private int getSpeed() {
      return GameAccessor.getPhase() < 0?this.speed:0;
   }

   private int getProgress() {
      return AppContext.getGuardValue() > 0?this.progress:0;
   }

   private int getOffsetX() {
      return ArrayUtil.getGuardValue() <= 0?this.offsetX:0;
   }

   private boolean isSkipping() {
      return GuardedAccessors.guardedHashCode() >= 0?this.skipping:false;
   }

   private int[] getFarX() {
      return GameAccessor.getPhase() < 0?this.farX:null;
   }

   private int[] getFarY() {
      return GameAccessors.getGateHash() < 0?this.farY:null;
   }

   private int[] getNearX() {
      return StateAccessors.hashKey() >= 0?this.nearX:null;
   }

   private int[] getNearY() {
      return ArrayUtil.getGuardValue() <= 0?this.nearY:null;
   }

   public final void onEvent(int eventId, Object data) {
      if(eventId == 1) {
         // The two dialog buttons carry ids 2 and 3 and route back to this listener's onEvent,
         // which accepts or cancels.
         GuardedAccessors.showDialog(StateAccessors.hashKey() > 0?GameStrings.promptText:null, new HudElement(StateAccessors.getIcon(), this, 2, (Object)null), new HudElement(GuardedAccessors.getLabelFont(), this, 3, (Object)null));
      }

      // Accepting switches to skipping mode and removes the action button, so the dialog cannot be
      // reopened.
      if(eventId == 2 && BitWriter.countOf(GuardedAccessors.getKeyCode()) > 0) {
         this.skipping = true;
         GuardedAccessors.dismissDialog();
         this.actionButton = null;
      }

      if(eventId == 3) {
         GuardedAccessors.dismissDialog();
      }

   }

   public final void paintScene(CanvasHelper g) {
      StateAccessors.setColor(g, GameAccessor.getState(this) == 0?0:3056895);
      // The layers are painted in order: background, far particles, the state's image and then the
      // near particles, so the near layer covers the image.
      BitWriter.fillRect(g, 0, 0, BitWriter.getScreenWidth(), GameAccessor.getScreenHeight());

      int i;
      for(i = 0; i < this.getParticleCount(); ++i) {
         StateAccessors.setColor(g, GameAccessor.getState(this) == 0?14802654:11140863);
         BitWriter.drawCell(g, this.getFarX()[i], this.getFarY()[i], 10, 2);
      }

      if(GameAccessor.getState(this) == 0) {
         // State 0 shows the first image and state 1 the second. Both are centred vertically and
         // placed horizontally by offsetX plus progress.
         drawImage(g, AppContext.getGuardValue() >= 0?primaryImage:null, 0, 0, 72, 95, 7, this.getOffsetX() + this.getProgress(), GameAccessor.getScreenHeight() / 2, 3);
      }

      if(GameAccessor.getState(this) == 1) {
         drawImage(g, GuardedAccessors.guardedHashCode() > 0?secondaryImage:null, 0, 0, 144, 79, 2, this.getOffsetX() + this.getProgress(), GameAccessor.getScreenHeight() / 2, 3);
      }

      for(i = 0; i < this.getParticleCount(); ++i) {
         StateAccessors.setColor(g, GameAccessor.getState(this) == 0?14935011:7536127);
         BitWriter.drawCell(g, this.getNearX()[i], this.getNearY()[i], 18, 3);
      }

      super.paintScene(g);
   }

   public final void startGame() {
      this.skipping = false;
      this.packetSent = false;
      // The action button, with event id 1, is offered only in state 0 and only when the key count
      // is positive.
      if(BitWriter.countOf(GuardedAccessors.getKeyCode()) > 0 && GameAccessor.getState(this) == 0) {
         this.actionButton = new HudElement(ArrayUtil.loadIcon(), this, 1, (Object)null);
      } else {
         this.actionButton = null;
      }

      this.progress = 0;
      super.startGame();
   }

   public final void stopGame() {
      if(GameAccessor.getState(this) == 0) {
         if(!this.isSkipping()) {
            // progress across half the screen width, proportional to counter / counterLimit
            this.progress = BitWriter.getScreenWidth() / 2 * ArrayUtil.getCount(this) / (GameAccessor.getPhase() <= 0?this.counterLimit:0);
         }
      } else {
         // In any state other than 0, progress simply advances by 2 on each call.
         this.progress = this.getProgress() + 2;
      }

      BinaryReader.active = false;
      // This eases offsetX toward half the width. The new value is width/16 plus 7/8 of the old
      // one, and its fixed point is width/2. With a width of 240 and an offset of 0, the steps are
      // 60, 30 and then 15.
      this.offsetX = (((BitWriter.getScreenWidth() / 2 + this.getOffsetX()) / 2 + this.getOffsetX()) / 2 + this.getOffsetX()) / 2;
      if(GameAccessor.getState(this) == 1) {
         this.offsetX = 0;
      }

      // far layer scrolls at half speed, wrapping around to the right edge
      for(int i = 0; i < this.getParticleCount(); ++i) {
         // A particle that passes 20 pixels beyond the left edge reappears at the right edge, so
         // each layer cycles without end.
         this.getFarX()[i] -= this.getSpeed() / 2;
         if(this.getFarX()[i] < -20) {
            this.getFarX()[i] = BitWriter.getScreenWidth();
         }
      }

      for(int i = 0; i < this.getParticleCount(); ++i) {
         this.getNearX()[i] -= this.getSpeed();
         if(this.getNearX()[i] < -20) {
            this.getNearX()[i] = BitWriter.getScreenWidth();
         }
      }

      // Speed grows on roughly one call in three, by 2 while skipping and by 1 otherwise. It is
      // then capped at 80 or 25.
      if(GameAccessor.nextRandom() % 3 == 0) {
         this.speed = this.getSpeed() + (this.isSkipping()?2:1);
      }

      if(this.getSpeed() > (this.isSkipping()?80:25)) {
         this.speed = this.isSkipping()?80:25;
      }

      this.updateTime = AppContext.getTimeMillis();
      long now = ArrayUtil.getTimeMillis(this);
      // The counter goes up by one whenever at least 1000 ms have passed since lastTick. It drives
      // the progress formula in state 0.
      if(now - (GuardedAccessors.guardedHashCode() > 0?this.lastTick:0L) >= 1000L) {
         this.counter = (short)(ArrayUtil.getCount(this) + 1);
         this.lastTick = ArrayUtil.getTimeMillis(this);
      }

      if(this.isSkipping()) {
         // Skipping adds 3 on top of whatever progress was set above.
         this.progress = this.getProgress() + 3;
      }

      if(this.getProgress() >= BitWriter.getScreenWidth() / 2 + 30 && !(GameAccessors.getGateHash() <= 0?this.packetSent:false)) {
         // The flag is set before the send, so a failed send is not retried until startGame clears
         // the flag.
         this.packetSent = true;
         Connection connection = AppContext.getConnection();
         PacketBuffer packet = null;

         try {
            packet = new PacketBuffer((byte)-105);
            GameAccessors.addToVector(GuardedAccessors.guardedHashCode() > 0?connection.context:null, packet);
         } catch (Exception e) {
            GameAccessors.printThrowable(e);
         } finally {
            // The buffer is released whether or not queueing succeeded.
            AppContext.releaseBuffer(packet);
         }
      }

      super.stopGame();
   }

   public final void handleInput() {
      super.handleInput();
   }

   private static void drawImage(CanvasHelper g, Object image, int srcX, int srcY, int width, int height, int transform, int destX, int destY, int anchor) {
      if(StateAccessors.hashKey() > 0) {
         g.drawRegion((Image)image, 0, 0, width, height, transform, destX, destY, 3);
      }

   }

   private static Image loadImage(Object path) {
      return GuardedAccessors.guardedHashCode() > 0?GameUtil.loadImageSafe((String)path):null;
   }

   private static short[] getKey() {
      return GuardedAccessors.guardedHashCode() > 0?key:null;
   }

   private static MainScreen peekInstance() {
      return GameAccessors.getGateHash() <= 0?instance:null;
   }

   static {
      // Both images are loaded at class initialisation from paths decoded out of key. The first
      // uses 36 entries from index 0, and the second uses 22 entries from index 36.
      GuardedAccessors.init(45);
      if(GameAccessors.getGateHash() <= 0) {
         primaryImage = loadImage(ArrayUtil.decodeRange(getKey(), 0, 36, 1296));
         secondaryImage = loadImage(GuardedAccessors.decodeSlice(getKey(), 36, 22, 1026));
      }

   }
}

package unnamed;

public final class CollisionUpdater
  extends BaseCanvas
  implements Renderable
{
private byte frameIndex = (byte) 0;
private int cursorIndex;
private int state;
private int cooldown;
private int counter;
private long deadline;

public static CollisionUpdater getInstance() {
if (GameScreen.getInstance() == null) {
instance = new CollisionUpdater();
}
return GameScreen.getInstance();
}


    private void checkCollision(int index)
    {
       // Everything below runs only once this entry's sound has stopped, and all other sounds are
       // then cut too.
       if(!SoundPlayer.isPlaying(getFrameTable(this)[index]))
        {
             SoundPlayer.stopAll();

         long elapsed = getFlagByte(this) == 0 ?
         FrameTimer.getElapsed(Game.readTime()) : SoundPlayer.getElapsed(Game.readTime());
        // Text shows only while elapsed time is before cursor plus step. Otherwise this index
        // becomes the cursor.
        if ((getParity(this) >= getMin(this)) &&
         (elapsed < getCursor(this) + getStep(this)))
          {
           StringBuffer buffer = main.Screen.append(new StringBuffer(ResourceReader.readText(Game.getLabel())),
           Game.drawText(getTime(), 52, 1, 3068));
               String s;

            if(getFlagByte(this) == 0)
            s= GameScreen.getWarningText();
            else
            s= GameScreen.getAlertText();
           String text = ResourceReader.formatText(main.Screen.append(buffer, s));
 Game.drawString(Game.getLabelX(), text, 0);
         }
         else
         {
             cursorIndex = index;
             // base value with a small random offset
             getFrameTable(this)[getCursorIndex(this)].flagByte = getBaseFrame(this) + main.Screen.range(-3, 3);
         }
       }
     }

 private void setState(int newState)
    {
        // A new state is only stored. The branches below run only when the same state is set
        // again.
        if ((getState(this) != newState))
       {
             state = newState;
       }
       else if (newState == 0)
       {
           if(getCooldown(this) < 2)
         {
           if( (getParity(this) + getDelay(this))> 0)
           {
                  frameIndex = (byte)2;
           SoundPlayer.stopAll();
              FrameTimer.scheduleFrame(Game.readTime(), GameScreen.getFrameData()[13], 0);
                    // Deadline falls between 2000 and 3000 after the current tick.
                    deadline = (Game.getTick() + main.Screen.range(2000, 3000));
           }
         } else
          if(getCounter(this) == (Game.getMaxCount()/3))
           {
            // Integer division rounds down, so a max count of 10 matches a counter of 3.
            Game.setFrames(GameScreen.getTimeTable(),(getFlagByte(this)), (byte)0);
           }
       }
            else {
              // Repeating a non-zero state unpauses and resets the current screen state.
              main.Screen.getCurrentState().paused = false;
              main.Screen.reset(main.Screen.getCurrentState());
            }
     }
 }

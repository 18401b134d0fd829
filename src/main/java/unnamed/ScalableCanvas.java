package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import main.GameMidlet;
import main.ObjectAccessors;
import main.ObjectAccessors3;
import main.ValueAccessors;

//Class for applying a game engine scale based off system capabilities
//Pointer events are divided by the scale before they reach the game
//The run loop caps a frame at about 27ms

public abstract class ScalableCanvas extends Canvas implements Runnable 
{
	//Constructor
	public ScalableCanvas() 
	{
		//Requests full screen mode
		setFullScreen(this, true);
		//Picks a scale level from the physical resolution
		int scaledScreenReso = super.getWidth() * super.getHeight();
		// 2073600 is 1920*1080; 691200 is 960*720 and 153600 is 480*320. Only this bottom
		// threshold is strict, so exactly 480*320 pixels falls to launch code 1.
		if (scaledScreenReso >= 2073600) 
		{
			// The scale level is written once per construction into shared static state, so the
			// last canvas built decides it for all of them.
			ScreenConfig.launchCode = 4;
		} 
		else if (scaledScreenReso >= 691200)
		{
			ScreenConfig.launchCode = 3;
		} 
		else if (scaledScreenReso > 153600) 
		{
			ScreenConfig.launchCode = 2;
		} 
		else 
		{
			ScreenConfig.launchCode = 1;
		}
	}
	
	//Static launch
	public static void launch(GameMidlet midlet) {
		// Display.setCurrent needs a non-null display. getDisplay returns null whenever
		// RuntimeState.getValue() is 0 or more.
		setCurrent2(getDisplay(midlet), ObjectAccessors.getCurrentScreen());
	}

	//STATIC HELPERS//
	//Each call only goes through when its state check passes
	public static void serviceRepaints2(Object canvas) {
		if (ObjectAccessors.getState() >= 0) {
			((Canvas) canvas).serviceRepaints();
		}
	}

	public static void dispatchDrag(Object canvas, int x, int y) {
		if (GameLoop.getState() > 0) {
			((ScalableCanvas) canvas).onDrag(x, y);
		}
	}

	public static Display getDisplay(Object midlet) {
		Display display;
		if (RuntimeState.getValue() < 0) {
			display = Display.getDisplay((MIDlet) midlet);
		} else {
			display = null;
		}
		return display;
	}

	public static void dispatchRelease(Object canvas, int x, int y) {
		if (ObjectAccessors.getState() > 0) {
			((ScalableCanvas) canvas).onRelease(x, y);
		}
	}

	public static void dispatchPress(Object canvas, int x, int y) {
		if (RuntimeState.getValue() <= 0) {
			((ScalableCanvas) canvas).onPress(x, y);
		}
	}

	public static void update(Object canvas) {
		if (RuntimeState.getValue() < 0) {
			((ScalableCanvas) canvas).onUpdate();
		}
	}

	public static void setFullScreen(Object canvas, boolean fullScreen) {
		if (RuntimeState.getValue() <= 0) {
			((Canvas) canvas).setFullScreenMode(fullScreen);
		}
	}

	public static void setCurrent2(Object display, Object screen) {
		if (ObjectAccessors3.getState() <= 0) {
			((Display) display).setCurrent((Displayable) screen);
		}
	}

	public static void requestRepaint(Object canvas) {
		if (GameLoop.getState() >= 0) {
			((Canvas) canvas).repaint();
		}
	}

	//Get's the width of the screen with the scale
	public final int getScaledWidth() 
	{
		int width = super.getWidth();
		// Rounds up, so a partly covered last scaled cell still counts. With a width of 250 and a
		// scale of 3 this gives 83 + 1 = 84.
		return width / ObjectAccessors3.getScale() + (width % ObjectAccessors3.getScale() == 0 ? 0 : 1);
	}

	protected abstract void onDrag(int x, int y);

	//Get's the height of the screen with the scale
	public final int getScaledHeight() 
	{
		int height = super.getHeight();
		return height / ObjectAccessors3.getScale() + (height % ObjectAccessors3.getScale() == 0 ? 0 : 1);
	}

	//Event press
	protected abstract void onPress(int x, int y);
	protected abstract void onUpdate();
	protected abstract void onRelease(int x, int y);

	//Get's the height of the screen
	@Override
	public int getHeight() { return super.getHeight(); }
	//Get's the width of the screen
	@Override
	public int getWidth()  { return super.getWidth();  }

	//SCALED EVENTS//
	protected final void pointerDragged(int x, int y) {
		// Integer division floors the coordinate. With a scale of 3, raw x values 0 to 2 all map
		// to 0, and the result stays inside the rounded-up scaled size.
		dispatchDrag(this, x / ObjectAccessors3.getScale(), y / ObjectAccessors3.getScale());
	}
	protected final void pointerPressed(int x, int y) {
		dispatchPress(this, x / ObjectAccessors3.getScale(), y / ObjectAccessors3.getScale());
	}
	protected final void pointerReleased(int x, int y) {
		dispatchRelease(this, x / ObjectAccessors3.getScale(), y / ObjectAccessors3.getScale());
	}

	//RUNNABLE//
	public static boolean started;
	@Override
	public void run() 
	{
		//Sleeps the thread for 100ms before the loop starts
		try 
		{
			ObjectAccessors.sleep(100L);
		} 
		catch (Exception e) {}
		// Set only after the first 100ms sleep, whether that sleep finished or threw.
		started = true;
		//While the canvas is running
		while (GameLoop.isRunning()) 
		{
			//Start time
			long currentTime = ObjectAccessors3.getTimeMillis();
			//Update
			update(this);
			//Forces a repaint
			requestRepaint(this);
			//Sync repaints
			serviceRepaints2(this);
			//Gets the diffrence from start to end of update and repaint
			long t = ObjectAccessors3.getTimeMillis() - currentTime;
			//If there is enough time to sleep the thread
			if (t < 27L) 
			{
				//Tries to slow down the game 
				try 
				{
					//Waits for the next "frame"
					long u;
					do 
					{
						//Sleeps until it's time for the next  "frame" update
						u = ObjectAccessors3.getTimeMillis();
						// Each pass sleeps the whole remaining budget again, so a wake that comes
						// back early makes the loop retry rather than start the next frame early.
						ObjectAccessors.sleep(27L - t);
					}
					while (ObjectAccessors3.getTimeMillis() - u < 27L - t);
				} 
				catch (Exception e) 
				{
					//Reports the error
					ValueAccessors.handleError(e);
				}
			} 
			else 
			{
				//Tries to slow down the game 
				try 
				{
					// A frame that used 27ms or more still yields 1ms, so the loop never spins
					// without sleeping.
					ObjectAccessors.sleep(1L);
				} 
				catch (Exception e) 
				{
					//Reports the error
					ValueAccessors.handleError(e);
				}
			}
		}
	}
}

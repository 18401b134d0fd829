/*
 * Holds an image with a frame width and frame count and derives rowCount as image height divided
 * by frame count, forced to 1 when the frame limit is zero or less. drawFrame clamps a frame
 * number into range and draws that horizontal slice through CanvasHelper, ignoring any exception.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class SpriteSheet
{
	public Image image;
	public int rowCount;
	public int frameWidth;
	public int frameCount;

	public SpriteSheet(Image img, int fw, int fc){

		// A null image leaves every field at its default, and drawFrame then returns at once.
		if(img == null){
			return;
		}

		image=img;
		frameWidth=fw;
		frameCount=fc;

		// E.g. a 96-pixel-high image with 4 frames gives rowCount 24.
		rowCount=StateAccessors.hashKey()>=0?image.getHeight():0;
		rowCount/=fc;
		if(AppContext.getFrameLimit(this)<=0)
		rowCount=1;

	}

	public final void drawFrame(int nFN, int nX, int nY, int nW, int nH, CanvasHelper g)
	{
		try
		{
			if(Platform.getSpriteImage(this) == null)
			return;
			// The frame number is clamped to the last frame from above and to 0 from below.
			if(nFN>=AppContext.getFrameLimit(this))
			nFN=AppContext.getFrameLimit(this)-1;
			if(nFN<0)
			nFN=0;
			// The source y is the frame number times the stride: frame 2 with stride 24 starts at
			// y 48.
			if(GameAccessor.getGuardValue()<0)
			g.drawImage(Platform.getSpriteImage(this), 0, 0+nFN*BitWriter.getStride(this), ErrorLog.getFrameWidth(this), BitWriter.getStride(this), nW, nX, nY, nH);
		}
		catch(Exception e)
		{
			return;
		}
	}
}

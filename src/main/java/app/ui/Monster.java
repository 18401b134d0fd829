/*
 * Moves and draws one on-screen monster that is tied to an Item. Boss monsters, chosen by their
 * item type, also get a ring of orbit points that is built once in the first constructor. update
 * runs once per tick: it either steps the position toward the target or plays a short bob. A
 * monster that was sent to a target with setTarget is removed from the world list when it arrives,
 * and the player's target is cleared if it pointed here. paint reads the same state to choose
 * images and offsets. Every field read goes through static accessors that test a hash key first.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class Monster implements PlayerStats
{
	
	/**
	 * Degrees between two neighbouring orbit points.
	 */
	private int angleStep;
	/**
	 * Parallel arrays with one slot per segment: spread holds the absolute offsets from the base,
	 * point holds the final screen positions.
	 */
	private int[] spreadX, spreadY, pointX, pointY;
	/**
	 * Current drawn position, moved a step at a time by update.
	 */
	public int destX, destY;
	private int targetX, targetY;
	/**
	 * Per-tick step, set to a quarter of the distance to the target.
	 */
	private int travelX, travelY;
	public int kind;
	private int baseX, baseY, scale, phase;
	private int frame, index;
	public int level;
	public int id, ownerId;
	public Descriptor[] descriptors;
	/**
	 * A value of 2 means the monster is heading to a target and is removed on arrival. Other
	 * positive values mean it walks toward the target. Zero or below means a bob in progress,
	 * whose value is also added to the drawn y.
	 */
	private byte moveState;
	private int segments;
	
	/**
	 * Starts with moveState 1 at the given position. TIMER is used only for bosses, as the orbit
	 * radius.
	 */
	public Monster(final int LEVEL, final short KIND, final short ITEM, final int DEST_X, final int DEST_Y, final short TIMER)
	{
		kind = KIND;
		itemRef = app.access.field.FieldAccess.findItem(ITEM);
		targetX = destX = DEST_X;
		targetY = destY = DEST_Y;
		moveState = 1;
		level = LEVEL;
		
		if(checkBoss(this)) 
		{
		 scale = TIMER;
		 baseX = app.proxy.QueryHelper.getDestX(this);
		 baseY = app.core.bridge.CoreAccess.getDestY(this);
		 // With 120 segments, angleStep comes out as 360/120 = 3 degrees.
		 segments = 120;
		 phase = 0;			
		 if(app.proxy.QueryHelper.isEffectsDisabled() == false)		
			{
			  angleStep = 360/getSegments(this);
		     spreadX = new int[getSegments(this)];
			 spreadY = new int[getSegments(this)];
		     pointX = new int[getSegments(this)];
			 pointY = new int[getSegments(this)];
				   
				  // The orbit arrays are filled only when this hash key is zero or below;
				  // otherwise they stay all zero.
				  if (app.proxy.QueryHelper.getHashKey()<=0) {
				    if(!app.proxy.QueryHelper.isEffectsDisabled()) {
				       // One orbit point per segment around the base position, stepping the angle each time
				       for (int i = 0; i < getSpreadY(this).length; i++)
				       {
				         
				         // The trig result is divided by 1024, so a trig value of 1024 gives the
				         // full scale. abs keeps the spreads positive, and the quadrant tests
				         // below choose the signs.
				         getSpreadY(this)[i] = app.util.FieldAccessors.abs(getScale(this) * app.util.CommandDispatcher.sin(getPhase(this)) / 1024);
				        getSpreadX(this)[i] = app.util.FieldAccessors.abs(getScale(this) * app.access.state.SharedAccess.cos(getPhase(this)) / 1024);
				         // The phase quadrant sets the direction. For example, phase 120 falls in
				         // the second branch, so the point is base minus spreadX and base minus
				         // spreadY.
				         if (getPhase(this) < 90)
				         {
				           getPointX(this)[i] = getBaseX(this) + getSpreadX(this)[i];
				            getPointY(this)[i] = getBaseY(this) - getSpreadY(this)[i];
				          }
				          else if (getPhase(this) >= 90 && getPhase(this) < 180)
				          {
				            getPointX(this)[i] = getBaseX(this) - getSpreadX(this)[i];
				            getPointY(this)[i] = getBaseY(this) - getSpreadY(this)[i];
				          }
				          else if (getPhase(this) >= 180 && getPhase(this) < 270)
				          {
				            getPointX(this)[i] = getBaseX(this) - getSpreadX(this)[i];
				            getPointY(this)[i] = getBaseY(this) + getSpreadY(this)[i];
				          }
				          else
				          {
				           getPointX(this)[i] = getBaseX(this) + getSpreadX(this)[i];
				            getPointY(this)[i] = getBaseY(this) + getSpreadY(this)[i];
				         }
				        // Moves the angle on by angleStep, so the 120 points cover 0 to 357
				        // degrees.
				        this.phase = getPhase(this) + (app.access.guard.GuardedAccess.getHashKey() <= 0 ? this.angleStep : 0);
				       }
				    }
				  
				  }
		 }
		}
				
	}
	
	/**
	 * Starts at the source x and the source y, with a horizontal step of a quarter of the
	 * distance and a fixed vertical step of 5. moveState is left at 0, so update first runs the
	 * bob; once the bob resets moveState to 1, these steps carry it toward the target.
	 */
	public Monster(final short KIND, final short ITEM, final int SOURCE_X, final int SOURCE_Y, final int DEST_X, final int DEST_Y)
	{
		kind = KIND;
		itemRef = app.access.field.FieldAccess.findItem(ITEM);
		destX = SOURCE_X;
		destY = SOURCE_Y;
		targetX = DEST_X;
		targetY = DEST_Y;
		travelX = (DEST_X - SOURCE_X) >> 2;
		travelY = 5;
	}
	
	/**
	 * Sends the monster to (X, Y) in quarter-distance steps and sets moveState 2, so update
	 * removes it when it arrives.
	 */
	public final void setTarget(final int X, final int Y)
	{
		targetX = X;
		targetY = Y;
		// The arithmetic shift rounds toward negative infinity. A distance of 10 gives 2 and a
		// distance of -10 gives -3, while any distance from 0 to 3 gives 0, which update treats as
		// an instant snap.
		travelX = (X - app.proxy.QueryHelper.getDestX(this)) >> 2;
		travelY = (Y - app.core.bridge.CoreAccess.getDestY(this)) >> 2;
		moveState = 2;
	}
	
	/**
	 * Draws nothing when CoreAccess.isCulled reports the monster as culled for this renderer.
	 */
	public final void paint(GraphicsSurface g)
	{
		if(!app.core.bridge.CoreAccess.isCulled(this, g))
		{
    		if(checkBoss(this))
    		{
    			// Bosses draw a base image first, then the hat or gold image on top of it,
    			// switching at frame 10 within the 40-frame cycle.
    			drawImage(g, Game.getBossBaseImage(), app.proxy.QueryHelper.getDestX(this)+3, app.core.bridge.CoreAccess.getDestY(this), 3);
    			
    			// During a bob the negative moveState lifts the image; at other times it sits at
    			// the plain offset.
    			if(getMoveState(this)<=0) 
    			{
    				 if(getFrame(this)<10)
    					 drawImage(g, getHatImage(), app.proxy.QueryHelper.getDestX(this), app.core.bridge.CoreAccess.getDestY(this)+getMoveState(this)+3, 33);    			     			 	    			 
    				 else 
    					 drawImage(g, getGoldImage(), app.proxy.QueryHelper.getDestX(this), app.core.bridge.CoreAccess.getDestY(this)+getMoveState(this)+3, 33);		 				    			 
    			}
    			else 
    			{
    				if(getFrame(this)<10)
   					 drawImage(g, getHatImage(), app.proxy.QueryHelper.getDestX(this), app.core.bridge.CoreAccess.getDestY(this)+3, 33);    			     			 	    			 
   				   else 
   					 drawImage(g, getGoldImage(), app.proxy.QueryHelper.getDestX(this), app.core.bridge.CoreAccess.getDestY(this)+3, 33);	
    			}
    			
    			if(!app.proxy.QueryHelper.isEffectsDisabled() && checkBoss(this)) {
    				
    			 // Only the orbit point that matches the current index is drawn. It shows the
    			 // alert image for frames 0 to 20 and the item sprite after that.
    			 for (int i = 0; i < getSpreadY(this).length; i++)
    		       {
    		          if(getIndex(this)==i) {
    		             if(getFrame(this)<=20)
    		    	    	drawImage(g, getAlertImage(), getPointX(this)[i], getPointY(this)[i]+3, 33);    			     	    	
    		    	     else 
    		    	    	app.access.guard.GuardedAccess.drawSprite(g, app.proxy.QueryHelper.getSprite(app.access.guard.GuardedAccess2.getItemRef(this)),getPointX(this)[i],getPointY(this)[i]+3,0,33);
    		       }
    		    }
    		}
     	}
    		else if(!checkBoss(this)) 
    		{
    	  	 
    	  	 // The blink image is drawn on one tick in four.
    	  	 if(app.access.state.SharedAccess.getTick()%4==0){
    			drawImage(g, Game.getBlinkImage(), app.proxy.QueryHelper.getDestX(this), app.core.bridge.CoreAccess.getDestY(this) + getMoveState(this)+13, 33);    			
    		 }
    		   
    		 // Same bob rule as for bosses, but using the item's sprite.
    		 if(getMoveState(this)<=0) 
    		   app.access.guard.GuardedAccess.drawSprite(g, app.proxy.QueryHelper.getSprite(app.access.guard.GuardedAccess2.getItemRef(this)),app.proxy.QueryHelper.getDestX(this),app.core.bridge.CoreAccess.getDestY(this)+getMoveState(this)+3,0,33);    
    		   else 
    		     app.access.guard.GuardedAccess.drawSprite(g, app.proxy.QueryHelper.getSprite(app.access.guard.GuardedAccess2.getItemRef(this)),app.proxy.QueryHelper.getDestX(this),app.core.bridge.CoreAccess.getDestY(this)+3,0,33);
    		   
    		   // The marker shows only while this monster is the player's target and is not on its
    		   // way out with moveState 2.
    		   if(
    				   app.core.bridge.CoreAccess.getTarget(app.access.state.StateAccess.getPlayer())!=null 
    				   &&app.access.field.FieldAccess.isSame(app.core.bridge.CoreAccess.getTarget(app.access.state.StateAccess.getPlayer()),this))
    				   
    		   { 
    			   if(getMoveState(this)!=2) {
    			   drawMarker(g, app.base.BaseAccess.getMarkerImage(),0,24,9,6,0,app.proxy.QueryHelper.getDestX(this),app.core.bridge.CoreAccess.getDestY(this)-17,3);    	    	    	        	       	  
    				}
    		   }
    		}
	   }
	 
		
	}
		
	/**
	 * Boss status comes from the item type being 0x16.
	 */
	private boolean isBossKind()
	{
		return (app.access.field.FieldAccess.getType(app.access.guard.GuardedAccess2.getItemRef(this)) == 0x16);
	}
	
	/**
	 * getScore and getLevel return 20 for every monster.
	 */
	public final int getScore()
	{
		return 20;
	}
	
	public final int getLevel()
	{
		return 20;
	}
	
	public final int getLives()
	{
		return app.proxy.QueryHelper.getDestX(this);
	}
	
	public final int getTime()
	{
		return app.core.bridge.CoreAccess.getDestY(this);
	}
	
	public final boolean isPaused()
	{
		return false;
	}
	
	public final void reset()
	{
	
	}
	
	/**
	 * Runs once per tick and does either the arrival check or one step of movement or bobbing,
	 * never both.
	 */
	public final void update()
	{
		// Removal needs moveState 2 and an exact match on both axes, which the overshoot clamps
		// below make reachable.
		if ( (getMoveState(this) == 2)  &&  app.proxy.QueryHelper.getDestX(this) == getTargetX(this)  && app.core.bridge.CoreAccess.getDestY(this) ==  getTargetY(this) ) 
		{
		  // Clearing the player's target right after removal keeps it from pointing at a monster
		  // that is no longer in the list.
		  app.access.guard.GuardedAccess2.removeElement(app.world.WorldAccess.getMonsters(), this);
		  if (  app.core.bridge.CoreAccess.getTarget(app.access.state.StateAccess.getPlayer())!=null) 
		    if (app.access.field.FieldAccess.isSame(app.core.bridge.CoreAccess.getTarget(app.access.state.StateAccess.getPlayer()),this))
		        app.access.state.StateAccess.getPlayer().target = (null);
			
		}
		 else 
		{

			
			if (getMoveState(this) > 0)
			{
				// A zero step means the remaining distance was under 4, so the axis jumps straight
				// to the target.
				if (getTravelX(this) == 0)
				{
					destX = getTargetX(this);
				}
				if (getTravelY(this) == 0)
				{
					destY = getTargetY(this);
				}
				if (app.proxy.QueryHelper.getDestX(this) != getTargetX(this))
				{
					destX = app.proxy.QueryHelper.getDestX(this) + getTravelX(this);
					// If the step passed the target, it is clamped there. For example, from 8
					// toward 10 with step 3, 11 becomes 10.
					if ( (getTravelX(this) > 0 &&  app.proxy.QueryHelper.getDestX(this) > getTargetX(this)) || (getTravelX(this) < 0 &&  app.proxy.QueryHelper.getDestX(this) < getTargetX(this)) )
					{
						destX = getTargetX(this);
					}
				}
				if (app.core.bridge.CoreAccess.getDestY(this) != getTargetY(this))
				{
					destY = app.core.bridge.CoreAccess.getDestY(this) + getTravelY(this);
					if (   (getTravelY(this) > 0 &&  app.core.bridge.CoreAccess.getDestY(this) > getTargetY(this)) || (getTravelY(this) < 0 &&  app.core.bridge.CoreAccess.getDestY(this) < getTargetY(this)) )
					{
						destY = getTargetY(this);
					}
				}
			}
			else
			{
				// The bob runs 0, -4, -8, -12, -16. At -16 the y moves up 12 and moveState returns
				// to 1, so walking resumes.
				moveState = (byte)(getMoveState(this) - 4);
				if ( getMoveState(this) < -12)
				{
					destY =  app.core.bridge.CoreAccess.getDestY(this) - 12;
					moveState = 1;
				}
			}
		   
			// Bosses advance both counters on every tick. frame wraps at 40 and index wraps at
			// segments, so it runs 0 to 119.
			if(checkBoss(this))
			{
				index=getIndex(this)+1; 
				 frame=getFrame(this)+1;			
			         if(getFrame(this)>=40)frame=0;
			         if(getIndex(this)>=getSegments(this))index=0;
				 
				// An effect is spawned each time index is a multiple of 10, that is 12 times per
				// orbit, unless effects are disabled.
				if(getIndex(this)%10==0)
				if(app.proxy.QueryHelper.isEffectsDisabled() == false)
				{
				   app.access.guard.GuardedAccess.spawnEffect(114,app.proxy.QueryHelper.getDestX(this)-5,app.core.bridge.CoreAccess.getDestY(this)-30,1);
				 } 
			}
		
		}
		
	}
	
	/**
	 * Non-bosses skip all orbit work, and so does any monster while GuardedAccess2's hash key is
	 * negative.
	 */
	private static boolean checkBoss(Monster monster) {
		return (app.access.guard.GuardedAccess2.getHashKey() >= 0 ? monster.isBossKind() : false);
	}
	private static Image getAlertImage() {
		return (Game.getHashKey()<=0 ? alertImage : null);
	}
	private static Image getGoldImage() {
		return (app.access.state.StateAccess.getHashKey() > 0 ? goldImage : null);
	}
	private static Image getHatImage() {
		return (app.access.guard.GuardedAccess.getHashKey() < 0 ? hatImage : null);
	}
	private static Image loadImage(Object path) {
		return (app.core.bridge.CoreAccess.getHashKey() < 0 ?ImageHelper.loadImage((String)path):null);
	}
	/**
	 * Like the other accessors below, it returns the field only when its own hash key test passes,
	 * and 0 or null otherwise. Each test uses a different class and comparison, so every read in
	 * this class depends on those keys.
	 */
	private static byte getMoveState(Monster monster) {
		return (app.access.state.SharedAccess.getHashKey()<=0 ? monster.moveState : 0);
	}
	private static int getBaseY(Monster monster) {
		return (app.util.FieldAccessors.getHashKey()<0 ? monster.baseY : 0);
	}
	private static int getBaseX(Monster monster) {
		return (app.base.BaseAccess.getHashKey()<=0 ? monster.baseX : 0);
	}
	private static int getPhase(Monster monster) {
		return (app.access.field.FieldDecoder.getHashKey()<0 ? monster.phase : 0);
	}
	private static int getScale(Monster monster) {
		return (app.access.field.FieldDecoder.getHashKey()<0 ? monster.scale : 0);
	}
	private static int getSegments(Monster monster) {
		return (app.access.state.StateAccess.getHashKey()>=0 ? monster.segments : 0);
	}
	private static int getIndex(Monster monster) {
		return (app.world.WorldAccess.getHashKey()<0? monster.index : 0);
	}
	private static int getFrame(Monster monster) {
		return (app.access.guard.GuardedAccess.getHashKey()<0 ? monster.frame : 0);
	}
	private static int getTravelY(Monster monster) {
		return (app.util.CommandDispatcher.getHashKey()>=0? monster.travelY : 0);
	}
	private static int getTravelX(Monster monster) {
		return (app.access.state.SharedAccess.getHashKey()<0?monster.travelX : 0);
	}
	private static int getTargetY(Monster monster) {
		return (app.access.guard.GuardedAccess.getHashKey()<=0? monster.targetY : 0);
	}
	private static int getTargetX(Monster monster) {
		return (app.access.state.StateAccess.getHashKey()>0? monster.targetX : 0);
	}
	private static int[] getSpreadX(Monster monster) {
		return (app.util.GuardedAccessors.getHashKey()>0? monster.spreadX : null);
	}
	private static int[] getSpreadY(Monster monster) {
		return (app.core.bridge.CoreAccess.getHashKey()<0? monster.spreadY : null);
	}
	private static int[] getPointX(Monster monster) {
		return (app.util.CommandDispatcher.getHashKey()>0? monster.pointX : null );
	}
	private static int[] getPointY(Monster monster) {
		return (app.core.bridge.CoreAccess.getHashKey()<0? monster.pointY : null );
	}
	/**
	 * Draws only when StateAccess's hash key is positive; otherwise the call does nothing.
	 */
	private static void drawImage(GraphicsSurface g, Object image, int x, int y, int anchor) {
		if (app.access.state.StateAccess.getHashKey() > 0)
			  g.drawImage((Image)image, x, y, anchor);
	}
	private static void drawMarker(GraphicsSurface g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
		if (main.MainAccess.getHashKey() <= 0)
			  g.drawRegion((Image)image, 0, 24, 9, 6, 0, x, y, 3);
	}
	
	
	private static short[] getSpriteTable(){
	   return (app.core.bridge.CoreAccess.getHashKey()<0 ? spriteTable : null);
	}
	/**
	 * Holds the encoded paths of the four images loaded below. Each one is taken as a start, a
	 * length and a key for its decode call.
	 */
	private static final short[] spriteTable={3021, 2959, 2947, 2955, 2956, 2987, 2959, 2947, 2949, 2951, 3021, 2959, 2971, 2998, 2951, 2970, 2966, 2967, 2960, 2951, 3024, 2950, 2948, 2958, 2947, 2960, 2951, 3020, 2962, 2956, 2949, 389, 455, 459, 451, 452, 483, 455, 459, 461, 463, 389, 455, 467, 510, 463, 466, 478, 479, 472, 463, 408, 462, 451, 478, 463, 455, 459, 479, 472, 459, 411, 388, 474, 452, 461, 3004, 3070, 3058, 3066, 3069, 3034, 3070, 3058, 3060, 3062, 3004, 3070, 3050, 3015, 3062, 3051, 3047, 3046, 3041, 3062, 2977, 3063, 3066, 3047, 3062, 3070, 3058, 3046, 3041, 3058, 2977, 3005, 3043, 3069, 3060, 1773, 1711, 1699, 1707, 1708, 1675, 1711, 1699, 1701, 1703, 1773, 1711, 1723, 1686, 1703, 1722, 1718, 1719, 1712, 1703, 1776, 1702, 1707, 1718, 1703, 1711, 1699, 1719, 1712, 1699, 1777, 1772, 1714, 1708, 1701};
		
	/**
	 * The static images are loaded once, when the class initializes, and are shared by every
	 * monster.
	 */
	public static Image  bulletImage =  loadImage(app.access.guard.GuardedAccess.decode(getSpriteTable(),0,31, 3042));
	private static Image hatImage = loadImage(app.access.guard.GuardedAccess.decode(getSpriteTable(), 31, 35, 426));  
	private static Image  goldImage = loadImage(app.access.guard.GuardedAccess.decode(getSpriteTable(), 66, 35, 2963));   
	private static Image  alertImage = loadImage(app.access.guard.GuardedAccess.decode(getSpriteTable(), 101, 35, 1730));    
	/**
	 * Item looked up in the constructors from the ITEM code. It supplies the sprite and the type
	 * that decides boss status.
	 */
	public Item itemRef;
	
}

/*
 * Holds one unit's state, such as position, stats, inventory and weapon, in public fields that
 * other code reads and writes directly. describe builds a text summary from the weapon name,
 * selected inventory entries, the weapon amount and the weapon description. Its fixed text pieces
 * are decoded from dataTable through getDataTable. updateScore records the unit's place in the
 * shared unit list, and isHasSpecialItem scans the inventory for an entry of kind 87.
 */
package app.ui;

public final class Unit
{
	private static final short[] dataTable={1990, 1981, 1997, 2897, 2137, 2479, 2860, 2775, 2431, 2024, 2034, 2659};
	
	/**
	 * Hands dataTable to the decode calls in describe only when GuardedAccess2.getHashKey() is
	 * zero or more; otherwise they receive null.
	 */
	private static short[] getDataTable(){if(app.access.guard.GuardedAccess2.getHashKey()>=0){return dataTable;}else{return null;}}
	public boolean active;
	public String nameText = app.proxy.QueryHelper.emptyString(); 
	public Buffer target;
	public int level, maxHealth, health, strength, agility, armor, weight, counter, experience, timestamp;
	/**
	 * Position and size start at -1 and keep that value until setBounds fills them in.
	 */
	public int goldOwned, posX=-1, posY=-1, width=-1, height=-1, speed, scoreValue, index, mana;
	public Stage[] inventory;
	public byte flags, sortKey = -1;
	public String description = app.proxy.QueryHelper.emptyString();
	public short lastIndex = -1;
	public long time;
	public Item weapon;
	public boolean dirty, paused, ready;
	public boolean visible = false;
	public int count, kind, typeId, grade;
	public Waypoint selected;
	public SyncVector items;
	public Object[] attributes, effects;
	/** As an item of a bag or shop page: its buy and sell prices, durability and quality. */
	public int price, sellPrice, durability, quality;
	
	/**
	 * Stores all four bounds at once with no checks, so zero or negative sizes are kept as given.
	 */
	public final void setBounds(int x, int y, int w, int h) 
	{
	  
	  this.posX = x;
	   this.posY = y;
	   this.width = w;
	   
	   this.height = h;
	   
	}
	
	/**
	 * Puts this unit's index in the state's unit list, as found by GuardedAccessors.indexOf, into
	 * scoreValue; the value follows list order, so it needs recomputing after that list changes.
	 */
	public final void updateScore(){
	  scoreValue = app.util.GuardedAccessors.indexOf(app.access.state.StateAccess.getUnitList(), this);
	
	 }
	
	public final String describe()
	{
	   // Starts from the weapon's name. Every later step makes a new StringBuffer holding s plus
	   // the next pieces and turns it back into s.
	   String s = app.access.guard.GuardedAccess.getName(app.world.WorldAccess.getWeapon(this));	   
	   // A null inventory skips both loops, leaving only the weapon parts in the result.
	   if (app.access.guard.GuardedAccess2.getInventory(this) != null) 
	    {
	       
	       for (int z = 0; z < app.access.guard.GuardedAccess2.getInventory(this).length; z++) 
	       {
	           // Only the first entry whose meta kind is 72 is added, as a decoded piece, its type
	           // code and another decoded piece; the break stops any further matches.
	           if (main.FieldGuards.getKind(app.auto.GatedCalls.getDefinition(app.access.guard.GuardedAccess2.getInventory(this)[z])) ==72) 
	           {
	             
	              s = app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), app.util.FieldAccessors.xorToString(getDataTable(), 0 , 3, 2022)), app.util.FieldAccessors.getTypeCode(app.access.guard.GuardedAccess2.getInventory(this)[z])), app.access.guard.GuardedAccess.decode(getDataTable(), 3,1, 2828)));
	               break;
	           }
	        }
	   }
	    
	   if (app.access.guard.GuardedAccess2.getInventory(this) != null)
	   {    
	      for (int i = 0; i < app.access.guard.GuardedAccess2.getInventory(this).length; i++) 
	      {
	          String k =null;	      
	          // Entries whose meta title matches a decoded text add their label, prefixed by one
	          // decoded piece for type code 1 and another for type code 0; any other type code
	          // adds nothing.
	          if(app.access.field.FieldAccess.matches(main.FieldGuards.getTitle(app.auto.GatedCalls.getDefinition(app.access.guard.GuardedAccess2.getInventory(this)[i])), app.util.GuardedAccessors.xorChars(getDataTable(), 4, 1, 2173))) 
          	  {	               
	              k = main.FieldGuards.getLabel(app.access.guard.GuardedAccess2.getInventory(this)[i]);	 			  	
	              if(app.util.FieldAccessors.getTypeCode(app.access.guard.GuardedAccess2.getInventory(this)[i])==1)
	                 s = app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), app.util.CommandDispatcher.xorChars(getDataTable(), 5, 1, 2469)), k));	 	              
             	 if(app.util.FieldAccessors.getTypeCode(app.access.guard.GuardedAccess2.getInventory(this)[i])==0) 
             		s = app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), app.util.FieldAccessors.xorToString(getDataTable(), 6,1, 2854)), k));
	          }
	          else 
	          {	               
	              k = app.util.GuardedAccessors.getText(app.access.guard.GuardedAccess2.getInventory(this)[i]);
	              // Other entries add their text, skipping empty text and kind 72, which the first
	              // loop already handled.
	              if (!app.guard.FieldGuard.equalsString(k, app.proxy.QueryHelper.emptyString()) && main.FieldGuards.getKind(app.auto.GatedCalls.getDefinition(app.access.guard.GuardedAccess2.getInventory(this)[i])) != 72)
	              {
	               
                  s = app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), main.FieldGuards.xorToString(getDataTable(), 7, 1, 2781)), k));                                   
	              }
	          }
	      }	     
       }
        // The count part appears only when the weapon amount is above 1, so a single item shows no
        // count.
        if(app.access.state.StateAccess.getAmount(app.world.WorldAccess.getWeapon(this))>1){
        	s=app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), app.proxy.QueryHelper.xorToString(getDataTable(), 8, 1, 2421)), Labels2.separator), app.util.FieldAccessors.xorToString(getDataTable(), 9 ,2, 2002)), app.access.state.StateAccess.getAmount(app.world.WorldAccess.getWeapon(this))));
        }
        
        // The weapon description always closes the string.
        s=app.access.field.FieldAccess.asString(app.access.state.StateAccess.append(app.access.state.StateAccess.append(app.access.state.StateAccess.append(new StringBuffer(), s), app.util.FieldAccessors.xorToString(getDataTable(), 11, 1, 2665)), app.base.BaseAccess.getDescription(app.world.WorldAccess.getWeapon(this))));
        	
       return s;
    }
	
	  /**
	   * Returns true at the first entry of kind 87 and false if none is found; null entries are
	   * skipped, but the inventory array itself must be non-null here.
	   */
	  public final boolean isHasSpecialItem()
	  {
	    int i = 0;
	    
	    while (i < app.access.guard.GuardedAccess2.getInventory(this).length)
	    {
	      Stage stage = app.access.guard.GuardedAccess2.getInventory(this)[i];
	      if (stage != null) {
	        if (main.FieldGuards.getKind(app.auto.GatedCalls.getDefinition(stage)) == 87) {
	          return true;
	        }
	      }
	      i++;
	    }
	    return false;
	  }
}

/*
 * Holds an amount of one stage kind, linked to its StageMeta in the game data, and describes it as
 * the title, a decoded suffix and the type code.
 */
package app.ui;

public final class Stage
{
	private static final short[] suffixTable={683, 933};
	
	public static short[] getSuffixTable(){if(app.world.WorldAccess.getHashKey()<0){return suffixTable;}else{return null;}}
	public static int guard() { return 0xffe536cf ^ "\u06e5\u06e2\u06e7".hashCode(); }
	public static int originY(GraphicsSurface s) { return guard() < 0 ? s.getOriginY() : 0; }
	public static boolean isOpen(MenuScreen2 popup) { return guard() < 0 ? popup.open : false; }
	public int amount;
	public byte typeCode;
	public StageMeta meta;	
	public String name;
	public byte number;
	public int flags, score, step;
	
	public Stage()
	{
	
	}
	
	/**
	 * Codes 0x16 and 0x17 become 6 and 7 with the count multiplied by 1000, so Stage(0x16, 3) gets
	 * amount 3000; the code then indexes the meta array.
	 */
	public Stage(int code, int count)
	{
		if (code == 0x16)
		{
			code = 6;
			count *= 1000;
		}
		
		if (code == 0x17)
		{
			code = 7;
			count *= 1000;
		}
		
		amount = count;
		typeCode = (byte) code;
		meta = app.util.FieldAccessors.getStages(app.util.GuardedAccessors.getSettings())[code];
	}
	
	/** Links the meta of this stage's type again, after the game data changed. */
	public final void reloadData()
	{
		meta = app.util.FieldAccessors.getStages(app.util.GuardedAccessors.getSettings())[typeCode];
	}

	public final String describe()
	{
	         return app.access.state.StateAccess.concat( main.FieldGuards.getTitle(app.auto.GatedCalls.getDefinition(this)), app.util.FieldAccessors.xorToString(getSuffixTable(),0,1, 648), app.util.CommandDispatcher.intToString(app.util.FieldAccessors.getTypeCode(this)));
	}
}

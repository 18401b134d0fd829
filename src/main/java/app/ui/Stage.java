/*
 * Holds an amount of one stage kind, linked to its StageMeta in the game data, and describes it as
 * the title, a decoded suffix and the type code.
 */
package app.ui;

public final class Stage
{
	private static final short[] suffixTable={683, 933};
	
	public static short[] getSuffixTable(){if(app.world.WorldAccess.getHashKey()<0){return suffixTable;}else{return null;}}
	public int amount;
	public byte typeCode;
	public StageMeta meta;	
	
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
		meta = app.util.NumberAccess.getStageMetas(main.MainAccess.getGameData())[code];
	}
	
	public final String describe()
	{
	         return app.access.state.StateAccess.concat( main.MainAccess.getTitle(app.core.bridge.CoreAccess.getMeta(this)), app.base.BaseAccess.decode(getSuffixTable(),0,1, 648), app.util.TrigAccess.toText(app.util.NumberAccess.getTypeCode(this)));
	}
}

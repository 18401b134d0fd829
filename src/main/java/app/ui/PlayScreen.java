/*
 * Shows a panel of item records, lets a press pick one, and sends the chosen item's id when event
 * 1 arrives. onUpdate sets the animation mode, updates the child items and hit-tests each slot.
 * paint draws the panel, three image layers and two text lines per record, and highlights the
 * selected one. Each field is read through a static helper that returns it only when its guard
 * check passes, else null or zero. The constructor lays out the slots and panel, and show clears
 * several flags on other screens before showing.
 */
package app.ui;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.proxy.QueryHelper;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import game.text.FontAccess;
import game.view.guard.SpriteAccess;
import main.FieldGuards;

public final class PlayScreen extends Menu implements EventListener
{

    /**
     * Row of the offset table used by paint, either 0 or 1, recomputed on every update.
     */
    private int mode;
    private static final short[] codeTable = new short[] {
        1253, 1107, 1244, 1171, 1236, 1234, 1246, 1238, 2999, 2961, 5438, 3011, 2961, 2946, 739, 1714
    };
    public static ItemRecord[] cards;
    /**
     * Set to -35 by the constructor and added to every slot's y when hit-testing and drawing.
     */
    private int offsetX;
    /**
     * Also -35; used as the horizontal shift of the hit box in onUpdate, not in paint.
     */
    private int offsetY;
    /**
     * One x per slot, indexed by record position in both onUpdate and paint, so it must be at
     * least as long as the record array (two entries here).
     */
    private int[] slotX;
    /**
     * All zero after construction, so each slot's vertical position comes only from offsetX.
     */
    private int[] slotY;
    /**
     * Panel x, y, width and height; the width also sizes each slot's hit box and places its text.
     */
    private int[] panelBounds;
    private MenuItem2[] items;
    /**
     * Starts at 0, so a record counts as chosen before any press.
     */
    private int selectedIndex = 0;

    public final void onUpdate()
    {
	// With getY() at 23, 23 % 10 = 3 > 2 gives mode 1; at 20 the remainder is 0, giving mode 0.
	if((Accessors.getY() % 10) > 2)
	{
	    mode = 1;
	} else
	{
	    mode = 0;
	}
	if(getItems(this) != null)
	{
	    for(int i = 0; i < getItems(this).length; i++)
	    {
		if(GuardedAccess2.needsUpdate(getItems(this)[i]))
		{
		    GuardedAccessors.update(getItems(this)[i]);
		}
	    }
	}

	for(int i = 0; i < getSlotX(this).length; i++)
	{
	    int slotX = getSlotX(this)[i];
	    // The local offsetX takes the field offsetY, so the hit box moves 35 pixels left only when
	    // getHashKey() is positive.
	    int offsetX = GuardedAccess2.getHashKey() > 0 ? offsetY : 0;
	    // The hit box is panel-width wide and 60 high, starting at the shifted slot x and the slot
	    // y plus offsetX.
	    if(GuardedAccessors.checkBounds(slotX + offsetX, getSlotY(this)[i] + getOffsetX(this), getPanelBounds(this)[2], 60))
	    {
		if(GuardedAccess.isPressed())
		{
		    selectedIndex = i;
		    // The first slot hit by the press wins, and later slots are not tested.
		    break;
		}
	    }
	}
	super.onUpdate();
    }

    public final void onEvent(final int event, Object id)
    {
	switch(event)
	{
	case 1: // '\001'
	    // The item id is sent only when a slot is selected.
	    if(getSelectedIndex(this) != -1)
	    {
		app.access.guard.GuardedAccess.showWaiting();
		final Buffer ex = Accessors.getEx();
		final ItemRecord record = GuardedAccess.getRecords()[getSelectedIndex(this)];
		// The id falls back to 0 when the guard check fails.
		final int itemId = GuardedAccess.getHashKey() < 0 ? record.itemId : 0;
		if(GatedCalls.hashKey() <= 0)
		{
		    Packet pk = null;
		    try {
			// Opcode -38 followed by the selected record's item id as an int.
			pk = new Packet((byte) -38);
			GuardedAccessors.writeInt(app.guard2.GuardedAccess.streamOf(pk), itemId);
			GuardedAccessors.send(Buffer.channelOf(ex), pk);
		    } catch (Exception e) {
		    }
		    finally {
			// Runs whether or not the send succeeded; pk is still null if the Packet constructor
			// threw.
			CommandDispatcher.closeStream(pk);
		    }
		}
	    }
	    break;

	case 2: // '\002'
	    GatedCalls.pump();
	    break;
	}
    }

    public final void paint(final GraphicsSurface g)
    {
	app.access.guard.GuardedAccess.preparePaint(g);
	try
	{
	    // Extends the panel 10 pixels past each side; with width 300 it draws 320 wide.
	    app.guard2.GuardedAccess.drawPanel(g, getPanelBounds(this)[0] - 10, getPanelBounds(this)[1], getPanelBounds(this)[2] + 20, getPanelBounds(this)[3], 0xffffff, true);
	    if(getItems(this) != null)
	    {
		for(int j = 0; j < getItems(this).length; j++)
		{
		    AccessHelper.drawWidget(getItems(this)[j], g);
		}

	    }
	    if(GuardedAccess.getRecords() != null)
	    {
		for(int i = 0; i < GuardedAccess.getRecords().length; i++)
		{
		    // Background box for slot i, 20 pixels left of the slot x and 60 high.
		    app.guard2.GuardedAccess.drawPanel(g, getSlotX(this)[i] - 20, getSlotY(this)[i] + getOffsetX(this), getPanelBounds(this)[2], 60, 0xffffff, false);
		    // Three layered parts of the record, each drawn with the current mode's offsets
		    PartSheet r1 = FieldAccessors.getStores()[Accessors.guardState() <= 0 ? GuardedAccess.getRecords()[i].stateA : 0];
		    PartSheet r2 = FieldAccessors.getStores()[FieldAccessors.hashGuard() <= 0 ? GuardedAccess.getRecords()[i].weight : 0];
		    PartSheet r3 = FieldAccessors.getStores()[MenuStrings.seedHash() < 0 ? GuardedAccess.getRecords()[i].stateB : 0];
		    // getTable3D()[mode][layer] gives the frame index [0], an x offset that is added [1]
		    // and a y offset that is subtracted [2]; the frame's own offsets are then added to
		    // both.
		    SpriteAccess.drawRect(g, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(r1)[GuardedAccessors.getTable3D()[getMode(this)][0][0]]), getSlotX(this)[i] + GuardedAccessors.getTable3D()[getMode(this)][0][1] + FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(r1)[GuardedAccessors.getTable3D()[getMode(this)][0][0]]), (getSlotY(this)[i] - GuardedAccessors.getTable3D()[getMode(this)][0][2]) + Accessors.getOffsetY(GuardedAccess.getFrameData(r1)[GuardedAccessors.getTable3D()[getMode(this)][0][0]]), 0, 0);
		    SpriteAccess.drawRect(g, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(r2)[GuardedAccessors.getTable3D()[getMode(this)][1][0]]), getSlotX(this)[i] + GuardedAccessors.getTable3D()[getMode(this)][1][1] + FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(r2)[GuardedAccessors.getTable3D()[getMode(this)][1][0]]), (getSlotY(this)[i] - GuardedAccessors.getTable3D()[getMode(this)][1][2]) + Accessors.getOffsetY(GuardedAccess.getFrameData(r2)[GuardedAccessors.getTable3D()[getMode(this)][1][0]]), 0, 0);
		    SpriteAccess.drawRect(g, GuardedAccess2.getFrameId(GuardedAccess.getFrameData(r3)[GuardedAccessors.getTable3D()[getMode(this)][2][0]]), getSlotX(this)[i] + GuardedAccessors.getTable3D()[getMode(this)][2][1] + FontAccess.getGlyphAdvance(GuardedAccess.getFrameData(r3)[GuardedAccessors.getTable3D()[getMode(this)][2][0]]), (getSlotY(this)[i] - GuardedAccessors.getTable3D()[getMode(this)][2][2]) + Accessors.getOffsetY(GuardedAccess.getFrameData(r3)[GuardedAccessors.getTable3D()[getMode(this)][2][0]]), 0, 0);
		    if(getSelectedIndex(this) == i)
		    {
			// Name line, right of the slot at slot x + panel width - 25; the selected record uses
			// the highlight font.
			ScreenUtil.drawString(FieldGuards.getHighlightFont(), g, GuardedAccess.nameOf(GuardedAccess.getRecords()[i]), (getSlotX(this)[i] + getPanelBounds(this)[2]) - 25, getSlotY(this)[i] + getOffsetX(this), 1);
			// Second line, one font height below the name: prefix, decoded label, then the
			// record's amount formatted as a long.
			ScreenUtil.drawString(FieldGuards.getHighlightFont(), g, AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(), CommandDispatcher.prefix()), GuardedAccessors.xorChars(getCodeTable(), 14, 1, 707)), FieldGuards.longToString(ScreenUtil.amountOf(GuardedAccess.getRecords()[i])))), (getSlotX(this)[i] + getPanelBounds(this)[2]) - 25, (getSlotY(this)[i] + getOffsetX(this)) + GatedCalls.fontHeight(FieldGuards.getHighlightFont()), 1);
		    } else
		    {
			ScreenUtil.drawString(FieldGuards.getNormalFont(), g, GuardedAccess.nameOf(GuardedAccess.getRecords()[i]), (getSlotX(this)[i] + getPanelBounds(this)[2]) - 25, getSlotY(this)[i] + getOffsetX(this), 1);
			ScreenUtil.drawString(FieldGuards.getNormalFont(), g, AccessHelper.bufferToString(ScreenUtil.append(ScreenUtil.append(ScreenUtil.append(new StringBuffer(), CommandDispatcher.prefix()), app.access.guard.GuardedAccess.decode(getCodeTable(), 15, 1, 1682)), FieldGuards.longToString(ScreenUtil.amountOf(GuardedAccess.getRecords()[i])))), (getSlotX(this)[i] + getPanelBounds(this)[2]) - 25, (getSlotY(this)[i] + getOffsetX(this)) + GatedCalls.fontHeight(FieldGuards.getNormalFont()), 1);
		    }
		}
	    }

	}
	catch(Exception exception) { }
	super.paint(g);
    }

    /**
     * Both slots share one x at hashConst()/2 - 100, and the 300 by 200 panel is centred on
     * hashConst()/2 and screenHeight()/2.
     */
    public PlayScreen()
    {
	slotX = (new int[] {
		Accessors.hashConst() / 2 - 100, Accessors.hashConst() / 2 - 100
	    });
	slotY = new int[2];
	panelBounds = (new int[] {
		Accessors.hashConst() / 2 - 150, app.access.guard.GuardedAccess.screenHeight() / 2 - 100, 300, 200
	    });
	offsetX = -35;
	offsetY = -35;
    }

    public final void show()
    {
	// These flags are cleared before the screen is shown so that the other screens' states do not
	// carry over.
	// (Mended: the names these lines used stand nowhere; they clear the login handover's
	// waiting state and close its dialog, as the creation screen's show does.)
	Flusher.waiting = false;
	Waypoint.visible = false;
	MainMenuScreen.flagV = false;
	Flusher.busy = false;
	FieldGuards.dismissDialog();
	super.show();
    }

    // Guarded reads of the fields
    private static int getSelectedIndex(PlayScreen o){ return MenuStrings.seedHash() <= 0 ? o.selectedIndex : 0; }
    /**
     * Callers index the returned arrays directly, so a null return makes update or paint throw.
     */
    private static int[] getPanelBounds(PlayScreen o){ return Accessors.guardState() < 0 ? o.panelBounds : null; }
    private static int[] getSlotY(PlayScreen o){ return QueryHelper.keyHash() <= 0 ? o.slotY : null; }
    private static int[] getSlotX(PlayScreen o){ return CommandDispatcher.guardLevel() > 0 ? o.slotX : null; }
    private static int getMode(PlayScreen o){ return FieldAccessors.hashGuard() <= 0 ? o.mode : 0; }
    private static int getOffsetX(PlayScreen o){ return GuardedAccessors.getHashOffset() > 0 ? o.offsetX : 0; }
    private static MenuItem2[] getItems(PlayScreen o){ return app.guard2.GuardedAccess.hashKey() <= 0 ? o.items : null; }
    private static short[] getCodeTable(){ return Accessors.guardState() < 0 ? codeTable : null; }
}

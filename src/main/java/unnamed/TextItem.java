/*
 * Models an entry of the shared list from ArrayUtil.getItems and draws it as a two-line row chosen
 * by its modes. insertSorted replaces same-key entries, prunes finished ones and caps the list at
 * 20; updateElapsed must run before drawLabel for the shown time to be current.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class TextItem
    implements EventListener
{
	
    /**
     * Keys are compared by ArrayUtil.getKey; a new key goes at the end when type is -1 and at the
     * front otherwise.
     */
    public static void insertSorted(TextItem item, int type, boolean atStart)
    {
        for(int i = 0; i < GameAccessor.vectorSize(ArrayUtil.getItems()); i++)
        {
            TextItem existing = (TextItem)ArrayUtil.getAt(ArrayUtil.getItems(), i);
            // A matching key swaps the old entry for the new one, so the size is unchanged and the
            // return skips the cap check.
            if(ArrayUtil.getKey(existing) == ArrayUtil.getKey(item))
            {
                GuardedAccessors.removeElementOf(ArrayUtil.getItems(), existing);
                if(atStart)
                    AppContext.insertAt(ArrayUtil.getItems(), item, 0);
                else
                    AppContext.insertAt(ArrayUtil.getItems(), item, i);
                return;
            }
            // An entry with a non-zero size whose toBytes value equals that size is dropped; i is
            // stepped back so the element that shifts into slot i is checked too.
            if(StateAccessors.getSize(existing) != 0 && StateAccessors.toBytes(existing) == StateAccessors.getSize(existing))
            {
                GuardedAccessors.removeElementOf(ArrayUtil.getItems(), existing);
                i--;
            }
        }

        if(type == -1)
            GuardedAccessors.addElementTo(ArrayUtil.getItems(), item);
        else
            AppContext.insertAt(ArrayUtil.getItems(), item, 0);
        // drop the last entry once the list holds more than 20
        if(GameAccessor.vectorSize(ArrayUtil.getItems()) > 20)
            ErrorLog.setSize(ArrayUtil.getItems(), GameAccessor.vectorSize(ArrayUtil.getItems()) - 1);
    }

    public final void drawLabel(CanvasHelper canvas, int i, int j)
    {
        BitmapFont font = AppContext.getDefaultFont();
        if(AppContext.getFontMode(this) == 0)
            font = AppContext.getFontSmall();
        else
        if(AppContext.getFontMode(this) == 1)
            font = AppContext.getFontLarge();
        else
        if(AppContext.getFontMode(this) == 2)
            font = ArrayUtil.getFontMedium();
        // Mode 0 draws the label on top, the first word below with a suffix only when there are
        // several words, and the elapsed time placed from the canvas width minus 3 with anchor 1.
        if(StateAccessors.getMode(this) == 0)
        {
            GameAccessor.drawText(font, canvas, ArrayUtil.getLabel(this), i + 3, j + 1, 0);
            if((ErrorLog.getGateHash() < 0 ? fullScreen : 0) == 0)
            {
                GameAccessor.drawText(GuardedAccessors.getFontLabel(), canvas, StateAccessors.toText(GameAccessor.appendString(new StringBuffer(ErrorLog.valueOfString(BitWriter.getWords(this)[0])), BitWriter.getWords(this).length > 1 ? AppContext.decodeSlice(getLabelTable(), 9, 3, 2865) : BitWriter.getDefaultValue())), i + 3, j + 11, 0);
            } else
            {
                GameAccessor.drawText(ErrorLog.getAltFont(), canvas, StateAccessors.toText(GameAccessor.appendString(new StringBuffer(ErrorLog.valueOfString(BitWriter.getWords(this)[0])), BitWriter.getWords(this).length > 1 ? XorStringDecoder.decode(getLabelTable(), 19, 3, 660) : BitWriter.getDefaultValue())), i + 3, j + 11, 0);
            }
            GameAccessor.drawText(GuardedAccessors.getFontLabel(), canvas, StateAccessors.toText(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(ErrorLog.valueOfString(BitWriter.formatSeconds(getElapsed(this)))), GuardedAccessors.decodeSlice(getLabelTable(), 12, 1, 614)), ArrayUtil.getSeparator())), (i + StateAccessors.readBytesFromStream(GameAccessor.getCanvasWidth())) - 3, j + 1, 1);
        }
        if(StateAccessors.getMode(this) == 1)
        {
            // Mode 1 shows the label with toBytes and getSize values as progress, then a time
            // value and the elapsed seconds on the second line.
            GameAccessor.drawText(font, canvas, StateAccessors.toText(GameAccessor.appendString(AppContext.appendValue(GameAccessor.appendString(AppContext.appendValue(GameAccessor.appendString(new StringBuffer(ErrorLog.valueOfString(ArrayUtil.getLabel(this))), GameAccessor.decodeSlice(getLabelTable(), 13, 2, 386)), StateAccessors.toBytes(this)), StateAccessors.decodeSlice(getLabelTable(), 15, 1, 1339)), StateAccessors.getSize(this)), StateAccessors.decodeSlice(getLabelTable(), 16, 1, 1390))), i + 3, j + 1, 0);
            GameAccessor.drawText(StateAccessors.getSmallFont(), canvas, StateAccessors.toText(GameAccessor.appendString(GameAccessor.appendString(GameAccessor.appendString(GameAccessor.appendString(new StringBuffer(ErrorLog.valueOfString(GuardedAccessors.getTimeValue())), XorStringDecoder.decode(getLabelTable(), 17, 1, 625)), BitWriter.formatSeconds(getElapsed(this))), ArrayUtil.decodeSlice(getLabelTable(), 18, 1, 2633)), ArrayUtil.getSeparator())), i + 3, j + 11, 0);
        }
        if(StateAccessors.getMode(this) == 2)
        {
            GameAccessor.drawText(font, canvas, ArrayUtil.getLabel(this), i + 3, j + 1, 0);
            GameAccessor.drawText(StateAccessors.getSmallFont(), canvas, BitWriter.getBitCount() >= 0 ? GameStrings.requestJoinClanLabel : null, i + 3, j + 11, 0);
        }
    }

    public final void updateElapsed()
    {
        // A start value of zero leaves elapsedSeconds at its last value; e.g. now 1,000,500 ms and
        // start 940 give 1000 - 940 = 60 seconds.
        if(ErrorLog.printIoException(this) != 0L)
            elapsedSeconds = (int)(AppContext.currentTimeMillis() / 1000L - ErrorLog.printIoException(this));
    }

    private static int getElapsed(TextItem item)
    {
        // Returns 0 instead of the stored seconds when the bit count is negative.
        return BitWriter.getBitCount() >= 0 ? item.elapsedSeconds : 0;
    }

    @Override
    public final void onEvent(int i, Object obj)
    {
    }

    public TextItem()
    {
    }

    /**
     * Read only through slices: offsets 0-8 build template, 9-11 and 19-21 the multi-word suffix,
     * 12-18 single text pieces.
     */
    private static short[] labelTable = {
        1642, 1596, 1617, 1657, 1647, 1647, 1661, 1659, 1657, 2847, 
        2847, 2847, 582, 418, 426, 1300, 1351, 593, 2665, 698, 
        698, 698
    };

    private static short[] getLabelTable()
    {
        return ErrorLog.getGateHash() > 0 ? null : labelTable;
    }

    public int lineWidth;
    public int lineHeight;
    public int offsetX;
    public int offsetY;
    public byte fullScreen;
    public byte visible;
    public int lineCount;
    public long startTime;
    public String words[];
    public String label;
    private int elapsedSeconds;
    public String extraLines[];
    public static BoundedVector template;

    static 
    {
        GuardedAccessors.initClass(59);
        // template is built only when the bit count is positive and otherwise stays null.
        if(BitWriter.getBitCount() > 0)
            template = new BoundedVector(XorStringDecoder.decode(getLabelTable(), 0, 9, 1564));
    }
}

package unnamed;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

// Holds 72 records with random sizes and colors picked from a fixed palette.
public final class ColorPalette
{
    private Random random;
    Vector items;
    private int[] colors;

    /**
     * This constructor leaves random, items and colors null, so the static getters return null for
     * such an instance.
     */
    public ColorPalette()
    {
    }

    public ColorPalette(int width, int height)
    {
        random = new Random();
        items = new Vector();
        colors = new int[]{ 0xFF0000, 0xFFFF00, 0x00FF00, 0xFFFFFF, 0x0000FF, 0x00FFFF, 0xF0F0F0, 0xC0C0C0 };

        for (int i = 0; i < 72; i++)
        {
            // For a non-negative index, % 8 + 3 gives a size from 3 to 10. The offsets i * 5 run
            // from 0 to 355. The color comes from an independent second random draw.
            ObjectAccessors3.addRecord(getItems(this), new RecordPump(width, height, ValueAccessors.toIndex(ObjectAccessors.nextValue(getRandom(this))) % 8 + 3, i * 5, getColors(this)[ValueAccessors.toIndex(ObjectAccessors.nextValue(getRandom(this))) % getColors(this).length]));
        }
    }

    public static InputStream openResource(String name)
    {
        return ValueAccessors.open(ValueAccessors.wrap(ObjectAccessors2.getPath()), name);
    }

    public static Random getRandom(Object instance)
    {
        // The instance's Random is returned only when the flag is negative, and null otherwise.
        return ObjectAccessors3.getFlag() < 0 ? ((ColorPalette)instance).random : null;
    }

    public static Vector getItems(Object instance)
    {
        return Stats.getCount() < 0 ? ((ColorPalette)instance).items : null;
    }

    public static int[] getColors(Object instance)
    {
        return ObjectAccessors.getMode() > 0 ? ((ColorPalette)instance).colors : null;
    }

}

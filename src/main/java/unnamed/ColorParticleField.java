/*
 * Fills a list with 72 ArrayDispatcher objects placed at one given point, each given random values
 * and a colour drawn from a fixed palette. Static accessors hand out the fields only when
 * Types.flag() allows it, and openResource opens a named stream through the loader.
 */
package unnamed;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class ColorParticleField
{

    Vector particles;
    private Random random;
    private int palette[];

    /**
     * Leaves every field null, so the accessors return null fields for such an instance.
     */
    public ColorParticleField()
    {
    }

    public ColorParticleField(int i, int j)
    {
        random = new Random();
        particles = new Vector();
        palette = (new int[] {
            0xff0000, 0xffff00, 65280, 0xffffff, 255, 65535, 0xf0f0f0, 0xc0c0c0
        });
        // The fourth argument is k*5, running from 0 to 355 (k=10 gives 50). The third is a random
        // value mod 8 plus 3.
        for(int k = 0; k < 72; k++)
            Util.add(getParticles(this), new ArrayDispatcher(i, j, MIDledListShow.abs(Util.nextInt(getRandom(this))) % 8 + 3, k * 5, getPalette(this)[MIDledListShow.abs(Util.nextInt(getRandom(this))) % getPalette(this).length]));

    }

    public static InputStream openResource(String s)
    {
        return ResourceReader.openStream(MIDledListShow.resource(Types.loader()), s);
    }

    // Field accessors; each yields null unless Types.flag() permits access.
    public static int[] getPalette(Object o)
    {
        int[] is;
        if(Types.flag() < 0)
            is = ((ColorParticleField) o).palette;
        else
            is = null;
        return is;
    }

    public static Random getRandom(Object o)
    {
        Random r;
        if(Types.flag() < 0)
            r = ((ColorParticleField) o).random;
        else
            r = null;
        return r;
    }

    public static Vector getParticles(Object o)
    {
        Vector vector;
        // The test here is <= 0, not < 0, so a zero flag still yields particles while palette and
        // random come back null.
        if(Types.flag() <= 0)
            vector = ((ColorParticleField) o).particles;
        else
            vector = null;
        return vector;
    }
}

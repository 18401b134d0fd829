/*
 * Fills a vector with particles over a maxX by maxY area, each with a random speed, an offset
 * stepped by 5 and a colour from a fixed palette.
 */
package unnamed;

import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public final class ParticleField
{
    private Random random;
    Vector particles;
    private int[] colors;
    
    public static InputStream openResource( String filename )
    {
        return "".getClass().getResourceAsStream( filename );
    }
    
    public ParticleField( int maxX, int maxY )
    {
        random = new Random();
        particles = new Vector();
        colors = new int[]{ 0xff0000, 0xffff00, 0x00ff00, 0xffffff, 0x0000ff, 0x00ffff, 0xf0f0f0, 0xc0c0c0 };
        
        // 72 particles with random speed (3..10), staggered offsets and a random colour
        for( int s = 0; s < 72; ++s )
        {
            // Math.abs turns a negative remainder positive, e.g. nextInt() % 8 = -5 gives speed 5
            // + 3 = 8; offsets run 0 to 355.
            particles.addElement( new Particle(maxX, maxY, Math.abs(random.nextInt() % 8) + 3, s * 5, colors[Math.abs(random.nextInt() % colors.length)]) );    
        }
    }
    
    public ParticleField()
    {
    }
}

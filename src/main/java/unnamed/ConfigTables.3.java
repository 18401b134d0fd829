package unnamed;

import java.io.InputStream;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class ConfigTables
{

    private int originY;

    private int advance;

    private int[] levelMask;

    private int[] intArrayA;

    private int[] heightTable;

    private int[] offsetXTable;

    private int[] intArrayC;

    private boolean active;

    public int columns;

    public int frameCount;

    public int frameIndex;

    public int elapsed;

    public int columnCount;

    public int styleFlags;

    public int scale;

    public ConfigTables( int rows, CommandDispatcher boardWidth, int style, int originY, int advance, byte scale )
    {
        this.scale = 0;
        this.frameIndex = 0;
        // All four tables below have 10 entries, indexed 0 to 9, and split into two groups: 0 to 4
        // and 5 to 9.
        this.levelMask = new int[ 10 ];
        this.levelMask[ 5 ] = 1;
        this.levelMask[ 6 ] = 1;
        this.levelMask[ 7 ] = 1;
        this.levelMask[ 8 ] = 1;
        this.levelMask[ 9 ] = 1;
        this.intArrayA = new int[] { 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
        this.heightTable = new int[] { 4, 4, 4, 4, 4, 5, 5, 5, 5, 5 };
        this.offsetXTable = new int[] { 6, 6, 6, 6, 6, 7, 7, 7, 7, 7 };
        this.intArrayC = new int[] { 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 };
        this.active = false;

        this.boardWidth = boardWidth;
        this.columns = rows;
        this.styleFlags = style;
        this.originY = originY;
        this.advance = advance;
        this.scale = scale;

        // Load and register the entry for this id unless it is already present.
        if ( null == ObjectAccessors2.lookupSheet( rows ) )
        {
            SpriteSheetLoader tableData = new SpriteSheetLoader();
            tableData.height = rows;

            // By default the id itself is used as the version in the resource paths.
            int version = rows;

            // Ids 42 to 46 share resource 106.
            if ( rows >= 42 && rows <= 46 )
            {
                version = 106;
            }

            String spriteSheet = ObjectAccessors.joinPath( ValueAccessors.toText( ObjectAccessors.textOf( ValueAccessors.toText( ObjectAccessors.textOf( new StringBuffer( ObjectAccessors.baseName( ConfigTables.getShortTable(), 62, 2, 1765 ) ), ObjectAccessors3.getString() ), ObjectAccessors.baseName( ConfigTables.getShortTable(), 64, 12, 1807 ) ), version ), ResourceNames.resolve( ConfigTables.getShortTable(), 76, 5, 2772 ) ) );

            InputStream resource = null;

            try
            {
                // Any exception while opening leaves resource null, which sends the id to
                // reportMissing instead of failing the constructor.
                resource = ObjectAccessors.openStream( spriteSheet );
            }
            catch ( Exception exception )
            {

            }

            if ( null != resource )
            {
                // Only versions 101 to 199 use readPrimary, so the remapped ids 42 to 46 (version
                // 106) do; all other ids go to readSecondary.
                if ( version > 100 && version < 200 )
                {
                    TableLoader.readPrimary( tableData, spriteSheet );
                }
                else
                {
                    ObjectAccessors3.readSecondary( tableData, spriteSheet );
                }

                tableData.sheet = ConfigTables.asImage( ObjectAccessors.joinPath( ValueAccessors.toText( ObjectAccessors.textOf( new StringBuffer( ObjectAccessors.baseName( ConfigTables.getShortTable(), 81, 12, 1572 ) ), version ), ObjectAccessors2.pathFor( ConfigTables.getShortTable(), 93, 8, 819 ) ) ) );
            }
            else
            {
                // The version is narrowed to short here, so ids beyond the short range wrap.
                ValueAccessors.reportMissing( ObjectAccessors2.getDescription(), ( short ) version );
            }

            // The entry is handed on whether or not the resource opened, so a missing one still
            // gets an entry with only its height set.
            ConfigTables.handle( tableData );
        }

        // These -1 values replace the 0 set for frameIndex at the start, and apply whether or not
        // a load happened.
        this.frameCount = -1;
        this.elapsed = -1;
        this.frameIndex = -1;
        this.columnCount = 4;
    }

}

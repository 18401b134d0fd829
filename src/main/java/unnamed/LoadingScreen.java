/*
 * Runs a timed startup screen. Each stopGame call advances a shared static frame counter, and
 * paintScene reads that counter to show a splash image for the first 30 frames, then either a
 * progress percentage or a tile backdrop. On frame 30, stopGame runs one-time setup of settings
 * and flags. loadNextStage works out a selected count and hands the matching title, image, actor
 * and hint flag to other classes. Encoded text comes from (start, length, key) slices of the table
 * returned by getTable.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class LoadingScreen extends GameScreen {
    public static LoadingScreen instance;
    /**
     * Advanced by stopGame. Values below 30 select the splash phase, and exactly 30 triggers
     * setup. reset returns it to zero.
     */
    private static int frameCounter = 0;
    public static Image background;
    /**
     * Numerator and denominator of the paintScene percentage. A selectedIndex of -1 hides the
     * progress readout.
     */
    private static int selectedIndex;
    private static int pageIndex;
    private static final short[] table = {2628, 2572, 2570, 2566, 2574, 2567, 2564, 2572, 2564, 2629, 2587, 2565, 2572, 1695, 1690, 1695, 1673, 1664, 1673, 1679, 1688, 945, 948, 945, 935, 942, 935, 929, 950, 2595, 2598, 2595, 2613, 2620, 2613, 2611, 2596, 1371, 1374, 1371, 1357, 1348, 1357, 1355, 1372, 1456, 1449, 1450, 1468, 1461, 1468, 1466, 1453, 1529, 1508, 1529, 1513, 1509, 1513, 3020, 2083, 2105, 2074, 2086, 2091, 2099, 2073, 2085, 2111, 2084, 2094, 2176, 2202, 2233, 2181, 2184, 2192, 2234, 2182, 2204, 2183, 2189};

    /**
     * Skips repeated setup in stopGame, but only while guardedHashCode() is non-negative.
     */
    private boolean initialized = false;
    
    static {
        // Called before the Device state check, so it runs even when the rest of this initializer
        // is skipped.
        GuardedAccessors.setup(88);
        if(main.Device.getState() >= 0) {
            selectedIndex = -1;
            pageIndex = -1;
            
            String path = main.Utils.decode(getTable(), 0, 13, 2667);
            // Left null unless the gate hash is zero or negative.
            background = (ErrorLog.getGateHash() <= 0) ? ImageLoader.loadImageSafe(path) : null;
        }
    }
    
    
    public LoadingScreen() {
        instance = this;
    }
    
    public static void reset() {
        frameCounter = 0;
    }
    
    public static void loadNextStage() {
        // An indexOf result of -1 means no stored index exists, so the index is computed from the
        // counts instead.
        if(main.Screen.indexOf(main.Screen.decode(getTable(), 13, 8, 1772)) == -1) {
            int totalCount = 0;
            // sum the counts of all entries before the current one
            if(main.Utils.getCurrentIndex()>0){
                // Example: with counts {3, 5, 2} and current index 2, totalCount is 3 + 5 = 8.
                for(int i = 0; i < main.Utils.getCurrentIndex(); i++)
                    totalCount += ArrayUtil.getCounts()[i];
            }
            
            // Any out-stream value other than -1 overrides the computed total.
            int selectedCount = (GameAccessor.getOutStream() == -1) ? totalCount + ArrayUtil.sumRange(0,ArrayUtil.getCounts()[main.Utils.getCurrentIndex()]) : GameAccessor.getOutStream();
            
            GameState.loadedCount = selectedCount;
            // Persists the selected count, which then indexes the title, hash, value and flag
            // arrays below.
            main.Utils.putSetting(main.Device.decode(getTable(), 21, 8, 962), GuardedAccessors.getSelectedCount());
            
            GameMidlet.instance = ErrorLog.getTitles()[GuardedAccessors.getSelectedCount()];
            GameMidlet.image = main.Screen.getHashes()[GuardedAccessors.getSelectedCount()];
            
            ErrorLog.setActor(main.Screen.getValues()[GuardedAccessors.getSelectedCount()]);
            GameScreen2.hintsOn = ArrayUtil.getFlags()[GuardedAccessors.getSelectedCount()];
            
            main.Utils.commit();

        } else {
            int id = main.Screen.indexOf(main.Device.decode(getTable(), 29, 8, 2640));
            
            GameState.loadedCount = id;
            
            // fall back when the id is out of range
            if(id > ArrayUtil.getFlags().length - 1) {
                GameState.loadedCount = GameAccessor.getOutStream();
                // Only the fallback value is written back; an in-range id is kept as it was read.
                main.Utils.putSetting(TextCodec.decode(getTable(), 37, 8, 1320), GuardedAccessors.getSelectedCount());
            }
            
            GameMidlet.instance = ErrorLog.getTitles()[GuardedAccessors.getSelectedCount()];
            GameMidlet.image = main.Screen.getHashes()[GuardedAccessors.getSelectedCount()];
            
            ErrorLog.setActor(main.Screen.getValues()[GuardedAccessors.getSelectedCount()]);
            GameScreen2.hintsOn = ArrayUtil.getFlags()[GuardedAccessors.getSelectedCount()];
            // Joins a decoded prefix, the selected count, a decoded separator and the suffix, then
            // dispatches the result to the current target.
            GameAccessor.dispatch(GameAccessor.getTarget(), main.Utils.wrap(GameAccessor.append(GameAccessor.append(main.Device.append(new StringBuffer(GuardedAccessors.decode(getTable(), 45, 11, 1497)), GuardedAccessors.getSelectedCount()), main.Utils.decode(getTable(), 56, 3, 1481)), ArrayUtil.getSuffix())));
            main.Utils.commit();
        }
    }
    
    @Override
    public final void paintScene(CanvasHelper g) {
        // Clears the full width by getHeight2() area to black before either phase draws.
        main.Utils.setColor(g, 0);
        main.Screen.fillRect(g, 0, 0, main.Screen.getWidth(), GameAccessor.getHeight2());
        
        if(main.Device.getHealthBarYs() != null && LoadingScreen.getFrameCounter() < 30) {
            
            // Platforms 3 and 5 get a white backdrop behind the splash image.
            if(main.Device.getPlatform() == 3 || main.Device.getPlatform() == 5) {
                main.Utils.setColor(g, 0xffffff);
                main.Screen.fillRect(g, 0, 0, main.Screen.getWidth(), GameAccessor.getHeight2());
            }
            
            LoadingScreen.drawImage(g, main.Device.getHealthBarYs(), main.Screen.getWidth()/2, GameAccessor.getHeight2()/2, 3);
        }
        
        if(LoadingScreen.getSelectedIndex() != -1) {
            LoadingScreen.drawImage(g, main.Screen.getLabel2(), main.Screen.getWidth()/2, GameAccessor.getHeight2()/2-24, ArrayUtil.getSpeed());
            GameAccessor.drawTiles( GuardedAccessors.getTileTable(), GameAccessor.getHeight2()/2+24, g);
            
            // The percentage is selectedIndex * 100 / pageIndex, so 3 of 12 gives 25. A zero
            // pageIndex or a zero count shows 0, which avoids dividing by zero.
            GameAccessor.drawText(GuardedAccessors.getFontA(), g, main.Utils.wrap(GameAccessor.append(main.Device.append(new StringBuffer(ErrorLog.valueOfString(GuardedAccessors.getFlag())), (main.Screen.getCount() > 0 && LoadingScreen.pageIndex != 0) ? LoadingScreen.getSelectedIndex() * 100 / LoadingScreen.pageIndex : 0), GuardedAccessors.decode(getTable(), 59, 1, 3049))), main.Screen.getWidth() / 2, GameAccessor.getHeight2() / 2, 2);
        } else if(LoadingScreen.getFrameCounter() >= 30) {
            main.Utils.setColor(g, 0);
            main.Screen.fillRect(g, 0, 0, main.Screen.getWidth(), GameAccessor.getHeight2());
            GameAccessor.drawTiles( GuardedAccessors.getTileTable(), ErrorLog.getImages2(), g);
        }
    }
    
    @Override
    public final void stopGame() {
        // Fires on the call where the counter reads 30. Once initialized is set, setup is skipped
        // only while guardedHashCode() is non-negative.
        if(LoadingScreen.getFrameCounter() == 30 && !(GuardedAccessors.guardedHashCode() >= 0 && initialized)) {
            initialized = true;
            
            // active is changed only when the first stored key exists, and it becomes true only if
            // the second key reads 1.
            if(main.Screen.indexOf(main.Device.decode(getTable(), 60, 11, 2122)) != -1)
                main.Settings.active = (main.Screen.indexOf(main.Screen.decode(getTable(), 71, 11, 2281)) == 1);
            
            if(GuardedAccessors.guardedHashCode() > 0 && main.Settings.active)
                main.Device.resetFlags();
            
            // This call always runs, so when the condition above holds, resetFlags runs twice.
            main.Device.resetFlags();
            ErrorLog.processItems();
            
            if(ArrayUtil.getMode() <= 0) {
                GameState.hideAll();
            }
        }
        
        // Incremented from getFrameCounter, so a positive mode makes the counter read 1 after
        // every call.
        frameCounter = LoadingScreen.getFrameCounter() + 1;
        
        if(ErrorLog.getGateHash() < 0)
            GameState.clearState();
    }
    
    private static int getFrameCounter() {
        // A positive mode hides the real counter and reports 0.
        return ArrayUtil.getMode() <= 0 ? frameCounter : 0;
    }

    private static void drawImage(CanvasHelper g2, Object img, int x, int y, int anchor) {
        // Images are drawn only when the mode is negative.
        if(ArrayUtil.getMode()>=0)
            return;
        
        g2.drawImage((Image) img, x, y, anchor);
    }

    private static int getSelectedIndex() {
        // A negative status reports 0 instead of the stored index.
        return main.Utils.getStatus()>=0?LoadingScreen.selectedIndex:0;
    }

    private static short[] getTable() {
        // Returns null unless the gate hash is negative, so every decode in this class depends on
        // that condition.
        return ErrorLog.getGateHash()<0?LoadingScreen.table:null;
    }
}

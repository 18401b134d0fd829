/*
 * Static menu actions write labels and change settings. showBanner, toggleFlag and toggleSound
 * each decode a slice of the shared codes table and write it to a block slot; the toggles then
 * save settings. updateTitles and updateInfo replace MenuScreen's label and text arrays wholesale,
 * depending on cursor and configuration state. resetAll clears several components. Both the
 * instance and the codes table are read through guarded getters that can return null.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

/**
 * Helpers for the settings menu: toggles options and rebuilds the
 * menu's label and info texts.
 */
public final class MenuController2
{
    /*******
     * ATTRIBUTES
     *******/

    /** This class instance. */
    private static MenuController2 instance;


    /*******
     * CONSTRUCTORS
     *******/

    static
    {
        // Class initialisation passes 57 to setPriority.
        GuardedAccessors.setPriority(57);
        if(ArrayUtil.size() < 0) {
        }
    }

    /**
     * Returns the only instance of the class.
     *
     * @return The class instance.
     */
    public static MenuController2 getInstance()
    {
        // A new instance is created whenever getReadyInstance returns null. That includes a
        // non-positive guarded hash code even when instance is already set. The return goes
        // through the same guard, so it can be null.
        if (getReadyInstance() == null) {
            instance = new MenuController2();
        }

        return getReadyInstance();
    }


    /**
     * Writes the label for the current configured state and sends port 8885.
     */
    public static void showBanner()
    {
        if (GameAccessors.isConfigured()) {
            // The configured state writes codes 0–9 to block 0; otherwise codes 10–19 go to block
            // 1 through XorStringDecoder. Port 8885 is sent in both cases.
            StateAccessors.writeBlock(StateAccessors.decodeCodes(getCodes(), 0, 10, 1855), 0);
            GuardedAccessors.sendPort(BitWriter.getPort(), 8885);
        } else {
            StateAccessors.writeBlock(XorStringDecoder.decode(getCodes(), 10, 10, 977), 1);
            GuardedAccessors.sendPort(BitWriter.getPort(), 8885);
        }
    }

    /**
     * Sets the music option from the current state, writes its label and saves the settings.
     */
    public static void toggleFlag()
    {
        // With items present, codes 20–30 go to block 0 and music is disabled. Otherwise codes
        // 31–41 go to block 1 and music is enabled. Settings are saved either way.
        if (ArrayUtil.hasItems()) {
            char[] flagName = GuardedAccessors.decodeCodes(getCodes(), 20, 11, 2070);
            StateAccessors.writeBlock(flagName, 0);
            Animation.musicEnabled = false;
        } else {
            char[] flagName = XorStringDecoder.decode(getCodes(), 31,11, 3260);
            StateAccessors.writeBlock(flagName, 1);
            Animation.musicEnabled = true;
        }

        GameAccessors.saveSettings();
    }


    /**
     * Rebuilds MenuScreen.commandLabels2, adding extra entries depending on the current state.
     */
    public static void updateTitles()
    {
        // The longer lists, ending in the footer text, are used only when the counter is
        // contained, an entity exists at the cursor and its toBytes value is at least 2.
        if (ArrayUtil.contains(GameAccessor.getCounter()) && ArrayUtil.findAt(GuardedAccessors.getCursor()) != null &&
                StateAccessors.toBytes(ArrayUtil.findAt(GuardedAccessors.getCursor())) >= 2) {
            MenuScreen.commandLabels2 = new String[] {
                GuardedAccessors.getTitle(), ArrayUtil.getLabel(), BitWriter.getHeader(), BitWriter.getFooter(),
                GameAccessor.getSubtitle(), GameAccessor.getCaption(), GuardedAccessors.getNote(),
                GameAccessors.getHint(), AppContext.getStatus(), GuardedAccessors.getFooterText() };
            // An active cursor replaces the array just built with one that inserts the alt hint
            // after the header, turning 10 entries into 11.
            if (StateAccessors.isCursorActive(GuardedAccessors.getCursor())) {
                MenuScreen.commandLabels2 = new String[] {
                    GuardedAccessors.getTitle(), ArrayUtil.getLabel(), BitWriter.getHeader(),
                    GameAccessors.getAltHint(), BitWriter.getFooter(), GameAccessor.getSubtitle(),
                    GameAccessor.getCaption(), GuardedAccessors.getNote(), GameAccessors.getHint(), AppContext.getStatus(),
                    GuardedAccessors.getFooterText() };
            }
        } else {
            MenuScreen.commandLabels2 = new String[] {
                GuardedAccessors.getTitle(), ArrayUtil.getLabel(), BitWriter.getHeader(), BitWriter.getFooter(),
                GameAccessor.getSubtitle(), GameAccessor.getCaption(), GuardedAccessors.getNote(), GameAccessors.getHint(),
                AppContext.getStatus() };
            // The same insertion for the shorter list turns 9 entries into 10.
            if (StateAccessors.isCursorActive(GuardedAccessors.getCursor())) {
                MenuScreen.commandLabels2 = new String[] {
                    GuardedAccessors.getTitle(), ArrayUtil.getLabel(), BitWriter.getHeader(), GameAccessors.getAltHint(),
                    BitWriter.getFooter(), GameAccessor.getSubtitle(), GameAccessor.getCaption(), GuardedAccessors.getNote(),
                    GameAccessors.getHint(), AppContext.getStatus() };
            }
        }
    }


    /**
     * Rebuilds MenuScreen.dialogTexts from the current settings.
     */
    public static void updateInfo()
    {
        // When BitWriter is not ready, five texts are built, and the port and music entries stay
        // null unless their checks pass. When it is ready, only three texts are built.
        if (!BitWriter.isReady()) {
            String generalInfo = ArrayUtil.getDefaultLabel();
            String flagInfo = ArrayUtil.getDefaultNote();
            String portInfo = null;
            String musicInfo = null;
            String soundInfo = null;

            // The host label needs a non-negative guarded hash code; the size label below needs a
            // positive pending count.
            if (GuardedAccessors.guardedHashCode() >= 0) {
                portInfo = GameStrings.hostLabel;
            }

            if (BitWriter.getPendingCount() > 0) {
                musicInfo = GameStrings.sizeLabel;
            }

            if (ArrayUtil.hasItems()) {
                soundInfo = GuardedAccessors.getOnText();
            } else {
                soundInfo = GuardedAccessors.getOffText();
            }

            MenuScreen.dialogTexts = new String[] { generalInfo, flagInfo, portInfo,
                                                    musicInfo, soundInfo };
        } else {
            // Get values for current info panel
            String generalInfo;
            if (GameAccessors.isConfigured()) {
                generalInfo = ArrayUtil.getDefaultLabel();
            } else {
                generalInfo = ArrayUtil.getDefaultNote();
            }

            String flagInfo;
            if (ArrayUtil.hasItems()) {
                flagInfo = GuardedAccessors.getOnText();
            } else {
                flagInfo = GuardedAccessors.getOffText();
            }

            String framerateInfo;
            // A zero count selects the fallback text instead of the summary.
            if (GameAccessor.getCount() != 0) {
                framerateInfo = StateAccessors.getSummary();
            } else {
                framerateInfo = BitWriter.getFallback();
            }

            // Update the info panel
            MenuScreen.dialogTexts = new String[] { generalInfo, flagInfo, framerateInfo };
        }
    }


    /**
     * Resets state held by several components.
     */
    public static void resetAll()
    {
        // Removes the gate state, clears the list, then resets the counter in AppContext and then
        // in ArrayUtil.
        GuardedAccessors.guardedRemove(GuardedAccessors.getGateState());
        ArrayUtil.clear(GameAccessor.getList());
        AppContext.reset(GameAccessor.getCounter());
        ArrayUtil.reset(GameAccessor.getCounter());
    }


    /**
     * Toggles the sound setting, writes its label and saves the settings.
     */
    public static void toggleSound()
    {
        // Turn sound on if it's off
        if (GameAccessor.getCount() == 0) {
            // Count 0 sets the flag to 1 and writes codes 42–47. Count 1 sets it to 0 and writes
            // codes 48–53. Any other count writes nothing but still saves. The block index comes
            // from the count read again after the flag is set.
            GameTimer.soundFlag = 1;
            char[] soundOn = StateAccessors.decodeCodes(getCodes(), 42, 6, 1776);
            StateAccessors.writeBlock(soundOn, GameAccessor.getCount());

            // Turn sound off if it's on
        } else if (GameAccessor.getCount() == 1) {
            GameTimer.soundFlag = 0;
            char[] soundOff = GameAccessor.encodeRange(getCodes(), 48, 6, 357);
            StateAccessors.writeBlock(soundOff, GameAccessor.getCount());
        }

        GameAccessors.saveSettings();
    }


    /**
     * Returns the only instance of the class. Only returns the instance if it has already been
     * initialized.
     *
     * @return The class instance.
     */
    private static MenuController2 getReadyInstance()
    {
        MenuController2 result = null;

        // instance is handed out only when guardedHashCode is positive; otherwise null is
        // returned, even if instance was set.
        if (GuardedAccessors.guardedHashCode() > 0) {
            result = instance;
        }

        return result;
    }

    /** Encoded text, decoded in slices by the menu actions. */
    private static final short[] codes = new short[] {
            (short) 1875, (short) 1872, (short) 1864, (short) 1912, (short) 1869, (short) 1886, (short) 1871,
            (short) 1879, (short) 1878, (short) 1884,

            (short) 957, (short) 958, (short) 934, (short) 918, (short) 931, (short) 944, (short) 929, (short) 953,
            (short) 952, (short) 946,

            (short) 2175, (short) 2149, (short) 2118, (short) 2167, (short) 2175, (short) 2168, (short) 2146,
            (short) 2135, (short) 2147, (short) 2148, (short) 2167,

            (short) 3285, (short) 3279, (short) 3308, (short) 3293, (short) 3285, (short) 3282, (short) 3272,
            (short) 3325, (short) 3273, (short) 3278, (short) 3293,

            (short) 1681, (short) 1694, (short) 1681, (short) 1692, (short) 1695, (short) 1687,

            (short) 260, (short) 267, (short) 260, (short) 265, (short) 266, (short) 258
        };

    /**
     * Gets the encoded text codes.
     *
     * @return The codes.
     */
    private static short[] getCodes()
    {
        short[] result = null;
        // The shared table is returned only when hashKey is non-negative; otherwise null reaches
        // every decoder.
        if (StateAccessors.hashKey() >= 0) {
            result = codes;
        }
        return result;
    }
}

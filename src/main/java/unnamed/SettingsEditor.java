/*
 * Lets the player view, edit and keep a set of game settings held in static fields of GameThread,
 * stored as one record in an RMS record store. The static initializer fills those fields with
 * defaults and then replaces them from record 1 when the store has any records. The constructor
 * builds an LCDUI form with one text field per setting, prefilled from the current values. On
 * save, commandAction parses the fields back into GameThread, writes them in the same order that
 * loadSettings reads them, stores the bytes as record 1 and returns to the game screen. Nearly
 * every store, display and stream call goes through a small helper that acts only when a guard
 * test passes and otherwise yields null or 0.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import main.GameMidlet;

/**
 * Serves as the command listener of its own form, so both the save and exit commands arrive in
 * commandAction.
 */
public final class SettingsEditor implements CommandListener
{
  /**
   * Holds the raw bytes of record 1 during a load and is read back through getInputBuffer.
   */
  private static ByteArrayInputStream inputBuffer;
  
  /**
   * Reader over inputBuffer; every value after the name is read through getDataInput, so it must
   * be assigned before the second read.
   */
  private static DataInputStream dataInput;
  
  /**
   * A new buffer is made on every save, so bytes from an earlier save never end up in the new
   * record.
   */
  private static ByteArrayOutputStream outputBuffer;
  
  /**
   * Writer over outputBuffer; every value after the name is written through getDataOutput.
   */
  private static DataOutputStream dataOutput;
  
  /**
   * The store opened most recently by a load or a save; closing and the add or set branches read
   * it through getRecordStore, so it is assigned right after openStore.
   */
  private static RecordStore recordStore;
  
  /**
   * Public so the form can be shown from elsewhere; the constructor fetches it again through
   * main.BitWriter.getForm(this) before each append.
   */
  public Form form;

  private Command saveCommand;

  private Command exitCommand;

  private TextField nameField;

  /**
   * Numeric field holding a long value; on save it is parsed back with parseLong.
   */
  private TextField resumeFlagField;

  private TextField labelField;

  private TextField sessionIdField;

  private TextField modeField;

  private TextField chapterField;

  private TextField sceneField;

  private TextField levelField;

  private TextField intervalField;

  private TextField countField;

  private TextField timeField;

  /**
   * Numeric field limited to three characters.
   */
  private TextField flagsField;

  private TextField stampField;

  private TextField soundField;

  private TextField musicField;

  /**
   * Encoded text table; each decode call passes an offset, a length and a key, and the slices
   * follow one another from 0 to 382, for example the form title at 0 to 8 and the next caption at
   * 9 to 19.
   */
  private static final short[] settingsData = {492, 464, 465, 7943, 460, 408, 500, 7957, 456, 11244, 3054, 2959, 3003, 3002, 2977, 3054, 2957, 2982, 2991, 3002, 811, 7612, 780, 837, 769, 784, 779, 770, 863, 2371, 2407, 2545, 2428, 2421, 2354, 2428, 2421, 2426, 6107, 2354, 2362, 2431, 2427, 2430, 2430, 2427, 2401, 2363, 2344, 8555, 361, 282, 74, 295, 361, 267, 262, 282, 282, 2397, 2531, 2407, 2345, 2411, 2406, 2426, 2426, 2355, 1461, 1283, 1489, 1411, 1424, 1439, 1429, 1438, 1436, 1489, 1413, 6938, 1489, 1434, 1433, 1412, 1483, 1703, 6230, 1693, 1747, 1680, 1543, 1693, 1684, 1747, 1681, 1692, 1664, 1664, 1747, 1680, 1536, 1747, 1723, 1699, 1747, 1687, 1859, 6184, 1690, 1737, 10034, 1840, 1873, 1893, 1892, 1919, 1840, 1885, 1893, 1905, 1840, 1881, 1892, 1909, 1917, 1033, 1028, 1120, 1065, 1076, 1061, 1069, 1146, 2336, 6050, 2387, 2335, 2243, 6032, 2333, 2324, 2377, 10997, 2807, 2709, 2722, 2737, 2737, 2807, 3015, 5242, 2722, 2807, 2692, 2919, 2807, 2695, 2751, 5170, 2687, 2663, 2583, 2628, 2951, 2583, 2631, 2655, 5330, 2573, 1630, 1628, 1589, 1638, 1957, 1589, 1637, 1661, 6384, 1583, 11409, 3219, 3313, 3270, 3285, 3285, 3219, 3491, 4638, 3270, 3219, 3491, 4724, 3219, 3303, 4702, 3040, 3064, 2952, 2745, 5487, 2952, 3036, 5445, 2962, 1346, 1344, 1321, 1048, 7118, 1321, 1405, 7140, 1331, 3183, 3191, 3099, 3370, 4860, 3099, 3151, 4822, 3073, 3141, 3193, 3198, 3312, 3173, 3121, 3194, 3193, 3192, 3121, 3328, 4822, 3121, 3328, 4854, 3121, 3170, 4856, 3186, 3121, 3196, 4784, 3199, 3193, 3115, 10994, 2800, 2715, 2744, 2609, 2739, 1914, 6637, 1885, 1812, 1856, 6549, 1885, 1812, 1879, 6547, 1882, 1812, 1881, 6635, 1806, 1629, 6364, 1650, 1585, 1792, 6338, 1579, 2738, 2894, 2699, 2987, 5380, 2970, 2833, 2817, 2844, 2847, 2826, 2888, 2816, 2822, 2819, 2838, 2817, 2899, 2833, 2817, 2844, 2847, 2826, 2346, 2348, 2337, 2340, 2350, 2342, 2422, 2431, 2424, 735, 593, 517, 591, 587, 7321, 592, 517, 601, 599, 734, 583, 517, 601, 599, 7321, 583, 517, 601, 829, 592, 601, 517, 588, 607, 602, 607, 1723, 1686, 1665, 1692, 1708, 1719, 1682, 1671, 1682, 1713, 1682, 1664, 1686, 400, 445, 426, 439, 391, 412, 441, 428, 441, 410, 441, 427, 445, 2458, 2150, 2467, 2550, 2485, 2358, 2495, 2550, 2247, 5985, 2466, 2550, 2466, 2494, 2358, 2488, 2494, 2550, 2485, 2338, 2488, 2481};

  // Stored settings are loaded as soon as the class is initialised.
  static
  {
    GuardedAccessors.init(30);
    // Settings load only when this guard test passes; otherwise GameThread keeps the values it
    // already had.
    if (main.BitWriter.guard() >= 0)
      loadSettings();
  }

  /**
   * Every setting gets a default first, so a missing or empty store still leaves each field set.
   * If a read fails part way, the fields read before the failure keep their stored values and the
   * rest keep their defaults.
   */
  public static void loadSettings()
  {
    GameThread.savedName = main.BitWriter.getDefaultName();
    GameThread.resumeFlag = 6000L;
    GameThread.savedLabel = GuardedAccessors.decode(getSettingsData(), 281, 17, 2931);
    GameThread.sessionId = 19;
    GameThread.savedMode = 1;
    GameThread.chapterNo = 521;
    GameThread.sceneNo = 99;
    GameThread.savedLevel = 1000;
    GameThread.savedInterval = 1000;
    GameThread.savedCount = 1000;
    GameThread.savedTime = 1000;
    GameThread.savedFlags = 1;
    GameThread.savedStamp = 149000000L;
    GameThread.soundName = main.AppContext.decode(getSettingsData(), 298, 9, 2381);
    GameThread.musicName = XorStringDecoder.decode(getSettingsData(), 307, 27, 574);
    // Tracks whether a store is open, so that the catch block closes only a store that was
    // actually opened.
    RecordStore store = null;
    try
    {
      recordStore = store = openStore(GuardedAccessors.decode(getSettingsData(), 334, 13, 1779), true);
      // Only a store with records is read; a newly created store leaves the defaults in place.
      if (getNumRecords2(store) != 0)
      {
        // Always record 1, the single record that a save writes.
        inputBuffer = new ByteArrayInputStream(readRecord(getRecordStore(), 1));
        DataInputStream stream = new DataInputStream(getInputBuffer());
        dataInput = stream;
        // The read order must match the write order in commandAction exactly: name, a long, label,
        // eight ints, flags, a long, then two strings.
        GameThread.savedName = ArrayUtil.readString(stream);
        GameThread.resumeFlag = GameAccessors.readLong(getDataInput());
        GameThread.savedLabel = ArrayUtil.readString(getDataInput());
        GameThread.sessionId = main.BitWriter.readInt(getDataInput());
        GameThread.savedMode = main.BitWriter.readInt(getDataInput());
        GameThread.chapterNo = main.BitWriter.readInt(getDataInput());
        GameThread.sceneNo = main.BitWriter.readInt(getDataInput());
        GameThread.savedLevel = main.BitWriter.readInt(getDataInput());
        GameThread.savedInterval = main.BitWriter.readInt(getDataInput());
        GameThread.savedCount = main.BitWriter.readInt(getDataInput());
        GameThread.savedTime = main.BitWriter.readInt(getDataInput());
        GameThread.savedFlags = main.StateAccessors.readFlags(getDataInput());
        GameThread.savedStamp = GameAccessors.readLong(getDataInput());
        GameThread.soundName = ArrayUtil.readString(getDataInput());
        GameThread.musicName = ArrayUtil.readString(getDataInput());
      }
      // Closed on success as well; store is cleared next so that the catch block cannot close it a
      // second time.
      closeStore(getRecordStore());
      store = null;
    }
    catch (Exception ignored)
    {
      // the defaults above stay in place
      if (store != null)
      {
        // Errors on close are swallowed, so a failed load still ends quietly with its defaults.
        try { closeStore(store); } catch (Exception closeError) { }
      }
    }
  }
  
  /**
   * Closes only when the guard test is positive; otherwise the store stays open.
   */
  private static void closeStore(Object store) throws RecordStoreException
  {if (main.BitWriter.guard() > 0)
      ((RecordStore)store).closeRecordStore();}

  /**
   * Adds the command only when the guard test is non-negative.
   */
  private static void addCommand2(Object target, Object command) { if (GuardedAccessors.guardedHashCode() >= 0)
      ((Form)target).addCommand((Command)command); }

  /**
   * Reads record 1. It returns null when the guard test fails, and the ByteArrayInputStream
   * constructor then throws, which sends loadSettings to its catch block.
   */
  private static byte[] readRecord(Object store, int recordId) throws RecordStoreException {
    return main.StateAccessors.guard() >= 0 ? ((RecordStore)store).getRecord(1) : null; }

  /**
   * Null when the guard test is not positive.
   */
  private static Display getDisplay(GameMidlet midlet) {
    return GuardedAccessors.guardedHashCode() > 0 ? Display.getDisplay(midlet) : null; }

  /**
   * Every decode call reads from this table; it is returned only when the guard test is negative,
   * and null otherwise.
   */
  private static short[] getSettingsData() { return GameAccessor.guard() < 0 ? settingsData : null; }
  
  /**
   * Opens with creation enabled, so the first save creates the store.
   */
  private static RecordStore openStore(Object name, boolean create) throws RecordStoreException
  {
    return GameAccessors.guard() <= 0 ? 
      RecordStore.openRecordStore((String)name, true) : 
      null;
  }

  /**
   * Each of these getters returns the shared static only when its guard test passes and null
   * otherwise; callers pass the result on without checking for null.
   */
  private static DataInputStream getDataInput() {
    return ArrayUtil.guard() <= 0 ? dataInput : null; }

  private static ByteArrayOutputStream getOutputBuffer() { return main.StateAccessors.guard() >= 0 ? outputBuffer : null; }

  private static ByteArrayInputStream getInputBuffer() { return main.StateAccessors.guard() >= 0 ? inputBuffer : null; }

  private static DataOutputStream getDataOutput() { return GuardedAccessors.guardedHashCode() >= 0 ? dataOutput : null; }

  private static RecordStore getRecordStore() {
    return GameAccessor.guard() <= 0 ? recordStore : null; }

  /**
   * Null when the guard test is not positive; that value then goes into ArrayUtil.normalize.
   */
  private static String getText(Object field) { return main.StateAccessors.guard() > 0 ? ((TextField)field).getString() : null; }

  /**
   * Reports 0 when the guard test fails, which a load treats as an empty store and a save treats
   * as a case for addRecord.
   */
  private static int getNumRecords2(Object store) throws RecordStoreException {
    return main.BitWriter.guard() >= 0 ? ((RecordStore)store).getNumRecords() : 0; }

  /**
   * Returns 0 rather than the item index when the guard test fails.
   */
  private static int appendString(Object target, Object text) {
    return GuardedAccessors.guardedHashCode() >= 0 ? ((Form)target).append((String)text) : 0; }

  private static int appendItem(Object target, Object item) {
    return GameAccessors.guard() < 0 ? ((Form)target).append((Item)item) : 0; }

  /**
   * Switches screens only when the guard test passes.
   */
  private static void showScreen(Object display, main.GameScreen screen)
  {
    if (ArrayUtil.guard() <= 0)
      ((Display)display).setCurrent(screen);
  }

  /**
   * Builds the form in display order: a heading, then section captions with their fields between
   * them. Each field is prefilled from the current GameThread value. Text fields allow 5000
   * characters with constraint 0 (TextField.ANY), and numeric ones use constraint 2
   * (TextField.NUMERIC) with a limit of 500 characters.
   */
  public SettingsEditor()
  {
    Form currentForm = new Form(main.BitWriter.decode(getSettingsData(), 0, 9, 440));
    this.form = currentForm;

    // The first line shown is the default name, not the saved one.
    appendString(currentForm, main.BitWriter.getDefaultName());
    appendString(main.BitWriter.getForm(this), GuardedAccessors.decode(getSettingsData(), 9, 11, 3022));
    currentForm = main.BitWriter.getForm(this);
    TextField field = new TextField(GuardedAccessors.decode(getSettingsData(), 20, 9, 869), main.StateAccessors.getSavedName(), 5000, 0);
    this.nameField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    // Long values are shown through formatLong and int values through formatInt, so every field
    // starts as a string.
    field = new TextField(main.StateAccessors.decode(getSettingsData(), 29, 20, 2322), main.AppContext.formatLong(GameAccessor.getResumeFlag()), 500, 2);
    this.resumeFlagField = field;appendItem(currentForm, field);
    appendString(main.BitWriter.getForm(this), 
      main.BitWriter.decode(getSettingsData(), 49, 10, 329));
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      XorStringDecoder.decode(getSettingsData(), 59, 9, 2313), GameAccessors.getSavedLabel(), 5000, 0);this.labelField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.AppContext.decode(getSettingsData(), 68, 17, 1521), 
      main.AppContext.formatInt(main.AppContext.getSessionId()), 5000, 2);this.sessionIdField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.AppContext.decode(getSettingsData(), 85, 25, 1779), 
      main.AppContext.formatInt(GuardedAccessors.getSavedMode()), 5000, 2);this.modeField = field;appendItem(currentForm, field);
    appendString(main.BitWriter.getForm(this), 
      main.AppContext.decode(getSettingsData(), 110, 15, 1808));
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.StateAccessors.decode(getSettingsData(), 125, 8, 1088), 
      main.AppContext.formatInt(GameAccessor.getChapterNo()), 500, 2);this.chapterField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.BitWriter.decode(getSettingsData(), 133, 9, 2419), 
      main.AppContext.formatInt(main.AppContext.getSceneNo()), 500, 2);this.sceneField = field;appendItem(currentForm, field);
    appendString(main.BitWriter.getForm(this), 
      XorStringDecoder.decode(getSettingsData(), 142, 17, 2775));
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.BitWriter.decode(getSettingsData(), 159, 10, 2615), 
      main.AppContext.formatInt(main.BitWriter.getSavedLevel()), 500, 2);this.levelField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      ArrayUtil.decode(getSettingsData(), 169, 10, 1557), 
      main.AppContext.formatInt(GameAccessors.getSavedInterval()), 500, 2);this.intervalField = field;appendItem(currentForm, field);
    appendString(main.BitWriter.getForm(this), 
      GameAccessor.decode(getSettingsData(), 179, 16, 3251));
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      main.StateAccessors.decode(getSettingsData(), 195, 9, 2984), 
      main.AppContext.formatInt(GameAccessor.getSavedCount()), 500, 2);this.countField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      XorStringDecoder.decode(getSettingsData(), 204, 9, 1289), 
      main.AppContext.formatInt(GameAccessors.getSavedTime()), 500, 2);this.timeField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    // The flags are cast to int for display and limited to three digits.
    field = new TextField(
      main.BitWriter.decode(getSettingsData(), 213, 9, 3131), 
      main.AppContext.formatInt((int)main.StateAccessors.getSavedFlags()), 3, 2);this.flagsField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      GuardedAccessors.decode(getSettingsData(), 222, 25, 3089), 
      main.AppContext.formatLong(GuardedAccessors.getSavedStamp()), 500, 2);this.stampField = field;appendItem(currentForm, field);
    appendString(main.BitWriter.getForm(this), 
      ArrayUtil.decode(getSettingsData(), 247, 6, 2768));
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      ArrayUtil.decode(getSettingsData(), 253, 15, 1844), 
      GameAccessor.getSoundName(), 5000, 0);this.soundField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    field = new TextField(
      ArrayUtil.decode(getSettingsData(), 268, 7, 1553), 
      ArrayUtil.getMusicName(), 5000, 0);this.musicField = field;appendItem(currentForm, field);
    currentForm = main.BitWriter.getForm(this);
    // Type 4 is Command.OK and type 7 is Command.EXIT, both at priority 1.
    Command command = new Command(
      main.StateAccessors.decode(getSettingsData(), 275, 3, 2814), 
      4, 1);this.saveCommand = command;addCommand2(currentForm, command);
    currentForm = main.BitWriter.getForm(this);
    command = new Command(
      main.StateAccessors.decode(getSettingsData(), 278, 3, 3043), 
      7, 1);this.exitCommand = command;addCommand2(currentForm, command);
    currentForm = main.BitWriter.getForm(this);
    SettingsEditor listener = this;

    // The listener is set only when this guard test is negative; without it, neither command
    // reaches commandAction.
    if (GameAccessor.guard() < 0)
      currentForm.setCommandListener(listener); 
  }
  
  public final void commandAction(Command command, Displayable displayable) {
    // If the guard test fails, the comparison is made against null, which a delivered command does
    // not equal, so the save branch is skipped.
    if (command == (GuardedAccessors.guardedHashCode() > 0 ? this.saveCommand : null)) {
      // Copies every field back into GameThread before anything is written, so the record holds
      // the edited values. This parsing runs outside the try below, so anything it throws is not
      // caught by that handler.
      GameThread.savedName = ArrayUtil.normalize(
        getText(main.BitWriter.guard() > 0 ? this.nameField : null));
      GameThread.resumeFlag = GuardedAccessors.parseLong(ArrayUtil.normalize(getText(main.AppContext.guard() > 0 ? this.resumeFlagField : null)));
      GameThread.savedLabel = ArrayUtil.normalize(getText(ArrayUtil.guard() < 0 ? this.labelField : null));
      GameThread.sessionId = GameAccessors.parseInt(ArrayUtil.normalize(getText(ArrayUtil.guard() < 0 ? this.sessionIdField : null)));
      GameThread.savedMode = GameAccessors.parseInt(ArrayUtil.normalize(getText(GameAccessors.guard() < 0 ? this.modeField : null)));
      GameThread.chapterNo = GameAccessors.parseInt(ArrayUtil.normalize(getText(main.BitWriter.guard() > 0 ? this.chapterField : null)));
      GameThread.sceneNo = GameAccessors.parseInt(ArrayUtil.normalize(getText(GameAccessor.guard() <= 0 ? this.sceneField : null)));
      GameThread.savedLevel = GameAccessors.parseInt(ArrayUtil.normalize(getText(main.BitWriter.guard() >= 0 ? this.levelField : null)));
      GameThread.savedInterval = GameAccessors.parseInt(ArrayUtil.normalize(getText(GuardedAccessors.guardedHashCode() >= 0 ? this.intervalField : null)));
      GameThread.savedCount = GameAccessors.parseInt(ArrayUtil.normalize(getText(main.StateAccessors.guard() >= 0 ? this.countField : null)));
      GameThread.savedTime = GameAccessors.parseInt(ArrayUtil.normalize(getText(GameAccessors.guard() <= 0 ? this.timeField : null)));
      GameThread.savedFlags = main.BitWriter.parseFlags(ArrayUtil.normalize(getText(GameAccessor.guard() < 0 ? this.flagsField : null)));
      GameThread.savedStamp = GuardedAccessors.parseLong(ArrayUtil.normalize(getText(GuardedAccessors.guardedHashCode() > 0 ? this.stampField : null)));
      GameThread.soundName = ArrayUtil.normalize(getText(main.StateAccessors.guard() > 0 ? this.soundField : null));
      GameThread.musicName = ArrayUtil.normalize(getText(GameAccessors.guard() <= 0 ? this.musicField : null));

      RecordStore openedStore = null;
      try {
        // A fresh buffer for each save.
        outputBuffer = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(getOutputBuffer());
        dataOutput = stream;

        // The write order mirrors loadSettings field for field.
        main.AppContext.write(stream, main.StateAccessors.getSavedName());
        main.AppContext.write(getDataOutput(), GameAccessor.getResumeFlag());
        main.AppContext.write(getDataOutput(), GameAccessors.getSavedLabel());

        GameAccessor.writeInt(getDataOutput(), main.AppContext.getSessionId());
        GameAccessor.writeInt(getDataOutput(), GuardedAccessors.getSavedMode());
        GameAccessor.writeInt(getDataOutput(), GameAccessor.getChapterNo());
        GameAccessor.writeInt(getDataOutput(), main.AppContext.getSceneNo());
        GameAccessor.writeInt(getDataOutput(), main.BitWriter.getSavedLevel());
        GameAccessor.writeInt(getDataOutput(), GameAccessors.getSavedInterval());

        GameAccessor.writeInt(getDataOutput(), GameAccessor.getSavedCount());
        GameAccessor.writeInt(getDataOutput(), GameAccessors.getSavedTime());
        main.StateAccessors.writeFlags(getDataOutput(), main.StateAccessors.getSavedFlags());
        main.AppContext.write(getDataOutput(), GuardedAccessors.getSavedStamp());

        main.AppContext.write(getDataOutput(), GameAccessor.getSoundName());
        main.AppContext.write(getDataOutput(), ArrayUtil.getMusicName());
        // These writes come after the music name, and loadSettings stops reading at the music
        // name, so the bytes they add are not read back there.
        main.StateAccessors.writeExtraData(getDataOutput());
        main.StateAccessors.finishWrite(getDataOutput());

        ByteArrayOutputStream buffer = getOutputBuffer();
        // The buffer is flushed only when this guard test is positive.
        if (main.StateAccessors.guard() > 0) {
          buffer.flush();
        }
        RecordStore store;
        byte[] data;
        // Opens the store, creating it if needed, and keeps it in openedStore so the catch block
        // can close it.
        openedStore = store = openStore(
          main.StateAccessors.decode(getSettingsData(), 347, 13, 472), true);

        recordStore = store;

        // The bytes are taken from the buffer before it is closed.
        data = GameAccessors.toByteArray2(getOutputBuffer());

        buffer = getOutputBuffer();

        if (GameAccessor.guard() < 0) {
          buffer.close();
        }
        // An empty store gets the bytes added as a new record, which in a newly created store has
        // id 1. Otherwise record 1 is overwritten in place, so this path keeps at most one record.
        if (getNumRecords2(getRecordStore()) == 0) {
          RecordStore addStore = getRecordStore();
          if (main.AppContext.guard() >= 0) {
            addStore.addRecord(data, 0, data.length);
          }
        }
        else
        {
          RecordStore setStore = getRecordStore();
          int length = data.length;
          int offset = 0;
          byte[] bytes = data;
          int recordId = 1;

          if (GameAccessor.guard() <= 0)
          {
            setStore.setRecord(recordId, bytes, 
              offset, length);
          }
        }closeStore(getRecordStore());
        // Cleared after a successful close so that the catch block does not close the store again.
        openedStore = null;
      } catch (Exception ignored) {
        // saving is skipped silently; the screen is left either way
        if (openedStore != null) {
          // Errors on close are swallowed so that leaving the screen below still happens.
          try { closeStore(openedStore); } catch (Exception closeError) { }
        }
      }
      // Runs whether or not the save worked: it goes back to the game screen and then shows a
      // message.
      Display display = getDisplay(main.AppContext.getMidlet());
      showScreen(display, main.StateAccessors.getGameScreen());
      main.AppContext.showMessage(ArrayUtil.decode(getSettingsData(), 360, 22, 2518));

    }
    // Checked on its own rather than as an else; exit returns to the game screen without saving
    // and without touching GameThread.
    if (command == (main.AppContext.guard() >= 0 ? this.exitCommand : null)) {
      Display display = getDisplay(main.AppContext.getMidlet());
      showScreen(display, main.StateAccessors.getGameScreen());
    }
  }
}

package nro;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard2.ItemMenu;
import app.guard2.Positioner;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.ui.Actor;
import app.ui.ParticleEffect;
import app.ui.EventListener;
import app.ui.Font;
import app.ui.GameScreen;
import app.ui.GraphicsSurface;
import app.ui.Item;
import app.ui.MenuItem2;
import app.ui.MenuScreen2;
import app.ui.MessageListener;
import app.ui.Monster;
import app.ui.Notice;
import app.ui.PartSheet;
import app.ui.RecordStoreUtil;
import app.ui.Settings;
import app.ui.SlotData;
import app.ui.SyncVector;
import app.ui.Unit;
import app.ui.Waypoint;
import app.ui.World;
import app.util.GameActions;
import app.util.GuardedAccessors;
import app.world.WorldAccess;
import main.Controls;
import main.FieldGuards;

public final class nr_mod implements EventListener, MessageListener {

   private static nr_mod instance;
   private static boolean chatAuto;
   private static boolean chatWorldAuto;
   private static boolean musicOn;

   public static nr_mod getInstance() {
      if (instance == null) {
         instance = new nr_mod();
         loadSettings();
      }
      return instance;
   }
   public static boolean fpsHigh = true;
   public static boolean zoneUpdate = false;
   public static boolean showPlayersInZone = true;
   public static boolean showTelepathyInfo = false;
   public static boolean autoPhaLe = false;
   public static boolean autoVqmm = false;
   public static boolean autoRevive = false;
   public static boolean autoLogin = false;
   public static boolean hotkeys = true;
   public static boolean xmapKeys = true;
   public static boolean bossNotice = false;
   public static boolean bossPath = false;
   public static boolean focusBoss = true;
   public static boolean crossTerrain = true;
   public static boolean teleportToMob = false;
   public static boolean autoBean = false;
   public static boolean autoBeanPet = false;
   public static boolean autoAttack = false;
   public static boolean tanSatMobs = false;
   public static boolean tanSatPlayers = false;
   public static boolean avoidSuperMob = false;
   public static boolean gobackEnabled = false;
   private static long lastZoneUpdateTime;
   private static long lastReviveTime;
   private static long lastBeanTime;
   private static long beanPetTime;
   private static long lastPhaLeTime;
   private static long lastPickTime;
   private static long lastFocusTime;
   private static long lastAttackTime;
   private static long lastTanSatTime;
   private static long lastDebugLogTime;
   private static long lastBuyTime;
   private static long autoItemTime;
   private static boolean autoItemStarted;
   private static long trainLogTime;
   private static long holdClearLogTime;
   private static long effectRenderLogTime;
   private static String lastEffectRenderLogKey = "";
   private static long skillPaintLogTime;
   private static String lastSkillPaintLogKey = "";
   private static long silentTanSatEffectTime;
   private static int savedMapId = -1;
   private static int savedZoneId = -1;
   private static int savedX = 0;
   private static int savedY = 0;
   private static int buyType = -1;
   private static int buyItemId = -1;
   private static int buyRemaining;
   private static int buyTotal;
   private static int gameSpeed = 1;

   private static SyncVector autoItems = new SyncVector("auto items");
   private static boolean autoPickItems = true;
   private static boolean pickAllItems = true;
   private static boolean pickFarItems = false;
   private static boolean pickingItems;
   private static int pickIndex;
   private static long lastPickItemTime;
   private static SyncVector pickItems = new SyncVector("pick items");
   private static int[] pickItemMapIds = new int[100];
   private static int[] pickItemCounts = new int[100];
   private static final int[] BLOCK_PICK_ITEM_IDS = new int[] { 225, 353, 354, 355, 356, 357, 358, 359, 360, 362 };
   private static final int MAX_PICK_ITEM_TIMES = 20;
   private static SyncVector tanSatFilterMobIds = new SyncVector("type mobs tan sat");
   private static int percentBeanHP = 20;
   private static int percentBeanMP = 20;
   private static int inputMode;
   private static int phaLeItemIndex = -1;
   private static int phaLeTargetStar = -1;
   private static int phaLeCurrentStar = -1;
   private static byte phaLeStatus = 0;
   private static long phaLeMoveTime;
   private static long phaLeOpenTime;
   private static long phaLeCombineTime;
   private static long phaLeConfirmTime;
   private static long phaLeSellTime;
   private static Unit phaLeInputItem;

   public static void loadSettings() {
      String value = RecordStoreUtil.readString("ModSettingsJava");
      if (value != null) {
         try {
            fpsHigh = value.charAt(0) == '1';
            zoneUpdate = value.charAt(1) == '1';
            showPlayersInZone = value.charAt(2) == '1';
            showTelepathyInfo = value.charAt(3) == '1';
            autoPhaLe = value.charAt(4) == '1';
            autoVqmm = value.charAt(5) == '1';
            autoRevive = value.charAt(6) == '1';
            autoLogin = value.charAt(7) == '1';
            hotkeys = value.charAt(8) == '1';
            xmapKeys = value.charAt(9) == '1';

            String pct = RecordStoreUtil.readString("ModBeanPercentJava");
            if (pct != null) {
               int sep = pct.indexOf(59);
               if (sep > 0) {
                  percentBeanHP = Integer.parseInt(pct.substring(0, sep));
                  percentBeanMP = Integer.parseInt(pct.substring(sep + 1));
               }
            }

            value = RecordStoreUtil.readString("ModGameSpeedJava");
            if (value != null) {
               gameSpeed = Integer.parseInt(value);
               if (gameSpeed < 1 || gameSpeed > 10) {
                  gameSpeed = 1;
               }
            }
            System.out.println("[MODLOG] nr_mod.load gameSpeed=" + gameSpeed);
         } catch (Exception e) {
            gameSpeed = 1;
         }
      }
   }

   private static void saveSettings() {
      RecordStoreUtil.writeString("ModSettingsJava", (fpsHigh ? "1" : "0") + (zoneUpdate ? "1" : "0") + (showPlayersInZone ? "1" : "0") + (showTelepathyInfo ? "1" : "0") + (autoPhaLe ? "1" : "0") + (autoVqmm ? "1" : "0") + (autoRevive ? "1" : "0") + (autoLogin ? "1" : "0") + (hotkeys ? "1" : "0") + (xmapKeys ? "1" : "0"));
      RecordStoreUtil.writeString("ModBeanPercentJava", percentBeanHP + ";" + percentBeanMP);
      RecordStoreUtil.writeString("ModGameSpeedJava", String.valueOf(gameSpeed));
   }

   public static boolean handleKey(int key) {
      System.out.println("[MODLOG] nr_mod.key key=" + key + " char=" + (char)key);
      switch (key) {
         case 'X':
         case 'x':
            System.out.println("[MODLOG] nr_mod.key X detected -> open quick mod menu");
            openQuickMenu();
            return true;
         case 'T':
         case 't':
            useItem(521);
            return true;
         case 'A':
         case 'a':
            moveTo(ScreenUtil.player().x - 100, ScreenUtil.player().y);
            return true;
         case 'D':
         case 'd':
            moveTo(ScreenUtil.player().x + 100, ScreenUtil.player().y);
            return true;
         case 'W':
         case 'w':
            moveTo(ScreenUtil.player().x, ScreenUtil.player().y - 100);
            return true;
         case 'S':
         case 's':
            moveTo(ScreenUtil.player().x, ScreenUtil.player().y + 100);
            return true;
         case 'U':
         case 'u':
            getInstance().performAction(42, null);
            return true;
         case 'N':
         case 'n':
            getInstance().performAction(90, null);
            return true;
         case 'M':
         case 'm':
            requestOpenZonePanel("hotkey M");
            return true;
         case 'E':
         case 'e':
            // no sender in the build: nr_service.instance().friendAction((byte) 0, -1);
            showMessage("Mo danh sach ban be");
            return true;
         case 'C':
         case 'c':
            useItem(194);
            return true;
         case 'F':
         case 'f':
            useEarRing();
            return true;
         case 'J':
         case 'j':
            Positioner.update(0);
            return true;
         case 'K':
         case 'k':
            Positioner.update(2);
            return true;
         case 'L':
         case 'l':
            Positioner.update(1);
            return true;
         case 'H':
         case 'h':
            zoneUpdate = !zoneUpdate;
            showMessage("Cap nhat khu " + statusText(zoneUpdate));
            saveSettings();
            return true;
         default:
            return false;
      }
   }

   public static void openQuickMenu() {
      System.out.println("[MODLOG] nr_mod.openQuickMenu");
      SyncVector menu = new SyncVector("mod quick");
      menu.addElement(new MenuItem2("Bản đồ", getInstance(), 883, null));
      menu.addElement(new MenuItem2("Luyện tập", getInstance(), 45, null));
      menu.addElement(new MenuItem2("Nhặt đồ", getInstance(), 89, null));
      menu.addElement(new MenuItem2("Đậu thần", getInstance(), 3, null));
      menu.addElement(new MenuItem2("BOSS", getInstance(), 32, null));
      menu.addElement(new MenuItem2("Khác", getInstance(), 53, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   public static void requestOpenZonePanel(String source) {
      zonePanelOpenRequested = true;
      System.out.println("[MODLOG] nr_mod.requestOpenZonePanel source=" + source);
      // no sender in the build: nr_service.instance().openZoneUI();
   }

   public static boolean shouldOpenZonePanel() {
      boolean ok = zonePanelOpenRequested;
      zonePanelOpenRequested = false;
      return ok;
   }

   public static void openFunctionMenu() {
      SyncVector menu = new SyncVector("mod func");
      menu.addElement(new MenuItem2("FPS Cao " + statusText(fpsHigh), getInstance(), 1000, null));
      menu.addElement(new MenuItem2("Cập nhật khu " + statusText(zoneUpdate), getInstance(), 1001, null));
      menu.addElement(new MenuItem2("Nhân vật trong khu " + statusText(showPlayersInZone), getInstance(), 1002, null));
      menu.addElement(new MenuItem2("Thông tin đệ tử " + statusText(showTelepathyInfo), getInstance(), 1003, null));
      menu.addElement(new MenuItem2("Tự động pha lê hóa " + statusText(autoPhaLe), getInstance(), 1004, null));
      menu.addElement(new MenuItem2("Tự động VQMM " + statusText(autoVqmm), getInstance(), 1005, null));
      menu.addElement(new MenuItem2("Tự động hồi sinh " + statusText(autoRevive), getInstance(), 1006, null));
      menu.addElement(new MenuItem2("Tự động đăng nhập " + statusText(autoLogin), getInstance(), 1007, null));
      menu.addElement(new MenuItem2("Phím tắt " + statusText(hotkeys), getInstance(), 1008, null));
      menu.addElement(new MenuItem2("Phím XMAP " + statusText(xmapKeys), getInstance(), 1009, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   /** The menus' commands (MenuItem2s whose listener is the mod) come back here. */
   public final void onEvent(int id, Object data) {
      performAction(id, data);
   }

   public void performAction(int id, Object data) {
      if (id >= 3 && id <= 7) {
         System.out.println("[MODLOG] nr_mod.perform bean action=" + id
                 + " autoBean=" + autoBean
                 + " autoBeanPet=" + autoBeanPet
                 + " hpPct=" + percentBeanHP
                 + " mpPct=" + percentBeanMP
                 + " data=" + (data == null ? "null" : data.getClass().getName()));
      }
      switch (id) {
         case 1000:
            fpsHigh = !fpsHigh;
            saveSettings();
            showMessage("FPS Cao " + statusText(fpsHigh));
            break;
         case 1001:
            zoneUpdate = !zoneUpdate;
            saveSettings();
            showMessage("Cập nhật khu " + statusText(zoneUpdate));
            break;
         case 1002:
            showPlayersInZone = !showPlayersInZone;
            saveSettings();
            showMessage("Nhân vật trong khu " + statusText(showPlayersInZone));
            break;
         case 1003:
            showTelepathyInfo = !showTelepathyInfo;
            saveSettings();
            showMessage("Thông tin đệ tử " + statusText(showTelepathyInfo));
            break;
         case 1004:
            if (!autoPhaLe && ScreenUtil.player().gold < 1000000000L) {
               showMessage("Khong du vang de tu dong pha le hoa");
            } else {
               autoPhaLe = !autoPhaLe;
               if (!autoPhaLe) {
                  clearAutoPhaLeState(false);
               }
               saveSettings();
               showMessage("Tự động pha lê hóa " + statusText(autoPhaLe));
            }
            break;
         case 1005:
            autoVqmm = !autoVqmm;
            saveSettings();
            showMessage("Tự động VQMM " + statusText(autoVqmm));
            break;
         case 1006:
            autoRevive = !autoRevive;
            saveSettings();
            showMessage("Tự động hồi sinh " + statusText(autoRevive));
            break;
         case 1007:
            autoLogin = !autoLogin;
            saveSettings();
            showMessage("Tự động đăng nhập " + statusText(autoLogin));
            break;
         case 1008:
            hotkeys = !hotkeys;
            saveSettings();
            showMessage("Phím tắt " + statusText(hotkeys));
            break;
         case 1009:
            xmapKeys = !xmapKeys;
            saveSettings();
            showMessage("Phim XMAP " + statusText(xmapKeys));
            break;
         case 3:
            openBeanMenu();
            break;
         case 4:
            autoBean = !autoBean;
            showMessage("Tự động ăn đậu " + statusText(autoBean));
            break;
         case 5:
            openInputDialog("% HP", "VD: 20", 1);
            break;
         case 6:
            openInputDialog("% MP", "VD: 20", 2);
            break;
         case 7:
            autoBeanPet = !autoBeanPet;
            showMessage("Buff đậu cho đệ " + statusText(autoBeanPet));
            break;
         case 10000:
            openFunctionMenu();
            break;
         case 38:
            savedMapId = GatedCalls.currentMenuId();
            // the build keeps no zone number: savedZoneId = nr_tileMap.zoneId;
            savedX = ScreenUtil.player().x;
            savedY = ScreenUtil.player().y;
            gobackEnabled = !gobackEnabled;
            if (gobackEnabled) {
               showMessage("Map Goback: " + GatedCalls.currentMenuId());
               showMessage("Tọa độ X: " + savedX + " | Y: " + savedY);
            }
            showMessage("Goback tọa độ " + statusText(gobackEnabled));
            break;
         case 32:
            openBossMenu();
            break;
         case 46:
            bossNotice = !bossNotice;
            saveSettings();
            showMessage("Thông báo BOSS " + statusText(bossNotice));
            break;
         case 47:
            bossPath = !bossPath;
            showMessage("Kẻ đường tới BOSS " + statusText(bossPath));
            break;
         case 883:
            ItemMenu.buildMenu();
            break;
         case 45:
            openTrainMenu();
            break;
         case 42:
            autoAttack = !autoAttack;
            System.out.println("[MODLOG] train.toggleAutoAttack enabled=" + autoAttack);
            logSkillSlots("toggleAutoAttack");
            showMessage("Tự đánh " + statusText(autoAttack));
            break;
         case 43:
            avoidSuperMob = !avoidSuperMob;
            showMessage("Né siêu quái " + statusText(avoidSuperMob));
            break;
         case 44:
            tanSatMobs = (data instanceof Boolean) ? ((Boolean) data).booleanValue() : !tanSatMobs;
            tanSatPlayers = false;
            logDebug("toggle tan sat=" + tanSatMobs + " mobs=" + Actor.all.size() + " filter=" + tanSatFilterMobIds.size());
            break;
         case 48:
            tanSatPlayers = (data instanceof Boolean) ? ((Boolean) data).booleanValue() : !tanSatPlayers;
            tanSatMobs = false;
            logDebug("toggle tan sat player=" + tanSatPlayers);
            break;
         case 49:
            if (data instanceof Actor) {
               Actor mob = (Actor) data;
               if (!isTanSatTarget(mob.type)) {
                  tanSatFilterMobIds.addElement(new Integer(mob.type));
               }
               logDebug("select tan sat mob name=" + mobName(mob) + " template=" + mob.type + " mobId=" + mob.typeId);
               performAction(44, Boolean.TRUE);
            }
            break;
         case 51:
            tanSatFilterMobIds.removeAllElements();
            tanSatMobs = false;
            ScreenUtil.player().target = null;
            ScreenUtil.player().attackTarget = null;
            ScreenUtil.player().interactTarget = null;
            logDebug("clear tan sat list and disable tan sat");
            showMessage("Đã xoá danh sách quái tàn sát!");
            break;
         case 80:
            teleportToMob = !teleportToMob;
            showMessage("Dịch chuyển đến quái " + statusText(teleportToMob));
            break;
         case 76:
            crossTerrain = !crossTerrain;
            showMessage("Vượt địa hình " + statusText(crossTerrain));
            break;
         case 52:
            focusBoss = !focusBoss;
            showMessage("Focus BOSS " + statusText(focusBoss));
            break;
         case 53:
            openOtherMenu();
            break;
         case 54:
            openInputDialog("Nhập tốc độ game", "1 đến 10", 3);
            break;
         case 55:
            chatAuto = !chatAuto;
            showMessage("Tự động chat " + statusText(chatAuto));
            break;
         case 56:
            chatWorldAuto = !chatWorldAuto;
            showMessage("Tự động chat thế giới " + statusText(chatWorldAuto));
            break;
         case 57:
         {
            // the build has no skill bar: nr_gameScreen.getInstance();
            // nr_gameScreen.loadSkillShortcuts();
            showMessage("Đã load ô skill");
            break;
         }
         case 58:
            saveSettings();
            showMessage("Đã lưu toàn bộ cài đặt");
            break;
         case 59:
            zoneUpdate = false;
            showPlayersInZone = true;
            showTelepathyInfo = false;
            autoPhaLe = false;
            autoVqmm = false;
            autoRevive = false;
            autoLogin = false;
            hotkeys = true;
            xmapKeys = true;
            gameSpeed = 1;
            percentBeanHP = 20;
            percentBeanMP = 20;
            saveSettings();
            showMessage("Đã xoá toàn bộ cài đặt");
            break;
         case 62:
            musicOn = !musicOn;
            showMessage((musicOn ? "Bật nhạc" : "Tắt nhạc") + ": chưa hỗ trợ nhạc nền trong bản JAR");
            break;
         case 89:
            openPickMenu();
            break;
         case 90:
            togglePickAuto();
            break;
         case 91:
            togglePickAll();
            break;
         case 92:
            togglePickFar();
            break;
      }
   }

   private static void openBeanMenu() {
      SyncVector menu = new SyncVector("bean");
      menu.addElement(new MenuItem2("Tự động ăn đậu " + statusText(autoBean), getInstance(), 4, null));
      menu.addElement(new MenuItem2("Ăn đậu dưới " + percentBeanHP + "% HP", getInstance(), 5, null));
      menu.addElement(new MenuItem2("Ăn đậu dưới " + percentBeanMP + "% MP", getInstance(), 6, null));
      menu.addElement(new MenuItem2("Buff đậu cho đệ " + statusText(autoBeanPet), getInstance(), 7, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   private static void openBossMenu() {
      SyncVector menu = new SyncVector("boss");
      menu.addElement(new MenuItem2("Thông báo BOSS " + statusText(bossNotice), getInstance(), 46, null));
      menu.addElement(new MenuItem2("Đường kẻ tới BOSS " + statusText(bossPath), getInstance(), 47, null));
      menu.addElement(new MenuItem2("Focus BOSS " + statusText(focusBoss), getInstance(), 52, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   private static void openTrainMenu() {
      System.out.println("[MODLOG] train.openMenu mobs=" + Actor.all.size()
              + " autoAttack=" + autoAttack
              + " tanSat=" + tanSatMobs
              + " tsPlayer=" + tanSatPlayers);
      logSkillSlots("openTrainMenu");
      SyncVector menu = new SyncVector("train");

      SyncVector shown = new SyncVector("mob ids");
      for (int i = 0; i < Actor.all.size(); ++i) {
         Actor mob = (Actor) Actor.all.elementAt(i);
         if (mob != null && mob.kind != 0 && mob.kind != 1 && mob.energy > 0 && !mob.ignored && !listContains(shown, mob.type) && !isTanSatTarget(mob.type)) {
            shown.addElement(new Integer(mob.type));
            menu.addElement(new MenuItem2("Tàn sát " + mobName(mob), getInstance(), 49, mob));
         }
      }
      menu.addElement(new MenuItem2(tanSatMobs ? "Tàn sát [Bật]" : "Tàn sát [Tắt]", getInstance(), 44, null));
      menu.addElement(new MenuItem2(tanSatPlayers ? "Tàn sát\nngười [Bật]" : "Tàn sát\nngười [Tắt]", getInstance(), 48, null));
      menu.addElement(new MenuItem2(autoAttack ? "Tự đánh [Bật]" : "Tự đánh [Tắt]", getInstance(), 42, null));
      menu.addElement(new MenuItem2(avoidSuperMob ? "Né siêu quái [Bật]" : "Né siêu quái [Tắt]", getInstance(), 43, null));
      menu.addElement(new MenuItem2(crossTerrain ? "Vượt địa hình [Bật]" : "Vượt địa hình [Tắt]", getInstance(), 76, null));
      menu.addElement(new MenuItem2(teleportToMob ? "Dịch chuyển\n[Bật]" : "Dịch chuyển\n[Tắt]", getInstance(), 80, null));
      menu.addElement(new MenuItem2(gobackEnabled ? "Goback Tọa Độ [Bật]" : "Goback Tọa Độ [Tắt]", getInstance(), 38, null));
      menu.addElement(new MenuItem2("Xóa danh sách tàn sát", getInstance(), 51, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   private static void openOtherMenu() {
      SyncVector menu = new SyncVector("other");
      menu.addElement(new MenuItem2("Tốc độ\nGame", getInstance(), 54, null));
      menu.addElement(new MenuItem2("Tự động\nChat " + statusText(chatAuto), getInstance(), 55, null));
      menu.addElement(new MenuItem2("Tự động\nChat Thế\nGiới " + statusText(chatWorldAuto), getInstance(), 56, null));
      menu.addElement(new MenuItem2("Load ô\nskill", getInstance(), 57, null));
      menu.addElement(new MenuItem2("Lưu\ncài đặt", getInstance(), 58, null));
      menu.addElement(new MenuItem2("Xóa\ncài đặt", getInstance(), 59, null));
      menu.addElement(new MenuItem2(musicOn ? "Tắt nhạc" : "Bật nhạc", getInstance(), 62, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   public static int modFeatureCount() {
      return 10;
   }

   public static String modFeatureName(int index) {
      switch (index) {
         case 0: return (fpsHigh ? "[x] " : "[ ] ") + "FPS Cao";
         case 1: return (zoneUpdate ? "[x] " : "[ ] ") + "Cập Nhật Khu";
         case 2: return (showPlayersInZone ? "[x] " : "[ ] ") + "Nhân Vật Trong Khu";
         case 3: return (showTelepathyInfo ? "[x] " : "[ ] ") + "Thông Tin Đệ Tử";
         case 4: return (autoPhaLe ? "[x] " : "[ ] ") + "Tự Động Pha Lê Hóa";
         case 5: return (autoVqmm ? "[x] " : "[ ] ") + "Tự Động VQMM";
         case 6: return (autoRevive ? "[x] " : "[ ] ") + "Tự Động Hồi Sinh";
         case 7: return (autoLogin ? "[x] " : "[ ] ") + "Tự Động Đăng Nhập";
         case 8: return (hotkeys ? "[x] " : "[ ] ") + "Phím Tắt";
         case 9: return (xmapKeys ? "[x] " : "[ ] ") + "Phím XMAP";
         default: return "";
      }
   }

   public static void toggleModFeature(int index) {
      if (index < 0 || index >= modFeatureCount()) return;
      getInstance().performAction(1000 + index, null);
   }

   private static void openPickMenu() {
      SyncVector menu = new SyncVector("pick");
      menu.addElement(new MenuItem2("Tự động nhặt " + statusText(autoPickItems), getInstance(), 90, null));
      menu.addElement(new MenuItem2("Nhặt tất cả " + statusText(pickAllItems), getInstance(), 91, null));
      menu.addElement(new MenuItem2("Nhặt xa " + statusText(pickFarItems), getInstance(), 92, null));
      app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
   }

   private void togglePickAuto() {
      autoPickItems = !autoPickItems;
      resetPickItems();
      showMessage("Tự động nhặt " + statusText(autoPickItems));
   }

   private void togglePickAll() {
      pickAllItems = !pickAllItems;
      resetPickItems();
      showMessage("Nhặt tất cả " + statusText(pickAllItems));
   }

   private void togglePickFar() {
      pickFarItems = !pickFarItems;
      resetPickItems();
      showMessage("Nhặt xa " + statusText(pickFarItems));
   }

   public static void tick() {
      try {
         if (!(Controls.screen instanceof GameScreen)) {
            return;
         }
         long now = GatedCalls.currentMillis();

         if (zoneUpdate && now - lastZoneUpdateTime > 1000L) {
            System.out.println("[MODLOG] nr_mod.autoUpdateZone enabled -> send openUIZone");
            // no sender in the build: nr_service.instance().openZoneUI();
            lastZoneUpdateTime = now;
         }

         if (autoRevive && now - lastReviveTime > 1000L) {
            if (ScreenUtil.player().hp <= 0 || ScreenUtil.player().status == 14) {
               // no sender in the build: nr_service.instance().revive();
            }
            lastReviveTime = now;
         }

         if (autoBean && now - lastBeanTime > 1000L && ScreenUtil.player().hp > 0 && (ScreenUtil.player().hp < ScreenUtil.player().maxHp * percentBeanHP / 100 || ScreenUtil.player().mana < maxMana() * percentBeanMP / 100)) {
            System.out.println("[MODLOG] nr_mod.autoBean usePotion hp=" + ScreenUtil.player().hp + "/" + ScreenUtil.player().maxHp
                    + " mp=" + ScreenUtil.player().mana + "/" + maxMana()
                    + " hpPct=" + percentBeanHP + " mpPct=" + percentBeanMP);
            QueryHelper.useItem(FieldGuards.supplyItem());
            lastBeanTime = now;
         }

         if (autoBeanPet && now - beanPetTime > 3000L) {
            if (!(pet != null)) {
               autoBeanPet = false;
               showMessage("Ban khong co de tu");
            } else {
               if (!showTelepathyInfo) {
                  // no sender in the build: nr_service.instance().requestPetInfo();
               }
               Waypoint pet = nr_mod.pet;
               if (pet.status != 14 && (pet.maxHp > 0 && pet.hp < pet.maxHp * 30 / 100)) {
                  System.out.println("[MODLOG] nr_mod.autoBeanPet usePotion petHp=" + pet.hp + "/" + pet.maxHp
                          + " petMp=" + pet.mana);
                  QueryHelper.useItem(FieldGuards.supplyItem());
                  beanPetTime = now;
               }
            }
         }

         if (autoPhaLe && now - lastPhaLeTime > 250L) {
            updatePhaLe();
            lastPhaLeTime = now;
         }

         if (isTrainingModActive()) {
            clearTrainingMobHoldEffects("tick");
         }

         if (autoPickItems && now - lastPickTime > 120L) {
            pickNearbyItems();
            lastPickTime = now;
         }

         if (focusBoss && now - lastFocusTime > 300L) {
            focusNearestPlayer();
            lastFocusTime = now;
         }

         if (autoAttack && now - lastAttackTime > 250L) {
            if (now - trainLogTime > 1000L) {
               System.out.println("[MODLOG] train.tick autoAttack"
                       + " currentSkill=" + skillInfo(nr_skill.current)
                       + " focusMob=" + mobInfo(ScreenUtil.player().attackTarget)
                       + " focusChar=" + charInfo(ScreenUtil.player().interactTarget));
               trainLogTime = now;
            }
            attackSelected();
            lastAttackTime = now;
         }

         if (tanSatMobs && now - lastTanSatTime > 250L) {
            attackNearestMob();
            lastTanSatTime = now;
         }

         if (tanSatPlayers && now - lastTanSatTime > 250L) {
            attackNearestPlayer();
            lastTanSatTime = now;
         }

         if (buyRemaining > 0 && now - lastBuyTime > 180L) {
            // no sender in the build: nr_service.instance().buyItem((byte) buyType, buyItemId, 0);
            buyRemaining--;
            lastBuyTime = now;
            if (buyRemaining <= 0) {
               showMessage("Da mua nhanh xong " + buyTotal + " lan");
               buyType = -1;
               buyItemId = -1;
               buyTotal = 0;
            }
         }

         if (autoItems.size() > 0 && now - autoItemTime > 1000L) {
            if (!autoItemStarted) {
               if (autoItemTime == 0L) {
                  autoItemTime = now;
               } else if (now - autoItemTime >= 10000L) {
                  autoItemStarted = true;
                  autoItemTime = 0L;
               }
            } else {
               useAutoItems();
               autoItemTime = now;
            }
         }

         // the travel ticks as the mod's module (app.guard2.ItemMenu.onTick, from the play screen's update)
      } catch (Exception e) {
      }
   }

   public static void startBuy(int type, int itemId, int count) {
      if (count <= 0) {
         showMessage("Sai so luong");
         return;
      }
      buyType = type;
      buyItemId = itemId;
      buyRemaining = count;
      buyTotal = count;
      lastBuyTime = 0L;
      showMessage("Mua nhanh " + count + " lan");
   }

   public static void setAutoItem(Unit item, boolean on) {
      if (item == null || item.weapon == null) return;
      short tid = item.weapon.category;
      short itemId = item.weapon.itemCode;
      if (!on) {
         for (int i = 0; i < autoItems.size(); i++) {
            Item data = (Item) autoItems.elementAt(i);
            if (data.itemCode == itemId && data.category == tid) {
               autoItems.removeElementAt(i);
               break;
            }
         }
         showMessage("Đã xóa " + item.weapon.name + " khỏi Auto Item");
         return;
      }

      if (!hasAutoItem(tid, itemId)) {
         // the list keeps the item templates (Item: itemCode, category)
         Item data = item.weapon;
         autoItems.addElement(data);
         autoItemStarted = false;
         autoItemTime = 0L;
      }
      showMessage("Đã thêm " + item.weapon.name + " vào Auto Item");
   }

   public static boolean isAutoItem(Unit item) {
      return item != null && item.weapon != null && hasAutoItem(item.weapon.category, item.weapon.itemCode);
   }

   private static boolean hasAutoItem(int tid, int itemId) {
      for (int i = 0; i < autoItems.size(); i++) {
         Item data = (Item) autoItems.elementAt(i);
         if (data.itemCode == itemId && data.category == tid) {
            return true;
         }
      }
      return false;
   }

   private static void useAutoItems() {
      if (ScreenUtil.player().items == null) return;
      for (int i = 0; i < ScreenUtil.player().items.length; i++) {
         Unit item = ScreenUtil.player().items[i];
         if (item == null || item.weapon == null) continue;
         if (hasAutoItem(item.weapon.category, item.weapon.itemCode)) {
            ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) item.index, (short) -1);
            return;
         }
      }
   }

   private static void focusNearestPlayer() {
      for (int i = 0; i < World.objects.size(); i++) {
         Waypoint pl = (Waypoint) World.objects.elementAt(i);
         if (pl == null || pl.id < 0 || pl.status == 14 || pl.status == 5) continue;
         ScreenUtil.player().interactTarget = pl;
         return;
      }
   }

   public static boolean shouldHideTrainingFocus() {
      return tanSatMobs || tanSatPlayers;
   }

   public static boolean isTrainingModActive() {
      return autoAttack || tanSatMobs || tanSatPlayers;
   }

   public static boolean shouldSuppressMobHoldEffect(byte effect, int skillId, byte mob) {
      if (!isTrainingModActive()) {
         return false;
      }
      if (skillId != 40 && skillId != 41) {
         return false;
      }
      try {
         Actor mobAction = (Actor) Actor.all.elementAt(mob);
         if (mobAction != null) {
            mobAction.heldBy = null;
         }
      } catch (Exception e) {
         System.out.println("[MODLOG] effect.suppressMobHold clearError=" + e.toString());
      }
      System.out.println("[MODLOG] effect.suppressMobHold skillID=" + skillId
              + " effID=" + effect
              + " mobIndex=" + mob
              + " autoAttack=" + autoAttack
              + " tanSat=" + tanSatMobs
              + " tanSatPlayer=" + tanSatPlayers);
      return true;
   }

   public static boolean shouldSuppressSelfTempBody(byte type, short playerId, short monId, short bodyId, byte part) {
      return false;
   }

   public static boolean shouldSuppressSelfSkillEffect(byte type, int playerId, short skillOrIndex) {
      boolean self = playerId == ScreenUtil.player().id;
      boolean on = (tanSatMobs || tanSatPlayers) && self;
      if (on) {
         System.out.println("[MODLOG] effect.suppressSelfSkill type=" + type
                 + " player=" + playerId
                 + " skillOrIndex=" + skillOrIndex
                 + " tanSat=" + tanSatMobs
                 + " tsPlayer=" + tanSatPlayers
                 + " tele=" + teleportToMob);
      }
      return on;
   }

   public static boolean shouldSuppressLocalAttackAnimation(int id) {
      boolean on = tanSatMobs || tanSatPlayers;
      if (on) {
         System.out.println("[MODLOG] effect.suppressLocalAttackAnimation player=" + id
                 + " tanSat=" + tanSatMobs
                 + " tsPlayer=" + tanSatPlayers);
      }
      return on;
   }

   public static boolean shouldSuppressTrainingEffect(int id) {
      boolean on = (tanSatMobs || tanSatPlayers) && id == 19;
      if (on) {
         System.out.println("[MODLOG] effect.suppressTrainingEffect id=" + id
                 + " tanSat=" + tanSatMobs
                 + " tsPlayer=" + tanSatPlayers);
      }
      return on;
   }

   private static void clearTrainingMobHoldEffects(String source) {
      try {
         int cnt = 0;
         for (int i = 0; i < Actor.all.size(); ++i) {
            Actor mob = (Actor) Actor.all.elementAt(i);
            if (mob != null && mob.heldBy != null) {
               mob.heldBy = null;
               cnt++;
            }
         }
         long now = GatedCalls.currentMillis();
         if (cnt > 0 && now - holdClearLogTime > 1000L) {
            System.out.println("[MODLOG] effect.clearMobHold source=" + source
                    + " count=" + cnt
                    + " autoAttack=" + autoAttack
                    + " tanSat=" + tanSatMobs
                    + " tanSatPlayer=" + tanSatPlayers);
            holdClearLogTime = now;
         }
      } catch (Exception e) {
         System.out.println("[MODLOG] effect.clearMobHold error=" + e.toString());
      }
   }

   private static void attackSelected() {
      nr_skill skill = pickAttackSkill();
      if (skill == null) {
         logDebug("attack skip: no usable attack skill, mp=" + ScreenUtil.player().mana + " " + describeSkills());
         return;
      }

      if (nr_skill.current != skill) {
         nr_skill.current = skill;
         logDebug("select skill id=" + skill.template.id + " type=" + skill.template.type + " cd=" + skill.coolDown + " mpUse=" + skillMpCost(skill));
         // no sender in the build: nr_service.instance().selectSkill(skill.template.id);
         // the build has no skill bar: nr_gameScreen.getInstance().refreshSkillBar();
         return;
      }

      SyncVector mobs = new SyncVector("mob attack");
      SyncVector chars = new SyncVector("char attack");
      if (ScreenUtil.player().attackTarget != null && !ScreenUtil.player().attackTarget.ignored) {
         mobs.addElement(ScreenUtil.player().attackTarget);
         System.out.println("[MODLOG] train.target mob " + mobInfo(ScreenUtil.player().attackTarget));
      } else if (ScreenUtil.player().interactTarget != null && ScreenUtil.player().interactTarget != ScreenUtil.player()) {
         chars.addElement(ScreenUtil.player().interactTarget);
         System.out.println("[MODLOG] train.target char " + charInfo(ScreenUtil.player().interactTarget));
      }

      if (mobs.size() <= 0 && chars.size() <= 0) {
         logDebug("attack skip: no valid focus mob=" + (ScreenUtil.player().attackTarget != null) + " char=" + (ScreenUtil.player().interactTarget != null));
         return;
      }
      logDebug("send attack skill=" + nr_skill.current.template.id + " name=" + nr_skill.current.template.name
              + " mobTargets=" + mobs.size() + " charTargets=" + chars.size());
      app.access.guard.GuardedAccess.syncSession(Accessors.connection(), mobs, chars, mobs.size() > 0 ? 1 : 2);
      if (nr_skill.current != null) {
         nr_skill.current.used = true;
         nr_skill.current.lastUseTime = GatedCalls.currentMillis();
      }
   }

   private static nr_skill pickAttackSkill() {
      nr_skill current = nr_skill.current;
      if (isSkillUsable(current)) {
         logDebug("pick current skill " + skillInfo(current));
         return current;
      }

      nr_skill best = null;
      nr_skill[] slots = Controls.touchMode ? nr_skill.touchSlots : nr_skill.keySlots;
      for (int i = 0; slots != null && i < slots.length; i++) {
         nr_skill skill = slots[i];
         if (!isSkillUsable(skill)) {
            continue;
         }
         if (skill.template.id == 2) {
            logDebug("pick shortcut skill " + skillInfo(skill));
            return skill;
         }
         if (best == null || best.coolDown < skill.coolDown) {
            best = skill;
         }
      }

      if (best == null) {
         best = pickLearnedSkill();
      }
      if (best != null) {
         logDebug("pick fallback skill " + skillInfo(best));
      }
      return best;
   }

   private static nr_skill pickLearnedSkill() {
      nr_skill best = null;
      for (int i = 0; i < nr_skill.learned.size(); i++) {
         nr_skill skill = (nr_skill) nr_skill.learned.elementAt(i);
         if (!isSkillUsable(skill)) {
            continue;
         }
         if (skill.template.id == 2) {
            logDebug("pick learned skill " + skillInfo(skill));
            return skill;
         }
         if (best == null || best.coolDown < skill.coolDown) {
            best = skill;
         }
      }
      return best;
   }

   private static boolean isSkillUsable(nr_skill skill) {
      if (skill == null) {
         return false;
      }
      if (skill.template == null) {
         return false;
      }
      if (skill.template.type != 1) {
         System.out.println("[MODLOG] train.skillReject notAttack " + skillInfo(skill));
         return false;
      }
      if (skill.template.id == 10 || skill.template.id == 11 || skill.template.id == 14 || skill.template.id == 20
              || skill.template.id == 22 || skill.template.id == 23 || skill.template.id == 7) {
         System.out.println("[MODLOG] train.skillReject blockedEffect " + skillInfo(skill));
         return false;
      }
      if (GatedCalls.currentMillis() - skill.lastUseTime > (long) skill.coolDown + 25L) {
         skill.used = false;
      }
      return !skill.used && ScreenUtil.player().mana >= skillMpCost(skill);
   }

   private static long skillMpCost(nr_skill skill) {
      if (skill.template.manaUseType == 2) {
         return 1L;
      }
      if (skill.template.manaUseType == 1) {
         return (long) (skill.manaUse * maxMana() / 100);
      }
      return (long) skill.manaUse;
   }

   private static String describeSkills() {
      StringBuffer sb = new StringBuffer();
      sb.append("current=");
      appendSkillInfo(sb, nr_skill.current);
      sb.append(" shortcut=");
      nr_skill[] short10 = Controls.touchMode ? nr_skill.touchSlots : nr_skill.keySlots;
      for (int i = 0; short10 != null && i < short10.length; i++) {
         appendSkillInfo(sb, short10[i]);
      }
      sb.append(" learned=");
      for (int i = 0; i < nr_skill.learned.size(); i++) {
         appendSkillInfo(sb, (nr_skill) nr_skill.learned.elementAt(i));
      }
      return sb.toString();
   }

   private static void appendSkillInfo(StringBuffer sb, nr_skill skill) {
      if (skill != null && skill.template != null) {
         sb.append(skill.template.id).append("/t").append(skill.template.type)
                 .append("/j").append(skill.used)
                 .append("/mp").append(skillMpCost(skill))
                 .append(" ");
      } else {
         sb.append("null ");
      }
   }

   private static void attackNearestMob() {
      if (isPausedLowMp()) {
         return;
      }
      Actor nearest = null;
      int best = 999999;
      int total = 0;
      for (int i = 0; i < Actor.all.size(); ++i) {
         Actor mob = (Actor) Actor.all.elementAt(i);
         if (mob != null) {
            total++;
         }
         if (mob == null || mob.kind == 0 || mob.kind == 1 || mob.energy <= 0 || !!mob.ignored) continue;
         if (tanSatFilterMobIds.size() > 0 && !isTanSatTarget(mob.type)) continue;
         // the build knows no super mobs (avoidSuperMob has nothing to test)
         int distance = Math.abs(ScreenUtil.player().x - mob.x) + Math.abs(ScreenUtil.player().y - mob.y);
         if (distance < best) {
            best = distance;
            nearest = mob;
         }
      }
      if (nearest != null) {
         logDebug("target mob id=" + nearest.typeId + " template=" + nearest.type + " status=" + nearest.kind + " hp=" + nearest.energy
                 + " dist=" + best + " me=" + ScreenUtil.player().x + "," + ScreenUtil.player().y + " mob=" + nearest.x + "," + nearest.y);
         ScreenUtil.player().target = null;
         if (best > 48) {
            logDebug("move to mob " + nearest.x + "," + nearest.y);
            moveTo(nearest.x, nearest.y);
         }
         nearest.targetX = nearest.x;
         nearest.targetY = nearest.y;
         directAttack(nearest);
      } else {
         logDebug("no mob target total=" + total + " filter=" + tanSatFilterMobIds.size() + " neSieuQuai=" + avoidSuperMob);
      }
   }

   private static void directAttack(Actor mob) {
      nr_skill skill = pickAttackSkill();
      if (skill == null) {
         logDebug("attack skip: no usable attack skill, mp=" + ScreenUtil.player().mana);
         logSkillSlots("directAttack.noSkill");
         return;
      }

      if (nr_skill.current != skill) {
         nr_skill.current = skill;
         logDebug("select skill id=" + skill.template.id + " type=" + skill.template.type + " cd=" + skill.coolDown + " mpUse=" + skillMpCost(skill));
         // no sender in the build: nr_service.instance().selectSkill(skill.template.id);
         // the build has no skill bar: nr_gameScreen.getInstance().refreshSkillBar();
      }

      ScreenUtil.player().target = null;
      ScreenUtil.player().attackTarget = null;
      ScreenUtil.player().interactTarget = null;

      System.out.println("[MODLOG] train.directAttack skill=" + skillInfo(nr_skill.current)
              + " mob=" + mobInfo(mob)
              + " tanSat=" + tanSatMobs
              + " autoAttack=" + autoAttack);

      SyncVector mobs = new SyncVector("mob attack direct");
      mobs.addElement(mob);
      logDebug("send attack skill=" + nr_skill.current.template.id + " name=" + nr_skill.current.template.name
              + " mobId=" + mob.typeId + " template=" + mob.type);
      app.access.guard.GuardedAccess.syncSession(Accessors.connection(), mobs, new SyncVector("char attack direct"), 1);
      ScreenUtil.player().attackTarget = null;
      nr_skill.current.used = true;
      nr_skill.current.lastUseTime = GatedCalls.currentMillis();
   }

   private static boolean isPausedLowMp() {
      nr_skill skill = nr_skill.current;
      if (skill == null) {
         skill = pickAttackSkill();
      }
      long need = skill == null ? 1L : skillMpCost(skill);
      if (ScreenUtil.player().mana >= need) {
         return false;
      }
      if (autoBean && GatedCalls.currentMillis() - lastBeanTime > 1000L) {
         QueryHelper.useItem(FieldGuards.supplyItem());
         lastBeanTime = GatedCalls.currentMillis();
      }
      logDebug("pause tan sat: low mp=" + ScreenUtil.player().mana + " need=" + need);
      return true;
   }

   private static void attackNearestPlayer() {
      Waypoint nearest = null;
      int best = 999999;
      for (int i = 0; i < World.objects.size(); ++i) {
         Waypoint pl = (Waypoint) World.objects.elementAt(i);
         if (pl == null || pl == ScreenUtil.player()) continue;
         int distance = Math.abs(ScreenUtil.player().x - pl.x) + Math.abs(ScreenUtil.player().y - pl.y);
         if (distance < best) {
            best = distance;
            nearest = pl;
         }
      }
      if (nearest != null) {
         ScreenUtil.player().interactTarget = nearest;
         if (teleportToMob && best > 48) moveTo(nearest.x, nearest.y);
         attackSelected();
      }
   }

   private static void resetPickItems() {
      pickingItems = false;
      pickIndex = 0;
      lastPickItemTime = 0L;
      pickItems.removeAllElements();
   }

   private static boolean isBlockedPickItem(int id) {
      for (int i = 0; i < BLOCK_PICK_ITEM_IDS.length; i++) {
         if (BLOCK_PICK_ITEM_IDS[i] == id) {
            return true;
         }
      }
      return false;
   }

   private static int getPickCount(int mapId) {
      for (int i = 0; i < pickItemMapIds.length; i++) {
         if (pickItemMapIds[i] == mapId) {
            return pickItemCounts[i];
         }
      }
      return 0;
   }

   private static void increasePickCount(int mapId) {
      int free = -1;
      for (int i = 0; i < pickItemMapIds.length; i++) {
         if (pickItemMapIds[i] == mapId) {
            pickItemCounts[i]++;
            return;
         }
         if (free == -1 && pickItemMapIds[i] == 0) {
            free = i;
         }
      }
      if (free == -1) {
         free = 0;
      }
      pickItemMapIds[free] = mapId;
      pickItemCounts[free] = 1;
   }

   private static boolean filterPickItem(Monster drop) {
      return drop != null && drop.itemRef != null && !isBlockedPickItem(drop.itemRef.itemCode);
   }

   private static boolean canPickItem(Monster drop) {
      if (!filterPickItem(drop)) {
         return false;
      }
      if (!pickAllItems && drop.ownerId != -1 && drop.ownerId != ScreenUtil.player().id) {
         return false;
      }
      if (getPickCount(drop.id) > MAX_PICK_ITEM_TIMES) {
         return false;
      }
      int dx = Math.abs(ScreenUtil.player().x - drop.destX);
      int dy = Math.abs(ScreenUtil.player().y - drop.destY);
      return pickFarItems || (dx < 100 && dy < 100) || tanSatMobs;
   }

   private static void pickNearbyItems() {
      long now = GatedCalls.currentMillis();
      if (pickingItems) {
         if (now - lastPickItemTime < 500L) {
            return;
         }
         if (pickIndex >= pickItems.size()) {
            resetPickItems();
            lastPickItemTime = now;
            return;
         }
         Monster drop = (Monster) pickItems.elementAt(pickIndex++);
         if (WorldAccess.getMonsters().contains(drop) && canPickItem(drop)) {
            if (pickFarItems && (Math.abs(ScreenUtil.player().x - drop.destX) >= 100 || Math.abs(ScreenUtil.player().y - drop.destY) >= 100)) {
               moveTo(drop.destX, drop.destY);
            }
            GuardedAccessors.attack(Accessors.connection(), drop.id);
            increasePickCount(drop.id);
            lastPickItemTime = now;
         }
         return;
      }

      pickItems.removeAllElements();
      pickIndex = 0;
      int i = 0;
      while (i < WorldAccess.getMonsters().size()) {
         Monster drop = (Monster) WorldAccess.getMonsters().elementAt(i);
         if (canPickItem(drop)) {
            pickItems.addElement(drop);
         }
         ++i;
      }
      if (pickItems.size() > 0) {
         pickingItems = true;
         lastPickItemTime = 0L;
      }
   }

   public static void drawOverlay(GraphicsSurface g) {
      int y = Settings.screenHeight - 190;
      int x = 35;
      if (y < 70) {
         y = 70;
      }
      if (showPlayersInZone) {
         Font.small.drawString(g, "Map: " + GatedCalls.currentMenuId() + "  Nguoi: " + World.objects.size() + "  Quai: " + Actor.all.size(), x, y, 0);
         y += 10;
         for (int i = 0; i < World.objects.size() && i < 6; i++) {
            Waypoint pl = (Waypoint) World.objects.elementAt(i);
            if (pl == null) {
               continue;
            }
            Font.small.drawString(g, pl.name + " [" + pl.id + "]", x, y, 0);
            y += 10;
         }
      }
      if (showTelepathyInfo && nr_mod.pet != null) {
         Waypoint pet = nr_mod.pet;
         Font.small.drawString(g, "De tu HP:" + pet.hp + "/" + pet.maxHp + " MP:" + pet.mana, x, y, 0);
      }
   }

   // Sends the new position three times, nudging y by one pixel in between, then syncs the screen.
   private static void moveTo(int x, int y) {
      ScreenUtil.player().x = x;
      ScreenUtil.player().y = y;
      GameActions.send(Accessors.session());
      ScreenUtil.player().y = y + 1;
      GameActions.send(Accessors.session());
      ScreenUtil.player().y = y;
      GameActions.send(Accessors.session());
      // the build has no camera sync: nr_gameScreen.syncCamera(x, y);
   }

   private static void moveAndTap(int x, int y) {
      int ox = ScreenUtil.player().x;
      int oy = ScreenUtil.player().y;
      ScreenUtil.player().x = x;
      ScreenUtil.player().y = y;
      GameActions.send(Accessors.session());
      ScreenUtil.player().y = y + 1;
      GameActions.send(Accessors.session());
      ScreenUtil.player().y = y;
      GameActions.send(Accessors.session());
      ScreenUtil.player().x = ox;
      ScreenUtil.player().y = oy;
   }


   private static void openInputDialog(String title, String hint, int mode) {
      inputMode = mode;
      MenuScreen2 ip = MenuScreen2.getInstance();
      ip.title = title;
      // the hint is the name the field shows while empty (Keyed.text), the typed value starts empty
      AccessHelper.getPanel(ip).text = hint;
      AccessHelper.getPanel(ip).value = "";
      ip.listener = getInstance();
      ip.open = true;
      AccessHelper.getPanel(ip).inputMode = 1;
      // the popup's field centred down the screen as its width is across, then its frame and buttons laid out
      AccessHelper.getPanel(ip).posY = app.engine.view.ViewState.getDisplayHeight() / 2 - AccessHelper.getPanel(ip).height / 2;
      ip.layout();
      // the build's popup takes the keys it is given (no on-screen keyboard): ip.textField.openKeyboard() in touch mode
   }

   public static void startPhaLe(Unit item) {
      if (item == null) return;
      phaLeInputItem = item;
      if (!autoPhaLe) {
         autoPhaLe = true;
         saveSettings();
      }
      syncPhaLeItem(item);
      openInputDialog("Nhap so sao can dap", "Chi duoc nhap so", 4);
   }

   public static void stopPhaLe(Unit item) {
      if (item == null) return;
      if (phaLeItemIndex == item.index) {
         clearAutoPhaLeState(true);
      }
   }

   /** The text-entry popup (MenuScreen2) hands its text here. */
   public final void onMessage(String value, String aux) {
      onInputSubmit(value, aux);
   }

   public final void onFinish() {
      onInputCancel();
   }

   public final void onInputSubmit(String value, String aux) {
      try {
         int val = Integer.parseInt(value);
         if ((inputMode == 1 || inputMode == 2) && (val <= 0 || val > 100)) {
            showMessage("Chi nhap so tu 1 den 100");
            inputMode = 0;
            MenuScreen2.getInstance().open = false;
            AccessHelper.getPanel(MenuScreen2.getInstance()).inputMode = 0;
            return;
         }
         if (inputMode == 1) {
            percentBeanHP = val;
            saveSettings();
            showMessage("Ăn đậu dưới " + percentBeanHP + "% HP");
         } else if (inputMode == 2) {
            percentBeanMP = val;
            saveSettings();
            showMessage("Ăn đậu dưới " + percentBeanMP + "% MP");
         } else if (inputMode == 3) {
            if (val > 0 && val <= 10) {
               gameSpeed = val;
               saveSettings();
               System.out.println("[MODLOG] nr_mod.setGameSpeed speed=" + gameSpeed);
               showMessage("Tốc độ game: " + val);
            } else {
               showMessage("Chỉ nhập số từ 1 đến 10");
            }
         } else if (inputMode == 4) {
            phaLeTargetStar = val;
         }
      } catch (Exception e) {
         showMessage("Nhập sai số");
      }
      inputMode = 0;
      MenuScreen2.getInstance().open = false;
      AccessHelper.getPanel(MenuScreen2.getInstance()).inputMode = 0;
   }

   public static int gameSpeed() {
      return gameSpeed < 1 ? 1 : gameSpeed;
   }

   public final void onInputCancel() {
      AccessHelper.getPanel(MenuScreen2.getInstance()).inputMode = 0;
   }

   private static void useEarRing() {
      int index = findItemIndex(454);
      if (index == -1) {
         index = findItemIndex(921);
      }
      if (index != -1) {
         ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) index, (short) -1);
         // no sender in the build: nr_service.instance().petStatus((byte) 3);
         // no sender in the build: nr_service.instance().pet2Status((byte) 3);
         showMessage("Dung bong tai");
         logDebug("use porata index=" + index);
      } else {
         showMessage("Ban khong co bong tai");
      }
   }

   private static void useItem(int itemId) {
      int index = findItemIndex(itemId);
      if (index != -1) {
         ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) index, (short) -1);
         showMessage("Dung vat pham " + itemId);
         logDebug("use item id=" + itemId + " index=" + index);
      } else {
         showMessage("Khong tim thay vat pham");
      }
   }

   private static int findItemIndex(int templateId) {
      if (ScreenUtil.player().items == null) {
         return -1;
      }
      for (int i = 0; i < ScreenUtil.player().items.length; i++) {
         Unit item = ScreenUtil.player().items[i];
         if (item != null && item.weapon != null && item.weapon.itemCode == templateId) {
            return item.index;
         }
      }
      return -1;
   }

   public static boolean handleChat(String s) {
      if (s == null) {
         return false;
      }
      s = s.trim();
      System.out.println("[MODLOG] nr_mod.chat text=" + s);
      if (s.length() >= 2 && (s.charAt(0) == 'k' || s.charAt(0) == 'K') && s.charAt(1) == ' ') {
         try {
            int zoneId = Integer.parseInt(s.substring(2).trim());
            if (zoneId >= 0) {
               System.out.println("[MODLOG] nr_mod.chat changeZoneCommand zone=" + zoneId);
               // no sender in the build: nr_service.instance().changeZone(zoneId);
               showMessage("Chuyen khu " + zoneId);
            } else {
               showMessage("Sai cu phap: k <khu>");
            }
         } catch (Exception e) {
            showMessage("Sai cu phap: k <khu>");
         }
         return true;
      }
      return false;
   }

   private static void updatePhaLe() {
      syncPhaLeCurrent();
      if (phaLeItemIndex == -1 && combineItems != null && combineItems.size() > 0) {
         syncPhaLeItem((Unit) combineItems.elementAt(0));
         syncPhaLeCurrent();
      }
      if (phaLeItemIndex == -1) {
         phaLeStatus = 2;
         return;
      }
      if (phaLeTargetStar > 0 && phaLeCurrentStar >= phaLeTargetStar) {
         phaLeStatus = 2;
         return;
      }
      if (GatedCalls.currentMenuId() != 5) {
         phaLeStatus = 0;
         return;
      }
      if (ScreenUtil.player().gold <= 1000000000L) {
         phaLeStatus = 3;
         sellToken();
         return;
      }

      Waypoint token = findPhaLeMaterial(21);
      if (token == null) {
         phaLeStatus = 0;
         return;
      }

      phaLeStatus = 1;
      if (Math.abs(token.x - ScreenUtil.player().x) + Math.abs(token.y - ScreenUtil.player().y) >= 50) {
         if (GatedCalls.currentMillis() - phaLeMoveTime > 500L) {
            moveTo(token.x, token.y - 1);
            phaLeMoveTime = GatedCalls.currentMillis();
         }
         return;
      }

      if (combineItems == null || combineItems.size() == 0) {
         return;
      }

      long now = GatedCalls.currentMillis();
      if (now - phaLeOpenTime > 700L) {
         GatedCalls.requestMenu(token.id);
         phaLeOpenTime = now;
      }
      if (now - phaLeCombineTime > 900L) {
         // no sender in the build: nr_service.instance().combine((byte) 1, combineItems);
         phaLeCombineTime = now;
      }
      if (now - phaLeConfirmTime > 1100L) {
         FieldGuards.sendSelection(Accessors.getConnection(), (short) token.id, (byte) 0);
         phaLeConfirmTime = now;
      }
   }

   private static void sellToken() {
      long now = GatedCalls.currentMillis();
      if (now - phaLeSellTime < 200L) {
         return;
      }
      int index = findItemIndex(457);
      if (index == -1) {
         showMessage("Khong tim thay thoi vang");
         autoPhaLe = false;
         clearAutoPhaLeState(false);
         saveSettings();
      } else {
         ScreenUtil.sendQuad(Accessors.getConnection(), (byte) 0, (byte) 1, (byte) index, (short) -1);
         phaLeSellTime = now;
      }
   }

   private static Waypoint findPhaLeMaterial(int templateId) {
      for (int i = 0; i < Accessors.npcs.size(); i++) {
         Waypoint item = (Waypoint) Accessors.npcs.elementAt(i);
         if (item != null && item.type == templateId) {
            return item;
         }
      }
      return null;
   }

   private static void syncPhaLeItem(Unit item) {
      if (item == null) {
         return;
      }
      phaLeItemIndex = item.index;
   }

   private static void syncPhaLeCurrent() {
      Unit item = findPhaLeItem();
      if (item == null) {
         phaLeCurrentStar = -1;
      } else {
         phaLeCurrentStar = readStarLevel(item);
      }
   }

   private static Unit findPhaLeItem() {
      if (phaLeItemIndex == -1 || ScreenUtil.player().items == null) {
         return null;
      }
      for (int i = 0; i < ScreenUtil.player().items.length; i++) {
         Unit item = ScreenUtil.player().items[i];
         if (item == null) continue;
         if (item.index == phaLeItemIndex) {
            return item;
         }
      }
      return null;
   }

   private static int readStarLevel(Unit item) {
      if (item == null || item.inventory == null) {
         return 0;
      }
      for (int i = 0; i < item.inventory.length; i++) {
         if (item.inventory[i] == null) {
            continue;
         }
         if (item.inventory[i].typeCode == 107) {
            return item.inventory[i].amount;
         }
      }
      return 0;
   }

   private static void clearAutoPhaLeState(boolean clearTarget) {
      phaLeItemIndex = -1;
      phaLeCurrentStar = -1;
      phaLeStatus = 0;
      phaLeMoveTime = 0L;
      phaLeOpenTime = 0L;
      phaLeCombineTime = 0L;
      phaLeConfirmTime = 0L;
      phaLeSellTime = 0L;
      phaLeInputItem = null;
      if (clearTarget) {
         phaLeTargetStar = -1;
      }
   }

   private static String statusText(boolean on) {
      return on ? "[Bật]" : "[Tắt]";
   }

   private static boolean listContains(SyncVector list, int value) {
      Integer id = new Integer(value);
      for (int i = 0; i < list.size(); i++) {
         if (id.equals(list.elementAt(i))) {
            return true;
         }
      }
      return false;
   }

   private static boolean isTanSatTarget(int mobId) {
      return listContains(tanSatFilterMobIds, mobId);
   }

   private static String mobName(Actor mob) {
      try {
         // the build holds no mob template names (mob.getTemplate().name)
         return "ID " + mob.type;
      } catch (Exception e) {
         return "ID " + mob.type;
      }
   }

   private static void logSkillSlots(String source) {
      try {
         StringBuffer sb = new StringBuffer();
         sb.append("[MODLOG] train.skills source=").append(source);
         nr_skill[] short10 = Controls.touchMode ? nr_skill.touchSlots : nr_skill.keySlots;
         for (int i = 0; short10 != null && i < short10.length; i++) {
            sb.append(" slot").append(i).append("=").append(skillInfo(short10[i]));
         }
         System.out.println(sb.toString());
      } catch (Exception e) {
         System.out.println("[MODLOG] train.skills error=" + e.toString());
      }
   }

   private static String skillInfo(nr_skill skill) {
      if (skill == null) {
         return "null";
      }
      if (skill.template == null) {
         return "template=null";
      }
      return "{id=" + skill.template.id
              + ",name=" + skill.template.name
              + ",type=" + skill.template.type
              + ",mp=" + skillMpCost(skill)
              + ",cd=" + skill.coolDown
              + ",used=" + skill.used + "}";
   }

   private static String mobInfo(Actor mob) {
      if (mob == null) {
         return "null";
      }
      return "{mobId=" + mob.typeId
              + ",template=" + mob.type
              + ",name=" + mobName(mob)
              + ",hp=" + mob.energy
              + ",status=" + mob.kind
              + ",xy=" + mob.x + "," + mob.y + "}";
   }

   private static String charInfo(Waypoint ch) {
      if (ch == null) {
         return "null";
      }
      return "{id=" + ch.id
              + ",name=" + ch.name
              + ",hp=" + ch.hp
              + ",status=" + ch.status
              + ",xy=" + ch.x + "," + ch.y + "}";
   }

   public static void logDisguise(String source, Waypoint ch) {
      try {
         if (ch == null) {
            System.out.println("[MODLOG] disguise source=" + source + " char=null");
            return;
         }
         System.out.println("[MODLOG] disguise source=" + source
                 + " char=" + charInfo(ch)
                 + " parts={head=" + ch.faceId
                 + ",body=" + ch.bodyId
                 + ",leg=" + ch.legsId
                 + ",hair=" + ch.hairId
                 + "} state={status=" + ch.status
                 + "} frames={head=" + partInfo(ch.faceId)
                 + ",body=" + partInfo(ch.bodyId)
                 + ",leg=" + partInfo(ch.legsId) + "}");
      } catch (Exception e) {
         System.out.println("[MODLOG] disguise source=" + source + " error=" + e.toString());
      }
   }

   public static void logRenderEffect(String source, int id, int x, int y, int layer, int loop, int delay, int dir, Waypoint target) {
      try {
         boolean me = target != null && target == ScreenUtil.player();
         if (!isTrainingModActive() && !me) {
            return;
         }
         long now = GatedCalls.currentMillis();
         String key = source + ":" + id + ":" + layer + ":" + loop + ":" + delay + ":" + dir + ":" + (target == null ? -1 : target.id);
         if (key.equals(lastEffectRenderLogKey) && now - effectRenderLogTime < 500L) {
            return;
         }
         lastEffectRenderLogKey = key;
         effectRenderLogTime = now;
         System.out.println("[MODLOG] effect.render source=" + source
                 + " id=" + id
                 + " xy=" + x + "," + y
                 + " layer=" + layer
                 + " repeat=" + loop
                 + " delay=" + delay
                 + " dir=" + dir
                 + " target=" + charInfo(target)
                 + " parts=" + partsInfo(target)
                 + " activeTrain=" + isTrainingModActive());
      } catch (Exception e) {
         System.out.println("[MODLOG] effect.render source=" + source + " error=" + e.toString());
      }
   }

   public static void logEffectAdded(ParticleEffect effect) {
      try {
         if (!isTrainingModActive() || effect == null) {
            return;
         }
         System.out.println("[MODLOG] effect.add id=" + effect.type
                 + " mode=" + effect.variant
                 + " xy=" + effect.x + "," + effect.y
                 + " dir=" + effect.direction
                 + " me=" + charInfo(ScreenUtil.player())
                 + " parts=" + partsInfo(ScreenUtil.player()));
      } catch (Exception e) {
         System.out.println("[MODLOG] effect.add error=" + e.toString());
      }
   }

   public static void logSkillPaint(String source, int id, nr_skillPaint data) {
      try {
         if (!isTrainingModActive()) {
            return;
         }
         long now = GatedCalls.currentMillis();
         String key = source + ":" + id;
         if (key.equals(lastSkillPaintLogKey) && now - skillPaintLogTime < 1000L) {
            return;
         }
         lastSkillPaintLogKey = key;
         skillPaintLogTime = now;
         if (data == null) {
            System.out.println("[MODLOG] skill.paint source=" + source + " index=" + id + " data=null");
            return;
         }
         System.out.println("[MODLOG] skill.paint source=" + source
                 + " index=" + id
                 + " skillId=" + data.skillId
                 + " effectId=" + data.effectId
                 + " mobFrames=" + paintFramesInfo(data.mobFrames)
                 + " charFrames=" + paintFramesInfo(data.charFrames));
      } catch (Exception e) {
         System.out.println("[MODLOG] skill.paint source=" + source + " index=" + id + " error=" + e.toString());
      }
   }

   private static String partsInfo(Waypoint ch) {
      if (ch == null) {
         return "null";
      }
      return "{head=" + ch.faceId
              + ",body=" + ch.bodyId
              + ",leg=" + ch.legsId
              + ",hair=" + ch.hairId
              + ",status=" + ch.status + "}";
   }

   private static String paintFramesInfo(nr_skillFrame[] frames) {
      if (frames == null) {
         return "null";
      }
      StringBuffer sb = new StringBuffer();
      sb.append("len=").append(frames.length).append("[");
      int max = frames.length > 3 ? 3 : frames.length;
      for (int i = 0; i < max; i++) {
         if (i > 0) {
            sb.append(";");
         }
         nr_skillFrame frame = frames[i];
         if (frame == null) {
            sb.append("null");
            continue;
         }
         sb.append("a=").append(frame.status)
                 .append(",b=").append(frame.effect0Id)
                 .append(",c=").append(frame.effect0X)
                 .append(",d=").append(frame.effect0Y)
                 .append(",e=").append(frame.effect1Id)
                 .append(",f=").append(frame.effect1X)
                 .append(",g=").append(frame.effect1Y)
                 .append(",h=").append(frame.effect2Id)
                 .append(",i=").append(frame.effect2X)
                 .append(",j=").append(frame.effect2Y)
                 .append(",k=").append(frame.arrowId)
                 .append(",l=").append(frame.arrowX)
                 .append(",m=").append(frame.arrowY);
      }
      sb.append("]");
      return sb.toString();
   }

   private static String partInfo(int id) {
      try {
         if (PartSheet.sheets == null) return id + ":partData=null";
         if (id < 0 || id >= PartSheet.sheets.length) return id + ":outOfRange";
         PartSheet part = PartSheet.sheets[id];
         if (part == null || part.recordStores == null) return id + ":null";
         StringBuffer sb = new StringBuffer();
         sb.append(id).append("[");
         for (int i = 0; i < part.recordStores.length; i++) {
            if (i > 0) {
               sb.append(",");
            }
            SlotData info = part.recordStores[i];
            if (info == null) {
               sb.append("null");
            } else {
               sb.append(info.frameId).append("@").append(info.offsetX).append(":").append(info.offsetY);
            }
         }
         sb.append("]");
         return sb.toString();
      } catch (Exception e) {
         return id + ":err=" + e.toString();
      }
   }

   private static void showMessage(String message) {
      try {
         Notice.post(message);
      } catch (Exception e) {
         System.out.println(message);
      }
   }

   private static void logDebug(String s) {
      long now = GatedCalls.currentMillis();
      if (now - lastDebugLogTime >= 1000L || s.startsWith("send attack") || s.startsWith("select skill")
              || s.startsWith("toggle") || s.startsWith("select tan sat")) {
         lastDebugLogTime = now;
         System.out.println("[MOD] " + s);
      }
   }
   private static boolean zonePanelOpenRequested;
   /** The player's pet: the build has none (no message brings one), so the pet's features stay off. */
   private static Waypoint pet;
   /** The items in the combine panel: the build has no combine panel, so nothing fills it. */
   private static SyncVector combineItems;
   /** The most mana the player has had: the build's player (-31) carries no maximum. */
   private static long maxManaSeen;

   private static long maxMana() {
      if (ScreenUtil.player() != null && ScreenUtil.player().mana > maxManaSeen) {
         maxManaSeen = ScreenUtil.player().mana;
      }
      return maxManaSeen;
   }
}

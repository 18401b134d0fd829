package nro;

public final class nr_mod implements nr_actionHandler, nr_inputHandler {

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

   private static nr_vector autoItems = new nr_vector("auto items");
   private static boolean autoPickItems = true;
   private static boolean pickAllItems = true;
   private static boolean pickFarItems = false;
   private static boolean pickingItems;
   private static int pickIndex;
   private static long lastPickItemTime;
   private static nr_vector pickItems = new nr_vector("pick items");
   private static int[] pickItemMapIds = new int[100];
   private static int[] pickItemCounts = new int[100];
   private static final int[] BLOCK_PICK_ITEM_IDS = new int[] { 225, 353, 354, 355, 356, 357, 358, 359, 360, 362 };
   private static final int MAX_PICK_ITEM_TIMES = 20;
   private static nr_vector tanSatFilterMobIds = new nr_vector("type mobs tan sat");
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
   private static nr_item phaLeInputItem;

   public static void loadSettings() {
      String value = nr_data.load("ModSettingsJava");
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

            String pct = nr_data.load("ModBeanPercentJava");
            if (pct != null) {
               int sep = pct.indexOf(59);
               if (sep > 0) {
                  percentBeanHP = Integer.parseInt(pct.substring(0, sep));
                  percentBeanMP = Integer.parseInt(pct.substring(sep + 1));
               }
            }

            value = nr_data.load("ModGameSpeedJava");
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
      nr_data.save("ModSettingsJava", (fpsHigh ? "1" : "0") + (zoneUpdate ? "1" : "0") + (showPlayersInZone ? "1" : "0") + (showTelepathyInfo ? "1" : "0") + (autoPhaLe ? "1" : "0") + (autoVqmm ? "1" : "0") + (autoRevive ? "1" : "0") + (autoLogin ? "1" : "0") + (hotkeys ? "1" : "0") + (xmapKeys ? "1" : "0"));
      nr_data.save("ModBeanPercentJava", percentBeanHP + ";" + percentBeanMP);
      nr_data.save("ModGameSpeedJava", String.valueOf(gameSpeed));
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
            moveTo(nr_char.myChar().posX - 100, nr_char.myChar().posY);
            return true;
         case 'D':
         case 'd':
            moveTo(nr_char.myChar().posX + 100, nr_char.myChar().posY);
            return true;
         case 'W':
         case 'w':
            moveTo(nr_char.myChar().posX, nr_char.myChar().posY - 100);
            return true;
         case 'S':
         case 's':
            moveTo(nr_char.myChar().posX, nr_char.myChar().posY + 100);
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
            nr_service.instance().friendAction((byte) 0, -1);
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
            nr_xmap.stepAuto(0);
            return true;
         case 'K':
         case 'k':
            nr_xmap.stepAuto(2);
            return true;
         case 'L':
         case 'l':
            nr_xmap.stepAuto(1);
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
      nr_vector menu = new nr_vector("mod quick");
      menu.addElement(new nr_command("Bản đồ", getInstance(), 883, null));
      menu.addElement(new nr_command("Luyện tập", getInstance(), 45, null));
      menu.addElement(new nr_command("Nhặt đồ", getInstance(), 89, null));
      menu.addElement(new nr_command("Đậu thần", getInstance(), 3, null));
      menu.addElement(new nr_command("BOSS", getInstance(), 32, null));
      menu.addElement(new nr_command("Khác", getInstance(), 53, null));
      main.nr_canvas.menu.show(menu);
   }

   public static void requestOpenZonePanel(String source) {
      zonePanelOpenRequested = true;
      System.out.println("[MODLOG] nr_mod.requestOpenZonePanel source=" + source);
      nr_service.instance().openZoneUI();
   }

   public static boolean shouldOpenZonePanel() {
      boolean ok = zonePanelOpenRequested;
      zonePanelOpenRequested = false;
      return ok;
   }

   public static void openFunctionMenu() {
      nr_vector menu = new nr_vector("mod func");
      menu.addElement(new nr_command("FPS Cao " + statusText(fpsHigh), getInstance(), 1000, null));
      menu.addElement(new nr_command("Cập nhật khu " + statusText(zoneUpdate), getInstance(), 1001, null));
      menu.addElement(new nr_command("Nhân vật trong khu " + statusText(showPlayersInZone), getInstance(), 1002, null));
      menu.addElement(new nr_command("Thông tin đệ tử " + statusText(showTelepathyInfo), getInstance(), 1003, null));
      menu.addElement(new nr_command("Tự động pha lê hóa " + statusText(autoPhaLe), getInstance(), 1004, null));
      menu.addElement(new nr_command("Tự động VQMM " + statusText(autoVqmm), getInstance(), 1005, null));
      menu.addElement(new nr_command("Tự động hồi sinh " + statusText(autoRevive), getInstance(), 1006, null));
      menu.addElement(new nr_command("Tự động đăng nhập " + statusText(autoLogin), getInstance(), 1007, null));
      menu.addElement(new nr_command("Phím tắt " + statusText(hotkeys), getInstance(), 1008, null));
      menu.addElement(new nr_command("Phím XMAP " + statusText(xmapKeys), getInstance(), 1009, null));
      main.nr_canvas.menu.show(menu);
   }

   @Override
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
            if (!autoPhaLe && nr_char.myChar().gold < 1000000000L) {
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
            savedMapId = nr_tileMap.mapId;
            savedZoneId = nr_tileMap.zoneId;
            savedX = nr_char.myChar().posX;
            savedY = nr_char.myChar().posY;
            gobackEnabled = !gobackEnabled;
            if (gobackEnabled) {
               showMessage("Map Goback: " + nr_tileMap.mapId + " | Khu: " + nr_tileMap.zoneId);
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
            nr_xmap.openMenu();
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
            logDebug("toggle tan sat=" + tanSatMobs + " mobs=" + nr_gameScreen.mobs.size() + " filter=" + tanSatFilterMobIds.size());
            break;
         case 48:
            tanSatPlayers = (data instanceof Boolean) ? ((Boolean) data).booleanValue() : !tanSatPlayers;
            tanSatMobs = false;
            logDebug("toggle tan sat player=" + tanSatPlayers);
            break;
         case 49:
            if (data instanceof nr_mob) {
               nr_mob mob = (nr_mob) data;
               if (!isTanSatTarget(mob.templateId)) {
                  tanSatFilterMobIds.addElement(new Integer(mob.templateId));
               }
               logDebug("select tan sat mob name=" + mobName(mob) + " template=" + mob.templateId + " mobId=" + mob.mobId);
               performAction(44, Boolean.TRUE);
            }
            break;
         case 51:
            tanSatFilterMobIds.removeAllElements();
            tanSatMobs = false;
            nr_char.myChar().resetFocus();
            nr_char.myChar().focusMob = null;
            nr_char.myChar().focusChar = null;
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
            nr_gameScreen.getInstance();
            nr_gameScreen.loadSkillShortcuts();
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
      nr_vector menu = new nr_vector("bean");
      menu.addElement(new nr_command("Tự động ăn đậu " + statusText(autoBean), getInstance(), 4, null));
      menu.addElement(new nr_command("Ăn đậu dưới " + percentBeanHP + "% HP", getInstance(), 5, null));
      menu.addElement(new nr_command("Ăn đậu dưới " + percentBeanMP + "% MP", getInstance(), 6, null));
      menu.addElement(new nr_command("Buff đậu cho đệ " + statusText(autoBeanPet), getInstance(), 7, null));
      main.nr_canvas.menu.show(menu);
   }

   private static void openBossMenu() {
      nr_vector menu = new nr_vector("boss");
      menu.addElement(new nr_command("Thông báo BOSS " + statusText(bossNotice), getInstance(), 46, null));
      menu.addElement(new nr_command("Đường kẻ tới BOSS " + statusText(bossPath), getInstance(), 47, null));
      menu.addElement(new nr_command("Focus BOSS " + statusText(focusBoss), getInstance(), 52, null));
      main.nr_canvas.menu.show(menu);
   }

   private static void openTrainMenu() {
      System.out.println("[MODLOG] train.openMenu mobs=" + nr_gameScreen.mobs.size()
              + " autoAttack=" + autoAttack
              + " tanSat=" + tanSatMobs
              + " tsPlayer=" + tanSatPlayers);
      logSkillSlots("openTrainMenu");
      nr_vector menu = new nr_vector("train");

      nr_vector shown = new nr_vector("mob ids");
      for (int i = 0; i < nr_gameScreen.mobs.size(); ++i) {
         nr_mob mob = (nr_mob) nr_gameScreen.mobs.elementAt(i);
         if (mob != null && mob.status != 0 && mob.status != 1 && mob.hp > 0 && nr_gameScreen.isMobTargetable(mob) && !listContains(shown, mob.templateId) && !isTanSatTarget(mob.templateId)) {
            shown.addElement(new Integer(mob.templateId));
            menu.addElement(new nr_command("Tàn sát " + mobName(mob), getInstance(), 49, mob));
         }
      }
      menu.addElement(new nr_command(tanSatMobs ? "Tàn sát [Bật]" : "Tàn sát [Tắt]", getInstance(), 44, null));
      menu.addElement(new nr_command(tanSatPlayers ? "Tàn sát\nngười [Bật]" : "Tàn sát\nngười [Tắt]", getInstance(), 48, null));
      menu.addElement(new nr_command(autoAttack ? "Tự đánh [Bật]" : "Tự đánh [Tắt]", getInstance(), 42, null));
      menu.addElement(new nr_command(avoidSuperMob ? "Né siêu quái [Bật]" : "Né siêu quái [Tắt]", getInstance(), 43, null));
      menu.addElement(new nr_command(crossTerrain ? "Vượt địa hình [Bật]" : "Vượt địa hình [Tắt]", getInstance(), 76, null));
      menu.addElement(new nr_command(teleportToMob ? "Dịch chuyển\n[Bật]" : "Dịch chuyển\n[Tắt]", getInstance(), 80, null));
      menu.addElement(new nr_command(gobackEnabled ? "Goback Tọa Độ [Bật]" : "Goback Tọa Độ [Tắt]", getInstance(), 38, null));
      menu.addElement(new nr_command("Xóa danh sách tàn sát", getInstance(), 51, null));
      main.nr_canvas.menu.show(menu);
   }

   private static void openOtherMenu() {
      nr_vector menu = new nr_vector("other");
      menu.addElement(new nr_command("Tốc độ\nGame", getInstance(), 54, null));
      menu.addElement(new nr_command("Tự động\nChat " + statusText(chatAuto), getInstance(), 55, null));
      menu.addElement(new nr_command("Tự động\nChat Thế\nGiới " + statusText(chatWorldAuto), getInstance(), 56, null));
      menu.addElement(new nr_command("Load ô\nskill", getInstance(), 57, null));
      menu.addElement(new nr_command("Lưu\ncài đặt", getInstance(), 58, null));
      menu.addElement(new nr_command("Xóa\ncài đặt", getInstance(), 59, null));
      menu.addElement(new nr_command(musicOn ? "Tắt nhạc" : "Bật nhạc", getInstance(), 62, null));
      main.nr_canvas.menu.show(menu);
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
      nr_vector menu = new nr_vector("pick");
      menu.addElement(new nr_command("Tự động nhặt " + statusText(autoPickItems), getInstance(), 90, null));
      menu.addElement(new nr_command("Nhặt tất cả " + statusText(pickAllItems), getInstance(), 91, null));
      menu.addElement(new nr_command("Nhặt xa " + statusText(pickFarItems), getInstance(), 92, null));
      main.nr_canvas.menu.show(menu);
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
         if (main.nr_canvas.currentScreen != nr_gameScreen.instance) {
            return;
         }
         long now = nr_clock.now();

         if (zoneUpdate && now - lastZoneUpdateTime > 1000L) {
            System.out.println("[MODLOG] nr_mod.autoUpdateZone enabled -> send openUIZone");
            nr_service.instance().openZoneUI();
            lastZoneUpdateTime = now;
         }

         if (autoRevive && now - lastReviveTime > 1000L) {
            if (nr_char.myChar().hp <= 0 || nr_char.myChar().status == 14) {
               nr_service.instance().revive();
            }
            lastReviveTime = now;
         }

         if (autoBean && now - lastBeanTime > 1000L && nr_char.myChar().hp > 0 && (nr_char.myChar().hp < nr_char.myChar().maxHp * percentBeanHP / 100 || nr_char.myChar().mp < nr_char.myChar().maxMp * percentBeanMP / 100)) {
            System.out.println("[MODLOG] nr_mod.autoBean usePotion hp=" + nr_char.myChar().hp + "/" + nr_char.myChar().maxHp
                    + " mp=" + nr_char.myChar().mp + "/" + nr_char.myChar().maxMp
                    + " hpPct=" + percentBeanHP + " mpPct=" + percentBeanMP);
            nr_char.myChar().usePotion();
            lastBeanTime = now;
         }

         if (autoBeanPet && now - beanPetTime > 3000L) {
            if (!nr_char.myChar().hasPet) {
               autoBeanPet = false;
               showMessage("Ban khong co de tu");
            } else {
               if (!showTelepathyInfo) {
                  nr_service.instance().requestPetInfo();
               }
               nr_char pet = nr_char.myPet();
               if (pet.status != 14 && (pet.maxStamina > 0 && pet.stamina <= pet.maxStamina * 30 / 100 || pet.maxHp > 0 && pet.hp < pet.maxHp * 30 / 100 || pet.maxMp > 0 && pet.mp < pet.maxMp * 30 / 100)) {
                  System.out.println("[MODLOG] nr_mod.autoBeanPet usePotion petHp=" + pet.hp + "/" + pet.maxHp
                          + " petMp=" + pet.mp + "/" + pet.maxMp
                          + " petStamina=" + pet.stamina + "/" + pet.maxStamina);
                  nr_char.myChar().usePotion();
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
                       + " currentSkill=" + skillInfo(nr_char.myChar().currentSkill)
                       + " focusMob=" + mobInfo(nr_char.myChar().focusMob)
                       + " focusChar=" + charInfo(nr_char.myChar().focusChar));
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
            nr_service.instance().buyItem((byte) buyType, buyItemId, 0);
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

         nr_xmap.update();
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

   public static void setAutoItem(nr_item item, boolean on) {
      if (item == null || item.template == null) return;
      short tid = item.template.type;
      short itemId = item.template.id;
      if (!on) {
         for (int i = 0; i < autoItems.size(); i++) {
            nr_itemRef data = (nr_itemRef) autoItems.elementAt(i);
            if (data.id == itemId && data.type == tid) {
               autoItems.removeElementAt(i);
               break;
            }
         }
         showMessage("Đã xóa " + item.template.name + " khỏi Auto Item");
         return;
      }

      if (!hasAutoItem(tid, itemId)) {
         nr_itemRef data = new nr_itemRef();
         data.id = itemId;
         data.type = tid;
         autoItems.addElement(data);
         autoItemStarted = false;
         autoItemTime = 0L;
      }
      showMessage("Đã thêm " + item.template.name + " vào Auto Item");
   }

   public static boolean isAutoItem(nr_item item) {
      return item != null && item.template != null && hasAutoItem(item.template.type, item.template.id);
   }

   private static boolean hasAutoItem(int tid, int itemId) {
      for (int i = 0; i < autoItems.size(); i++) {
         nr_itemRef data = (nr_itemRef) autoItems.elementAt(i);
         if (data.id == itemId && data.type == tid) {
            return true;
         }
      }
      return false;
   }

   private static void useAutoItems() {
      if (nr_char.myChar().bagItems == null) return;
      for (int i = 0; i < nr_char.myChar().bagItems.length; i++) {
         nr_item item = nr_char.myChar().bagItems[i];
         if (item == null || item.template == null) continue;
         if (hasAutoItem(item.template.type, item.template.id) && !nr_itemType.isExcluded(item.template.type)) {
            nr_service.instance().useItem((byte) 0, (byte) 1, (byte) item.indexUI, (short) -1);
            return;
         }
      }
   }

   private static void focusNearestPlayer() {
      for (int i = 0; i < nr_gameScreen.chars.size(); i++) {
         nr_char pl = (nr_char) nr_gameScreen.chars.elementAt(i);
         if (pl == null || pl.charId < 0 || pl.pkType != 5 || pl.status == 14 || pl.status == 5) continue;
         nr_char.myChar().setFocusChar(pl);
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
         nr_mob mobAction = nr_gameScreen.getMob(mob);
         if (mobAction != null) {
            if (skillId == 40) mobAction.heldBySkill40 = false;
            if (skillId == 41) mobAction.heldBySkill41 = false;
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
      boolean self = playerId == nr_char.myChar().charId;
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
         for (int i = 0; i < nr_gameScreen.mobs.size(); ++i) {
            nr_mob mob = (nr_mob) nr_gameScreen.mobs.elementAt(i);
            if (mob != null && (mob.heldBySkill40 || mob.heldBySkill41)) {
               mob.heldBySkill40 = false;
               mob.heldBySkill41 = false;
               cnt++;
            }
         }
         long now = nr_clock.now();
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
         logDebug("attack skip: no usable attack skill, mp=" + nr_char.myChar().mp + " " + describeSkills());
         return;
      }

      if (nr_char.myChar().currentSkill != skill) {
         nr_char.myChar().currentSkill = skill;
         logDebug("select skill id=" + skill.template.id + " type=" + skill.template.type + " cd=" + skill.coolDown + " mpUse=" + skillMpCost(skill));
         nr_service.instance().selectSkill(skill.template.id);
         nr_gameScreen.getInstance().refreshSkillBar();
         return;
      }

      nr_vector mobs = new nr_vector("mob attack");
      nr_vector chars = new nr_vector("char attack");
      if (nr_char.myChar().focusMob != null && nr_gameScreen.isMobTargetable(nr_char.myChar().focusMob)) {
         mobs.addElement(nr_char.myChar().focusMob);
         System.out.println("[MODLOG] train.target mob " + mobInfo(nr_char.myChar().focusMob));
      } else if (nr_char.myChar().focusChar != null && nr_char.myChar().canAttack(nr_char.myChar().focusChar)) {
         chars.addElement(nr_char.myChar().focusChar);
         System.out.println("[MODLOG] train.target char " + charInfo(nr_char.myChar().focusChar));
      }

      if (mobs.size() <= 0 && chars.size() <= 0) {
         logDebug("attack skip: no valid focus mob=" + (nr_char.myChar().focusMob != null) + " char=" + (nr_char.myChar().focusChar != null));
         return;
      }
      logDebug("send attack skill=" + nr_char.myChar().currentSkill.template.id + " name=" + nr_char.myChar().currentSkill.template.name
              + " mobTargets=" + mobs.size() + " charTargets=" + chars.size());
      nr_service.instance().sendAttack(mobs, chars, mobs.size() > 0 ? 1 : 2);
      if (nr_char.myChar().currentSkill != null) {
         nr_char.myChar().currentSkill.used = true;
         nr_char.myChar().currentSkill.lastUseTime = nr_clock.now();
      }
   }

   private static nr_skill pickAttackSkill() {
      nr_skill current = nr_char.myChar().currentSkill;
      if (isSkillUsable(current)) {
         logDebug("pick current skill " + skillInfo(current));
         return current;
      }

      nr_skill best = null;
      nr_skill[] slots = main.nr_canvas.isTouch ? nr_gameScreen.touchSkillSlots : nr_gameScreen.keySkillSlots;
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
      for (int i = 0; i < nr_char.myChar().learnedSkills.size(); i++) {
         nr_skill skill = (nr_skill) nr_char.myChar().learnedSkills.elementAt(i);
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
      if (nr_clock.now() - skill.lastUseTime > (long) skill.coolDown + 25L) {
         skill.used = false;
      }
      return !skill.used && nr_char.myChar().mp >= skillMpCost(skill);
   }

   private static long skillMpCost(nr_skill skill) {
      if (skill.template.manaUseType == 2) {
         return 1L;
      }
      if (skill.template.manaUseType == 1) {
         return (long) (skill.manaUse * nr_char.myChar().maxMp / 100);
      }
      return (long) skill.manaUse;
   }

   private static String describeSkills() {
      StringBuffer sb = new StringBuffer();
      sb.append("current=");
      appendSkillInfo(sb, nr_char.myChar().currentSkill);
      sb.append(" shortcut=");
      nr_skill[] short10 = main.nr_canvas.isTouch ? nr_gameScreen.touchSkillSlots : nr_gameScreen.keySkillSlots;
      for (int i = 0; short10 != null && i < short10.length; i++) {
         appendSkillInfo(sb, short10[i]);
      }
      sb.append(" learned=");
      for (int i = 0; i < nr_char.myChar().learnedSkills.size(); i++) {
         appendSkillInfo(sb, (nr_skill) nr_char.myChar().learnedSkills.elementAt(i));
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
      nr_mob nearest = null;
      int best = 999999;
      int total = 0;
      for (int i = 0; i < nr_gameScreen.mobs.size(); ++i) {
         nr_mob mob = (nr_mob) nr_gameScreen.mobs.elementAt(i);
         if (mob != null) {
            total++;
         }
         if (mob == null || mob.status == 0 || mob.status == 1 || mob.hp <= 0 || !nr_gameScreen.isMobTargetable(mob)) continue;
         if (tanSatFilterMobIds.size() > 0 && !isTanSatTarget(mob.templateId)) continue;
         if (avoidSuperMob && mob.superLevel != 0) continue;
         int distance = Math.abs(nr_char.myChar().posX - mob.posX) + Math.abs(nr_char.myChar().posY - mob.posY);
         if (distance < best) {
            best = distance;
            nearest = mob;
         }
      }
      if (nearest != null) {
         logDebug("target mob id=" + nearest.mobId + " template=" + nearest.templateId + " status=" + nearest.status + " hp=" + nearest.hp
                 + " dist=" + best + " me=" + nr_char.myChar().posX + "," + nr_char.myChar().posY + " mob=" + nearest.posX + "," + nearest.posY);
         nr_char.myChar().resetFocus();
         if (best > 48) {
            logDebug("move to mob " + nearest.posX + "," + nearest.posY);
            moveTo(nearest.posX, nearest.posY);
         }
         nearest.targetX = nearest.posX;
         nearest.targetY = nearest.posY;
         directAttack(nearest);
      } else {
         logDebug("no mob target total=" + total + " filter=" + tanSatFilterMobIds.size() + " neSieuQuai=" + avoidSuperMob);
      }
   }

   private static void directAttack(nr_mob mob) {
      nr_skill skill = pickAttackSkill();
      if (skill == null) {
         logDebug("attack skip: no usable attack skill, mp=" + nr_char.myChar().mp);
         logSkillSlots("directAttack.noSkill");
         return;
      }

      if (nr_char.myChar().currentSkill != skill) {
         nr_char.myChar().currentSkill = skill;
         logDebug("select skill id=" + skill.template.id + " type=" + skill.template.type + " cd=" + skill.coolDown + " mpUse=" + skillMpCost(skill));
         nr_service.instance().selectSkill(skill.template.id);
         nr_gameScreen.getInstance().refreshSkillBar();
      }

      nr_char.myChar().resetFocus();
      nr_char.myChar().focusMob = null;
      nr_char.myChar().focusChar = null;

      System.out.println("[MODLOG] train.directAttack skill=" + skillInfo(nr_char.myChar().currentSkill)
              + " mob=" + mobInfo(mob)
              + " tanSat=" + tanSatMobs
              + " autoAttack=" + autoAttack);

      nr_vector mobs = new nr_vector("mob attack direct");
      mobs.addElement(mob);
      logDebug("send attack skill=" + nr_char.myChar().currentSkill.template.id + " name=" + nr_char.myChar().currentSkill.template.name
              + " mobId=" + mob.mobId + " template=" + mob.templateId);
      nr_service.instance().sendAttack(mobs, new nr_vector("char attack direct"), 1);
      nr_char.myChar().focusMob = null;
      nr_char.myChar().currentSkill.used = true;
      nr_char.myChar().currentSkill.lastUseTime = nr_clock.now();
   }

   private static boolean isPausedLowMp() {
      nr_skill skill = nr_char.myChar().currentSkill;
      if (skill == null) {
         skill = pickAttackSkill();
      }
      long need = skill == null ? 1L : skillMpCost(skill);
      if (nr_char.myChar().mp >= need) {
         return false;
      }
      if (autoBean && nr_clock.now() - lastBeanTime > 1000L) {
         nr_char.myChar().usePotion();
         lastBeanTime = nr_clock.now();
      }
      logDebug("pause tan sat: low mp=" + nr_char.myChar().mp + " need=" + need);
      return true;
   }

   private static void attackNearestPlayer() {
      nr_char nearest = null;
      int best = 999999;
      for (int i = 0; i < nr_gameScreen.chars.size(); ++i) {
         nr_char pl = (nr_char) nr_gameScreen.chars.elementAt(i);
         if (pl == null || !nr_char.myChar().canAttack(pl)) continue;
         int distance = Math.abs(nr_char.myChar().posX - pl.posX) + Math.abs(nr_char.myChar().posY - pl.posY);
         if (distance < best) {
            best = distance;
            nearest = pl;
         }
      }
      if (nearest != null) {
         nr_char.myChar().setFocusChar(nearest);
         if (teleportToMob && best > 48) moveTo(nearest.posX, nearest.posY);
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

   private static boolean filterPickItem(nr_itemMap drop) {
      return drop != null && drop.template != null && !isBlockedPickItem(drop.template.id);
   }

   private static boolean canPickItem(nr_itemMap drop) {
      if (!filterPickItem(drop)) {
         return false;
      }
      if (!pickAllItems && drop.playerId != -1 && drop.playerId != nr_char.myChar().charId) {
         return false;
      }
      if (getPickCount(drop.itemMapId) > MAX_PICK_ITEM_TIMES) {
         return false;
      }
      int dx = Math.abs(nr_char.myChar().posX - drop.posX);
      int dy = Math.abs(nr_char.myChar().posY - drop.posY);
      return pickFarItems || (dx < 100 && dy < 100) || tanSatMobs;
   }

   private static void pickNearbyItems() {
      long now = nr_clock.now();
      if (pickingItems) {
         if (now - lastPickItemTime < 500L) {
            return;
         }
         if (pickIndex >= pickItems.size()) {
            resetPickItems();
            lastPickItemTime = now;
            return;
         }
         nr_itemMap drop = (nr_itemMap) pickItems.elementAt(pickIndex++);
         if (nr_gameScreen.itemMaps.contains(drop) && canPickItem(drop)) {
            if (pickFarItems && (Math.abs(nr_char.myChar().posX - drop.posX) >= 100 || Math.abs(nr_char.myChar().posY - drop.posY) >= 100)) {
               moveTo(drop.posX, drop.posY);
            }
            nr_service.instance().pickItem(drop.itemMapId);
            increasePickCount(drop.itemMapId);
            lastPickItemTime = now;
         }
         return;
      }

      pickItems.removeAllElements();
      pickIndex = 0;
      int i = 0;
      while (i < nr_gameScreen.itemMaps.size()) {
         nr_itemMap drop = (nr_itemMap) nr_gameScreen.itemMaps.elementAt(i);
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

   public static void drawOverlay(nr_graphics g) {
      int y = main.nr_canvas.height - 190;
      int x = 35;
      if (y < 70) {
         y = 70;
      }
      if (showPlayersInZone) {
         nr_font.defaultFont.drawString(g, "Map: " + nr_tileMap.mapId + " Khu: " + nr_tileMap.zoneId + "  Nguoi: " + nr_gameScreen.chars.size() + "  Quai: " + nr_gameScreen.mobs.size(), x, y, 0);
         y += 10;
         for (int i = 0; i < nr_gameScreen.chars.size() && i < 6; i++) {
            nr_char pl = (nr_char) nr_gameScreen.chars.elementAt(i);
            if (pl == null) {
               continue;
            }
            nr_font.defaultFont.drawString(g, pl.name + " [" + pl.charId + "]", x, y, 0);
            y += 10;
         }
      }
      if (showTelepathyInfo) {
         nr_char pet = nr_char.myPet();
         nr_font.defaultFont.drawString(g, "De tu HP:" + pet.hp + "/" + pet.maxHp + " MP:" + pet.mp + "/" + pet.maxMp, x, y, 0);
      }
   }

   // Sends the new position three times, nudging y by one pixel in between, then syncs the screen.
   private static void moveTo(int x, int y) {
      nr_char.myChar().posX = x;
      nr_char.myChar().posY = y;
      nr_service.instance().sendMove();
      nr_char.myChar().posY = y + 1;
      nr_service.instance().sendMove();
      nr_char.myChar().posY = y;
      nr_service.instance().sendMove();
      nr_gameScreen.syncCamera(x, y);
   }

   private static void moveAndTap(int x, int y) {
      int ox = nr_char.myChar().posX;
      int oy = nr_char.myChar().posY;
      nr_char.myChar().posX = x;
      nr_char.myChar().posY = y;
      nr_service.instance().sendMove();
      nr_char.myChar().posY = y + 1;
      nr_service.instance().sendMove();
      nr_char.myChar().posY = y;
      nr_service.instance().sendMove();
      nr_char.myChar().posX = ox;
      nr_char.myChar().posY = oy;
   }


   private static void openInputDialog(String title, String hint, int mode) {
      inputMode = mode;
      nr_inputDialog ip = nr_inputDialog.getInstance();
      ip.title = title;
      ip.textField.hint = hint;
      ip.text = "";
      ip.listener = getInstance();
      ip.isShow = true;
      ip.textField.setInputType(1);
      if (main.nr_canvas.isTouch) {
         ip.textField.openKeyboard();
      }
   }

   public static void startPhaLe(nr_item item) {
      if (item == null) return;
      phaLeInputItem = item;
      if (!autoPhaLe) {
         autoPhaLe = true;
         saveSettings();
      }
      syncPhaLeItem(item);
      openInputDialog("Nhap so sao can dap", "Chi duoc nhap so", 4);
   }

   public static void stopPhaLe(nr_item item) {
      if (item == null) return;
      if (phaLeItemIndex == item.indexUI) {
         clearAutoPhaLeState(true);
      }
   }

   @Override
   public final void onInputSubmit(String value, String aux) {
      try {
         int val = Integer.parseInt(value);
         if ((inputMode == 1 || inputMode == 2) && (val <= 0 || val > 100)) {
            showMessage("Chi nhap so tu 1 den 100");
            inputMode = 0;
            nr_inputDialog.getInstance().isShow = false;
            nr_inputDialog.getInstance().textField.setInputType(0);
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
      nr_inputDialog.getInstance().isShow = false;
      nr_inputDialog.getInstance().textField.setInputType(0);
   }

   public static int gameSpeed() {
      return gameSpeed < 1 ? 1 : gameSpeed;
   }

   @Override
   public final void onInputCancel() {
      nr_inputDialog.getInstance().textField.setInputType(0);
   }

   private static void useEarRing() {
      int index = findItemIndex(454);
      if (index == -1) {
         index = findItemIndex(921);
      }
      if (index != -1) {
         nr_service.instance().useItem((byte) 0, (byte) 1, (byte) index, (short) -1);
         nr_service.instance().petStatus((byte) 3);
         nr_service.instance().pet2Status((byte) 3);
         showMessage("Dung bong tai");
         logDebug("use porata index=" + index);
      } else {
         showMessage("Ban khong co bong tai");
      }
   }

   private static void useItem(int itemId) {
      int index = findItemIndex(itemId);
      if (index != -1) {
         nr_service.instance().useItem((byte) 0, (byte) 1, (byte) index, (short) -1);
         showMessage("Dung vat pham " + itemId);
         logDebug("use item id=" + itemId + " index=" + index);
      } else {
         showMessage("Khong tim thay vat pham");
      }
   }

   private static int findItemIndex(int templateId) {
      if (nr_char.myChar().bagItems == null) {
         return -1;
      }
      for (int i = 0; i < nr_char.myChar().bagItems.length; i++) {
         nr_item item = nr_char.myChar().bagItems[i];
         if (item != null && item.template != null && item.template.id == templateId) {
            return item.indexUI;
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
               nr_service.instance().changeZone(zoneId);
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
      if (phaLeItemIndex == -1 && main.nr_canvas.combinePanel != null && main.nr_canvas.combinePanel.items.size() > 0) {
         syncPhaLeItem((nr_item) main.nr_canvas.combinePanel.items.elementAt(0));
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
      if (nr_tileMap.mapId != 5) {
         phaLeStatus = 0;
         return;
      }
      if (nr_char.myChar().gold <= 1000000000L) {
         phaLeStatus = 3;
         sellToken();
         return;
      }

      nr_npc token = findPhaLeMaterial(21);
      if (token == null) {
         phaLeStatus = 0;
         return;
      }

      phaLeStatus = 1;
      if (Math.abs(token.posX - nr_char.myChar().posX) + Math.abs(token.posY - nr_char.myChar().posY) >= 50) {
         if (nr_clock.now() - phaLeMoveTime > 500L) {
            moveTo(token.posX, token.posY - 1);
            phaLeMoveTime = nr_clock.now();
         }
         return;
      }

      if (main.nr_canvas.combinePanel == null || main.nr_canvas.combinePanel.items.size() == 0) {
         return;
      }

      long now = nr_clock.now();
      if (now - phaLeOpenTime > 700L) {
         nr_service.instance().openNpcMenu(21);
         phaLeOpenTime = now;
      }
      if (now - phaLeCombineTime > 900L) {
         nr_service.instance().combine((byte) 1, main.nr_canvas.combinePanel.items);
         phaLeCombineTime = now;
      }
      if (now - phaLeConfirmTime > 1100L) {
         nr_service.instance().confirmMenu((short) 21, (byte) 0);
         phaLeConfirmTime = now;
      }
   }

   private static void sellToken() {
      long now = nr_clock.now();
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
         nr_service.instance().useItem((byte) 0, (byte) 1, (byte) index, (short) -1);
         phaLeSellTime = now;
      }
   }

   private static nr_npc findPhaLeMaterial(int templateId) {
      for (int i = 0; i < nr_gameScreen.npcs.size(); i++) {
         nr_npc item = (nr_npc) nr_gameScreen.npcs.elementAt(i);
         if (item != null && item.template != null && item.template.id == templateId) {
            return item;
         }
      }
      return null;
   }

   private static void syncPhaLeItem(nr_item item) {
      if (item == null) {
         return;
      }
      phaLeItemIndex = item.indexUI;
   }

   private static void syncPhaLeCurrent() {
      nr_item item = findPhaLeItem();
      if (item == null) {
         phaLeCurrentStar = -1;
      } else {
         phaLeCurrentStar = readStarLevel(item);
      }
   }

   private static nr_item findPhaLeItem() {
      if (phaLeItemIndex == -1 || nr_char.myChar().bagItems == null) {
         return null;
      }
      for (int i = 0; i < nr_char.myChar().bagItems.length; i++) {
         nr_item item = nr_char.myChar().bagItems[i];
         if (item == null) continue;
         if (item.indexUI == phaLeItemIndex) {
            return item;
         }
      }
      return null;
   }

   private static int readStarLevel(nr_item item) {
      if (item == null || item.options == null) {
         return 0;
      }
      for (int i = 0; i < item.options.length; i++) {
         if (item.options[i] == null || item.options[i].template == null) {
            continue;
         }
         if (item.options[i].template.id == 107) {
            return item.options[i].param;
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

   private static boolean listContains(nr_vector list, int value) {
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

   private static String mobName(nr_mob mob) {
      try {
         return mob.getTemplate().name;
      } catch (Exception e) {
         return "ID " + mob.templateId;
      }
   }

   private static void logSkillSlots(String source) {
      try {
         StringBuffer sb = new StringBuffer();
         sb.append("[MODLOG] train.skills source=").append(source);
         nr_skill[] short10 = main.nr_canvas.isTouch ? nr_gameScreen.touchSkillSlots : nr_gameScreen.keySkillSlots;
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

   private static String mobInfo(nr_mob mob) {
      if (mob == null) {
         return "null";
      }
      return "{mobId=" + mob.mobId
              + ",template=" + mob.templateId
              + ",name=" + mobName(mob)
              + ",hp=" + mob.hp
              + ",status=" + mob.status
              + ",xy=" + mob.posX + "," + mob.posY + "}";
   }

   private static String charInfo(nr_char ch) {
      if (ch == null) {
         return "null";
      }
      return "{id=" + ch.charId
              + ",name=" + ch.name
              + ",hp=" + ch.hp
              + ",status=" + ch.status
              + ",xy=" + ch.posX + "," + ch.posY + "}";
   }

   public static void logDisguise(String source, nr_char ch) {
      try {
         if (ch == null) {
            System.out.println("[MODLOG] disguise source=" + source + " char=null");
            return;
         }
         System.out.println("[MODLOG] disguise source=" + source
                 + " char=" + charInfo(ch)
                 + " parts={head=" + ch.head
                 + ",body=" + ch.body
                 + ",leg=" + ch.leg
                 + ",bag=" + ch.bag
                 + ",hair=" + ch.hair
                 + "} state={isMonkey=" + ch.isMonkey
                 + ",status=" + ch.status
                 + ",tempBody=" + ch.tempBody
                 + ",aura=" + ch.aura
                 + ",setEff=" + ch.setEffect
                 + ",hatEff=" + ch.hatEffect
                 + "} frames={head=" + partInfo(ch.head)
                 + ",body=" + partInfo(ch.body)
                 + ",leg=" + partInfo(ch.leg) + "}");
      } catch (Exception e) {
         System.out.println("[MODLOG] disguise source=" + source + " error=" + e.toString());
      }
   }

   public static void logRenderEffect(String source, int id, int x, int y, int layer, int loop, int delay, int dir, nr_char target) {
      try {
         boolean me = target != null && target == nr_char.myChar();
         if (!isTrainingModActive() && !me) {
            return;
         }
         long now = nr_clock.now();
         String key = source + ":" + id + ":" + layer + ":" + loop + ":" + delay + ":" + dir + ":" + (target == null ? -1 : target.charId);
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

   public static void logEffectAdded(nr_effect effect) {
      try {
         if (!isTrainingModActive() || effect == null) {
            return;
         }
         System.out.println("[MODLOG] effect.add id=" + effect.id
                 + " mode=" + effect.mode
                 + " xy=" + effect.posX + "," + effect.posY
                 + " layer=" + effect.layer
                 + " dir=" + effect.dir
                 + " j=" + effect.param
                 + " me=" + charInfo(nr_char.myChar())
                 + " parts=" + partsInfo(nr_char.myChar()));
      } catch (Exception e) {
         System.out.println("[MODLOG] effect.add error=" + e.toString());
      }
   }

   public static void logSkillPaint(String source, int id, nr_skillPaint data) {
      try {
         if (!isTrainingModActive()) {
            return;
         }
         long now = nr_clock.now();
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

   private static String partsInfo(nr_char ch) {
      if (ch == null) {
         return "null";
      }
      return "{head=" + ch.head
              + ",body=" + ch.body
              + ",leg=" + ch.leg
              + ",bag=" + ch.bag
              + ",hair=" + ch.hair
              + ",tempBody=" + ch.tempBody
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
         if (nr_gameScreen.parts == null) return id + ":partData=null";
         if (id < 0 || id >= nr_gameScreen.parts.length) return id + ":outOfRange";
         nr_data part = nr_gameScreen.parts[id];
         if (part == null || part.frames == null) return id + ":null";
         StringBuffer sb = new StringBuffer();
         sb.append(id).append("[");
         for (int i = 0; i < part.frames.length; i++) {
            if (i > 0) {
               sb.append(",");
            }
            nr_frame info = part.frames[i];
            if (info == null) {
               sb.append("null");
            } else {
               sb.append(info.imageId).append("@").append(info.dx).append(":").append(info.dy);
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
         nr_gameScreen.infoPanel.addInfo(message, 0);
      } catch (Exception e) {
         System.out.println(message);
      }
   }

   private static void logDebug(String s) {
      long now = nr_clock.now();
      if (now - lastDebugLogTime >= 1000L || s.startsWith("send attack") || s.startsWith("select skill")
              || s.startsWith("toggle") || s.startsWith("select tan sat")) {
         lastDebugLogTime = now;
         System.out.println("[MOD] " + s);
      }
   }
   private static boolean zonePanelOpenRequested;
}

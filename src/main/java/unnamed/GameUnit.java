package unnamed;

import java.io.IOException;

public final class GameUnit {

    private static final short[] stringTable = {
        2636, 2646, 2639, 2655, 2586, 2643, 2567, 2586, 2043, 2042,
        2044, 1973, 2038, 2045, 2016, 2028, 2032, 2043, 1973, 1960,
        1973, 908, 914, 897, 962, 939, 934, 991, 962, 1835,
        1853, 1836, 1880, 1832, 1847, 1835, 1835, 1835, 1835, 1835,
        1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835,
        1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835,
        1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835,
        1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835,
        1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835, 1835,
        1835, 1803, 1803, 1880, 1792, 1861, 1880, 596, 525, 585,
        596, 2492, 2487, 2494, 2447, 2480, 2476, 2530, 2559, 1574,
        1579, 1570, 1591, 1650, 1538, 1597, 1569, 1647, 1650, 2580,
        2575, 2568, 2576, 2663, 2566, 2563, 2663, 2615, 2610, 2597,
        2603, 2606, 2596, 2663, 2574, 2563, 2682, 2663, 2514, 2510,
        2499, 2523, 2503, 2512, 2539, 2534, 2463, 2434, 2997, 3046,
        3070, 3068, 3065, 3065, 3036, 3025, 2984, 2997, 3305, 3307,
        3296, 3302, 3276, 3307, 3304, 3296, 3277, 3264, 3257, 3236,
        659, 704, 728, 730, 735, 735, 762, 759, 654, 659,
        887, 884, 884, 818, 859, 854, 815, 818, 3229, 3229,
        3229, 3229, 3229, 3229, 3229, 3229, 3229, 3229, 3229, 3229,
        3229, 3229, 3229, 3281, 3283, 3268, 3289, 3295, 3294, 3318,
        3292, 3281, 3287, 3201, 3210, 3216, 3216, 643, 665, 643,
        2845, 2894, 2900, 1952, 1952, 2019, 2022, 2028, 2017, 2023,
        1978, 1952, 1882, 1882, 1882, 1843, 1854, 1811, 1815, 1819,
        1821, 1823, 1852, 1814, 1819, 1821, 1856, 1882, 2681, 2683,
        2683, 1060, 1077, 1063, 1063, 868, 888, 871, 888, 866,
        782, 776, 798, 777, 826, 788, 2292, 2280, 2295, 2280,
        2290, 1962, 1958, 1983, 2023, 1975, 1958, 1952, 1954, 2042,
        2023, 3195, 3128, 3118, 3113, 3113, 3195, 3115, 3130, 3132,
        3134, 3174, 3195
    };

    int ownerId;
    int teamId;
    int posX;
    int posY;
    int maxHealth;
    int health;
    int typeIndex;
    int radius;
    int state;
    int color;
    float scale;
    long spawnTime;
    long lifetime;
    boolean alive;
    int[] slotX;
    int[] slotY;

    public GameUnit() {
    }

    public GameUnit(int posY, int typeIndex, int posX, int radius, int color) {
        state = 0;
        this.color = 0xFF0000;
        spawnTime = 0;
        lifetime = 150;
        alive = true;
        slotX = new int[2];
        slotY = new int[2];
        this.typeIndex = typeIndex;
        this.posY = posY;
        scale = 1.0f;
        this.posX = posX;
        this.radius = radius;
        ownerId = main.BitWriter.frameCounter();
        teamId = SharedAccessors.currentTeam();
        spawnTime = main.AppContext.now();
        for (int i = 0; i < 2; i++) {
            (ListUtil.guard() <= 0 ? slotX : null)[i] = posY;
            (main.StateAccessors.guard() > 0 ? slotY : null)[i] = typeIndex;
        }
        this.color = color;
    }

    public static void draw(CanvasHelper canvas, int x, int y, int z) {
        main.StateAccessors.setLayer(canvas, z);
        main.BitWriter.drawAt(canvas, x, y, 1, 2);
    }

    // Reads one server message from the packet and applies it to the game state.
    public static void handlePacket(PacketBuffer pkt) {
        try {
            switch (SharedAccessors.readCommand(pkt)) {
                case -128: {
                    try {
                        byte action = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        int actorId;
                        Actor actor;
                        if ((actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                                == GuardedAccessors.idOf(GuardedAccessors.player())) {
                            actor = GuardedAccessors.player();
                        } else {
                            actor = main.BitWriter.findActor(actorId);
                        }
                        if (action == 0) {
                            short projectileId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            byte direction = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte power = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            short range = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            byte flags = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            if (actor != null) {
                                ListUtil.castProjectile(actor,
                                        new Projectile(projectileId, actor, direction, power, range, flags));
                                return;
                            }
                            return;
                        }
                        if (action == 1) {
                            short value = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            if (actor != null) {
                                main.StateAccessors.setAction(actor, 0, value);
                                return;
                            }
                            return;
                        }
                        if (action != 2 || actor == null) {
                            return;
                        }
                        main.StateAccessors.setAction(actor, -1, 0);
                        return;
                    } catch (Exception e) {
                        ErrorLog.report(e);
                        return;
                    }
                }
                case -127:
                    dispatchWheelPacket(pkt);
                    return;
                case -126: {
                    byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (mode == 1) {
                        SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        String title = ListUtil.readString(SharedAccessors.streamOf(pkt));
                        String text = ListUtil.readString(SharedAccessors.streamOf(pkt));
                        main.StateAccessors.showMessage(main.AppContext.currentScreen(), title, text);
                    }
                    if (mode == 0) {
                        main.StateAccessors.showNotice(main.AppContext.currentScreen(),
                                ListUtil.readString(SharedAccessors.streamOf(pkt)));
                        return;
                    }
                    return;
                }
                case -125: {
                    SharedAccessors.lobbyState().waiting = false;
                    String lobbyName = ListUtil.readString(SharedAccessors.streamOf(pkt));
                    byte playerCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    ErrorLog.resetLobby(main.BitWriter.currentLobby(), playerCount, lobbyName);
                    for (int i = 0; i < playerCount; i++) {
                        main.AppContext.playersOf(main.BitWriter.currentLobby())[i].name = ListUtil.readString(SharedAccessors.streamOf(pkt));
                        byte ready = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        if (ready == 0) {
                            ErrorLog.setReadyState(main.AppContext.playersOf(main.BitWriter.currentLobby())[i], 1);
                        }
                        if (ready == 1) {
                            ErrorLog.setReadyState(main.AppContext.playersOf(main.BitWriter.currentLobby())[i], 0);
                        }
                        if (ready == 2) {
                            ErrorLog.setReadyState(main.AppContext.playersOf(main.BitWriter.currentLobby())[i], 2);
                        }
                    }
                    return;
                }
                case -124: {
                    byte enabled = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    byte targetKind = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (targetKind == 0) {
                        if (enabled == 2) {
                            int flashId;
                            if ((flashId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                                    == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                ListUtil.flashActor(GuardedAccessors.player());
                            } else if (main.BitWriter.findActor(flashId) != null) {
                                ListUtil.flashActor(main.BitWriter.findActor(flashId));
                            }
                        }
                        int status = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                        int actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 138, 10, 2466)), actorId), main.BitWriter.decode(getStringTable(), 148, 10, 2965)), status);
                        if (status == 32) {
                            if (enabled == 1) {
                                int sourceId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().statusCode = status;
                                    ErrorLog.linkActors(main.BitWriter.findActor(sourceId), GuardedAccessors.player());
                                } else if (main.BitWriter.findActor(actorId) != null
                                        && sourceId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    main.BitWriter.findActor(actorId).statusCode = status;
                                    ErrorLog.linkActors(main.BitWriter.findActor(sourceId), main.BitWriter.findActor(actorId));
                                } else if (main.BitWriter.findActor(actorId) != null
                                        && sourceId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    main.BitWriter.findActor(actorId).statusCode = status;
                                    ErrorLog.linkActors(GuardedAccessors.player(), main.BitWriter.findActor(actorId));
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                GuardedAccessors.unlinkActor(GuardedAccessors.player());
                            } else if (main.BitWriter.findActor(actorId) != null) {
                                GuardedAccessors.unlinkActor(main.BitWriter.findActor(actorId));
                            }
                        }
                        if (status == 33) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().stunned = true;
                                } else if (main.BitWriter.findActor(actorId) != null) {
                                    main.BitWriter.findActor(actorId).stunned = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                SharedAccessors.clearStun(GuardedAccessors.player());
                            } else if (main.BitWriter.findActor(actorId) != null) {
                                SharedAccessors.clearStun(main.BitWriter.findActor(actorId));
                            }
                        }
                        if (status == 39) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().poisoned = true;
                                } else if (main.BitWriter.findActor(actorId) != null) {
                                    main.BitWriter.findActor(actorId).poisoned = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                GuardedAccessors.player().poisoned = false;
                            } else if (main.BitWriter.findActor(actorId) != null) {
                                main.BitWriter.findActor(actorId).poisoned = false;
                            }
                        }
                        if (status == 40) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().slowed = true;
                                } else if (main.BitWriter.findActor(actorId) != null) {
                                    main.BitWriter.findActor(actorId).slowed = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                GuardedAccessors.player().slowed = false;
                            } else if (main.BitWriter.findActor(actorId) != null) {
                                main.BitWriter.findActor(actorId).slowed = false;
                            }
                        }
                        if (status == 41) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().shielded = true;
                                } else if (main.BitWriter.findActor(actorId) != null) {
                                    main.BitWriter.findActor(actorId).shielded = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                GuardedAccessors.player().shielded = false;
                            } else if (main.BitWriter.findActor(actorId) != null) {
                                main.BitWriter.findActor(actorId).shielded = false;
                            }
                        }
                        if (status == 42) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    GuardedAccessors.player().invisible = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                GuardedAccessors.player().invisible = false;
                            }
                        }
                    }
                    if (targetKind == 1) {
                        int status = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                        byte monsterIndex = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(GuardedAccessors.decode(getStringTable(), 158, 12, 3204)), monsterIndex), main.BitWriter.decode(getStringTable(), 170, 10, 691)), status), XorStringDecoder.decode(getStringTable(), 180, 8, 786)), enabled);
                        if (status == 32) {
                            if (enabled == 1) {
                                int sourceId;
                                if ((sourceId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                                        == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    main.AppContext.monsterAt(monsterIndex).linkedStatus = status;
                                    ErrorLog.linkActors(GuardedAccessors.player(), main.AppContext.monsterAt(monsterIndex));
                                } else if (main.BitWriter.findActor(sourceId) != null) {
                                    main.AppContext.monsterAt(monsterIndex).linkedStatus = status;
                                    ErrorLog.linkActors(main.BitWriter.findActor(sourceId), main.AppContext.monsterAt(monsterIndex));
                                }
                            } else {
                                GuardedAccessors.unlinkMonster(main.AppContext.monsterAt(monsterIndex));
                            }
                        }
                        if (status == 40) {
                            if (enabled == 1) {
                                main.AppContext.monsterAt(monsterIndex).isSlowed = true;
                            } else {
                                ErrorLog.clearSlow(main.AppContext.monsterAt(monsterIndex));
                            }
                        }
                        if (status == 41) {
                            if (enabled == 1) {
                                main.AppContext.monsterAt(monsterIndex).isShielded = true;
                                return;
                            }
                            ListUtil.clearShield(main.AppContext.monsterAt(monsterIndex));
                            return;
                        }
                    }
                    return;
                }
                case -123: {
                    int actorId;
                    if (main.BitWriter.findActor(actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt))) != null) {
                        main.BitWriter.findActor(actorId).facing = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        return;
                    }
                    return;
                }
                case -122: {
                    EnemySprite enemy = SharedAccessors.enemyById(main.StateAccessors.readShort(SharedAccessors.streamOf(pkt)));
                    byte pathLength = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    enemy.path = new int[pathLength];
                    for (int i = 0; i < pathLength; i++) {
                        main.AppContext.pathOf(enemy)[i] = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    }
                    SharedAccessors.placeEnemy(enemy, SharedAccessors.readByte(SharedAccessors.streamOf(pkt)),
                            main.BitWriter.readInt(SharedAccessors.streamOf(pkt)));
                    return;
                }
                case -121:
                    PingStats.pingTime = main.StateAccessors.timeNow() - main.StateAccessors.pingSentAt();
                    main.AppContext.onPingReply(main.AppContext.connection());
                    return;
                case -120:
                    PingStats.syncTime = main.StateAccessors.timeNow() - main.BitWriter.syncSentAt();
                    main.AppContext.onSyncReply(main.AppContext.connection());
                    return;
                case -119:
                    GuardedAccessors.player().score = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                    return;
                case -117:
                    main.AppContext.currentScreen().tick = 0;
                    main.AppContext.currentScreen().resultCode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (main.BitWriter.screenState(main.AppContext.currentScreen()) == 100) {
                        main.AppContext.currentScreen().finished = true;
                    }
                    if (main.BitWriter.screenState(main.AppContext.currentScreen()) == 101) {
                        EnemySprite.exitRequested = true;
                        return;
                    }
                    return;
                case -116:
                    GameScreen3.soundOn = SharedAccessors.readByte(SharedAccessors.streamOf(pkt)) == 1;
                    return;
                case -115:
                    main.StateAccessors.showFloatingText(GuardedAccessors.player(),
                            ListUtil.readString(SharedAccessors.streamOf(pkt)),
                            main.StateAccessors.readShort(SharedAccessors.streamOf(pkt)),
                            main.StateAccessors.readShort(SharedAccessors.streamOf(pkt)),
                            main.StateAccessors.readShort(SharedAccessors.streamOf(pkt)));
                    return;
                case -113: {
                    byte[] code = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        code[i] = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        main.AppContext.appendInt(new StringBuffer(main.AppContext.decode(getStringTable(), 0, 8, 2618)), code[i]);
                    }
                    SharedAccessors.applyCode(main.AppContext.currentScreen(), code);
                    ErrorLog.storeCode(main.AppContext.currentScreen(), code);
                    main.AppContext.currentScreen();
                    main.AppContext.setCode(code);
                    return;
                }
                case -111: {
                    short resourceCount = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    ResourceEntry.all = new EntryList(main.BitWriter.defaultValue());
                    for (int i = 0; i < resourceCount; i++) {
                        String name = ListUtil.readString(SharedAccessors.streamOf(pkt));
                        byte amount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        GuardedAccessors.addTo(main.BitWriter.resources(), new ResourceEntry(name, amount));
                    }
                    SharedAccessors.sortResources();
                    ErrorLog.rebuildResources();
                    return;
                }
                case -110: {
                    byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (mode == 1) {
                        int fileId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        byte[] data = main.BitWriter.loadFile(main.StateAccessors.toKey(new StringBuffer(main.AppContext.fileKey(fileId))));
                        if (data == null) {
                            main.AppContext.sendFile(main.AppContext.connection(), -1, null);
                        } else {
                            main.AppContext.sendFile(main.AppContext.connection(), fileId, data);
                        }
                    }
                    if (mode == 0) {
                        int fileId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        short length;
                        byte[] data = new byte[length = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt))];
                        ErrorLog.readFully(SharedAccessors.streamOf(pkt), data, 0, length);
                        main.AppContext.storeFile(main.StateAccessors.toKey(new StringBuffer(main.AppContext.fileKey(fileId))), data);
                        return;
                    }
                    return;
                }
                case -106: {
                    short timerId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    short value = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    if (ListUtil.hasTimer(timerId)) {
                        ErrorLog.setTimerValue(ListUtil.timerById((int) timerId), value);
                        return;
                    }
                    CountdownTimer timer = new CountdownTimer(timerId, value);
                    ErrorLog.addTimer(ErrorLog.timers(), timer);
                    return;
                }
                case -105: {
                    SharedAccessors.mainMenu().state = 0;
                    SharedAccessors.mainMenu().messageId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    MainMenuScreen menu = SharedAccessors.mainMenu();
                    MainMenuScreen sameMenu = SharedAccessors.mainMenu();
                    long now = main.AppContext.now();
                    sameMenu.shownAt = now;
                    menu.openedAt = now;
                    SharedAccessors.mainMenu().option = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    main.AppContext.showMenu(SharedAccessors.mainMenu());
                    return;
                }
                case -103: {
                    byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (mode == 0) {
                        main.StateAccessors.clearList(GuardedAccessors.entriesOf(SharedAccessors.inventoryPanel()));
                        byte entryCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        for (int i = 0; i < entryCount; i++) {
                            UnitState unitState = new UnitState();
                            short definitionId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            if (definitionId != -1) {
                                unitState.definition = main.AppContext.itemDef(definitionId);
                                byte itemCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                if (itemCount != -1) {
                                    unitState.items = new ItemEntry[itemCount];
                                    for (int j = 0; j < GuardedAccessors.itemsOf(unitState).length; j++) {
                                        int itemId = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                                        int amount = ListUtil.readCount(SharedAccessors.streamOf(pkt));
                                        if (itemId != -1) {
                                            GuardedAccessors.itemsOf(unitState)[j] = new ItemEntry(itemId, amount);
                                        }
                                    }
                                }
                            }
                            GuardedAccessors.addTo(GuardedAccessors.entriesOf(SharedAccessors.inventoryPanel()), unitState);
                        }
                        main.StateAccessors.sortPanel(SharedAccessors.inventoryPanel());
                        main.StateAccessors.layoutPanel(SharedAccessors.inventoryPanel());
                        return;
                    }
                    if (mode == 1) {
                        int actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        byte level = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(XorStringDecoder.decode(getStringTable(), 188, 29, 3248)), actorId), SharedAccessors.decode(getStringTable(), 217, 3, 675)), level);
                        if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                            GuardedAccessors.player().level = level;
                        } else if (main.BitWriter.findActor(actorId) != null) {
                            main.BitWriter.findActor(actorId).level = level;
                        }
                        main.AppContext.currentScreen();
                        ListUtil.setLevel(actorId, level);
                        return;
                    }
                    if (mode == 2) {
                        byte slot = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        short value = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        SlotRef ref = new SlotRef();
                        ref.slot = slot;
                        ref.value = value;
                        GuardedAccessors.addTo(SharedAccessors.slotRefs(), ref);
                        for (int i = 0; i < SharedAccessors.sizeOf(SharedAccessors.slotRefs()); i++) {
                            SlotRef entry = (SlotRef) ListUtil.elementAt(SharedAccessors.slotRefs(), i);
                            main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(main.AppContext.decode(getStringTable(), 220, 3, 2932)), i), main.StateAccessors.decode(getStringTable(), 223, 9, 1920)), main.StateAccessors.slotOwner(entry)), SharedAccessors.decode(getStringTable(), 232, 16, 1914)), ListUtil.slotValue(entry));
                        }
                        for (int i = 0; i < SharedAccessors.sizeOf(main.AppContext.actors()); i++) {
                            Actor actor = (Actor) ListUtil.elementAt(main.AppContext.actors(), i);
                            if (actor != null && ErrorLog.slotOf(actor) == slot) {
                                actor.teamScore = value;
                            }
                        }
                        if (ErrorLog.slotOf(GuardedAccessors.player()) == slot) {
                            GuardedAccessors.player().teamScore = value;
                            return;
                        }
                        return;
                    }
                    return;
                }
                case -102: {
                    byte result = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (result != 0 && result == 1) {
                        SharedAccessors.loginState().connected = false;
                        main.StateAccessors.openDialog(main.AppContext.connection(),
                                GuardedAccessors.localize(main.AppContext.decode(getStringTable(), 248, 3, 2584)),
                                GuardedAccessors.localize(GuardedAccessors.decode(getStringTable(), 251, 4, 1108)),
                                GuardedAccessors.decode(getStringTable(), 255, 5, 854), (byte) 0);
                        return;
                    }
                    return;
                }
                case -101: {
                    SharedAccessors.loginState().connected = true;
                    main.StateAccessors.closeDialogs();
                    String sessionKey = ListUtil.readString(SharedAccessors.streamOf(pkt));
                    main.StateAccessors.saveSetting(main.StateAccessors.toKey(main.AppContext.appendInt(new StringBuffer(main.AppContext.decode(getStringTable(), 260, 6, 891)), GuardedAccessors.accountId())), sessionKey);
                    SharedAccessors.saveSession(main.AppContext.connection());
                    main.StateAccessors.openDialog(main.AppContext.connection(), sessionKey,
                            main.BitWriter.defaultValue(), main.AppContext.decode(getStringTable(), 266, 5, 2246),
                            (byte) 1);
                    return;
                }
                case -100: {
                    ListUtil.resetInventory();
                    boolean runRefresh = main.BitWriter.frameCounter() > main.AppContext.tickInterval() << 1;
                    byte page = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    main.BitWriter.pageColumns(SharedAccessors.inventoryPanel())[page] = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    ErrorLog.pageRows(SharedAccessors.inventoryPanel())[page] = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(main.BitWriter.decode(getStringTable(), 271, 10, 1991)), main.BitWriter.pageColumns(SharedAccessors.inventoryPanel())[page]), main.StateAccessors.decode(getStringTable(), 281, 12, 3163)), ErrorLog.pageRows(SharedAccessors.inventoryPanel())[page]);
                    int slotCount = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                    SharedAccessors.inventoryPages(GuardedAccessors.player())[page] = new UnitState[slotCount];
                    InventoryPanel.lastUpdate = main.AppContext.frameTime();
                    for (int i = 0; i < slotCount; i++) {
                        short definitionId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        if (definitionId == -1) {
                            continue;
                        }
                        UnitState[] pageSlots = SharedAccessors.inventoryPages(GuardedAccessors.player())[page];
                        pageSlots[i] = new UnitState();
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].definition = main.AppContext.itemDef(definitionId);
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].count = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].price = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].sellPrice = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].level = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].durability = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].quality = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        byte itemCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        if (itemCount != -1) {
                            SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i].items = new ItemEntry[itemCount];
                            for (int j = 0; j < GuardedAccessors.itemsOf(SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i]).length; j++) {
                                int itemId = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                                int amount = ListUtil.readCount(SharedAccessors.streamOf(pkt));
                                if (itemId == -1) {
                                    continue;
                                }
                                GuardedAccessors.itemsOf(SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i])[j] = new ItemEntry(itemId, amount);
                                UnitState unitState = SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i];
                                SharedAccessors.inventoryPanel();
                                unitState.summary = SharedAccessors.summaryOf(SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i]);
                            }
                        }
                        if (SharedAccessors.readByte(SharedAccessors.streamOf(pkt)) == 1) {
                            short left = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            short top = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            short right = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            short bottom = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            SharedAccessors.setBounds(SharedAccessors.inventoryPages(GuardedAccessors.player())[page][i],
                                    left, top, right, bottom);
                        }
                    }
                    if (runRefresh) {
                        main.AppContext.runTask(ErrorLog.pendingTask());
                    }
                    SharedAccessors.refreshPanel(SharedAccessors.inventoryPanel());
                    InventoryPanel panel = SharedAccessors.inventoryPanel();
                    panel.scrollOffset = 0;
                    panel.selection = 0;
                    return;
                }
                case -89:
                    main.GameScreen.musicOn = SharedAccessors.readByte(SharedAccessors.streamOf(pkt)) == 1;
                    return;
                case 31: {
                    int actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                    if (SharedAccessors.readByte(SharedAccessors.streamOf(pkt)) != 1) {
                        if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                            main.StateAccessors.releaseEffect(ListUtil.effectOf(GuardedAccessors.player()));
                            GuardedAccessors.player().effect = null;
                            return;
                        }
                        Actor target;
                        main.StateAccessors.releaseEffect(ListUtil.effectOf(target = main.BitWriter.findActor(actorId)));
                        target.effect = null;
                        return;
                    }
                    short spellId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    byte effectCount = -1;
                    int[] effectIds = null;
                    short effectX = 0;
                    short effectY = 0;
                    try {
                        effectCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        if (effectCount > 0) {
                            byte idCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            effectIds = new int[idCount];
                            for (int i = 0; i < idCount; i++) {
                                effectIds[i] = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            }
                            effectX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            effectY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        }
                    } catch (Exception e) {
                        // a truncated effect description keeps whatever was read so far
                    }
                    if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                        GuardedAccessors.player().effect = new SpellEffect();
                        ListUtil.effectOf(GuardedAccessors.player()).spellId = spellId;
                        if (effectCount > 0) {
                            GuardedAccessors.configureEffect(ListUtil.effectOf(GuardedAccessors.player()), effectCount,
                                    effectIds, effectX, effectY);
                            return;
                        }
                        return;
                    }
                    Actor holder = main.BitWriter.findActor(actorId);
                    holder.effect = new SpellEffect();
                    ListUtil.effectOf(holder).spellId = spellId;
                    if (effectCount <= 0) {
                        return;
                    }
                    GuardedAccessors.configureEffect(ListUtil.effectOf(holder), effectCount, effectIds, effectX, effectY);
                    return;
                }
                case 42: {
                    GuardedAccessors.resetHud();
                    RoundTimer.running = false;
                    Actor.paused = false;
                    byte result = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (ErrorLog.resultDialog() == null) {
                        main.GameScreen.resultDialog = new ResultDialog(result);
                    }
                    ErrorLog.showDialog(ErrorLog.resultDialog());
                    return;
                }
                case 48:
                    GameResult.code = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    ListUtil.closeView((GameView) main.AppContext.activeView());
                    GuardedAccessors.clearList(GuardedAccessors.notifications());
                    GuardedAccessors.resetHud();
                    GameResult.received = true;
                    return;
                case 51: {
                    GroupActor group = (GroupActor) main.BitWriter.findActor(main.BitWriter.readInt(SharedAccessors.streamOf(pkt)));
                    byte groupMode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    short groupX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    short groupY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    byte memberCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    Actor[] members = new Actor[memberCount];
                    int[] values = new int[memberCount];
                    for (int i = 0; i < memberCount; i++) {
                        int memberId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        if (memberId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                            members[i] = main.BitWriter.findActor(memberId);
                        } else {
                            members[i] = GuardedAccessors.player();
                        }
                        values[i] = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                    }
                    applyGroupTargets(group, groupMode, groupX, groupY, members, values);
                    return;
                }
                case 52: {
                    byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (mode == 1) {
                        int actorId;
                        if ((actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                                == GuardedAccessors.idOf(GuardedAccessors.player())) {
                            GuardedAccessors.player().aiming = true;
                            GuardedAccessors.player().aimX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            GuardedAccessors.player().aimY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        } else {
                            Actor actor = main.BitWriter.findActor(actorId);
                            if (actor != null) {
                                actor.aiming = true;
                                actor.aimX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                actor.aimY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            }
                        }
                    }
                    if (mode == 0) {
                        int actorId;
                        if ((actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                                == GuardedAccessors.idOf(GuardedAccessors.player())) {
                            GuardedAccessors.player().aiming = false;
                        } else {
                            Actor actor = main.BitWriter.findActor(actorId);
                            if (actor != null) {
                                actor.aiming = false;
                            }
                        }
                    }
                    if (mode == 2) {
                        int groupId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        int leaderId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        SharedAccessors.setGroupLeader((GroupActor) main.BitWriter.findActor(groupId), leaderId);
                    }
                    if (mode == 3) {
                        GameScreen3.chaseMode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        return;
                    }
                    return;
                }
                case 93: {
                    String text = main.StateAccessors.translate(ListUtil.readString(SharedAccessors.streamOf(pkt)));
                    main.AppContext.showChat(main.AppContext.currentScreen(), text);
                    return;
                }
                case 100: {
                    byte source = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    byte index = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    UnitState unitState = null;
                    if (source == 0) {
                        unitState = SharedAccessors.equippedOf(GuardedAccessors.player())[index];
                    }
                    if (source == 1) {
                        unitState = ListUtil.backpackOf(GuardedAccessors.player())[index];
                    }
                    short definitionId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    if (definitionId != -1) {
                        unitState.definition = main.AppContext.itemDef(definitionId);
                        unitState.durability = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        ListUtil.readString(SharedAccessors.streamOf(pkt));
                        ListUtil.readString(SharedAccessors.streamOf(pkt));
                        byte itemCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        if (itemCount != 0) {
                            unitState.items = new ItemEntry[itemCount];
                            for (int i = 0; i < GuardedAccessors.itemsOf(unitState).length; i++) {
                                int itemId = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                                int amount = ListUtil.readCount(SharedAccessors.streamOf(pkt));
                                if (itemId != -1) {
                                    GuardedAccessors.itemsOf(unitState)[i] = new ItemEntry(itemId, amount);
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
                case 101: {
                    VehicleEntity vehicle = SharedAccessors.currentVehicle();
                    if (vehicle == null) {
                        return;
                    }
                    byte action = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (action == 3) {
                        short destX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        vehicle.destX = destX;
                        vehicle.targetX = destX;
                        vehicle.destY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        ListUtil.resetVehicle(vehicle);
                    } else if (action == 0 || action == 1 || action == 2 || action == 4) {
                        byte targetCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        Actor[] targets = new Actor[targetCount];
                        int[] values = new int[targetCount];
                        for (int i = 0; i < targetCount; i++) {
                            int targetId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                            if (targetId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                                targets[i] = main.BitWriter.findActor(targetId);
                            } else {
                                targets[i] = GuardedAccessors.player();
                            }
                            values[i] = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        }
                        applyVehicleTargets(vehicle, targets, values, action);
                    }
                    if (action == 5) {
                        vehicle.halted = true;
                        vehicle.state = 2;
                    }
                    if (action == 6) {
                        GuardedAccessors.stopVehicle(vehicle);
                        vehicle.moveX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        vehicle.moveY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    }
                    if (action == 7) {
                        applyVehicleTargets(vehicle, null, null, action);
                    }
                    if (action == 8) {
                        short destX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        vehicle.destX = destX;
                        vehicle.targetX = destX;
                        vehicle.destY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        vehicle.state = 2;
                    }
                    if (action != 9) {
                        return;
                    }
                    vehicle.destY = -1000;
                    vehicle.destX = -1000;
                    vehicle.targetX = -1000;
                    vehicle.moveY = -1000;
                    vehicle.moveX = -1000;
                    return;
                }
                case 102: {
                    byte action = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    if (action == 0 || action == 1 || action == 2 || action == 6) {
                        TrapEntity trap = GuardedAccessors.currentTrap();
                        if (trap == null) {
                            return;
                        }
                        if (action == 6) {
                            trap.destY = -1000;
                            trap.destX = -1000;
                            trap.targetY = -1000;
                            trap.targetX = -1000;
                            trap.moveY = -1000;
                            trap.moveX = -1000;
                            return;
                        }
                        byte targetCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        Actor[] targets = new Actor[targetCount];
                        int[] values = new int[targetCount];
                        for (int i = 0; i < targetCount; i++) {
                            int targetId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                            if (targetId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                                targets[i] = main.BitWriter.findActor(targetId);
                            } else {
                                targets[i] = GuardedAccessors.player();
                            }
                            values[i] = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                        }
                        applyTrapTargets(trap, targets, values, action);
                        return;
                    }
                    if (action == 3 || action == 4 || action == 5 || action == 7) {
                        GuardEntity guard = SharedAccessors.currentGuard();
                        if (guard == null) {
                            return;
                        }
                        if (action == 7) {
                            guard.destY = -1000;
                            guard.destX = -1000;
                            guard.targetY = -1000;
                            guard.targetX = -1000;
                            guard.moveY = -1000;
                            guard.moveX = -1000;
                            return;
                        }
                        if (action == 3 || action == 4) {
                            byte targetCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            Actor[] targets = new Actor[targetCount];
                            int[] values = new int[targetCount];
                            for (int i = 0; i < targetCount; i++) {
                                int targetId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                                if (targetId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                                    targets[i] = main.BitWriter.findActor(targetId);
                                } else {
                                    targets[i] = GuardedAccessors.player();
                                }
                                values[i] = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                            }
                            applyGuardTargets(guard, targets, values, action);
                        }
                        if (action == 5) {
                            guard.targetX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            guard.state = 5;
                        }
                        return;
                    }
                    // actions 10 to 29 move other entities
                    if (action <= 9 || action >= 30) {
                        return;
                    }
                    dispatchEntityMove(pkt, action);
                    return;
                }
                case 113: {
                    byte kind = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    byte owner = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    int spriteId = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                    short x = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    short y = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    short speed = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    SharedAccessors.spawnProjectile(new Projectile(spriteId, x, y, owner, kind, speed));
                    return;
                }
                case 114:
                    ListUtil.readString(SharedAccessors.streamOf(pkt));
                    ServerInfo.status = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    ServerInfo.mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    return;
                case 121:
                    ServerInfo.motd = ListUtil.readString(SharedAccessors.streamOf(pkt));
                    ListUtil.readString(SharedAccessors.streamOf(pkt));
                    SharedAccessors.appendText(new StringBuffer(ListUtil.decode(getStringTable(), 119, 19, 2631)),
                            main.StateAccessors.clientVersion());
                    return;
                case 122: {
                    RoundTimer.duration = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    long now;
                    RoundTimer.startTime = now = main.AppContext.now();
                    RoundTimer.lastTick = now;
                    GuardedAccessors.resetHud();
                    return;
                }
                case 123: {
                    int actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                    short skillId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    short skillLevel = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(SharedAccessors.appendText(main.AppContext.appendInt(new StringBuffer(main.BitWriter.decode(getStringTable(), 29, 68, 1912)), skillId), main.AppContext.decode(getStringTable(), 97, 4, 628)), skillLevel), ListUtil.decode(getStringTable(), 101, 8, 2527)), actorId), XorStringDecoder.decode(getStringTable(), 109, 10, 1618)), mode);
                    Actor actor;
                    if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                        actor = GuardedAccessors.player();
                    } else if (main.BitWriter.findActor(actorId) != null) {
                        actor = main.BitWriter.findActor(actorId);
                    } else {
                        actor = null;
                    }
                    if (actor != null) {
                        int effectId;
                        if (mode == 0) {
                            effectId = 60;
                        } else {
                            effectId = 173;
                        }
                        GuardedAccessors.playEffect(effectId, actor, 1);
                        main.BitWriter.playSkill(actor, skillId, skillLevel, mode);
                        return;
                    }
                    return;
                }
                case 124: {
                    short enemyId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                    String name = ListUtil.readString(SharedAccessors.streamOf(pkt));
                    main.AppContext.appendInt(SharedAccessors.appendText(SharedAccessors.appendText(new StringBuffer(main.StateAccessors.decode(getStringTable(), 8, 13, 1941)), name), SharedAccessors.decode(getStringTable(), 21, 8, 994)), enemyId);
                    EnemySprite enemy = SharedAccessors.enemyById(enemyId);
                    if (enemy != null) {
                        SharedAccessors.renameEnemy(enemy, name);
                        return;
                    }
                    return;
                }
                case 125: {
                    byte emote = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                    int actorId;
                    if ((actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt)))
                            == GuardedAccessors.idOf(GuardedAccessors.player())) {
                        main.StateAccessors.setEmote(GuardedAccessors.player(), emote);
                        return;
                    }
                    if (main.BitWriter.findActor(actorId) != null) {
                        main.StateAccessors.setEmote(main.BitWriter.findActor(actorId), emote);
                        return;
                    }
                    return;
                }
                case 127: {
                    try {
                        byte action = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                        if (action != 0) {
                            if (action == 1) {
                                short questId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                byte questState = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                if (main.StateAccessors.findQuest(GuardedAccessors.activeQuests(), questId) != null) {
                                    GuardedAccessors.setQuestState(main.StateAccessors.findQuest(GuardedAccessors.activeQuests(), questId),
                                            questState);
                                }
                                main.BitWriter.refreshQuests();
                                return;
                            }
                            if (action == 2) {
                                short questId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                byte progress = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                int activeCount = 0;
                                for (int i = 0; i < SharedAccessors.sizeOf(GuardedAccessors.activeQuests()); i++) {
                                    QuestEntry quest = (QuestEntry) ListUtil.elementAt(GuardedAccessors.activeQuests(), i);
                                    if (quest != null) {
                                        if (GuardedAccessors.questIdOf(quest) == questId) {
                                            main.BitWriter.setQuestProgress(quest, progress);
                                        }
                                        if (ListUtil.progressOf(quest) > 0) {
                                            activeCount++;
                                        }
                                    }
                                }
                                SharedAccessors.sizeOf(GuardedAccessors.activeQuests());
                                main.StateAccessors.setActiveCount(activeCount);
                                if (main.StateAccessors.findQuest(ErrorLog.finishedQuests(), questId) != null) {
                                    main.BitWriter.setQuestProgress(main.StateAccessors.findQuest(ErrorLog.finishedQuests(), questId),
                                            progress);
                                    return;
                                }
                                return;
                            }
                            if (action == 3) {
                                short questId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                byte required = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                byte completed = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                if (main.StateAccessors.findQuest(GuardedAccessors.activeQuests(), questId) != null) {
                                    ListUtil.setQuestCounts(main.StateAccessors.findQuest(GuardedAccessors.activeQuests(), questId),
                                            required, completed);
                                }
                                if (main.StateAccessors.findQuest(ErrorLog.finishedQuests(), questId) != null) {
                                    ListUtil.setQuestCounts(main.StateAccessors.findQuest(ErrorLog.finishedQuests(), questId),
                                            required, completed);
                                    return;
                                }
                                return;
                            }
                            if (action != 4) {
                                return;
                            }
                            int actorId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                            short titleId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            Actor actor;
                            if (actorId == GuardedAccessors.idOf(GuardedAccessors.player())) {
                                actor = GuardedAccessors.player();
                            } else {
                                actor = main.BitWriter.findActor(actorId);
                            }
                            if (actor == null) {
                                return;
                            }
                            actor.titleId = titleId;
                            return;
                        }
                        main.BitWriter.questBoard();
                        EntryList quests = new EntryList(main.BitWriter.defaultValue());
                        short questCount = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                        int activeCount = 0;
                        for (int i = 0; i < questCount; i++) {
                            QuestEntry quest = new QuestEntry();
                            short questId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            short iconId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                            byte category = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte required = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte completed = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte customGiver = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            short npcId;
                            Actor giverLook;
                            if (customGiver == 0) {
                                npcId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                giverLook = null;
                            } else {
                                short hairId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                short faceId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                short bodyId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                short legsId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                                giverLook = new Actor();
                                giverLook.hairId = hairId;
                                giverLook.faceId = faceId;
                                giverLook.bodyId = bodyId;
                                giverLook.legsId = legsId;
                                npcId = -1;
                            }
                            String title = ListUtil.readString(SharedAccessors.streamOf(pkt));
                            String description = ListUtil.readString(SharedAccessors.streamOf(pkt));
                            byte progress = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte questState = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            byte rewardCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                            ItemEntry[] rewards = null;
                            if (rewardCount != 0) {
                                rewards = new ItemEntry[rewardCount];
                                for (int j = 0; j < rewards.length; j++) {
                                    int itemId = ErrorLog.readUnsignedByte(SharedAccessors.streamOf(pkt));
                                    int amount = ListUtil.readCount(SharedAccessors.streamOf(pkt));
                                    byte grade = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                                    if (itemId == -1) {
                                        continue;
                                    }
                                    rewards[j] = new ItemEntry(itemId, amount);
                                    rewards[j].grade = grade;
                                }
                            }
                            quest.id = questId;
                            quest.index = i + 1;
                            quest.iconId = iconId;
                            quest.category = category;
                            quest.customGiver = customGiver;
                            if (npcId != -1) {
                                quest.giver = new NpcInfo();
                                main.BitWriter.giverOf(quest).npcId = npcId;
                            }
                            quest.title = title;
                            quest.description = description;
                            quest.giverLook = giverLook;
                            quest.rewards = rewards;
                            main.BitWriter.initQuest(quest);
                            main.BitWriter.setQuestProgress(quest, progress);
                            GuardedAccessors.setQuestState(quest, questState);
                            ListUtil.setQuestCounts(quest, required, completed);
                            GuardedAccessors.addTo(quests, quest);
                            if (progress > 0) {
                                activeCount++;
                            }
                        }
                        ErrorLog.fillQuestBoard(main.BitWriter.questBoard(), quests, activeCount, questCount);
                        return;
                    } catch (Exception e) {
                        ErrorLog.report(e);
                        return;
                    }
                }
                default:
                    return;
            }
        } catch (Exception e) {
            return;
        }
    }

    private static void handleEntityMove(PacketBuffer pkt, int action) {
        try {
            byte entityId = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
            MovingEntity found;
            if (SharedAccessors.guard() < 0) {
                found = NpcInfo.findMover(entityId);
            } else {
                found = null;
            }
            MovingEntity entity = found;
            if (entity == null) {
                return;
            }
            if (action == 10) {
                short x = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                short y = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                if (y != -1) {
                    int currentX = ErrorLog.xOf(entity);
                    int currentY = main.AppContext.yOf(entity);
                    int targetX = main.BitWriter.targetXOf(entity);
                    int targetY = ErrorLog.targetYOf(entity);
                    int distance;
                    if (GuardedAccessors.guard() > 0) {
                        distance = MathUtil.distance(currentX, currentY, targetX, targetY);
                    } else {
                        distance = 0;
                    }
                    // far away entities jump, near ones walk
                    if (distance > 100) {
                        entity.moveX = x;
                        entity.moveY = y;
                        entity.state = 2;
                    } else {
                        entity.targetX = x;
                        entity.targetY = y;
                        entity.state = 5;
                    }
                } else {
                    entity.targetX = x;
                    entity.state = 5;
                }
            }
            if (action >= 11 && action <= 20) {
                byte targetCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                Actor[] targets = new Actor[targetCount];
                int[] values = new int[targetCount];
                for (int i = 0; i < targetCount; i++) {
                    int targetId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                    if (targetId != GuardedAccessors.idOf(GuardedAccessors.player())) {
                        targets[i] = main.BitWriter.findActor(targetId);
                    } else {
                        targets[i] = GuardedAccessors.player();
                    }
                    values[i] = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                }
                byte actionParam = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                byte actionType = (byte) (action - 10);
                if (ListUtil.guard() < 0) {
                    entity.targets = targets;
                    entity.targetValues = values;
                    entity.actionType = actionType;
                    entity.actionParam = actionParam;
                    entity.state = 3;
                    if (!(ErrorLog.xOf(entity) == main.BitWriter.targetXOf(entity)
                            && main.AppContext.yOf(entity) == ErrorLog.targetYOf(entity))) {
                        entity.moveX = ErrorLog.xOf(entity)
                                + (main.BitWriter.targetXOf(entity) - ErrorLog.xOf(entity)) / 4;
                        entity.moveY = main.AppContext.yOf(entity)
                                + (ErrorLog.targetYOf(entity) - main.AppContext.yOf(entity)) / 4;
                    }
                }
                return;
            }
            if (action == 21) {
                entity.targetX = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                entity.targetY = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                entity.state = 4;
            }
            if (action != 23) {
                return;
            }
            entity.state = 0;
        } catch (Exception e) {
            ErrorLog.report(e);
        }
    }

    // Sets up the prize wheel (action 0) or stores its results (action 1).
    private static void handleWheelPacket(PacketBuffer pkt) {
        try {
            if (false) {
                throw (IOException) null;
            }
            byte action = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
            if (action == 0) {
                byte prizeCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                short[] prizes = new short[prizeCount];
                for (int i = 0; i < prizeCount; i++) {
                    prizes[i] = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                }
                byte mode = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                int winnerId = main.BitWriter.readInt(SharedAccessors.streamOf(pkt));
                short prizeId = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                Wheel wheel = ListUtil.wheel();
                if (SharedAccessors.guard() <= 0) {
                    if (prizes.length <= 0) {
                        return;
                    }
                    wheel.playerAnchor = SharedAccessors.screenYOf(GuardedAccessors.player()) - 10;
                    wheel.radius = ErrorLog.screenHeight() / 3 + 10;
                    if (Wheel.radiusOf(wheel) > 50) {
                        wheel.radius = 50;
                    }
                    wheel.fullCircle = 360;
                    GameScreen3.centerX = GuardedAccessors.screenWidth() / 2;
                    wheel.wheelY = main.StateAccessors.screenTop() + ErrorLog.screenHeight() / 3 + 30;
                    wheel.wheelX = 175;
                    wheel.angle = 0;
                    wheel.angleStep = 360 / Wheel.segmentCountOf(wheel);
                    wheel.sinValues = new int[Wheel.segmentCountOf(wheel)];
                    wheel.cosValues = new int[Wheel.segmentCountOf(wheel)];
                    wheel.pointXs = new int[Wheel.segmentCountOf(wheel)];
                    wheel.pointYs = new int[Wheel.segmentCountOf(wheel)];
                    if (!ErrorLog.isLowDetail()) {
                        // place each segment on the circle, sign chosen by quadrant
                        for (int i = 0; i < Wheel.offsetsYOf(wheel).length; i++) {
                            Wheel.offsetsYOf(wheel)[i] = ErrorLog.absValue(Wheel.radiusOf(wheel)
                                    * GuardedAccessors.sinTable(Wheel.angleOf(wheel)) / 1024);
                            Wheel.offsetsXOf(wheel)[i] = ErrorLog.absValue(Wheel.radiusOf(wheel)
                                    * main.BitWriter.cosTable(Wheel.angleOf(wheel)) / 1024);
                            if (Wheel.angleOf(wheel) < 90) {
                                Wheel.pointsXOf(wheel)[i] = Wheel.centerXOf(wheel) + Wheel.offsetsXOf(wheel)[i];
                                Wheel.pointsYOf(wheel)[i] = Wheel.centerYOf(wheel) - Wheel.offsetsYOf(wheel)[i];
                            } else if (Wheel.angleOf(wheel) >= 90 && Wheel.angleOf(wheel) < 180) {
                                Wheel.pointsXOf(wheel)[i] = Wheel.centerXOf(wheel) - Wheel.offsetsXOf(wheel)[i];
                                Wheel.pointsYOf(wheel)[i] = Wheel.centerYOf(wheel) - Wheel.offsetsYOf(wheel)[i];
                            } else if (Wheel.angleOf(wheel) >= 180 && Wheel.angleOf(wheel) < 270) {
                                Wheel.pointsXOf(wheel)[i] = Wheel.centerXOf(wheel) - Wheel.offsetsXOf(wheel)[i];
                                Wheel.pointsYOf(wheel)[i] = Wheel.centerYOf(wheel) + Wheel.offsetsYOf(wheel)[i];
                            } else {
                                Wheel.pointsXOf(wheel)[i] = Wheel.centerXOf(wheel) + Wheel.offsetsXOf(wheel)[i];
                                Wheel.pointsYOf(wheel)[i] = Wheel.centerYOf(wheel) + Wheel.offsetsYOf(wheel)[i];
                            }
                            wheel.angle = Wheel.angleOf(wheel) + Wheel.angleStepOf(wheel);
                        }
                    }
                    wheel.slots = new WheelSlot[prizes.length];
                    for (int i = 0; i < Wheel.slotsOf(wheel).length; i++) {
                        Wheel.slotsOf(wheel)[i] = new WheelSlot();
                        Wheel.slotsOf(wheel)[i].itemId = prizes[i];
                        Wheel.slotsOf(wheel)[i].angle = i * 25;
                        Wheel.slotsOf(wheel)[i].offset = -999;
                        Wheel.slotsOf(wheel)[i].speed = ListUtil.randomBetween(2, 5);
                        Wheel.slotsOf(wheel)[i].drift = ListUtil.randomBetween(-1, 2);
                        WheelSlot slot;
                        (slot = Wheel.slotsOf(wheel)[i]).actor = new Actor();
                        ListUtil.actorOf(slot).drawY = ListUtil.randomBetween(-999, -800);
                        ListUtil.actorOf(slot).hairId = -1;
                        ListUtil.actorOf(slot).faceId = -1;
                        ListUtil.actorOf(slot).bodyId = -1;
                        ListUtil.actorOf(slot).legsId = -1;
                        ListUtil.actorOf(slot).nameText = main.BitWriter.defaultValue();
                        Actor slotActor = ListUtil.actorOf(slot);
                        ListUtil.actorOf(slot).spriteWidth = 20;
                        slotActor.spriteHeight = 20;
                    }
                    wheel.spinning = false;
                    wheel.stopped = false;
                    wheel.finished = false;
                    wheel.stopTime = GuardedAccessors.timeMillis() + ListUtil.randomBetween(1000, 2000);
                    wheel.phase = 0;
                    wheel.selected = -1;
                    wheel.highlighted = -1;
                    wheel.mode = mode;
                    wheel.winnerId = winnerId;
                    wheel.ticks = 0;
                    Actor player = GuardedAccessors.player();
                    if (GuardedAccessors.guard() > 0) {
                        player.moveTo(470, 408, 1);
                    }
                    GuardedAccessors.player().direction = 2;
                    GuardedAccessors.player().animFrame = 1;
                    wheel.velocity = 0;
                    wheel.accel = 0;
                    wheel.distance = 0;
                    wheel.elapsed = 0;
                    wheel.speed = -Wheel.spinSpeedOf(wheel);
                    wheel.prizeId = prizeId;
                    wheel.bonus = 0;
                    Wheel.start(wheel);
                    if (main.BitWriter.guard() > 0) {
                        wheel.layout();
                    }
                    main.AppContext.repaint();
                    return;
                }
                return;
            }
            if (action == 1) {
                byte resultCount = SharedAccessors.readByte(SharedAccessors.streamOf(pkt));
                short[] results = new short[resultCount];
                for (int i = 0; i < resultCount; i++) {
                    results[i] = main.StateAccessors.readShort(SharedAccessors.streamOf(pkt));
                }
                Wheel wheel = ListUtil.wheel();
                if (GuardedAccessors.guard() > 0) {
                    wheel.phase = 3;
                    wheel.results = results;
                }
                return;
            }
            return;
        } catch (IOException e) {
            ErrorLog.report(e);
            return;
        }
    }

    private static void dispatchWheelPacket(PacketBuffer pkt) {
        if (main.StateAccessors.guard() >= 0) {
            handleWheelPacket(pkt);
            return;
        }
    }

    private static void applyGuardTargets(GuardEntity guard, Actor[] targets, Object values, byte action) {
        if (main.AppContext.guard() >= 0) {
            guard.assignTargets(targets, (int[]) values, action);
            return;
        }
    }

    private static void applyTrapTargets(TrapEntity trap, Actor[] targets, Object values, byte action) {
        if (ErrorLog.guard() <= 0) {
            trap.assignTargets(targets, (int[]) values, action);
            return;
        }
    }

    private static void applyGroupTargets(GroupActor group, byte mode, short x, short y, Actor[] members,
            Object values) {
        if (main.AppContext.guard() >= 0) {
            group.assignGroup(mode, x, y, members, (int[]) values);
            return;
        }
    }

    private static void applyVehicleTargets(VehicleEntity vehicle, Actor[] targets, Object values, byte action) {
        if (ListUtil.guard() < 0) {
            vehicle.assignTargets(targets, (int[]) values, action);
            return;
        }
    }

    private static void dispatchEntityMove(PacketBuffer pkt, int action) {
        if (GuardedAccessors.guard() > 0) {
            handleEntityMove(pkt, action);
            return;
        }
    }

    private static short[] getStringTable() {
        short[] table;
        if (main.AppContext.guard() > 0) {
            table = GameUnit.stringTable;
        } else {
            table = null;
        }
        return table;
    }
}

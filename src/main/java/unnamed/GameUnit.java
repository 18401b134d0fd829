/*
 * Turns server messages into changes to the client's shared game state, and also serves as a small
 * positioned unit with a colour, a lifetime and a two-entry position history. handlePacket reads a
 * type code with FieldGuards.getType and switches on it. Each case reads its payload fields from
 * the packet's input in a fixed order and writes the results into static state: the local player,
 * other actors, monsters, panels, screens and timers. Some cases pass work to private helpers for
 * the prize wheel, entity moves and target lists, and each helper runs only when its guard check
 * passes. Exceptions are caught and reported, so a malformed message stops only its own handling.
 */
package unnamed;

import java.io.IOException;

import app.access.guard.GuardedAccess;
import app.access.items.ItemAccess;
import app.access.state.SharedAccess;
import app.access.state.StateAccess;
import app.accessors.ScreenUtil;
import app.guard.FieldGuard;
import app.log.LogCalls;
import app.menu.AccessHelper;
import app.proxy.QueryHelper;
import app.ui.App;
import app.ui.Countdown;
import app.ui.Enemy2;
import app.ui.Packet;
import app.ui.SlotInfo;
import app.ui.Unit;
import app.ui.Waypoint;
import app.util.CommandDispatcher;
import app.util.GuardedAccessors;
import main.FieldGuards;

public final class GameUnit implements app.ui.StateListener {

    /**
     * Encoded text fragments. Every use passes an offset, a length and a key through
     * getStringTable to QueryHelper.xorToString, so inserting or removing values here moves the
     * offset of every later fragment in all of those calls.
     */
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

    /**
     * ownerId and teamId are set only by the five-argument constructor, from
     * FieldGuards.getScreenWidth and GuardedAccess2.getViewHeight, so they hold the display size
     * at the moment the unit is built.
     */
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
    /**
     * spawnTime is the Accessors.now() reading taken at construction, and lifetime starts at 150.
     * Nothing in this class compares them, so their unit and meaning come from code that reads
     * them.
     */
    long spawnTime;
    long lifetime;
    boolean alive;
    /**
     * Two-entry arrays filled at construction: both slotX entries get posY and both slotY entries
     * get typeIndex, so the two entries start out equal.
     */
    int[] slotX;
    int[] slotY;

    /**
     * Leaves every field at the Java default: alive is false, the slot arrays are null, lifetime
     * and scale are zero. Code that reads a unit built this way must not index slotX or slotY.
     */
    public GameUnit() {
    }

    /**
     * The parameters come in the order posY, typeIndex, posX, radius, color, which differs from
     * the field order. Callers must pass the vertical position first and the horizontal position
     * third.
     */
    public GameUnit(int posY, int typeIndex, int posX, int radius, int color) {
        state = 0;
        // This red default lasts only until the color parameter is stored at the end of the
        // constructor, so the unit's final colour is always the argument.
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
        ownerId = FieldGuards.getScreenWidth();
        teamId = app.access.guard.GuardedAccess2.getViewHeight();
        // spawnTime was cleared to 0 above and is set here to the current time, so a constructed
        // unit records when it was built.
        spawnTime = app.accessors.Accessors.now();
        // Each pass copies posY into slotX[i] and typeIndex into slotY[i]. The array on the left
        // is chosen by a guard check, and when the check fails the store indexes null and throws
        // NullPointerException out of the constructor.
        for (int i = 0; i < 2; i++) {
            (app.access.items.ItemGuard.guardValue() <= 0 ? slotX : null)[i] = posY;
            (StateAccess.getHashKey() > 0 ? slotY : null)[i] = typeIndex;
        }
        this.color = color;
    }

    /**
     * Sets the surface colour to z, then fills a rectangle one pixel wide and two high at (x, y).
     * z is a colour value, not a depth.
     */
    public static void draw(app.ui.GraphicsSurface canvas, int x, int y, int z) {
        app.ui.Screen.setColor(canvas, z);
        GuardedAccessors.fillRect(canvas, x, y, 1, 2);
    }

    // Reads one server message from the packet and applies it to the game state.
    public static void handlePacket(Packet pkt) {
        try {
            // The value returned by getType picks the case. Each case must read exactly the fields
            // the server wrote, in the same order and with the same widths, because every read
            // moves the packet's input forward. Types with no case fall to default and their
            // payload is left unread.
            switch (FieldGuards.getType(pkt)) {
                // Type -128 is an actor action: an action byte, then an actor id. The id is
                // matched against the local player first and otherwise looked up with findActor,
                // which may return null.
                case -128: {
                    try {
                        byte action = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        int actorId;
                        Waypoint actor;
                        if ((actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                                == GuardedAccessors.idOf(ScreenUtil.player())) {
                            actor = ScreenUtil.player();
                        } else {
                            actor = FieldGuards.findActor(actorId);
                        }
                        if (action == 0) {
                            // Action 0 reads all five projectile fields before testing the actor,
                            // so they are consumed even when the actor is unknown. A found actor
                            // gets a new Sprite built from them.
                            short projectileId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            byte direction = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte power = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            short range = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            byte flags = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            if (actor != null) {
                                ItemAccess.castProjectile(actor,
                                        new app.ui.Sprite(projectileId, (app.ui.Actor2) actor, direction, power, range, flags));
                                return;
                            }
                            return;
                        }
                        // Action 1 calls setAction with mode 0 and the short value. Action 2 calls
                        // setAction with mode -1 and value 0. Any other action value, or a missing
                        // actor, changes nothing.
                        if (action == 1) {
                            short value = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            if (actor != null) {
                                StateAccess.setAction(actor, 0, value);
                                return;
                            }
                            return;
                        }
                        if (action != 2 || actor == null) {
                            return;
                        }
                        StateAccess.setAction(actor, -1, 0);
                        return;
                    } catch (Exception e) {
                        LogCalls.report(e);
                        return;
                    }
                }
                // Type -127 goes to the prize wheel, but dispatchWheelPacket forwards it only when
                // StateAccess.getHashKey() is zero or more. Otherwise the payload is left unread.
                case -127:
                    dispatchWheelPacket(pkt);
                    return;
                case -126: {
                    // Mode 1 reads and skips one byte, then reads a title and a body and shows
                    // them as a message. Mode 0 reads one string and shows it as a notice. Other
                    // modes read nothing more.
                    byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (mode == 1) {
                        GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        String title = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        String text = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        StateAccess.showMessage(App.currentScreen(), title, text);
                    }
                    if (mode == 0) {
                        StateAccess.showNotice(App.currentScreen(),
                                GuardedAccess.readUTF(FieldGuards.getInput(pkt)));
                        return;
                    }
                    return;
                }
                case -125: {
                    // Type -125 fills the lobby. It closes the open popup, reads the lobby name
                    // and the player count, and has initLayout size the lobby before any row is
                    // written. The item array must then hold at least playerCount rows.
                    app.engine.input.InputCalls.popup().open = false;
                    String lobbyName = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    byte playerCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    FieldGuards.currentLobby().initLayout(playerCount, lobbyName);
                    for (int i = 0; i < playerCount; i++) {
                        FieldGuards.getItems(FieldGuards.currentLobby())[i].text = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        byte ready = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        // Each ready byte maps to a different constraint: 0 gives 1, 1 gives 0,
                        // and 2 gives 2. Any other value leaves the row's constraint as initLayout
                        // set it. Ready bytes [1, 0] give constraints [0, 1].
                        if (ready == 0) {
                            FieldGuards.setConstraint(FieldGuards.getItems(FieldGuards.currentLobby())[i], 1);
                        }
                        if (ready == 1) {
                            FieldGuards.setConstraint(FieldGuards.getItems(FieldGuards.currentLobby())[i], 0);
                        }
                        if (ready == 2) {
                            FieldGuards.setConstraint(FieldGuards.getItems(FieldGuards.currentLobby())[i], 2);
                        }
                    }
                    return;
                }
                case -124: {
                    // Type -124 toggles a status effect. enabled is 1 to switch it on and anything
                    // else to switch it off. targetKind 0 aims at a player or actor by int id, and
                    // targetKind 1 aims at a monster by byte index.
                    byte enabled = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    byte targetKind = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (targetKind == 0) {
                        // Only enabled 2 carries an extra leading id, which flashes that actor
                        // before the status fields are read. Since 2 is not 1, the status blocks
                        // below then take their switch-off branches.
                        if (enabled == 2) {
                            int flashId;
                            if ((flashId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                                    == GuardedAccessors.idOf(ScreenUtil.player())) {
                                ItemAccess.flashActor(ScreenUtil.player());
                            } else if (FieldGuards.findActor(flashId) != null) {
                                ItemAccess.flashActor(FieldGuards.findActor(flashId));
                            }
                        }
                        // The status is read unsigned, from 0 to 255. Only 32, 33, 39, 40, 41 and
                        // 42 have blocks, and they are mutually exclusive, so at most one block
                        // runs. Other codes are read and ignored.
                        int status = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                        int actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 138, 10, 2466)), actorId), QueryHelper.xorToString(getStringTable(), 148, 10, 2965)), status);
                        // Status 32 links two actors. When switching on, one more int names the
                        // source, and linkActors receives the source first and the affected actor
                        // second. When switching off, the actor is unlinked and no source id is
                        // read.
                        if (status == 32) {
                            if (enabled == 1) {
                                int sourceId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().statusCode = status;
                                    LogCalls.linkActors(FieldGuards.findActor(sourceId), ScreenUtil.player());
                                } else if (FieldGuards.findActor(actorId) != null
                                        && sourceId != GuardedAccessors.idOf(ScreenUtil.player())) {
                                    FieldGuards.findActor(actorId).statusCode = status;
                                    LogCalls.linkActors(FieldGuards.findActor(sourceId), FieldGuards.findActor(actorId));
                                } else if (FieldGuards.findActor(actorId) != null
                                        && sourceId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    FieldGuards.findActor(actorId).statusCode = status;
                                    LogCalls.linkActors(ScreenUtil.player(), FieldGuards.findActor(actorId));
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                GuardedAccessors.unlinkActor(ScreenUtil.player());
                            } else if (FieldGuards.findActor(actorId) != null) {
                                GuardedAccessors.unlinkActor(FieldGuards.findActor(actorId));
                            }
                        }
                        // Statuses 33, 39, 40 and 41 follow one pattern: switching on sets a flag
                        // on the player or the found actor. Switching off clears it. For 33 the
                        // clearing goes through SharedAccess.clearStun instead of assigning false
                        // directly.
                        if (status == 33) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().stunned = true;
                                } else if (FieldGuards.findActor(actorId) != null) {
                                    FieldGuards.findActor(actorId).stunned = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                SharedAccess.clearStun(ScreenUtil.player());
                            } else if (FieldGuards.findActor(actorId) != null) {
                                SharedAccess.clearStun(FieldGuards.findActor(actorId));
                            }
                        }
                        if (status == 39) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().poisoned = true;
                                } else if (FieldGuards.findActor(actorId) != null) {
                                    FieldGuards.findActor(actorId).poisoned = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                ScreenUtil.player().poisoned = false;
                            } else if (FieldGuards.findActor(actorId) != null) {
                                FieldGuards.findActor(actorId).poisoned = false;
                            }
                        }
                        if (status == 40) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().slowed = true;
                                } else if (FieldGuards.findActor(actorId) != null) {
                                    FieldGuards.findActor(actorId).slowed = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                ScreenUtil.player().slowed = false;
                            } else if (FieldGuards.findActor(actorId) != null) {
                                FieldGuards.findActor(actorId).slowed = false;
                            }
                        }
                        if (status == 41) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().shielded = true;
                                } else if (FieldGuards.findActor(actorId) != null) {
                                    FieldGuards.findActor(actorId).shielded = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                ScreenUtil.player().shielded = false;
                            } else if (FieldGuards.findActor(actorId) != null) {
                                FieldGuards.findActor(actorId).shielded = false;
                            }
                        }
                        // Invisibility, status 42, applies only when the id is the local player's.
                        // The same status for any other actor is read and ignored.
                        if (status == 42) {
                            if (enabled == 1) {
                                if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    ScreenUtil.player().invisible = true;
                                }
                            } else if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                ScreenUtil.player().invisible = false;
                            }
                        }
                    }
                    // The monster branch reads the status before the index byte, the reverse of
                    // the actor branch. No null check is made on App.monsterAt, so an index the
                    // client does not hold fails into the outer catch.
                    if (targetKind == 1) {
                        int status = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                        byte monsterIndex = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 158, 12, 3204)), monsterIndex), QueryHelper.xorToString(getStringTable(), 170, 10, 691)), status), QueryHelper.xorToString(getStringTable(), 180, 8, 786)), enabled);
                        if (status == 32) {
                            if (enabled == 1) {
                                int sourceId;
                                // The source id decides who links the monster: the local player
                                // when it matches, or a found actor otherwise. An unknown source
                                // stores no linkedStatus and makes no link.
                                if ((sourceId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                                        == GuardedAccessors.idOf(ScreenUtil.player())) {
                                    App.monsterAt(monsterIndex).linkedStatus = status;
                                    LogCalls.linkActors(ScreenUtil.player(), App.monsterAt(monsterIndex));
                                } else if (FieldGuards.findActor(sourceId) != null) {
                                    App.monsterAt(monsterIndex).linkedStatus = status;
                                    LogCalls.linkActors(FieldGuards.findActor(sourceId), App.monsterAt(monsterIndex));
                                }
                            } else {
                                GuardedAccessors.unlinkMonster(App.monsterAt(monsterIndex));
                            }
                        }
                        // Slow and shield on monsters set isSlowed or isShielded directly when
                        // switching on. Switching off goes through LogCalls.clearSlow or
                        // ItemAccess.clearShield.
                        if (status == 40) {
                            if (enabled == 1) {
                                App.monsterAt(monsterIndex).isSlowed = true;
                            } else {
                                LogCalls.clearSlow(App.monsterAt(monsterIndex));
                            }
                        }
                        if (status == 41) {
                            if (enabled == 1) {
                                App.monsterAt(monsterIndex).isShielded = true;
                                return;
                            }
                            ItemAccess.clearShield(App.monsterAt(monsterIndex));
                            return;
                        }
                    }
                    return;
                }
                case -123: {
                    // Type -123 sets an actor's facing. The facing byte is read only when
                    // findActor returns an actor. This case does not compare the id with the local
                    // player's id, as the other cases do.
                    int actorId;
                    if (FieldGuards.findActor(actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt))) != null) {
                        FieldGuards.findActor(actorId).facing = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        return;
                    }
                    return;
                }
                case -122: {
                    // Type -122 sets an enemy's path. The enemy found by short id is not
                    // null-checked. A negative length byte makes the frame array throw
                    // NegativeArraySizeException, which the outer catch reports.
                    Enemy2 enemy = SharedAccess.enemyById(CommandDispatcher.readShort(FieldGuards.getInput(pkt)));
                    byte pathLength = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    enemy.animFrames = new int[pathLength];
                    for (int i = 0; i < pathLength; i++) {
                        app.ui.GuardedAccess.getAnimFrames(enemy)[i] = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    }
                    // Java evaluates arguments left to right, so the byte is read before the int.
                    // This matches the wire order, and swapping the arguments would read the
                    // fields in the wrong order.
                    SharedAccess.placeEnemy(enemy, GuardedAccessors.readByte(FieldGuards.getInput(pkt)),
                            AccessHelper.readIntFrom(FieldGuards.getInput(pkt)));
                    return;
                }
                case -121:
                    // Types -121 and -120 measure round trips. The stored send time is subtracted
                    // from the current time, so a ping sent at 1000 and answered at 1180 records
                    // 180. The reply is then passed on to the connection.
                    app.ui.PingStats.pingTime = StateAccess.timeNow() - StateAccess.pingSentAt();
                    App.onPingReply(App.connection());
                    return;
                case -120:
                    app.ui.PingStats.syncTime = StateAccess.timeNow() - FieldGuards.syncSentAt();
                    App.onSyncReply(App.connection());
                    return;
                case -119:
                    ScreenUtil.player().score = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    return;
                case -117:
                    // Type -117 ends a screen phase. It resets the tick, stores the result byte,
                    // then marks the screen finished when its state is 100 or sets the exit
                    // request when its state is 101.
                    App.currentScreen().tick = 0;
                    App.currentScreen().resultCode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (FieldGuards.screenState(App.currentScreen()) == 100) {
                        App.currentScreen().finished = true;
                    }
                    if (FieldGuards.screenState(App.currentScreen()) == 101) {
                        app.ui.Actor2.exitRequested = true;
                        return;
                    }
                    return;
                case -116:
                    // Types -116 and -89 set two separate sound flags, GameMidlet.soundOn and
                    // Controls.soundOn. Only a byte equal to 1 turns a flag on.
                    main.GameMidlet.soundOn = GuardedAccessors.readByte(FieldGuards.getInput(pkt)) == 1;
                    return;
                case -115:
                    // The floating text's string and its three shorts are read in argument order,
                    // left to right, so the wire must send the text first.
                    StateAccess.showFloatingText(ScreenUtil.player(),
                            GuardedAccess.readUTF(FieldGuards.getInput(pkt)),
                            CommandDispatcher.readShort(FieldGuards.getInput(pkt)),
                            CommandDispatcher.readShort(FieldGuards.getInput(pkt)),
                            CommandDispatcher.readShort(FieldGuards.getInput(pkt)));
                    return;
                case -113: {
                    // Type -113 carries a five-byte code. The same array reference is given to
                    // applyCode and storeCode and then kept as FieldGuards.payloadTemplate, so all
                    // three uses see one array.
                    byte[] code = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        code[i] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 0, 8, 2618)), code[i]);
                    }
                    SharedAccess.applyCode(App.currentScreen(), code);
                    LogCalls.storeCode(App.currentScreen(), code);
                    App.currentScreen();
                    FieldGuards.payloadTemplate = code;
                    return;
                }
                case -111: {
                    // Type -111 replaces ResourceEntry.all with a new empty vector, then reads
                    // resourceCount pairs of name and amount byte. Each pair is added to
                    // FieldGuards.resources(), and the list is sorted and rebuilt afterwards.
                    short resourceCount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    app.ui.ResourceEntry.all = new app.ui.SyncVector(QueryHelper.emptyString());
                    for (int i = 0; i < resourceCount; i++) {
                        String name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        byte amount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        GuardedAccessors.addTo(FieldGuards.resources(), new app.ui.ResourceEntry(name, amount));
                    }
                    SharedAccess.sortResources();
                    LogCalls.rebuildResources();
                    return;
                }
                case -110: {
                    // Type -110 moves stored files. Mode 1 is a request: the data stored under the
                    // key built from fileId is sent back, or -1 with null data when nothing is
                    // stored. Mode 0 delivers data to be saved under that same key.
                    byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (mode == 1) {
                        int fileId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        byte[] data = app.guard.Support.readBytes(AccessHelper.bufferToString(new StringBuffer(CommandDispatcher.keyFor(fileId))));
                        if (data == null) {
                            App.sendFile(App.connection(), -1, null);
                        } else {
                            App.sendFile(App.connection(), fileId, data);
                        }
                    }
                    if (mode == 0) {
                        int fileId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        short length;
                        // The length is a signed short, so one message carries at most 32767
                        // bytes. A negative length throws on allocation before anything is saved.
                        byte[] data = new byte[length = CommandDispatcher.readShort(FieldGuards.getInput(pkt))];
                        LogCalls.readFully(FieldGuards.getInput(pkt), data, 0, length);
                        app.ui.StoredRecord.save(AccessHelper.bufferToString(new StringBuffer(CommandDispatcher.keyFor(fileId))), data);
                        return;
                    }
                    return;
                }
                case -106: {
                    // Type -106 sets a countdown. An existing timer with this id only gets the new
                    // value. An unknown id creates a Countdown and adds it to the timer list, so
                    // no id is added twice.
                    short timerId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    short value = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    if (ItemAccess.hasTimer(timerId)) {
                        LogCalls.setTimerValue(ItemAccess.timerById((int) timerId), value);
                        return;
                    }
                    Countdown timer = new Countdown(timerId, value);
                    LogCalls.addTimer(LogCalls.timers(), timer);
                    return;
                }
                case -105: {
                    // Type -105 restarts the splash screen. The tick count is reset, the scale
                    // comes from the wire, and lastTick and frameTime both receive one timestamp
                    // before the mode byte is read and the screen is shown.
                    app.ui.SplashScreen.getInstance().tickCount = 0;
                    app.ui.SplashScreen.getInstance().scale = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    app.ui.SplashScreen menu = app.ui.SplashScreen.getInstance();
                    app.ui.SplashScreen sameMenu = app.ui.SplashScreen.getInstance();
                    long now = app.auto.GatedCalls.currentMillis();
                    sameMenu.lastTick = now;
                    menu.frameTime = now;
                    app.ui.SplashScreen.getInstance().mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    app.ui.SplashScreen.getInstance().show();
                    return;
                }
                case -103: {
                    byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // Type -103 mode 0 rebuilds the inventory panel's list. A definition of -1
                    // still adds an empty Unit with no weapon. An item count of -1 leaves no
                    // inventory array, and item id 255 leaves that slot null. Definition 5, count
                    // 2, pairs (255, 0) and (3, 10) give [null, Stage(3, 10)].
                    if (mode == 0) {
                        StateAccess.clearList(GuardedAccessors.entriesOf(SharedAccess.inventoryPanel()));
                        byte entryCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        for (int i = 0; i < entryCount; i++) {
                            Unit unitState = new Unit();
                            short definitionId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            if (definitionId != -1) {
                                unitState.weapon = App.itemDef(definitionId);
                                byte itemCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                if (itemCount != -1) {
                                    unitState.inventory = new app.ui.Stage[itemCount];
                                    // The loop bound is the length of the array just allocated, so
                                    // it reads exactly itemCount pairs. Each pair is read even
                                    // when its id is 255, which keeps the following fields in
                                    // place.
                                    for (int j = 0; j < GuardedAccessors.itemsOf(unitState).length; j++) {
                                        int itemId = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                                        int amount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                        if (itemId != 255) {
                                            GuardedAccessors.itemsOf(unitState)[j] = new app.ui.Stage(itemId, amount);
                                        }
                                    }
                                }
                            }
                            GuardedAccessors.addTo(GuardedAccessors.entriesOf(SharedAccess.inventoryPanel()), unitState);
                        }
                        StateAccess.sortPanel(SharedAccess.inventoryPanel());
                        StateAccess.layoutPanel(SharedAccess.inventoryPanel());
                        return;
                    }
                    if (mode == 1) {
                        // Mode 1 sets a level on the local player or a found actor, then reports
                        // it through ItemAccess.setLevel using the raw id, even when no actor was
                        // found.
                        int actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        byte level = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 188, 29, 3248)), actorId), QueryHelper.xorToString(getStringTable(), 217, 3, 675)), level);
                        if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                            ScreenUtil.player().level = level;
                        } else if (FieldGuards.findActor(actorId) != null) {
                            FieldGuards.findActor(actorId).level = level;
                        }
                        App.currentScreen();
                        ItemAccess.setLevel(actorId, level);
                        return;
                    }
                    if (mode == 2) {
                        // Mode 2 records a slot reference and copies the value into the score of
                        // every actor whose slot equals the byte, including the local player.
                        // Several actors can share one slot and all get the same score.
                        byte slot = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        short value = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        SlotInfo ref = new SlotInfo();
                        ref.slotType = slot;
                        ref.slotIndex = value;
                        GuardedAccessors.addTo(SharedAccess.slotRefs(), ref);
                        for (int i = 0; i < SharedAccess.sizeOf(SharedAccess.slotRefs()); i++) {
                            SlotInfo entry = (SlotInfo) ItemAccess.elementAt(SharedAccess.slotRefs(), i);
                            FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 220, 3, 2932)), i), QueryHelper.xorToString(getStringTable(), 223, 9, 1920)), StateAccess.slotOwner(entry)), QueryHelper.xorToString(getStringTable(), 232, 16, 1914)), ItemAccess.slotValue(entry));
                        }
                        for (int i = 0; i < SharedAccess.sizeOf(App.actors()); i++) {
                            Waypoint actor = (Waypoint) ItemAccess.elementAt(App.actors(), i);
                            if (actor != null && LogCalls.slotOf(actor) == slot) {
                                actor.score = value;
                            }
                        }
                        if (LogCalls.slotOf(ScreenUtil.player()) == slot) {
                            ScreenUtil.player().score = value;
                            return;
                        }
                        return;
                    }
                    return;
                }
                case -102: {
                    byte result = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // Only a result of exactly 1 acts. It clears the logged-in flag and logs in
                    // again with two stored values looked up through decodeValue and a fixed
                    // fragment, with mode byte 0. Other results do nothing.
                    if (result != 0 && result == 1) {
                        app.ui.Settings.loggedIn = false;
                        CommandDispatcher.login(App.connection(),
                                app.access.guard.GuardedAccess2.decodeValue(QueryHelper.xorToString(getStringTable(), 248, 3, 2584)),
                                app.access.guard.GuardedAccess2.decodeValue(QueryHelper.xorToString(getStringTable(), 251, 4, 1108)),
                                QueryHelper.xorToString(getStringTable(), 255, 5, 854), (byte) 0);
                        return;
                    }
                    return;
                }
                case -101: {
                    // Type -101 confirms a login. The session key read here is saved under a name
                    // made from a fixed fragment and the current slot number, and the session is
                    // prepared before logging in again with that key, an empty second value and
                    // mode byte 1.
                    app.ui.Settings.loggedIn = true;
                    FieldGuards.dismiss();
                    String sessionKey = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    app.access.guard.GuardedAccess2.saveValue(AccessHelper.bufferToString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 260, 6, 891)), CommandDispatcher.getSlot())), sessionKey);
                    AccessHelper.prepareSession(App.connection());
                    CommandDispatcher.login(App.connection(), sessionKey,
                            QueryHelper.emptyString(), QueryHelper.xorToString(getStringTable(), 266, 5, 2246),
                            (byte) 1);
                    return;
                }
                case -100: {
                    ItemAccess.resetInventory();
                    // This test uses the tick value as it was before this page is rebuilt. The
                    // shift doubles the interval, so with an interval of 50 the pending task runs
                    // only when the tick is above 100.
                    boolean runRefresh = SharedAccess.getTick() > App.tickInterval() << 1;
                    byte page = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // The page byte indexes the panel's column and row arrays and the player's
                    // page table, so it must fall within all three.
                    FieldGuards.pageColumns(SharedAccess.inventoryPanel())[page] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    LogCalls.pageRows(SharedAccess.inventoryPanel())[page] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 271, 10, 1991)), FieldGuards.pageColumns(SharedAccess.inventoryPanel())[page]), QueryHelper.xorToString(getStringTable(), 281, 12, 3163)), LogCalls.pageRows(SharedAccess.inventoryPanel())[page]);
                    int slotCount = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                    // The page is replaced with slotCount empty entries before any slot is read. A
                    // slot whose definition is -1 stays null and carries no further fields.
                    SharedAccess.setInventoryPage(ScreenUtil.player(), page, new Unit[slotCount]);
                    app.ui.InventoryPanel.lastUpdate = App.frameTime();
                    for (int i = 0; i < slotCount; i++) {
                        short definitionId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        if (definitionId == -1) {
                            continue;
                        }
                        Unit[] pageSlots = SharedAccess.inventoryPages(ScreenUtil.player())[page];
                        pageSlots[i] = new Unit();
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].weapon = App.itemDef(definitionId);
                        // Each present slot carries these fields in this order: count as a short,
                        // price and sell price as ints, then level, durability and quality as
                        // bytes, an item count, and a bounds flag.
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].count = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].price = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].sellPrice = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].level = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].durability = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        SharedAccess.inventoryPages(ScreenUtil.player())[page][i].quality = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        byte itemCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        if (itemCount != -1) {
                            SharedAccess.inventoryPages(ScreenUtil.player())[page][i].inventory = new app.ui.Stage[itemCount];
                            for (int j = 0; j < GuardedAccessors.itemsOf(SharedAccess.inventoryPages(ScreenUtil.player())[page][i]).length; j++) {
                                int itemId = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                                int amount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                if (itemId == 255) {
                                    continue;
                                }
                                GuardedAccessors.itemsOf(SharedAccess.inventoryPages(ScreenUtil.player())[page][i])[j] = new app.ui.Stage(itemId, amount);
                                Unit unitState = SharedAccess.inventoryPages(ScreenUtil.player())[page][i];
                                SharedAccess.inventoryPanel();
                                // The description is recomputed after each stored item, so it
                                // finishes as the summary of the unit with all its items. A unit
                                // whose items are all 255 keeps no new description.
                                unitState.description = SharedAccess.summaryOf(SharedAccess.inventoryPages(ScreenUtil.player())[page][i]);
                            }
                        }
                        // A flag byte of 1 adds four shorts for the slot's bounds. Any other value
                        // means the slot carries no bounds on the wire.
                        if (GuardedAccessors.readByte(FieldGuards.getInput(pkt)) == 1) {
                            short left = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            short top = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            short right = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            short bottom = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            SharedAccess.setBounds(SharedAccess.inventoryPages(ScreenUtil.player())[page][i],
                                    left, top, right, bottom);
                        }
                    }
                    // the bag's slots (item id, count): what the travel and the trip read (Waypoint.slots)
                    if (page == 1) {
                        // Page 1 replaces the player's slot array each time. Entries stay null
                        // where the bag unit or its weapon is missing, so readers must check each
                        // entry.
                        ScreenUtil.player().slots = new app.ui.Offset[slotCount];
                        for (int i = 0; i < slotCount; i++) {
                            Unit bagUnit = SharedAccess.inventoryPages(ScreenUtil.player())[page][i];
                            if (bagUnit != null && bagUnit.weapon != null) {
                                ScreenUtil.player().slots[i] = new app.ui.Offset();
                                ScreenUtil.player().slots[i].value = ScreenUtil.getItemId(bagUnit.weapon);
                                ScreenUtil.player().slots[i].count = bagUnit.count;
                            }
                        }
                    }
                    if (runRefresh) {
                        App.runTask(LogCalls.pendingTask());
                    }
                    // After the rebuild the panel is refreshed and its scroll position and
                    // selection return to 0, so an old selection cannot point past a shorter page.
                    SharedAccess.refreshPanel(SharedAccess.inventoryPanel());
                    app.ui.InventoryPanel panel = SharedAccess.inventoryPanel();
                    panel.scrollOffset = 0;
                    panel.selection = 0;
                    return;
                }
                case -89:
                    main.Controls.soundOn = GuardedAccessors.readByte(FieldGuards.getInput(pkt)) == 1;
                    return;
                case 31: {
                    int actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    // Type 31 handles a spell effect. A second byte other than 1 removes the
                    // effect from the player or from the found actor; otherwise a spell id and an
                    // optional effect description follow.
                    if (GuardedAccessors.readByte(FieldGuards.getInput(pkt)) != 1) {
                        if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                            StateAccess.releaseEffect(ItemAccess.effectOf(ScreenUtil.player()));
                            ScreenUtil.player().effect = null;
                            return;
                        }
                        Waypoint target;
                        if ((target = FieldGuards.findActor(actorId)) != null) {
                            StateAccess.releaseEffect(ItemAccess.effectOf(target));
                            target.effect = null;
                        }
                        return;
                    }
                    short spellId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    // These defaults mean that no extra description was read. configureEffect is
                    // called only when more than zero effects arrived, so a count of -1 or 0 keeps
                    // a bare SpellEffect with just the spell id.
                    byte effectCount = -1;
                    int[] effectIds = null;
                    short effectX = 0;
                    short effectY = 0;
                    try {
                        effectCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        if (effectCount > 0) {
                            byte idCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            effectIds = new int[idCount];
                            for (int i = 0; i < idCount; i++) {
                                effectIds[i] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            }
                            effectX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            effectY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        }
                    } catch (Exception e) {
                        // a truncated effect description keeps whatever was read so far
                    }
                    if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                        ScreenUtil.player().effect = new app.ui.SpellEffect();
                        ItemAccess.effectOf(ScreenUtil.player()).spellId = spellId;
                        if (effectCount > 0) {
                            GuardedAccessors.configureEffect(ItemAccess.effectOf(ScreenUtil.player()), effectCount,
                                    effectIds, effectX, effectY);
                            return;
                        }
                        return;
                    }
                    // For anyone other than the local player, the holder comes straight from
                    // findActor and is not null-checked, so an unknown id ends in the outer catch.
                    Waypoint holder = FieldGuards.findActor(actorId);
                    holder.effect = new app.ui.SpellEffect();
                    ItemAccess.effectOf(holder).spellId = spellId;
                    if (effectCount <= 0) {
                        return;
                    }
                    GuardedAccessors.configureEffect(ItemAccess.effectOf(holder), effectCount, effectIds, effectX, effectY);
                    return;
                }
                case 42: {
                    // Type 42 ends a round. It resets the HUD, stops the round timer and clears
                    // the pause. An existing result dialog is reused, so the result byte reaches
                    // only a dialog created here.
                    GuardedAccessors.resetHud();
                    app.ui.RoundTimer.running = false;
                    Waypoint.paused = false;
                    byte result = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (LogCalls.resultDialog() == null) {
                        main.Controls.resultDialog = new app.ui.ResultDialog(result);
                    }
                    LogCalls.showDialog(LogCalls.resultDialog());
                    return;
                }
                case 48:
                    // Type 48 stores the game result, closes the active view, empties the
                    // notifications and resets the HUD. It sets the received flag last, after the
                    // code is in place.
                    app.ui.GameResult.code = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    ItemAccess.closeView(App.activeView());
                    GuardedAccessors.clearList(GuardedAccessors.notifications());
                    GuardedAccessors.resetHud();
                    app.ui.GameResult.received = true;
                    return;
                case 51: {
                    // Type 51 assigns a group. The id must belong to an AnimatedActor or the cast
                    // fails. Members not found become null entries beside their values, and the
                    // assignment runs only when applyGroupTargets' check passes.
                    app.ui.AnimatedActor group = (app.ui.AnimatedActor) FieldGuards.findActor(AccessHelper.readIntFrom(FieldGuards.getInput(pkt)));
                    byte groupMode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    short groupX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    short groupY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    byte memberCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    Waypoint[] members = new Waypoint[memberCount];
                    int[] values = new int[memberCount];
                    for (int i = 0; i < memberCount; i++) {
                        int memberId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        if (memberId != GuardedAccessors.idOf(ScreenUtil.player())) {
                            members[i] = FieldGuards.findActor(memberId);
                        } else {
                            members[i] = ScreenUtil.player();
                        }
                        values[i] = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    }
                    applyGroupTargets(group, groupMode, groupX, groupY, members, values);
                    return;
                }
                case 52: {
                    // Type 52 controls aiming. Mode 1 turns aiming on and reads x and y. Mode 0
                    // turns it off. Mode 2 names a group's leader, and mode 3 sets the chase mode.
                    byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (mode == 1) {
                        int actorId;
                        if ((actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                                == GuardedAccessors.idOf(ScreenUtil.player())) {
                            ScreenUtil.player().aiming = true;
                            ScreenUtil.player().aimX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            ScreenUtil.player().aimY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        } else {
                            // The aim coordinates are read only when the actor is found, so an
                            // unknown actor leaves them unread.
                            Waypoint actor = FieldGuards.findActor(actorId);
                            if (actor != null) {
                                actor.aiming = true;
                                actor.aimX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                actor.aimY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            }
                        }
                    }
                    if (mode == 0) {
                        int actorId;
                        if ((actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                                == GuardedAccessors.idOf(ScreenUtil.player())) {
                            ScreenUtil.player().aiming = false;
                        } else {
                            Waypoint actor = FieldGuards.findActor(actorId);
                            if (actor != null) {
                                actor.aiming = false;
                            }
                        }
                    }
                    if (mode == 2) {
                        int groupId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        int leaderId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        SharedAccess.setGroupLeader((app.ui.AnimatedActor) FieldGuards.findActor(groupId), leaderId);
                    }
                    if (mode == 3) {
                        app.ui.InfoPanel.chaseMode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        return;
                    }
                    return;
                }
                case 93: {
                    // Type 93 shows a chat line. The raw string first passes through
                    // QueryHelper.readString, and its result is what the current screen displays.
                    String text = QueryHelper.readString(GuardedAccess.readUTF(FieldGuards.getInput(pkt)));
                    App.showChat(App.currentScreen(), text);
                    return;
                }
                case 100: {
                    // Type 100 updates one equipment slot. Source 0 picks the player's equipped
                    // array and source 1 the backpack, and the index chooses the entry. A
                    // definition of -1 leaves the entry unchanged.
                    byte source = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    byte index = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    Unit unitState = null;
                    if (source == 0) {
                        unitState = SharedAccess.equippedOf(ScreenUtil.player())[index];
                    }
                    if (source == 1) {
                        unitState = ItemAccess.backpackOf(ScreenUtil.player())[index];
                    }
                    short definitionId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    if (definitionId != -1) {
                        unitState.weapon = App.itemDef(definitionId);
                        // After the durability come two strings that are read only to move past
                        // them. An item count of 0 means the unit gets no inventory array.
                        unitState.durability = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        byte itemCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        if (itemCount != 0) {
                            unitState.inventory = new app.ui.Stage[itemCount];
                            for (int i = 0; i < GuardedAccessors.itemsOf(unitState).length; i++) {
                                int itemId = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                                int amount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                if (itemId != -1) {
                                    GuardedAccessors.itemsOf(unitState)[i] = new app.ui.Stage(itemId, amount);
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
                case 101: {
                    // Type 101 drives the current vehicle. With no vehicle the packet is ignored
                    // before its action byte is read.
                    app.ui.EnemySprite vehicle = SharedAccess.currentVehicle();
                    if (vehicle == null) {
                        return;
                    }
                    byte action = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (action == 3) {
                        // Actions 3 and 8 set the origin, copying the x into both startX3 and
                        // originX. Action 3 then resets the vehicle, and action 8 sets state 2
                        // instead.
                        short destX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        vehicle.startX3 = destX;
                        vehicle.originX = destX;
                        vehicle.originY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        ItemAccess.resetVehicle(vehicle);
                    } else if (action == 0 || action == 1 || action == 2 || action == 4) {
                        byte targetCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        Waypoint[] targets = new Waypoint[targetCount];
                        long[] values = new long[targetCount];
                        for (int i = 0; i < targetCount; i++) {
                            int targetId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                            if (targetId != GuardedAccessors.idOf(ScreenUtil.player())) {
                                targets[i] = FieldGuards.findActor(targetId);
                            } else {
                                targets[i] = ScreenUtil.player();
                            }
                            values[i] = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        }
                        applyVehicleTargets(vehicle, targets, values, action);
                    }
                    // Action 5 finishes the vehicle with state 2. Action 6 stops it and reads a
                    // new target point.
                    if (action == 5) {
                        vehicle.finished = true;
                        vehicle.state = 2;
                    }
                    if (action == 6) {
                        GuardedAccessors.stopVehicle(vehicle);
                        vehicle.targetX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        vehicle.targetY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    }
                    if (action == 7) {
                        applyVehicleTargets(vehicle, null, null, action);
                    }
                    if (action == 8) {
                        short destX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        vehicle.startX3 = destX;
                        vehicle.originX = destX;
                        vehicle.originY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        vehicle.state = 2;
                    }
                    if (action != 9) {
                        return;
                    }
                    // Action 9 sets all five coordinates to -1000, the same value case 102 gives
                    // its trap and guard for actions 6 and 7.
                    vehicle.originY = -1000;
                    vehicle.startX3 = -1000;
                    vehicle.originX = -1000;
                    vehicle.targetY = -1000;
                    vehicle.targetX = -1000;
                    return;
                }
                case 102: {
                    // Type 102 splits by action. Actions 0, 1, 2 and 6 drive the current trap; 3,
                    // 4, 5 and 7 drive the current guard; 10 to 29 go to the entity move handler.
                    // Actions 8 and 9, and those outside these ranges, do nothing.
                    byte action = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    if (action == 0 || action == 1 || action == 2 || action == 6) {
                        app.ui.Creature2 trap = GuardedAccessors.currentTrap();
                        if (trap == null) {
                            return;
                        }
                        if (action == 6) {
                            trap.originY = -1000;
                            trap.originX = -1000;
                            trap.targetY4 = -1000;
                            trap.targetX2 = -1000;
                            trap.targetY = -1000;
                            trap.targetX = -1000;
                            return;
                        }
                        byte targetCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        Waypoint[] targets = new Waypoint[targetCount];
                        int[] values = new int[targetCount];
                        for (int i = 0; i < targetCount; i++) {
                            int targetId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                            if (targetId != GuardedAccessors.idOf(ScreenUtil.player())) {
                                targets[i] = FieldGuards.findActor(targetId);
                            } else {
                                targets[i] = ScreenUtil.player();
                            }
                            values[i] = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        }
                        applyTrapTargets(trap, targets, values, action);
                        return;
                    }
                    if (action == 3 || action == 4 || action == 5 || action == 7) {
                        app.ui.Monster2 guard = SharedAccess.currentGuard();
                        if (guard == null) {
                            return;
                        }
                        if (action == 7) {
                            guard.originY = -1000;
                            guard.originX = -1000;
                            guard.anchorY = -1000;
                            guard.lastX = -1000;
                            guard.targetY = -1000;
                            guard.targetX = -1000;
                            return;
                        }
                        // Actions 3 and 4 pass a target list to the guard. Action 5 reads a single
                        // short into lastX and sets state 5.
                        if (action == 3 || action == 4) {
                            byte targetCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            Waypoint[] targets = new Waypoint[targetCount];
                            int[] values = new int[targetCount];
                            for (int i = 0; i < targetCount; i++) {
                                int targetId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                                if (targetId != GuardedAccessors.idOf(ScreenUtil.player())) {
                                    targets[i] = FieldGuards.findActor(targetId);
                                } else {
                                    targets[i] = ScreenUtil.player();
                                }
                                values[i] = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                            }
                            applyGuardTargets(guard, targets, values, action);
                        }
                        if (action == 5) {
                            guard.lastX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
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
                    // Type 113 spawns a sprite effect. The wire order is kind, owner, sprite id,
                    // x, y, speed, while the constructor takes sprite id, x, y, owner, kind,
                    // speed, so the local names carry each value to its place.
                    byte kind = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    byte owner = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    int spriteId = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                    short x = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    short y = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    short speed = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    FieldGuards.addEffect(new app.ui.Sprite(spriteId, x, y, owner, kind, speed));
                    return;
                }
                case 114:
                    // Type 114 skips a leading string and stores the server status and mode bytes.
                    GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    app.ui.ServerInfo.status = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    app.ui.ServerInfo.mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    return;
                case 121:
                    // Type 121 stores the message of the day, then reads a second string only to
                    // move past it.
                    app.ui.ServerInfo.motd = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    ScreenUtil.appendString(new StringBuffer(QueryHelper.xorToString(getStringTable(), 119, 19, 2631)),
                            GuardedAccess.getVersion());
                    return;
                case 122: {
                    // Type 122 starts the round timer. The duration comes from the wire, and
                    // startTime and lastTick share one millisecond reading, so no time has elapsed
                    // at the start.
                    app.ui.RoundTimer.duration = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    long now;
                    app.ui.RoundTimer.startTime = now = app.auto.GatedCalls.currentMillis();
                    app.ui.RoundTimer.lastTick = now;
                    GuardedAccessors.resetHud();
                    return;
                }
                case 123: {
                    int actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    short skillId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    short skillLevel = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(ScreenUtil.appendString(FieldGuard.appendInt(new StringBuffer(QueryHelper.xorToString(getStringTable(), 29, 68, 1912)), skillId), QueryHelper.xorToString(getStringTable(), 97, 4, 628)), skillLevel), QueryHelper.xorToString(getStringTable(), 101, 8, 2527)), actorId), QueryHelper.xorToString(getStringTable(), 109, 10, 1618)), mode);
                    Waypoint actor;
                    if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                        actor = ScreenUtil.player();
                    } else if (FieldGuards.findActor(actorId) != null) {
                        actor = FieldGuards.findActor(actorId);
                    } else {
                        actor = null;
                    }
                    if (actor != null) {
                        int effectId;
                        // The effect played depends on the mode: 60 for mode 0 and 173 for any
                        // other mode. An actor that cannot be resolved gets neither the effect nor
                        // the skill, though all fields have been read.
                        if (mode == 0) {
                            effectId = 60;
                        } else {
                            effectId = 173;
                        }
                        GuardedAccessors.playEffect(effectId, actor, 1);
                        FieldGuards.playSkill(actor, skillId, skillLevel, mode);
                        return;
                    }
                    return;
                }
                case 124: {
                    // Type 124 renames an enemy by short id. An id the client does not know is
                    // read and ignored.
                    short enemyId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    String name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    FieldGuard.appendInt(ScreenUtil.appendString(ScreenUtil.appendString(new StringBuffer(QueryHelper.xorToString(getStringTable(), 8, 13, 1941)), name), QueryHelper.xorToString(getStringTable(), 21, 8, 994)), enemyId);
                    Enemy2 enemy = SharedAccess.enemyById(enemyId);
                    if (enemy != null) {
                        SharedAccess.renameEnemy(enemy, name);
                        return;
                    }
                    return;
                }
                case 125: {
                    // Type 125 sets an emote on the player or a found actor. The emote byte comes
                    // before the actor id on the wire.
                    byte emote = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    int actorId;
                    if ((actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt)))
                            == GuardedAccessors.idOf(ScreenUtil.player())) {
                        StateAccess.setEmote(ScreenUtil.player(), emote);
                        return;
                    }
                    if (FieldGuards.findActor(actorId) != null) {
                        StateAccess.setEmote(FieldGuards.findActor(actorId), emote);
                        return;
                    }
                    return;
                }
                case 127: {
                    try {
                        // Type 127 manages quests. Action 0 sends the full list, 1 a state, 2
                        // progress, 3 required and completed counts, and 4 an actor's title.
                        // Errors here are reported through FieldGuard.report by the inner catch.
                        byte action = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        if (action != 0) {
                            if (action == 1) {
                                short questId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                byte questState = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                // Action 1 updates the quest only if it is in the active list, and
                                // refreshes the quest view in either case.
                                if (StateAccess.findQuest(GuardedAccessors.activeQuests(), questId) != null) {
                                    GuardedAccessors.setQuestState(StateAccess.findQuest(GuardedAccessors.activeQuests(), questId),
                                            questState);
                                }
                                FieldGuards.refreshQuests();
                                return;
                            }
                            if (action == 2) {
                                short questId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                byte progress = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                // The active count is recounted over the whole list after the
                                // update, counting quests with progress above 0. With progresses
                                // [0, 2, 1], where the third is updated to 3, the count is 2.
                                int activeCount = 0;
                                for (int i = 0; i < SharedAccess.sizeOf(GuardedAccessors.activeQuests()); i++) {
                                    app.util.QuestInfo quest = (app.util.QuestInfo) ItemAccess.elementAt(GuardedAccessors.activeQuests(), i);
                                    if (quest != null) {
                                        if (GuardedAccessors.questIdOf(quest) == questId) {
                                            FieldGuards.setQuestProgress(quest, progress);
                                        }
                                        if (ItemAccess.progressOf(quest) > 0) {
                                            activeCount++;
                                        }
                                    }
                                }
                                SharedAccess.sizeOf(GuardedAccessors.activeQuests());
                                StateAccess.setActiveCount(activeCount);
                                // The same progress is also written to a finished quest with this
                                // id, so one quest id can be updated in both lists.
                                if (StateAccess.findQuest(LogCalls.finishedQuests(), questId) != null) {
                                    FieldGuards.setQuestProgress(StateAccess.findQuest(LogCalls.finishedQuests(), questId),
                                            progress);
                                    return;
                                }
                                return;
                            }
                            if (action == 3) {
                                short questId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                byte required = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                byte completed = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                if (StateAccess.findQuest(GuardedAccessors.activeQuests(), questId) != null) {
                                    ItemAccess.setQuestCounts(StateAccess.findQuest(GuardedAccessors.activeQuests(), questId),
                                            required, completed);
                                }
                                if (StateAccess.findQuest(LogCalls.finishedQuests(), questId) != null) {
                                    ItemAccess.setQuestCounts(StateAccess.findQuest(LogCalls.finishedQuests(), questId),
                                            required, completed);
                                    return;
                                }
                                return;
                            }
                            if (action != 4) {
                                return;
                            }
                            // Action 4 sets the title id on the player or a found actor. An
                            // unknown id changes nothing.
                            int actorId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                            short titleId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            Waypoint actor;
                            if (actorId == GuardedAccessors.idOf(ScreenUtil.player())) {
                                actor = ScreenUtil.player();
                            } else {
                                actor = FieldGuards.findActor(actorId);
                            }
                            if (actor == null) {
                                return;
                            }
                            actor.titleId = titleId;
                            return;
                        }
                        FieldGuards.questBoard();
                        // Action 0 builds a new list. A quest's customGiver byte decides the
                        // giver: 0 reads an NPC id, any other value reads four appearance part ids
                        // and leaves npcId at -1, so no NpcInfo is created.
                        app.ui.SyncVector quests = new app.ui.SyncVector(QueryHelper.emptyString());
                        short questCount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        int activeCount = 0;
                        for (int i = 0; i < questCount; i++) {
                            app.util.QuestInfo quest = new app.util.QuestInfo();
                            short questId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            short iconId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            byte category = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte required = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte completed = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte customGiver = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            short npcId;
                            Waypoint giverLook;
                            if (customGiver == 0) {
                                npcId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                giverLook = null;
                            } else {
                                short hairId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                short faceId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                short bodyId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                short legsId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                giverLook = new Waypoint();
                                giverLook.hairId = hairId;
                                giverLook.faceId = faceId;
                                giverLook.bodyId = bodyId;
                                giverLook.legsId = legsId;
                                npcId = -1;
                            }
                            String title = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                            String description = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                            byte progress = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte questState = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            byte rewardCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            // Each reward is an unsigned item id, a short amount and a grade byte.
                            // The grade is read even for id 255, and that slot is left null so
                            // later rewards keep their positions.
                            app.ui.Stage[] rewards = null;
                            if (rewardCount != 0) {
                                rewards = new app.ui.Stage[rewardCount];
                                for (int j = 0; j < rewards.length; j++) {
                                    int itemId = GuardedAccess.readUnsignedByte(FieldGuards.getInput(pkt));
                                    int amount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                                    byte grade = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                                    if (itemId == 255) {
                                        continue;
                                    }
                                    rewards[j] = new app.ui.Stage(itemId, amount);
                                    rewards[j].number = grade;
                                }
                            }
                            quest.id = questId;
                            // index is one-based: the first quest read gets 1.
                            quest.index = i + 1;
                            quest.iconId = iconId;
                            quest.category = category;
                            quest.customGiver = customGiver;
                            if (npcId != -1) {
                                quest.giver = new app.ui.NpcInfo();
                                FieldGuards.giverOf(quest).npcId = npcId;
                            }
                            quest.title = title;
                            quest.description = description;
                            quest.giverLook = giverLook;
                            quest.rewards = rewards;
                            // initQuest runs before progress, state and counts are applied, so
                            // these values end up over anything it sets.
                            FieldGuards.initQuest(quest);
                            FieldGuards.setQuestProgress(quest, progress);
                            GuardedAccessors.setQuestState(quest, questState);
                            ItemAccess.setQuestCounts(quest, required, completed);
                            GuardedAccessors.addTo(quests, quest);
                            if (progress > 0) {
                                activeCount++;
                            }
                        }
                        // The board receives the new list, the number of quests with progress
                        // above 0, and the total count read from the wire.
                        LogCalls.fillQuestBoard(FieldGuards.questBoard(), quests, activeCount, questCount);
                        return;
                    } catch (Exception e) {
                        FieldGuard.report(e);
                        return;
                    }
                }
                case -37: {
                    // The picker's records (new case -37): byte count (the picker has two slots),
                    // per record int id, short head, body and legs part ids, UTF name, long amount (gold);
                    // the picker (PlayScreen) shows them and its OK (event 1) sends the chosen id (-38).
                    byte count = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // The card array is replaced as a whole. A negative count byte throws on
                    // allocation before any card is read.
                    app.ui.PlayScreen.cards = new app.ui.ItemRecord[count];
                    for (int i = 0; i < count; i++) {
                        app.ui.ItemRecord card = new app.ui.ItemRecord();
                        card.itemId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        card.stateA = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        card.weight = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        card.stateB = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        card.name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        card.amount = FieldGuards.getInput(pkt).readLong();
                        app.ui.PlayScreen.cards[i] = card;
                    }
                    app.ui.PlayScreen picker = new app.ui.PlayScreen();
                    picker.softLeftKey = new app.ui.MenuItem2(app.access.guard.GuardedAccess2.getOkText(), picker, 1, null);
                    picker.show();
                    return;
                }
                case -44:
                    // An NPC's words (new case -44): UTF text, short the frames they stay; a
                    // message box (MessageScreen) over the screen until then.
                    app.ui.GuardedAccess.openMessage(GuardedAccess.readUTF(FieldGuards.getInput(pkt)),
                            CommandDispatcher.readShort(FieldGuards.getInput(pkt)), null);
                    return;
                case -39:
                    // The two-field panel (new case -39, no payload): ExitScreen, whose OK sends
                    // both texts (16) and whose show opens the platform's link.
                    app.ui.ExitScreen.getInstance().show();
                    return;
                case -29:
                    // The account has no character yet: the character creation screen, whose OK
                    // sends the name and choices as -28.
                    app.ui.MainMenuScreen2.getInstance().show();
                    return;
                case -31: {
                    // The player's character: id, name, position, hp, max hp, mana, level, planet,
                    // gold and the current quest (id and step; id -1 for none).
                    if (app.ui.Settings.player == null) {
                        app.ui.Settings.player = new Waypoint();
                    }
                    if (app.ui.Settings.player.actionTimer == null) {
                        // the player's action timer: when he last acted (the auto player's targeting)
                        app.ui.Settings.player.actionTimer = new app.ui.Record2();
                    }
                    Waypoint player = app.ui.Settings.player;
                    player.id = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    player.name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    // Both coordinate pairs get the same short, so x equals posX and y equals posY
                    // right after the update.
                    player.x = player.posX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    player.y = player.posY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    player.hp = FieldGuards.getInput(pkt).readLong();
                    player.maxHp = FieldGuards.getInput(pkt).readLong();
                    player.mana = FieldGuards.getInput(pkt).readLong();
                    player.level = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    player.planet = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    player.gold = FieldGuards.getInput(pkt).readLong();
                    short questId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    byte questStep = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // A quest id of -1 clears the current quest. Any other id builds a fresh
                    // QuestInfo holding only the id and the step.
                    if (questId == -1) {
                        player.quest = null;
                    } else {
                        player.quest = new app.util.QuestInfo();
                        player.quest.id = questId;
                        player.quest.step = questStep;
                    }
                    player.shown = true;
                    return;
                }
                case -33: {
                    // Enter the map: its id, which of the three levels it is drawn on, its name,
                    // then its NPCs, mobs and portals; the play screen shows it.
                    short mapId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    // The map id is stored in three GatedCalls fields, screenId, stageId and
                    // menuId, so all of them name the map just entered.
                    app.auto.GatedCalls.screenId = mapId;
                    app.auto.GatedCalls.stageId = mapId;
                    // The map the travel (ItemMenu, RouteTable) starts from.
                    app.auto.GatedCalls.menuId = mapId;
                    // A Waypoint holds the map's level and name. The scene vector gathers NPCs and
                    // portals and becomes Settings.list once the portals are read.
                    Waypoint map = new Waypoint();
                    map.level = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    map.label = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    app.ui.SyncVector scene = new app.ui.SyncVector();
                    // The NPC list is replaced before reading, so NPCs from the previous map do
                    // not remain. Each NPC is added both to this list and to the scene.
                    app.accessors.Accessors.npcs = new app.ui.SyncVector();
                    byte npcCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    for (int i = 0; i < npcCount; i++) {
                        Waypoint npc = new Waypoint();
                        npc.id = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        npc.type = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        npc.name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        npc.x = npc.posX = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        npc.y = npc.posY = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        npc.shown = true;
                        app.accessors.Accessors.npcs.addElement(npc);
                        scene.addElement(npc);
                    }
                    // A new map starts with nothing lying on the ground (WorldAccess.monsters, the
                    // item drops, each tied to an item template).
                    app.world.WorldAccess.monsters.removeAllElements();
                    app.ui.Actor.all = new app.ui.SyncVector();
                    byte mobCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    for (int i = 0; i < mobCount; i++) {
                        int mobId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                        byte kind = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        byte level = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        long hp = FieldGuards.getInput(pkt).readLong();
                        short x = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        short y = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        app.ui.Actor mob = new app.ui.Actor();
                        mob.typeId = mobId;
                        mob.kind = kind;
                        mob.level = level;
                        mob.energy = hp;
                        // health keeps only the low 32 bits of the long hp. An hp of 5,000,000,000
                        // gives a health of 705,032,704, while energy keeps the full value.
                        mob.health = (int) hp;
                        mob.x = x;
                        mob.y = y;
                        // where the mod's targeting (AutoPlayer.pickTarget) reads a mob's position
                        mob.targetX = x;
                        mob.targetY = y;
                        app.ui.Actor.all.addElement(mob);
                    }
                    AccessHelper.portals = new app.ui.SyncVector();
                    // The exits are the map's route buttons (app.ui.MenuButton, which registers
                    // itself in GatedCalls.buttonList), each labelled with the name of the map it
                    // leads to: what a route step looks for (RouteStep.tick).
                    app.auto.GatedCalls.buttonList.removeAllElements();
                    // and their label bubbles, which the play screen draws over the exits, kept
                    // inside the level's width in tiles (the play screen loads the levels)
                    app.ui.Bubble.all.removeAllElements();
                    if (app.ui.GameScreen.instance == null) {
                        // The new object is not assigned here, and the lines below read
                        // GameScreen.instance, so they rely on the constructor to set it.
                        new app.ui.GameScreen();
                    }
                    // The map level indexes the table of level widths, so it must fall within that
                    // array.
                    app.ui.Settings.mapColumns = app.guard2.GuardedAccess.getLevelWidths()[map.level];
                    String[] mapNames = app.util.FieldAccessors.getLevelNames();
                    byte portalCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    for (int i = 0; i < portalCount; i++) {
                        short x = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        short y = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        short destination = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        // The portal is built with -1 and zeros, then its id is overwritten with
                        // the short read next, so the constructor's -1 does not survive.
                        Enemy2 portal = new Enemy2(-1, 0, x, y, 0, 0);
                        // the entry's id (-1 for a plain exit), what Settings.findEnemy looks up
                        // (the item keeper, SessionController, looks for its id 0x27)
                        portal.id = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        portal.x = x;
                        portal.y = y;
                        portal.destination = new app.ui.Coordinate(x, y);
                        portal.destination.index = destination;
                        AccessHelper.portals.addElement(portal);
                        scene.addElement(portal);
                        // An exit gets an empty label when no names are loaded or the destination
                        // falls outside the name array. Destination 3 with only two names gives an
                        // empty string.
                        String exitName = mapNames != null && destination >= 0 && destination < mapNames.length && mapNames[destination] != null ? mapNames[destination] : "";
                        new app.ui.MenuButton(x, y, x, y, false, false, exitName);
                    }
                    app.ui.Settings.list = scene;
                    // in play: the auto player's tick runs (AccessHelper.isInGame)
                    AccessHelper.inGame = true;
                    // setMap shows the screen itself where its guard lets it; else it is shown here.
                    app.ui.GameScreen.instance.setMap(map);
                    // The screen is shown here only when the current game screen is not already
                    // this instance, so entering a map while in play does not show it again.
                    if (app.auto.GatedCalls.getGameScreen() != app.ui.GameScreen.instance) {
                        app.ui.GameScreen.instance.show();
                    }
                    return;
                }
                case -41: {
                    // The item templates (new case -41): short count, per item its template id,
                    // name and category; the item table the bag's units take theirs from.
                    short itemCount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    for (int i = 0; i < itemCount; i++) {
                        short code = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                        String name = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        byte category = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        app.ui.ItemRegistry.putItem(new app.ui.Item(code, (byte) 0, (byte) 0, name, "", category, 0, (short) 0, (short) 0, true));
                    }
                    return;
                }
                case -40: {
                    // The map names by map id (new case -40): short count, then each map's name;
                    // the travel's map list and the exits' labels show them.
                    short nameCount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    // The array position is the map id, so the first name read belongs to map 0.
                    String[] names = new String[nameCount];
                    for (int i = 0; i < nameCount; i++) {
                        names[i] = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                    }
                    app.ui.Strings.levelNames = names;
                    return;
                }
                case -35: {
                    // An NPC's dialog: byte option count, each option's text (no options: the
                    // dialog closes); Dialogs.active is what the mod reads.
                    byte optionCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // A count of zero or less clears the active dialog. Otherwise each option
                    // becomes both a string and a menu item whose event is its position.
                    if (optionCount <= 0) {
                        app.ui.Dialogs.active = null;
                        return;
                    }
                    app.ui.Dialog dialog = new app.ui.Dialog();
                    dialog.options = new String[optionCount];
                    dialog.items = new app.ui.SyncVector();
                    for (int i = 0; i < optionCount; i++) {
                        dialog.options[i] = GuardedAccess.readUTF(FieldGuards.getInput(pkt));
                        dialog.items.addElement(new app.ui.MenuItem2(dialog.options[i], i));
                    }
                    app.ui.Dialogs.active = dialog;
                    return;
                }
                case -36: {
                    // A mob's hp after an attack: int id, long hp; a mob at 0 is gone.
                    int mobId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    long hp = FieldGuards.getInput(pkt).readLong();
                    // Only the first mob with a matching id is changed. At an hp of zero or less
                    // it is removed, and the method returns at once, so the shifted indices do not
                    // matter.
                    for (int i = 0; i < app.ui.Actor.all.size(); i++) {
                        app.ui.Actor mob = (app.ui.Actor) app.ui.Actor.all.elementAt(i);
                        if (mob.typeId != mobId) {
                            continue;
                        }
                        if (hp <= 0) {
                            app.ui.Actor.all.removeElementAt(i);
                        } else {
                            mob.energy = hp;
                            mob.health = (int) hp;
                        }
                        return;
                    }
                    return;
                }
                case -69: {
                    // The figures' parts: the pose table (per pose, for each of the three parts
                    // its slot in the part's sheet and its x and y shift), then the part sheets by
                    // part id, each a kind (which gives its slot count) and per slot a frame id
                    // and its offset.
                    byte poseCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                    // Each pose has three parts, and each part holds three values read as bytes:
                    // its sheet slot, its x shift and its y shift.
                    int[][][] poses = new int[poseCount][3][3];
                    for (int i = 0; i < poseCount; i++) {
                        for (int j = 0; j < 3; j++) {
                            poses[i][j][0] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            poses[i][j][1] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            poses[i][j][2] = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                        }
                    }
                    Waypoint.paths = poses;
                    short sheetCount = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                    app.ui.PartSheet[] sheets = new app.ui.PartSheet[sheetCount];
                    for (int i = 0; i < sheetCount; i++) {
                        // The sheet constructor takes the kind byte and decides the length of
                        // recordStores. A sheet whose recordStores is null reads no slots, so the
                        // following sheet's kind comes next on the wire.
                        sheets[i] = new app.ui.PartSheet(GuardedAccessors.readByte(FieldGuards.getInput(pkt)));
                        for (int j = 0; sheets[i].recordStores != null && j < sheets[i].recordStores.length; j++) {
                            app.ui.SlotData part = new app.ui.SlotData();
                            part.frameId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                            part.offsetX = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            part.offsetY = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                            sheets[i].recordStores[j] = part;
                        }
                    }
                    app.ui.PartSheet.sheets = sheets;
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            LogCalls.report(e);
            return;
        }
    }

    /**
     * Moves a mover found by a byte id. The lookup runs only when SharedAccess.guard() is below 0;
     * otherwise, or for an unknown id, the rest of the message is left unread.
     */
    private static void handleEntityMove(Packet pkt, int action) {
        try {
            byte entityId = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
            app.ui.Creature found;
            if (SharedAccess.guard() < 0) {
                found = app.ui.NpcInfo.findMover(entityId);
            } else {
                found = null;
            }
            app.ui.Creature entity = found;
            if (entity == null) {
                return;
            }
            if (action == 10) {
                short x = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                short y = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                // A y of -1 means only x changes: the position is set directly and the state
                // becomes 5.
                if (y != -1) {
                    int currentX = LogCalls.xOf(entity);
                    int currentY = App.yOf(entity);
                    int targetX = FieldGuards.targetXOf(entity);
                    int targetY = LogCalls.targetYOf(entity);
                    // The distance is measured between the entity's current position and its
                    // current target, not the new point. When the guard check fails it is 0 and
                    // the entity is placed directly.
                    int distance;
                    if (GuardedAccessors.guard() > 0) {
                        distance = app.world.WorldQuery.distance(currentX, currentY, targetX, targetY);
                    } else {
                        distance = 0;
                    }
                    // far away entities jump, near ones walk
                    if (distance > 100) {
                        entity.targetX = x;
                        entity.targetY = y;
                        entity.state = 2;
                    } else {
                        entity.xPos = x;
                        entity.yPos = y;
                        entity.state = 5;
                    }
                } else {
                    entity.xPos = x;
                    entity.state = 5;
                }
            }
            if (action >= 11 && action <= 20) {
                byte targetCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                Waypoint[] targets = new Waypoint[targetCount];
                int[] values = new int[targetCount];
                for (int i = 0; i < targetCount; i++) {
                    int targetId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                    if (targetId != GuardedAccessors.idOf(ScreenUtil.player())) {
                        targets[i] = FieldGuards.findActor(targetId);
                    } else {
                        targets[i] = ScreenUtil.player();
                    }
                    values[i] = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                }
                byte actionParam = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                // Actions 11 to 20 become types 1 to 10, so 11 gives 1 and 20 gives 10. The
                // parameter byte follows the target list on the wire.
                byte actionType = (byte) (action - 10);
                if (ItemAccess.guard() < 0) {
                    // Creature.setRoute keeps the targets, values, mode and direction, enters state 3 and takes the first quarter step.
                    entity.assignTargets(targets, values, actionType, actionParam);
                }
                return;
            }
            // Action 21 sets the position with state 4, and 23 resets the state to 0. Actions 22
            // and 24 to 29 read only the id.
            if (action == 21) {
                entity.xPos = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                entity.yPos = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                entity.state = 4;
            }
            if (action != 23) {
                return;
            }
            entity.state = 0;
        } catch (Exception e) {
            LogCalls.report(e);
        }
    }

    // Sets up the prize wheel (action 0) or stores its results (action 1).
    private static void handleWheelPacket(Packet pkt) {
        try {
            if (false) {
                throw (IOException) null;
            }
            byte action = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
            // Action 0 lays out the wheel: a short per prize, then a mode, the winner's id and the
            // prize id. The wheel is built only when the hash key check allows it and at least one
            // prize arrived.
            if (action == 0) {
                byte prizeCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                short[] prizes = new short[prizeCount];
                for (int i = 0; i < prizeCount; i++) {
                    prizes[i] = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                }
                byte mode = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                int winnerId = AccessHelper.readIntFrom(FieldGuards.getInput(pkt));
                short prizeId = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                app.ui.BattleScreen wheel = app.ui.BattleScreen.getInstance();
                if (SharedAccess.getHashKey() <= 0) {
                    if (prizes.length <= 0) {
                        return;
                    }
                    // The built wheel (BattleScreen) lays itself out in start(): the circle of
                    // points, one slot per prize, the player placed at (470, 408), the spin timer.
                    QueryHelper.invokeShorts(wheel, prizes, mode, winnerId, prizeId);
                    return;
                }
                return;
            }
            // Action 1 reads the result list and passes it to the wheel when the guard check
            // passes; otherwise the list is read and dropped.
            if (action == 1) {
                byte resultCount = GuardedAccessors.readByte(FieldGuards.getInput(pkt));
                short[] results = new short[resultCount];
                for (int i = 0; i < resultCount; i++) {
                    results[i] = CommandDispatcher.readShort(FieldGuards.getInput(pkt));
                }
                app.ui.BattleScreen wheel = app.ui.BattleScreen.getInstance();
                if (GuardedAccessors.guard() > 0) {
                    app.guard2.GuardedAccess.applyShorts(wheel, results);
                }
                return;
            }
            return;
        } catch (IOException e) {
            FieldGuard.report(e);
            return;
        }
    }

    private static void dispatchWheelPacket(Packet pkt) {
        if (StateAccess.getHashKey() >= 0) {
            handleWheelPacket(pkt);
            return;
        }
    }

    /**
     * The values are passed as Object and cast to int[] here, so a caller passing any other array
     * type gets ClassCastException. The guard receives the targets only when the guard check is
     * above 0.
     */
    private static void applyGuardTargets(app.ui.Monster2 guard, Waypoint[] targets, Object values, byte action) {
        if (GuardedAccessors.guard() > 0) {
            guard.assignTargets(targets, (int[]) values, action);
            return;
        }
    }

    /**
     * Same as for the guard, but assignment happens only when LogCalls.guard() is zero or less.
     */
    private static void applyTrapTargets(app.ui.Creature2 trap, Waypoint[] targets, Object values, byte action) {
        if (LogCalls.guard() <= 0) {
            trap.assignTargets(targets, (int[]) values, action);
            return;
        }
    }

    /**
     * Runs when the guard value is zero or more. Null entries in members, from unknown ids, are
     * passed through as they are.
     */
    private static void applyGroupTargets(app.ui.AnimatedActor group, byte mode, short x, short y, Waypoint[] members,
            Object values) {
        if (GuardedAccessors.guard() >= 0) {
            group.assignGroup(mode, x, y, members, (int[]) values);
            return;
        }
    }

    /**
     * Here the values are cast to long[], matching the array that case 101 builds. Action 7's null
     * arrays pass the cast unchanged.
     */
    private static void applyVehicleTargets(app.ui.EnemySprite vehicle, Waypoint[] targets, Object values, byte action) {
        if (ItemAccess.guard() < 0) {
            vehicle.assignTargets(targets, (long[]) values, action);
            return;
        }
    }

    /**
     * Entity move messages reach handleEntityMove only when the guard value is above 0; otherwise
     * their payload is left unread.
     */
    private static void dispatchEntityMove(Packet pkt, int action) {
        if (GuardedAccessors.guard() > 0) {
            handleEntityMove(pkt, action);
            return;
        }
    }

    /**
     * Returns the fragment table when the guard check passes and null otherwise. Every text lookup
     * in this class goes through this method.
     */
    private static short[] getStringTable() {
        short[] table;
        if (GuardedAccessors.guard() > 0) {
            table = GameUnit.stringTable;
        } else {
            table = null;
        }
        return table;
    }

    // The program's handler of the main connection (GameMidlet sets it before the connection is
    // made): every server message but the key reply comes to handlePacket.
    public void onItemChosen(Packet packet) {
        handlePacket(packet);
    }

    /**
     * Stores the flag in Buffer.connected, a static field, so it affects all code that reads that
     * field, not just this listener.
     */
    public void setVisible(boolean visible) {
        app.ui.Buffer.connected = visible;
    }

    // A failed connect and a connection the server closes end in the program's message, whose OK
    // goes back to the login screen.
    public void onFailed() {
        app.accessors.Accessors.callStore(app.ui.Connection2.errorText, 8884, null);
    }

    public void onDisconnect(boolean byServer) {
        // A dropped connection ends the logged-in state (the login screen's popup reads it), and
        // the login screen's fields, locked while logged in, take typing again.
        app.ui.Settings.loggedIn = false;
        app.ui.MainMenuScreen login = app.access.guard.GuardedAccess.getHomeScreen();
        if (login != null) {
            login.bottomPanel.editable = true;
            login.topPanel.editable = true;
        }
        // Uses the same error text and the same 8884 argument as onFailed, so a dropped connection
        // and a failed connect end in the same message.
        app.accessors.Accessors.callStore(app.ui.Connection2.errorText, 8884, null);
    }
}

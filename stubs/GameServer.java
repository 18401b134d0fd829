/*
 * Stand-in for the game server, which cannot be had: a plain Java program written from what the
 * client sends and reads (app/ui/Connection2, PacketReader, ConnectWorker and the message handlers).
 * It holds everything in memory and knows only the messages listed in Session.handle.
 *
 * Run (JDK 17 source launcher, no dependencies):
 *     java stubs/GameServer.java [port] user:password[:name] ...
 * The port defaults to 14445; the server listens on 127.0.0.1 only, one thread per connection.
 *
 * Frames: a type byte, a length, the payload. Client -> server lengths are 2 bytes big-endian.
 * Server -> client lengths are 2 bytes big-endian too, except for the types in LONG_TYPES, which
 * carry 3 bytes, low first, each stored as (value - 128). The first exchange (-27 both ways) is
 * plain; after it every byte in each direction is XORed with the key, one cursor per direction.
 */
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = 14445;
        Server server = new Server();
        for (String arg : args) {
            int colon = arg.indexOf(':');
            if (colon > 0) {
                // user:password, or user:password:name for an account that already has its character
                String[] parts = arg.split(":", 3);
                server.passwords.put(parts[0], parts[1]);
                // user:password:name:hp starts the character with that hp
                String[] named = parts.length == 3 ? parts[2].split(":", 4) : null;
                if (named != null) server.createCharacter(parts[0], named[0], 0, 0);
                if (named != null && named.length >= 2) server.characters.get(parts[0]).hp = Long.parseLong(named[1]);
                // user:password:name:hp:map starts it on that map
                if (named != null && named.length >= 3) server.characters.get(parts[0]).mapId = Integer.parseInt(named[2]);
                // user:password:name:hp:map:quest gives it that quest (-1: none, past the first one)
                if (named != null && named.length == 4) server.characters.get(parts[0]).questId = Integer.parseInt(named[3]);
            } else if (arg.matches("\\d+")) {
                port = Integer.parseInt(arg);
            } else {
                System.err.println("usage: java stubs/GameServer.java [port] user:password[:name[:hp[:map[:quest]]]] ...");
                System.exit(2);
            }
        }
        server.run(port);
    }
}

/** Shared state of the server: the accounts and the session keys handed out at login. */
class Server {
    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, String> passwords = new ConcurrentHashMap<>();   // user -> password
    final Map<String, String> sessionKeys = new ConcurrentHashMap<>(); // user -> session key
    final Map<String, Character> characters = new ConcurrentHashMap<>(); // user -> character
    final Map<Integer, GameMap> maps = new ConcurrentHashMap<>();       // map id -> map
    // The item templates (-41): template id -> name; 193 is the scroll that the mod's button uses.
    final Map<Integer, String> items = new java.util.TreeMap<>(Map.of(0, "Stone", BagItem.POTION, "Potion", 2, "Sword", BagItem.SCROLL, "Scroll", BagItem.CHARM, "Charm"));
    int nextCharacterId = 1000;
    final List<String> cards = new java.util.concurrent.CopyOnWriteArrayList<>(); // top-up cards: serial:code

    // The figures' parts (-69): two poses, each giving for the head, the body and the legs the
    // slot in that part's sheet and its x and y shift; the heads of the three planets (three
    // looks each), their bodies and their legs, as part ids; every other id has no sheet.
    static final int[][][] POSES = {{{0, 0, 0}, {0, 0, 0}, {0, 0, 0}}, {{1, 0, 0}, {1, 0, 0}, {1, 0, 0}}};
    static final int[][] HEADS = {{64, 30, 31}, {9, 29, 32}, {6, 27, 28}};
    static final int[] BODIES = {2, 13, 8};
    static final int[] LEGS = {1, 12, 7};
    final int[] partKinds = new int[65]; // part id -> 0 head (3 slots), 1 body (17), 2 legs (14), -1 none

    {
        java.util.Arrays.fill(partKinds, -1);
        for (int[] heads : HEADS) for (int head : heads) partKinds[head] = 0;
        for (int body : BODIES) partKinds[body] = 1;
        for (int leg : LEGS) partKinds[leg] = 2;
    }

    Server() {
        GameMap village = new GameMap(0, 0, "Village");
        village.npcs.add(new Npc(1, 3, "Elder", 120, 180));
        village.npcs.add(new Npc(2, 3, "Merchant", 260, 180));
        village.npcs.get(0).options = new String[] {Npc.HEAL, Npc.LUCKY_DRAW, Npc.PLAYERS, Npc.TOP_UP, Npc.PASSWORD, Npc.BYE};
        village.npcs.get(1).options = new String[] {Npc.BUY_POTION, Npc.BYE};
        village.mobs.add(new Mob(10, 2, 1, 100, 200, 260));
        village.mobs.add(new Mob(11, 2, 1, 100, 320, 260));
        // The maps and their exits follow one of the client's route chains (0 - 1 - 2): each exit
        // leads to the next or the previous map of the chain.
        village.portals.add(new Portal(64, 240, 1));
        GameMap forest = new GameMap(1, 1, "Forest");
        forest.mobs.add(new Mob(20, 2, 3, 300, 150, 220));
        forest.mobs.add(new Mob(21, 2, 3, 300, 250, 220));
        forest.mobs.add(new Mob(22, 2, 3, 300, 350, 220));
        forest.portals.add(new Portal(64, 240, 0));
        forest.portals.add(new Portal(64, 140, 2));
        GameMap lake = new GameMap(2, 2, "Lake");
        lake.mobs.add(new Mob(30, 2, 5, 500, 200, 220));
        lake.portals.add(new Portal(64, 140, 1));
        maps.put(village.id, village);
        maps.put(forest.id, forest);
        maps.put(lake.id, lake);
        // The keeper's map: no exits, only the keeper (id 39) beside the start point, who gives the charm
        GameMap cave = new GameMap(5, 0, "Cave");
        cave.portals.add(new Portal(64, 240, -1, Portal.KEEPER));
        maps.put(cave.id, cave);
        // The auto battle trip's second stop (AutoBattle, region 0 + 24): map 24 off the lake (the
        // client's route 2 - 24) with its NPC 16, whose first option opens the sale of the bag
        // (message 7).
        lake.portals.add(new Portal(64, 240, 24));
        GameMap station = new GameMap(24, 0, "Station");
        station.portals.add(new Portal(64, 240, 2));
        station.npcs.add(new Npc(16, 3, "Trader", 389, 336));
        station.npcs.get(0).options = new String[] {Npc.SELL, Npc.BYE};
        maps.put(station.id, station);
        // The trip's first stop (region 0 + 21): map 21 off the village (the client's route 0 - 21)
        // with its NPC 3, whose dialog the trip opens before its slot actions (-127 op 1).
        village.portals.add(new Portal(64, 140, 21));
        GameMap shop = new GameMap(21, 0, "Shop");
        shop.portals.add(new Portal(64, 240, 0));
        shop.npcs.add(new Npc(3, 3, "Dealer", 85, 336));
        maps.put(shop.id, shop);
    }

    void run(int port) throws IOException {
        ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        System.out.println("[server] listening on 127.0.0.1:" + port);
        while (true) {
            Socket socket = listener.accept();
            new Thread(new Session(this, socket)).start();
        }
    }

    /** The session key of the user, made on first use and kept until the server stops. */
    String sessionKeyOf(String user) {
        return sessionKeys.computeIfAbsent(user, u -> {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 16; i++) hex.append(Integer.toHexString(RANDOM.nextInt(16)));
            return hex.toString();
        });
    }

    /** Makes the account's character, or returns null when the name is taken. */
    synchronized Character createCharacter(String user, String name, int planet, int look) {
        for (Character c : characters.values()) {
            if (c.name.equalsIgnoreCase(name)) return null;
        }
        Character c = new Character(nextCharacterId++, name, planet, look);
        c.bag.add(new BagItem(BagItem.POTION, 5, BagItem.POTION_PRICE, BagItem.POTION_PRICE / 2));
        c.bag.add(new BagItem(2, 1, 200, 100));
        c.bag.add(new BagItem(BagItem.SCROLL, 2, 50, 25));
        characters.put(user, c);
        return c;
    }

    /** The user owning this session key, or null. */
    String userOfSessionKey(String key) {
        for (Map.Entry<String, String> e : sessionKeys.entrySet()) {
            if (e.getValue().equals(key)) return e.getKey();
        }
        return null;
    }
}

/** One client connection: its socket, its cipher state and its message switch. */
class Session implements Runnable {
    /** Server -> client types whose length is sent as 3 bytes instead of 2. */
    static final byte[] LONG_TYPES = {-32, -66, 11, -67, -74, -87, 66, 12};

    final Server server;
    final Socket socket;
    final String peer;
    DataInputStream input;
    OutputStream output;

    byte[] key;      // null until the -27 reply has gone out
    int posIn;       // cursor into key for bytes from the client
    int posOut;      // cursor into key for bytes to the client
    String user;     // the account once logged in
    Npc dialogNpc;   // the NPC whose dialog is open, or null
    Character flying; // the new character while its flight (-105) runs
    short[] wheel;   // the lucky draw's prizes (item ids) while it is open

    Session(Server server, Socket socket) {
        this.server = server;
        this.socket = socket;
        this.peer = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
    }

    public void run() {
        try (Socket s = socket) {
            input = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            output = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                byte type = readByte();
                int len = (readByte() & 0xFF) << 8 | (readByte() & 0xFF);
                byte[] payload = new byte[len];
                for (int i = 0; i < len; i++) payload[i] = readByte();
                System.out.println("[server] <- " + type + " from " + peer + " (" + len + " bytes)");
                try {
                    handle(type, new DataInputStream(new ByteArrayInputStream(payload)));
                } catch (EOFException e) {
                    System.out.println("[server]    payload of " + type + " too short, ignored");
                }
            }
        } catch (IOException e) {
            // the client closed the connection (or it broke): end quietly
        }
    }

    void handle(byte type, DataInputStream in) throws IOException {
        switch (type) {
            case -27: { // key exchange: the client asks for the key
                if (key != null) break;
                int n = 8 + Server.RANDOM.nextInt(9);
                byte[] raw = new byte[n];
                for (int i = 0; i < n; i++) raw[i] = (byte) (1 + Server.RANDOM.nextInt(255));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeByte(n);
                data.write(raw);
                data.writeUTF("Stand-in server");
                data.writeInt(0);
                data.writeByte(0); // sound off
                send((byte) -27, bytes.toByteArray()); // still plain: key is null
                byte[] derived = raw.clone(); // the client's prefix XOR
                for (int j = 0; j < n - 1; j++) derived[j + 1] ^= derived[j];
                key = derived;
                break;
            }
            case -101: { // login: user, password, client version, flag (1: user is a session key)
                String name = in.readUTF();
                String password = in.readUTF();
                in.readUTF(); // client version, not checked
                byte flag = in.readByte();
                if (flag == 1) {
                    // The client logs in with the key it was given: accepted, or -102 (1), after
                    // which it logs in again with the account and password it saved.
                    String account = server.userOfSessionKey(name);
                    if (account == null) {
                        send((byte) -102, new byte[] {1});
                    } else {
                        user = account;
                        sendParts();
                        Character c = server.characters.get(user);
                        if (c == null) {
                            send((byte) -29, new byte[0]); // no character: create one
                        } else {
                            sendWorld(c);
                        }
                    }
                } else if (password.equals(server.passwords.get(name))) {
                    // -101: the session key, with which the client logs in (flag 1)
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    new DataOutputStream(bytes).writeUTF(server.sessionKeyOf(name));
                    send((byte) -101, bytes.toByteArray());
                } else {
                    message("Login", "Wrong user name or password.");
                }
                break;
            }
            case 1: { // registration: user, password (then, if the client kept one, two more texts)
                String name = in.readUTF();
                String password = in.readUTF();
                if (server.passwords.putIfAbsent(name, password) == null) {
                    message("Register", "Account " + name + " made; log in with it.");
                } else {
                    message("Register", "The name " + name + " is taken.");
                }
                break;
            }
            case -28: { // character creation: int 2, name, planet (choice row), look (grid value)
                if (user == null || server.characters.containsKey(user)) break;
                in.readInt();
                String name = in.readUTF();
                int planet = in.readInt();
                int look = in.readInt();
                Character c = server.createCharacter(user, name, planet, look);
                if (c == null) {
                    message("Character", "That name is taken.");
                } else {
                    // The new character flies to its planet (-105: short seconds, byte mode 0); the
                    // client's -105 at the arrival brings the world.
                    flying = c;
                    sendPlayer(c);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream data = new DataOutputStream(bytes);
                    data.writeShort(Character.FLIGHT_SECONDS);
                    data.writeByte(0);
                    send((byte) -105, bytes.toByteArray());
                }
                break;
            }
            case -105: { // the flight (-105) has arrived: the world
                Character c = flying;
                flying = null;
                if (c != null) sendWorld(c);
                break;
            }
            case -38: { // the picker's choice: int character id; the player goes to where that one stands
                Character c = character();
                if (c == null) break;
                int id = in.readInt();
                for (Character other : server.characters.values()) {
                    if (other.id != id) continue;
                    c.mapId = other.mapId;
                    c.x = other.x;
                    c.y = other.y;
                    System.out.println("[server]    " + c.name + " goes to " + other.name);
                    sendPlayer(c);
                    sendMap(server.maps.get(c.mapId));
                    break;
                }
                break;
            }
            case 16: { // the two-field panel's texts: a card's serial and code
                Character c = character();
                if (c == null) break;
                String serial = in.readUTF();
                String code = in.readUTF();
                server.cards.add(serial + ":" + code);
                System.out.println("[server]    " + c.name + " tops up with card " + serial);
                notice("Card " + serial + " received.");
                break;
            }
            case -103: { // the form's texts: the old password and the new one
                Character c = character();
                if (c == null) break;
                String old = in.readUTF();
                String fresh = in.readUTF();
                if (old.equals(server.passwords.get(user))) {
                    server.passwords.put(user, fresh);
                    System.out.println("[server]    " + user + " changes the password");
                    notice("Password changed.");
                } else {
                    System.out.println("[server]    " + user + " gives a wrong password");
                    notice("Wrong password.");
                }
                break;
            }
            case -115: { // the player moves: short x, short y
                Character c = character();
                if (c == null) break;
                c.x = in.readShort();
                c.y = in.readShort();
                System.out.println("[server]    " + c.name + " moves to (" + c.x + ", " + c.y + ")");
                break;
            }
            case -117:   // the default action at a route button (no payload)
            case -119: { // the toggle action at a route button (no payload)
                // The player stands at an exit of the map: he goes through it to the map it leads to.
                Character c = character();
                if (c == null) break;
                Portal exit = exitAt(c);
                if (exit == null) break;
                GameMap to = server.maps.get(exit.destination);
                if (to == null) break;
                Portal back = null;
                for (Portal p : to.portals) {
                    if (p.destination == c.mapId) back = p;
                }
                if (dialogNpc != null) { // the NPC's dialog ends with the map he leaves
                    dialogNpc = null;
                    sendDialog(new String[0]);
                }
                c.mapId = to.id;
                if (back != null) {
                    c.x = back.x;
                    c.y = back.y;
                }
                System.out.println("[server]    " + c.name + " goes through the exit to " + to.name + " (map " + to.id + ") at (" + c.x + ", " + c.y + ")");
                sendPlayer(c);
                sendMap(to);
                break;
            }
            case -108: { // a command: int id; the id of an NPC on the map asks for its menu
                Character c = character();
                Npc npc = c == null ? null : npcOf(c, in.readInt());
                if (npc != null) openDialog(npc);
                break;
            }
            case -97: { // a byte: the id of the map's NPC or keeper the client turns to (its menu, as -108)
                Character c = character();
                Npc npc = c == null ? null : npcOf(c, in.readByte());
                if (npc != null) openDialog(npc);
                break;
            }
            case -96: { // an item asked for: byte kind (1), int item id; beside the keeper, one when the bag has none
                Character c = character();
                if (c == null || in.readByte() != 1 || keeperOf(c) == null) break;
                int itemId = in.readInt();
                if (slotOf(c, itemId) < 0) {
                    if (c.bag.indexOf(null) >= 0) c.bag.set(c.bag.indexOf(null), new BagItem(itemId, 1, 0, 0));
                    else c.bag.add(new BagItem(itemId, 1, 0, 0));
                    System.out.println("[server]    the keeper gives " + c.name + (itemId == BagItem.CHARM ? " a charm" : " item " + itemId));
                    sendBag(c);
                }
                break;
            }
            case 32: { // NPC menu: short NPC id, byte option; opens its dialog, or acts on the open one
                Character c = character();
                if (c == null) break;
                short npcId = in.readShort();
                Npc npc = npcOf(c, npcId);
                byte option = in.readByte();
                if (npc == null && npcId == Portal.KEEPER && keeperOf(c) != null) {
                    System.out.println("[server]    " + c.name + " talks to the keeper");
                    break;
                }
                if (npc == null) break;
                if (dialogNpc != npc) {
                    openDialog(npc);
                } else {
                    dialogNpc = null;
                    sendDialog(new String[0]); // the dialog closes
                    choose(c, npc, option);
                }
                break;
            }
            case 7: { // an item action: byte step (0 asks), byte where (1: the bag), short slot; sells one of the slot
                Character c = character();
                if (c == null) break;
                byte step = in.readByte();
                byte where = in.readByte();
                short slot = in.readShort();
                if (step != 0 || where != 1 || slot < 0 || slot >= c.bag.size() || c.bag.get(slot) == null) break;
                BagItem item = c.bag.get(slot);
                if (--item.count <= 0) c.bag.set(slot, null);
                c.gold += item.sellPrice;
                System.out.println("[server]    " + c.name + " sells one of bag slot " + slot);
                sendPlayer(c);
                sendBag(c);
                break;
            }
            case -43: { // use an item: type, where (1: the bag), bag index (-1: by template), template
                Character c = character();
                if (c == null) break;
                in.readByte();
                byte where = in.readByte();
                byte index = in.readByte();
                short template = in.readShort();
                if (where != 1) break;
                int slot = index >= 0 ? index : slotOf(c, template);
                BagItem item = slot >= 0 && slot < c.bag.size() ? c.bag.get(slot) : null;
                if (item == null) break;
                if (--item.count <= 0) c.bag.set(slot, null);
                if (item.itemId == BagItem.POTION) c.hp = Math.min(c.maxHp, c.hp + 100);
                sendPlayer(c);
                sendBag(c);
                break;
            }
            case -127: { // op 1: sell one of the bag slot (the slot byte is left out for slot 0)
                Character c = character();
                if (c == null) break;
                byte op = in.readByte();
                if (op == 0 && wheel != null) { // the lucky draw again
                    sendWheel();
                    break;
                }
                if (op == 2 && wheel != null) { // the lucky draw's picks: byte count; one prize each
                    int count = in.readByte();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream data = new DataOutputStream(bytes);
                    data.writeByte(1);
                    data.writeByte(count);
                    for (int i = 0; i < count; i++) {
                        short prize = wheel[Server.RANDOM.nextInt(wheel.length)];
                        data.writeShort(prize);
                        int slot = slotOf(c, prize);
                        if (slot >= 0) c.bag.get(slot).count++;
                        else if (c.bag.indexOf(null) >= 0) c.bag.set(c.bag.indexOf(null), new BagItem(prize, 1, 10, 5));
                        else c.bag.add(new BagItem(prize, 1, 10, 5));
                    }
                    System.out.println("[server]    " + c.name + " draws " + count);
                    send((byte) -127, bytes.toByteArray());
                    sendBag(c);
                    break;
                }
                int slot = in.available() > 0 ? in.readByte() : 0;
                if (op != 1 || slot < 0 || slot >= c.bag.size() || c.bag.get(slot) == null) break;
                BagItem item = c.bag.get(slot);
                if (--item.count <= 0) c.bag.set(slot, null);
                c.gold += item.sellPrice;
                System.out.println("[server]    " + c.name + " sells one of bag slot " + slot + " (-127)");
                sendPlayer(c);
                sendBag(c);
                break;
            }
            case -107: { // attack: int mob id; the mob loses the player's damage, at 0 it is gone
                Character c = character();
                if (c == null) break;
                attack(c, in.readInt());
                break;
            }
            case 0: { // the targets (Buffer.sync): byte count, int mob ids; byte count, int NPC ids; int count
                Character c = character();
                if (c == null) break;
                int mobs = in.readByte();
                for (int i = 0; i < mobs; i++) attack(c, in.readInt());
                int npcs = in.readByte();
                for (int i = 0; i < npcs; i++) {
                    Npc npc = npcOf(c, in.readInt());
                    if (npc != null && dialogNpc != npc) openDialog(npc);
                }
                in.readInt();
                break;
            }
            default: // unknown command: already printed, payload skipped
                break;
        }
    }

    /** The mob of that id on the character's map loses his damage (-36: int id, long hp); at 0 it is gone. */
    void attack(Character c, int id) throws IOException {
        GameMap map = server.maps.get(c.mapId);
        for (Mob mob : map.mobs) {
            if (mob.id != id) continue;
            mob.hp = Math.max(0, mob.hp - c.damage());
            System.out.println("[server]    " + c.name + " hits mob " + mob.id + ": hp " + mob.hp);
            if (mob.hp == 0) {
                map.mobs.remove(mob);
                System.out.println("[server]    mob " + mob.id + " is gone");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeInt(mob.id);
            data.writeLong(mob.hp);
            send((byte) -36, bytes.toByteArray());
            return;
        }
    }

    /** The logged-in account's character, or null. */
    /** The keeper on the character's map, or null. */
    Portal keeperOf(Character c) {
        for (Portal p : server.maps.get(c.mapId).portals) {
            if (p.id == Portal.KEEPER) return p;
        }
        return null;
    }

    /** The exit of the character's map that he stands at (within 24 px), or null. */
    Portal exitAt(Character c) {
        for (Portal p : server.maps.get(c.mapId).portals) {
            if (p.destination < 0) continue; // the keeper leads nowhere
            if (Math.abs(p.x - c.x) <= 24 && Math.abs(p.y - c.y) <= 24) return p;
        }
        return null;
    }

    /** The map names by map id (-40): short count, then each name (empty for an id with no map). */
    void sendMapNames() throws IOException {
        int count = 0;
        for (int id : server.maps.keySet()) count = Math.max(count, id + 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeShort(count);
        for (int id = 0; id < count; id++) {
            GameMap map = server.maps.get(id);
            data.writeUTF(map == null ? "" : map.name);
        }
        send((byte) -40, bytes.toByteArray());
    }

    Character character() {
        return user == null ? null : server.characters.get(user);
    }

    /** The NPC of that id on the character's map, or null. */
    Npc npcOf(Character c, int id) {
        for (Npc npc : server.maps.get(c.mapId).npcs) {
            if (npc.id == id) return npc;
        }
        return null;
    }

    /** The first bag slot holding that item, or -1. */
    static int slotOf(Character c, int itemId) {
        for (int i = 0; i < c.bag.size(); i++) {
            if (c.bag.get(i) != null && c.bag.get(i).itemId == itemId) return i;
        }
        return -1;
    }

    /** Opens the NPC's dialog: its options. */
    void openDialog(Npc npc) throws IOException {
        dialogNpc = npc;
        sendDialog(npc.options);
    }

    /** The dialog (-35): byte option count, each option's text; no options closes it. */
    void sendDialog(String[] options) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(options.length);
        for (String option : options) data.writeUTF(option);
        send((byte) -35, bytes.toByteArray());
    }

    /** What an NPC's option does: the Elder heals, the Merchant sells a potion. */
    void choose(Character c, Npc npc, int option) throws IOException {
        if (option < 0 || option >= npc.options.length) return;
        String chosen = npc.options[option];
        System.out.println("[server]    " + c.name + " chooses " + chosen + " at " + npc.name);
        if (chosen.equals(Npc.SELL)) {
            // the sale: a dialog of the bag's occupied slots, each sold by message 7
            List<String> slots = new ArrayList<>();
            for (int i = 0; i < c.bag.size(); i++) {
                if (c.bag.get(i) != null) slots.add("Slot " + i + ": " + c.bag.get(i).sellPrice + " gold");
            }
            slots.add(Npc.BYE); // the dialog stays open with an empty bag too (no options close it)
            sendDialog(slots.toArray(new String[0]));
        } else if (chosen.equals(Npc.BYE)) {
            // The NPC's words (-44): UTF text, short the frames they stay on screen.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF(npc.name + ": farewell, " + c.name + ".");
            data.writeShort(60);
            send((byte) -44, bytes.toByteArray());
        } else if (chosen.equals(Npc.HEAL)) {
            c.hp = c.maxHp;
            sendPlayer(c);
        } else if (chosen.equals(Npc.LUCKY_DRAW)) {
            wheel = new short[] {BagItem.POTION, 2, BagItem.POTION, 2, BagItem.POTION, 2, BagItem.POTION};
            sendWheel();
        } else if (chosen.equals(Npc.PLAYERS)) {
            // The picker (-37): up to two characters (the others first), each with its head, body and legs part ids,
            // name and gold.
            List<Character> shown = new ArrayList<>(server.characters.values());
            shown.sort((a, b) -> a == c ? 1 : b == c ? -1 : a.id - b.id); // the others first
            shown = shown.subList(0, Math.min(2, shown.size()));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(shown.size());
            for (Character other : shown) {
                data.writeInt(other.id);
                data.writeShort(Server.HEADS[other.planet][Math.floorMod(other.look, 3)]);
                data.writeShort(Server.BODIES[other.planet]);
                data.writeShort(Server.LEGS[other.planet]);
                data.writeUTF(other.name);
                data.writeLong(other.gold);
            }
            send((byte) -37, bytes.toByteArray());
        } else if (chosen.equals(Npc.TOP_UP)) {
            send((byte) -39, new byte[0]); // the two-field panel
        } else if (chosen.equals(Npc.PASSWORD)) {
            // The form (-125): UTF title, byte entry count, per entry the UTF shown while empty and
            // byte kind (2 a masked field); its OK sends -103 with the typed texts.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeUTF(Npc.PASSWORD);
            data.writeByte(2);
            data.writeUTF("Old password");
            data.writeByte(2);
            data.writeUTF("New password");
            data.writeByte(2);
            send((byte) -125, bytes.toByteArray());
        } else if (chosen.equals(Npc.BUY_POTION) && c.gold >= BagItem.POTION_PRICE) {
            int slot = slotOf(c, BagItem.POTION);
            if (slot >= 0) {
                c.bag.get(slot).count++;
            } else {
                slot = c.bag.indexOf(null);
                if (slot < 0 && c.bag.size() >= Character.BAG_COLUMNS * Character.BAG_ROWS) return;
                BagItem potion = new BagItem(BagItem.POTION, 1, BagItem.POTION_PRICE, BagItem.POTION_PRICE / 2);
                if (slot < 0) c.bag.add(potion); else c.bag.set(slot, potion);
            }
            c.gold -= BagItem.POTION_PRICE;
            sendPlayer(c);
            sendBag(c);
        }
    }

    /** The item templates (-41): short count, then per item its template id, UTF name and byte category. */
    void sendItems() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeShort(server.items.size());
        for (Map.Entry<Integer, String> item : server.items.entrySet()) {
            data.writeShort(item.getKey());
            data.writeUTF(item.getValue());
            data.writeByte(item.getKey() < BagItem.CATEGORIES.length ? BagItem.CATEGORIES[item.getKey()] : 0);
        }
        send((byte) -41, bytes.toByteArray());
    }

    /**
     * The lucky draw (-127 action 0): byte prize count, a short item id per prize, byte mode 0,
     * int the gold a pick beyond the free ones costs, short the item whose count gives free picks.
     */
    void sendWheel() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(0);
        data.writeByte(wheel.length);
        for (short prize : wheel) data.writeShort(prize);
        data.writeByte(0);
        data.writeInt(10);
        data.writeShort(2);
        send((byte) -127, bytes.toByteArray());
    }

    /** After the login: the item templates (-41), the player (-31), the bag (-100, page 1), the map names (-40), then the map and what is on it (-33). */
    void sendWorld(Character c) throws IOException {
        sendItems();
        sendPlayer(c);
        sendBag(c);
        sendMapNames();
        sendMap(server.maps.get(c.mapId));
        notice("Welcome to " + server.maps.get(c.mapId).name + ", " + c.name + ".");
    }

    /** The player (-31): id, name, position, hp, max hp, mana, level, planet, gold, quest. */
    void sendPlayer(Character c) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeInt(c.id);
        data.writeUTF(c.name);
        data.writeShort(c.x);
        data.writeShort(c.y);
        data.writeLong(c.hp);
        data.writeLong(c.maxHp);
        data.writeLong(c.mana);
        data.writeByte(c.level);
        data.writeByte(c.planet);
        data.writeLong(c.gold);
        data.writeShort(c.questId);
        data.writeByte(c.questStep);
        send((byte) -31, bytes.toByteArray());
    }

    /** The figures' parts (-69): the poses, then each part's kind and per slot a frame and its offset. */
    void sendParts() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(Server.POSES.length);
        for (int[][] pose : Server.POSES) {
            for (int[] part : pose) {
                data.writeByte(part[0]); // slot
                data.writeByte(part[1]); // x shift
                data.writeByte(part[2]); // y shift
            }
        }
        data.writeShort(server.partKinds.length);
        int frame = 0;
        for (int kind : server.partKinds) {
            data.writeByte(kind);
            int slots = kind == 0 ? 3 : kind == 1 ? 17 : kind == 2 ? 14 : 0;
            for (int i = 0; i < slots; i++) {
                data.writeShort(frame++); // the frame's id
                data.writeByte(0);        // its x offset
                data.writeByte(0);        // its y offset
            }
        }
        send((byte) -69, bytes.toByteArray());
    }

    /** The bag as inventory page 1 (-100): columns, rows, then each slot (-1 when empty). */
    void sendBag(Character c) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(1);             // page 1: the bag
        data.writeByte(Character.BAG_COLUMNS);
        data.writeByte(Character.BAG_ROWS);
        int slots = Character.BAG_COLUMNS * Character.BAG_ROWS;
        data.writeByte(slots);
        for (int i = 0; i < slots; i++) {
            if (i >= c.bag.size() || c.bag.get(i) == null) {
                data.writeShort(-1);
                continue;
            }
            BagItem item = c.bag.get(i);
            data.writeShort(item.itemId);
            data.writeShort(item.count);
            data.writeInt(item.price);
            data.writeInt(item.sellPrice);
            data.writeByte(0);         // level
            data.writeByte(0);         // durability
            data.writeByte(0);         // quality
            data.writeByte(-1);        // no options
            data.writeByte(0);         // no bounds
        }
        send((byte) -100, bytes.toByteArray());
    }

    /** Enter the map (-33): its id, level, name, NPCs, mobs and portals. */
    void sendMap(GameMap map) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeShort(map.id);
        data.writeByte(map.level);
        data.writeUTF(map.name);
        data.writeByte(map.npcs.size());
        for (Npc npc : map.npcs) {
            data.writeInt(npc.id);
            data.writeShort(npc.type);
            data.writeUTF(npc.name);
            data.writeShort(npc.x);
            data.writeShort(npc.y);
        }
        data.writeByte(map.mobs.size());
        for (Mob mob : map.mobs) {
            data.writeInt(mob.id);
            data.writeByte(mob.kind);
            data.writeByte(mob.level);
            data.writeLong(mob.hp);
            data.writeShort(mob.x);
            data.writeShort(mob.y);
        }
        data.writeByte(map.portals.size());
        for (Portal portal : map.portals) {
            data.writeShort(portal.x);
            data.writeShort(portal.y);
            data.writeShort(portal.destination);
            data.writeShort(portal.id);
        }
        send((byte) -33, bytes.toByteArray());
    }

    /** A message with a title (-126, mode 1), shown in the client's message dialog. */
    void message(String title, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(1);
        data.writeByte(0);
        data.writeUTF(title);
        data.writeUTF(text);
        send((byte) -126, bytes.toByteArray());
    }

    /** A notice (-126, mode 0): a text shown in the client's timed notice panel. */
    void notice(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(0);
        data.writeUTF(text);
        send((byte) -126, bytes.toByteArray());
    }

    /** Sends one frame; XORed with the key once the key exchange is done. */
    synchronized void send(byte type, byte[] payload) throws IOException {
        int len = payload.length;
        ByteArrayOutputStream frame = new ByteArrayOutputStream(len + 4);
        frame.write(type);
        if (isLong(type)) {
            frame.write((len & 0xFF) - 128);
            frame.write(((len >> 8) & 0xFF) - 128);
            frame.write(((len >> 16) & 0xFF) - 128);
        } else {
            if (len > 0xFFFF) throw new IOException("payload too long for type " + type);
            frame.write(len >> 8);
            frame.write(len);
        }
        frame.write(payload);
        byte[] bytes = frame.toByteArray();
        if (key != null) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[posOut];
                posOut = (posOut + 1) % key.length;
            }
        }
        output.write(bytes);
        output.flush();
    }

    /** Reads one byte from the client, decoded once the key exchange is done. */
    byte readByte() throws IOException {
        byte b = input.readByte();
        if (key == null) return b;
        b ^= key[posIn];
        posIn = (posIn + 1) % key.length;
        return b;
    }

    static boolean isLong(byte type) {
        for (byte t : LONG_TYPES) if (t == type) return true;
        return false;
    }
}

/** A player's character: where it stands, its stats and its bag. */
class Character {
    static final int BAG_COLUMNS = 5;
    static final int BAG_ROWS = 4;
    static final int FLIGHT_SECONDS = 2;

    final int id;
    final String name;
    final int planet;
    final int look;
    int mapId = 0;
    int x = 60, y = 240;
    long hp = 500, maxHp = 500, mana = 200, gold = 1000;
    int level = 1;
    int questId = 0, questStep = 0;
    final List<BagItem> bag = new ArrayList<>(); // a null slot is empty

    /** What an attack takes from a mob's hp. */
    int damage() {
        return 30 + 10 * level;
    }

    Character(int id, String name, int planet, int look) {
        this.id = id;
        this.name = name;
        this.planet = planet;
        this.look = look;
    }
}

/** One stack in a bag: the item's template id, how many, its buying and selling price. */
class BagItem {
    static final int POTION = 1;       // restores 100 hp when used; the Merchant sells it
    static final int POTION_PRICE = 10;
    /** The categories of the item templates 0 (Stone), 1 (Potion) and 2 (Sword). */
    static final int[] CATEGORIES = {0, 1, 2};
    static final int SCROLL = 193;
    static final int CHARM = 0x675;    // the item the mod's item keeper keeps on hand     // used by the mod's button (it looks for template 194 or 193)

    final int itemId;
    int count;
    final int price;
    final int sellPrice;

    BagItem(int itemId, int count, int price, int sellPrice) {
        this.itemId = itemId;
        this.count = count;
        this.price = price;
        this.sellPrice = sellPrice;
    }
}

/** A map: its id, the level (0 to 2) the client draws it on, its name and what is on it. */
class GameMap {
    final int id;
    final int level;
    final String name;
    final List<Npc> npcs = new ArrayList<>();
    final List<Mob> mobs = new ArrayList<>();
    final List<Portal> portals = new ArrayList<>();

    GameMap(int id, int level, String name) {
        this.id = id;
        this.level = level;
        this.name = name;
    }
}

class Npc {
    static final String HEAL = "Heal", BUY_POTION = "Buy a potion", BYE = "Bye";
    static final String LUCKY_DRAW = "Lucky draw", PLAYERS = "Players", TOP_UP = "Top up";
    static final String PASSWORD = "Change password";
    static final String SELL = "Sell";

    final int id;
    final int type;
    final String name;
    final int x, y;
    String[] options = {Npc.BYE}; // the dialog's options

    Npc(int id, int type, String name, int x, int y) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.x = x;
        this.y = y;
    }
}

class Mob {
    final int id;
    final int kind;
    final int level;
    long hp;
    final int x, y;

    Mob(int id, int kind, int level, long hp, int x, int y) {
        this.id = id;
        this.kind = kind;
        this.level = level;
        this.hp = hp;
        this.x = x;
        this.y = y;
    }
}

/** A way to another map: where it stands and the map it leads to. */
class Portal {
    static final int KEEPER = 39; // the item keeper's entry (a map object that is no exit)

    final int x, y;
    final int destination;
    final int id; // -1 for an exit

    Portal(int x, int y, int destination) {
        this(x, y, destination, -1);
    }

    Portal(int x, int y, int destination, int id) {
        this.x = x;
        this.y = y;
        this.destination = destination;
        this.id = id;
    }
}

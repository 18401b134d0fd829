/*
 * Drives automatic travel to a chosen map on the current planet. The menu callbacks openMenu,
 * showPlanetMaps and onCommand choose a target and call startTravel, which only resets state.
 * update, called repeatedly, then rebuilds a graph of map links from the string tables, finds a
 * breadth-first path and performs one step toward the next hop each tick: walking to a waypoint,
 * or going through an NPC menu or map panel. All state is static and shared across ticks; path and
 * pathIndex track progress, while lastStep, seqIndex, waitStart and retryCount track the dialogue
 * of the current hop until cancelTravel clears everything.
 */
package nro;

import java.util.Vector;

// Auto travel (XMAP) to a chosen map of the current planet, following a graph of map links.
public final class nr_xmap implements nr_actionListener {
	private static nr_xmap instance;
	/**
	 * Edge kinds held in edgeType; the third number of each edges entry is compared against these
	 * values in followEdge.
	 */
	private static final int AUTO = 0, NPC_MENU = 1, NPC_PANEL = 2, CAPSULE = 4;
	private static boolean running;
	private static int targetMap = -1, path[], pathIndex, lastStep = -1, npcPhase, npcId, npcSeq[], seqIndex, lastMap, retryCount;
	private static long lastTick, waitStart;
	/**
	 * Parallel arrays indexed by edge number 0 to edgeCount-1, filled by buildGraph through
	 * addEdge; capacity is 512 edges.
	 */
	private static final int edgeFrom[] = new int[512], edgeType[] = new int[512], edgeTo[] = new int[512], edgeArgs[][] = new int[512][];
	private static int edgeCount;

	/**
	 * One row per planet, in the same order as planets; planetOf returns the first row containing
	 * a map id, and each row becomes the entries of that planet's map menu.
	 */
	private static final int[][] pmaps = {
			{44, 23, 14, 15, 16, 17, 18, 20, 19, 35, 36, 37, 38, 26, 52, 84, 129},
			{42, 21, 0, 1, 2, 3, 4, 5, 6, 27, 28, 29, 30, 47, 46, 45, 48, 50, 111, 24, 53, 58, 59, 60, 61, 62, 55, 56, 54, 57},
			{43, 22, 7, 8, 9, 11, 12, 13, 10, 31, 32, 33, 34, 25},
			{68, 69, 70, 71, 72, 64, 65, 63, 66, 67, 73, 74, 75, 76, 77, 81, 82, 83, 79, 80, 131, 132, 133},
			{102, 92, 93, 94, 96, 97, 98, 99, 100, 103},
			{109, 108, 107, 110, 106, 105},
			{122, 123, 124}
	};
	private static final String[] planets = {"Xayda", "Trái Đất", "Namek", "Nappa", "Tương Lai", "Cold", "Ngũ Hành Sơn"};
	private static final String[] names = {"Làng Aru", "Đồi hoa cúc", "Thung lũng tre", "Rừng nấm", "Rừng xương", "Đảo Kamê", "Đông Karin",
			"Làng Mori", "Đồi nấm tím", "Thị trấn Moori", "Thung lũng Namếc", "Thung lũng Maima", "Vực maima", "Đảo Guru",
			"Làng Kakarot", "Đồi hoang", "Làng Plant", "Rừng nguyên sinh", "Rừng thông Xayda", "Thành phố Vegeta", "Vách núi đen",
			"Nhà Gôhan", "Nhà Moori", "Nhà Broly", "Trạm tàu vũ trụ", "Trạm tàu vũ trụ", "Trạm tàu vũ trụ", "Rừng Bamboo",
			"Rừng dương xỉ", "Nam Kamê", "Đảo Bulông", "Núi hoa vàng", "Núi hoa tím", "Nam Guru", "Đông Nam Guru", "Rừng cọ",
			"Rừng đá", "Thung lũng đen", "Bờ vực đen", "Vách núi Aru", "Vách núi Moori", "Vực Plant", "Vách núi Aru",
			"Vách núi Moori", "Vách núi Kakarot", "Thần điện", "Tháp Karin", "Rừng Karin", "Hành tinh Kaio", "Phòng tập thời gian",
			"Thánh địa Kaio", "Đấu trường", "Đại hội võ thuật", "Tường thành 1", "Tầng 3", "Tầng 1", "Tầng 2", "Tầng 4",
			"Tường thành 2", "Tường thành 3", "Trại độc nhãn 1", "Trại độc nhãn 2", "Trại độc nhãn 3", "Trại lính Fide", "Núi dây leo",
			"Núi cây quỷ", "Trại quỷ già", "Vực chết", "Thung lũng Nappa", "Vực cấm", "Núi Appule", "Căn cứ Raspberry",
			"Thung lũng Raspberry", "Thung lũng chết", "Đồi cây Fide", "Khe núi tử thần", "Núi đá", "Rừng đá", "Lãnh địa Fize",
			"Núi khỉ đỏ", "Núi khỉ vàng", "Hang quỷ chim", "Núi khỉ đen", "Hang khỉ đen", "Siêu Thị", "Hành tinh M-2",
			"Hành tinh Polaris", "Hành tinh Cretaceous", "Hành tinh Monmaasu", "Hành tinh Rudeeze", "Hành tinh Gelbo",
			"Hành tinh Tigere", "Thành phố phía đông", "Thành phố phía nam", "Đảo Balê", "95", "Cao nguyên", "Thành phố phía bắc",
			"Ngọn núi phía bắc", "Thung lũng phía bắc", "Thị trấn Ginder", "101", "Nhà Bunma", "Võ đài Xên bọ hung",
			"Sân sau siêu thị", "Cánh đồng tuyết", "Rừng tuyết", "Núi tuyết", "Dòng sông băng", "Rừng băng", "Hang băng",
			"Đông Nam Karin", "Võ đài Hạt Mít", "Đại hội võ thuật", "Cổng phi thuyền", "Phòng chờ", "Thánh địa Kaio",
			"Cửa Ải 1", "Cửa Ải 2", "Cửa Ải 3", "Phòng chỉ huy", "Đấu trường", "Ngũ Hành Sơn", "Ngũ Hành Sơn", "Ngũ Hành Sơn",
			"Võ đài Bang", "Thành phố Santa", "Cổng phi thuyền", "Bụng Mabư", "Đại hội võ thuật", "Đại hội võ thuật Vũ Trụ",
			"Hành Tinh Yardart", "Hành Tinh Yardart 2", "Hành Tinh Yardart 3"};
	/**
	 * Each entry is "from to type args...", split by parseInts; for example "48 45 1 20 3 0"
	 * becomes edge 48 to 45 of type 1 (NPC_MENU) with args {20, 3, 0}, meaning NPC 20 then menu
	 * selections 3 and 0.
	 */
	private static final String[] edges = {"24 25 1 10 0", "25 24 1 11 0", "45 48 1 19 3", "48 45 1 20 3 0", "48 50 1 20 3 1",
			"50 48 1 44 0", "24 26 1 10 1", "26 24 1 12 0", "25 26 1 11 1", "26 25 1 12 1", "24 84 1 10 2", "25 84 1 11 2",
			"26 84 1 12 2", "19 68 1 12 1", "68 19 1 12 0", "80 131 1 60 0", "27 102 1 38 1", "28 102 1 38 1", "29 102 1 38 1",
			"102 24 1 38 1", "27 53 1 25 0", "52 129 1 23 3", "0 122 1 49 0", "50 48 1 44 0", "0 149 1 67 3 0", "139 25 1 63 1",
			"139 26 1 63 2", "24 139 1 63 0", "139 24 1 63 0", "19 126 1 53 0", "126 19 1 53 0", "0 122 1 49 0", "80 160 1 60 0"};
	/**
	 * Each entry is a chain of maps walkable in order; buildGraph links every neighbour both ways,
	 * so "2 24" yields 2 to 24 and 24 to 2.
	 */
	private static final String[] links = {"42 0 1 2 3 4 5 6", "3 27 28 29 30", "2 24", "1 47 46 45", "5 29", "47 111",
			"53 58 59 60 61 62 55 56 54 57", "53 27", "43 7 8 9 11 12 13 10", "11 31 32 33 34", "9 25", "13 33",
			"52 44 14 15 16 17 18 20 19", "17 35 36 37 38", "16 26", "20 37",
			"68 69 70 71 72 64 65 63 66 67 73 74 75 76 77 81 82 83 79 80", "102 92 93 94 96 97 98 99 100 103", "109 108 107 110 106",
			"109 105", "109 106", "106 107", "108 105", "131 132 133", "80 105", "160 161 162 163", "139 140", "149 147 152 151 148", "122 123 124"};

	public static nr_xmap getInstance() {
		if(instance == null) instance = new nr_xmap();
		return instance;
	}

	public static void openMenu() {
		nr_namedVector frame = new nr_namedVector("xmap group");
		// Planet entries get command ids 3000 plus the planet index, which onCommand maps back to
		// a row of pmaps.
		for(int i = 0; i < planets.length; i++) frame.addElement(new nr_command(planets[i], getInstance(), 3000 + i, null));
		frame.addElement(new nr_command(running ? "Hủy XMAP" : "Nhập ID map", getInstance(), 3998, null));
		main.nr_canvas.menu.show(frame);
	}

	/**
	 * Id ranges decide the action: 3000 plus planet opens that planet's list, 4000 to 4999 starts
	 * travel to id minus 4000 (4084 travels to map 84), and 3998 cancels or only hints when idle.
	 */
	public void onCommand(int menuId, Object data) {
		if(menuId >= 3000 && menuId < 3000 + pmaps.length) showPlanetMaps(menuId - 3000);
		else if(menuId >= 4000 && menuId < 5000) startTravel(menuId - 4000);
		else if(menuId == 3998) {
			if(running) cancelTravel();
			else showMessage("Chọn map trong menu XMAP để chạy");
		}
	}

	private static void showPlanetMaps(int planet) {
		// mine is -1 when the current map is in no pmaps row, and then every planet's list is
		// allowed.
		int mine = planetOf(nr_tileMap.mapId);
		if(mine >= 0 && planet != mine) {
			showMessage("XMAP chi ho tro ban do cung hanh tinh");
			return;
		}
		nr_namedVector frame = new nr_namedVector("xmap maps");
		int list[] = pmaps[planet];
		for(int i = 0; i < list.length; i++) frame.addElement(new nr_command(mapName(list[i]) + " [" + list[i] + "]", getInstance(), 4000 + list[i], null));
		main.nr_canvas.menu.show(frame);
	}

	public static void startTravel(int target) {
		int mine = planetOf(nr_tileMap.mapId), dst = planetOf(target);
		if(mine >= 0 && dst >= 0 && mine != dst) {
			showMessage("Khong the XMAP sang hanh tinh khac");
			return;
		}
		// path is cleared so update builds a fresh route on its next tick.
		targetMap = target;
		running = true;
		path = null;
		pathIndex = 0;
		lastStep = -1;
		npcPhase = 0;
		npcSeq = null;
		seqIndex = 0;
		retryCount = 0;
		waitStart = 0L;
		showMessage("XMAP -> " + mapName(target));
	}

	public static void cancelTravel() {
		running = false;
		targetMap = -1;
		path = null;
		lastStep = -1;
		npcSeq = null;
		seqIndex = 0;
		retryCount = 0;
		waitStart = 0L;
		showMessage("Đã hủy XMAP");
	}

	// places the character and sends the move three times, one pixel apart in y
	public static void moveCharTo(int x, int y) {
		nr_char.myChar().x = x;
		nr_char.myChar().y = y;
		nr_service.getInstance().sendMove();
		nr_char.myChar().y = y + 1;
		nr_service.getInstance().sendMove();
		nr_char.myChar().y = y;
		nr_service.getInstance().sendMove();
	}

	// edge: 0 = left side, 1 = right side, anything else = middle
	public static void stepAuto(int edge) {
		if(nr_tileMap.mapId >= 45 && nr_tileMap.mapId <= 47) return;
		if(nr_tileMap.mapId >= 85 && nr_tileMap.mapId <= 91) {
			// Left side: x 60, with y taken from findSafeX for that column.
			if(edge == 0) { moveCharTo(60, findSafeX(60)); return; }
			if(edge == 2) {
				for(int i = 0; i < nr_gameScreen.npcs.size(); i++) {
					nr_npc npc = (nr_npc)nr_gameScreen.npcs.elementAt(i);
					// The first NPC whose template id is in 30 to 36 gets the character placed 3
					// px above it.
					if(npc != null && npc.template != null && npc.template.id >= 30 && npc.template.id <= 36) { moveCharTo(npc.x, npc.y - 3); return; }
				}
			}
			moveCharTo(nr_tileMap.pixelWidth - 60, findSafeX(nr_tileMap.pixelWidth - 60));
			return;
		}
		nr_waypoint left = null, right = null, middle = null;
		// Waypoints fully within 60 px of the left or right edge are sides, the rest middle;
		// within each class the last one listed wins.
		for(int i = 0; i < nr_tileMap.waypoints.size(); i++) {
			nr_waypoint wp = (nr_waypoint)nr_tileMap.waypoints.elementAt(i);
			if(wp.maxX < 60) left = wp;
			else if(wp.minX > nr_tileMap.pixelWidth - 60) right = wp;
			else middle = wp;
		}
		// If either side is missing, both are recomputed over all waypoints as the one with the
		// smallest minX and the one with the largest maxX.
		if(left == null || right == null) {
			for(int i = 0; i < nr_tileMap.waypoints.size(); i++) {
				nr_waypoint wp = (nr_waypoint)nr_tileMap.waypoints.elementAt(i);
				if(left == null || wp.minX < left.minX) left = wp;
				if(right == null || wp.maxX > right.maxX) right = wp;
			}
		}
		if(edge == 0) moveToWaypoint(left, 60);
		else if(edge == 1) moveToWaypointEnd(right, nr_tileMap.pixelWidth - 60);
		else moveToWaypointMid(middle, nr_tileMap.pixelWidth / 2);
	}

	private static void moveToWaypoint(nr_waypoint wp, int fallback) {
		// Stands 15 px inside the waypoint's left bound at its maxY, then triggers it with
		// onCommand(2, wp); without a waypoint it only walks to the fallback x.
		if(wp != null) { moveCharTo(wp.minX + 15, wp.maxY); wp.onCommand(2, wp); }
		else moveCharTo(fallback, findSafeX(fallback));
	}

	private static void moveToWaypointEnd(nr_waypoint wp, int fallback) {
		if(wp != null) { moveCharTo(wp.maxX - 15, wp.maxY); wp.onCommand(2, wp); }
		else moveCharTo(fallback, findSafeX(fallback));
	}

	private static void moveToWaypointMid(nr_waypoint wp, int fallback) {
		if(wp != null) { moveCharTo(wp.minX + 15, wp.maxY); wp.onCommand(2, wp); }
		else moveCharTo(fallback, findSafeX(fallback));
	}

	// scans column x downwards in 24 px steps and returns the y of the first tile of type 2
	private static int findSafeX(int x) {
		// Probes y = 74, 98, 122 and so on, 30 times; a hit at 74 is snapped down to 72, and with
		// no hit the result is 770.
		int best = 50;
		for(int i = 0; i < 30; i++) {
			best += 24;
			if(nr_tileMap.hasTileType(x, best, 2)) {
				if(best % 24 != 0) best -= best % 24;
				return best;
			}
		}
		return best;
	}

	public static void update() {
		// Runs at most once per 120 ms and only while traveling on the game screen.
		if(!running || targetMap < 0 || main.nr_canvas.currentScreen != nr_gameScreen.instance || nr_system.currentTimeMillis() - lastTick < 120L) return;
		lastTick = nr_system.currentTimeMillis();
		// Revives and skips the tick; travel resumes on a later tick once the character is alive.
		if(nr_char.myChar().hp <= 0 || nr_char.myChar().state == 14) { nr_service.getInstance().revive(); return; }
		if(nr_tileMap.mapId == targetMap) { showMessage("XMAP xong: " + mapName(targetMap)); cancelTravel(); return; }
		// Built lazily, so a dropped path is recomputed from the current map on the next tick.
		if(path == null) {
			buildGraph();
			path = findPath(nr_tileMap.mapId, targetMap);
			pathIndex = 0;
			if(path == null) { showMessage("Không tìm thấy đường XMAP"); cancelTravel(); return; }
		}
		// Reaching the next hop advances the index and resets per-hop dialogue state; being on any
		// other map drops the path for a rebuild.
		if(pathIndex < path.length - 1 && nr_tileMap.mapId == path[pathIndex + 1]) {
			pathIndex++;
			lastStep = -1;
			retryCount = 0;
		} else if(nr_tileMap.mapId != path[pathIndex]) {
			path = null;
			return;
		}
		// The last entry is the target itself, so there is no further hop to follow.
		if(pathIndex >= path.length - 1) return;
		int next = path[pathIndex + 1];
		// findEdge returns -1 when no edge joins the two maps, which makes followEdge cancel.
		followEdge(next, findEdge(nr_tileMap.mapId, next));
	}

	private static void followEdge(int next, int edge) {
		if(edge < 0) { showMessage("Lỗi dữ liệu XMAP"); cancelTravel(); return; }
		// A type equal to none of the four kinds, or CAPSULE without args, does nothing on this
		// tick.
		int kind = edgeType[edge];
		if(kind == AUTO) walkToMap(next);
		else if(kind == NPC_MENU) talkNpcChain(next, edgeArgs[edge]);
		else if(kind == NPC_PANEL) panelChain(next, edgeArgs[edge]);
		else if(kind == CAPSULE && edgeArgs[edge] != null && edgeArgs[edge].length > 0) nr_service.getInstance().selectMap(edgeArgs[edge][0]);
	}

	private static void walkToMap(int next) {
		nr_waypoint wp = findWaypoint(next);
		if(wp == null) { showMessage("Không thấy waypoint đến " + mapName(next)); return; }
		// With pixelWidth 1000, a waypoint at minX 40 gives x 15, minX 970 gives 985, and minX 500
		// gives 530.
		int x = wp.minX < 60 ? 15 : wp.minX > nr_tileMap.pixelWidth - 60 ? nr_tileMap.pixelWidth - 15 : wp.minX + 30;
		moveCharTo(x, wp.maxY);
		// Triggers the waypoint only when the character's x is within 80 px of the chosen x.
		if(Math.abs(nr_char.myChar().x - x) < 80) wp.onCommand(2, wp);
	}

	// parts: NPC id followed by the menu selections; retries twice after 2.5 s without a map change
	private static void talkNpcChain(int next, int parts[]) {
		if(parts == null || parts.length == 0) return;
		nr_char npc = findNpc(parts[0]);
		if(npc == null) { showMessage("Không thấy NPC " + parts[0]); return; }
		moveCharTo(npc.x, npc.y - 1);
		// lastStep marks the hop as started; the first tick opens the menu and sends every
		// selection at once, leaving seqIndex at the array length.
		if(lastStep != next) {
			lastStep = next;
			npcPhase = 1;
			npcId = parts[0];
			npcSeq = parts;
			seqIndex = 1;
			waitStart = nr_system.currentTimeMillis();
			nr_service.getInstance().openNpcMenu(npcId);
			while(seqIndex < npcSeq.length) {
				nr_service.getInstance().confirmMenu((short)npcId, (byte)npcSeq[seqIndex]);
				seqIndex++;
			}
		} else if(nr_system.currentTimeMillis() - waitStart >= 120L && npcSeq != null && seqIndex < npcSeq.length) {
			nr_service.getInstance().confirmMenu((short)npcId, (byte)npcSeq[seqIndex]);
			seqIndex++;
			waitStart = nr_system.currentTimeMillis();
		} else if(npcSeq != null && seqIndex >= npcSeq.length && nr_system.currentTimeMillis() - waitStart >= 2500L) {
			if(retryCount < 2) {
				retryCount++;
				lastStep = -1;
				seqIndex = 0;
				waitStart = 0L;
			} else {
				showMessage("XMAP NPC timeout");
				cancelTravel();
			}
		}
	}

	// parts: NPC id, menu selection, map panel index
	private static void panelChain(int next, int parts[]) {
		if(parts == null || parts.length < 3) return;
		nr_char npc = findNpc(parts[0]);
		if(npc == null) { showMessage("Không thấy NPC " + parts[0]); return; }
		moveCharTo(npc.x, npc.y - 1);
		// The first tick sends all three steps and sets seqIndex to 3, so the staged branches
		// below act only when seqIndex is left at 1 or 2.
		if(lastStep != next) {
			lastStep = next;
			npcId = parts[0];
			npcSeq = parts;
			seqIndex = 1;
			waitStart = nr_system.currentTimeMillis();
			nr_service.getInstance().openNpcMenu(npcId);
			nr_service.getInstance().confirmMenu((short)npcId, (byte)parts[1]);
			nr_service.getInstance().selectMap(parts[2]);
			seqIndex = 3;
		} else if(nr_system.currentTimeMillis() - waitStart >= 120L) {
			if(seqIndex == 1) {
				nr_service.getInstance().confirmMenu((short)npcId, (byte)parts[1]);
				seqIndex = 2;
				waitStart = nr_system.currentTimeMillis();
			} else if(seqIndex == 2) {
				nr_service.getInstance().selectMap(parts[2]);
				seqIndex = 3;
				waitStart = nr_system.currentTimeMillis();
			} else if(nr_system.currentTimeMillis() - waitStart >= 2500L) {
				if(retryCount < 2) {
					retryCount++;
					lastStep = -1;
					seqIndex = 0;
					waitStart = 0L;
				} else {
					showMessage("XMAP panel timeout");
					cancelTravel();
				}
			}
		}
	}

	/**
	 * Returns the first listed NPC whose template id matches, or null when none is present.
	 */
	private static nr_npc findNpc(int id) {
		for(int i = 0; i < nr_gameScreen.npcs.size(); i++) {
			nr_npc npc = (nr_npc)nr_gameScreen.npcs.elementAt(i);
			if(npc != null && npc.template != null && npc.template.id == id) return npc;
		}
		return null;
	}

	// matches a waypoint whose popup text overlaps the target map name; a lone waypoint is the fallback
	private static nr_waypoint findWaypoint(int mapId) {
		// Case-insensitive substring match in either direction between the map name and the
		// waypoint's popup text; an empty popup text never matches.
		String name = mapName(mapId).toLowerCase();
		nr_waypoint fallback = null;
		for(int i = 0; i < nr_tileMap.waypoints.size(); i++) {
			nr_waypoint wp = (nr_waypoint)nr_tileMap.waypoints.elementAt(i);
			String wpName = waypointName(wp).toLowerCase();
			if(wpName.length() > 0 && (wpName.indexOf(name) >= 0 || name.indexOf(wpName) >= 0)) return wp;
			fallback = wp;
		}
		// Without a name match a waypoint is returned only when it is the only one on the map.
		return nr_tileMap.waypoints.size() == 1 ? fallback : null;
	}

	private static String waypointName(nr_waypoint wp) {
		if(wp == null || wp.popup == null || wp.popup.lines == null) return "";
		String out = "";
		for(int i = 0; i < wp.popup.lines.length; i++) out += wp.popup.lines[i] + " ";
		return out.trim();
	}

	private static String mapName(int id) {
		// Ids outside the names table are shown as "Map " followed by the id.
		return id >= 0 && id < names.length ? names[id] : "Map " + id;
	}

	private static int findEdge(int a, int b) {
		// Returns the first matching edge, so chain links, added first, take precedence over later
		// edges for the same pair of maps.
		for(int i = 0; i < edgeCount; i++) if(edgeFrom[i] == a && edgeTo[i] == b) return i;
		return -1;
	}

	private static void buildGraph() {
		// Resetting the count lets each rebuild overwrite the arrays instead of appending
		// duplicates.
		edgeCount = 0;
		for(int i = 0; i < links.length; i++) {
			int a[] = parseInts(links[i]);
			for(int j = 0; j < a.length; j++) {
				if(j > 0) addEdge(a[j], a[j - 1], AUTO, null);
				if(j < a.length - 1) addEdge(a[j], a[j + 1], AUTO, null);
			}
		}
		for(int i = 0; i < edges.length; i++) {
			int a[] = parseInts(edges[i]);
			int[] args = null;
			// Fields from index 3 on become args; an entry with only three numbers keeps args
			// null.
			if(a.length > 3) {
				args = new int[a.length - 3];
				System.arraycopy(a, 3, args, 0, args.length);
			}
			addEdge(a[0], a[1], a[2], args);
		}
		// walking links between the character's home and the village of its planet
		int mine = nr_char.myChar().planet;
		// For planet 2 this links home 23 and map 14 both ways.
		int home = 21 + mine;
		int capsule = 7 * mine;
		addEdge(capsule, home, AUTO, null);
		addEdge(home, capsule, AUTO, null);
		// links reached through an NPC menu
		addEdge(84, 24 + mine, NPC_MENU, new int[]{10, 0});
		addEdge(19, 109, NPC_MENU, new int[]{12, 0});
	}

	private static void addEdge(int a, int b, int type, int[] args) {
		// Edges beyond the 512-slot capacity are silently dropped.
		if(edgeCount >= edgeFrom.length) return;
		edgeFrom[edgeCount] = a;
		edgeTo[edgeCount] = b;
		edgeType[edgeCount] = type;
		edgeArgs[edgeCount] = args;
		edgeCount++;
	}

	// breadth-first search over the edge list; returns the maps from start to target, or null
	private static int[] findPath(int start, int target) {
		// Map ids outside 0 to 169 are skipped; each id is enqueued at most once, so the 170-slot
		// queue cannot overflow.
		int q[] = new int[170], prev[] = new int[170], out[] = new int[170], head = 0, tail = 0;
		for(int i = 0; i < prev.length; i++) prev[i] = -1;
		if(start < 0 || start >= prev.length) return null;
		q[tail++] = start;
		// prev[start] = start marks the start visited and ends the backward walk during
		// reconstruction.
		prev[start] = start;
		while(head < tail) {
			int cur = q[head++];
			if(cur == target) break;
			for(int i = 0; i < edgeCount; i++) {
				if(edgeFrom[i] != cur || edgeTo[i] < 0 || edgeTo[i] >= prev.length) continue;
				if(prev[edgeTo[i]] == -1) {
					prev[edgeTo[i]] = cur;
					q[tail++] = edgeTo[i];
				}
			}
		}
		// An unreached or out-of-range target yields null, which update reports and then cancels.
		if(target < 0 || target >= prev.length || prev[target] == -1) return null;
		int n = 0, cur = target;
		// Walks prev back from the target, then reverses; a chain 5 to 3 to start 1 gives [1, 3,
		// 5].
		while(cur != start && n < out.length) {
			out[n++] = cur;
			cur = prev[cur];
		}
		out[n++] = start;
		int[] res = new int[n];
		for(int i = 0; i < n; i++) res[i] = out[n - i - 1];
		return res;
	}

	private static int[] parseInts(String s) {
		Vector v = new Vector();
		int n = 0;
		boolean neg = false;
		// Looping to length inclusive with a trailing space flushes the last number; any character
		// other than a digit or '-' after index 0 ends a number, so fields must be separated by
		// single spaces.
		for(int i = 0; i <= s.length(); i++) {
			char c = i == s.length() ? ' ' : s.charAt(i);
			if(c == '-') neg = true;
			else if(c >= '0' && c <= '9') n = n * 10 + c - '0';
			else if(i > 0) {
				v.addElement(new Integer(neg ? -n : n));
				n = 0;
				neg = false;
			}
		}
		int[] a = new int[v.size()];
		for(int i = 0; i < a.length; i++) a[i] = ((Integer)v.elementAt(i)).intValue();
		return a;
	}

	private static int planetOf(int map) {
		for(int i = 0; i < pmaps.length; i++) for(int j = 0; j < pmaps[i].length; j++) if(pmaps[i][j] == map) return i;
		return -1;
	}

	private static void showMessage(String s) {
		// Falls back to standard output when the on-screen info display throws.
		try { nr_gameScreen.info.addInfo(s, 0); } catch(Exception e) { System.out.println(s); }
	}
}

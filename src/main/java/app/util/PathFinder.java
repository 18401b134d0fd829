package app.util;

import app.ui.LevelRenderer;

import jx.ArrayList;
import jx.List;

/**
 * Finds a way between two tiles of the current map. The search spreads one tile at a time in the
 * four directions through tiles without solid ground (flag 2), so the path it returns is a
 * shortest one; the goal tile itself may be solid.
 */
public final class PathFinder {

    /**
     * The tiles from start to goal, both included, each numbered with its step (gCost and level)
     * and the whole length (fCost); null when the goal cannot be reached or a tile is off the map.
     */
    public static List findPath(Node start, Node goal) {
        int columns = LevelRenderer.width;
        int rows = LevelRenderer.height;
        if (!isInside(start, columns, rows) || !isInside(goal, columns, rows)) {
            return null;
        }
        int first = start.y * columns + start.x;
        int last = goal.y * columns + goal.x;
        int[] from = new int[columns * rows];
        for (int i = 0; i < from.length; i++) {
            from[i] = -1;
        }
        int[] queue = new int[columns * rows];
        int head = 0;
        int tail = 0;
        from[first] = first;
        queue[tail++] = first;
        while (head < tail && from[last] < 0) {
            int cell = queue[head++];
            for (int d = 0; d < 4; d++) {
                int x = cell % columns + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int y = cell / columns + (d == 2 ? 1 : d == 3 ? -1 : 0);
                if (x < 0 || y < 0 || x >= columns || y >= rows || from[y * columns + x] >= 0) {
                    continue;
                }
                if (y * columns + x != last && isSolid(x, y)) {
                    continue;
                }
                from[y * columns + x] = cell;
                queue[tail++] = y * columns + x;
            }
        }
        if (from[last] < 0) {
            return null;
        }
        ArrayList path = new ArrayList();
        for (int cell = last; ; cell = from[cell]) {
            path.add(0, new Node(cell % columns, cell / columns));
            if (cell == first) {
                break;
            }
        }
        for (int i = 0; i < path.size(); i++) {
            Node node = (Node) path.get(i);
            node.gCost = node.level = i;
            node.fCost = path.size() - 1;
        }
        return path;
    }

    private static boolean isInside(Node node, int columns, int rows) {
        return node.x >= 0 && node.y >= 0 && node.x < columns && node.y < rows;
    }

    private static boolean isSolid(int x, int y) {
        return FieldAccessors.checkRange(x * LevelRenderer.tileSize, y * LevelRenderer.tileSize, 2);
    }
}

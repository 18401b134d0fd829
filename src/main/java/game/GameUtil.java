package game;

/** Guard and the subject and index of messages. */
public class GameUtil {
    public static int tick() { return 0xffe54da1 ^ "\u06e2\u06e0\u06e1".hashCode(); }

    public static String subjectOf(Actor a) { return a.subject; }
    public static int indexOf(Entry e) { return e.index; }
}

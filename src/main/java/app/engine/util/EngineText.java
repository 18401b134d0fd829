package app.engine.util;

import app.menu.MenuStrings;
import game.Actor;

/** Guard, decoder and text helpers of the engine. */
public class EngineText {
    public static int state() { return 0x001aae93 ^ "\u06e1\u06e0\u06e4".hashCode(); }

    public static StringBuffer append(StringBuffer sb, String s) { return sb.append(s); }
    /** The number of entries the actor holds. */
    public static int countOf(Actor a) { return a.entries == null ? 0 : a.entries.length; }
    /** Joins the three parts in order. */
    public static String format(String a, String b, String c) { return a + b + c; }
    public static String decode(short[] data, int off, int len, int key) { return MenuStrings.decodeShorts(data, off, len, key); }
}

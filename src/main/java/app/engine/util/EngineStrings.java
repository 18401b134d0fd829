package app.engine.util;

/** The texts of the engine, by code. */
public class EngineStrings {
    public static String[] texts;

    public static String get(int code) { return texts[code]; }
}

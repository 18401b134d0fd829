package app.base.core;

/** Global switch of the core services. */
public class CoreFlags {
    public static boolean enabled;
}

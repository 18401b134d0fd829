package app.access.guard;

/* Whether access is enabled (Accessors.isAccessEnabled). */
public final class AccessFlags {
    public static boolean enabled;
}

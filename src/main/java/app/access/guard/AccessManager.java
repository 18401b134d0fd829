package app.access.guard;

/** The one shared access manager, made on first use (FieldAccessors.getAccessManager). */
public final class AccessManager {
    private static AccessManager instance;

    public static AccessManager getInstance() {
        if (instance == null) {
            instance = new AccessManager();
        }
        return instance;
    }
}

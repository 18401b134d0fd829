package app.base.core;

/** The one core service, made on first use. */
public class CoreService {
    private static CoreService instance;

    public static CoreService getInstance() {
        if (instance == null) instance = new CoreService();
        return instance;
    }
}

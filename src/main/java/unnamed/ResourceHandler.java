package unnamed;

/**
 * Implementations receive resource name/value pairs and can be reset between batches.
 */
public interface ResourceHandler {

    void reset();

    void handle(String resourceName, String resourceValue);
}

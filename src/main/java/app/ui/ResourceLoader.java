package app.ui;

import java.io.InputStream;

/** Opens the resources packed with the client. */
public final class ResourceLoader {
    public static InputStream open(String name) {
        return ResourceLoader.class.getResourceAsStream(name);
    }
}

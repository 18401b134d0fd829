package main;

import static org.junit.Assert.assertTrue;

import app.ui.Settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The settings name a proxy (stubs/ProxyRelay.java, SOCKS5): the login reaches the stand-in through it. */
public class ProxyLoginTest {
    private static final List<String> relayLines = new CopyOnWriteArrayList<>();
    private static Process server;
    private static Process relay;

    @BeforeClass
    public static void start() throws Exception {
        server = Game.server("alice:secret");
        relay = Game.stub("ProxyRelay", relayLines, "14480");
        app.settings.SettingsStore.setString("proxy", "127.0.0.1:14480");
        Game.start();
    }

    @AfterClass
    public static void stop() {
        server.destroy();
        relay.destroy();
    }

    @Test
    public void loginGoesThroughTheProxy() throws Exception {
        Game.submit("alice", "secret");
        for (int i = 0; i < 50 && !Settings.loggedIn; i++) {
            Thread.sleep(200);
        }
        assertTrue(Settings.loggedIn);
        assertTrue("relay: " + relayLines, relayLines.stream().anyMatch(l -> l.startsWith("relay ") && l.endsWith(":14445")));
    }
}

package main;

import app.ui.MainMenuScreen;
import app.ui.MessageDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.microemu.app.Headless;

/**
 * What the tests do as a player does: start a stand-in (a plain Java program under stubs/), start
 * the MIDlet through MicroEmulator's headless host, press keys on the canvas and wait for a screen
 * or a dialog.
 */
final class Game {
    /** Starts stubs/NAME.java with the arguments; what it prints goes to the output and to lines. */
    static Process stub(String name, List<String> lines, String... args) throws Exception {
        String[] command = new String[args.length + 2];
        command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        command[1] = "stubs/" + name + ".java";
        System.arraycopy(args, 0, command, 2, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        out.readLine();
        new Thread(() -> out.lines().peek(lines::add).forEach(System.out::println)).start();
        return process;
    }

    static Process server(String... accounts) throws Exception {
        return stub("GameServer", new CopyOnWriteArrayList<>(), accounts);
    }

    /** Starts the MIDlet and waits for the login screen. */
    static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "main.GameMidlet"});
        waitFor(MainMenuScreen.class, 60000);
        Thread.sleep(1000); // the login screen's first frames, before the first key
    }

    static boolean waitFor(Class<?> type, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!type.isInstance(type == MessageDialog.class ? Controls.menu : Controls.screen)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(200);
        }
        return true;
    }

    static void press(int keyCode) throws InterruptedException {
        Controls.instance.keyPressed(keyCode);
        Thread.sleep(150);
        Controls.instance.keyReleased(keyCode);
        Thread.sleep(150);
    }

    static void type(String text) throws InterruptedException {
        for (char c : text.toCharArray()) {
            press(c);
        }
    }

    /** Types into the two fields of a screen (the login's account and password) and presses OK. */
    static void submit(String first, String second) throws InterruptedException {
        type(first);
        down();
        type(second);
        press(-6);
    }

    /** Starts the stand-in with the account's character, logs in and waits for the play screen. */
    static Process play(List<String> serverLines, String account) throws Exception {
        Process server = stub("GameServer", serverLines, account);
        start();
        String[] parts = account.split(":");
        submit(parts[0], parts[1]);
        if (!waitFor(app.ui.GameScreen.class, 20000)) {
            throw new AssertionError("current screen: " + Controls.screen);
        }
        return server;
    }

    /** Waits until the condition holds; whether it did within the time. */
    static boolean until(long millis, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(100);
        }
        return true;
    }

    static void down() throws InterruptedException {
        press(Controls.instance.getKeyCode(Controls.DOWN));
    }
}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.Screen;
import app.util.HttpTask;
import app.util.PngEncoder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The HTTP upload in the running program: an image the program makes (the map pin) goes through
 * PngEncoder and HttpTask to the receiver (stubs/UploadReceiver.java), which keeps it; with no
 * receiver the task ends in its own error path.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UploadTest {
    private static final List<String> receiverLines = new CopyOnWriteArrayList<>();
    private static final String URL = "http://127.0.0.1:14490/upload";
    private static File folder;
    private static Process receiver;

    @BeforeClass
    public static void start() throws Exception {
        folder = Files.createTempDirectory("uploads").toFile();
        receiver = Game.stub("UploadReceiver", receiverLines, "14490", folder.getPath());
        Game.start();
    }

    @AfterClass
    public static void stop() {
        if (receiver != null) {
            receiver.destroy();
        }
    }

    private static void waitFinished(HttpTask task) throws InterruptedException {
        for (int i = 0; i < 100 && !HttpTask.isFinished(task); i++) {
            Thread.sleep(100);
        }
        assertTrue("the upload did not finish", HttpTask.isFinished(task));
    }

    @Test
    public void a_uploadReachesTheReceiver() throws Exception {
        Image pin = Screen.pinImage();
        String png = PngEncoder.toBase64Png(pin);
        assertNotNull(png);
        HttpTask task = new HttpTask();
        task.start(URL, png);
        waitFinished(task);
        assertEquals("upload-1.png", HttpTask.getResponseBody(task));
        BufferedImage kept = ImageIO.read(new File(folder, "upload-1.png"));
        assertNotNull("the receiver's file is no PNG", kept);
        assertEquals(pin.getWidth(), kept.getWidth());
        assertEquals(pin.getHeight(), kept.getHeight());
        int[] argb = new int[1];
        pin.getRGB(argb, 0, 1, 3, 3, 1, 1);
        assertEquals(argb[0], kept.getRGB(3, 3));
        assertTrue("receiver: " + receiverLines, receiverLines.stream().anyMatch(l -> l.startsWith("saved ") && l.contains("upload-1.png")));
    }

    @Test
    public void b_uploadWithNoReceiverFails() throws Exception {
        receiver.destroy();
        receiver.waitFor();
        HttpTask task = new HttpTask();
        task.start(URL, PngEncoder.toBase64Png(Screen.pinImage()));
        waitFinished(task);
        assertNull(HttpTask.getResponseBody(task));
        assertEquals(1, folder.list().length);
    }
}

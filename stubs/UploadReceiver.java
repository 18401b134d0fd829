import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the server that takes the program's HTTP upload (app.util.HttpTask): a POST whose
 * body is a form field, name=value, the value a percent-encoded Base64 PNG (app.util.PngEncoder).
 * Each upload is decoded and kept as upload-N.png in the folder given; the receiver prints the
 * file and its size and answers 200 with the file's name. A body that is no Base64 gets 400.
 * It listens on 127.0.0.1 only.
 *
 *     java stubs/UploadReceiver.java [port] [folder]      (defaults: 14490, uploads)
 */
public class UploadReceiver {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14490;
        Path folder = Paths.get(args.length > 1 ? args[1] : "uploads");
        Files.createDirectories(folder);
        AtomicInteger count = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                receive(exchange, folder, count);
            } catch (Exception e) {
                System.out.println("upload failed: " + e);
                answer(exchange, 500, "error");
            }
        });
        server.start();
        System.out.println("receiver on 127.0.0.1:" + port + ", keeping uploads in " + folder.toAbsolutePath());
    }

    private static void receive(HttpExchange exchange, Path folder, AtomicInteger count) throws IOException {
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        System.out.println(method + " " + exchange.getRequestURI() + " " + body.length + " bytes, "
                + exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!method.equals("POST")) {
            answer(exchange, 405, "POST only");
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eq = text.indexOf('=');
        String value = URLDecoder.decode(eq >= 0 ? text.substring(eq + 1) : text, "UTF-8");
        byte[] data;
        try {
            data = Base64.getDecoder().decode(value.trim());
        } catch (IllegalArgumentException e) {
            answer(exchange, 400, "not base64");
            return;
        }
        Path file = folder.resolve("upload-" + count.incrementAndGet() + ".png");
        Files.write(file, data);
        System.out.println("saved " + file + " " + data.length + " bytes");
        answer(exchange, 200, file.getFileName().toString());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

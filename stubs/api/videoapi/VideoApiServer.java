// Stand-in for the app's video web API, which can't be had here: a small HTTP server on this
// machine answering POST God/allvideo_status.php (form field "category") with
// {"data":[{"video_name":..,"video_url":..},..]}, the posted category's videos in a data file
// (stubs/api/videos.json); an unknown category gives an empty list.
package videoapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class VideoApiServer {

    /** The port of the app's default base URL (Rest.ApiClient). */
    public static final int DEFAULT_PORT = 8642;

    private final HttpServer server;

    public VideoApiServer(int port, String dataFile) throws IOException {
        final Gson gson = new Gson();
        final Map<String, List<Object>> categories = gson.fromJson(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Object>>>() { }.getType());

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/God/allvideo_status.php", exchange -> {
            List<Object> videos = categories.get(formField(exchange.getRequestBody(), "category"));
            byte[] reply = gson.toJson(Collections.singletonMap("data",
                    videos == null ? Collections.emptyList() : videos)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    private static String formField(InputStream body, String name) throws IOException {
        Scanner scanner = new Scanner(body, "UTF-8").useDelimiter("\\A");
        String form = scanner.hasNext() ? scanner.next() : "";
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        return null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

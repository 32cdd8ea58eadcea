package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Stand-in for the app's REST server (the video list of the video call) and for Pixabay's image
 * search, on this machine's loopback address. It works from local files: root/videos holds the
 * videos it lists, root/images the images it searches by word (a word of the file name matches).
 * start() points the settings that the native library reads at it.
 */
public class LocalServer {

    public final File root;
    public final HttpServer server;
    public final String baseUrl;

    private LocalServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        server.createContext("/videos", exchange -> reply(exchange, "application/json", videoList().toString().getBytes(StandardCharsets.UTF_8)));
        // Pixabay's key, page and per_page parameters are ignored: every match is returned at once
        // and total equals totalHits.
        server.createContext("/pixabay/api/", exchange -> reply(exchange, "application/json", search(query(exchange)).toString().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile()) {
                reply(exchange, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    /** Serves root and sets the four server settings to this server's addresses. */
    public static LocalServer start(File root) throws IOException {
        LocalServer local = new LocalServer(root);
        System.setProperty("app.server.url", local.baseUrl);
        System.setProperty("app.server.videos", "videos");
        System.setProperty("pixabay.url", local.baseUrl + "pixabay/");
        System.setProperty("pixabay.search.url", local.baseUrl + "pixabay/api/?q=");
        return local;
    }

    public void stop() {
        server.stop(0);
    }

    private static String query(HttpExchange exchange) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith("q=")) {
                    return URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private File[] files(String folder) {
        File[] files = new File(root, folder).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    JSONObject videoList() {
        JSONArray data = new JSONArray();
        try {
            for (File video : files("videos")) {
                data.put(new JSONObject().put("videoUrl", baseUrl + "files/videos/" + video.getName()));
            }
            return new JSONObject().put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    JSONObject search(String query) {
        JSONArray hits = new JSONArray();
        String word = query.trim().toLowerCase(Locale.ROOT);
        try {
            int id = 0;
            for (File image : files("images")) {
                String name = image.getName().replaceFirst("\\.[^.]*$", "").toLowerCase(Locale.ROOT);
                String tags = String.join(", ", name.split("[-_ ]+"));
                id++;
                if (!word.isEmpty() && !(", " + tags + ",").contains(", " + word + ",")) {
                    continue;
                }
                String url = baseUrl + "files/images/" + image.getName();
                // Each hit carries only these fields, whereas Pixabay also sends others such as
                // user, views, likes and imageWidth.
                hits.put(new JSONObject().put("id", id).put("type", "photo").put("tags", tags)
                        .put("previewURL", url).put("webformatURL", url).put("largeImageURL", url)
                        .put("imageSize", image.length()));
            }
            return new JSONObject().put("total", hits.length()).put("totalHits", hits.length()).put("hits", hits);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's backend server (token, video list, video frames, reminder and licence
// reports), serving the catalogue in /backend/catalogue.txt on loopback only (127.0.0.1).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    /** Equal to the app's versionName, so the app shows no update notice. */
    static final String VERSION = "1.0.0";
    static final int FREE_TRIAL_DAYS = 7;
    static final int SPLASH_ADS_INTERVAL_HOURS = 3;
    static final int ADS_INTERVAL_MINUTES = 10;

    private static final int NEWS = 1;

    private final HttpServer http;
    private final Catalogue catalogue;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> reminderReports = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(HttpServer http, Catalogue catalogue) {
        this.http = http;
        this.catalogue = catalogue;
    }

    /** Loads the catalogue and starts serving on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        Catalogue catalogue = Catalogue.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, catalogue);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        this.http.stop(0);
    }

    public int port() {
        return this.http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The form fields of every reminder report received so far, oldest first. */
    public List<Map<String, String>> reminderReports() {
        return List.copyOf(this.reminderReports);
    }

    /** Issues a new access token, as the token endpoint does. */
    public String issueToken() {
        byte[] bytes = new byte[24];
        this.random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        this.tokens.add(token);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = exchange.getRequestMethod() + " " + path;
            if (route.startsWith("GET /thumbs/") && path.endsWith(".png")) {
                thumbnail(exchange, path.substring("/thumbs/".length(), path.length() - ".png".length()));
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (route.equals("POST /oauth/token")) {
                requireFields(form, "grant_type", "client_id", "username", "password", "client_secret");
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("access_token", issueToken());
                send(exchange, 200, reply);
                return;
            }
            if (!route.equals("GET /api/videos") && !route.equals("GET /api/video-frames")
                    && !route.equals("POST /api/notifications") && !route.equals("POST /api/licenses")) {
                send(exchange, 404, error("no such endpoint: " + route));
                return;
            }
            if (!authorized(exchange)) {
                send(exchange, 401, error("missing or unknown bearer token"));
                return;
            }
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            switch (route) {
                case "GET /api/videos":
                    send(exchange, 200, videoList(query));
                    break;
                case "GET /api/video-frames":
                    videoFrames(exchange, query);
                    break;
                case "POST /api/notifications":
                    requireFields(form, "user_id", "noti_type", "noti_msg");
                    this.reminderReports.add(Collections.unmodifiableMap(form));
                    send(exchange, 200, Map.of("result", "recorded"));
                    break;
                default: // POST /api/licenses: a licence server stand-in accepts no licence.
                    send(exchange, 403, error("licence refused: this server is a stand-in"));
                    break;
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /**
     * Non-news videos newer than maxVideoId, news newer than maxNewsId, and non-news videos older
     * than minVideoId (the app sends 0 for each while it stores none). Drafts are listed as they
     * are; the app skips them.
     */
    private Map<String, Object> videoList(Map<String, String> query) {
        int maxVideoId = intParam(query, "maxVideoId");
        int minVideoId = intParam(query, "minVideoId");
        int maxNewsId = intParam(query, "maxNewsId");
        List<Object> videos = new ArrayList<>();
        List<Object> news = new ArrayList<>();
        List<Object> oldVideos = new ArrayList<>();
        for (Catalogue.Video video : this.catalogue.videos) {
            Map<String, Object> item = new LinkedHashMap<>(video.fields);
            item.put("thumbnail_url", baseUrl() + "thumbs/" + video.youtubeVideoId() + ".png");
            if (video.type() == NEWS) {
                if (video.id() > maxNewsId) {
                    news.add(item);
                }
            } else if (video.id() > maxVideoId) {
                videos.add(item);
            } else if (video.id() < minVideoId) {
                oldVideos.add(item);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("version", VERSION);
        reply.put("free_trial_days", FREE_TRIAL_DAYS);
        reply.put("splash_ads_interval_hours", SPLASH_ADS_INTERVAL_HOURS);
        reply.put("ads_interval_minutes", ADS_INTERVAL_MINUTES);
        reply.put("videos", videos);
        reply.put("news", news);
        reply.put("old_videos", oldVideos);
        return reply;
    }

    /** The frames of the video whose server id is videoId. */
    private void videoFrames(HttpExchange exchange, Map<String, String> query) throws IOException {
        if (!query.containsKey("videoId")) {
            throw new IllegalArgumentException("videoId is required");
        }
        Catalogue.Video video = this.catalogue.find(intParam(query, "videoId"));
        if (video == null) {
            send(exchange, 404, error("no video with id " + query.get("videoId")));
            return;
        }
        send(exchange, 200, Map.of("video_frames", video.frames));
    }

    /** A small plain PNG for a catalogue video's thumbnail, coloured by its type. */
    private void thumbnail(HttpExchange exchange, String youtubeVideoId) throws IOException {
        for (Catalogue.Video video : this.catalogue.videos) {
            if (video.youtubeVideoId().equals(youtubeVideoId)) {
                int[] colours = {0x3D7DCA, 0xE8893A, 0x7B4FB8};
                BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        image.setRGB(x, y, colours[(video.type() - 1) % colours.length]);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                sendBytes(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, error("no thumbnail for " + youtubeVideoId));
    }

    private boolean authorized(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") && this.tokens.contains(header.substring(7));
    }

    /** Parses "a=1&b=x+y" (a form body or a raw query string); null or empty gives no fields. */
    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void requireFields(Map<String, String> form, String... names) {
        for (String name : names) {
            if (form.get(name) == null || form.get(name).isEmpty()) {
                throw new IllegalArgumentException(name + " is required");
            }
        }
    }

    /** A missing or empty parameter counts as 0; anything else must be an integer. */
    private static int intParam(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not an integer: " + value);
        }
    }

    private static Map<String, Object> error(String message) {
        return Map.of("error", message);
    }

    private static void send(HttpExchange exchange, int status, Map<String, ?> body) throws IOException {
        sendBytes(exchange, status, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

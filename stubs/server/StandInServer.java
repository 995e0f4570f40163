/*
 * Serves every request through one context on the loopback address. handle normalises the host by
 * dropping any port and lower-casing it, and normalises the path by collapsing repeated slashes.
 * It reads parameters from both the query string and a form-encoded body; body values are read
 * second, so a name given in both takes the body's value. dispatch then routes by host and path
 * either to a JSON builder or to a plain file read under the data folder. The JSON builders reread
 * key.json, templates.json, categories.json or a CSV on each request, so edits to the data folder
 * take effect without a restart, and each checks its parameters first and answers 400 with an
 * error object. Any IOException or RuntimeException is logged and answered with a 500 JSON error
 * where the response can still be sent. HEAD requests get the headers with no body.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's web API and file hosts (not the real service): a small HTTP server on this
 * machine that the app reaches through the HTTP proxy setting. It answers the poster API
 * (key, category, template, backgroundlatest, sticker) and serves files, all computed from the
 * files in its data folder (system property {@code standin.data}, else {@code stubs/server/data}).
 * Requests arrive proxy-style ({@code POST http://api.example/poster/key}); it dispatches on host
 * and path. /work/tools/API-V.md describes the endpoints and the data layout.
 */
public class StandInServer {
    public static final String API_HOST = "api.example";
    public static final String API_BASE = "http://" + API_HOST + "/poster/";

    /** File hosts and the data folder each one serves. */
    static final Map<String, String> FILE_HOSTS = new HashMap<>();

    static {
        FILE_HOSTS.put("media.example", "media");
        FILE_HOSTS.put("downloads.example", "frames");
        FILE_HOSTS.put("frames.example", "frames");
        FILE_HOSTS.put("videos.example", "videos");
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final File data;

    private StandInServer(HttpServer http, ExecutorService executor, File data) {
        this.http = http;
        this.executor = executor;
        this.data = data;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        String dir = System.getProperty("standin.data");
        File data = new File(dir != null ? dir : "stubs/server/data").getAbsoluteFile();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer server = new StandInServer(http, executor, data);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }

    private void handle(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getPath() == null ? "/" : uri.getPath().replaceAll("/{2,}", "/");
            int code = dispatch(ex, host, path, params(ex, uri));
            System.err.println("stand-in server: " + ex.getRequestMethod() + " " + host + path + " -> " + code);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                send(ex, 500, error("server error: " + e));
            } catch (IOException ignored) {
                // the answer had begun or the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private int dispatch(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
        if (path.contains("/../") || path.endsWith("/..")) {
            return send(ex, 404, error("not found: " + path));
        }
        if (API_HOST.equals(host) && path.startsWith("/poster/")) {
            String name = path.substring("/poster/".length());
            switch (name) {
                case "key":
                    return key(ex, p);
                case "category":
                    return category(ex, p);
                case "template":
                    return template(ex, p);
                case "backgroundlatest":
                    return imageCategories(ex, p, "backgrounds.csv");
                case "sticker":
                    return imageCategories(ex, p, "stickers.csv");
                default:
                    return file(ex, new File(data, "poster/" + name));
            }
        }
        String folder = FILE_HOSTS.get(host);
        if (folder != null) {
            return file(ex, new File(data, folder + path));
        }
        return send(ex, 404, error("unknown host or path: " + host + path));
    }

    /** device=1 → {"key": key from key.json}. */
    private int key(HttpExchange ex, Map<String, String> p) throws IOException {
        String bad = check(p, false, "device");
        if (bad != null) {
            return send(ex, 400, error(bad));
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", apiKey());
        return send(ex, 200, o);
    }

    /**
     * Invitation_List: categories of categories.json, each with the templates of templates.json as
     * poster_list. cat_id 0 = every category; ratio "0" = every template, else the templates whose
     * ratio is the given one or starts with it ("1:1" matches "1:1:360:360"); a ratio filter drops
     * the categories it leaves empty.
     */
    private int category(HttpExchange ex, Map<String, String> p) throws IOException {
        String bad = check(p, true, "device", "package", "cat_id", "ratio");
        if (bad != null) {
            return send(ex, 400, error(bad));
        }
        int catId = Integer.parseInt(p.get("cat_id"));
        String ratio = p.get("ratio").trim();
        boolean allRatios = ratio.isEmpty() || ratio.equals("0");
        JsonArray templates = json("templates.json").getAsJsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement e : json("categories.json").getAsJsonArray()) {
            JsonObject cat = e.getAsJsonObject();
            String id = cat.get("cat_id").getAsString();
            if (catId != 0 && Integer.parseInt(id) != catId) {
                continue;
            }
            JsonArray posters = new JsonArray();
            for (JsonElement t : templates) {
                JsonObject tpl = t.getAsJsonObject();
                String r = tpl.get("ratio").getAsString();
                if (id.equals(tpl.get("cat_id").getAsString()) && (allRatios || r.equals(ratio) || r.startsWith(ratio + ":"))) {
                    posters.add(thumb(tpl));
                }
            }
            if (allRatios || posters.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("cat_id", id);
                c.addProperty("cat_name", cat.get("cat_name").getAsString());
                c.addProperty("thumb_img", cat.get("thumb_img").getAsString());
                c.add("poster_list", posters);
                out.add(c);
            }
        }
        return send(ex, 200, ok(out.size() + " categories", out));
    }

    /** One poster_list entry (ZalmeNia_FullThumbInfo) of a template record. */
    private static JsonObject thumb(JsonObject tpl) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"post_id", "cat_id", "ratio", "is_lock", "post_thumb"}) {
            o.add(k, tpl.get(k));
        }
        return o;
    }

    /**
     * Invitation_Datas: the templates of cat_id with post_id (post_id 0 = all of the category), each
     * an Invitation_Co with the absolute URL of its image as path, its texts (colours as ints) and
     * stickers. 404 when none matches.
     */
    private int template(HttpExchange ex, Map<String, String> p) throws IOException {
        String bad = check(p, true, "device", "cat_id", "post_id");
        if (bad == null && !p.get("post_id").trim().matches("\\d+")) {
            bad = "bad post_id: " + p.get("post_id");
        }
        if (bad != null) {
            return send(ex, 400, error(bad));
        }
        int catId = Integer.parseInt(p.get("cat_id").trim());
        int postId = Integer.parseInt(p.get("post_id").trim());
        JsonArray out = new JsonArray();
        for (JsonElement t : json("templates.json").getAsJsonArray()) {
            JsonObject tpl = t.getAsJsonObject();
            if (tpl.get("cat_id").getAsInt() == catId && (postId == 0 || tpl.get("post_id").getAsInt() == postId)) {
                JsonObject co = new JsonObject();
                for (String k : new String[]{"post_id", "cat_id", "ratio"}) {
                    co.add(k, tpl.get(k));
                }
                co.addProperty("path", API_BASE + tpl.get("image").getAsString());
                JsonArray texts = tpl.getAsJsonArray("texts").deepCopy();
                for (JsonElement t2 : texts) {
                    colorsToInts(t2.getAsJsonObject());
                }
                co.add("texts", texts);
                co.add("stickers", tpl.get("stickers"));
                out.add(co);
            }
        }
        if (out.size() == 0) {
            return send(ex, 404, error("no template " + postId + " in category " + catId));
        }
        return send(ex, 200, ok(out.size() + " templates", out));
    }

    /** "#rrggbb" values of the *Color keys become the ARGB ints ZalmeNia_TextInfo holds. */
    private static void colorsToInts(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().endsWith("Color") && e.getValue().getAsString().startsWith("#")) {
                e.setValue(new JsonPrimitive(0xff000000 | Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
            }
        }
    }

    /**
     * ZalmeNia_BGThumb from a CSV of images (id,category_id,category_name,thumb_url,image_url):
     * rows grouped by category_id, in file order.
     */
    private int imageCategories(HttpExchange ex, Map<String, String> p, String csv) throws IOException {
        String bad = check(p, false, "device");
        if (bad != null) {
            return send(ex, 400, error(bad));
        }
        Map<String, JsonObject> cats = new LinkedHashMap<>();
        List<String> lines = Files.readAllLines(new File(data, csv).toPath(), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split(",", -1);
            JsonObject cat = cats.get(f[1]);
            if (cat == null) {
                cat = new JsonObject();
                cat.addProperty("category_id", Integer.parseInt(f[1]));
                cat.addProperty("category_name", f[2]);
                cat.add("category_list", new JsonArray());
                cats.put(f[1], cat);
            }
            JsonObject img = new JsonObject();
            img.addProperty("id", Integer.parseInt(f[0]));
            img.addProperty("category_name", f[2]);
            img.addProperty("thumb_url", f[3]);
            img.addProperty("image_url", f[4]);
            cat.getAsJsonArray("category_list").add(img);
        }
        JsonArray list = new JsonArray();
        cats.values().forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("category_name", csv.substring(0, csv.indexOf('.')));
        o.add("thumbnail_bg", list);
        return send(ex, 200, o);
    }

    /**
     * Null when the parameters are fine, else what is wrong: a missing one, device other than 1,
     * a wrong key, a cat_id that is not a number.
     */
    private String check(Map<String, String> p, boolean needsKey, String... names) throws IOException {
        if (needsKey && p.get("key") == null) {
            return "missing parameter: key";
        }
        for (String n : names) {
            if (p.get(n) == null) {
                return "missing parameter: " + n;
            }
        }
        if (!"1".equals(p.get("device").trim())) {
            return "unknown device: " + p.get("device");
        }
        if (needsKey && !apiKey().equals(p.get("key"))) {
            return "wrong key";
        }
        if (p.containsKey("cat_id") && !p.get("cat_id").trim().matches("\\d+")) {
            return "bad cat_id: " + p.get("cat_id");
        }
        return null;
    }

    private String apiKey() throws IOException {
        return json("key.json").getAsJsonObject().get("key").getAsString();
    }

    private JsonElement json(String name) throws IOException {
        try (Reader r = Files.newBufferedReader(new File(data, name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static JsonObject ok(String message, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", "false");
        o.add("data", list);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", "true");
        return o;
    }

    /** Form parameters of the body (x-www-form-urlencoded) and of the query string. */
    private static Map<String, String> params(HttpExchange ex, URI uri) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        for (String s : new String[]{uri.getRawQuery(), body.toString("UTF-8")}) {
            if (s == null) {
                continue;
            }
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private int file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            return send(ex, 404, error("no such file: " + f.getName()));
        }
        String n = f.getName();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static int send(HttpExchange ex, int code, JsonElement json) throws IOException {
        return send(ex, code, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        return code;
    }
}

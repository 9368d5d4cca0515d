/*
 * Stand-in for the app's backend server, which cannot be had: a small working replacement written
 * from the app's own calls. It keeps its records in memory, loaded from stubs/server/data.json, and
 * computes every reply from them and the request. It also answers the geocoder's path when the JVM's
 * http proxy points at it.
 */
package com.example.administrator.zgscsc.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {
    /** One endpoint: computes the reply from the request and the records. */
    public interface Endpoint {
        JsonObject handle(Req req);
    }

    /** A request's parameters: the JSON body, "key/value" path segments and the query string, merged. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int page() {
            try {
                return Math.max(1, Integer.parseInt(get("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    public static final String DATA_FILE = "stubs/server/data.json";

    public final JsonObject db;
    private final HttpServer http;
    private final String base;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private int nextId = 1000;
    /** How long each reply waits, in milliseconds, as on a slow phone network (tests set it). */
    public volatile long delay;

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        db = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        http.createContext("/", this::serve);
        CityEndpoints.register(this);
        RuzhuEndpoints.register(this);
        EatFishEndpoints.register(this);
        HomeEndpoints.register(this);
        ErrandsTransportEndpoints.register(this);
        TechFishingEndpoints.register(this);
        GoodsSearchEndpoints.register(this);
        PublishEndpoints.register(this);
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return base;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(normalise(path), endpoint);
    }

    /** The endpoint registered so far under the path, or null. */
    public Endpoint endpoint(String path) {
        return endpoints.get(normalise(path));
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Stores an uploaded image and returns the URL it is served under. */
    public String storeImage(byte[] bytes) {
        return putImage("upload/" + newId() + ".png", bytes);
    }

    /** Serves the image under the path (from the server's root) and returns its URL. */
    public String putImage(String path, byte[] bytes) {
        images.put(normalise(path), bytes);
        return base + path;
    }

    // ---- replies ----

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "成功");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** A success that says what was done. */
    public static JsonObject done(String msg) {
        JsonObject reply = ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    public static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    // ---- records ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (where.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject byId(String table, String id) {
        List<JsonObject> rows = find(table, r -> str(r, "id").equals(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The named keys of a record as strings (lists stay lists), "" for each when there is no record. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = from == null ? null : from.get(k);
            if (v != null && v.isJsonArray()) {
                o.add(k, v.deepCopy());
            } else {
                o.addProperty(k, from == null ? "" : str(from, k));
            }
        }
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public boolean follows(String user, String target) {
        return !find("follows", f -> str(f, "user_id").equals(user) && str(f, "guanzhu_id").equals(target)).isEmpty();
    }

    public JsonObject user(String id) {
        return byId("users", id);
    }

    /** Page `page` (from 1) of `rows`, `size` to a page, as a JSON array of copies. */
    public static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    /** Distance in km between two points, one decimal, or "" when the request has no position. */
    public static String distance(String lat1, String lng1, double lat2, double lng2) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat1)), lo1 = Math.toRadians(Double.parseDouble(lng1));
            double la2 = Math.toRadians(lat2), lo2 = Math.toRadians(lng2);
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return String.format(Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    // ---- HTTP ----

    private static String normalise(String path) {
        String p = path.replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = normalise(rawPath);
            if (images.containsKey(path) || path.startsWith("img/")) {
                byte[] png = images.computeIfAbsent(path, StandInServer::placeholderPng);
                send(ex, 200, "image/png", png);
                return;
            }
            String key = null;
            for (String candidate : endpoints.keySet()) {
                if ((path.equals(candidate) || path.startsWith(candidate + "/"))
                        && (key == null || candidate.length() > key.length())) {
                    key = candidate;
                }
            }
            if (key == null) {
                send(ex, 404, "text/plain", ("no endpoint " + rawPath).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            String[] rest = rawPath.replaceAll("/+", "/").substring(key.length() + 1).split("/");
            List<String> segments = new ArrayList<>();
            for (String s : rest) {
                if (!s.isEmpty()) {
                    segments.add(URLDecoder.decode(s, "UTF-8"));
                }
            }
            for (int i = 0; i + 1 < segments.size(); i += 2) {
                req.params.put(segments.get(i), segments.get(i + 1));
            }
            if (segments.size() % 2 == 1) {
                req.params.put("", segments.get(segments.size() - 1));
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, req);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        req.params.put(e.getKey(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
            JsonObject reply;
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            synchronized (this) {
                reply = endpoints.get(key).handle(req);
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A small solid square in a colour taken from the name, for the seed records' pictures. */
    static byte[] placeholderPng(String name) {
        int rgb = name.hashCode() & 0xFFFFFF;
        int size = 16;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        byte[] idat = new byte[len];
        System.arraycopy(buf, 0, idat, 0, len);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long length = data.length;
        out.write((int) (length >> 24));
        out.write((int) (length >> 16));
        out.write((int) (length >> 8));
        out.write((int) length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        long c = crc.getValue();
        out.write((int) (c >> 24));
        out.write((int) (c >> 16));
        out.write((int) (c >> 8));
        out.write((int) c);
    }
}

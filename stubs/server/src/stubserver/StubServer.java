/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves every call the built app makes. It keeps records per resource, seeded from data.json,
 * and really lists, pages, adds and looks them up, so that what a job posts is what it later reads.
 * Paths are the ApiService method names. "{base}" in the seed data becomes this server's URL.
 *
 *   java stubserver.StubServer PORT [data.json]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class StubServer {

    /** One call: query parameters, the JSON body (or empty), and the server to read and write. */
    public static final class Req {
        public final Map<String, String> query;
        public final Map<String, Object> body;

        Req(Map<String, String> query, Map<String, Object> body) {
            this.query = query;
            this.body = body;
        }

        public String param(String name, String def) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            Object v = body.get(name);
            return v == null ? def : (v instanceof Double && (Double) v == Math.rint((Double) v)
                    ? String.valueOf(((Double) v).longValue()) : String.valueOf(v));
        }

        public int intParam(String name, int def) {
            return Integer.parseInt(param(name, String.valueOf(def)));
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, List<Map<String, Object>>> store;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    private final String base;
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private long lastId;

    public StubServer(int port, Path dataFile) throws IOException {
        this.dataDir = dataFile.toAbsolutePath().getParent();
        this.store = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
        Routes.register(this);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(port, dataFile);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        StubServer s = start(port, data);
        System.out.println("stub server on " + s.baseUrl());
    }

    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    /** A number that no earlier call was given, for the ids of new records. */
    public synchronized long nextId() {
        return ++lastId;
    }

    /** The records of one resource; the list is live, so handlers add and remove in place. */
    public synchronized List<Map<String, Object>> records(String resource) {
        return store.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                Path file = dataDir.resolve("img").resolve(Paths.get(path.substring(5)).getFileName());
                byte[] uploaded;
                synchronized (this) {
                    uploaded = uploads.get(path.substring(5));
                }
                if (uploaded != null || Files.isRegularFile(file)) {
                    send(ex, 200, "image/png", uploaded != null ? uploaded : Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String page;
            synchronized (this) {
                page = path.endsWith(".html") ? Routes.htmlPage(this, path) : null;
            }
            if (page != null) {
                send(ex, 200, "text/html", page.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Function<Req, Object> handler = routes.get(path.substring(1));
            if (handler == null) {
                send(ex, 404, "application/json", json(Routes.result(false, "no route " + path)));
                return;
            }
            Req req = new Req(parseQuery(ex.getRequestURI().getRawQuery()),
                    parseBody(ex.getRequestBody(), ex.getRequestHeaders().getFirst("Content-Type")));
            Object result;
            synchronized (this) {
                result = handler.apply(req);
            }
            send(ex, 200, "application/json", json(result));
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", json(Routes.result(false, String.valueOf(e.getMessage()))));
        }
    }

    private byte[] json(Object o) {
        return GSON.toJson(o).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Map<String, Object> parseBody(InputStream in, String type) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        String s = out.toString(StandardCharsets.UTF_8).trim();
        if (!s.startsWith("{")) {
            // a multipart upload: each file is kept under a new name, served at /img/<key>
            Map<String, Object> form = new LinkedHashMap<>();
            List<Map<String, Object>> files = new ArrayList<>();
            String boundary = type == null || !type.contains("boundary=") ? null : "--" + type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
            for (String part : boundary == null ? new String[0] : out.toString(StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                String headers = new String(part.substring(0, Math.max(0, head)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (head >= 0 && m.find()) {
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("name", m.group(1));
                    file.put("key", "up-" + nextId() + "-" + Paths.get(m.group(1).isEmpty() ? "file" : m.group(1)).getFileName());
                    synchronized (this) {
                        uploads.put((String) file.get("key"), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    }
                    files.add(file);
                }
            }
            form.put("files", files);
            return form;
        }
        return GSON.fromJson(s, new TypeToken<Map<String, Object>>() { }.getType());
    }
}

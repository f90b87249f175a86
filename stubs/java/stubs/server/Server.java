// Stand-in for the app's API server: the JDK's HTTP server answering the app's /api/open, /api/pri
// and /doPost.ashx calls from a seed file (stubs/seed.json) plus what the app changes, kept in memory.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts with {@link #start(int)} inside a test, or with {@link #main(String[])} as a program.
 * Form posts (and GET query parameters) reach {@link Api}; the JSON bodies of the action calls
 * reach {@link Api#action}; images, the update APK and the web pages come from {@link StaticFiles}.
 */
public class Server {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final Api api;
    private final StaticFiles files;

    private Server(int port, Store store) throws IOException {
        this.store = store;
        this.api = new Api(store);
        this.files = new StaticFiles(store);
        this.http = HttpServer.create(new InetSocketAddress(port), 0);
        this.http.createContext("/", this::handle);
        this.http.setExecutor(executor);
    }

    /** Starts a server on the given port (0 = a free one), seeded from stubs/seed.json or -Dstub.seed. */
    public static Server start(int port) throws IOException {
        String seedPath = System.getProperty("stub.seed", "stubs/seed.json");
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        Server server = new Server(port, new Store(seed));
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    /** The last verification code sent to this mobile for this type (register, findPwd, bindMobile), or null. */
    public String lastCode(String mobile, String type) {
        return store.lastCode(mobile, type);
    }

    /** What the payment provider's notification would do: the order with this number becomes payed. */
    public boolean markPaid(String orderNum) {
        return store.markPaid(orderNum);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = start(port);
        System.out.println("stand-in API server on port " + server.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/open/") || path.startsWith("/api/pri/")) {
                if (path.endsWith("/load.htm")) {
                    sendPage(ex, page(path, query(ex)));
                    return;
                }
                Map<String, String> params = query(ex);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                }
                sendJson(ex, base, api.call(path, params));
            } else if (path.equals("/doPost.ashx")) {
                JsonObject payload = body.length == 0 ? new JsonObject()
                        : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                sendJson(ex, base, api.action(query(ex).get("action"), payload));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", files.image(path.substring(5)));
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", files.apk());
            } else if (path.equals("/more/PayHelp.aspx") || path.equals("/Prize/MyPrize.aspx")) {
                sendPage(ex, page(path, query(ex)));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String page(String path, Map<String, String> query) {
        synchronized (store) {
            return files.page(path, query);
        }
    }

    private void sendPage(HttpExchange ex, String html) throws IOException {
        if (html == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange ex, String base, JsonObject answer) throws IOException {
        String json = GSON.toJson(absolute(answer, base));
        send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The seed keeps its links host-free ("/img/shop1.png"); the answer carries them absolute, built
     * from the Host the app used, so they point back at this server.
     */
    static JsonElement absolute(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), absolute(en.getValue(), base));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absolute(item, base));
            }
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString()) {
            String s = p.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/apk/") || s.startsWith("/api/open/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return p;
    }

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? new LinkedHashMap<String, String>() : parseForm(q);
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

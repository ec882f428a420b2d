// Stand-in for the app's content server (an Orchard-style CMS that cannot be had here).
// ContentServer is the HTTP side: /api/content answers (computed by ContentStore), /Media/... static files,
// sign-in with a session cookie, the signed-in user's policies and profile, the push-token and questionnaire-answer
// uploads, and an in-memory log of the requests for the app's tests. It listens on 127.0.0.1 only.
package stubs.contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, String> MIME = Map.of(
            "png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
            "txt", "text/plain; charset=utf-8", "pdf", "application/pdf", "json", "application/json; charset=utf-8",
            "html", "text/html; charset=utf-8");

    private static final String SESSION = "session";

    private final HttpServer server;
    private final ExecutorService pool;
    private final ContentStore store;
    private final Path mediaDir; // null: media come from the classpath folder media/
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile Map<String, String> lastHeaders = Map.of();
    private final Map<String, Map<String, String>> headersByRequest = new ConcurrentHashMap<>();

    private ContentServer(int port, ContentStore store, Path mediaDir) throws IOException {
        this.store = store;
        this.mediaDir = mediaDir;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the data file; static files come from the folder media/ beside it. Port 0 = any free port. */
    public static ContentServer start(int port, Path dataFile) {
        Path abs = dataFile.toAbsolutePath();
        try (InputStream in = Files.newInputStream(abs)) {
            return new ContentServer(port, ContentStore.load(in), abs.getParent().resolve("media").normalize());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves data read from a stream (e.g. a classpath resource); static files come from classpath media/. */
    public static ContentServer start(int port, InputStream data) {
        try (data) {
            return new ContentServer(port, ContentStore.load(data), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves the sample shipped in src/main/resources/sample-data.json. */
    public static ContentServer startSample(int port) {
        return start(port, ContentServer.class.getResourceAsStream("/sample-data.json"));
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Every request so far, as "METHOD /path?query" (path and query URL-decoded). */
    public List<String> requests() { return List.copyOf(requests); }

    /** Headers of the last request; names are case-insensitive, repeated values joined with ",". */
    public Map<String, String> lastHeaders() { return lastHeaders; }

    /** Headers of the last request of that line of {@link #requests()}, or null. */
    public Map<String, String> headersOf(String request) { return headersByRequest.get(request); }

    /** The push registration last sent for the device with that UUID (Token, Device, Language, Produzione), or null. */
    public JsonObject device(String uuid) { return store.device(uuid); }

    /** The answers last sent for that questionnaire by [user] (a User identifier, or "anonymous"), or null. */
    public JsonArray answers(long questionnaireId, String user) { return store.answers(questionnaireId, user); }

    /** Args: [port (default 8765)] [data file (default: the shipped sample)]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ContentServer s = args.length > 1 ? start(port, Path.of(args[1])) : startSample(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        Thread.currentThread().join(); // serve until the process is stopped
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
            lastHeaders = Collections.unmodifiableMap(headers);
            String line = ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
            requests.add(line);
            headersByRequest.put(line, lastHeaders);

            String method = ex.getRequestMethod();
            String session = session(headers.get("Cookie"));
            if (path.equals("/api/login") && method.equals("POST")) {
                Map<String, String> form = params(body(ex));
                String token = UUID.randomUUID().toString();
                ContentStore.Answer a = store.login(form.get("email"), form.get("password"), token);
                if (a.status() == 200) ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + token + "; Path=/; HttpOnly");
                sendJson(ex, a);
            } else if (path.equals("/api/logout") && method.equals("POST")) {
                store.logout(session);
                ex.getResponseHeaders().add("Set-Cookie", SESSION + "=; Path=/; Max-Age=0");
                sendJson(ex, new ContentStore.Answer(200, new JsonObject()));
            } else if (path.equals("/api/nonce") && method.equals("POST")) {
                sendJson(ex, store.verifyNonce(params(body(ex)).get("nonce")));
            } else if (path.equals("/api/policies") && method.equals("GET")) {
                sendJson(ex, store.pendingPolicies(session));
            } else if (path.equals("/api/policies") && method.equals("POST")) {
                sendJson(ex, store.answerPolicies(session, json(ex)));
            } else if (path.equals("/api/setprenotazione") && method.equals("POST")) {
                sendJson(ex, store.setPrenotazione(session, params(body(ex))));
            } else if (path.equals("/api/content") && method.equals("POST")) {
                sendJson(ex, store.save(session, json(ex)));
            } else if (path.equals("/api/push-token") && method.equals("PUT")) {
                sendJson(ex, store.registerDevice(json(ex)));
            } else if (path.equals("/api/questionnaire-answers") && method.equals("POST")) {
                sendJson(ex, store.saveAnswers(session, json(ex)));
            } else if (!method.equals("GET")) {
                sendJson(ex, ContentStore.error(405, "method not served at " + path));
            } else if (path.equals("/api/content")) {
                sendJson(ex, store.content(params(ex.getRequestURI().getRawQuery()), session));
            } else if (path.startsWith("/Media/")) {
                sendMedia(ex, path.substring("/Media/".length()));
            } else {
                sendJson(ex, ContentStore.error(404, "no such path " + path));
            }
        } catch (ContentStore.BadRequest e) {
            sendJson(ex, ContentStore.error(400, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, ContentStore.error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> p = new LinkedHashMap<>();
        if (rawQuery == null) return p;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** The value of the session cookie in a Cookie header, or null. */
    private static String session(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String c : cookieHeader.split("[;,]")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(SESSION) && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request body as a JSON object; anything else is a bad request. */
    private static JsonObject json(HttpExchange ex) throws IOException {
        try {
            return JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ContentStore.BadRequest("the body is not a JSON object");
        }
    }

    private static void sendJson(HttpExchange ex, ContentStore.Answer a) throws IOException {
        send(ex, a.status(), "application/json; charset=utf-8", GSON.toJson(a.body()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private void sendMedia(HttpExchange ex, String rel) throws IOException {
        byte[] body = rel.isEmpty() || rel.endsWith("/") || List.of(rel.split("/")).contains("..") ? null : readMedia(rel);
        if (body == null) {
            sendJson(ex, ContentStore.error(404, "no such file /Media/" + rel));
            return;
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        send(ex, 200, MIME.getOrDefault(ext, "application/octet-stream"), body);
    }

    private byte[] readMedia(String rel) throws IOException {
        if (mediaDir != null) {
            Path f = mediaDir.resolve(rel).normalize();
            return f.startsWith(mediaDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        }
        URL url = ContentServer.class.getResource("/media/" + rel);
        if (url == null) return null;
        try {
            if (url.getProtocol().equals("file") && !Files.isRegularFile(Path.of(url.toURI()))) return null;
        } catch (URISyntaxException e) {
            return null;
        }
        URLConnection conn = url.openConnection();
        if (conn instanceof JarURLConnection jar && jar.getJarEntry().isDirectory()) return null;
        try (InputStream in = conn.getInputStream()) {
            return in.readAllBytes();
        }
    }
}

// Backend stand-in (stubs/backend): the app's servers are not to be had, so this small server answers
// the app's calls on 127.0.0.1 from an in-memory store seeded from data/seed.json. POST /api/fc/<ACTION>
// takes the flat JSON that CallApi posts and answers in the shape ResponseCO parses; the other paths
// (upload, search, analytics) are registered by the handler files of their areas.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    /** The handler files, one per area of the app; each has a static register(Backend). */
    private static final List<String> AREAS = Arrays.asList("AuthHandlers", "ProfileHandlers", "CatalogHandlers", "FeedHandlers",
            "CommentHandlers", "QuizHandlers", "ShopHandlers", "TutorHandlers", "HelpHandlers", "SearchHandlers");

    public final Store store;
    private final HttpServer server;
    private final Map<String, Handler> actions = new LinkedHashMap<>();
    private final Map<String, Boolean> loginRequired = new LinkedHashMap<>();

    private Backend(int port, Path seed) throws Exception {
        store = new Store(seed);
        readLoginRequired();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/fc/", this::serveAction);
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area).getMethod("register", Backend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // an area not written yet
            }
        }
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: any free port), seeded from stubs/backend/data/seed.json. */
    public static Backend start(int port) throws Exception {
        String seed = System.getProperty("backend.seed", "stubs/backend/data/seed.json");
        return new Backend(port, Paths.get(seed));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers the handler of an ACTION (the NetworkActivity method string of constants/API). */
    public void on(String action, Handler handler) {
        actions.put(action, handler);
    }

    /** Registers a handler for another path (upload, search, analytics). */
    public void http(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    // Which actions the app flags loginRequired, read from the app's own constants/API.
    private void readLoginRequired() {
        try {
            Class<?> api = Class.forName("com.calsalio.android.constants.API");
            for (Field f : api.getFields()) {
                Object activity = f.get(null);
                if (activity == null || !activity.getClass().getSimpleName().equals("NetworkActivity")) {
                    continue;
                }
                String method = (String) activity.getClass().getField("method").get(activity);
                Object required = activity.getClass().getField("loginRequired").get(activity);
                loginRequired.put(method, !Boolean.FALSE.equals(required));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void serveAction(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring("/api/fc/".length());
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Map<String, Object> body = Store.GSON.fromJson(readBody(exchange), LinkedHashMap.class);
            Map<String, String> params = new LinkedHashMap<>();
            if (body != null) {
                for (Map.Entry<String, Object> e : body.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? null : Store.text(e.getValue()));
                }
            }
            Handler handler = actions.get(action);
            if (handler == null) {
                answer.put("serverResponseCode", "F");
                answer.put("serverMessage", "Unknown action " + action);
                send(exchange, 404, answer);
                return;
            }
            Req req = new Req(action, params, store);
            Map<String, Object> userData = new LinkedHashMap<>();
            answer.put("serverResponseCode", "S");
            answer.put("userResponseData", userData);
            try {
                if (req.user == null && Boolean.TRUE.equals(loginRequired.get(action))) {
                    throw new UserError("Please login to proceed");
                }
                Object values = handler.handle(req);
                userData.put("userResponseCode", "S");
                userData.put("responseValues", values == null ? new LinkedHashMap<>() : values);
                answer.putAll(req.envelope);
            } catch (UserError e) {
                userData.put("userResponseCode", "F");
                userData.put("userMessageList", e.messages);
            }
            send(exchange, 200, answer);
        } catch (Exception e) {
            answer.clear();
            answer.put("serverResponseCode", "F");
            answer.put("serverMessage", "Server error: " + e);
            send(exchange, 500, answer);
        }
    }

    public static String readBody(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Answers with the JSON of the value. */
    public static void send(HttpExchange exchange, int status, Object value) throws IOException {
        byte[] bytes = Store.GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: java ... backend.Backend [port]. */
    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.url());
    }
}

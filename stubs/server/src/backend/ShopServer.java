/*
 * The backend replacement (stubs/server): a small HTTP server (the JDK's HttpServer plus Gson)
 * that answers the app's requests, whatever their host, by path. Every reply is
 * {"result_code", "result_message", "result_info"} as the app's beans parse it, computed by one
 * handler per path from the request and the in-memory State. It listens on a free loopback port;
 * the app reaches it through the system property shop.server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class ShopServer {

    /** Computes a reply's result_info from the request and the state; ApiError refuses it. */
    public interface Handler {
        Object handle(Request request, State state);
    }

    /** A reply that is not the usual envelope: the body as it is, with its content type (and HTTP status). */
    public static class Raw {
        final byte[] body;
        final String contentType;
        final int status;

        public Raw(byte[] body, String contentType) {
            this(body, contentType, 200);
        }

        public Raw(byte[] body, String contentType, int status) {
            this.body = body;
            this.contentType = contentType;
            this.status = status;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Every request answered since the last reset, oldest first. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ShopServer() {
        Api.registerAll(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Starts on a free loopback port and points the app at it (system property shop.server). */
    public ShopServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.setProperty("shop.server", url());
        return this;
    }

    /** Forgets the state and the requests: the data files seed the next request again. */
    public void reset() {
        state.reset();
        requests.clear();
    }

    /** The last request to the path, or null. */
    public Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("shop.server");
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        try {
            Request request = parse(exchange);
            requests.add(request);
            Handler handler = handlers.get(request.path);
            if (handler == null) {
                status = 404;
                body = ("no handler for " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                try {
                    reply = envelope(0, "成功", handler.handle(request, state));
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
                if (reply instanceof Raw) {
                    body = ((Raw) reply).body;
                    contentType = ((Raw) reply).contentType;
                    status = ((Raw) reply).status;
                } else {
                    body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object envelope(int code, String message, Object info) {
        if (info instanceof Raw) {
            return info;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result_code", code);
        reply.addProperty("result_message", message);
        reply.add("result_info", info instanceof JsonElement ? (JsonElement) info : GSON.toJsonTree(info));
        return reply;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        byte[] data = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(data, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (data.length > 0) {
            parseForm(new String(data, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void parseForm(String form, Request request) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.params.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

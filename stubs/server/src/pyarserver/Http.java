// Part of the replacement of the app's backend server (stubs/server): the HTTP server and its router.
package pyarserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Binds the loopback, decodes each path (the app percent-encodes the slashes of POST paths) and
 * folds "//", then hands the request to the first route whose method and pattern match. Every
 * answer is 200 with a body: a String as it is, bytes with their type, anything else as JSON.
 */
public final class Http {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A handler that writes the response itself (server-sent events). */
    public interface StreamHandler {
        void handle(Request request, HttpExchange exchange) throws Exception;
    }

    /** Bytes with their content type (photos). */
    public static final class Bytes {
        final String contentType;
        final byte[] data;

        public Bytes(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final StreamHandler stream;

        Route(String method, String pattern, Handler handler, StreamHandler stream) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
            this.stream = stream;
        }

        boolean matches(String method, String[] path, Map<String, String> params) {
            if (!this.method.equals(method) && !this.method.equals("*")) {
                return false;
            }
            int n = segments.length;
            boolean rest = n > 0 && segments[n - 1].equals("{*}");
            if (rest ? path.length < n - 1 : path.length != n) {
                return false;
            }
            for (int i = 0; i < (rest ? n - 1 : n); i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equalsIgnoreCase(path[i])) {
                    return false;
                }
            }
            if (rest) {
                params.put("*", String.join("/", java.util.Arrays.copyOfRange(path, n - 1, path.length)));
            }
            return true;
        }
    }

    private final List<Route> routes = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler, null));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler, null));
    }

    public void any(String pattern, Handler handler) {
        routes.add(new Route("*", pattern, handler, null));
    }

    public void stream(String method, String pattern, StreamHandler handler) {
        routes.add(new Route(method, pattern, null, handler));
    }

    /** Forgets every route (the server registers them again on a reset). */
    public synchronized void clear() {
        routes.clear();
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pyar-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            server = null;
        }
    }

    static String[] split(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return map;
        }
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Decodes %XX escapes only ('+' stays), as a path is decoded. */
    static String decodePath(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = decodePath(exchange.getRequestURI().getRawPath()).replaceAll("/{2,}", "/");
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(), path,
                    parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body);
            String[] segments = split(path);
            for (Route route : routes) {
                Map<String, String> params = new LinkedHashMap<>();
                if (route.matches(request.method, segments, params)) {
                    request.params.putAll(params);
                    if (route.stream != null) {
                        route.stream.handle(request, exchange);
                        return;
                    }
                    Object result;
                    synchronized (this) {
                        result = route.handler.handle(request);
                    }
                    respond(exchange, result);
                    return;
                }
            }
            Log.info("no route for " + request.method + " " + path);
            respond(exchange, "");
        } catch (Exception e) {
            Log.info("error on " + exchange.getRequestURI() + ": " + e);
            e.printStackTrace();
            respond(exchange, "");
        }
    }

    static void respond(HttpExchange exchange, Object result) throws IOException {
        byte[] data;
        String type;
        if (result instanceof Bytes) {
            data = ((Bytes) result).data;
            type = ((Bytes) result).contentType;
        } else {
            String text = result instanceof String ? (String) result : GSON.toJson(result);
            data = text.getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend servers (api.example, userapi.example, backend.example, cms.example, ...),
 * which don't exist here: a small HTTP server on a free loopback port, written from the app's callers.
 * The app points every placeholder host at it when the system property {@link #PROPERTY} holds its URL
 * ("http://127.0.0.1:PORT"); a request for http://HOST/PATH then arrives as /HOST/PATH and is routed by PATH.
 * Each area registers its endpoints from its own class ({@code *Endpoints.register(server)}); they keep
 * their data in memory, per server.
 */
public class StubServer {

    /** The system property that points the app's hosts at this server. */
    public static final String PROPERTY = "app.server.url";

    /** One endpoint: takes the request, returns the reply object (written as JSON, or as is for String/byte[]). */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request as the endpoints see it: the host the app named, the path, form/query params and uploaded files. */
    public static class Request {
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        /** The param, or "" when the app did not send it. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** Whether the app sent this param. */
        public boolean has(String name) {
            return params.containsKey(name);
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    /** Shared in-memory state of the endpoint classes, by key. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port with every area's endpoints and points the app at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        ShellEndpoints.register(server);
        AccountEndpoints.register(server);
        CrmEndpoints.register(server);
        CompanyEndpoints.register(server);
        TaskEndpoints.register(server);
        MapEndpoints.register(server);
        server.http.start();
        System.setProperty(PROPERTY, server.url());
        return server;
    }

    /** The base URL, "http://127.0.0.1:PORT". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** Stops the server and unsets the setting. */
    public void stop() {
        System.clearProperty(PROPERTY);
        http.stop(0);
    }

    /** Routes PATH (without the host segment, e.g. "/user/fetchUserInfo") to the endpoint. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** The app's usual reply: {code: 0, msg: "success", data}. */
    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("data", data);
        return reply;
    }

    /** A failed reply with the code and message. */
    public static JSONObject fail(int code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String fullPath = exchange.getRequestURI().getRawPath();
        int slash = fullPath.indexOf('/', 1);
        request.host = slash > 0 ? fullPath.substring(1, slash) : "";
        request.path = slash > 0 ? fullPath.substring(slash) : fullPath;
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Endpoint endpoint = routes.get(request.path);
        Object reply;
        int status = 200;
        try {
            reply = endpoint == null ? fail(404, "no endpoint " + request.path) : endpoint.handle(request);
            if (endpoint == null) {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                : reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                request.files.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

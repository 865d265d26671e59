/*
 * Replacement for the catalogue's backend, which can't be had: a small HTTP server on 127.0.0.1.
 * Under /ws it serves GET version/, category/, contact/ and splash/android/ from the JSON files
 * in its data folder (version.json, category.json, contact.json, splash_android.json), with
 * "{host}" in them replaced by its own base URL, and the files under images/. POST registration/
 * takes the registration form: 200 and the registration kept when nombre, apellido and email are
 * there, else 400.
 *
 * Start: java -cp target/classes backend.BackendServer [port] [data folder]
 * (defaults 18765 and stubs/data, the port that src/main/assets/vistazo.properties points at).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final int DEFAULT_PORT = 18765;
    private static final String BASE = "/ws";
    private static final String[] REQUIRED = {"nombre", "apellido", "email"};

    private final HttpServer server;
    private final File data;
    private final String host;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Map<String, String>> registrations =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public BackendServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
        server.createContext(BASE + "/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        new BackendServer(port, data).start();
        System.out.println("backend on http://127.0.0.1:" + port + BASE + "/ serving " + data);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each request taken, as "METHOD path". */
    public List<String> getRequests() {
        return requests;
    }

    /** Each registration accepted, its fields by name. */
    public List<Map<String, String>> getRegistrations() {
        return registrations;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(BASE.length() + 1);
        requests.add(method + " " + exchange.getRequestURI().getPath());
        System.out.println("backend: " + method + " " + exchange.getRequestURI());
        try {
            if ("POST".equals(method) && path.equals("registration/")) {
                register(exchange);
            } else if ("GET".equals(method) && path.startsWith("images/") && !path.contains("..")) {
                send(exchange, 200, "image/png", file(path));
            } else if ("GET".equals(method) && path.endsWith("/") && !path.contains(".")) {
                String json = new String(file(path.substring(0, path.length() - 1).replace('/', '_') + ".json"),
                        StandardCharsets.UTF_8).replace("{host}", host);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (java.nio.file.NoSuchFileException e) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        // The form is decoded in the charset its Content-Type names, else in HTTP's default
        // ISO-8859-1, which the app's HTTP client encodes it in.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String charset = type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "ISO-8859-1";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), charset),
                        URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
        for (String field : REQUIRED) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                send(exchange, 400, "text/plain", ("missing " + field).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        registrations.add(form);
        System.out.println("backend: registered " + form);
        send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private byte[] file(String name) throws IOException {
        return Files.readAllBytes(new File(data, name).toPath());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

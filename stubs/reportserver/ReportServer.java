package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the statistics server that takes single uploads (the server itself can't be had).
 * It listens on 127.0.0.1 and answers every POST as the client's callers expect
 * (app/session: AutoLoginCallback, LoginCallback; singleUpload/logic/UploadLogic):
 * - a body with "user" ({"userid", "password"}) is a login: a known account gets a session cookie
 *   and {"state":1,"user":<the login body>}, anything else {"state":0,...};
 * - any other body is an upload: without a session it answers {"state":3,...} (log in again),
 *   with one it stores the body (a file in the store dir) and answers {"state":1}; an upload
 *   without "DATA" is refused with {"state":0,...}.
 * Each answer carries a "msg", which the report screen's upload handler shows after a failure.
 */
public class ReportServer implements HttpHandler {

    private static final String COOKIE = "JSESSIONID";

    private final HttpServer server;
    private final File storeDir;
    private final Map<String, String> accounts = new HashMap<>();
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final List<String> paths = new ArrayList<>();

    /** Listens on 127.0.0.1 at port (0: a free one) and stores uploads under storeDir. */
    public ReportServer(int port, File storeDir) throws IOException {
        this.storeDir = storeDir;
        Files.createDirectories(storeDir.toPath());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void addAccount(String userid, String password) {
        accounts.put(userid, password);
    }

    /** The stored uploads, oldest first. */
    public synchronized List<JSONObject> getUploads() throws IOException, JSONException {
        List<JSONObject> uploads = new ArrayList<>();
        for (int i = 1; ; i++) {
            File f = new File(storeDir, "upload-" + i + ".json");
            if (!f.exists()) {
                return uploads;
            }
            uploads.add(new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** The request paths (with query) of the stored uploads, oldest first. */
    public synchronized List<String> getUploadPaths() {
        return new ArrayList<>(paths);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JSONObject body;
            try {
                body = new JSONObject(read(exchange.getRequestBody()));
            } catch (JSONException e) {
                exchange.sendResponseHeaders(415, -1);
                return;
            }
            if (body.has("user")) {
                answer = login(exchange, body);
            } else if (!sessions.contains(String.valueOf(sessionOf(exchange)))) {
                answer = new JSONObject().put("state", 3).put("msg", "not logged in");
            } else if (!body.has("DATA")) {
                answer = new JSONObject().put("state", 0).put("msg", "no DATA");
            } else {
                store(exchange.getRequestURI().toString(), body);
                answer = new JSONObject().put("state", 1).put("msg", "ok");
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject login(HttpExchange exchange, JSONObject body) throws JSONException {
        JSONObject user = body.getJSONObject("user");
        String userid = user.optString("userid", null);
        String password = user.optString("password", null);
        if (userid == null || password == null || !password.equals(accounts.get(userid))) {
            return new JSONObject().put("state", 0).put("msg", "login refused");
        }
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
        // the client keeps "user" and sends it again to log in from its cache
        return new JSONObject().put("state", 1).put("user", body);
    }

    private synchronized void store(String path, JSONObject body) throws IOException {
        paths.add(path);
        File f = new File(storeDir, "upload-" + paths.size() + ".json");
        Files.write(f.toPath(), body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String sessionOf(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && COOKIE.equals(kv[0])) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}

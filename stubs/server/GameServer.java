// Stands in for the game's SDK server (gamesdk.example, sdk-server.example, api.example) and for the client-IP service ipv4.icanhazip.com.
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: java -cp gson.jar GameServer.java settings-dir keystore.p12 storepass
 * HTTPS on 127.0.0.1:8080, 127.0.0.2:8080 and 127.0.0.2:443; prints READY once all are bound.
 * Every POST /sdk/... takes a JSON body whose "token" must be the app's signature of its other fields
 * (401 otherwise) and answers JSON {"code", "msg", ...}: code 0 is success, 1001 and up an SDK
 * refusal (HTTP 200), 4xx also as the HTTP status (403: the game or package is not served here).
 * Any other path answers the caller's IP as plain text. State lives in memory.
 */
public class GameServer {
    /** The key the app signs with (util.RequestSigner.APP_KEY). */
    static final String APP_KEY = "7f3c9a51e2d84b06a9c1f5e8d0b24a63";
    static final SecureRandom RANDOM = new SecureRandom();
    static JsonObject settings;
    static final Map<String, String> devices = new HashMap<>(); // game|android_id|mac|model -> device id
    static final Map<String, String[]> users = new HashMap<>(); // account id -> {user id, user name}
    static final List<String> records = new ArrayList<>(); // anchors and ad views
    static int userSeq = 0;
    static int orderSeq = 0;

    public static void main(String[] args) throws Exception {
        settings = JsonParser.parseString(Files.readString(Path.of(args[0], "settings.json"))).getAsJsonObject();
        char[] pass = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer game = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        HttpsServer api = HttpsServer.create(new InetSocketAddress("127.0.0.2", 8080), 0);
        HttpsServer ip = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
        game.setHttpsConfigurator(new HttpsConfigurator(ssl));
        api.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ip.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : List.of(game, api, ip)) {
            server.createContext("/", GameServer::handle);
        }
        for (HttpServer server : List.of(game, api, ip)) {
            server.start();
        }
        System.out.println("READY");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/sdk/")) {
            send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress() + "\n");
            return;
        }
        JsonObject answer;
        synchronized (GameServer.class) {
            try {
                JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = sign(req).equals(str(req, "token")) ? api(path, req) : answer(401, "bad token");
            } catch (Exception e) {
                answer = answer(400, "bad request: " + e.getMessage());
            }
        }
        int code = answer.get("code").getAsInt();
        System.out.println(path + " -> " + answer);
        send(ex, code >= 400 && code < 600 ? code : 200, "application/json", answer.toString());
    }

    static JsonObject api(String path, JsonObject q) {
        String game = str(q, "game_id");
        boolean knownGame = settings.getAsJsonArray("games").contains(new JsonPrimitive(game));
        JsonObject a = answer(0, "ok");
        switch (path) {
            case "/sdk/sys/getApiDomain": {
                JsonObject pkg = settings.getAsJsonObject("packages").getAsJsonObject(str(q, "package_id"));
                if (!knownGame || pkg == null || !game.equals(str(pkg, "game_id"))) {
                    return answer(403, "game " + game + " package " + str(q, "package_id") + " is not served here");
                }
                a.add("cdn_service", pkg.get("cdn_service"));
                a.addProperty("examine_channel", str(pkg, "examine_channel"));
                a.addProperty("examine_package", str(pkg, "examine_package"));
                return a;
            }
            case "/sdk/device/init": {
                if (!knownGame) {
                    return answer(1001, "unknown game");
                }
                String key = game + "|" + str(q, "android_id") + "|" + str(q, "mac") + "|" + str(q, "model");
                a.addProperty("device_id", devices.computeIfAbsent(key, k -> hex(8)));
                return a;
            }
            case "/sdk/device/activate":
                if (!devices.containsValue(str(q, "device_id"))) {
                    return answer(1002, "unknown device");
                }
                if (!str(settings, "package_name").equals(str(q, "package_name"))) {
                    return answer(1003, "this app is not served in your country/region");
                }
                return a;
            case "/sdk/device/anchor":
                records.add("anchor " + str(q, "device_id") + " " + str(q, "type"));
                a.addProperty("type", q.get("type").getAsInt());
                return a;
            case "/sdk/ad_views/add":
                records.add("ad_view " + str(q, "server_id") + " " + str(q, "role_id") + " " + str(q, "product_id"));
                return a;
            case "/sdk/user/login": {
                String account = str(q, "uid");
                if (!knownGame) {
                    return answer(1001, "unknown game");
                }
                if (account.isEmpty() || str(q, "access_token").isEmpty()) {
                    return answer(1004, "not signed in to an account");
                }
                String[] user = users.get(account);
                a.addProperty("is_first", user == null ? 1 : 0);
                if (user == null) {
                    String id = String.valueOf(100000 + ++userSeq);
                    users.put(account, user = new String[] {id, "Player" + id});
                }
                a.addProperty("user_id", user[0]);
                a.addProperty("user_name", user[1]);
                a.addProperty("token", hex(16));
                return a;
            }
            case "/sdk/usa/change": {
                String[] user = users.remove(str(q, "old_account_id"));
                if (user == null) {
                    return answer(1005, "no game user for account " + str(q, "old_account_id"));
                }
                users.put(str(q, "new_account_id"), user);
                return a;
            }
            case "/sdk/sys/checkUpdate": {
                String version = str(q, "app_version");
                String latest = str(settings, "latest_version");
                int status = compare(version, str(settings, "min_version")) < 0 ? 3 : compare(version, latest) < 0 ? 2 : 1;
                a.addProperty("status", status);
                a.addProperty("tip", status == 1 ? "" : status == 2 ? "Version " + latest + " is available. Please update."
                        : "This version is no longer supported. Please update to version " + latest + ".");
                return a;
            }
            case "/sdk/pay/preOrder": {
                JsonObject product = settings.getAsJsonObject("products").getAsJsonObject(str(q, "product_id"));
                if (!knownGame || product == null) {
                    return answer(1006, "unknown product " + str(q, "product_id"));
                }
                JsonObject goods = product.deepCopy();
                goods.addProperty("product_id", str(q, "product_id"));
                a.addProperty("order_id", game + System.currentTimeMillis() + String.format("%04d", ++orderSeq));
                a.add("goods", goods);
                return a;
            }
            default:
                return answer(404, "no such path " + path);
        }
    }

    static JsonObject answer(int code, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** MD5 hex of the fields but "token", sorted by name as key=value joined by "&", then the app key. */
    static String sign(JsonObject q) throws Exception {
        TreeMap<String, String> fields = new TreeMap<>();
        for (String key : q.keySet()) {
            if (!key.equals("token")) {
                fields.put(key, str(q, key));
            }
        }
        StringJoiner joined = new StringJoiner("&");
        fields.forEach((k, v) -> joined.add(k + "=" + v));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((joined + APP_KEY).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

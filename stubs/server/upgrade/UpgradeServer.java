/*
 * Stand-in for the upgrade server that SdkCore asks (ptask, ptaskl): a small HTTP server on
 * 127.0.0.1, started in-process, that checks each request's auth as SdkCore makes it and answers
 * from its settings.
 */
package upgrade;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpgradeServer {
    static final String KEY1 = "i am key1:YOUR_AUTH_KEY_1.";
    static final String KEY2 = "ok,iam key2:YOUR_AUTH_KEY_2.";

    /* Settings: the latest version and what the dialog offers for it. */
    public volatile String latest = "2.0";
    public volatile String url = "market://details?id=com.zx.sdk";
    public volatile String title = "New version";
    public volatile String description = "Version 2.0 is out. Upgrade now?";
    public volatile String positive = "Upgrade";
    public volatile String negative = "Later";
    public volatile int crash = 0;

    /** The data of each request that passed the auth check, by action. */
    public final List<JsonObject> ptask = new CopyOnWriteArrayList<>();
    public final List<JsonObject> ptaskl = new CopyOnWriteArrayList<>();

    private HttpServer server;
    private int lastPtid;

    /** Starts on a free port of 127.0.0.1 and gives the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api3";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        JsonObject data = null;
        if (body.startsWith("data=")) {
            try {
                data = JsonParser.parseString(URLDecoder.decode(body.substring(5), "UTF-8")).getAsJsonObject();
            } catch (RuntimeException e) {
                data = null;
            }
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        if (data == null || !auth(data).equals(get(data, "auth"))) {
            status = 403;
            answer.addProperty("error", "bad auth");
        } else if (action.equals("ptask") || action.equals("ptaskl")) {
            String uuid = get(data, "uuid");
            JsonObject user = new JsonObject();
            user.addProperty("uuid", uuid.isEmpty() ? UUID.randomUUID().toString() : uuid);
            answer.add("user", user);
            if (action.equals("ptaskl")) {
                ptaskl.add(data);
            } else {
                ptask.add(data);
                offer(answer, get(data, "app_ver"));
            }
        } else {
            status = 404;
            answer.addProperty("error", "no action " + action);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Offers the latest version, with a new ptid, to an app that is older. */
    private synchronized void offer(JsonObject answer, String version) {
        if (!older(version, latest)) {
            answer.addProperty("enable", 0);
            return;
        }
        answer.addProperty("enable", 1);
        answer.addProperty("ptid", String.valueOf(++lastPtid));
        answer.addProperty("url", url);
        answer.addProperty("title", title);
        answer.addProperty("description", description);
        JsonObject control = new JsonObject();
        if (positive != null) {
            control.addProperty("1", positive);
        }
        if (negative != null) {
            control.addProperty("2", negative);
        }
        answer.add("control", control);
        answer.addProperty("crash", crash);
    }

    /** Whether dotted version v is older than latest, part by part. */
    static boolean older(String v, String latest) {
        String[] a = v.split("\\.");
        String[] b = latest.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? number(a[k]) : 0;
            int y = k < b.length ? number(b[k]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The auth that SdkCore.sendRequest makes from the same fields. */
    static String auth(JsonObject d) {
        String signature = get(d, "app_id") + "," + get(d, "app_name") + "," + get(d, "app_lang") + ","
                + get(d, "uuid") + "," + get(d, "deviceId") + "," + get(d, "t") + "," + get(d, "ptid") + ",";
        return md5(md5(signature + KEY1) + "," + KEY2);
    }

    private static String get(JsonObject d, String key) {
        return d.has(key) && !d.get(key).isJsonNull() ? d.get(key).getAsString() : "";
    }

    private static String md5(String s) {
        try {
            byte[] raw = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, raw));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

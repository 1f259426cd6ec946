// Stand-in for the SDK's own server (a game's server that can't be had here). It listens on loopback at the
// serverUrl of src/main/assets/jzsdk_config.properties, decrypts each AES body, checks its sign and answers
// from what it was sent, in the form the SDK reads: {"resultCode", "message", "extension": Base64 JSON}.
package standin;

import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SdkServer {
    private static final String AES_KEY = "ixnofen@sdk#2019";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    private final HttpServer server;
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private int orders;

    /** Each decrypted request as {"path", "body", "resultCode" answered}, in order of arrival. */
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** Set by a test or a run: pf -> {IsChange ("1" all, "2" half), Change_pf}; other pfs get no change. */
    public final Map<String, String[]> changes = new ConcurrentHashMap<>();
    /** Set by a test or a run: orders then come back with an empty channel extension. */
    public volatile boolean emptyOrderExtension;

    private SdkServer(InetSocketAddress address) throws IOException {
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the host and port of the shipped serverUrl setting. */
    public static SdkServer start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/jzsdk_config.properties")) {
            settings.load(in);
        }
        URI uri = URI.create(settings.getProperty("serverUrl"));
        return new SdkServer(new InetSocketAddress(uri.getHost(), uri.getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request (with its answer's resultCode) that arrived at the path's last part ("login", "role" ...), or null. */
    public JSONObject last(String action) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).optString("path").endsWith("/" + action)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject body = new JSONObject(decrypt(read(exchange.getRequestBody())));
            String path = exchange.getRequestURI().getPath();
            JSONObject answered = answer(path.substring(path.lastIndexOf('/') + 1), body);
            requests.add(new JSONObject().put("path", path).put("body", body).put("resultCode", answered.get("resultCode")));
            answer = answered.toString();
        } catch (Exception e) {
            answer = "{\"resultCode\":\"9\",\"message\":\"bad request: " + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String action, JSONObject body) throws JSONException {
        Map<String, String> fields = new HashMap<>();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, body.optString(key));
        }
        String sign = fields.remove("sign");
        if (!SignUtils.getIxnofenSign(fields, SIGN_KEY).equals(sign)) {
            return failure("1", "sign error");
        }
        JSONObject extension = new JSONObject();
        switch (action) {
            case "initCheck":
                String pf = fields.get("pf");
                String[] change = changes.containsKey(pf) ? changes.get(pf) : new String[]{"0", pf};
                extension.put("IsChange", change[0]).put("Change_pf", change[1]);
                break;
            case "init":
                extension.put("appId", fields.get("appId"));
                break;
            case "login":
                if (fields.getOrDefault("loginToken", "").isEmpty()) {
                    return failure("2", "empty loginToken");
                }
                String uIn = fields.get("uIn");
                userIds.putIfAbsent(uIn, String.valueOf(100000 + userIds.size()));
                extension.put("userid", userIds.get(uIn)).put("username", fields.get("accountName"))
                        .put("token", Long.toHexString(System.nanoTime()));
                break;
            case "createOrder":
                if (fields.getOrDefault("cpOrderId", "").isEmpty()) {
                    return failure("3", "empty cpOrderId");
                }
                String sdkOrderId = "SDK" + (++orders);
                JSONObject channel = new JSONObject().put("itemId", fields.get("productId"))
                        .put("itemName", fields.get("productName")).put("paymentDes", fields.get("productDesc"))
                        .put("itemPrice", fields.get("price")).put("itemOrigPrice", fields.get("price"))
                        .put("rate", "1").put("itemCount", fields.get("buyNum")).put("serialNumber", sdkOrderId)
                        .put("reserved", fields.get("extension")).put("playerId", fields.get("roleId"))
                        .put("playerNickName", fields.get("roleName")).put("serverId", fields.get("serverId"))
                        .put("serverName", fields.get("serverName"));
                extension.put("cp_orderid", fields.get("cpOrderId")).put("sdk_orderid", sdkOrderId)
                        .put("extension", emptyOrderExtension ? "" : base64(channel.toString()));
                break;
            default:
                break;
        }
        return new JSONObject().put("resultCode", "0").put("message", "ok").put("extension", base64(extension.toString()));
    }

    private static JSONObject failure(String code, String message) throws JSONException {
        return new JSONObject().put("resultCode", code).put("message", message);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}

package util;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Signs a request for the SDK server: MD5 hex of the fields sorted by name as key=value joined
 * by "&", followed by the app key. The server holds the same key and checks the "token" field.
 */
public class RequestSigner {
    public static final String APP_KEY = "7f3c9a51e2d84b06a9c1f5e8d0b24a63";

    public static String sign(JSONObject json) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, json.optString(key));
        }
        StringBuilder sb = new StringBuilder();
        for (String key : fields.keySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(key).append('=').append(fields.get(key));
        }
        sb.append(APP_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

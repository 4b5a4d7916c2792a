/*
 * Wraps one JSONObject that is never null: both constructors fall back to an empty object. Every
 * getter can therefore read without null checks. Nested access returns further wrappers around the
 * same objects rather than copies.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object read without exceptions: an upload's reply ({"data":{"url":...}}) or a push payload
 * ({"aps":{"alert":{...}}}). Missing keys give "", 0, false or null objects.
 */
public class UploadResponse {
    private final JSONObject json;

    public UploadResponse(String text) {
        JSONObject parsed;
        try {
            // Null or empty text gives an empty object, and malformed text is caught below with
            // the same result.
            parsed = TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    public UploadResponse(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJSONObject() {
        return json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public boolean hasKey(String key) {
        return json.has(key);
    }

    /** Present and not null. */
    public boolean hasValue(String key) {
        return json.has(key) && !json.isNull(key);
    }

    /** The nested object, or null when the key holds no object (a JSON string holding one counts). */
    public UploadResponse getObject(String key) {
        Object v = json.opt(key);
        // The nested JSONObject is shared, not copied, so changes through either wrapper show in
        // both.
        if (v instanceof JSONObject) return new UploadResponse((JSONObject) v);
        if (v instanceof String) {
            try {
                // A string value that is not valid JSON lands in the catch and yields null.
                return new UploadResponse(new JSONObject((String) v));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public UploadResponse getJson(String key) {
        UploadResponse o = getObject(key);
        // Never null, so chained reads such as getJson("data").getString("url") give "" when a
        // level is missing.
        return o == null ? new UploadResponse(new JSONObject()) : o;
    }

    public UploadResponse getJsonObject(String key) {
        return getJson(key);
    }

    public String getString(String key) {
        Object v = json.opt(key);
        // JSON null gives "" rather than "null". Objects and arrays come back as their JSON text,
        // and a number such as 5 comes back as "5".
        if (v == null || v == JSONObject.NULL) return "";
        return v instanceof JSONObject || v instanceof JSONArray ? v.toString() : String.valueOf(v);
    }

    public long getLong(String key) {
        // optLong also converts numeric strings, so "12" gives 12, while a non-numeric value gives
        // 0.
        return json.optLong(key, 0L);
    }

    public int getInt(String key) {
        return json.optInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return json.optBoolean(key, false);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object for log and upload parameters; nested objects come back as JsonParams too. */
public class JsonParams extends JSONObject {

    public JsonParams() {
    }

    public JsonParams(String json) throws JSONException {
        super(json);
    }

    /** The object under name, or null when there is none. */
    public JsonParams getJsonObject(String name) {
        JSONObject value = optJSONObject(name);
        if (value == null) {
            return null;
        }
        try {
            return new JsonParams(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}

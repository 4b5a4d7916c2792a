package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.webview.H5WebViewHelper;

/**
 * Answers an H5 command: the page's request JSON names its jsCallback, and the handler calls it
 * back with buildResult's answer ({"success": true} unless a subclass answers otherwise). A
 * request without a callback gets no answer.
 */
public class GameCommandHandler {

    public void handle(H5WebViewHelper webViewHelper, String requestJson) {
        if (webViewHelper == null || TextUtils.isEmpty(requestJson)) {
            return;
        }
        try {
            JsonElement parsed = JsonParser.parseString(requestJson);
            if (!parsed.isJsonObject()) {
                return;
            }
            JsonObject request = parsed.getAsJsonObject();
            if (!request.has("jsCallback")) {
                return;
            }
            String callback = request.get("jsCallback").getAsString();
            if (!TextUtils.isEmpty(callback)) {
                webViewHelper.callJs(callback, buildResult(webViewHelper, requestJson));
            }
        } catch (RuntimeException e) {
            Logger.e(e);
        }
    }

    /** The answer to the command; the plain handler acknowledges it. */
    public JsonObject buildResult(H5WebViewHelper webViewHelper, String param) {
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        return result;
    }
}

package com.ixdevex.uplive.webview;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import unnamed.Logger;
import unnamed.Navigator;
import unnamed.UserPreferences;

/**
 * Native actions that web pages ask for: open a page, enter a live room, report the cached
 * version of an H5 resource, hand a recharge result back to the page, take the game's diamond
 * balance and send a gift the page asks for.
 */
public class H5NativeActions {

    /** Opens the page named by "url" in the request. */
    public void openCustom(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject request = new JsonParser().parse(requestJson).getAsJsonObject();
            if (request.has("url")) {
                Navigator.openUrl(helper.context, request.get("url").getAsString());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Enters the live room of host roomId (enterRid: the room to enter first). */
    public void sendRoom(H5WebViewHelper helper, long roomId, long enterRid, String specifyRids) {
        Context context = helper.context;
        if (context != null) {
            context.startActivity(Navigator.buildLiveIntent(context, roomId, enterRid > 0 ? enterRid : roomId)
                    .putExtra("specifyRids", specifyRids));
        }
    }

    /** Answers the page's callback with the cached game's version and local url ("" when not cached). */
    public void loadCache(Context context, H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject request = new JsonParser().parse(requestJson).getAsJsonObject();
            String gameName = request.has("gameName") ? request.get("gameName").getAsString() : "";
            String callback = request.has("jsCallback") ? request.get("jsCallback").getAsString() : "";
            JsonObject args = new JsonObject();
            File dir = new File(context.getCacheDir(), "game/" + gameName);
            boolean cached = !TextUtils.isEmpty(gameName) && !gameName.contains("..") && new File(dir, "index.html").exists();
            args.addProperty("cacheUrl", cached ? "file://" + dir.getAbsolutePath() + "/index.html" : "");
            args.addProperty("version", cached ? UserPreferences.getGameString(gameName) : "");
            if (!TextUtils.isEmpty(callback)) {
                helper.callJs(callback, args);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Tells the page's pay callback the balance after a recharge. */
    public void postPayEvent(H5WebViewHelper helper, String payCallback) {
        if (TextUtils.isEmpty(payCallback)) {
            return;
        }
        JsonObject args = new JsonObject();
        args.addProperty("success", 1);
        args.addProperty("diamond", UserPreferences.getDiamond());
        helper.callJs(payCallback, args);
    }

    /** The game's new diamond balance ("diamond") becomes the user's balance. */
    public void updateDiamond(H5WebViewHelper helper, String requestJson) {
        try {
            JsonObject request = new JsonParser().parse(requestJson).getAsJsonObject();
            if (request.has("diamond")) {
                UserPreferences.setDiamond(request.get("diamond").getAsLong());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Sends the gift the page asks for (uid, giftId, count) as the web bridge does. */
    public void sendGift(H5WebViewHelper helper, String requestJson) {
        new WebViewBridge(helper.manager).sendGift(helper, requestJson);
    }
}

/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the app's start, login and core
 * (jobs F), each reading the request message the app sends and answering with the message the
 * app's parser reads, from and into the stand-in's state (seed/core.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.PopUpGet;
import com.ixdevex.uplive.proto.SystemPreloadNew;

final class CoreHandlers {

    private CoreHandlers() {
    }

    static void register(ApiStandIn api) {
        // The splash's popups (PopUpGet): those of the asked country ("" is a user with none yet).
        api.on("/service/pop/up/get", (a, body) -> {
            PopUpGet.Request request = PopUpGet.Request.parseFrom(body);
            PopUpGet.Response.Builder response = PopUpGet.Response.newBuilder();
            for (JsonElement element : a.data.getAsJsonArray("popups")) {
                JsonObject popup = element.getAsJsonObject();
                if (popup.get("country").getAsString().equalsIgnoreCase(request.getCountry())) {
                    response.addPopups(PopUpGet.PopupInfo.newBuilder()
                            .setType(popup.get("type").getAsInt())
                            .setImage(popup.get("image").getAsString())
                            .setJumpUrl(popup.get("jumpUrl").getAsString())
                            .setShowTime(popup.get("showTime").getAsLong()));
                }
            }
            return response.build();
        });
        // The system preload (SystemPreloadNew): the server's notice and hosts, only when they are
        // newer than the copy the client names by its lastTime.
        api.on("/safe/system/preload/new", (a, body) -> {
            SystemPreloadNew.Request request = SystemPreloadNew.Request.parseFrom(body);
            JsonObject preload = a.data.getAsJsonObject("preload");
            long lastTime = preload.get("lastTime").getAsLong();
            SystemPreloadNew.Response.Builder response = SystemPreloadNew.Response.newBuilder().setLastTime(lastTime);
            if (request.getLastTime() < lastTime) {
                response.setText(preload.get("text").getAsString());
                for (JsonElement ip : preload.getAsJsonArray("ips")) {
                    response.addIps(ip.getAsString());
                }
            }
            return response.build();
        });
    }
}

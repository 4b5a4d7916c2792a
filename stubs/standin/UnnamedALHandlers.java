/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, A to L (jobs G), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedAL.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.FollowReplayInfo;
import com.ixdevex.uplive.proto.FollowReplayUpdate;
import com.ixdevex.uplive.proto.ResultResponse;

final class UnnamedALHandlers {

    private UnnamedALHandlers() {
    }

    static void register(ApiStandIn api) {
        // The caller's reply to new followers (FollowReplayInfo): its text and pictures; none yet is an empty reply.
        api.on("/service/follow/replay/info", (a, body) -> {
            FollowReplayInfo.Request.parseFrom(body);
            JsonObject reply = followReplay(a, ProfileHandlers.uid(ProfileHandlers.signedIn(a)));
            return reply == null ? FollowReplayInfo.Response.getDefaultInstance()
                    : ApiStandIn.message(reply, FollowReplayInfo.Response.newBuilder()).build();
        });
        // The caller saves the reply (FollowReplayUpdate): text and picture urls replace the stored ones;
        // a text with a word the server blocks is refused as sensitive.
        api.on("/service/follow/replay/update", (a, body) -> {
            FollowReplayUpdate.Request request = FollowReplayUpdate.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (JsonElement word : a.data.getAsJsonArray("followReplayBlockedWords")) {
                if (request.getContent().toLowerCase().contains(word.getAsString())) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SENSITIVE_CONTENT, "sensitive content");
                }
            }
            JsonObject reply = followReplay(a, uid);
            if (reply != null) a.data.getAsJsonArray("followReplays").remove(reply);
            JsonObject saved = ApiStandIn.json(request);
            saved.addProperty("uid", String.valueOf(uid));
            a.data.getAsJsonArray("followReplays").add(saved);
            return FollowReplayUpdate.Response.getDefaultInstance();
        });
    }

    private static JsonObject followReplay(ApiStandIn a, long uid) {
        for (JsonElement element : a.data.getAsJsonArray("followReplays")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) return element.getAsJsonObject();
        }
        return null;
    }
}

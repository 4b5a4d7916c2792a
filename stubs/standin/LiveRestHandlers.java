/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the other live folders (jobs B), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/liverest.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.ChatRoomProfileGet;
import com.ixdevex.uplive.proto.ChatRoomProfileInfoOuterClass;
import com.ixdevex.uplive.proto.GradeNotEnoughResponseOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomGameGet;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.UserVipInfo;

final class LiveRestHandlers {

    private LiveRestHandlers() {
    }

    static void register(ApiStandIn api) {
        // The go-live page's prepare (RoomAnchorLivePrepare): the caller's anchor room and what he may
        // open it as; a user below the seed's live grade is refused with the grade he needs.
        api.on("/room/room/anchor/live/prepare", (a, body) -> {
            RoomAnchorLivePrepare.Request request = RoomAnchorLivePrepare.Request.parseFrom(body);
            JsonObject caller = caller(a);
            JsonObject config = a.data.getAsJsonObject("liveRestPrepare");
            int grade = config.get("liveGrade").getAsInt();
            if (intOf(caller, "grade") < grade) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH, "grade " + grade + " needed",
                        GradeNotEnoughResponseOuterClass.GradeNotEnoughResponse.newBuilder().setCanLiveGrade(grade).build());
            }
            RoomAnchorLivePrepare.Response.Builder response = ApiStandIn.message(config.get("flags"), RoomAnchorLivePrepare.Response.newBuilder());
            JsonObject room = roomOfAnchor(a, caller.get("uid").getAsLong());
            if (room != null) {
                response.setRoomId(room.get("roomId").getAsLong()).setRoomType(intOf(room, "roomType"));
                if (room.has("roomTitle")) response.addLiveTitleList(room.get("roomTitle").getAsString());
            }
            // the multi-guest kinds may open with a co-host limit; a plain live has none
            response.setMultiLive(request.getLiveModelValue() == 0 ? 0 : 1);
            for (JsonElement gift : a.data.getAsJsonArray("gifts")) {
                JsonObject g = gift.getAsJsonObject();
                response.addGifts(RoomConf.Gift.newBuilder().setGiftId(g.get("giftId").getAsLong()).setGiftType(intOf(g, "type")).setNum(1));
            }
            return response.build();
        });
        // The words the room's chat hides (SensitiveWordsGet).
        api.on("/service/sensitive/words/get", (a, body) -> {
            SensitiveWordsGet.Request.parseFrom(body);
            SensitiveWordsGet.Response.Builder response = SensitiveWordsGet.Response.newBuilder();
            for (JsonElement word : a.data.getAsJsonArray("liveRestSensitiveWords")) {
                response.addWords(ApiStandIn.message(word, SensitiveWordsGet.Word.newBuilder()));
            }
            return response.build();
        });
        // The caller's VIP state (UserVipInfo): his entry of liveRestVip, none for a user without one.
        api.on("/service/user/vip/info", (a, body) -> {
            UserVipInfo.Request.parseFrom(body);
            JsonObject caller = caller(a);
            UserVipInfo.Response.Builder response = UserVipInfo.Response.newBuilder();
            JsonElement vip = a.data.getAsJsonObject("liveRestVip").get(caller.get("uid").getAsString());
            if (vip != null) ApiStandIn.message(vip, response);
            return response.build();
        });
        // A user's card in a room (ChatRoomProfileGet): his profile with the follow state between him and the caller.
        api.on("/service/chat/room/profile/get", (a, body) -> {
            ChatRoomProfileGet.Request request = ChatRoomProfileGet.Request.parseFrom(body);
            JsonObject caller = caller(a);
            JsonObject user = user(a, request.getUid());
            if (user == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + request.getUid());
            long me = caller.get("uid").getAsLong();
            ChatRoomProfileInfoOuterClass.ChatRoomProfileInfo.Builder profile = ApiStandIn.message(user, ChatRoomProfileInfoOuterClass.ChatRoomProfileInfo.newBuilder());
            boolean following = follows(a, me, request.getUid()), followed = follows(a, request.getUid(), me);
            profile.setFollowType(following && followed ? 3 : following ? 1 : followed ? 2 : 0)
                    .setFanTotal(count(a, "followUid", request.getUid())).setFollowTotal(count(a, "uid", request.getUid()));
            return ChatRoomProfileGet.Response.newBuilder().setChatRoomProfileInfo(profile).build();
        });
        // The room's game (RoomGameGet): the reply has no fields; a room that isn't there is refused.
        api.on("/service/room/game/get", (a, body) -> {
            RoomGameGet.Request request = RoomGameGet.Request.parseFrom(body);
            if (room(a, request.getRoomId()) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "no room " + request.getRoomId());
            return RoomGameGet.Response.getDefaultInstance();
        });
    }

    /** The signed-in user the request comes from; a request without a valid token is refused as the server does. */
    static JsonObject caller(ApiStandIn api) throws ApiStandIn.Refusal {
        JsonObject caller = api.caller();
        if (caller == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
        return caller;
    }

    static JsonObject user(ApiStandIn api, long uid) {
        return find(api.data.getAsJsonArray("users"), "uid", uid);
    }

    static JsonObject room(ApiStandIn api, long roomId) {
        return find(api.data.getAsJsonArray("rooms"), "roomId", roomId);
    }

    static JsonObject roomOfAnchor(ApiStandIn api, long uid) {
        return find(api.data.getAsJsonArray("rooms"), "uid", uid);
    }

    static JsonObject find(JsonArray array, String key, long value) {
        if (array == null) return null;
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsLong() == value) return object;
        }
        return null;
    }

    static boolean follows(ApiStandIn api, long uid, long followUid) {
        for (JsonElement element : api.data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            if (follow.get("uid").getAsLong() == uid && follow.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    static int count(ApiStandIn api, String key, long uid) {
        int n = 0;
        for (JsonElement element : api.data.getAsJsonArray("follows")) {
            if (element.getAsJsonObject().get(key).getAsLong() == uid) n++;
        }
        return n;
    }

    static int intOf(JsonObject object, String key) {
        return object != null && object.has(key) ? object.get(key).getAsInt() : 0;
    }
}

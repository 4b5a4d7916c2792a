/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, A to L (jobs G), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedAL.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.FollowReplayInfo;
import com.ixdevex.uplive.proto.FollowReplayUpdate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.family.FamilyApiApplyList;
import com.ixdevex.uplive.proto.family.FamilyApiKickOut;
import com.ixdevex.uplive.proto.family.FamilyMemberInfoOuterClass;
import com.ixdevex.uplive.proto.room.RoomTypeQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class UnnamedALHandlers {

    private UnnamedALHandlers() {
    }

    static void register(ApiStandIn api) {
        registerFamily(api);
        // A room's game type (RoomTypeQuery, GameRoomRepository.fetchRoomInfo): the room's roomType, as the host's
        // switch (RoomTypeMod) left it.
        api.on("/room/room/type/query", (a, body) -> {
            RoomTypeQuery.Request request = RoomTypeQuery.Request.parseFrom(body);
            JsonObject room = LiveRestHandlers.existingRoom(a, request.getRoomId());
            return RoomTypeQuery.Response.newBuilder().setRoomType(room.has("roomType") ? room.get("roomType").getAsInt() : 0).build();
        });
        // Is the caller's multi-diamond check-in on (CheckinMultiDiamondSwitch, no request message)?
        // 1 for the users the check-in server has it on for (checkinMultiDiamondUsers).
        api.on("/checkin/checkin/multi/diamonds/switch", (a, body) -> {
            String uid = String.valueOf(ProfileHandlers.uid(ProfileHandlers.signedIn(a)));
            boolean on = false;
            for (JsonElement user : a.data.getAsJsonArray("checkinMultiDiamondUsers")) {
                on |= user.getAsString().equals(uid);
            }
            return CheckinMultiDiamondSwitch.Response.newBuilder().setMyUDiamondIsShow(on ? 1 : 0).build();
        });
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

    /** The family paths of FamilyRepository that the chat part's family handlers leave (same state: chatFamilies, chatFamilyMembers). */
    static void registerFamily(ApiStandIn api) {
        // The owner puts a member out of the family (FamilyApiKickOut); the owner can't be put out.
        api.on("/family/family/kick/out", (a, body) -> {
            FamilyApiKickOut.Request request = FamilyApiKickOut.Request.parseFrom(body);
            JsonObject family = ownFamily(a, request.getFamilyId());
            JsonObject kicked = null;
            for (JsonObject member : ChatHandlers.familyMembers(a, request.getFamilyId())) {
                if (ChatHandlers.num(member, "uid") == request.getKickUid()) kicked = member;
            }
            if (kicked == null || request.getKickUid() == ChatHandlers.num(family, "parentId")) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not a member to put out");
            }
            ChatHandlers.array(a, "chatFamilyMembers").remove(kicked);
            return null;
        });
        // The applications to join the family (FamilyApiApplyList), for its owner: the family's applies.
        api.on("/family/family/apply/list", (a, body) -> {
            FamilyApiApplyList.Request request = FamilyApiApplyList.Request.parseFrom(body);
            JsonObject family = ownFamily(a, request.getFamilyId());
            FamilyApiApplyList.Response.Builder response = FamilyApiApplyList.Response.newBuilder();
            if (family.has("applies")) {
                for (JsonElement element : family.getAsJsonArray("applies")) {
                    JsonObject apply = element.getAsJsonObject();
                    response.addMemberInfos(FamilyMemberInfoOuterClass.FamilyMemberInfo.newBuilder(ChatHandlers.familyMember(a, apply))
                            .setInviteId(ChatHandlers.num(apply, "inviteId"))
                            .setTimeStr(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                    .format(new Date(ChatHandlers.num(apply, "applyTime") * 1000))));
                }
            }
            return response.build();
        });
    }

    /** The caller's family of that id; refused when there is none or the caller doesn't own it. */
    private static JsonObject ownFamily(ApiStandIn a, long familyId) throws ApiStandIn.Refusal {
        JsonObject family = ChatHandlers.family(a, familyId);
        if (family == null || ChatHandlers.num(family, "parentId") != ChatHandlers.uid(ChatHandlers.me(a))) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not the family's owner");
        }
        return family;
    }

    private static JsonObject followReplay(ApiStandIn a, long uid) {
        for (JsonElement element : a.data.getAsJsonArray("followReplays")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) return element.getAsJsonObject();
        }
        return null;
    }
}

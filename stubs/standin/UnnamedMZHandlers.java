/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, M to Z, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedH.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.uplive.proto.ActivityApiClientReport;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.LiveShare;
import com.ixdevex.uplive.proto.MallWearGiftList;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.PermissionInfoOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAdminDisabledAnchor;
import com.ixdevex.uplive.proto.RoomNormalIntoHistory;
import com.ixdevex.uplive.proto.RoomNormalIntoHistoryDel;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;
import com.ixdevex.uplive.proto.pk.PkHistoryInfoOuterClass;
import com.ixdevex.uplive.proto.pk.PkHistoryList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UnnamedMZHandlers {

    private UnnamedMZHandlers() {
    }

    static void register(ApiStandIn api) {
        registerPk(api);
        registerViolation(api);
        // A live room shared (LiveShare): the share is kept (unnamedHRoomShares) for the caller and the room; a room
        // the server does not have is refused.
        api.on("/service/live/share", (a, body) -> {
            LiveShare.Request request = LiveShare.Request.parseFrom(body);
            LiveRestHandlers.existingRoom(a, request.getRid());
            JsonObject share = new JsonObject();
            share.addProperty("uid", String.valueOf(ProfileHandlers.uid(ProfileHandlers.signedIn(a))));
            share.addProperty("roomId", String.valueOf(request.getRid()));
            a.data.getAsJsonArray("unnamedHRoomShares").add(share);
            return null;
        });
        // A super administrator (a user whose admin is 1) bans an anchor from going live (RoomAdminDisabledAnchor, the
        // live-room card's menu): the anchor's live rooms end and are marked disabled (liveRestDisabled, which the
        // anchor-disabled read answers); anyone else is refused without permission.
        api.on("/room/room/admin/disabled/anchor", (a, body) -> {
            RoomAdminDisabledAnchor.Request request = RoomAdminDisabledAnchor.Request.parseFrom(body);
            JsonObject caller = ProfileHandlers.signedIn(a);
            if (!caller.has("admin") || caller.get("admin").getAsInt() != 1) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ADMIN_NO_PERMISSION, "no permission");
            }
            JsonObject anchor = ProfileHandlers.user(a, request.getUid());
            if (anchor == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no such user");
            for (JsonElement room : a.data.getAsJsonArray("rooms")) {
                if (room.getAsJsonObject().get("uid").getAsLong() != request.getUid()) continue;
                room.getAsJsonObject().addProperty("living", false);
                JsonObject disabled = new JsonObject();
                disabled.addProperty("disabledDesc", "Banned by an administrator");
                disabled.addProperty("status", 1); // not OPEN: a viewer refused entry is told the room ended
                LiveRoomHandlers.map(a, "liveRestDisabled").add(room.getAsJsonObject().get("roomId").getAsString(), disabled);
            }
            return null;
        });
        registerRoomPermissions(api);
        registerRecord(api);
        registerWatchHistory(api);
        // An activity task the client reports (ActivityApiClientReport: watch live, start live, speak, share, open
        // app): the caller's task of that type (seed unnamedHUserTasks) advances by one report; a task already
        // done is answered "complete", a type the caller has no task of "not exist".
        api.on("/activity/activity/client/report", (a, body) -> {
            ActivityApiClientReport.Request request = ActivityApiClientReport.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (JsonElement element : a.data.getAsJsonArray("unnamedHUserTasks")) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("uid").getAsLong() != uid || !task.get("type").getAsString().equals(request.getType().name())) continue;
                int progress = task.get("progress").getAsInt();
                if (progress >= task.get("target").getAsInt()) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_TASK_COMPLETE, "task complete");
                }
                task.addProperty("progress", progress + 1);
                return null;
            }
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_TASK_NOT_EXSIST, "no such task");
        });
        // The caller's withdrawals (MallWithdrawSummary, seed unnamedHWithdrawRecords, which ProfileHandlers'
        // /mall/mall/withdraw/execute adds to), newest first, WITHDRAW_PAGE a page from page 1, with the total taken
        // out per currency.
        api.on("/mall/mall/withdraw/summary", (a, body) -> {
            MallWithdrawSummary.Request request = MallWithdrawSummary.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement element : a.data.getAsJsonArray("unnamedHWithdrawRecords")) {
                if (element.getAsJsonObject().get("uid").getAsLong() == uid) records.add(element.getAsJsonObject());
            }
            records.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            MallWithdrawSummary.Response.Builder response = MallWithdrawSummary.Response.newBuilder();
            Map<String, MallWithdrawSummary.WithdrawSummary.Builder> totals = new LinkedHashMap<>();
            for (JsonObject record : records) {
                MallWithdrawSummary.WithdrawSummary.Builder total = totals.computeIfAbsent(record.get("currency").getAsString(),
                        c -> MallWithdrawSummary.WithdrawSummary.newBuilder().setCurrency(c).setCurrencySymbol(record.get("currencySymbol").getAsString()));
                total.setTotalMoney(total.getTotalMoney() + record.get("money").getAsLong());
            }
            totals.values().forEach(response::addSummary);
            int from = (Math.max(request.getPage(), 1) - 1) * WITHDRAW_PAGE;
            for (JsonObject record : records.subList(Math.min(from, records.size()), Math.min(from + WITHDRAW_PAGE, records.size()))) {
                JsonObject copy = record.deepCopy();
                copy.remove("uid");
                response.addRecords(ApiStandIn.message(copy, MallWithdrawSummary.WithdrawRecord.newBuilder()));
            }
            return response.build();
        });
    }

    static final int WITHDRAW_PAGE = 10;

    /**
     * Room administrators' rights over the users of a room (seed unnamedHRoomAdmins: a room's admins, each with the
     * permission keys he holds, how many uses a day (count) and for how long (duration, s); unnamedHPermissionConfigs:
     * each key's menu name, which the room config hands out).
     */
    static void registerRoomPermissions(ApiStandIn api) {
        // An admin uses a right on a user of the room (UserLabelPermissionUse): one use fewer; a mute (addShutUp) keeps
        // the user muted in the room for the right's duration (unnamedHShutUps), an unmute (delShutUp) lifts it. No such
        // right, or none left today, is refused; the reply says when the right may be used again.
        api.on("/service/user/label/permission/use", (a, body) -> {
            UserLabelPermissionUse.Request request = UserLabelPermissionUse.Request.parseFrom(body);
            long me = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            JsonObject right = roomRight(a, request.getRoomId(), me, request.getPermission());
            if (right == null || request.getPuid() == request.getRuid()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "no such right");
            }
            if (right.get("count").getAsInt() <= 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_OVER_DAYMAX, "none left today");
            right.addProperty("count", right.get("count").getAsInt() - 1);
            long now = System.currentTimeMillis() / 1000;
            JsonArray shutUps = a.data.getAsJsonArray("unnamedHShutUps");
            for (int i = shutUps.size() - 1; i >= 0; i--) {
                JsonObject s = shutUps.get(i).getAsJsonObject();
                if (s.get("roomId").getAsLong() == request.getRoomId() && s.get("uid").getAsLong() == request.getPuid()) shutUps.remove(i);
            }
            if ("addShutUp".equals(request.getPermission())) {
                JsonObject shutUp = new JsonObject();
                shutUp.addProperty("roomId", request.getRoomId());
                shutUp.addProperty("uid", request.getPuid());
                shutUp.addProperty("until", now + right.get("duration").getAsLong());
                shutUps.add(shutUp);
            }
            return UserLabelPermissionUse.Response.newBuilder().setNextUseTime(now).build();
        });
    }

    /** The caller's right of that key in the room (its seed entry), or null. */
    private static JsonObject roomRight(ApiStandIn a, long roomId, long uid, String permission) {
        JsonElement admins = a.data.getAsJsonObject("unnamedHRoomAdmins").get(String.valueOf(roomId));
        if (admins == null) return null;
        for (JsonElement element : admins.getAsJsonArray()) {
            JsonObject right = element.getAsJsonObject();
            if (right.get("uid").getAsLong() == uid && right.get("permission").getAsString().equals(permission)) return right;
        }
        return null;
    }

    /** The room config's permission names (ConfiginfoGet.permissions), for the room's card menus. */
    static void permissionConfigs(ApiStandIn a, ConfiginfoGet.Response.Builder response) {
        for (JsonElement config : a.data.getAsJsonArray("unnamedHPermissionConfigs")) {
            response.addPermissions(PermissionInfoOuterClass.PermissionInfo.newBuilder().setPermission(config.getAsJsonObject().get("permission").getAsString())
                    .setName(config.getAsJsonObject().get("name").getAsString()));
        }
    }

    /** What the caller may do to a user on his card in the room (ChatRoomProfileGet.canPermissions): his rights there, with the uses left; none over the room's anchor or himself. */
    static List<PermissionInfoOuterClass.PermissionInfo> cardPermissions(ApiStandIn a, long caller, long roomId, long uid) {
        List<PermissionInfoOuterClass.PermissionInfo> rights = new ArrayList<>();
        JsonElement admins = a.data.getAsJsonObject("unnamedHRoomAdmins").get(String.valueOf(roomId));
        JsonObject room = LiveRoomHandlers.room(a, roomId);
        if (admins == null || uid == caller || (room != null && room.get("uid").getAsLong() == uid)) return rights;
        for (JsonElement element : admins.getAsJsonArray()) {
            JsonObject right = element.getAsJsonObject();
            if (right.get("uid").getAsLong() != caller) continue;
            rights.add(PermissionInfoOuterClass.PermissionInfo.newBuilder().setPermission(right.get("permission").getAsString())
                    .setCount(right.get("count").getAsInt()).setDuration(right.get("duration").getAsLong()).build());
        }
        return rights;
    }

    static void registerWatchHistory(ApiStandIn api) {
        // The rooms the caller entered (RoomNormalIntoHistory, seed unnamedHWatchHistory), latest first, a page of
        // pageSize from page 1: each with its anchor's card and whether the room is live.
        api.on("/room/room/normal/into/history", (a, body) -> {
            RoomNormalIntoHistory.Request request = RoomNormalIntoHistory.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement element : a.data.getAsJsonArray("unnamedHWatchHistory")) {
                if (element.getAsJsonObject().get("uid").getAsLong() == uid) entries.add(element.getAsJsonObject());
            }
            entries.sort(Comparator.comparingLong((JsonObject e) -> e.get("time").getAsLong()).reversed());
            int size = request.getPageSize() > 0 ? request.getPageSize() : 20;
            int from = (Math.max(request.getPage(), 1) - 1) * size;
            RoomNormalIntoHistory.Response.Builder response = RoomNormalIntoHistory.Response.newBuilder();
            for (JsonObject entry : entries.subList(Math.min(from, entries.size()), Math.min(from + size, entries.size()))) {
                JsonObject room = null;
                for (JsonElement r : a.data.getAsJsonArray("rooms")) {
                    if (r.getAsJsonObject().get("roomId").getAsLong() == entry.get("roomId").getAsLong()) room = r.getAsJsonObject();
                }
                if (room == null) continue;
                JsonObject anchor = null;
                for (JsonElement u : a.data.getAsJsonArray("users")) {
                    if (u.getAsJsonObject().get("uid").getAsLong() == room.get("uid").getAsLong()) anchor = u.getAsJsonObject();
                }
                if (anchor == null) continue;
                response.addIntoHistoryInfos(RoomNormalIntoHistory.IntoHistoryInfo.newBuilder()
                        .setRoomId(room.get("roomId").getAsLong()).setRoomUid(ProfileHandlers.uid(anchor))
                        .setUsername(anchor.get("username").getAsString()).setAvatar(anchor.get("avatar").getAsString())
                        .setGender(anchor.get("gender").getAsInt()).setGrade(anchor.get("grade").getAsInt())
                        .setSignature(anchor.get("signature").getAsString()).setOnlineFlag(ChatHandlers.isLive(a, ProfileHandlers.uid(anchor)))
                        .setTimeDifference((int) Math.max(0, (System.currentTimeMillis() - entry.get("time").getAsLong()) / 1000)));
            }
            return response.build();
        });
        // The caller clears the history (RoomNormalIntoHistoryDel).
        api.on("/room/room/normal/into/history/del", (a, body) -> {
            RoomNormalIntoHistoryDel.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            a.data.getAsJsonArray("unnamedHWatchHistory").asList().removeIf(e -> e.getAsJsonObject().get("uid").getAsLong() == uid);
            return RoomNormalIntoHistoryDel.Response.getDefaultInstance();
        });
    }

    static void registerRecord(ApiStandIn api) {
        // The gifts that can be worn as recording stickers (MallWearGiftList; the app sends no request message):
        // the mall's wearable gifts (seed unnamedHWearGifts) with their resources.
        api.on("/mall/mall/wear/gift/list", (a, body) -> {
            MallWearGiftList.Response.Builder response = MallWearGiftList.Response.newBuilder();
            for (JsonElement gift : a.data.getAsJsonArray("unnamedHWearGifts")) {
                response.addGifts(ApiStandIn.message(gift, MallWearGiftList.WearGiftInfo.newBuilder()));
            }
            return response.build();
        });
    }

    /**
     * A room chat text with violation words (SensitiveViolationReport, the words masked): a non-empty word records a
     * violation of the caller now, restricting him for unnamedHViolationRestrictMs; the answer is the caller's last
     * violation still in force (none: an empty info).
     */
    static void registerViolation(ApiStandIn api) {
        api.on("/service/sensitive/violation/report", (a, body) -> {
            SensitiveViolationReport.Request request = SensitiveViolationReport.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            long now = System.currentTimeMillis();
            JsonArray violations = a.data.getAsJsonArray("unnamedHViolations");
            if (!request.getWord().isEmpty()) {
                JsonObject violation = new JsonObject();
                violation.addProperty("uid", String.valueOf(uid));
                violation.addProperty("word", request.getWord());
                violation.addProperty("time", String.valueOf(now));
                violation.addProperty("expireTime", String.valueOf(now + a.data.get("unnamedHViolationRestrictMs").getAsLong()));
                violations.add(violation);
            }
            SensitiveViolationReport.ViolationInfo.Builder info = SensitiveViolationReport.ViolationInfo.newBuilder();
            for (JsonElement element : violations) {
                JsonObject violation = element.getAsJsonObject();
                if (violation.get("uid").getAsLong() == uid && violation.get("expireTime").getAsLong() > now) {
                    info.setTime(violation.get("time").getAsLong()).setExpireTime(violation.get("expireTime").getAsLong());
                }
            }
            return SensitiveViolationReport.Response.newBuilder().setInfo(info).build();
        });
    }

    static void registerPk(ApiStandIn api) {
        // The caller's PK battles (PkHistoryList, seed unnamedHPkHistory), newest first: type asks for the battles of
        // one PK mode (pkModel), 0 for all.
        api.on("/pk/pk/history/list", (a, body) -> {
            PkHistoryList.Request request = PkHistoryList.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            List<JsonObject> battles = new ArrayList<>();
            for (JsonElement element : a.data.getAsJsonArray("unnamedHPkHistory")) {
                JsonObject battle = element.getAsJsonObject();
                if (battle.get("uid").getAsLong() == uid && (request.getType() == 0 || battle.get("pkModel").getAsInt() == request.getType())) {
                    battles.add(battle);
                }
            }
            battles.sort(Comparator.comparingLong((JsonObject b) -> b.get("pkTime").getAsLong()).reversed());
            PkHistoryList.Response.Builder response = PkHistoryList.Response.newBuilder();
            for (JsonObject battle : battles) {
                response.addHistoryInfos(ApiStandIn.message(battle, PkHistoryInfoOuterClass.PkHistoryInfo.newBuilder()));
            }
            return response.build();
        });
    }
}

/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of profile, medals, check-in and settings (jobs D), each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/profile.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserVisitorListClear;
import com.ixdevex.uplive.proto.UserVisitorListGet;

import java.util.Map;

final class ProfileHandlers {

    private ProfileHandlers() {
    }

    static void register(ApiStandIn api) {
        // A user's profile (ProfileGet): the asked user (vuid 0: the caller) with their follow and fan
        // counts and, seen by another user, how the two follow each other (1 caller follows, 2 followed
        // by, 3 both, 4 blocked by the caller); the account's secrets only to its owner.
        api.on("/service/profile/get", (a, body) -> {
            ProfileGet.Request request = ProfileGet.Request.parseFrom(body);
            JsonObject caller = a.caller();
            long vuid = request.getVuid() != 0 ? request.getVuid() : caller == null ? 0 : uid(caller);
            JsonObject user = user(a, vuid);
            if (user == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + vuid);
            ProfileInfoOuterClass.ProfileInfo.Builder profile = ApiStandIn.message(user, ProfileInfoOuterClass.ProfileInfo.newBuilder());
            boolean own = caller != null && uid(caller) == vuid;
            if (!user.has("setting")) profile.setSetting("{}");
            if (!own) profile.clearPassword().clearUserToken().clearMobilePhone().clearUserTokenValidityTime();
            profile.setFollowTotal(count(a, "follows", "uid", vuid)).setFanTotal(count(a, "follows", "followUid", vuid));
            if (caller != null && !own) {
                profile.setFollowType(followType(a, uid(caller), vuid));
                visit(a, vuid, uid(caller));
            }
            return ProfileGet.Response.newBuilder().setProfile(profile).build();
        });
        // The caller's profile edit (ProfileSet): name, signature, user code, avatars, content languages,
        // location and the settings JSON (its keys merged into the stored ones) are kept on the user.
        api.on("/service/profile/set", (a, body) -> {
            ProfileSet.Request request = ProfileSet.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            if (!request.getUsername().isEmpty()) user.addProperty("username", request.getUsername());
            if (!request.getSignature().isEmpty()) user.addProperty("signature", request.getSignature());
            if (!request.getUpliveCode().isEmpty()) user.addProperty("upliveCode", request.getUpliveCode());
            if (!request.getLocation().isEmpty()) user.addProperty("location", request.getLocation());
            if (!request.getCountryCode().isEmpty()) user.addProperty("countryCode", request.getCountryCode());
            if (!request.getAcceptAgreement().isEmpty()) user.addProperty("acceptAgreement", request.getAcceptAgreement());
            if (request.getAvatarsCount() > 0) {
                JsonArray avatars = new JsonArray();
                for (ProfileInfoOuterClass.UserAvatarInfo avatar : request.getAvatarsList()) avatars.add(ApiStandIn.json(avatar));
                user.add("avatars", avatars);
                user.addProperty("avatar", request.getAvatars(0).getUrl());
            }
            if (request.hasSetHotTopLanguage()) {
                JsonArray languages = new JsonArray();
                languages.add(ApiStandIn.json(request.getSetHotTopLanguage()));
                user.add("hotTopLanguages", languages);
            }
            if (!request.getSetting().isEmpty()) {
                JsonObject setting = user.has("setting") ? JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject() : new JsonObject();
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(request.getSetting()).getAsJsonObject().entrySet()) {
                    setting.add(entry.getKey(), entry.getValue());
                }
                user.addProperty("setting", setting.toString());
            }
            ProfileSet.Response.Builder response = ProfileSet.Response.newBuilder().addAllAvatars(request.getAvatarsList());
            if (user.has("location")) response.setLocationInfo(user.get("location").getAsString());
            return response.build();
        });
        // Who visited the caller's profile (UserVisitorListGet), latest first, a page at a time; the
        // server keeps the latest profileVisitorMax visits.
        api.on("/service/user/visitor/list/get", (a, body) -> {
            UserVisitorListGet.Request request = UserVisitorListGet.Request.parseFrom(body);
            long me = uid(signedIn(a));
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            JsonArray visits = a.data.getAsJsonArray("profileVisits");
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i).getAsJsonObject().get("uid").getAsLong() == me) mine.add(visits.get(i).getAsJsonObject());
            }
            int size = request.getPageSize() > 0 ? request.getPageSize() : 20;
            UserVisitorListGet.Response.Builder response = UserVisitorListGet.Response.newBuilder()
                    .setMaxVisitorNum(a.data.get("profileVisitorMax").getAsInt()).setTotalCount(mine.size());
            for (int i = Math.max(0, request.getPage() - 1) * size; i < mine.size() && i < request.getPage() * size; i++) {
                JsonObject visitor = user(a, mine.get(i).get("visitorUid").getAsLong());
                response.addVisitours(UserVisitorListGet.UserVisitor.newBuilder().setUid(uid(visitor))
                        .setUsername(visitor.get("username").getAsString()).setAvatar(visitor.get("avatar").getAsString())
                        .setVisitTime(mine.get(i).get("visitTime").getAsLong()));
            }
            return response.build();
        });
        // Clears the caller's visitors (UserVisitorListClear).
        api.on("/service/user/visitor/list/clear", (a, body) -> {
            UserVisitorListClear.Request.parseFrom(body);
            long me = uid(signedIn(a));
            JsonArray visits = a.data.getAsJsonArray("profileVisits");
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i).getAsJsonObject().get("uid").getAsLong() == me) visits.remove(i);
            }
            return UserVisitorListClear.Response.getDefaultInstance();
        });
        // The caller follows a user (FollowUserAdd): kept once; answers how the two now follow each other.
        api.on("/service/follow/user/add", (a, body) -> {
            FollowUserAdd.Request request = FollowUserAdd.Request.parseFrom(body);
            long me = uid(signedIn(a));
            if (user(a, request.getFuid()) == null || request.getFuid() == me) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + request.getFuid());
            }
            if (!follows(a, me, request.getFuid())) {
                JsonObject follow = new JsonObject();
                follow.addProperty("uid", String.valueOf(me));
                follow.addProperty("followUid", String.valueOf(request.getFuid()));
                a.data.getAsJsonArray("follows").add(follow);
            }
            return FollowUserAdd.Response.newBuilder().setFollowType(followType(a, me, request.getFuid())).build();
        });
        // The caller unfollows a user (FollowUserUnfollow).
        api.on("/service/follow/user/unfollow", (a, body) -> {
            FollowUserUnfollow.Request request = FollowUserUnfollow.Request.parseFrom(body);
            remove(a.data.getAsJsonArray("follows"), "uid", uid(signedIn(a)), "followUid", request.getFuid());
            return null;
        });
        // The caller's blacklist (UserBlockList), newest first.
        api.on("/service/user/block/list", (a, body) -> {
            UserBlockList.Request.parseFrom(body);
            long me = uid(signedIn(a));
            UserBlockList.Response.Builder response = UserBlockList.Response.newBuilder();
            JsonArray blocks = a.data.getAsJsonArray("blocks");
            for (int i = blocks.size() - 1; i >= 0; i--) {
                JsonObject block = blocks.get(i).getAsJsonObject();
                if (block.get("uid").getAsLong() != me) continue;
                JsonObject user = user(a, block.get("blockUid").getAsLong());
                if (user != null) response.addInfos(ApiStandIn.message(user, UserBlockList.UserBriefInfo.newBuilder()));
            }
            return response.build();
        });
        // Blocks a user (UserBlockAdd): kept once; the caller no longer follows them.
        api.on("/service/user/block/add", (a, body) -> {
            UserBlockAdd.Request request = UserBlockAdd.Request.parseFrom(body);
            long me = uid(signedIn(a));
            if (user(a, request.getFuid()) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + request.getFuid());
            if (!blocked(a, me, request.getFuid())) {
                JsonObject block = new JsonObject();
                block.addProperty("uid", String.valueOf(me));
                block.addProperty("blockUid", String.valueOf(request.getFuid()));
                a.data.getAsJsonArray("blocks").add(block);
            }
            remove(a.data.getAsJsonArray("follows"), "uid", me, "followUid", request.getFuid());
            return null;
        });
        // Takes a user off the caller's blacklist (UserBlockDelete).
        api.on("/service/user/block/delete", (a, body) -> {
            UserBlockDelete.Request request = UserBlockDelete.Request.parseFrom(body);
            long me = uid(signedIn(a));
            remove(a.data.getAsJsonArray("blocks"), "uid", me, "blockUid", request.getFuid());
            return null;
        });
    }

    /** The caller, or the refusal the server gives a request without a valid userToken. */
    static JsonObject signedIn(ApiStandIn a) throws ApiStandIn.Refusal {
        JsonObject caller = a.caller();
        if (caller == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
        return caller;
    }

    static long uid(JsonObject user) {
        return user.get("uid").getAsLong();
    }

    static JsonObject user(ApiStandIn a, long uid) {
        for (JsonElement user : a.data.getAsJsonArray("users")) {
            if (uid(user.getAsJsonObject()) == uid) return user.getAsJsonObject();
        }
        return null;
    }

    /** Rows of a list whose key holds the uid. */
    static int count(ApiStandIn a, String list, String key, long uid) {
        int n = 0;
        for (JsonElement row : a.data.getAsJsonArray(list)) {
            if (row.getAsJsonObject().get(key).getAsLong() == uid) n++;
        }
        return n;
    }

    static boolean follows(ApiStandIn a, long uid, long followUid) {
        for (JsonElement row : a.data.getAsJsonArray("follows")) {
            JsonObject follow = row.getAsJsonObject();
            if (follow.get("uid").getAsLong() == uid && follow.get("followUid").getAsLong() == followUid) return true;
        }
        return false;
    }

    static boolean blocked(ApiStandIn a, long uid, long blockUid) {
        for (JsonElement row : a.data.getAsJsonArray("blocks")) {
            JsonObject block = row.getAsJsonObject();
            if (block.get("uid").getAsLong() == uid && block.get("blockUid").getAsLong() == blockUid) return true;
        }
        return false;
    }

    /** How uid and other follow each other: 4 uid blocked other, 3 both, 1 uid follows, 2 followed by, else 0. */
    static int followType(ApiStandIn a, long uid, long other) {
        if (blocked(a, uid, other)) return 4;
        boolean out = follows(a, uid, other);
        boolean in = follows(a, other, uid);
        return out && in ? 3 : out ? 1 : in ? 2 : 0;
    }

    /** Records a visit of visitor to uid's profile (the latest one a visitor), keeping the latest profileVisitorMax of uid's. */
    static void visit(ApiStandIn a, long uid, long visitor) {
        JsonArray visits = a.data.getAsJsonArray("profileVisits");
        remove(visits, "uid", uid, "visitorUid", visitor);
        JsonObject visit = new JsonObject();
        visit.addProperty("uid", String.valueOf(uid));
        visit.addProperty("visitorUid", String.valueOf(visitor));
        visit.addProperty("visitTime", String.valueOf(System.currentTimeMillis()));
        visits.add(visit);
        int keep = a.data.get("profileVisitorMax").getAsInt();
        for (int i = 0; i < visits.size() && count(a, "profileVisits", "uid", uid) > keep; i++) {
            if (visits.get(i).getAsJsonObject().get("uid").getAsLong() == uid) visits.remove(i--);
        }
    }

    /** Drops the rows whose two keys hold the two uids. */
    static void remove(JsonArray list, String key, long uid, String otherKey, long other) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject row = list.get(i).getAsJsonObject();
            if (row.get(key).getAsLong() == uid && row.get(otherKey).getAsLong() == other) list.remove(i);
        }
    }
}

/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of profile, medals, check-in and settings, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/profile.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Any;
import com.google.protobuf.MessageOrBuilder;
import com.ixdevex.uplive.proto.Activity;
import com.ixdevex.uplive.proto.ActivityBindphoneInfo;
import com.ixdevex.uplive.proto.ActivityBindphoneReward;
import com.ixdevex.uplive.proto.ActivityBeanLevelBuyPrivilege;
import com.ixdevex.uplive.proto.ActivityBeanLevelConfig;
import com.ixdevex.uplive.proto.ActivityBeanLevelReceive;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.ixdevex.uplive.proto.CheckinInfo;
import com.ixdevex.uplive.proto.CheckinSubmit;
import com.ixdevex.uplive.proto.FollowFansList;
import com.ixdevex.uplive.proto.FollowHideLevel;
import com.ixdevex.uplive.proto.FollowInfoOuterClass;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserUnfollow;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.MallPayCoinOrder;
import com.ixdevex.uplive.proto.MallPayOrder;
import com.ixdevex.uplive.proto.MallPropInfoOuterClass;
import com.ixdevex.uplive.proto.PackGiftResultOuterClass;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.PackPropGridOuterClass;
import com.ixdevex.uplive.proto.PackPropUse;
import com.ixdevex.uplive.proto.MallWithdrawExecute;
import com.ixdevex.uplive.proto.MallWithdrawStatus;
import com.ixdevex.uplive.proto.MallPayValidate;
import com.ixdevex.uplive.proto.MallRechargeCoinPage;
import com.ixdevex.uplive.proto.MallRechargePage;
import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.MallSubConfig;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;
import com.ixdevex.uplive.proto.activity.MedalApiSetShow;
import com.ixdevex.uplive.proto.activity.MedalApiShow;
import com.ixdevex.uplive.proto.activity.MedalApiTypeTaskList;
import com.ixdevex.uplive.proto.activity.MedalApiUserFollowList;
import com.ixdevex.uplive.proto.activity.MedalApiWall;
import com.ixdevex.uplive.proto.activity.MedalShowInfoOuterClass;
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass;
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList;
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardReceive;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingTop;
import com.ixdevex.uplive.proto.RankingVipInvisibleList;
import com.ixdevex.uplive.proto.RankingVipInvisibleStatus;
import com.ixdevex.uplive.proto.ReportAdd;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.WithdrawStatusOuterClass;
import com.ixdevex.uplive.proto.UserBlockDelete;
import com.ixdevex.uplive.proto.UserBlockList;
import com.ixdevex.uplive.proto.UserLabelGet;
import com.ixdevex.uplive.proto.UserLabelSet;
import com.ixdevex.uplive.proto.UserVisitorListClear;
import com.ixdevex.uplive.proto.UserVisitorListGet;
import com.ixdevex.uplive.proto.UserYouthLogin;
import com.ixdevex.uplive.proto.UserYouthLogout;
import com.ixdevex.uplive.proto.UserYouthPasswordCheck;
import com.ixdevex.uplive.proto.UserYouthResetPassword;
import com.ixdevex.uplive.proto.ZmxyGet;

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
        // location, the push token and the settings JSON (its keys merged into the stored ones) are kept on the user.
        api.on("/service/profile/set", (a, body) -> {
            ProfileSet.Request request = ProfileSet.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            check(a, user, request);
            if (!request.getUsername().isEmpty()) user.addProperty("username", request.getUsername());
            if (!request.getSignature().isEmpty()) user.addProperty("signature", request.getSignature());
            if (!request.getUpliveCode().isEmpty()) {
                user.addProperty("upliveCode", request.getUpliveCode());
                user.addProperty("upliveCodeStatus", 1);
            }
            if (!request.getLocation().isEmpty()) user.addProperty("location", request.getLocation());
            if (!request.getCountryCode().isEmpty()) user.addProperty("countryCode", request.getCountryCode());
            if (!request.getAcceptAgreement().isEmpty()) user.addProperty("acceptAgreement", request.getAcceptAgreement());
            if (!request.getPushToken().isEmpty()) user.addProperty("pushToken", request.getPushToken());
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
        // A user's fans (FollowFansList, vuid): who follows the user, each with the room they are live in and how the
        // caller and they follow each other; one page of pageSize.
        api.on("/service/follow/fans/list", (a, body) -> {
            FollowFansList.Request request = FollowFansList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            java.util.List<JsonObject> fans = new java.util.ArrayList<>();
            for (JsonElement row : a.data.getAsJsonArray("follows")) {
                JsonObject follow = row.getAsJsonObject();
                if (follow.get("followUid").getAsLong() != request.getVuid()) continue;
                JsonObject user = user(a, follow.get("uid").getAsLong());
                if (user != null) fans.add(user);
            }
            FollowFansList.Response.Builder response = FollowFansList.Response.newBuilder();
            for (JsonObject user : MainHandlers.page(fans, request.getPage(), request.getPageSize())) {
                FollowInfoOuterClass.FollowInfo.Builder info = ApiStandIn.message(user, FollowInfoOuterClass.FollowInfo.newBuilder());
                JsonObject room = MainHandlers.roomOf(a, uid(user));
                if (room != null) info.setRoomId(room.get("roomId").getAsLong());
                if (caller != null) info.setFollowType(followType(a, uid(caller), uid(user)));
                response.addInfos(info);
            }
            return response.build();
        });
        // The caller unfollows a user (FollowUserUnfollow).
        api.on("/service/follow/user/unfollow", (a, body) -> {
            FollowUserUnfollow.Request request = FollowUserUnfollow.Request.parseFrom(body);
            remove(a.data.getAsJsonArray("follows"), "uid", uid(signedIn(a)), "followUid", request.getFuid());
            return null;
        });
        // The live labels (UserLabelGet): the server's catalogue (seed liveLabels) and the caller's chosen keys.
        api.on("/service/user/label/get", (a, body) -> {
            JsonObject user = signedIn(a);
            UserLabelGet.Response.Builder response = UserLabelGet.Response.newBuilder();
            for (JsonElement label : a.data.getAsJsonArray("liveLabels")) {
                response.addLabelList(ApiStandIn.message(label, LabelDetailInfoOuterClass.LabelDetailInfo.newBuilder()));
            }
            if (user.has("liveLabelKeys")) {
                for (JsonElement key : user.getAsJsonArray("liveLabelKeys")) response.addUserLabelKeyList(key.getAsString());
            }
            return response.build();
        });
        // The caller picks live labels (UserLabelSet): at most three of the catalogue's.
        api.on("/service/user/label/set", (a, body) -> {
            UserLabelSet.Request request = UserLabelSet.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            if (request.getUserLabelKeyListCount() > 3) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "at most 3 labels");
            JsonArray keys = new JsonArray();
            for (String key : request.getUserLabelKeyListList()) {
                boolean known = false;
                for (JsonElement label : a.data.getAsJsonArray("liveLabels")) known |= label.getAsJsonObject().get("label").getAsString().equals(key);
                if (!known) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no label " + key);
                keys.add(key);
            }
            user.add("liveLabelKeys", keys);
            return UserLabelSet.Response.getDefaultInstance();
        });
        // A medal wall (MedalApiWall): the medals of a type (1 achievement, 2 activity), each with when the caller completed it.
        api.on("/activity/medal/wall", (a, body) -> {
            MedalApiWall.Request request = MedalApiWall.Request.parseFrom(body);
            long me = uid(signedIn(a));
            MedalApiWall.Response.Builder response = MedalApiWall.Response.newBuilder();
            for (JsonElement medal : a.data.getAsJsonArray("medals")) {
                if (medal.getAsJsonObject().get("type").getAsInt() == request.getType()) response.addMedalInfos(medalInfo(a, medal.getAsJsonObject(), me));
            }
            return response.build();
        });
        // A medal's tasks (MedalApiTypeTaskList): done when the caller holds the medal; rate is the percent done.
        api.on("/activity/medal/type/task/list", (a, body) -> {
            MedalApiTypeTaskList.Request request = MedalApiTypeTaskList.Request.parseFrom(body);
            long me = uid(signedIn(a));
            JsonObject medal = medal(a, request.getMedalId());
            if (medal == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no medal " + request.getMedalId());
            long done = completed(a, me, request.getMedalId());
            MedalApiTypeTaskList.Response.Builder response = MedalApiTypeTaskList.Response.newBuilder().setRate(done > 0 ? 100 : 0);
            for (JsonElement task : medal.getAsJsonArray("tasks")) {
                response.addTaskInfos(ApiStandIn.message(task, MedalTaskInfoOuterClass.MedalTaskInfo.newBuilder())
                        .setMedalId(request.getMedalId()).setCompleteTime(done));
            }
            return response.build();
        });
        // The medals a user wears on the profile (MedalApiShow), in their slots, and how many they hold.
        api.on("/activity/medal/show", (a, body) -> {
            MedalApiShow.Request request = MedalApiShow.Request.parseFrom(body);
            long uid = request.getUid() != 0 ? request.getUid() : uid(signedIn(a));
            MedalApiShow.Response.Builder response = MedalApiShow.Response.newBuilder();
            int index = 0;
            for (JsonElement id : worn(a, uid)) {
                JsonObject medal = medal(a, id.getAsLong());
                response.addMedalShowInfo(MedalShowInfoOuterClass.MedalShowInfo.newBuilder().setIndex(index).setShowSort(index++)
                        .setMedalId(id.getAsLong()).setType(medal.get("type").getAsInt())
                        .addAllResources(medalInfo(a, medal, uid).getResourcesList()));
            }
            return response.setMedalSize(count(a, "medalOwners", "uid", uid)).build();
        });
        // The medals a user holds (MedalApiUserFollowList), latest first.
        api.on("/activity/medal/user/follow/list", (a, body) -> {
            MedalApiUserFollowList.Request request = MedalApiUserFollowList.Request.parseFrom(body);
            long uid = request.getUid() != 0 ? request.getUid() : uid(signedIn(a));
            MedalApiUserFollowList.Response.Builder response = MedalApiUserFollowList.Response.newBuilder();
            JsonArray owners = a.data.getAsJsonArray("medalOwners");
            for (int i = owners.size() - 1; i >= 0; i--) {
                JsonObject owner = owners.get(i).getAsJsonObject();
                if (owner.get("uid").getAsLong() == uid) response.addFollows(medalInfo(a, medal(a, owner.get("medalId").getAsLong()), uid));
            }
            return response.build();
        });
        // The caller's worn medals (MedalApiSetShow): up to three of those held, in order.
        api.on("/activity/medal/set/show", (a, body) -> {
            MedalApiSetShow.Request request = MedalApiSetShow.Request.parseFrom(body);
            long me = uid(signedIn(a));
            if (request.getMedalIdsCount() > 3) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "three slots");
            JsonArray ids = new JsonArray();
            for (long id : request.getMedalIdsList()) {
                if (completed(a, me, id) == 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "medal " + id + " not held");
                ids.add(String.valueOf(id));
            }
            remove(a.data.getAsJsonArray("medalWorn"), "uid", me);
            JsonObject row = new JsonObject();
            row.addProperty("uid", String.valueOf(me));
            row.add("medalIds", ids);
            a.data.getAsJsonArray("medalWorn").add(row);
            return null;
        });
        // The caller's check-in (CheckinInfo): the seven days' rewards (seed checkinRewards), the days checked
        // in a row (back to 0 after a missed day or a full week) and whether today's check-in is open.
        api.on("/checkin/checkin/info", (a, body) -> {
            CheckinInfo.Request.parseFrom(body);
            JsonObject row = checkin(a, uid(signedIn(a)));
            CheckinInfo.Response.Builder response = CheckinInfo.Response.newBuilder().setType(0)
                    .setStatus(CheckinInfo.CheckinStatus.newBuilder().setContinuousDays(streak(row)).setRewardReady(!checkedInToday(row)));
            for (JsonElement reward : a.data.getAsJsonArray("checkinRewards")) {
                response.addConfigs(ApiStandIn.message(reward, CheckinInfo.CheckinConfig.newBuilder()));
            }
            return response.build();
        });
        // Checks the caller in today (CheckinSubmit): resultCode 0 with the day's diamonds added to the
        // balance, 1 already today, 2 a user with no bound phone.
        api.on("/checkin/checkin/submit", (a, body) -> {
            CheckinSubmit.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            JsonObject row = checkin(a, uid(user));
            CheckinSubmit.Response.Builder response = CheckinSubmit.Response.newBuilder().setServerTime(System.currentTimeMillis());
            if (checkedInToday(row)) return response.setResultCode(1).setCheckinTimes(streak(row)).build();
            if (!user.has("mobilePhone") || user.get("mobilePhone").getAsString().isEmpty()) return response.setResultCode(2).build();
            int days = streak(row) + 1;
            row.addProperty("continuousDays", days);
            row.addProperty("lastDay", java.time.LocalDate.now().toString());
            row.remove("daysAgo");
            JsonObject reward = a.data.getAsJsonArray("checkinRewards").get(days - 1).getAsJsonObject();
            if (reward.get("rewardType").getAsInt() == 1) addDiamonds(user, reward.get("rewardAmount").getAsLong());
            return response.setResultCode(0).setCheckinTimes(days).build();
        });
        // The returning-user rewards of a tab (UserBackActivityAwardList; 1 gift pack by login days, 2 discount by
        // recharge): only a returning user (seed userBackUsers) gets levels, each 1 claimed, 2 claimable, else not yet
        // (3 on the discount tab: buy first).
        api.on("/checkin/userBack/award/list", (a, body) -> {
            UserBackActivityAwardList.Request request = UserBackActivityAwardList.Request.parseFrom(body);
            JsonObject back = userBack(a, uid(signedIn(a)), request.getType());
            UserBackActivityAwardList.Response.Builder response = UserBackActivityAwardList.Response.newBuilder();
            if (back == null) return response.build();
            JsonObject campaign = a.data.getAsJsonObject("userBackCampaigns").getAsJsonObject(String.valueOf(request.getType()));
            response.setStartTime(campaign.get("startTime").getAsLong()).setEndTime(campaign.get("endTime").getAsLong());
            for (JsonElement level : campaign.getAsJsonArray("levels")) {
                UserBackActivityAwardList.UserBackAwardConfig.Builder config = ApiStandIn.message(level, UserBackActivityAwardList.UserBackAwardConfig.newBuilder());
                config.setStatus(userBackStatus(back, config.getAwardLevel(), config.getCondition(), request.getType()));
                response.addAwardConfig(config);
            }
            return response.build();
        });
        // Claims a returning-user reward level (UserBackActivityAwardReceive): only a claimable one; a claimed one again
        // is refused SC_ACTIVITY_USER_BACK_REWARD_HIS_RECEIVE. Diamond awards go to the balance.
        api.on("/checkin/userBack/award/receive", (a, body) -> {
            UserBackActivityAwardReceive.Request request = UserBackActivityAwardReceive.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            JsonObject back = userBack(a, uid(user), request.getType());
            if (back == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "not a returning user");
            for (JsonElement level : a.data.getAsJsonObject("userBackCampaigns").getAsJsonObject(String.valueOf(request.getType())).getAsJsonArray("levels")) {
                JsonObject config = level.getAsJsonObject();
                if (config.get("awardLevel").getAsInt() != request.getIndex()) continue;
                int status = userBackStatus(back, request.getIndex(), config.get("condition").getAsInt(), request.getType());
                if (status == 1) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_USER_BACK_REWARD_HIS_RECEIVE, "claimed already");
                if (status != 2) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "condition not reached");
                back.getAsJsonArray("claimed").add(request.getIndex());
                for (JsonElement award : config.getAsJsonArray("awardList")) {
                    if (award.getAsJsonObject().get("rewardType").getAsInt() == 1) addDiamonds(user, award.getAsJsonObject().get("rewardAmount").getAsLong());
                }
                return null;
            }
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "no level " + request.getIndex());
        });
        // Real-name verification (ZmxyGet): an 18-character ID number with its birth date; the server answers in its
        // codes: SC_ZMXY_AUTH_BIND_SUCCESS (kept on the user), SC_ZMXY_AUTH_HAS_BIND (verified before),
        // SC_ZMXY_AUTH_HAS_BEEN_USEED (another user's number), SC_UNDER_AGE_ERROR, SC_ZMXY_AUTH_ERROR.
        api.on("/service/zmxy/get", (a, body) -> {
            ZmxyGet.Request request = ZmxyGet.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            if (user.has("userRealNameAuth") && user.get("userRealNameAuth").getAsInt() == 1) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ZMXY_AUTH_HAS_BIND, "verified before");
            }
            String cert = request.getCertNo().trim().toUpperCase();
            java.time.LocalDate birth;
            try {
                if (request.getName().trim().isEmpty() || !cert.matches("\\d{17}[\\dX]")) throw new IllegalArgumentException(cert);
                birth = java.time.LocalDate.parse(cert.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ZMXY_AUTH_ERROR, "not a valid ID");
            }
            for (JsonElement other : a.data.getAsJsonArray("users")) {
                JsonElement used = other.getAsJsonObject().get("realNameCertNo");
                if (other != user && used != null && used.getAsString().equals(cert)) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ZMXY_AUTH_HAS_BEEN_USEED, "used by another account");
                }
            }
            if (birth.plusYears(18).isAfter(java.time.LocalDate.now())) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_UNDER_AGE_ERROR, "under age");
            user.addProperty("userRealNameAuth", 1);
            user.addProperty("realNameCertNo", cert);
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ZMXY_AUTH_BIND_SUCCESS, "verified");
        });
        // Youth mode: the requests come packed in a google.protobuf.Any (the app's env1 form) with the PIN's MD5.
        // Checking the guardian password (UserYouthPasswordCheck), leaving youth mode with it (UserYouthLogout),
        // changing it (UserYouthResetPassword: the old one, then the new one) and entering youth mode with a new
        // one (UserYouthLogin); a wrong password is refused SC_ACCOUNT_USER_OR_PASSWORD_ERROR.
        api.on("/account/user/youth/password/check", (a, body) -> {
            UserYouthPasswordCheck.Request request = Any.parseFrom(body).unpack(UserYouthPasswordCheck.Request.class);
            youthPassword(signedIn(a), request.getPassword());
            return null;
        });
        api.on("/account/user/youth/logout", (a, body) -> {
            UserYouthLogout.Request request = Any.parseFrom(body).unpack(UserYouthLogout.Request.class);
            JsonObject user = signedIn(a);
            youthPassword(user, request.getPassword());
            user.addProperty("youthMode", false);
            return null;
        });
        api.on("/account/user/youth/reset/password", (a, body) -> {
            UserYouthResetPassword.Request request = Any.parseFrom(body).unpack(UserYouthResetPassword.Request.class);
            JsonObject user = signedIn(a);
            youthPassword(user, request.getOldPassword());
            user.addProperty("youthPasswordMd5", request.getNewPassword().toLowerCase());
            user.remove("youthPassword");
            return null;
        });
        api.on("/account/user/youth/login", (a, body) -> {
            UserYouthLogin.Request request = Any.parseFrom(body).unpack(UserYouthLogin.Request.class);
            JsonObject user = signedIn(a);
            user.addProperty("youthPasswordMd5", request.getPassword().toLowerCase());
            user.remove("youthPassword");
            user.addProperty("youthMode", true);
            return null;
        });
        // A report of a user (ReportAdd): kept with its reason, text and picture; a user reports another at most
        // reportDailyLimit times a day (SC_REPORT_COUNT_LIMIT after).
        api.on("/service/report/add", (a, body) -> {
            ReportAdd.Request request = ReportAdd.Request.parseFrom(body);
            long me = uid(signedIn(a));
            if (user(a, request.getTUid()) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + request.getTUid());
            String today = java.time.LocalDate.now().toString();
            int todays = 0;
            for (JsonElement row : a.data.getAsJsonArray("userReports")) {
                JsonObject report = row.getAsJsonObject();
                if (report.get("uid").getAsLong() == me && report.get("tUid").getAsLong() == request.getTUid() && today.equals(report.get("day").getAsString())) todays++;
            }
            if (todays >= a.data.get("reportDailyLimit").getAsInt()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_REPORT_COUNT_LIMIT, "reported enough today");
            JsonObject report = ApiStandIn.json(request);
            report.addProperty("uid", String.valueOf(me));
            report.addProperty("day", today);
            a.data.getAsJsonArray("userReports").add(report);
            return null;
        });
        // The diamond recharge page (MallRechargePage): the seed's packages (rechargeDiamondPackages) under the Google
        // Play channel, the first recharge flagged while the caller has no paid order.
        api.on("/mall/mall/recharge/page", (a, body) -> {
            MallRechargePage.Request.parseFrom(body);
            long me = uid(signedIn(a));
            MallRechargePage.RechargeConfigList.Builder configs = MallRechargePage.RechargeConfigList.newBuilder();
            for (JsonElement pack : a.data.getAsJsonArray("rechargeDiamondPackages")) {
                configs.addRechargeConfigList(ApiStandIn.message(pack, MallRechargePage.RechargeConfig.newBuilder()));
            }
            boolean paid = false;
            for (JsonElement order : a.data.getAsJsonArray("mallOrders")) {
                paid |= order.getAsJsonObject().get("uid").getAsLong() == me && order.getAsJsonObject().get("paid").getAsBoolean();
            }
            return MallRechargePage.Response.newBuilder().setIsFirstRecharge(!paid).setShowPage(1)
                    .addGroups(MallRechargePage.ChannelGroup.newBuilder().setGroupCode("GP").setGroupName("Google Play").addChannels(1)
                            .putChannelName(1, "GP").putChannelRechargeConfigMap("GP", configs.build()))
                    .build();
        });
        // The game-coin recharge page (MallRechargeCoinPage): the seed's packages (rechargeCoinPackages).
        api.on("/mall/mall/recharge/coin/page", (a, body) -> {
            MallRechargeCoinPage.Request.parseFrom(body);
            signedIn(a);
            MallRechargeCoinPage.Response.Builder response = MallRechargeCoinPage.Response.newBuilder();
            for (JsonElement pack : a.data.getAsJsonArray("rechargeCoinPackages")) {
                response.addConfig(ApiStandIn.message(pack, MallRechargeCoinPage.RechargeCoinConfig.newBuilder()));
            }
            return response.build();
        });
        // The membership plans of a type (MallSubConfig; 2 GVP, 0 MVP): the seed's memberPlans of that type.
        api.on("/mall/mall/pay/config/sub", (a, body) -> {
            MallSubConfig.Request request = MallSubConfig.Request.parseFrom(body);
            signedIn(a);
            MallSubConfig.Response.Builder response = MallSubConfig.Response.newBuilder();
            for (JsonElement plan : a.data.getAsJsonArray("memberPlans")) {
                if (plan.getAsJsonObject().get("type").getAsInt() == request.getType()) response.addSubConfigs(ApiStandIn.message(plan, MallSubConfig.SubConfig.newBuilder()));
            }
            return response.build();
        });
        // An order for a package or plan (MallPayOrder): kept unpaid; for Google Play the product to buy is the
        // package's store product (iConfig). A product the server doesn't sell is refused SC_MALL_ORDER_NOT_EXIST.
        // An order naming no product but a host (tuid) subscribes to the host's fan group (seed fansGroups: the fan
        // pages' sub config names no plan); its iConfig is the store's pay parameters (iabProductId).
        api.on("/mall/mall/pay/order", (a, body) -> {
            MallPayOrder.Request request = MallPayOrder.Request.parseFrom(body);
            long me = uid(signedIn(a));
            JsonObject product = request.getProductId() == 0 && request.getTuid() != 0
                    ? LiveRestHandlers.find(a.data.getAsJsonArray("fansGroups"), "anchorUid", request.getTuid()) : null;
            String iConfig = product == null ? null : "{\"iabProductId\": \"" + product.get("storeProduct").getAsString() + "\"}";
            for (String list : new String[]{"rechargeDiamondPackages", "rechargeCoinPackages", "memberPlans"}) {
                for (JsonElement row : a.data.getAsJsonArray(list)) {
                    if (row.getAsJsonObject().get("configId").getAsInt() == request.getProductId()) product = row.getAsJsonObject();
                }
            }
            if (product == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST, "no product " + request.getProductId());
            String orderId = order(a, me, request);
            return MallPayOrder.Response.newBuilder().setIConfig(iConfig != null ? iConfig : product.get("storeProduct").getAsString())
                    .setOrderInfo(MallPayOrder.Response.OrderInfo.newBuilder().setOrderId(orderId)).build();
        });
        // A game-coin order (MallPayCoinOrder, the wallet's coin tab): a coin package (seed rechargeCoinPackages), kept
        // unpaid like the orders above; bconfig is its store product. A product the server doesn't sell is refused.
        api.on("/mall/mall/pay/coin/order", (a, body) -> {
            MallPayCoinOrder.Request request = MallPayCoinOrder.Request.parseFrom(body);
            long me = uid(signedIn(a));
            JsonObject product = LiveRestHandlers.find(a.data.getAsJsonArray("rechargeCoinPackages"), "configId", request.getProductId());
            if (product == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST, "no product " + request.getProductId());
            return MallPayCoinOrder.Response.newBuilder().setBconfig(product.get("storeProduct").getAsString()).setOrderInfo(order(a, me, request)).build();
        });
        // Validates an order's payment (MallPayValidate): the store's receipt must be one the store issued; the
        // stores here issue none (billing answers unpaid), so an order without one is refused SC_MALL_IAB_VALIDATE_FAIL
        // and an unknown order SC_MALL_ORDER_NOT_EXIST.
        api.on("/mall/mall/pay/validate", (a, body) -> {
            MallPayValidate.Request request = MallPayValidate.Request.parseFrom(body);
            long me = uid(signedIn(a));
            for (JsonElement row : a.data.getAsJsonArray("mallOrders")) {
                JsonObject order = row.getAsJsonObject();
                if (order.get("orderId").getAsString().equals(request.getOrderId()) && order.get("uid").getAsLong() == me) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_IAB_VALIDATE_FAIL, "no store receipt for " + request.getOrderId());
                }
            }
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_ORDER_NOT_EXIST, "no order " + request.getOrderId());
        });
        // A rank list (RankingList): the seed's scores of the asked rank type (rankScores; no type: "default"), highest
        // first, a page at a time, each row saying whether the caller follows the user; the caller's own row as myRank.
        api.on("/events/ranking/top", (a, body) -> {
            RankingList.Request request = RankingList.Request.parseFrom(body);
            JsonObject caller = a.caller();
            JsonObject scores = a.data.getAsJsonObject("rankScores");
            String type = request.getRankType().isEmpty() || !scores.has(request.getRankType()) ? "default" : request.getRankType();
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement row : scores.getAsJsonArray(type)) rows.add(row.getAsJsonObject());
            rows.sort((x, y) -> Long.compare(y.get("score").getAsLong(), x.get("score").getAsLong()));
            int size = request.getPageSize() > 0 ? request.getPageSize() : 20;
            int from = Math.max(0, request.getPage() - 1) * size;
            RankingList.Response.Builder response = RankingList.Response.newBuilder().setHasMore(rows.size() > from + size);
            for (int i = 0; i < rows.size(); i++) {
                long uid = rows.get(i).get("uid").getAsLong();
                JsonObject user = user(a, uid);
                RankingTop.RankInfo.Builder info = RankingTop.RankInfo.newBuilder().setUid(uid).setRank(i + 1)
                        .setScore(rows.get(i).get("score").getAsLong()).setNickName(user.get("username").getAsString())
                        .setAvatar(user.get("avatar").getAsString()).setFollowed(caller != null && follows(a, uid(caller), uid));
                if (i >= from && i < from + size) response.addRankInfos(info);
                if (caller != null && uid == uid(caller)) response.setMyRank(info);
            }
            return response.build();
        });
        // Rank cloaking: whether the caller may hide from hosts' rank lists (FollowHideLevel; seed rankCloaking.allowed),
        // the hosts the caller hides from (RankingVipInvisibleList, a page of 20) and hiding from one or showing again
        // (RankingVipInvisibleStatus: status 1 hides, 0 shows; type answers the hiding now in force; a caller who may
        // not hide is refused SC_SYSTEM_ERROR, which the app takes as cloaking off).
        api.on("/service/follow/hide/level", (a, body) -> {
            FollowHideLevel.Request.parseFrom(body);
            return FollowHideLevel.Response.newBuilder().setCanVipdHide(mayCloak(a, uid(signedIn(a)))).build();
        });
        api.on("/events/ranking/vip/invisible/list", (a, body) -> {
            RankingVipInvisibleList.Request request = RankingVipInvisibleList.Request.parseFrom(body);
            long me = uid(signedIn(a));
            java.util.List<Long> hosts = new java.util.ArrayList<>();
            for (JsonElement row : a.data.getAsJsonObject("rankCloaking").getAsJsonArray("hidden")) {
                if (row.getAsJsonObject().get("uid").getAsLong() == me) hosts.add(row.getAsJsonObject().get("hostUid").getAsLong());
            }
            int from = Math.max(0, request.getPage() - 1) * 20;
            RankingVipInvisibleList.Response.Builder response = RankingVipInvisibleList.Response.newBuilder().setHasMore(hosts.size() > from + 20);
            for (int i = from; i < hosts.size() && i < from + 20; i++) {
                JsonObject host = user(a, hosts.get(i));
                response.addUsers(RankingTop.RankInfo.newBuilder().setUid(hosts.get(i)).setNickName(host.get("username").getAsString())
                        .setAvatar(host.get("avatar").getAsString()).setFollowed(follows(a, me, hosts.get(i))));
            }
            return response.build();
        });
        api.on("/events/ranking/vip/invisible/status", (a, body) -> {
            RankingVipInvisibleStatus.Request request = RankingVipInvisibleStatus.Request.parseFrom(body);
            long me = uid(signedIn(a));
            if (!mayCloak(a, me)) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "rank cloaking is off for the user");
            JsonArray hidden = a.data.getAsJsonObject("rankCloaking").getAsJsonArray("hidden");
            remove(hidden, "uid", me, "hostUid", request.getUid());
            if (request.getStatus() == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", String.valueOf(me));
                row.addProperty("hostUid", String.valueOf(request.getUid()));
                hidden.add(row);
            }
            return RankingVipInvisibleStatus.Response.newBuilder().setType(request.getStatus()).build();
        });
        // The caller's cash profits (MallWithdrawStatus): balance, currency, today's limits left and whether a WeChat
        // account is bound to receive them (seed withdrawAccounts; a user without one has none).
        api.on("/mall/mall/withdraw/status", (a, body) ->
                MallWithdrawStatus.Response.newBuilder().setStatus(withdrawStatus(a, uid(signedIn(a)))).build());
        // A withdrawal (MallWithdrawExecute) from the caller's cash profits: within the rule's limits, the balance, today's
        // money and times left, else refused; the balance goes down, today's totals up, and it joins the withdraw records
        // (seed unnamedHWithdrawRecords, which /mall/mall/withdraw/summary lists). Answers the new status.
        api.on("/mall/mall/withdraw/execute", (a, body) -> {
            MallWithdrawExecute.Request request = MallWithdrawExecute.Request.parseFrom(body);
            long me = uid(signedIn(a));
            WithdrawStatusOuterClass.WithdrawStatus.Builder status = withdrawStatus(a, me);
            int amount = request.getAmount();
            if (amount < status.getWithdrawRule().getMinValue() || amount > status.getWithdrawRule().getMaxValue() || amount > status.getBill()
                    || amount > status.getTodayLeftMoney() || status.getTodayAlreadyCount() >= status.getTimesPerDay()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "may not withdraw " + amount);
            }
            JsonObject account = a.data.getAsJsonObject("withdrawAccounts").getAsJsonObject(String.valueOf(me));
            account.addProperty("bill", status.getBill() - amount);
            account.addProperty("todayAlreadyMoney", String.valueOf(status.getTodayAlreadyMoney() + amount));
            account.addProperty("todayAlreadyCount", status.getTodayAlreadyCount() + 1);
            JsonObject record = new JsonObject();
            record.addProperty("uid", String.valueOf(me));
            record.addProperty("bill", amount);
            record.addProperty("money", amount);
            record.addProperty("currency", status.getCurrency());
            record.addProperty("currencySymbol", status.getCurrencySymbol());
            record.addProperty("tradeStatus", 0);
            record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            a.data.getAsJsonArray("unnamedHWithdrawRecords").add(record);
            return MallWithdrawExecute.Response.newBuilder().setStatus(withdrawStatus(a, me)).build();
        });
        // The bind-phone rewards (ActivityBindphoneInfo): the reward levels (seed bindphoneRewards) and those the caller
        // claimed; claiming one (ActivityBindphoneReward) needs a bound phone (SC_ACCOUNT_HAVE_NO_BIND_MOBILE) and the
        // level's grade (SC_ACTIVITY_REWARD_CANNOT), once (SC_ACTIVITY_REWARD_ALREADY); its diamonds go to the balance.
        api.on("/activity/activity/bindphone/info", (a, body) -> {
            ActivityBindphoneInfo.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            ActivityBindphoneInfo.Response.Builder response = ActivityBindphoneInfo.Response.newBuilder();
            for (JsonElement config : a.data.getAsJsonArray("bindphoneRewards")) {
                response.addConfigs(ApiStandIn.message(config, Activity.BindphoneRewardConfig.newBuilder()));
            }
            if (user.has("bindphoneClaimed")) {
                for (JsonElement id : user.getAsJsonArray("bindphoneClaimed")) response.addAlreadyConfigIds(id.getAsLong());
            }
            return response.build();
        });
        api.on("/activity/activity/bindphone/reward", (a, body) -> {
            ActivityBindphoneReward.Request request = ActivityBindphoneReward.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            JsonObject config = null;
            for (JsonElement row : a.data.getAsJsonArray("bindphoneRewards")) {
                if (row.getAsJsonObject().get("configId").getAsLong() == request.getConfigId()) config = row.getAsJsonObject();
            }
            if (config == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "no reward " + request.getConfigId());
            if (!user.has("mobilePhone") || user.get("mobilePhone").getAsString().isEmpty()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE, "no bound phone");
            }
            if (!user.has("bindphoneClaimed")) user.add("bindphoneClaimed", new JsonArray());
            for (JsonElement id : user.getAsJsonArray("bindphoneClaimed")) {
                if (id.getAsLong() == request.getConfigId()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_ALREADY, "claimed");
            }
            if (user.get("grade").getAsInt() < config.get("userGrade").getAsInt()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "grade too low");
            }
            user.getAsJsonArray("bindphoneClaimed").add(String.valueOf(request.getConfigId()));
            addDiamonds(user, config.get("diamond").getAsLong());
            return ActivityBindphoneReward.Response.newBuilder().setDiamond(user.getAsJsonObject("balance").get("diamond").getAsLong()).build();
        });
        // The fan groups the caller joined (FansApiGroupFollowList): each group's id and its host (seed fansGroups).
        api.on("/fans/fans/group/follow/list", (a, body) -> {
            long me = uid(signedIn(a));
            FansApiGroupFollowList.Response.Builder response = FansApiGroupFollowList.Response.newBuilder();
            for (JsonElement row : a.data.getAsJsonArray("fansGroups")) {
                JsonObject group = row.getAsJsonObject();
                boolean member = false;
                for (JsonElement uid : group.getAsJsonArray("members")) member |= uid.getAsLong() == me;
                if (!member) continue;
                JsonObject host = user(a, group.get("anchorUid").getAsLong());
                response.addFollowInfo(FansApiGroupFollowList.GroupFollowInfo.newBuilder()
                        .setGroupInfo(FansApiGroupFollowList.GroupFollowInfo.GroupInfo.newBuilder().setId(group.get("groupId").getAsLong()))
                        .setFansInfo(FansApiGroupFollowList.GroupFollowInfo.FansInfo.newBuilder())
                        .setAnchorInfo(AnchorPlayList.AnchorInfo.newBuilder().setUid(uid(host)).setUsername(host.get("username").getAsString())
                                .setAvatar(host.get("avatar").getAsString())));
            }
            return response.build();
        });
        // Leaves fan groups (FansApiGroupFollowCancel): the caller is taken off the members of each group named, by its id
        // or, as the joined-groups page sends its selection, by its host's uid.
        api.on("/fans/fans/group/follow/cancel", (a, body) -> {
            FansApiGroupFollowCancel.Request request = FansApiGroupFollowCancel.Request.parseFrom(body);
            long me = uid(signedIn(a));
            for (JsonElement row : a.data.getAsJsonArray("fansGroups")) {
                JsonObject group = row.getAsJsonObject();
                if (request.getGidsList().contains(group.get("groupId").getAsLong()) || request.getGidsList().contains(group.get("anchorUid").getAsLong())) {
                    group.getAsJsonArray("members").remove(new JsonPrimitive(String.valueOf(me)));
                }
            }
            return null;
        });
        // The fan group subscription's config (MallFansSubConfig, no request body) for the signed-in caller: the repo's
        // message holds no fields, so the reply is the bare message; the sheet takes the host from the row tapped.
        api.on("/mall/mall/fans/config/sub", (a, body) -> {
            signedIn(a);
            return MallFansSubConfig.Response.newBuilder().build();
        });
        // The bean activity (ActivityBeanLevelConfig): its levels (seed beanLevels) and the caller's progress (seed
        // beanProgress: exp, level, beans, claimed level goods and bought privileges). A level's goods are claimed once
        // it is reached (ActivityBeanLevelReceive: SC_ACTIVITY_LEVEL_LOW before, SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE
        // again); its privilege is bought with diamonds and beans (ActivityBeanLevelBuyPrivilege: SC_ACTIVITY_LEVEL_LOW,
        // SC_MALL_MONEY_NOT_ENOUGH, SC_ACTIVITY_BEAN_NOT_ENOUGH).
        api.on("/activity/activity/bean/level/config", (a, body) -> {
            JsonObject progress = beanProgress(a, uid(signedIn(a)));
            ActivityBeanLevelConfig.Response.Builder response = ApiStandIn.message(progress, ActivityBeanLevelConfig.Response.newBuilder());
            for (JsonElement level : a.data.getAsJsonArray("beanLevels")) {
                response.addList(ApiStandIn.message(level, ActivityBeanLevelConfig.TaskLevelConfigList.newBuilder()));
            }
            return response.build();
        });
        api.on("/activity/activity/bean/level/receive", (a, body) -> {
            ActivityBeanLevelReceive.Request request = ActivityBeanLevelReceive.Request.parseFrom(body);
            JsonObject progress = beanProgress(a, uid(signedIn(a)));
            if (request.getLevel() > progress.get("level").getAsInt()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_LEVEL_LOW, "level not reached");
            for (JsonElement got : progress.getAsJsonArray("receiveGoods")) {
                if (got.getAsInt() == request.getLevel()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_LEVEL_REWARD_HIS_RECEIVE, "claimed");
            }
            progress.getAsJsonArray("receiveGoods").add(request.getLevel());
            return null;
        });
        api.on("/activity/activity/bean/level/buy/privilege", (a, body) -> {
            ActivityBeanLevelBuyPrivilege.Request request = ActivityBeanLevelBuyPrivilege.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            JsonObject progress = beanProgress(a, uid(user));
            JsonObject level = null;
            for (JsonElement row : a.data.getAsJsonArray("beanLevels")) {
                if (row.getAsJsonObject().get("level").getAsInt() == request.getLevel()) level = row.getAsJsonObject();
            }
            if (level == null || request.getLevel() > progress.get("level").getAsInt()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_LEVEL_LOW, "level not reached");
            long diamonds = user.getAsJsonObject("balance").get("diamond").getAsLong(), price = level.get("privilegeGoodsDiamond").getAsLong();
            long beans = progress.get("currentBean").getAsLong(), beanPrice = level.get("privilegeGoodsBean").getAsLong();
            if (diamonds < price) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "not enough diamonds");
            if (beans < beanPrice) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_BEAN_NOT_ENOUGH, "not enough beans");
            addDiamonds(user, -price);
            progress.addProperty("currentBean", String.valueOf(beans - beanPrice));
            progress.getAsJsonArray("receivePrivilege").add(request.getLevel());
            return ActivityBeanLevelBuyPrivilege.Response.newBuilder().setBeanAmount(beans - beanPrice).setDiamond(diamonds - price).build();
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
        // Uses a prop of the caller's backpack (PackPropUse): the grid's props (seed profilePackProps, which the
        // backpack read lists beside the gifts) lose one, which is in effect for its prop's effectSeconds (seed
        // profileProps); the same prop again while one is in effect is refused (SC_MALL_PROP_SAME_EXIST), a grid with
        // none left too (SC_PACK_GIFT_AMOUNT_NOT_ENOUGH). The reply tells what is left and the caller's diamonds.
        api.on("/pack/pack/prop/use", (a, body) -> {
            PackPropUse.Request request = PackPropUse.Request.parseFrom(body);
            JsonObject user = signedIn(a);
            JsonObject grid = null;
            JsonElement grids = a.data.getAsJsonObject("profilePackProps").get(String.valueOf(uid(user)));
            for (JsonElement row : grids == null ? new JsonArray() : grids.getAsJsonArray()) {
                JsonObject g = row.getAsJsonObject();
                if (g.get("gridId").getAsLong() == request.getGridId() && g.get("propId").getAsLong() == request.getPropId()) grid = g;
            }
            if (grid == null || grid.get("amount").getAsInt() <= 0) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PACK_GIFT_AMOUNT_NOT_ENOUGH, "no prop " + request.getPropId() + " left");
            }
            long now = System.currentTimeMillis() / 1000;
            if (!user.has("propsInEffect")) user.add("propsInEffect", new JsonObject());
            JsonObject inEffect = user.getAsJsonObject("propsInEffect");
            String propId = String.valueOf(request.getPropId());
            if (inEffect.has(propId) && inEffect.get(propId).getAsLong() > now) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PROP_SAME_EXIST, "prop " + propId + " in effect");
            }
            JsonObject prop = LiveRestHandlers.find(a.data.getAsJsonArray("profileProps"), "propId", request.getPropId());
            inEffect.addProperty(propId, now + (prop == null ? 0 : prop.get("effectSeconds").getAsLong()));
            grid.addProperty("amount", grid.get("amount").getAsInt() - 1);
            return PackPropUse.Response.newBuilder().setResult(PackGiftResultOuterClass.PackGiftResult.newBuilder()
                    .setLeftAmount(grid.get("amount").getAsInt()).setSendAmount(1)
                    .setDiamond(user.getAsJsonObject("balance").get("diamond").getAsLong())).build();
        });
        // Takes a user off the caller's blacklist (UserBlockDelete).
        api.on("/service/user/block/delete", (a, body) -> {
            UserBlockDelete.Request request = UserBlockDelete.Request.parseFrom(body);
            long me = uid(signedIn(a));
            remove(a.data.getAsJsonArray("blocks"), "uid", me, "blockUid", request.getFuid());
            return null;
        });
    }

    /**
     * The server's rules for a profile edit (seed profileRules): name and signature lengths, words
     * it refuses, and a user code of codeMin-codeMax letters or digits, free, changed once.
     */
    static void check(ApiStandIn a, JsonObject user, ProfileSet.Request request) throws ApiStandIn.Refusal {
        JsonObject rules = a.data.getAsJsonObject("profileRules");
        String text = request.getUsername() + " " + request.getSignature();
        for (JsonElement word : rules.getAsJsonArray("sensitiveWords")) {
            if (text.toLowerCase().contains(word.getAsString())) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SENSITIVE_CONTENT, word.getAsString());
        }
        if (request.getUsername().length() > rules.get("nameMax").getAsInt()) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NAME_OVER_LONG, "name too long");
        }
        if (request.getSignature().length() > rules.get("signatureMax").getAsInt()) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_SIGNATURE_OVER_LONG, "signature too long");
        }
        String code = request.getUpliveCode();
        if (code.isEmpty()) return;
        if (user.has("upliveCodeStatus") && user.get("upliveCodeStatus").getAsInt() == 1) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_NOLY_MODIFY_ONCE, "changed once already");
        }
        if (code.length() > rules.get("codeMax").getAsInt()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_OVER_LONG, "code too long");
        if (code.length() < rules.get("codeMin").getAsInt()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_TOO_SHORT, "code too short");
        if (!code.matches("[A-Za-z0-9]+")) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_NOT_STANDARD, "letters and digits only");
        for (JsonElement other : a.data.getAsJsonArray("users")) {
            JsonElement taken = other.getAsJsonObject().get("upliveCode");
            if (other != user && taken != null && taken.getAsString().equalsIgnoreCase(code)) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_LIVE_CODE_EXIST, "code taken");
            }
        }
    }

    /** Keeps the caller's order (the request's fields) unpaid under a new order id, which it answers. */
    static String order(ApiStandIn a, long me, MessageOrBuilder request) throws Exception {
        JsonObject order = ApiStandIn.json(request);
        String orderId = "GP" + me + "-" + (a.data.getAsJsonArray("mallOrders").size() + 1);
        order.addProperty("orderId", orderId);
        order.addProperty("uid", String.valueOf(me));
        order.addProperty("paid", false);
        a.data.getAsJsonArray("mallOrders").add(order);
        return orderId;
    }

    /** The caller's prop grids with props left (seed profilePackProps) and their props, for the backpack read (LiveRestHandlers). */
    static void packProps(ApiStandIn a, JsonObject caller, PackInfoValid.Response.Builder response) throws Exception {
        JsonElement grids = a.data.getAsJsonObject("profilePackProps").get(caller.get("uid").getAsString());
        for (JsonElement row : grids == null ? new JsonArray() : grids.getAsJsonArray()) {
            PackPropGridOuterClass.PackPropGrid grid = ApiStandIn.message(row, PackPropGridOuterClass.PackPropGrid.newBuilder()).build();
            if (grid.getAmount() <= 0) continue;
            response.addPropGrids(grid);
            JsonObject prop = LiveRestHandlers.find(a.data.getAsJsonArray("profileProps"), "propId", grid.getPropId());
            if (prop != null) response.addPropInfos(ApiStandIn.message(prop, MallPropInfoOuterClass.MallPropInfo.newBuilder()));
        }
    }

    /** The user's cash profits (seed withdrawAccounts; a user without one has none), with today's money left. */
    static WithdrawStatusOuterClass.WithdrawStatus.Builder withdrawStatus(ApiStandIn a, long uid) throws Exception {
        JsonObject accounts = a.data.getAsJsonObject("withdrawAccounts");
        WithdrawStatusOuterClass.WithdrawStatus.Builder status = accounts.has(String.valueOf(uid))
                ? ApiStandIn.message(accounts.get(String.valueOf(uid)), WithdrawStatusOuterClass.WithdrawStatus.newBuilder())
                : WithdrawStatusOuterClass.WithdrawStatus.newBuilder();
        return status.setTodayLeftMoney(Math.max(0, status.getQuotaPerDay() - status.getTodayAlreadyMoney()));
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

    static JsonObject medal(ApiStandIn a, long medalId) {
        for (JsonElement medal : a.data.getAsJsonArray("medals")) {
            if (medal.getAsJsonObject().get("medalId").getAsLong() == medalId) return medal.getAsJsonObject();
        }
        return null;
    }

    /** When uid completed the medal (0: not held). */
    static long completed(ApiStandIn a, long uid, long medalId) {
        for (JsonElement row : a.data.getAsJsonArray("medalOwners")) {
            JsonObject owner = row.getAsJsonObject();
            if (owner.get("uid").getAsLong() == uid && owner.get("medalId").getAsLong() == medalId) return owner.get("completeTime").getAsLong();
        }
        return 0;
    }

    /** A medal as uid sees it: its art, name, task type and when uid completed it. */
    static ActivityMedalInfoOuterClass.ActivityMedalInfo medalInfo(ApiStandIn a, JsonObject medal, long uid) throws Exception {
        ActivityMedalInfoOuterClass.ActivityMedalInfo.Builder info = ApiStandIn.message(medal, ActivityMedalInfoOuterClass.ActivityMedalInfo.newBuilder());
        return info.setCompleteTime(completed(a, uid, info.getMedalId())).build();
    }

    /** The medal ids uid wears, in slot order. */
    static JsonArray worn(ApiStandIn a, long uid) {
        for (JsonElement row : a.data.getAsJsonArray("medalWorn")) {
            if (row.getAsJsonObject().get("uid").getAsLong() == uid) return row.getAsJsonObject().getAsJsonArray("medalIds");
        }
        return new JsonArray();
    }

    /** The user's check-in row (made on first use). */
    static JsonObject checkin(ApiStandIn a, long uid) {
        for (JsonElement row : a.data.getAsJsonArray("checkins")) {
            if (row.getAsJsonObject().get("uid").getAsLong() == uid) return row.getAsJsonObject();
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", String.valueOf(uid));
        row.addProperty("continuousDays", 0);
        a.data.getAsJsonArray("checkins").add(row);
        return row;
    }

    /** The last day the row checked in (seed rows may give it as days before today), or null. */
    static java.time.LocalDate lastDay(JsonObject row) {
        if (row.has("lastDay")) return java.time.LocalDate.parse(row.get("lastDay").getAsString());
        return row.has("daysAgo") ? java.time.LocalDate.now().minusDays(row.get("daysAgo").getAsInt()) : null;
    }

    static boolean checkedInToday(JsonObject row) {
        return java.time.LocalDate.now().equals(lastDay(row));
    }

    /** Days checked in a row as they stand today: kept today, carried from yesterday unless the week is full, else 0. */
    static int streak(JsonObject row) {
        java.time.LocalDate last = lastDay(row);
        int days = row.get("continuousDays").getAsInt();
        if (java.time.LocalDate.now().equals(last)) return days;
        return java.time.LocalDate.now().minusDays(1).equals(last) && days < 7 ? days : 0;
    }

    static void addDiamonds(JsonObject user, long amount) {
        JsonObject balance = user.getAsJsonObject("balance");
        balance.addProperty("diamond", String.valueOf(balance.get("diamond").getAsLong() + amount));
    }

    /** The user's progress on a returning-user tab, or null when the user is not a returning one. */
    static JsonObject userBack(ApiStandIn a, long uid, int type) {
        for (JsonElement row : a.data.getAsJsonArray("userBackUsers")) {
            JsonObject back = row.getAsJsonObject();
            if (back.get("uid").getAsLong() == uid && back.get("type").getAsInt() == type) return back;
        }
        return null;
    }

    static int userBackStatus(JsonObject back, int level, int condition, int type) {
        for (JsonElement claimed : back.getAsJsonArray("claimed")) {
            if (claimed.getAsInt() == level) return 1;
        }
        if (back.get("progress").getAsInt() >= condition) return 2;
        return type == 2 ? 3 : 0;
    }

    /** Refuses a youth-mode password (its MD5) that is not the user's (seed users may hold it plain as youthPassword). */
    static void youthPassword(JsonObject user, String md5) throws Exception {
        String stored = user.has("youthPasswordMd5") ? user.get("youthPasswordMd5").getAsString()
                : user.has("youthPassword") ? md5(user.get("youthPassword").getAsString()) : null;
        if (stored == null || !stored.equalsIgnoreCase(md5)) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_OR_PASSWORD_ERROR, "wrong youth-mode password");
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static boolean mayCloak(ApiStandIn a, long uid) {
        for (JsonElement allowed : a.data.getAsJsonObject("rankCloaking").getAsJsonArray("allowed")) {
            if (allowed.getAsLong() == uid) return true;
        }
        return false;
    }

    /** The user's bean activity progress (a new user starts at level 0 with no beans). */
    static JsonObject beanProgress(ApiStandIn a, long uid) {
        JsonObject all = a.data.getAsJsonObject("beanProgress");
        if (!all.has(String.valueOf(uid))) {
            JsonObject fresh = JsonParser.parseString("{\"exp\": \"0\", \"level\": 0, \"currentBean\": \"0\", \"receiveGoods\": [], \"receivePrivilege\": []}").getAsJsonObject();
            all.add(String.valueOf(uid), fresh);
        }
        return all.getAsJsonObject(String.valueOf(uid));
    }

    /** Drops the rows whose key holds the uid. */
    static void remove(JsonArray list, String key, long uid) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get(key).getAsLong() == uid) list.remove(i);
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

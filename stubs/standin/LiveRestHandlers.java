/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the other live folders, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/liverest.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.MallGiftAll;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGoldGiftLabelList;
import com.ixdevex.uplive.proto.MallUserMountGarageList;
import com.ixdevex.uplive.proto.MultiliveUserOuterClass;
import com.ixdevex.uplive.proto.PackGridOuterClass;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.ReceiveGiftOuterClass;
import com.ixdevex.uplive.proto.RoomAnchorDisabledGet;
import com.ixdevex.uplive.proto.RoomAnchorPurlGet;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.RoomApplyMultiliveDel;
import com.ixdevex.uplive.proto.RoomApplyMultiliveList;
import com.ixdevex.uplive.proto.RoomChangeMultiliveStatus;
import com.ixdevex.uplive.proto.RoomNormalApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalInfoGet;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveMessage;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;
import com.ixdevex.uplive.proto.RoomNormalMultilivepay;
import com.ixdevex.uplive.proto.RoomNormalOut;
import com.ixdevex.uplive.proto.RoomNormalPurlGet;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.proto.MallTranslateAction;
import com.ixdevex.uplive.proto.room.RoomTypeMod;
import com.ixdevex.uplive.proto.pk.PkBattleDisagree;
import com.ixdevex.uplive.proto.pk.PkBattleGiveup;
import com.ixdevex.uplive.proto.pk.PkBattleInfoGet;
import com.ixdevex.uplive.proto.pk.PkBattleSwitch;
import com.ixdevex.uplive.proto.RankingPkBattleWinner;
import com.ixdevex.uplive.proto.game.GameBallList;
import com.ixdevex.uplive.proto.avatar.AvatarBackgroundList;
import com.ixdevex.uplive.proto.avatar.AvatarFirstLabelList;
import com.ixdevex.uplive.proto.avatar.AvatarItemInfo;
import com.ixdevex.uplive.proto.avatar.AvatarItemLabelList;
import com.ixdevex.uplive.proto.avatar.AvatarOrderBuyItem;
import com.ixdevex.uplive.proto.avatar.AvatarProfileGet;
import com.ixdevex.uplive.proto.avatar.AvatarSystemPreload;
import com.ixdevex.uplive.proto.avatar.AvatarUserCoverSave;
import com.ixdevex.uplive.proto.avatar.AvatarUserDressGet;
import com.ixdevex.uplive.proto.avatar.AvatarUserDressGetBatch;
import com.ixdevex.uplive.proto.avatar.AvatarUserDressSave;
import com.ixdevex.uplive.proto.activity.StarlightChallenge;
import com.ixdevex.uplive.proto.activity.StarlightChallengeRank;
import com.ixdevex.uplive.proto.game.GameConfig;
import com.ixdevex.uplive.proto.game.GameLuckDraw;
import com.ixdevex.uplive.proto.game.GameLuckDrawList;
import com.ixdevex.uplive.proto.game.GameOpen;
import com.ixdevex.uplive.proto.game.GameSkyList;
import java.util.ArrayList;
import java.util.List;
import com.google.protobuf.ByteString;
import com.ixdevex.uplive.proto.ChatRoomProfileGet;
import com.ixdevex.uplive.proto.RoomAnchorChangeTitle;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.ChatRoomProfileInfoOuterClass;
import com.ixdevex.uplive.proto.GradeNotEnoughResponseOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;
import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomGameGet;
import com.ixdevex.uplive.proto.SensitiveWordsGet;
import com.ixdevex.uplive.proto.UserVipInfo;
import com.ixdevex.uplive.proto.family.FamilyApiTaskReport;
import com.ixdevex.uplive.proto.family.FamilyTaskInfoOuterClass;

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
        // The host opens his room (RoomAnchorCreate, the go-live page's Start): the room is live from now (its takings
        // start again), with the chat room's address and the host's M1 (the socket stand-in) and the stream to push to.
        api.on("/room/room/anchor/create", (a, body) -> {
            RoomAnchorCreate.Request.parseFrom(body);
            JsonObject caller = caller(a);
            JsonObject config = a.data.getAsJsonObject("liveRestPrepare");
            if (intOf(caller, "grade") < config.get("liveGrade").getAsInt()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH, "grade too low",
                        RoomAnchorCreate.GradeNotEnoughResponse.newBuilder().setCanLiveGrade(config.get("liveGrade").getAsInt()).build());
            }
            JsonObject room = anchorRoom(a);
            long roomId = room.get("roomId").getAsLong();
            room.addProperty("living", true);
            JsonObject live = new JsonObject();
            live.addProperty("startTime", System.currentTimeMillis() / 1000);
            map(a, "liveRestLive").add(String.valueOf(roomId), live);
            JsonObject stream = a.data.getAsJsonObject("liveRestStream");
            JsonObject push = new JsonObject();
            push.addProperty("userName", caller.get("uid").getAsLong());
            push.addProperty("meetingRoomName", "room" + roomId);
            push.addProperty("streamId", "live" + roomId);
            push.addProperty("livePublishURL", stream.get("pushServer").getAsString() + "/live" + roomId);
            JsonArray pushes = new JsonArray();
            pushes.add(push);
            JsonObject kinds = new JsonObject();
            kinds.add("60", pushes);
            SocketStandIn sockets = SocketStandIn.running();
            return RoomAnchorCreate.Response.newBuilder().setRoomId(roomId).setIp(sockets.ip()).setPort(sockets.roomPort())
                    .setM1(sockets.issueRoomM1(roomId, caller.get("uid").getAsLong())).setAwakenLiveType(60).setMultiLiveMsg(kinds.toString())
                    .setLiveMsg("{\"0\":\"" + stream.get("playUrl").getAsString() + roomId + "\"}").setKeepTime(stream.get("keepTime").getAsLong())
                    .setAllowVoiceFlag(true).setAllowPrivateLiveFlag(true).build();
        });
        // The host's own title for his room (RoomAnchorChangeTitle, the go-live page's Start): his room keeps it, the live list shows it.
        api.on("/room/room/anchor/change/title", (a, body) -> {
            anchorRoom(a).addProperty("roomTitle", RoomAnchorChangeTitle.Request.parseFrom(body).getTitle());
            return null;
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
            return ChatRoomProfileGet.Response.newBuilder().setChatRoomProfileInfo(profile)
                    .addAllCanPermissions(UnnamedMZHandlers.cardPermissions(a, me, request.getRoomId(), request.getUid())).build();
        });
        // The room's game (RoomGameGet): the reply has no fields; a room that isn't there is refused.
        api.on("/service/room/game/get", (a, body) -> {
            RoomGameGet.Request request = RoomGameGet.Request.parseFrom(body);
            if (room(a, request.getRoomId()) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "no room " + request.getRoomId());
            return RoomGameGet.Response.getDefaultInstance();
        });
        registerRoom(api);
        registerCoHost(api);
        registerGifts(api);
        registerAsyncPk(api);
        registerBalloon(api);
        registerStarlight(api);
        registerAvatar(api);
        registerMultiPk(api);
    }

    /**
     * The avatars (liveRestAvatar): each user's saved look (sex, height, the engine's avatar bytes, cover, dress
     * items), the item catalogue by label, what each user bought, the default looks, backgrounds and motions.
     */
    private static void registerAvatar(ApiStandIn api) {
        // A user's look (userId 0: the caller's); loadDefault gives the default look of the asked sex to a user without
        // one, or when the asked sex differs from his saved look's (a gender switch).
        api.on("/service/avatar/user/dress/get", (a, body) -> {
            AvatarUserDressGet.Request request = AvatarUserDressGet.Request.parseFrom(body);
            long uid = request.getUserId() != 0 ? request.getUserId() : caller(a).get("uid").getAsLong();
            if (user(a, uid) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + uid);
            JsonObject look = avatarLook(a, uid);
            AvatarUserDressGet.Response.Builder response = AvatarUserDressGet.Response.newBuilder().setUserId(uid);
            boolean saved = look != null && (request.getSex() == 0 || intOf(look, "sex") == request.getSex());
            if (saved) {
                ApiStandIn.message(look, response).setAvatarStatus(1);
                for (JsonElement itemId : look.getAsJsonArray("dress")) {
                    response.addUserDressList(AvatarUserDressGet.UserDressInfo.newBuilder().setItem(avatarItem(a, itemId.getAsLong())));
                }
            } else if (request.getLoadDefault() == 1) {
                int sex = request.getSex() != 0 ? request.getSex() : Math.max(1, intOf(user(a, uid), "gender"));
                response.setSex(sex);
                for (JsonElement itemId : avatar(a).getAsJsonObject("defaults").getAsJsonArray(String.valueOf(sex))) {
                    response.addUserDressList(AvatarUserDressGet.UserDressInfo.newBuilder().setItem(avatarItem(a, itemId.getAsLong())));
                }
            }
            return response.build();
        });
        api.on("/service/avatar/user/dress/get/batch", (a, body) -> {
            AvatarUserDressGetBatch.Request request = AvatarUserDressGetBatch.Request.parseFrom(body);
            AvatarUserDressGetBatch.Response.Builder response = AvatarUserDressGetBatch.Response.newBuilder();
            for (long uid : request.getUserIdList()) {
                JsonObject look = avatarLook(a, uid);
                if (look != null && look.has("avatarData")) {
                    response.putUserDressMap(uid, AvatarUserDressGetBatch.Response.UserDressMap.newBuilder()
                            .setAvatarData(com.google.protobuf.ByteString.copyFrom(java.util.Base64.getDecoder().decode(look.get("avatarData").getAsString()))).build());
                }
            }
            return response.build();
        });
        // The caller saves his look: each dress item must be free or bought by him (else refused, nothing saved).
        api.on("/service/avatar/user/dress/save", (a, body) -> {
            AvatarUserDressSave.Request request = AvatarUserDressSave.Request.parseFrom(body);
            String me = caller(a).get("uid").getAsString();
            JsonArray dress = new JsonArray();
            AvatarUserDressSave.Response.Builder response = AvatarUserDressSave.Response.newBuilder().setUserId(Long.parseLong(me))
                    .setSex(request.getSex()).setHeight(request.getHeight()).setAvatarData(request.getAvatarData());
            for (AvatarUserDressSave.DressSaveInfo info : request.getUserDressList()) {
                AvatarItemInfo.ItemInfo item = avatarItem(a, info.getItemId());
                if (item.getItemId() == 0) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "no item " + info.getItemId());
                if (item.getDiamondPricesCount() > 0 && !avatarOwns(a, me, info.getItemId())) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "item " + info.getItemId() + " not bought");
                }
                dress.add(info.getItemId());
                response.addUserDressList(AvatarUserDressGet.UserDressInfo.newBuilder().setItem(item)).addItemList(item);
            }
            JsonObject look = avatarLook(a, Long.parseLong(me));
            if (look == null) {
                look = new JsonObject();
                avatar(a).getAsJsonObject("users").add(me, look);
            }
            look.addProperty("sex", request.getSex());
            look.addProperty("height", request.getHeight());
            look.addProperty("avatarData", java.util.Base64.getEncoder().encodeToString(request.getAvatarData().toByteArray()));
            look.add("dress", dress);
            return response.setCoverUrl(look.has("coverUrl") ? look.get("coverUrl").getAsString() : "").build();
        });
        // The first-level tabs of a category for a sex, each with its items of that sex.
        api.on("/service/avatar/first/label/list", (a, body) -> {
            AvatarFirstLabelList.Request request = AvatarFirstLabelList.Request.parseFrom(body);
            AvatarFirstLabelList.Response.Builder response = AvatarFirstLabelList.Response.newBuilder();
            for (JsonElement element : avatar(a).getAsJsonArray("labels")) {
                JsonObject label = element.getAsJsonObject();
                if (intOf(label, "classify") != request.getClassify()) continue;
                response.addLabels(avatarLabel(a, label, request.getSex()));
            }
            return response.build();
        });
        // One tab's items for a sex.
        api.on("/service/avatar/item/label/list", (a, body) -> {
            AvatarItemLabelList.Request request = AvatarItemLabelList.Request.parseFrom(body);
            JsonObject label = find(avatar(a).getAsJsonArray("labels"), "labelId", request.getLabelId());
            if (label == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "no label " + request.getLabelId());
            AvatarFirstLabelList.Response.Labels labels = avatarLabel(a, label, request.getSex());
            return AvatarItemLabelList.Response.newBuilder().addLabels(labels).addAllItems(labels.getItemsList()).build();
        });
        // Buying items: each at its chosen price (priceId of its diamond prices), all paid at once from the diamonds.
        api.on("/mall/avatar/order/buy/item", (a, body) -> {
            AvatarOrderBuyItem.Request request = AvatarOrderBuyItem.Request.parseFrom(body);
            JsonObject caller = caller(a);
            long total = 0;
            List<AvatarItemInfo.ItemInfo> items = new ArrayList<>();
            for (AvatarOrderBuyItem.ItemBuy buy : request.getItemBuyListList()) {
                AvatarItemInfo.ItemInfo item = avatarItem(a, buy.getItemId());
                AvatarItemInfo.ItemPriceConfig price = null;
                for (AvatarItemInfo.ItemPriceConfig config : item.getDiamondPricesList()) {
                    if (config.getId() == buy.getPriceId()) price = config;
                }
                if (price == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "no price " + buy.getPriceId() + " of " + buy.getItemId());
                total += price.getPrice();
                items.add(item);
            }
            long diamond = spend(caller, total);
            JsonObject owned = avatar(a).getAsJsonObject("owned");
            String me = caller.get("uid").getAsString();
            if (!owned.has(me)) owned.add(me, new JsonArray());
            for (AvatarItemInfo.ItemInfo item : items) {
                if (!avatarOwns(a, me, item.getItemId())) owned.getAsJsonArray(me).add(item.getItemId());
            }
            return AvatarOrderBuyItem.Response.newBuilder().setDiamond(diamond).addAllItemList(items).build();
        });
        api.on("/service/avatar/background/list", (a, body) -> {
            AvatarBackgroundList.Request.parseFrom(body);
            AvatarBackgroundList.Response.Builder response = AvatarBackgroundList.Response.newBuilder();
            for (JsonElement background : avatar(a).getAsJsonArray("backgrounds")) {
                response.addItemList(ApiStandIn.message(background, AvatarItemInfo.ItemInfo.newBuilder()));
            }
            return response.build();
        });
        api.on("/service/avatar/user/cover/save", (a, body) -> {
            AvatarUserCoverSave.Request request = AvatarUserCoverSave.Request.parseFrom(body);
            String me = caller(a).get("uid").getAsString();
            JsonObject look = avatarLook(a, Long.parseLong(me));
            if (look == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "no avatar to cover");
            look.addProperty("coverUrl", request.getCoverUrl());
            return AvatarUserCoverSave.Response.getDefaultInstance();
        });
        // The motions an avatar can play in a room.
        api.on("/service/avatar/profile/get", (a, body) -> {
            AvatarProfileGet.Request request = AvatarProfileGet.Request.parseFrom(body);
            AvatarProfileGet.Response.Builder response = AvatarProfileGet.Response.newBuilder();
            if (avatarLook(a, request.getUid()) != null) {
                for (JsonElement motion : avatar(a).getAsJsonArray("motions")) {
                    response.addAvatarMotions(ApiStandIn.message(motion, AvatarProfileGet.AvatarMotion.newBuilder()));
                }
            }
            return response.build();
        });
        api.on("/service/avatar/system/preload", (a, body) -> {
            AvatarSystemPreload.Request.parseFrom(body);
            return AvatarSystemPreload.Response.newBuilder().setAvatarSourceUrl(avatar(a).get("sourceUrl").getAsString()).build();
        });
    }

    static JsonObject avatar(ApiStandIn api) {
        return api.data.getAsJsonObject("liveRestAvatar");
    }

    static JsonObject avatarLook(ApiStandIn api, long uid) {
        JsonElement look = avatar(api).getAsJsonObject("users").get(String.valueOf(uid));
        return look == null ? null : look.getAsJsonObject();
    }

    /** The catalogue's item (an empty one when there is none). */
    static AvatarItemInfo.ItemInfo avatarItem(ApiStandIn api, long itemId) throws Exception {
        JsonObject item = find(avatar(api).getAsJsonArray("items"), "itemId", itemId);
        return item == null ? AvatarItemInfo.ItemInfo.getDefaultInstance() : ApiStandIn.message(item, AvatarItemInfo.ItemInfo.newBuilder()).build();
    }

    static boolean avatarOwns(ApiStandIn api, String uid, long itemId) {
        JsonElement owned = avatar(api).getAsJsonObject("owned").get(uid);
        if (owned == null) return false;
        for (JsonElement id : owned.getAsJsonArray()) {
            if (id.getAsLong() == itemId) return true;
        }
        return false;
    }

    static AvatarFirstLabelList.Response.Labels avatarLabel(ApiStandIn api, JsonObject label, int sex) throws Exception {
        AvatarFirstLabelList.Response.Labels.Builder labels = AvatarFirstLabelList.Response.Labels.newBuilder()
                .setLabelId(label.get("labelId").getAsLong()).setName(label.get("name").getAsString()).setItemType(intOf(label, "itemType"));
        for (JsonElement itemId : label.getAsJsonArray("items")) {
            AvatarItemInfo.ItemInfo item = avatarItem(api, itemId.getAsLong());
            if (sex == 0 || item.getSex() == 0 || item.getSex() == sex) labels.addItems(item);
        }
        return labels.setLabelsCount(labels.getItemsCount()).build();
    }

    /**
     * The starlight challenge (liveRestStarlight): each anchor's week as the tree the app walks (week, days,
     * stars, tasks, with rewards on stars and the week), last week's, who gave him stars, and claiming a reward.
     */
    private static void registerStarlight(ApiStandIn api) {
        api.on("/activity/starlight/list", (a, body) -> starlightWeek(a, StarlightChallenge.Request.parseFrom(body), "current"));
        api.on("/activity/starlight/history/list", (a, body) -> starlightWeek(a, StarlightChallenge.Request.parseFrom(body), "history"));
        // The anchor claims the reward of a finished star (or of the week, by its id): it is marked received.
        api.on("/activity/starlight/reward", (a, body) -> {
            StarlightChallenge.Request request = StarlightChallenge.Request.parseFrom(body);
            String me = caller(a).get("uid").getAsString();
            if (request.getAnchorUid() != 0 && request.getAnchorUid() != Long.parseLong(me)) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, "only the anchor claims his rewards");
            }
            JsonObject week = starlight(a, me, "current");
            JsonObject node = week == null ? null : starlightNode(week, request.getId());
            if (node == null || intOf(week, "cycle") != request.getCycle()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "no reward " + request.getId() + " in cycle " + request.getCycle());
            }
            if (intOf(node, "rewardStatus") >= 1) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_ALREADY, "already received");
            if (!starlightDone(node)) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACTIVITY_REWARD_CANNOT, "tasks not finished");
            node.addProperty("rewardStatus", 1);
            return null;
        });
        // The anchors by stars this week, one page, after the asked anchor's own line (as the list's first entry).
        api.on("/activity/activity/starlight/rank", (a, body) -> {
            StarlightChallengeRank.Request request = StarlightChallengeRank.Request.parseFrom(body);
            JsonObject stars = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> entry : map(a, "liveRestStarlight").entrySet()) {
                JsonObject current = entry.getValue().getAsJsonObject().getAsJsonObject("current");
                if (current != null) stars.addProperty(entry.getKey(), intOf(current, "star"));
            }
            return starlightRank(a, request, stars, request.getAnchorUid());
        });
        // Who gave the anchor his stars, most first, one page, after the caller's own line.
        api.on("/activity/activity/starlight/contribution/rank", (a, body) -> {
            StarlightChallengeRank.Request request = StarlightChallengeRank.Request.parseFrom(body);
            long anchor = request.getAnchorUid() != 0 ? request.getAnchorUid() : caller(a).get("uid").getAsLong();
            JsonElement entry = map(a, "liveRestStarlight").get(String.valueOf(anchor));
            JsonObject given = entry == null || !entry.getAsJsonObject().has("contributions") ? new JsonObject()
                    : entry.getAsJsonObject().getAsJsonObject("contributions");
            return starlightRank(a, request, given, caller(a).get("uid").getAsLong());
        });
    }

    private static com.google.protobuf.Message starlightWeek(ApiStandIn a, StarlightChallenge.Request request, String which) throws Exception {
        String anchor = request.getAnchorUid() != 0 ? String.valueOf(request.getAnchorUid()) : caller(a).get("uid").getAsString();
        if (user(a, Long.parseLong(anchor)) == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + anchor);
        JsonObject week = starlight(a, anchor, which);
        return week == null ? StarlightChallenge.Response.getDefaultInstance() : ApiStandIn.message(week, StarlightChallenge.Response.newBuilder()).build();
    }

    static JsonObject starlight(ApiStandIn api, String anchor, String which) {
        JsonElement entry = map(api, "liveRestStarlight").get(anchor);
        return entry == null ? null : entry.getAsJsonObject().getAsJsonObject(which);
    }

    static JsonObject starlightNode(JsonObject node, long id) {
        if (node.has("id") && node.get("id").getAsLong() == id) return node;
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject found = starlightNode(child.getAsJsonObject(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every task (type 4) under the node reached its target, and there is one. */
    static boolean starlightDone(JsonObject node) {
        if (intOf(node, "type") == 4) return intOf(node, "completeValue") >= intOf(node, "targetValue");
        if (!node.has("children") || node.getAsJsonArray("children").size() == 0) return false;
        for (JsonElement child : node.getAsJsonArray("children")) {
            if (!starlightDone(child.getAsJsonObject())) return false;
        }
        return true;
    }

    /** One page of the counts, highest first; the first entry is own's line (his rank, 0 when he has none). */
    private static StarlightChallengeRank.Response starlightRank(ApiStandIn a, StarlightChallengeRank.Request request, JsonObject counts, long own) {
        StarlightChallengeRank.Response.Builder response = StarlightChallengeRank.Response.newBuilder();
        List<java.util.Map.Entry<String, JsonElement>> ranked = ranked(counts);
        JsonObject me = user(a, own);
        if (me != null) {
            int rank = 0;
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).getKey().equals(String.valueOf(own))) rank = i + 1;
            }
            response.addData(StarlightChallengeRank.RankData.newBuilder().setRank(rank).setUid(own).setUsername(me.get("username").getAsString())
                    .setAvatar(me.get("avatar").getAsString()).setCount(counts.has(String.valueOf(own)) ? counts.get(String.valueOf(own)).getAsInt() : 0));
        }
        int size = request.getSize() > 0 ? request.getSize() : 20;
        int from = Math.max(0, request.getPageNo() - 1) * size;
        for (int i = from; i < Math.min(ranked.size(), from + size); i++) {
            JsonObject user = user(a, Long.parseLong(ranked.get(i).getKey()));
            if (user == null) continue;
            response.addData(StarlightChallengeRank.RankData.newBuilder().setRank(i + 1).setUid(user.get("uid").getAsLong())
                    .setUsername(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                    .setGender(intOf(user, "gender")).setGrade(intOf(user, "grade")).setCount(ranked.get(i).getValue().getAsInt()));
        }
        return response.build();
    }

    /**
     * The balloon game (liveRestBalloon): its config (prizes, poke options), the draws (a poke costs its
     * option's diamonds; every third poke of a draw misses, the others win the pool's prizes in turn), each
     * user's draw records, and the rooms and users ranked by balloons popped.
     */
    private static void registerBalloon(ApiStandIn api) {
        api.on("/service/game/upGame/config/rule", (a, body) -> {
            GameConfig.Request.parseFrom(body);
            return ApiStandIn.message(balloon(a).get("config"), GameConfig.Response.newBuilder()).build();
        });
        // Whether the game is open in a room (GameOpen): rooms of the seed's closed list are refused.
        api.on("/service/game/upGame/config/open", (a, body) -> {
            GameOpen.Request request = GameOpen.Request.parseFrom(body);
            for (JsonElement closed : balloon(a).getAsJsonArray("closedRooms")) {
                if (closed.getAsLong() == request.getRoomId()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "closed in " + request.getRoomId());
            }
            return GameOpen.Response.getDefaultInstance();
        });
        api.on("/service/game/upGame/luckDraw", (a, body) -> {
            GameLuckDraw.Request request = GameLuckDraw.Request.parseFrom(body);
            JsonObject caller = caller(a);
            JsonObject room = existingRoom(a, request.getRoomId());
            JsonObject config = balloon(a).getAsJsonObject("config");
            boolean offered = false;
            for (JsonElement option : config.getAsJsonArray("pokeTimesConfig")) {
                offered |= option.getAsJsonObject().get("times").getAsInt() == request.getTimes()
                        && option.getAsJsonObject().get("count").getAsInt() == request.getDiaMondCount();
            }
            if (!offered) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_PRODUCT_NOT_AVAILABLE, "no poke option " + request.getTimes() + "/" + request.getDiaMondCount());
            long diamond = spend(caller, request.getDiaMondCount());
            JsonArray prizes = config.getAsJsonArray("giftInfo");
            java.util.Map<Integer, Integer> won = new java.util.LinkedHashMap<>();
            int misses = 0;
            long drawn = balloon(a).has("drawn") ? balloon(a).get("drawn").getAsLong() : 0;
            for (int poke = 1; poke <= request.getTimes(); poke++) {
                if (poke % 3 == 0) {
                    misses++;
                } else {
                    won.merge((int) (drawn++ % prizes.size()), 1, Integer::sum);
                }
            }
            balloon(a).addProperty("drawn", drawn);
            GameLuckDraw.Response.Builder response = GameLuckDraw.Response.newBuilder().setDiamondNum(diamond);
            JsonArray gifts = new JsonArray();
            for (java.util.Map.Entry<Integer, Integer> prize : won.entrySet()) {
                JsonObject info = prizes.get(prize.getKey()).getAsJsonObject();
                response.addData(GameLuckDraw.Data2.newBuilder().setGiftId(prize.getKey() + 1).setGiftName(info.get("name").getAsString())
                        .setGiftUrl(info.get("url").getAsString()).setGitCount(prize.getValue()).setPrice(info.get("price").getAsLong()));
                JsonObject gift = new JsonObject();
                gift.addProperty("giftId", prize.getKey() + 1);
                gift.addProperty("giftName", info.get("name").getAsString());
                gift.addProperty("giftUrl", info.get("url").getAsString());
                gift.addProperty("gitCount", prize.getValue());
                gifts.add(gift);
            }
            if (misses > 0) response.addData(GameLuckDraw.Data2.newBuilder().setGiftId(-999).setGitCount(misses));
            JsonObject record = new JsonObject();
            record.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
            record.addProperty("count", request.getTimes());
            record.add("fts", gifts);
            JsonObject records = balloon(a).getAsJsonObject("records");
            if (!records.has(caller.get("uid").getAsString())) records.add(caller.get("uid").getAsString(), new JsonArray());
            records.getAsJsonArray(caller.get("uid").getAsString()).add(record);
            addCount(balloon(a).getAsJsonObject("roomCounts"), room.get("roomId").getAsString(), request.getTimes());
            addCount(balloon(a).getAsJsonObject("userCounts"), caller.get("uid").getAsString(), request.getTimes());
            return response.build();
        });
        api.on("/service/game/upGame/getMyLuckDrawList", (a, body) -> {
            GameLuckDrawList.Request.parseFrom(body);
            GameLuckDrawList.Response.Builder response = GameLuckDrawList.Response.newBuilder();
            JsonElement records = balloon(a).getAsJsonObject("records").get(caller(a).get("uid").getAsString());
            if (records != null) {
                for (JsonElement record : records.getAsJsonArray()) {
                    response.addData(ApiStandIn.message(record, GameLuckDrawList.Response.Data.newBuilder()));
                }
            }
            return response.build();
        });
        // The rooms by balloons popped in them, most first.
        api.on("/service/game/upGame/rank/skylist", (a, body) -> {
            GameSkyList.Request.parseFrom(body);
            GameSkyList.Response.Builder response = GameSkyList.Response.newBuilder();
            for (java.util.Map.Entry<String, JsonElement> entry : ranked(balloon(a).getAsJsonObject("roomCounts"))) {
                JsonObject room = room(a, Long.parseLong(entry.getKey()));
                if (room == null) continue;
                response.addRooms(GameSkyList.Room.newBuilder().setRoomId(room.get("roomId").getAsLong()).setUid(room.get("uid").getAsLong())
                        .setNickName(room.get("username").getAsString()).setAvatar(room.get("avatar").getAsString())
                        .setGitCount(entry.getValue().getAsInt()).setIsLiving(!room.has("living") || room.get("living").getAsBoolean()));
            }
            return response.build();
        });
        // The users by balloons popped, most first, with the caller's own line.
        api.on("/service/game/upGame/rank/balllist", (a, body) -> {
            GameBallList.Request.parseFrom(body);
            long me = caller(a).get("uid").getAsLong();
            GameBallList.Response.Builder response = GameBallList.Response.newBuilder();
            for (java.util.Map.Entry<String, JsonElement> entry : ranked(balloon(a).getAsJsonObject("userCounts"))) {
                JsonObject user = user(a, Long.parseLong(entry.getKey()));
                if (user == null) continue;
                JsonObject room = roomOfAnchor(a, user.get("uid").getAsLong());
                GameBallList.Member member = GameBallList.Member.newBuilder().setUid(user.get("uid").getAsLong())
                        .setNickName(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                        .setGender(intOf(user, "gender")).setGrade(intOf(user, "grade")).setGitCount(entry.getValue().getAsInt())
                        .setRoomId(room == null ? 0 : room.get("roomId").getAsLong()).setIsLiving(room != null && (!room.has("living") || room.get("living").getAsBoolean())).build();
                response.addMembers(member);
                if (member.getUid() == me) response.setCurrentMember(member);
            }
            return response.build();
        });
    }

    static JsonObject balloon(ApiStandIn api) {
        return api.data.getAsJsonObject("liveRestBalloon");
    }

    static void addCount(JsonObject counts, String key, int n) {
        counts.addProperty(key, (counts.has(key) ? counts.get(key).getAsInt() : 0) + n);
    }

    /** The entries of a count map, highest count first. */
    static List<java.util.Map.Entry<String, JsonElement>> ranked(JsonObject counts) {
        List<java.util.Map.Entry<String, JsonElement>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((x, y) -> y.getValue().getAsInt() - x.getValue().getAsInt());
        return entries;
    }

    /** Async PK (liveRestAsyncPk: each host's switch, season, battle and rewards; their wins rank them). */
    private static void registerAsyncPk(ApiStandIn api) {
        // A host's async-PK state (PkBattleInfoGet): zuid 0 asks for the caller's own.
        api.on("/pk/pk/battle/info/get", (a, body) -> {
            PkBattleInfoGet.Request request = PkBattleInfoGet.Request.parseFrom(body);
            long uid = request.getZuid() != 0 ? request.getZuid() : caller(a).get("uid").getAsLong();
            JsonObject user = user(a, uid);
            if (user == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUNT_USER_NOT_EXIST, "no user " + uid);
            PkBattleInfoGet.Response.Builder response = PkBattleInfoGet.Response.newBuilder();
            JsonElement state = map(a, "liveRestAsyncPk").get(String.valueOf(uid));
            if (state != null) ApiStandIn.message(state, response);
            JsonObject room = roomOfAnchor(a, uid);
            response.setHostInfo(PkBattleInfoGet.Response.HostInfo.newBuilder().setUid(uid).setUsername(user.get("username").getAsString())
                    .setAvatar(user.get("avatar").getAsString()).setRoomId(room == null ? 0 : room.get("roomId").getAsLong()));
            return response.build();
        });
        // The host turns async PK on (1) or off (0).
        api.on("/pk/pk/battle/switch", (a, body) -> {
            PkBattleSwitch.Request request = PkBattleSwitch.Request.parseFrom(body);
            JsonObject state = asyncPkState(a, caller(a).get("uid").getAsString());
            state.addProperty("switch", request.getStatus());
            return null;
        });
        // The hosts ranked by async-PK wins (most first), one page, with the caller's own rank.
        api.on("/events/ranking/pk/battle/winner", (a, body) -> {
            RankingPkBattleWinner.Request request = RankingPkBattleWinner.Request.parseFrom(body);
            long me = caller(a).get("uid").getAsLong();
            List<JsonObject> ranked = new ArrayList<>();
            for (java.util.Map.Entry<String, JsonElement> entry : map(a, "liveRestAsyncPk").entrySet()) {
                if (intOf(entry.getValue().getAsJsonObject(), "winCount") > 0 && user(a, Long.parseLong(entry.getKey())) != null) {
                    ranked.add(user(a, Long.parseLong(entry.getKey())));
                }
            }
            ranked.sort((x, y) -> intOf(asyncPkState(a, y.get("uid").getAsString()), "winCount") - intOf(asyncPkState(a, x.get("uid").getAsString()), "winCount"));
            RankingPkBattleWinner.Response.Builder response = RankingPkBattleWinner.Response.newBuilder();
            int size = request.getPageSize() > 0 ? request.getPageSize() : 20;
            int from = Math.max(0, request.getPageNo() - 1) * size;
            for (int i = from; i < Math.min(ranked.size(), from + size); i++) {
                JsonObject user = ranked.get(i);
                response.addTopHostInfoList(RankingPkBattleWinner.TopHostInfo.newBuilder().setUid(user.get("uid").getAsLong())
                        .setUsername(user.get("username").getAsString()).setAvatar(user.get("avatar").getAsString())
                        .setGender(intOf(user, "gender")).setGrade(intOf(user, "grade"))
                        .setWinCount(intOf(asyncPkState(a, user.get("uid").getAsString()), "winCount")));
            }
            int myRank = 0;
            for (int i = 0; i < ranked.size(); i++) {
                if (ranked.get(i).get("uid").getAsLong() == me) myRank = i + 1;
            }
            response.setRankUserInfo(RankingPkBattleWinner.Response.RankUserInfo.newBuilder().setRankNo(myRank)
                    .setWinCount(intOf(asyncPkState(a, String.valueOf(me)), "winCount")));
            return response.build();
        });
        // The host turns down or gives up the battle he is in (by its id): he is out of it.
        api.on("/pk/pk/battle/disagree", (a, body) -> leaveBattle(a, PkBattleDisagree.Request.parseFrom(body).getBattleId()));
        api.on("/pk/pk/battle/giveup", (a, body) -> leaveBattle(a, PkBattleGiveup.Request.parseFrom(body).getBattleId()));
    }

    private static com.google.protobuf.Message leaveBattle(ApiStandIn a, String battleId) throws ApiStandIn.Refusal {
        JsonObject state = asyncPkState(a, caller(a).get("uid").getAsString());
        if (!state.has("battleId") || !state.get("battleId").getAsString().equals(battleId)) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "not in battle " + battleId);
        }
        state.remove("battleId");
        state.remove("zHostInfo");
        return null;
    }

    static JsonObject asyncPkState(ApiStandIn api, String uid) {
        JsonObject all = map(api, "liveRestAsyncPk");
        if (!all.has(uid)) all.add(uid, new JsonObject());
        return all.getAsJsonObject(uid);
    }

    /** The room's own state: its info, config, play and push urls, PK state, the anchor's disabled state and end-of-live summary. */
    private static void registerRoom(ApiStandIn api) {
        // The room's extra info (RoomNormalInfoGet): its treasure-box card and background sounds.
        api.on("/room/room/normal/info/get", (a, body) -> {
            RoomNormalInfoGet.Request request = RoomNormalInfoGet.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            JsonElement info = map(a, "liveRestRoomInfo").get(String.valueOf(request.getRoomId()));
            return info == null ? RoomNormalInfoGet.Response.getDefaultInstance()
                    : ApiStandIn.message(info, RoomNormalInfoGet.Response.newBuilder()).build();
        });
        // The room's config (ConfiginfoGet): the seed's room config, with the room's current game and its pet fight, if one runs.
        api.on("/service/configinfo/get", (a, body) -> {
            ConfiginfoGet.Request request = ConfiginfoGet.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            ConfiginfoGet.Response.Builder response = ApiStandIn.message(a.data.get("liveRestRoomConfig"), ConfiginfoGet.Response.newBuilder());
            JsonElement fight = map(a, "liveRestFights").get(String.valueOf(request.getRoomId()));
            if (fight != null) response.setFightInfo(ApiStandIn.message(fight, ConfiginfoGet.FightInfo.newBuilder()));
            UnnamedMZHandlers.permissionConfigs(a, response);
            return response.setCurrentRoomGame(intOf(room, "roomType")).setLastTime(System.currentTimeMillis() / 1000).build();
        });
        // The viewer's play url (RoomNormalPurlGet): the room's stream on the stand-in's stream host, while the room is live.
        api.on("/room/room/normal/purl/get", (a, body) -> {
            RoomNormalPurlGet.Request request = RoomNormalPurlGet.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            if (room.has("living") && !room.get("living").getAsBoolean()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "room " + request.getRoomId() + " is not live");
            }
            JsonObject stream = a.data.getAsJsonObject("liveRestStream");
            return RoomNormalPurlGet.Response.newBuilder().setKeepTime(stream.get("keepTime").getAsLong())
                    .setPurl(ByteString.copyFromUtf8(stream.get("playUrl").getAsString() + request.getRoomId())).build();
        });
        // The host's push url (RoomAnchorPurlGet): the caller's room's stream address.
        api.on("/room/room/anchor/purl/get", (a, body) -> {
            RoomAnchorPurlGet.Request.parseFrom(body);
            JsonObject room = anchorRoom(a);
            JsonObject stream = a.data.getAsJsonObject("liveRestStream");
            String liveId = "live" + room.get("roomId").getAsString();
            return RoomAnchorPurlGet.Response.newBuilder().setRtmpServer(stream.get("pushServer").getAsString()).setLiveIdStr(liveId)
                    .setPurl(ByteString.copyFromUtf8(stream.get("pushServer").getAsString() + "/" + liveId))
                    .setExpireRemainTime(stream.get("keepTime").getAsLong()).build();
        });
        // The host switches his room's game mode (RoomTypeMod): only the room's anchor may.
        api.on("/room/room/type/mod", (a, body) -> {
            RoomTypeMod.Request request = RoomTypeMod.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            if (room.get("uid").getAsLong() != caller(a).get("uid").getAsLong()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, "not the room's anchor");
            }
            room.addProperty("roomType", request.getRoomType());
            return null;
        });
        // The room's speech translation (MallTranslateAction): a viewer's opening (op 1) pays the seed's price for the
        // room's languages; the anchor's reports (2 working, 5 failed, 6 closed) are kept as the room's translation state.
        api.on("/mall/mall/translate/action", (a, body) -> {
            MallTranslateAction.Request request = MallTranslateAction.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            JsonObject caller = caller(a);
            JsonObject config = a.data.getAsJsonObject("liveRestTranslate");
            MallTranslateAction.Response.Builder response = MallTranslateAction.Response.newBuilder();
            for (JsonElement language : config.getAsJsonArray("languages")) response.addLanguageList(language.getAsString());
            if (request.getOpType() == 1) {
                response.setDiamond(spend(caller, config.get("price").getAsLong()));
            } else {
                if (room.get("uid").getAsLong() != caller.get("uid").getAsLong()) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, "not the room's anchor");
                }
                map(a, "liveRestTranslateState").addProperty(room.get("roomId").getAsString(), request.getOpType());
            }
            return response.build();
        });
        // The PK state of a room (PkInfoGet): the JSON of the PK it is in, empty when none.
        api.on("/pk/pk/info/get", (a, body) -> {
            PkInfoGet.Request request = PkInfoGet.Request.parseFrom(body);
            JsonElement pk = map(a, "liveRestPk").get(String.valueOf(request.getZroomId()));
            return PkInfoGet.Response.newBuilder().setPkContent(pk == null ? "" : pk.toString()).build();
        });
        // Whether a room's anchor is disabled (RoomAnchorDisabledGet), with the last live's figures.
        api.on("/room/room/anchor/disabled/get", (a, body) -> {
            RoomAnchorDisabledGet.Request request = RoomAnchorDisabledGet.Request.parseFrom(body);
            // A room the server does not have is not open (a status other than OPEN: the viewer's room ends).
            if (room(a, request.getRoomId()) == null) return RoomAnchorDisabledGet.Response.newBuilder().setStatusValue(1).build();
            JsonElement disabled = map(a, "liveRestDisabled").get(String.valueOf(request.getRoomId()));
            return disabled == null ? RoomAnchorDisabledGet.Response.getDefaultInstance()
                    : ApiStandIn.message(disabled, RoomAnchorDisabledGet.Response.newBuilder()).build();
        });
        // A live house's schedule (AnchorPlayList): the anchors that play in the official account's room.
        api.on("/service/anchor/play/list", (a, body) -> {
            AnchorPlayList.Request request = AnchorPlayList.Request.parseFrom(body);
            AnchorPlayList.Response.Builder response = AnchorPlayList.Response.newBuilder();
            JsonElement list = map(a, "liveRestPlayList").get(String.valueOf(request.getOfcUid()));
            if (list != null) {
                for (JsonElement anchor : list.getAsJsonArray()) {
                    AnchorPlayList.AnchorInfo info = ApiStandIn.message(anchor, AnchorPlayList.AnchorInfo.newBuilder()).build();
                    response.addAnchors(info).addLiveHouseAnchors(info);
                }
            }
            return response.build();
        });
        // A viewer leaves the room (RoomNormalOut): he leaves its seats and the online count drops.
        api.on("/room/room/normal/out", (a, body) -> {
            RoomNormalOut.Request request = RoomNormalOut.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            long me = caller(a).get("uid").getAsLong();
            removeSeat(a, request.getRoomId(), me);
            if (room.has("onlineTotal")) room.addProperty("onlineTotal", String.valueOf(Math.max(0, room.get("onlineTotal").getAsLong() - 1)));
            return null;
        });
        // A family task report (FamilyApiTaskReport: the watch timer's minute, the members a family invite names): the
        // caller's family's task of that kind (begun by its first report) counts them and is finished at its target;
        // a finished task is refused for today, a caller in no family too; received takes a finished task's reward.
        api.on("/family/family/task/report", (a, body) -> {
            FamilyApiTaskReport.Request request = FamilyApiTaskReport.Request.parseFrom(body);
            JsonObject family = ChatHandlers.familyOf(a, caller(a).get("uid").getAsLong());
            if (family == null) throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_ADD_LOST, "the caller is in no family");
            if (!family.has("tasks")) family.add("tasks", new JsonArray());
            FamilyTaskInfoOuterClass.FamilyTaskInfo info = request.getTaskInfo();
            JsonObject task = find(family.getAsJsonArray("tasks"), "typeValue", info.getTypeValue());
            if (task == null) {
                task = ApiStandIn.json(info);
                task.addProperty("typeValue", info.getTypeValue());
                task.addProperty("isFinish", false);
                family.getAsJsonArray("tasks").add(task);
            }
            if (request.getReceived()) {
                if (!task.get("isFinish").getAsBoolean() || task.has("isReceive") && task.get("isReceive").getAsBoolean()) {
                    throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no reward to take");
                }
                task.addProperty("isReceive", true);
                family.addProperty("pointToday", ChatHandlers.num(family, "pointToday") + ChatHandlers.num(task, "point"));
                return null;
            }
            if (task.get("isFinish").getAsBoolean()) throw new ApiStandIn.Refusal(ResultResponse.Code.FAMILY_TASK_REPORT_FINISH_TODAY, "finished today");
            int completed = intOf(task, "completed") + Math.max(1, request.getInviteUidsCount());
            task.addProperty("completed", completed);
            String target = ChatHandlers.str(task, "target");
            task.addProperty("isFinish", target.matches("\\d+") && completed >= Long.parseLong(target));
            return null;
        });
        // The host ends his live (RoomAnchorQuit): the room is no longer live; the summary counts what it took in.
        api.on("/room/room/anchor/quit", (a, body) -> {
            RoomAnchorQuit.Request.parseFrom(body);
            JsonObject room = anchorRoom(a);
            room.addProperty("living", false);
            String roomId = room.get("roomId").getAsString();
            JsonObject live = map(a, "liveRestLive").has(roomId) ? map(a, "liveRestLive").getAsJsonObject(roomId) : new JsonObject();
            long start = live.has("startTime") ? live.get("startTime").getAsLong() : System.currentTimeMillis() / 1000;
            map(a, "liveRestSeats").remove(roomId);
            return RoomAnchorQuit.Response.newBuilder().setMoneyTotal(live.has("income") ? live.get("income").getAsLong() : 0)
                    .setPeoples((int) (room.has("onlineTotal") ? room.get("onlineTotal").getAsLong() : 0))
                    .setLikeNum(intOf(live, "likes")).setFansIncr(intOf(live, "fans"))
                    .setLiveTimes((int) (System.currentTimeMillis() / 1000 - start)).build();
        });
    }

    /** The co-host seats of a room (liveRestSeats: the guest seats taken, 1..liveRestSeatLimit) and who applied for one (liveRestApplies). */
    private static void registerCoHost(ApiStandIn api) {
        api.on("/room/room/normal/multilive/users", (a, body) -> {
            RoomNormalMultiliveUsers.Request request = RoomNormalMultiliveUsers.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            RoomNormalMultiliveUsers.Response.Builder response = RoomNormalMultiliveUsers.Response.newBuilder().setTime(System.currentTimeMillis() / 1000);
            // Every seat in index order, as the room's seats read them: 0 the host, then the guest seats, a free one uid 0.
            response.addMultiliveUsers(MultiliveUserOuterClass.MultiliveUser.newBuilder().setIndex(0).setUid(room.get("uid").getAsLong()).setVideoFlag(true).setVoiceFlag(true));
            for (int index = 1; index <= a.data.get("liveRestSeatLimit").getAsInt(); index++) {
                JsonObject seat = find(list(a, "liveRestSeats", request.getRoomId()), "index", index);
                response.addMultiliveUsers(seat != null ? ApiStandIn.message(seat, MultiliveUserOuterClass.MultiliveUser.newBuilder())
                        : MultiliveUserOuterClass.MultiliveUser.newBuilder().setIndex(index));
            }
            return response.build();
        });
        // A viewer asks for a seat: his application waits in the room's list (once), unless he is seated or the room takes none.
        api.on("/room/room/normal/apply/multilive", (a, body) -> {
            RoomNormalApplyMultilive.Request request = RoomNormalApplyMultilive.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            long me = caller(a).get("uid").getAsLong();
            if (room.has("applyMultilive") && !room.get("applyMultilive").getAsBoolean()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION, "room " + request.getRoomId() + " takes no co-hosts");
            }
            JsonArray applies = list(a, "liveRestApplies", request.getRoomId());
            if (find(list(a, "liveRestSeats", request.getRoomId()), "uid", me) == null && find(applies, "uid", me) == null) {
                JsonObject apply = new JsonObject();
                apply.addProperty("applyMultiLiveHisId", String.valueOf(nextId(a)));
                apply.addProperty("uid", String.valueOf(me));
                applies.add(apply);
            }
            return null;
        });
        api.on("/room/room/normal/apply/multilive/list", (a, body) -> {
            RoomApplyMultiliveList.Request request = RoomApplyMultiliveList.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            RoomApplyMultiliveList.Response.Builder response = RoomApplyMultiliveList.Response.newBuilder();
            for (JsonElement element : list(a, "liveRestApplies", request.getRoomId())) {
                JsonObject apply = element.getAsJsonObject();
                JsonObject user = user(a, apply.get("uid").getAsLong());
                response.addUsers(RoomApplyMultiliveList.ApplyUser.newBuilder().setApplyMultiLiveHisId(apply.get("applyMultiLiveHisId").getAsLong())
                        .setUser(Constant.UserInfo.newBuilder().setUId(user.get("uid").getAsLong()).setUserName(user.get("username").getAsString())
                                .setUserIcon(user.get("avatar").getAsString()).setUserGrade(intOf(user, "grade")).setUserSex(intOf(user, "gender"))));
            }
            return response.build();
        });
        // An application withdrawn (the viewer gives up) or turned down (the host deletes it).
        api.on("/room/room/apply/multilive/del", (a, body) -> {
            RoomApplyMultiliveDel.Request request = RoomApplyMultiliveDel.Request.parseFrom(body);
            caller(a);
            JsonArray applies = list(a, "liveRestApplies", request.getRoomId());
            JsonObject apply = find(applies, "applyMultiLiveHisId", request.getApplyMultiLiveHisId());
            if (apply == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_MULTILIVE_FINISH, "no application " + request.getApplyMultiLiveHisId());
            applies.remove(apply);
            return null;
        });
        // The caller takes the first free seat (his application, if any, is done); a full room refuses.
        api.on("/room/room/normal/multilive/join", (a, body) -> {
            RoomNormalMultiliveJoin.Request request = RoomNormalMultiliveJoin.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            long me = caller(a).get("uid").getAsLong();
            JsonArray seats = list(a, "liveRestSeats", request.getRoomId());
            if (find(seats, "uid", me) == null) {
                int limit = a.data.get("liveRestSeatLimit").getAsInt();
                int index = 1;
                while (find(seats, "index", index) != null) index++;
                if (index > limit) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NUMBER_REACHED_TOPLIMIT, "seats full");
                JsonObject seat = new JsonObject();
                seat.addProperty("index", index);
                seat.addProperty("uid", String.valueOf(me));
                seat.addProperty("videoFlag", request.getLiveType() != 2);
                seat.addProperty("voiceFlag", true);
                seats.add(seat);
            }
            JsonObject apply = find(list(a, "liveRestApplies", request.getRoomId()), "uid", me);
            if (apply != null) list(a, "liveRestApplies", request.getRoomId()).remove(apply);
            return null;
        });
        // A co-host leaves his seat, or the host/admin takes one away (rid); closing the mic (action 2) of a wait-list
        // entry (rid its application id: the host deletes it, the viewer gives up) withdraws the application.
        api.on("/room/room/normal/multiliveout", (a, body) -> {
            RoomNormalMultiliveout.Request request = RoomNormalMultiliveout.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            JsonObject apply = find(list(a, "liveRestApplies", request.getRoomId()), "applyMultiLiveHisId", request.getRid());
            if (request.getActionType() == 2 && apply != null) {
                list(a, "liveRestApplies", request.getRoomId()).remove(apply);
                return null;
            }
            long uid = request.getRid() != 0 ? request.getRid() : caller(a).get("uid").getAsLong();
            if (!removeSeat(a, request.getRoomId(), uid)) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_MULTILIVE_FINISH, uid + " holds no seat");
            return null;
        });
        // A co-host's camera/mic switched by the host or himself.
        api.on("/room/change/multilive/status", (a, body) -> {
            RoomChangeMultiliveStatus.Request request = RoomChangeMultiliveStatus.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            JsonObject seat = find(list(a, "liveRestSeats", request.getRoomId()), "uid", request.getUid());
            if (seat == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_MULTILIVE_FINISH, request.getUid() + " holds no seat");
            seat.addProperty("videoFlag", request.getVideoFlag() == 1);
            seat.addProperty("voiceFlag", request.getVoiceFlag() == 1);
            return null;
        });
        // Paying for the seat time past the free minutes: the seat's price leaves the caller's diamonds.
        api.on("/room/room/normal/multilivepay", (a, body) -> {
            RoomNormalMultilivepay.Request request = RoomNormalMultilivepay.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            JsonObject caller = caller(a);
            if (find(list(a, "liveRestSeats", request.getRoomId()), "uid", caller.get("uid").getAsLong()) == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_MULTILIVE_FINISH, "no seat to pay for");
            }
            long cost = a.data.get("liveRestSeatPrice").getAsLong();
            long diamond = spend(caller, cost);
            return RoomNormalMultilivepay.Response.newBuilder().setCostDiamond(cost).setDiamond(diamond).build();
        });
        // The co-host state the caller tells the room (messageType): kept as his seat's state.
        api.on("/room/room/normal/multilive/message", (a, body) -> {
            RoomNormalMultiliveMessage.Request request = RoomNormalMultiliveMessage.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            JsonObject state = map(a, "liveRestCoHostStates");
            JsonObject room = state.has(String.valueOf(request.getRoomId())) ? state.getAsJsonObject(String.valueOf(request.getRoomId())) : new JsonObject();
            room.addProperty(caller(a).get("uid").getAsString(), request.getMessageType());
            state.add(String.valueOf(request.getRoomId()), room);
            return null;
        });
    }

    /** The gift catalogue, the gold gifts, the caller's backpack and mounts, and sending a gift in a room. */
    private static void registerGifts(ApiStandIn api) {
        api.on("/mall/mall/gift/all", (a, body) -> {
            MallGiftAll.Response.Builder response = MallGiftAll.Response.newBuilder();
            for (JsonElement gift : a.data.getAsJsonArray("gifts")) {
                response.addGifts(ApiStandIn.message(gift, MallGiftList.GiftInfo.newBuilder()));
            }
            return response.build();
        });
        // The gold-coin gifts of a scene (MallGoldGiftLabelList): one label page of the seed's gold gifts.
        api.on("/mall_list/mall/gold/gift/label/list", (a, body) -> {
            MallGoldGiftLabelList.Request request = MallGoldGiftLabelList.Request.parseFrom(body);
            MallGoldGiftLabelList.Response.Builder response = MallGoldGiftLabelList.Response.newBuilder();
            JsonElement labels = map(a, "liveRestGoldGifts").get(String.valueOf(request.getScene()));
            if (labels != null) {
                for (JsonElement label : labels.getAsJsonArray()) {
                    response.addLabelMap(ApiStandIn.message(label, MallGoldGiftLabelList.LabelMap.newBuilder()));
                }
            }
            return response.build();
        });
        // The caller's backpack (PackInfoValid): his gift grids with the gifts they hold, and his prop grids (ProfileHandlers).
        api.on("/pack/pack/info/valid", (a, body) -> {
            PackInfoValid.Request.parseFrom(body);
            JsonObject caller = caller(a);
            PackInfoValid.Response.Builder response = PackInfoValid.Response.newBuilder().setCurrentTime(System.currentTimeMillis() / 1000);
            JsonElement grids = map(a, "liveRestPacks").get(caller.get("uid").getAsString());
            if (grids != null) {
                for (JsonElement grid : grids.getAsJsonArray()) {
                    PackGridOuterClass.PackGrid packGrid = ApiStandIn.message(grid, PackGridOuterClass.PackGrid.newBuilder()).build();
                    if (packGrid.getAmount() <= 0) continue;
                    response.addGrids(packGrid);
                    JsonObject gift = find(a.data.getAsJsonArray("gifts"), "giftId", packGrid.getGiftId());
                    if (gift != null) response.addGiftInfos(ApiStandIn.message(gift, MallGiftList.GiftInfo.newBuilder()));
                }
            }
            ProfileHandlers.packProps(a, caller, response);
            return response.build();
        });
        // A user's mounts (MallUserMountGarageList); uid 0 asks for the caller's own garage.
        api.on("/mall_list/mall/user/mount/garage/list", (a, body) -> {
            MallUserMountGarageList.Request request = MallUserMountGarageList.Request.parseFrom(body);
            MallUserMountGarageList.Response.Builder response = MallUserMountGarageList.Response.newBuilder();
            String uid = request.getUid() != 0 ? String.valueOf(request.getUid()) : caller(a).get("uid").getAsString();
            JsonElement mounts = map(a, "liveRestMounts").get(uid);
            if (mounts != null) {
                for (JsonElement mount : mounts.getAsJsonArray()) {
                    response.addGarageInfos(ApiStandIn.message(mount, MallUserMountGarageList.UserGarageInfo.newBuilder()));
                }
            }
            return response.build();
        });
        // A gift sent in a room (MallGiftSend, to the anchor or to one user, rid): its price times the amount leaves
        // the sender's diamonds and counts as the room's takings; a balance short of it is refused. A gift to a
        // user outside a live room (no roomId, as the web page sends one to a chat, or a game room of chatSharkRooms) only leaves the diamonds.
        ApiStandIn.Handler send = (a, body) -> {
            MallGiftSend.Request request = MallGiftSend.Request.parseFrom(body);
            JsonObject caller = caller(a);
            // The share red packet's buy check (LiveEngine.verifyGiftBuy, an empty request): a caller with diamonds may go on; nothing is spent.
            if (request.getGiftId() == 0) {
                long diamond = caller.getAsJsonObject("balance").get("diamond").getAsLong();
                if (diamond < 1) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "no diamonds");
                return MallGiftSend.Response.newBuilder().setDiamond(diamond).build();
            }
            if (request.hasMallShareRedPacket()) return sharePacket(a, caller, request);
            JsonObject room = request.getRoomId() == 0 && request.getRid() != 0
                    || find(a.data.getAsJsonArray("chatSharkRooms"), "roomId", request.getRoomId()) != null ? null : existingRoom(a, request.getRoomId());
            JsonObject gift = find(a.data.getAsJsonArray("gifts"), "giftId", request.getGiftId());
            if (gift == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW, "no gift " + request.getGiftId());
            int amount = Math.max(1, request.getAmount());
            long cost = gift.get("price").getAsLong() * amount;
            long diamond = spend(caller, cost);
            if (room == null) return MallGiftSend.Response.newBuilder().setDiamond(diamond).setComboTimes(amount).build();
            String roomId = room.get("roomId").getAsString();
            JsonObject live = map(a, "liveRestLive").has(roomId) ? map(a, "liveRestLive").getAsJsonObject(roomId) : new JsonObject();
            long income = (live.has("income") ? live.get("income").getAsLong() : 0) + cost;
            live.addProperty("income", income);
            map(a, "liveRestLive").add(roomId, live);
            LiveRoomHandlers.pushGift(request.getRoomId(), caller, gift, amount);
            return MallGiftSend.Response.newBuilder().setDiamond(diamond).setHostAccBill((int) income).setComboTimes(amount)
                    .addReceiveGifts(ReceiveGiftOuterClass.ReceiveGift.newBuilder().setGiftId(request.getGiftId()).setAmount(amount)).build();
        };
        api.on("/mall/mall/gift/send", send);
    }

    /**
     * The multi-PK API (LiveMultiPkApi, JSON): the other rooms' anchors to invite or apply to, each with his team state
     * (status 1 while he is connected in a team) and the caller's pending request to him; invites, applications, their
     * replies and quitting change the teams (liveRestMultiPk.teams: owner, anchors, invites, applies); the match
     * duration options and each anchor's choice.
     */
    private static void registerMultiPk(ApiStandIn api) {
        ApiStandIn.JsonHandler anchors = (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            List<JsonObject> all = multiPkCandidates(a, caller, null);
            int size = Math.max(1, intOf(body, "pageSize"));
            int from = (Math.max(1, intOf(body, "pageNum")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
            JsonObject data = new JsonObject();
            data.add("anchorList", page);
            data.add("recommendList", new JsonArray());
            return data;
        };
        api.onJson("/pk/multi/invite/list", anchors);
        api.onJson("/pk/multi/anchor/list", anchors);
        api.onJson("/pk/multi/anchor/search", (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            String text = body.has("text") ? body.get("text").getAsString().trim() : "";
            if (text.isEmpty()) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no search text");
            JsonArray found = new JsonArray();
            for (JsonObject anchor : multiPkCandidates(a, caller, text)) found.add(anchor);
            JsonObject data = new JsonObject();
            data.add("anchorList", found);
            return data;
        });
        // Type 1 invites uid into the caller's team (made when he has none); 2 takes the invite to team multiId back.
        api.onJson("/pk/multi/invite", (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            long uid = body.get("uid").getAsLong();
            JsonObject team;
            if (intOf(body, "type") == 1) {
                multiPkInvitable(a, caller, uid);
                team = multiPkTeamOf(a, caller);
                if (team == null) team = multiPkNewTeam(a, caller);
                if (!team.getAsJsonArray("invites").contains(new com.google.gson.JsonPrimitive(uid))) team.getAsJsonArray("invites").add(uid);
            } else {
                team = multiPkTeam(a, body);
                team.getAsJsonArray("invites").remove(new com.google.gson.JsonPrimitive(uid));
            }
            return multiPkResult(a, team);
        });
        // Type 1 applies to join the team of uid (his own, made when he has none); 4 takes the application back.
        api.onJson("/pk/multi/apply", (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            long uid = body.get("uid").getAsLong();
            JsonObject team;
            if (intOf(body, "type") == 1) {
                multiPkInvitable(a, caller, uid);
                team = multiPkTeamOf(a, uid);
                if (team == null) team = multiPkNewTeam(a, uid);
                team.getAsJsonArray("applies").add(caller);
            } else {
                team = multiPkTeam(a, body);
                team.getAsJsonArray("applies").remove(new com.google.gson.JsonPrimitive(caller));
            }
            return multiPkResult(a, team);
        });
        // The invited anchor answers: 3 joins the team, 4 turns it down; an invite he doesn't have is refused.
        api.onJson("/pk/multi/invite/reply", (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            JsonObject team = multiPkTeam(a, body);
            if (!team.getAsJsonArray("invites").remove(new com.google.gson.JsonPrimitive(caller))) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no invite for " + caller);
            }
            if (intOf(body, "action") == 3) team.getAsJsonArray("anchors").add(caller);
            return multiPkResult(a, team);
        });
        // The team's owner answers an application: 2 takes uid in, 3 turns him down.
        api.onJson("/pk/multi/apply/reply", (a, body) -> {
            long uid = body.get("uid").getAsLong();
            JsonObject team = multiPkTeam(a, body);
            if (!team.getAsJsonArray("applies").remove(new com.google.gson.JsonPrimitive(uid))) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no application of " + uid);
            }
            if (intOf(body, "action") == 2) team.getAsJsonArray("anchors").add(uid);
            return multiPkResult(a, team);
        });
        // The caller leaves his team; a team left with one anchor is gone.
        api.onJson("/pk/multi/quit", (a, body) -> {
            long caller = caller(a).get("uid").getAsLong();
            JsonObject team = multiPkTeam(a, body);
            if (!team.getAsJsonArray("anchors").remove(new com.google.gson.JsonPrimitive(caller))) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, caller + " is not in " + body.get("multiId"));
            }
            if (team.getAsJsonArray("anchors").size() < 2) multiPkTeams(a).remove(body.get("multiId").getAsString());
            return new JsonObject();
        });
        // The match durations (minutes) and the caller's choice; saving stores the chosen option's index.
        api.onJson("/pk/multi/setting", (a, body) -> {
            String caller = caller(a).get("uid").getAsString();
            JsonObject setting = new JsonObject();
            JsonArray options = new JsonArray();
            JsonArray minutes = a.data.getAsJsonObject("liveRestMultiPk").getAsJsonArray("durations");
            for (int i = 0; i < minutes.size(); i++) {
                JsonObject option = new JsonObject();
                option.addProperty("index", i);
                option.addProperty("duration", minutes.get(i).getAsInt());
                options.add(option);
            }
            setting.add("durationOptionList", options);
            setting.addProperty("durationIndex", intOf(map(a, "liveRestMultiPkChoice"), caller));
            JsonObject data = new JsonObject();
            data.add("setting", setting);
            return data;
        });
        api.onJson("/pk/multi/setting/save", (a, body) -> {
            int index = intOf(body, "durationIndex");
            if (index < 0 || index >= a.data.getAsJsonObject("liveRestMultiPk").getAsJsonArray("durations").size()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no duration " + index);
            }
            map(a, "liveRestMultiPkChoice").addProperty(caller(a).get("uid").getAsString(), index);
            return new JsonObject();
        });
    }

    static JsonObject multiPkTeams(ApiStandIn api) {
        JsonObject state = api.data.getAsJsonObject("liveRestMultiPk");
        if (!state.has("teams")) state.add("teams", new JsonObject());
        return state.getAsJsonObject("teams");
    }

    /** The team the request names (multiId); an unknown one is refused. */
    static JsonObject multiPkTeam(ApiStandIn api, JsonObject body) throws ApiStandIn.Refusal {
        String multiId = body.has("multiId") ? body.get("multiId").getAsString() : "";
        JsonObject team = multiPkTeams(api).getAsJsonObject(multiId);
        if (team == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_SYSTEM_ERROR, "no team " + multiId);
        return team;
    }

    /** The team the anchor is in, or null. */
    static JsonObject multiPkTeamOf(ApiStandIn api, long uid) {
        for (java.util.Map.Entry<String, JsonElement> entry : multiPkTeams(api).entrySet()) {
            if (entry.getValue().getAsJsonObject().getAsJsonArray("anchors").contains(new com.google.gson.JsonPrimitive(uid))) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject multiPkNewTeam(ApiStandIn api, long owner) {
        JsonObject team = new JsonObject();
        String multiId = "mpk" + nextId(api);
        team.addProperty("multiId", multiId);
        team.addProperty("owner", owner);
        JsonArray anchors = new JsonArray();
        anchors.add(owner);
        team.add("anchors", anchors);
        team.add("invites", new JsonArray());
        team.add("applies", new JsonArray());
        multiPkTeams(api).add(multiId, team);
        return team;
    }

    /** An invite or application goes to another room's anchor only, and not to one whose team is full (4). */
    static void multiPkInvitable(ApiStandIn api, long caller, long uid) throws ApiStandIn.Refusal {
        if (uid == caller || roomOfAnchor(api, uid) == null) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, uid + " has no room to team up with");
        }
        JsonObject team = multiPkTeamOf(api, uid);
        if (team != null && team.getAsJsonArray("anchors").size() >= 4) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.PK_USER_ALREADY_IN_MATCH_WAITING, "the team of " + uid + " is full");
        }
    }

    static JsonObject multiPkResult(ApiStandIn api, JsonObject team) {
        JsonObject data = new JsonObject();
        data.addProperty("multiId", team.get("multiId").getAsString());
        return data;
    }

    /**
     * The other rooms' anchors outside the caller's team (whose name holds the text, or whose uid it is, when one is given) as the lists show
     * them: status 1 when connected in a team (with its anchors), actionStatus 1 with the team's id while the caller's
     * invite to him or application to his team waits for an answer.
     */
    static List<JsonObject> multiPkCandidates(ApiStandIn api, long caller, String text) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject own = multiPkTeamOf(api, caller);
        for (JsonElement element : api.data.getAsJsonArray("rooms")) {
            long uid = element.getAsJsonObject().get("uid").getAsLong();
            JsonObject user = user(api, uid);
            if (uid == caller || user == null || own != null && own.getAsJsonArray("anchors").contains(new com.google.gson.JsonPrimitive(uid))) continue;
            String name = user.get("username").getAsString();
            if (text != null && !name.toLowerCase().contains(text.toLowerCase()) && !text.equals(String.valueOf(uid))) continue;
            JsonObject anchor = new JsonObject();
            anchor.addProperty("uid", uid);
            anchor.addProperty("userName", name);
            anchor.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            anchor.addProperty("gender", intOf(user, "gender"));
            anchor.addProperty("grade", intOf(user, "grade"));
            anchor.addProperty("isFriend", follows(api, caller, uid) && follows(api, uid, caller));
            JsonObject team = multiPkTeamOf(api, uid);
            if (team != null && team.getAsJsonArray("anchors").size() > 1) {
                anchor.addProperty("status", 1);
                anchor.addProperty("multiId", team.get("multiId").getAsString());
                JsonArray connected = new JsonArray();
                for (JsonElement member : team.getAsJsonArray("anchors")) {
                    JsonObject other = new JsonObject();
                    other.addProperty("uid", member.getAsLong());
                    other.addProperty("userName", user(api, member.getAsLong()).get("username").getAsString());
                    connected.add(other);
                }
                anchor.add("connectAnchorList", connected);
            }
            for (java.util.Map.Entry<String, JsonElement> entry : multiPkTeams(api).entrySet()) {
                JsonObject pending = entry.getValue().getAsJsonObject();
                boolean invited = pending.get("owner").getAsLong() == caller && pending.getAsJsonArray("invites").contains(new com.google.gson.JsonPrimitive(uid));
                boolean applied = pending.getAsJsonArray("anchors").contains(new com.google.gson.JsonPrimitive(uid))
                        && pending.getAsJsonArray("applies").contains(new com.google.gson.JsonPrimitive(caller));
                if (invited || applied) {
                    anchor.addProperty("actionStatus", 1);
                    anchor.addProperty("multiId", entry.getKey());
                }
            }
            found.add(anchor);
        }
        return found;
    }

    /** The signed-in user the request comes from; a request without a valid token is refused as the server does. */
    static JsonObject caller(ApiStandIn api) throws ApiStandIn.Refusal {
        JsonObject caller = api.caller();
        if (caller == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
        return caller;
    }

    /** The room asked for; a room that isn't there is refused as the server does. */
    static JsonObject existingRoom(ApiStandIn api, long roomId) throws ApiStandIn.Refusal {
        JsonObject room = room(api, roomId);
        if (room == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "no room " + roomId);
        return room;
    }

    /** The caller's own room (he is its anchor); a caller without one is refused. */
    static JsonObject anchorRoom(ApiStandIn api) throws ApiStandIn.Refusal {
        JsonObject room = roomOfAnchor(api, caller(api).get("uid").getAsLong());
        if (room == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, "the caller has no room");
        return room;
    }

    /** The host's share red packet (gift 1014 with its MallShareRedPacket): its total leaves his diamonds; the room keeps it (liveRestSharePackets). */
    private static MallGiftSend.Response sharePacket(ApiStandIn a, JsonObject caller, MallGiftSend.Request request) throws Exception {
        String roomId = existingRoom(a, request.getRoomId()).get("roomId").getAsString();
        long diamond = spend(caller, request.getMallShareRedPacket().getTotalAmount());
        JsonObject packet = ApiStandIn.json(request.getMallShareRedPacket());
        packet.add("uid", caller.get("uid"));
        packet.addProperty("transactionId", request.getTransactionId());
        if (!map(a, "liveRestSharePackets").has(roomId)) map(a, "liveRestSharePackets").add(roomId, new JsonArray());
        map(a, "liveRestSharePackets").getAsJsonArray(roomId).add(packet);
        JsonObject live = map(a, "liveRestLive").getAsJsonObject(roomId);
        // the room's takings stay as they were (the room's top bar shows the reply's hostAccBill)
        return MallGiftSend.Response.newBuilder().setDiamond(diamond).setHostAccBill(live == null || !live.has("income") ? 0 : live.get("income").getAsInt()).build();
    }

    /** The diamonds left after paying cost from the user's balance; a balance short of it is refused. */
    static long spend(JsonObject user, long cost) throws ApiStandIn.Refusal {
        JsonObject balance = user.getAsJsonObject("balance");
        long diamond = balance.get("diamond").getAsLong();
        if (diamond < cost) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "diamonds " + diamond + " < " + cost);
        balance.addProperty("diamond", String.valueOf(diamond - cost));
        return diamond - cost;
    }

    /** A top-level object of the state (made empty when the seed has none). */
    static JsonObject map(ApiStandIn api, String key) {
        if (!api.data.has(key)) api.data.add(key, new JsonObject());
        return api.data.getAsJsonObject(key);
    }

    /** The list a state map holds for a room (made empty when it has none). */
    static JsonArray list(ApiStandIn api, String key, long roomId) {
        JsonObject map = map(api, key);
        if (!map.has(String.valueOf(roomId))) map.add(String.valueOf(roomId), new JsonArray());
        return map.getAsJsonArray(String.valueOf(roomId));
    }

    static boolean removeSeat(ApiStandIn api, long roomId, long uid) {
        JsonObject seat = find(list(api, "liveRestSeats", roomId), "uid", uid);
        return seat != null && list(api, "liveRestSeats", roomId).remove(seat);
    }

    static long nextId(ApiStandIn api) {
        long id = api.data.has("liveRestNextId") ? api.data.get("liveRestNextId").getAsLong() : 1;
        api.data.addProperty("liveRestNextId", id + 1);
        return id;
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

/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the other live folders (jobs B), each reading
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
import com.google.protobuf.ByteString;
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
        registerRoom(api);
        registerCoHost(api);
        registerGifts(api);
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
        // The room's config (ConfiginfoGet): the seed's room config, with the room's current game.
        api.on("/service/configinfo/get", (a, body) -> {
            ConfiginfoGet.Request request = ConfiginfoGet.Request.parseFrom(body);
            JsonObject room = existingRoom(a, request.getRoomId());
            return ApiStandIn.message(a.data.get("liveRestRoomConfig"), ConfiginfoGet.Response.newBuilder())
                    .setCurrentRoomGame(intOf(room, "roomType")).setLastTime(System.currentTimeMillis() / 1000).build();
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
        // The PK state of a room (PkInfoGet): the JSON of the PK it is in, empty when none.
        api.on("/pk/pk/info/get", (a, body) -> {
            PkInfoGet.Request request = PkInfoGet.Request.parseFrom(body);
            JsonElement pk = map(a, "liveRestPk").get(String.valueOf(request.getZroomId()));
            return PkInfoGet.Response.newBuilder().setPkContent(pk == null ? "" : pk.toString()).build();
        });
        // Whether a room's anchor is disabled (RoomAnchorDisabledGet), with the last live's figures.
        api.on("/room/room/anchor/disabled/get", (a, body) -> {
            RoomAnchorDisabledGet.Request request = RoomAnchorDisabledGet.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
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

    /** The co-host seats of a room (liveRestSeats) and who applied for one (liveRestApplies). */
    private static void registerCoHost(ApiStandIn api) {
        api.on("/room/room/normal/multilive/users", (a, body) -> {
            RoomNormalMultiliveUsers.Request request = RoomNormalMultiliveUsers.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
            RoomNormalMultiliveUsers.Response.Builder response = RoomNormalMultiliveUsers.Response.newBuilder().setTime(System.currentTimeMillis() / 1000);
            for (JsonElement seat : list(a, "liveRestSeats", request.getRoomId())) {
                response.addMultiliveUsers(ApiStandIn.message(seat, MultiliveUserOuterClass.MultiliveUser.newBuilder()));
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
        // A co-host leaves his seat, or the host/admin takes one away (rid).
        api.on("/room/room/normal/multiliveout", (a, body) -> {
            RoomNormalMultiliveout.Request request = RoomNormalMultiliveout.Request.parseFrom(body);
            existingRoom(a, request.getRoomId());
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
        api.on("/mall/mall/gift/labelList/simple", (a, body) -> {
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
        // The caller's backpack (PackInfoValid): his gift grids with the gifts they hold.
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
            return response.build();
        });
        // A user's mounts (MallUserMountGarageList).
        api.on("/mall_list/mall/user/mount/garage/list", (a, body) -> {
            MallUserMountGarageList.Request request = MallUserMountGarageList.Request.parseFrom(body);
            MallUserMountGarageList.Response.Builder response = MallUserMountGarageList.Response.newBuilder();
            JsonElement mounts = map(a, "liveRestMounts").get(String.valueOf(request.getUid()));
            if (mounts != null) {
                for (JsonElement mount : mounts.getAsJsonArray()) {
                    response.addGarageInfos(ApiStandIn.message(mount, MallUserMountGarageList.UserGarageInfo.newBuilder()));
                }
            }
            return response.build();
        });
        // A gift sent in a room (MallGiftSend, to the anchor or to one user, rid): its price times the amount leaves
        // the sender's diamonds and counts as the room's takings; a balance short of it is refused.
        ApiStandIn.Handler send = (a, body) -> {
            MallGiftSend.Request request = MallGiftSend.Request.parseFrom(body);
            JsonObject caller = caller(a);
            JsonObject room = existingRoom(a, request.getRoomId());
            JsonObject gift = find(a.data.getAsJsonArray("gifts"), "giftId", request.getGiftId());
            if (gift == null) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW, "no gift " + request.getGiftId());
            int amount = Math.max(1, request.getAmount());
            long cost = gift.get("price").getAsLong() * amount;
            long diamond = spend(caller, cost);
            String roomId = room.get("roomId").getAsString();
            JsonObject live = map(a, "liveRestLive").has(roomId) ? map(a, "liveRestLive").getAsJsonObject(roomId) : new JsonObject();
            long income = (live.has("income") ? live.get("income").getAsLong() : 0) + cost;
            live.addProperty("income", income);
            map(a, "liveRestLive").add(roomId, live);
            return MallGiftSend.Response.newBuilder().setDiamond(diamond).setHostAccBill((int) income).setComboTimes(amount)
                    .addReceiveGifts(ReceiveGiftOuterClass.ReceiveGift.newBuilder().setGiftId(request.getGiftId()).setAmount(amount)).build();
        };
        api.on("/mall/mall/gift/send", send);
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

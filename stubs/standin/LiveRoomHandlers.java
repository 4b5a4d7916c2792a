/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the live room, live/base and live/dc, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/liveroom.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.MallGiftList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableInvite;
import com.ixdevex.uplive.proto.RoomMultiliveTurntableJoin;

final class LiveRoomHandlers {

    private LiveRoomHandlers() {
    }

    static void register(ApiStandIn api) {
        // The gift panel's tabs (MallGiftLabelListSimple): the labels of the asked scene with their gift ids,
        // and the count choices.
        api.on("/mall/mall/gift/labelList/simple", (a, body) -> {
            MallGiftLabelListSimple.Request request = MallGiftLabelListSimple.Request.parseFrom(body);
            JsonObject panel = a.data.getAsJsonObject("liveroomGiftPanel");
            MallGiftLabelListSimple.Response.Builder response = MallGiftLabelListSimple.Response.newBuilder()
                    .setGiftNameSwitch(panel.get("giftNameSwitch").getAsInt());
            for (JsonElement label : panel.getAsJsonArray("labels")) {
                JsonElement scene = label.getAsJsonObject().get("scene");
                if (scene == null || scene.getAsInt() == request.getScene()) {
                    response.addLabels(ApiStandIn.message(label, MallGiftLabelListSimple.GiftLabel.newBuilder()));
                }
            }
            for (JsonElement amount : panel.getAsJsonArray("amountConfigs")) {
                response.addAmountConfigs(ApiStandIn.message(amount, MallGiftList.AmountConfig.newBuilder()));
            }
            return response.build();
        });
        // The room's anchor starts a turntable (RoomMultiliveTurntableInvite) with the fee each player pays (he pays it
        // first): it is kept as the room's game (liveroomTurntables) and the room is told with a multi-live
        // message of type 21 (the invite: who, the fee, how long it waits).
        api.on("/room/room/multilive/turntable/invite", (a, body) -> {
            RoomMultiliveTurntableInvite.Request request = RoomMultiliveTurntableInvite.Request.parseFrom(body);
            JsonObject me = signedIn(a);
            JsonObject room = room(a, request.getRoomId());
            if (room == null || room.get("uid").getAsLong() != me.get("uid").getAsLong()) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION, "not the anchor of room " + request.getRoomId());
            }
            pay(me, request.getTurntableFee());
            JsonObject game = new JsonObject();
            game.addProperty("uid", me.get("uid").getAsString());
            game.addProperty("turntableFee", request.getTurntableFee());
            JsonArray players = new JsonArray();
            players.add(me.get("uid").getAsString());
            game.add("players", players);
            map(a, "liveroomTurntables").add(String.valueOf(request.getRoomId()), game);
            JsonObject invite = new JsonObject();
            invite.addProperty("uid", me.get("uid").getAsLong());
            invite.addProperty("userName", me.get("username").getAsString());
            invite.addProperty("turntableFee", request.getTurntableFee());
            invite.addProperty("delayTime", 20);
            pushMultilive(request.getRoomId(), me, 21, invite.toString());
            return null;
        });
        // A user answers the room's turntable (RoomMultiliveTurntableJoin): joinType 1 joins and pays the fee,
        // 2 gives up; a room without a turntable refuses.
        api.on("/room/room/multilive/turntable/join", (a, body) -> {
            RoomMultiliveTurntableJoin.Request request = RoomMultiliveTurntableJoin.Request.parseFrom(body);
            JsonObject me = signedIn(a);
            JsonObject game = map(a, "liveroomTurntables").getAsJsonObject(String.valueOf(request.getRoomId()));
            if (game == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_MULTILIVE_FINISH, "no turntable in room " + request.getRoomId());
            }
            JsonArray players = game.getAsJsonArray("players");
            if (request.getJoinType() == 1 && !players.contains(me.get("uid"))) {
                pay(me, game.get("turntableFee").getAsLong());
                players.add(me.get("uid").getAsString());
            }
            return null;
        });
    }

    /** Takes cost from the user's diamonds; a balance short of it is refused as the mall does. */
    static void pay(JsonObject user, long cost) throws ApiStandIn.Refusal {
        long diamond = balance(user, "diamond");
        if (diamond < cost) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH, "diamonds " + diamond + " < " + cost);
        }
        user.getAsJsonObject("balance").addProperty("diamond", String.valueOf(diamond - cost));
    }

    /** A multi-live message (chat-room type 10, kind 47: MultiliveMsg of the given type with its JSON content) from the user to the room. */
    static void pushMultilive(long roomId, JsonObject sender, int type, String content) {
        SocketStandIn sockets = SocketStandIn.running();
        if (sockets == null) return;
        sockets.pushToRoom(roomId, Message.GMessage.newBuilder().setType(10).setMType(47).setRoomId(roomId)
                .setSId(sender.get("uid").getAsLong()).setUserInfo(userInfo(sender))
                .setExtenseBody(ConnectorSystem.MultiliveMsg.newBuilder().setType(type).setContent(content)
                        .setUserInfo(userInfo(sender)).build().toByteString()).build());
    }

    static JsonObject room(ApiStandIn api, long roomId) {
        for (JsonElement room : api.data.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("roomId").getAsLong() == roomId) return room.getAsJsonObject();
        }
        return null;
    }

    static JsonObject map(ApiStandIn api, String key) {
        if (!api.data.has(key)) api.data.add(key, new JsonObject());
        return api.data.getAsJsonObject(key);
    }

    /**
     * A gift bought in a room reaches the room's chat room as the server sends it: a user message (type 10) of
     * kind 2 (UserGift: the gift, its name, type and amount, what it cost) from the sender.
     */
    static void pushGift(long roomId, JsonObject sender, JsonObject gift, int amount) {
        SocketStandIn sockets = SocketStandIn.running();
        if (sockets == null) return;
        ConnectorUser.UserGift body = ConnectorUser.UserGift.newBuilder()
                .setGiftId(gift.get("giftId").getAsInt())
                .setGiftName(gift.get("name").getAsString())
                .setGiftType(gift.get("type").getAsInt())
                .setGiftAmount(amount)
                .setSendGiftId(gift.get("giftId").getAsLong())
                .setSendGiftAmount(amount)
                .setMoney(gift.get("price").getAsLong() * amount)
                .build();
        sockets.pushToRoom(roomId, Message.GMessage.newBuilder().setType(10).setMType(2)
                .setSId(sender.get("uid").getAsLong()).setUserInfo(userInfo(sender))
                .setExtenseBody(body.toByteString()).build());
    }

    /** A seed user as the chat room names a sender. */
    static Constant.UserInfo userInfo(JsonObject user) {
        return Constant.UserInfo.newBuilder().setUId(user.get("uid").getAsLong())
                .setUserName(user.get("username").getAsString())
                .setUserIcon(user.get("avatar").getAsString())
                .setUserGrade(user.has("grade") ? user.get("grade").getAsInt() : 0)
                .setUserSex(user.has("gender") ? user.get("gender").getAsInt() : 0)
                .build();
    }

    /** The signed-in caller, or the server's token refusal. */
    static JsonObject signedIn(ApiStandIn api) throws ApiStandIn.Refusal {
        JsonObject caller = api.caller();
        if (caller == null) {
            throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
        }
        return caller;
    }

    static JsonObject gift(ApiStandIn api, long giftId) throws ApiStandIn.Refusal {
        for (JsonElement gift : api.data.getAsJsonArray("gifts")) {
            if (gift.getAsJsonObject().get("giftId").getAsLong() == giftId) return gift.getAsJsonObject();
        }
        throw new ApiStandIn.Refusal(ResultResponse.Code.SC_MALL_GIFT_NOT_ALLOW, "no gift " + giftId);
    }

    static JsonObject user(ApiStandIn api, long uid) {
        for (JsonElement user : api.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsLong() == uid) return user.getAsJsonObject();
        }
        return null;
    }

    static long balance(JsonObject user, String key) {
        JsonObject balance = user.getAsJsonObject("balance");
        if (balance == null) {
            balance = new JsonObject();
            user.add("balance", balance);
        }
        JsonElement value = balance.get(key);
        return value == null ? 0 : value.getAsLong();
    }

    /** Adds to a user's gift income (balance.income) and answers the new total. */
    static long addIncome(ApiStandIn api, long uid, long amount) {
        JsonObject receiver = user(api, uid);
        if (receiver == null) return amount;
        long income = balance(receiver, "income") + amount;
        receiver.getAsJsonObject("balance").addProperty("income", String.valueOf(income));
        return income;
    }

    static JsonArray list(ApiStandIn api, String key) {
        if (!api.data.has(key)) api.data.add(key, new JsonArray());
        return api.data.getAsJsonArray(key);
    }
}

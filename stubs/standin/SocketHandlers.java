/*
 * Part of the backend API stand-in (see ApiStandIn): the paths whose replies hand out the socket
 * stand-in's addresses (SocketStandIn: chat room and IM), each reading the request message the app
 * sends and answering with the message the app's parser reads, from the stand-in's state
 * (seed/common.json's rooms and users, the running SocketStandIn's address and tickets).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Any;
import com.ixdevex.garuda.im.proto.IMPresenceAuth;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomGameMultiliveInfo;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.RoomNormalMGet;

final class SocketHandlers {

    private SocketHandlers() {
    }

    static void register(ApiStandIn api) {
        // A viewer enters a live room (LiveRoomApi.enterRoom): the room's fields as the seed room holds
        // them (written as RoomNormalInto.Response JSON: uid, roomType, and whatever a part adds), the
        // chat-room address (ip, port, addrs, backupIps), a new M1 for this user and room, new protocol.
        // A room that is not there or is disabled (liveRestDisabled, which the anchor-disabled read answers) is refused.
        api.on("/room/room/normal/into", (a, body) -> {
            RoomNormalInto.Request request = RoomNormalInto.Request.parseFrom(body);
            JsonObject room = room(a, request.getRoomId());
            if (room == null || LiveRoomHandlers.map(a, "liveRestDisabled").has(String.valueOf(request.getRoomId()))) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "room " + request.getRoomId() + " does not exist or is disabled");
            }
            SocketStandIn sockets = SocketStandIn.running();
            return ApiStandIn.message(room, RoomNormalInto.Response.newBuilder())
                    .setIp(sockets.ip())
                    .setPort(sockets.roomPort())
                    .addAddrs(sockets.address(sockets.roomPort()))
                    .addBackupIps(sockets.address(sockets.roomPort()))
                    .setM1(sockets.issueRoomM1(request.getRoomId(), uid(a)))
                    .setNewProtoSwitch(true)
                    .build();
        });
        // A new M1 for the room (asked when the chat room answered "M1 invalid"; LiveRoomApi.requestRoomMembers).
        api.on("/room/room/normal/m/get", (a, body) -> {
            RoomNormalMGet.Request request = RoomNormalMGet.Request.parseFrom(body);
            if (room(a, request.getRoomId()) == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "room " + request.getRoomId() + " does not exist");
            }
            return RoomNormalMGet.Response.newBuilder().setM1(SocketStandIn.running().issueRoomM1(request.getRoomId(), uid(a))).build();
        });
        // A game room's chat-room connection (GameSharkRepositoryImpl sends the request, GameSharkDaoImpl
        // the request packed in an Any): its address and a new M1.
        api.on("/room/room/game/multilive/info", (a, body) -> {
            Any packed = Any.parseFrom(body);
            RoomGameMultiliveInfo.Request request = packed.is(RoomGameMultiliveInfo.Request.class)
                    ? packed.unpack(RoomGameMultiliveInfo.Request.class) : RoomGameMultiliveInfo.Request.parseFrom(body);
            if (room(a, request.getRoomId()) == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_LIVE_ROOM_DISABLED, "room " + request.getRoomId() + " does not exist");
            }
            SocketStandIn sockets = SocketStandIn.running();
            return RoomGameMultiliveInfo.Response.newBuilder()
                    .setIp(sockets.ip())
                    .setPort(sockets.roomPort())
                    .addAddrs(sockets.address(sockets.roomPort()))
                    .addBackupIps(sockets.address(sockets.roomPort()))
                    .setM1(sockets.issueRoomM1(request.getRoomId(), uid(a)))
                    .setNewProtoSwitch(true)
                    .build();
        });
        // IM presence auth (ImAuthDao.requestPresenceAuth): the IM address and a new auth token of the
        // signed-in caller, which the IM socket's register must carry; no signed-in caller, no token.
        api.on("/im/presence/auth", (a, body) -> {
            IMPresenceAuth.AuthRequest.parseFrom(body);
            JsonObject caller = a.caller();
            if (caller == null) {
                throw new ApiStandIn.Refusal(ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH, "not signed in");
            }
            SocketStandIn sockets = SocketStandIn.running();
            return IMPresenceAuth.AuthResponse.newBuilder()
                    .setIp(sockets.ip())
                    .setPort(sockets.imPort())
                    .addAddrs(sockets.address(sockets.imPort()))
                    .setAuthToken(sockets.issueImAuth(caller.get("uid").getAsLong()))
                    .setExpires(SocketStandIn.IM_AUTH_EXPIRES)
                    .build();
        });
    }

    /** The seed room of that id, or null. */
    static JsonObject room(ApiStandIn api, long roomId) {
        for (JsonElement element : api.data.getAsJsonArray("rooms")) {
            if (element.getAsJsonObject().get("roomId").getAsLong() == roomId) return element.getAsJsonObject();
        }
        return null;
    }

    private static long uid(ApiStandIn api) {
        JsonObject caller = api.caller();
        return caller == null ? 0 : caller.get("uid").getAsLong();
    }
}

/*
 * Part of the backend API stand-in (see ApiStandIn): the paths of the unnamed package, A to L, each reading
 * the request message the app sends and answering with the message the app's parser reads, from and
 * into the stand-in's state (seed/unnamedAL.json, seed/common.json).
 */
package standin;

import com.google.gson.JsonArray;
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
import com.ixdevex.uplive.proto.shark.SharkGameQuit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class UnnamedALHandlers {

    private UnnamedALHandlers() {
    }

    static void register(ApiStandIn api) {
        registerFamily(api);
        startUploadServer(api);
        // A room's game type (RoomTypeQuery, GameRoomRepository.fetchRoomInfo): the room's roomType, as the host's
        // switch (RoomTypeMod) left it.
        api.on("/room/room/type/query", (a, body) -> {
            RoomTypeQuery.Request request = RoomTypeQuery.Request.parseFrom(body);
            JsonObject room = LiveRestHandlers.existingRoom(a, request.getRoomId());
            return RoomTypeQuery.Response.newBuilder().setRoomType(room.has("roomType") ? room.get("roomType").getAsInt() : 0).build();
        });
        // Players leave the game they play (SharkGameQuit, GameRoomRepository.inviteUsers; gameType 4: the live room's
        // game, as a player leaves the room): each quit is kept (unnamedGameQuits) and the player leaves the Ludo room he
        // plays in (chatSharkRooms' players), so his unfinished games (resume) no longer list it. A caller quits himself only.
        api.on("/match/shark/game/quit", (a, body) -> {
            SharkGameQuit.Request request = SharkGameQuit.Request.parseFrom(body);
            long uid = ProfileHandlers.uid(ProfileHandlers.signedIn(a));
            for (long player : request.getUidsList()) {
                if (player != uid) throw new ApiStandIn.Refusal(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW, "not the caller");
            }
            if (!a.data.has("unnamedGameQuits")) a.data.add("unnamedGameQuits", new JsonArray());
            for (long player : request.getUidsList()) {
                JsonObject quit = new JsonObject();
                quit.addProperty("uid", String.valueOf(player));
                quit.addProperty("gameType", request.getGameType());
                a.data.getAsJsonArray("unnamedGameQuits").add(quit);
                if (!a.data.has("chatSharkRooms")) continue;
                for (JsonElement room : a.data.getAsJsonArray("chatSharkRooms")) {
                    JsonArray players = room.getAsJsonObject().getAsJsonArray("players");
                    for (int i = players.size() - 1; i >= 0; i--) {
                        if (players.get(i).getAsLong() == player) players.remove(i);
                    }
                }
            }
            return null;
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

    /**
     * Stand-in for the file upload server (utils/Uploader: a multipart POST to /upload/image or /upload/vedio with the
     * form's userToken, fields and "file"), on loopback beside the API; the setting APIConfigs.uploadHost points the app
     * at it. A signed-in user's file is kept (state "unnamedALUploads": name, size, module, uid, url; its bytes are
     * served at that url) and the reply is the JSON the app reads, {"code":0,"data":{"url":...}}; an unknown token is
     * answered with the session code and no data.
     */
    private static void startUploadServer(ApiStandIn api) {
        try {
            com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
            server.createContext("/", exchange -> {
                byte[] body = exchange.getRequestBody().readAllBytes();
                String path = exchange.getRequestURI().getPath();
                byte[] reply;
                if ("GET".equals(exchange.getRequestMethod())) {
                    reply = files.get(path);
                    exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : reply.length);
                } else {
                    JsonObject answer = new JsonObject();
                    synchronized (api) {
                        java.util.Map<String, String> form = new java.util.HashMap<>();
                        byte[] file = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body, form);
                        JsonObject user = null;
                        for (JsonElement u : api.data.getAsJsonArray("users")) {
                            JsonElement token = u.getAsJsonObject().get("userToken");
                            if (token != null && token.getAsString().equals(form.get("userToken"))) user = u.getAsJsonObject();
                        }
                        if (user == null || file == null || !path.startsWith("/upload/")) {
                            answer.addProperty("code", ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH.getNumber());
                            answer.addProperty("msg", user == null ? "not signed in" : "no file");
                        } else {
                            if (!api.data.has("unnamedALUploads")) api.data.add("unnamedALUploads", new com.google.gson.JsonArray());
                            com.google.gson.JsonArray uploads = api.data.getAsJsonArray("unnamedALUploads");
                            String url = base + "/files/" + (uploads.size() + 1) + "-" + form.get("filename");
                            files.put(url.substring(base.length()), file);
                            JsonObject upload = new JsonObject();
                            upload.addProperty("name", form.get("filename"));
                            upload.addProperty("size", file.length);
                            upload.addProperty("module", form.get("module"));
                            upload.addProperty("uid", user.get("uid").getAsString());
                            upload.addProperty("url", url);
                            uploads.add(upload);
                            JsonObject data = new JsonObject();
                            data.addProperty("url", url);
                            answer.addProperty("code", 0);
                            answer.add("data", data);
                        }
                    }
                    reply = answer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, reply.length);
                }
                if (reply != null) exchange.getResponseBody().write(reply);
                exchange.close();
            });
            server.start();
            com.ixdevex.uplive.common.APIConfigs.uploadHost = base;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A multipart/form-data body: its text fields into form (the file's name as "filename"), its "file" part returned. */
    private static byte[] multipart(String contentType, byte[] body, java.util.Map<String, String> form) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (filename.find()) {
                form.put("filename", filename.group(1));
                file = value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            } else {
                form.put(name.group(1), new String(value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}

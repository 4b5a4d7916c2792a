/*
 * Stand-in for the app's two socket servers, which can't be had here: the chat room of a live or game
 * room (the client is live/chatroom/ChatRoomManager) and IM (chat/im/ImManager). Both speak what those
 * clients speak: TCP carrying protobuf messages, each framed by its varint32 length (Netty's
 * ProtobufVarint32 codecs), the chat room com.ixdevex.garuda.chatroom.proto.Message.GMessage and IM
 * com.ixdevex.garuda.im.proto.IMMessage.GMessage, one port each on 127.0.0.1.
 *
 * Chat room: a client registers (type 1, extenseBody = PresenceRegister.RegisterRequest with its user
 * token and the room's M1, roomId, userInfo) and gets type 1 back (RegisterResponse, the room's users and their count)
 * or an error (type 4, mType = error kind: 21 token invalid, 22 M1 invalid, 24 room not there); the
 * room is told with type 15 (SystemUserBroadcast), and with 16 when the user leaves. Heartbeats (type
 * 3) are answered with type 3. What a member sends (type 10 and the others) goes to every member of its
 * room, the sender included, stamped with the sender's id and user info: a text line (mType 0,
 * UserRequest) as mType 0 UserResponse and a like (mType 9, UserLikeRequest) as mType 9
 * UserLikeResponse, as the clients read them; a message with rId (1v1 type 13, avatar type 54) goes to
 * that room or user. API handlers push into a room with pushToRoom / pushToRoomUser / kick / mute.
 *
 * IM: a client registers (type 1, body = IMServerActivity.Register with the authToken that the API's
 * presence auth gave, see issueImAuth, and its userToken) and gets type 1 back with rResult 0, or 2
 * (auth token unknown or expired: authenticate again) or 4 (user token invalid), or 8 to a user the IM server has
 * banned (the user's "imForbidden" in the API stand-in's state). A message to a user
 * (rId; a group message (gId) to each other member of the API stand-in's group) gets a msgVersion, is
 * kept in the addressee's mailbox, goes to the addressee when online and back to the sender as its
 * acknowledgement; a pull (type 2, mType 7 user / 11 system, msgVersion)
 * sends the mailbox's messages after that version, so a message waits until its addressee comes online.
 * API handlers send IM messages with sendIm / sendImText.
 *
 * State lives in memory; start() (each run of the app, each test) begins from empty rooms and
 * mailboxes. Users and their tokens are those of the API stand-in's state (seed users with the
 * userToken that login gave them); rooms are those of its "rooms" and those an M1 was issued for.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.garuda.im.proto.IMServerActivity;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongConsumer;

public final class SocketStandIn {

    /** Chat-room GMessage types. */
    public static final int ROOM_REGISTER = 1, ROOM_HEARTBEAT = 3, ROOM_ERROR = 4, ROOM_USER = 10, ROOM_1V1 = 13,
            ROOM_USER_IN = 15, ROOM_USER_OUT = 16, ROOM_AVATAR = 54;
    /** Chat-room error kinds (type 4's mType), as BaseLiveManager / RoomChatProcessor read them. */
    public static final int ERROR_TOKEN = 21, ERROR_M1 = 22, ERROR_ROOM = 24;
    /** IM GMessage types. */
    public static final int IM_REGISTER = 1, IM_PULL = 2, IM_HEARTBEAT = 3, IM_USER = 7, IM_SYSTEM = 11;
    /** IM register results (Register.rResult), as ImStatusListener reads them. */
    public static final int IM_OK = 0, IM_AUTH_AGAIN = 2, IM_TOKEN_INVALID = 4, IM_FORBIDDEN = 8;
    /** Seconds an IM auth token stays good. */
    public static final int IM_AUTH_EXPIRES = 3600;

    private static SocketStandIn running;

    private final EventLoopGroup boss = new NioEventLoopGroup(1, new DefaultThreadFactory("socket-standin-boss", true));
    private final EventLoopGroup workers = new NioEventLoopGroup(2, new DefaultThreadFactory("socket-standin", true));
    private final ChannelGroup roomClients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final ChannelGroup imClients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final int roomPort;
    private final int imPort;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong();
    private ApiStandIn api;

    /** A client registered in a chat room. */
    private static final class Member {
        final Channel channel;
        final long roomId;
        final Constant.UserInfo userInfo;
        final int liveType;

        Member(Channel channel, long roomId, Constant.UserInfo userInfo, int liveType) {
            this.channel = channel;
            this.roomId = roomId;
            this.userInfo = userInfo;
            this.liveType = liveType;
        }
    }

    // chat rooms: members by room (in joining order), the member of each channel, issued M1s, mutes, what was said
    private final Map<Long, List<Member>> rooms = new HashMap<>();
    private final Map<Channel, Member> members = new HashMap<>();
    private final Map<ByteString, Long> m1s = new HashMap<>();
    private final Map<Long, Set<Long>> muted = new HashMap<>();
    private final Map<Long, List<Message.GMessage>> roomLogs = new HashMap<>();
    /** The heartbeats the clients sent, by room. */
    private final Map<Long, List<Message.GMessage>> heartbeats = new HashMap<>();
    // IM: auth tokens (token -> uid, expiry), sessions by uid, mailboxes by uid
    private final Map<String, long[]> imTokens = new HashMap<>();
    private final Map<Long, Channel> imSessions = new HashMap<>();
    private final Map<Channel, Long> imUsers = new HashMap<>();
    private final Map<Long, List<IMMessage.GMessage>> mailboxes = new HashMap<>();
    private long msgVersion;
    /** Milliseconds the IM server's clock runs ahead of the machine's (moveImClock). */
    private long imClockAhead;
    /** Called with the sender's uid as each IM register reaches the server, before it is checked (a test moves time or state there). */
    public volatile LongConsumer onImRegister;

    private SocketStandIn() throws InterruptedException {
        roomPort = bind(Message.GMessage.getDefaultInstance(), RoomHandler::new, roomClients);
        imPort = bind(IMMessage.GMessage.getDefaultInstance(), ImHandler::new, imClients);
    }

    private interface HandlerFactory {
        io.netty.channel.ChannelHandler make();
    }

    private int bind(MessageLite prototype, HandlerFactory handler, ChannelGroup clients) throws InterruptedException {
        Channel server = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        clients.add(ch);
                        ch.pipeline()
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(prototype))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(handler.make());
                    }
                })
                .bind(InetAddress.getLoopbackAddress(), 0).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /**
     * The running stand-in (one per process), its users and rooms those of the API stand-in. Each start
     * (each run of the app: each test) drops every connection and begins with empty rooms and mailboxes.
     */
    public static synchronized SocketStandIn start(ApiStandIn api) throws InterruptedException {
        if (running == null) {
            running = new SocketStandIn();
        }
        running.reset(api);
        return running;
    }

    /** The running stand-in, or null before start. */
    public static synchronized SocketStandIn running() {
        return running;
    }

    private void reset(ApiStandIn api) {
        synchronized (this) {
            this.api = api;
            imTokens.clear();
            imSessions.clear();
            imUsers.clear();
            mailboxes.clear();
            msgVersion = 0;
            imClockAhead = 0;
            onImRegister = null;
        }
        imClients.close().awaitUninterruptibly();
        restartRooms();
    }

    /**
     * The chat-room server starts again: every room link is dropped and the rooms, M1s and mutes are
     * forgotten, so a client that reconnects with its old M1 is told it is invalid (error 22).
     */
    public void restartRooms() {
        synchronized (this) {
            rooms.clear();
            members.clear();
            m1s.clear();
            muted.clear();
            roomLogs.clear();
            heartbeats.clear();
        }
        roomClients.close().awaitUninterruptibly();
    }

    /** The address the clients connect to. */
    public String ip() {
        return "127.0.0.1";
    }

    public int roomPort() {
        return roomPort;
    }

    public int imPort() {
        return imPort;
    }

    /** An address as the API replies list it in addrs / backupIps ("ip:port"). */
    public ByteString address(int port) {
        return ByteString.copyFromUtf8(ip() + ":" + port);
    }

    // ---------------------------------------------------------------- users (the API stand-in's state)

    private JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        synchronized (api) {
            if (!api.data.has("users")) return null;
            for (JsonElement element : api.data.getAsJsonArray("users")) {
                JsonElement userToken = element.getAsJsonObject().get("userToken");
                if (userToken != null && token.equals(userToken.getAsString())) return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean seededRoom(long roomId) {
        synchronized (api) {
            if (!api.data.has("rooms")) return false;
            for (JsonElement element : api.data.getAsJsonArray("rooms")) {
                if (element.getAsJsonObject().get("roomId").getAsLong() == roomId) return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- chat room

    /** A new M1 (the room ticket the register message must carry) for a user entering the room. */
    public synchronized ByteString issueRoomM1(long roomId, long uid) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        ByteString m1 = ByteString.copyFrom(bytes);
        m1s.put(m1, roomId);
        return m1;
    }

    /** The users registered in a room, in joining order. */
    public synchronized List<Constant.UserInfo> roomUsers(long roomId) {
        List<Constant.UserInfo> users = new ArrayList<>();
        for (Member member : rooms.getOrDefault(roomId, new ArrayList<>())) users.add(member.userInfo);
        return users;
    }

    /** The messages the room's members got so far (pushes and relayed messages; not the heartbeats). */
    public synchronized List<Message.GMessage> roomMessages(long roomId) {
        return new ArrayList<>(roomLogs.getOrDefault(roomId, new ArrayList<>()));
    }

    /** The heartbeats (type 3) the room's clients sent so far, as they came. */
    public synchronized List<Message.GMessage> roomHeartbeats(long roomId) {
        return new ArrayList<>(heartbeats.getOrDefault(roomId, new ArrayList<>()));
    }

    /** Pushes a server message (sender 0) of the given type/mType into a room: every member gets it. */
    public int pushToRoom(long roomId, int type, int mType, MessageLite body) {
        return pushToRoom(roomId, Message.GMessage.newBuilder().setType(type).setMType(mType).setExtenseBody(body.toByteString()).build());
    }

    /** Pushes a message into a room as given (roomId, msgId and times are stamped); returns how many got it. */
    public synchronized int pushToRoom(long roomId, Message.GMessage message) {
        Message.GMessage stamped = stamp(message, roomId);
        List<Member> list = rooms.getOrDefault(roomId, new ArrayList<>());
        for (Member member : list) member.channel.writeAndFlush(stamped);
        roomLogs.computeIfAbsent(roomId, k -> new ArrayList<>()).add(stamped);
        return list.size();
    }

    /** Pushes a server message to one user of a room; false when the user is not in it. */
    public synchronized boolean pushToRoomUser(long roomId, long uid, int type, int mType, MessageLite body) {
        Member member = member(roomId, uid);
        if (member == null) return false;
        Message.GMessage stamped = stamp(Message.GMessage.newBuilder().setType(type).setMType(mType).setRId(uid)
                .setExtenseBody(body.toByteString()).build(), roomId);
        member.channel.writeAndFlush(stamped);
        roomLogs.computeIfAbsent(roomId, k -> new ArrayList<>()).add(stamped);
        return true;
    }

    /**
     * Puts a user out of a room: the user gets the given message (the room's kick/force-out kind), leaves
     * the room's members and the others are told (type 16). False when the user is not in the room.
     */
    public synchronized boolean kick(long roomId, long uid, int type, int mType, MessageLite body) {
        Member member = member(roomId, uid);
        if (member == null) return false;
        pushToRoomUser(roomId, uid, type, mType, body);
        leave(member);
        return true;
    }

    /** Mutes (or unmutes) a user in a room: the room's text lines from that user are no longer passed on. */
    public synchronized void mute(long roomId, long uid, boolean mute) {
        Set<Long> set = muted.computeIfAbsent(roomId, k -> new HashSet<>());
        if (mute) set.add(uid);
        else set.remove(uid);
    }

    public synchronized boolean isMuted(long roomId, long uid) {
        return muted.getOrDefault(roomId, new HashSet<>()).contains(uid);
    }

    private Member member(long roomId, long uid) {
        for (Member member : rooms.getOrDefault(roomId, new ArrayList<>())) {
            if (member.userInfo.getUId() == uid) return member;
        }
        return null;
    }

    private Message.GMessage stamp(Message.GMessage message, long roomId) {
        Message.GMessage.Builder builder = message.toBuilder().setRoomId(roomId).setReceiveTime(System.currentTimeMillis());
        if (builder.getMsgId().isEmpty()) builder.setMsgId(String.valueOf(ids.incrementAndGet()));
        if (builder.getSendTime() == 0) builder.setSendTime(builder.getReceiveTime());
        return builder.build();
    }

    private static Message.GMessage error(Message.GMessage request, int kind, String text) {
        return Message.GMessage.newBuilder().setType(ROOM_ERROR).setMType(kind).setRoomId(request.getRoomId())
                .setSendTime(System.currentTimeMillis()).setExtenseBody(ByteString.copyFromUtf8(text)).build();
    }

    private void register(Channel channel, Message.GMessage message) throws InvalidProtocolBufferException {
        PresenceRegister.RegisterRequest request = PresenceRegister.RegisterRequest.parseFrom(message.getExtenseBody());
        // the API stand-in's state is read before this one's lock is taken: its handlers take its lock
        // first and then this one's (issueRoomM1, pushes), so one order and no deadlock
        JsonObject user = userByToken(request.getUserToken());
        boolean seeded = seededRoom(message.getRoomId());
        synchronized (this) {
            register(channel, message, request, user, seeded);
        }
    }

    private void register(Channel channel, Message.GMessage message, PresenceRegister.RegisterRequest request, JsonObject user, boolean seeded) {
        long roomId = message.getRoomId();
        if (user == null || user.get("uid").getAsLong() != message.getSId()) {
            channel.writeAndFlush(error(message, ERROR_TOKEN, "user token invalid"));
            return;
        }
        if (!seeded && !m1s.containsValue(roomId)) {
            channel.writeAndFlush(error(message, ERROR_ROOM, "room does not exist"));
            return;
        }
        Long m1Room = m1s.get(request.getM1());
        if (m1Room == null || m1Room != roomId) {
            channel.writeAndFlush(error(message, ERROR_M1, "m1 invalid"));
            return;
        }
        Member old = members.get(channel);
        if (old != null) leave(old);
        // the same user registering again (a reconnect) takes the place of its old link
        Member previous = member(roomId, message.getSId());
        if (previous != null) {
            removeMember(previous);
            previous.channel.close();
        }
        Constant.UserInfo userInfo = message.getUserInfo().toBuilder().setUId(message.getSId()).build();
        Member member = new Member(channel, roomId, userInfo, message.getLiveType());
        members.put(channel, member);
        rooms.computeIfAbsent(roomId, k -> new ArrayList<>()).add(member);
        channel.writeAndFlush(Message.GMessage.newBuilder().setType(ROOM_REGISTER).setRoomId(roomId).setSId(message.getSId())
                .setSendTime(System.currentTimeMillis()).setReceiveTime(System.currentTimeMillis())
                .setExtenseBody(PresenceRegister.RegisterResponse.newBuilder().addAllUserInfo(roomUsers(roomId)).setOnlineTotal(roomUsers(roomId).size()).build().toByteString())
                .build());
        pushToRoom(roomId, Message.GMessage.newBuilder().setType(ROOM_USER_IN).setSId(message.getSId()).setUserInfo(userInfo)
                .setLiveType(member.liveType)
                .setExtenseBody(ConnectorSystem.SystemUserBroadcast.newBuilder().addSystemUsers(ConnectorSystem.SystemUser.newBuilder()
                        .setUserInfo(userInfo).setIsReconn(request.getIsReconn()).setIsShowHighText(request.getIsShowHighText())).build().toByteString())
                .build());
    }

    private void removeMember(Member member) {
        members.remove(member.channel);
        List<Member> list = rooms.get(member.roomId);
        if (list != null) list.remove(member);
    }

    private synchronized void leave(Member member) {
        if (members.get(member.channel) != member) return;
        removeMember(member);
        pushToRoom(member.roomId, Message.GMessage.newBuilder().setType(ROOM_USER_OUT).setSId(member.userInfo.getUId())
                .setUserInfo(member.userInfo).setLiveType(member.liveType)
                .setExtenseBody(ConnectorSystem.SystemUserBroadcast.newBuilder().addSystemUsers(ConnectorSystem.SystemUser.newBuilder()
                        .setUserInfo(member.userInfo)).build().toByteString())
                .build());
    }

    /** A member's message: to its room (or the rId room/user), as the other clients read it. */
    private synchronized void relay(Member member, Message.GMessage message) throws InvalidProtocolBufferException {
        Message.GMessage.Builder out = message.toBuilder().setSId(member.userInfo.getUId()).setUserInfo(member.userInfo).setMsgId("");
        ByteString body = message.getExtenseBody();
        if (message.getType() == ROOM_USER && message.getMType() == 0) {
            if (isMuted(member.roomId, member.userInfo.getUId())) return;
            ConnectorUser.UserRequest line = ConnectorUser.UserRequest.parseFrom(body);
            if (!line.hasUserInfo() || line.getUserInfo().getUId() == 0) line = line.toBuilder().setUserInfo(member.userInfo).build();
            out.setExtenseBody(ConnectorUser.UserResponse.newBuilder().addUReq(line).build().toByteString());
        } else if (message.getType() == ROOM_USER && message.getMType() == 9) {
            ConnectorUser.UserLikeRequest like = ConnectorUser.UserLikeRequest.parseFrom(body);
            if (!like.hasUserInfo() || like.getUserInfo().getUId() == 0) like = like.toBuilder().setUserInfo(member.userInfo).build();
            out.setExtenseBody(ConnectorUser.UserLikeResponse.newBuilder().addULikeReq(like).build().toByteString());
        }
        long rId = message.getRId();
        if (message.getType() == ROOM_AVATAR) {
            // avatar frames: to one user (rId) or to the room's other members
            Message.GMessage stamped = stamp(out.build(), member.roomId);
            for (Member other : new ArrayList<>(rooms.getOrDefault(member.roomId, new ArrayList<>()))) {
                if (other != member && (rId == 0 || other.userInfo.getUId() == rId)) other.channel.writeAndFlush(stamped);
            }
            return;
        }
        Message.GMessage sent = out.build();
        if (message.getType() == ROOM_1V1 && rId != 0 && rId != member.roomId) {
            pushToRoom(rId, sent);
        }
        pushToRoom(member.roomId, sent);
    }

    private final class RoomHandler extends SimpleChannelInboundHandler<Message.GMessage> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Message.GMessage message) throws Exception {
            if (message.getType() == ROOM_REGISTER) {
                register(ctx.channel(), message);
            } else if (message.getType() == ROOM_HEARTBEAT) {
                synchronized (SocketStandIn.this) {
                    heartbeats.computeIfAbsent(message.getRoomId(), k -> new ArrayList<>()).add(message);
                }
                ctx.writeAndFlush(Message.GMessage.newBuilder().setType(ROOM_HEARTBEAT).setRoomId(message.getRoomId())
                        .setSendTime(System.currentTimeMillis()).build());
            } else {
                Member member;
                synchronized (SocketStandIn.this) {
                    member = members.get(ctx.channel());
                }
                if (member != null) relay(member, message);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            synchronized (SocketStandIn.this) {
                Member member = members.get(ctx.channel());
                if (member != null) leave(member);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    // ---------------------------------------------------------------- IM

    /** A new IM auth token for the user (what the API's presence auth hands out), good for IM_AUTH_EXPIRES s. */
    public synchronized String issueImAuth(long uid) {
        String token = UUID.randomUUID().toString();
        imTokens.put(token, new long[]{uid, imNow() + IM_AUTH_EXPIRES * 1000L});
        return token;
    }

    /** Whether the user has a registered IM session. */
    public synchronized boolean imOnline(long uid) {
        Channel channel = imSessions.get(uid);
        return channel != null && channel.isActive();
    }

    /** The messages addressed to the user so far, delivered or waiting, in order. */
    public synchronized List<IMMessage.GMessage> imMailbox(long uid) {
        return new ArrayList<>(mailboxes.getOrDefault(uid, new ArrayList<>()));
    }

    /** A text message (MsgText, format 0) from one user to another, as that user's client sends it. */
    public IMMessage.GMessage sendImText(long fromUid, long toUid, String text) {
        return sendIm(IMMessage.GMessage.newBuilder().setType(IM_USER).setSId(fromUid).setRId(toUid).setMFormat(0)
                .setSendTime(System.currentTimeMillis())
                .setBody(IMMsgContent.MsgText.newBuilder().setContent(text).build().toByteString()).build());
    }

    /**
     * Routes an IM message to its addressee (rId; a group message (gId) to the group's other members, if
     * the sender is one): it gets a msgid (when it has none) and the next
     * msgVersion, goes into the addressee's mailbox, to the addressee's session when online and back to
     * the sender's (sId) session as its acknowledgement. Returns the message as delivered.
     */
    public IMMessage.GMessage sendIm(IMMessage.GMessage message) {
        List<Long> group = message.getGId() != 0 ? groupMembers(message.getGId()) : null;
        synchronized (this) {
            return route(message, group);
        }
    }

    private IMMessage.GMessage route(IMMessage.GMessage message, List<Long> group) {
        IMMessage.GMessage.Builder builder = message.toBuilder().setMsgVersion(++msgVersion).setReceiveTime(System.currentTimeMillis());
        if (builder.getMsgid().isEmpty()) builder.setMsgid(UUID.randomUUID().toString());
        if (builder.getSendTime() == 0) builder.setSendTime(builder.getReceiveTime());
        IMMessage.GMessage delivered = builder.build();
        List<Long> to = new ArrayList<>();
        if (delivered.getGId() != 0) {
            to.addAll(group);
            if (!to.remove(Long.valueOf(delivered.getSId()))) return delivered;
        } else {
            to.add(delivered.getRId());
        }
        for (long uid : to) {
            mailboxes.computeIfAbsent(uid, k -> new ArrayList<>()).add(delivered);
            Channel channel = imSessions.get(uid);
            if (channel != null) channel.writeAndFlush(delivered);
        }
        Channel from = imSessions.get(delivered.getSId());
        if (from != null && !to.contains(delivered.getSId())) from.writeAndFlush(delivered);
        return delivered;
    }

    /** The members of an IM group (gid), as the API stand-in's groups ("chatGroups") hold them now. */
    private List<Long> groupMembers(long gid) {
        List<Long> uids = new ArrayList<>();
        synchronized (api) {
            if (!api.data.has("chatGroups")) return uids;
            for (JsonElement element : api.data.getAsJsonArray("chatGroups")) {
                JsonObject group = element.getAsJsonObject();
                if (group.get("gid").getAsLong() != gid || !group.has("members")) continue;
                for (JsonElement member : group.getAsJsonArray("members")) uids.add(member.getAsJsonObject().get("uid").getAsLong());
            }
        }
        return uids;
    }

    /** The IM server's clock moves on by that much: the auth tokens it gave age with it. */
    public synchronized void moveImClock(long millis) {
        imClockAhead += millis;
    }

    private long imNow() {
        return System.currentTimeMillis() + imClockAhead;
    }

    private static IMMessage.GMessage registerReply(long uid, int result) {
        return IMMessage.GMessage.newBuilder().setType(IM_REGISTER).setRId(uid).setSendTime(System.currentTimeMillis())
                .setBody(IMServerActivity.Register.newBuilder().setRResult(result).build().toByteString()).build();
    }

    private void imRegister(Channel channel, IMMessage.GMessage message) throws InvalidProtocolBufferException {
        LongConsumer arrived = onImRegister;
        if (arrived != null) arrived.accept(message.getSId());
        IMServerActivity.Register register = IMServerActivity.Register.parseFrom(message.getBody());
        JsonObject user = userByToken(register.getUserToken());
        synchronized (this) {
            imRegister(channel, message, register, user);
        }
    }

    private void imRegister(Channel channel, IMMessage.GMessage message, IMServerActivity.Register register, JsonObject user) {
        long uid = message.getSId();
        if (user == null || user.get("uid").getAsLong() != uid) {
            channel.writeAndFlush(registerReply(uid, IM_TOKEN_INVALID));
            return;
        }
        long[] auth = imTokens.get(register.getAuthToken().toString(StandardCharsets.UTF_8));
        if (auth == null || auth[0] != uid || auth[1] < imNow()) {
            channel.writeAndFlush(registerReply(uid, IM_AUTH_AGAIN));
            return;
        }
        if (user.has("imForbidden") && user.get("imForbidden").getAsBoolean()) {
            channel.writeAndFlush(registerReply(uid, IM_FORBIDDEN));
            return;
        }
        Channel old = imSessions.put(uid, channel);
        imUsers.put(channel, uid);
        if (old != null && old != channel) {
            imUsers.remove(old);
            old.close();
        }
        channel.writeAndFlush(registerReply(uid, IM_OK));
    }

    /** A pull: the user's mailbox messages after the version, user messages (7) or system ones (11). */
    private synchronized void imPull(Channel channel, long uid, IMMessage.GMessage pull) {
        for (IMMessage.GMessage message : mailboxes.getOrDefault(uid, new ArrayList<>())) {
            boolean system = message.getType() == IM_SYSTEM || message.getType() == 10;
            if (message.getMsgVersion() > pull.getMsgVersion() && system == (pull.getMType() == IM_SYSTEM)) {
                channel.writeAndFlush(message);
            }
        }
    }

    private final class ImHandler extends SimpleChannelInboundHandler<IMMessage.GMessage> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, IMMessage.GMessage message) throws Exception {
            if (message.getType() == IM_REGISTER) {
                imRegister(ctx.channel(), message);
                return;
            }
            Long uid;
            synchronized (SocketStandIn.this) {
                uid = imUsers.get(ctx.channel());
            }
            if (uid == null) return;
            if (message.getType() == IM_HEARTBEAT) {
                ctx.writeAndFlush(IMMessage.GMessage.newBuilder().setType(IM_HEARTBEAT).setSendTime(System.currentTimeMillis()).build());
            } else if (message.getType() == IM_PULL) {
                imPull(ctx.channel(), uid, message);
            } else if (message.getRId() != 0 || message.getGId() != 0) {
                sendIm(message.toBuilder().setSId(uid).build());
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            synchronized (SocketStandIn.this) {
                Long uid = imUsers.remove(ctx.channel());
                if (uid != null && imSessions.get(uid) == ctx.channel()) imSessions.remove(uid);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}

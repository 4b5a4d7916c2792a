package com.ixdevex.uplive.live.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.cig.ppct.core.ConnectParams;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.uplive.live.model.LiveMsgModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ixdevex.ppnio.ConnectionManager;

import io.netty.channel.Channel;
import unnamed.ChatRoomConnectParams;
import unnamed.ChatRoomError;
import unnamed.ChatRoomInfoModel;
import unnamed.ChatRoomListener;
import unnamed.ChatRoomMessage;
import unnamed.ChatRoomSession;
import unnamed.ChatRoomStatus;
import unnamed.CrimStatus;
import unnamed.Logger;

/**
 * The chat-room connection of the room on screen (live room, game room, floating window).
 * Its link is ppnio's ConnectionManager: a TCP socket to the room's address carrying
 * varint32-framed GMessage protobufs (the same framing as the IM socket, chat/im/ImManager) that
 * sends the register message the caller built first, keeps the link alive with ChatRoomPinger (a
 * heartbeat every 5 s, a reconnect when one goes unanswered) and reconnects with ClientReconnector
 * every 4 s while the room wants it: to the address that last worked, else to the next one.
 * Received messages go to the room listener and the added listeners on the main thread: errors
 * (GMessage type 4: mType = error type, body = text) as onReceiveError/receiveError, room
 * messages parsed by their mType (see parseBody) as onReceive/receiveSuccess, with the mType
 * the room's kind (LiveMsgModel.msgKind) and the type as it came. System messages come as their
 * own GMessage types: 15/16 users in/out (SystemUserBroadcast), 17 SystemBroadcast, 20 SystemNotice.
 * Status codes: 2 socket up and registering, 3 connecting; connected (registered) and
 * disconnected are 1 and 0 with the new protocol, 0 and 1 with the old one (the room seeds its
 * status with the disconnected code of its protocol).
 */
public class ChatRoomManager {

    private static final String TAG = "chatroom";
    /** The link states; what the listeners get is code(state) for the room's protocol. */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_REGISTERING = 2;
    public static final int STATUS_CONNECTING = 3;

    /** GMessage types of the link; room messages are TYPE_USER with their kind in mType. */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_HEARTBEAT = 3;
    public static final int TYPE_ERROR = 4;
    public static final int TYPE_USER = 10;
    public static final int TYPE_1V1 = 13;
    /** Avatar frames: command 201, type 54, the frame kind in mType. */
    private static final short CMD_AVATAR = 201;
    private static final int TYPE_AVATAR = 54;

    private static volatile ChatRoomManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ChatRoomListener> listeners = new CopyOnWriteArrayList<>();
    /** Messages added while not registered; sent once the room is joined. */
    private final List<Message.GMessage> pending = new ArrayList<>();
    private volatile ChatRoomListener listener;
    private volatile int status = STATUS_DISCONNECTED;
    private volatile boolean wanted;
    private volatile boolean newProtocol = true;
    private ChatRoomInfoModel room;
    private byte[] registerBody;
    /** The register message of the room joined: its sender (sId, userInfo) goes on every message sent. */
    private Message.GMessage register;
    private final List<String> addresses = new ArrayList<>();
    /** The room's user count as its register reply told it; the room's messages carry it (ChatMessage.onlineTotal). */
    private volatile int onlineTotal;

    public static ChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (ChatRoomManager.class) {
                if (instance == null) {
                    instance = new ChatRoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * Joins a room: drops the current connection, keeps the listener and connects to the
     * address in params (then its backup addresses) with the register message in params.
     * userInfo is already inside that register message.
     */
    public synchronized void connect(boolean newProtoSwitch, ChatRoomInfoModel room, Object userInfo, Object params, ChatRoomListener listener) {
        closeChannel();
        pending.clear();
        this.listener = listener;
        this.room = room;
        this.newProtocol = newProtoSwitch;
        this.wanted = true;
        addresses.clear();
        if (params instanceof ConnectParams) {
            ConnectParams p = (ConnectParams) params;
            registerBody = p.getRegisterBody();
            addAddress(p.getIp(), p.getPort());
            addAll(p.getUidIps());
            addAll(p.getBackupAddrs());
        } else if (params instanceof ChatRoomConnectParams) {
            ChatRoomConnectParams p = (ChatRoomConnectParams) params;
            registerBody = (byte[]) p.loginData;
            addAddress((String) p.ip, p.port instanceof Integer ? (Integer) p.port : 0);
            addAll(p.backUpIps);
            addAll(p.addrs);
        }
        if (addresses.isEmpty() && room != null) {
            addAddress(room.getIp(), room.getPort());
        }
        try {
            register = registerBody != null ? Message.GMessage.parseFrom(registerBody) : null;
        } catch (InvalidProtocolBufferException e) {
            register = null;
        }
        Logger.d(TAG, "connect " + addresses + " room " + room);
        connectNext();
    }

    private void addAddress(String ip, int port) {
        if (ip != null && !ip.isEmpty() && port > 0) {
            addresses.add(ip + ":" + port);
        }
    }

    /** Backup addresses come as "ip:port". */
    private void addAll(Object list) {
        if (list instanceof List) {
            for (Object address : (List<?>) list) {
                if (address instanceof String && ((String) address).lastIndexOf(':') > 0 && !addresses.contains(address)) {
                    addresses.add((String) address);
                }
            }
        }
    }

    private synchronized void connectNext() {
        if (!wanted || addresses.isEmpty()) {
            setStatus(STATUS_DISCONNECTED);
            return;
        }
        ConnectionManager.getInstance().connect(addresses, register != null ? register : build(TYPE_REGISTER, 0, 0, ByteString.EMPTY),
                build(TYPE_HEARTBEAT, 0, 0, ByteString.EMPTY), new ConnectionManager.MessageListener() {
                    @Override
                    public void onMessage(Message.GMessage message) {
                        onReceive(message);
                    }

                    @Override
                    public void onConnecting(String address) {
                        setStatus(STATUS_CONNECTING);
                    }

                    @Override
                    public void onConnected(String ip) {
                        mainHandler.post(() -> {
                            for (ChatRoomListener l : allListeners()) {
                                l.onConnectionCreated(new CrimStatus(ip, CrimStatus.CONNECTED));
                                l.receiveStatus(new ChatRoomStatus(ip, CrimStatus.CONNECTED));
                            }
                        });
                        setStatus(STATUS_REGISTERING);
                    }

                    @Override
                    public void onDisconnected() {
                        setStatus(STATUS_DISCONNECTED);
                    }
                });
    }

    /** The room's link while it is up. */
    private static Channel channel() {
        return ConnectionManager.getInstance().getConnection().getChannel();
    }

    private void setStatus(int newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        int code = code(newStatus, newProtocol);
        mainHandler.post(() -> {
            for (ChatRoomListener l : allListeners()) {
                l.onConnectStatus(code);
                l.connectStatus(code);
            }
        });
    }

    private List<ChatRoomListener> allListeners() {
        List<ChatRoomListener> all = new ArrayList<>(listeners);
        ChatRoomListener main = listener;
        if (main != null && !all.contains(main)) {
            all.add(0, main);
        }
        return all;
    }

    private void onReceive(Message.GMessage message) {
        int type = message.getType();
        if (type == TYPE_HEARTBEAT) {
            return;
        }
        if (type == TYPE_REGISTER) {
            try {
                onlineTotal = PresenceRegister.RegisterResponse.parseFrom(message.getExtenseBody()).getOnlineTotal();
            } catch (InvalidProtocolBufferException e) {
                Logger.d(TAG, "register reply " + e);
            }
            setStatus(STATUS_CONNECTED);
            flushPending();
            return;
        }
        final ChatRoomMessage roomMessage = new ChatRoomMessage();
        roomMessage.setMessage(message);
        roomMessage.setMType(LiveMsgModel.msgKind(type, message.getMType()));
        final ChatRoomSession session = session();
        if (type == TYPE_ERROR) {
            final ChatRoomError error = new ChatRoomError(message.getMType(), message.getExtenseBody().toString(StandardCharsets.UTF_8));
            roomMessage.setType(error.getType());
            roomMessage.setBody(error.getMessage());
            mainHandler.post(() -> {
                for (ChatRoomListener l : allListeners()) {
                    l.onReceiveError(session, error);
                    l.onErrorMessage(session, error);
                    l.receiveError(room, roomMessage);
                }
            });
            return;
        }
        roomMessage.setType(type == TYPE_USER ? message.getMType() : type);
        roomMessage.setBody(parseBody(type, message.getMType(), message.getExtenseBody()));
        mainHandler.post(() -> {
            for (ChatRoomListener l : allListeners()) {
                if (l.isLegalMessage((short) type, message.getMFormat(), message)) {
                    l.onReceive(session, roomMessage);
                    l.receiveSuccess(room, roomMessage);
                }
            }
        });
    }

    private ChatRoomSession session() {
        if (room instanceof ChatRoomSession) {
            return (ChatRoomSession) room;
        }
        ChatRoomSession session = new ChatRoomSession();
        if (room != null) {
            session.setRoomId(room.getRoomId());
            session.setUid(room.getUid());
            session.setIp(room.getIp());
            session.setPort(room.getPort());
        }
        return session;
    }

    /** The room message's body by its kind; an unknown kind keeps the raw bytes. */
    static Object parseBody(int type, int mType, ByteString body) {
        try {
            if (type == TYPE_1V1) {
                return ConnectorUser1V1.User1v1.parseFrom(body);
            }
            if (type == 15 || type == 16) {
                return ConnectorSystem.SystemUserBroadcast.parseFrom(body);
            }
            if (type == 17) {
                return ConnectorSystem.SystemBroadcast.parseFrom(body);
            }
            if (type == 20) {
                return ConnectorSystem.SystemNotice.parseFrom(body);
            }
            if (type != TYPE_USER) {
                return body;
            }
            switch (mType) {
                case 0:
                    return ConnectorUser.UserResponse.parseFrom(body);
                case 1:
                    return ConnectorUser.UserPopUp.parseFrom(body);
                case 2:
                case 55:
                    return ConnectorUser.UserGift.parseFrom(body);
                case 9:
                    return ConnectorUser.UserLikeResponse.parseFrom(body);
                case 4:
                case 10:
                case 11:
                case 12:
                case 31:
                case 49:
                    return ConnectorUser.UserBroadcast.parseFrom(body);
                case 13:
                    return ConnectorUser.UserMultiLang.parseFrom(body);
                case 20:
                    return ConnectorUser.UserNotice.parseFrom(body);
                case 32:
                    return ConnectorUser.UserGiftToUser.parseFrom(body);
                case 6:
                case 47:
                    return ConnectorSystem.MultiliveMsg.parseFrom(body);
                case 36:
                case 44:
                    return com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg.UserRedpacket.parseFrom(body);
                default:
                    return body;
            }
        } catch (InvalidProtocolBufferException e) {
            return body;
        }
    }

    private Message.GMessage build(int type, int mType, long rId, ByteString body) {
        ChatRoomInfoModel r = room;
        Message.GMessage reg = register;
        Message.GMessage.Builder builder = Message.GMessage.newBuilder()
                .setType(type)
                .setMType(mType)
                .setRId(rId)
                .setRoomId(r == null ? 0 : r.getRoomId())
                .setSId(reg == null ? 0 : reg.getSId())
                .setLiveType(r == null ? 0 : r.getLiveType())
                .setSendTime(System.currentTimeMillis())
                .setExtenseBody(body);
        if (reg != null && reg.hasUserInfo()) {
            builder.setUserInfo(reg.getUserInfo());
        }
        return builder.build();
    }

    /** Writes now; false when the room is not joined. */
    private boolean write(Message.GMessage message) {
        Channel ch = channel();
        if (ch == null || !ch.isActive() || status != STATUS_CONNECTED) {
            return false;
        }
        ch.writeAndFlush(message);
        return true;
    }

    /** Sends now, or keeps it until the room is joined. */
    private synchronized void writeOrKeep(Message.GMessage message) {
        if (!write(message)) {
            pending.add(message);
        }
    }

    private synchronized void flushPending() {
        Channel ch = channel();
        if (ch == null) {
            return;
        }
        for (Message.GMessage message : pending) {
            ch.write(message);
        }
        pending.clear();
        ch.flush();
    }

    /** A room message of kind mType (text, gift, like, broadcast ...). */
    public void addMessage(int mType, MessageLite body) {
        writeOrKeep(build(TYPE_USER, mType, 0, body.toByteString()));
    }

    public void addTypedMessage(int type, int mType, MessageLite body) {
        writeOrKeep(build(type, mType, 0, body.toByteString()));
    }

    /** A message to another room or user (rId), e.g. a 1v1 message. */
    public void addRoomMessage(int type, int mType, long rId, MessageLite body) {
        writeOrKeep(build(type, mType, rId, body.toByteString()));
    }

    public boolean send(int mType, MessageLite body) {
        return write(build(TYPE_USER, mType, 0, body.toByteString()));
    }

    public boolean sendMessage(int mType, MessageLite body) {
        return send(mType, body);
    }

    public boolean send(short cmd, int type, int mType, byte[] body) {
        return write(build(type, mType, 0, ByteString.copyFrom(body)));
    }

    public boolean send(short cmd, int type, int mType, ByteString body) {
        return write(build(type, mType, 0, body));
    }

    public boolean sendAvatarData(int mType, byte[] data) {
        return send(CMD_AVATAR, TYPE_AVATAR, mType, data);
    }

    /** Avatar data for some users only: one message to each of them (rId). */
    public void sendAvatarDataToUsers(List<Long> uids, ByteString data) {
        if (uids == null) {
            return;
        }
        for (Long uid : uids) {
            write(build(TYPE_AVATAR, 61, uid == null ? 0 : uid, data));
        }
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    public void addChatRoomListener(ChatRoomListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(ChatRoomListener listener) {
        listeners.remove(listener);
    }

    /** The code a state is reported as: the old protocol swaps connected (0) and disconnected (1). */
    private static int code(int state, boolean newProto) {
        if (!newProto && state <= STATUS_CONNECTED) {
            return 1 - state;
        }
        return state;
    }

    public boolean isConnected() {
        return status == STATUS_CONNECTED;
    }

    public boolean isConnected(int status) {
        return isStatusConnected(status);
    }

    public boolean isConnected(int status, boolean newProtoSwitch) {
        return status == code(STATUS_CONNECTED, newProtoSwitch);
    }

    public boolean isConnecting(int status, boolean newProtoSwitch) {
        return status == STATUS_CONNECTING || status == STATUS_REGISTERING;
    }

    /** Whether a reported code means connected, for the protocol of the current room. */
    public boolean isStatusConnected(int status) {
        return isConnected(status, newProtocol);
    }

    public boolean isDisconnected(int status) {
        return status == code(STATUS_DISCONNECTED, newProtocol);
    }

    /** Leaves the room: closes the socket and stops reconnecting; the listeners stay. */
    public synchronized void disconnect() {
        wanted = false;
        pending.clear();
        closeChannel();
        setStatus(STATUS_DISCONNECTED);
    }

    /** Leaves the room and forgets it and its listener. */
    public synchronized void release() {
        disconnect();
        listener = null;
        room = null;
        registerBody = null;
        register = null;
    }

    private void closeChannel() {
        ConnectionManager.getInstance().disconnect();
    }
}

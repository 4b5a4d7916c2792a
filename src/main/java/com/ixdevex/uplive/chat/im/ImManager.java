package com.ixdevex.uplive.chat.im;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.garuda.im.proto.IMPresenceAuth;
import com.ixdevex.garuda.im.proto.IMServerActivity;
import com.ixdevex.uplive.chat.dao.ImAuthDao;
import com.ixdevex.uplive.chat.model.AuthResponse;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import com.solrilix.ppim.core.ImCore;
import com.solrilix.ppim.remote.IMProfile;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import unnamed.ChannelContext;
import unnamed.IMMessageHandler;
import unnamed.ImStatusListener;
import unnamed.Logger;
import unnamed.UserPreferences;
import unnamed.UserSession;

/**
 * The IM connection. It asks the presence-auth API for a token and the socket address, opens a
 * TCP socket carrying varint32-framed GMessage protobufs, registers the user on it
 * (IMMessageHandler.sendRegister) and hands every message it receives to ImChatManager. Login
 * status goes to ImStatusListener through ImCore (0 logged in, 1..3 reconnect, 4 token invalid).
 * The app starts it at cold start, after login and on each resume (tryInit).
 */
public class ImManager {

    private static final String TAG = "PPIM";
    /** GMessage types of the link itself; chat messages use their own types (7 user, 8 group, 10/11 system...). */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_PULL = 2;
    public static final int TYPE_HEARTBEAT = 3;
    private static final int PULL_SYS = 11;
    private static final int PULL_USER = 7;

    /** Versions the pulls after login start from (set by ImStatusListener). */
    public static long sysStartVersion;
    public static long userStartVersion;

    private static volatile ImManager instance;

    private final ImCore core = ImCore.getInstance();
    private EventLoopGroup group;
    private volatile Channel channel;
    private volatile boolean connecting;
    private volatile boolean foreground;
    private Context appContext;
    private int reconnectCount;

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    private ImManager() {
        core.setStatusCallback(new ImStatusListener());
        core.setReceiver(message -> {
            if (message instanceof IMMessage.GMessage) {
                onMessage((IMMessage.GMessage) message);
            }
        });
    }

    /** Connects if the user is logged in and no connection is up or being made. */
    public void tryInit(Context context) {
        if (!isConnected() && !connecting) {
            init(context, false);
        }
    }

    /**
     * (Re)connects: presence auth first, then the socket. force drops a working connection too.
     * Nothing happens for a guest or a logged-out user.
     */
    public synchronized void init(Context context, boolean force) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (appContext == null || !UserSession.isLoggedIn() || UserSession.getUserId() <= 0) {
            return;
        }
        if (!force && (connecting || isConnected())) {
            return;
        }
        closeChannel();
        connecting = true;
        final boolean reconnect = reconnectCount > 0;
        new ImAuthDao(appContext).requestPresenceAuth(IMPresenceAuth.AuthRequest.newBuilder().build(),
                response -> {
                    if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS
                            && !TextUtils.isEmpty(response.getIp()) && response.getPort() > 0) {
                        connect(response, reconnect);
                    } else {
                        connectFailed();
                    }
                },
                error -> connectFailed());
    }

    private void connect(AuthResponse auth, boolean reconnect) {
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        final IMProfile profile = buildProfile(auth);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(IMMessage.GMessage.getDefaultInstance()))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new ImHandler(profile, reconnect));
                    }
                });
        bootstrap.connect(auth.getIp(), auth.getPort()).addListener((ChannelFuture future) -> {
            if (future.isSuccess()) {
                channel = future.channel();
            } else {
                Logger.d(TAG, "im connect failed " + future.cause());
                connectFailed();
            }
        });
    }

    private IMProfile buildProfile(AuthResponse auth) {
        IMProfile profile = new IMProfile();
        profile.setUid(UserSession.getUserId());
        profile.setUserName(nonNull(UserPreferences.getNickName()));
        profile.setUserIcon(nonNull(UserPreferences.getAvatarUrl()));
        profile.setVip(UserPreferences.getVipLevel());
        profile.setLang(nonNull(UserSession.getLanguage()));
        profile.setCc(nonNull(UserSession.getCountryCode()));
        profile.setOs("android " + Build.VERSION.RELEASE);
        profile.setBrand(nonNull(Build.BRAND));
        profile.setModel(nonNull(Build.MODEL));
        profile.setDeviceId(nonNull(AppConfig.getDeviceId()));
        profile.setTermType(1);
        profile.setAuthToken(nonNull(auth.getAuthToken()).getBytes(StandardCharsets.UTF_8));
        profile.setM1(String.valueOf(auth.getM1()).getBytes(StandardCharsets.UTF_8));
        profile.setUserToken(nonNull(UserSession.getUserToken()));
        // The register message copies every field into protobuf builders, which take no nulls.
        profile.setUType(com.ixdevex.garuda.chatroom.proto.Constant.UserType.NORMAL);
        com.ixdevex.uplive.model.db.ProfileModel own = UserPreferences.getProfileModel();
        if (own != null) {
            profile.setUserGrade(own.getGrade());
            profile.setUserSex(own.getGender());
        }
        profile.setAppKey(appContext.getPackageName());
        profile.setAppName(nonNull(AppConfig.appName));
        profile.setAppVersion(nonNull(AppConfig.versionName));
        profile.setVersion(nonNull(AppConfig.versionName));
        profile.setChannel(nonNull(AppConfig.channel));
        return profile;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private void connectFailed() {
        connecting = false;
        core.setRegistered(false);
        scheduleReconnect();
    }

    /** Retries later, backing off up to a minute, while the app is in front. */
    private void scheduleReconnect() {
        if (!foreground || !UserSession.isLoggedIn()) {
            return;
        }
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        long delay = Math.min(60, 2L << Math.min(reconnectCount, 5));
        reconnectCount++;
        group.schedule(() -> init(null, false), delay, TimeUnit.SECONDS);
    }

    public boolean isConnected() {
        Channel ch = channel;
        return ch != null && ch.isActive() && core.isRegistered();
    }

    /** The app came to the front (true) or went to the back (false); in front it reconnects. */
    public void setForeground(Context context, boolean foreground) {
        this.foreground = foreground;
        if (foreground) {
            tryInit(context);
        }
    }

    /** Asks the server again for the system messages after the given version. */
    public void pullSysMsg(long version) {
        pull(PULL_SYS, version);
    }

    /** Asks the server again for the user messages after the given version. */
    public void pullUserMsg(long version) {
        pull(PULL_USER, version);
    }

    private void pull(int kind, long version) {
        send(IMMessage.GMessage.newBuilder()
                .setType(TYPE_PULL)
                .setMType(kind)
                .setMsgVersion(version)
                .setSId(UserSession.getUserId())
                .setCc(nonNull(UserSession.getCountryCode()))
                .setSendTime(System.currentTimeMillis())
                .build());
    }

    /** Writes a message on the socket; false when there is no registered connection. */
    public boolean send(IMMessage.GMessage message) {
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            return false;
        }
        ch.writeAndFlush(message);
        return true;
    }

    /** Drops the connection and forgets the registration (user logged out). */
    public synchronized void logout() {
        reconnectCount = 0;
        connecting = false;
        closeChannel();
        core.setRegistered(false);
        AppConfig.imLoggedIn = false;
    }

    private void closeChannel() {
        Channel ch = channel;
        channel = null;
        if (ch != null) {
            ch.close();
        }
    }

    private void onMessage(IMMessage.GMessage message) {
        if (message.getType() == TYPE_REGISTER) {
            onRegisterResult(message);
        } else if (appContext != null) {
            ImChatManager.getInstance(appContext).onReceive(message);
        }
    }

    private void onRegisterResult(IMMessage.GMessage message) {
        int result;
        try {
            result = IMServerActivity.Register.parseFrom(message.getBody()).getRResult();
        } catch (Exception e) {
            result = 1;
        }
        connecting = false;
        if (result == 0) {
            reconnectCount = 0;
        }
        core.notifyStatus(result);
    }

    /** Registers once the socket is up and passes what it reads to IMMessageHandler. */
    private class ImHandler extends SimpleChannelInboundHandler<IMMessage.GMessage> {
        private final IMProfile profile;
        private final boolean reconnect;

        ImHandler(IMProfile profile, boolean reconnect) {
            this.profile = profile;
            this.reconnect = reconnect;
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            channel = ctx.channel();
            ChannelContext context = message -> ctx.writeAndFlush(message);
            IMMessageHandler.sendRegister(context, profile, reconnect);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, IMMessage.GMessage message) {
            IMMessageHandler.dispatchMessage(core, message);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            if (channel == ctx.channel()) {
                channel = null;
                core.setRegistered(false);
                connecting = false;
                scheduleReconnect();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Logger.d(TAG, "im socket error " + cause);
            ctx.close();
        }
    }
}

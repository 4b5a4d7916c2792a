package com.ixdevex.ppnio;

import com.ixdevex.garuda.chatroom.proto.Message;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelContext;
import unnamed.Logger;

/**
 * 聊天室连接: one TCP channel to the chat-room server carrying varint32-framed GMessage protobufs
 * (the room's link of live/chatroom/ChatRoomManager). connect(addresses, register, heartbeat, listener)
 * opens it to the first address; when the link is up it sends the register message and ChatRoomPinger
 * re-sends the heartbeat every 5 s. A ping whose answer has not come back by the next ping is a pong
 * timeout and reconnects; a channel gone inactive does too. Reconnecting closes the channel and lets
 * ClientReconnector call connect() every 4 s until a channel is up again: to the address that last
 * worked, else to the next one. Every received message counts as the pong and goes to the listener,
 * which also hears each attempt, each link up and each link lost.
 */
public class ConnectionManager {

    public interface MessageListener {
        void onMessage(Message.GMessage message);

        /** A connect attempt to the address ("ip:port") begins. */
        default void onConnecting(String address) {
        }

        /** The link to ip is up; its register message goes next. */
        default void onConnected(String ip) {
        }

        /** An attempt failed or the link dropped; a reconnect follows unless disconnected. */
        default void onDisconnected() {
        }
    }

    private static final String TAG = "chatroom";
    /** A ping unanswered this long (the next ping comes after 5 s) is a pong timeout. */
    private static final long PONG_TIMEOUT_MS = 5_000;

    private static volatile ConnectionManager instance;

    private final List<String> addresses = new ArrayList<>();
    private int addressIndex;
    private Message.GMessage registerMessage;
    private Message.GMessage heartbeat;
    private MessageListener listener;
    private EventLoopGroup group;
    private volatile Channel channel;
    private volatile boolean connecting;
    private int attempts;
    private volatile boolean closed = true;
    private volatile boolean pongPending;
    private volatile long pingTime;
    private ChatRoomPinger pinger;
    private ClientReconnector reconnector;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    /** Opens the room link: register is sent first, heartbeat is the message the pinger repeats. */
    public synchronized void connect(List<String> addresses, Message.GMessage register, Message.GMessage heartbeat, MessageListener listener) {
        closeChannel();
        if (pinger != null) {
            pinger.stop();
            pinger = null;
        }
        connecting = false;
        this.addresses.clear();
        this.addresses.addAll(addresses);
        this.addressIndex = 0;
        this.registerMessage = register;
        this.heartbeat = heartbeat;
        this.listener = listener;
        this.closed = false;
        connect();
    }

    /** Connects to the next address unless a channel is already up or being opened. */
    public synchronized void connect() {
        if (closed || addresses.isEmpty()) {
            return;
        }
        Channel current = channel;
        if ((current != null && current.isActive()) || connecting) {
            return;
        }
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        connecting = true;
        final int attempt = ++attempts;
        String address = addresses.get(addressIndex % addresses.size());
        addressIndex++;
        int colon = address.lastIndexOf(':');
        final String ip = address.substring(0, colon);
        final int port = Integer.parseInt(address.substring(colon + 1));
        Logger.d(TAG, "connect " + address);
        MessageListener l = listener;
        if (l != null) {
            l.onConnecting(address);
        }
        new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(Message.GMessage.getDefaultInstance()))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new InboundHandler());
                    }
                })
                .connect(ip, port)
                .addListener((ChannelFuture future) -> onConnected(future, ip, attempt));
    }

    private synchronized void onConnected(ChannelFuture future, String ip, int attempt) {
        if (attempt != attempts) {
            // an attempt of an earlier connect(...): its link is not wanted
            future.channel().close();
            return;
        }
        connecting = false;
        if (!future.isSuccess()) {
            Logger.d(TAG, "connect failed " + future.cause());
            scheduleReconnect();
            return;
        }
        if (closed) {
            future.channel().close();
            return;
        }
        channel = future.channel();
        addressIndex = Math.max(0, addressIndex - 1);
        pongPending = false;
        if (reconnector != null) {
            reconnector.pause();
        }
        if (listener != null) {
            listener.onConnected(ip);
        }
        if (registerMessage != null) {
            channel.writeAndFlush(registerMessage);
        }
        if (heartbeat != null) {
            if (pinger == null) {
                pinger = new ChatRoomPinger(getConnection(), heartbeat);
            }
            pinger.schedule();
        }
    }

    /** The current channel as the pinger sends on it. */
    public ChannelContext getConnection() {
        final Channel current = channel;
        return new ChannelContext() {
            @Override
            public void send(Object message) {
                if (current != null) {
                    current.writeAndFlush(message);
                }
            }

            @Override
            public Channel getChannel() {
                return current;
            }
        };
    }

    public boolean isPongTimeout() {
        return pongPending && System.currentTimeMillis() - pingTime >= PONG_TIMEOUT_MS;
    }

    /** Called after each ping: from now on an answer is awaited (an earlier wait keeps its start). */
    public void resetPongTimeout() {
        if (!pongPending) {
            pingTime = System.currentTimeMillis();
            pongPending = true;
        }
    }

    /** Drops the channel and retries every 4 s. */
    public synchronized void reconnect() {
        closeChannel();
        scheduleReconnect();
    }

    public void handleChannelInactive() {
        reconnect();
    }

    /** Closes the link for good: no more pings or reconnects. */
    public synchronized void disconnect() {
        closed = true;
        closeChannel();
        if (pinger != null) {
            pinger.stop();
            pinger = null;
        }
        if (reconnector != null) {
            reconnector.stop();
            reconnector = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    private synchronized void scheduleReconnect() {
        if (closed) {
            return;
        }
        if (listener != null) {
            listener.onDisconnected();
        }
        if (reconnector == null) {
            reconnector = new ClientReconnector(this);
        }
        reconnector.scheduleReconnect();
    }

    private void closeChannel() {
        Channel current = channel;
        channel = null;
        pongPending = false;
        if (current != null) {
            current.close();
        }
    }

    private class InboundHandler extends SimpleChannelInboundHandler<Message.GMessage> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Message.GMessage msg) {
            pongPending = false;
            MessageListener l = listener;
            if (l != null) {
                l.onMessage(msg);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            if (!closed && ctx.channel() == channel) {
                handleChannelInactive();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Logger.d(TAG, "socket error " + cause);
            ctx.close();
        }
    }
}

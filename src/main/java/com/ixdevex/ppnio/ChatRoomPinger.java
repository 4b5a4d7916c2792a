package com.ixdevex.ppnio;

import com.ixdevex.garuda.chatroom.proto.Message;

import io.netty.util.i;
import io.netty.util.r;

import java.util.concurrent.TimeUnit;

import unnamed.ChannelContext;
import unnamed.Logger;
import unnamed.TimeoutHandle;

/**
 * 聊天室心跳
 */

public class ChatRoomPinger {
    private ChannelContext connection;
    private Message.GMessage lastMessage;
    private TimeoutHandle future;
    private final String logTag = "chatroom";
    private long intervalSec = 5;
    private i timer = new i();
    private int generation;


    public ChatRoomPinger() {

    }

    public ChatRoomPinger(ChannelContext connection, Message.GMessage lastMessage) {
        this.connection = connection;
        this.lastMessage = lastMessage;
    }

    public class PingTask implements r {

        private final int gen = generation;

        private PingTask() {
        }

        @Override
        public void a(TimeoutHandle timeoutHandle) throws Exception {
            try {
                Logger.d(logTag, "ping, current thread id:" + Thread.currentThread().getId());
                if (ConnectionManager.getInstance().isPongTimeout()) {
                    Logger.d(logTag, "pong-----------");
                    ConnectionManager.getInstance().reconnect();
                } else {
                    connection = ConnectionManager.getInstance().getConnection();
                    if (connection.getChannel().isActive()) {
                        Message.GMessage msg = Message.GMessage.newBuilder(lastMessage)
                                .setSendTime(System.currentTimeMillis())
                                .build();
                        connection.send(msg);
                        Logger.d(logTag, "ping:" + msg);
                    } else {
                        ConnectionManager.getInstance().handleChannelInactive();
                    }
                }
                ConnectionManager.getInstance().resetPongTimeout();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (ChatRoomPinger.this) {
                    if (timer != null && gen == generation) {
                        future = timer.a(new PingTask(), intervalSec, TimeUnit.SECONDS);
                    }
                }
            }
        }
    }

    public synchronized void cancelPing() {
        generation++;
        if (future != null && !future.isCancelled()) {
            try {
                future.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        future = null;
    }

    public synchronized void schedule() {
        cancelPing();
        if (intervalSec > 0) {
            PingTask pingTask = new PingTask();
            if (timer == null) {
                timer = new i();
            }
            timer.p();
            future = timer.a(pingTask, intervalSec, TimeUnit.SECONDS);
        }
    }

    public void stop() {
        TimeoutHandle future;
        i timer;
        synchronized (this) {
            generation++;
            future = this.future;
            timer = this.timer;
            this.future = null;
            this.timer = null;
        }
        if (future != null && !future.isCancelled()) {
            try {
                future.cancel();
                timer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (timer != null) {
            timer.stop();
        }
        future = null;
        timer = null;
    }

}

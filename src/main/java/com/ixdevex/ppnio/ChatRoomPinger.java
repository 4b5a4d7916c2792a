/*
 * Sends a periodic chat room heartbeat on a Netty HashedWheelTimer, with each run scheduling the
 * next. Every tick either asks ConnectionManager to reconnect after a pong timeout, reports an
 * inactive channel, or sends a copy of lastMessage stamped with the current time, then resets the
 * pong timeout. cancelPing, schedule and stop bump a generation counter under the object lock. A
 * task that is already running compares its generation with that counter, so it can see it was
 * superseded and not reschedule itself.
 */
package com.ixdevex.ppnio;

import com.ixdevex.garuda.chatroom.proto.Message;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.concurrent.TimeUnit;

import unnamed.ChannelContext;
import unnamed.Logger;

/**
 * 聊天室心跳
 */

public class ChatRoomPinger {
    private ChannelContext connection;
    /**
     * Template for each heartbeat; only its send time changes from tick to tick.
     */
    private Message.GMessage lastMessage;
    private Timeout future;
    private final String logTag = "chatroom";
    private long intervalSec = 5;
    private HashedWheelTimer timer = new HashedWheelTimer();
    /**
     * Bumped on every cancel or stop; each PingTask records the value current at its construction.
     */
    private int generation;


    public ChatRoomPinger() {

    }

    public ChatRoomPinger(ChannelContext connection, Message.GMessage lastMessage) {
        this.connection = connection;
        this.lastMessage = lastMessage;
    }

    public class PingTask implements TimerTask {

        /**
         * Captured when the task is created, so a task made by schedule after cancelPing carries
         * the new value.
         */
        private final int gen = generation;

        private PingTask() {
        }

        @Override
        public void run(Timeout timeout) throws Exception {
            try {
                Logger.d(logTag, "ping, current thread id:" + Thread.currentThread().getId());
                if (ConnectionManager.getInstance().isPongTimeout()) {
                    Logger.d(logTag, "pong-----------");
                    ConnectionManager.getInstance().reconnect();
                } else {
                    // The connection is read from ConnectionManager again on each tick, so a
                    // reconnect replaces the channel used by later pings.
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
                // Runs after all three branches, but is skipped if any earlier step throws.
                ConnectionManager.getInstance().resetPongTimeout();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (ChatRoomPinger.this) {
                    // Reschedules only if stop has not cleared the timer and no cancel has
                    // happened since this task was made. Example: a task is created at generation
                    // 4, and schedule is called while it runs, making 5. The old task sees that 4
                    // does not match 5 and ends, leaving the new chain alone.
                    if (timer != null && gen == generation) {
                        future = timer.newTimeout(new PingTask(), intervalSec, TimeUnit.SECONDS);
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
        // Cancels any pending ping and bumps the generation before the new task is created. A
        // timer cleared by stop is replaced, because a stopped HashedWheelTimer cannot be started
        // again.
        cancelPing();
        if (intervalSec > 0) {
            PingTask pingTask = new PingTask();
            if (timer == null) {
                timer = new HashedWheelTimer();
            }
            timer.start();
            future = timer.newTimeout(pingTask, intervalSec, TimeUnit.SECONDS);
        }
    }

    public void stop() {
        Timeout future;
        HashedWheelTimer timer;
        // Fields are swapped out under the lock, but the timer is stopped outside it.
        // HashedWheelTimer.stop waits for its worker thread, and a running task's finally block
        // needs this lock, so stopping while holding the lock could leave both waiting.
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

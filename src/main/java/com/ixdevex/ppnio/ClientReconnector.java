/*
 * Retries the connection every intervalSec seconds on a Netty HashedWheelTimer by calling
 * ConnectionManager.connect, until paused or stopped. Each run schedules its successor only while
 * it is still the timeout held in future, so pause and scheduleReconnect end the old chain by
 * clearing or replacing that field. None of the methods take a lock.
 */
package com.ixdevex.ppnio;

import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.TimerTask;

import java.util.concurrent.TimeUnit;

import unnamed.Logger;

/**
 * 客户端定时重连
 */
public class ClientReconnector {
    private ConnectionManager connection;
    private Timeout future;
    private final String logTag = "chatroom";
    private long intervalSec = 4;
    private HashedWheelTimer timer = new HashedWheelTimer();

    public ClientReconnector(ConnectionManager connection) {
        this.connection = connection;
    }

    public ClientReconnector() {

    }

    public class ReconnectTask implements TimerTask {

        private ReconnectTask() {
        }

        @Override
        public void run(Timeout timeout) throws Exception {
            try {
                Logger.d(logTag, "client-reconnect-run,current thread id:" + Thread.currentThread().getId());
                // With the no-argument constructor, connection stays null and each run only
                // reschedules.
                if (connection != null) {
                    connection.connect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                HashedWheelTimer t = timer;
                // Comparing future with this run's timeout stops rescheduling after pause, stop or
                // a newer scheduleReconnect. timer is read once into a local, so the check and the
                // newTimeout call use the same object.
                if (t != null && future == timeout) {
                    future = t.newTimeout(new ReconnectTask(), intervalSec, TimeUnit.SECONDS);
                }
            }
        }
    }

    /**
     * Only stops the retry loop; it does not connect.
     */
    public void reconnect() {
        stop();
    }

    public void pause() {
        Logger.d(logTag, "client-last-reconnect-pause");
        if (future != null && !future.isCancelled()) {
            try {
                future.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        future = null;
    }

    /**
     * Clears any pending retry first, so repeated calls keep a single chain, and the first connect
     * attempt comes one interval later, not at once. A timer cleared by stop is recreated, because
     * a stopped HashedWheelTimer cannot be restarted.
     */
    public void scheduleReconnect() {
        pause();
        if (intervalSec > 0) {
            ReconnectTask reconnectTask = new ReconnectTask();
            if (timer == null) {
                timer = new HashedWheelTimer();
            }
            timer.start();
            future = timer.newTimeout(reconnectTask, intervalSec, TimeUnit.SECONDS);
        }
    }

    /**
     * Unlike pause, this also stops the timer thread and clears the field, so the next
     * scheduleReconnect builds a new timer.
     */
    public void stop() {
        Logger.d(logTag, "client-reconnect-stop");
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

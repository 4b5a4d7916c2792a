package com.ixdevex.ppnio;

import io.netty.util.i;
import io.netty.util.r;

import java.util.concurrent.TimeUnit;

import unnamed.Logger;
import unnamed.TimeoutHandle;

/**
 * 客户端定时重连
 */
public class ClientReconnector {
    private ConnectionManager connection;
    private TimeoutHandle future;
    private final String logTag = "chatroom";
    private long intervalSec = 4;
    private i timer = new i();

    public ClientReconnector(ConnectionManager connection) {
        this.connection = connection;
    }

    public ClientReconnector() {

    }

    public class ReconnectTask implements r {

        private ReconnectTask() {
        }

        @Override
        public void a(TimeoutHandle timeoutHandle) throws Exception {
            try {
                Logger.d(logTag, "client-reconnect-run,current thread id:" + Thread.currentThread().getId());
                if (connection != null) {
                    connection.connect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                i t = timer;
                if (t != null && future == timeoutHandle) {
                    future = t.a(new ReconnectTask(), intervalSec, TimeUnit.SECONDS);
                }
            }
        }
    }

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

    public void scheduleReconnect() {
        pause();
        if (intervalSec > 0) {
            ReconnectTask reconnectTask = new ReconnectTask();
            if (timer == null) {
                timer = new i();
            }
            timer.p();
            future = timer.a(reconnectTask, intervalSec, TimeUnit.SECONDS);
        }
    }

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

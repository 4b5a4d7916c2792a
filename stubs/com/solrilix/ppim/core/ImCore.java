// Stand-in for the maker's ppim module: the IM client's shared state (receiver, register flag, status listener); the app's own code drives the socket.
package com.solrilix.ppim.core;

import com.solrilix.ppim.remote.ImStatusCallback;

public class ImCore {
    private static final ImCore INSTANCE = new ImCore();
    public volatile long lastReceiveTime;
    private volatile boolean registered;
    private Receiver receiver;
    private ImStatusCallback statusCallback;

    /** Gets every IM message that is not a register reply handled inside. */
    public interface Receiver {
        void onReceive(Object message);
    }

    public static ImCore getInstance() {
        return INSTANCE;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setStatusCallback(ImStatusCallback callback) {
        statusCallback = callback;
    }

    /** Reports a login status to the listener; 0 also marks the client registered. */
    public void notifyStatus(int status) {
        registered = status == 0;
        if (statusCallback != null) {
            statusCallback.onStatus(status);
        }
    }
}

// Stand-in for Firebase Performance (not rebuilt here): hands back the connection as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}

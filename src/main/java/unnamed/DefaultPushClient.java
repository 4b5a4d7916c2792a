/*
 * Stand-in for the FCM push channel (Firebase Cloud Messaging is not available here): it reports
 * FCM as its type and itself as unsupported, so PushManager starts no FCM registration.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.pppush.PP_PUSH_TYPE;

public class DefaultPushClient implements PushInstance {
    @Override
    public PP_PUSH_TYPE getType() {
        return PP_PUSH_TYPE.FCM;
    }

    @Override
    public boolean isSupported(Context context) {
        return false;
    }

    @Override
    public void start(Context context) {
        Logger.d("DefaultPushClient", "FCM is not available; no registration started");
    }
}

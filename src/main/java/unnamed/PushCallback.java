package unnamed;

import android.content.Context;

import com.ixdevex.pppush.PP_PUSH_TYPE;

/** Receives what the started push channel delivers (PushManager.pushCallback). */
public interface PushCallback {
    void onReceiveMessage(Context context, PP_PUSH_TYPE pushType, String message, boolean fromNotification, long sendTime);

    void onBind(Context context, PP_PUSH_TYPE pushType, String pushToken);
}

package unnamed;

import android.content.Context;

import com.ixdevex.pppush.PP_PUSH_TYPE;

/** One push channel (own, FCM, HMS, Getui) that PushManager can start. */
public interface PushInstance {
    PP_PUSH_TYPE getType();

    boolean isSupported(Context context);

    void start(Context context);
}

package unnamed;

import android.text.TextUtils;

/** Whether recorded videos get the app watermark: only once the user's UpLive id, drawn beside it, is known. */
public class WatermarkPolicy {
    public static boolean isEnabled() {
        return !TextUtils.isEmpty(UserSession.getUpLiveCode());
    }
}

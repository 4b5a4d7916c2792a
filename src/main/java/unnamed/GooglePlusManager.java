package unnamed;

import android.app.Activity;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdPartyHandler;

/**
 * The Google sign-in channel. Google sign-in is a host service that is not rebuilt here: the
 * channel reports itself unavailable and a sign-in or share attempt fails.
 */
public class GooglePlusManager extends ThirdPartyHandler {
    private static GooglePlusManager instance;
    private static String webClientId;

    public static synchronized GooglePlusManager getInstance() {
        if (instance == null) instance = new GooglePlusManager();
        return instance;
    }

    public static void setWebClientId(String value) {
        webClientId = value;
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        if (callback != null) {
            callback.onFailure(PP_SHARE_CHANNEL.GOOGLE_PLUS, new IllegalStateException("Google sign-in is not available"));
        }
    }

    @Override
    public void share(Activity activity, LoginCallback callback) {
        if (callback != null) {
            callback.onFailure(PP_SHARE_CHANNEL.GOOGLE_PLUS, new IllegalStateException("Google share is not available"));
        }
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    public BaseShareBuilder createShareBuilder(Activity activity) {
        return new BaseShareBuilder(activity) {
            @Override
            public void share() {
                if (getCallback() != null) {
                    getCallback().onError(getChannel(), new IllegalStateException("Google share is not available"));
                }
            }
        };
    }

    public void signOut(Activity activity) {
        // nothing is signed in on this stand-in
    }
}

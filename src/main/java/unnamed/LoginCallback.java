package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** What a sign-in or share channel (ThirdPartyHandler.login/share) reports back. */
public interface LoginCallback {
    void onSuccess(PP_SHARE_CHANNEL channel, ThirdUserInfoModel userInfo);

    void onCancel(PP_SHARE_CHANNEL channel);

    void onFailure(PP_SHARE_CHANNEL channel, Throwable error);
}

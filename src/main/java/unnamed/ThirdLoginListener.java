package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/**
 * Result of a third-party sign-in (Facebook, Google, ...): the channel's user, a cancel, or a failure.
 * It is the LoginCallback the sign-in handlers report to.
 */
public interface ThirdLoginListener extends LoginCallback {
    void onSuccess(PP_SHARE_CHANNEL channel, ThirdUserInfoModel userInfo);

    void onCancel(PP_SHARE_CHANNEL channel);

    void onFailure(PP_SHARE_CHANNEL channel, Throwable error);
}

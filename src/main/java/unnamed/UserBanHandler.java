package unnamed;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;

/** The IM server said the account is banned (user forbidden): the user is signed out. */
public final class UserBanHandler {
    private UserBanHandler() {
    }

    public static void onBanned(boolean banned) {
        if (banned) {
            LoginChannelFactory.forceLogout(UPApplication.Companion.getContext(), "IM_USER_FORBIDDEN");
        }
    }
}

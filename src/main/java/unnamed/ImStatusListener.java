/*
 * Reacts to status codes from the IM connection callback. Status 0 marks IM as logged in,
 * initialises message sending, prunes stored message versions and pulls system and user messages
 * from the saved versions. Any other status clears the logged-in flag; depending on the code, it
 * then restarts IM, forces a logout or applies a user ban.
 */
package unnamed;

import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.chat.im.ChatManager;
import com.ixdevex.uplive.chat.im.ImManager;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.solrilix.ppim.remote.ImStatusCallback;

public class ImStatusListener extends ImStatusCallback {
    private static final String LOG_TAG = "PPIM";

    @Override
    public void onStatus(int status) {
        if (status == 0) {
            AppConfig.imLoggedIn = true;
            Logger.d(LOG_TAG, "IM登录成功");
            ImMessageSender.init(UPApplication.Companion.getContext());
            // Pruning runs before getMsgVersion. The two versions read afterwards are stored in
            // ImManager's static fields before both pulls use them.
            ChatManager.getInstance(UPApplication.Companion.getContext()).deleteInvalidMsgVersions();

            ImManager.sysStartVersion = ChatManager.getInstance(UPApplication.Companion.getContext()).getMsgVersion(11);
            ImManager.userStartVersion = ChatManager.getInstance(UPApplication.Companion.getContext()).getMsgVersion(7);

            Logger.d(LOG_TAG, "pull.sysStartVersion:" + ImManager.sysStartVersion
                    + " pull.userStartVersion:" + ImManager.userStartVersion);

            ImManager.getInstance().pullSysMsg(ImManager.sysStartVersion);
            ImManager.getInstance().pullUserMsg(ImManager.userStartVersion);
        } else {
            Logger.d(LOG_TAG, "IM登录失败 status " + status);
            AppConfig.imLoggedIn = false;
            // Codes 1, 2, 3, 6 and 7 re-run ImManager.init with false; 4 forces a logout; 8 is
            // reported and handled as a ban. Any other nonzero code only logs and clears the flag.
            if (status == 1 || status == 2 || status == 3
                    || status == 6 || status == 7) {
                ImManager.getInstance().init(UPApplication.Companion.getContext(), false);
            } else if (status == 4) {
                LoginChannelFactory.forceLogout(UPApplication.Companion.getContext(), "IM_USER_TOKEN_INVALID");
            } else if (status == 8) {
                Logger.d(LOG_TAG, "onStatus USER_FORBIDDEN_VALUE ");
                ClientReporter.Companion.reportEvent(
                        true, "IM_USER_FORBIDDEN");
                UserBanHandler.onBanned(true);
            }
        }
    }
}

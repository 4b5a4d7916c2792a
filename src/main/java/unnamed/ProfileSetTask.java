package unnamed;

import com.ixdevex.uplive.init.dao.user.UserAccountService;

/**
 * Runs before the profile settings page opens the pay-password page (ProfileSettingsDC, 10013):
 * fetches the user's settings from the server so the page starts from the current state. When the
 * fetch ends, either way, the manager gets 10014 and opens the page.
 */
public class ProfileSetTask extends MessageSender {

    public ProfileSetTask(LiveManager manager) {
        super(manager);
    }

    public void execute() {
        new UserAccountService(context).fetchSettings(data -> sendWhat(10014), error -> sendWhat(10014));
    }
}

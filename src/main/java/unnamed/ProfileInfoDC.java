/*
 * Builds a vertical column of three TextViews in code, with no layout resource, and fills them
 * from the profile that UserSession holds. The constructor fills them once. refreshProfile can run
 * again at any time to show the session's current profile.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * The current user's profile as ProfileInfoPage shows it: name, id and signature of the profile held in
 * UserSession; refreshProfile shows it again after a load.
 */
public class ProfileInfoDC extends PageDisplayController {
    private final TextView name;
    private final TextView uid;
    private final TextView signature;

    public ProfileInfoDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        name = new TextView(context);
        uid = new TextView(context);
        signature = new TextView(context);
        root.addView(name);
        root.addView(uid);
        root.addView(signature);
        setRootView(root);
        // Filled at once, so the page shows whatever the session already holds before any load
        // finishes.
        refreshProfile();
    }

    public void refreshProfile() {
        ProfileModel profile = UserSession.getProfileModel();
        // The name and the signature show an empty string when either the profile or that field is
        // null.
        name.setText(profile == null || profile.getUsername() == null ? "" : profile.getUsername());
        // The uid is a number, so only a missing profile needs the empty fallback; a present
        // profile shows its uid even when it is 0.
        uid.setText(profile == null ? "" : String.valueOf(profile.getUid()));
        signature.setText(profile == null || profile.getSignature() == null ? "" : profile.getSignature());
    }
}

package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** The user's avatar on an entrance banner (its sdAvatar view, when the banner has one). */
public class AvatarTagHelper {
    private final SimpleDraweeView avatarView;

    public AvatarTagHelper(View root) {
        View v = root == null ? null : root.findViewById(R.id.sdAvatar);
        avatarView = v instanceof SimpleDraweeView ? (SimpleDraweeView) v : null;
    }

    /** Shows the avatar url; an empty url hides the avatar. */
    public void setAvatar(String avatarUrl) {
        if (avatarView == null) return;
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageURI(avatarUrl);
        }
    }
}

package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.widget.AvatarFrameUtils;

import java.util.List;

/**
 * The frame around a user's avatar in a row or card (view R.id.avatar_frame under the given root).
 * A frame the user chose (fixedAvatarFrameInfo: JSON with the frame id, resolved by
 * AvatarFrameUtils) is shown; without one the frame is hidden. The VIP level, membership and GVP
 * flags are the row's badges, shown by its own views.
 */
public class AvatarFrameHelper {
    private final View frameView;

    public AvatarFrameHelper(View root) {
        this.frameView = root == null ? null : root.findViewById(R.id.avatar_frame);
    }

    public void bind(int vipLevel, int memberShip, String fixedAvatarFrameInfo, int gvpMember) {
        String url = TextUtils.isEmpty(fixedAvatarFrameInfo) ? null : AvatarFrameUtils.INSTANCE.getAvatarFrame(fixedAvatarFrameInfo);
        if (frameView == null) return;
        if (TextUtils.isEmpty(url)) {
            frameView.setVisibility(View.GONE);
        } else {
            frameView.setVisibility(View.VISIBLE);
            if (frameView instanceof SimpleDraweeView) ((SimpleDraweeView) frameView).setImageURI(url);
        }
    }

    public void bind(int vipLevel, int memberShip, String fixedAvatarFrameInfo) {
        bind(vipLevel, memberShip, fixedAvatarFrameInfo, 0);
    }

    /** The VIP level from the user's labels ("vip3"). */
    public void bind(List<String> labels, int memberShip, String fixedAvatarFrameInfo) {
        bind(LiveBaseUtil.getVipGrade(labels), memberShip, fixedAvatarFrameInfo, 0);
    }

    public void bindFrame(int vipLevel, int memberShip, String fixedAvatarFrameInfo) {
        bind(vipLevel, memberShip, fixedAvatarFrameInfo, 0);
    }

    public void bindFrame(int vipLevel, boolean premium, String fixedAvatarFrameInfo) {
        bind(vipLevel, premium ? 1 : 0, fixedAvatarFrameInfo, 0);
    }

    public void setData(List<String> labels, int memberShip, String fixedAvatarFrameInfo, int gvpMember) {
        bind(LiveBaseUtil.getVipGrade(labels), memberShip, fixedAvatarFrameInfo, gvpMember);
    }

    public void setFrame(int vipLevel, int memberShip, String fixedAvatarFrameInfo, int gvpMember) {
        bind(vipLevel, memberShip, fixedAvatarFrameInfo, gvpMember);
    }

    public void showFrame(int vipLevel, int memberShip, String fixedAvatarFrameInfo, int gvpMember) {
        bind(vipLevel, memberShip, fixedAvatarFrameInfo, gvpMember);
    }

    /** No chosen frame is known here: the frame is hidden. */
    public void showVipFrame(int vipLevel, int memberShip) {
        bind(vipLevel, memberShip, null, 0);
    }

    public void setVipLevel(int vipLevel) {
        bind(vipLevel, 0, null, 0);
    }

    public void setVisibility(int visibility) {
        if (frameView != null) frameView.setVisibility(visibility);
    }
}

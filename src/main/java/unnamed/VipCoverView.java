package unnamed;

import android.view.View;

/** The avatar frame helper under the name the rank rows and the game profile card use. */
public class VipCoverView extends AvatarFrameHelper {
    public VipCoverView(View root) {
        super(root);
    }

    public void showCover(int vipLevel, int memberShip, String fixedAvatarFrameInfo, int gvpMember) {
        bind(vipLevel, memberShip, fixedAvatarFrameInfo, gvpMember);
    }
}

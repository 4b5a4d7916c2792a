/*
 * Routes Message codes for a one-click follow screen between a view part and a presenter, both
 * built in the constructor with this holder. Codes that start work show loading and call the
 * presenter; result codes dismiss loading and update the view part, taking any payload from
 * msg.obj.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.oneclickfollow.OneClickFollowDC;
import com.ixdevex.uplive.main.oneclickfollow.OneClickFollowPresenter;

import java.util.List;

public class OneClickFollowHolder extends LiveManager {
    private OneClickFollowDC followDC;
    private OneClickFollowPresenter followPresenter;

    public OneClickFollowHolder(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // getDC returns this same instance, so the view part exists once per holder.
        followDC = new OneClickFollowDC(this, inflater, container);
        followPresenter = new OneClickFollowPresenter(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return followDC;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any code without a case here is ignored.
        switch (msg.what) {
            case 10090:
                showloading();
                followPresenter.fetchRecommendedUsers();
                break;
            case 10091:
                dismissLoading();
                // msg.obj must be a RecommendedUsersResponse, or the cast throws
                // ClassCastException.
                followDC.showRecommendedUsers((RecommendedUsersResponse) msg.obj);
                break;
            case 10092:
                dismissLoading();
                // 10092 and 10093 differ only in the flag passed to showLoadFailed.
                followDC.showLoadFailed(false);
                break;
            case 10093:
                dismissLoading();
                followDC.showLoadFailed(true);
                break;
            case 10094:
                followDC.refreshSelection();
                break;
            case 10095:
                showloading();
                // msg.obj is taken as a raw List with no check on its elements.
                followPresenter.followUsers((List) msg.obj);
                break;
            case 10096:
                dismissLoading();
                // Success toasts through the holder, while failure at 10097 toasts through the
                // view part.
                showToastSys(R.string.live_attention_success);
                followDC.onFollowSuccess();
                break;
            case 10097:
                dismissLoading();
                followDC.showToast(R.string.live_attention_failure);
                break;
            case 10098:
                followDC.updateSelectedUsers((List) msg.obj);
                break;
            case 10099:
                followDC.close();
                break;
            // 102 fetches again without showing loading, unlike 10090.
            case 102:
                followPresenter.fetchRecommendedUsers();
                break;
        }
    }
}

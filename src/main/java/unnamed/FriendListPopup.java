/*
 * Shows a friend list from FriendListDialog in a popup for a live holder. show() builds the layout
 * and dialog once, binds the dialog to the session's and share model listeners, starts the first
 * load, and opens the popup on the view given to initViews. The setters store their values here
 * and pass them on only once the dialog exists. So the target and share response set before the
 * first show still reach the dialog, but the other forwarding setters do not. Dismissing the popup
 * reports an IM share at most once for each share response.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListAdapter;
import com.ixdevex.uplive.chat.contracts.friendslists.FriendListDialog;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.live.model.LiveSession;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class FriendListPopup extends BaseLiveHolder {
    /**
     * Built on the first show and reused after that; once it is non-null, later shows skip
     * building the layout and dialog.
     */
    private PopupWindow sharePopup;
    private FriendListDialog friendDialog;
    /**
     * Bound to the dialog only when the dialog is created, so it takes effect only if it is set
     * before the first show.
     */
    private LiveSession.LiveModelListener shareListener;
    private LiveShareResponse shareResponse;
    /**
     * Set by initViews and used as the parent view in showAtLocation, so initViews has to run
     * before show.
     */
    private View anchorView;
    private long targetUserId;
    private String targetName;
    private String targetExtra;

    public FriendListPopup(LiveManager manager) {
        super(manager);
    }

    public FriendListPopup(LiveManager manager, long targetUserId, String targetName, String targetExtra) {
        super(manager);
        this.targetUserId = targetUserId;
        this.targetName = targetName;
        this.targetExtra = targetExtra;
    }

    private RecyclerAdapter createAdapter(List<UserInfo> data) {
        return new FriendListAdapter(data, getManager(), true, null);
    }

    /**
     * Runs on every dismissal. It reports an IM share to the share listener and then clears that
     * listener, so one share response is reported at most once. Any exception is logged and not
     * rethrown.
     */
    private void onPopupDismissed() {
        try {
            if (this.shareResponse != null && this.shareResponse.getShareListener() != null) {
                this.shareResponse.getShareListener().onShare(PP_SHARE_CHANNEL.IM);
                this.shareResponse.setShareListener(null);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Has no effect before the first show has created the dialog, because the index is not stored
     * here; the same holds for the other forwarding setters below.
     */
    public void setTabIndex(int index) {
        if (friendDialog != null) {
            friendDialog.setTabIndex(index);
        }
    }

    /**
     * The target is also stored, so a target set before the first show reaches the dialog through
     * its constructor.
     */
    public void setTarget(long uid, String name, String avatar) {
        this.targetUserId = uid;
        this.targetName = name;
        this.targetExtra = avatar;
        if (friendDialog != null) {
            friendDialog.setTarget(uid, name, avatar);
        }
    }

    public void show() {
        // Returns without building anything when there is no manager or context, or the activity
        // is finishing, so no window is inflated or shown for it.
        if (this.getManager() == null || this.getManager().getContext() == null || this.getManager().getContext().isFinishing()) {
            return;
        }
        if (sharePopup == null) {
            View holder = LayoutInflater.from(getManager().getContext()).inflate(R.layout.friend_list_dialog, null);
            if (friendDialog == null) {
                friendDialog = new FriendListDialog(getManager(), true, true, true, targetUserId, targetName, targetExtra);
                friendDialog.setShowHeader(false);
                friendDialog.setShareResponse(shareResponse);
                friendDialog.setTipText(getManager().getString(R.string.become_friend_way));
                // The dialog is bound to the inflated views before the listeners and the list are
                // attached to it.
                friendDialog.initViews(holder);
                if (this.liveSession != null) {
                    this.liveSession.getModelListener().bindFriendList(friendDialog);
                }
                if (shareListener != null) {
                    shareListener.bindFriendList(friendDialog);
                }
                List<UserInfo> initData = new ArrayList<>();
                friendDialog.initList(initData, createAdapter(initData), holder);
                // Starts the first load: the dialog gets message code 51007, the manager is sent
                // the same code, and the loading indicator is shown.
                friendDialog.setMessageCode(51007);
                getManager().sendEmptyMessage(51007);
                getManager().showloading();
            }
            // The popup height is 70% of the screen height, truncated; a 2000 px screen gives 1400
            // px.
            int h = CollectionUtils2.getScreenHeight(getManager().getContext());
            double d = h * 0.7;
            sharePopup = PopupWindowUtils.buildPop(holder, -1, (int) d);
            // 32 is SOFT_INPUT_ADJUST_RESIZE, so the popup resizes when the soft keyboard opens.
            sharePopup.setSoftInputMode(32);
            sharePopup.setAnimationStyle(R.style.popup_window_animation);
        } else {
            // On later shows the dialog is given the currently stored share response again.
            friendDialog.setShareResponse(shareResponse);
        }

        if (!sharePopup.isShowing()) {
            PopupWindow window = sharePopup;
            View anchor = this.anchorView;
            // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of the anchor's window
            // with no offset.
            window.showAtLocation(anchor, 80, 0, 0);
            VdsAgent.showAtLocation(window, anchor, 80, 0, 0);
        }
        // Set on every show, replacing the previous listener with the same callback.
        sharePopup.setOnDismissListener(this::onPopupDismissed);
    }

    @Override
    public boolean isViewVisible() {
        return sharePopup != null && sharePopup.isShowing();
    }

    @Override
    public void initViews(View view) {
        this.anchorView = view;
    }

    public void dismiss() {
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
    }

    /**
     * Clears the target id and the share response. The target name, the extra value and the built
     * popup are kept.
     */
    public void reset() {
        targetUserId = 0;
        shareResponse = null;
        if (friendDialog != null) {
            friendDialog.reset();
        }
    }

    public void refresh() {
        if (friendDialog != null) {
            friendDialog.refresh();
        }
    }

    public void showEmptyError() {
        if (friendDialog != null) {
            friendDialog.showEmptyError();
        }
    }

    public void addUser(UserInfo user) {
        if (friendDialog != null) {
            friendDialog.addUser(user);
        }
    }

    public void loadMore() {
        if (friendDialog != null) {
            friendDialog.loadMore();
        }
    }

    public void updateList(List<UserInfo> list, boolean isFirst) {
        if (friendDialog != null) {
            friendDialog.updateList(list, isFirst);
        }
    }

    public void setShareListener(LiveSession.LiveModelListener listener) {
        this.shareListener = listener;
    }

    public void setSearchVisible(boolean visible) {
        if (friendDialog != null) {
            friendDialog.setSearchVisible(visible);
        }
    }

    public void setMessageCode(int code) {
        if (friendDialog != null) {
            friendDialog.setMessageCode(code);
        }
    }

    public void setShareResponse(LiveShareResponse shareResponse) {
        this.shareResponse = shareResponse;
        if (friendDialog != null) {
            friendDialog.setShareResponse(shareResponse);
        }
    }
}

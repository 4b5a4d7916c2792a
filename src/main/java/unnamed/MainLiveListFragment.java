/*
 * Extends HotListDC with a top bar of buttons for search, rank, back-to-top, login and
 * NotificationCenterActivity, plus a badge showing a message count. initView looks up the views
 * and makes this fragment the click listener for each one found. refreshUi then sets the guest
 * panel and rank button from the current session and refreshes the badge. Badge work goes through
 * TaskScheduler, and the result is posted to the root view for display. Clicks report to analytics
 * and ClientReporter before navigating.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.main.hot.HotListDC;
import com.ixdevex.uplive.main.search.SearchActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.profile.ui.RankActivity;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MainLiveListFragment extends HotListDC implements View.OnClickListener {
    /**
     * Null until initView runs or when the layout lacks it; refreshBadge returns early in that
     * case.
     */
    private TextView badgeText;

    private ImageView informationButton;

    private ImageView rankButton;

    private ImageView backTopButton;

    private View guestLayout;

    private View loginView;

    private ImageView imButton;

    /**
     * Created on the first showLoginHelper call and reused afterward.
     */
    private LoginChannelFactory loginHelper;

    public MainLiveListFragment(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(liveManager, inflater, container);
    }

    /**
     * 显示红点
     */
    private void showBadgeCount(String count) {
        // A null or empty count hides the badge; VdsAgent is told of the same visibility change.
        int visibility = TextUtils.isEmpty(count) ? View.GONE : View.VISIBLE;
        badgeText.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(badgeText, visibility);
        badgeText.setText(count);
    }

    /**
     * 查询待显示的消息数
     */
    private void queryAndShowBadge() {
        try {
            final String count = VisitorMessageHelper.getMessageBadgeText(rootView.getContext());

            // The view update is posted only while the views exist and the activity is not
            // finishing.
            if (null != rootView && null != rootView.getContext() && null != badgeText && !activity.isFinishing()) {
                // post runs showBadgeCount on the UI thread, because this method runs through
                // TaskScheduler.
                rootView.post(() -> showBadgeCount(count));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 打开登录页面
     */

    private void openLogin() {
        LoginChecker.checkLogin(rootView.getContext());
    }

    /**
     * 刷新红点
     */
    public void refreshBadge() {
        if (null == badgeText) {
            return;
        }

        TaskScheduler.getInstance().execute(() -> queryAndShowBadge());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_live_list_new;
    }

    @Override
    public void initView() {
        super.initView();
        // Lookups give null when the layout lacks an id, so each listener is attached only to
        // views that were found.
        badgeText = (TextView) view.findViewById(R.id.txtBadge);
        informationButton = (ImageView) view.findViewById(R.id.ivMainInformation);
        rankButton = (ImageView) view.findViewById(R.id.ivRank);
        backTopButton = (ImageView) view.findViewById(R.id.ivBackTop);
        guestLayout = view.findViewById(R.id.layoutGuest);
        loginView = view.findViewById(R.id.txtLogin);
        imButton = (ImageView) view.findViewById(R.id.ivIM);
        if (null != informationButton) {
            informationButton.setOnClickListener(this);
        }
        if (null != loginView) {
            loginView.setOnClickListener(this);
        }
        if (null != this.rankButton) {
            this.rankButton.setOnClickListener(this);
            // Users flagged by isNotSignedUp never see the rank button. refreshUi checks
            // this again on every refresh.
            if (UserSession.isNotSignedUp()) {
                this.rankButton.setVisibility(View.GONE);
            }
        }
        if (null != backTopButton) {
            backTopButton.setOnClickListener(this);
        }
        if (null != imButton) {
            imButton.setOnClickListener(this);
        }
    }

    public void onEmptyHook() {

    }

    @Override
    public void refreshUi() {
        super.refreshUi();

        if (null != guestLayout) {
            // The guest panel is shown only in guest mode.
            if (UserSession.isGuestMode()) {
                guestLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(guestLayout, View.VISIBLE);
            } else {
                guestLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(guestLayout, View.GONE);
            }
        }
        if (null != rankButton) {
            // Unlike initView, this also shows the button again once the flag is cleared.
            if (UserSession.isNotSignedUp()) {
                rankButton.setVisibility(View.GONE);
            } else {
                rankButton.setVisibility(View.VISIBLE);
            }
        }

        //显示红点
        refreshBadge();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent before dispatch by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ivMainInformation:
                Analytics.onEvent("e_explore_search_click");
                // Each navigation records an Analytics event and a ClientReporter click.
                ActivityNavigator.start(context, SearchActivity.class);
                ClientReporter.instance.reportClick(ClientReporter.instance.getSearchClick());
                break;
            case R.id.ivRank:
                Analytics.onEvent("explore_rank");
                ActivityNavigator.start(context, RankActivity.class);
                ClientReporter.instance.reportClick(ClientReporter.instance.getRankClick());
                break;
            case R.id.ivBackTop:
                // Shows the top bar and hides the button, the same as scrollToTopAndHide.
                setTopBarVisible(true);
                backTopButton.setVisibility(View.GONE);
                break;
            case R.id.txtLogin:
                openLogin();
                break;
            case R.id.ivIM:
                ClientReporter.instance.reportClick(ClientReporter.instance.getImClick());
                // A true result stops here, after the click is already reported; false goes on to
                // open NotificationCenterActivity.
                if (LoginChecker.checkLogin(rootView.getContext())){
                    return;
                }
                ActivityNavigator.start(context, NotificationCenterActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 回滚到顶部并隐藏回滚提示框
     */
    public void scrollToTopAndHide() {
        setTopBarVisible(true);
        // backTopButton is used without a null check, so this must run after initView found it.
        backTopButton.setVisibility(View.GONE);
    }

    public boolean isRtlLayout() {
        // getLayoutDirection exists only from API 17, so older devices count as left-to-right.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 显示登录助手
     */
    public void showLoginHelper() {
        if (null == loginHelper) {
            // Built once with the fragment's manager and reused, so repeated calls show the same
            // helper.
            loginHelper = new LoginChannelFactory(manager, false, true);
        }
        loginHelper.show();
    }
}

/*
 * Drives a live room list screen: LiveListEngine fetches rooms and reports back through
 * handleMessage, which passes results and load states to HomeBannerController for display. The
 * selected tab comes from the tab argument when non-empty, otherwise from the hosting intent's
 * "selectBannerTab" extra. The first load starts in the constructor only when no tab argument is
 * given; later loads are triggered by message 102.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.banner.HomeBannerController;
import com.ixdevex.uplive.main.livelist.LiveListEngine;

import java.util.List;

/**
 * 直播列表页面，加载房间列表并交给横幅页面展示。
 */
public class LiveListFragment extends LiveManager   {

    private LiveListEngine livelistPresenter;
    private HomeBannerController bannerPresenter;
    private String selectedTab;
    private boolean hasTab = false;

    public LiveListFragment(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container, String tab) {
        super(baseFragment, inflater, container);
        // Runs before the tab check so that a non-empty tab argument overrides the intent value.
        readTabFromIntent();
        //判断是否有tab
        hasTab = !TextUtils.isEmpty(tab);
        if(hasTab){
            selectedTab = tab;
        }
        livelistPresenter = new LiveListEngine(this);
        // Created before any load starts, since handleMessage calls into bannerPresenter for every
        // result.
        bannerPresenter = new HomeBannerController(this, inflater, container, selectedTab, !TextUtils.isEmpty(tab));

        if (!hasTab) {
            showloading();
            livelistPresenter.loadLiveList();
        }
    }

    private void readTabFromIntent() {
        selectedTab = getContext().getIntent().getStringExtra("selectBannerTab");
    }

    @Override
    public BaseItemHolder getDC() {
        // Exposes the banner controller as this screen's BaseItemHolder.
        return bannerPresenter;
    }

    /**
     * 本层接收数据
     *
     * @param message
     */
    @Override
    public void handleMessage(Message message) {
        try {
            // Codes 10098, 10000 and 10099 each stop the refresh indicator and the loading view,
            // then show the failed state, the empty state or the room list from message.obj; 102
            // shows refreshing and reloads.
            switch (message.what) {
                case 10098:
                    bannerPresenter.setRefreshing(false);
                    dismissLoading();
                    bannerPresenter.showLoadFailed();
                    break;
                case 10000:
                    bannerPresenter.setRefreshing(false);
                    dismissLoading();
                    bannerPresenter.showLoadEmpty();
                    break;
                case 10099:
                    bannerPresenter.setRefreshing(false);
                    bannerPresenter.setRoomList((List) message.obj);
                    dismissLoading();
                    break;
                case 102:
                    bannerPresenter.setRefreshing(true);
                    livelistPresenter.loadLiveList();  //获取直播间数据
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any case are logged here and not rethrown.
            Logger.error(e);
        }
    }
}

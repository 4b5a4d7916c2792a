/*
 * Home screen fragment whose view and behaviour live in a MainManager and its MainDC, reached
 * through the inherited manager field and cast at each use. onCreateView builds the manager and a
 * LiveEngine on top of it. onActivityCreated registers with EventBus, and onDestroy unregisters
 * and resets static MainManager state. Most methods are EventBus subscribers: each null-checks
 * manager, and often its DC, then forwards to one manager or DC method, with some wrapped in
 * try/catch that only logs. Back presses, resume and permission results are forwarded in the same
 * way.
 */
package com.ixdevex.uplive.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.chat.model.event.BadgeEvent;
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent;
import com.ixdevex.uplive.chat.model.event.ProfileBadgeEvent;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishSuccessEvent;
import com.ixdevex.uplive.live.engine.LiveEngine;
import com.ixdevex.uplive.model.db.VisitorMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BalanceRefreshEvent;
import unnamed.ContentRefreshEvent;
import unnamed.EmptyMarkerTwo;
import unnamed.EngineRefreshEvent;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.FaceInitEvent;
import unnamed.GameDialogEvent;
import unnamed.GotoPicHolder;
import unnamed.GuestLoginSuccessEvent;
import unnamed.HomeEvent;
import unnamed.LastPlayGameEvent;
import unnamed.LiveGameDialogEvent;
import unnamed.Logger;
import unnamed.MessageEvent;
import unnamed.NetworkStateEvent;
import unnamed.RequestContext;
import unnamed.ResetTabEvent;
import unnamed.SelectTabEvent;
import unnamed.SelectTabOneEvent;
import unnamed.SelectTabTwoEvent;
import unnamed.UserPreferences;

/**
 * 主页
 */

public class MainFragment extends BaseUpFragment {

    private LiveEngine engine;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Before the manager or its DC exists, true is returned without consulting MainDC.
        if (manager == null || manager.getDC() == null) {
            return true;
        }

        return ((MainDC) manager.getDC()).handleBackPress();
    }

    /*
     * 刷新内容区域
     * */
    public void refreshContent() {
        // restartAfterRegister runs only when manager is a MainManager; otherwise this method does
        // nothing.
        if (manager != null && manager instanceof MainManager) {
            ((MainManager) manager).restartAfterRegister();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run at this point, so events can only arrive once manager and
        // engine exist.
        EventBusUtils.registerIfAbsent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The manager must exist first: LiveEngine takes it, and the returned view comes from its
        // DC.
        manager = new MainManager(this, inflater, container);
        engine = new LiveEngine((MainManager) manager);

        return manager.getDC().getContentView();
    }

    @Override
    public void onDestroy() {
        // This static state outlives the fragment, so it is cleared here. The preferences instance
        // is dropped, the config-refreshed flag goes back to false and both popup slots to null.
        UserPreferences.instance = null;
        super.onDestroy();
        EventBusUtils.unregister(this);
        MainManager.sConfigRefreshed = false;
        MainManager.sFirstPopup = null;
        MainManager.sSecondPopup = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * ASYNC delivery runs engine.refresh on a background thread, not the main thread. engine is
     * null until onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EngineRefreshEvent event) {
        if (engine != null) {
            engine.refresh();
        }
    }

    /**
     * Also ASYNC, so refreshConfig is called off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(RequestContext event) {
        Logger.d("MainFragment", "GuestChangeSuccessEvent");
        if (manager != null && event != null) {
            ((MainManager) manager).refreshConfig();
        }
    }

    /**
     * MessageEvent, BadgeEvent and FriendApplyEvent all end in the same postBadgeUpdate call on
     * MainDC.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(MessageEvent evt) {
        if (manager != null && manager.getDC() != null) {
            ((MainDC) manager.getDC()).postBadgeUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateProfileBadge(VisitorMessage ev) {
        // A VisitorMessage passes true to onVisibilityChanged, while a ProfileBadgeEvent below
        // passes false.
        if (manager != null) {
            ((MainManager) manager).onVisibilityChanged(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateProfileBadge(ProfileBadgeEvent event) {
        if (manager != null) {
            ((MainManager) manager).onVisibilityChanged(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateMessageBadge(BadgeEvent event) {
        if (manager != null && manager.getDC() != null) {
            ((MainDC) manager.getDC()).postBadgeUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateFriendRequestBadge(FriendApplyEvent event) {
        if (manager != null && manager.getDC() != null) {
            ((MainDC) manager.getDC()).postBadgeUpdate();
        }
    }

    /**
     * Subscribed with an empty body, like the GotoPicHolder, FaceInitEvent and EmptyMarkerTwo
     * handlers. These events are received here and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentRefreshEvent evt) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (manager != null) {
            ((MainManager) manager).onPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (manager == null) {
            return;
        }
        ((MainManager) manager).showPayDialog();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoPicHolder event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceInitEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GuestLoginSuccessEvent event) {
        Logger.d("MainFragment", "GuestLoginSuccessEvent");
        // Posted sticky by the login, which opens this screen afresh: it is taken once.
        EventBus.getDefault().removeStickyEvent(event);
        try {
            // Initialisation is skipped while the Activity is missing or finishing. It receives
            // the application context rather than the Activity.
            if (getActivity() != null && !getActivity().isFinishing())
                AppInitializer.getInstance().initAfterLogin(getActivity().getApplicationContext());

        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetTabEvent event) {
        // The event's value is handed to resetToFirstTab unchanged.
        if (manager != null && event != null && manager.getDC() != null)
            ((MainDC) manager.getDC()).resetToFirstTab(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyMarkerTwo event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStateEvent event) {
        try {
            if (manager != null && event != null) {
                // Only a lost connection is acted on; regaining it does not resume uploads here.
                if (!event.connected) {
                    //暂停文件的上传下载
                    com.ixdevex.uplive.main.upload.UploadManager.getInstance().pauseAll();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLivePermissionEvent(EventMessage event) {
        if (manager != null) {
            ((MainManager) manager).onReceiveLivePermissionEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        if (manager != null) {
            ((MainManager) manager).onEvent(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPublishFeed(FeedPublishLocalModel model) {
        if (manager != null && model != null)
            ((MainManager) manager).startUpload(model);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPublishSuccessEvent event) {
        try {
            if (manager != null) {
                if (event != null) {
                    // Opens the current user's feed list, flagged as coming from a publish, and
                    // passes the published model as an extra. Any exception is logged and
                    // swallowed.
                    Intent intent = new Intent(getContext(), FeedListActivity.class);
                    FeedConfig config = new FeedConfig(UserPreferences.getUserId(), true);
                    config.setFromPublish(true);
                    intent.putExtra("config", config);
                    intent.putExtra("FeedPublishLocalModel", event.getModel());
                    getContext().startActivity(intent);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceRefreshEvent event) {
        // Every balance refresh except the type "AVATAR_EDIT_EVENT" triggers
        // uploadProfileSettings.
        if (manager != null && manager.getDC() != null && !event.getType().equals("AVATAR_EDIT_EVENT")) {
            ((MainManager) manager).uploadProfileSettings();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTabOneEvent event) {
        try {
            // SelectTabOneEvent selects tab index 1, and SelectTabTwoEvent below selects index 2.
            if (manager != null && manager.getDC() != null)
                ((MainDC) manager.getDC()).selectTab(1);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTabTwoEvent event) {
        try {
            if (manager != null && manager.getDC() != null)
                ((MainDC) manager.getDC()).selectTab(2);
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    //游戏弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveGameDialogEvent event) {
        try {
            if (manager == null) {
                return;
            }
            ((MainManager) manager).showLiveGameDialog(event.getData());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LastPlayGameEvent event) {
        try {
            if (manager == null) {
                return;
            }
            ((MainManager) manager).showLastPlayGame(event.getData());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDialogEvent event) {
        try {
            if (manager == null) {
                return;
            }
            ((MainManager) manager).showGameDialog(event.getData());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTabEvent event) {
        try {
            if (manager != null && manager.getDC() != null)
                ((MainDC) manager.getDC()).selectTabFromEvent(event);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}

package com.ixdevex.uplive.main.home;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.activereward.model.ActivityBeanConfigModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishSuccessEvent;
import com.ixdevex.uplive.feed.publish.FeedPublishPresenter;
import com.ixdevex.uplive.init.dao.user.UserConfigRepository;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.main.upload.DynamicUploadThread;
import com.ixdevex.uplive.main.upload.UploadManager;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.ppgame.GameSourceUpdater;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.HomeEvent;
import unnamed.LiveHomeModel;
import unnamed.LiveManager;
import unnamed.LiveStartController;
import unnamed.Logger;
import unnamed.UserPreferences;
import unnamed.UserSession;

/**
 * Manager of the home screen (MainFragment): builds MainDC, loads the user config for it, starts
 * the game resource sync, runs feed uploads and publishing, refreshes the own profile (balance),
 * shows the splash's home popup once, passes permission results and tab requests on to the DC and
 * live start requests (EventMessage) to its LiveStartController.
 */
public class MainManager extends LiveManager {

    /** Set once the user config has been loaded (UserConfigRepository). */
    public static boolean sConfigRefreshed;
    /** Set once the splash has finished loading. */
    public static boolean sSplashLoaded;
    /** 1 right after the splash: the hot list then enters its first room; -1 once used. */
    public static int sSplashShowTime;
    /** Cached first pages of the home live lists, used once by the list pages. */
    public static LiveHomeModel sFirstPopup;
    public static LiveHomeModel sSecondPopup;
    /** Activity reward config handed home by the H5 page, used once by the reward page. */
    public static ActivityBeanConfigModel sSplashConfig;
    /** Tag of the live list that last started a refresh. */
    public static String liveTag = "";

    private final MainDC mainDC;
    private final FeedPublishPresenter publishPresenter;
    public LiveStartController permissionManager;

    public MainManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        mainDC = new MainDC(this, inflater, container, true);
        setMainDC(mainDC);
        publishPresenter = new FeedPublishPresenter(this);
        refreshConfig();
        GameSourceUpdater.INSTANCE.startSync();
    }

    @Override
    public MainDC getDC() {
        return mainDC;
    }

    /** Loads the user config; the DC applies it (multi-live switch, config loaded events). */
    public void refreshConfig() {
        new UserConfigRepository(context).getUserConfigInfo(response -> post(() -> mainDC.onUserConfigLoaded(response)),
                error -> Logger.info("main user config failed " + error));
    }

    /** After a registration the config is loaded again and the first tab is shown. */
    public void restartAfterRegister() {
        refreshConfig();
        mainDC.selectTab(0);
    }

    /** A visitor message shows the dot on the first tab; reading the profile badge clears it. */
    public void onVisibilityChanged(boolean visible) {
        mainDC.setBattleDotVisible(visible);
        mainDC.postBadgeUpdate();
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mainDC.dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    /** Shows the home popup that the splash kept (type 2) once. */
    public void showPayDialog() {
        PopupModel popup = UserSession.popupModel;
        if (popup == null || context == null || context.isFinishing()) {
            return;
        }
        UserSession.popupModel = null;
        new PopupDialog(context, popup).show();
    }

    /**
     * A live start asked for on the main screen (the live tab's open-live, LiveMatchDialog: tagged
     * "social") opens the host's live; an event page's start is its own page's (ComWebViewManager).
     */
    public void onReceiveLivePermissionEvent(EventMessage event) {
        if (event.fromTag == null || !event.fromTag.contains("social")) {
            return;
        }
        if (permissionManager == null) {
            permissionManager = new LiveStartController(this, false);
        }
        permissionManager.onReceiveLivePermissionEvent(event);
    }

    /** A home event brings the user back to the first tab. */
    public void onEvent(HomeEvent event) {
        mainDC.resetToFirstTab(0);
    }

    /** Uploads the draft's media, then publishes it (message 35003 or 35004 comes back). */
    public void startUpload(FeedPublishLocalModel model) {
        UploadManager.getInstance().startUpload(model, new DynamicUploadThread.UploadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onReady(DynamicUploadThread thread, FeedPublishLocalModel feed) {
                publishPresenter.publishLocalFeed(feed);
            }

            @Override
            public void onEmpty(DynamicUploadThread thread, FeedPublishLocalModel feed) {
                sendMessage(obtainMessage(FeedPublishPresenter.MSG_PUBLISH_FAILED, feed));
            }

            @Override
            public void onError(DynamicUploadThread thread, FeedPublishLocalModel feed, Exception e) {
                sendMessage(obtainMessage(FeedPublishPresenter.MSG_PUBLISH_FAILED, feed));
            }
        });
    }

    /** Reloads the own profile and stores the balances it holds. */
    public void uploadProfileSettings() {
        ProfileGet.Request request = ProfileGet.Request.newBuilder().setVuid(UserPreferences.getUserId()).build();
        new UserRepository(context).getProfile(request, model -> {
            if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                UserPreferences.saveProfileModelFull(model);
                if (model.getModel() != null) {
                    UserPreferences.setDiamond(model.getModel().getDiamond());
                    UserPreferences.setGameCoins(model.getModel().getGameCoins());
                    UserPreferences.setOutdiamond(model.getModel().getLuckyCoins());
                }
            }
        }, error -> Logger.info("main profile refresh failed " + error));
    }

    public void showGameDialog(Object data) {
        showData(data);
    }

    public void showLiveGameDialog(Object data) {
        showData(data);
    }

    public void showLastPlayGame(Object data) {
        showData(data);
    }

    /**
     * Nothing in the app posts the three game dialog events (their data is untyped): a dialog they
     * carry is shown, a text is shown as an alert; anything else is only logged.
     */
    private void showData(Object data) {
        if (data == null || context == null || context.isFinishing()) {
            return;
        }
        if (data instanceof Dialog) {
            ((Dialog) data).show();
        } else if (data instanceof DialogFragment) {
            ((DialogFragment) data).show(context.getSupportFragmentManager(), data.getClass().getSimpleName());
        } else if (data instanceof CharSequence) {
            showAlert(data.toString());
        } else {
            Logger.info("main game dialog event not shown: " + data.getClass().getName());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case FeedPublishPresenter.MSG_PUBLISH_SUCCESS:
                EventBusUtils.post(new FeedPublishSuccessEvent((FeedPublishLocalModel) msg.obj));
                break;
            case FeedPublishPresenter.MSG_PUBLISH_FAILED:
                if (msg.obj instanceof FeedPublishLocalModel) {
                    ((FeedPublishLocalModel) msg.obj).setPublish(false);
                }
                showToastShort(R.string.feed_publish_failed);
                break;
            default:
                super.handleMessage(msg);
        }
    }
}

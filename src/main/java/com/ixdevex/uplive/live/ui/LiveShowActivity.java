/*
 * Hosts the live broadcast screen. On creation it checks the live permissions, and if any are
 * missing it shows a dialog whose buttons and dismissal all close the screen. Otherwise it
 * registers for EventBus events, shows a loading page, adds the start fragment after 30 ms and
 * builds the room manager after 50 ms on one Handler. A ShowParams event removes the start
 * fragment and hands the parameters to the manager to begin the show. Most subscribed events and
 * lifecycle callbacks are passed to the manager, either to its show controller or as queued
 * messages, and are dropped while the manager is still null.
 */
package com.ixdevex.uplive.live.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.aig.ludoup.R;
import com.ixdevex.uplive.floatingwindow.FloatingWindowManager;
import com.ixdevex.uplive.live.base.BaseLiveActivity;
import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog;
import com.ixdevex.uplive.live.manager.LiveRoomManager;
import com.ixdevex.uplive.live.model.LiveDiamondModel;
import com.ixdevex.uplive.live.ui.fragment.LiveStartFragment;
import com.ixdevex.uplive.model.json.ShowOtherViewEvent;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.model.json.ShowStartFragment;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppFlags;
import unnamed.BalanceUpdateEvent;
import unnamed.CloseRoomPopupEvent;
import unnamed.CoinsPromptInfo;
import unnamed.CrashReporter;
import unnamed.EventBusUtils;
import unnamed.ExitLiveEvent;
import unnamed.ExpandRoomEvent;
import unnamed.LiveAudioPermissionGranted;
import unnamed.LiveCameraPermissionGranted;
import unnamed.LiveCaptureSwitch;
import unnamed.LiveEndedEvent;
import unnamed.Logger;
import unnamed.LogoutEvent;
import unnamed.OpenRoomPopupEvent;
import unnamed.OtherViewsConfig;
import unnamed.PermissionHelper;
import unnamed.PushDialogEvent;
import unnamed.UtilityPushEvent;
import unnamed.RedPacketEvent;
import unnamed.RemoveStartFragmentEvent;
import unnamed.RoomActionEvent;
import unnamed.RoomPromptEvent;
import unnamed.ScreenCaptureManager;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;
import unnamed.ValueHolder;

public class LiveShowActivity extends BaseLiveActivity {

    /**
     * Request codes matched in onRequestPermissionsResult. Each one posts its own
     * permission-granted event only when every requested permission was granted.
     */
    public static final int REQUEST_LIVE_AUDIO_PERMISSION = 200;
    public static final int REQUEST_LIVE_CAMERA_PERMISSION = 201;


    /**
     * Loading page that is visible from creation. Its child views are removed when the start
     * fragment is removed.
     */
    private ConstraintLayout loadingPageLayout;
    /**
     * Receives the manager's content view at index 0, so it sits beneath other children such as
     * the start fragment's view. Its background turns black when a show starts.
     */
    private ConstraintLayout showContainer;
    /**
     * Created only after the 50 ms delay, so most callers check it for null before use.
     */
    private LiveRoomManager showManager;
    public SimpleDraweeView openLiveBackground;
    public View closeButton;

    //启动基础页面
    private LiveStartFragment startFragment;

    /**
     * Tag under which the start fragment is added and looked up. This lets an instance already
     * held by the fragment manager be reused instead of added a second time.
     */
    private String startFragmentTag = "startfragment";

    /**
     * Prompt dialogs, each created on first use and then reused. Prompts of type 0 go to the
     * diamond dialog and every other type goes to the gold dialog.
     */
    private LiveDiamondDialog diamondDialog;
    private LiveDiamondDialog goldDialog;

    /**
     * Created in onCreate and used for the two delayed start-up posts.
     */
    private Handler uiHandler;
    private String logTag = "LiveShowActivityTAG";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_show_contanier);
        PermissionHelper.instance.logPermissions(this, "LiveShowActivity.onCreate");
        Logger.d(logTag, "onCreate savedInstanceState = " + savedInstanceState);
        //开启直播时检查权限
        int hasLivePermission = PermissionHelper.instance.checkRequiredPermissions(this);
        Logger.d(logTag, "hasLivePermission=" + hasLivePermission);
        // A zero result lets creation continue. A value of 1 shows the audio text and any other
        // nonzero value shows the camera text. Both buttons and the dismiss listener call finish.
        // The early return skips EventBus registration and view setup, so the screen is never set
        // up without the permissions.
        if (hasLivePermission != 0) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            Dialog dialog = null;
            if (hasLivePermission == 1) {
                dialog = builder.showDialog("", SafeStringFormatter.format(getString(R.string.permission_audio), getString(R.string.app_name)), getString(R.string.cancel), getString(R.string.ok), (dialog1, which) -> {
                    finish();
                }, (dialog1, which) -> {
                    finish();
                });
            } else {
                dialog = builder.showDialog("", SafeStringFormatter.format(getString(R.string.permission_camera), getString(R.string.app_name)), getString(R.string.cancel), getString(R.string.ok), (dialog1, which) -> {
                    finish();
                },
                        (dialog1, which) -> {
                            finish();
                        });
            }

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            return;
        }
        // Registering before the delayed posts means events can arrive before the manager exists,
        // which is why the handlers below check it for null.
        EventBusUtils.registerIfAbsent(this);
        loadingPageLayout = findViewById(R.id.llLoadingPage);
        showContainer = findViewById(R.id.llShowContainer);
        openLiveBackground = findViewById(R.id.openLiveBg);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener((v) -> {
            finish();
        });
        loadingPageLayout.setVisibility(View.VISIBLE);
        com.ixdevex.uplive.utils.manager.ImageLoadManager.loadLocal(openLiveBackground, R.mipmap.icon_open_live_bg, true);

        // Uses the looper of the thread running onCreate. The start view is posted at 30 ms and
        // the manager at 50 ms, so the fragment add is queued before the manager's view is
        // inserted.
        uiHandler = new Handler();

        initStartView();
        scheduleShowManagerInit();

        // Keeps the layout fixed while the keyboard is open during setup. onLiveStartSuccess
        // switches to resize once the show starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Builds the room manager and puts its content view at the back of the show container, filling
     * it. It then sets the other views' visibility from a new OtherViewsConfig, starts capture and
     * marks capture inactive. Last it resumes the show controller by hand, because the activity's
     * own onResume may already have run while the manager was null.
     */
    private void initShowManagerDeferred() {
        Logger.d(logTag, "initShowManager showManager " + showManager);
        showManager = new LiveRoomManager(this);
        showContainer.addView(showManager.getDC().getContentView(), 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        showManager.getShowDC().showOtherViews(new OtherViewsConfig().isVisible());

        showManager.getCaptureDC().startCapture();

        // If deactivating capture fails, the error is logged and the remaining setup still runs.
        try {
            showManager.getCaptureDC().setActive(false);
        } catch (Exception e) {
            Logger.logException(e);
        }
        showManager.getShowDC().onResume();
    }

    private void scheduleShowManagerInit() {
        uiHandler.postDelayed(this::initShowManagerDeferred, 50);
    }

    private void initStartView() {
        Logger.d(logTag, "initStartView isFinishing = " + isFinishing() + " ,startFragment = " + startFragment);
        // Runs after 30 ms, and only if the activity is not finishing. If a fragment is already
        // registered under the tag, for example one restored from saved state, it is reused.
        // Otherwise a new one is created with false and added. commitAllowingStateLoss lets the
        // add go through even after state has been saved.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) == null) {
                        startFragment = LiveStartFragment.newInstance(false);
                        FragmentTransaction transactionStart = getSupportFragmentManager().beginTransaction();
                        transactionStart.add(R.id.llShowContainer, startFragment, startFragmentTag);
                        transactionStart.commitAllowingStateLoss();
                        Logger.d(logTag, "initStartView no startFragment = " + startFragment);
                    } else {
                        startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag);
                        Logger.d(logTag, "initStartView find startFragment = " + startFragment);
                    }
                }
            }
        }, 30);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events reaching the handlers that use the manager torn down
        // below.
        EventBusUtils.unregister(this);
        if (startFragment != null) {
            startFragment.onDestroy();
        }
        if (showManager != null) {
            showManager.destroyManager();
            showManager.onDestroy();
            // Clears AppFlags through the manager's context, which is the same context
            // setupLiveSession uses to store the in-live flag.
            AppFlags.clear(showManager.getContext());
        }
        // ScreenCaptureManager is released only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScreenCaptureManager.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveEndedEvent event) {
        // Finishes only when the show controller reports the live as ended; otherwise the event is
        // ignored.
        if (showManager != null) {
            if (showManager.getShowDC().isLiveEnded()) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder event) {
        if (null != event && null != showManager) {
            // The controller is refreshed only when the event's flag is true.
            if (event.getFlag()) {
                showManager.getShowDC().refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomActionEvent event) {
        if (event != null) {
            if (showManager != null) {
                showManager.getShowDC().refreshMoreHolder();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomPromptEvent event) {
        if (event != null) {
            if (showManager != null) {
                showManager.getShowDC().showLiveStartForbidden();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveCaptureSwitch event) {
        Logger.d(logTag, "onEvent.LiveCaptureSwitch.isStart()=" + ((event == null) ? null : event.isStart()) + ",showManager=" + showManager);
        if (event != null && showManager != null) {
            // The event's flag picks the action: true starts capture on the show controller and
            // false stops it.
            if (event.isStart()) {
                showManager.getShowDC().startCapture();
            } else {
                showManager.getShowDC().stopCapture();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpandRoomEvent event) {
        // Forwarded as an empty message to the manager's message queue. The popup and balance
        // events below are queued the same way, so they are handled in order with the manager's
        // other messages.
        if (showManager != null && showManager.getDC() != null) {
            showManager.sendEmptyMessage(2066);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenRoomPopupEvent event) {
        if (showManager != null && event != null) {
            Message msg = showManager.obtainMessage(2074);
            // The event itself travels as the message object, so the manager can read the popup
            // details from it.
            msg.obj = event;
            showManager.sendMessage(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRoomPopupEvent event) {
        if (showManager == null) {
            return;
        }
        showManager.sendEmptyMessage(2075);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceUpdateEvent event) {
        if (showManager == null) {
            return;
        }
        Message msg = showManager.obtainMessage(2071);
        // The event's own contents are not used. The current user id from UserPreferences is sent
        // as the message object.
        msg.obj = UserPreferences.getUserId();
        showManager.sendMessage(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowStartFragmentEvent(ShowStartFragment event) {
        // First sets the other views' visibility from a new OtherViewsConfig. Then it either
        // reuses the tagged fragment, passing it the event's room id and room info, or creates a
        // new one with true and adds it. Any exception is passed to the crash reporter rather than
        // thrown.
        try {
            if (showManager != null) {
                showManager.getShowDC().showOtherViews(new OtherViewsConfig().isVisible());
            }

            if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) != null) {

                startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag);
                startFragment.setRoomId(event.getRoomId());
                startFragment.setRoomInfoModel(event.getRoomInfoModel());

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.show(startFragment);
                Logger.d(logTag, "showStartFragment find start fragment ");
            } else {
                startFragment = LiveStartFragment.newInstance(true);
                startFragment.setRoomId(event.getRoomId());
                startFragment.setRoomInfoModel(event.getRoomInfoModel());

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.llShowContainer, startFragment, startFragmentTag);
                transaction.commitAllowingStateLoss();
                Logger.d(logTag, "showStartFragment init start fragment ");
            }
        } catch (Exception e) {
            CrashReporter.instance.recordException2(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle callback reaches the show controller only once the manager exists; before
        // that the callbacks are dropped.
        if (showManager != null) {
            showManager.getShowDC().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showManager != null) {
            showManager.getShowDC().onResume();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (showManager != null) {
            showManager.getShowDC().onRestart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (showManager != null) {
            showManager.getShowDC().onStop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOrHideDiamondDialog(CoinsPromptInfo info) {
        // Shows the prompt when isShow is true. Otherwise it dismisses whichever of the two
        // dialogs has been created. Exceptions, including one from a null info, are logged.
        try {
            if (info.isShow()) {
                showDiamondDialog(info);
            } else {
                if (diamondDialog != null) {
                    diamondDialog.dismissAllowingStateLoss();
                }
                if (goldDialog != null) {
                    goldDialog.dismissAllowingStateLoss();
                }

            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public void showDiamondDialog(CoinsPromptInfo info) {

        try {
            // Returns without showing anything while the manager is null, since both dialogs are
            // created with it.
            if (showManager == null) {
                return;
            }
            // The diamond dialog is created with false and the gold dialog with true. Either one
            // gets the prompt info, a model built from the coin count with the required coins set,
            // and the source.
            if (info.getType() == 0) {
                if (diamondDialog == null) {
                    diamondDialog = LiveDiamondDialog.newInstance(showManager, false);
                }
                diamondDialog.setPromptInfo(info);
                LiveDiamondModel model = new LiveDiamondModel(info.getCoins());
                model.setRequiredCoins(info.getRequiredCoins());
                diamondDialog.setDiamondModel(model);
                diamondDialog.setSource(info.getSource());
                // The remove and add run as two separate transactions. A dialog that is already
                // attached is therefore detached and added again under its tag, now carrying the
                // new data.
                getSupportFragmentManager().beginTransaction().remove(diamondDialog).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().add(diamondDialog, "diamonddialog").commitAllowingStateLoss();
            } else {
                Logger.d("GoldGift", "gold recharge dialog");
                if (goldDialog == null) {
                    goldDialog = LiveDiamondDialog.newInstance(showManager, true);
                }
                goldDialog.setPromptInfo(info);
                LiveDiamondModel model = new LiveDiamondModel(info.getCoins());
                model.setRequiredCoins(info.getRequiredCoins());
                goldDialog.setDiamondModel(model);
                goldDialog.setSource(info.getSource());
                getSupportFragmentManager().beginTransaction().remove(goldDialog).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().add(goldDialog, "golddialog").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showOtherViewEvent(ShowOtherViewEvent event) {
        if (showManager != null) {
            // Unlike the other visibility calls here, which read OtherViewsConfig, this one always
            // shows the other views.
            showManager.getShowDC().showOtherViews(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPacketEvent event) {
        if (null != event && null != showManager) {
            // The red packet event is passed straight to the manager.
            showManager.sendRedPacket(event);
        }
    }

    /**
     * Called when the account is logged out by another device. If the live has not ended, a
     * message is sent to the manager first. The screen then finishes and a LogoutEvent is posted.
     */
    @Override
    public void onLogoutOtherDevices() {
        Logger.d(logTag, "logoutOtherDevices ");
        if (showManager != null) {
            if (!showManager.getShowDC().isLiveEnded()) {
                showManager.sendEmptyMessage(1002);
            }
        }
        finish();
        EventBusUtils.post(new LogoutEvent());
    }

    /**
     * Stores the in-live flag through the manager's context. It does not check for null, so the
     * manager must already exist; onLiveStartSuccess calls it only after startShow.
     */
    public void setupLiveSession() {
        AppFlags.putBoolean(showManager.getContext(), AppFlags.KEY_IN_LIVE, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStartSuccess(ShowParams event) {
        // Missing room info or missing stream parameters closes the screen.
        if (event == null || event.getRoomInfoModel() == null || event.getStreamParamsModel() == null) {
            finish();
            return;
        }
        // The start fragment is removed before the private-room check, so a private room with live
        // disabled returns with the fragment gone and no show started.
        removeStartFragment();
        Logger.d("restart", "ShowParams roominfomodel " + event.getRoomInfoModel());

        if (event.getRoomInfoModel().isPrivate()) {
            if (!event.getRoomInfoModel().isLiveEnabled()) {
                return;
            }
        }
        // showManager is used without a null check here, so this relies on the 50 ms
        // initialisation having already run. After the show starts, the in-live flag is set and
        // the keyboard switches to resize mode.
        showContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        showManager.startShow(event);
        setupLiveSession();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveStartFragmentEvent(RemoveStartFragmentEvent event) {
        removeStartFragment();
    }

    /**
     * Clears the loading page, and falls back to looking up the tag when the field is null.
     * executePendingTransactions runs the removal at once rather than later, and the field is then
     * cleared. Errors are logged, and the other views are shown whether or not the removal
     * succeeded.
     */
    private void removeStartFragment() {
        try {
            Logger.d("liveShow", "removeStartFragment");
            loadingPageLayout.removeAllViews();
            if (startFragment == null) {
                startFragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag("startfragment");
            }
            if (startFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(startFragment).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                startFragment = null;
                Logger.d("liveShow", "removeStartFragment success");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (showManager != null) {
            showManager.getShowDC().showOtherViews(true);
        }
    }

    @Override
    public void releaseLiveResources() {
        //停止直播间播放
        LivePlayerDelegate.INSTANCE.stop();

        //清理浮窗
        FloatingWindowManager.Companion.getInstance().dismiss();
    }

    /**
     * Tears down the manager and the start fragment as soon as finishing begins, before the system
     * destroys the activity.
     */
    @Override
    public void finish() {
        if (showManager != null) {
            showManager.onDestroy();
        }
        if (startFragment != null) {
            startFragment.onDestroy();
        }
        super.finish();
    }

    /**
     * While the start fragment is attached, it gets the back key first; if it does not handle it,
     * the screen finishes. Otherwise the show controller decides, and when it returns true an
     * ExitLiveEvent is posted instead of finishing here. If neither is present, back does nothing,
     * because the base implementation is never called.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag(startFragmentTag) != null) {
            LiveStartFragment fragment = (LiveStartFragment) getSupportFragmentManager().findFragmentByTag(startFragmentTag);
            if (!fragment.handleBackPressed()) {
                finish();
                return;
            } else {
                return;
            }
        }

        if (showManager != null && showManager.getShowDC() != null) {
            if (showManager.getShowDC().handleBackPressed()) {
                EventBusUtils.post(new ExitLiveEvent());
            } else {
                return;
            }
        }
    }

    @Override
    public void showPushDialog(PushDialogEvent event) {
        // Only push dialogs of type 502 are shown, and only while the activity is in the
        // foreground.
        if (event != null && isActivityForeground() && event.getType() == 502) {
            super.showPushDialog(event);
        }
    }

    /**
     * Utility push dialogs are not shown on this screen.
     */
    @Override
    public void showPushDialog(UtilityPushEvent dialog) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (showManager != null) {
            // Configuration changes are passed to the show controller so it can adjust its own
            // views.
            showManager.getShowDC().onConfigurationChanged(newConfig);
        }
    }

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // In each case the flag starts true only if at least one result came back, and any denied
        // result clears it.
        switch (requestCode) {
            case REQUEST_LIVE_AUDIO_PERMISSION:
                boolean isAudioGranted = grantResults.length > 0;
                // Every result must be granted. An empty grantResults array (a cancelled request)
                // leaves the flag false.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAudioGranted = false;
                    }
                }
                if (isAudioGranted) {
                    EventBusUtils.post(new LiveAudioPermissionGranted());
                }
                break;
            // Follows the same all-granted rule as the audio case, but posts the camera event.
            case REQUEST_LIVE_CAMERA_PERMISSION:
                boolean isCameraGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isCameraGranted = false;
                    }
                }
                if (isCameraGranted) {
                    EventBusUtils.post(new LiveCameraPermissionGranted());
                }
                break;

            default:
                break;
        }
    }
}

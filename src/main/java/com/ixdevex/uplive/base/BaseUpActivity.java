/*
 * Base activity that the app's pages extend, tying each page into shared app state and event-bus
 * notifications. onCreate adds the page to AppConfig.activityStack, registers it on the event bus
 * and handles any push payload in its intent; onDestroy undoes these and closes its dialogs.
 * onResume and onPause set activityForeground, which gates most popups: server-status dialogs
 * (logout, forbidden, frozen, bind mobile), in-app push dialogs and notifications, level-up and
 * reward popups. Several handlers act only when this page is the last entry of activityStack, so
 * one page reacts per event. It also sets the locale on resources, picks slide animations in
 * startActivity and finish, and applies status-bar padding and color through ImmersionBar.
 */
package com.ixdevex.uplive.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.pppush.NotificationBuilder;
import com.ixdevex.pppush.PP_PUSH_TYPE;
import com.ixdevex.uplive.chat.chat.ChatActivity;
import com.ixdevex.uplive.chat.dao.UserApi;
import com.ixdevex.uplive.chat.im.ImManager;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.floatingwindow.FloatingWindow;
import com.ixdevex.uplive.game.GameSharkActivity;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.splash.SplashActivity;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dc.holder.pop.LiveBaseHolder;
import com.ixdevex.uplive.live.ui.LiveShowActivity;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.main.home.LevelUpgradeDialog;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.main.home.MainManager;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.main.upload.UploadTracker;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;
import com.ixdevex.uplive.net.NetProxy;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.profile.ui.NickEditActivity;
import com.ixdevex.uplive.profile.ui.ProfileActivity;
import com.ixdevex.uplive.profile.ui.SignEditActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.push.PushMessageHandler;
import com.ixdevex.uplive.push.PushNotifier;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.ClipBoardHandler;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityEvent;
import unnamed.ActivityLauncher;
import unnamed.AnalyticsTracker;
import unnamed.AnrMonitor;
import unnamed.ChatController;
import unnamed.ChatModelHolder;
import unnamed.CollectionUtils2;
import unnamed.CrashReporter;
import unnamed.DensityUtil;
import unnamed.DisplayMode;
import unnamed.EventBusUtils;
import unnamed.ImmersiveHelper;
import unnamed.LayoutInflaterFactory;
import unnamed.LevelUpEvent;
import unnamed.Logger;
import unnamed.LuckyUserDialog;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.PushModel;
import unnamed.PopupRefreshEvent;
import unnamed.PushDialogEvent;
import unnamed.PushEventDialog;
import unnamed.PushReporter;
import unnamed.RequestConfig;
import unnamed.ServerStatusEvent;
import unnamed.SafeStringFormatter;
import unnamed.ThrowableFactory;
import unnamed.UserPreferences;
import unnamed.UtilityPushEvent;

/**
 * The reward popup and reward dialog are off by default because both hooks return false; a
 * subclass turns them on by overriding shouldShowRewardPopup or shouldScheduleRewardDialog.
 */
public class BaseUpActivity extends BaseActivity {
    /** Suffix of this page's statistics key (PPMobAgent); empty for none. */
    public String mobTag = "";
    /**
     * Both showPushDialog overloads dismiss and replace this field, so at most one such dialog is
     * tracked per page.
     */
    public Dialog pushDialog;
    /**
     * Created lazily by the runnable from initPushHandler and reused for later events. It is
     * dismissed in onStop and released in onDestroy.
     */
    public PushEventDialog pushEventDialog;

    /**
     * Built from LiveBaseUtil.taskManorModel and set back to null when dismissed, so the next show
     * rebuilds it from whatever model is current.
     */
    private Dialog rewardDialog;
    /**
     * Built once by initPushHandler and posted to mainHandler with a 3 second delay; its dismiss
     * listener can post it again to show a newer event.
     */
    private Runnable pushDialogRunnable;
    /**
     * Each new delayed-type push event overwrites this. It is cleared only when the dialog that
     * just closed was showing this same event.
     */
    private PushDialogEvent pendingPushEvent;
    private String logTag = "BaseUpActivity";
    /**
     * Each of these is created on demand, set back to null by its dismiss listener, and guarded
     * with isShowing, so repeated server events never stack copies.
     */
    private AlertDialog forbiddenDialog, logoutDialog, bindMobileDialog, frozenDialog;
    /**
     * Set to null in onPause, so the first showRewardPopup after each resume builds a new holder
     * bound to this page.
     */
    private LiveBaseHolder rewardPopup;
    /**
     * The same lambda instance is kept so TaskScheduler.cancel in onResume and onPause can find a
     * retry queued by onAppForeground.
     */
    private Runnable delayedTask;
    /**
     * Created by initPushHandler; set to null in onDestroy.
     */
    private Handler mainHandler;

    /**
     * When false, startActivity and finish pass 0,0 to overridePendingTransition, so no animation
     * plays.
     */
    private boolean transitionEnabled = true;
    /**
     * Written by startActivity and read by finish: a finish within 1000 ms of the last start plays
     * the forward animation.
     */
    private long lastStartTime = 0;
    /**
     * Class name of the last explicit intent started from here; finish plays no custom animation
     * when it is empty and none at all when it is MainActivity.
     */
    private String lastStartClassName = "";
    /**
     * Fetched from CommonFlags on the first getResources call and reused for every later call.
     */
    private Locale locale;
    /**
     * Non-null while a lucky-user jump dialog is open; onEvent(ChatModelHolder) ignores new
     * messages until it is dismissed.
     */
    private LuckyUserDialog jumpDialog;
    /**
     * True between onResume and onPause; push dialogs, level-up popups, the reward popup refresh
     * and chat jump dialogs all check it.
     */
    private boolean activityForeground = false;
    /**
     * Set on the first resume, so onAppForeground runs once; cleared in onStop only when the whole
     * app has left the foreground, so the next resume reports foreground again.
     */
    private boolean reportPending = false;
    /**
     * When true, finish always plays the forward (right-in, left-out) animation rather than the
     * backward one.
     */
    private boolean fromBackward = false;
    /**
     * Starts as getDefaultStatusBarColor in onCreate; setStatusBarColor2 replaces it, with 0
     * meaning the default again.
     */
    private int statusBarColor;

    private Bundle savedBundle;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Returns null when the layout has no view with id container; applyStatusBar skips the padding
     * in that case.
     */
    public View getContainerView() {
        return findViewById(R.id.container);
    }

    /** The view that gets the status-bar top padding; by default the container. */
    public View getPaddingView() {
        return getContainerView();
    }

    /**
     * Passed twice to the ImmersionBar chain in applyStatusBar, choosing 0.3 instead of
     * getDefaultAlpha when true.
     */
    public boolean isImmersive() {
        return ImmersiveHelper.isEnabled();
    }

    public int getDefaultStatusBarColor() {
        return getResources().getColor(R.color.status_bar_color);
    }

    public boolean isActivityForeground() {
        return activityForeground;
    }

    private Handler mainLooperHandler;

    /**
     * Lazily bound to the main looper. onDestroy removes all of its callbacks, so delayed
     * reward-dialog and level-up runnables posted here never run on a destroyed page.
     */
    public Handler getMainLooperHandler() {
        if (mainLooperHandler == null) {
            mainLooperHandler = new Handler(Looper.getMainLooper());
        }
        return mainLooperHandler;
    }

    /**
     * Marks the IM connection as foreground right away; if that throws, the same task is retried
     * once through TaskScheduler after 1000 ms. onResume cancels any queued retry before calling
     * this, and onPause cancels it too. Upload tracking then resumes and the client reporter sends
     * its foreground state.
     */
    public void onAppForeground() {
        try {
            if (delayedTask == null) {
                // Built only once so the cancel calls on TaskScheduler refer to the same object
                // that was posted.
                delayedTask = () -> setImOnline();
            }
            delayedTask.run();
        } catch (Exception e) {
            TaskScheduler.getInstance().postDelayed(delayedTask, 1000L);
        }
        UploadTracker.instance.setPaused(false);
        ClientReporter.instance.reportState(ClientReporter.instance.getForegroundState());
    }

    private void setImOnline() {
        ImManager.getInstance().setForeground(getApplicationContext(), true);
    }

    /**
     * Mirror of onAppForeground, called from onStop once isAppForeground reports that no app
     * process is in the foreground.
     */
    public void onAppBackground() {
        ImManager.getInstance().setForeground(getApplicationContext(), false);
        UploadTracker.instance.setPaused(true);
        ClientReporter.instance.reportState(ClientReporter.instance.getBackgroundState());
    }

    /**
     * Scans the running processes for one named like the package with IMPORTANCE_FOREGROUND. A
     * null list or no such entry gives false. While another page of the app is shown the process
     * stays foreground, so onStop of the page underneath does not report background.
     */
    public boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // On API 24 and above the attached context is the one returned by CommonFlags.wrapContext.
        // getResources still applies the cached locale on every version.
        if (Build.VERSION.SDK_INT >= 24) {
            super.attachBaseContext(CommonFlags.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    //重新登陆
    public void gotoLoginWithPath(String path) {
        LoginChannelFactory.openWithPath(this, path);
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside. Its OnShowListener logs the
     * user out as soon as it appears, before any tap. AppCompat hides a button whose label is
     * empty, so only the login-again button shows, and it opens LoginActivity. The dismiss
     * listener clears the field, so a later call builds a fresh dialog.
     */
    public void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = createAlertDialog(getString(R.string.hint), getString(R.string.logout_im), getString(R.string.login_again), "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Navigator.openActivity(BaseUpActivity.this, LoginActivity.class, null);
                }
            }, null);
            logoutDialog.setCanceledOnTouchOutside(false);
            logoutDialog.setCancelable(false);
            logoutDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    AppInitializer.getInstance().logout(BaseUpActivity.this);
                }
            });
            logoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    logoutDialog = null;
                }
            });
        }
        // Several server events can arrive together; this check keeps one visible instance.
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    /**
     * If the live room is inactive, the floating window is hidden. If it is active and the player
     * has a data source, the player keeps running only when the top activity exists, is not a
     * LiveWatchActivity, and some LiveWatchActivity is still in activityStack. In every other
     * case, such as a null top activity, a watch page on top, or no watch page in the stack, the
     * player is stopped.
     */
    public void checkFloatingWindow() {
        Logger.debug("checkFloatingWindow", getClass().getSimpleName() + ".check." + "isEmpty=" + (LiveBaseUtil.liveRoom.isActive()) + "，playing=" + (!TextUtils.isEmpty(LivePlayerDelegate.INSTANCE.getDataSource())));
        if (!LiveBaseUtil.liveRoom.isActive()) {
            FloatingWindow.Manager.getInstance().hide(this);
        } else if (!TextUtils.isEmpty(LivePlayerDelegate.INSTANCE.getDataSource())) {
            BaseUpActivity activity = AppConfig.getTopActivity();
            Logger.debug("checkFloatingWindow", getClass().getSimpleName() + ".check.topActivity=" + activity);
            boolean closePlayer = true;
            if (activity != null && !(activity instanceof LiveWatchActivity)) {
                List<BaseUpActivity> stack = AppConfig.activityStack;
                for (BaseUpActivity stackActivity : stack) {
                    if (stackActivity instanceof LiveWatchActivity) {
                        closePlayer = false;
                        break;
                    }
                }
            }
            Logger.debug("checkFloatingWindow", getClass().getSimpleName() + ".check.closePlayer=" + closePlayer);

            if (closePlayer) {
                LivePlayerDelegate.INSTANCE.stop();
            }
        }
    }

    /**
     * Opens the model's button link when it is not empty; any error, including a missing model, is
     * logged. The dialog is dismissed either way, and its dismiss listener then clears the shared
     * model.
     */
    private void onRewardOkClick(View v) {
        try {
            if (!TextUtils.isEmpty(LiveBaseUtil.taskManorModel.getBtnLink())) {
                Navigator.openUrl(BaseUpActivity.this, LiveBaseUtil.taskManorModel.getBtnLink());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        rewardDialog.dismiss();
    }

    private void onRewardCloseClick(View v) {
        rewardDialog.dismiss();
    }

    /**
     * With no LiveBaseUtil.taskManorModel, nothing is built and the current rewardDialog, possibly
     * null, is returned. Otherwise the local game_reward image is shown until a non-empty remote
     * reward icon replaces it. The OK button gets a three-stop gradient with a 36 dp corner
     * radius, converted to pixels for the current density.
     */
    private Dialog createRewardDialog() {
        if (LiveBaseUtil.taskManorModel != null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_task_manor, null);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDes = view.findViewById(R.id.tvDes);
            TextView tvOk = view.findViewById(R.id.tvOk);
            SimpleDraweeView iv = view.findViewById(R.id.ivIcon);
            ImageView close = view.findViewById(R.id.ivClose);
            iv.setImageResource(R.mipmap.game_reward);
            tvTitle.setText(LiveBaseUtil.taskManorModel.getTitleText());
            tvDes.setText(LiveBaseUtil.taskManorModel.getRewardText());
            tvOk.setText(LiveBaseUtil.taskManorModel.getBtnText());
            if (!TextUtils.isEmpty(LiveBaseUtil.taskManorModel.getRewardIcon())) {
                iv.setImageURI(LiveBaseUtil.taskManorModel.getRewardIcon());
            }

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColors(new int[]{Color.parseColor("#FFFFD277"), Color.parseColor("#FFFFBB2E"), Color.parseColor("#FFFFD16F")});
            drawable.setCornerRadius(DensityUtil.dipToPx(this, 36.0F));

            // The new dialog is stored in rewardDialog here as well as being returned.
            rewardDialog = AlertDialogBuilder.createViewDialog(view, this);
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the shared model and the dialog on dismissal stops the same reward
                    // from being offered again.
                    LiveBaseUtil.taskManorModel = null;
                    rewardDialog = null;
                }
            });
            close.setOnClickListener((v) -> onRewardCloseClick(v));
            tvOk.setBackground(drawable);
            tvOk.setOnClickListener((v) -> onRewardOkClick(v));
        }
        return rewardDialog;
    }


    /**
     * Returns false only while the reward popup's window is showing. Any error is logged and
     * reported, and then treated as true.
     */
    public boolean canShowDialog() {
        try {
            if (rewardPopup == null) {
                return true;
            }

            if (rewardPopup.getPopupWindow() == null) {
                return true;
            }

            return !rewardPopup.getPopupWindow().isShowing();
        } catch (Exception e) {
            Logger.warn(e.toString());
            CrashReporter.instance.recordException2(e);
        }
        return true;
    }

    /**
     * Default hook; pages that want the reward popup override it to return true.
     */
    public boolean shouldShowRewardPopup() {
        return false;
    }

    /**
     * With needAnimation, the popup is shown 500 ms later and the hook is checked again at that
     * point, because the page may have changed in between. Dismissing the popup waits 500 ms and
     * then calls scheduleRewardDialog(true, 0), which posts the reward dialog through the
     * main-looper handler with no extra delay.
     */
    public void showRewardPopup(boolean needAnimation) {
        if (!shouldShowRewardPopup()) {
            return;
        }

        // rewardQueue is only logged here; the popup holder reads the queue itself.
        Logger.info("showRewardTakeDialog rewards size " + LiveBaseUtil.rewardQueue.size() + " current " + this);
        if (needAnimation) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldShowRewardPopup()) {
                        if (rewardPopup == null) {
                            rewardPopup = new LiveBaseHolder(BaseUpActivity.this);
                            rewardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scheduleRewardDialog(true, 0L);
                                        }
                                    }, 500);

                                }
                            });
                        }
                        rewardPopup.show(false);
                    }
                }
            }, 500);
            return;
        }

        // Immediate path: same lazy creation and dismiss chain as above, but with no second hook
        // check.
        if (rewardPopup == null) {
            rewardPopup = new LiveBaseHolder(BaseUpActivity.this);
            rewardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scheduleRewardDialog(true, 0L);
                        }
                    }, 500);

                }
            });
        }
        rewardPopup.show(false);
    }

    /**
     * Default hook; pages that want the reward dialog override it to return true.
     */
    public boolean shouldScheduleRewardDialog() {
        return false;
    }

    /**
     * With needDelay, the hook is checked both now and when the runnable fires. The runnable goes
     * on the main-looper handler, so onDestroy removes it. onResume calls this with 500 ms.
     */
    public void scheduleRewardDialog(boolean needDelay, long delay) {
        if (!shouldScheduleRewardDialog()) {
            return;
        }

        if (needDelay) {
            getMainLooperHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldScheduleRewardDialog()) {
                        showRewardDialog();
                    }
                }
            }, delay);
            return;
        }

        showRewardDialog();
    }

    /**
     * Builds the dialog on demand. Any exception from building or showing it is logged and
     * swallowed.
     */
    private void showRewardDialog() {
        try {
            if (rewardDialog == null) {
                rewardDialog = createRewardDialog();
            }
            rewardDialog.show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public String getPageTag() {
        return "";
    }

    /**
     * Default hook; a page returning false gets no PushDialogEvent dialogs and no chat jump
     * dialogs.
     */
    public boolean shouldShowPush() {
        return true;
    }

    /**
     * Prepares the delayed push-dialog machinery once. At run time the runnable reads
     * pendingPushEvent, does nothing if a dialog is already open, and otherwise shows the latest
     * event. On dismissal, if a newer event arrived while the dialog was open, the runnable is
     * posted again after 3 s. For example, A is shown, B arrives and becomes pending, A closes, A
     * is not B, so B appears 3 s later.
     */
    private void initPushHandler() {
        Logger.debug("push", "showPushDialog.initHandler liveInformDialogRunnable " + pushDialogRunnable);
        if (pushDialogRunnable == null) {
            pushDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.debug("push", "showPushDialog.initHandler showEvent " + pendingPushEvent);
                    if (pendingPushEvent == null) {
                        return;
                    }
                    if (pushEventDialog != null && pushEventDialog.isShowing()) {
                        Logger.debug("push", "showPushDialog.initHandler showEvent isShowing");
                        return;
                    }
                    if (pushEventDialog == null) {
                        pushEventDialog = new PushEventDialog(BaseUpActivity.this);
                    }
                    pushEventDialog.setEvent(pendingPushEvent);
                    pushEventDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            try {
                                if (isFinishing()) {
                                    return;
                                }
                                // A null dialog or a different event means another event is still
                                // waiting; a match means the pending event was just seen, so it is
                                // cleared.
                                if (pushEventDialog == null || pushEventDialog.getEvent() != pendingPushEvent) {
                                    mainHandler.postDelayed(pushDialogRunnable, 3 * 1000);
                                } else {
                                    pendingPushEvent = null;
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    });
                    pushEventDialog.show();
                    Logger.debug("push", "展示开播弹窗");
                }
            };
        }
        if (mainHandler == null) {
            // The no-argument Handler binds to the calling thread's looper. The caller,
            // showPushDialog, is delivered on the main thread (ThreadMode.MAIN).
            mainHandler = new Handler();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Padding and color are applied once the window is attached, either when ImmersionBar
        // reports support or when the page opts in through useStatusBar.
        if (isImmersionBarEnabled() || useStatusBar()) {
            applyStatusBar();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        // Both configuration hooks notify NetworkUtils before the framework handles the change.
        NetworkUtils.onConfigChanged();
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        NetworkUtils.onConfigChanged();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory must be installed before super.onCreate, because a LayoutInflater accepts
        // setFactory2 only once and AppCompat installs its own during onCreate. Wrapping
        // getDelegate keeps AppCompat's view inflation. If a factory is already set, the exception
        // is logged.
        try {
            LayoutInflaterFactory factory = new LayoutInflaterFactory(getDelegate());
            LayoutInflater.from(this).setFactory2(factory);
        } catch (Exception ge) {
            Logger.warn(ge.toString());
        }
        super.onCreate(savedInstanceState);
        statusBarColor = getDefaultStatusBarColor();
        // A non-null bundle means the system is recreating this page, so the restored flag and
        // display mode 1 are set before the rest of setup.
        if (savedInstanceState != null) {
            AppConfig.restoredFromSave = true;
            DisplayMode.getInstance().setMode(1);
        }
        CommonFlags.applyLanguage(this);
        Logger.debug("lifecycle", "Activity name = " + getClass().getSimpleName() + " onCreate");
        AppConfig.appContext = getApplicationContext();
        // 加入栈
        AppConfig.activityStack.add(this);
        // registerIfAbsent avoids double registration; the matching unregister is in onDestroy.
        EventBusUtils.registerIfAbsent(this);
        try {
            LoginChecker.check(this);
        } catch (Exception e) {
            Logger.error(e);
        }
        // A non-empty "data" extra holds an FCM payload and is routed through PushMessageHandler,
        // just as it is in onNewIntent.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            Logger.debug("push", "在" + getClass().getSimpleName() + " onCreate 发现push消息 data = " + data);
            handleFcmPush(data);
        }

        // Paired with UploadTracker.instance.detach in onDestroy.
        UploadTracker.instance.attach(this);
        PushReporter.instance.handlePush(this, getIntent());
    }

    public void handleFcmPush(String data) {
        PushMessageHandler.getInstance().receivePush(this, PP_PUSH_TYPE.FCM, data, true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String data = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            Logger.debug("push", "在" + getClass().getSimpleName() + "onNewIntent 发现push消息 data = " + data);
            handleFcmPush(data);
        }
        // Unlike onCreate, which reports every launch intent, a new intent is passed to
        // PushReporter only on the live watch page.
        if (this instanceof LiveWatchActivity) {
            PushReporter.instance.handlePush(this, intent);
        }
    }

    /**
     * Teardown: pending requests are cancelled, event delivery stops, and every main-looper
     * callback (reward and level-up runnables) is dropped before the page leaves activityStack.
     * Open dialogs are dismissed and the push handler and runnable are released; errors there are
     * logged and do not abort teardown.
     */
    @Override
    public void onDestroy() {
        Logger.debug("lifecycle", getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
        delayedTask = null;
        UploadTracker.instance.detach(this);
        NetProxy.cancelRequests(this);
        EventBusUtils.unregister(this);
        getMainLooperHandler().removeCallbacksAndMessages(null);
        AppConfig.activityStack.remove(this);
        try {
            if (logoutDialog != null) {
                logoutDialog.dismiss();
                logoutDialog = null;
            }
            if (forbiddenDialog != null) {
                forbiddenDialog.dismiss();
                forbiddenDialog = null;
            }
            if (frozenDialog != null) {
                frozenDialog.dismiss();
                frozenDialog = null;
            }
            if (pushEventDialog != null) {
                pushEventDialog.dismiss();
                pushEventDialog = null;
            }
            if (jumpDialog != null) {
                jumpDialog.dismiss();
                jumpDialog = null;
            }
            pushDialogRunnable = null;
            mainHandler = null;
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    /**
     * Returns null if building the dialog throws, so callers receive null rather than an
     * exception.
     */
    public AlertDialog createAlertDialog(String title, String message, String cancelText, String confirmText, DialogInterface.OnClickListener clickListenerCancel, DialogInterface.OnClickListener clickListenerConfirm) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).setMessage(message).setTitle(title).setNegativeButton(cancelText, clickListenerCancel).setPositiveButton(confirmText, clickListenerConfirm).create();
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Only one instance exists at a time. The first button just dismisses; the second dismisses
     * and opens BindMobileActivity. The dismiss listener clears the field, so the next call
     * rebuilds the dialog.
     */
    public void showBindMobileDialog(final ServerStatusEvent event) {
        if (bindMobileDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            bindMobileDialog = builder.twoButtons("", getString(R.string.forcebind_message), "", getString(R.string.gotobind), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityLauncher.launch(BaseUpActivity.this, BindMobileActivity.class);
                }
            });
            bindMobileDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bindMobileDialog = null;
                }
            });
        }
        if (!bindMobileDialog.isShowing()) {
            bindMobileDialog.show();
        }
    }

    /**
     * The second button opens ChatActivity with a preset customer-service UserInfo passed under
     * "KEY_USER_INFO". The first button only dismisses. The same instance is returned while it
     * exists.
     */
    public AlertDialog showFrozenDialog(final ServerStatusEvent event) {
        if (frozenDialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            frozenDialog = builder.twoButtons(getString(R.string.account_frozen), getString(R.string.account_frozen_message), getString(R.string.know), getString(R.string.vip_service), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    UserInfo userInfo = new UserInfo();
                    userInfo.setAvatar("res:///2131625692");
                    userInfo.setUserName(BaseUpActivity.this.getString(R.string.up_customerservice));
                    userInfo.setUid(10005L);
                    userInfo.setGender(0);
                    userInfo.setGrade(0);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_USER_INFO", userInfo);
                    Navigator.openActivityWithParams(BaseUpActivity.this, ChatActivity.class, bundle);
                }
            });
            frozenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    frozenDialog = null;
                }
            });
        }
        if (!frozenDialog.isShowing()) {
            frozenDialog.show();
        }
        return frozenDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ServerStatusEvent event) {
        try {
            if (isFinishing()) {
                return;
            }
            if (CollectionUtils2.isNotEmpty(AppConfig.activityStack)) {
                // The last element is the most recently created page still in the stack.
                BaseUpActivity topActivity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
                if (topActivity != this) {
                    return;
                }
            }
            if (event.isLogoutRequired()) {
                showLogoutDialog();
            } else if (event.getCode() == ResultResponse.Code.SC_LOGINED_IN_OTHER_DEVICE) {
                showLogoutDialog();
            } else if (event.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_FORBIDDEN || event.isSilent()) {
                if (!event.isSilent()) {
                    // URI.create throws on a malformed URL; the outer catch then logs it and no
                    // forbidden dialog is shown.
                    ClientReporter.instance.reportFailure(true, URI.create(event.getUrl()).getPath());
                }
                if (forbiddenDialog == null) {
                    String up_no = SafeStringFormatter.format(getString(R.string.profile_Up_no), getString(R.string.up_no), UserPreferences.getUpLiveCode());
                    // The message embeds the user's Up number, formatted through
                    // SafeStringFormatter. Dismissing the dialog logs out, sets
                    // AppConfig.forbiddenLogout, opens LoginActivity unless this page already is
                    // one, and clears the field.
                    forbiddenDialog = new AlertDialogBuilder(this).messageOnly(null, SafeStringFormatter.format(getString(R.string.login_forbidden), up_no), true);
                    forbiddenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AppInitializer.getInstance().logout(BaseUpActivity.this);
                            AppConfig.forbiddenLogout = true;
                            if (!(BaseUpActivity.this instanceof LoginActivity))
                                Navigator.openActivity(BaseUpActivity.this, LoginActivity.class, null);
                            forbiddenDialog = null;
                        }
                    });
                }
                if (!forbiddenDialog.isShowing()) {
                    forbiddenDialog.show();
                }
                // A forbidden or frozen account also stops live playback and closes the floating
                // window, so nothing keeps playing behind the dialog.
                LivePlayerDelegate.INSTANCE.stop();
                FloatingWindow.Manager.getInstance().close();
            } else if (event.getCode() == ResultResponse.Code.SC_ACCOUTN_USER_TOKEN_NOTMATCH) {
                gotoLoginWithPath(URI.create(event.getUrl()).getPath());
            } else if (event.getCode() == ResultResponse.Code.SC_MALL_USER_FROZEN) {
                showFrozenDialog(event);
                LivePlayerDelegate.INSTANCE.stop();
                FloatingWindow.Manager.getInstance().close();
            } else if (event.getCode() == ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE) {
                // The nickname and signature editors never get the bind-mobile dialog.
                if (this instanceof NickEditActivity || this instanceof SignEditActivity) {
                    return;
                }
                showBindMobileDialog(event);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipUserInfo vipUserInfo) {
        try {
            if (isFinishing()) {
                return;
            }
            if (CollectionUtils2.isNotEmpty(AppConfig.activityStack)) {
                BaseUpActivity topActivity = AppConfig.activityStack.get(AppConfig.activityStack.size() - 1);
                if (topActivity != this) {
                    return;
                }
            }
            new UserApi(getApplicationContext()).refresh(null, null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(PopupRefreshEvent event) {
        if (activityForeground) {
            showRewardPopup(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LevelUpEvent event) {
        showLevelUpPopupIfNeeded();
    }

    /**
     * Steps run in order: the page is marked foreground, a queued IM-online retry is cancelled,
     * and the app is reported as foreground once. Then IM is initialised, the floating window is
     * checked, the clipboard is checked, reward popups are scheduled, any level-up is shown and
     * the live notification is cancelled. Finally a deferred chat message is replayed and the
     * language is reapplied once the splash has loaded. An exception from super.onResume is logged
     * so these steps still run.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception ignored) {
            Logger.error(ignored);
        }
        AnrMonitor.instance.install();
        activityForeground = true;
        if (delayedTask != null) {
            TaskScheduler.getInstance().cancel(delayedTask);
        }
        if (!reportPending) {
            reportPending = true;
            onAppForeground();
        }
        ImManager.getInstance().tryInit(this);
        checkFloatingWindow();
        Logger.info(getClass().getSimpleName() + " onResume");
        ClipBoardHandler.instance.checkClipboard(AppConfig.getTopActivity());
        showRewardPopup(true);

        // The reward dialog follows 500 ms after resume, and only if the page's hook allows it.
        scheduleRewardDialog(true, 500L);
        UploadTracker.instance.onResume(this);
        showLevelUpPopupIfNeeded();
        PushNotifier.instance.cancelLiveNotification(this);

        try {
            // Holds a chat message that MainActivity deferred in onEvent(ChatModelHolder); it is
            // replayed through the same handler and then cleared.
            ChatModelHolder pendingHolder = UserPreferences.pendingChatHolder;
            if (pendingHolder != null) {
                onEvent(pendingHolder);
                UserPreferences.pendingChatHolder = null;
            }
        } catch (Exception ignored) {
            Logger.error(ignored);
        }

        try {
            if(MainManager.sSplashLoaded){
                CommonFlags.applyLanguage(this);
            }
        } catch (Exception ignored) {
            Logger.error(ignored);
        }
    }

    /**
     * When no app process is foreground any more, reportPending is reset and the app is reported
     * as backgrounded. If the floating live window is visible with a room id other than 0, a local
     * notification that cannot be swiped away leads back to that room. Whatever the foreground
     * state, any push event dialog is closed and a queued show of it is cancelled.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (!isAppForeground()) {
            reportPending = false;
            onAppBackground();

            if(FloatingWindow.Manager.getInstance().isShowing()){
                LiveListModel liveListModel = LiveBaseUtil.liveRoom.getCurrentLiveModel();
                Logger.debug(logTag, "onStop isFloatWindowShowing liveListModel = " + liveListModel);
                if(liveListModel != null && liveListModel.getRoomIdlongValue() != 0){
                    // Position -1 is set on the shared model before the notification intent is
                    // built from its uid and room id.
                    liveListModel.setPosition(-1);
                    PushModel data = new PushModel();
                    data.title = SafeStringFormatter.format(getString(R.string.live_push_title), liveListModel.getUsername());
                    data.content = getString(R.string.live_push_content);
                    data.isDismissible = false;
                    data.avatarUrl = liveListModel.getAvatar();
                    data.isLiveStart = true;
                    data.intent = Navigator.buildLiveIntent(this, liveListModel.getUid(), liveListModel.getRoomId());
                    PushMessageHandler.showPushDefault(AppConfig.appContext, data);
                }
            }

        }

        try {
            if (pushEventDialog != null) {
                pushEventDialog.dismiss();
            }

            if (mainHandler != null && pushDialogRunnable != null) {
                mainHandler.removeCallbacks(pushDialogRunnable);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * The notification target is chosen by priority: a non-zero room id opens LiveWatchActivity,
     * with back-room info when a chat controller exists. Otherwise a non-empty web URL opens
     * ComWebViewActivity, and otherwise a non-zero uid opens ProfileActivity. If none match, the
     * intent stays null. With an avatar URL, the bitmap is loaded first, but the notification is
     * shown whether the load succeeds or fails.
     */
    public void showPushNotification(PushDialogEvent event) {
        try {
            Logger.debug("push", "showNotification.PushDialogEvent=" + event + ",activityForeground=" + activityForeground + ",isFinishing()=" + isFinishing() + ",activity=" + this);
            Intent intent = null;
            if (event.getRoomId() != 0) {
                LiveListModel info = new LiveListModel();
                info.setUid(event.getUid());
                info.setRoomId(event.getRoomId());
                intent = new Intent(this, LiveWatchActivity.class);
                intent.putExtra("roominfo", info);
                intent.putExtra("t", event.getPushType());
                intent.putExtra("Push_Chi", event.getChannel().toString());
                ChatController chatController = LiveBaseUtil.chatController;
                if (chatController != null) {
                    intent.putExtra("backroominfo", Navigator.buildBackRoomInfo(chatController));
                }
            } else if (!TextUtils.isEmpty(event.getWebUrl())) {
                intent = new Intent(this, ComWebViewActivity.class);
                Bundle bundle = new Bundle();
                WebViewModel web = new WebViewModel();
                web.setUrl(CollectionUtils2.resolveUrl(this, event.getWebUrl(), web));
                bundle.putParcelable("webView", web);
                bundle.putInt("t", event.getPushType());
                intent.putExtras(bundle);
                intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                intent.putExtra("Push_Chi", event.getChannel().toString());
            } else if (event.getUid() != 0) {
                intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("uid", event.getUid());
                intent.putExtra("from", 0);
                intent.putExtra("t", event.getPushType());
                intent.putExtra("Push_Chi", event.getChannel().toString());
            }
            final PushModel notification = new PushModel();
            notification.title = getString(R.string.hint);
            notification.content = event.getContent();
            notification.intent = intent;
            notification.notificationId = event.getNotificationId();
            if (TextUtils.isEmpty(event.getAvatarUrl())) {
                PushMessageHandler.showPushDefault(AppConfig.appContext, notification);
            } else {
                LiveBalloonManager.loadBitmap(this, event.getAvatarUrl(), new LiveBalloonManager.LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        notification.avatar = bitmap;
                        PushMessageHandler.showPushDefault(AppConfig.appContext, notification);
                    }

                    @Override
                    public void onFailure() {
                        PushMessageHandler.showPushDefault(AppConfig.appContext, notification);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Debug builds return 0 instead of the small launcher mipmap.
     */
    private int getLauncherIcon() {
        if (BuildVariant.isDebugBuild()) {
            return 0;
        }
        return R.mipmap.ic_launcher_small;
    }

    /**
     * The title falls back to the app name when the event's title is empty, and the intent comes
     * from the event's target with its request code and extra. The large icon is cast to
     * BitmapDrawable; if the launcher icon is another drawable type, the ClassCastException is
     * logged and no notification appears.
     */
    public void showUtilityNotification(UtilityPushEvent event) {
        try {
            Logger.debug("push", "showNotification.UtilityPushEvent=" + event + ",activityForeground=" + activityForeground + ",isFinishing()=" + isFinishing() + ",activity=" + this);

            NotificationBuilder.with(getApplicationContext())
                    .setTitle(TextUtils.isEmpty(event.getTitle()) ? getString(R.string.app_name) : event.getTitle())
                    .setContent(event.getContent())
                    .setSubText(event.getSubText())
                    .setIntent(event.getTarget().getIntent(this, event.getRequestCode(), event.getExtra()))
                    .setPriority(1)
                    .setChannelId(event.getChannelId())
                    .setSmallIcon(getLauncherIcon())
                    .setLargeIcon(((BitmapDrawable) (getResources().getDrawable(R.mipmap.ic_launcher))).getBitmap())
                    .setAutoCancel(true)
                    .setFlags(0)
                    .show();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The popup holder is dropped, so the next resume builds a new one; a queued IM-online retry
     * is also cancelled.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityForeground = false;
        if (delayedTask != null) {
            TaskScheduler.getInstance().cancel(delayedTask);
        }
        rewardPopup = null;
        UploadTracker.instance.onPause(this);
    }

    /**
     * Any layout error is recorded through CrashReporter instead of crashing, which leaves the
     * page without that content view.
     */
    @Override
    public void setContentView(int layoutResID) {
        try {
            // Make sure the window's decor view exists before the layout is set
            getWindow().getDecorView();
            super.setContentView(layoutResID);
        } catch (Exception w) {
            Logger.debug("ContentViewError", w.getMessage());
            Throwable mError = ThrowableFactory.createThrowable(AppConfig.appContext, "ContentViewError", "设置布局出错 \n" + w.getMessage(), "setContentView");
            CrashReporter.instance.recordException2(mError);
        }
    }

    /** Stops what a live room left running (player, floating window); live pages override it. */
    public void releaseLiveResources() {
    }

    /**
     * The start time is recorded for every start, but the class name only for explicit intents; an
     * implicit intent keeps the default animation. A start of MainActivity plays no animation, and
     * any other explicit start slides right-in, left-out.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        lastStartTime = System.currentTimeMillis();
        try {
            if (!transitionEnabled) {
                overridePendingTransition(0, 0);
                return;
            }
            ComponentName componentName = intent.getComponent();
            if (componentName == null) return;
            lastStartClassName = intent.getComponent().getClassName();

            if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                overridePendingTransition(0, 0);
                return;
            }

            overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void finish() {
        // MainActivity stays in activityStack when finishing; onDestroy removes it later, as it
        // does for every page.
        if (AppConfig.activityStack.contains(this) && !(this instanceof MainActivity)) {
            AppConfig.activityStack.remove(this);
        }
        super.finish();
        try {
            if (!transitionEnabled) {
                overridePendingTransition(0, 0);
                return;
            }

            // With no explicit start recorded, the system's default exit animation is kept.
            if (TextUtils.isEmpty(lastStartClassName)) {
                return;
            }

            if (lastStartClassName.equals(MainActivity.class.getName())) {
                overridePendingTransition(0, 0);
                return;
            }

            // Example: a page started at t=0 and finished at t=400 ms is within 1000 ms, so it
            // plays right-in, left-out; finished at t=5000 ms, it plays left-in, right-out.
            // fromBackward forces the first case.
            if (fromBackward || Math.abs(System.currentTimeMillis() - lastStartTime) < 1000) {
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
            } else {
                overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Every call writes the cached locale into the shared Configuration and updates the Resources
     * in place, so each getString or getColor lookup uses the app's chosen language. On failure
     * the error is logged and the resources are returned unchanged.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        try {
            if (locale == null) {
                locale = CommonFlags.getLocale();
            }
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Exception e) {
            Logger.error(e);
        }
        return resources;
    }

    /**
     * Pages install a provider to delay popups; showLevelUpPopupIfNeeded asks it for type 1.
     */
    public DelayProvider getDelayProvider() {
        return delayProvider;
    }

    private DelayProvider delayProvider;

    /**
     * Supplies the delay in milliseconds before a popup of the given type is shown.
     */
    public interface DelayProvider {
        long delayFor(int type);
    }

    public void setDelayProvider(DelayProvider delayProvider) {
        this.delayProvider = delayProvider;
    }

    /**
     * Popups appear only on a foreground page that is not finishing and is not the login, splash
     * or game-shark page.
     */
    private boolean canShowPopup() {
        return activityForeground && !(this instanceof LoginActivity) && !(this instanceof SplashActivity)
                && !(this instanceof GameSharkActivity) && !isFinishing();
    }

    /**
     * At most one queued level-up is handled per call, always the first. If delayFor(1) is
     * positive, the dialog is posted on the main-looper handler and canShowPopup is checked again
     * when it fires. For example, with 800 ms and the page paused at 500 ms, the runnable returns
     * and the event stays queued for the next resume. An event is removed only after its dialog is
     * shown, and a level of 0 or less is left in the list.
     */
    private void showLevelUpPopupIfNeeded() {
        try {
            Logger.debug(logTag, "showLevelUpEventIfNeed canShowLevelUpPop =  " + canShowPopup());
            if (CollectionUtils2.isNotEmpty(LiveBaseUtil.levelUpEvents)) {
                if (!canShowPopup()) {
                    return;
                }

                LevelUpEvent levelUpEvent = LiveBaseUtil.levelUpEvents.get(0);
                int level = levelUpEvent.getLevel();
                Logger.debug(logTag, "showLevelUpEventIfNeed level =  " + level + " this = " + getLocalClassName());

                if (level > 0) {
                    if (getDelayProvider() != null && getDelayProvider().delayFor(1) > 0) {
                        long delay = getDelayProvider().delayFor(1);
                        Logger.info("LevelUpgradeEvent delay = " + delay + " ,level = " + level);
                        getMainLooperHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!canShowPopup()) return;
                                LevelUpgradeDialog dialog = new LevelUpgradeDialog(BaseUpActivity.this, level);
                                dialog.show();
                                LiveBaseUtil.levelUpEvents.remove(levelUpEvent);
                                Logger.info("LevelUpgradeEvent show pop delay = " + delay + " ,level = " + level);
                            }
                        }, delay);
                    } else {
                        LevelUpgradeDialog dialog = new LevelUpgradeDialog(this, level);
                        dialog.show();
                        LiveBaseUtil.levelUpEvents.remove(levelUpEvent);
                        Logger.debug(logTag, "showLevelUpEventIfNeed show pop immeditly level =  " + level);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha passed with the status-bar color, and to D2 when not immersive.
     */
    public float getDefaultAlpha() {
        return 0;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    /**
     * Passing 0 restores getDefaultStatusBarColor. The bar is redrawn only when
     * isImmersionBarEnabled is true; otherwise the color is stored for the next applyStatusBar.
     */
    public void setStatusBarColor2(int color) {
        try {
            if (color == 0) {
                statusBarColor = getDefaultStatusBarColor();
            } else {
                statusBarColor = color;
            }
            if (isImmersionBarEnabled()) {
                applyStatusBar();
            }
        } catch (Exception e) {
            Logger.info(getClass().getSimpleName() + "resetStatusBar.error=" + e.getMessage());
        }
    }

    /**
     * Also affects finish, which reads the same flag.
     */
    public void setTransitionEnabled(boolean enabled) {
        this.transitionEnabled = enabled;
    }

    public void setFromBackward(boolean fromBackward) {
        this.fromBackward = fromBackward;
    }

    /**
     * setPadding replaces all four sides, so the padding view's left, right and bottom padding
     * become 0, and the top becomes the status-bar height. The ImmersionBar failure is reported
     * without stopping the page.
     */
    public void applyStatusBar() {
        View view = getPaddingView();
        Logger.info(getClass().getSimpleName() + ".setStatusBar.view=" + view + ", statusBarHeight=" + NetworkUtils.getStatusBarHeight(this));
        if (view != null) {
            view.setPadding(0, NetworkUtils.getStatusBarHeight(this), 0, 0);
        }
        try {
            ImmersionBar.with(this)
                    .statusBarColorInt(getStatusBarColor(), getDefaultAlpha())
                    .D2(isImmersive(), isImmersive() ? 0.3f : getDefaultAlpha())
                    .statusBarDarkFont(isStatusBarDarkFont()).init();
        } catch (Exception e) {
            CrashReporter.instance.recordException2(e);
        }
    }

    /** A page that draws its own status bar colour (getStatusBarColor) returns true. */
    public boolean useStatusBar() {
        return false;
    }

    public boolean isImmersionBarEnabled() {
        return ImmersionBar.isSupportStatusBarDarkFont();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatModelHolder holder) {
        try {

            if (UserPreferences.isGuestMode()) {
                return;
            }
            if (!shouldShowPush()) {
                return;
            }
            if (!activityForeground || isFinishing()) {
                return;
            }
            if (this instanceof LoginActivity || this instanceof SplashActivity) {
                return;
            }

            if ((this instanceof MainActivity) && !UserPreferences.isRestricted() && UserPreferences.isYouthModeDialogDue()) {
                UserPreferences.pendingChatHolder = holder;
                return;
            }

            JsonParser parser = new JsonParser();
            if (holder.getModel().getMessage() == null) {
                return;
            }
            if (jumpDialog != null) {
                return;
            }
            if (holder.getModel().getMessage() instanceof IMMsgContent.MsgGotoPic) {
                IMMsgContent.MsgGotoPic pic = (IMMsgContent.MsgGotoPic) holder.getModel().getMessage();
                if (pic.getGotoType() != 3) {
                    return;
                }
                JsonObject object = null;
                try {
                    Logger.info("Jump to: " + pic.getBizBody());
                    // A parse failure leaves object null and is logged, so the message is skipped.
                    object = parser.parse(pic.getBizBody()).getAsJsonObject();
                } catch (Exception e) {
                    Logger.error(e);
                }
                if (object == null) {
                    return;
                }
                // A body without a "url" key makes get return null; the outer catch then logs the
                // exception and no dialog is shown.
                String url = object.get("url").getAsString();
                if (!TextUtils.isEmpty(url)) {
                    jumpDialog = new LuckyUserDialog(this);
                    jumpDialog.showMessage(pic.getContent(), url);
                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            jumpDialog = null;
                        }
                    });
                    jumpDialog.show();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent model) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPushDialog(PushDialogEvent event) {
        Logger.debug("push", "showPushDialog.PushDialogEvent=" + event + ",activityForeground=" + activityForeground + ",isFinishing()=" + isFinishing() + ",activity=" + this);
        if (event == null) return;
        if (!activityForeground) return;
        if (!shouldShowPush()) return;
        if (isFinishing()) return;
        try {
            if ((event.getPushType() == 500 || event.getPushType() == 510 || event.getPushType() == 513)) {
                if (this instanceof LiveShowActivity || this instanceof GameSharkActivity) return;
                pendingPushEvent = event;
                if (mainHandler == null) {
                    initPushHandler();
                }
                if (pushEventDialog != null && pushEventDialog.isShowing()) {
                    Logger.debug("push", "showPushDialog.isShowing return");
                    return;
                }

                // Each call posts another run, but every run reads pendingPushEvent when it fires,
                // so the latest event is shown and later runs return because the dialog is open.
                mainHandler.postDelayed(pushDialogRunnable, 3 * 1000);
                Logger.debug("push", "showPushDialog.postDelayed  show");
            } else {
                if (pushDialog != null) {
                    pushDialog.dismiss();
                    pushDialog = null;
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                pushDialog = builder.twoButtons(getString(R.string.hint), event.getContent(),
                        getString(R.string.cancel), getString(R.string.gotowatch), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog1, int which) {
                                AnalyticsTracker.onEventHappenCount(new RequestConfig(BaseUpActivity.this, "user_push_inapp_cancel"));
                                // Cancelling also turns AppConfig.inAppPushEnabled off.
                                AppConfig.inAppPushEnabled = false;
                                dialog1.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog1, int which) {
                                AnalyticsTracker.onEventHappenCount(new RequestConfig(BaseUpActivity.this, "user_push_inapp_determine"));
                                // Targets use the same order as showPushNotification but test for
                                // values above 0. Each intent is tagged "Push_Way" = "popup", and
                                // startActivity applies this page's transition rules.
                                if (event.getRoomId() > 0) {
                                    LiveListModel info = new LiveListModel();
                                    info.setUid(event.getUid());
                                    info.setRoomId(event.getRoomId());
                                    Intent intent = new Intent(BaseUpActivity.this, LiveWatchActivity.class);
                                    intent.putExtra("roominfo", info);
                                    intent.putExtra("Push_Way", "popup");
                                    startActivity(intent);
                                } else if (!TextUtils.isEmpty(event.getWebUrl())) {
                                    Intent intent = new Intent(BaseUpActivity.this, ComWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    WebViewModel web = new WebViewModel();
                                    web.setUrl(CollectionUtils2.resolveUrl(BaseUpActivity.this, event.getWebUrl(), web));
                                    bundle.putParcelable("webView", web);
                                    intent.putExtras(bundle);
                                    intent.putExtra("Push_Way", "popup");
                                    intent.setExtrasClassLoader(WebViewModel.class.getClassLoader());
                                    startActivity(intent);
                                } else if (event.getUid() > 0) {
                                    Intent intent = new Intent(BaseUpActivity.this, ProfileActivity.class);
                                    intent.putExtra("uid", event.getUid());
                                    intent.putExtra("from", event.getUid());
                                    intent.putExtra("Push_Way", "popup");
                                    startActivity(intent);
                                }
                                dialog1.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPushDialog(UtilityPushEvent event) {
        Logger.debug("push", "showPushDialog.UtilityPushEvent=" + event + ",activityForeground=" + activityForeground + ",isFinishing()=" + isFinishing() + ",activity=" + this);
        if (event == null) return;
        if (!activityForeground) return;
        if (isFinishing()) return;
        try {
            if (pushDialog != null) {
                pushDialog.dismiss();
                pushDialog = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
            builder.setTitle(event.getTitle());
            builder.setMessage(event.getContent());
            if (event.getButtons() != null) {
                if (event.getButtons().size() >= 1) {
                    // Each list element is cast to PushDialogButtonModel; any other type throws,
                    // the exception is logged, and no dialog is shown.
                    PushDialogButtonModel button = (PushDialogButtonModel) event.getButtons().get(0);

                    builder.setPositiveButton(button.getNm(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsTracker.onEventHappenCount(new RequestConfig(BaseUpActivity.this, "user_push_inapp_determine"));
                            dialog.dismiss();
                            Intent intent = button.getEt().getIntent(BaseUpActivity.this, event.getRequestCode(), event.getExtra());
                            if (intent != null) {
                                intent.putExtra("Push_Way", "popup");
                                startActivity(intent);
                            }
                        }
                    });
                }
                if (event.getButtons().size() >= 2) {
                    PushDialogButtonModel button = (PushDialogButtonModel) event.getButtons().get(1);

                    builder.setNegativeButton(button.getNm(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsTracker.onEventHappenCount(new RequestConfig(BaseUpActivity.this, "user_push_inapp_cancel"));
                            dialog.dismiss();
                            Intent intent = button.getEt().getIntent(BaseUpActivity.this, event.getRequestCode(), event.getExtra());
                            if (intent != null) {
                                intent.putExtra("Push_Way", "popup");
                                startActivity(intent);
                            }
                        }
                    });
                }
                if (event.getButtons().size() >= 3) {
                    PushDialogButtonModel button = (PushDialogButtonModel) event.getButtons().get(2);

                    builder.setNeutralButton(button.getNm(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = button.getEt().getIntent(BaseUpActivity.this, event.getRequestCode(), event.getExtra());
                            if (intent != null) {
                                intent.putExtra("Push_Way", "popup");
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
            // The new dialog is stored in pushDialog so the next push dialog can dismiss it first.
            pushDialog = builder.create();
            pushDialog.show();
            Logger.debug("push", "展示开播弹窗");
        } catch (Exception e) {
            Logger.error(e);
        }
    }


}

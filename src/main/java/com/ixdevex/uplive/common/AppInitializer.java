/*
 * Drives application start-up, login, logout and environment switches by writing shared static
 * state into AppConfig and calling SDK and manager singletons in a fixed order. initOnApp runs
 * first and sets AppConfig.appContext, which later steps read. It also starts an RxJava Single
 * that preloads game resources and queues stale-cache removal on an I/O thread. Back on the main
 * thread, that Single hands a system-preload request to TaskScheduler. initWithPermission runs
 * when the build is debug or the user has agreed to the privacy terms; it sets up attribution, the
 * user agent, analytics and third-party login, then marks AppConfig.initialized. initAfterLogin,
 * logout, resetSession and switchEnvironment rebuild or tear down per-user state around that
 * setup.
 */
package com.ixdevex.uplive.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.aig.ludoup.R;
import com.ixdevex.pplive.stream.StreamSdk;
import com.ixdevex.ppgooglepay.GooglePayManager;
import com.ixdevex.pppush.PushSdk;
import com.ixdevex.uplive.chat.im.ImManager;
import com.ixdevex.uplive.init.dao.preload.PreloadApiClient;
import com.ixdevex.uplive.live.PhoneBroadcastReceiver;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.base.PreloadManager;
import com.ixdevex.uplive.live.model.GiftAnimationResource;
import com.ixdevex.uplive.model.db.SystemPreloadModel;
import com.ixdevex.uplive.net.ResponseCallbacks.DataCallback;
import com.ixdevex.uplive.proto.SystemPreloadNew;
import com.ixdevex.uplive.push.PushMessageHandler;
import com.ixdevex.uplive.service.MainService;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.PPThirdUtils;
import com.ixdevex.uplive.utils.TimeMeasure;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.manager.LiveBalloonManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.facebook.FacebookSdk;
import com.facebook.common.logging.FLog;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsTracker;
import io.reactivex.Single;
import unnamed.CollectionUtils2;
import unnamed.CrashReporter;
import unnamed.DbHelper;
import unnamed.DeviceIdCallback;
import unnamed.DeviceIdFetcher;
import unnamed.DisplayMode;
import io.reactivex.disposables.Disposable;
import unnamed.GalleryAnalyticsListener;
import unnamed.GalleryPicker;
import com.ixdevex.uplive.game.GameConfigHelper;
import com.ixdevex.uplive.game.GameConfigProcessorImpl;
import unnamed.GrowingIOHelper;
import unnamed.FileConstants;
import unnamed.HttpResUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.NotificationHelper;
import unnamed.PreloadApi;
import unnamed.ServiceRegistrar;
import io.reactivex.SingleObserver;
import unnamed.SmdSdk;
import unnamed.StartupTasks;
import unnamed.UserPreferences;

/**
 * Eagerly created singleton with no instance fields, so all state it touches lives in AppConfig,
 * UserPreferences and the SDKs it calls.
 */
public class AppInitializer {


    private static AppInitializer instance = new AppInitializer();

    /**
     * Private so that getInstance returns the only instance.
     */
    private AppInitializer() {}

    public static AppInitializer getInstance() {
        return instance;
    }

    // Accessor used from the async init callback.
    public static void initAfterSetup(AppInitializer initializer, Context context) {
        // Reached only from onSuccess in initUserDataAsync, so it runs on the main thread and only
        // after preloadGame and scheduleCacheCleanupStep returned without throwing.
        initializer.preloadInBackground(context);
    }

    // Accessor used from the async init task.
    public static void scheduleCacheCleanupStep(AppInitializer initializer) {
        // Called on the RxJava I/O thread inside the callable. It only queues the deletion on
        // TaskScheduler, so the file scan does not delay the Single's completion.
        initializer.scheduleCacheCleanup();
    }

    private void initGrowingIo(Application application) {
        BuildVariant.isAutoLogAllowed();
    }

    /**
     * Must be called before the other methods here, because it sets AppConfig.appContext, which
     * they read. Each TimeMeasure label is logged at the start and again at the end of its step.
     * Separate try blocks let later steps run after an earlier one fails.
     */
    public void initOnApp(Application application) {
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_1");
        // Keeps the application context rather than an Activity, so the static reference is not
        // tied to any screen's lifetime.
        AppConfig.appContext = application.getApplicationContext();
        initGrowingIo(application);
        try {
            AppConfig.initRuntime(AppConfig.appContext);
            Logger.setEnabled(true);
            CrashReporter.instance.init();
            PushSdk.initChannel(AppConfig.appContext, "com.aig.ludoup", AppConfig.appContext.getString(R.string.channelName), AppConfig.appContext.getString(R.string.channelDes));
            CommonFlags.initFlags(AppConfig.appContext);
            AppConfig.networkInfo = NetworkUtils.getNetworkInfo(AppConfig.appContext);
            StreamSdk.setBasePath(AppConfig.appContext, "ludo", AppConfig.basePath + File.separator + "zego" + File.separator);
            // The background service is started here only below Android 10; on Q and later this
            // path does not start it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Intent intent = new Intent(AppConfig.appContext, MainService.class);
                AppConfig.appContext.startService(intent);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_1");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_2");
        FLog.setMinimumLoggingLevel(FLog.WARN);
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_2");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_3");
        LiveBalloonManager.init(AppConfig.appContext);
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_3");
        // Set before initWithPermission because initUserAgent copies AppConfig.channel into the
        // Android/ segment of the user agent.
        AppConfig.channel = "google";
        initUserDataAsync(AppConfig.appContext);
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_4");
        try {
            // Consent gate: in release builds without agreement, none of the permission-dependent
            // SDK setup runs here. The logged-in flag becomes hasCountryCode for the user agent.
            if (BuildVariant.isDebugBuild() || UserPreferences.isAgreePrivilege()) {
                initWithPermission(application, UserPreferences.isLoggedIn());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_4");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_5");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_5");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_6");
        // A non-empty token combined with display mode 1 connects IM immediately. imReady is set
        // before ImManager.init runs.
        if (!TextUtils.isEmpty(UserPreferences.getUserToken()) && DisplayMode.getInstance().getMode() == 1) {
            Logger.debug("PPIM", "app_status_force_killed : im connect");
            AppConfig.imReady = true;
            ImManager.getInstance().init(AppConfig.appContext, false);
        }
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_6");
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_7");
        GalleryPicker.setAnalyticsListener(new GalleryAnalyticsListener());
        GameConfigHelper.INSTANCE.setGameConfigProcessor(new GameConfigProcessorImpl());
        TimeMeasure.INSTANCE.logElapsed("UserCenter_initOnApp_7");
    }


    /**
     * Returns early without touching the SDK when AppConfig reports it disabled. Any SDK exception
     * is logged, so initWithPermission carries on with the next step.
     */
    public void initSmd() {
        try {
            if (!AppConfig.isSmdEnabled()) {
                return;
            }
            Logger.info("init SMD");
            SmdSdk.init(AppConfig.appContext, "SMD_ORGANIZATION_PLACEHOLDER", "google");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Registers attribution in the production environment via Adjust.onCreate. Any failure while
     * building the config is logged, and the SDK is then not started.
     */
    private void initAdjust(Context context) {
        try {
            String adjustAppToken = context.getString(R.string.adjust_app_token);
            AdjustConfig config = new AdjustConfig(context, adjustAppToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            // The secret is applied only when the resource array holds exactly five ints; with any
            // other length the config proceeds without it.
            int[] array = context.getResources().getIntArray(R.array.adjustAppSecret);
            if (array.length == 5) {
                config.setAppSecret(array[0], array[1], array[2], array[3], array[4]);
            }
            // ASSERT is the SDK's quietest log level.
            config.setLogLevel(LogLevel.ASSERT);
            TextUtils.isEmpty("google");
            config.setUrlStrategy("url_strategy_china");
            // Returning true lets the SDK open the received deeplink itself; the listener only
            // logs it.
            config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
                @Override
                public boolean launchReceivedDeeplink(Uri deeplink) {
                    if (deeplink != null) {
                        Logger.debug("upa", deeplink.toString());
                    }
                    return true;
                }
            });
            // Fires on each successful session. It overwrites AppConfig.adjustAdid, so the value
            // read right after onCreate in initWithPermission gets refreshed here.
            config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
                @Override
                public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                    Logger.debug("adjust:session", adjustSessionSuccess.adid);
                    AppConfig.adjustAdid = adjustSessionSuccess.adid;
                }
            });
            Adjust.onCreate(config);
        } catch (Exception e) {
            Logger.error(e);
        }

    }


    /**
     * Builds the one string stored in AppConfig.userAgent from build, device, SDK and session
     * data. The cc/ segment appears only when hasCountryCode is true and a country code is stored;
     * the other two paths produce identical strings without it. When AppConfig.feature is empty,
     * the fixed space before it leaves two spaces between os/ and appkey/.
     */
    public void initUserAgent(boolean hasCountryCode) {
        // Example: manufacturer X, board B and model "M 1" give "X-B-M 1". URL encoding then turns
        // this into "X-B-M+1", so the later removal of spaces only changes the result when
        // encoding threw.
        String model = android.os.Build.MANUFACTURER + "-" + android.os.Build.BOARD + "-" + android.os.Build.MODEL;
        try {
            // If encoding fails, the raw model is kept and the error is logged.
            model = URLEncoder.encode(model, "UTF-8");
        } catch (Exception e) {
            Logger.error(e);
        }
        String channelCode = AppConfig.channel;
        if (hasCountryCode) {
            if (!TextUtils.isEmpty(UserPreferences.getCountryCode())) {
                AppConfig.userAgent = "Android/" + channelCode + " version/" + "7.1.0" + " build/" + 25968
                        + ((TextUtils.isEmpty(model)) ? "" : " model/" + model.replaceAll(" ", "")) + " os/" + android.os.Build.VERSION.RELEASE +
                        " " + (TextUtils.isEmpty(AppConfig.feature) ? "" : "feature/" + AppConfig.feature) + " appkey/" + "uplive" + " smd/" + AppConfig.getSmdToken() + " cc/" + UserPreferences.getCountryCode() + " adj/" + AppConfig.getAdjustId() + " " + "timezone/" + getTimeZoneName();
            } else {
                AppConfig.userAgent = "Android/" + channelCode + " version/" + "7.1.0" + " build/" + 25968
                        + ((TextUtils.isEmpty(model)) ? "" : " model/" + model.replaceAll(" ", "")) + " os/" + android.os.Build.VERSION.RELEASE +
                        " " + (TextUtils.isEmpty(AppConfig.feature) ? "" : "feature/" + AppConfig.feature) + " appkey/" + "uplive" + " smd/" + AppConfig.getSmdToken() + " adj/" + AppConfig.getAdjustId() + " " + "timezone/" + getTimeZoneName();
            }
        } else {
            AppConfig.userAgent = "Android/" + channelCode + " version/" + "7.1.0" + " build/" + 25968
                    + ((TextUtils.isEmpty(model)) ? "" : " model/" + model.replaceAll(" ", "")) + " os/" + android.os.Build.VERSION.RELEASE +
                    " " + (TextUtils.isEmpty(AppConfig.feature) ? "" : "feature/" + AppConfig.feature) + " appkey/" + "uplive" + " smd/" + AppConfig.getSmdToken() + " adj/" + AppConfig.getAdjustId() + " " + "timezone/" + getTimeZoneName();
        }
    }


    /**
     * Asks the default zone for its short daylight-time display name (first argument true). It
     * uses the display locale on API 24 and later, and the default locale before that. An empty
     * name is retried with English; if that is also empty, an empty string is returned. An
     * AssertionError yields an empty string silently, while other exceptions are logged and
     * reported to CrashReporter before returning empty.
     */
    private String getTimeZoneName() {
        String timezoneStr = "";
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                timezoneStr = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT, Locale.getDefault(Locale.Category.DISPLAY));
            } else {
                timezoneStr = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT, Locale.getDefault());
            }
            Logger.info("timeZone," + timezoneStr);
            if (CollectionUtils2.isEmptyString(timezoneStr)) {
                timezoneStr = TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT, Locale.ENGLISH);
                if (CollectionUtils2.isEmptyString(timezoneStr)) {
                    String serverTimeZone = "";
                    if (timezoneStr.contains("+")) {
                        String[] strings = timezoneStr.split("\\+");
                        serverTimeZone = "GMT+" + strings[1];
                    }
                    return serverTimeZone;
                }
            }
            return timezoneStr;
        } catch (AssertionError e) {
            // ignored: falls back to an empty time zone name
        } catch (Exception e) {
            Logger.warn(e.toString());
            CrashReporter.instance.recordException2(e);
        }
        return "";
    }

    /**
     * Order matters: initSmd and initAdjust run before initUserAgent, because the user agent
     * embeds AppConfig.getSmdToken and getAdjustId. The must flag is passed through as
     * hasCountryCode.
     */
    public void initWithPermission(Application application, boolean must) {
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initNBS");
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initNBS");
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initShuMeiDeviceId");
        initSmd();
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initShuMeiDeviceId");
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_adjustInit");
        initAdjust(application.getApplicationContext());
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_adjustInit");
        // The assignment inside the log call stores whatever adid the SDK reports right after
        // onCreate; the session callback in initAdjust updates it later.
        Logger.debug("adjust:", AppConfig.adjustAdid = Adjust.getAdid());
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initUA");
        initUserAgent(must);
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_initUA");
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_GrowingIOManger");
        GrowingIOHelper.startTracking(application);
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_GrowingIOManger");

        AnalyticsTracker.init(AppConfig.appContext);
        GooglePayManager.setDebug(true);

        TimeMeasure.INSTANCE.logElapsed("initWithPermission_PPThirdUtils");
        PPThirdUtils.setAutoLogEnabled(BuildVariant.isAutoLogAllowed());
        PPThirdUtils.onLoginStart(application, application.getString(R.string.weibo_app_id));
        PPThirdUtils.onLogoutStart(application, application.getString(R.string.line_channel_id));
        PPThirdUtils.onLoginResult(application.getString(R.string.weixin_app_id), application.getString(R.string.weixin_app_key));

        // Each third-party setup inside this block has its own try, so one failing SDK is logged
        // without stopping the next.
        if (AppConfig.facebookEnabled) {
            try {
                FacebookSdk.setAutoInitEnabled(true);
                PPThirdUtils.initFacebook(application);
            } catch (Exception e) {
                Logger.error(e);
            }
            try {
                PPThirdUtils.initPlatform(AppConfig.appContext);
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                PPThirdUtils.configureGooglePlus(application.getString(R.string.google_server_client_id));
            } catch (Exception e) {
                Logger.error(e);
            }

            try {
                PPThirdUtils.onShareResult(AppConfig.appContext, application.getString(R.string.twitter_app_id), application.getString(R.string.twitter_app_key));
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_PPThirdUtils");
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_other");
        ServiceRegistrar.initServices();

        //获取通话状态
        try {
            // An offhook or ringing call at start-up pre-sets isCalling. Any exception here,
            // including a null service, is logged and init continues.
            TelephonyManager tm = (TelephonyManager) AppConfig.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState() || TelephonyManager.CALL_STATE_RINGING == tm.getCallState()) {
                PhoneBroadcastReceiver.isCalling = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // Set after every setup step above has been attempted, even if some of them failed and
        // only logged.
        AppConfig.initialized = true;
        fetchDeviceIds();

        StartupTasks.INSTANCE.run();
        TimeMeasure.INSTANCE.logElapsed("initWithPermission_other");
    }

    /**
     * Runs after sign-in. It refreshes the adid, rebuilds the user agent with the country code,
     * opens the database session ahead of the IM and profile calls, and uploads the push token. A
     * failure at any step is logged and skips the rest; for example, if openSession throws,
     * imReady is not set and IM is not initialised.
     */
    public void initAfterLogin(Context context) {
        try {
            AppConfig.adjustAdid = Adjust.getAdid();
            Logger.debug("adjust:", AppConfig.adjustAdid);
            initUserAgent(true);
            DbHelper.openSession(context);
            AppConfig.imReady = true;
            PushMessageHandler.uploadPushToken(context);
            ImManager.getInstance().tryInit(context);
            new com.ixdevex.uplive.chat.dao.UserApi(context).refreshProfile(null, null);
            GrowingIOHelper.updateUser();
            CrashReporter.instance.setUserIdentifier();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Logs out of the current session and clears local session data.
     */
    public void resetSession(Context context) {
        // Unlike logout, this leaves AppConfig.cachedItems and the room and gift caches intact and
        // does not rebuild the user agent.
        ImManager.getInstance().logout();
        DbHelper.releaseDb();
        UserPreferences.setProfileModel(null);
        UserPreferences.clearAll();
        PushSdk.logoutSession(context);
        NotificationHelper.from(context).clearAll();
        AppConfig.sessionReset = true;
        AppConfig.sessionClearPending = true;
        // userLoggedOut is reset to false while both reset flags are raised.
        AppConfig.userLoggedOut = false;
    }

    /**
     * Clears current caches.
     */
    public void clearAppCaches(Context context) {
        // Running downloads are halted before cache files are removed.
        DownloadManager.INSTANCE.stopAll();
        GiftAnimationResource.CacheCompanion.clearCaches();
        FileConstants.instance.initPaths(context);
        // The whole game folder under the app cache directory is removed together with its
        // contents.
        FileSizeUtil.deleteRecursive(new File(context.getCacheDir(), "game"));
        LiveBalloonManager.clearCache();
    }

    /**
     * Copies the four ids from the fetcher callback into AppConfig. onError ignores the code, so
     * after a failure the previous AppConfig values stay in place.
     */
    public void fetchDeviceIds() {
        new DeviceIdFetcher(new DeviceIdCallback() {
            @Override
            public void onDeviceIds(String idA, String idB, String idC, String idD) {
                Logger.debug("InitIdUtils.response", idA + "; " + idB + "; " + idC + "; " + idD);
                AppConfig.deviceIdA = idA;
                AppConfig.deviceIdB = idB;
                AppConfig.deviceIdC = idC;
                AppConfig.deviceIdD = idD;
            }

            @Override
            public void onError(int code) {
            }
        }).fetch(AppConfig.appContext);
    }

    public void onActivityEvent(Activity activity) {
    }

    /**
     * 注销逻辑
     *
     * @param context 上下文
     */
    public void logout(Context context) {

        AppConfig.cachedItems.clear();
        resetSession(context);
        GrowingIOHelper.stopTracking();
        // Called after resetSession has wiped preferences, and with false, so the rebuilt user
        // agent never carries the cc/ segment.
        AppInitializer.getInstance().initUserAgent(false);
        // Each cache is cleared only when CollectionUtils2 reports it has entries.
        if (CollectionUtils2.isNotEmpty(LiveBaseUtil.roomCache)) {
            LiveBaseUtil.roomCache.clear();
        }
        if (CollectionUtils2.isNotEmpty(LiveBaseUtil.giftCache)) {
            LiveBaseUtil.giftCache.clear();
        }

    }

    /**
     * Chains two steps on an RxJava I/O thread, game preload and then cleanup scheduling, and
     * delivers the result on the main thread.
     */
    private void initUserDataAsync(Context context) {

        Single.fromCallable(new Callable<Object>() {
            @Override
            public Object call()  {

                //加载游戏资源
                new PreloadManager().preloadGame(context);
                scheduleCacheCleanupStep(AppInitializer.this);
                // fromCallable may not emit null, so a value is returned; onSuccess ignores it.
                return 0;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Object materials) {

                        // The system preload starts only on success. If preloadGame throws,
                        // onError just logs, and neither the cleanup nor the system preload runs.
                        initAfterSetup(AppInitializer.this, context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.warn(e.toString());
                    }
                });
    }

    /**
     * Moves the network request off the main thread, where onSuccess delivered the call.
     */
    private void preloadInBackground(Context context) {
        TaskScheduler.getInstance().execute(() -> preloadSystemConfig(context));
    }

    /**
     * Reads at most one stored SystemPreloadModel and sends its lastTime, or 0 when no row exists.
     * Exceptions from the database read or the request setup are logged.
     */
    private void preloadSystemConfig(Context context) {
        try {
            PreloadApi api = new PreloadApiClient(context);
            SystemPreloadModel model = DbHelper.getWritableSession()
                    .getSystemPreloadModelDao().queryBuilder().limit(1).unique();
            api.requestPreload(SystemPreloadNew.Request
                    .newBuilder()
                    .setLastTime(model == null ? 0 : model.getLastTime())
                    .build(), new DataCallback<SystemPreloadModel>() {

                @Override
                public void onData(SystemPreloadModel tMessageLite) {

                    // Uses the response only when it is non-null and has ips; otherwise it falls
                    // back to the stored row's JSON text, parsed with Gson.
                    if (tMessageLite == null || !CollectionUtils2.isNotEmpty(tMessageLite.getIps())) {
                        if (model != null) {
                            SystemPreloadModel localModel = new Gson().fromJson(model.getText(), SystemPreloadModel.class);
                            if (localModel != null) {
                                localModel.getIps();
                            }
                        }
                    } else {
                        tMessageLite.getIps();
                    }
                }
            }, null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Exceptions from submitting to TaskScheduler are caught here, so they cannot reach the
     * Single's onError and block the system preload.
     */
    private void scheduleCacheCleanup() {
        try {
            TaskScheduler.getInstance().execute(AppInitializer::clearStaleCache);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // Deletes cached files last modified more than 15 days ago.
    private static void clearStaleCache() {
        // Example: 15 days is 1,296,000,000 ms. A file modified 16 days ago differs by
        // 1,382,400,000 ms and is removed, while one modified 14 days ago is kept. Math.abs also
        // removes files dated more than 15 days in the future.
        long nDays = TimeUnit.DAYS.toMillis(15);
        File imageCache = new File(AppConfig.cachePath);
        if (imageCache.exists()) {
            String[] fileCache = imageCache.list();
            if (fileCache != null && fileCache.length > 0) {
                // Only top-level entries are checked. A directory is deleted with all its contents
                // based on the directory's own modification time.
                for (String filename : imageCache.list()) {
                    File file = new File(imageCache, filename);
                    long lastModifyTime = file.lastModified();
                    if (Math.abs(System.currentTimeMillis() - lastModifyTime) > nDays) {
                        FileSizeUtil.deleteRecursive(file);
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Tears down the session much like resetSession, but also leaves guest mode and clears
     * pre-info. It stores the target in APIConfigs before switchEnvironment and changeEnv run, so
     * both see the new environment.
     */
    public void switchEnvironment(Context context, APIConfigs.Environment target) {

        ImManager.getInstance().logout();
        DbHelper.releaseDb();
        UserPreferences.setGuestMode(false);
        UserPreferences.clearAll();
        UserPreferences.clearPreInfo();
        APIConfigs.environment = target;
        APIConfigs.switchEnvironment(target);
        AppConfig.cachedItems.clear();
        PushSdk.logoutSession(context);
        NotificationHelper.from(context).clearAll();
        AppConfig.clearSessionData();
        HttpResUtils.INSTANCE.changeEnv();
    }
}

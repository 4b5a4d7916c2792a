/*
 * Drives the About settings screen. It labels the version, shows or hides rows according to
 * region, feature flags and build type, and routes row taps to web documents, an update check, a
 * complaint screen, cache clearing or a log upload. bindViews starts a background pass that totals
 * the cache folders, builds a per-folder breakdown in cacheDetail in debug builds, and then posts
 * the formatted total back to the UI thread. The log-upload path first secures storage permission.
 * It either asks for it with REQUEST_WRITE_STORAGE, whose answer lands in
 * onRequestPermissionsResult, or sends the user to the app settings.
 */
package com.ixdevex.uplive.settings.about;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseViewDelegate;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.AppEnv;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.model.user.UploadLogParams;
import com.ixdevex.uplive.net.UploadLogManager;
import com.ixdevex.uplive.settings.manager.SettingsManager;
import com.ixdevex.uplive.settings.ui.InfringementComplaintActivity;
import com.ixdevex.uplive.utils.AlertDialogBuilder;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.ixdevex.uplive.webview.WebViewModel;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

import unnamed.ActivityLauncher;
import unnamed.AppInfoUtils;
import unnamed.DeviceUtil;
import unnamed.FileConstants;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.Regions;
import unnamed.SafeStringFormatter;

public class AboutPage extends BaseViewDelegate {
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult only acts on
     * results that carry this value.
     */
    public static final int REQUEST_WRITE_STORAGE = 10001;
    public TextView cacheValueView;
    public TextView versionView;

    public RelativeLayout updateLayout;
    public RelativeLayout cleanCacheLayout;
    public RelativeLayout complaintLayout;
    /**
     * One model is shared by all three document rows; its title and URL are overwritten before
     * every openWebView call.
     */
    public WebViewModel webModel;
    public String versionName;


    public RelativeLayout privacyLayout;
    public RelativeLayout termsLayout;
    public RelativeLayout conventionLayout;
    /**
     * Debug-only per-folder size report written by the background cache pass. It stays null until
     * that pass finishes, and always in release builds, in which case the clear-cache dialog shows
     * only the plain message.
     */
    private StringBuilder cacheDetail;
    /**
     * Counts logo taps in debug builds until debug output is switched on.
     */
    private int debugClickCount = 0;

    public AboutPage(@NonNull LiveManager liveManager, @NonNull LayoutInflater inflater, ViewGroup rootView) {
        super(liveManager, inflater, rootView);
        inflateLayout(R.layout.set_about, inflater, rootView);
        webModel = new WebViewModel();
    }

    @Override
    public void bindViews() {
        UpToolBar upToolBar = new UpToolBar(rootView, liveManager.getContext());
        upToolBar.setTitle(SafeStringFormatter.format(getString(R.string.about_up), getString(R.string.app_name)));
        versionView = rootView.findViewById(R.id.aboutVersionTV);
        cacheValueView = rootView.findViewById(R.id.cacheValueTV);
        // Debug builds append the active API environment after the version, mapping PRODUCT to
        // product, STAGE to stage and any other value to dev; release builds put the channel meta
        // value between the version and the build number instead.
        if (AppEnv.isDebug()) {
            String env = APIConfigs.environment == APIConfigs.Environment.PRODUCT ? "product" :
                    (APIConfigs.environment == APIConfigs.Environment.STAGE ? "stage" : "dev");
            versionView.append("1.7.1" + "(25968)(" + env + ")");
        } else {
            versionView.append("1.7.1" + AppInfoUtils.getMetaValue(liveManager.context, "UMENG_CHANNEL_CODE") + "(25968)");
        }
        conventionLayout = rootView.findViewById(R.id.comm_convention_RL);
        // The convention row is only made visible when both the region check and the feature flag
        // pass; otherwise it keeps the visibility the layout gives it.
        if (Regions.isConventionRegion() && CommonFlags.isConventionEnabled()) {
            conventionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(conventionLayout, View.VISIBLE);
        }
        privacyLayout = rootView.findViewById(R.id.privacyRL);
        termsLayout = rootView.findViewById(R.id.termOfServiceRL);
        updateLayout = rootView.findViewById(R.id.updateRL);
        cleanCacheLayout = rootView.findViewById(R.id.cleanCacheRL);
        complaintLayout = rootView.findViewById(R.id.complaintRL);
        // The upload-log row keeps no field, because onClick only needs its id.
        rootView.findViewById(R.id.rlUploadLog).setOnClickListener(this);
        if (DeviceUtil.isComplaintEnabled()) {
            complaintLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(complaintLayout, View.VISIBLE);
        }
        conventionLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);

        // Unlike the convention and complaint rows, the update row is visible by default and is
        // hidden here when the environment says so.
        if (AppEnv.isUpdateHidden()) {
            updateLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateLayout, View.GONE);
        }
        // Works only in debug builds and only while debug output is off. Each tap raises the
        // count, and from the fifth tap on a toast shows 10 minus the count (5 on the fifth tap, 0
        // on the tenth). The tenth tap sets AppConfig.debugEnabled, after which the outer check
        // stops any further counting.
        rootView.findViewById(R.id.ivLogo).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!AppEnv.isDebug()) {
                    return;
                }
                if (!AppConfig.debugEnabled) {
                    debugClickCount++;
                    if (debugClickCount > 4) {
                        showToastText("再点击" + (10 - debugClickCount) + "次即可打开debug信息");
                    }

                    if (debugClickCount == 10) {
                        AppConfig.debugEnabled = true;
                        showMessage("您已打开debug输出");
                    }
                }
            }
        });
        // Summing directory sizes walks the file system, so it runs off the UI thread; the result
        // comes back through runOnUi.
        TaskScheduler.getInstance().runOnBackground(() -> computeCacheSize());
    }

    private void showCacheSize(String cacheSize) {
        updateCacheText(cacheSize);
    }


    /**
     * The total is the legacy cache folder (only when the new file layout is not in use) plus the
     * resource path plus the game folder under the app cache directory; for example, 10 MB + 30 MB
     * + 2 MB is reported as the formatted 42 MB total.
     */
    private void computeCacheSize() {
        long cacheSize = 0l;
        if (!FileConstants.INSTANCE.isNewLayout()) {
            cacheSize = FileSizeUtil.getSize(new File(FileConstants.CacheDirs.legacyDir));
        }
        cacheSize += FileSizeUtil.getSize(new File(AppConfig.resourcePath));
        cacheSize += FileSizeUtil.getSize(new File(liveManager.getContext().getCacheDir(), "game"));
        String value = FileSizeUtil.formatSize(cacheSize);
        // Still on the background thread here, so cacheDetail is filled before the total is posted
        // to the UI.
        buildCacheDetail(value);
        TaskScheduler.getInstance().runOnUi(() -> showCacheSize(value));
    }

    /**
     * Only debug builds fill cacheDetail. The report starts with the total and the game and
     * resource sizes, then lists each entry of the resource folder with its size, and each child
     * one level below it. Any exception is logged and may leave cacheDetail partly built.
     */
    private void buildCacheDetail(String value) {
        try {
            if (AppEnv.isDebug()) {
                cacheDetail = new StringBuilder();
                cacheDetail.append("\n" + "all size : " + value + " \n");
                String gameSize = FileSizeUtil.formatSize(FileSizeUtil.getSize(new File(liveManager.getContext().getCacheDir(), "game")));
                String resoureceAllSize = FileSizeUtil.formatSize(FileSizeUtil.getSize(new File(AppConfig.resourcePath)));
                cacheDetail.append("gameSize size : " + gameSize + " \n");
                cacheDetail.append("resoureceAllSize size : " + resoureceAllSize + " \n");
                File resourceFile = new File(FileConstants.CacheDirs.resourceDir);
                // listFiles returns null for a missing or unreadable folder, and in that case this
                // section adds nothing.
                File[] files = resourceFile.listFiles();
                if (files != null) {
                    for (File f : files) {
                        cacheDetail.append("\n" + "---" + translateCacheName(f.getName()) +
                                " size :" + FileSizeUtil.formatSize(FileSizeUtil.getSize(f)) + " \n");
                        File[] subFiles = f.listFiles();
                        if (subFiles != null) {
                            for (File file : subFiles) {
                                cacheDetail.append(" " + translateCacheName(file.getName())
                                        + " size :" + FileSizeUtil.formatSize(FileSizeUtil.getSize(file)) + " \n");

                            }
                        }
                    }
                }
                // With the new layout, the report also adds the size of the new resource folder
                // and lists the new resource root in the same two-level form.
                if (FileConstants.INSTANCE.isNewLayout()) {
                    File newResourceFile = new File(FileConstants.newResourceDir);
                    String newResourceSize = FileSizeUtil.formatSize(FileSizeUtil.getSize(newResourceFile));
                    cacheDetail.append("\n" + "new resoureceAllSize size : " + newResourceSize);
                    File newResources = new File(FileConstants.newResourceRoot);
                    File[] newFiles = newResources.listFiles();
                    if (newFiles != null) {
                        for (File f : newFiles) {
                            cacheDetail.append("\n" + "--new---" + translateCacheName(f.getName()) +
                                    " size :" + FileSizeUtil.formatSize(FileSizeUtil.getSize(f)) + " \n");
                            File[] subFiles = f.listFiles();
                            if (subFiles != null) {
                                for (File file : subFiles) {
                                    cacheDetail.append(" " + translateCacheName(file.getName())
                                            + " size :" + FileSizeUtil.formatSize(FileSizeUtil.getSize(file)) + " \n");

                                }
                            }
                        }
                    }
                }
                Logger.log("setDetailInfo detailCacheInfo = " + cacheDetail.toString());
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Maps the known folder names to display labels for the debug report; any other name is
     * returned unchanged.
     */
    private String translateCacheName(String name) {
        if (name.equals("vehicle")) {
            name = "座驾";
        } else if (name.equals("gift")) {
            name = "礼物";
        } else if (name.equals("decor")) {
            name = "穿戴礼物";
        } else if (name.equals("gurdian")) {
            name = "守护";
        } else if (name.equals("pk")) {
            name = "PK动画";
        } else if (name.equals("stage")) {
            name = "stage环境";
        } else if (name.equals("product")) {
            name = "线上环境";
        }
        return name;
    }

    /**
     * The caches are cleared on a new thread while the loading indicator is shown, and that thread
     * dismisses the indicator once clearing returns.
     */
    public void clearCache() {
        Logger.log("cleanCache ");
        liveManager.showloading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppInitializer.getInstance().clearAppCaches(liveManager.getContext());
                liveManager.dismissLoading();
                Logger.log("cleanCache success");
            }
        }).start();
        // Runs right after the thread starts rather than after it finishes, so the label switches
        // to the placeholder at once.
        updateCacheText(null);
    }

    /**
     * Continues only when the first result is a grant; an empty result array counts as denied. It
     * then checks the upload quota and starts a REPORT upload directly, without the confirmation
     * dialog that the click path shows.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (!UploadLogManager.INSTANCE.canUpload()) {
                Logger.debug(UploadLogManager.INSTANCE.getLogTag(), "upload recach max times ");
                showToast(R.string.log_max_hint);
                return;
            }
            if (UploadLogManager.INSTANCE.canUpload()) {
                showToast(R.string.upload_hint_uploading);
                UploadLogManager.INSTANCE.upload(new UploadLogParams(UploadLogParams.Type.REPORT, null));
            }
        }
    }

    /**
     * Null or empty text shows the init_cache_value placeholder, which is how clearCache resets
     * the label.
     */
    public void updateCacheText(String text) {
        if (TextUtils.isEmpty(text)) {
            cacheValueView.setText(R.string.init_cache_value);
        } else {
            cacheValueView.setText(text);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Each row's id selects its action; any other id gets nothing beyond the base class's
        // onClick handling above.
        switch (v.getId()) {
            case R.id.updateRL:
                // The loading indicator is shown before checkUpdate(true) and is not dismissed in
                // this class.
                liveManager.showloading();
                new SettingsManager(liveManager).checkUpdate(true);
                break;

            case R.id.privacyRL://隐私政策
                webModel.setTitle(activity.getResources().getString(R.string.privacyPolicy));
                webModel.setUrl(APIConfigs.localizedDocUrl("privacy"));
                Navigator.openWebView(activity, webModel);
                break;

            case R.id.termOfServiceRL:
                webModel.setTitle(activity.getResources().getString(R.string.termsOfService));
                webModel.setUrl(APIConfigs.termsDocUrl());
                Navigator.openWebView(activity, webModel);
                break;
            case R.id.comm_convention_RL:
                webModel.setTitle(activity.getResources().getString(R.string.comm_convention_new));
                webModel.setUrl(APIConfigs.conventionDocUrl());
                Navigator.openWebView(activity, webModel);
                break;
            case R.id.cleanCacheRL:
                // In debug builds, once the background pass has set cacheDetail, the breakdown is
                // appended to the confirmation text. Cancel only closes the dialog; OK closes it
                // and then calls clearCache.
                new AlertDialogBuilder(activity).show(getString(R.string.hint),
                        AppEnv.isDebug() && cacheDetail != null ? getString(R.string.clearcache_hint_message) + cacheDetail.toString() : getString(R.string.clearcache_hint_message),
                        getString(R.string.cancel), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                clearCache();
                            }
                        });
                break;
            case R.id.complaintRL:
                ActivityLauncher.launch(liveManager.getContext(), InfringementComplaintActivity.class);
                break;
            case R.id.rlUploadLog:
                // Runtime storage permissions only apply from Android M; older versions go
                // straight to the quota check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasWritePermission = ContextCompat.checkSelfPermission(liveManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean hasReadPermission = ContextCompat.checkSelfPermission(liveManager.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    final boolean shouldShowWriteRequest = ActivityCompat.shouldShowRequestPermissionRationale(liveManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    final boolean shouldShowReadRequest = ActivityCompat.shouldShowRequestPermissionRationale(liveManager.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    // If either the read or the write permission is missing, an explanation dialog
                    // is shown and the tap ends here. Its positive button requests only the write
                    // permission, and only when the system reports a rationale for both
                    // permissions; otherwise it opens the app settings page.
                    if (!hasReadPermission || !hasWritePermission) {
                        liveManager.showAlert(R.string.hint, R.string.upload_hint_permission_msg,
                                R.string.upload_hint_no_report, R.string.upload_hint_accredit, null, new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        if (shouldShowReadRequest && shouldShowWriteRequest) {
                                            ActivityCompat.requestPermissions(liveManager.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                                        } else {
                                            Navigator.openAppSettings(liveManager.getContext());
                                        }
                                    }
                                });
                        return;
                    }
                }
                // Quota check before the confirmation dialog; the dialog's OK button calls
                // canUpload again at the moment the user confirms.
                if (!UploadLogManager.INSTANCE.canUpload()) {
                    Logger.debug(UploadLogManager.INSTANCE.getLogTag(), "upload recach max times ");
                    showToast(R.string.log_max_hint);
                    return;
                }
                liveManager.showAlert(R.string.hint, R.string.upload_hint_msg, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        if (UploadLogManager.INSTANCE.canUpload()) {
                            showToast(R.string.upload_hint_uploading);
                            UploadLogManager.INSTANCE.upload(new UploadLogParams(UploadLogParams.Type.REPORT, null));
                        }
                    }
                });
                break;
        }
    }

}

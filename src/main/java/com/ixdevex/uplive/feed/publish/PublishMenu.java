/*
 * Shows a bottom popup of four publish choices (record a short video, pick a photo or video, take
 * a photo, pick album photos) and sends each choice to recording, camera capture or a gallery
 * picker once the bind-mobile right and runtime permissions pass. Permission prompts and started
 * activities come back through onRequestPermissionsResult and onActivityResult, which the host
 * must forward here. pendingPickerType, pendingMaxCount and photoFile carry state across those
 * round trips. Picked or captured media goes to the clip screen if it is a video; otherwise it
 * ends in publishFeed, which builds a FeedContentModel and either posts it on the event bus or
 * opens the publish page, depending on directUpload.
 */
package com.ixdevex.uplive.feed.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.aig.ludoup.R;
import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.internal.entity.Item;
import com.ixdevex.ppmediaselector.internal.entity.SelectionCallbacks;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.floatingwindow.FloatingWindowManager;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.player.LivePlayerDelegate;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.proto.DynamicTypeOuterClass;
import com.ixdevex.uplive.record.clip.VideoClipActivity;
import com.ixdevex.uplive.record.record.RecordActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ActivityResultEvent;
import unnamed.CollectionUtils2;
import unnamed.AnalyticsTracker;
import unnamed.EventBusUtils;
import unnamed.GalleryPicker;
import unnamed.GuardChecker;
import unnamed.Logger;
import unnamed.LiveManager;
import unnamed.MediaFilter;
import unnamed.Navigator;
import unnamed.NotifyMessage;
import unnamed.SafeStringFormatter;
import unnamed.UriPathUtils;
import unnamed.UserPreferences;

public class PublishMenu implements View.OnClickListener {

    /**
     * Inflates the popup layout and makes this object the click listener of all four buttons. The
     * popup spans the full width and wraps its height. directUpload stays false with this
     * constructor, so publishFeed always opens the publish page.
     */
    public PublishMenu(LiveManager host, FeedConfig feedConfig, View view) {
        this.host = host;
        this.config = feedConfig;
        this.anchorView = view;
        View content = View.inflate(host.getContext(), R.layout.popup_publish_menu, null);
        for (int id : new int[]{R.id.shortVideoBtn, R.id.photoAndVideoBtn, R.id.takePhotoBtn, R.id.photoBtn}) {
            content.findViewById(id).setOnClickListener(this);
        }
        this.popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * host supplies the context, strings, alerts and toasts for every call. config may be null;
     * then tracking is skipped and every request code falls back to its non-"from 2" choice.
     */
    private LiveManager host;
    private FeedConfig config;
    private View anchorView;
    private PopupWindow popupWindow;

    /**
     * 相机请求码
     */
    public static final int REQUEST_CAPTURE_IMAGE = 1001;
    /**
     * 视频请求码
     */
    public static final int REQUEST_VIDEO_PICK = 1002;
    /**
     * 相机请求码 权限请求
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1003;
    /**
     * 相机请求码 权限请求
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1004;
    /**
     * 相机请求码
     */
    public static final int REQUEST_CAPTURE_IMAGE_ALT = 1005;
    /**
     * 存储权限获取  视频选择器
     */
    public static final int REQUEST_WRITE_STORAGE_PICKER = 1006;
    /**
     * 图片选择请求码
     */
    public static final int REQUEST_PICK_IMAGE = 1007;
    /**
     * 图片相册请求码
     */
    public static final int REQUEST_PHOTO_ALBUM = 1008;
    /**
     * 视频相册请求码
     */
    public static final int REQUEST_VIDEO_ALBUM = 1009;
    /**
     * 拍照文件
     */
    private File photoFile;

    /**
     * 允许上传的最大文件大小
     */
    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024;

    /**
     * Set to true by the first publishWithLoginCheck call whatever the login outcome, so every
     * later call skips the login check.
     */
    private boolean loginChecked = false;

    /**
     * Remembered only when openMediaPicker must ask for storage first, and read back when
     * REQUEST_WRITE_STORAGE_PICKER is granted. The defaults are the video album with one item.
     */
    private int pendingPickerType = REQUEST_VIDEO_ALBUM;
    private int pendingMaxCount = 1;

    /**
     * Static forwarders give the anonymous picker callbacks a path to private members. The raw
     * List is passed on unchecked as a List of String.
     */
    public static void forwardPickedPaths(PublishMenu menu, List list) {
        menu.processPickedPaths(list);
    }

    /**
     * Used by the picker filters to fetch the too-short message through the host.
     */
    public static LiveManager getHost(PublishMenu menu) {
        return menu.host;
    }

    public static void forwardVideoUri(PublishMenu menu, Uri uri) {
        menu.handleVideoUri(uri);
    }

    /**
     * Shows the popup only if it exists, is not already up and the host activity is not finishing.
     * The same position is then reported to VdsAgent. The popup style is applied whether or not it
     * was shown.
     */
    public void showPopup() {
        if (popupWindow != null && !popupWindow.isShowing() && !host.getContext().isFinishing()) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.BOTTOM, 0, 0);
        }
        CollectionUtils2.applyPopupStyle(popupWindow);
    }


    public void dismissPopup() {
        // Dismissing a finishing activity's popup is skipped, as is dismissing one that is not
        // showing.
        if (popupWindow != null && popupWindow.isShowing() && !host.getContext().isFinishing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // The popup is dismissed before any branch runs, so it is already closed when a permission
        // dialog or a new screen appears.
        VdsAgent.onClick(this,view);
        dismissPopup();
        switch (view.getId()) {
            // 拍摄短视频
            case R.id.shortVideoBtn:
                onShortVideoClicked();
                break;
            // 照片视频
            case R.id.photoAndVideoBtn:
                onPhotoAndVideoSelected();
                break;
            // 拍照
            case R.id.takePhotoBtn:
                onTakePhotoClicked();
                break;
            // 相册
            case R.id.photoBtn:
                // 9 is the maximum selectable count. Since 9 is not 1, launchImagePicker also
                // turns on in-picker capture.
                onPhotoAlbumSelected(9);
                break;
        }
    }

    /**
     * 同时支持照片和视频
     */
    public void onPhotoAndVideoSelected() {
        // A false result from the bind-mobile check aborts the action. The same gate opens all
        // four entry points.
        if (!BindMobileRightUtils.checkBindMobileRight(host, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true)) {
            return;
        }

        // A uid of 0 sends the feed-list event and the signed-in user's uid sends the my-posts
        // event; any other uid sends no event.
        if (config != null) {
            if (config.getUid() == 0) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "feed_list_posting_photo_album_click");
            } else if (config.getUid() == UserPreferences.getUserId()) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "my_posts_posting_photo_album_click");
            }
        }

        // Photo-and-video uses the video album type with a single item, so it reaches
        // launchVideoPicker, whose mime set depends on GuardChecker.
        openMediaPicker(REQUEST_VIDEO_ALBUM, 1);
        // These run even when openMediaPicker only asked for permission and returned early.
        FloatingWindowManager.Companion.getInstance().close();
        LivePlayerDelegate.INSTANCE.stop();
    }

    public void onTakePhotoClicked() {
        if (!BindMobileRightUtils.checkBindMobileRight(host, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true)) {
            return;
        }

        if (config != null) {
            if (config.getUid() == 0) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "feed_list_posting_taking_pictures_click");
            } else if (config.getUid() == UserPreferences.getUserId()) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "my_posts_posting_taking_pictures_click");
            }
        }
        // Continues asynchronously when a permission has to be requested first.
        requestCameraAndCapture();
        FloatingWindowManager.Companion.getInstance().close();
        LivePlayerDelegate.INSTANCE.stop();

    }

    public void onPhotoAlbumSelected(int maxCount) {
        if (!BindMobileRightUtils.checkBindMobileRight(host, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true)) {
            return;
        }

        if (config != null) {
            if (config.getUid() == 0) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "feed_list_posting_photo_album_click");
            } else if (config.getUid() == UserPreferences.getUserId()) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "my_posts_posting_photo_album_click");
            }
        }
        // maxCount is passed through unchanged and ends as the picker's selection limit.
        openMediaPicker(REQUEST_PHOTO_ALBUM, maxCount);
        FloatingWindowManager.Companion.getInstance().close();
        LivePlayerDelegate.INSTANCE.stop();
    }

    /**
     * 开始拍摄短视频
     */
    public void onShortVideoClicked() {
        if (!BindMobileRightUtils.checkBindMobileRight(host, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true)) {
            return;
        }

        if (config != null) {
            if (config.getUid() == 0) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "feed_list_posting_small_video_click");
            } else if (config.getUid() == UserPreferences.getUserId()) {
                AnalyticsTracker.trackCountryEvent(host.getContext(), "my_posts_posting_taking_small_video_click");
            }
        }
        // On M and above, every missing permission of the four is collected and requested in one
        // dialog. The method then returns without recording. For example, if only CAMERA and
        // RECORD_AUDIO are missing, a two-entry array is requested with code 201, or 202 when
        // config.getFrom() is 2.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(host.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(host.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(host.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(host.context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                // Copies the list into the array shape that requestPermissions takes.
                String[] ps = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    ps[i] = permissions.get(i);
                }
                ActivityCompat.requestPermissions(host.context, ps,
                        config != null && config.getFrom() == 2 ? 202 : 201);
                return;
            }
        }
        // Below M no runtime request is made, so these package-manager checks are the only gate
        // there. Each one stops at the first missing permission and shows an alert with the app
        // name filled in.
        if (host.getContext().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, host.context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_audio), host.getString(R.string.app_name)));
            return;
        }
        if (host.getContext().getPackageManager().checkPermission(Manifest.permission.CAMERA, host.context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_camera), host.getString(R.string.app_name)));
            return;
        }
        if (host.getContext().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, host.context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_write_storage), host.getString(R.string.app_name)));
            return;
        }
        // READ_EXTERNAL_STORAGE is only checked from Jelly Bean on, the API level where that
        // permission was added.
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && host.getContext().getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, host.context.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_read_storage), host.getString(R.string.app_name)));
            return;
        }
        // config is passed to RecordActivity under the key "config", and the custom open animation
        // replaces the default transition.
        Navigator.startActivity(host.getContext(), RecordActivity.class, "config", config);
        host.getContext().overridePendingTransition(R.anim.activity_open, R.anim.activity_default);
    }


    /**
     * 处理权限申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // A granted camera permission is followed by a storage request if storage is still
        // missing, and the camera opens only after that. A denied camera permission does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 拍照逻辑
                if (ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(host.getContext(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } else {
                    launchCamera();
                }
            }
        } else if (requestCode == REQUEST_WRITE_STORAGE_PICKER) {
            // A granted storage permission reopens the picker stashed in pendingPickerType with
            // pendingMaxCount. This path skips the package-manager check that openMediaPicker
            // makes. A denial shows a toast.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A granted storage permission opens the picker that asked for it.
                    if (pendingPickerType == REQUEST_PHOTO_ALBUM) {
                        launchImagePicker(pendingMaxCount);
                    } else {
                        launchVideoPicker();
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    host.showToastShort(R.string.permission_error);
                }
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // When storage is denied and the system has a rationale to show, only a toast
                    // appears. When it is denied with no rationale to show, the camera is still
                    // opened.
                    launchCamera();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(host.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        host.showToastShort(R.string.permission_error);
                    } else {
                        launchCamera();
                    }
                }
            }
        }
    }

    public void onActivityResult(ActivityResultEvent result) {
        // Results are handled only when this menu has no config or the result's uid matches
        // config's uid, so a menu ignores results tagged with another uid. Any exception in the
        // branches below ends in the generic error alert.
        if (result != null && (config == null || config.getUid() == result.getUid())) {
            try {
                if (result.getRequestCode() == REQUEST_CAPTURE_IMAGE || result.getRequestCode() == REQUEST_CAPTURE_IMAGE_ALT) {
                    // photoFile must have been set by launchCamera on this same instance before
                    // the result arrives. A cancel is silent; any other non-OK code shows an
                    // alert.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        String path = PublishMediaUtils.processImage(host,photoFile.getAbsolutePath());
                        publishSinglePath(path,false);
                    } else if (result.getResultCode() != Activity.RESULT_CANCELED) {
                        host.showAlert(R.string.permission_error);
                    }
                } else if (result.getRequestCode() == REQUEST_VIDEO_PICK) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // Only the first returned URI is used, even if the picker returned more.
                        List<Uri> pathList = GalleryPicker.obtainResult(result.getData());
                        if (pathList != null && pathList.size() > 0) {
                            handleVideoUri(pathList.get(0));
                        }
                    } else if (result.getResultCode() != Activity.RESULT_CANCELED) {
                        host.showAlert(R.string.permission_error);
                    }
                } else if (result.getRequestCode() == REQUEST_PICK_IMAGE) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // Image-picker results also go to handleVideoUri with their first URI,
                        // which sorts videos from images by the resolved path.
                        List<Uri> pathList = GalleryPicker.obtainResult(result.getData());
                        if (pathList != null && pathList.size() > 0) {
                            handleVideoUri(pathList.get(0));
                        }
                    } else if (result.getResultCode() != Activity.RESULT_CANCELED) {
                        host.showAlert(R.string.permission_error);
                    }
                }
            } catch (Exception e) {
                host.showAlert(R.string.permission_error);
            }
        }
    }

    /**
     * When true, publishFeed posts the model on the event bus instead of opening the publish page.
     */
    private boolean directUpload;

    /**
     * Sets only host and directUpload. config, anchorView and popupWindow stay null, so showPopup
     * shows nothing and every config branch takes its default.
     */
    public PublishMenu(LiveManager liveManager, boolean directUpload) {
        this.host = liveManager;
        this.directUpload = directUpload;
    }

    private void launchCamera() {
        try {
            // From Nougat on, a file URI handed to another app throws FileUriExposedException, so
            // the output file is shared through FileProvider with read permission granted. The
            // file is named by the current millis, for example "<AppConfig.x>uplive/<millis>.jpg",
            // and its parent folders are created if absent.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                String photoPath = AppConfig.x + "uplive/" + System.currentTimeMillis() + ".jpg";
                photoFile = new File(photoPath);
                // 如果路径不存在的话，先创建路径
                if (!photoFile.getParentFile().exists()) {
                    photoFile.getParentFile().mkdirs();
                }
                Uri uri = FileProvider.getUriForFile(host.getContext().getApplicationContext(), "com.aig.ludoup.fileprovider", photoFile);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The request code is REQUEST_CAPTURE_IMAGE_ALT when config.getFrom() is 2 and
                // REQUEST_CAPTURE_IMAGE otherwise; onActivityResult treats both the same way.
                host.getContext().startActivityForResult(intent, (config != null && config.getFrom() == 2 ? REQUEST_CAPTURE_IMAGE_ALT : REQUEST_CAPTURE_IMAGE));
            } else {
                // Below Nougat a plain file URI under AppConfig.o is passed, and no parent folder
                // is created.
                String photoPath = AppConfig.o + System.currentTimeMillis() + ".jpg";
                photoFile = new File(photoPath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                host.getContext().startActivityForResult(intent, (config != null && config.getFrom() == 2 ? REQUEST_CAPTURE_IMAGE_ALT : REQUEST_CAPTURE_IMAGE));
            }

        } catch (Exception e) {
            // Any failure, such as a null parent folder or a FileProvider error, is logged and
            // shown as the generic error.
            Logger.logException(e);
            host.showAlert(R.string.permission_error);
        }

    }

    /**
     * 请求相机权限并打开相机
     */
    public void requestCameraAndCapture() {
        // On M and above, camera is requested first, then storage, one prompt at a time. Each
        // request returns at once, and onRequestPermissionsResult picks up the flow. Exceptions
        // thrown while requesting are swallowed, leaving no prompt.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                try {
                    ActivityCompat.requestPermissions(host.getContext(),
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } catch (Exception exception) {

                }
                return;
            }
            if (ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                try {
                    ActivityCompat.requestPermissions(host.getContext(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                } catch (Exception exception) {

                }
                return;
            }
        }
        // Below M this camera check is the only gate before the camera opens.
        if (host.getContext().getPackageManager().checkPermission(Manifest.permission.CAMERA, host.getContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_camera), host.getString(R.string.app_name)));
            return;
        }
        launchCamera();
    }

    public void openMediaPicker(int type, int maxCount) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The requested type and count are stashed because the permission result arrives later
            // through onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(host.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingPickerType = type;
                pendingMaxCount = maxCount;
                ActivityCompat.requestPermissions(host.context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE_PICKER);
                return;
            }
        }
        PackageManager permissionManager = host.getContext().getPackageManager();
        boolean permissionStorage = true;
        // Storage counts as granted below Jelly Bean. The alert reuses the read-storage text even
        // though it checks the write permission.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissionStorage = permissionManager.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, host.context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        if (!permissionStorage) {
            host.showAlert(SafeStringFormatter.format(host.getString(R.string.permission_read_storage), host.getString(R.string.app_name)));
            return;
        }
        // Only the photo album and video album types open a picker; any other type value returns
        // doing nothing.
        if (type == REQUEST_PHOTO_ALBUM) {
            launchImagePicker(maxCount);
        } else if (type == REQUEST_VIDEO_ALBUM) {
            launchVideoPicker();
        }
    }

    /**
     * Wraps one path in a list. Every shown caller passes video as false, so the cover ends up
     * empty.
     */
    private void publishSinglePath(String path, boolean video) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        publishFeed(paths, video, path);
    }

    private void processPickedPaths(List<String> paths) {
        if (CollectionUtils2.isNotEmpty(paths)) {
            List<String> pickedPaths = new ArrayList<>();
            // Each non-null raw path goes through a file URI and back through UriPathUtils. Paths
            // that resolve to empty are dropped, and nothing is published if none remain.
            for (String rawPath : paths) {
                if (rawPath != null) {
                    String processedPath = UriPathUtils.getPath(host.getContext(), Uri.fromFile(new File(rawPath)));
                    if (!TextUtils.isEmpty(processedPath)) {
                        pickedPaths.add(processedPath);
                    }
                }
            }
            if (pickedPaths.size() > 0) {
                // The first path is passed as thumb, but publishFeed clears it because video is
                // false.
                publishFeed(pickedPaths, false, pickedPaths.get(0));
            }
        }
    }

    private void handleVideoUri(Uri pickedUri) {
        try {
            // An empty resolved path shows the generic alert. A video path opens VideoClipActivity
            // with config and the path. Anything else is processed as an image and published as a
            // single item.
            String pickedPath = UriPathUtils.getPath(host.getContext(), pickedUri);
            if (TextUtils.isEmpty(pickedPath)) {
                host.showAlert(R.string.permission_error);
            } else if (PublishMediaUtils.isVideo(pickedPath)) {
                Intent intent = new Intent(host.context, VideoClipActivity.class);
                intent.putExtra("config", config);
                intent.putExtra("video_path", pickedPath);
                host.context.startActivity(intent);
            } else {
                String processedPath = PublishMediaUtils.processImage(host, pickedPath);
                publishSinglePath(processedPath, false);
            }
        } catch (Exception e) {
            host.showAlert(R.string.permission_error);
        }
    }

    private void launchVideoPicker() {
        Set<MimeType> mimeTypeSet;
        // Videos are offered only when GuardChecker allows access; otherwise this picker shows
        // images only.
        if (GuardChecker.INSTANCE.canAccess()) {
            mimeTypeSet = MimeType.ofVideo();
        } else {
            mimeTypeSet = MimeType.ofImage();
        }
        GalleryPicker.from(host.getContext()).choose(mimeTypeSet)
                .setTheme(android.os.Build.VERSION.SDK_INT < 21 ? R.style.MediaSelector_Theme_Below_5_0 : R.style.MediaSelector_Theme)
                .setSmoothScroll(true).addFilter(new MediaFilter() {
            @Override
            public Set<MimeType> constraintTypes() {
                // The captured mime set limits which types the filter applies to.
                return mimeTypeSet;
            }

            @Override
            public NotifyMessage filter(Context context, Item item) {
                // 视频时长不足 3 秒时不可选
                if (item.isVideo()) {
                    // Videos shorter than 3000 ms are refused with a message. For example, 2999 ms
                    // is refused and 3000 ms is accepted.
                    if (item.duration < 3000L) {
                        return new NotifyMessage(getHost(PublishMenu.this).getString(R.string.video_too_short));
                    }
                }
                return null;
            }
        }).setResultListener(new SelectionCallbacks.OnPathsSelectedListener() {
            @Override
            public boolean onSelected(List<String> strings) {
                // Only the first selected path is used, turned into a file URI and routed through
                // handleVideoUri.
                if (strings != null && strings.size() > 0) {
                    Uri uri = Uri.fromFile(new File(strings.get(0)));
                    forwardVideoUri(PublishMenu.this, uri);
                }
                return true;
            }
        }).setSpanCount(4).setCaptureEnabled(false).setMaxSelectable(1)
                .startInsStyleForResult(REQUEST_VIDEO_PICK);
    }

    private void launchImagePicker(int maxCount) {
        // Images only. In-picker capture is on unless maxCount is 1, so the album button's 9
        // allows nine images plus capture.
        GalleryPicker.from(host.getContext()).chooseWithOptions(MimeType.ofImage(), true, false)
                .setTheme(android.os.Build.VERSION.SDK_INT < 21 ? R.style.MediaSelector_Theme_Below_5_0 : R.style.MediaSelector_Theme)
                .setCaptureEnabled(maxCount != 1).setMaxSelectable(maxCount)
                .setSmoothScroll(true).addFilter(new MediaFilter() {
            @Override
            public Set<MimeType> constraintTypes() {
                return MimeType.ofImage();
            }

            @Override
            public NotifyMessage filter(Context context, Item item) {
                if (item.isVideo()) {
                    if (item.duration < 3000L) {
                        return new NotifyMessage(getHost(PublishMenu.this).getString(R.string.video_too_short));
                    }
                }
                return null;
            }
        }).setResultListener(new SelectionCallbacks.OnPathsSelectedListener() {
            @Override
            public boolean onSelected(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    // All selected paths go to processPickedPaths, not only the first.
                    forwardPickedPaths(PublishMenu.this, strings);
                }
                return false;
            }
        }).startInsStyleForResult(REQUEST_PICK_IMAGE);
    }

    private void publishFeed(List<String> pathList, boolean video, String thumb) {
        FeedContentModel contentModel = new FeedContentModel();
        if (!video) {
            // Only video posts keep a cover, so image posts get an empty cover URL.
            thumb = "";
        }
        contentModel.setCoverUrl(thumb);
        contentModel.setResourceUrls(pathList);
        if (config != null) {
            // The origin from config is copied to the model so the publish flow knows where the
            // post started.
            contentModel.setFrom(config.getFrom());
        }
        if (directUpload) {
            EventBusUtils.post(contentModel);
        } else {
            Navigator.openPublishPage(host.getContext(), contentModel);
        }
    }

    public void startPublishActivity() {
        FeedContentModel data = new FeedContentModel();
        // The model starts with the default dynamic type and no media. Its origin comes from the
        // host activity's intent extra "config", not from the config field.
        data.setDynamicType(DynamicTypeOuterClass.DynamicType.TYPE_DEFAULT.getNumber());
        FeedConfig feedConfig = host.getContext().getIntent().getParcelableExtra("config");
        if (feedConfig != null) {
            data.setFrom(feedConfig.getFrom());
        }
        Navigator.startActivity(host.context, FeedPublishActivity.class, "feedPublish", data);
    }

    public void publishWithLoginCheck() {
        if (!loginChecked) {
            // On the first call, when checkLogin returns true the publish page opens only through
            // the callback; when it returns false the page opens at once. Either way the flag is
            // set, so every later call opens the page directly.
            if (LoginChecker.checkLogin(host, new LoginChecker.LoginCallback() {
                @Override
                public void onLoginChecked() {
                    startPublishActivity();
                }
            })) {
                loginChecked = true;
            } else {
                loginChecked = true;
                startPublishActivity();
            }
        } else {
            loginChecked = true;
            startPublishActivity();
        }
    }
}

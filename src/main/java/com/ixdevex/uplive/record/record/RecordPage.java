/*
 * Runs a segmented short-video recording screen. Holding or tapping the record button captures a
 * clip, and each finished clip is pushed onto recordStack, saved as a database row and marked on
 * the progress bar. Once the clips add up to between 3 and 15 seconds, they are joined into one
 * MP4 and opened in a playback activity. CameraRecordRenderer reports back through onProgress,
 * onFinish3 and onError, which update the shared recordedMillis and recordStack, with view work
 * posted to the main thread. initViews creates the recorder and every view, so most other methods
 * depend on it having run. Clips saved earlier are reloaded on a background task and restored on
 * the main thread, and the user can instead pick a gallery video, which goes to a clip activity.
 */
package com.ixdevex.uplive.record.record;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.internal.entity.Item;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.model.db.RecordFileModel;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.record.beautifyconfig.BeautifyConfigPanel;
import com.ixdevex.uplive.record.clip.VideoClipActivity;
import com.ixdevex.uplive.record.playback.RecordPlaybackActivity;
import com.ixdevex.uplive.record.widget.RecordStartButton;
import com.ixdevex.uplive.utils.FileSizeUtil;
import com.ixdevex.uplive.utils.PermissionRequester;
import com.ixdevex.uplive.utils.download.DownloadManager;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;
import com.solrilix.ppcamerarecord.CameraRecordRenderer;
import com.solrilix.ppcamerarecord.RecordListener;
import com.solrilix.ppcamerarecord.encoder.QtFastStart;
import com.solrilix.ppcamerarecord.encoder.VideoCombinator;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.Consumer;
import unnamed.DbHelper;
import unnamed.DensityUtil;
import unnamed.EffectConfig;
import unnamed.EventBusUtils;
import unnamed.FileConstants;
import unnamed.GalleryPicker;
import unnamed.Logger;
import unnamed.CollectionUtils2;
import unnamed.LiveManager;
import unnamed.MediaFilter;
import unnamed.NetworkUtils;
import unnamed.Navigator;
import unnamed.NotifyMessage;
import unnamed.WearGiftItem;
import unnamed.StickerSelectEvent;
import unnamed.SafeStringFormatter;
import unnamed.ToastUtils;
import unnamed.UriUtils;
import unnamed.UserPreferences;
import unnamed.WatermarkFactory;

/**
 * 视频录制
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RecordPage extends PageDisplayController implements RecordListener, View.OnTouchListener,
        BeautifyConfigPanel.OnConfigChangeListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Least total recorded length before Next appears. Gallery videos shorter than this are
     * rejected too.
     */
    final private int minDurationMs = 3000;
    /**
     * Cap on the total recorded length. It is also the progress bar maximum and the divisor that
     * maps milliseconds to a screen x position.
     */
    final private int maxDurationMs = 15000;
    private ImageView beautyButton;
    private RecordStartButton recordButton;
    private CameraRecordRenderer recorder;
    private ImageView switchButton;
    private ImageView flashButton;
    private ImageView closeButton;
    private ImageView delayButton;
    private TextView countDownText;
    private TextView stickerHint;
    private CountDownTimer countDownTimer;
    private Spring scaleSpring;
    private View touchLayout;
    private BeautifyConfigPanel beautyConfig;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;
    private View speedControl;
    private View speedIndicator;
    private View revertButton;
    private View nextButton;
    private View uploadButton;
    private RecyclerView stickerList;
    private RecordStickerAdapter stickerAdapter;
    /**
     * Last beauty state seen, so onBeautyConfigChanged only reacts when the enabled flag actually
     * changes.
     */
    private boolean beautyOn = true;
    /**
     * Set after recorder.startRecording and cleared in stopRecord. It guards against starting
     * twice and makes stopRecord a no-op when nothing is capturing.
     */
    private boolean isRecording = false;
    private boolean flashOn = false;
    private boolean delayOn = false;
    /**
     * True while the record button is active, from a long press or a tap. The next ACTION_UP with
     * this set stops recording.
     */
    private boolean pressed = false;
    private View stickerButton;
    private View bottomBar;
    /**
     * Cover path for the clip being captured now. startRecord overwrites it, and appendRecording
     * reads it when that clip finishes.
     */
    private String coverPath;
    /**
     * A finger held on the record button longer than this, while moving, starts hold-to-record. In
     * the countdown it separates a cancelling tap from a long release.
     */
    private final int longPressThresholdMs = 300;
    private View progressIndicator;
    /**
     * Set when back stops an active recording, so the next onFinish3 drops that clip instead of
     * appending it.
     */
    private boolean backPressed;
    /**
     * Clips in recording order, with the newest on top for revert. The durations of its entries
     * sum to recordedMillis.
     */
    private Stack<RecordFileModel> recordStack = new Stack<>();
    /**
     * Total of speed-adjusted clip durations in milliseconds, used against minDurationMs and
     * maxDurationMs.
     */
    private long recordedMillis = 0;
    /**
     * Current recording speed. Raw durations from the recorder are divided by it, so a 4000 ms
     * capture at 2x counts as 2000 ms.
     */
    private float speed = 1;
    /**
     * Last wait-encode toast, kept so a repeat toast or the next appended clip can cancel it.
     */
    private Toast toast;
    /**
     * Blocks a second finishRecording while clips are being combined. It is reset when combining
     * fails and in onResume.
     */
    private boolean isSaving = false;

    /**
     * 拍摄
     */
    public RecordPage(@NonNull LiveManager baseManager, @NonNull LayoutInflater inflater, ViewGroup rootViewGroup) {
        super(baseManager, inflater, rootViewGroup);
        inflateLayout(R.layout.activity_record, inflater, rootViewGroup);
        // Registration lets onSticker receive StickerSelectEvent. onDestroyView unregisters.
        EventBusUtils.registerIfAbsent(this);
    }

    /**
     * Request code passed to forResult in openMediaSelector and matched in onActivityResult.
     */
    private static final int REQUEST_PICK_VIDEO = 1001;

    /**
     * Forwards the picked file path to the clip screen, along with the host intent's topic and
     * feed config when present.
     */
    private void openClipActivity(String pickFilePath) {
        Intent intent = new Intent(liveManager.context, VideoClipActivity.class);
        intent.putExtra("video_path", pickFilePath);
        DynamicTopicOuterClass.DynamicTopic dynamicTopic = (DynamicTopicOuterClass.DynamicTopic) liveManager.getContext().getIntent().getSerializableExtra("KEY_TOPIC");
        if (dynamicTopic != null) {
            intent.putExtra("KEY_TOPIC", dynamicTopic);
        }
        attachFeedConfig(intent);
        liveManager.context.startActivity(intent);
    }

    /**
     * Deletes every saved clip row and both the cover and video directories. Any exception is only
     * logged, so a partial wipe does not propagate.
     */
    private static void clearRecordCache() {
        try {
            DbHelper.getSession().getRecordFileModelDao().deleteAll();
            FileSizeUtil.deleteQuietly(new File(AppConfig.recordCoverDir));
            FileSizeUtil.deleteQuietly(new File(AppConfig.recordVideoDir));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Rebuilds the recording state from saved rows in load order. It adds each duration to the
     * running total and places a marker at that clip's end. A null or empty list changes nothing.
     */
    private void restoreRecordings(List<RecordFileModel> recordFileModels) {
        if (!CollectionUtils2.isEmpty(recordFileModels)) {
            for (RecordFileModel recordFileModel : recordFileModels) {
                recordStack.push(recordFileModel);
                recordedMillis += recordFileModel.duration;
                View indicator = LayoutInflater.from(liveManager.context).inflate(R.layout.record_progress_indicator, progressContainer, false);
                recordFileModel.indicator = indicator;
                progressContainer.addView(indicator);
                // The x position uses the running total after this clip, shifted left by 1dp. For
                // example, width 1080 and a total of 6000 give 1080*6000/15000 = 432 px, minus
                // 1dp.
                indicator.setX((float) CollectionUtils2.getScreenWidth(liveManager.context) * recordedMillis / maxDurationMs - DensityUtil.dip2px(liveManager.context, 1));
            }
            progressBar.setProgress((int) recordedMillis);
            uploadButton.setVisibility(View.GONE);
            revertButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            // Next is offered only if the restored clips already reach 3000 ms.
            if (recordedMillis >= minDurationMs) {
                nextButton.setVisibility(View.VISIBLE);
            }
            // A toast failure here is only logged, so restoring still completes.
            try {
                showToastLong(R.string.record_recovered);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Runs on a background task from initViews. The list is then handed to the main thread because
     * restoreRecordings touches views.
     */
    private void loadRecordFiles() {
        List<RecordFileModel> recordFileModels = DbHelper.getSession().getRecordFileModelDao().loadAll();
        Logger.d(TAG, "recordFileModels=" + recordFileModels);
        TaskScheduler.getInstance().runOnMain(() -> restoreRecordings(recordFileModels));
    }

    /**
     * Returns the new row id. appendRecording calls it through TaskScheduler.submit so the insert
     * stays off the UI thread.
     */
    private static Long insertRecordFile(RecordFileModel recordFileModel) throws Exception {
        return DbHelper.getSession().getRecordFileModelDao().insert(recordFileModel);
    }

    /**
     * Called on the main thread from onFinish3 with the raw duration and file of a finished clip.
     */
    private void appendRecording(long duration, String videoPath) {
        // Raw recorder time is scaled by speed. For example, 2000 ms recorded at 0.5x counts as
        // 4000 ms.
        duration = (long) (duration / speed);
        recordedMillis += duration;
        if (recordedMillis >= minDurationMs) {
            nextButton.setVisibility(View.VISIBLE);
        }
        View indicator = LayoutInflater.from(liveManager.context).inflate(R.layout.record_progress_indicator, progressContainer, false);
        progressContainer.addView(indicator);
        // The marker and the moving indicator both sit at the new total. With width 1080 and a
        // total of 9000, that is 1080*9000/15000 = 648 px.
        indicator.setX((float) CollectionUtils2.getScreenWidth(liveManager.context) * recordedMillis / maxDurationMs);
        progressIndicator.setX((float) CollectionUtils2.getScreenWidth(liveManager.context) * recordedMillis / maxDurationMs);

        progressBar.setProgress((int) recordedMillis);
        revertButton.setVisibility(View.VISIBLE);
        // The stack and the database keep the adjusted duration, so revert and restore add or
        // subtract the same value.
        RecordFileModel recordFileModel = new RecordFileModel(videoPath, coverPath, duration, indicator);
        recordStack.push(recordFileModel);
        TaskScheduler.getInstance().submit(() -> insertRecordFile(recordFileModel));

        // Any pending wait-encode toast is dismissed once a clip has landed.
        if (toast != null) {
            toast.cancel();
        }
        // Reaching 15000 ms combines the clips at once, without waiting for Next.
        if (recordedMillis >= maxDurationMs) {
            finishRecording();
        }
    }

    /**
     * Called from finishRecording's worker thread. Covers are passed as a String array in
     * recording order.
     */
    private void openPlaybackActivity(String videoPath, List<String> coverPathList) {
        Intent intent = new Intent(liveManager.getContext(), RecordPlaybackActivity.class);
        DynamicTopicOuterClass.DynamicTopic dynamicTopic = (DynamicTopicOuterClass.DynamicTopic) liveManager.getContext().getIntent().getSerializableExtra("KEY_TOPIC");
        if (dynamicTopic != null) {
            intent.putExtra("KEY_TOPIC", dynamicTopic);
        }
        intent.putExtra("videopath", videoPath);
        intent.putExtra("cover_path", coverPathList.toArray(new String[coverPathList.size()]));
        attachFeedConfig(intent);
        liveManager.getContext().startActivity(intent);
    }

    /**
     * When isCameraReady is true, the torch state resets to off and the button stays clickable.
     * Otherwise the torch is switched off and the click listener is removed. Both view changes are
     * posted to the button.
     */
    private void updateFlashButton() {
        if (recorder.isCameraReady()) {
            flashOn = false;
            flashButton.post(new Runnable() {
                @Override
                public void run() {
                    flashButton.setImageResource(R.mipmap.video_icon_flash_s);
                    flashButton.setOnClickListener(RecordPage.this);
                }
            });
        } else {
            recorder.setTorch(false);
            flashButton.post(new Runnable() {
                @Override
                public void run() {
                    flashButton.setImageResource(R.mipmap.video_icon_flash_none);
                    flashButton.setOnClickListener(null);
                }
            });
        }
    }

    /**
     * Does nothing if no clip exists. On confirmation it pops only the newest clip, takes its
     * duration off the total, and moves the progress state back.
     */
    private void revertLastRecording() {
        if (recordStack.isEmpty()) {
            return;
        }
        liveManager.showAlert(0, R.string.record_revert_confirm, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RecordFileModel recordFileModel = recordStack.pop();
                // The video file is deleted at once, and deleted again on the background task
                // together with the row and cover.
                new File(recordFileModel.videoPath).delete();
                recordedMillis -= recordFileModel.duration;
                progressBar.setProgress((int) recordedMillis);
                progressIndicator.setX((float) CollectionUtils2.getScreenWidth(liveManager.context) * recordedMillis / maxDurationMs);
                progressContainer.removeView(recordFileModel.indicator);
                // Dropping below 3000 ms takes Next away again.
                if (recordedMillis < minDurationMs) {
                    nextButton.setVisibility(View.GONE);
                }
                TaskScheduler.getInstance().execute(() -> {
                    DbHelper.getSession().getRecordFileModelDao().delete(recordFileModel);
                    FileSizeUtil.deleteFile(new File(recordFileModel.videoPath));
                    FileSizeUtil.deleteQuietly(new File(recordFileModel.coverPath));
                });
                // With no clips left, the upload button returns and the revert button and
                // indicator are hidden.
                if (recordStack.isEmpty()) {
                    revertButton.setVisibility(View.GONE);
                    uploadButton.setVisibility(View.VISIBLE);
                    progressIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens a single-choice, four-column video picker. A result can arrive through onSelected or
     * through onActivityResult with REQUEST_PICK_VIDEO.
     */
    private void openMediaSelector() {
        GalleryPicker.from(liveManager.getContext())
                .choose(MimeType.ofVideo())
                .theme(Build.VERSION.SDK_INT < 21 ? R.style.MediaSelector_Theme_Below_5_0 : R.style.MediaSelector_Theme)
                .addFilter(new MediaFilter() {
                    @Override
                    public Set<MimeType> constraintTypes() {
                        return MimeType.ofAll();
                    }

                    @Override
                    public NotifyMessage filter(Context context, Item item) {
                        // A video shorter than minDurationMs returns a message, which blocks it.
                        // Returning null accepts the item.
                        if (item.isVideo()) {
                            if (item.duration < minDurationMs) {
                                return new NotifyMessage(liveManager.getString(R.string.video_too_short));
                            }
                        }
                        return null;
                    }
                })
                .setOnSelectedListener(new com.ixdevex.ppmediaselector.internal.entity.SelectionConfig.OnSelectedListener() {
                    @Override
                    public boolean onSelected(List<String> list) {
                        // Only the first selected path is used. Returning true reports the
                        // selection as handled.
                        if (list != null && list.size() > 0) {
                            handlePickedVideo(Uri.fromFile(new File(list.get(0))));
                        }
                        return true;
                    }
                }).showSingleMediaType(true)
                .spanCount(4)
                .countable(false)
                .maxSelectable(1)
                .forResult(REQUEST_PICK_VIDEO);
    }

    /**
     * Builds a feed whose only resource is the video. The cover URL is the video path when upload
     * is true and an empty string otherwise. The origin is copied from the host intent's config
     * when present.
     */
    private void publishVideo(String videoPath, boolean upload) {
        List<String> resourceUrls = new ArrayList<>();
        resourceUrls.add(videoPath);
        FeedContentModel feed = new FeedContentModel();
        String coverUrl = "";
        if (upload) {
            coverUrl = videoPath;
        }
        feed.setCoverUrl(coverUrl);
        feed.setResourceUrls(resourceUrls);
        feed.setDynamicType(2);
        feed.setNeedClearTop(true);
        FeedConfig config = liveManager.getContext().getIntent().getParcelableExtra("config");
        if (config != null) {
            feed.setFrom(config.getFrom());
        }
        Navigator.startPublish(liveManager.getContext(), feed);
    }

    /**
     * Copies the host intent's "config" parcelable onto the outgoing intent, if there is one.
     */
    private void attachFeedConfig(Intent intent) {
        FeedConfig config = liveManager.getContext().getIntent().getParcelableExtra("config");
        if (config != null) {
            intent.putExtra("config", config);
        }
    }

    /**
     * Stores the speed for duration scaling here and also passes it to the recorder.
     */
    private void setRecordSpeed(float speed) {
        this.speed = speed;
        recorder.setRecordSpeed(speed);
    }

    /**
     * Starts a new clip unless the encoder is busy, the 15 s cap is already reached, or a clip is
     * already recording.
     */
    private void startRecord() {
        Logger.d(TAG, "startRecord");
        if (recorder.isEncoding()) {
            // While the previous clip is still encoding, a toast asks the user to wait, and the
            // button and pressed flag are reset so no clip starts.
            liveManager.post(new Runnable() {
                @Override
                public void run() {
                    if (toast != null) {
                        toast.cancel();
                    }
                    try {
                        toast = showToastLong(R.string.wait_encode);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            });
            pressed = false;
            Logger.d(TAG, "recordButtonState = false");
            recordButton.setState(0);
        } else {
            // At or above 15000 ms no new clip starts; the existing clips are combined and the
            // button is reset instead.
            if (recordedMillis >= maxDurationMs) {
                finishRecording();
                stopRecord();
                return;
            }
            if (isRecording) {
                return;
            }
            // Controls are hidden for the whole capture. The change is posted because the
            // countdown timer can also call startRecord.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    progressContainer.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    revertButton.setVisibility(View.GONE);
                    flashButton.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    beautyButton.setVisibility(View.GONE);
                    switchButton.setVisibility(View.GONE);
                    delayButton.setVisibility(View.GONE);
                    speedControl.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    stickerHint.setVisibility(View.GONE);
                    progressIndicator.setVisibility(View.GONE);
                    stickerButton.setVisibility(View.GONE);
                }
            });
            // One timestamp names both the clip file and its cover. The cover path is built by
            // string concatenation, so recordCoverDir is expected to end with a separator.
            long currentTime = System.currentTimeMillis();
            File videoFile = new File(AppConfig.recordVideoDir, currentTime + ".mp4");
            coverPath = AppConfig.recordCoverDir + currentTime + "cover";

            recorder.startRecording(videoFile, coverPath);
            isRecording = true;
            // Speed usage is reported only for speeds other than 1x.
            if (speed != 1.0f) {
                AnalyticsTracker.onEventValue("Variable_speed_recording_usage", String.valueOf(speed));
            }
            AnalyticsTracker.onEventValue("Video_record_page_begin_shoot_usage", UserPreferences.getUid());

        }
    }

    /**
     * Always resets the button and pressed flag, even when idle, so it can clear a stale pressed
     * state. The finished clip arrives later through onFinish3 or onError.
     */
    private void stopRecord() {
        Logger.d(TAG, "stopRecord");
        pressed = false;
        Logger.d(TAG, "recordButtonState = false");
        recordButton.setState(0);
        if (!isRecording) {
            return;
        }
        // Only the camera and timing controls return here. Revert, Next and upload visibility are
        // decided by appendRecording.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                delayButton.setVisibility(View.VISIBLE);
                flashButton.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.VISIBLE);
                speedControl.setVisibility(View.VISIBLE);
            }
        });
        recorder.stopRecording();
        isRecording = false;
    }

    /**
     * The flash button is refreshed after the switch, through updateFlashButton, in the switch
     * callback.
     */
    private void switchCamera() {
        AnalyticsTracker.onEvent("Video_record_Turn_camera_usage");
        recorder.switchCamera(new CameraRecordRenderer.CameraSwitchCallback() {
            @Override
            public void onSwitchDone() {
                updateFlashButton();
            }
        });
    }

    /**
     * Flips the torch and its icon. Only turning it on is reported.
     */
    private void toggleFlash() {
        flashOn = !flashOn;
        recorder.setTorch(flashOn);
        flashButton.setImageResource(flashOn ? R.mipmap.video_icon_flash : R.mipmap.video_icon_flash_s);
        if (flashOn) {
            AnalyticsTracker.onEvent("Video_record_flash_usage");
        }
    }

    /**
     * Only checks permissions; it never requests them. From Android 6.0 each of audio, camera,
     * write and read storage is checked at runtime, and any missing one gives false. Older
     * versions use the package manager check.
     */
    private boolean hasRecordPermissions() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(liveManager.context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add("android.permission.RECORD_AUDIO");
            }
            if (ContextCompat.checkSelfPermission(liveManager.context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add("android.permission.CAMERA");
            }
            if (ContextCompat.checkSelfPermission(liveManager.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (ContextCompat.checkSelfPermission(liveManager.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            hasPermission = needPermissions.size() > 0 ? false : true;
        } else {
            PackageManager pm = liveManager.context.getPackageManager();
            boolean recordDenied = ((pm.checkPermission("android.permission.RECORD_AUDIO", liveManager.context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
                    || (pm.checkPermission("android.permission.CAMERA", liveManager.context.getPackageName()) != PackageManager.PERMISSION_GRANTED));
            boolean storageDenied = ((pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", liveManager.context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
                    || (pm.checkPermission("android.permission.READ_EXTERNAL_STORAGE", liveManager.context.getPackageName()) != PackageManager.PERMISSION_GRANTED));
            hasPermission = !recordDenied && !storageDenied;
        }
        return hasPermission;
    }

    /**
     * Requests only read-storage permission. A grant opens the picker; a denial shows a toast
     * using the permission string with an empty format argument.
     */
    private void requestStoragePermission() {
        new PermissionRequester(liveManager.getContext()).request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    openMediaSelector();
                } else {
                    String msg = SafeStringFormatter.format(liveManager.getString(R.string.permission), "");
                    liveManager.showToastSys(msg);
                }
            }
        });
    }

    /**
     * Static, so the cache can be cleared without a page instance. It returns before the
     * background deletion finishes.
     */
    public static void deleteRecordCache() {
        TaskScheduler.getInstance().execute(() -> clearRecordCache());
    }

    /**
     * Used by the beauty button: shows the beauty panel and hides both the bottom bar and the
     * sticker list.
     */
    private void hideStickerList() {
        beautyConfig.show();
        bottomBar.setVisibility(View.GONE);
        stickerList.setVisibility(View.GONE);
    }

    /**
     * Joins all clips into one file on a worker thread and opens playback. isSaving makes repeat
     * calls return until combining fails or onResume runs.
     */
    private void finishRecording() {
        if (isSaving) {
            return;
        }
        isSaving = true;
        final List<String> videoList = new ArrayList<>();
        final List<String> coverList = new ArrayList<>();
        // Works on a copy, so changes to recordStack during combining do not affect the file list.
        Stack stack = (Stack) recordStack.clone();
        while (!stack.empty()) {
            RecordFileModel recordFileModel = (RecordFileModel) stack.pop();
            videoList.add(recordFileModel.videoPath);
            coverList.add(recordFileModel.coverPath);
        }
        // Popping reads newest first, so the lists are reversed. A stack of a, b, c pops as c, b,
        // a and becomes a, b, c again.
        Collections.reverse(videoList);
        Collections.reverse(coverList);
        liveManager.showloading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                VideoCombinator combinator = new VideoCombinator();
                // The combined output is named by the current time and built by concatenation,
                // like the clip covers.
                String videoPath = AppConfig.recordVideoDir + System.currentTimeMillis() + ".mp4";
                combinator.setOutputPath(videoPath);
                combinator.setFilePaths(videoList);
                try {
                    combinator.combine();
                } catch (final Exception e) {
                    e.printStackTrace();
                    liveManager.post(new Runnable() {
                        @Override
                        public void run() {
                            liveManager.dismissLoading();
                            isSaving = false;
                            liveManager.showAlert(e.getMessage());
                        }
                    });
                    return;
                }
                try {
                    // A fast-start copy is written next to the output as "_fast.mp4". It is used
                    // only when fastStart returns true and the file exists; otherwise the plain
                    // combined file is kept.
                    String videoPath2 = videoPath.replace(".mp4", "_fast.mp4");
                    File videoFile = new File(videoPath2);
                    if (QtFastStart.fastStart(new File(videoPath), videoFile) && videoFile.exists()) {
                        videoPath = videoPath2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Playback opens from the worker thread. isSaving stays true until onResume resets
                // it.
                openPlaybackActivity(videoPath, coverList);
                liveManager.post(new Runnable() {
                    @Override
                    public void run() {
                        liveManager.dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a countdown on countDownText and calls startRecord when the timer ends. A non-null
     * countDownTimer tells onTouch that a countdown is running.
     */
    private void setupCountDown() {
        scaleSpring = SpringSystem.create().createSpring();
        scaleSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                countDownText.setScaleX((float) spring.getCurrentValue());
                countDownText.setScaleY((float) spring.getCurrentValue());
            }
        });
        // Tension 100 and friction 5 give a loose, bouncy scale pop on each number.
        scaleSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 5));
        scaleSpring.setCurrentValue(1, true);
        // A one-element array lets the anonymous classes change the count while still capturing an
        // effectively final variable.
        final int[] counter = {4};
        countDownText.post(new Runnable() {
            @Override
            public void run() {
                countDownText.setText(String.valueOf(counter[0]));
            }
        });
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counter[0]--;
                countDownText.post(new Runnable() {
                    @Override
                    public void run() {
                        countDownText.setText(String.valueOf(counter[0]));
                    }
                });
                // Each tick jumps the scale to 5 and springs it back to 1.
                scaleSpring.setCurrentValue(5, true);
                scaleSpring.setEndValue(1);
            }

            @Override
            public void onFinish() {
                startRecord();
                countDownText.post(new Runnable() {
                    @Override
                    public void run() {
                        countDownText.setVisibility(View.GONE);
                    }
                });
                // Clearing the field tells onTouch the countdown has ended.
                countDownTimer = null;
            }
        };
        countDownText.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /**
     * An empty resolved path or a zero-length file shows the permission-error alert. Any exception
     * does the same. When PublishChecker.checkVideo returns false, this method does nothing
     * further.
     */
    private void handlePickedVideo(Uri uri) {
        try {
            String path = UriUtils.getPath(liveManager.getContext(), uri);

            if (TextUtils.isEmpty(path)) {
                liveManager.showAlert(R.string.permission_error);
            } else if (com.ixdevex.uplive.feed.publish.PublishChecker.checkVideo(path)) {
                File sourceVideoFile = new File(path);
                if (sourceVideoFile.length() == 0) {
                    liveManager.showAlert(R.string.permission_error);
                } else {
                    openClipActivity(path);
                }
            }
        } catch (Exception e) {
            liveManager.showAlert(R.string.permission_error);
        }
    }

    /**
     * Handles only REQUEST_PICK_VIDEO. A cancel is silent, any other non-OK result shows an alert,
     * and only the first returned URI is used.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_VIDEO) {
            try {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<Uri> paths = GalleryPicker.obtainResult(data);
                    if (paths != null && paths.size() > 0) {
                        handlePickedVideo(paths.get(0));
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    liveManager.showAlert(R.string.permission_error);
                }
            } catch (Exception e) {
                liveManager.showAlert(R.string.permission_error);
            }
        }
    }

    /**
     * Returns true when back is consumed. An open sticker list is closed first. An active
     * recording is then stopped with backPressed set so its clip is dropped. Any existing clips
     * bring up a discard dialog.
     */
    public boolean onBackPressedHandled() {
        if (stickerList.getVisibility() == View.VISIBLE) {
            stickerList.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            return true;
        }
        if (isRecording) {
            backPressed = true;
            stopRecord();
        }
        if (!recordStack.isEmpty()) {
            liveManager.showAlert(0, R.string.giveup_record, R.string.cancel, R.string.ok, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteRecordCache();
                    liveManager.context.finish();
                    liveManager.context.overridePendingTransition(0, R.anim.activity_close);
                }
            });
            return true;
        }
        return false;
    }

    public void setStickers(List<WearGiftItem> stickerList) {
        // Without the record permissions initViews made no sticker list (only the alert shows).
        if (stickerAdapter != null) stickerAdapter.setData(stickerList);
    }

    /**
     * Returns the shown toast so callers can keep it and cancel it later.
     */
    public Toast showToastLong(int id) {
        Toast toast = ToastUtils.makeText(liveManager.context, id, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public Toast showToastShort(int id) {
        Toast toast = ToastUtils.makeText(liveManager.context, id, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * The recorder gets every config at once. The icon, toast and analytics run on the main thread
     * and only when the enabled flag changes.
     */
    @Override
    public void onBeautyConfigChanged(final EffectConfig config) {
        recorder.setBeautifyConfig(config);
        liveManager.post(new Runnable() {
            @Override
            public void run() {
                if (beautyOn != config.enabled) {
                    beautyOn = config.enabled;
                    beautyButton.setImageResource(beautyOn ? R.mipmap.video_icon_beauty : R.mipmap.video_icon_beauty_s);
                    showToastShort(beautyOn ? R.string.beauty_open : R.string.beauty_off);
                    AnalyticsTracker.onEventValue("Video_record_Beauty_usage", beautyOn ? "1" : "2");
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Without all record permissions only an alert appears. The recorder and views then stay
        // null, which the null checks in setStickers, onPause and onDestroyView allow for.
        if (!hasRecordPermissions()) {
            liveManager.showAlertSingleBtn(R.string.permission);
            return;
        }
        touchLayout = rootView.findViewById(R.id.layout);
        CollectionUtils2.initScreenInfo(liveManager.context);
        // Tapping the preview closes the sticker list, and vertical scrolling adjusts zoom.
        final GestureDetector gestureDetector = new GestureDetector(liveManager.context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                stickerList.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Logger.d("RecordDC", "onScroll " + distanceX + " " + distanceY);
                // Zoom moves a third of the scroll step, so a 30-pixel step gives adjustZoom(10).
                recorder.adjustZoom(distanceY / 3);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Every event is consumed, so the detector sees whole gesture sequences.
                return true;
            }
        });
        rootView.setOnClickListener(this);
        GLSurfaceView surfaceView = rootView.findViewById(R.id.glSurfaceView);
        recorder = new CameraRecordRenderer(liveManager.getContext(), surfaceView);
        recorder.setCallback(this);
        recorder.setSnapshotInterval(250);
        recorder.setWaterMark(WatermarkFactory.createWatermark(liveManager.context));
        // GLSurfaceView needs the GLES 2 context version set before setRenderer is called.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(recorder);
        // The render mode must be set after setRenderer. In this mode frames are drawn only on
        // request.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        beautyButton = rootView.findViewById(R.id.btnBeauty);
        recordButton = rootView.findViewById(R.id.btnStart);
        switchButton = rootView.findViewById(R.id.btnSwitch);
        flashButton = rootView.findViewById(R.id.btnLight);
        closeButton = rootView.findViewById(R.id.btnClose);
        delayButton = rootView.findViewById(R.id.btnDelay);
        countDownText = rootView.findViewById(R.id.tvCountDown);
        stickerHint = rootView.findViewById(R.id.tvStickerHint);
        revertButton = rootView.findViewById(R.id.btnRevert);
        nextButton = rootView.findViewById(R.id.btnNext);
        speedIndicator = rootView.findViewById(R.id.speedIndicator);
        speedIndicator.setPivotX(0.5f);
        rootView.findViewById(R.id.btnExFast).setOnClickListener(this);
        rootView.findViewById(R.id.btnFast).setOnClickListener(this);
        rootView.findViewById(R.id.btnNormal).setOnClickListener(this);
        rootView.findViewById(R.id.btnSlow).setOnClickListener(this);
        rootView.findViewById(R.id.btnExSlow).setOnClickListener(this);
        bottomBar = rootView.findViewById(com.facebook.R.id.bottom);
        stickerButton = rootView.findViewById(R.id.btnSticker);
        beautyButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
        switchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        delayButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        uploadButton = rootView.findViewById(R.id.btnUpload);
        uploadButton.setOnClickListener(this);
        speedControl = rootView.findViewById(R.id.speedControll);
        stickerList = rootView.findViewById(R.id.rvStickers);
        stickerList.setLayoutManager(new GridLayoutManager(liveManager.context, 5));
        stickerList.setAdapter(stickerAdapter = new RecordStickerAdapter());
        beautyConfig = new BeautifyConfigPanel(liveManager);
        beautyConfig.setListener(this);
        progressContainer = rootView.findViewById(R.id.flProgress);
        progressBar = rootView.findViewById(R.id.progress);
        // The maximum is in milliseconds, so progress values are total recorded time directly.
        progressBar.setMax((int) maxDurationMs);
        progressIndicator = rootView.findViewById(R.id.progressIndicator);
        // The minimum marker sits at width*3000/15000, one fifth of the screen, or 216 px on a
        // 1080 px screen.
        rootView.findViewById(R.id.progressMin).setX(CollectionUtils2.getScreenWidth(liveManager.context) * (float) minDurationMs / maxDurationMs);
        stickerButton.setVisibility(View.GONE);
        beautyButton.setVisibility(View.GONE);
        // The sticker hint shows only once. The flag is cleared before the hint bobs by 3dp for 5
        // seconds.
        if (UserPreferences.getSharedPreferences().getBoolean("showStickerHint", true)) {
            UserPreferences.getSharedPreferences().edit().putBoolean("showStickerHint", false).apply();
            int distance = DensityUtil.dip2px(liveManager.context, 3);
            TranslateAnimation animation = new TranslateAnimation(0, 0, -distance, distance);
            animation.setDuration(500);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            stickerHint.setVisibility(View.VISIBLE);
            stickerHint.startAnimation(animation);
            liveManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickerHint.clearAnimation();
                    stickerHint.setVisibility(View.GONE);
                }
            }, 5000);
        }
        // Saved clips are restored after the views exist, because restoreRecordings touches them.
        TaskScheduler.getInstance().execute(() -> loadRecordFiles());
        // Pushes the toolbar below the status bar when the host draws under it.
        if (liveManager.userStatusBar()) {
            rootView.findViewById(R.id.layoutToolBar).setPadding(0, NetworkUtils.getStatusBarHeight(liveManager.getContext()), 0, 0);
        }
    }

    /**
     * Stops recording without appending a clip. Failures with less than 200 ms recorded stay
     * silent; longer ones show the error and a toast.
     */
    @Override
    public void onError(final Throwable error, long duration) {
        Logger.d(TAG, "onRecordFailed");
        error.printStackTrace();
        stopRecord();
        if (duration < 200) {
            return;
        }
        liveManager.post(new Runnable() {
            @Override
            public void run() {
                liveManager.showAlertSingleBtn(error.getMessage());
                try {
                    showToastLong(R.string.record_failed);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * Updates the bar with the saved total plus the live clip, both speed-adjusted. For example,
     * 12000 saved plus a raw 6000 at 2x reaches 15000, which pins the bar and stops. The clip is
     * then appended through onFinish3.
     */
    @Override
    public void onProgress(long duration) {
        duration = (long) (duration / speed);
        if (recordedMillis + duration >= maxDurationMs) {
            progressBar.setProgress(maxDurationMs);
            stopRecord();
        } else {
            progressBar.setProgress((int) (recordedMillis + duration));
        }
    }

    @Override
    public void onRecordReset() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // recorder is null when initViews returned early for missing permissions.
        if (recorder != null) {
            recorder.releaseDisplay();
        }
        EventBusUtils.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // An active clip is stopped before the renderer pauses, so it ends through the normal stop
        // path.
        if (isRecording) {
            stopRecord();
        }
        if (recorder != null) {
            recorder.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null recorder or a failed resume is only logged. In that case isSaving keeps its
        // value.
        try {
            recorder.resume();
            updateFlashButton();
            // Re-enables Next after coming back from playback, since finishRecording leaves
            // isSaving set on success.
            isSaving = false;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onFinish3(final String videoPath, final long duration) {
        Logger.d(TAG, "onRecordSuccess");
        if (backPressed) {
            backPressed = false;
            return;
        }
        if (duration <= 0) {
            return;
        }
        liveManager.post(new Runnable() {
            @Override
            public void run() {
                appendRecording(duration, videoPath);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBeauty:
                hideStickerList();
                break;
            case R.id.btnClose:
                if (recordStack.isEmpty()) {
                    liveManager.context.finish();
                    liveManager.context.overridePendingTransition(0, R.anim.activity_close);
                    return;
                }
                // The negative button does nothing; confirming clears the clip cache in the
                // background and closes the screen.
                liveManager.showAlert(0, R.string.giveup_record, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteRecordCache();
                        liveManager.context.finish();
                        liveManager.context.overridePendingTransition(0, R.anim.activity_close);
                    }
                });
                break;
            case R.id.btnLight:
                toggleFlash();
                break;
            case R.id.btnRevert:
                revertLastRecording();
                break;
            case R.id.btnNext:
                // Next is refused while the last clip is still encoding, because combining needs
                // finished files.
                if (recorder.isEncoding()) {
                    if (toast != null) {
                        toast.cancel();
                    }
                    try {
                        toast = showToastLong(R.string.wait_encode);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    return;
                }
                finishRecording();
                break;
            case R.id.btnUpload:
                AnalyticsTracker.onEvent("Video_record_upload_button_click");
                // Upload stops here unless the bind-mobile check for dynamic publishing passes.
                if (!BindMobileRightUtils.checkBindMobileRight(liveManager, BindMobileRightUtils.BindMobileRight.DYNAMIC_PUBLISH, true))
                    return;
                requestStoragePermission();
                break;
            case R.id.btnSticker:
                AnalyticsTracker.onEvent("Video_record_face_stickers_click");
                stickerList.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                break;
            case R.id.btnSwitch:
                switchCamera();
                break;
            case R.id.btnDelay:
                // Only changes how a tap on the record button starts, with or without the
                // countdown.
                delayOn = !delayOn;
                showToastShort(delayOn ? R.string.delay_open : R.string.delay_off);
                AnalyticsTracker.onEventValue("Video_record_Time_lapse_usage", delayOn ? "1" : "2");
                delayButton.setImageResource(delayOn ? R.mipmap.video_icon_3s : R.mipmap.video_icon_3s_s);
                break;
            // Each speed button also moves the indicator to its own left edge.
            case R.id.btnFast:
                setRecordSpeed(2f);
                speedIndicator.setX(v.getLeft());
                break;
            case R.id.btnNormal:
                setRecordSpeed(1f);
                speedIndicator.setX(v.getLeft());
                break;
            case R.id.btnSlow:
                setRecordSpeed(0.5f);
                speedIndicator.setX(v.getLeft());
                break;
            case R.id.btnExFast:
                setRecordSpeed(4f);
                speedIndicator.setX(v.getLeft());
                break;
            case R.id.btnExSlow:
                setRecordSpeed(0.25f);
                speedIndicator.setX(v.getLeft());
                break;
        }
    }

    /**
     * POSTING mode runs this on the thread that posted the event. A missing cache file clears the
     * sticker; otherwise the cached file is applied, and on failure a toast shows and the file at
     * event.path is deleted.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSticker(StickerSelectEvent event) {
        File file = DownloadManager.INSTANCE.getCacheFile(event.path, FileConstants.DownloadType.sticker);
        if (file == null) {
            recorder.addSticker(null);
        } else {
            if (!recorder.addSticker(file.getAbsolutePath())) {
                showToastShort(R.string.sticker_enable_failed);
                new File(event.path).delete();
            }
            AnalyticsTracker.onEvent("Video_record_face_stickers_usage");
        }
    }

    /**
     * The record button has two modes. Hold: a move more than 300 ms after the press starts
     * recording and release stops it. Tap: a release while idle starts recording, or starts the
     * countdown when delay is on, and the next release stops it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btnStart) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    Logger.d(TAG, "ACTION_MOVE");
                    // For example, a move 350 ms after the press starts recording once. Later
                    // moves see pressed and do nothing.
                    if (!pressed && countDownTimer == null) {
                        if (event.getEventTime() - event.getDownTime() > longPressThresholdMs) {
                            Logger.d(TAG, "press time long");
                            pressed = true;
                            Logger.d(TAG, "recordButtonState = true");
                            recordButton.setState(1);
                            AnalyticsTracker.onEventValue("Video_record_page_long_press_shoot_click", UserPreferences.getUid());
                            startRecord();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressed) {
                        if (countDownTimer != null) {
                            // A long release during the countdown is ignored, so the countdown
                            // runs on and recording starts when it ends.
                            if (event.getEventTime() - event.getDownTime() > longPressThresholdMs) {
                                return false;
                            }
                            // A quick tap during the countdown cancels it and resets the button
                            // through stopRecord.
                            countDownTimer.cancel();
                            countDownText.setVisibility(View.GONE);
                            countDownTimer = null;
                        }
                        pressed = false;
                        Logger.d(TAG, "recordButtonState = false");
                        stopRecord();
                    } else {
                        pressed = true;
                        Logger.d(TAG, "recordButtonState = true");
                        recordButton.setState(2);
                        if (delayOn) {
                            setupCountDown();
                        } else {
                            AnalyticsTracker.onEventValue("Video_record_page_shoot_video_click", UserPreferences.getUid());
                            startRecord();
                        }
                    }
                    return true;
            }
        }
        // Other views and unhandled actions return false, so their normal handling continues.
        return false;
    }
}

/*
 * Drives in-room screen recording. The first capture click inflates the capture panel and asks
 * ScreenCapture for a media projection. Once the projection is ready, the panel slides up and the
 * window goes fullscreen. The record button then starts and stops recording through ScreenCapture,
 * and a TransferCallback sends progress, failure and completion back through the manager to update
 * the status-bar progress strip or open the playback dialog. While recording, audio frames from
 * AudioFrameBus are written into the capture. Every path that touches the panel checks
 * viewStubInflated first, because those views exist only after the first capture click.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.capture.CapturePlaybackDialog;
import com.ixdevex.uplive.live.capture.ScreenCapture;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.service.CaptureScreenService;

import java.nio.ByteBuffer;

import unnamed.AnalyticsTracker;
import unnamed.AudioFrame;
import unnamed.AudioFrameBus;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.Logger;
import unnamed.LiveManager;
import unnamed.NetworkUtils;
import unnamed.ScreenCaptureManager;
import unnamed.SortOrder;
import unnamed.SafeStringFormatter;
import unnamed.TransferCallback;
import unnamed.UserPreferences;

/**
 * Handles clicks for the cancel and clear-screen buttons, and touches for the record button.
 */
public class LiveCaptureHolder extends BaseLiveHolder implements View.OnClickListener, View.OnTouchListener {
    private static final int STATE_ACTIVE = 1;
    /**
     * Values kept in the record button's tag: 0 when idle, 2 while the shrink half of the button
     * animation runs, and 1 once the active image is set. Entering and leaving recording compare
     * the tag with these values to decide whether to animate.
     */
    private static final int STATE_IDLE = 0, STATE_RECORDING = 1, STATE_PAUSED = 2;
    /**
     * If the finger is released more than this many milliseconds after ACTION_DOWN, onTouch treats
     * it as a hold and stops recording.
     */
    private static final long LONG_PRESS_THRESHOLD_MS = 100L;
    private final LiveRoomBase liveRoom;
    private final String logTag = "LiveCaptureHolder";
    /**
     * Root view received in initViews; both ViewStubs and mainLayout are found from it.
     */
    private View rootView3;
    private View mainLayout;
    private Animator showAnimator, hideAnimator, startRecordAnimator, stopRecordAnimator;
    private ViewGroup captureContainer;
    private ImageButton clearScreenButton, recordButton;
    private ImageButton recordCancelButton;
    private TextView recordHint;
    private TextView recordProgressText;
    private ProgressBar recordProgressBar;
    private View recordProgressContainer;
    /**
     * Set from outside and sent as the flag of message 1003 when capture mode closes.
     */
    private boolean captureVisibleFlag;
    /**
     * Wall-clock time of the last ACTION_DOWN on the record button, compared on ACTION_UP.
     */
    private long lastPressTime;
    /**
     * True between enterRecordingState and exitRecordingState. It makes repeated startRecording
     * and stopRecording calls do nothing, and it blocks rotation.
     */
    private boolean recording;
    /**
     * Set once both stubs are inflated. A ViewStub can be inflated only once, so this flag also
     * guards every method that touches the panel views.
     */
    private boolean viewStubInflated = false;
    /**
     * Holds the audio feed subscription. It is replaced on each onHide and disposed in onUnbind.
     */
    private Disposable audioSubscription;
    /**
     * Created on the first projection request and reused by later requests.
     */
    private TransferCallback recordCallback;

    public LiveCaptureHolder(LiveManager manager, LiveRoomBase liveRoom) {
        super(manager);
        this.liveRoom = liveRoom;
        this.recording = false;
    }

    /**
     * Runs when the hide animation ends or is cancelled. It puts back the bottom bar and the
     * record hint that capture mode had changed.
     */
    private void hideCaptureContainer() {
        captureContainer.setVisibility(View.GONE);
        recordHint.setVisibility(View.VISIBLE);
        liveRoom.getLiveBottomHolder().setBottomVisibility(View.VISIBLE);
        if (liveRoom.isOwnRoom()) {
            // In the owner's own room the current visibility flag is sent and the message list is
            // shown again; in other rooms true is always sent.
            sendRecordingMessage(viewsVisible);
            liveRoom.getLiveBottomHolder().getMessageHolder().setMessageVisibility(View.VISIBLE);
        } else {
            sendRecordingMessage(true);
        }

        // Only when the holder is not in self-live mode are these two messages sent.
        if (!isSelfLive) {
            getManager().sendEmptyMessage(4053);
            getManager().sendEmptyMessage(4074);
        }
    }

    /**
     * Closes capture mode and frees the capture. Nothing happens before the panel exists or below
     * API 21, where MediaProjection is not available.
     */
    private void stopScreenCapture() {
        if (!viewStubInflated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            AnalyticsTracker.onEvent("chatroom_record_screen_close");
            exitCaptureMode();
            // The capture is fetched again from ScreenCaptureManager rather than kept in a field,
            // and it is released only after the UI has been restored.
            ScreenCapture screenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
            screenCapture.release();
        }
    }

    /**
     * Builds the callback that ScreenCapture reports to. Each event is handed to the manager's
     * post, so view updates run from the manager's queue and not on the thread that reports the
     * event.
     */
    private void initRecordCallback() {
        Logger.debug(logTag, "initRecordCallback.start");
        recordCallback = new TransferCallback() {

            @Override
            public void onError(Throwable e, long duration) {
                Logger.debug(logTag, "onRecordFailed.e=" + e + ",duration=" + duration);
                getManager().post(() -> handleRecordFailed(duration));
            }


            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onProgress(long duration) {
                getManager().post(() -> handleDurationChanged(duration));
            }

            @Override
            public void onFinished(String videoPath, String thumbPath, long duration) {
                Logger.debug(logTag, "onRecordSuccess.filePath=" + videoPath + ",coverPath=" + thumbPath + ",duration=" + duration);
                getManager().post(() -> handleRecordSuccess(duration, videoPath, thumbPath));
            }

            private void handleRecordSuccess(long duration, String filePath, String coverPath) {
                updateDurationText(0L);
                // Clips shorter than 3000 ms only show a toast and leave capture mode open; for
                // example, 2500 ms gives the "at least 3 s" message and opens no dialog.
                if (duration < 3 * 1000) {
                    getManager().showToastSysCenter(R.string.record_at_least_3_s);
                } else {
                    DialogFragment dialog = CapturePlaybackDialog.Companion
                            .create(
                                    getManager(),
                                    filePath,
                                    coverPath,
                                    userInfo,
                                    liveRoom.getAuthorUserName(),
                                    UserPreferences.getUserName(),
                                    liveRoom.getRoomTitle2(),
                                    liveRoom.getRoomOwnerUid(),
                                    false,
                                    liveRoom.getRoomUrl()
                            );
                    // DialogFragment.show throws IllegalStateException if the activity has already
                    // saved its state. The exception is logged so that capture mode still closes
                    // below.
                    try {
                        FragmentManager fragmentManager = getManager().context.getSupportFragmentManager();
                        dialog.show(fragmentManager, "CaptureDialog");
                    } catch (IllegalStateException e1) {
                        Logger.logException(e1);
                    }
                    // Capture mode is closed only after a successful recording has been handed to
                    // the playback dialog.
                    stopScreenCapture();
                    AnalyticsTracker.onEvent("chatroom_record_screen_sharewindow");
                }
            }

            private void handleDurationChanged(long duration) {
                // Maps 0–15 s onto 0–100; for example, 7500 ms gives 7500/1000/15*100 = 50. The
                // text shows whole seconds, so 7500 ms shows 00:07.
                int progress = (int) ((duration / 1000.0f / 15.0f) * 100);
                recordProgressBar.setProgress(progress);
                long second = duration / 1000L;
                updateDurationText(second);
                // Recording stops itself once past 15000 ms. The stop call is made directly, so
                // stopRecording's recording guard is not involved.
                if (duration > 15 * 1000) {
                    Logger.debug(logTag, "onRecordedDurationChanged.ms=" + duration);
                    ScreenCapture screenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
                    screenCapture.stopRecord();
                    exitRecordingState();
                }
            }

            private void handleRecordFailed(long duration) {

                updateDurationText(0L);
                // The UI is reset only if it still shows recording, so a failure after a manual
                // stop does not replay the stop animation.
                if (recording) {
                    exitRecordingState();
                }
                if (duration < 3 * 1000) {
                    getManager().showToastSysCenter(R.string.record_at_least_3_s);
                } else {
                    getManager().showToastSysCenter(R.string.record_error_unkown);
                }
            }

        };
        Logger.debug(logTag, "initRecordCallback.end");
    }

    /**
     * Sends message 1003 through the manager, with the flag as the message object.
     */
    private void sendRecordingMessage(boolean isInThisRoom) {
        getManager().sendMessage(getManager().obtainMessage(1003, isInThisRoom));
    }

    // 切换是否是清屏模式
    private void toggleClearScreen() {
        // Sends and shows the opposite of the current viewsVisible value; this method never writes
        // the field itself.
        boolean clear = !viewsVisible;
        updateClearIcon(clear);
        sendRecordingMessage(clear);
    }

    private void hideLiveMessage() {
        LiveMessageHolder messageHolder = liveRoom.getLiveBottomHolder().getMessageHolder();
        // The message holder may be missing, so hiding it is skipped when it is null.
        if (messageHolder != null) {
            messageHolder.setMessageVisibility(View.GONE);
        }
    }

    private void showLiveMessage() {
        LiveMessageHolder messageHolder = liveRoom.getLiveBottomHolder().getMessageHolder();
        // Same null check as in hideLiveMessage.
        if (messageHolder != null) {
            messageHolder.setMessageVisibility(View.VISIBLE);
        }
    }

    private void showRecordProgress() {
        recordProgressContainer.setVisibility(View.VISIBLE);
    }

    private void hideRecordProgress() {
        recordProgressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        super.onHide();

        if (!viewStubInflated) {
            return;
        }

        // Any earlier subscription is disposed first, so repeated onHide calls leave only one
        // subscriber feeding audio.
        if (audioSubscription != null) {
            audioSubscription.dispose();
        }
        // Frames are handled on the RxJava io scheduler. Each frame refreshes the capture's sample
        // rate and channel count, even while it is not recording.
        audioSubscription = AudioFrameBus.INSTANCE.getBus()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<AudioFrame>() {
                    @Override
                    public void accept(AudioFrame audioFrame) throws Exception {
                        if (!viewStubInflated) {
                            return;
                        }
                        if (isRecording()) {
                            Logger.debug(logTag, "accept AudioFrame");
                        }
                        // Exceptions are caught per frame, so one failed write does not end the
                        // subscription.
                        try {
                            if (Build.VERSION.SDK_INT >= 21) {
                                ScreenCapture screenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
                                screenCapture.setSampleRate(audioFrame.getSampleRate());
                                screenCapture.setChannels(audioFrame.getChannels());
                                if (screenCapture.isRecording()) {
                                    // Audio is written only while the capture reports that it is
                                    // recording; frames arriving at other times are dropped.
                                    screenCapture.writeAudio(ByteBuffer.wrap(audioFrame.getData()), audioFrame.getOffset(), audioFrame.getLength(), audioFrame.getSampleRate(), audioFrame.getTimestamp());
                                }
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the bus itself ends the stream under RxJava rules, and the
                        // feed stays stopped until the next onHide subscribes again.
                        Logger.logWarn(throwable.getMessage());
                    }
                });


    }

    public void onCaptureClick() {
        // Captures the flag before inflation, so the log line shows whether this click is the
        // first.
        boolean viewStubInflated = this.viewStubInflated;
        int sdkInt = Build.VERSION.SDK_INT;
        Logger.debug(logTag, "captureClick.start.viewStubInflated=" + viewStubInflated + ",sdkInt=" + sdkInt);

        // Called before inflation as well; the method's null check makes it a no-op the first
        // time.
        updateClearButtonVisibility();
        if (!viewStubInflated) {
            // The stub is inflated only on the first click; after inflation the stub id is no
            // longer in the hierarchy.
            View viewStub = rootView3.findViewById(R.id.stubCapture);
            View captureView = ((ViewStub) viewStub).inflate();
            bindCaptureViews(captureView);
            this.viewStubInflated = true;
        }

        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.debug(logTag, "captureClick.isConferenceStarted=" + liveRoom.isWebpPlaying());
            // While the WebP animation plays, an alert asks first. The first button only dismisses
            // it; the second one starts the capture.
            if (liveRoom.isWebpPlaying()) {
                getManager().showAlert(R.string.hint, R.string.record_when_conference_hint, R.string.cancel, R.string.record_do_record, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        tryStartScreenCapture();
                        AnalyticsTracker.logEvent(getManager().getContext(), "chatroom_record_screen_click");
                    }
                });
            } else {
                tryStartScreenCapture();
                AnalyticsTracker.logEvent(getManager().getContext(), "chatroom_record_screen_click");
            }
        }
        Logger.debug(logTag, "captureClick.end");
    }

    @Override
    public void releaseHolder() {
        // Stops a running recording but leaves capture mode and the panel as they are.
        super.releaseHolder();
        if (!viewStubInflated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            ScreenCapture mScreenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
            mScreenCapture.stopRecord();
        }

    }

    /**
     * Closes capture mode only when nothing is being recorded; a running recording is left
     * untouched.
     */
    public void stopRecordingIfIdle() {
        if (!viewStubInflated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            ScreenCapture mScreenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
            if (!mScreenCapture.isRecording()) {
                stopScreenCapture();
            }
        }
    }

    @Override
    public void resetState() {
        // Closes capture mode after the base reset, if the panel has been inflated and the device
        // is on API 21 or higher.
        super.resetState();
        if (!viewStubInflated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            exitCaptureMode();
        }
    }

    /**
     * Undoes startRecordingUi: the window leaves fullscreen, the top margin and progress strip are
     * removed, and then the panel slides down.
     */
    private void exitCaptureMode() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getManager().context.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getManager().context, R.color.black));
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ConstraintLayout.LayoutParams mainLayoutParams = (ConstraintLayout.LayoutParams) mainLayout.getLayoutParams();
            // Gives back the status-bar-height margin that the show animation's end added.
            mainLayoutParams.topMargin = 0;
            mainLayout.requestLayout();
            hideRecordProgress();
        }
        // On API 29 and up the capture service is stopped as well.
        if (Build.VERSION.SDK_INT >= 29) {
            Intent intent = new Intent(getManager().getContext(), CaptureScreenService.class);
            getManager().getContext().stopService(intent);
        }
        // If the panel is already hidden, the method returns here, so the audio callback and
        // message 1003 below are skipped too.
        if (captureContainer.getVisibility() == View.GONE) {
            return;
        }
        if (hideAnimator == null) {
            hideAnimator = createHideAnimator();
        }

        // The animator is cached, so a second close during a running hide does not restart it.
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
        // The listener is replaced on every call so hideCaptureContainer runs once per close. It
        // is attached after start, which still works because listeners are read when the animation
        // ends.
        hideAnimator.removeAllListeners();
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideCaptureContainer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideCaptureContainer();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Pairs with enableAudioCallback(true) in startRecordingUi.
        liveRoom.enableAudioCallback(false);
        sendRecordingMessage(captureVisibleFlag);
    }

    private Animator createShowAnimator() {
        // Width spec 0 is UNSPECIFIED and the height is capped very high, so the measured height
        // is the panel's natural height. Because the animator is cached, that height is read only
        // once.
        captureContainer.measure(0, View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        Animator previewAlpha = ObjectAnimator.ofFloat(captureContainer, View.TRANSLATION_Y, captureContainer.getMeasuredHeight(), 0);
        previewAlpha.setInterpolator(new FastOutSlowInInterpolator());
        previewAlpha.setDuration(225);
        previewAlpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                captureContainer.setVisibility(View.VISIBLE);
                // The panel is made visible at the start, so the slide-in from below is seen.
                sendRecordingMessage(viewsVisible);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getManager().context.getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(getManager().context, R.color.black));
                    // FLAG_FORCE_NOT_FULLSCREEN is added with FULLSCREEN, so the status bar stays
                    // visible until recording starts and clears the force flag.
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    ConstraintLayout.LayoutParams mainLayoutParams = (ConstraintLayout.LayoutParams) mainLayout.getLayoutParams();
                    // Pushes the main layout down by the status-bar height, which is where the
                    // progress strip sits.
                    mainLayoutParams.topMargin = NetworkUtils.getStatusBarHeight(getManager().getContext());
                    showRecordProgress();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return previewAlpha;
    }

    private Animator createHideAnimator() {


        captureContainer.measure(0, View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        // Mirror of the show animator: it slides from 0 down by the measured height and is a
        // little shorter.
        Animator previewAlpha = ObjectAnimator.ofFloat(captureContainer, View.TRANSLATION_Y, 0, captureContainer.getMeasuredHeight());
        previewAlpha.setInterpolator(new FastOutSlowInInterpolator());
        previewAlpha.setDuration(195);
        return previewAlpha;
    }

    private void bindCaptureViews(View captureView) {
        // mainLayout is looked up in the root view, not in the inflated panel.
        mainLayout = rootView3.findViewById(R.id.mainLayout);
        recordHint = captureView.findViewById(R.id.recordHint);
        recordCancelButton = captureView.findViewById(R.id.recordCancel);
        clearScreenButton = captureView.findViewById(R.id.recordClearScreen);

        // The progress stub is inflated together with the capture stub, so both stay under the
        // same viewStubInflated flag.
        View progressView = ((ViewStub) rootView3.findViewById(R.id.stubRecordProgress)).inflate();
        bindProgressViews(progressView);

        captureContainer = captureView.findViewById(R.id.captureContainer);
        recordCancelButton.setOnClickListener(this);
        clearScreenButton.setOnClickListener(this);
        recordButton = captureView.findViewById(R.id.record);
        recordButton.setOnTouchListener(this);
        // The tag must hold an Integer before enter or exit recording runs, because both unbox it
        // with (int) and a null tag would throw.
        recordButton.setTag(STATE_IDLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void tryStartScreenCapture() {
        // The recording UI appears only when ScreenCapture reports the projection is ready. If the
        // user refuses permission, the panel stays hidden.
        Logger.debug(logTag, "tryRecordScreen.start");
        ScreenCapture screenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
        screenCapture.setMediaProjectionListener(new ScreenCapture.MediaProjectionListener() {
            @Override
            public void onProjectionReady(MediaProjection mediaProjection) {
                Logger.debug(logTag, "onMediaProjectionReady.mediaProjection=" + mediaProjection);
                startRecordingUi();
                AnalyticsTracker.onEvent("chatroom_record_screen_permission");
            }
        });
        if (recordCallback == null) {
            initRecordCallback();
        }
        // The same callback instance is set on every request.
        screenCapture.setRecordCallback(recordCallback);
        screenCapture.requestProjection();
        Logger.debug(logTag, "tryRecordScreen.end");
    }

    private void startRecordingUi() {
        // Sets the clear icon from the current visibility, hides the bottom bar, and slides the
        // panel in.
        updateClearIcon(viewsVisible);
        liveRoom.getLiveBottomHolder().setBottomVisibility(View.INVISIBLE);
        if (showAnimator == null) {
            showAnimator = createShowAnimator();
        }
        showAnimator.start();
        // Restores scale and alpha in case the button animation left them part-way.
        resetRecordButton();
        if (!isSelfLive) {
            // Sent only when the holder is not in self-live mode; the arguments are 1 and TRUE.
            sendMessageArgs(4059, 1, Boolean.TRUE);
        }
        liveRoom.enableAudioCallback(true);
    }

    private void resetRecordButton() {
        recordButton.clearAnimation();
        recordButton.setScaleX(1);
        recordButton.setScaleY(1);
        recordButton.setAlpha(1f);
    }

    private void updateClearIcon(boolean clear) {
        int icon = clear ? R.mipmap.live_record_clear : R.mipmap.live_record_unclear;
        clearScreenButton.setImageResource(icon);
    }

    /**
     * The flag is set before the UI changes, so a second ACTION_DOWN while animating goes to
     * stopRecording.
     */
    private void enterRecordingState() {
        recording = true;
        // Removing the force flag lets the FLAG_FULLSCREEN set by the show animator take effect,
        // which hides the status bar while recording.
        clearForceNotFullscreen();
        recordHint.setVisibility(View.GONE);
        if (startRecordAnimator == null) {
            startRecordAnimator = createRecordButtonAnimator(true);
        }
        recordButton.clearAnimation();
        // A tag of 1 means the active image is already set, so the button does not animate again.
        if ((int) recordButton.getTag() != STATE_ACTIVE) {
            startRecordAnimator.start();
        }
        recordCancelButton.setVisibility(View.GONE);
        clearScreenButton.setVisibility(View.GONE);
        recordProgressBar.setProgress(0);
        recordProgressBar.setVisibility(View.VISIBLE);
        recordProgressText.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses enterRecordingState. The force flag comes back so the status bar shows again, and
     * the cancel and clear buttons return.
     */
    private void exitRecordingState() {
        recording = false;
        addForceNotFullscreen();
        if (stopRecordAnimator == null) {
            stopRecordAnimator = createRecordButtonAnimator(false);
        }
        recordButton.clearAnimation();

        // Animates only when the button is not already idle; a tag of 2 (mid-animation) still
        // animates.
        if ((int) recordButton.getTag() != STATE_IDLE) {
            stopRecordAnimator.start();
        }
        recordCancelButton.setVisibility(View.VISIBLE);
        updateClearButtonVisibility();
        recordProgressBar.setVisibility(View.GONE);
        recordProgressText.setVisibility(View.GONE);
        // The idle image is set at once; when the stop animator runs, it sets the same image again
        // at the end of its shrink.
        recordButton.setImageResource(R.mipmap.live_record_button);

    }

    private void updateClearButtonVisibility() {
        if (clearScreenButton != null) {
            // Hidden in multi-live when the holder is in self-live mode, and shown in every other
            // case. The null check covers calls made before the panel is inflated.
            clearScreenButton.setVisibility((isMultiLive() && isSelfLive) ? View.GONE : View.VISIBLE);
        }

    }

    private void clearForceNotFullscreen() {
        getManager().context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    private void addForceNotFullscreen() {
        getManager().context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @NonNull
    private Animator createRecordButtonAnimator(boolean state) {


        AnimatorSet small = new AnimatorSet();
        AnimatorSet large = new AnimatorSet();
        AnimatorSet small2large = new AnimatorSet();

        Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        Animator scaleXSmall = ObjectAnimator.ofFloat(recordButton, View.SCALE_X, 1.0f, 0.2f);
        Animator scaleYSmall = ObjectAnimator.ofFloat(recordButton, View.SCALE_Y, 1.0f, 0.2f);
        Animator alphaSmall = ObjectAnimator.ofFloat(recordButton, View.ALPHA, 1.0f, 0.0f);

        scaleXSmall.setDuration(167);
        scaleYSmall.setDuration(167);
        alphaSmall.setDuration(167);

        scaleXSmall.setInterpolator(fastOutLinearInInterpolator);
        scaleYSmall.setInterpolator(fastOutLinearInInterpolator);
        alphaSmall.setInterpolator(fastOutLinearInInterpolator);

        scaleXSmall.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // While shrinking, the tag is 2, which enter and exit recording both treat as
                // "animate again".
                recordButton.setTag(STATE_PAUSED);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With state true the button ends with the active image and tag 1; with false, the
                // idle image and tag 0.
                int res = state ? R.mipmap.live_record_button_active : R.mipmap.live_record_button;
                recordButton.setImageResource(res);
                recordButton.setTag(state ? STATE_ACTIVE : STATE_IDLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        Animator scaleXLarge = ObjectAnimator.ofFloat(recordButton, View.SCALE_X, 0.2f, 1.0f);
        Animator scaleYLarge = ObjectAnimator.ofFloat(recordButton, View.SCALE_Y, 0.2f, 1.0f);
        Animator alphaLarge = ObjectAnimator.ofFloat(recordButton, View.ALPHA, 0.0f, 1.0f);

        scaleXLarge.setDuration(200);
        scaleYLarge.setDuration(200);
        alphaLarge.setDuration(200);


        scaleXLarge.setInterpolator(accelerateDecelerateInterpolator);
        scaleYLarge.setInterpolator(accelerateDecelerateInterpolator);

        small.playTogether(scaleXSmall, scaleYSmall, alphaSmall);
        large.playTogether(scaleXLarge, scaleYLarge, alphaLarge);
        // The shrink set finishes before the grow set starts, so the image swap happens while the
        // button is invisible.
        small2large.playSequentially(small, large);
        return small2large;
    }


    @Override
    public void setRoomInfo(RoomInfoModel roomInfo) {
        super.setRoomInfo(roomInfo);
        updateClearButtonVisibility();
    }

    public boolean isRecording() {
        return recording;
    }

    public void setCaptureVisibleFlag(boolean captureVisibleFlag) {
        this.captureVisibleFlag = captureVisibleFlag;
    }

    @Override
    public boolean canRotate() {
        return !isRecording();
    }

    @Override
    public boolean allChildrenReady() {
        // True when the panel was never inflated or is fully hidden; during the hide animation it
        // is still false.
        return captureContainer == null || captureContainer.getVisibility() == View.GONE;
    }

    @SortOrder(Build.VERSION_CODES.LOLLIPOP)
    public void startRecording(ScreenCapture screenCapture) {
        if (recording) {
            return;
        }
        Logger.debug(logTag, "start(ScreenCapture screenCapture)" + getDebugInfo());
        AnalyticsTracker.logEvent(getManager().getContext(), "chatroom_record_screen_startrecord");
        enterRecordingState();
        screenCapture.startRecord();
    }

    @SortOrder(Build.VERSION_CODES.LOLLIPOP)
    public void stopRecording(ScreenCapture screenCapture) {
        if (!recording) {
            return;
        }
        Logger.debug(logTag, "stop(ScreenCapture screenCapture)" + getDebugInfo());
        exitRecordingState();
        screenCapture.stopRecord();
    }

    @Override
    public void setViewsVisible(boolean visible) {
        // Beyond the base behavior, this acts only while the capture panel is visible, and the
        // bottom bar stays hidden either way.
        super.setViewsVisible(visible);
        if (!viewStubInflated) {
            return;
        }
        if (captureContainer.getVisibility() == View.VISIBLE) {
            updateClearIcon(viewsVisible);
            liveRoom.getLiveBottomHolder().setBottomVisibility(View.INVISIBLE);
            liveRoom.getLiveHolder().setContentVisible(true);
            if (!visible) {
                liveRoom.getTopHolder().onViewsHidden();
                // The message list is hidden or shown with the views only in the owner's own room.
                if (liveRoom.isOwnRoom()) {
                    hideLiveMessage();
                }
            } else if (liveRoom.isOwnRoom()) {
                showLiveMessage();
            }
        }
    }

    @Override
    public void initViews(View v) {
        // Only keeps the root; the panel views are bound lazily on the first capture click.
        rootView3 = v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recordCancel:
                stopScreenCapture();
                break;
            case R.id.recordClearScreen:
                AnalyticsTracker.logEvent(getManager().getContext(), "chatroom_record_screen_clear");
                toggleClearScreen();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are not consumed before inflation or for views other than the record button.
        if (!viewStubInflated) {
            return false;
        }
        if (v.getId() != R.id.record) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            ScreenCapture screenCapture = ScreenCaptureManager.getCapture(getManager().getContext());
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    // Each press toggles recording: it starts when idle and stops when already
                    // recording.
                    lastPressTime = System.currentTimeMillis();
                    Logger.debug(logTag, "MotionEvent.ACTION_DOWN.mStarted=" + recording);
                    if (!recording) {
                        startRecording(screenCapture);
                    } else {
                        AnalyticsTracker.onEvent("Live_recording_click_record_usage");
                        stopRecording(screenCapture);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // a long press records only while held
                    long pressTime = System.currentTimeMillis();
                    // A press of 80 ms leaves recording running (tap mode); holding for 500 ms
                    // stops it on release (hold mode). After a tap-to-stop, this call returns
                    // early because recording is already false.
                    if (pressTime - lastPressTime > LONG_PRESS_THRESHOLD_MS) {
                        Logger.debug(logTag, "MotionEvent.ACTION_UP.mStarted=" + recording);
                        AnalyticsTracker.onEvent("Live_recording_long_press_record_usage");
                        stopRecording(screenCapture);
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private void bindProgressViews(View progressView) {
        recordProgressBar = progressView.findViewById(R.id.recordProgress);
        ViewGroup.LayoutParams progressBarParams = recordProgressBar.getLayoutParams();
        // The strip is as tall as the status bar, so it fits in the space cleared by mainLayout's
        // top margin.
        progressBarParams.height = NetworkUtils.getStatusBarHeight(getManager().context);
        recordProgressBar.setLayoutParams(progressBarParams);
        recordProgressText = progressView.findViewById(R.id.recordProgressText);
        recordProgressContainer = progressView.findViewById(R.id.recordProgressContainer);

        if (Build.VERSION.SDK_INT >= 21) {
            //status_height
            ViewGroup.LayoutParams lp = recordProgressContainer.getLayoutParams();
            // The container also gets the status-bar height and is made visible here.
            // exitCaptureMode hides it and the show animation's end shows it again.
            lp.height = NetworkUtils.getStatusBarHeight(getManager().getContext());
            recordProgressContainer.setLayoutParams(lp);
            recordProgressContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) recordProgressText.getLayoutParams();
            textParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            textParams.gravity = Gravity.CENTER;
            recordProgressText.setLayoutParams(textParams);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        if (!viewStubInflated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // If recording, the capture is released directly; if the panel is open, capture mode
            // is closed, which also releases it. The UI is then reset to idle either way.
            ScreenCapture capture = ScreenCaptureManager.getCapture(getManager().getContext());
            // A running recording is released directly; an open capture mode is closed, which also
            // releases the capture. The UI is reset to the idle state either way.
            if (capture.isRecording()) {
                capture.release();
            } else if (captureContainer.getVisibility() != View.GONE) {
                stopScreenCapture();
            }
            exitRecordingState();
        }
        // The audio subscription is disposed and cleared, so a later onHide starts from a new one.
        if (audioSubscription != null) {
            audioSubscription.dispose();
            audioSubscription = null;
        }

    }

    private void updateDurationText(long second) {
        // The minutes are fixed at 00 and only seconds are filled in; 7 becomes "00:07".
        recordProgressText.setText(SafeStringFormatter.format("00:%02d", second));
    }
}

/*
 * Presents a screen for trimming a video. It reads the video's length, extracts thumbnail frames
 * on a background thread into a timestamped work folder, and shows them in a horizontal strip
 * beneath a range indicator. The indicator's range edges, in pixels, plus the strip's scroll
 * offset are turned into playback milliseconds by computeStartPosition and computeEndPosition, and
 * every preview seek goes through them. A 100 ms timer keeps the preview looping inside the range
 * while the playing flag is set by onResume and not yet cleared by onPause. Tapping finish clips
 * that range to a new watermarked mp4 and, on success, opens the feed publish screen with it.
 */
package com.ixdevex.uplive.record.clip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.feed.publish.FeedPublishActivity;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.DynamicTypeOuterClass;
import com.solrilix.ppcamerarecord.encoder.VideoClipper;
import com.solrilix.ppcamerarecord.transcoder.Transcoder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import unnamed.AnalyticsTracker;
import unnamed.FrameExtractor;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.SafeStringFormatter;
import unnamed.WatermarkFactory;

/**
 * Acts as the page controller and also as the listener for the preview's media player events and
 * the indicator's range callbacks.
 */
public class VideoClipPage extends PageDisplayController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, VideoClipperIndicator.IndicatorCallback {

    /**
     * Intent extra under which the launching screen passes the source video's file path, read in
     * the constructor.
     */
    public static final String VIDEO_PATH_KEY = "video_path";

    // Duration in ms that the full width of the indicator stands for
    private final int maxDurationMs = 15000;
    private final int minDurationMs = 3000;

    private final String logTag = "VideoClip";

    private VideoView videoView;
    private SimpleDraweeView background;
    private RecyclerView frameRecycler;
    private ToggleScrollLayoutManager layoutManager;
    private VideoClipperIndicator indicator;
    private VideoClipFrameAdapter frameAdapter;
    private List<File> frameFiles;
    /**
     * Measured indicator width in pixels; each frame cell is a fifth of it, so five cells span the
     * indicator.
     */
    private int totalWidth;
    private int frameHeight;
    /**
     * Range edges in indicator pixels, between 0 and totalWidth, kept in sync by
     * onClipRangeChanged.
     */
    private int clipStart;

    private int clipEnd;

    private Timer playbackTimer;
    private boolean playing;
    /**
     * Running clip job, or null when none runs; the loading dialog's cancel listener uses it to
     * stop the job.
     */
    private Future transcodeTask;
    /**
     * Written on the extraction thread and read on the main thread; it stays 0 until extraction
     * starts, so scroll offset adds nothing to positions before that.
     */
    private volatile long frameIntervalMs;
    /**
     * Set after the first resize, so later prepares, such as the one after onCompletion resets the
     * path, keep the layout as is.
     */
    private boolean prepared;
    private TextView durationText;

    private String videoPath;
    private String workDir;


    /**
     * When a drag or fling settles, seeks the preview to the new range start, because the scroll
     * offset is part of that position.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                videoView.seekTo(computeStartPosition());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * The work folder name ends in the current time, so each page instance extracts frames into
     * its own folder.
     */
    public VideoClipPage(@NonNull LiveManager host, @NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        super(host, inflater, viewGroup);
        inflateView(R.layout.activity_videoclip, inflater, viewGroup);
        this.videoPath = host.getContext().getIntent().getStringExtra(this.VIDEO_PATH_KEY);
        this.workDir = AppConfig.VIDEO_FRAME_DIR + System.currentTimeMillis();
    }

    @Override
    public void initViews() {

        background = (SimpleDraweeView) rootView.findViewById(R.id.background);

        indicator = (VideoClipperIndicator) rootView.findViewById(R.id.indicator);
        indicator.setCallback(this);

        // An exception from setDataSource, or from parseLong when no duration is present, leaves
        // initViews, but the finally still releases the retriever.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        final long durationMs;
        try {
            mmr.setDataSource(videoPath);
            durationMs = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                mmr.release();
            } catch (Exception ignore) {
            }
        }


        // Posted so the indicator has been measured; it runs after initViews returns, by which
        // time frameAdapter, layoutManager and frameRecycler exist.
        indicator.post(new Runnable() {
            @Override
            public void run() {

                totalWidth = indicator.getMeasuredWidth();
                // With a width of 1000 px, frames are 200 by 200 and the minimum range is 200 px,
                // which at 15000 ms per full width is 3000 ms.
                int frameWidth = totalWidth / 5;
                frameHeight = frameWidth;
                clipStart = 0;

                frameAdapter.setFrameHeight(frameHeight);
                indicator.setMinWidth((int) (totalWidth * 0.2f));


                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();

                // A video shorter than the maximum fits entirely, so the frames need no scrolling
                if (durationMs < maxDurationMs) {
                    // A 9000 ms video on a 1000 px indicator gives 1000 × 0.6 = 600 px; the range,
                    // indicator and strip all become 600 px wide. A video of exactly 15000 ms
                    // takes the other branch.
                    layoutParams.width = (int) (indicator.getMeasuredWidth() * (durationMs / (float) maxDurationMs));
                    clipEnd = layoutParams.width;
                    layoutManager.setScrollEnabled(false);
                } else {
                    // Longer videos start with the full width selected, which is the first 15 s,
                    // and the strip scrolls to reach later parts.
                    clipEnd = indicator.getMeasuredWidth();
                }
                layoutParams.height = frameHeight;
                updateDuration(clipEnd);

                indicator.setLayoutParams(layoutParams);
                // The strip gets the same params object, so it keeps the indicator's width and
                // height.
                frameRecycler.setLayoutParams(layoutParams);
                indicator.requestLayout();

                frameAdapter.notifyDataSetChanged();
            }
        });

        rootView.findViewById(R.id.back).setOnClickListener(this);
        rootView.findViewById(R.id.finish).setOnClickListener(this);

        durationText = (TextView) rootView.findViewById(com.facebook.R.id.text);

        videoView = (VideoView) rootView.findViewById(R.id.preview);
        videoView.setVideoPath(videoPath);

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);

        frameRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new ToggleScrollLayoutManager(host.context, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(layoutManager);
        frameAdapter = new VideoClipFrameAdapter();
        frameRecycler.setAdapter(frameAdapter);

        frameRecycler.addOnScrollListener(scrollListener);

        extractFrames(durationMs);

        // The timer runs on its own thread, so each check is posted to the main thread, where
        // VideoView must be used. Checks run every 100 ms, so playback can pass the range end by
        // up to about that before seeking back.
        playbackTimer = new Timer();
        playbackTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                host.post(new Runnable() {
                    @Override
                    public void run() {
                        // Loops playback inside the selected range
                        if (playing) {
                            try {
                                if (videoView.getCurrentPosition() >= computeEndPosition()) {
                                    // Exceptions are swallowed here so a failing check does not
                                    // break the looping.
                                    videoView.seekTo(computeStartPosition());
                                }
                            } catch (IllegalStateException ignore) {
                            }
                        }
                    }
                });
            }
        }, 100L, 100L);
    }

    /**
     * Shows a loading dialog and runs extraction on a new thread, so the main thread stays free
     * while frames are written.
     */
    private void extractFrames(long durationMs) {
        host.showloading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Interval between extracted frames in microseconds, longer for longer videos
                long frameIntervals;
                long baseInterval = 1000000;
                // Under 1 min a frame every 3 s, under 5 min every 10 s, under 10 min every 15 s,
                // otherwise every 30 s. A 45 s video gets 3,000,000 µs, so frameIntervalMs becomes
                // 3000 and about 15 frames are made.
                if (durationMs < 60 * 1000L) {
                    frameIntervals = baseInterval * 3;
                } else if (durationMs < 5 * 60 * 1000L) {
                    frameIntervals = baseInterval * 10;
                } else if (durationMs < 10 * 60 * 1000L) {
                    frameIntervals = baseInterval * 15;
                } else {
                    frameIntervals = baseInterval * 30;
                }
                frameIntervalMs = frameIntervals / 1000;
                FrameExtractor.extractFrames(videoPath, workDir, frameIntervals, new FrameExtractor.FrameCallback() {
                    @Override
                    public void finish() {
                        host.dismissLoading();
                        frameFiles = new ArrayList<>();
                        // Only .jpg files count as frames; if there are none, an alert is shown
                        // and the activity closes once it is confirmed.
                        File[] files = new File(workDir).listFiles(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String name) {
                                return name.endsWith(".jpg");
                            }
                        });
                        if (files == null || files.length == 0) {
                            host.post(new Runnable() {
                                @Override
                                public void run() {
                                    host.showAlert(0, R.string.unknown_error, 0, R.string.ok, null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            host.context.finish();
                                        }
                                    });
                                }
                            });
                        } else {
                            // For example, frame_9.jpg sorts before frame_10.jpg, which a plain
                            // name comparison would put after it.
                            Arrays.sort(files, new Comparator<File>() {
                                @Override
                                public int compare(File a, File b) {
                                    // Shorter names first keeps unpadded frame numbers in order
                                    int byLength = a.getName().length() - b.getName().length();
                                    return byLength != 0 ? byLength : a.getName().compareTo(b.getName());
                                }
                            });
                            frameFiles.addAll(Arrays.asList(files));

                            // The adapter gets the list here, and the change is announced on the
                            // main thread in the posted runnable.
                            frameAdapter.setFrames(frameFiles);

                            host.post(new Runnable() {
                                @Override
                                public void run() {
                                    frameAdapter.notifyDataSetChanged();

                                    // The first frame is also shown as the background image.
                                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(frameFiles.get(0))).build()).build();
                                    background.setController(controller);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        }).start();
    }

    /**
     * A horizontal layout manager whose scrolling can be switched off; used for videos shorter
     * than the maximum so the strip stays put.
     */
    public class ToggleScrollLayoutManager extends LinearLayoutManager {

        private boolean scrollEnabled = true;

        public ToggleScrollLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            // Combined with the superclass result, so a vertical layout still reports false
            // whatever the flag is.
            return scrollEnabled && super.canScrollHorizontally();
        }

        public ToggleScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public ToggleScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Playback positions in ms of the ends of the selected range, including the scrolled offset.
     **/
    private int computeEndPosition() {
        // Range pixels become ms by the indicator width and scrolled pixels by the frame interval;
        // with totalWidth 1000, 3 s frames, clipEnd 800 and a scroll offset of 300, the result is
        // 12000 + 4500 = 16500 ms.
        return (int) (clipEnd / (float) totalWidth * maxDurationMs + frameRecycler.computeHorizontalScrollOffset() / (float) (totalWidth / 5) * frameIntervalMs);
    }

    /**
     * Mirrors computeEndPosition with clipStart: scroll offset divided by the frame cell width
     * gives the number of frames scrolled past, each worth frameIntervalMs.
     */
    private int computeStartPosition() {

        // With totalWidth 1000, 3 s frames, clipStart 200 and a scroll offset of 300, this gives
        // 3000 + 4500 = 7500 ms.
        return (int) (clipStart / (float) totalWidth * maxDurationMs + frameRecycler.computeHorizontalScrollOffset() / (float) (totalWidth / 5) * frameIntervalMs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further posted loop checks before playback is stopped.
        playbackTimer.cancel();
        videoView.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing playing makes the timer's loop check do nothing while paused.
        playing = false;
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts on every resume, and the timer's loop check applies again.
        playing = true;
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Setting the path again reprepares the player; onPrepared then starts it, and prepared
        // keeps the layout from being resized again.
        videoView.setVideoPath(videoPath);
        videoView.seekTo(computeStartPosition());
        videoView.start();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Shows the player's what and extra codes; returning true marks the error as handled, so
        // the media player does not go on to call onCompletion.
        host.showAlertSingleBtn(SafeStringFormatter.format("what = %d , extra = %d", i, i1));
        videoView.stopPlayback();
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Only the first prepare resizes the preview, using the measured view size as the bounds.
        if (!prepared) {
            final int videoWidth = mediaPlayer.getVideoWidth();
            final int videoHeight = mediaPlayer.getVideoHeight();
            host.post(new Runnable() {
                @Override
                public void run() {

                    int parentWidth = videoView.getMeasuredWidth();
                    int parentHeight = videoView.getMeasuredHeight();

                    // Fit the preview to the video's aspect ratio
                    ViewGroup.LayoutParams videoLayoutParams = videoView.getLayoutParams();
                    if (videoWidth < videoHeight) {
                        // Portrait 720×1280 in a 1500 px tall view gives width 720 × 1500 / 1280 =
                        // 843. Multiplying before dividing keeps integer precision; square videos
                        // take the else branch.
                        videoLayoutParams.width = videoWidth * parentHeight / videoHeight;
                        videoLayoutParams.height = parentHeight;
                    } else {
                        videoLayoutParams.width = parentWidth;
                        // Landscape 1920×1080 in a 1080 px wide view gives height 1080 × 1080 /
                        // 1920 = 607.
                        videoLayoutParams.height = parentWidth * videoHeight / videoWidth;
                    }
                    videoView.setLayoutParams(videoLayoutParams);
                    prepared = true;
                }
            });
        }
        // Starts playback on every prepare, including the one after onCompletion resets the path.
        mediaPlayer.start();
    }

    @Override
    public void updateDuration(int end) {
        // Converts the end pixel to ms by the full-width scale: end 600 of 1000 gives 9000 ms, and
        // the text shows 9, since integer division truncates seconds.
        int duration = (int) ((end / (float) totalWidth) * maxDurationMs);
        durationText.setText(SafeStringFormatter.format(host.context.getString(R.string.video_clip_time_length), duration / 1000));
    }

    @Override
    public void onClipRangeChanged(int start, int end) {
        // Stores the new pixel edges and seeks so the preview restarts from the new range start.
        clipStart = start;
        clipEnd = end;
        videoView.seekTo(computeStartPosition());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back is handed to the activity's normal back handling.
                host.context.onBackPressed();
                break;
            case R.id.finish:
                AnalyticsTracker.onEvent("Video_cropping_finish_click");
                VideoClipper videoClipper = new VideoClipper();
                videoClipper.setInputPath(videoPath);
                // Output file is named by the current time in the clip folder, so each finish
                // writes a new file.
                final String outputFile = AppConfig.VIDEO_CLIP_DIR + System.currentTimeMillis() + ".mp4";
                videoClipper.setOutputPath(outputFile);
                Dialog progressDialog = host.showloading();
                if (progressDialog != null) {
                    // Cancelling the loading dialog interrupts the running job and clears it; the
                    // dialog is cancelled only when a job existed.
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (transcodeTask != null) {
                                transcodeTask.cancel(true);
                                transcodeTask = null;
                                dialog.cancel();
                            }
                        }
                    });
                }
                try {
                    // Start and end are the same millisecond positions the preview uses,
                    // multiplied by 1000 for clip. If clip throws IOException, the loading dialog
                    // is dismissed and the message is shown.
                    transcodeTask = videoClipper.clip(computeStartPosition() * 1000, computeEndPosition() * 1000, WatermarkFactory.createWatermark(host.context), new Transcoder.TranscodeListener() {
                        @Override
                        public void onSuccess() {
                            host.dismissLoading();

                            // The feed entry is a video capture with the single clipped file, the
                            // clear-top flag set, and the topic and source copied from the
                            // launching intent when present.
                            FeedContentModel feedModel = new FeedContentModel();
                            feedModel.setDynamicType(DynamicTypeOuterClass.DynamicType.VIDEO_CAPTURE.getNumber());
                            feedModel.setNeedClearTop(true);

                            List<String> pathList = new ArrayList<>();
                            pathList.add(outputFile);
                            feedModel.setResourceUrls(pathList);

                            DynamicTopicOuterClass.DynamicTopic topic = (DynamicTopicOuterClass.DynamicTopic) host.getContext().getIntent().getSerializableExtra("KEY_TOPIC");
                            if (topic != null) {
                                feedModel.setTopic(topic);
                            }
                            FeedConfig feedConfig = (FeedConfig) host.getContext().getIntent().getParcelableExtra("config");
                            if (feedConfig != null) {
                                feedModel.setFrom(feedConfig.getFrom());
                            }
                            Navigator.navigate(host.context, FeedPublishActivity.class, "feedPublish", feedModel);
                            // Cleared so a later dialog cancel finds no job to stop.
                            transcodeTask = null;
                        }

                        @Override
                        public void onFailure() {
                            host.dismissLoading();
                            // Failure only dismisses the dialog and clears the job; no message is
                            // shown.
                            transcodeTask = null;
                        }

                        @Override
                        public void onProgress(double percent) {
                            Logger.debug(logTag, "onTranscodeProgress " + percent);
                            // The percent formatter scales fractions, so 0.42 is shown as 42%,
                            // with no decimals required.
                            NumberFormat format = NumberFormat.getPercentInstance();
                            format.setMinimumFractionDigits(0);
                            host.showloading(SafeStringFormatter.format(host.context.getString(R.string.transcode_progress), format.format(percent)));
                        }

                        @Override
                        public void onError(final Exception exception) {
                            host.dismissLoading();
                            // Like onFailure, this dismisses the dialog and clears the job without
                            // showing the exception.
                            transcodeTask = null;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    host.dismissLoading();
                    host.showAlert(e.getMessage());
                }
                break;
        }
    }
}

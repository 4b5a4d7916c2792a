/*
 * Trims a video by copying its encoded samples, without re-encoding. transcode queues each job on
 * a single-thread executor, so jobs run one at a time in the order they were submitted. copy
 * selects the tracks that the format strategy keeps, seeks to the trim start and writes samples
 * until the trim end or the end of the source. Progress and the final result are posted to the
 * main looper. When the job is cancelled or throws, the partial output file is deleted. The
 * returned Future lets a caller cancel the job; cancel(true) interrupts the worker, and the loop
 * checks for that before each sample.
 */
package com.solrilix.ppcamerarecord.transcoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.solrilix.ppcamerarecord.transcoder.engine.TrimStrategy;
import com.solrilix.ppcamerarecord.transcoder.format.DefaultFormatStrategy;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.WaterMark;

/**
 * Cuts a part out of a video into a new mp4 on a background thread: the audio and video samples of
 * the trim range (video from the key frame at or before its start) are copied into a MediaMuxer
 * with times shifted to start at zero. The copy keeps the source's encoded frames, so the
 * watermark, which only a re-encode could draw, is not added. The listener hears back on the main thread.
 */
public class Transcoder {

    public interface TranscodeListener {
        void onSuccess();

        /** The task was cancelled. */
        void onFailure();

        /** Done share, 0 to 1. */
        void onProgress(double percent);

        void onError(Exception exception);
    }

    /**
     * Each sample is read whole into one buffer of this size, so this is the upper bound on sample
     * size.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;
    private static Transcoder instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily under the class lock, so every caller shares one instance and one worker
     * thread.
     */
    public static synchronized Transcoder getInstance() {
        if (instance == null) {
            instance = new Transcoder();
        }
        return instance;
    }

    public Future<Void> transcode(FileDescriptor input, String outputPath, DefaultFormatStrategy formatStrategy, TrimStrategy trim,
                                  WaterMark waterMark, TranscodeListener listener) {
        return executor.submit(() -> {
            try {
                // A false result means the worker was interrupted before the end.
                boolean finished = copy(input, outputPath, formatStrategy, trim, listener);
                if (finished) {
                    mainHandler.post(listener::onSuccess);
                } else {
                    new File(outputPath).delete();
                    mainHandler.post(listener::onFailure);
                }
            } catch (Exception e) {
                new File(outputPath).delete();
                mainHandler.post(() -> listener.onError(e));
            }
            return null;
        });
    }

    /** Returns false when the task was cancelled before the end. */
    private boolean copy(FileDescriptor input, String outputPath, DefaultFormatStrategy formatStrategy, TrimStrategy trim,
                         TranscodeListener listener) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each source track index to its muxer track; -1 marks a track that was left out,
            // and its samples are read but not written.
            int[] outTracks = new int[extractor.getTrackCount()];
            long durationUs = 0;
            for (int i = 0; i < outTracks.length; i++) {
                MediaFormat format = formatStrategy.createOutputFormat(extractor.getTrackFormat(i));
                outTracks[i] = format == null ? -1 : muxer.addTrack(format);
                if (format != null) {
                    extractor.selectTrack(i);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // The longest kept track's duration is used as the end when the trim has
                        // none.
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                }
            }
            // Example: a trim from 2,000,000 to 0 on a 10,000,000 us source gives endUs
            // 10,000,000.
            long endUs = trim.getEndUs() > trim.getStartUs() ? trim.getEndUs() : durationUs;
            // The seek lands on the key frame at or before the start, so the output can begin a
            // little earlier than the requested start.
            extractor.seekTo(trim.getStartUs(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // The time of the first written sample becomes zero. Example: if the seek lands at
            // 1,800,000, a sample at 2,000,000 is written at 200,000.
            long baseUs = -1;
            double lastProgress = -1;
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            while (true) {
                if (Thread.currentThread().isInterrupted()) {
                    return false;
                }
                int track = extractor.getSampleTrackIndex();
                long timeUs = extractor.getSampleTime();
                // A negative track index means the extractor has no samples left.
                if (track < 0 || trim.isPastEnd(timeUs)) {
                    break;
                }
                int size = extractor.readSampleData(buffer, 0);
                if (size >= 0 && outTracks[track] >= 0) {
                    if (baseUs < 0) {
                        baseUs = timeUs;
                    }
                    // Key frames are marked in the muxer's own flag, taken from the extractor's
                    // sync flag.
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    // Samples that come before the base time, for example interleaved audio, are
                    // clamped to zero instead of given a negative time.
                    info.set(0, size, Math.max(0, timeUs - baseUs), flags);
                    muxer.writeSampleData(outTracks[track], buffer, info);
                }
                if (endUs > trim.getStartUs()) {
                    // Example: with start 2,000,000 and end 10,000,000, a sample at 6,000,000
                    // gives 0.5. Samples before the start, reached through the seek, give 0.
                    double progress = Math.min(1, Math.max(0, (double) (timeUs - trim.getStartUs()) / (endUs - trim.getStartUs())));
                    // Starting lastProgress at -1 makes the first sample post. After that, a post
                    // goes out only when progress has risen by at least 0.01, which caps the posts
                    // at about a hundred.
                    if (progress - lastProgress >= 0.01) {
                        lastProgress = progress;
                        mainHandler.post(() -> listener.onProgress(progress));
                    }
                }
                extractor.advance();
            }
            // Reached only at the natural end; an interrupt returns false before it, and the
            // output is then deleted.
            muxer.stop();
            return true;
        } finally {
            extractor.release();
            if (muxer != null) {
                // Releasing a muxer that was never started can throw; that exception is swallowed
                // so it does not hide one from the copy.
                try {
                    muxer.release();
                } catch (Exception ignored) {
                    // not started
                }
            }
        }
    }
}

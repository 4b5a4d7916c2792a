package com.solrilix.ppcamerarecord.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.solrilix.ppcamerarecord.RecordListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Encodes the recording into an mp4: H.264 from the input surface the encoder thread draws on, and
 * AAC from the PCM (or ready AAC) the microphone hands in; MediaMuxer writes both once each track's
 * format is known. Progress, completion and errors go to the RecordListener on the main thread.
 */
public class MovieEncoder {
    private static final String VIDEO_MIME = "video/avc";
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    private static final int FRAME_RATE = 30;
    private static final int AUDIO_BIT_RATE = 64000;
    private static final long TIMEOUT_US = 10000;

    private final File outputFile;
    private final float speed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MediaMuxer muxer;
    private final MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private int audioChannels;
    private final Surface inputSurface;
    private final MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
    private final MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted;
    private long firstVideoUs = -1;
    private long lastVideoUs;
    private long lastAudioUs = -1;
    private RecordListener callback;

    public MovieEncoder(int width, int height, int bitRate, int audioSampleRate, int audioChannels, float speed, File outputFile) throws IOException {
        this.outputFile = outputFile;
        this.speed = speed <= 0 ? 1f : speed;
        MediaFormat videoFormat = MediaFormat.createVideoFormat(VIDEO_MIME, width, height);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoEncoder = MediaCodec.createEncoderByType(VIDEO_MIME);
        videoEncoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();
        if (audioSampleRate > 0 && audioChannels > 0) {
            MediaFormat audioFormat = MediaFormat.createAudioFormat(AUDIO_MIME, audioSampleRate, audioChannels);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE);
            audioEncoder = MediaCodec.createEncoderByType(AUDIO_MIME);
            audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
            this.audioChannels = audioChannels;
        }
        muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public void setCallback(RecordListener callback) {
        this.callback = callback;
    }

    /** The surface whose frames (swapped with a presentation time) become the video track. */
    public Surface getSurface() {
        return inputSurface;
    }

    public float getSpeed() {
        return speed;
    }

    /** Runs the task on the main thread. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Writes the video frames encoded so far; endOfStream ends the video input first and waits for the last frame. */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            videoEncoder.signalEndOfInputStream();
        }
        while (true) {
            int index = videoEncoder.dequeueOutputBuffer(videoInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (this) {
                    videoTrack = muxer.addTrack(videoEncoder.getOutputFormat());
                    startMuxerIfReady();
                }
            } else if (index >= 0) {
                if (writeSample(videoEncoder, index, videoInfo, videoTrack)) {
                    if (firstVideoUs < 0) {
                        firstVideoUs = videoInfo.presentationTimeUs;
                    }
                    lastVideoUs = videoInfo.presentationTimeUs;
                    final long duration = (lastVideoUs - firstVideoUs) / 1000;
                    final RecordListener listener = callback;
                    if (listener != null) {
                        post(() -> listener.onProgress(duration));
                    }
                }
                if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Adds microphone audio with its time stamp in microseconds: PCM goes through the AAC encoder,
     * a buffer that is already AAC (isAACBuf) is written as it is, to an audio track that the first
     * such buffer adds (AAC-LC at its sample rate) when the recording has audio.
     */
    public void encodeAudio(ByteBuffer buffer, int size, long presentationTimeUs, int sampleRate, boolean isAACBuf) {
        if (isAACBuf) {
            synchronized (this) {
                if (audioTrack < 0 && audioEncoder != null) {
                    // The muxer needs the AudioSpecificConfig: object type 2, the rate's index, the channels.
                    int rateIndex = Arrays.asList(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350).indexOf(sampleRate);
                    MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, sampleRate, audioChannels);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{(byte) (0x10 | rateIndex >> 1), (byte) ((rateIndex & 1) << 7 | audioChannels << 3)}));
                    audioTrack = muxer.addTrack(format);
                    startMuxerIfReady();
                }
                if (muxerStarted && audioTrack >= 0) {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.set(0, size, presentationTimeUs, 0);
                    muxer.writeSampleData(audioTrack, buffer, info);
                }
            }
            return;
        }
        if (audioEncoder == null) {
            return;
        }
        int inIndex = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
        if (inIndex >= 0) {
            ByteBuffer input = audioEncoder.getInputBuffer(inIndex);
            input.clear();
            buffer.position(0).limit(Math.min(size, input.capacity()));
            input.put(buffer);
            audioEncoder.queueInputBuffer(inIndex, 0, Math.min(size, input.capacity()), presentationTimeUs, 0);
        }
        while (true) {
            int index = audioEncoder.dequeueOutputBuffer(audioInfo, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (this) {
                    audioTrack = muxer.addTrack(audioEncoder.getOutputFormat());
                    startMuxerIfReady();
                }
            } else if (index >= 0) {
                // The muxer needs rising time stamps per track.
                if (audioInfo.presentationTimeUs <= lastAudioUs) {
                    audioInfo.presentationTimeUs = lastAudioUs + 1;
                }
                if (writeSample(audioEncoder, index, audioInfo, audioTrack)) {
                    lastAudioUs = audioInfo.presentationTimeUs;
                }
            } else {
                break;
            }
        }
    }

    /** Ends the file: releases the encoders and the muxer and reports the path and length (ms). */
    public void stop() {
        boolean written;
        synchronized (this) {
            written = muxerStarted;
            release(videoEncoder);
            release(audioEncoder);
            audioEncoder = null;
            try {
                if (muxerStarted) {
                    muxer.stop();
                }
            } catch (Exception e) {
                written = false;
            }
            try {
                muxer.release();
            } catch (Exception e) {
                written = false;
            }
            muxerStarted = false;
        }
        final RecordListener listener = callback;
        if (listener == null) {
            return;
        }
        final long duration = firstVideoUs < 0 ? 0 : (lastVideoUs - firstVideoUs) / 1000;
        if (written) {
            post(() -> listener.onFinish3(outputFile.getAbsolutePath(), duration));
        } else {
            post(() -> listener.onError(new IllegalStateException("nothing was recorded"), duration));
        }
    }

    private void startMuxerIfReady() {
        if (!muxerStarted && videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
            muxer.start();
            muxerStarted = true;
        }
    }

    /** Writes one encoded buffer when the muxer runs; codec config buffers are not samples. */
    private boolean writeSample(MediaCodec codec, int index, MediaCodec.BufferInfo info, int track) {
        boolean written = false;
        synchronized (this) {
            if (muxerStarted && track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                data.position(info.offset).limit(info.offset + info.size);
                muxer.writeSampleData(track, data, info);
                written = true;
            }
        }
        codec.releaseOutputBuffer(index, false);
        return written;
    }

    private static void release(MediaCodec codec) {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
                // already stopped
            }
            codec.release();
        }
    }
}

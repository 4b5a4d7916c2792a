// Stand-in for ijkplayer (a native player, not rebuilt here): keeps the source, options and play state; decodes nothing, so no frames, sizes or speeds are reported and no listener fires.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks play state as plain flags, with no native player behind them. setDataSource and stop
 * clear prepared. prepareAsync sets prepared at once instead of opening the media, and start plays
 * only once prepared and not released. setOption, the log levels and the callback switch only
 * store their values here, where the real player hands them to native code.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static int logLevel = IJK_LOG_ERROR;

    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private Surface surface;
    private float volume = 1f;
    private boolean audioDataCallback;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnAudioFrameAvailableListener onAudioFrameAvailableListener;
    private OnNativeInvokeListener onNativeInvokeListener;
    private OnMediaCodecSelectListener onMediaCodecSelectListener;

    public interface OnAudioFrameAvailableListener {
        void onAudioFrameAvailable(byte[] data, int size, int step, int sampleRate);
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level);
    }

    /** With no codecs here, the default choice is none. */
    public static class DefaultMediaCodecSelector implements OnMediaCodecSelectListener {
        @Override
        public String onMediaCodecSelect(IMediaPlayer mp, String mimeType, int profile, int level) {
            return "";
        }
    }

    /**
     * The real player passes this level to its native logger; here it is only kept in a field.
     */
    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public static void native_setIjkLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Kept under a "category:name" key and read by nothing, while the real player applies each
     * option when it opens the media.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        prepared = false;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (released || dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        prepared = true;
    }

    @Override
    public void start() {
        playing = prepared && !released;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
    }

    @Override
    public void release() {
        stop();
        released = true;
        surface = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVolume(float left, float right) {
        // Keeps only the louder of the two channels as one value, where the real player sets the
        // left and right volumes separately.
        volume = Math.max(left, right);
    }

    public void setAudioDataCallbackEnable(boolean enable) {
        audioDataCallback = enable;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getDropFrameRate() {
        return 0f;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    /** Nothing is opened by the stand-in, so there is no media info. */
    public MediaInfo getMediaInfo() {
        return null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnAudioFrameAvailableListener(OnAudioFrameAvailableListener listener) {
        onAudioFrameAvailableListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void setOnMediaCodecSelectListener(OnMediaCodecSelectListener listener) {
        onMediaCodecSelectListener = listener;
    }
}

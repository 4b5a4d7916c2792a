// Stand-in for ijkplayer (a native player, not rebuilt here): the player interface and its listeners.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Unlike ijkplayer, whose setDataSource declares IOException and other checked exceptions,
     * this stub declares none, so callers need not catch them.
     */
    void setDataSource(String path);
    String getDataSource();
    void prepareAsync();
    void start();
    void pause();
    void stop();
    void release();
    boolean isPlaying();
    void setSurface(Surface surface);
    void setVolume(float left, float right);
    int getVideoWidth();
    int getVideoHeight();
    long getCurrentPosition();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}

// Stand-in for ijkplayer: stream metadata of the opened media.
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;

    public static class IjkStreamMeta {
        public String mCodecName;
    }
}

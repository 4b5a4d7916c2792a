// Stand-in for ijkplayer: what the player reports about the opened media (nothing is decoded here).
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mVideoDecoderImpl;
    public String mAudioDecoderImpl;
    public IjkMediaMeta mMeta;
}

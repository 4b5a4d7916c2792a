package unnamed;

/** Hears each video frame the stream engine captures. */
public interface VideoFrameAvailableListener {
    void onVideoFrame(byte[] data, int width, int height);
}

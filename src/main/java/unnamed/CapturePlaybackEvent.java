package unnamed;

/** A room recording was captured: its video and cover files, which the room shows in the playback dialog. */
public class CapturePlaybackEvent {
    private final String videoPath;
    private final String coverPath;

    public CapturePlaybackEvent(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}

package unnamed;

/** A remote stream the engine plays: whether it is playing, its ids, its play url and info. */
public class PlayStreamRecord {
    public boolean playing;
    public final String streamId;
    public final String userId;
    public final String url;
    public final Object info;

    public PlayStreamRecord(boolean playing, String streamId, String userId, String url, Object info) {
        this.playing = playing;
        this.streamId = streamId;
        this.userId = userId;
        this.url = url;
        this.info = info;
    }
}

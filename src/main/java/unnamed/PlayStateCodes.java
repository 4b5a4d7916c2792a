package unnamed;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0010\b\n\u0002\b\u0005\"\u001c\u0010\u0001\u001a\u00020\08\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0001\u0010\u0002\u001a\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0005", d2 = {"", "PLAY_STATE_ENDED", "I", "a", "()I", "uplive_ludoV1UpGlobalGoogleRelease"}, k = 2, mv = {1, 5, 1})
public final class PlayStateCodes {
    public static final int PLAY_STATE_ENDED = 5001;

    private static final int playStateCode = 4;

    public static final int getPlayStateCode() {
        return playStateCode;
    }
}

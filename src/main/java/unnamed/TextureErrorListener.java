package unnamed;

/** Errors of a GL texture view that plays an effect video: a playback error, or a broken alpha channel. */
public interface TextureErrorListener {
    void onError(Exception e);

    void onAlphaError(String error);
}

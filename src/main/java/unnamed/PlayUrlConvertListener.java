package unnamed;

/** Rewrites a play url before the stream engine opens it (e.g. through a proxy). */
public interface PlayUrlConvertListener {
    String convert(String url);
}

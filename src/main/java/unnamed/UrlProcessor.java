package unnamed;

/** Rewrites a stream address before the stream controller uses it (the host room hashes it). */
public interface UrlProcessor {
    String process(String url);
}

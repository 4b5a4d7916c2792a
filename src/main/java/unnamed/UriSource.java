package unnamed;

/**
 * Provides a T through get, frees it with release, and names three URI schemes.
 */
public interface UriSource<T> {

  public static final String SCHEME_HTTP = "http";
  public static final String SCHEME_HTTPS = "https";
  public static final String SCHEME_FILE = "file";

  T get();

  void release();
}

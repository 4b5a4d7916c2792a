package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/**
 * Resolves the keys that identify data in the cache.
 */
public final class CacheKeys {

  private static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

  /**
   * An explicit key wins, and the uri string is used only when key is null. Specs with the same
   * uri but different keys get different keys.
   */
  public static String resolveCacheKey(DataSpec dataSpec) {
    String key = dataSpec.key;
    if (key == null) {
      key = dataSpec.uri.toString();
    }
    return key;
  }

  /**
   * Returns the key of the dataSpec, or its uri as a string when it has none.
   *
   * @param dataSpec A {@link DataSpec}.
   * @return A key for use as part of a cache key.
   */
  public static String generateKey(DataSpec dataSpec) {
    return resolveCacheKey(dataSpec);
  }

}

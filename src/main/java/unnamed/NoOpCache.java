/*
 * Cache that stores nothing: get always returns null, so every lookup misses.
 */
package unnamed;

public class NoOpCache implements EntryCache {

    @Override
    public CacheEntry get(String url) {
        return null;
    }

    @Override
    public void put(String url, CacheEntry entry) {

    }

    @Override
    public void release() {

    }
}

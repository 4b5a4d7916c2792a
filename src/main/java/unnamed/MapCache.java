/*
 * A key-value cache backed by a ConcurrentHashMap, so it can be called from several threads
 * without extra locking. It always reports itself as enabled.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapCache implements KeyValueCache, Switchable {

    /**
     * ConcurrentHashMap rejects null keys and values, so put, get or remove with a null throws
     * NullPointerException.
     */
    private final Map map = new ConcurrentHashMap();

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public int getSize() {
        return map.size();
    }

    @Override
    public void put(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    public void remove(Object key) {
        map.remove(key);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

/*
 * Implements KeyValueStore2 with no storage: writes, removals and clear do nothing, and both
 * single and bulk lookups return null.
 */
package unnamed;

import java.util.Map;

public class StringMapStore implements KeyValueStore2 {
    @Override
    public void put(String key, String value) {

    }

    @Override
    public Map<String, String> getAll() {
        return null;
    }

    @Override
    public void putAll(Map<String, String> map) {

    }

    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public void remove(String key) {

    }

    @Override
    public void clear() {

    }
}

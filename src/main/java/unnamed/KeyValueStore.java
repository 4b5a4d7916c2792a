/*
 * Contract for storing strings and bytes by key, bytes together with a user id, and clearing.
 */
package unnamed;

public interface KeyValueStore {
    void putString(String key,String text);
    void putBytes(String key, byte[] bytes,String userId);
    void clear();
}

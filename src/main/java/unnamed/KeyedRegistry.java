/*
 * Key-based lookup of pools: a membership test and retrieval.
 */
package unnamed;

public interface KeyedRegistry<K, P extends ChannelPool> {
    boolean contains(K key);

    P get(K key);
}

/*
 * Combines FusionQueue and RequestHandle into one type and adds no members of its own.
 */
package unnamed;

public interface ListRequestContract<T> extends FusionQueue<T>, RequestHandle {

}

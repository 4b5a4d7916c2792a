/*
 * Adds no members of its own to BaseCallback, only a separate type.
 */
package unnamed;

public interface LiveListCallback extends BaseCallback {

}

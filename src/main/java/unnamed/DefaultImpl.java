/*
 * Final, empty subclass that keeps BaseImpl's behaviour unchanged.
 */
package unnamed;

public final class DefaultImpl extends BaseImpl {
}

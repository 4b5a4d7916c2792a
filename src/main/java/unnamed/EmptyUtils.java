/*
 * Class with only a private no-op constructor, so it cannot be instantiated.
 */
package unnamed;

public final class EmptyUtils {

    private EmptyUtils(){;}
}

package unnamed

/**
 * Looks up a group by [name]; throws [UnsupportedOperationException] when this collection
 * does not support named groups.
 */
@SinceKotlin("1.2")
public operator fun NamedGroupHolder.get(name: String): NamedGroup? {
    // Only NamedGroupLookup receivers support names; any other receiver throws rather than
    // returning null.
    return ((this as? NamedGroupLookup) ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
}

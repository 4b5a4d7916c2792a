package unnamed

/**
 * Immutable holder for a nullable LiveHomeModel, with data-class equality and copy.
 */
data class SocialCacheEvent(
    val models: LiveHomeModel?
)

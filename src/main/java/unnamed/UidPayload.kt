package unnamed

/** A station message's payload naming a user: the uid, and a flag the receiving station reads. */
data class UidPayload @JvmOverloads constructor(val uid: Long, val flag: Int = 0)

package unnamed

/** A one-value result callback (player ready, playback ended, media duration). */
fun interface ValueListener<T> {
    fun onResponse(data: T)
}

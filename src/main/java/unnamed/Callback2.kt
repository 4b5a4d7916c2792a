package unnamed

/** A one-value result callback (player ready, playback ended, media duration). */
fun interface Callback2<T> {
    fun onResponse(data: T)
}

package unnamed

import com.ixdevex.uplive.live.player.LivePlayerDelegate

/**
 * 播放器回调
 */
class PlayerEventHolder(val event: LivePlayerDelegate.PlayerEvent) {
    /** The older player posts its own enum of the same five events; listeners get one event type. */
    constructor(event: com.ixdevex.uplive.player.LivePlayerDelegate.PlayerEvent) : this(LivePlayerDelegate.PlayerEvent.valueOf(event.name))

    // On RENDER_START: ms from setDataSource to the first frame, whether the url is a rapid-HD
    // stream, and the CDN it plays from.
    private var used = 0L
    private var rapid = false
    private var cdn = ""

    val usedTime: Long get() = used
    val rapidHD: Boolean get() = rapid
    val cdnType: String get() = cdn

    fun setUsedTime(value: Long) {
        used = value
    }

    fun setRapidHD(value: Boolean) {
        rapid = value
    }

    fun setCdnType(value: String) {
        cdn = value
    }
}

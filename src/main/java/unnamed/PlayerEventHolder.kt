package unnamed

import com.ixdevex.uplive.player.LivePlayerDelegate

/**
 * 播放器回调
 */
class PlayerEventHolder(val event: LivePlayerDelegate.PlayerEvent)

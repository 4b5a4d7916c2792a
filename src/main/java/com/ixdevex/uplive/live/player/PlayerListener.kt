/*
 * Receives a Player's state changes, video size changes and errors, with state and extra
 * information carried as plain integers.
 */
package com.ixdevex.uplive.live.player

interface PlayerListener {
    /**
     * Player state changed
     *
     * @param player    player
     * @param playState player state
     * @param extra     the extra information of state
     */
    fun onPlayerStateChanged(player: Player?, playState: Int, extra: Int)

    fun onVideoSizeChanged(player: Player?, width: Int, height: Int)

    fun onPlayerError()
}

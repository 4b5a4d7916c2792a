/*
 * Width and height posted through EventDispatcher whenever the live player reports a new video
 * resolution.
 */
package com.ixdevex.uplive.live.player

data class VideoSizeEvent(
    val width: Int,
    val height: Int
)

package com.ixdevex.uplive.live.utils

import com.ixdevex.uplive.utils.RemoteResourceUtils

/** Addresses of the live room's animations on the resource CDN. */
object LiveRemoteResourceUtils {
    const val ICON_GAME_ROOM_CHANGE_LOADING = RemoteResourceUtils.REMOTE_COMMON_UP + "game_room_change_loading.webp"
    const val ICON_LIVE_BALLOON_ENTER = RemoteResourceUtils.REMOTE_COMMON_UP + "live_balloon_enter.webp"
    const val GESTURE_ICON_ON_SCROLL = RemoteResourceUtils.REMOTE_COMMON_UP + "gesture_scroll.webp"
}

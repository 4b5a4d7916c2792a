package com.ixdevex.uplive.live.model

/** The avatar show of the live room finished loading (isSuccess). */
class AvatarLiveShowLoadEvent(val isSuccess: Boolean)

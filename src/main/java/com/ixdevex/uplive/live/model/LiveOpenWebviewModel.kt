package com.ixdevex.uplive.live.model

/** An H5 page the room opens in a half-screen window. */
class LiveOpenWebviewModel {
    var url: String? = null
    var needToolBar = false
}

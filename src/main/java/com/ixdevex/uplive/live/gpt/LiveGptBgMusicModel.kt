package com.ixdevex.uplive.live.gpt

/** A background track of the AI host's room: where it downloads from, its volume and the retries so far. */
class LiveGptBgMusicModel {
    var url: String? = null
    var volume = 0
    var path: String? = null
    var downRetryCount = 0
}

package com.ixdevex.uplive.live.model.json

/** The host asks a co-host to open their video or mic (JSON of a multilive message). */
class VideoVoiceSwitch {
    var isVideo = false
    var isVoice = false
}

package com.ixdevex.uplive.live.gpt

import com.ixdevex.uplive.live.model.LiveMsgModel

/**
 * One AI-host reply to play: its audio, the lip-sync frames (blend shapes, one JSON string per
 * 50 ms), where they download from and how far the download got (downState 2 = ready).
 */
class LiveGptModel {
    var playWeight = 0
    var type = 0
    /** When it was queued; earlier ones play first among equal weights. */
    val time = System.currentTimeMillis()
    var audioUrl: String? = null
    var audioPath: String? = null
    var bsUrl: String? = null
    var resourceUrl: String? = null
    var blendShapes: MutableList<String>? = null
    var blendShapesDefault = false
        @JvmName("blendShapesDefaultValue") set
    var downState = 0
    var downRetryCount = 0
    var playRetryCount = 0
    var listener: LiveGptListener? = null
    var msgModel: LiveMsgModel? = null

    fun setBlendShapesDefault(value: Boolean) {
        blendShapesDefault = value
    }

    override fun toString() = "LiveGptModel(type=$type, playWeight=$playWeight, audioUrl=$audioUrl, bsUrl=$bsUrl, downState=$downState)"
}

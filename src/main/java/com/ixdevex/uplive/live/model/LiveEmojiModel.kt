package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.proto.MallEmojiInfo

/**
 * One emoji of the expression panel: its icon and the picture sent when it is tapped; an emoji
 * with randomEmojiInfo sends one picture drawn from its range instead (ChatExpressionAdapter).
 */
class LiveEmojiModel {
    var icon: String? = null
    var resultPic: String? = null
    var randomEmojiInfo: MallEmojiInfo.RandomEmojiInfo? = null

    override fun toString() = "LiveEmojiModel(icon=$icon, resultPic=$resultPic)"
}

package unnamed

import com.ixdevex.uplive.proto.MallFansSubConfig

/** A fans-group subscription the user picked: pay channel, the chosen plan and the anchor it is for. */
class SubscribeModel(val channel: String, val subConfig: MallFansSubConfig.SubConfig?, val tUid: Long)

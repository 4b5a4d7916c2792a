package com.ixdevex.uplive.live.dao

import com.ixdevex.uplive.live.model.AsiaGameModel
import com.ixdevex.uplive.net.NetCallbacks

/** Backend calls of the Asia game list. */
interface AsiaGameDao {
    fun getAsiaGameList(uid: Long, listener: NetCallbacks.ResponseListener<MutableList<AsiaGameModel>>?)
}

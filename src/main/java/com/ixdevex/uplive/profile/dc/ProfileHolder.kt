package com.ixdevex.uplive.profile.dc

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.model.mall.RankTypeModel
import unnamed.LiveManager
import unnamed.RoomResult

/**
 * The room's rank panel (the room's contribution rank, and the PK rank as getPkRankHolder): it
 * keeps the rank type it asks for, the rows of the pages loaded so far (RoomResult data, 13002
 * first page / 13003 next page) and the room's barrage (magic star) value. refreshRank asks the
 * room for page 1 again (13006).
 */
class ProfileHolder(manager: LiveManager) : BaseLiveHolder(manager) {
    private val rankTypeModel = RankTypeModel()
    /** The date range asked for (RankDateType string); null asks for the type's default. */
    var dateType: String? = null
    val rankRows = ArrayList<Any?>()
    var rankPage = 0
        private set
    var rankFailed = false
        private set
    var barrageValue = 0
        private set

    fun getRankTypeModel(): RankTypeModel = rankTypeModel

    fun updateRankList(result: RoomResult?, page: Int) {
        rankRows.clear()
        rankPage = page
        appendRankList(result)
    }

    fun appendRankList(result: RoomResult?) {
        rankFailed = false
        (result?.data as? List<*>)?.let { rankRows.addAll(it) }
    }

    fun onRankFailed(result: RoomResult?) {
        rankFailed = true
    }

    fun refreshRank() {
        manager.sendMessage(manager.obtainMessage(13006, dateType))
    }

    /** The host's profile changed: the rank is asked for again. */
    override fun refresh() {
        super.refresh()
        refreshRank()
    }

    /** The signed-in user's VIP status changed: the rank shows it, so it is asked for again. */
    fun refreshVipStatus() {
        refreshRank()
    }

    fun setBarrageValue(value: Int) {
        barrageValue = value
    }

    override fun onDestroy() {
        super.onDestroy()
        rankRows.clear()
    }
}

package unnamed

import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.dc.holder.BottomIconHolder
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.PKHistoryResponse
import com.ixdevex.uplive.live.model.PkFriendsResponse
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.RankingPkHostRank

/**
 * The 1v1 page of the PK popup (LivePkType1v1Fragment binds live_pk_pop to it). The select holder
 * passes it every 1v1 answer and push: friends, day rank, history, invite and random-match answers.
 * It keeps whether a random match is pending (isPkPreparing) and marks the bottom-bar PK icon while
 * a match is pending or a PK runs. Lifecycle, PK and room hooks come from BaseLiveHolder.
 */
class LivePkType1v1PrepareHolder(val selectHolder: LivePkTypeSelectHolder) : BaseLiveHolder(selectHolder.manager) {
    private val tag = "LivePkType1v1PrepareHolder"

    /** A random-match request is pending (set by a successful match answer, cleared by cancel or a PK start). */
    var isPkPreparing = false

    private var pkIconHolder: BottomIconHolder? = null

    /** Co-host (multi-live) is on; a 1v1 PK can't be prepared then. */
    private var isMultiLiving = false

    fun setPkIconHolder(holder: BottomIconHolder?) {
        pkIconHolder = holder
        refreshPkView()
    }

    fun refreshPkView() {
        pkIconHolder?.btnBottomItem?.isSelected = isPkPreparing || RoomInfoManager.isPking
    }

    /** A later open of the popup (the first one is requested by the select holder) reloads the 1v1 lists. */
    fun onPkBtnClick() {
        if (!RoomInfoManager.isPking && !isMultiLiving) {
            manager.sendEmptyMessage(4008)
            manager.sendEmptyMessage(4098)
        }
        refreshPkView()
    }

    fun onDayRankListResponse(response: MutableList<RankingPkHostRank.HostInfo>?) {
        Logger.d(tag, "onDayRankListResponse size=${response?.size}")
    }

    fun onPkRankAllResponse(rankNum: Int) {
        Logger.d(tag, "onPkRankAllResponse rankNum=$rankNum")
    }

    fun onFriendsListResponse(response: PkFriendsResponse?) {
        if (response != null && !response.isSuccess) {
            showError(response)
        }
    }

    fun onPkHistoryResponse(response: PKHistoryResponse?) {
        if (response != null && !response.isSuccess) {
            showError(response)
        }
    }

    fun onInviteResponse(responseBaseModel: ResponseBaseModel?) {
        if (responseBaseModel != null && !responseBaseModel.isSuccess) {
            showError(responseBaseModel)
        }
    }

    fun onMatchResponse(response: PkMatchResponse?) {
        if (response == null) {
            return
        }
        if (response.isSuccess) {
            isPkPreparing = true
        } else {
            showError(response)
        }
        refreshPkView()
    }

    fun onMatchCancelResponse(responseBaseModel: ResponseBaseModel?) {
        if (responseBaseModel != null && responseBaseModel.isSuccess) {
            isPkPreparing = false
        }
        refreshPkView()
    }

    fun onMuiltylLiveStateChange(isMuiltiLiving: Boolean, from: String?) {
        Logger.d(tag, "onMuiltylLiveStateChange isMuiltiLiving=$isMuiltiLiving from=$from")
        isMultiLiving = isMuiltiLiving
        refreshPkView()
    }

    fun handlePkMsg(msg: LiveMsgModel?, isNormalConferencing: Boolean) {
        Logger.d(tag, "handlePkMsg isNormalConferencing=$isNormalConferencing")
        refreshPkView()
    }

    override fun onPkStart(pkStatus: PkStatus?) {
        super.onPkStart(pkStatus)
        isPkPreparing = false
        refreshPkView()
    }

    override fun onPkStop(pkStatus: PkStatus?) {
        super.onPkStop(pkStatus)
        refreshPkView()
    }

    private fun showError(model: ResponseBaseModel) {
        if (!model.msg.isNullOrEmpty()) {
            manager.showToastShort(model.msg)
        }
    }
}

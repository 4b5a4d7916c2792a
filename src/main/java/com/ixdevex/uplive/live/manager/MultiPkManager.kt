package com.ixdevex.uplive.live.manager

import com.ixdevex.uplive.live.model.MultiPkActionResult
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import unnamed.AccountUtils
import unnamed.Logger

/**
 * The multi-PK (team PK) state of the room on screen: the team this host is connected with
 * (pkInfo) and the invites and applications pending either way. The room's multi-PK messages and
 * the replies to this host's own requests keep it up to date.
 */
class MultiPkManager {

    /** The team: its id and version, the connected anchors and the PK phase. */
    class MultiPkInfo {
        var multiId: String? = null
        var multiVersion = 0L
        var anchorIdList: MutableList<Long> = ArrayList()
        var anchorList: List<MultiPkAnchorModel>? = null
        var pkStatus: MultiPkResponse.MultiPkStatus? = null
        var ownerUid = 0L

        fun release() {
            multiId = null
            multiVersion = 0L
            anchorIdList = ArrayList()
            anchorList = null
            pkStatus = null
            ownerUid = 0L
        }

        fun update(response: MultiPkResponse) {
            if (response.multiVersion != 0L && response.multiVersion < multiVersion) {
                return
            }
            if (response.multiVersion != 0L) multiVersion = response.multiVersion
            response.anchorModel?.multiId?.let { multiId = it }
            response.anchorList?.let {
                anchorList = it
                anchorIdList = response.anchorIdList.toMutableList()
            }
            response.pkStatus?.let { pkStatus = it }
        }

        override fun toString() = "MultiPkInfo(multiId=$multiId, multiVersion=$multiVersion, anchorIdList=$anchorIdList, period=${pkStatus?.period})"
    }

    val pkInfo = MultiPkInfo()

    var settingResponse: MultiPkResponse.MultiPkSetting? = null

    /** Uids this host has invited or applied to and that have not answered yet. */
    private val pendingUids = HashSet<Long>()

    /** A PK phase is running in the team. */
    val isMultiPking: Boolean
        get() = (pkInfo.pkStatus?.period ?: 0) > 0

    /** Connected to other hosts, before or between PKs. */
    val isConnecting: Boolean
        get() = !isMultiPking && pkInfo.anchorIdList.any { it != AccountUtils.getUid() }

    /** Inviting with no team yet makes this host the owner of the team the invite forms. */
    fun invite(data: MultiPkAnchorModel) {
        pendingUids.add(data.uid)
        if (pkInfo.anchorIdList.isEmpty()) pkInfo.ownerUid = AccountUtils.getUid()
    }

    fun apply(data: MultiPkAnchorModel) {
        pendingUids.add(data.uid)
    }

    fun inviteCancel(result: MultiPkActionResult?) {
        onRequestClosed(result)
    }

    fun applyCancel(result: MultiPkActionResult?) {
        onRequestClosed(result)
    }

    /** This host accepted an invite: the reply names the team it joined. */
    fun inviteAccept(result: MultiPkActionResult?) {
        result?.multiId?.let { pkInfo.multiId = it }
        if (pkInfo.anchorIdList.isEmpty()) pkInfo.ownerUid = 0L
    }

    fun inviteRefuse(result: MultiPkActionResult?) {
        onRequestClosed(result)
    }

    /** This host accepted an application to its team. */
    fun appliedAccept(result: MultiPkActionResult?) {
        result?.multiId?.let { pkInfo.multiId = it }
        if (pkInfo.ownerUid == 0L) pkInfo.ownerUid = AccountUtils.getUid()
    }

    /** Whether an incoming invite is still to be shown: not stale and not while fighting. */
    fun invited(info: MultiPkResponse) = isNewRequest(info)

    /** Whether an incoming application is still to be shown. */
    fun applied(info: MultiPkResponse) = isNewRequest(info)

    fun invitedCancel(info: MultiPkResponse) {
        Logger.d(TAG, "invitedCancel $info")
    }

    fun invitedRefuse(info: MultiPkResponse) {
        info.anchorModel?.let { pendingUids.remove(it.uid) }
    }

    fun applyRefuse(info: MultiPkResponse) {
        info.anchorModel?.let { pendingUids.remove(it.uid) }
    }

    fun appliedCancel(info: MultiPkResponse) {
        Logger.d(TAG, "appliedCancel $info")
    }

    /** The team's control passed to another host. */
    fun onPermissionChanged(info: MultiPkResponse) {
        info.anchorModel?.let { pkInfo.ownerUid = it.uid }
    }

    fun onTeamUserChange(info: MultiPkResponse?) {
        info?.let {
            pkInfo.update(it)
            pendingUids.removeAll(pkInfo.anchorIdList.toSet())
        }
    }

    /** Removes the hosts that left the team and returns them. */
    fun onUserDisconnect(info: MultiPkResponse?): List<MultiPkAnchorModel>? {
        info ?: return null
        val before = pkInfo.anchorList.orEmpty()
        pkInfo.update(info)
        val remaining = pkInfo.anchorIdList.toSet()
        return before.filter { it.uid !in remaining }
    }

    /** The connection ended: the team is gone. */
    fun onConnectingEnd() {
        pkInfo.release()
        pendingUids.clear()
    }

    /** This host turned an application down: no team came of it. */
    fun onApplyRejected() {
        if (pkInfo.anchorIdList.isEmpty()) pkInfo.release()
    }

    /** This host refused an invite. */
    fun onInviteRefused() {
        pendingUids.clear()
        if (pkInfo.anchorIdList.isEmpty()) pkInfo.release()
    }

    /** Logs the state when a join did not lead to a team in time. */
    fun logCheck(tag: String) {
        Logger.d(TAG, "$tag: not connected, $pkInfo, pending $pendingUids")
    }

    /** A join did not lead to a team: drops the half-made state. */
    fun resetMultiPk(reason: String) {
        logCheck(reason)
        onConnectingEnd()
    }

    /** Statistics key1 of a request to data: how many hosts the team already has. */
    fun getStatKey1(data: MultiPkAnchorModel) = pkInfo.anchorIdList.count { it != data.uid }

    private fun isNewRequest(info: MultiPkResponse): Boolean {
        if (isMultiPking || (info.multiVersion != 0L && info.multiVersion < pkInfo.multiVersion)) {
            return false
        }
        return true
    }

    private fun onRequestClosed(result: MultiPkActionResult?) {
        if (result?.isSuccess == true && pkInfo.anchorIdList.isEmpty()) {
            pkInfo.multiId = null
        }
    }

    companion object {
        private const val TAG = "MultiPkManager"
    }
}

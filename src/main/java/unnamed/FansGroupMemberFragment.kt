/*
 * Shows a fan group's member list and loads it page by page. initFansGroupDC reads the group id,
 * builds the list controller and the FansGroupEngine, then requests page 1. Results arrive as
 * Messages in handleMessage, which either replaces the list or extends it. Refresh and
 * diamond-cancel callbacks restart from page 1, and config callbacks go straight to the list
 * controller.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.fansgroup.memberlist.FansGroupMemberListDC
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.profile.fansgroup.FansGroupController
import com.ixdevex.uplive.proto.MallFansCancelDiamond
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList

/**
 * 粉丝团成员列表
 */
class FansGroupMemberFragment(fragment: BaseFragment?, inflater: LayoutInflater, parent: ViewGroup?) : FansGroupController(fragment, inflater, parent) {

    /**
     * Stays 0 until initFansGroupDC runs, and is also 0 when the intent carries no group id.
     */
    private var groupId: Long = 0
    /**
     * Null before initFansGroupDC, so any load call made earlier is skipped by the safe call.
     */
    private var memberPresenter: FansGroupEngine? = null
    private var memberListDc: FansGroupMemberListDC? = null

    companion object {
        const val BUNDLE_KEY_GROUPID = "groupId"
        const val MEMBER_LIST_REQUEST = 1000
        const val MEMBER_LIST_RESPONSE = 1001
    }

    override fun getDC(): BaseDC? {
        return memberListDc
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Starts a load of the page number carried in arg1 and shows the loading indicator
            // until a result or error message arrives.
            MEMBER_LIST_RESPONSE -> {
                showloading()
                memberPresenter?.loadMemberList(groupId, msg.arg1)
            }

            MEMBER_LIST_REQUEST -> {
                dismissLoading()
                // With a null payload the indicator is hidden and the list is left unchanged.
                if (msg.obj != null) {
                    val response = msg.obj as FansApiGroupMemberList.Response
                    // Page 1 replaces the whole list and posts the group info, if present, on the
                    // event bus; any other page, e.g. arg1 = 3, appends its members to the end.
                    if (msg.arg1 == 1) {
                        memberListDc?.setMemberListData(response)
                        response.groupInfo?.let {
                            EventBusUtils.post(it)
                        }
                    } else {
                        memberListDc?.appendMembers(response.memberInfosList)
                    }
                }
            }

            // Message code 4090 ends loading and shows the network error toast.
            4090 -> {
                dismissLoading()
                this@FansGroupMemberFragment.showToastShort(R.string.net_error)
            }

            else -> super.handleMessage(msg)
        }
    }

    override fun sendCancelDiamondMessage(response: MallFansCancelDiamond.Response) {
        // Reloads page 1 without clearing the list first, so the list is only replaced once the
        // response arrives.
        memberPresenter?.loadMemberList(groupId, 1)
    }

    override fun initFansGroupDC(fragment: BaseFragment?, inflater: LayoutInflater, parent: ViewGroup?) {
        // The group id comes from the hosting activity's intent, not from fragment arguments.
        groupId = context.intent.getLongExtra(BUNDLE_KEY_GROUPID, 0)
        memberListDc = FansGroupMemberListDC(this, inflater, parent).apply {
            setGroupId(groupId)
        }
        // The engine is created after the list controller, so the page-1 response it requests has
        // a list to fill.
        memberPresenter = FansGroupEngine(this).apply {
            loadMemberList(groupId, 1)
        }
        showloading()
    }

    override fun refreshFansGroup() {
        memberListDc?.resetList()
        showloading()
        memberPresenter?.loadMemberList(groupId, 1)
        // finishRefresh runs right after the request is sent, so the refresh state ends before the
        // new page arrives.
        memberListDc?.finishRefresh()
    }

    override fun applyDiamondConfig(fansSubConfig: DiamondConfig) {
        memberListDc?.updateFansSubConfig(fansSubConfig)
    }

    override fun clearFansGroupState() {

    }

    override fun setFansGroupSubConfigs(response: MallFansSubConfig.Response?, uid: Long, userName: String?) {
        memberListDc?.updateSubConfigResponse(response)
    }
}

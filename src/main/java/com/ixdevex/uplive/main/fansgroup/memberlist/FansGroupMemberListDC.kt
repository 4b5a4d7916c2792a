package com.ixdevex.uplive.main.fansgroup.memberlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberList
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList
import unnamed.DiamondConfig
import unnamed.FansGroupMemberFragment
import unnamed.LiveManager

/**
 * The member list page of a fan group (FansGroupMemberFragment): one row per member, pull to
 * refresh (the manager's refreshFansGroup) and "more" for the next page (message 1001 with the
 * page in arg1, answered as 1000).
 */
class FansGroupMemberListDC(manager: LiveManager, inflater: LayoutInflater, parent: ViewGroup?) :
    BaseDC(manager, inflater, parent) {

    private var groupId: Long = 0
    private var page = 1
    private val members = ArrayList<FansApiIMGroupMemberList.Response.MemberInfo>()
    private val refreshLayout = SwipeRefreshLayout(context)
    private val listView = LinearLayout(context)
    private val moreButton = Button(context)

    /** The fan group's diamond price config and sub configs, as the page last received them. */
    var fansSubConfig: DiamondConfig? = null
        private set
    var subConfigResponse: MallFansSubConfig.Response? = null
        private set

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        listView.orientation = LinearLayout.VERTICAL
        refreshLayout.addView(listView)
        refreshLayout.setOnRefreshListener { (manager as? FansGroupMemberFragment)?.refreshFansGroup() }
        root.addView(refreshLayout)
        moreButton.setText(R.string.fans_group_member_more)
        moreButton.setOnClickListener {
            manager.sendMessage(manager.obtainMessage(FansGroupMemberFragment.MEMBER_LIST_RESPONSE, page + 1, 0))
        }
        root.addView(moreButton)
        setRootView(root)
    }

    fun setGroupId(groupId: Long) {
        this.groupId = groupId
    }

    /** The first page: it replaces the list. */
    fun setMemberListData(response: FansApiGroupMemberList.Response) {
        members.clear()
        page = 1
        addRows(response.memberInfosList)
    }

    /** A later page: its members go after the ones shown. */
    fun appendMembers(list: List<FansApiIMGroupMemberList.Response.MemberInfo>?) {
        if (list.isNullOrEmpty()) {
            moreButton.visibility = View.GONE
            return
        }
        page++
        addRows(list)
    }

    private fun addRows(list: List<FansApiIMGroupMemberList.Response.MemberInfo>?) {
        if (members.isEmpty()) {
            listView.removeAllViews()
        }
        list?.forEach {
            members.add(it)
            val row = TextView(context)
            row.text = it.fansInfo.uid.toString()
            listView.addView(row)
        }
        moreButton.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun resetList() {
        members.clear()
        page = 1
        listView.removeAllViews()
    }

    fun finishRefresh() {
        refreshLayout.isRefreshing = false
    }

    fun updateFansSubConfig(config: DiamondConfig) {
        fansSubConfig = config
    }

    fun updateSubConfigResponse(response: MallFansSubConfig.Response?) {
        subConfigResponse = response
    }
}

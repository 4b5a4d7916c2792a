/*
 * Builds the page for choosing group members to silence. On construction it reads the group from
 * the activity intent and makes a GroupShutUpAddDC the main view controller. It then either hands
 * the DC the cached member list or asks the engine to fetch members. After that, results and user
 * actions arrive as Messages in handleMessage, which routes each by its what code to the DC or the
 * engine. A loading indicator is shown when a shut-up request is sent and dismissed when its
 * response message arrives, so those two steps stay paired.
 */
package com.ixdevex.uplive.chat.group.shutup.add

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.group.GroupConstants
import com.ixdevex.uplive.chat.group.edit.GroupEditNewEngine
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupShutUpResponse
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ImGroupShutUp
import com.ixdevex.uplive.proto.ImGroupUsers

import com.ixdevex.uplive.base.BaseDC
import unnamed.Logger
import unnamed.PageManager

class GroupShutUpAddManager(f: BaseFragment?, inflater: LayoutInflater?, container: ViewGroup?)
    : PageManager(f, inflater, container) {

    val TAG: String = "GROUP_SHUTUP.GroupShutUpAddManager"
    var engine: GroupEditNewEngine = GroupEditNewEngine(this)
    /**
     * The same object as mainDC, kept with its concrete type so DC-specific callbacks can be
     * called without a cast.
     */
    var groupShutupDC: GroupShutUpAddDC? = null

    init {
        // This is null when the intent lacks the extra, and later code copes with that through
        // safe calls.
        val group = context.intent.getParcelableExtra<GroupInfo>("KEY_GROUP_INFO")
        val groupShutupAddDC = GroupShutUpAddDC(this, inflater!!, container, group)
        mainDC = groupShutupAddDC
        groupShutupDC = groupShutupAddDC

        // Reuse the cached member list when it belongs to this group
        if (GroupConstants.cacheGroupUsers != null && GroupConstants.cacheGroupUsers?.request != null
            && GroupConstants.cacheGroupUsers?.request?.gid == group?.gid) {
            groupShutupDC?.onGroupUsersResponse(GroupConstants.cacheGroupUsers)
            Logger.d(TAG,"init user constants gid = ${group?.gid} data  size = ${GroupConstants.cacheGroupUsers?.userInfos?.size}")
        } else {
            // A missing group yields a request for gid 0L.
            engine.getGroupUsers(ImGroupUsers.Request.newBuilder().setGid(group?.gid ?: 0L).build())
            Logger.d(TAG,"init request constants  gid = ${group?.gid}")
        }
    }

    override fun getDC(): BaseDC {
        return mainDC as BaseDC
    }

    /**
     * Each payload is cast without a check, so a message whose obj has the wrong type throws
     * ClassCastException; unlisted what codes are ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> groupShutupDC?.onGroupUsersResponse(msg.obj as GroupUsersReponse)
            100013 -> groupShutupDC?.onAddItemClick(msg.obj as UserInfo)
            100012 -> {
                // The loading indicator opened here is closed only by the 100014 branch below.
                showloading()
                engine.groupShutUp(msg.obj as ImGroupShutUp.Request)
            }
            100014 -> {
                dismissLoading()
                groupShutupDC?.onShutUpResponse(msg.obj as GroupShutUpResponse)
            }
        }
    }
}

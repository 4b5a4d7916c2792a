/*
 * Drives a group chat screen: it resolves the group from the fragment's parcelled GroupInfo or
 * from ChatManager's stored copy, and closes the screen when neither yields one. Otherwise it
 * builds a GroupChatDC, posts a load task, requests fans-group members when needed and starts the
 * GroupChatEngine. Loaded group lists and fans-group member responses arrive through handleMessage
 * and are pushed into the GroupChatDC. EventBus subscribers close the screen when this group is
 * quit and pass updated group info to both the DC and the engine.
 */
package com.ixdevex.uplive.chat.chat

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.chat.base.BaseChatFragment
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent
import com.ixdevex.uplive.chat.model.GroupQuitEvent
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.model.user.PhotoModel
import com.ixdevex.uplive.proto.fans.FansApiIMGroupMemberList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EmptyChecks
import unnamed.EventBusUtils
import unnamed.FansGroupEngine
import unnamed.GroupChatEngine
import unnamed.GroupInfoLoadTask
import unnamed.Logger

class GroupChatManager(
    fragment: BaseFragment,
    inflater: LayoutInflater,
    container: ViewGroup?,
    param: MessageListParam?
) : BaseChatFragment(fragment, inflater, container) {

    companion object {
        val TAG = "GroupChatManager"
        val FANSGROUP_IM_MEMBER_RESPONSE = 2000
    }

    val fansGroupEngine = FansGroupEngine(this)

    val groupChatEngine = GroupChatEngine(this)

    var mGroupInfo: GroupInfo? = null

    /**
     * dc must be assigned before initFansGroupEngine runs, because that method casts dc to
     * GroupChatDC.
     */
    init {
        // arguments!! requires the fragment to have arguments. A parcelled group takes priority
        // over the id lookup below.
        val parcelable = fragment.arguments!!.getParcelable<GroupInfo>("KEY_GROUP_INFO")
        mGroupInfo = parcelable
        chatEngine = groupChatEngine
        if (parcelable == null) {
            try {
                val gid = fragment.arguments?.getLong("KEY_GROUP_ID")
                // A missing id reads as 0, so only positive ids reach ChatManager.
                if ((gid ?: 0L) > 0L) mGroupInfo = ChatManager.getInstance(context).getGroupInfo(gid ?: 0L)
                Logger.d(TAG, "init gid = $gid ,local mGroupInfo = $mGroupInfo")
            } catch (ex: Exception) {
                Logger.d(TAG, "init error $ex")
            }
        }
        // Without a group the screen shows an error and finishes, leaving dc unset and the engine
        // unstarted.
        if (mGroupInfo == null) {
            showToastSys(R.string.conference_profile_error)
            context.finish()
        } else {
            // A stored copy from ChatManager replaces the resolved group whenever one exists for
            // that gid.
            ChatManager.getInstance(context).getGroupInfo(mGroupInfo!!.gid!!)?.let {
                this.mGroupInfo = it
            }
            dc = GroupChatDC(this, inflater, container, mGroupInfo!!, param)
            if (mGroupInfo != null) {
                EventBusUtils.post(GroupInfoLoadTask(this, mGroupInfo!!.gid!!))
            }
            initFansGroupEngine(mGroupInfo!!)
            // Only the parcelled object, not the stored copy, is handed to initGroupInfo.
            if (parcelable != null) {
                groupChatEngine.initGroupInfo(parcelable)
            }
            groupChatEngine.start()
            setUp()
        }
    }

    // Requests the fans group data only for fans groups whose data is not loaded yet
    private fun initFansGroupEngine(groupInfo: GroupInfo) {
        // Skips the request once fans-group info is already set on the DC, e.g. after a
        // FANSGROUP_IM_MEMBER_RESPONSE, and requests only for the fans group type.
        if ((dc as GroupChatDC).getFansGroupInfo() == null) {
            try {
                if (groupInfo.groupType.toInt() == GroupInfo.GROUP_TYPE_FANS_GROUP) {
                    fansGroupEngine.requestGroupMembers(groupInfo.guid)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Code 101 carries a group list. A null obj is ignored, an empty list calls onGroupInfoEmpty,
     * and otherwise only the first group decides the fans-group request.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            101 -> {
                try {
                    if (msg.obj != null) {
                        val groups = msg.obj as List<GroupInfo>
                        if (EmptyChecks.isEmpty(groups)) {
                            Logger.d(TAG, "handleMessage group info is null group info $mGroupInfo")
                            (dc as GroupChatDC).onGroupInfoEmpty()
                        } else {
                            initFansGroupEngine(groups[0])
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Logger.logException(e)
                }
            }
            FANSGROUP_IM_MEMBER_RESPONSE -> {
                // A null response is ignored. Each member entry is reduced to its fansInfo before
                // being passed to the DC.
                val res = msg.obj as FansApiIMGroupMemberList.Response?
                res?.let {
                    (dc as GroupChatDC).setFansGroupInfo(it.groupInfo)
                    (dc as GroupChatDC).setFansMembers(res.memberInfoList.map { v ->
                        v.fansInfo
                    }.toMutableList())
                }
            }
            else -> {
                // Any other message code goes to the base chat handling.
                super.handleMessage(msg)
            }
        }
    }

    override fun canSendPhotos(photoModels: List<PhotoModel>): Boolean {
        // A group with status 1 refuses photo sending and shows a notice instead.
        if (mGroupInfo!!.status == 1) {
            showToastSys(R.string.group_not_available)
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupQuitEvent) {
        // Only a quit event for the group shown here closes the screen.
        if ((dc as GroupChatDC).chatWithId == event.gid) {
            context.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupInfoUpdateEvent) {
        // Updates with null info or for another group are ignored. The new info replaces
        // mGroupInfo and is pushed to both the DC and the engine, so they stay in step.
        if (event.groupInfo == null) return
        if ((dc as GroupChatDC).chatWithId == event.groupInfo.gid) {
            mGroupInfo = event.groupInfo
            (dc as GroupChatDC).updateGroupInfo(mGroupInfo)
            groupChatEngine.updateGroupInfo(mGroupInfo)
        }
    }


}

/*
 * The fragment holds no logic of its own. Creating its view builds an AdminEditManager, which
 * reads the group from the activity's intent, creates the engine and the admin-edit controller,
 * and routes message codes between them in handleMessage. A loading indicator covers only the
 * admin save. A network failure from either engine call hides it and shows the error on the page.
 */
package com.ixdevex.uplive.chat.groupedit

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.group.edit.GroupEditNewEngine
import com.ixdevex.uplive.chat.group.edit.GroupEditUserAdapter
import com.ixdevex.uplive.chat.model.GroupAdminChangeResponse
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.proto.ImGroupAdmin
import com.ixdevex.uplive.proto.ImGroupUsers
import unnamed.LiveManager

/** The group admin picker: GroupAdminEditDC for the group in the extra "KEY_GROUP_INFO". */
class GroupAdminEditFragment : BaseUpFragment() {

    companion object {
        @JvmStatic
        fun getInstance() = GroupAdminEditFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val page = AdminEditManager(this, inflater, container)
        // Stored in the fragment's manager field; the view returned is the controller's own view.
        manager = page
        return page.dc.view
    }

    /** Loads the members (100 → 101), picks (128) and saves the admins (126 → 127). */
    class AdminEditManager(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
        LiveManager(fragment, inflater, container) {

        /**
         * The engine is given this manager, and its reply codes (101, 127, 10000) are the ones
         * handled below.
         */
        private val engine = GroupEditNewEngine(this)
        private val editDC: GroupAdminEditDC

        init {
            // If the extra is absent, group is null and is passed to the controller as it is.
            val group = context.intent.getParcelableExtra<GroupInfo>("KEY_GROUP_INFO")
            editDC = GroupAdminEditDC(this, inflater, container, group)
            // The admin-edit controller becomes the page's main controller.
            mainDC = editDC
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Loading the members shows no loading indicator; only the request is forwarded.
                100 -> engine.getGroupUsers(msg.obj as ImGroupUsers.Request)
                GroupEditNewEngine.MSG_USERS -> editDC.setUserInfos(msg.obj as GroupUsersReponse)
                GroupEditUserAdapter.MSG_ITEM_CLICK -> editDC.onItemClick(msg.obj as com.ixdevex.uplive.chat.model.UserInfo)
                126 -> {
                    // Shown before the save request so that the 127 or 10000 branch can dismiss
                    // it.
                    showloading()
                    engine.changeAdmins(msg.obj as ImGroupAdmin.Request)
                }
                GroupEditNewEngine.MSG_ADMIN_CHANGED -> {
                    dismissLoading()
                    editDC.onAdminChange(msg.obj as GroupAdminChangeResponse)
                }
                10000 -> {
                    // Also reached after a failed member load, where no loading was shown.
                    dismissLoading()
                    editDC.showNetError()
                }
            }
        }
    }
}

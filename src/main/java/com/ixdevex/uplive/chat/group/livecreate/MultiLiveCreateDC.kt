/*
 * Group-creation screen that preloads users passed in the activity intent under the multiliveUids
 * key. Loading shows during construction; a posted block hides it, marks each user with followType
 * 1 and hands them to the create controller. Message 51005 adds one UserInfo.
 */
package com.ixdevex.uplive.chat.group.livecreate

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.model.UserInfo
import unnamed.GroupCreateDC

class MultiLiveCreateDC(
    fragment: BaseFragment,
    inflater: LayoutInflater,
    container: ViewGroup
) : GroupCreateDC(fragment, inflater, container) {

    companion object {
        val BUNDEL_KEY_MUTILIVE_UIDS = "multiliveUids"
    }

    init {
        showloading()
        // If the activity, intent or extra is missing, users is null and the posted block only
        // clears loading.
        val users = fragment.activity?.intent?.getParcelableArrayExtra(BUNDEL_KEY_MUTILIVE_UIDS)
            ?.toList() as List<UserInfo>?

        post {
            dismissLoading()

            getCreateDC().setLoadingState(false)

            if (users != null) {
                users.forEach {
                    it.followType = 1
                }
                getCreateDC().setInvitedUsers(users)
            }
        }
    }

    override fun handleMessage(message: Message) {
        if (message.what == 51005) {
            getCreateDC().addUser(message.obj as UserInfo)
        }
        // The base handler runs for every message, including 51005.
        super.handleMessage(message)
    }
}

/*
 * Drives a family invite picker on top of the inherited friends list. It reads the family id from
 * the fragment arguments and answers handler messages that send invitations (100), load group
 * users (101) and report a failed request (10000). Invited members are kept in one preference
 * string set that holds a day marker, a family marker and the invited uids, so the set only
 * describes one day and one family at a time. When group users arrive, the members cached for
 * today are appended before the list goes to createDC.updateMembers.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.group.create.GroupCreateController
import com.ixdevex.uplive.chat.im.DaoManager
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.family.invite.FamilyInviteDC
import com.ixdevex.uplive.family.invite.FamilyInviteDialogFragment
import com.ixdevex.uplive.family.model.FamilyTaskModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.scheduler.TaskScheduler

class FamilyInviteController(fragment: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) : FriendsListFragment(fragment, inflater, container) {
    private val dataController: FamilyRepository = FamilyRepository(this.context)
    var familyId: Long = 0

    /**
     * Marker stored in the invited set to tie its uids to this family; with familyId 42 it is
     * "familyId42".
     */
    var familyFlag: String

    init {
        // A missing argument or fragment leaves familyId at 0, which makes loadCachedUsers add
        // nothing.
        familyId = this.fragment?.arguments?.getLong("key") ?: 0
        familyFlag = "familyId$familyId"
        friendListEngine.setEnabled(false)
    }

    /** Adds the users already invited today for this family, read from the local user cache. */
    private fun loadCachedUsers(list: MutableList<UserInfo>) {
        if (familyId <= 0) {
            return
        }
        // Today's marker; a set saved on an earlier day lacks it, so its uids are skipped.
        val key = "day" + CollectionUtils2.getDateString()
        val data: MutableSet<String>? = UserPreferences.getFamilyInvitedData()
        if (data == null || !data.contains(key) || !data.contains(familyFlag)) {
            return
        }
        val dao = DaoManager.getInstance(mContext).session2.userInfoDao
        // Every other entry is a uid string, so a set holding the two markers plus "1001" and
        // "1002" adds users 1001 and 1002 when the local user table has them.
        for (uid in data) {
            if (uid == key || uid == familyFlag || dao == null) {
                continue
            }
            val users = dao.load(uid.toLong()) as UserInfo?
            if (users != null) {
                list.add(users)
            }
        }
    }

    override fun createDC(inflater: LayoutInflater, container: ViewGroup?, info: GroupInfo?): GroupCreateController {
        return FamilyInviteDC(this, inflater, container, GroupInfo())
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            // send the invitations to the selected members
            100 -> {
                showloading()
                val taskModel = FamilyTaskModel()
                taskModel.taskId = taskModel.taskId
                // The callback dismisses the loading view first, so it is hidden on both success
                // and failure; a null response counts as failure.
                dataController.submitTaskReward(taskModel, false, createDC.members) { response: ResponseBaseModel? ->
                    dismissLoading()
                    if (response?.code === ResultResponse.Code.SC_SUCCESS) {
                        val values: MutableSet<String>
                        var list: MutableSet<String>? = UserPreferences.getFamilyInvitedData()

                        val key = "day" + CollectionUtils2.getDateString()
                        if (list == null) {
                            values = HashSet()
                            values.add(key)
                            values.add(familyFlag)
                        } else if (!list.contains(key) || !list.contains(familyFlag)) {
                            list.clear()
                            list.add(key)
                            list.add(familyFlag)
                            values = list
                        } else {
                            values = list
                        }
                        for (member in createDC.members) {
                            values.add(member.toString())
                        }
                        // Writing the set back lets loadCachedUsers show these members the next
                        // time group users load.
                        UserPreferences.setFamilyInvitedData(values)
                        showToastLong(R.string.invite_success)
                        val manager = context.supportFragmentManager
                        if (manager != null) {
                            // Closes the invite dialog if one is shown under this tag.
                            val dialog = manager.findFragmentByTag("FamilyInviteDialogFragment")
                            if (dialog != null && dialog is FamilyInviteDialogFragment) {
                                dialog.dismiss()
                            }
                        }
                    } else {
                        showNetErrorToast()
                    }
                }
            }
            // group users loaded
            101 -> {
                val groupUsersResponse = message.obj as GroupUsersReponse
                if (ResultResponse.Code.SC_SUCCESS == groupUsersResponse.code) {
                    // Cache reads run on the background executor; the appended list then goes to
                    // the member picker only while the activity is still open.
                    TaskScheduler.getInstance().backgroundExecutor.execute {
                        // A null user list from the server becomes an empty list so cached users
                        // can still be shown.
                        val userInfos: MutableList<UserInfo> = groupUsersResponse.userInfos ?: ArrayList<UserInfo>()
                        loadCachedUsers(userInfos)
                        if (!context.isFinishing) {
                            TaskScheduler.getInstance().workerExecutor.execute { createDC.updateMembers(userInfos) }
                        }
                    }
                }
            }
            // request failed
            10000 -> {
                dismissLoading()
                showToastShort(R.string.net_error)
            }
            else -> {
                super.handleMessage(message)
            }
        }
    }

}

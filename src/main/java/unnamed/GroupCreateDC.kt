/*
 * Drives a group-creation screen. The constructor resets the create engine, reads an optional
 * GroupInfo from the fragment arguments, asks the edit presenter to load that group's users when
 * one is given, then builds the controller and stores it as mainDC. handleMessage receives results
 * by message code: it shows and dismisses the loading indicator around each request, shows member
 * lists and toasts, and after a successful creation opens ChatActivity and finishes the current
 * screen.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.chat.ChatActivity
import com.ixdevex.uplive.chat.group.create.GroupCreateController
import com.ixdevex.uplive.chat.group.create.GroupCreateEngine
import com.ixdevex.uplive.chat.group.edit.GroupEditPresenter
import com.ixdevex.uplive.chat.model.GroupApplyReponse
import com.ixdevex.uplive.chat.model.GroupCreateResponse
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.proto.ImGroupApply
import com.ixdevex.uplive.proto.ImGroupCreate
import com.ixdevex.uplive.proto.ImGroupUsers
import com.ixdevex.uplive.proto.ResultResponse

/**
 * 创建群组
 */
abstract class GroupCreateDC(
    fragment: BaseFragment,
    inflater: LayoutInflater,
    group: ViewGroup?
) : LiveManager(fragment, inflater, group) {

    @JvmField
    protected val createDC: GroupCreateController
    /**
     * Both engines are declared before the init block, and Kotlin runs initializers in declaration
     * order, so they already exist when init calls reset and loadUsers.
     */
    protected val createEngine: GroupCreateEngine = GroupCreateEngine(this)
    protected val editEngine: GroupEditPresenter = GroupEditPresenter(this)

    init {

        createEngine.reset()

        var info: GroupInfo? = null

        fragment.arguments?.let {
            info = it.getParcelable("KEY_GROUP_INFO")
        }

        info?.apply {
            // The !! throws if the passed GroupInfo has a null gid.
            editEngine.loadUsers(ImGroupUsers.Request.newBuilder().setGid(this.gid!!).build())
        }

        // createDC is open and is called from this constructor, so an override runs before any
        // subclass property initializers.
        createDC = createDC(inflater, group, info)

        mainDC = createDC
    }

    /** The picker controller of this screen. */
    fun getCreateDC(): GroupCreateController = createDC

    override fun getDC(): BaseItemHolder {
        return createDC
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the engine again so no creation state remains after the screen is gone.
        createEngine.reset()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            //拉取群成员
            101 -> {
                val userInfoResponse = msg.obj as GroupUsersReponse
                // Any code other than SC_SUCCESS is dropped silently, and the controller keeps its
                // current list.
                if (ResultResponse.Code.SC_SUCCESS == userInfoResponse.code) {
                    createDC.showUsers(userInfoResponse.userInfos)
                }
            }

            //创建群组
            610001 -> {
                showloading()
                // The loading indicator stays up until a 610002, 610003 or 10000 message dismisses
                // it.
                createEngine.createGroup(msg.obj as ImGroupCreate.Request)
            }

            //创建成功
            610002 -> {
                dismissLoading()
                val response = msg.obj as GroupCreateResponse
                val groupInfo = GroupInfo().apply {
                    gid = response.response.gid
                    // The creator becomes the group's guid, read from the stored user id, not from
                    // the server response.
                    guid = UserPreferences.getUserId()
                    total = response.response.total
                    name = response.name
                    limit = response.response.limit
                }
                // The chat screen is started before this one finishes, and only then is the create
                // index incremented.
                Navigator.startActivity(context, ChatActivity::class.java, "KEY_GROUP_INFO", groupInfo)
                context.finish()
                UserPreferences.incrementCreateGroupIndex()
            }

            //创建失败
            610003 -> {
                dismissLoading()
                // A positive arg1 is shown as a string resource id; zero or less falls back to the
                // generic creation error.
                if (msg.arg1 > 0) {
                    showToastSys(msg.arg1)
                } else {
                    showToastSys(R.string.group_create_error)
                }
            }

            //邀请好友
            118 -> {
                showloading()
                editEngine.applyToGroup(msg.obj as ImGroupApply.Request)
            }

            //邀请结果
            119 -> {
                dismissLoading()
                val groupApplyReponse = msg.obj as GroupApplyReponse
                // Names are joined with a trailing space each, so ["a","b"] produces "a b ".
                if (CollectionUtils.isNotEmpty(groupApplyReponse.confirmUserNames)) {
                    val userNames = StringBuilder()
                    val size = groupApplyReponse.confirmUserNames.size
                    for (i in 0 until size) {
                        userNames.append(groupApplyReponse.confirmUserNames[i])
                        userNames.append(" ")
                    }
                    showToastSys(
                        SafeStringFormatter.format(
                            getString(R.string.group_notice_invite_confirm),
                            userNames.toString()
                        )
                    )
                }

                // Finishes whether or not any names needed confirmation.
                context.finish()
            }

            //邀请失败
            120 -> {
                dismissLoading()
                // With arg1 of zero or less, the failure only dismisses loading and shows nothing.
                if (msg.arg1 > 0) {
                    showToastSys(msg.arg1)
                }
            }

            10000 -> {
                dismissLoading()
                showToastShort(R.string.net_error)
            }
        }
    }

    //创建群组界面
    open fun createDC(
        inflater: LayoutInflater,
        group: ViewGroup?,
        info: GroupInfo?
    ): GroupCreateController {
        return GroupCreateController(this, inflater, group, info)
    }

}

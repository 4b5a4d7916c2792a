/*
 * Handles a family's member screen: it reads the family and an apply-list flag from the host
 * intent, builds the members display controller, and routes numbered messages between that
 * controller and FamilyMembersPresenter. Member and apply-list loads toggle the controller's
 * loading state, while kick and reply actions show a loading indicator until a result message
 * dismisses it. Kicking and refusing an application each ask for confirmation first; agreeing does
 * not.
 */
package unnamed

import android.content.DialogInterface
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.family.list.FamilyMembersDC
import com.ixdevex.uplive.family.model.FamilyMemberModel
import com.ixdevex.uplive.family.model.FamilyModel
import com.ixdevex.uplive.family.model.FamilyOptEvent
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ResultResponse
import com.growingio.android.sdk.autoburry.VdsAgent

class FamilyMembersManager : LiveManager {

    private val memberPresenter = FamilyMembersPresenter(this)
    private var family: FamilyModel
    private val jumpToApplyList: Boolean

    private val membersDC: FamilyMembersDC

    constructor(fragment: BaseFragment, inflater: LayoutInflater, parent: ViewGroup?) : super(fragment, inflater, parent) {
        // Falls back to an empty FamilyModel when the intent has no "family" extra, so family is
        // never null.
        family = context.intent.getParcelableExtra("family") ?: FamilyModel()
        jumpToApplyList = context.intent.getBooleanExtra("isJumpApplyList", false)
        membersDC = FamilyMembersDC(this, inflater, parent, family, jumpToApplyList)
        // mainDC is set to the same controller so getDC returns it.
        mainDC = membersDC
    }

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // load a page of members
            0 -> {
                membersDC.setLoading(true)
                // msg.obj must be an Int page number; any other type throws ClassCastException.
                memberPresenter.loadMemberList(family.familyId, msg.obj as Int)
            }
            1 -> {
                membersDC.setLoading(false)
                membersDC.showMembers(msg.obj as MutableList<FamilyMemberModel>, msg.arg1)
            }
            2 -> {
                membersDC.setLoading(false)
                membersDC.showLoadError()
            }

            // confirm kicking a member
            3 -> {
                val member = msg.obj as FamilyMemberModel

                // Loading and the kick request start only from the positive button; the negative
                // button has no listener.
                showAlert(getString(R.string.hint), String.format(getString(R.string.family_kickout), member.nickname), getString(R.string.ok), getString(R.string.cancel), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    VdsAgent.lambdaOnDialogClick(dialog, which)
                    showloading()
                    memberPresenter.kickMember(family.familyId, member.memberId)
                }, null)
            }

            4 -> {
                // Posts a modify event on the event bus, then removes the kicked member whose id
                // arrives in msg.obj as a Long.
                EventBusUtils.post(FamilyOptEvent(FamilyOptEvent.Type.SUCCESS_MODIFY))
                dismissLoading()
                membersDC.removeMember(msg.obj as Long)
            }
            5 -> {
                dismissLoading()
                showNetErrorToast()
            }

            // load the apply list
            6 -> {
                membersDC.setLoading(true)
                memberPresenter.loadApplyList(family.familyId)
            }
            7 -> {
                membersDC.setLoading(false)
                membersDC.showApplyList(msg.obj as MutableList<FamilyMemberModel>)
            }
            8 -> {
                membersDC.setLoading(false)
                membersDC.showLoadError()
            }

            // agree to an application
            9 -> {
                showloading()
                val familyMemberModel = msg.obj as FamilyMemberModel
                // The first argument is 1 for agreeing; message 10 passes 0 for refusing.
                memberPresenter.replyApply(1, familyMemberModel.memberId, family.familyId, familyMemberModel.applyId)
            }
            // confirm refusing an application
            10 -> {
                val member = msg.obj as FamilyMemberModel
                // Here the positive button is labelled refuse and sends the reply; the other
                // button only closes the dialog.
                showAlert(getString(R.string.hint), getString(R.string.family_member_apply_refuse_hint), getString(R.string.refuse), getString(R.string.confernce_continue), DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    VdsAgent.lambdaOnDialogClick(dialog, which)
                    showloading()
                    memberPresenter.replyApply(0, member.memberId, family.familyId, member.applyId)
                }, null)
            }

            11 -> {
                dismissLoading()
                // Agree and refuse replies both end here; msg.obj carries the response and
                // msg.arg1 the id to remove on success.
                val code = (msg.obj as ResponseBaseModel).code
                when (code) {
                    ResultResponse.Code.SC_SUCCESS -> {
                        membersDC.removeMember(msg.arg1.toLong())
                        showToastLong(R.string.live_permission_other_success)
                    }
                    // An expired application gets its own toast instead of the generic network
                    // error.
                    ResultResponse.Code.FAMILY_APPLY_IM_END -> showToastLong(R.string.family_apply_timeout)
                    else -> showNetErrorToast()
                }
            }
            12 -> {
                dismissLoading()
                showNetErrorToast()
            }
        }
    }
}

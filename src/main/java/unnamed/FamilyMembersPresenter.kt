package unnamed

import com.ixdevex.uplive.proto.ResultResponse

/**
 * The requests of the family members page (FamilyMembersManager), answered to it by message:
 * a page of members 1 (arg1 the page) or 2; kicking a member 4 (obj the uid) or 5; the apply list
 * 7 or 8; the reply to an application 11 (obj the reply, arg1 the applicant's uid) or 12.
 */
class FamilyMembersPresenter(manager: LiveManager) : MessageSender(manager) {

    private val familyApi: FamilyApi = FamilyRepository(manager.context)

    fun loadMemberList(familyId: Long, pageNo: Int) {
        familyApi.getMemberList(familyId, pageNo) { list ->
            if (list == null) sendWhat(2) else sendWhatObjArg(1, list, pageNo)
        }
    }

    fun kickMember(familyId: Long, uid: Long) {
        familyApi.removeMember(familyId, uid) { result ->
            if (result?.code == ResultResponse.Code.SC_SUCCESS) sendWhatObj(4, uid) else sendWhat(5)
        }
    }

    fun loadApplyList(familyId: Long) {
        familyApi.getOnlineMembers(familyId) { list ->
            if (list == null) sendWhat(8) else sendWhatObj(7, list)
        }
    }

    /** type 1 agrees to the application, 0 refuses it. */
    fun replyApply(type: Int, uid: Long, familyId: Long, applyId: Long) {
        familyApi.inviteMember(type, uid, familyId, applyId) { result ->
            if (result == null) sendWhat(12) else sendWhatObjArg(11, result, uid.toInt())
        }
    }
}

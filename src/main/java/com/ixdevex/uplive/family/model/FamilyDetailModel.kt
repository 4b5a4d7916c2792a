package com.ixdevex.uplive.family.model

import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ResultResponse
import java.io.Serializable

/** A family's detail page: the family, its owner, rank, top contributors, tasks and IM group. */
class FamilyDetailModel : Serializable {
    var code: ResultResponse.Code? = null
    /** The current user's relation to the family (member, applicant, none...). */
    var familyStatus: Int = 0
    var familyInfo: FamilyModel? = null
    var parentInfo: UserInfo? = null
    var familyRank: FamilyRankModel? = null
    var contributes: MutableList<FamilyMemberModel>? = null
    var taskList: MutableList<FamilyTaskModel>? = null
    var imGroupInfo: IMGroupModel? = null
    var isNewApply: Boolean = false
    var secondsLeft: Int = 0
    var taskEndTime: Long = 0
    var totalPointToday: Int = 0
}

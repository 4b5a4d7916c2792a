package com.ixdevex.uplive.family.model

import java.io.Serializable

/** A family member (or applicant / invitee) with the points they contributed. */
class FamilyMemberModel : Serializable {
    var uid: Long = 0
    var username: String? = null
    var avatar: String? = null
    var gender: Int = 0
    var grade: Int = 0
    var vipLevel: Int = 0
    var officialAuth: Int = 0
    var officialAuthContent: String? = null
    var qualityAuth: Int = 0
    var premiumInfo: String? = null
    var point: Long = 0
    var roomId: Long = 0
    /** 0 pending, other values decided. */
    var applyStatus: Int = 0
    var timeStr: String? = null
    var timeEnd: Int = 0
    var inviteId: Long = 0

    /**
     * The members page (FamilyMembersManager) names some fields differently: memberId is uid,
     * nickname is username, and applyId (the application the owner replies to) is inviteId, the id
     * the apply list carries.
     */
    var memberId: Long
        get() = uid
        set(value) { uid = value }
    var nickname: String?
        get() = username
        set(value) { username = value }
    var applyId: Long
        get() = inviteId
        set(value) { inviteId = value }
}

/*
 * Mutable holder for one invitable user's profile. Integer fields default to -1 and strings to
 * null, so fields that were never filled can be told apart from real values. toString prints every
 * field in one line for logging.
 */
package com.ixdevex.uplive.game.model

class GameInviteUser {
    var uid : Int = -1
    var gender : Int = -1
    var grade : Int = -1
    var isOnline : Int = -1
    var vipLevel : Int = -1
    var isCanInvite : Int = -1
    var officialAuth : Int = -1
    var username : String? = null
    var avatar : String? = null
    var upliveCode : String? = null
    var premiumInfo : String? = null
    var officialAuthContent : String? = null
    var fixedAvartarFramInfo : String? = null
    var userMemberCollection : String? = null

    override fun toString(): String {
        return "HeartTouchReward(uid=$uid, gender=$gender, grade=$grade, isOnline=$isOnline, vipLevel=$vipLevel, isCanInvite=$isCanInvite, officialAuth=$officialAuth, username=$username, avatar=$avatar, upliveCode=$upliveCode, premiumInfo=$premiumInfo, officialAuthContent=$officialAuthContent, fixedAvartarFramInfo=$fixedAvartarFramInfo, userMemberCollection=$userMemberCollection)"
    }

}

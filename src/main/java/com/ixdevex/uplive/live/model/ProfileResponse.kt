/*
 * Pairs a profile request with the loaded profile model, and answers whether the result is usable
 * and whether an invite may be offered.
 */
package com.ixdevex.uplive.live.model

import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.Logger

class ProfileResponse {

    var profileRequest: ProfileRequest? = null

    var profileModel: ProfileModel? = null

    constructor(profileRequest: ProfileRequest? = null, profileModel: ProfileModel? = null) {
        this.profileRequest = profileRequest
        this.profileModel = profileModel
    }

    /**
     * Returns false only for the guest, robot and anchor user types. A missing request or userInfo
     * gives a null uType, so the result is true.
     */
    fun canShowInvite(): Boolean {
        Logger.log("ProfileResponse canShowInvite uid = ${profileModel?.uid} ,uType = ${profileRequest?.userInfo?.uType}")
        return (profileRequest?.userInfo?.uType != Constant.UserType.GUESS
                && profileRequest?.userInfo?.uType != Constant.UserType.ROBOT
                && profileRequest?.userInfo?.uType != Constant.UserType.ANCHOR)
    }

    fun isValid(): Boolean {
        return profileRequest != null && profileModel != null && profileModel?.code == ResultResponse.Code.SC_SUCCESS
    }


}

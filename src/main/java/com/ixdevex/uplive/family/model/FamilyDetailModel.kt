package com.ixdevex.uplive.family.model

import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ResultResponse
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A family's detail page: the family, its owner, rank, top contributors, tasks and IM group. */
class FamilyDetailModel : Serializable, Parcelable {
    var code: ResultResponse.Code? = null
    /** The current user's relation to the family (member, applicant, none...). */
    var familyStatus: Int = 0
    var familyInfo: FamilyModel? = null
    /** The family, as the modify manager reads it. */
    val family: FamilyModel?
        get() = familyInfo
    var parentInfo: UserInfo? = null
    var familyRank: FamilyRankModel? = null
    var contributes: MutableList<FamilyMemberModel>? = null
    var taskList: MutableList<FamilyTaskModel>? = null
    var imGroupInfo: IMGroupModel? = null
    var isNewApply: Boolean = false
    var secondsLeft: Int = 0
    var taskEndTime: Long = 0
    var totalPointToday: Int = 0

    override fun describeContents(): Int = 0

    /** Parcelled as its serialized form (the nested models are Serializable). */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyDetailModel> {
            override fun createFromParcel(source: Parcel): FamilyDetailModel = source.readSerializable() as FamilyDetailModel
            override fun newArray(size: Int): Array<FamilyDetailModel?> = arrayOfNulls(size)
        }
    }
}

package com.ixdevex.uplive.family.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A family: its card (name, badge brand, notice, avatar), owner and points. */
class FamilyModel : Serializable, Parcelable {
    var familyId: Long = 0
    var name: String? = null
    var brand: String? = null
    var notice: String? = null
    var avatar: String? = null
    var parentId: Long = 0
    var memberNumber: Int = 0
    var point: Long = 0
    /** True when joining needs the owner's approval. */
    var examineFlag: Boolean = false
    var updateEndTime: Long = 0
    var countryCode: String? = null

    /**
     * The create/edit screens (FamilyModifyPage, the modify manager) name some fields differently:
     * id is familyId, pai (the flag) is brand, description is notice, memberCount is memberNumber,
     * and the join option they toggle (option, isFree) is what the save sends as examineFlag.
     */
    var id: Long
        get() = familyId
        set(value) { familyId = value }
    var pai: String?
        get() = brand
        set(value) { brand = value }
    var description: String?
        get() = notice
        set(value) { notice = value }
    var memberCount: Int
        get() = memberNumber
        set(value) { memberNumber = value }
    var option: Boolean
        get() = examineFlag
        set(value) { examineFlag = value }
    var isFree: Boolean
        get() = examineFlag
        set(value) { examineFlag = value }
    /** Length of a new family's first term, in seconds (the create page sets 30 days). */
    var duration: Long = 0

    /** The owner is the family's parent user. */
    fun getOwnerUid(): Long = parentId

    override fun describeContents(): Int = 0

    /** Parcelled as its serialized form, like FamilyDetailModel. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyModel> {
            override fun createFromParcel(source: Parcel): FamilyModel = source.readSerializable() as FamilyModel
            override fun newArray(size: Int): Array<FamilyModel?> = arrayOfNulls(size)
        }
    }
}

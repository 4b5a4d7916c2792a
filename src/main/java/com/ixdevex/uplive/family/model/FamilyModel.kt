package com.ixdevex.uplive.family.model

import java.io.Serializable

/** A family: its card (name, badge brand, notice, avatar), owner and points. */
class FamilyModel : Serializable {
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
}

package com.ixdevex.uplive.family.model

import java.io.Serializable

/** A family's place in the family ranking and the points it ranks by. */
class FamilyRankModel : Serializable {
    var rankNo: Int = 0
    var point: Long = 0
}

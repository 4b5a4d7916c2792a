package com.ixdevex.uplive.family.model

import java.io.Serializable

/** The family's IM group: id, owner, size and member avatars. */
class IMGroupModel : Serializable {
    var gid: Long = 0
    var guid: Long = 0
    var name: String? = null
    var limit: Int = 0
    var total: Long = 0
    var createTime: Long = 0
    var avatars: MutableList<String>? = null
}

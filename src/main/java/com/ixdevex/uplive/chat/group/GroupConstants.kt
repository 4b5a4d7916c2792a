package com.ixdevex.uplive.chat.group

import com.ixdevex.uplive.chat.model.GroupUsersReponse

/** The last member list loaded (GroupEditNewEngine.getGroupUsers), kept for the next member picker of that group. */
object GroupConstants {
    @JvmField
    var cacheGroupUsers: GroupUsersReponse? = null
}

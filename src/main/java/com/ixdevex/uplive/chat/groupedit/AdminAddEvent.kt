package com.ixdevex.uplive.chat.groupedit

import com.ixdevex.uplive.chat.model.UserInfo

/** Posted by GroupAdminEditDC when the admins were changed: the users now chosen. */
class AdminAddEvent(val users: List<UserInfo>)

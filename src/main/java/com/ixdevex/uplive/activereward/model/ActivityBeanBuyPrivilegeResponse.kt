package com.ixdevex.uplive.activereward.model

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.ActivityBeanLevelBuyPrivilege

/** The result of buying a level's privilege goods: level, code and the balances the server returns. */
class ActivityBeanBuyPrivilegeResponse : ResponseBaseModel() {
    var level: Int? = null
    var response: ActivityBeanLevelBuyPrivilege.Response? = null
}

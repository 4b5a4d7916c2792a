/*
 * Activity hosting a GroupAdminEditFragment obtained from its getInstance factory.
 */
package com.ixdevex.uplive.chat.groupedit

import com.ixdevex.uplive.base.BaseSimpleActivity

class GroupAdminEditActivity: BaseSimpleActivity<GroupAdminEditFragment>() {
    override fun instantiateFragment(): GroupAdminEditFragment {
        return GroupAdminEditFragment.getInstance()
    }
}

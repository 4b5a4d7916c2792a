/*
 * Hosts the new-person or potential list fragment, passing it the list type read from the
 * launching intent, which defaults to 1002.
 */
package com.ixdevex.uplive.main.newperson

import com.ixdevex.uplive.base.BaseSimpleActivity

class NewPersonActivity : BaseSimpleActivity<NewPersonFragment>() {

    val rankListType: Int by lazy {
        intent.extras?.getInt("rank_list_key", 1002) ?: 1002
    }

    override fun instantiateFragment(): NewPersonFragment = NewPersonFragment.getInstance(rankListType)
}

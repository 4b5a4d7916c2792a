package com.ixdevex.uplive.family.live

import com.ixdevex.uplive.base.BaseSimpleActivity

/** The family's live rooms: FamilyLiveFragment for the family id in the extra "key". */
class FamilyLiveActivity : BaseSimpleActivity<FamilyLiveFragment>() {
    override fun createFragment(): FamilyLiveFragment = FamilyLiveFragment.newInstance(intent.getLongExtra("key", 0L))
}

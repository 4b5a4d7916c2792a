/*
 * Hosts a FamilyModifySingleFragment; a back press reaches super only when the fragment is absent
 * or its handleBackPress returns false, so a reported modification keeps the screen open.
 */
package com.ixdevex.uplive.family.modify

import com.ixdevex.uplive.base.BaseSimpleActivity

/**
 * FamilyModifySingleActivity
 * 家族修改页面
 */
class FamilyModifySingleActivity :BaseSimpleActivity<FamilyModifySingleFragment>() {

    override fun createFragment(): FamilyModifySingleFragment {
        return FamilyModifySingleFragment.newInstance()
    }

    override fun onBackPressed() {
        if (fragment != null && (fragment as FamilyModifySingleFragment).handleBackPress()) {
            return
        }
        super.onBackPressed()
    }
}

/*
 * Hosts a FamilyModifyFragment and lets it intercept the back button: back closes the screen only
 * when the fragment's handleBackPress returns false.
 */
package com.ixdevex.uplive.family.modify

import com.ixdevex.uplive.base.BaseSimpleActivity

/**
 * FamilyModifyActivity
 * 家族修改页面
 */
class FamilyModifyActivity :BaseSimpleActivity<FamilyModifyFragment>() {

    override fun createFragment(): FamilyModifyFragment {
        return FamilyModifyFragment.newInstance()
    }

    override fun onBackPressed() {
        if (fragment != null && (fragment as FamilyModifyFragment).handleBackPress()) {
            return
        }
        super.onBackPressed()
    }
}

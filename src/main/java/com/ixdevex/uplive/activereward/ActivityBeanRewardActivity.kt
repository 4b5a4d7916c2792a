/*
 * Activity screen whose content is the fragment from ActivityBeanRewardFragment.instance, supplied
 * to BaseSimpleActivity.
 */
package com.ixdevex.uplive.activereward

import com.ixdevex.uplive.base.BaseSimpleActivity

/**
 * 豆子活动
 */
class ActivityBeanRewardActivity : BaseSimpleActivity<ActivityBeanRewardFragment>() {
    override fun instantiateFragment() = ActivityBeanRewardFragment.instance
}

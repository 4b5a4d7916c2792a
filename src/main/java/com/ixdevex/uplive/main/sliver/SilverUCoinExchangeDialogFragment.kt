/*
 * Bottom dialog whose layout holds a pager and a tab strip. onBindViewHolder fills the pager with
 * the two exchange tabs and links the strip to it.
 */
package com.ixdevex.uplive.main.sliver

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.profile.adapter.SilverUCoinFragmentAdapter
import unnamed.ViewHolder

/**
 * The exchange sheet at the bottom of the screen, with two tabs (SilverUCoinFragmentAdapter):
 * diamonds to silver, and silver to U coins.
 */
class SilverUCoinExchangeDialogFragment : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_silver_ucoin_exchange

    override fun onBindViewHolder(holder: ViewHolder?, dialog: BaseDialogFragment?) {
        // Without a ViewPager the method returns early, so the dialog shows no tabs.
        val pager = holder?.getView(R.id.viewPager) as ViewPager? ?: return
        val adapter = SilverUCoinFragmentAdapter(childFragmentManager, requireContext())
        adapter.updateTabs(listOf(SilverUCoinFragmentAdapter.TAB_SILVER, SilverUCoinFragmentAdapter.U_COIN_EXCHANGE))
        pager.adapter = adapter
        (holder?.getView(R.id.tabLayout) as TabLayout?)?.setupWithViewPager(pager)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SilverUCoinExchangeDialogFragment = SilverUCoinExchangeDialogFragment().apply {
            // Only instances made through newInstance are placed at the bottom; the plain
            // constructor leaves this unset.
            setShowBottom(true)
        }
    }
}

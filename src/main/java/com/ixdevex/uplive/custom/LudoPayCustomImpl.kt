/*
 * Supplies the wallet and member page customizations. These are the layout resource ids for the
 * wallet, diamond list, pay item and member pages, the balance icon and label for coins versus
 * diamonds, and the styling of the tabbed header. tabViewUi looks up the header views once and
 * gives each tab a custom title view. It then attaches one listener whose callbacks restyle the
 * tab titles and switch the top background as the selection moves.
 */
package com.ixdevex.uplive.custom

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.UpToolBar
import com.google.android.material.tabs.TabLayout
import com.google.auto.service.AutoService
import unnamed.NetworkUtils
import unnamed.PageManager

/**
 * 钱包定制
 */
@AutoService(PayCustomInterface::class)
class LudoPayCustomImpl : PayCustomInterface {
    override fun getLayoutId(): Int {
        return R.layout.fragment_walleft_ludo
    }

    override fun getDiamondListLayoutId(): Int {
        return R.layout.fragment_diamond_list_ludo
    }

    override fun getPayItemHolderLayoutId(): Int {
        return R.layout.item_diamond_ludo
    }

    /**
     * Both views are looked up as optional, so a layout that lacks either one leaves that part
     * untouched. When isCoins is true the gold icon and the coins balance label are used; when it
     * is false, the diamond icon and the account balance label are used.
     */
    override fun setLudoDiamondListBalanceStyle(view: View, isCoins: Boolean) {
        val ivDiamondFlag: ImageView? = view.findViewById(R.id.ivDiamondFlag)
        val txtBalanceLabel: TextView? = view.findViewById(R.id.txtBalanceLabel)
        if (isCoins) {
            ivDiamondFlag?.setImageResource(R.mipmap.recharge_gold_icon)
            txtBalanceLabel?.setText(R.string.wallet_coins_balance)
        } else {
            ivDiamondFlag?.setImageResource(R.mipmap.recharge_diamond_icon)
            txtBalanceLabel?.setText(R.string.account_balance)
        }
    }

    override fun getMemberTitleLayoutId(): Int {
        return R.layout.fragment_member_title
    }

    override fun getMemberListLayoutId(): Int {
        return R.layout.fragment_member_list
    }

    override fun tabViewUi(manager: PageManager, view: View, isSupportRTL: Boolean) {
        val baseHeadView = UpToolBar(view, manager.context)
        val tabTitle: TabLayout? = view.findViewById(R.id.tabTitle)
        val llToolBar: LinearLayout? = view.findViewById(R.id.llToolBar)
        val layoutMemberTopBg: View? = view.findViewById(R.id.layoutMemberTopBg)
        val ivMemberTopBg: View? = view.findViewById(R.id.ivMemberTopBg)
        baseHeadView.setBackIcon(R.mipmap.title_back_light)
        val llHead = view.findViewById<View?>(R.id.llToolBar)
        llHead?.visibility = View.VISIBLE
        // Top padding equal to the status bar height places the toolbar content below the status
        // bar.
        llHead?.setPadding(0, NetworkUtils.getStatusBarHeight(manager.context), 0, 0)
        // Without a tabTitle the count falls back to 1. The loop then inflates one title view,
        // which the null-safe calls discard.
        val count = tabTitle?.tabCount ?: 1
        for (i in 0 until count) {
            val v = LayoutInflater.from(manager.context)
                .inflate(R.layout.fragment_wallet_title, null, false)
            tabTitle?.getTabAt(i)?.text = ""
            tabTitle?.getTabAt(i)?.customView = v
        }
        llToolBar?.setBackgroundResource(R.color.transparent)
        tabTitle?.setBackgroundResource(R.color.transparent)
        // Selected and reselected tabs get a 20sp white title, and unselected tabs get an 18sp
        // white_70 title. Only the custom view's android.R.id.text1 TextView is styled, so a title
        // view without that id is left unchanged.
        tabTitle?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    findViewById<TextView>(android.R.id.text1)?.apply {
                        textSize = 20f
                        setTextColor(manager.context.resources.getColor(R.color.white))
                    }
                }

                // The highlighted tab is position 0 when isSupportRTL is true and position 2
                // otherwise. Selecting it sets member_mvp_bg and shows ivMemberTopBg. Any other
                // tab, for example position 1 in a left-to-right layout, gets colorPrimaryDark and
                // hides the image.
                if ((isSupportRTL && tab?.position == 0) || (!isSupportRTL && tab?.position == 2)) {
                    layoutMemberTopBg?.setBackgroundColor(
                        manager.context.resources.getColor(R.color.member_mvp_bg)
                    )
                    ivMemberTopBg?.visibility = View.VISIBLE
                } else {
                    layoutMemberTopBg?.setBackgroundColor(
                        manager.context.resources.getColor(R.color.colorPrimaryDark)
                    )
                    ivMemberTopBg?.visibility = View.GONE
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.findViewById<TextView>(android.R.id.text1)?.apply {
                        textSize = 18f
                        setTextColor(manager.context.resources.getColor(R.color.white_70))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.findViewById<TextView>(android.R.id.text1)?.apply {
                        textSize = 20f
                        setTextColor(manager.context.resources.getColor(R.color.white))
                    }
                }
            }
        })
    }

}

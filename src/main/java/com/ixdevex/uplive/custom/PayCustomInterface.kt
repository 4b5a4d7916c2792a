/*
 * Contract for wallet page customization: implementations supply layout resource ids, style the
 * diamond list balance for coins or diamonds, and set up the tabbed header.
 */
package com.ixdevex.uplive.custom

import android.view.View
import unnamed.PageManager

/**
 * 钱包定制
 */
interface PayCustomInterface {
    fun getLayoutId(): Int
    fun getDiamondListLayoutId(): Int
    fun getPayItemHolderLayoutId(): Int
    fun getMemberListLayoutId(): Int
    fun setLudoDiamondListBalanceStyle(view: View, isCoins: Boolean)

    fun getMemberTitleLayoutId(): Int
    fun tabViewUi(manager: PageManager, view: View, isSupportRTL: Boolean)
}

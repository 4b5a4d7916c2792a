/*
 * Connects the limited-time popup to the pay base class. It owns the delegate and answers the base
 * class's product, pack and config id properties from the pack the delegate currently holds. Its
 * purpose value is fixed.
 */
package com.ixdevex.uplive.sharkhome.dialog.limited

import android.os.Message
import android.view.LayoutInflater

import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.profile.diamond.MallPayBaseManager

class LimitedTimeBundleManager(context: BaseActivity, layoutInflater: LayoutInflater) : MallPayBaseManager(context) {

    /**
     * The delegate is created on first access. It receives this instance and reads its context, so
     * it is built only after this manager's constructor has finished.
     */
    private val limitedTimeBundleDC by lazy {
        LimitedTimeBundleDC(this, layoutInflater)
    }

    override fun getDC(): LimitedTimeBundleDC = limitedTimeBundleDC

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }

    override fun getProductId(): Int = limitedTimeBundleDC.productId

    override fun getPackConfigId(): String = limitedTimeBundleDC.packConfigId

    override fun getUpConfigId(): String = limitedTimeBundleDC.upConfigId

    override fun getPurpose(): Int = 21
}

package com.ixdevex.uplive.sharkhome.dialog.limited

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.profile.diamond.DiamondDialog

class LimitedTimeBundleDialog2(context: BaseActivity, layoutInflater: LayoutInflater) :
    DiamondDialog(context) {

    /**
     * Built on first access, so the title, subtitle and layout all come from one DC instance: the
     * one a LimitedTimeBundleManager made with the given activity and inflater.
     */
    private val limitedTimeBundleDc: LimitedTimeBundleDC by lazy {
        LimitedTimeBundleManager(context, layoutInflater).getDC()
    }

    override fun getTitle(): String {
        return limitedTimeBundleDc.getTitle()
    }

    override fun getLayoutId(): Int {
        return limitedTimeBundleDc.getLayoutId()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }

    override fun getSubtitle(): String {
        return limitedTimeBundleDc.getSubtitle()
    }

    override fun getDC(): LimitedTimeBundleDC {
        return limitedTimeBundleDc
    }

    override fun getType():Int{
        return 21
    }

}

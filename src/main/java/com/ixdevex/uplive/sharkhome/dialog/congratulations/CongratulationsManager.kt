/*
 * Holds one lazily created CongratulationsDC built from this manager and the inflater, returned by
 * every getDC call. handleMessage ignores all messages.
 */
package com.ixdevex.uplive.sharkhome.dialog.congratulations

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import unnamed.BaseManager

class CongratulationsManager(context: BaseActivity, layoutInflater: LayoutInflater) : BaseManager(context) {
    private val congratulationsDC by lazy {
        CongratulationsDC(
            this,layoutInflater
        )
    }

    override fun getDC(): CongratulationsDC {
        return congratulationsDC
    }

    override fun handleMessage(msg: Message) {}
}

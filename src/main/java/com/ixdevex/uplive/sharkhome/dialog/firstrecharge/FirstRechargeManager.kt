/*
 * Owns one lazily created FirstRechargeDc, built from this manager and the inflater and returned
 * by every getDC call; handleMessage ignores all messages.
 */
package com.ixdevex.uplive.sharkhome.dialog.firstrecharge

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import unnamed.BaseManager
import unnamed.FirstRechargeDc

class FirstRechargeManager(context: BaseActivity, layoutInflater: LayoutInflater):BaseManager(context) {

    private val firstRechargeDC by lazy { FirstRechargeDc(this, layoutInflater) }

    override fun getDC(): FirstRechargeDc = firstRechargeDC

    override fun handleMessage(msg: Message) {

    }
}

/*
 * Shows the user's coin balance and two buttons, one opening the URL from
 * APIConfigs.getBeansExchangeUrl and one opening the task center through LinkOpener. initViews
 * looks up the views once and makes this object their click listener. onResume then rewrites the
 * balance text each time the page comes back, so it always shows the value UserInfoUtils holds at
 * that moment.
 */
package com.ixdevex.uplive.profile.diamond

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.utils.CrashReport

import unnamed.LinkOpener
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.UserInfoUtils

class CoinsLuckyDC(manager: PageManager, inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {
    private var txtCoinsCount:TextView?=null
    init {
        setView(R.layout.fragment_lucky_coins, inflater, container)
    }

    override fun initViews() {
        txtCoinsCount = view.findViewById<TextView>(R.id.txtCoinsCount)
        // Both buttons share this object as their listener, and onClicked tells them apart by view
        // id.
        view.findViewById<View>(R.id.txtGetMore)?.setOnClickListener(this)
        view.findViewById<View>(R.id.txtCompleteTask)?.setOnClickListener(this)
    }

    override fun onClicked(v: View?) {
        super.onClicked(v)
        when (v?.id) {
            R.id.txtGetMore -> LinkOpener.openUrl(manager.context, APIConfigs.getBeansExchangeUrl())
            R.id.txtCompleteTask -> LinkOpener.openTaskCenter(manager.context)
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // If reading or formatting the coins throws, the exception is logged and reported and
            // the old text stays. The safe call skips the update while txtCoinsCount is still
            // null.
            txtCoinsCount?.text=NetworkUtils2.formatCoins(UserInfoUtils.getCoins())
        }catch (e: Exception){
            Logger.e(e)
            CrashReport.report(e)
        }

    }
}

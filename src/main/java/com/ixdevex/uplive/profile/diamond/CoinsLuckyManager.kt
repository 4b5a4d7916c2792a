/*
 * Creates a CoinsLuckyDC in its constructor, registers it with setMainDC and returns the same
 * instance from getDC.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment

import unnamed.GameDelegate
import unnamed.PageManager

class CoinsLuckyManager(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : PageManager(fragment, inflater, container) {
    private var coinsLuckyDC: CoinsLuckyDC? = null

    init {
        coinsLuckyDC = CoinsLuckyDC(this, inflater, container)
        setMainDC(coinsLuckyDC)
    }

    override fun getDC(): GameDelegate? {
        return coinsLuckyDC
    }

    /**
     * Messages sent to this manager are ignored.
     */
    override fun handleMessage(msg: Message) {
    }
}

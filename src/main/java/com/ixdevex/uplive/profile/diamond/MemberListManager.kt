/*
 * Creates a MemberListDC in its constructor, registers it with setMainDC and returns the same
 * instance from getDC.
 */
package com.ixdevex.uplive.profile.diamond

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment

import unnamed.GameDelegate
import unnamed.PageManager

class MemberListManager(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : PageManager(fragment, inflater, container) {
    private var memberListDC: MemberListDC? = null

    init {
        memberListDC = MemberListDC(this, inflater, container)
        setMainDC(memberListDC)
    }

    override fun getDC(): GameDelegate? {
        return memberListDC
    }

    /**
     * Messages sent to this manager are ignored.
     */
    override fun handleMessage(msg: Message) {
    }
}

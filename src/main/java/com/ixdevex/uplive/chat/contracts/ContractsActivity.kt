/*
 * Hosts the contacts screen in a simple activity. ContractsPage builds a bare LiveManager with no
 * overrides, installs ContractsFragment as its main view and returns that view.
 */
package com.ixdevex.uplive.chat.contracts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.ContractsFragment
import unnamed.LiveManager

/** The contacts screen (the message home's group icon): the user's groups and group creation. */
class ContractsActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = ContractsPage()

    class ContractsPage : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val host = object : LiveManager(this, inflater, container) {}
            // Assigned before mainDC is built, so the fragment already holds its manager when
            // ContractsFragment is created.
            manager = host
            host.mainDC = ContractsFragment(host, inflater, container)
            return host.mainDC.view
        }
    }
}

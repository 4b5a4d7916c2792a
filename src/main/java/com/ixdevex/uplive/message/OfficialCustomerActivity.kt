/*
 * Hosts one fragment whose content comes from an OfficialCustomerManager built in onCreateView.
 * The fragment stores that manager as its own and returns the view of the manager's dc.
 */
package com.ixdevex.uplive.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.OfficialCustomerManager

/** The official accounts screen (customer service, assistants, greetings) of the message list. */
class OfficialCustomerActivity : BaseSimpleActivity<BaseFragment>() {

    override fun createFragment(): BaseFragment = OfficialCustomerPage()

    class OfficialCustomerPage : BaseUpFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val page = OfficialCustomerManager(this, inflater, container)
            manager = page
            // With no dc the fragment returns a null view.
            return page.dc?.view
        }
    }
}

/*
 * Hosts an InteractionListFragment built from the MessageListParam under the "msg_list_param"
 * extra.
 */
package com.ixdevex.uplive.chat.interact

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.chat.model.MessageListParam

/** The interaction messages screen (interaction pushes, the message list's interaction entry). */
class InteractionListActivity : BaseSimpleActivity<InteractionListFragment>() {

    override fun createFragment(): BaseFragment =
        InteractionListFragment.newInstance(intent.getParcelableExtra<MessageListParam>("msg_list_param"))

    override fun onBackPressed() {
        // The fragment gets the back press first; default handling runs only if it returns false
        // or is absent.
        if ((fragment as? InteractionListFragment)?.handleBackPressed() == true) return
        super.onBackPressed()
    }
}

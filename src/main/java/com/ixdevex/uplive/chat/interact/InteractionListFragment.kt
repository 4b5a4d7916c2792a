/*
 * Hosts the interaction conversation list. newInstance stores an optional MessageListParam in the
 * arguments, and onCreateView reads it back to build an InteractionListPresenter. That presenter
 * is kept in manager and supplies the returned view through its data controller. Back presses go
 * to the presenter's main DC when it is a BaseMessageListDC.
 */
package com.ixdevex.uplive.chat.interact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.MessageListParam
import unnamed.BaseMessageFragment
import unnamed.BaseMessageListDC
import unnamed.Logger

class InteractionListFragment : BaseUpFragment() {

    companion object {
        fun newInstance(param: MessageListParam?): InteractionListFragment {
            val fragment = InteractionListFragment()

            val args = Bundle().apply {
                // This key must match the one onCreateView reads. A null param is stored under the
                // key as null.
                putParcelable("msg_list_param", param)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // Lets the message list DC consume the back press before the default handling.
    override fun handleBackPressed(): Boolean {
        val fragment = manager
        if (fragment is BaseMessageFragment) {
            val mainDC = fragment.mainDC
            if (mainDC is BaseMessageListDC) {
                mainDC.handleBack()
                // The press is reported as handled without looking at any result from handleBack,
                // so super is skipped.
                return true
            }
        }

        return super.handleBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the arguments are missing or lack the key, the presenter receives a null param.
        val messageListParam = arguments?.takeIf {
            it.containsKey("msg_list_param")
        }?.getParcelable<MessageListParam>("msg_list_param")

        Logger.log("InteractionListFragment onCreateView messageListParam = $messageListParam")

        // handleBackPressed relies on manager being assigned here to reach the presenter's DC.
        return InteractionListPresenter(this, inflater, container, messageListParam).also { manager = it }.getDC().getView()
    }
}

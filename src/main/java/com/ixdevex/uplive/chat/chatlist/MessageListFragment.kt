package com.ixdevex.uplive.chat.chatlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.MessageListParam

/**
 * The message home's conversation list (the Messages tab, and the list inside the notification
 * centre). Its page is MessageListPresenter; the param says where the list is shown.
 */
class MessageListFragment : BaseUpFragment() {

    companion object {
        @JvmStatic
        fun newInstance(param: MessageListParam?): MessageListFragment = MessageListFragment().apply {
            arguments = Bundle().apply { putParcelable("msg_list_param", param) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val param = arguments?.getParcelable<MessageListParam>("msg_list_param")
        return MessageListPresenter(this, inflater, container, param).also { manager = it }.getDC().getView()
    }
}

package com.ixdevex.uplive.chat.nc

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseSimpleActivity
import com.ixdevex.uplive.chat.model.MessageListParam

/** The notification centre screen (the IM icon of the live list and the live room). */
class NotificationCenterActivity : BaseSimpleActivity<NotificationCenterFragment>() {

    override fun createFragment(): BaseFragment =
        NotificationCenterFragment.newInstance(intent.getParcelableExtra<MessageListParam>("msg_list_param"))
}

/*
 * Fixed message-list settings: resizing is always on, height setting is a no-op, voice height is a
 * dimension resource id.
 */
package com.ixdevex.uplive.live.dc.holder

import android.widget.ListView
import com.ixdevex.uplive.live.R
import unnamed.PageManager

class LiveMessageConfig {

    fun shouldResizeMsgView() = true
    fun setListViewHeight(lvMsg: ListView, manager: PageManager) {}
    fun getVoiceListHeight() = R.dimen.live_msg_height_voice
}

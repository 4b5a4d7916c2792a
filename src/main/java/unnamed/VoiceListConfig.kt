/*
 * Fixed voice-list settings: voice always enabled, no binding, resource-id height.
 */
package unnamed

import android.widget.ListView
import com.aig.ludoup.R

class VoiceListConfig {

    fun isVoiceEnabled() = true

    fun bindMsgList(lvMsg: ListView, manager: LiveManager) {
    }

    fun getVoiceListHeight() = R.dimen.live_msg_height_voice
}

package unnamed

import android.content.Context
import com.ixdevex.pplive.stream.StreamObject
import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.pplive.stream.zego.ZegoStreamObject

/** Makes the stream engine object of a room (the Zego one) from the room's stream settings and listeners. */
object StreamFactory {
    @JvmStatic
    fun create(context: Context?, params: StreamParamsModel?, callback: StreamCallback?, conferenceListener: ConferenceListener?): StreamObject {
        val stream = ZegoStreamObject()
        stream.setContext(context)
        params?.let { stream.setStreamParams(it) }
        if (conferenceListener is ConferenceCallback) {
            stream.setConferenceListener(conferenceListener)
        } else if (conferenceListener != null) {
            stream.setConferenceListener(conferenceListener)
        }
        callback?.let { stream.setStreamCallback(it) }
        return stream
    }
}

/*
 * Declares the conference and playback operations of a stream engine: joining, publishing and
 * leaving a conference, playing and muting remote streams, setting volume for all, one stream or
 * one user, kicking users, switching roles and following the page's lifecycle. A uid is an Int for
 * conference users, streams and views but a Long for per-user volume and PK mute, so callers
 * convert between the two. The updatePlayView overloads differ by keying on a string or an Int,
 * and return a Boolean or a View.
 */
package unnamed

import android.view.TextureView
import android.view.View
import com.ixdevex.pplive.stream.conference.SdkParams
import com.ixdevex.pplive.stream.conference.StreamInfoModel
import unnamed.StreamStateListener

/** The stream engine's conference (co-host) and playback controls, as StreamSdkManager implements them. */
interface ConferenceStream {
    fun joinConference(params: SdkParams)
    fun mute(mute: Boolean)
    fun playRemoteStream(uid: Int, streamId: String?, streamUrl: String?): View?
    fun playRemoteStream(uid: Int, streamId: String?, streamUrl: String?, isFastLive: Boolean, fastPlayUrl: String?): View?
    fun setConferenceUsers(users: List<StreamInfoModel>?)
    fun getConferenceUsers(): MutableSet<Int>
    fun setPlayVolume(volume: Int)
    fun setPlayVolume(volume: Int, streamId: String?)
    fun setPlayVolume(volume: Int, uid: Long)
    fun updatePlayView(s: String?, view: TextureView?): Boolean
    fun updatePlayView(i: Int, view: TextureView?): View?
    fun kickOutUserFromConference(uid: Int)
    fun muteRemoteAudio(userId: String?, mute: Boolean)
    fun reAuthConference(params: SdkParams?)
    fun resetConferenceParams(params: SdkParams?)
    fun setAnchorSeatControl(isAnchorSeatControl: Boolean)
    fun startConferencePublish()
    fun stopConference(): Boolean
    fun setPlayerMute(mute: Boolean)
    fun setPkUidMute(pkWithUid: Long, mute: Boolean)
    fun setPKAudience(pKAudience: Boolean)
    fun switchRole(role: Int)
    fun onDestroy()
    fun onPause()
    fun onResume()
    fun setStreamStateChangeListener(streamStateChangeListener: StreamStateListener?)
}

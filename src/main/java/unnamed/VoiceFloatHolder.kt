/*
 * Runs a small floating window for a voice room. bindFloatView inflates a square layout with a
 * cover image and a looping ring animation. loadData fills the cover and ties the window to the
 * shared stream and anchor list in LiveBaseUtil. If loadData runs before bindFloatView, the
 * null-safe calls just skip the avatar. loadData binds each occupied anchor's remote view to null,
 * installs a remote view factory, and in player mode creates remote views for the first two
 * anchors. In both modes a conference listener keeps anchor uids in step with users who join, and
 * outside player mode also with users who leave.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import com.aig.ludoup.R
import com.ixdevex.pplive.stream.AbstractStreamObject
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.widget.CircleAniView
import com.facebook.drawee.view.SimpleDraweeView

class VoiceFloatHolder(context: Context) : BaseFloatHolder(context) {

    /**
     * Set in bindFloatView, so it is null before that, and released in onRelease.
     */
    var voiceAniView: CircleAniView? = null
    private var coverView: SimpleDraweeView? = null

    private val logTag = "VoiceFloatHolder"

    fun getLogTag(): String {
        return logTag
    }

    /**
     * The base release runs first, then the ring animation is released. On a holder that was never
     * bound, voiceAniView is null and the release is skipped.
     */
    override fun onRelease() {
        super.onRelease()
        voiceAniView?.release()
        PPLiveLogUtil.d(logTag, "release")
    }

    override fun bindFloatView(parent: ViewGroup) {
        // Width and height both use float_window_voice_width, so the window is square.
        setWidth(context.resources.getDimensionPixelSize(R.dimen.float_window_voice_width))
        setHeight(context.resources.getDimensionPixelSize(R.dimen.float_window_voice_width))
        // attachToRoot is false, so parent only supplies layout params and this call does not add
        // contentView to it.
        contentView = LayoutInflater.from(context).inflate(R.layout.float_window_voice, parent, false) as ViewGroup
        coverView = contentView?.findViewById(R.id.cover)
        voiceAniView = contentView?.findViewById(R.id.sdVoiceSpeakingAni)
        // Four rings, drawn as outlines (STROKE) and starting from the radius set below.
        voiceAniView?.setCircleCount(4)
        voiceAniView?.setRefreshTime(40)
        voiceAniView?.setCircleSpaceTime(500) // 扩散率
        voiceAniView?.setMaxRadiusByCircleCount(true)
        voiceAniView?.setShowType(CircleAniView.ShowType.STROKE) // 填充 和 描边 模式
        // The start radius is half of dp2px(context, 60f). For example, if that gives 180 px, the
        // rings start at 90 px.
        voiceAniView?.setStartRadius(DensityUtil.dp2px(context, 60f) / 2)
        // If context or its resources were null, the color would fall back to 0.
        voiceAniView?.setColor(context?.resources?.getColor(R.color.multi_circle_color) ?: 0)
        voiceAniView?.startAnimation()
    }

    override fun loadData() {
        PPLiveLogUtil.d(logTag, "loadData.zego=${LiveBaseUtil.stream}, anchorSize=${LiveBaseUtil.anchors.size}")
        // Only the first anchor's avatar is shown, and only when the list is not empty.
        if (LiveBaseUtil.anchors.size > 0) {
            coverView?.setImageURI(LiveBaseUtil.anchors[0].avatarUrl())
        }
        // A uid of 0 marks an empty slot (see the listeners below), so only occupied slots get
        // bindRemoteView with a null view. The Long uid is narrowed with toInt().
        LiveBaseUtil.anchors?.forEach { anchor ->
            if (anchor.uid() > 0) {
                LiveBaseUtil.stream?.bindRemoteView(anchor.uid().toInt(), null)
            }
        }
        // The factory is installed only when the stream is an AbstractStreamObject, and it hands
        // every request to createRemoteTextureView.
        if (LiveBaseUtil.stream is AbstractStreamObject) {
            (LiveBaseUtil.stream as AbstractStreamObject).setRemoteViewFactory { streamId, streamUrl ->
                createRemoteTextureView(streamId, streamUrl)
            }
        }

        // Player mode stops LivePlayerDelegate, then creates remote views for anchor positions 0
        // and 1 only. Any further anchors get none here.
        if (LiveBaseUtil.isPlayerMode) {
            LivePlayerDelegate.stop()
            if (LiveBaseUtil.anchors.size > 0) {
                val streamId = LiveBaseUtil.anchors[0].streamId()
                // An anchor without a stream id is skipped, so its slot gets no remote view.
                if (streamId != null) {
                    val uid = LiveBaseUtil.anchors[0].uid().toInt()
                    val httpFlvUrl = LiveBaseUtil.anchors[0].httpFlvUrl()

                    PPLiveLogUtil.d(logTag, "playRemoteStream.position=0.uid=$uid,streamId=${streamId},httpFlvUrl=$httpFlvUrl")
                    LiveBaseUtil.stream?.createRemoteView(uid, streamId, httpFlvUrl)
                }
            }
            if (LiveBaseUtil.anchors.size > 1) {
                val streamId = LiveBaseUtil.anchors[1].streamId()
                if (streamId != null) {
                    val uid = LiveBaseUtil.anchors[1].uid().toInt()
                    val httpFlvUrl = LiveBaseUtil.anchors[1].httpFlvUrl()

                    PPLiveLogUtil.d(logTag, "playRemoteStream.position=1.uid=$uid,streamId=${streamId},httpFlvUrl=$httpFlvUrl")
                    LiveBaseUtil.stream?.createRemoteView(uid, streamId, httpFlvUrl)
                }
            }

            (LiveBaseUtil.stream as AbstractStreamObject?)?.setConferenceListener(object : ConferenceListener {
                override fun onAuthError() {
                    PPLiveLogUtil.d(logTag, "onAuthError")
                }

                override fun onConferenceJoinError() {
                    PPLiveLogUtil.d(logTag, "onConferenceJoinError")
                }

                override fun onConferenceJoinSuccess() {
                    PPLiveLogUtil.d(logTag, "onConferenceJoinSuccess")
                }

                override fun onConferencePublishFailed() {
                    PPLiveLogUtil.d(logTag, "onConferencePublishFailed")
                }

                // A uid that an anchor already holds changes nothing. A new uid takes the first
                // anchor slot whose uid is 0, and if no slot is 0 the join is only logged.
                // Example: with uids [1001, 0], a join of 2002 gives [1001, 2002], and a second
                // join of 1001 leaves that unchanged.
                override fun onUserJoin(uid: Int, contentView: View?) {
                    var already = false
                    for (anchor in LiveBaseUtil.anchors) {
                        if (anchor.uid().toInt() == uid) {
                            already = true
                            break
                        }
                    }
                    PPLiveLogUtil.d(logTag, "onUserJoin.uid=$uid,contentView=$contentView, already=$already")
                    if (!already) {
                        for (anchor in LiveBaseUtil.anchors) {
                            if (anchor.uid() == 0L) {
                                anchor.setUid(uid.toLong())
                                break
                            }
                        }
                    }
                }

                // In player mode a leaving user keeps its slot, and only the log records the
                // leave.
                override fun onUserLeave(uid: Int) {
                    PPLiveLogUtil.d(logTag, "onUserLeave.uid=$uid")
                }

                // Always reports index 0, whatever the uid.
                override fun getConferenceUserIndex(uid: Int): Int {
                    PPLiveLogUtil.d(logTag, "getConferenceUserIndex.uid=$uid")
                    return 0
                }

                override fun onKickedByHost() {
                    PPLiveLogUtil.d(logTag, "onKickedByHost")
                }
            })
        } else {
            // Outside player mode the player is stopped as well, but no remote views are created
            // here.
            LivePlayerDelegate.stop()
            PPLiveLogUtil.d(logTag, "loadData.zego=${LiveBaseUtil.stream}, anchorSize=${LiveBaseUtil.anchors.size}")

            (LiveBaseUtil.stream as AbstractStreamObject?)?.setConferenceListener(object : ConferenceListener {
                override fun onAuthError() {
                    PPLiveLogUtil.d(logTag, "onAuthError")
                }

                override fun onConferenceJoinError() {
                    PPLiveLogUtil.d(logTag, "onConferenceJoinError")
                }

                override fun onConferenceJoinSuccess() {
                    PPLiveLogUtil.d(logTag, "onConferenceJoinSuccess")
                }

                override fun onConferencePublishFailed() {
                    PPLiveLogUtil.d(logTag, "onConferencePublishFailed")
                }

                override fun onUserJoin(uid: Int, contentView: View?) {
                    var already = false
                    for (anchor in LiveBaseUtil.anchors) {
                        if (anchor.uid().toInt() == uid) {
                            already = true
                            break
                        }
                    }
                    PPLiveLogUtil.d(logTag, "onUserJoin.uid=$uid,contentView=$contentView, already=$already")
                    if (!already) {
                        for (anchor in LiveBaseUtil.anchors) {
                            if (anchor.uid() == 0L) {
                                anchor.setUid(uid.toLong())
                                break
                            }
                        }
                    }
                }

                // Frees the leaving user's slot by setting its uid to 0, so the next new uid in
                // onUserJoin can take it. Example: with [1001, 2002], a leave of 2002 gives [1001,
                // 0].
                override fun onUserLeave(uid: Int) {
                    PPLiveLogUtil.d(logTag, "onUserLeave.uid=$uid")
                    for (anchor in LiveBaseUtil.anchors) {
                        if (anchor.uid().toInt() == uid) {
                            anchor.setUid(0)
                            break
                        }
                    }
                }

                override fun getConferenceUserIndex(uid: Int): Int {
                    PPLiveLogUtil.d(logTag, "getConferenceUserIndex.uid=$uid")
                    return 0
                }

                override fun onKickedByHost() {
                    PPLiveLogUtil.d(logTag, "onKickedByHost")
                }
            })
        }
    }

    /**
     * Returns null for any stream id and url.
     */
    private fun createRemoteTextureView(streamId: String?, streamUrl: String?): TextureView? {
        return null
    }
}

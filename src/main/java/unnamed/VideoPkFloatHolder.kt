/*
 * A floating window that plays two video streams side by side for a PK match. initView sets the
 * window size from dimens, inflates the layout, routes close clicks to this holder and stops
 * LivePlayerDelegate. loadData reads LiveBaseUtil.streamManager: it registers a texture-view
 * provider, creates remote views for the first two users, and installs a conference listener that
 * fills empty uid slots. The provider looks up views in rootView, so initView must have run before
 * the stream object asks for a texture.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aig.ludoup.R
import com.ixdevex.pplive.stream.AbstractStreamObject
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.player.LivePlayerDelegate

class VideoPkFloatHolder(context: Context) : BaseFloatHolder(context) {

    val tag = "VideoPkFloatHolder"

    override fun release() {
        super.release()

        Logger.d(tag, "release");

    }

    override fun initView(view: ViewGroup) {
        width = context.resources.getDimensionPixelSize(R.dimen.float_window_pk_width)
        height = context.resources.getDimensionPixelSize(R.dimen.float_window_pk_height)

        // Inflated without attaching to the parent. getTextureView later looks up the two
        // TextureViews in this rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.float_window_video_pk, view, false) as ViewGroup
        val closeView = rootView?.findViewById<FrameLayout>(ResIds.id.flClose)
        // The close button reports its clicks to this holder as the click listener.
        closeView?.setOnClickListener(this)
        LivePlayerDelegate.stop()
    }


    override fun loadData() {
        Logger.d(tag, "loadData.zego=" + LiveBaseUtil.streamManager.streamCallback + ", anchorSize=" + LiveBaseUtil.streamManager.users.size + " anchorId=" + LiveBaseUtil.streamManager.anchorId)

        val zegoManager = LiveBaseUtil.streamManager.streamCallback
        // The provider is set only when the callback is an AbstractStreamObject. The as? casts
        // below also skip createRemoteView for any other type.
        if (zegoManager is AbstractStreamObject) {
            zegoManager.setTextureViewProvider { uid: String, streamId: String -> getTextureView(uid, streamId) }
        }
        // Only positions 0 and 1 are played, and a user with a null streamId is skipped. Users
        // after the second are ignored here.
        if(LiveBaseUtil.streamManager.users.size > 0) {
            val streamID = LiveBaseUtil.streamManager.users[0].streamId
            if (streamID != null) {
                // The Long uid is narrowed to Int, and values outside the Int range wrap.
                val uid = LiveBaseUtil.streamManager.users[0].uid.toInt()
                val httpFlvUrl = LiveBaseUtil.streamManager.users[0].httpFlvUrl
                Logger.d(tag, "playRemoteStream.position=0.uid=" + uid + ",streamId=" + streamID + ",httpFlvUrl=" + httpFlvUrl)
                (zegoManager as? AbstractStreamObject)?.createRemoteView(uid, streamID, httpFlvUrl)
            }
        }
        if(LiveBaseUtil.streamManager.users.size > 1) {
            val streamID = LiveBaseUtil.streamManager.users[1].streamId
            if (streamID != null) {
                val uid = LiveBaseUtil.streamManager.users[1].uid.toInt()
                val httpFlvUrl = LiveBaseUtil.streamManager.users[1].httpFlvUrl
                Logger.d(tag, "playRemoteStream.position=1.uid=" + uid + ",streamId=" + streamID + ",httpFlvUrl=" + httpFlvUrl)
                (zegoManager as? AbstractStreamObject)?.createRemoteView(uid, streamID, httpFlvUrl)
            }
        }


        val coManager = LiveBaseUtil.streamManager.streamCallback as AbstractStreamObject?

        coManager?.setConferenceListener(object : ConferenceListener {
            /**
             * 有新用户加入会议
             * @param contentView 对方视频
             * @param uid 用户ID
             */
            override fun onUserJoin(uid: Int, contentView: View?) {
                // The joining uid is looked up among the known users. If it is absent, it is
                // written into the first user whose uid is 0. For example, uids [1001, 0] and a
                // join by 2002 give [1001, 2002]. With no zero slot nothing changes, and
                // contentView is never used.
                var already = false
                for (user in LiveBaseUtil.streamManager.users) {
                    if (user.uid.toInt() == uid) {
                        already = true
                        break
                    }
                }
                Logger.d(tag, "onUserJoin.uid=$uid,contentView=$contentView, already=$already")

                if(!already) {
                    for (user in LiveBaseUtil.streamManager.users) {
                        if (user.uid == 0L) {
                            user.uid = uid.toLong()
                            break
                        }
                    }
                }
            }

            /**
             * 有用户离开会议
             */
            override fun onUserLeave(uid: Int) {
                // Leaving only logs, and the user list keeps the uid.
                Logger.d(tag, "onUserLeave.uid=" + uid)
            }

            /**
             * 获取会议用户位置
             * @return 用户位置，从0开始
             */
            override fun onConferenceUserIndex(uid: Int): Int {
                Logger.d(tag, "getConferenceUserIndex.uid=" + uid)
                // Every uid is reported at index 0.
                return 0
            }

            /**
             * 加入会议成功时回调
             */
            override fun onJoinSuccess() {
                Logger.d(tag, "onConferenceJoinSuccess")
            }

            /**
             * 加入会议失败时回调
             */
            override fun onJoinError() {
                Logger.d(tag, "onConferenceJoinError")
            }

            /**
             * 发流失败时回调
             */
            override fun onPublishFailed() {
                Logger.d(tag, "onConferencePublishFailed")
            }

            override fun onAuthError() {
                Logger.d(tag, "onAuthError")
            }

            override fun onKickedByHost() {
                Logger.d(tag, "onKickedByHost")
            }
        })
    }

    override fun onStreamChanged(streamId: String) {

    }

    override fun onStreamStopped() {

    }

    /**
     * Users are matched by comparing the Long uid as a string with the given uid. The anchor gets
     * the left view in LTR and the right view in RTL, and the other user gets the opposite view.
     * For example, with anchorId 5, uid "5" in an LTR layout gives textureLeft. The result is null
     * when no user matches or rootView is null.
     */
    private fun getTextureView(uid: String, streamId: String): TextureView? {

        var textureView: TextureView? = null
        val users = LiveBaseUtil.streamManager.users
        for (user in users) {
            if(user.uid.toString() != uid) {
                continue
            }
            // The anchor and the other user swap sides in RTL layouts
            if(user.uid == LiveBaseUtil.streamManager.anchorId) {
                textureView = if (DeviceUtil.isRtl()) {
                    rootView?.findViewById<TextureView>(ResIds.id.textureRight)
                } else {
                    rootView?.findViewById<TextureView>(ResIds.id.textureLeft)
                }
            } else {
                textureView = if (DeviceUtil.isRtl()) {
                    rootView?.findViewById<TextureView>(ResIds.id.textureLeft)
                } else {
                    rootView?.findViewById<TextureView>(ResIds.id.textureRight)
                }
            }
            // Only the first matching user decides the view.
            break
        }

        Logger.d(tag, "getTextureView.uid=$uid,streamId=$streamId,result=$textureView")
        return textureView
    }

}

/*
 * Shows up to four conference video streams in a floating window, one for each anchor slot kept in
 * FeatureFlags.floatWindowModel.anchorList. initView inflates the layout, and loadData either
 * creates and joins a muted conference or attaches fresh callbacks to the existing one. loadData
 * then rebuilds each occupied slot's video and avatar. SDK callbacks map a uid to a slot position
 * by claiming a slot whose uid is 0 and release it by resetting the uid to 0. getTextureViewParent
 * and getAvatarView turn those positions (0 to 3) into views.
 */
package com.ixdevex.uplive.live.floatingwindow

import unnamed.BaseFloatHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.pplive.stream.conference.SdkTrtcParams
import com.ixdevex.pplive.stream.conference.StreamInfoModel
import com.ixdevex.pplive.stream.conference.StreamStateChangeEnum
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.monitor.quality.SdkQualityMonitor
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.live.stream.StreamConfigModel
import com.ixdevex.uplive.live.stream.StreamParamsCreateUtils
import com.ixdevex.uplive.live.stream.StreamSdkManager
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.BackgroundExecutor
import unnamed.ConferenceCallback
import unnamed.FeatureFlags
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.StreamStateListener
import unnamed.TextureViewCreatorListener

/**
 * Holds no stream state of its own, so a new holder can pick up a conference started by an earlier
 * one. Every slot assignment lives in the shared anchorList.
 */
class VideoConferenceFloatHolder(context: Context) : BaseFloatHolder(context) {
    val tag = "VideoConferenceFloatHolder"
    override fun initView(view: ViewGroup) {
        // The window size comes from the conference-specific dimensions, not the defaults of the
        // base holder.
        floatWindowWidth = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_conference_width)
        floatWindowHeight = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_conference_height)
        rootViewGroup = LayoutInflater.from(context).inflate(R.layout.float_window_video_conference, view, false) as ViewGroup
        // Routes clicks on the close button to this holder's own click handling, since it passes
        // itself as the listener.
        rootViewGroup?.findViewById<View>(R.id.close)?.setOnClickListener(this)

        LivePlayerDelegate.stop()
    }

    override fun loadData() {
        // The SDK calls this with a uid and a stream id to get the surface for that user. It
        // returns null when the uid has no slot and every slot is taken.
        val textureViewCreator = TextureViewCreatorListener { uid, streamId ->
            var textureView: TextureView? = null
            // The uid arrives as a String, so it is compared with the slot's Long uid in text
            // form. For example, "1234" matches uid 1234L.
            val find = FeatureFlags.floatWindowModel.anchorList.firstOrNull { uid == it.uid.toString() }
            if (find != null) {
                textureView = createTextureView(getTextureViewParent(find.position))
            }
            if (textureView == null) {
                //找一个空位置
                FeatureFlags.floatWindowModel.anchorList.firstOrNull { it.uid == 0L }?.let { anchorModel ->
                    anchorModel.uid = uid.toLong()
                    // Claiming a free slot stores both the uid and the stream id, so later lookups
                    // by uid find this same slot.
                    anchorModel.streamId = streamId
                    textureView = createTextureView(getTextureViewParent(anchorModel.position))
                }
            }
            // Slots are hidden while empty, so a view that is reused or newly added must be made
            // visible again.
            textureView?.visibility = View.VISIBLE

            Logger.debug(tag, "getTextureView.uid=$uid,streamId=$streamId,result=$textureView")
            textureView
        }
        // Only logs which slot position the changed uid occupies. The SDK uid is an Int here, so
        // the slot's Long uid is narrowed for the comparison.
        val videoStateChangeListener = StreamStateListener { uid, videoState: StreamStateChangeEnum, audioState: StreamStateChangeEnum ->
            Logger.debug(tag, "onStreamStateChange.uid=$uid,video=$videoState,audio=$audioState")
            FeatureFlags.floatWindowModel.anchorList.let { list ->
                for (anchorModel in list) {
                    if (anchorModel.uid.toInt() == uid) {
                        Logger.debug(tag, "onStreamStateChange.uid=$uid,find.position=${anchorModel.position}")
                        break
                    }
                }
            }


        }
        // Replaced on every loadData call, so conference events reach the views of the holder that
        // loaded last.
        val conferenceCallback = object : ConferenceCallback {
            override fun onUserJoin(uid: Int, contentView: View?) {
                val find = FeatureFlags.floatWindowModel.anchorList.firstOrNull { uid == it.uid.toInt() }
                var isAlreadyExist = find != null
                // Position 0 is the fallback. A new uid that finds no free slot still gets its
                // view placed into slot 0.
                var findPosition: Int = find?.position ?: 0
                Logger.debug(tag, "onUserJoin.uid=$uid,contentView=$contentView, already=$isAlreadyExist")
                if (!isAlreadyExist) {
                    try {
                        FeatureFlags.floatWindowModel.anchorList.firstOrNull { it.uid == 0L }?.let {
                            it.uid = uid.toLong()
                            findPosition = it.position
                        }
                    } catch (e: Exception) {
                        Logger.warn("onUserJoin , " + e.message)
                    }
                }

                // The parent is looked up after the slot is claimed, so getConferenceUserIndex
                // will already report this position for the uid.
                val parent = getTextureViewParent(findPosition)
                BackgroundExecutor.getInstance().execute {
                    parent?.visibility = View.VISIBLE
                    Logger.debug(tag, "onUserJoin.uid=$uid,contentView=$contentView, parent?.childCount=${parent?.childCount}")
                    val childAt = parent?.getChildAt(0)
                    // Swaps the content only when the slot is empty or holds a different view. If
                    // the same contentView is already its first child, nothing is touched.
                    if ((parent?.childCount ?: 0) == 0 || (childAt != null && childAt != contentView)) {
                        if (contentView != null) {
                            // A View can have only one parent, so the SDK's view is detached from
                            // any earlier container before addView.
                            val contentViewParent = contentView.parent
                            if (contentViewParent != null && contentViewParent is ViewGroup) {
                                contentViewParent.removeView(contentView)
                            }
                        }
                        parent?.removeAllViews()
                        parent?.addView(contentView)
                    }
                }

            }

            // Frees the slot so the texture creator or onUserJoin can reuse it for another uid.
            override fun onUserLeave(uid: Int) {
                Logger.debug(tag, "onUserLeave.uid=$uid")
                BackgroundExecutor.getInstance().execute {
                    try {
                        val anchorModel = FeatureFlags.floatWindowModel.anchorList.firstOrNull { it.uid.toInt() == uid }
                                ?: return@execute
                        Logger.debug(tag, "onUserLeave.uid=" + uid + ",find.position=" + anchorModel.position)
                        // Points the avatar at a transparent colour resource, so the old face is
                        // not left showing.
                        getAvatarView(anchorModel.position)?.setImageURI("res:///" + R.color.transparent)
                        // Slot 0 keeps its video views when its user leaves. Only positions 1 to 3
                        // are emptied, although every avatar is cleared and hidden.
                        if (anchorModel.position > 0) {
                            getTextureViewParent(anchorModel.position)?.removeAllViews()
                        }
                        getAvatarView(anchorModel.position)?.visibility = View.GONE
                        // Setting the uid to 0 is what marks the slot as free for the searches on
                        // uid == 0L.
                        anchorModel.uid = 0
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }

            }

            override fun getConferenceUserIndex(uid: Int): Int {
                // An unknown uid maps to index 0, the same fallback onUserJoin uses.
                val index = FeatureFlags.floatWindowModel.anchorList.firstOrNull { uid == it.uid.toInt() }?.position ?: 0
                Logger.debug(tag, "getConferenceUserIndex.uid=$uid, index=$index")
                return index
            }

            override fun onAuthError() {
                Logger.debug(tag, "onAuthError")
            }

            override fun onKickedByHost() {
                Logger.debug(tag, "onKickedByHost")
            }

            override fun onConferenceJoinError() {
                Logger.debug(tag, "onConferenceJoinError")
            }

            override fun onConferencePublishFailed() {
                Logger.debug(tag, "onConferencePublishFailed")
            }

            override fun onConferenceJoinSuccess() {
                Logger.debug(tag, "onConferenceJoinSuccess")
            }
        }
        // The conference object outlives the holder in floatWindowModel. Only the first holder
        // creates and joins it, and later holders just re-register their listeners.
        if (FeatureFlags.floatWindowModel.conference == null) {
            Logger.debug(tag, "conference为空，创建一个")
            try {
                // The steps run in order: create the manager, build the stream object from the
                // float-watch params with this callback, register it with the quality monitor,
                // then attach listeners. Everything after createStreamObject assumes that object
                // exists.
                FeatureFlags.floatWindowModel.conference = StreamSdkManager.createSteamSdkManager()
                val streamConfigModel = StreamConfigModel(AppConfig.mContext)
                streamConfigModel.params = StreamParamsCreateUtils.createFloatConferenceWatch()
                streamConfigModel.conferenceListener = conferenceCallback
                FeatureFlags.floatWindowModel.conference?.createStreamObject(streamConfigModel)
                SdkQualityMonitor.onSdkCreated(FeatureFlags.floatWindowModel.conference)

                FeatureFlags.floatWindowModel.conference?.setTextureViewCreatorListener(textureViewCreator)
                FeatureFlags.floatWindowModel.conference?.setStreamStateChangeListener(videoStateChangeListener)
                // Joins muted. Per-user audio is switched later in setConferenceUsers through
                // muteRemoteAudio.
                FeatureFlags.floatWindowModel.conference?.mute(true)
                FeatureFlags.floatWindowModel.conference?.onResume()
                FeatureFlags.floatWindowModel?.conference?.setTokenRefreshListener(FeatureFlags.floatWindowModel?.renewTokenManager)
                // Falls back to default SdkTrtcParams when none were saved. The channel name is
                // always overwritten with channelNameOrigin before joining.
                val params = FeatureFlags.floatWindowModel.sdkParams
                        ?: SdkTrtcParams()
                params.setChannelName(FeatureFlags.floatWindowModel.channelNameOrigin)
                FeatureFlags.floatWindowModel.conference?.joinConference(params)
            } catch (e: Exception) {
                Logger.error(e)
            }
        } else {
            FeatureFlags.floatWindowModel.conference?.setTextureViewCreatorListener(textureViewCreator)
            FeatureFlags.floatWindowModel.conference?.setStreamStateChangeListener(videoStateChangeListener)
            FeatureFlags.floatWindowModel.conference?.setConferenceListener(conferenceCallback)
        }

        Logger.debug(tag, "loadData.sdkObject=${FeatureFlags.floatWindowModel.conference}, anchorSize=${FeatureFlags.floatWindowModel.anchorList.size}")
        // Rebuilds every slot from the shared list. This is needed both after a fresh inflate and
        // when re-attaching to a running conference.
        FeatureFlags.floatWindowModel.anchorList.let { list ->
            for (anchorModel in list) {
                // A uid of 0 or less marks an empty slot, so its video and avatar are hidden.
                if (anchorModel.uid <= 0L) {
                    getTextureViewParent(anchorModel.position)?.visibility = View.GONE
                    getAvatarView(anchorModel.position)?.visibility = View.GONE
                } else {
                    val parent = getTextureViewParent(anchorModel.position)
                    val textureView = createTextureView(parent)
                    // Asks the SDK to render this uid into the slot's TextureView. The SDK may
                    // hand back its own view, a different view or null instead.
                    val updateView = FeatureFlags.floatWindowModel.conference?.updatePlayView(anchorModel.uid.toInt(), textureView)
                    Logger.debug(tag, "updatePlayView.uid=${anchorModel.uid},textureView=${textureView}, updateView=${updateView}")
                    // A different returned view replaces the slot's contents after being detached
                    // from its old parent. A null result leaves the slot empty. When the same view
                    // comes back, it is already the slot's child and nothing changes.
                    if (updateView != null && updateView != textureView) {
                        val updateViewParent = updateView.parent
                        if (updateViewParent != null && updateViewParent is ViewGroup) {
                            updateViewParent.removeView(updateView)
                        }
                        parent?.removeAllViews()
                        parent?.addView(updateView)
                    } else if (updateView == null) {
                        parent?.removeAllViews()
                    }
                    // The avatar URL gets the "_300_300" suffix before loading.
                    getAvatarView(anchorModel.position)?.setImageURI(ImageUrlUtils.appendSuffix(anchorModel.avatar, "_300_300"))
                    getTextureViewParent(anchorModel.position)?.visibility = View.VISIBLE
                    getAvatarView(anchorModel.position)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The work runs on BackgroundExecutor, so the SDK sees the user list only after the URL and
     * audio adjustments below.
     */
    fun setConferenceUsers(users: List<StreamInfoModel>) {
        BackgroundExecutor.getInstance().execute {
            for (data in users) {
                // Only the user whose uid equals anchorId gets the stored HTTP-FLV and fast-live
                // URLs. The loop stops at the first match.
                if (data.uid == FeatureFlags.floatWindowModel.anchorId) {
                    data.httpFlvPlayUrl = FeatureFlags.floatWindowModel.httpFlvUrl
                    data.fastLiveUrl = FeatureFlags.floatWindowModel.fastFlvUrl
                    break
                }
            }
            for (data in users) {
                // Each remote user is muted unless audioState is exactly 1. For example, a state
                // of 0 or 2 mutes that user.
                FeatureFlags.floatWindowModel.conference?.muteRemoteAudio(data.uid.toString(), data.audioState != 1)
            }

            FeatureFlags.floatWindowModel.conference?.setConferenceUsers(users)

        }
    }

    override fun destroy() {
        super.destroy()
        Logger.debug(tag, "release")
    }

    /**
     * Reuses the parent's view only when it has exactly one child and that child is a TextureView.
     * Otherwise it appends a new full-size TextureView without removing the existing children.
     */
    private fun createTextureView(parent: ViewGroup?): TextureView {
        if (parent != null) {
            if (parent.childCount == 1) {
                parent.getChildAt(0)?.let {
                    if (it is TextureView) {
                        return it
                    }
                }
            }
        }
        val view = TextureView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // With a null parent the new view is returned unattached.
        parent?.addView(view)
        return view
    }

    override fun onFirstFrame(streamId: String) {

    }

    override fun onPlayError() {

    }

    /**
     * Maps slot positions 0 to 3 onto the four video containers. Any other index, or a missing
     * root view, yields null, so callers using ?. simply skip that slot.
     */
    private fun getTextureViewParent(index: Int): ViewGroup? {
        var parent: FrameLayout? = null
        when (index) {
            0 -> rootViewGroup?.let {
                parent = it.findViewById(R.id.videoTextureViewLayout)
            }
            1 -> rootViewGroup?.let {
                parent = it.findViewById(R.id.videoTextureViewLayout2)
            }
            2 -> rootViewGroup?.let {
                parent = it.findViewById(R.id.videoTextureViewLayout3)
            }
            3 -> rootViewGroup?.let {
                parent = it.findViewById(R.id.videoTextureViewLayout4)
            }
        }
        return parent
    }

    /**
     * Uses the same 0 to 3 position mapping as getTextureViewParent, but for the avatar image of
     * each slot. It returns null outside that range.
     */
    private fun getAvatarView(index: Int): PPImageView? {
        var avatar: PPImageView? = null
        when (index) {
            0 -> rootViewGroup?.let {
                avatar = it.findViewById(R.id.bgCover)
            }
            1 -> rootViewGroup?.let {
                avatar = it.findViewById(R.id.cover2)
            }
            2 -> rootViewGroup?.let {
                avatar = it.findViewById(R.id.cover3)
            }
            3 -> rootViewGroup?.let {
                avatar = it.findViewById(R.id.cover4)
            }
        }
        return avatar
    }
}

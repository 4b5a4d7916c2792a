/*
 * Fills a floating window for a two-anchor PK video session and places each anchor's video in one
 * of two frame layouts. initView sizes and inflates the window. loadData, which needs the
 * rootViewGroup that initView sets, then wires the conference callbacks and either binds texture
 * views through updatePlayView or starts remote stream playback for the first two anchors. Every
 * path picks a layout the same way: the anchor whose uid equals anchorId goes to
 * videoTextureViewLayout and the other to videoTextureViewLayout2, swapped when
 * RegionFlags.isLayoutReversed() is true. The other anchor's audio state is kept in
 * FeatureFlags.lc.pkAnotherVoiceFlag and drives both the mute icon and the conference volume.
 */
package com.ixdevex.uplive.live.floatingwindow

import unnamed.BaseFloatHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.FloatAnchorModel
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.utils.PixelUtils
import com.google.gson.JsonParser
import unnamed.BackgroundExecutor
import unnamed.ConferenceCallback
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.RegionFlags
import unnamed.SdkParamsUtil
import unnamed.UrlHashUtils

/**
 * State is shared through the anchor list on FeatureFlags.lc, and the mute logic treats index 1 of
 * that list as the opposing anchor.
 */
class VideoPkFloatHolder(context: Context) : BaseFloatHolder(context) {

    val tag: String = "VideoPkFloatHolder"

    /**
     * 复用父布局中唯一的TextureView，否则新建一个并加入父布局
     */
    private fun createTextureView(parent: ViewGroup?): TextureView {
        // A child is reused only when the parent holds exactly one child and it is a TextureView.
        // With zero or several children, a new full-size TextureView is appended. With a null
        // parent, the new view is returned unattached.
        if (parent != null && parent.childCount == 1) {
            val child = parent.getChildAt(0)
            if (child != null && child is TextureView) {
                return child
            }
        }
        val view = TextureView(context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent?.addView(view)
        return view
    }

    override fun destroy() {
        super.destroy()
        Logger.debug(tag, "release")
    }

    override fun initView(view: ViewGroup) {
        // The PK window size is read from dimension resources before the layout is inflated.
        floatWindowWidth = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_pk_width)
        floatWindowHeight = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_pk_height)

        //初始化View
        rootViewGroup = LayoutInflater.from(context).inflate(R.layout.float_window_video_pk, view, false) as ViewGroup
        // The layout is inflated with attachToRoot false, so the passed view only supplies layout
        // params. Taps on the close frame go to this holder as the click listener.
        rootViewGroup?.findViewById<FrameLayout>(R.id.close)?.setOnClickListener(this)
        LivePlayerDelegate.stop()
    }

    /**
     * 加载数据
     * */
    override fun loadData() {
        // Everything below looks views up in rootViewGroup, so initView must run first. Otherwise
        // every layout lookup is null, and video views are created but never attached.
        Logger.debug(tag, "loadData.sdkObject=${FeatureFlags.lc.conference}, anchorSize=${FeatureFlags.lc.anchorList.size} anchorId=${FeatureFlags.lc.anchorId}")
        FeatureFlags.lc.conference?.setConferenceListener(object : ConferenceCallback {
            override fun getConferenceUserIndex(uid: Int): Int {
                Logger.debug(tag, "getConferenceUserIndex.uid=$uid")
                // Every uid is given index 0 here.
                return 0
            }

            override fun onAuthError() {
                //权限信息失败
                Logger.debug(tag, "onAuthError")
            }

            override fun onConferenceJoinError() {
                //加入频道失败
                Logger.debug(tag, "onConferenceJoinError")
            }

            override fun onConferenceJoinSuccess() {
                //加入频道成功
                Logger.debug(tag, "onConferenceJoinSuccess")
            }

            override fun onConferencePublishFailed() {
                //视频推流失败
                Logger.debug(tag, "onConferencePublishFailed")
            }

            override fun onKickedByHost() {
                //连麦被踢
                Logger.debug(tag, "onKickedByHost")
            }

            override fun onUserJoin(uid: Int, contentView: View?) {
                //对端用户的视频连入后，回调
                val already = FeatureFlags.lc.anchorList.any { it.uid.toInt() == uid }
                Logger.debug(tag, "onUserJoin.uid=$uid,contentView=${contentView}, already=$already")
                if (!already) {
                    // An unknown uid fills the first anchor slot whose uid is still 0. If no slot
                    // is 0, the list is left unchanged.
                    for (anchor in FeatureFlags.lc.anchorList) {
                        if (anchor.uid == 0L) {
                            anchor.uid = uid.toLong()
                            break
                        }
                    }
                }
                // The view swap is posted through BackgroundExecutor, and the parent is chosen
                // from the uid by the anchorId and reversed-layout rule.
                BackgroundExecutor.getInstance().post {
                    //ui任务
                    val parent: FrameLayout? = if (uid.toLong() == FeatureFlags.lc.anchorId) {
                        if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout)
                    } else {
                        if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2)
                    }
                    Logger.debug(tag, "onUserJoin.uid=$uid,contentView=${contentView}, parent?.childCount=${parent?.childCount}")
                    // Elvis binds tighter than ==, so this reads (childCount or 0) == 0. The view
                    // is installed when the parent is empty or null, or when its first child is a
                    // different view. If contentView is already the first child, nothing changes.
                    if (parent?.childCount ?: 0 == 0 || (parent?.getChildAt(0) != null && parent.getChildAt(0) != contentView)) {
                        // contentView is detached from any old parent first, because a View can
                        // belong to only one parent.
                        if (contentView != null && contentView.parent is ViewGroup) {
                            (contentView.parent as ViewGroup).removeView(contentView)
                        }
                        parent?.removeAllViews()
                        parent?.addView(contentView)
                    }
                }
            }

            override fun onUserLeave(uid: Int) {
                //当远端用户断开连接后，回调
                Logger.debug(tag, "onUserLeave.uid=$uid")
            }
        })
        FeatureFlags.lc.conference?.setTextureViewCreatorListener { uid, streamId ->
            FeatureFlags.lc.anchorList.firstOrNull { uid.toString() == it.uid.toString() }?.let {
                createTextureView(if (it.uid == FeatureFlags.lc.anchorId) {
                    if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout)
                } else {
                    if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2)
                })
            }.apply {
                // The result, either null or the TextureView, is logged and returned to the
                // conference as the view for that stream.
                Logger.debug(tag, "getTextureView.uid=$uid,streamId=$streamId,result=${this}")
            }
        }

        // Play URLs handed over by the conference are passed through UrlHashUtils.convertPlayUrl.
        FeatureFlags.lc.conference?.setPlayUrlConvertListener { it ->
            UrlHashUtils.convertPlayUrl(it)
        }

        // Only the first anchor decides fast-live, and an empty list gives false.
        val isFastLive = FeatureFlags.lc.anchorList.run {
            return@run this.size > 0 && this[0].isFastLive
        }
        // && binds tighter than ||. So the per-view path runs only when the live type lacks
        // fast-live support and either the first anchor is fast-live or the type is neither pull
        // nor CDN. Example: with fast-live unsupported, a pull type and isFastLive false, the
        // condition is false and the else branch plays remote streams.
        if (!SdkParamsUtil.supportsFastLive(FeatureFlags.lc.liveType) && (isFastLive || !SdkParamsUtil.isPullStreamType(FeatureFlags.lc.liveType) && !SdkParamsUtil.isCdnStreamType(FeatureFlags.lc.liveType))) {
            if (FeatureFlags.lc.anchorList.size > 0) {
                FeatureFlags.lc.anchorList.forEach { anchor ->
                    val videoLayout: FrameLayout? = if (anchor.uid == FeatureFlags.lc.anchorId) {
                        if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout)
                    } else {
                        if (RegionFlags.isLayoutReversed()) rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout) else rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2)
                    }
                    val textureView = createTextureView(videoLayout)
                    // updatePlayView can return the given TextureView, another view, or null. A
                    // different view is detached from its old parent and replaces the layout's
                    // content, null empties the layout, and the same view is left as created.
                    val updateView = FeatureFlags.lc.conference?.updatePlayView(anchor.uid.toInt(), textureView)
                    Logger.debug(tag, "updatePlayView.uid=${anchor.uid},textureView=${textureView}, updateView=${updateView}")
                    if (updateView != null && updateView != textureView) {
                        if (updateView.parent != null && updateView.parent is ViewGroup) {
                            (updateView.parent as ViewGroup).removeView(updateView)
                        }
                        videoLayout?.removeAllViews()
                        videoLayout?.addView(updateView)
                    } else if (updateView == null) {
                        videoLayout?.removeAllViews()
                    }
                }
            }
            Logger.debug(tag, "rtc.pk.isFastLive=$isFastLive")
        } else {
            if (FeatureFlags.lc.anchorList.size > 0) {
                // Only indices 0 and 1 are played, and an anchor with a null streamId is skipped.
                // With one anchor, only the first stream starts.
                val streamId = FeatureFlags.lc.anchorList[0].streamId
                if (streamId != null) {
                    val uid = FeatureFlags.lc.anchorList[0].uid.toInt()
                    val httpFlvUrl = FeatureFlags.lc.anchorList[0].httpFlvUrl
                    val fastUrl = FeatureFlags.lc.anchorList[0].fastLiveUrl
                    Logger.debug(tag, "playRemoteStream.position=0.uid=$uid,streamId=$streamId,isFastLive=$isFastLive,httpFlvUrl=$httpFlvUrl,fastUrl=$fastUrl")
                    // The call carrying isFastLive and fastLiveUrl is used only when the live type
                    // supports fast live.
                    if (SdkParamsUtil.supportsFastLive(FeatureFlags.lc.liveType)) {
                        FeatureFlags.lc.conference?.playRemoteStream(uid, streamId, httpFlvUrl, isFastLive, fastUrl)
                    } else {
                        FeatureFlags.lc.conference?.playRemoteStream(uid, streamId, httpFlvUrl)
                    }
                }
            }
            if (FeatureFlags.lc.anchorList.size > 1) {
                val streamId = FeatureFlags.lc.anchorList[1].streamId
                if (streamId != null) {
                    val uid = FeatureFlags.lc.anchorList[1].uid.toInt()
                    val httpFlvUrl = FeatureFlags.lc.anchorList[1].httpFlvUrl
                    val fastUrl = FeatureFlags.lc.anchorList[1].fastLiveUrl
                    Logger.debug(tag, "playRemoteStream.position=1.uid=$uid,streamId=$streamId,isFastLive=$isFastLive,httpFlvUrl=$httpFlvUrl,fastUrl=$fastUrl")
                    if (SdkParamsUtil.supportsFastLive(FeatureFlags.lc.liveType)) {
                        FeatureFlags.lc.conference?.playRemoteStream(uid, streamId, httpFlvUrl, isFastLive, fastUrl)
                    } else {
                        FeatureFlags.lc.conference?.playRemoteStream(uid, streamId, httpFlvUrl)
                    }
                }
            }
        }
        // The stored voice flag is applied on load, so the icon and audio match the last PK mute
        // message.
        showPkMuteUI(FeatureFlags.lc.pkAnotherVoiceFlag)
        updateMuOtherStatus(FeatureFlags.lc.pkAnotherVoiceFlag)
    }

    override fun onPlayError() {

    }

    override fun onFirstFrame(streamId: String) {

    }


    /**
     * pk中对方关闭声音，收到此消息
     */
    fun onPkMuteOther(content: String?) {
        val json = JsonParser.parseString(content).asJsonObject
        // A missing anotherVoiceFlag key counts as true, which keeps the other anchor's voice on.
        // The value is stored before it is applied.
        val state = json.get("anotherVoiceFlag")?.asBoolean ?: true
        FeatureFlags.lc.pkAnotherVoiceFlag = state
        updateMuOtherStatus(state)
    }

    /**
     * 更新pk中，全局关闭声音的状态
     */
    fun updateMuOtherStatus(anotherVoiceFlag: Boolean) {
        try {
            showPkMuteUI(anotherVoiceFlag)
            // Index 1 is taken as the opposing anchor. With fewer than two anchors this throws,
            // the catch logs it, and only the icon update already posted above takes effect.
            val otherId = FeatureFlags.lc.anchorList[1].uid//对端主播id
            //禁用和启用对应远端用户的音频流 唯一uid
            FeatureFlags.lc.conference?.setPkUidMute(otherId, !anotherVoiceFlag)
            // Volume follows the same flag as the mute call: true unmutes the uid at volume 100,
            // and false mutes it at volume 0.
            FeatureFlags.lc.conference?.setPlayVolume(if (anotherVoiceFlag) 100 else 0, otherId)
        } catch (e: Exception) {
            Logger.error("updateMuOtherStatus")
        }
    }

    private fun showPkMuteUI(pkAnotherVoiceFlag: Boolean) {
        BackgroundExecutor.getInstance().post {
            val pkMuteIcon = rootViewGroup?.findViewById<ImageView>(R.id.pk_mute)
            Logger.debug(tag, "showPkMuteUI.anotherVoiceFlag=${pkAnotherVoiceFlag},pkMuteIcon=${pkMuteIcon}")
            // The icon is hidden while the other anchor's voice is on and shown with the mute
            // image when it is off. The image is reset on the hidden path as well.
            if (pkAnotherVoiceFlag) {
                pkMuteIcon?.setImageResource(R.mipmap.pk_sound_icon)
                pkMuteIcon?.visibility = View.GONE
            } else {
                pkMuteIcon?.visibility = View.VISIBLE
                pkMuteIcon?.setImageResource(R.mipmap.pk_sound_mute_icon)
            }
        }
    }
}

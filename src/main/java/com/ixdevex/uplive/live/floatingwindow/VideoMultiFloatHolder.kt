/*
 * Shows a floating window with up to nine video slots for a multi-user conference, each slot being
 * a FrameLayout for video plus an avatar image. Slot binding lives in lc.anchorList: an entry's
 * position picks the slot, and its uid records the occupant, with 0 meaning the slot is free.
 * loadData registers the conference's texture-view creator and stream-state listener, then redraws
 * slots that are already bound, then registers the callback that binds slots on join and frees
 * them on leave. Join, leave and setConferenceUsers work is posted to BackgroundExecutor rather
 * than done inline. initView must run before loadData, because every slot lookup goes through
 * rootViewGroup.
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
import com.ixdevex.pplive.stream.conference.StreamInfoModel
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.player.LivePlayerDelegate
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.BackgroundExecutor
import unnamed.ConferenceCallback
import unnamed.FeatureFlags.lc
import unnamed.ImageUrlUtils
import unnamed.Logger

class VideoMultiFloatHolder(context: Context) : BaseFloatHolder(context) {

    val tag = "VideoMultiFloatHolder"

    override fun initView(view: ViewGroup) {
        // The window size comes from the multi-view dimens, not the single-stream ones.
        floatWindowWidth = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_multi_width)
        floatWindowHeight = PixelUtils.getDimensionPixelSize(context, R.dimen.float_window_multi_height)
        // The layout is inflated with attachToRoot false, so it is kept only in rootViewGroup and
        // not added to the passed view.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.float_window_video_multi, view, false)
        rootViewGroup = layoutView as ViewGroup
        rootViewGroup?.findViewById<View>(R.id.close)?.setOnClickListener(this)
        LivePlayerDelegate.stop()
    }

    override fun loadData() {

        // The conference asks here for a TextureView for a uid and streamId. Returning null gives
        // it no view, which happens when the uid is unbound and no slot is free.
        lc.conference?.setTextureViewCreatorListener { uid, streamId ->
            var result: TextureView? = null

            // 优先采用uid匹配
            for (x in lc.anchorList) {
                // The incoming uid is a String, so the stored Long is turned into text for the
                // match. For example, stored 1001L matches "1001".
                if (x.uid.toString() == uid) {
                    result = getTextureView(x.position)
                    break
                }
            }

            // 如果没有匹配则占用空闲位置
            if (result == null) {
                // A free slot is one whose uid is 0. Claiming it writes the uid and streamId at
                // once, so later lookups for this uid take the first branch.
                val find = lc.anchorList.find { it.uid == 0L }
                if (find != null) {
                    find.uid = uid.toLong()
                    find.streamId = streamId
                    result = getTextureView(find.position)
                }
            }

            result?.visibility = View.VISIBLE

            Logger.d(tag, "getTextureView.uid=$uid,streamId=$streamId,result=$result")

            result
        }

        lc.conference?.setStreamStateChangeListener { uid, video, audio ->
            Logger.d(tag, "onStreamStateChange.uid=$uid,video=$video,audio=$audio")
            // This only logs the slot position for the uid. It changes no view.
            for (x in lc.anchorList) {
                if (x.uid.toInt() == uid) {
                    Logger.d(tag, "onStreamStateChange.uid=$uid,find.position=${x.position}")

                    break
                }
            }
        }

        Logger.d(tag, "loadData.sdkObject=${lc.conference}, anchorSize=${lc.anchorList.size}")

        // Only bound slots are redrawn. Free slots keep whatever visibility the layout gave them.
        for (x in lc.anchorList) {

            // 优先设置已经绑定uid
            if (x.uid > 0L) {
                val parent = getTextureViewParent(x.position)
                // updatePlayView may hand back a different view than the one in the slot. That
                // view replaces the slot's contents, and a null return empties the slot.
                val textureView  =  lc.conference?.updatePlayView(x.uid.toInt(),getTextureView(x.position))
                if (textureView != null && textureView != getTextureView(x.position)) {
                    // An Android View may have only one parent, so it is detached from its old one
                    // before addView.
                    if (textureView.parent != null && textureView.parent is ViewGroup) {
                        (textureView.parent as ViewGroup).removeView(textureView)  // 需要把原来的View脱开联系
                    }
                    parent?.removeAllViews()
                    parent?.addView(textureView)
                } else if (textureView == null) {
                    parent?.removeAllViews()
                }
                // The avatar URL gets a size suffix through ImageUrlUtils before loading.
                getAvatarView(x.position)?.setImageURI(ImageUrlUtils.withSizeSuffix(x.avatar, "_300_300"))
                getAvatarView(x.position)?.visibility = View.VISIBLE
                parent?.visibility = View.VISIBLE
            }
        }

        lc.conference?.setConferenceListener(object : ConferenceCallback {
            // The position of the matching anchor entry is returned. An unknown uid also yields 0,
            // which cannot be told apart from a user in the first slot.
            override fun getConferenceUserIndex(uid: Int): Int {
                var r = 0
                for (x in lc.anchorList) {
                    if (x.uid.toInt() == uid) {
                        r = x.position
                        break
                    }
                }
                Logger.d(tag,"getConferenceUserIndex.uid=$uid, index=$r")
                return r
            }

            // The uid keeps its existing slot if it has one, or else takes the first free one. If
            // neither exists, position stays 0, so the view lands in the first slot.
            override fun onUserJoin(uid: Int, contentView: View?) {
                try {
                    var already = false
                    var position = 0
                    for (x in lc.anchorList) {
                        if (x.uid.toInt() == uid) {
                            already = true
                            position = x.position
                            break
                        }
                    }

                    Logger.d(tag, "onUserJoin.uid=$uid,contentView=$contentView, already=$already")

                    // 未绑定则占用空闲位置
                    if (!already) {
                        val find = lc.anchorList.find { it.uid == 0L }
                        if (find != null) {
                            find.uid = uid.toLong()
                            position = find.position
                        }
                    }

                    val parent = getTextureViewParent(position)
                    // getTextureView adds a fresh TextureView when the slot is empty. So by the
                    // time the posted block runs, the slot usually has a first child, and the
                    // comparison with contentView decides whether to swap it.
                    val textureView = getTextureView(position)  // 先获取原节点

                    BackgroundExecutor.getInstance().post {
                        parent?.visibility = View.VISIBLE
                        textureView.visibility = View.VISIBLE
                        Logger.d(tag, "onUserJoin.uid=$uid,contentView=$contentView,position = $position, parent?.childCount=${parent?.childCount}")
                        // Replacement happens only when the slot is empty or its first child
                        // differs from contentView. This means a repeated join with the same view
                        // leaves the slot as is.
                        if (contentView != null && ((parent?.childCount ?: 0) == 0 || (parent != null && parent.getChildAt(0) != null && parent.getChildAt(0) != contentView))) {
                            if (contentView != null && contentView.parent != null && contentView.parent is ViewGroup) {
                                (contentView.parent as ViewGroup).removeView(contentView)
                            }
                            parent?.removeAllViews()
                            parent?.addView(contentView)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("onUserJoin , ${e.message}")
                }
            }

            // Only the first entry bound to the uid is cleared. An unknown uid only logs.
            override fun onUserLeave(uid: Int) {
                try {
                    Logger.d(tag, "onUserLeave.uid=$uid")
                    for (x in lc.anchorList) {
                        if (x.uid.toInt() == uid) {


                            BackgroundExecutor.getInstance().post {
                                Logger.d(tag, "onUserLeave.uid=$uid,find.position=${x.position}")
                                val view = getAvatarView(x.position)
                                view?.setImageURI("res:///${R.color.transparent}")
                                val parent: ViewGroup? = getTextureViewParent(x.position)
                                parent?.let { p ->
                                    p.visibility = View.INVISIBLE
                                    try {
                                        for (i in p.childCount - 1 downTo 0) {
                                            val child = p.getChildAt(i)
                                            p.removeView(child)
                                            Logger.d(tag, "onUserLeave.remove child=$child")
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                // Freeing the slot happens inside the posted block. Until that
                                // block runs, the texture creator and onUserJoin still see the
                                // slot as taken by this uid.
                                x.uid = 0
                            }
                            break
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("onUserLeave , ${e.message}")
                }
            }

            override fun onConferenceJoinSuccess() {
                Logger.d(tag, "onConferenceJoinSuccess")
            }

            override fun onConferenceJoinError() {
                Logger.d(tag, "onConferenceJoinError")
            }

            override fun onConferencePublishFailed() {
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

    override fun onFirstFrame(streamId: String) {

    }

    override fun onPlayError() {

    }

    override fun destroy() {
        super.destroy()
        Logger.d(tag, "release")
    }

    private fun getTextureViewParent(position: Int): ViewGroup? {
        // Positions 0 to 8 map to the nine slot containers. Any other position gives null, and
        // callers then skip the view edits through their safe calls.
        return when (position) {
            0 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout)
            1 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout2)
            2 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout3)
            3 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout4)
            4 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout5)
            5 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout6)
            6 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout7)
            7 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout8)
            8 -> return rootViewGroup?.findViewById<FrameLayout>(R.id.videoTextureViewLayout9)
            else -> return null
        }
    }

    /**
     * A slot is reused only when it holds exactly one child and that child is a TextureView. In
     * every other case a new full-size TextureView is added to the slot, so a slot with two
     * children ends up with three. For a position outside 0 to 8, the new view is returned without
     * any parent.
     */
    private fun getTextureView(position: Int): TextureView {
        val parent = getTextureViewParent(position)
        if (parent != null && parent.childCount == 1) {
            val value = parent.getChildAt(0)
            if (value is TextureView) {
                return value
            }
        }
        val textureView = TextureView(context)
        textureView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent?.addView(textureView)
        return textureView
    }

    /**
     * This uses the same position-to-slot mapping as getTextureViewParent, giving the avatar image
     * for each slot.
     */
    private fun getAvatarView(position: Int): PPImageView? {
        return when (position) {
            0 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover)
            1 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover2)
            2 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover3)
            3 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover4)
            4 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover5)
            5 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover6)
            6 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover7)
            7 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover8)
            8 -> return rootViewGroup?.findViewById<PPImageView>(R.id.cover9)
            else -> return null
        }
    }

    fun setConferenceUsers(users: List<StreamInfoModel>) {
        BackgroundExecutor.getInstance().post {
            for (x in users) {
                // Only the anchor's entry gets its play URLs replaced with the ones held in lc.
                // This happens before the list is handed to the conference, so the conference
                // receives the patched URLs.
                if (x.uid ==  lc.anchorId) {
                    x.httpFlvPlayUrl = lc.httpFlvUrl
                    x.fastLiveUrl = lc.fastFlvUrl
                }
            }

            for (x in users) {
                // Remote audio stays on only when audioState is 1. Any other value, such as 0 or
                // 2, mutes that uid.
                lc.conference?.muteRemoteAudio(x.uid.toString(),x.audioState != 1)
            }
            lc.conference?.setConferenceUsers(users)
        }
    }
}

/*
 * Drives first-run guidance in an avatar live room. It shows a dress-up dialog chained to a
 * lian-mai guide dialog, and a series of gesture hints drawn as an overlay on the avatar scene
 * view. The show methods rebuild a queue of guide types not yet recorded in GuideStateStore,
 * attach the overlay once and display the queue head. hideAvatarGestureGuide saves the flag for
 * the finished type, moves on to the next entry, and detaches the overlay once the queue is empty.
 * initViews must run before any show call, or the overlay has no parent to join.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.dialog.AvatarDressUpGuideDialog
import com.ixdevex.uplive.live.avatar.widget.AvatarLiveScenesView

import java.util.LinkedList

import unnamed.AvatarDataManager
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.GuideStateStore
import unnamed.Logger
import unnamed.PageManager

class LiveAvatarGuideHolder(manager: PageManager) : BaseLiveHolder(manager) {

    /**
     * Set in initViews; the gesture overlay is added as a child of this view, and while it is null
     * the overlay is inflated but never attached.
     */
    private var mAvatarScenesView: AvatarLiveScenesView? = null

    // avatar gesture guide view
    private var avatarGestureGuideView: View? = null
    /**
     * The image and title children of the overlay, looked up once per inflation and rewritten for
     * each guide type.
     */
    private var gestureSd: PPImageView? = null
    private var gestureTitle: TextView? = null

    companion object {
        private const val LOG_TAG = "LiveAvatarGuideHolder"
        /**
         * These strings are both the queue entries and the keys callers pass to
         * hideAvatarGestureGuide, so the exact values must match.
         */
        const val AVATAR_GUIDE_TYPE_CAMERA_ZOOM = "CameraZoom" // 动一动屏幕 缩放镜头
        const val AVATAR_GUIDE_TYPE_CAMERA_ROTATE = "CameraRotate" // 用手指拨动 旋转镜头
        const val AVATAR_GUIDE_TYPE_CAMERA_PAN = "CameraPan" // 拖动屏幕 平移镜头
        const val AVATAR_GUIDE_TYPE_SEND_GIFT = "SendGift" //发送礼物引导
        const val AVATAR_GUIDE_TYPE_CLICK = "AvatarClick" //点击引导
    }

    /**
     * Each flag becomes true once its guide is known to be done, either read from GuideStateStore
     * or set on hide; while true, the store is not read again and the type is never queued until
     * release resets it.
     */
    private var hasShownZoomGuide = false
    private var hasShownRotateGuide = false
    private var hasShownPanGuide = false
    private var hasShownClickGuide = false
    private var hasShownSendGiftGuide = false
    /**
     * Order of entries is display order; the head is the guide currently on screen.
     */
    private val avatarGestureList = LinkedList<String>()

    override fun initViews(view: View) {
        super.initViews(view)
        mAvatarScenesView = view.findViewById<AvatarLiveScenesView>(R.id.mAvatarLiveScenesView)
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        // Does nothing when no overlay exists; the queue is left untouched, so the overlay only
        // hides and shows again.
        avatarGestureGuideView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun release() {
        super.release()
        hasShownZoomGuide = false
        hasShownRotateGuide = false
        hasShownPanGuide = false
        hasShownClickGuide = false
        hasShownSendGiftGuide = false
        // Together with removeGestureGuideView this returns the holder to its fresh state, so the
        // next show call reads every flag from the store again.
        if (avatarGestureList.size > 0) avatarGestureList.clear()
        removeGestureGuideView("release")
    }

    private fun initGestureGuideViewIfNeed() {
        Logger.d(LOG_TAG, "initGestureGuideViewIfNeed--> avatarGestureGuideView = $avatarGestureGuideView")

        // Inflated with a null parent, so layout params must be set by hand; MATCH_PARENT makes
        // the overlay cover the whole scene view.
        if (avatarGestureGuideView == null) {
            avatarGestureGuideView =
                View.inflate(manager.context, R.layout.avatar_gesture_guide_layout, null).also {
                    gestureSd = it.findViewById(R.id.gestureSd)
                    gestureTitle = it.findViewById(R.id.gestureTitle)
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
        }
        mAvatarScenesView?.apply {
            // The indexOfChild check stops a repeat show call from adding the same view twice,
            // which Android rejects because a view may have only one parent.
            if (indexOfChild(avatarGestureGuideView) < 0) addView(avatarGestureGuideView)
        }
    }

    private fun removeGestureGuideView(callFrom: String) {
        Logger.d(
            LOG_TAG,
            "removeGestureGuideView--> callFrom = $callFrom ,avatarGestureGuideView = $avatarGestureGuideView"
        )
        avatarGestureGuideView?.apply {
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }
        // Clearing the reference makes the next init inflate a fresh view, and makes show and hide
        // return early until then.
        avatarGestureGuideView = null
    }

    private fun showAvatarLianMaiGuideDialog(callFrom: String) {
        Logger.d(LOG_TAG, "showAvatarLianMaiGuideDialog--> callFrom = $callFrom")

        LiveAvatarLianMaiGuideDialog(manager).show()
        // Saved right after show, not on dismiss, so the dialog appears once even if it is closed
        // at once.
        GuideStateStore.setLianMaiGuideShown(true)
    }

    //直播间形象引导
    fun showAvatarDressUpGuideDialog() {
        val anchorSettings = AvatarDataManager.getInstance().getUserAvatarModel()
        // The dress-up dialog needs a user model with no avatar set and the manager's flag still
        // true; otherwise the lian-mai dialog is shown directly if its stored flag is false.
        if (anchorSettings != null && !anchorSettings.hasBeenSetAvatar && AvatarDataManager.getInstance().needShowDressUpGuide()) {
            Logger.d(LOG_TAG, "showAvatarDressUpGuideDialog-->")
            val guideDialog = AvatarDressUpGuideDialog(manager)
            guideDialog.show()
            // Set after show but still fires on the later dismiss; in this path the lian-mai
            // dialog follows without its stored flag being checked.
            guideDialog.setOnDismissListener {
                showAvatarLianMaiGuideDialog("dressUpGuideDialog dismiss")
            }
            // Cleared at once so the dress-up dialog is offered only a single time.
            AvatarDataManager.getInstance().setNeedShowDressUpGuide(false)
        } else if (!GuideStateStore.isLianMaiGuideShown()) {
            showAvatarLianMaiGuideDialog("showAvatarDressUpGuideDialog")
        }
    }

    // 作者手势操作引导
    fun showAvatarGestureGuideForAuthor() {
        // Rebuilt on each call in the order zoom, rotate, pan; for example, with zoom stored as
        // shown and the others not, the list becomes [CameraRotate, CameraPan] and rotate is shown
        // first.
        avatarGestureList.clear()
        if (!hasShownZoomGuide) {
            hasShownZoomGuide = GuideStateStore.isAuthorZoomGuideShown()
            if (!hasShownZoomGuide) avatarGestureList.add(AVATAR_GUIDE_TYPE_CAMERA_ZOOM)
        }
        if (!hasShownRotateGuide) {
            hasShownRotateGuide = GuideStateStore.isAuthorRotateGuideShown()
            if (!hasShownRotateGuide) avatarGestureList.add(AVATAR_GUIDE_TYPE_CAMERA_ROTATE)
        }
        if (!hasShownPanGuide) {
            hasShownPanGuide = GuideStateStore.isAuthorPanGuideShown()
            if (!hasShownPanGuide) avatarGestureList.add(AVATAR_GUIDE_TYPE_CAMERA_PAN)
        }
        Logger.d(LOG_TAG, "showAvatarGestureGuideForAuthor--> avatarGestureList = $avatarGestureList")

        // Only a non-empty queue touches the overlay; unlike the watch variant, an empty queue
        // leaves any existing overlay in place.
        if (avatarGestureList.peek() != null) {
            initGestureGuideViewIfNeed()
            showAvatarGestureGuide(avatarGestureList.peek())
        }
    }

    // 非作者手势操作引导
    fun showAvatarGestureGuideForWatch(isInLianMaiList: Boolean) {
        avatarGestureList.clear()
        // Members of the lian-mai list get zoom, rotate and click hints; other viewers get only
        // the send-gift hint. The zoom and rotate flags are shared with the author path, though
        // they read watch keys here.
        if (isInLianMaiList) {
            if (!hasShownZoomGuide) {
                hasShownZoomGuide = GuideStateStore.isWatchZoomGuideShown()
                if (!hasShownZoomGuide) avatarGestureList.add(
                    AVATAR_GUIDE_TYPE_CAMERA_ZOOM
                )
            }
            if (!hasShownRotateGuide) {
                hasShownRotateGuide = GuideStateStore.isWatchRotateGuideShown()
                if (!hasShownRotateGuide) avatarGestureList.add(
                    AVATAR_GUIDE_TYPE_CAMERA_ROTATE
                )
            }
            if (!hasShownClickGuide) {
                hasShownClickGuide = GuideStateStore.isWatchClickGuideShown()
                if (!hasShownClickGuide) avatarGestureList.add(
                    AVATAR_GUIDE_TYPE_CLICK
                )
            }
        } else {
            if (!hasShownSendGiftGuide) {
                hasShownSendGiftGuide =
                    GuideStateStore.isWatchSendGiftGuideShown()
                if (!hasShownSendGiftGuide) avatarGestureList.add(
                    AVATAR_GUIDE_TYPE_SEND_GIFT
                )
            }
        }
        Logger.d(
            LOG_TAG,
            "showAvatarGestureGuideForWatch--> isInLianMaiList = $isInLianMaiList ,avatarGestureList = $avatarGestureList"
        )
        if (avatarGestureList.peek() != null) {
            initGestureGuideViewIfNeed()
            showAvatarGestureGuide(avatarGestureList.peek())
        } else {
            // Removes a leftover overlay when nothing is pending, for example after a viewer
            // leaves the lian-mai list and the send-gift hint is already done.
            removeGestureGuideView("showAvatarGestureGuideForWatch")
        }
    }

    private fun showNextAvatarGestureGuide(curGestureType: String) {
        // Entries are unique within one build, so removing by value drops exactly the finished
        // type before the new head is read.
        avatarGestureList.remove(curGestureType)
        val nextGestureType = avatarGestureList.peek()
        Logger.d(
            LOG_TAG,
            "showNextAvatarGestureGuide--> curGestureType = $curGestureType ,nextGestureType = $nextGestureType"
        )
        if (nextGestureType != null) {
            showAvatarGestureGuide(nextGestureType)
        } else {
            removeGestureGuideView("showNextAvatarGestureGuide")
        }
    }

    private fun showAvatarGestureGuide(gestureType: String) {
        // Both guards return quietly, so a type is drawn only while the overlay exists and the
        // type is still queued.
        if (avatarGestureGuideView == null) {
            Logger.d(LOG_TAG, "showAvatarGestureGuide--> avatarGestureGuideView = null")
            return
        }
        if (!avatarGestureList.contains(gestureType)) {
            Logger.d(
                LOG_TAG,
                "showAvatarGestureGuide--> not found $gestureType ,avatarGestureList = $avatarGestureList"
            )
            return
        }

        Logger.d(LOG_TAG, "showAvatarGestureGuide--> gestureType = $gestureType")

        // A string matching no branch leaves the previous image and text in place; send-gift and
        // click share one icon but have different titles.
        when (gestureType) {
            AVATAR_GUIDE_TYPE_CAMERA_ZOOM -> {
                gestureSd?.setImageResource(R.mipmap.avatar_zoom_lens_guide_icon)
                gestureTitle?.text = manager.getString(R.string.avatar_user_guid_new_10_810)
            }
            AVATAR_GUIDE_TYPE_CAMERA_ROTATE -> {
                gestureSd?.setImageResource(R.mipmap.avatar_finger_rotation_guide_icon)
                gestureTitle?.text = manager.getString(R.string.avatar_user_guid_new_11_810)
            }
            AVATAR_GUIDE_TYPE_CAMERA_PAN -> {
                gestureSd?.setImageResource(R.mipmap.avatar_pan_guide_icon)
                gestureTitle?.text = manager.getString(R.string.avatar_user_guid_new_8_810)
            }
            AVATAR_GUIDE_TYPE_SEND_GIFT -> {
                gestureSd?.setImageResource(R.mipmap.avatar_click_guide_icon)
                gestureTitle?.text = manager.getString(R.string.uplive_avatar_userguide_sendgift_810)
            }
            AVATAR_GUIDE_TYPE_CLICK -> {
                gestureSd?.setImageResource(R.mipmap.avatar_click_guide_icon)
                gestureTitle?.text = manager.getString(R.string.uplive_avatar_userguide_mute_810)
            }
        }
    }

    /**
     * Called with the type whose gesture was done; it is ignored unless the overlay exists and the
     * type is still queued, so a second call for a finished type does nothing. Hiding a type that
     * is not the head removes it and redraws the current head.
     */
    fun hideAvatarGestureGuide(gestureType: String) {
        if (avatarGestureGuideView == null) {
            Logger.d(LOG_TAG, "hideAvatarGestureGuide--> avatarGestureGuideView = null")
            return
        }
        if (!avatarGestureList.contains(gestureType)) {
            Logger.d(
                LOG_TAG,
                "hideAvatarGestureGuide--> not found $gestureType ,avatarGestureList = $avatarGestureList"
            )
            return
        }

        Logger.d(LOG_TAG, "hideAvatarGestureGuide--> gestureType = $gestureType")

        when (gestureType) {
            AVATAR_GUIDE_TYPE_CAMERA_ZOOM -> {
                hasShownZoomGuide = true
                // isShowOrWatch chooses the author key when true and the watch key otherwise,
                // because zoom and rotate are queued by both paths.
                if (isShowOrWatch) {
                    GuideStateStore.setAuthorZoomGuideShown(true)
                } else {
                    GuideStateStore.setWatchZoomGuideShown(true)
                }
                showNextAvatarGestureGuide(gestureType)
            }
            AVATAR_GUIDE_TYPE_CAMERA_ROTATE -> {
                hasShownRotateGuide = true
                if (isShowOrWatch) {
                    GuideStateStore.setAuthorRotateGuideShown(true)
                } else {
                    GuideStateStore.setWatchRotateGuideShown(true)
                }
                showNextAvatarGestureGuide(gestureType)
            }
            AVATAR_GUIDE_TYPE_CAMERA_PAN -> {
                hasShownPanGuide = true
                // Pan is queued only on the author path, and send-gift and click only on the watch
                // path, so each writes a single fixed key.
                GuideStateStore.setAuthorPanGuideShown(true)
                showNextAvatarGestureGuide(gestureType)
            }
            AVATAR_GUIDE_TYPE_SEND_GIFT -> {
                hasShownSendGiftGuide = true
                GuideStateStore.setWatchSendGiftGuideShown(true)
                showNextAvatarGestureGuide(gestureType)
            }
            AVATAR_GUIDE_TYPE_CLICK -> {
                hasShownClickGuide = true
                GuideStateStore.setWatchClickGuideShown(true)
                showNextAvatarGestureGuide(gestureType)
            }
        }
    }
}

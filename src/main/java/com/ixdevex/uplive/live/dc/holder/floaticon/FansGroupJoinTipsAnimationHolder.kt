/*
 * Plays a timed slide-in tip asking the viewer to join the anchor's fans group, showing the
 * anchor's name and avatar, and skips it for the room owner. showJoinTipsAnimation checks the
 * owner, the activity state and whether the holder is showing. It builds the view once via
 * initJinTipsView, runs playJinTipsAnimation, then schedules hideRunnable to park the panel off
 * screen. preShowTime limits replays to one per five minutes and is reset by setUserInfo. release
 * hides the view, cancels the animator and drops the pending hide.
 */
package com.ixdevex.uplive.live.dc.holder.floaticon

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.image.core.ImageLoader
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.RoomInfoModel
import unnamed.AccountUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.DeviceUtils
import unnamed.ImageUrlUtils
import unnamed.Logger
import unnamed.PageManager
import unnamed.ScreenUtils

//直播间房主不需要显示加入粉丝团提示动画
class FansGroupJoinTipsAnimationHolder(manager: PageManager?) : BaseLiveHolder(manager) {
    private var sdJoinAvatar: PPImageView? = null
    private var tvJoinUserName: TextView? = null
    private var ivJoin: View? = null
    private var animator: ObjectAnimator? = null
    private var jinTipsView: View? = null
    private var joinFansGroupView: View? = null
    private var preShowTime:Long = 0L
    /**
     * True until the first initJinTipsView call, which flips it so the view is inflated and
     * attached only once per holder.
     */
    private var hasInitView:Boolean = true

    private fun initJinTipsView(fromType: Int) {
        if (!hasInitView) return
        hasInitView = false

        jinTipsView = View.inflate(manager.context, R.layout.view_live_fans_group_join_tips, null)
        joinFansGroupView = jinTipsView?.findViewById(R.id.joinFansGroupView)
        sdJoinAvatar = jinTipsView?.findViewById(R.id.sdJoinAvatar)
        tvJoinUserName = jinTipsView?.findViewById(R.id.tvJoinUserName)
        ivJoin = jinTipsView?.findViewById(R.id.ivJoin)
        setUserInfo()

        // The fromType from the first call is captured by the click listener and kept for the
        // holder's lifetime, since later calls return before this point.
        ivJoin?.let {
            it.onBlockClick(JinTipsClickListener(fromType,this))
        }

        joinFansGroupView?.let {
            it.onBlockClick(JoinFansGroupClickAction)
        }

        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        RoomInfoManager.getRoomConfig()?.baseLiveDC?.floatIconManagerHolder?.addFloatIconView(jinTipsView,params)
    }

    private fun playJinTipsAnimation() {
        val current = System.currentTimeMillis()
        // With a last show at time t, any call before t + 300000 ms (five minutes) returns without
        // showing.
        if(preShowTime != 0L && current - preShowTime < 300 * 1000L){
            return
        }

        //防止房主，进入自己直播间，触发加入粉丝团提醒
        if(authorUid == AccountUtils.currentUid()){
            return
        }

        jinTipsView?.visibility = View.VISIBLE

        preShowTime = System.currentTimeMillis()
        // Posted so the width is read after layout. A zero width makes every keyframe 0, so the
        // panel appears without sliding.
        joinFansGroupView?.post {
            val mGiftWidgetWidth = joinFansGroupView?.width ?: 0
            val mShouldTranslateX = mGiftWidgetWidth * if (DeviceUtils.isRtl()) -1 else 1
            // Over the 5000 ms run, the panel slides in from one width off screen during 0–500 ms,
            // holds at 0 until 4500 ms, then slides back by 5000 ms. For example, a width of 300
            // starts at -300, or at +300 under RTL.
            val translationX = PropertyValuesHolder.ofKeyframe(
                View.TRANSLATION_X.name,
                Keyframe.ofFloat(0.0f, -1 * mShouldTranslateX.toFloat()),
                Keyframe.ofFloat(0.1f, 0f),
                Keyframe.ofFloat(0.9f, 0f),
                Keyframe.ofFloat(1f, -1 * mShouldTranslateX.toFloat())
            )
            animator = ObjectAnimator.ofPropertyValuesHolder(joinFansGroupView, translationX)
            animator?.let { objectAnimator ->
                objectAnimator.duration = 5000
                objectAnimator.addListener(JinTipsAnimatorListener(this))
                objectAnimator.start()
            }
        }

    }

    /***
     * 主要用于根据主播信息动态改变文字提醒和头像提醒
     */
    private fun setUserInfo() {
        Logger.info("showJoinFansGroupRunnable setUserInfo")
        preShowTime = 0L
        // Parks the panel one width off screen before any animation plays; exceptions here are
        // only logged.
        joinFansGroupView?.post {
            try {
                val mGiftWidgetWidth = joinFansGroupView?.width ?: 0
                joinFansGroupView?.translationX = -1 * mGiftWidgetWidth.toFloat()
            } catch (e: Exception) {
                Logger.info("setUserInfo , ${e.message}")
            }
        }


        // Live house rooms with an author profile take the name and avatar from that profile.
        // Otherwise the author name and the live list avatar are used, falling back to empty
        // strings.
        val authorName = if(RoomInfoManager.isLiveHouse() && RoomInfoManager.getLiveHouseAuthorProfile() != null){
            RoomInfoManager.getLiveHouseAuthorProfile()?.username?:""
        }else {
            RoomInfoManager.getAuthorName() ?: ""
        }
        val avatar = if(RoomInfoManager.isLiveHouse() && RoomInfoManager.getLiveHouseAuthorProfile() != null){
            RoomInfoManager.getLiveHouseAuthorProfile()?.avatar?:""
        }else {
            RoomInfoManager.getLiveListModel()?.avatar ?: ""
        }


        tvJoinUserName?.text = authorName
        // An empty avatar skips loading, so any previously loaded image stays in place.
        if (!TextUtils.isEmpty(avatar)) {
            sdJoinAvatar?.let {
                ImageLoader.with(manager.getContext())
                    .circle()
                    .placeHolder(R.mipmap.photo_default_small)
                    .placeholderImageScaleType(ImageView.ScaleType.FIT_XY)
                    .url(ImageUrlUtils.createTypeUrl(avatar, "_50_50"))
                    .target(it)
            }
        }
    }

    override fun release() {
        super.release()
        jinTipsView?.visibility = View.GONE
        animator?.let {
            it.cancel()
        }

        manager.removeCallbacks(hideRunnable)
    }

    override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
        super.setCurrentUserRoomInfo(currentUserRoomInfo)
        setUserInfo()
    }

    /**
     * 展示加入粉丝团动画
     */
    fun showJoinTipsAnimation(fromType: Int){
        Logger.info("FansGroupJoinTipsAnimationHolder showJoinTipsAnimation isAuthorInSelfRoom = ${isAuthorInSelfRoom()} ,fromType = $fromType")
        if(isAuthorInSelfRoom()){
            return
        }
        if(manager.context == null || manager.context.isFinishing || !this.isShowing){
            return
        }

        initJinTipsView(fromType)
        playJinTipsAnimation()

        // Fires 100 ms after the 5000 ms animation ends. It is scheduled even when the throttle
        // skipped playback, in which case it only reapplies the off-screen offset.
        manager.postDelayed(hideRunnable, 5100)
    }

    /**
     * Moves the panel one width off screen, or one screen width when the panel has not been
     * measured. A zero screen width leaves it untouched, and exceptions are swallowed.
     */
    val runnable:() -> Unit = {
        try{
            val mGiftWidgetWidth = joinFansGroupView?.width ?: 0
            if(mGiftWidgetWidth == 0){
                val screenWidth = ScreenUtils.getScreenWidth(manager?.context)
                if(screenWidth != 0){
                    joinFansGroupView?.translationX = -1f * screenWidth
                }
            }else{
                joinFansGroupView?.translationX = -1.0f * mGiftWidgetWidth
            }
        }catch (e: Exception) {
        }
    }

    // 同一个Runnable实例用于postDelayed和removeCallbacks
    private val hideRunnable = Runnable { runnable() }

}

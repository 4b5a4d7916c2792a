/*
 * Manages the floating icon area of a live room. initViews finds a top parent, a bottom parent and
 * a free container. Child holders (game, greedy icon, ad banner, game banner, fans-group tips,
 * balloon) are created lazily on first request and registered through addHolderToAllList, so they
 * start with this holder's room config, visibility, show/watch mode, preferences and room info.
 * The visibility of both parents is recomputed whenever input, gift pop, orientation or this
 * holder's visibility changes. Assigning room info repositions the top parent and restarts a
 * five-minute timer that may show the fans-group join tip.
 */
package com.ixdevex.uplive.live.dc.holder.floaticon

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.model.db.LiveGameModel
import com.ixdevex.uplive.widget.bubbleview.Utils
import org.greenrobot.eventbus.ThreadMode
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.Logger
import unnamed.PageManager
import unnamed.RegionFlags
import org.greenrobot.eventbus.Subscribe

/**
 * 浮标总管理器
 */

class LiveFloatIconManagerHolder(manager: PageManager?) : BaseLiveHolder(manager) {
    /**
     * Target of addFloatIconView and removeFloatIconView. Until initViews sets it, both calls do
     * nothing.
     */
    private var liveFloatIconContainer: ViewGroup? = null
    var liveFloatIconParentBottom: ViewGroup? = null
        private set
    var liveFloatIconParentTop: ViewGroup? = null
        private set
    private var liveBottom: ViewGroup? = null
    val TAG: String = LiveFloatIconTAG
    private var liveGameHolder: LiveGameHolder? = null // 直播游戏
    private var liveGreedyIconHolder: LiveGreedyIconHolder? = null
    /**
     * Built in init with this holder passed in, so it exists before initViews runs.
     */
    var floatIconSortManager: LiveFloatIconSortManager? = null // 排序管理

    // region holder
    var adBannerHolder: LiveADBannerHolder? = null
    var gameBannerHolder: LiveGameBannerHolder? = null
    private var fansGroupJoinTipsAnimationHolder: FansGroupJoinTipsAnimationHolder? = null
    private var balloonEnterHolder: BalloonEnterHolder? = null

    // endregion

    init {
        floatIconSortManager = LiveFloatIconSortManager(this)
    }

    override fun canRegisterEventBus(): Boolean {
        return true
    }

    /**
     * After 200 ms both parents are redrawn, but only if the keyboard is hidden by then. If it is
     * still showing, nothing happens.
     */
    override fun onKeyboardHeightChanged() {
        super.onKeyboardHeightChanged()
        manager.postDelayed({
            if (!isShowingKeyBoard()) {
                liveFloatIconParentBottom?.invalidate()
                liveFloatIconParentTop?.invalidate()
            }
        }, 200)
    }
    override fun onInputBottomStatusChange() {
        super.onInputBottomStatusChange()
        showOrHideFLoadIconParent()
    }

    /**
     * PK start and stop both go through the getter, so a PK change creates the ad banner holder if
     * it does not exist yet.
     */
    override fun onMultiPkConnectStart() {
        getLiveADBannerHolder()?.updateAdViewWhenPkStatusChange()
    }

    override fun onMultiPkConnectStop() {
        getLiveADBannerHolder()?.updateAdViewWhenPkStatusChange()
    }

    override fun onGiftPopVisibilityChanged() {
        super.onGiftPopVisibilityChanged()
        showOrHideFLoadIconParent()
    }

    override fun onLandscape() {
        super.onLandscape()
        showOrHideFLoadIconParent()
    }

    override fun onPortrait() {
        super.onPortrait()
        showOrHideFLoadIconParent()
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        showOrHideFLoadIconParent()
    }

    /**
     * The setter removes the opposite rule before adding its own, so the two anchors never
     * coexist. Multi-live rooms anchor the top parent above the bottom parent; other rooms pin it
     * to the parent's top.
     */
    override fun setCurrentUserRoomInfo(value: RoomInfoModel?) {
            super.setCurrentUserRoomInfo(value)
            (liveFloatIconParentTop?.layoutParams as? RelativeLayout.LayoutParams)?.let {
                if (isMultiLiveRoom()) {
                    it.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    it.addRule(RelativeLayout.ABOVE, R.id.llLiveFloatIconBottom)
                } else {
                    it.removeRule(RelativeLayout.ABOVE)
                    it.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                }
            }
            // Example: in a video silver game room the layout is top|start with a 70dp margin.
            // Otherwise it is bottom|end with 95dp when either region flag is set, else 80dp. The
            // margin is written only when it differs from the current one.
            val gravity = if (RoomInfoManager.isVideoSilverGameRoom()) Gravity.TOP or Gravity.START else Gravity.BOTTOM or Gravity.END
            (liveFloatIconParentTop as? LinearLayout)?.let { layout ->
                layout.gravity = gravity
                (layout.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
                    val top =
                            if (RoomInfoManager.isVideoSilverGameRoom()) Utils.dp2px(70)
                            else if (RegionFlags.needsLargeTopMargin() || RegionFlags.needsExtraTopMargin()) Utils.dp2px(95) else Utils.dp2px(80)
                    if (params.topMargin != top) {
                        params.topMargin = top
                    }
                }
            }

            // Every room info assignment restarts the fans-group tip countdown.
            delayedShowJoinFansGroup()
        }

    /**
     * Copies this holder's state into a child before adding it; a null child is ignored. Room info
     * is assigned only when it is non-null and a different instance. An exception while reading or
     * setting it is printed and registration still completes.
     */
    private fun addHolderToAllList(holder: BaseLiveHolder?) {
        if (holder == null) return

        roomConfig?.let { holder.roomConfig = it }
        holder.showOrHide(isVisible)
        holder.isShowOrWatch = isShowOrWatch
        holder.liveSharePreference = liveSharePreference

        try {
            val roomInfo = holder.currentUserRoomInfo
            if (currentUserRoomInfo != null && currentUserRoomInfo !== roomInfo)
                holder.currentUserRoomInfo = currentUserRoomInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }

        addHolder(holder)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // the area's view (isVisible, the icons' holders) is the room's view BaseLiveHolder keeps as rootView
        this.view = view
        liveFloatIconContainer = view.findViewById(R.id.floatIconContainer)
        liveFloatIconParentBottom = view.findViewById(R.id.llLiveFloatIconBottom)
        liveFloatIconParentTop = view.findViewById(R.id.llLiveFloatIconTop)
    }

    /**
     * Event handler on the main thread; canRegisterEventBus returning true enables it. The first
     * delivered model creates the game holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initGameIcon(liveGameModel: LiveGameModel?) {
        getLiveGameHolder()?.initGameIcon(liveGameModel)
    }

    fun getLiveGameHolder(): LiveGameHolder? {
        if (liveGameHolder == null) {
            liveGameHolder = LiveGameHolder(manager)
            liveGameHolder?.initViews(view)
            liveGameHolder?.roomInfo = roomInfo
            addHolderToAllList(liveGameHolder)
        }
        return liveGameHolder
    }

    /**
     * Creates the holder only when isShow is true. With false and no existing holder the result is
     * null; an existing holder is returned whatever isShow is.
     */
    fun getLiveGreedyIconHolder(isShow: Boolean): LiveGreedyIconHolder? {
        if (liveGreedyIconHolder == null && isShow) {
            liveGreedyIconHolder = LiveGreedyIconHolder(manager)
            liveGreedyIconHolder?.initViews(view)
            liveGreedyIconHolder?.roomInfo = roomInfo
            addHolderToAllList(liveGreedyIconHolder)
        }
        return liveGreedyIconHolder
    }

    /**
     * Always null for an author in their own room, even if a holder was created earlier. This
     * holder gets no initViews call here.
     */
    fun getFansGroupJoinTipsAnimationHolder(): FansGroupJoinTipsAnimationHolder? {
        if (RoomInfoManager.isAuthorInSelfRoom()) return null
        if (fansGroupJoinTipsAnimationHolder == null) {
            fansGroupJoinTipsAnimationHolder = FansGroupJoinTipsAnimationHolder(manager)
            addHolderToAllList(fansGroupJoinTipsAnimationHolder)
        }
        return fansGroupJoinTipsAnimationHolder
    }

    /**
     * Unlike the other getters, this one registers the holder before calling initViews on it.
     */
    fun getLiveADBannerHolder(): LiveADBannerHolder? {
        if (adBannerHolder == null) {
            val holder = LiveADBannerHolder(manager)
            addHolderToAllList(holder)
            holder.initViews(view)
            adBannerHolder = holder
        }
        return adBannerHolder
    }

    fun getBalloonEnterHolder(): BalloonEnterHolder? {
        if (balloonEnterHolder == null) {
            balloonEnterHolder = BalloonEnterHolder(manager)
            balloonEnterHolder?.initViews(view)
            addHolderToAllList(balloonEnterHolder)
        }
        return balloonEnterHolder
    }

    /**
     * Looked up once and cached. Later calls return the cached group without searching again.
     */
    fun getLiveFloatIconParent(): ViewGroup? {
        if (liveBottom == null) liveBottom = view.findViewById(R.id.liveBottom)
        return liveBottom
    }

    fun getLiveGameBannerHolder(): LiveGameBannerHolder? {
        if (gameBannerHolder == null) {
            gameBannerHolder = LiveGameBannerHolder(manager)
            gameBannerHolder?.initViews(view)
            gameBannerHolder?.roomInfo = roomInfo
            addHolderToAllList(gameBannerHolder)
        }
        return gameBannerHolder
    }

    /**
     * A view already in the container is left as is, and the new params are not applied. Otherwise
     * it is detached from its old parent first, because Android throws when adding a view that
     * still has a parent.
     */
    fun addFloatIconView(view: View?, params: ViewGroup.MarginLayoutParams) {
        if (view == null) return
        val container = liveFloatIconContainer ?: return
        if (view.parent == container) return
        val parentView = view.parent as? ViewGroup
        parentView?.removeView(view)
        container.addView(view, params)
    }

    /**
     * Removes the view only when the container is its direct parent.
     */
    fun removeFloatIconView(view: View?) {
        if (view == null) return
        val container = liveFloatIconContainer ?: return
        if (view.parent == container) container.removeView(view)
    }

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private val showJoinFansGroupDelayed = 5 * 60 * 1000L
    private val showJoinFansGroupRunnable = Runnable {
        // Skips the tip when the page context is gone or finishing.
        if (manager?.context == null || manager?.context?.isFinishing == true) return@Runnable
        val groupStatus = RoomInfoManager.roomConfig?.fansGroupInfo?.groupStatus
        Logger.d(TAG, "showJoinFansGroupRunnable groupStatus = $groupStatus")
        // group statuses 1, 2 and 4 suppress the join tip
        if (groupStatus != 1 && groupStatus != 2 && groupStatus != 4) {
            getFansGroupJoinTipsAnimationHolder()?.showJoinTipsAnimation(2)
        }
    }

    /**
     * Authors in their own room never schedule the tip. Removing before posting keeps at most one
     * pending runnable, so repeated updates push the tip to five minutes after the latest one.
     */
    private fun delayedShowJoinFansGroup() {
        if (RoomInfoManager.isAuthorInSelfRoom()) return
        manager.removeCallbacks(showJoinFansGroupRunnable)
        manager.postDelayed(showJoinFansGroupRunnable, showJoinFansGroupDelayed)
    }

    /**
     * The bottom parent also needs no input bottom, no gift pop and a non-silver-game room;
     * otherwise it becomes INVISIBLE and keeps its space. The top parent depends only on
     * visibility and orientation and becomes GONE otherwise. Example: with a gift pop open in
     * portrait, the bottom is invisible and the top is visible.
     */
    fun showOrHideFLoadIconParent() {
        val b = isVisible && !isLandscape() && !isShowingInputBottom() && !isShowingGiftPop()
        liveFloatIconParentBottom?.visibility = if(b && !RoomInfoManager.isVideoSilverGameRoom()) View.VISIBLE else View.INVISIBLE
        liveFloatIconParentTop?.visibility = if (isVisible && !isLandscape()) View.VISIBLE else View.GONE
        Logger.d(TAG, "showOrHideFLoadIconParent b = $b , isVisible = $isVisible , isLandscape = ${isLandscape()} , isVideoSilverGameRoom = ${!RoomInfoManager.isVideoSilverGameRoom()}" )
    }

    companion object {
        /**
         * Log tag shared through TAG.
         */
        val LiveFloatIconTAG = "LiveFloatIconTAG"
    }
}

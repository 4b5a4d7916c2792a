/*
 * Renders the asynchronous PK overlay of a live room from AsyncPkInfo status pushes. It switches a
 * draggable container between layouts chosen by currentPeriod. Pushes enter through
 * handleAsyncPkMessage or updateAsyncPkStatusView, which resets shared state, dispatches on the
 * period to one update method here and mirrors it on the scale holder, then records the
 * container's on-screen rectangle in AsyncPkState. Inflated layouts are cached per layout id and
 * reused, and only one timer runs at a time because every timer start cancels the previous one.
 * When a countdown that expects a refresh reaches zero, a waiting hint appears and manager message
 * 4168 is sent five seconds later, unless a new status arrives first.
 */
package com.ixdevex.uplive.live.asyncpk.holder

import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.uplive.common.StorageUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkAnimView
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.RoomConfig
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.model.event.BannerUpdateEvent
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import com.ixdevex.uplive.live.model.json.AsyncPkUserInfo
import com.ixdevex.uplive.live.utils.LiveTimerManager
import com.ixdevex.uplive.live.widget.DraggableLayout
import com.ixdevex.uplive.live.widget.LiveAsyncPKStartAnimation
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.utils.RemoteResourceUtils
import com.ixdevex.uplive.utils.download.CacheManager
import com.ixdevex.uplive.utils.download.Task
import com.ixdevex.uplive.widget.FocusTextView
import com.google.gson.Gson
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncPkState
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.PageManager
import unnamed.PageNavigator
import unnamed.StringUtils
import unnamed.TimeFormatUtils
import org.greenrobot.eventbus.Subscribe

/**
 * DESC：异步Pk
 */
class LiveAsyncPkHolder(manager: PageManager) : BaseLiveHolder(manager) {


    /**
     * The one active timer task. updateViewByTimer replaces it and destroyTimerTask cancels it, so
     * two tickers never update views at once.
     */
    private var timer: LiveTimerManager.LiveTimerTask? = null
    /**
     * Created lazily by getAsyncPkAnimView and reused for every animation period.
     */
    private var asyncPkAnimView: AsyncPkAnimView? = null
    private var liveAsyncPKStartAnimation: LiveAsyncPKStartAnimation? = null
    /**
     * Built in initViews. Every period update here has a matching call on it, and getAsyncPkView
     * asks it to reset the scale of each fetched view.
     */
    private var asyncPkScaleHolder: LiveAsyncPkScaleHolder? = null
    /**
     * Filled from zHostInfo in periods 9 and 10 and cleared for every other period, so fight
     * drawing only sees players of the current PK.
     */
    private var selfUserInfo: AsyncPkUserInfo? = null // 当前用户信息
    private var otherUserInfo: AsyncPkUserInfo? = null // 对方信息

    /**
     * Keyed by layout resource id. Each layout is inflated once and the same View instance is
     * re-added, so texts and listeners set earlier persist between periods.
     */
    private val asyncPkViewMap = SparseArray<View>()

    /**
     * Carries the delayed UI jobs (only-winner dismissal, rank reveal). updateAsyncPkStatusView
     * and onDestroy cancel them all at once with removeCallbacksAndMessages(null).
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {}
    /**
     * Posted on the manager rather than mHandler, so clearing mHandler leaves it pending. The
     * removeCallbacks at the start of updateAsyncPkStatusView and in onDestroy cancel it.
     */
    private val requestPkInfoTask = Runnable { // 5秒后没有获取到数据，请求
        @Suppress("DEPRECATION")
        manager.sendEmptyMessage(4168)
    }

    private lateinit var asyncPkRootLayout: FrameLayout
    private lateinit var asyncPkContainer: DraggableLayout

    private val tag = "LiveAsyncPkHolder"

    /**
     * 结束计时器任务
     */
    private fun destroyTimerTask() {
        // Does nothing when no task is held. Otherwise it removes the task from the timer manager
        // and forgets it, so a repeated call is a no-op.
        timer?.let {
            removeTimeTask(it)
            timer = null
        }
    }

    /**
     * 下载只有一个对手时的动画资源
     */
    private fun downLoadOnlyWinnerAnim() {
        // Started from initViews with high priority, so the resource used by periods 13 and 14 can
        // already be cached when those periods arrive.
        val task = Task()
                .setUrl(RemoteResourceUtils.LIVE_ASYNC_PK_ONLY_WINNER)
                .setPath(StorageUtils.Configs.PENGPENG_RESOURCE)
                .setHighPriority(true)
                .setFrom("$tag --> OnlyWinnerAnim")
        CacheManager.downloadUrlToCache(task, true)
    }

    /**
     * 获取动画View
     */
    private fun getAsyncPkAnimView(): AsyncPkAnimView? {
        // Built once. prepareAnim runs only on this first creation; later calls return the same
        // instance, which playAsyncPkAnimView re-attaches.
        if (asyncPkAnimView == null) {
            val context = manager.context
            asyncPkAnimView = AsyncPkAnimView(context)
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Centered horizontally in the root FrameLayout and pushed down by the anim top-margin
            // dimension.
            layoutParams.topMargin = manager.getDimenForPixSize(R.dimen.async_pk_anim_margin_top)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            asyncPkAnimView?.apply {
                this.layoutParams = layoutParams
                prepareAnim()
            }
        }
        return asyncPkAnimView
    }

    /**
     * 从缓存中获取异步Pk View
     */
    private fun getAsyncPkView(layoutId: Int): View {
        // On a miss the layout is inflated with the container as parent only to resolve its layout
        // params. Because attachToRoot is false, callers must add the view themselves.
        val currentView = asyncPkViewMap.get(layoutId) ?: run {
            val inflater = LayoutInflater.from(manager.context)
            val layout = inflater.inflate(layoutId, asyncPkContainer, false)
            asyncPkViewMap.put(layoutId, layout)
            return@run layout
        }
        // 恢复缩放状态
        asyncPkScaleHolder?.apply {
            // Runs on cached and freshly inflated views alike, so every caller receives the view
            // in its reset scale state.
            resetScaleState(currentView)
        }
        return currentView
    }

    /**
     * 获取容器View
     */
    private fun getContainerView(): DraggableLayout {
        // The container starts with no gesture listener. The fight and rank views later install
        // one that shows viewers a gift hint.
        val container = DraggableLayout(manager.context)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This top margin is only a default: updateMarginTop replaces it with the banner bottom
        // whenever that value is positive.
        layoutParams.topMargin = manager.getDimenForPixSize(R.dimen.one_hun_ten_dp)
        container.layoutParams = layoutParams
        val padding = manager.getDimenForPixSize(R.dimen.live_top_common_margin)
        container.setPadding(padding, 0, padding, 0)
        container.setGestureListener(null)
        return container
    }

    /**
     * 播放异步PK动画
     */
    private fun playAsyncPkAnimView(currentPeriod: Int) {
        try {
            getAsyncPkAnimView()?.apply {
                // A View may only have one parent, so the view is detached before being added
                // again. Re-adding also makes it the last child, drawn above the root's other
                // children.
                if (asyncPkRootLayout.indexOfChild(this) != -1) {
                    asyncPkRootLayout.removeView(this)
                }
                asyncPkRootLayout.addView(this)
                // isShowOrWatch picks the host or viewer variant and the period picks the
                // animation. Any exception is logged and the overlay simply shows no animation.
                startAnim(isShowOrWatch, currentPeriod)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * 显示Or隐藏View
     */
    private fun showOrHideAsyncPkContainer() {
        // Visible only when the holder is visible, the bottom input is closed and the room is not
        // a live house. If any condition fails the container is GONE and takes no layout space.
        asyncPkContainer.visibility = if (isVisible && !isShowingInputBottom && !RoomInfoManager.isLiveHouse()) View.VISIBLE else View.GONE
    }

    /**
     * 倒计时结束时显示等待，5秒后请求Pk信息
     */
    private fun showWaitingHint(timerTv: TextView) {
        timerTv.text = manager.getString(R.string.waiting)
        // Posted with a 5000 ms delay. A status arriving first cancels it in
        // updateAsyncPkStatusView; otherwise requestPkInfoTask sends message 4168.
        manager.postDelayed(requestPkInfoTask, 5000)
    }

    /**
     * 更新View的顶部距离
     */
    private fun updateMarginTop() {
        try {
            val layoutParams = asyncPkContainer.layoutParams as FrameLayout.LayoutParams
            // A banner bottom of 0 or less keeps the current margin. Any failure while reading or
            // casting is logged and leaves the layout untouched.
            val bannerBottomMargin = roomConfig.bannerBottom
            if (bannerBottomMargin > 0) {
                layoutParams.topMargin = bannerBottomMargin
                asyncPkContainer.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            Logger.d(tag, "updateMarginTop error = $e")
        }
    }

    /**
     * 只有一个对手时的View：
     * 1.currentPeriod为13时显示提示View，10秒后关闭
     * 2.currentPeriod为14时弹出提示
     * 两种情况都播放对应动画
     */
    private fun updateOnlyWinnerView(currentPeriod: Int) {
        asyncPkContainer.let {
            // Drops whatever period view was shown before the only-winner state.
            if (it.childCount > 0) {
                it.removeAllViews()
            }
        }
        // 1.显示ui
        when (currentPeriod) {
            // Period 13 shows a hint layout whose text depends on host or viewer side. Period 14
            // leaves the container empty.
            13 -> {
                getAsyncPkView(R.layout.live_async_pk_only_winner).apply {
                    asyncPkContainer.addView(this)
                    val onlyWinnerHintTv = this.findViewById<TextView>(R.id.onlyWinnerHintTv)
                    val tips = if (isShowOrWatch) {
                        manager.getString(R.string.live_async_pk_only_winner_hint1)
                    } else {
                        manager.getString(R.string.live_async_pk_only_winner_hint2)
                    }
                    onlyWinnerHintTv.text = tips
                    // The hint is removed after 10000 ms through mHandler. Any following status
                    // other than 4 or 10 cancels this removal when it clears mHandler.
                    mHandler.postDelayed({
                        asyncPkContainer.removeAllViews()
                        // Cleared because the container is now empty, keeping AsyncPkState in step
                        // with what is on screen.
                        AsyncPkState.visibleRect = null
                    }, 10000)
                }
            }
            14 -> {
                manager.showToastSysCenter(R.string.live_async_pk_win_reason)
                // Period 14 only toasts, so the stored rectangle is cleared at once.
                AsyncPkState.visibleRect = null
            }
        }
        // 2.播放动画
        playAsyncPkAnimView(currentPeriod)
    }

    /**
     * 更新Pk战斗进度
     */
    private fun updatePkFightProgress() {
        // Expects the fight layout to be attached already. A missing player on either side counts
        // as 0 fight.
        getAsyncPkView(R.layout.live_async_pk_status_pking).apply {
            val selfFight = selfUserInfo?.fight ?: 0L
            val otherFight = otherUserInfo?.fight ?: 0L

            // 自己贡献
            val bluePointsTv = this.findViewById<TextView>(R.id.asyncPkSelfFightTv)
            bluePointsTv.text = selfFight.toString()

            // 对方贡献
            val redPointsTv = this.findViewById<TextView>(R.id.asyncPkOtherFightTv)
            redPointsTv.text = otherFight.toString()

            // 自己贡献，占用总贡献百分比
            val selfRatePercent = if (selfFight <= 0L && otherFight <= 0L) {
                50
            } else {
                ((selfFight.toFloat() / (selfFight + otherFight)) * 100).toInt()
            }

            // 两端各保留15%，自己占比映射到中间的70%
            val selfRate = 15 + 70 * (selfRatePercent / 100f)

            val popWidth = manager.getDimenForPixSize(R.dimen.async_pk_pop_width)
            val popPaddingStart = manager.getDimenForPixSize(R.dimen.async_pk_pop_padding_start)
            // The track is the popup width minus padding on both sides. With a 200 px popup and 10
            // px padding it is 180 px, and 67.5 percent of that is 121.5 px, truncated to 121.
            val maxWidth = popWidth - popPaddingStart * 2
            val selfRateWidth = selfRate * maxWidth / 100
            val selfWidth = selfRateWidth.toInt()

            // 更新自己layout
            val selfRateLayout = this.findViewById<View>(R.id.selfRateView)
            val selfLayoutParams = selfRateLayout.layoutParams as FrameLayout.LayoutParams
            selfLayoutParams.width = selfWidth
            selfRateLayout.layoutParams = selfLayoutParams

            // 更新别人layout
            val otherRateLayout = this.findViewById<View>(R.id.otherRateView)
            val otherLayoutParams = otherRateLayout.layoutParams as FrameLayout.LayoutParams
            // The opponent takes the remainder, 180 - 121 = 59 px in that example, so the two bars
            // always fill the track exactly.
            otherLayoutParams.width = maxWidth - selfWidth
            otherRateLayout.layoutParams = otherLayoutParams

            // 更新小盒子位置
            val rateIconMargin = (selfRateWidth - manager.getDimenForPixSize(R.dimen.ten_dp) / 2).toInt()
            val rateImageWrapper = this.findViewById<PPImageView>(R.id.asyncPkRateIconSd)
            val selfLayoutParams2 = rateImageWrapper.layoutParams as ConstraintLayout.LayoutParams
            selfLayoutParams2.marginStart = rateIconMargin
            rateImageWrapper.layoutParams = selfLayoutParams2
        }
    }

    /**
     * 更新Pk贡献View
     */
    private fun updatePkFightView(asyncPkInfo: AsyncPkInfo) {
        asyncPkContainer.let {
            getAsyncPkView(R.layout.live_async_pk_status_pking).apply {
                // Setup runs only when the layout is not already in the container. Repeated period
                // 10 updates skip it and just redraw progress, so names, avatars, round text and
                // the timer are set once per attach.
                if (it.indexOfChild(this) == -1) {
                    if (it.childCount > 0) {
                        it.removeAllViews()
                    }
                    it.addView(this)
                    // Taps on the container show viewers a gift hint; the host side gets no
                    // feedback.
                    asyncPkContainer.setGestureListener {
                        if (!isShowOrWatch) {
                            manager.showToastShort(R.string.live_async_pk_send_gift_hint1)
                        }
                    }
                    // 左侧用户信息
                    val asyncPkOurSideTv = this.findViewById<TextView>(R.id.asyncPkOurSideTv)
                    asyncPkOurSideTv.text = selfUserInfo?.username

                    val asyncPkOurSideSd = this.findViewById<PPImageView>(R.id.asyncPkOurSideSd)
                    asyncPkOurSideSd.setImageURI(selfUserInfo?.avatar)

                    // 右侧用户信息
                    val asyncPkOtherSideTv = this.findViewById<TextView>(R.id.asyncPkOtherSideTv)
                    asyncPkOtherSideTv.text = otherUserInfo?.username
                    val asyncPkOtherSideSd = this.findViewById<PPImageView>(R.id.asyncPkOtherSideSd)
                    asyncPkOtherSideSd.setImageURI(otherUserInfo?.avatar)
                    asyncPkOtherSideSd.setOnClickListener {
                        // 非主播端点击对手头像进入对方直播间
                        if (!isShowOrWatch) {
                            val otherRoomId = otherUserInfo?.roomId ?: 0L
                            val otherUid = otherUserInfo?.uid ?: 0L
                            // Navigation needs both a positive room id and a positive uid. Missing
                            // values read as 0 and abort the click.
                            if (otherRoomId <= 0 || otherUid <= 0) return@setOnClickListener

                            val data = LiveListModel()
                            data.uid = otherUid
                            data.roomId = otherRoomId
                            PageNavigator.startLiveRoom(manager.context, data, FeatureFlags.FROM_ASYNC_PK)
                        }
                    }

                    // 当前轮次信息
                    val asyncPkRoundTv = this.findViewById<FocusTextView>(R.id.asyncPkRoundTv)
                    asyncPkRoundTv.text = StringUtils.format(manager.getString(R.string.live_async_pk_cur_round_pk), asyncPkInfo.currentRound)

                    // 进度图标动画
                    val asyncPkRateIconSd = this.findViewById<PPImageView>(R.id.asyncPkRateIconSd)
                    asyncPkRateIconSd?.setAutoPlayUrl(Uri.parse("res:///" + R.mipmap.pk_ani), null)

                    // 当前轮次的结束时间
                    val asyncPkTimeTv = this.findViewById<TextView>(R.id.asyncPkTimeTv)
                    // Counts leftTime down. At zero it shows the waiting hint, which schedules a
                    // refresh request.
                    updateViewByTimer(asyncPkTimeTv, asyncPkInfo.leftTime, 0, true, true)
                }

                // 更新pk进度
                updatePkFightProgress()
            }
        }
    }

    /**
     * 更新Pk结果View
     */
    private fun updatePkResultView(asyncPkInfo: AsyncPkInfo) {
        asyncPkContainer.let {
            // Result periods always rebuild the container, unlike fight and rank updates, which
            // keep an attached view.
            if (it.childCount > 0) {
                it.removeAllViews()
            }

            // pk结果布局
            getAsyncPkView(R.layout.live_async_pk_status_pk_result).apply {
                it.addView(this)

                when (asyncPkInfo.currentPeriod) {
                    // 匹配失败
                    8 -> {
                        val asyncPkResultRoundTv = this.findViewById<FocusTextView>(R.id.asyncPkResultRoundTv)
                        val currentRoundMatchFailed = manager.getString(R.string.live_async_pk_round_match_failed)
                        asyncPkResultRoundTv.text = StringUtils.format(currentRoundMatchFailed, asyncPkInfo.currentRound)

                        val asyncPkResultDescTv = this.findViewById<FocusTextView>(R.id.asyncPkResultDescTv)
                        asyncPkResultDescTv.text = manager.getString(R.string.waiting_for_next_round)

                        val asyncPkResultTimerTv = this.findViewById<TextView>(R.id.asyncPkResultTimerTv)
                        // Period 8 counts upward from waitTime (isCountdown is false), so this
                        // timer never ends by itself. It stops only when another timer starts or
                        // the holder is destroyed.
                        updateViewByTimer(asyncPkResultTimerTv, asyncPkInfo.waitTime, R.string.waiting_time, false, false)
                    }
                    // 赢得pk结果
                    12 -> {
                        // The win animation goes on the root layout, outside the container that
                        // was just cleared.
                        playAsyncPkAnimView(asyncPkInfo.currentPeriod)

                        val asyncPkResultRoundTv = this.findViewById<FocusTextView>(R.id.asyncPkResultRoundTv)
                        asyncPkResultRoundTv.text = StringUtils.format(manager.getString(R.string.live_async_pk_cur_round_pk), asyncPkInfo.currentRound)

                        val asyncPkResultDescTv = this.findViewById<FocusTextView>(R.id.asyncPkResultDescTv)
                        asyncPkResultDescTv.text = manager.getString(R.string.pk_win)

                        val asyncPkResultTimerTv = this.findViewById<TextView>(R.id.asyncPkResultTimerTv)
                        // Counts leftTime down to the next round and then shows the waiting hint.
                        updateViewByTimer(asyncPkResultTimerTv, asyncPkInfo.leftTime, R.string.live_async_pk_next_round_pk, true, true)
                    }
                    // 失败pk结果
                    11 -> {
                        // A lost battle clears the battle id that updateAsyncPkStatusView stored
                        // moments earlier.
                        AsyncPkState.battleId = ""

                        val asyncPkResultRoundTv = this.findViewById<FocusTextView>(R.id.asyncPkResultRoundTv)
                        asyncPkResultRoundTv.text = StringUtils.format(manager.getString(R.string.live_async_pk_cur_round_pk), asyncPkInfo.currentRound)

                        val asyncPkResultDescTv = this.findViewById<FocusTextView>(R.id.asyncPkResultDescTv)
                        asyncPkResultDescTv.text = manager.getString(R.string.pk_fail)

                        val asyncPkResultTimerTv = this.findViewById<TextView>(R.id.asyncPkResultTimerTv)
                        // A fixed 5000 ms countdown that does not wait for a refresh. The shown
                        // seconds go 5, 4, 3, 2, 1, 0, after which the container is emptied and
                        // visibleRect is cleared.
                        updateViewByTimer(asyncPkResultTimerTv, 5000, R.string.auto_close_after_some_time, true, false)
                    }
                }
            }
        }
    }

    /**
     * 更新Pk开始View
     */
    private fun updatePkStartView(asyncPkInfo: AsyncPkInfo) {
        // The start layout goes into the root layout, not the container, so clearing the container
        // does not remove it.
        asyncPkRootLayout.let {
            getAsyncPkView(R.layout.live_async_pk_status_pk_start).apply {
                // 已有父布局时先移除
                val parent = this.parent
                if (parent is ViewGroup) {
                    parent.removeView(this)
                }
                // Each period 9 creates a new start animation object that replaces the previous
                // one; release reaches only the latest.
                liveAsyncPKStartAnimation = LiveAsyncPKStartAnimation(manager).initViews(this)
                        .setUserInfo(asyncPkInfo)
                        .startAni()
                it.addView(this)
            }
        }
    }

    /**
     * 更新排名View(提升排名)
     */
    private fun updatePromotionRankView(asyncPkInfo: AsyncPkInfo) {
        asyncPkContainer.let {
            getAsyncPkView(R.layout.live_async_pk_status_u_coin).apply {
                // These two flags decide which texts this call rewrites.
                var isNeedUpdateStatisticsLayout = true
                var isNeedUpdateRankTv = true

                // On first attach everything is drawn and the countdown starts. Later period 4
                // pushes leave the running timer alone and refresh coins and rank only when those
                // values are positive, so a zero in a partial push never overwrites an earlier
                // figure.
                if (it.indexOfChild(this) == -1) {
                    if (it.childCount > 0) {
                        it.removeAllViews()
                    }
                    it.addView(this)
                    asyncPkContainer.setGestureListener {
                        if (!isShowOrWatch) {
                            manager.showToastShort(R.string.live_async_pk_send_gift_hint1)
                        }
                    }

                    // 更新倒计时
                    val asyncPkLeftTimeTv = this.findViewById<FocusTextView>(R.id.asyncPkLeftTimeTv)
                    updateViewByTimer(asyncPkLeftTimeTv, asyncPkInfo.leftTime, 0, true, true)
                } else {
                    isNeedUpdateStatisticsLayout = asyncPkInfo.acquiredCoin > 0
                    isNeedUpdateRankTv = asyncPkInfo.promotionRank > 0
                }

                // 配额信息
                val asyncPkPromotionNumTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionNumTv)
                // Rewritten on every call; the formatted string is parsed as HTML.
                asyncPkPromotionNumTv.text = Html.fromHtml(StringUtils.format(manager.getString(R.string.live_async_pk_promotion_quota), asyncPkInfo.promotionNum))

                if (isNeedUpdateStatisticsLayout) {
                    val getUCoinFormatStr: String
                    if (isShowOrWatch) {    // 主播
                        getUCoinFormatStr = manager.getString(R.string.live_async_pk_get_u_coins1)
                        val asyncPkGetCoinTv = this.findViewById<FocusTextView>(R.id.asyncPkGetCoinTv)
                        asyncPkGetCoinTv.text = Html.fromHtml(StringUtils.format(getUCoinFormatStr, asyncPkInfo.acquiredCoin))
                    } else {    // 观众
                        getUCoinFormatStr = manager.getString(R.string.live_async_pk_get_u_coins2)
                        val asyncPkGetCoinTv = this.findViewById<FocusTextView>(R.id.asyncPkGetCoinTv)
                        asyncPkGetCoinTv.text = Html.fromHtml(StringUtils.format(getUCoinFormatStr, asyncPkInfo.acquiredCoin))
                    }
                }

                if (isNeedUpdateRankTv) {
                    val formatStr: String
                    val currentRankStr: String
                    if (isShowOrWatch) {
                        // A rank of 0 or less shows the no-ranking text instead of a number; rank
                        // 3 prints "3".
                        currentRankStr = if (asyncPkInfo.promotionRank > 0) { // 主播
                            asyncPkInfo.promotionRank.toString()
                        } else {
                            manager.getString(R.string.live_async_pk_no_ranking)
                        }
                        formatStr = manager.getString(R.string.live_async_pk_current_ranking1)
                    } else {
                        currentRankStr = if (asyncPkInfo.promotionRank > 0) { // 观众
                            asyncPkInfo.promotionRank.toString()
                        } else {
                            manager.getString(R.string.live_async_pk_no_ranking)
                        }
                        formatStr = manager.getString(R.string.live_async_pk_current_ranking2)
                    }
                    val asyncPkPromotionRankTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionRankTv)
                    asyncPkPromotionRankTv.text = Html.fromHtml(StringUtils.format(formatStr, currentRankStr))
                }

                // Visibility follows isNeedShowRank on every call, whether or not the rank text
                // was rewritten.
                if (asyncPkInfo.isNeedShowRank) {
                    val asyncPkPromotionRankTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionRankTv)
                    asyncPkPromotionRankTv.visibility = View.VISIBLE
                } else {
                    val asyncPkPromotionRankTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionRankTv)
                    asyncPkPromotionRankTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 更新提升排名开始View (第一轮时播放动画)
     */
    private fun updatePromotionStartView(asyncPkInfo: AsyncPkInfo) {
        // Period 3 always rebuilds. It shares the u_coin layout with period 4, so a following
        // period 4 push finds the view attached and takes the partial-update path.
        asyncPkContainer.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }

            // 创建排行view
            getAsyncPkView(R.layout.live_async_pk_status_u_coin).apply {
                it.addView(this)
                asyncPkContainer.setGestureListener {
                    if (!isShowOrWatch) {
                        manager.showToastShort(R.string.live_async_pk_send_gift_hint1)
                    }
                }

                // 更新动画
                if (asyncPkInfo.currentRound == 1) {
                    playAsyncPkAnimView(asyncPkInfo.currentPeriod)
                }
                // 更新收获u币
                val asyncPkGetCoinTv = this.findViewById<FocusTextView>(R.id.asyncPkGetCoinTv)
                val getUCoinFormatStr: String
                if (isShowOrWatch) { // 主播
                    getUCoinFormatStr = manager.getString(R.string.live_async_pk_get_u_coins1)
                    asyncPkGetCoinTv.text = Html.fromHtml(StringUtils.format(getUCoinFormatStr, asyncPkInfo.acquiredCoin))
                } else {  // 观众
                    getUCoinFormatStr = manager.getString(R.string.live_async_pk_get_u_coins2)
                    asyncPkGetCoinTv.text = Html.fromHtml(StringUtils.format(getUCoinFormatStr, asyncPkInfo.acquiredCoin))
                }

                // 更新配额信息
                val promotionQuotaFormatStr = manager.getString(R.string.live_async_pk_promotion_quota)
                val asyncPkPromotionNumTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionNumTv)
                asyncPkPromotionNumTv.text = Html.fromHtml(StringUtils.format(promotionQuotaFormatStr, asyncPkInfo.promotionNum))

                // 更新排名信息(如果promotionRank大于0，显示排名编号，否则显示暂无排名)
                val asyncPkPromotionRankTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionRankTv)
                // The rank line is hidden first and revealed after showRankTime ms. A later status
                // other than 4 or 10 cancels the reveal through mHandler, leaving the line hidden.
                asyncPkPromotionRankTv.visibility = View.GONE
                mHandler.postDelayed({    // 延时几秒，再显示排名信息
                    asyncPkPromotionRankTv.visibility = View.VISIBLE
                    val formatStr: String
                    val currentRankStr: String
                    if (isShowOrWatch) {    // 主播
                        currentRankStr = if (asyncPkInfo.promotionRank > 0) {
                            asyncPkInfo.promotionRank.toString()
                        } else {
                            manager.getString(R.string.live_async_pk_no_ranking)
                        }
                        formatStr = manager.getString(R.string.live_async_pk_current_ranking1)
                    } else {    // 观众
                        currentRankStr = if (asyncPkInfo.promotionRank > 0) {
                            asyncPkInfo.promotionRank.toString()
                        } else {
                            manager.getString(R.string.live_async_pk_no_ranking)
                        }
                        formatStr = manager.getString(R.string.live_async_pk_current_ranking2)
                    }
                    asyncPkPromotionRankTv.text = Html.fromHtml(StringUtils.format(formatStr, currentRankStr))
                }, asyncPkInfo.showRankTime.toLong())

                // 更新倒计时
                val asyncPkLeftTimeTv = this.findViewById<FocusTextView>(R.id.asyncPkLeftTimeTv)
                // Counts leftTime down; at zero the waiting hint schedules a refresh request.
                updateViewByTimer(asyncPkLeftTimeTv, asyncPkInfo.leftTime, 0, true, true)
            }
        }
    }

    /**
     * 晋级结果View (currentPeriod为5、6、7时显示)
     */
    private fun updatePromotionView(asyncPkInfo: AsyncPkInfo) {
        asyncPkContainer.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            // 状态布局
            getAsyncPkView(R.layout.live_async_pk_status_promotion).apply {
                it.addView(this)
                val asyncPkPromotionTimerTv = this.findViewById<TextView>(R.id.asyncPkPromotionTimerTv)
                val asyncPkPromotionResultTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionResultTv)
                val asyncPkPromotionDescTv = this.findViewById<FocusTextView>(R.id.asyncPkPromotionDescTv)
                val ivCountState = this.findViewById<ImageView>(R.id.ivCountState)
                // The cached view is reused across periods, so the count icon is reset to hidden
                // here and only periods 6 and 7 show it again.
                ivCountState.visibility = View.GONE

                when (asyncPkInfo.currentPeriod) {
                    // 晋级成功,pk开始
                    7 -> {
                        asyncPkPromotionResultTv.text = manager.getString(if (isShowOrWatch) R.string.live_async_pk_promotion_success1 else R.string.live_async_pk_promotion_success2) // 主播
                        asyncPkPromotionDescTv.text = manager.getString(R.string.live_async_pk_pk_start)
                        asyncPkPromotionDescTv.visibility = View.VISIBLE
                        ivCountState.visibility = View.VISIBLE
                        asyncPkPromotionTimerTv.setTextColor(manager.getColor(R.color.white))
                        updateViewByTimer(asyncPkPromotionTimerTv, asyncPkInfo.leftTime, 0, true, true)
                        // Periods 6 and 7 differ only in the description text and the animation
                        // chosen by period.
                        playAsyncPkAnimView(asyncPkInfo.currentPeriod) // 播放动画
                    }
                    // 晋级成功,新的一轮开始
                    6 -> {
                        asyncPkPromotionResultTv.text = manager.getString(if (isShowOrWatch) R.string.live_async_pk_promotion_success1 else R.string.live_async_pk_promotion_success2) // 主播
                        asyncPkPromotionDescTv.text = manager.getString(R.string.live_async_pk_new_round_start)
                        asyncPkPromotionDescTv.visibility = View.VISIBLE
                        ivCountState.visibility = View.VISIBLE
                        asyncPkPromotionTimerTv.setTextColor(manager.getColor(R.color.white))
                        updateViewByTimer(asyncPkPromotionTimerTv, asyncPkInfo.leftTime, 0, true, true)
                        playAsyncPkAnimView(asyncPkInfo.currentPeriod)
                    }
                    // 晋级失败
                    5 -> {
                        // Leaving promotion clears the battle id that updateAsyncPkStatusView
                        // stored moments earlier.
                        AsyncPkState.battleId = ""    // 清除battleId
                        asyncPkPromotionResultTv.text = manager.getString(if (isShowOrWatch) R.string.live_async_pk_promotion_failed1 else R.string.live_async_pk_promotion_failed2) // 主播
                        asyncPkPromotionDescTv.visibility = View.GONE
                        // Failure uses a dimmer timer color and a 5000 ms countdown that empties
                        // the container at zero.
                        asyncPkPromotionTimerTv.setTextColor(manager.getColor(R.color.white_80))
                        updateViewByTimer(asyncPkPromotionTimerTv, 5000, R.string.auto_close_after_some_time, true, false)    // 显示n秒后自动关闭倒计时
                    }
                }
            }
        }
    }

    /**
     * 根据时间更新View
     *  1.显示等待
     *  2.显示倒计时
     *  3.显示正序
     */
    private fun updateViewByTimer(timerTv: TextView, milliseconds: Long, txtResId: Int, isCountdown: Boolean, isShowWaiting: Boolean) {
        // Cancels the previous timer first, so only the latest caller's TextView keeps updating.
        destroyTimerTask()
        // A mutable copy captured by the task lambda; each run of the callback shifts it by 1000
        // ms.
        var targetTime = milliseconds
        val task = LiveTimerManager.LiveTimerTask(
                "liveAsyncPkHolder",
                0, 1000,
                {
                    // Text changes go through runOnUiThread, so the view is touched on the UI
                    // thread whichever thread runs the callback.
                    manager.context.runOnUiThread {
                        timerTv.apply {
                            // When txtResId is 0 the raw time is formatted by TimeFormatUtils.
                            // Otherwise the string resource is filled with whole seconds; 4000 ms
                            // gives 4.
                            if (txtResId == 0) {
                                text = TimeFormatUtils.formatTime(targetTime)
                            } else {
                                text = Html.fromHtml(StringUtils.format(manager.getString(txtResId), targetTime / 1000))
                            }
                        }
                    }
                    // 倒计时结束后显示等待或关闭View
                    if (isCountdown) {
                        // A countdown decreases while positive, and the first run that finds 0 or
                        // less ends it. From 3000 the value goes 3000, 2000, 1000, 0, and the run
                        // after that stops the task.
                        if (targetTime > 0) {
                            targetTime -= 1000
                        } else {
                            // The task is stopped before the UI action is posted, so no further
                            // runs follow.
                            destroyTimerTask()
                            manager.context.runOnUiThread {
                                if (isShowWaiting) {
                                    showWaitingHint(timerTv)
                                } else {
                                    asyncPkContainer.let {
                                        it.removeAllViews()
                                        AsyncPkState.visibleRect = null
                                    }
                                }
                            }
                        }
                    } else {
                        // In count-up mode nothing here ever stops the task.
                        targetTime += 1000
                    }
                })
        timer = task
        // Registered through the base holder's timer manager, which removeTimeTask later undoes.
        addTimerTask(task)
    }

    /**
     * 接收异步Pk消息
     */
    fun handleAsyncPkMessage(msg: LiveMsgModel?){
        // Null messages and blank content are ignored.
        msg?.let {
            Logger.d(tag, "onReceiveMultiLiveMsg---->${msg.message}")
            // The payload must be a MultiliveMsg; any other type makes this cast throw.
            val content = (msg.message as ConnectorSystem.MultiliveMsg).content
            if (!content.isNullOrBlank()) {
                val asyncPkInfo: AsyncPkInfo? = Gson().fromJson(content, AsyncPkInfo::class.java)
                asyncPkInfo?.run {
                    // The parsed period is stored in AsyncPkState, so the shared value follows
                    // the period that drives dispatch.
                    AsyncPkState.period = currentPeriod
                    updateAsyncPkStatusView(asyncPkInfo)
                }
            }
        }

    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Receives isShowOrWatch as known at init time; setShowOrWatch forwards later changes.
        asyncPkScaleHolder = LiveAsyncPkScaleHolder(manager, isShowOrWatch)
        asyncPkRootLayout = view.findViewById(R.id.asyncPkRootLayout)
        // The container is created in code and added once. initViews must run before any update,
        // because both layouts are lateinit.
        asyncPkContainer = getContainerView()
        asyncPkRootLayout.addView(asyncPkContainer)
        downLoadOnlyWinnerAnim()
        updateMarginTop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, drops cached views and players, empties both layouts, resets
        // AsyncPkState and cancels mHandler jobs, so no dismissal or rank reveal runs after
        // destruction.
        destroyTimerTask()
        selfUserInfo = null
        otherUserInfo = null
        asyncPkViewMap.clear()
        if (asyncPkContainer.childCount > 0) {
            asyncPkContainer.removeAllViews()
        }
        if (asyncPkRootLayout.childCount > 0) {
            asyncPkRootLayout.removeAllViews()
        }
        AsyncPkState.reset()
        mHandler.removeCallbacksAndMessages(null)
        manager.removeCallbacks(requestPkInfoTask)
    }

    override fun onInputBottomStatusChange() {
        super.onInputBottomStatusChange()
        // Reapplies the visibility rule when the bottom input opens or closes.
        showOrHideAsyncPkContainer()
    }

    override fun release() {
        super.release()
        // Releases only the most recent start animation.
        liveAsyncPKStartAnimation?.release()
    }

    override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
        super.setCurrentUserRoomInfo(currentUserRoomInfo)
        showOrHideAsyncPkContainer()
    }

    override fun setRoomConfig(roomConfig: RoomConfig?) {
        super.setRoomConfig(roomConfig)
        // A new room config can carry a new banner bottom, so the margin is recomputed.
        updateMarginTop()
    }

    override fun setShowOrWatch(showOrWatch: Boolean) {
        super.setShowOrWatch(showOrWatch)
        asyncPkScaleHolder?.setShowOrWatch(isShowOrWatch)
    }

    override fun setViewVisibilityOnOrientationChanged(visibility: Int) {
        super.setViewVisibilityOnOrientationChanged(visibility)
        // Applied directly; the next showOrHideAsyncPkContainer call overrides it.
        asyncPkContainer.visibility = visibility
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        showOrHideAsyncPkContainer()
    }

    /**
     * Needed so that onEvent receives BannerUpdateEvent.
     */
    override fun canRegisterEventBus() = true

    /**
     * 异步Pk状态改变触发的操作
     *  1.开始计时，进行UI更新
     */
    @Synchronized
    fun updateAsyncPkStatusView(asyncPkInfo: AsyncPkInfo) {
        // Any incoming status cancels the pending refresh that a finished countdown scheduled.
        manager.removeCallbacks(requestPkInfoTask) // 收到了消息就可以移除这个延时消息了
        // Counts of 0 or less are not forwarded, so the scale holder keeps its last value.
        if (asyncPkInfo.leftUserNum > 0) {  // 更新配对剩余用户人数
            asyncPkScaleHolder?.setCurrentLeftUserNum(asyncPkInfo.leftUserNum)
        }
        // Runs for every status, including periods this method does not dispatch.
        showOrHideAsyncPkContainer()
        Logger.d(tag, "updateAsyncPkStatusView---->asyncPkInfo = $asyncPkInfo")
        // 1.设置battleId
        AsyncPkState.battleId = asyncPkInfo.battleId
        AsyncPkState.pkRoundEnded = false
        // 2.设置局数
        if (asyncPkInfo.currentRound == 0) {
            asyncPkInfo.currentRound = 1
        }

        // 除阶段10和4外，清空对战双方信息、View和延时任务
        if (asyncPkInfo.currentPeriod != 10
                && asyncPkInfo.currentPeriod != 4) {
            selfUserInfo = null
            otherUserInfo = null
            asyncPkContainer.removeAllViews()
            mHandler.removeCallbacksAndMessages(null)
        }

        // Periods not listed below leave the container empty after the reset above.
        when (asyncPkInfo.currentPeriod) {
            // 3.更新提升排名开始
            3 -> {
                updatePromotionStartView(asyncPkInfo)
                asyncPkScaleHolder?.updatePromotionStartView(asyncPkInfo)
            }
            // 4.更新提升排名
            4 -> {
                updatePromotionRankView(asyncPkInfo)
                asyncPkScaleHolder?.updatePromotionRankView(asyncPkInfo)
            }
            // 5.晋级结果
            5,    // 1.晋级失败
            6,    // 2.晋级成功,新的一轮开始
            7 -> { // 3.晋级成功,pk开始
                updatePromotionView(asyncPkInfo)
                asyncPkScaleHolder?.updatePromotionView(asyncPkInfo)
            }
            // 6.封装匹配失败、胜利、失败结果
            8,   // 1.匹配失败
            11,  // 2.失败pk结果
            12 -> { // 3.赢得pk结果
                updatePkResultView(asyncPkInfo)
                asyncPkScaleHolder?.updatePkResultView(asyncPkInfo)
            }
            // 7.pk开始
            9 -> {
                // 请求异步Pk信息
                if (asyncPkInfo.zHostInfo == null || asyncPkInfo.hostInfo == null) {
                    @Suppress("DEPRECATION")
                    manager.sendEmptyMessage(4168)
                } else {
                    // zHostInfo fills the left, own side and hostInfo the right, opponent side.
                    selfUserInfo = asyncPkInfo.zHostInfo
                    otherUserInfo = asyncPkInfo.hostInfo
                    // The start animation sits on the root layout while the fight view fills the
                    // container.
                    updatePkStartView(asyncPkInfo)
                    updatePkFightView(asyncPkInfo)
                    asyncPkScaleHolder?.updatePkFightView(asyncPkInfo)
                }
            }
            // 8.pk中...
            10 -> {
                // Period 10 pushes may omit players, in which case those kept from earlier are
                // used. Message 4168 is sent only when neither source supplies both.
                if (asyncPkInfo.zHostInfo != null && asyncPkInfo.hostInfo != null) {    // 不为空直接赋值
                    selfUserInfo = asyncPkInfo.zHostInfo
                    otherUserInfo = asyncPkInfo.hostInfo
                }
                if (selfUserInfo == null || otherUserInfo == null) {
                    @Suppress("DEPRECATION")   // 用户信息为空，请求接口获取战斗信息
                    manager.sendEmptyMessage(4168)
                } else {
                    // Both sides receive the same total and uid, and progress is then redrawn from
                    // their fight values.
                    selfUserInfo?.updateFight(asyncPkInfo.totalFightExp, asyncPkInfo.uid)
                    otherUserInfo?.updateFight(asyncPkInfo.totalFightExp, asyncPkInfo.uid)
                    updatePkFightView(asyncPkInfo)
                    asyncPkScaleHolder?.updatePkFightView(asyncPkInfo)
                }
            }
            // 9.只有一个对手
            13,
            14 -> {
                // Both only-winner periods play an animation; period 13 also shows a hint that is
                // removed after 10 seconds.
                updateOnlyWinnerView(asyncPkInfo.currentPeriod)
                asyncPkScaleHolder?.updateOnlyWinnerView(asyncPkInfo.currentPeriod)
            }
        }

        // 更新View显示区域数据
        asyncPkContainer.post {
            val rect = Rect()
            asyncPkContainer.getGlobalVisibleRect(rect)
            AsyncPkState.visibleRect = rect
        }
    }

    /**
     * banner更新后重新调整顶部距离
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: BannerUpdateEvent) {
        // Runs with ThreadMode.MAIN. A banner change moves the container below the banner's new
        // bottom when that value is positive.
        updateMarginTop()
    }

}

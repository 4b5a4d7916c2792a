/*
 * Places a small, fixed set of live-video tiles inside the RecyclerView's bounds, with no
 * scrolling. onLayoutChildren scraps the attached views and picks the overlay, versus or grid
 * routine from layoutStyle. Each routine computes a Rect per item and hands it to
 * measureAndLayoutItemView, which sizes, places and adds the view, then reports the Rect to the
 * listener. layoutStyle is set by both setLiveMode and setLianMaiType, so whichever runs last
 * wins. setLiveMode also resets ourTeamSize to zero, so setOurTeamSize must be called after it;
 * the team and anchor setters ask the adapter to rebind, which leads to a new layout pass.
 */
package com.ixdevex.uplive.live.multipk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import unnamed.LintSuppress
import unnamed.Logger

/**
 * @Description: 直播视频布局管理
 */
class LiveVideoLayoutManager : RecyclerView.LayoutManager() {
    /**
     * ITEM_VIEW_TYPE_LARGE is matched against getItemViewType during overlay layout, and a view of
     * that type is moved to the full-screen slot.
     */
    companion object {
        const val ITEM_VIEW_TYPE_LARGE = 1
        const val ITEM_VIEW_TYPE_NORMAL = 0
        //直播模式
        const val LIVE_MODE_NORMAL = 0
        const val LIVE_MODE_LIAN_MAI = 1
        const val LIVE_MODE_PK = 2
        //连麦样式
        const val LIAN_MAI_TYPE_NORMAL = 0
        const val LIAN_MAI_TYPE_9 = 1
        //布局样式
        private const val LAYOUT_STYLE_OVERLAY = 0
        private const val LAYOUT_STYLE_VERSUS = 1
        private const val LAYOUT_STYLE_GRID = 2
    }

    private val logTag = LiveVideoLayoutManager::class.java.simpleName
    /**
     * Set on attach and cleared on detach; getAdapter reads through it, so getItemCount returns 0
     * while the manager is detached.
     */
    private var mRecyclerView: RecyclerView? = null
    //最大支持数量
    private var maxSupportCount = 4
    //我方队伍人数
    private var ourTeamSize = 2
    //是否主播放大
    private var isAnchorItemEnlarged = false
    //直播模式
    private var liveMode = LIVE_MODE_NORMAL
    //布局样式
    private var layoutStyle = LAYOUT_STYLE_OVERLAY
    //连麦样式
    private var lianMaiType = 0
    //item发生变化监听
    var onItemLayoutChangedListener: OnItemLayoutChangedListener? = null

    /**
     * 分隔左右布局
     */
    private fun getItemRectByAreaCount(
        index: Int, areaCount: Int, isLeftArea: Boolean
    ): Rect {
        // Returns the rect for the index-th tile when areaCount tiles share one half of the view,
        // with isLeftArea choosing the half. A branch that matches nothing leaves a zero-size rect
        // at the origin.
        val mRect = Rect()
        var itemWidth = 0
        var itemHeight = 0
        val halfViewWidth = width / 2
        val viewHeight = height
        // Branch order matters: 1 is caught first, so the range branch below handles 2 and also
        // zero or negative counts.
        when (areaCount) {
            //只有一个的时候占满一侧
            1 -> {
                mRect.left = if (isLeftArea) 0 else halfViewWidth
                itemWidth = halfViewWidth
                itemHeight = viewHeight
            }
            //有两个item的时候，每个item占据一侧的一半
            in Int.MIN_VALUE..2 -> {
                // With two tiles, each takes the side's full width and half the height, and index
                // 1 goes below. For a 1080x1920 view, right side, index 1 gives (540, 960, 1080,
                // 1920).
                itemWidth = halfViewWidth
                itemHeight = viewHeight / 2
                mRect.left = if (isLeftArea) 0 else halfViewWidth
                when (index) {
                    1 -> {
                        mRect.top = itemHeight
                    }
                }
            }
            //有三个item的时候，第一个item占据一侧的上半部分，另外两个item在下半部分左右平分
            3 -> {
                // With three tiles, index 0 takes the top half of the side and indices 1 and 2
                // split the bottom half into quarter-width cells. For width 1080 on the left side,
                // index 2 gets left = 1 * 270 = 270.
                itemHeight = viewHeight / 2
                when (index) {
                    0 -> {
                        itemWidth = halfViewWidth
                        mRect.left = if (isLeftArea) 0 else halfViewWidth
                    }
                    else -> {
                        itemWidth = halfViewWidth / 2
                        mRect.left = if (isLeftArea) {
                            ((index - 1) % 2) * itemWidth
                        } else {
                            halfViewWidth + ((index - 1) % 2) * itemWidth
                        }
                        mRect.top = itemHeight
                    }
                }
            }
            //有4个item的时候，平均分
            4 -> {
                // With four tiles, the side becomes a 2x2 grid: index % 2 picks the column and
                // index / 2 picks the row.
                itemWidth = halfViewWidth / 2
                itemHeight = viewHeight / 2
                mRect.left = if (isLeftArea) {
                    (index % 2) * itemWidth
                } else {
                    halfViewWidth + (index % 2) * itemWidth
                }
                mRect.top = (index / 2) * itemHeight
            }
            //有5个item时，第一个item占据一侧的上半部分，另外4个item在下半部分按两列平分
            5 -> {
                // With five tiles, index 0 takes the top half and the other four fill a 2x2 grid
                // of quarter-height cells below. For height 1920, index 4 gets top = 960 + 1 * 480
                // = 1440.
                when (index) {
                    0 -> {
                        itemWidth = halfViewWidth
                        itemHeight = viewHeight / 2
                        mRect.left = if (isLeftArea) 0 else halfViewWidth
                    }
                    else -> {
                        itemWidth = halfViewWidth / 2
                        itemHeight = viewHeight / 4
                        mRect.left = if (isLeftArea) {
                            ((index - 1) % 2) * itemWidth
                        } else {
                            halfViewWidth + ((index - 1) % 2) * itemWidth
                        }
                        mRect.top = viewHeight / 2 + ((index - 1) / 2) * itemHeight
                    }
                }
            }
        }
        // The sizes come from integer division, so with an odd width or height the last tile can
        // stop one pixel short of the edge.
        mRect.right = mRect.left + itemWidth
        mRect.bottom = mRect.top + itemHeight
        return mRect
    }

    /**
     * Overlay style: every LARGE view goes to the front of the list, and the first entry fills the
     * whole view. The others stack in a right-hand column, each 1/maxSupportCount of the width and
     * height, centred as a block. With maxSupportCount 4 on 1080x1920, the small tiles are 270x480
     * and start at (1920 - 1440) / 2 = 240, giving tops 240, 720 and 1200. getItemCount caps the
     * number of items, so at most maxSupportCount - 1 tiles float on top.
     */
    private fun layoutChildForOverlayStyle(itemCount: Int, recycler: Recycler) {
        val overlayCount = maxSupportCount - 1
        val itemViewList = mutableListOf<View>()
        for (position in 0 until itemCount) {
            val itemView = recycler.getViewForPosition(position)
            val viewType = getItemViewType(itemView)
            // Each LARGE view is inserted at 0, so if there are several, the last one met is the
            // one that fills the screen.
            if (viewType == ITEM_VIEW_TYPE_LARGE) { //放大
                itemViewList.add(0, itemView)
            } else {
                itemViewList.add(itemView)
            }
        }
        for ((index, itemView) in itemViewList.withIndex()) {
            val mRect = Rect()
            var itemWidth: Int
            var itemHeight: Int
            if (index == 0) {
                itemWidth = width
                itemHeight = height
            } else {
                itemWidth = width / (overlayCount + 1)
                itemHeight = height / (overlayCount + 1)
                //叠层方式，第一个item占据全屏，另外再叠多少item显示在悬浮其上
                mRect.left = width - itemWidth
                mRect.top = (height - itemHeight * overlayCount) / 2 + (index - 1) * itemHeight
            }
            mRect.right = mRect.left + itemWidth
            mRect.bottom = mRect.top + itemHeight
            Logger.d(
                logTag, "layoutChildForOverlayStyle---->" +
                        " index = $index" +
                        " ,itemView = $itemView" +
                        " ,mRect = $mRect"
            )
            measureAndLayoutItemView(index, itemView, mRect)
        }
    }

    /**
     * Versus style splits the view into two halves. !isRTL marks the first party's half, which is
     * the left in LTR and mirrored in RTL. Two items each fill a half. An enlarged anchor fills
     * one half while the rest share the other. PK puts ourTeamSize items on the first side.
     * Otherwise only 3 or 4 items are placed.
     */
    private fun layoutChildForVersusStyle(itemCount: Int, recycler: Recycler) {
        val isRTL = isLayoutRTL()
        if (itemCount == 2) {
            for (index in 0 until itemCount) {
                val itemView = recycler.getViewForPosition(index)
                measureAndLayoutItemView(
                    index, itemView,
                    when (index) {
                        0 -> {
                            getItemRectByAreaCount(0, 1, !isRTL)
                        }
                        else -> {
                            getItemRectByAreaCount(0, 1, isRTL)
                        }
                    }
                )
            }
        } else if (isAnchorItemEnlarged) { //主播放大
            for (index in 0 until itemCount) {
                val itemView = recycler.getViewForPosition(index)
                measureAndLayoutItemView(
                    index, itemView,
                    when (index) {
                        0 -> {
                            getItemRectByAreaCount(0, 1, !isRTL)
                        }
                        else -> {
                            // The remaining items are reindexed from 0 over itemCount - 1 tiles.
                            // With 4 items, indices 1..3 become area indices 0..2 of a 3-tile
                            // side.
                            getItemRectByAreaCount(index - 1, itemCount - 1, isRTL)
                        }
                    }
                )
            }
        } else {
            if (liveMode == LIVE_MODE_PK) {
                for (index in 0 until itemCount) {
                    val itemView = recycler.getViewForPosition(index)
                    measureAndLayoutItemView(
                        index, itemView,
                        when {
                            // ourTeamSize is 0 right after setLiveMode, so until setOurTeamSize
                            // runs, no index passes this test and every item goes to the other
                            // side.
                            index < ourTeamSize -> { //队伍左
                                getItemRectByAreaCount(index, ourTeamSize, !isRTL)
                            }
                            else -> { //队伍右
                                // With ourTeamSize 2 and 5 items, indices 2..4 map to area indices
                                // 0..2 in a 3-tile area.
                                getItemRectByAreaCount(index - ourTeamSize, itemCount - ourTeamSize, isRTL)
                            }
                        }
                    )
                }
            } else {
                // Only counts 3 and 4 are handled here; for any other count the views were already
                // scrapped and nothing is added.
                when (itemCount) {
                    3 -> {
                        for (index in 0 until itemCount) {
                            val itemView = recycler.getViewForPosition(index)
                            measureAndLayoutItemView(
                                index, itemView,
                                when (index) {
                                    0 -> {
                                        getItemRectByAreaCount(0, 1, !isRTL)
                                    }
                                    else -> {
                                        // Index 0 fills one side alone, and items 1 and 2 stack as
                                        // top and bottom halves of the other side.
                                        getItemRectByAreaCount(index - 1, 2, isRTL)
                                    }
                                }
                            )
                        }
                    }
                    4 -> {
                        for (index in 0 until itemCount) {
                            val itemView = recycler.getViewForPosition(index)
                            measureAndLayoutItemView(
                                index, itemView,
                                when (index) {
                                    // Four items alternate sides: 0 and 1 form the top row across
                                    // both halves, and 2 and 3 form the bottom row.
                                    0 -> {
                                        getItemRectByAreaCount(0, 2, !isRTL)
                                    }
                                    1 -> {
                                        getItemRectByAreaCount(0, 2, isRTL)
                                    }
                                    2 -> {
                                        getItemRectByAreaCount(1, 2, !isRTL)
                                    }
                                    else -> {
                                        getItemRectByAreaCount(1, 2, isRTL)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Grid style uses three columns and ceil(itemCount / 3) rows of equal height. With 7 items
     * there are 3 rows of height / 3, and index 6 lands at column 0, row 2. With 5 items there are
     * 2 rows of height / 2.
     */
    private fun layoutChildForGridStyle(itemCount: Int, recycler: Recycler) {
        val lineCount = if (itemCount % 3 == 0) itemCount / 3 else itemCount / 3 + 1
        val itemWidth = width / 3
        val itemHeight = height / lineCount
        for (index in 0 until itemCount) {
            val mRect = Rect()
            mRect.left = (index % 3) * itemWidth
            mRect.top = (index / 3) * itemHeight
            mRect.right = mRect.left + itemWidth
            mRect.bottom = mRect.top + itemHeight
            val itemView = recycler.getViewForPosition(index)
            measureAndLayoutItemView(index, itemView, mRect)
        }
    }

    /**
     * Measures, positions and adds the view in that order, then passes the same Rect to the
     * listener. Every caller creates a new Rect per item. In overlay style, position is the index
     * after LARGE reordering, not the adapter position.
     */
    private fun measureAndLayoutItemView(position: Int, itemView: View, mRect: Rect) {
        measureItemView(mRect, itemView)
        val left = mRect.left
        val top = mRect.top
        val right = mRect.right
        val bottom = mRect.bottom
        layoutDecorated(itemView, left, top, right, bottom)
        addView(itemView)
        if (onItemLayoutChangedListener != null) {
            onItemLayoutChangedListener?.onItemLayoutChanged(position, mRect)
        }
    }

    /**
     * The child's layout params are set to exact pixel sizes, so RecyclerView's child measure spec
     * is EXACTLY those sizes whatever used width and height are passed.
     */
    private fun measureItemView(itemRect: Rect, itemView: View) {
        val itemWidth = itemRect.width()
        val itemHeight = itemRect.height()
        // 获取它自己的布局参数
        val lp = itemView.layoutParams
        //设置宽高
        lp.width = itemWidth
        lp.height = itemHeight
        Logger.d(
            logTag, "measureItemView---->" +
                    " itemView = $itemView" +
                    " ,itemWidth = $itemWidth" +
                    " ,itemHeight = $itemHeight"
        )
        measureChildWithMargins(itemView, itemWidth, itemHeight)
    }

    /**
     * True when the child is at least half as wide as the view and as tall as it, which fits the
     * single-tile versus half and the overlay full-screen tile. It reads the child's current size,
     * so it only means something after a layout pass.
     */
    private fun isItemViewEnlarged(itemView: View): Boolean {
        val halfViewWidth = width / 2
        val viewHeight = height
        val childWidth = itemView.width
        val childHeight = itemView.height
        return childWidth >= halfViewWidth && childHeight >= viewHeight
    }

    //是否是从右往左的布局方向
    private fun isLayoutRTL(): Boolean {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Adapter items beyond maxSupportCount are never laid out. Every routine loops over this
     * capped count.
     */
    override fun getItemCount(): Int {
        val itemCount = getAdapter()?.itemCount ?: 0
        return if (itemCount > maxSupportCount) {
            maxSupportCount
        } else itemCount
    }

    /**
     * 屏蔽横向滑动
     *
     * @return 不让它滑动则为false
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    //垂直方向是否可滑动，默认false
    override fun canScrollVertically(): Boolean {
        return false
    }


    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The reference is kept so getAdapter, and through it getItemCount and the notify calls, can
     * reach the adapter.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        mRecyclerView = null
    }

    /**
     * Pre-layout passes are skipped entirely, so only the final layout places views. When the
     * count is zero, the attached views are scrapped and nothing is placed.
     */
    override fun onLayoutChildren(recycler: Recycler?, state: State?) {
        if (recycler == null) {
            Logger.d(logTag, "onLayoutChildren----> recycler = null")
            return
        }
        if (state == null || state.isPreLayout) {
            Logger.d(
                logTag, "onLayoutChildren---->" +
                        " state = $state" +
                        " ,isPreLayout = ${state?.isPreLayout}"
            )
            return
        }
        val itemCount = itemCount
        Logger.d(logTag, "onLayoutChildren----> itemCount = $itemCount")
        if (itemCount <= 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }
        // Every pass rebuilds from scratch: all attached views are scrapped and each position is
        // fetched again from the recycler.
        detachAndScrapAttachedViews(recycler)
        // A layoutStyle matching none of the three constants places nothing.
        when (layoutStyle) {
            LAYOUT_STYLE_OVERLAY -> {
                layoutChildForOverlayStyle(itemCount, recycler)
            }
            LAYOUT_STYLE_VERSUS -> {
                layoutChildForVersusStyle(itemCount, recycler)
            }
            LAYOUT_STYLE_GRID -> {
                layoutChildForGridStyle(itemCount, recycler)
            }
        }
    }

    fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>? {
        return mRecyclerView?.adapter
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
    }

    /**
     * Only stored. It applies to the next layout pass and triggers no refresh.
     */
    fun setMaxSupportCount(maxSupportCount: Int) {
        this.maxSupportCount = maxSupportCount
    }

    /**
     * Acts only in PK mode, and ignores sizes that are zero, negative or unchanged. Rebinding all
     * capped items makes the RecyclerView lay out again with the new team split.
     */
    fun setOurTeamSize(ourTeamSize: Int) {
        Logger.d(
            logTag, "setOurTeamSize---->" +
                    " liveMode = $liveMode" +
                    " ,newOurTeamSize = $ourTeamSize" +
                    " ,oldOurTeamSize = ${this.ourTeamSize}" +
                    " ,itemCount = $itemCount"
        )
        if (liveMode == LIVE_MODE_PK) {
            if (ourTeamSize > 0 && ourTeamSize != this.ourTeamSize) {
                this.ourTeamSize = ourTeamSize
                getAdapter()?.notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    /**
     * Shrinks our team by one in PK mode. Going from 2 to 1 refreshes the items, but going from 1
     * to 0 changes the state without a refresh, so the new split only shows on a later layout.
     */
    fun onOurTeamUserLeave() {
        Logger.d(
            logTag, "onOurTeamUserLeave---->" +
                    " liveMode = $liveMode" +
                    " ,ourTeamSize = $ourTeamSize" +
                    " ,itemCount = $itemCount"
        )
        if (liveMode == LIVE_MODE_PK) {
            if (ourTeamSize > 0) {
                ourTeamSize--
                if (ourTeamSize > 0) {
                    getAdapter()?.notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }

    /**
     * The flag is stored even when there are no items or isRefreshNow is false, so a later layout
     * still uses it. Enlarging notifies only item 0, while shrinking notifies every item.
     */
    @LintSuppress("NotifyDataSetChanged")
    fun setAnchorItemEnlarged(isEnlarged: Boolean, isRefreshNow: Boolean = true) {
        Logger.d(
            logTag, "setAnchorItemEnlarged---->" +
                    " isAnchorItemEnlarged = $isAnchorItemEnlarged" +
                    " ,isEnlarged = $isEnlarged" +
                    " ,isRefreshNow = $isRefreshNow" +
                    " ,itemCount = $itemCount"
        )
        if (isAnchorItemEnlarged != isEnlarged) {
            isAnchorItemEnlarged = isEnlarged
            if (itemCount <= 0) {
                return
            }
            if (isRefreshNow) {
                if (isAnchorItemEnlarged) {
                    getAdapter()?.notifyItemChanged(0)
                } else {
                    getAdapter()?.notifyItemRangeChanged(0, itemCount)
                }
            }
        }
    }

    /**
     * NORMAL maps to overlay, while LIAN_MAI and PK map to versus; an unknown mode keeps the
     * current style. Because ourTeamSize is reset to 0 here, setOurTeamSize has to follow this
     * call in PK mode.
     */
    fun setLiveMode(liveMode: Int) {
        this.liveMode = liveMode
        layoutStyle = when (liveMode) {
            LIVE_MODE_NORMAL -> { //普通模式
                LAYOUT_STYLE_OVERLAY
            }
            LIVE_MODE_LIAN_MAI -> { //连麦
                LAYOUT_STYLE_VERSUS
            }
            LIVE_MODE_PK -> {  //pk
                LAYOUT_STYLE_VERSUS
            }
            else -> {
                layoutStyle
            }
        }
        ourTeamSize = 0
    }

    /**
     * Overrides the style chosen by setLiveMode: 9-grid switches to grid and normal goes back to
     * versus. Unknown values keep the current style.
     */
    fun setLianMaiType(lianMaiType: Int) {
        this.lianMaiType = lianMaiType
        layoutStyle = when (lianMaiType) {
            LIAN_MAI_TYPE_NORMAL -> { //传统模式
                LAYOUT_STYLE_VERSUS
            }
            LIAN_MAI_TYPE_9 -> {  //9宫格
                LAYOUT_STYLE_GRID
            }
            else -> {
                layoutStyle
            }
        }
    }

    /**
     * position is a child index in add order, which matches the layout index and not necessarily
     * the adapter position.
     */
    fun isItemViewEnlarged(position: Int): Boolean {
        val itemView = getChildAt(position)
        return when {
            itemView != null -> isItemViewEnlarged(itemView)
            else -> false
        }
    }

    //liveMode == LIVE_MODE_NORMAL false, layoutStyle == LAYOUT_STYLE_VERSUS true
    fun isItemCanZoom(position: Int): Boolean {
        // Zoom applies only in versus style. In lian mai mode, itemCount / 2 > 1 requires at least
        // 4 items, so 3 gives 1 and returns false. In PK mode, our team must have more than one
        // member.
        if (position >= 0 && layoutStyle == LAYOUT_STYLE_VERSUS) {
            val itemCount = itemCount
            if (position < itemCount) {
                when (liveMode) {
                    LIVE_MODE_LIAN_MAI -> {
                        if (itemCount / 2 > 1) {
                            return true
                        }
                    }
                    LIVE_MODE_PK -> {
                        if (ourTeamSize > 1) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Restores every layout field to its default and removes the child views. The listener and the
     * attached RecyclerView reference are left in place.
     */
    fun release() {
        ourTeamSize = 0
        maxSupportCount = 4
        isAnchorItemEnlarged = false
        liveMode = LIVE_MODE_NORMAL
        layoutStyle = LAYOUT_STYLE_OVERLAY
        lianMaiType = LIAN_MAI_TYPE_NORMAL
        removeAllViews()
    }

    /**
     * Called once for each placed item on every layout pass, with that item's final Rect.
     */
    interface OnItemLayoutChangedListener {
        fun onItemLayoutChanged(position: Int, mRect: Rect)
    }
}

/*
 * Shows a four-column grid of season gifts (GiftCurrentInfoModel items through GiftSeasonAdapter),
 * or an empty-state layout when the list is null or empty. initContentView must run first so the
 * views exist. The first setGiftSeason call creates the adapter, grid manager and spacing
 * decoration; later calls only replace the data. While any item has a positive lockGift lockTime,
 * a runnable posted through the manager ticks each item's countdown every 60 seconds until release
 * removes it. The other public methods pass single-gift changes or a flag to the adapter and do
 * nothing until it exists.
 */
package com.ixdevex.uplive.profile.giftmall.dc

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.profile.giftmall.model.GiftCurrentInfoModel
import com.ixdevex.uplive.profile.giftmall.ui.GiftSeasonAdapter
import com.ixdevex.uplive.utils.PixelUtils

import unnamed.Logger
import unnamed.PageManager

class GiftSeasonHolder(manager: PageManager) : BaseHolder(manager) {
    private val TAG = "GiftRecordsHolder"
    private var giftSeasonAdapter: GiftSeasonAdapter? = null
    private var mGiftRecycler: RecyclerView? = null
    private var mGiftLayout: RelativeLayout? = null
    private var mGiftNoDataLayout: LinearLayout? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var mPosition = 0
    /**
     * Interval between countdown ticks: 60 × 1000 = 60 000 ms.
     */
    val countTime = 60 * 1000L
    // 每隔countTime刷新一次倒计时
    var runnable: Runnable = object : Runnable {
        override fun run() {
            giftSeasonAdapter?.getDataList()?.forEach {
                it.countDown()
            }
            giftSeasonAdapter?.notifyDataSetChanged()
            // The runnable posts itself again, so ticking goes on until release or countDownIfNeed
            // removes it.
            manager.postDelayed(this, countTime)
        }
    }

    private fun countDownIfNeed() {
        try {
            // Ticking starts only if at least one item has a positive lock time, and exceptions
            // here are swallowed. Removing before posting keeps a single pending runnable across
            // repeated setGiftSeason calls instead of stacking several.
            if (giftSeasonAdapter?.getDataList()?.firstOrNull { it.lockGift?.lockTime ?: 0L > 0L } != null) {
                manager?.removeCallbacks(runnable)
                manager?.postDelayed(runnable,countTime)
            }
        } catch (e: Exception) {
        }
    }

    // 设置item的间距的方法
    private fun getItemOffsets(
        parent: RecyclerView,
        itemSpace: Int,
        spanCount: Int,
        isSupportRTL: Boolean,
        outRect: Rect,
        view: View
    ) {
        //得到view的相对位置（即第几个位置）
        val position = parent.getChildAdapterPosition(view)
        // 此处专门针对RecyclerView的orientation=GridLayoutManager.VERTICAL时
        val all = (spanCount + 1) * itemSpace // 间距之和
        val pre = all / spanCount // 平均每个item的间距
        // With spanCount 4 and itemSpace 6, all is 30 and pre is 7 (integer division). Column 0
        // gets left 6 and right 1, column 1 gets 5 and 2, column 2 gets 4 and 3, and column 3 gets
        // 3 and 4, so every cell uses 7 px horizontally.
        var left = itemSpace * (position % spanCount + 1) - pre * (position % spanCount) // 左间距
        var right = pre * (position % spanCount + 1) - itemSpace * (position % spanCount + 1)  // 右间距
        // In right-to-left layouts the columns are mirrored, so the two sides swap to keep each
        // gap on the same visual edge.
        if (isSupportRTL) {
            val temp = left
            left = right
            right = temp
        }
        outRect.left = left
        outRect.right = right
        outRect.bottom = itemSpace
        // Each item gets itemSpace above and below, so adjacent rows sit 2 × itemSpace apart.
        outRect.top = itemSpace
    }

    /**
     * 滑动到指定位置
     */
    private fun moveToPosition(
        manager: GridLayoutManager,
        mRecyclerView: RecyclerView,
        position: Int
    ) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        //然后区分情况
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(position)
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            val top: Int = mRecyclerView.getChildAt(position - firstItem).top
            mRecyclerView.scrollBy(0, top)
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(position)
        }
    }

    private fun setSeasonViewHide() {
        mGiftLayout?.visibility = View.GONE
        mGiftNoDataLayout?.visibility = View.VISIBLE
    }

    override fun initContentView(parent: ViewGroup): View {
        // The non-null assertion throws if the manager has no context.
        view = manager?.context?.layoutInflater!!.inflate(
            R.layout.personal_gift_season_layout, parent, false
        )
        initViews(view)

        return view
    }

    override fun initViews(view: View) {
        mGiftLayout = view.findViewById<RelativeLayout>(R.id.giftSeasonLayout)
        mGiftRecycler = view.findViewById<RecyclerView>(R.id.giftSeasonListView)
        mGiftNoDataLayout = view.findViewById<LinearLayout>(R.id.giftRecordsNoDataSeason)

    }

    /**
     * Forwards a giving change for giftId to the adapter, and does nothing before setGiftSeason
     * has created it.
     */
    fun setGiftGivingSeasonChange(giftId: Long) {
        if (giftSeasonAdapter == null) {
            return
        }

        giftSeasonAdapter?.let {
            it.incrementGiftCount(giftId)
        }
    }

    fun setGiftSeason(userId: Long, giftSeason: List<GiftCurrentInfoModel>?) {
        Logger.log("GiftRecordsHolder setGiftSeason giftSeason")
        // A giftId of 0 skips the scroll-to-gift step.
        setGiftSeason(userId, giftSeason, 0)
    }

    /**
     * Like setGiftGivingSeasonChange, but calls the adapter's season-change update.
     */
    fun setGiftSeasonChange(giftId: Long) {
        if (giftSeasonAdapter == null) {
            return
        }

        giftSeasonAdapter?.let {
            it.selectGift(giftId)
        }
    }

    /**
     * Passes the click flag to the adapter, and does nothing if there is no adapter yet.
     */
    fun updateAdapter(giftItemClick: Boolean) {
        if (giftSeasonAdapter == null) {
            return
        }
        giftSeasonAdapter?.let {
            it.setEnabled(giftItemClick)
        }
    }

    fun setGiftSeason(
        userId: Long,
        giftSeason: List<GiftCurrentInfoModel>?,
        giftId: Long
    ) {
        Logger.log("GiftRecordsHolder setGiftSeason is run ${giftSeason}  ====  ${giftSeason?.size}")
        // A null or empty list shows the empty state and returns before any adapter or countdown
        // work.
        if (giftSeason == null || giftSeason.size <= 0) {
            setSeasonViewHide()
            return
        }
        mGiftLayout?.visibility = View.VISIBLE
        mGiftNoDataLayout?.visibility = View.GONE
        val spanCount = 4
        // A 6 dp gap, converted to pixels for this device.
        val itemSpace = PixelUtils.dip2px(manager!!.context, 6f)

        gridLayoutManager = GridLayoutManager(manager?.context, spanCount)

        Logger.log("GiftRecordsHolder setGiftSeason is run ==11==  " + giftSeason.size)
        if (giftSeasonAdapter == null) {
            giftSeasonAdapter = GiftSeasonAdapter(manager!!)
            Logger.log("GiftRecordsHolder setGiftSeason adapter = " + mGiftRecycler)
            // Right-to-left spacing is used only when the language is exactly "ar-EG".
            val isSupportRTL = !TextUtils.isEmpty(AppConfig.language) && (AppConfig.language == "ar-EG")

            mGiftRecycler?.let {
                it.layoutManager = gridLayoutManager
                //设置item的间距
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            this@GiftSeasonHolder.getItemOffsets(parent, itemSpace, spanCount, isSupportRTL, outRect, view)
                        }
                    })
                }

                it.adapter = giftSeasonAdapter
                giftSeasonAdapter?.updateData(giftSeason, userId)
            }
        } else {
            // Later calls only swap the data, and only when an adapter is already attached to the
            // recycler.
            if (mGiftRecycler?.adapter != null) {
                giftSeasonAdapter?.let {
                    it.updateData(giftSeason, userId)
                }
            }
        }

        // mPosition is reset to 0, so no scroll happens when no gifId matches. Index 0 is never
        // scrolled to, since it is already at the top.
        if (giftId > 0) {
            mPosition = 0
            for (i in 0 until giftSeason.size) {
                if (giftSeason[i].gifId == giftId) {
                    mPosition = i
                    break
                }
            }
            if (mPosition > 0 && gridLayoutManager != null && mGiftRecycler != null) {
                //然后调用方法使点击的item滚动到屏幕第一个
                moveToPosition(gridLayoutManager!!, mGiftRecycler!!, mPosition)
            }
        }

        // Runs after the data is set, so the lock-time check sees the new list.
        countDownIfNeed()
    }

    override fun release() {
        // Must be called when the holder is discarded, or the self-reposting runnable keeps
        // running.
        manager?.removeCallbacks(runnable)
    }

}

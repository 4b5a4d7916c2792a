/*
 * Shows one user's gift records in a four-column grid, or an empty-state hint when there are none.
 * initContentView inflates the page and binds its views. setGiftRecords must run before
 * addGiftListRecords, because it creates the adapter, and without an adapter the records are
 * treated as empty. addGiftListRecords shows the first 30 records, then adds 30 more each time
 * scrolling stops. While any record still has lock time, a runnable posted on the manager counts
 * every record down once a minute until release removes it.
 */
package com.ixdevex.uplive.profile.giftmall.dc

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.Logger
import unnamed.PageManager
import unnamed.UserInfoUtils

class GiftWallHolder(manager: PageManager) : BaseHolder(manager) {

    private var mRecyclerView: RecyclerView? = null
    private var noDataLayout: LinearLayout? = null
    private var giftRecordsAdapter: GiftRecordsAdapter? = null
    private var mGiftPage = 0
    private val mGiftCount = 30
    private var gridLayoutManager: GridLayoutManager? = null
    private var mUserId: Long = 0L
    private var noDataTipTv: TextView? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Looks for the first record with lockTime above zero. The return inside takeIf leaves the
     * whole method, so the block works as an if. Removing any queued copy before posting keeps
     * just one countdown chain running.
     */
    private fun countDownIfNeed() {
        giftRecordsAdapter?.giftRecords?.firstOrNull {
            (it.lockGift?.lockTime ?: 0L) > 0L
        }?.takeIf {
            manager.removeCallbacks(runnable)
            manager.post(runnable)
            return
        }
    }

    /**
     * Each run counts down every record and redraws the whole list, then posts itself again 60
     * seconds later. It keeps repeating until release removes it.
     */
    var runnable: Runnable = object : Runnable {

        override fun run() {
            giftRecordsAdapter?.giftRecords?.forEach {
                it.countDown()
            }
            giftRecordsAdapter?.notifyDataSetChanged()

            manager.postDelayed(this, 60 * 1000)
        }
    }

    /**
     * Splits the horizontal gaps so that every item loses the same width. Example with itemSpace 6
     * and spanCount 4: spacingPerLinePos = 30/4 = 7 in integer math, which gives left/right
     * offsets of 6/1, 5/2, 4/3 and 3/4 for columns 0 to 3, each adding up to 7.
     */
    private fun getItemOffsets(
        parent: RecyclerView,
        itemSpace: Int,
        spanCount: Int,
        isSupportRTL: Boolean,
        outRect: Rect,
        view: View
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        //每行最小间距(间距大小与列数有关)
        val spacingPerLinePos = (spanCount + 1) * itemSpace / spanCount
        val column = position % spanCount // item column
        //正常偏移量
        val left = itemSpace * (column + 1) - column * spacingPerLinePos
        val right = spacingPerLinePos * (column + 1) - itemSpace * (column + 1)
        // In right-to-left layouts the two values are swapped, so the first column's wider gap
        // falls on the right edge.
        if (isSupportRTL) {
            outRect.left = right
            outRect.right = left
        } else {
            outRect.left = left
            outRect.right = right
        }
        //上下间距
        outRect.bottom = itemSpace
        // Each item gets itemSpace both above and below, so two neighbouring rows end up itemSpace
        // twice apart.
        outRect.top = itemSpace
    }

    fun addGiftListRecords(giftRecords: List<GiftRecordModel>) {
        Logger.log("GiftWallHolder addGiftListRecords giftRecords :=" + giftRecords.size)
        // An empty list, or a null adapter because setGiftRecords has not run, leads to the
        // empty-state branch.
        if (giftRecordsAdapter != null && giftRecords.isNotEmpty()) {
            mRecyclerView?.visibility = View.VISIBLE
            noDataLayout?.visibility = View.GONE
            // Page 0 always goes through addAll, so this call replaces whatever the adapter held
            // before instead of appending to it.
            mGiftPage = 0

            // The end of the slice is held at the list size. With 75 records the first slice is 0
            // until 30.
            var toIndex = (mGiftPage + 1) * mGiftCount
            if (toIndex >= giftRecords.size) {
                toIndex = giftRecords.size
            }
            giftRecordsAdapter?.addAll(giftRecords.subList(mGiftPage * mGiftCount, toIndex))
            mGiftPage++
            mScrollListener?.let { mRecyclerView?.removeOnScrollListener(it) }
            mScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Continuing the 75-record example, the second stop loads 30 until 60, the
                        // third loads 60 until 75 after clamping, and the fourth does nothing
                        // because 90 is not below 75.
                        if ((mGiftPage * mGiftCount) < giftRecords.size) {
                            var toIndex = (mGiftPage + 1) * mGiftCount
                            if (toIndex >= giftRecords.size) {
                                toIndex = giftRecords.size
                            }
                            // Page 0 replaces the adapter contents, and every later page is
                            // appended with addMove.
                            if (mGiftPage == 0) {
                                giftRecordsAdapter?.addAll(giftRecords.subList(mGiftPage * mGiftCount, toIndex))
                            } else {
                                giftRecordsAdapter?.addMove(giftRecords.subList(mGiftPage * mGiftCount, toIndex))
                            }
                            mGiftPage++
                        }
                    }
                }
            }
            mScrollListener?.let { mRecyclerView?.addOnScrollListener(it) }
            // Countdown starts only after the first slice is in the adapter, because
            // countDownIfNeed reads the adapter's list.
            countDownIfNeed()
        } else {
            mRecyclerView?.visibility = View.GONE
            noDataLayout?.visibility = View.VISIBLE
            // The empty hint differs depending on whether the profile belongs to the signed-in
            // user.
            if (mUserId == UserInfoUtils.currentUserId()) {
                noDataTipTv?.text = manager.getString(R.string.gift_record_empty_hint1)
            } else {
                noDataTipTv?.text = manager.getString(R.string.gift_record_empty_hint2)
            }
        }
    }

    override fun getView(): View {
        return view
    }

    /**
     * The page is inflated without attaching it to parent and kept in view. Calling getView before
     * this throws, because view is lateinit.
     */
    override fun initContentView(parent: ViewGroup): View {
        view =
            manager.getContext().layoutInflater.inflate(
                R.layout.personal_gift_record_layout,
                parent,
                false
            )
        initViews(view)
        return view
    }

    override fun initViews(view: View) {
        noDataLayout = view.findViewById(R.id.giftRecordsNoData)
        mRecyclerView = view.findViewById(R.id.giftRecordsListView)
        noDataTipTv = view.findViewById(R.id.giftRecordsNoDataTips)
    }

    fun setGiftGivingSeasonChange(giftId: Long) {
        // Adds one to the matching gift's count, or remembers the id until records arrive.
        giftRecordsAdapter?.updateGivingOneChange(giftId)
    }

    /**
     * Builds a new adapter on every call, with a 4-column grid and 6dp spacing. Right-to-left
     * layout is used only for the language value "ar-EG".
     */
    fun setGiftRecords(userId: Long) {
        mUserId = userId
        val itemSpace = PixelUtils.dip2px(manager.context, 6F)
        gridLayoutManager = GridLayoutManager(manager.context, 4)
        giftRecordsAdapter = GiftRecordsAdapter(manager)
        val isSupportRTL = !TextUtils.isEmpty(AppConfig.language) && AppConfig.language == "ar-EG"

        mRecyclerView?.let {
            it.layoutManager = gridLayoutManager
            // The decoration is added only when none exists, so repeated calls don't stack
            // offsets. The existing decoration keeps the itemSpace and isSupportRTL from the first
            // call.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        this@GiftWallHolder.getItemOffsets(
                            parent,
                            itemSpace,
                            4,
                            isSupportRTL,
                            outRect,
                            view
                        )
                    }
                })
            }
            it.adapter = giftRecordsAdapter
        }
    }

    fun updateAdapter(giftItemClick: Boolean) {
        // Decides whether a tap on an unlocked gift sends its message.
        giftRecordsAdapter?.setFlag(giftItemClick)
    }

    override fun release() {
        // Stops the once-a-minute countdown chain. Without this call the runnable keeps reposting
        // itself.
        manager?.removeCallbacks(runnable)
    }

    class GiftRecordsAdapter(val manager: PageManager) :
        RecyclerView.Adapter<GiftRecordsAdapter.ViewHolder>() {
        /**
         * The holder's runnable and countDownIfNeed also read this list.
         */
        var giftRecords = mutableListOf<GiftRecordModel>()
        /**
         * Gift id saved by updateGivingOneChange, and applied once when loaded records contain it.
         */
        private var mGiftId = 0L
        private var mGiftFlag = false
        private var itemGiftClick: Boolean = true

        /**
         * Adds one to the count of the first record whose gifId equals mGiftId. It does nothing
         * while mGiftId is 0 or below, and mGiftId is cleared after a match.
         */
        private fun updateGivingAllChange() {
            if (mGiftId > 0L) {
                if (giftRecords.size > 0) {
                    for (i in 0 until giftRecords.size) {
                        if (mGiftId == giftRecords[i].gifId) {
                            giftRecords[i].giftCount = giftRecords[i].giftCount + 1
                            mGiftId = 0L
                            return
                        }
                    }
                }
            }
        }

        fun addAll(giftLists: List<GiftRecordModel>) {
            giftRecords.clear()
            giftRecords.addAll(giftLists)
            updateGivingAllChange()
            notifyDataSetChanged()
        }

        fun addMove(giftLists: List<GiftRecordModel>) {
            giftRecords.addAll(giftLists)
            updateGivingAllChange()
            notifyDataSetChanged()
        }

        /**
         * When records exist, the first match has its count raised by one and only that row is
         * refreshed. An empty list just stores the id, so updateGivingAllChange can apply it once
         * records load.
         */
        fun updateGivingOneChange(giftId: Long) {
            if (giftRecords.size > 0) {
                for (i in 0 until giftRecords.size) {
                    if (giftId == giftRecords[i].gifId) {
                        mGiftFlag = true
                        giftRecords[i].giftCount = giftRecords[i].giftCount + 1
                        notifyItemChanged(i)
                        return
                    }
                }
            } else {
                mGiftId = giftId
            }
            // When the list has records but none matches, the id is kept only after an earlier
            // call has found a match.
            if (mGiftFlag) {
                mGiftId = giftId
            }
        }

        inner class ViewHolder(val manager: PageManager, itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val giftIcon: PPImageView = itemView.findViewById(R.id.giftIconIv)
            private val giftCountTv: TextView = itemView.findViewById(R.id.giftICountTv)
            private val giftLayout: LinearLayout = itemView.findViewById(R.id.giftICountLl)
            private val giftNameTv: TextView = itemView.findViewById(R.id.giftINameTV)

            /**
             * Each row has its own lock-state helper, and it is updated on every bind.
             */
            private val lockGiftHolder = GiftWallLockGiftHolder(itemView)

            fun updateView(giftRecordModel: GiftRecordModel) {
                giftRecordModel.giftUrl?.let {
                    if (!TextUtils.isEmpty(it)) {
                        giftIcon.setImageURI(it)
                    }
                }

                val lockGift = giftRecordModel.lockGift
                val lockGiftStatus = giftRecordModel.lockStatus
                val lockGiftDesc = giftRecordModel.lockTimeStr

                // A missing lock time string is passed on as an empty string.
                lockGiftHolder.setData(lockGift, lockGiftStatus, lockGiftDesc ?: "")

                // The cap is written back into the model, so later increments by
                // updateGivingOneChange or updateGivingAllChange start again from 99999.
                if(giftRecordModel.giftCount>99999){
                    giftRecordModel.giftCount = 99999
                }
                giftCountTv.text = "x${giftRecordModel.giftCount}"
                if (null != giftRecordModel.giftName && !TextUtils.isEmpty(giftRecordModel.giftName)) {
                    giftNameTv.text = giftRecordModel.giftName
                } else {
                    giftNameTv.text = ""
                }

                // Tapping a locked gift only shows a toast. Otherwise message 100012 is sent with
                // the model, but only while itemGiftClick is true, which it is by default.
                giftLayout.setOnClickListener {
                    if (giftRecordModel.isLockedGift()) {
                        manager.showToastLong(R.string.uplive910_gift_unlock2)
                        return@setOnClickListener
                    }

                    if (itemGiftClick) {
                        manager.sendMessage(
                            manager.obtainMessage(
                                100012,
                                giftRecordModel
                            )
                        )
                    }
                }
            }
        }

        private val inflater: LayoutInflater = LayoutInflater.from(manager.context)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Adapter positions map straight onto indexes of giftRecords.
            holder.updateView(giftRecords[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = inflater.inflate(R.layout.item_gift_mall_records, parent, false)
            return ViewHolder(manager, view)
        }

        override fun getItemCount(): Int {
            return giftRecords.size
        }

        fun setFlag(flag: Boolean) {
            this.itemGiftClick = flag
        }
    }
}

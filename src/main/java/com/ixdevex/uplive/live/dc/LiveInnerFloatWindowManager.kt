/*
 * Keeps a draggable floating window inside the live room that shows the co-host or PK video
 * streams in a RecyclerView. The showFloatWindow, onPkStart, onMultiPkStart, onNormalLive and
 * updateAnchorInfoList methods each build a list of cloned LiveAnchorInfo entries from watchDC,
 * resize the window for the current room mode and pass the list to LiveAnchorListAdapter. The
 * adapter diffs that list with DiffUtil and moves each entry's videoView into its item's
 * videoContentView. FloatWindowView handles dragging and tap-to-click. destroyFloatWindow removes
 * the window and hands each videoView back to the video manager for the room's current mode.
 */
package com.ixdevex.uplive.live.dc

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.multipk.LiveVideoLayoutManager
import com.ixdevex.uplive.live.multipk.model.LiveAnchorInfo
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import kotlin.math.abs
import kotlin.math.max
import unnamed.DebugConfig
import unnamed.ImageUrlUtils
import unnamed.LintSuppress
import unnamed.Logger
import unnamed.NetworkUtils2

/**
 * 在房间内显示一个本地的浮窗，用于展示连麦或PK的视频流
 */
class LiveInnerFloatWindowManager(private val watchDC: LiveConferenceDC) {
    private val logTag = "LiveFloatWindowManager"
    /**
     * Taken from watchDC once at construction; every view this class builds is created with this
     * activity.
     */
    private val mContext: BaseActivity = watchDC.manager.context
    private val floatWindowView = FloatWindowView(mContext)
    private val mLayoutManager = LiveVideoLayoutManager()
    private val authorListAdapter = LiveAnchorListAdapter(mContext)
    /**
     * Used as the window's only list; it does not consume touches, so drags and taps reach
     * FloatWindowView.
     */
    private val anchorListView = NoTouchRecyclerView(mContext)
    /**
     * May be null when the view has no floatWindowContainer; showFloatWindow and
     * destroyFloatWindow then skip adding and removing the window.
     */
    private val floatWindowContainer: ViewGroup? =
        watchDC.view.findViewById(R.id.floatWindowContainer)

    /**
     * The four window sizes are resolved from dimension resources once;
     * updateFloatWindowLayoutParams picks a width and height from them for each mode.
     */
    private val windowNormalWith =
        PixelUtils.getDimensionPixelSize(mContext, R.dimen.float_window_video_width)
    private val windowNormalHeight =
        PixelUtils.getDimensionPixelSize(mContext, R.dimen.float_window_video_height)
    private val windowMultiWith =
        PixelUtils.getDimensionPixelSize(mContext, R.dimen.float_window_multi_width)
    private val windowMultiHeight =
        PixelUtils.getDimensionPixelSize(mContext, R.dimen.float_window_multi_height)

    /**
     * Placed after all property initializers, so the list view, adapter and layout manager exist
     * when the window is assembled.
     */
    init {
        buildFloatWindowView()
    }

    /**
     * Returning false from onTouchEvent means the list never consumes a touch, so the event falls
     * through to the parent FloatWindowView's drag and click handling.
     */
    inner class NoTouchRecyclerView(mContext: Context) : RecyclerView(mContext) {
        @LintSuppress("ClickableViewAccessibility")
        override fun onTouchEvent(touchEvent: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * Holds a private snapshot of anchor entries; updates go through updateAnchorInfoList so
     * DiffUtil can send per-item payloads instead of full rebinds.
     */
    class LiveAnchorListAdapter(context: Context) :
        RecyclerView.Adapter<LiveAnchorListAdapter.ViewHolder>() {

        companion object {
            const val TAG = "LiveFloatWindowManager_LiveAnchorListAdapter"
            /**
             * Payload keys returned by ItemDiffCallback.getChangePayload and matched in
             * notifyUpdateByPayload; each key refreshes only one part of an item.
             */
            const val NOTIFY_UPDATE_VIDEO_VIEW = "videoView"
            const val NOTIFY_UPDATE_VIDEO_COVER = "videoCover"
        }

        private val inflater = LayoutInflater.from(context)
        private val isDev = DebugConfig.isDebug()
        /**
         * Owned by the adapter and filled only by copying from the caller's list, so later changes
         * to the caller's list do not change what the adapter compares against.
         */
        private var anchorInfoList = ArrayList<LiveAnchorInfo>()


        /**
         * Returns null for any position outside 0 until itemCount, so stale positions from payload
         * binds never index out of range.
         */
        private fun getItemInfo(position: Int): LiveAnchorInfo? {
            return if (position in 0 until itemCount) {
                anchorInfoList[position]
            } else null
        }

        /**
         * Joins each entry's toString with a newline; a null or empty list gives an empty
         * description. Used only for logging.
         */
        private fun getAnchorListDesc(anchorList: List<LiveAnchorInfo>?): String {
            var desc = ""
            anchorList?.apply {
                for (info in this) {
                    desc += "$info\n"
                }
            }
            return desc
        }

        /**
         * Logs only in debug builds; isDev is read once when the adapter is created.
         */
        private fun printLog(methodTag: String, logDetail: String) {
            if (isDev) {
                Logger.d(TAG, "$methodTag----> $logDetail")
            }
        }

        /**
         * Diffs the current snapshot against the new list, dispatches the resulting inserts,
         * removes, moves and changes to this adapter, then replaces the snapshot with the new
         * entries. A null list is treated like an empty one.
         */
        fun updateAnchorInfoList(anchorInfoList: List<LiveAnchorInfo>?, callFrom: String) {
            val startDiffTime = System.currentTimeMillis()
            printLog(
                "setAuthorInfoList",
                "callFrom = $callFrom ,before ItemDiff ,old anchorInfoList = ${getAnchorListDesc(this.anchorInfoList)}"
            )
            DiffUtil.calculateDiff(ItemDiffCallback(this.anchorInfoList, anchorInfoList)).dispatchUpdatesTo(this)
            // Clearing and refilling the same ArrayList keeps anchorInfoList as the one instance
            // that getItemCount and getItemInfo read.
            if (this.anchorInfoList.size > 0) {
                this.anchorInfoList.clear()
            }
            if (!anchorInfoList.isNullOrEmpty()) {
                this.anchorInfoList.addAll(anchorInfoList)
            }

            printLog("setAuthorInfoList", buildString {
                append("callFrom = $callFrom")
                append(" ,耗时: ${System.currentTimeMillis() - startDiffTime}")
                append(" ,anchorInfoList = ${getAnchorListDesc(anchorInfoList)}")
            })
        }

        /**
         * Each holder owns one videoContentView and one cover image; the item's video view and
         * cover are refreshed on their own so a payload can update just one of them.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * A View can have only one parent, so the current parent's children are all removed
             * before the view is added here; otherwise addView would throw.
             */
            private fun addVideoViewToContent(uid: Long, videoView: View) {
                printLog("addVideoViewToContent", buildString {
                    append("uid = $uid")
                    append(" ,videoView = $videoView")
                    append(" ,videoView.parent = ${videoView.parent}")
                    append(" ,videoView.layoutParams.width = ${videoView.layoutParams.width}")
                    append(" ,,videoView.layoutParams.height = ${videoView.layoutParams.height}")
                })
                (videoView.parent as? ViewGroup)?.apply {
                    (this as ViewGroup).removeAllViews()
                }

                // 直接添加视频View，不给固定值，利用match_parent使其铺满
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // MATCH_PARENT makes the video fill the item whatever size the layout manager
                // gives it.
                itemView.findViewById<FrameLayout>(R.id.videoContentView).addView(videoView, params)

                // Posted so the log shows the size and visibility measured after the next layout
                // pass.
                videoView.post {
                    printLog("addVideoViewToContent", buildString {
                        append("uid = $uid")
                        append(" ,videoView = $videoView")
                        append(" ,videoView.isVisible = ${videoView.isVisible}")
                        append(" ,videoView.width = ${videoView.width}")
                        append(" ,videoView.height = ${videoView.height}")
                        append(" ,videoView.parent = ${videoView.parent}")
                        append(" ,videoView.alpha = ${videoView.alpha}")
                    })
                }
            }

            /**
             * The image view's tag holds the last URL that was loaded, so an unchanged cover is
             * not reloaded on each bind.
             */
            fun updateVideoCover(videoCoverUrl: String?) {
                // Clearing the tag makes sure the next non-blank URL is always loaded, even if it
                // matches the one shown before.
                if (videoCoverUrl.isNullOrBlank()) {
                    itemView.findViewById<PPImageView>(R.id.videoCoverSd).tag = null
                    itemView.findViewById<PPImageView>(R.id.videoCoverSd).setImageURI("")
                } else {
                    // The comparison below uses this sized URL, so two raw URLs that give the same
                    // sized URL count as equal.
                    val newUrl = ImageUrlUtils.getSizedUrl(videoCoverUrl, "_300_300")
                    val oldUrl = itemView.findViewById<PPImageView>(R.id.videoCoverSd).tag
                    if (oldUrl == null || oldUrl != newUrl) {
                        itemView.findViewById<PPImageView>(R.id.videoCoverSd).tag = newUrl
                        itemView.findViewById<PPImageView>(R.id.videoCoverSd).setImageURI(newUrl)
                    }
                }
            }

            /**
             * Keeps videoContentView holding either nothing or exactly this entry's videoView,
             * depending on isVideoFlag.
             */
            fun updateVideoView(anchorInfo: LiveAnchorInfo) {
                val uid = anchorInfo.uid
                val videoView = anchorInfo.videoView
                val isVideoFlag = anchorInfo.isVideoFlag
                printLog("updateVideoView", buildString {
                    append("uid = $uid")
                    append(" ,isVideoFlag = $isVideoFlag")
                    append(" ,videoView = $videoView")
                    append("  ,videoView.isVisible = ${videoView?.isVisible}")
                    append(" ,videoView.parent = ${videoView?.parent}")
                    append(" ,videoContentView = ${itemView.findViewById<FrameLayout>(R.id.videoContentView)}")
                })
                // Three cases: the container is empty, so the view is added; it already holds this
                // same view as its first child, so nothing changes; or it holds another view,
                // which is replaced.
                if (videoView != null && isVideoFlag) {
                    if (itemView.findViewById<FrameLayout>(R.id.videoContentView).childCount == 0) {
                        addVideoViewToContent(uid, videoView)
                    } else {
                        if (itemView.findViewById<FrameLayout>(R.id.videoContentView).getChildAt(0) == videoView) {
                            // 已经加载了视频流，不做任何操作
                        } else {
                            // 移除旧的视频流，添加新的视频流
                            itemView.findViewById<FrameLayout>(R.id.videoContentView).removeAllViews()
                            addVideoViewToContent(uid, videoView)
                        }
                    }
                } else {
                    // 移除已添加的 videoView
                    if (itemView.findViewById<FrameLayout>(R.id.videoContentView).childCount > 0) {
                        // Reached when there is no videoView or isVideoFlag is false; the item is
                        // left showing only its cover.
                        itemView.findViewById<FrameLayout>(R.id.videoContentView).removeAllViews()
                    }
                }
            }

            /**
             * Full refresh used when there is no payload: first the video view, then the cover
             * from avatar.
             */
            fun updateView(anchorInfo: LiveAnchorInfo) {
                this.updateVideoView(anchorInfo)
                this.updateVideoCover(anchorInfo.avatar)
            }
        }

        /**
         * Handles one payload key for a holder. Any key that matches neither constant is ignored.
         */
        private fun notifyUpdateByPayload(holder: ViewHolder, position: Int, payload: String) {
            printLog("notifyUpdateByPayload", buildString {
                append(" holder=${holder}")
                append(" position = ${position}")
                append(" ,itemInfo = ${getItemInfo(position)}")
                append(" ,payload = $payload")
                append(" anchorInfoList = ${getAnchorListDesc(anchorInfoList)}")
            })
            if (payload == NOTIFY_UPDATE_VIDEO_VIEW) {
                getItemInfo(position)?.let {
                    holder.updateVideoView(it)
                }
            } else if (payload == NOTIFY_UPDATE_VIDEO_COVER) {
                getItemInfo(position)?.let {
                    holder.updateVideoCover(it.avatar)
                }
            }
        }

        /** Each anchor's item holds its video view and cover (videoContentView, videoCoverSd). */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.item_multi_pk_video_content, parent, false))
        }

        /**
         * Full bind; RecyclerView also reaches this through super when a change arrives without
         * payloads.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            getItemInfo(position)?.run {
                holder.updateView(this)
            }
        }

        /**
         * RecyclerView passes an empty list for a full rebind. Otherwise each entry is either a
         * single key or, as getChangePayload returns, a list of keys.
         */
        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                payloads.forEachIndexed { index, any ->
                    if (any is String) {
                        notifyUpdateByPayload(holder, position, any)
                    } else if (any is List<*>) {
                        // Unpacks the list built by getChangePayload, so a change to both avatar
                        // and video runs both partial updates.
                        any.forEachIndexed { subIndex, subAny ->
                            if (subAny is String) {
                                notifyUpdateByPayload(holder, position, subAny)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Counts the adapter's own snapshot, so it changes only inside updateAnchorInfoList.
         */
        override fun getItemCount(): Int {
            return anchorInfoList.size
        }

        /**
         * Gives view type 1 only when the room is a normal live, the room's baseLiveDC is a
         * LiveConferenceDC, and this item's uid is that DC's main window uid. Every other case
         * gives 0.
         */
        override fun getItemViewType(position: Int): Int {
            val roomConfig = RoomInfoManager.roomConfig
            if (RoomInfoManager.isNormalLive() && roomConfig?.baseLiveDC is LiveConferenceDC) {
                (roomConfig?.baseLiveDC as LiveConferenceDC).run {

                    getItemInfo(position)?.let { itemInfo ->
                        if (getLiveVideoManager().mainWindowUid == itemInfo.uid) {
                            return 1
                        }
                    }
                }
            }
            return 0
        }

        /**
         * Compares the adapter's snapshot with an incoming list; either list may be null, which
         * counts as size 0.
         */
        inner class ItemDiffCallback(
            private val oldDataList: List<LiveAnchorInfo>?,
            private val newDataList: List<LiveAnchorInfo>?
        ) : DiffUtil.Callback() {

            /**
             * getOldListSize：　返回旧集合的size
             *  getNewListSize：　返回新集合的size
             */

            override fun getOldListSize(): Int {
                return oldDataList?.size ?: 0
            }

            override fun getNewListSize(): Int {
                return newDataList?.size ?: 0
            }

            /**
             * areItemsTheSame：通过判断两个item是否是相同的item，比如id
             * 如果是相同的item,则再进行areContentsTheSame判断
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items match by uid alone, so an entry whose stream or avatar changed keeps its
                // position and gets a change instead of a remove and insert.
                val oldItem = oldDataList?.get(oldItemPosition)
                val newItem = newDataList?.get(newItemPosition)
                printLog(
                    "areItemsTheSame",
                    "oldItem = $oldItem, newItem = $newItem"
                )
                return oldItem?.uid == newItem?.uid
            }

            /**
             *  areContentsTheSame：该方法会在 areItemsTheSam 返回true后调用
             *  判断item的数据内容是否相同，用于后续判断是否需要更新
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents match only when avatar, videoView and isVideoFlag all match; videoView
                // is compared with ==, so a new view object counts as a change.
                val oldItem = oldDataList?.get(oldItemPosition)
                val newItem = newDataList?.get(newItemPosition)
                printLog(
                    "areContentsTheSame",
                    "oldItem = $oldItem, newItem = $newItem"
                )
                // 比较返回数据需要更新的字段
                return oldItem?.avatar == newItem?.avatar && oldItem?.videoView == newItem?.videoView && oldItem?.isVideoFlag == newItem?.isVideoFlag

            }

            /**
             * getChangePayload: Called by the RecyclerView if areItemsTheSame returns true for two items and areContentsTheSame returns false for them.
             * areItemsTheSame 返回true且 areContentsTheSame 返回false的时候执行该方法
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // Builds a list of payload keys: a cover key when avatar differs and a view key
                // when videoView or isVideoFlag differs. For example, if only isVideoFlag goes
                // from true to false, the list is just the view key.
                val payloads = arrayListOf<Any>()
                val oldItem = oldDataList?.get(oldItemPosition)
                val newItem = newDataList?.get(newItemPosition)
                printLog(
                    "getChangePayload",
                    "oldItem = $oldItem, newItem = $newItem"
                )
                if (oldItem?.avatar != newItem?.avatar) {
                    payloads.add(NOTIFY_UPDATE_VIDEO_COVER)
                    printLog(
                        "getChangePayload", buildString {
                            append("uid = ${oldItem?.uid}")
                            append(" ,NOTIFY_UPDATE_VIDEO_BG")
                        })
                }
                if (oldItem?.videoView != newItem?.videoView || oldItem?.isVideoFlag != newItem?.isVideoFlag) {
                    payloads.add(NOTIFY_UPDATE_VIDEO_VIEW)
                    printLog(
                        "getChangePayload", buildString {
                            append("uid = ${oldItem?.uid}")
                            append(" ,NOTIFY_UPDATE_VIDEO_VIEW")
                        })
                }
                printLog(
                    "getChangePayload", buildString {
                        append("uid = ${oldItem?.uid}")
                        append(" ,payloads = $payloads")
                    })
                // With no key added, falls back to the base callback, so the item gets a full
                // rebind through the two-argument onBindViewHolder.
                return if (payloads.size > 0) {
                    payloads
                } else {
                    super.getChangePayload(oldItemPosition, newItemPosition)
                }
            }
        }
    }

    /**
     * A FrameLayout that follows the finger inside its parent and turns a touch with little
     * movement into a click.
     */
    @LintSuppress("ClickableViewAccessibility")
    inner class FloatWindowView(context: Context) : FrameLayout(context) {
        /**
         * xInView and yInView hold where the finger pressed inside the view. Subtracting them from
         * the raw screen position keeps that same point under the finger while dragging.
         */
        private var xInView = 0f
        private var yInView = 0f
        private var xInScreen = 0f
        private var yInScreen = 0f
        private var xDownInScreen = 0f
        private var yDownInScreen = 0f
        /**
         * Screen size is read once. Together with the window size it sets xMax and yMax in
         * updateLayoutParams.
         */
        private val mScreenWidth: Int = ListUtils.getScreenWidth(context)
        private val mScreenHeight: Int = ListUtils.getScreenHeight(context)
        /**
         * Stay 0 until updateLayoutParams runs, so a drag before that clamps the window to the top
         * start corner.
         */
        private var xMax: Int = 0
        /**
         * The lowest top margin allowed is the status bar height, which keeps the window from
         * being dragged under the status bar.
         */
        private var yMin: Int = NetworkUtils2.getStatusBarHeight(context)
        private var yMax: Int = 0
        /**
         * Replaced by the params passed to updateLayoutParams. showFloatWindow also uses it when
         * adding the view to its container. (View itself has a field mLayoutParams, hence the name.)
         */
        var floatLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        @LintSuppress("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Always returns true, so this view gets the MOVE and UP events after claiming the
            // DOWN.
            when (event.action) {
                // Saves the press point both inside the view and on screen. The screen copy is
                // kept so UP can measure the total travel.
                MotionEvent.ACTION_DOWN -> {
                    xInView = event.x
                    yInView = event.y
                    xDownInScreen = event.rawX
                    yDownInScreen = event.rawY
                    xInScreen = event.rawX
                    yInScreen = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    xInScreen = event.rawX
                    yInScreen = event.rawY
                    updateViewPosition()
                }

                // It is a click only if the finger ends within the scaled touch slop of where it
                // went down on both axes; for example, with a slop of 24 px a 10 px wobble still
                // clicks, but a 30 px drag does not.
                MotionEvent.ACTION_UP -> if (abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(
                        context
                    ).scaledTouchSlop
                    && abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(
                        context
                    ).scaledTouchSlop
                ) {
                    performClick()
                }
            }
            return true
        }

        /**
         * Works out the new margins from the finger position and clamps them. It then sets the
         * margins, and any exception is logged and ignored.
         */
        private fun updateViewPosition() {
            try {
                // Example: a finger at rawX 500 that pressed 40 px into the view gives a
                // marginStart of 460.
                floatLayoutParams.marginStart = (xInScreen - xInView).toInt()
                floatLayoutParams.topMargin = (yInScreen - yInView).toInt()

                // The top is clamped to yMin first and then to yMax, so if yMax is smaller than
                // yMin the window ends up at yMax.
                if (floatLayoutParams.topMargin < yMin) {
                    floatLayoutParams.topMargin = yMin
                }

                if (floatLayoutParams.topMargin > yMax) {
                    floatLayoutParams.topMargin = yMax
                }
                // The right side is clamped through marginStart here; both margins are floored at
                // 0 below.
                if (floatLayoutParams.marginStart > xMax) {
                    floatLayoutParams.marginStart = xMax
                }

                if (DebugConfig.isDebug()) {
                    Logger.d(
                        logTag, buildString {
                            append("updateViewPosition----> x = ${floatLayoutParams.marginStart}")
                            append(" ,y = ${floatLayoutParams.topMargin}")
                        }
                    )
                }
                floatLayoutParams.marginStart = max(floatLayoutParams.marginStart, 0)
                floatLayoutParams.topMargin = max(floatLayoutParams.topMargin, 0)
                // Applies the margins only when the view is attached to a ViewGroup; before it is
                // attached, the margins take effect when it is added.
                if (parent is ViewGroup) (parent as ViewGroup).updateViewLayout(this, floatLayoutParams)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        /**
         * Sets the drag limits from the new size and puts the window at the right edge, halfway
         * down the free height.
         */
        fun updateLayoutParams(layoutParams: FrameLayout.LayoutParams) {
            floatLayoutParams = layoutParams
            // Example: a 1080x1920 screen and a 300x400 window give xMax 780 and yMax 1520, so the
            // window starts at marginStart 780 and topMargin 760.
            xMax = mScreenWidth - layoutParams.width
            yMax = mScreenHeight - layoutParams.height
            floatLayoutParams.topMargin = yMax / 2
            floatLayoutParams.marginStart = xMax
            updateViewPosition()
        }
    }

    /**
     * Builds the view tree once: the list fills the window, and a close icon is placed on top of
     * it at the end corner.
     */
    @LintSuppress("ClickableViewAccessibility")
    private fun buildFloatWindowView() {
        anchorListView.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        anchorListView.layoutManager = mLayoutManager
        anchorListView.adapter = authorListAdapter
        // The list is added before the icon, so the icon is drawn above the video items.
        floatWindowView.addView(anchorListView)

        // 关闭按钮
        ImageView(mContext).apply {
            // The close icon is sized and padded from dimension resources, and it sits at the top
            // end because the gravity is only END.
            setImageResource(R.mipmap.live_start_icon_close)
            val padding = PixelUtils.getDimensionPixelSize(mContext, R.dimen.six_dp)
            setPadding(padding, padding, padding, padding)
            val iconSize = PixelUtils.getDimensionPixelSize(mContext, R.dimen.thirtydp)
            val iconLayoutParams = FrameLayout.LayoutParams(
                iconSize,
                iconSize
            )
            iconLayoutParams.gravity = Gravity.END
            layoutParams = iconLayoutParams
            // Tapping the close icon and tapping the window both leave the floating window through
            // watchDC.exitInnerFloatWindow.
            onBlockClick {
                watchDC.exitInnerFloatWindow()
            }
            floatWindowView.addView(this)
        }

        // Clicks arrive here from FloatWindowView.performClick after a tap within the touch slop.
        floatWindowView.onBlockClick {
            watchDC.exitInnerFloatWindow()

            // 点击浮窗时，隐藏游戏视频弹窗
            watchDC.getUnityGameHolder()?.hideVideoDialogUnityGame()
        }
    }

    /**
     * Copies only the listed fields into a new object, so the adapter's snapshot does not change
     * when the source entry is edited later. That keeps the old and new lists different for
     * DiffUtil.
     */
    private fun cloneAnchorInfo(anchorInfo: LiveAnchorInfo): LiveAnchorInfo {
        return LiveAnchorInfo().apply {
            index = anchorInfo.index
            uid = anchorInfo.uid
            userName = anchorInfo.userName
            avatar = anchorInfo.avatar
            // Only the reference is copied, so the clone and the source share one videoView, and
            // moving it in the adapter moves the source's view as well.
            videoView = anchorInfo.videoView
            isVideoFlag = anchorInfo.isVideoFlag
            isVoiceFlag = anchorInfo.isVoiceFlag
            roomId = anchorInfo.roomId
        }
    }

    /**
     * Chooses the window size from the room state at call time, then calls updateLayoutParams,
     * which also moves the window back to its start position.
     */
    private fun updateFloatWindowLayoutParams(callFrom: String) {
        val floatWindowLayoutParams = floatWindowView.floatLayoutParams
        var itemWidth: Int
        var itemHeight: Int
        // The checks run in order: PK gives multi width with normal height, multi-PK or connecting
        // gives normal width and height, and other rooms get multi sizes only when the room is
        // multi-live and not voice.
        if (RoomInfoManager.isPking()) {
            itemWidth = windowMultiWith
            itemHeight = windowNormalHeight
        } else if (RoomInfoManager.isMultiPkOrConnecting()) {
            itemWidth = windowNormalWith
            itemHeight = windowNormalHeight
        } else {
            itemWidth = if (RoomInfoManager.isMultiLiveRoom() && !RoomInfoManager.isVoiceLive()) {
                windowMultiWith
            } else {
                windowNormalWith
            }
            itemHeight = if (RoomInfoManager.isMultiLiveRoom() && !RoomInfoManager.isVoiceLive()) {
                windowMultiHeight
            } else {
                windowNormalHeight
            }
        }
        Logger.d(
            logTag, buildString {
                append("updateFloatWindowLayoutParams----> callFrom = $callFrom")
                append(" ,itemWidth = $itemWidth")
                append(" ,itemHeight = $itemHeight")
            })
        // Changes the width and height on the window's current params object in place before
        // passing it back in.
        floatWindowLayoutParams.width = itemWidth
        floatWindowLayoutParams.height = itemHeight
        floatWindowView.updateLayoutParams(floatWindowLayoutParams)
    }
    /**
     * Sets layout mode 2 and shows every co-host entry with a uid above 0.
     */
    fun onPkStart() {
        updateFloatWindowLayoutParams("onPkStart")
        mLayoutManager.setLiveMode(2)
        val anchorInfoList = ArrayList<LiveAnchorInfo>()
        // A null list from watchDC leaves an empty list, which clears every item in the adapter.
        watchDC.getLianMaiList()?.forEach {
            if (it.uid > 0) {
                anchorInfoList.add(cloneAnchorInfo(it))
            }
        }

        authorListAdapter.updateAnchorInfoList(anchorInfoList, "onPkStart")
    }

    /**
     * Also used when PK or multi-PK stops. It uses mode 0 and keeps only entries with a uid above
     * 0.
     */
    private fun onNormalLive() {
        updateFloatWindowLayoutParams("onNormalLive")
        mLayoutManager.setLiveMode(0)
        val anchorInfoList = ArrayList<LiveAnchorInfo>()
        watchDC.getLianMaiList()?.forEach {
            if (it.uid > 0) {
                anchorInfoList.add(cloneAnchorInfo(it))
            }
        }

        authorListAdapter.updateAnchorInfoList(anchorInfoList, "onNormalLive")
    }

    /**
     * Shows only the first entry of the co-host list, cloned, in mode 0.
     */
    fun onMultiPkStart() {
        updateFloatWindowLayoutParams("onMultiPkStart")
        mLayoutManager.setLiveMode(0)
        val anchorInfoList = ArrayList<LiveAnchorInfo>()
        watchDC.getLianMaiList()?.firstOrNull()?.let {
            anchorInfoList.add(cloneAnchorInfo(it))
        }
        authorListAdapter.updateAnchorInfoList(anchorInfoList, "onMultiPkStart")
    }

    /**
     * Sets the shared isFloatWindowShowing flag and fills the list for the current room type. Then
     * it puts the window into the container, replacing anything already there.
     */
    fun showFloatWindow() {
        // For a normal live, the order of checks sends PK first, then multi-PK or connecting, then
        // plain live.
        if (RoomInfoManager.isNormalLive()) {
            floatWindowShowing = true
            if (RoomInfoManager.isPking()) {
                onPkStart()
            } else if (RoomInfoManager.isMultiPkOrConnecting()) {
                onMultiPkStart()
            } else {
                onNormalLive()
            }
        } else if (RoomInfoManager.isMultiLiveRoom() && !RoomInfoManager.isVoiceLive()) {
            // Multi-live rooms that are not voice rooms set the layout manager limits and modes
            // directly and keep every entry, with no uid filter.
            floatWindowShowing = true
            updateFloatWindowLayoutParams("showFloatWindow")
            mLayoutManager.setMaxSupportCount(9)
            mLayoutManager.setLiveMode(1)
            mLayoutManager.setLianMaiType(1)
            val anchorInfoList = ArrayList<LiveAnchorInfo>()
            watchDC.getLianMaiList()?.forEach { anchorInfo ->
                anchorInfoList.add(cloneAnchorInfo(anchorInfo))
            }
            authorListAdapter.updateAnchorInfoList(anchorInfoList, "showFloatWindow")
        } else {
            // Unsupported room types return before the container is touched, so no window is
            // added.
            floatWindowShowing = false
            Logger.d(logTag, "showFloatWindow----> not support float window")
            return
        }
        floatWindowContainer?.apply {
            if (childCount > 0) {
                (this as ViewGroup).removeAllViews()
            }
            // Added with the params that updateFloatWindowLayoutParams just set, so its size and
            // start position apply.
            addView(floatWindowView, floatWindowView.floatLayoutParams)
        }
    }

    /**
     * Both stop events rebuild the window as a plain live; the size still depends on the room
     * state when it is called.
     */
    fun onMultiPkStop() {
        onNormalLive()
    }

    fun onPkStop() {
        // PK结束时，则认为恢复原来的样子，和普通直播没有区别
        onNormalLive()
    }

    /**
     * Clones the given list into a new snapshot. In a normal live, entries with a uid of 0 or less
     * are dropped; other rooms keep every entry.
     */
    fun updateAnchorInfoList(anchorInfoList: List<LiveAnchorInfo>?) {
        val currentAnchorInfoList = ArrayList<LiveAnchorInfo>()
        if (RoomInfoManager.isNormalLive()) {
            anchorInfoList?.forEach {
                if (it.uid > 0) {
                    currentAnchorInfoList.add(cloneAnchorInfo(it))
                }
            }
        } else {
            anchorInfoList?.forEach {
                currentAnchorInfoList.add(cloneAnchorInfo(it))
            }
        }
        authorListAdapter.updateAnchorInfoList(currentAnchorInfoList, "updateAnchorInfoList")
    }

    /**
     * Clears the shared flag, releases the layout manager and detaches the window. It then gives
     * each videoView back to the video manager for the current mode.
     */
    fun destroyFloatWindow() {
        Logger.d(logTag, "destroyFloatWindow---->")
        floatWindowShowing = false
        mLayoutManager.release()
        floatWindowContainer?.removeAllViews()

        // The checks run in order: multi-live non-voice first, then PK, then multi-PK or
        // connecting, and otherwise the live video manager.
        if (RoomInfoManager.isMultiLiveRoom() && !RoomInfoManager.isVoiceLive()) {
            watchDC.getLianMaiList()?.forEach { anchorInfo ->
                anchorInfo?.updateVideoViewChanged()
            }
        } else if (RoomInfoManager.isPking()) {
            // In PK, each entry with a uid above 0 returns its view to the PK video manager under
            // the uid converted to Int.
            watchDC.getLianMaiList()?.forEach { anchorInfo ->
                if (anchorInfo.uid > 0) {
                    watchDC.getPkVideoManager().addContentView(anchorInfo.uid.toInt(), anchorInfo.videoView)
                }
            }
        } else if (RoomInfoManager.isMultiPkOrConnecting()) {
            // Multi-PK returns only the first entry's view, matching the single entry that
            // onMultiPkStart showed.
            watchDC.getLianMaiList()?.firstOrNull()?.let { anchorInfo ->
                watchDC.getMultiPkVideoManager().onUserJoin(anchorInfo.uid, anchorInfo.videoView)
            }
        } else {
            // Plain live returns each view with a uid above 0 to the live video manager through
            // onUserJoin.
            watchDC.getLianMaiList()?.forEach { anchorInfo ->
                if (anchorInfo.uid > 0) {
                    watchDC.getLiveVideoManager().onUserJoin(anchorInfo.uid, anchorInfo.videoView)
                }
            }
        }
    }

    /**
     * The flag sits in the companion object, so all instances share it; it is true only between a
     * supported showFloatWindow and the next destroyFloatWindow.
     */
    companion object {
        private var floatWindowShowing = false

        /** Read as a function by ConferenceLiveManager and LiveMultiPkAuthorListAdapter. */
        @JvmStatic
        fun isFloatWindowShowing() = floatWindowShowing
    }

}

/*
 * Shows one tile per anchor in a multi-anchor PK, with the anchor's video view, avatar cover, name
 * and mute icon, plus a fight value and a border image in live mode 2. Callers replace the whole
 * list through setAuthorInfoList, which diffs by uid and sends per-field payloads, or patch one
 * anchor through the notify methods, which change the stored model in place and send a string
 * payload. onBindViewHolder sends each payload to the matching ViewHolder updater. Tile sizes
 * reported by LiveVideoLayoutManager are cached by position and used to pick border URLs.
 */
package com.ixdevex.uplive.live.multipk.adapter

import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.listeners.onBlockClick
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.LiveInnerFloatWindowManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.multipk.LiveVideoLayoutManager
import com.ixdevex.uplive.live.multipk.listener.OnAnchorItemClickListener
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.FocusTextView

import unnamed.BackgroundUtils
import unnamed.DebugConfig
import unnamed.RegionFlags
import unnamed.ImageUrlUtils
import unnamed.PageManager
import unnamed.AccountUtils
import unnamed.Logger

/**
 * 多人pk主播列表的适配器
 */
@Suppress("unused")
class LiveMultiPkAuthorListAdapter(val manager: PageManager) : RecyclerView.Adapter<LiveMultiPkAuthorListAdapter.ViewHolder>(), LiveVideoLayoutManager.OnItemLayoutChangedListener {
    /**
     * The adapter owns this list and only refills it in setAuthorInfoList; the notify methods
     * change the fight, isMuted and videoView fields of its models in place, so the next diff
     * compares against these changed values.
     */
    private var anchorInfoList = ArrayList<MultiPkAnchorModel>()
    private val inflater: LayoutInflater = LayoutInflater.from(manager.context)

    //直播模式，2为pk模式
    private var liveMode = 0

    //绑定的RecyclerView，用于判断是否处于computeLayout
    private var mRecyclerView: RecyclerView? = null

    //是否可点击
    var isItemClickable = true

    //每个item对应的mRect缓存
    private val itemRectArray = SparseArray<Rect>()

    //监听item点击
    var onItemClickListener: OnAnchorItemClickListener? = null

    /**
     * Two entries count as the same anchor when their uid matches; their content counts as equal
     * only when fight, isMuted and videoView all match. A null list is treated as empty.
     */
    inner class ItemDiffCallback(private val oldDataList: List<MultiPkAnchorModel>?, private val newDataList: List<MultiPkAnchorModel>?) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            // A null list reports size 0, so passing null as the new list makes DiffUtil remove
            // every old item.
            return oldDataList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newDataList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            //来区分两个对象是否是同一个
            val oldItem = oldDataList?.get(oldItemPosition)
            val newItem = newDataList?.get(newItemPosition)
            // The get calls above stay within the reported sizes, so neither side is null here in
            // practice.
            return oldItem?.uid == newItem?.uid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            //判断当前Item中UI的数据是否是相同的
            val oldItem = oldDataList?.get(oldItemPosition)
            val newItem = newDataList?.get(newItemPosition)
            if (oldItem?.fight != newItem?.fight) {
                return false
            }
            if (oldItem?.isMuted != newItem?.isMuted) {
                return false
            }
            // View comparison here uses equals, so a different view instance counts as changed
            // content even for the same uid.
            if (oldItem?.videoView != newItem?.videoView) {
                return false
            }
            return true
        }

        /**
         * The checks below match those in areContentsTheSame, so at least one key is normally
         * added. The list can hold several keys, for example mute and fight both changed gives
         * [voiceStatus, fightValue].
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            //如果areItemsTheSame返回True，areContentsTheSame返回False，就会回调该方法
            //在该方法中我们可以获取到UI的哪个部分需要改变，从而进行局部刷新
            val payloadList = ArrayList<String>()
            val oldItem = oldDataList?.get(oldItemPosition)
            val newItem = newDataList?.get(newItemPosition)
            if (oldItem?.isMuted != newItem?.isMuted) {
                printLog("getChangePayload", "uid = " + oldItem?.uid + " ,NOTIFY_UPDATE_VOICE_STATUS")
                payloadList.add(NOTIFY_UPDATE_VOICE_STATUS)
            }
            if (oldItem?.fight != newItem?.fight) {
                printLog("getChangePayload", "uid = " + oldItem?.uid + " ,NOTIFY_UPDATE_FIGHT_VALUE")
                payloadList.add(NOTIFY_UPDATE_FIGHT_VALUE)
            }
            if (oldItem?.videoView != newItem?.videoView) {
                printLog("getChangePayload", "uid = " + oldItem?.uid + " ,NOTIFY_UPDATE_VIDEO_VIEW")
                payloadList.add(NOTIFY_UPDATE_VIDEO_VIEW)
            }
            // An empty list falls back to the base callback, which returns null, and RecyclerView
            // then does a full bind of the item.
            return if (payloadList.size <= 0) super.getChangePayload(oldItemPosition, newItemPosition) else payloadList
        }
    }

    /**
     * Indexes outside the list give null, so a stale or NO_POSITION index from a click or a late
     * payload produces a no-op instead of an exception.
     */
    private fun getItemInfo(position: Int) = if (position in 0 until itemCount) anchorInfoList[position] else null

    /**
     * Each payload key refreshes one part of the tile from the current model at that position.
     * Unknown keys fall through the when and do nothing.
     */
    private fun notifyUpdateByPayload(holder: ViewHolder, position: Int, payload: String) {
        printLog("notifyUpdateByPayload", " holder=$holder position = $position ,itemInfo = ${getItemInfo(position)} ,payload = $payload anchorInfoList = $anchorInfoList")
        when (payload) {
            NOTIFY_UPDATE_VOICE_STATUS -> {
                getItemInfo(position)?.apply {
                    holder.updateVoiceStatus(position, isMuted)
                }
            }
            NOTIFY_LIVE_MODE_CHANGED -> {
                getItemInfo(position)?.also {
                    holder.onLiveModeChanged(position, it)
                }
            }
            NOTIFY_UPDATE_VIDEO_BORDER -> {
                getItemInfo(position)?.also {
                    holder.updateVideoBorderUrl(position, it)
                }
            }
            NOTIFY_UPDATE_FIGHT_VALUE -> {
                getItemInfo(position)?.apply {
                    holder.updatePkFightValue(fight)
                }
            }
            NOTIFY_UPDATE_VIDEO_VIEW -> {
                getItemInfo(position)?.apply {
                    holder.updateVideoView(uid, videoView)
                }
            }
        }
    }

    /**
     * Borders exist only in PK mode (liveMode 2), so size changes in any other mode send no
     * update.
     */
    private fun notifyVideoBorderUpdate(position: Int) {
        if (liveMode == 2 && getItemInfo(position) != null) {
            notifyItemChanged(position, NOTIFY_UPDATE_VIDEO_BORDER)
        }
    }

    /**
     * Triggered by onItemLayoutChanged. With no attached RecyclerView, nothing is notified.
     */
    private fun onItemSizeChanged(position: Int, width: Int, height: Int) {
        printLog("onItemSizeChanged", "position = $position ,width = $width, height = $height anchorInfoList = $anchorInfoList")
        mRecyclerView?.also {
            // RecyclerView throws if an adapter notify call runs while it is computing layout.
            // Layout reports can arrive in that phase, so the notify is posted to run after it.
            if (it.isComputingLayout) {
                it.post {
                    notifyVideoBorderUpdate(position)
                }
            } else {
                notifyVideoBorderUpdate(position)
            }
        }
    }

    /**
     * Every clickable child of a tile routes here. The listener receives null info when the
     * position no longer maps to an item.
     */
    internal fun onItemViewClick(position: Int, itemView: View) {
        if (isItemClickable) {
            printLog(TAG, "onItemViewClick----> position = $position ,anchorInfo = ${getItemInfo(position)}")
            onItemClickListener?.onItemViewClick(position, itemView, getItemInfo(position))
        } else {
            printLog(TAG, "onItemViewClick----> isItemClickable = false")
        }
    }

    /**
     * Read once when the adapter is created. It controls only the printLog output, not the
     * Logger.d calls made directly.
     */
    private val isDev = DebugConfig.isDebug()

    private fun printLog(methodTag: String, logDetail: String) {
        if (isDev) {
            Logger.d(TAG, "$methodTag----> $logDetail")
        }
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the uid is not in the list.
     * Every notify method depends on this -1 check.
     */
    fun getPositionByUid(userId: Long): Int {
        for ((index, value) in anchorInfoList.withIndex()) {
            if (value.uid == userId) {
                return index
            }
        }
        return -1
    }

    //有主播离开了,删除该主播
    fun notifyAnchorLeaved(userId: Long) {
        val position = getPositionByUid(userId)
        if (position != -1) {
            // The count is captured before removal, so it still includes the removed item.
            val itemCount = this.itemCount
            anchorInfoList.removeAt(position)
            notifyItemRemoved(position)
            // Items after the removed one move up one slot, and their position-based UI (voice
            // icon hidden at 0, border rect cache) must be rebound. Removing index 1 of 4 gives
            // start 1 and count 2. Removing the last item skips this step.
            if (position != itemCount - 1) {
                notifyItemRangeChanged(position, itemCount - 1 - position)
            }
        }
    }

    /**
     * 更新主播的贡献值
     */
    fun notifyFightValueUpdate(userId: Long, fightValue: Int) {
        val position = getPositionByUid(userId)
        if (position != -1) {
            //更新贡献值
            getItemInfo(position)?.run {
                // Fight values only grow. With a stored fight of 120, an incoming 100 is ignored
                // and an incoming 150 is stored and shown.
                if (fightValue > fight) {
                    fight = fightValue
                    notifyItemChanged(position, NOTIFY_UPDATE_FIGHT_VALUE)
                }
            }
        }
    }

    /**
     * Returns true only when a different view was stored and a video payload was sent. An unknown
     * uid or the same view returns false.
     */
    fun notifyVideoViewUpdate(userId: Long, videoView: View?): Boolean {
        val position = getPositionByUid(userId)
        if (position != -1) {
            val userInfo = getItemInfo(position)

            //收到了播放器回调出来的videoView
            if (userInfo != null && userInfo.videoView != videoView) {
                userInfo.videoView = videoView
                notifyItemChanged(position, NOTIFY_UPDATE_VIDEO_VIEW)
                return true
            } else {
                Logger.d(TAG, "notifyVideoViewUpdate----> userInfo = $userInfo ,videoView = $videoView")
            }
        } else {
            Logger.d(TAG, "notifyVideoViewUpdate----> not found $userId")
        }
        return false
    }

    fun notifyVoiceIconUpdate(userId: Long, isMuted: Boolean) {
        val position = getPositionByUid(userId)
        if (position != -1) {
            getItemInfo(position)?.apply {
                // Avoids a rebind when the mute state is unchanged.
                if (this.isMuted != isMuted) {
                    this.isMuted = isMuted
                    notifyItemChanged(position, NOTIFY_UPDATE_VOICE_STATUS)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept only so onItemSizeChanged can check isComputingLayout and post through the view.
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    /**
     * Reported by LiveVideoLayoutManager for each laid-out item. The first report for a position
     * always triggers a border update. Later reports trigger one only when width or height differ
     * from the cached rect, so moves with the same size are ignored.
     */
    override fun onItemLayoutChanged(position: Int, mRect: Rect) {
        val cacheRect = itemRectArray.get(position)
        val newWidth = mRect.width()
        val newHeight = mRect.height()
        if (cacheRect != null) {
            val cacheWidth = cacheRect.width()
            val cacheHeight = cacheRect.height()
            //尺寸发生变化
            if (cacheWidth != newWidth || cacheHeight != newHeight) {
                itemRectArray.put(position, mRect)
                onItemSizeChanged(position, newWidth, newHeight)
            }
        } else {
            itemRectArray.put(position, mRect)
            onItemSizeChanged(position, newWidth, newHeight)
        }
    }

    fun release() {
        // The mode resets before clearing, so tiles rebound during the removal do not draw PK
        // parts.
        liveMode = 0
        setAuthorInfoList(null)
    }

    /**
     * Calls must come from the thread that owns the RecyclerView, since the adapter list changes
     * right before dispatch.
     */
    fun setAuthorInfoList(anchorInfoList: List<MultiPkAnchorModel>?) {
        val startTime = System.currentTimeMillis()
        //旧数据需拷贝一份，DiffResult在分发更新时才会读取旧数据
        val diffCallback = ItemDiffCallback(ArrayList(this.anchorInfoList), anchorInfoList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The caller's items are copied into the adapter's own list rather than kept as the same
        // list, so later changes to the caller's list do not bypass the diff.
        if (this.anchorInfoList.size > 0) this.anchorInfoList.clear()
        if (anchorInfoList != null && anchorInfoList.isNotEmpty()) this.anchorInfoList.addAll(anchorInfoList)
        diffResult.dispatchUpdatesTo(this)
        // The logged value is the time spent diffing, copying and dispatching.
        printLog("setAuthorInfoList", "耗时: ${(System.currentTimeMillis() - startTime)} ,anchorInfoList = $anchorInfoList")
    }

    fun setLiveMode(liveMode: Int) {
        this.liveMode = liveMode
        // An empty adapter needs no refresh. Otherwise every tile gets the mode payload, which
        // toggles the PK views without a full rebind.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount, NOTIFY_LIVE_MODE_CHANGED)
        }
    }

    /**
     * There is a single view type, so every tile inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_multi_pk_video_content, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Full bind, reached both directly and from the payload overload when no payloads are
        // present.
        getItemInfo(position)?.apply {
            holder.updateView(position, this)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        printLog("onBindViewHolder", " holder=$holder position = $position ,itemInfo = ${getItemInfo(position)} ,payloads = $payloads anchorInfoList = $anchorInfoList")
        // With no payloads, the base implementation calls the two-argument overload above for a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Strings come from this adapter's notifyItemChanged calls. Lists come from
            // ItemDiffCallback.getChangePayload. RecyclerView may deliver several of either kind
            // together, and each one is applied in order.
            for (payload in payloads) {
                when (payload) {
                    is String -> {
                        notifyUpdateByPayload(holder, position, payload)
                    }
                    is List<*> -> {
                        printLog("onBindViewHolder", " holder=$holder position = $position ,payload is List, payload = $payload anchorInfoList = $anchorInfoList")
                        for (itemPayload in payload) {
                            if (itemPayload is String) {
                                notifyUpdateByPayload(holder, position, itemPayload)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return anchorInfoList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Captured once when the holder is created and not read again on bind. It marks the tile
         * that belongs to the room's anchor.
         */
        private val anchorUid = RoomInfoManager.getAuthorUid()

        init {
            itemView.onBlockClick {
                // layoutPosition can be NO_POSITION during removal animations, and getItemInfo
                // then gives null.
                onItemViewClick(layoutPosition, itemView)
            }
            itemView.findViewById<AppCompatTextView>(R.id.authorNameTv).onBlockClick {
                onItemViewClick(layoutPosition, itemView)
            }
            itemView.findViewById<ImageView>(R.id.voiceStatusIv).onBlockClick {
                onItemViewClick(layoutPosition, itemView)
            }
            itemView.findViewById<TextView>(R.id.pkFightValueTv).onBlockClick {
                onItemViewClick(layoutPosition, itemView)
            }
            itemView.findViewById<FocusTextView>(R.id.lastPkResultTv).onBlockClick {
                onItemViewClick(layoutPosition, itemView)
            }
        }

        /**
         * A video view can have only one parent. Any existing parent is emptied first, which also
         * removes any other children of that parent.
         */
        private fun addVideoViewToContent(uid: Long, videoView: View) {
            if (videoView.parent != null && videoView.parent is ViewGroup) {
                (videoView.parent as ViewGroup).removeAllViews()
            }
            videoView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            itemView.findViewById<FrameLayout>(R.id.videoContentView).addView(videoView)
            // Posted so the logged width and height reflect the view after it has been laid out in
            // the tile.
            videoView.post {
                printLog(
                        "addVideoViewToContent",
                        "uid = $uid ,videoView = $videoView ,videoView.isVisible = ${videoView.visibility == View.VISIBLE} " +
                                ",videoView.width = ${videoView.width} ,videoView.height = ${videoView.height} ,videoView.parent = ${videoView.parent}"
                )
            }
        }

        /**
         * Runs for the liveModeChanged payload. It fills in fight and border only when entering
         * PK, but sets the visibility of both parts either way.
         */
        fun onLiveModeChanged(position: Int, anchorInfo: MultiPkAnchorModel) {
            itemView.apply {
                val isPk = liveMode == 2
                anchorInfo.also { userInfo ->
                    //显示边框
                    if (isPk) {
                        updatePkFightValue(userInfo.fight)
                        updateVideoBorderUrl(position, userInfo)
                    }
                }.also {
                    //显示贡献值
                    findViewById<TextView>(R.id.pkFightValueTv).setViewVisibility(if (isPk) View.VISIBLE else View.GONE)
                    //边框
                    findViewById<PPImageView>(R.id.videoBorderSd).setViewVisibility(if (isPk) View.VISIBLE else View.GONE)
                }
                //处理上次PK结果图片显示与隐藏
                showOrHideLastPkResultView(anchorInfo)
            }
        }

        /**
         * Writes visibility only when it differs, which avoids needless layout passes on repeated
         * binds.
         */
        private fun View.setViewVisibility(visibility: Int) {
            if (this.visibility != visibility) {
                this.visibility = visibility
            }
        }

        /**
         * The last-result label appears only on the anchor's own tile while the room's PK status
         * asks for it. A null pkStatus counts as false.
         */
        private fun showOrHideLastPkResultView(anchorInfo: MultiPkAnchorModel) {
            val pkInfo = RoomInfoManager.getMultiPk().pkInfo
            val showLastResult = pkInfo.pkStatus?.showLastResult ?: false
            if (anchorInfo.uid == anchorUid && showLastResult) {
                // Even then, the label stays hidden when RegionFlags is enabled and
                // AccountUtils.isAllowed() is false.
                if (RegionFlags.isEnabled() && !AccountUtils.isAllowed()) {
                    itemView.findViewById<FocusTextView>(R.id.lastPkResultTv).setViewVisibility(View.GONE)
                } else {
                    itemView.findViewById<FocusTextView>(R.id.lastPkResultTv).setViewVisibility(View.VISIBLE)
                }
            } else {
               itemView.findViewById<FocusTextView>(R.id.lastPkResultTv).setViewVisibility(View.GONE)
            }
        }

        fun updateVideoBorderUrl(position: Int, anchorInfo: MultiPkAnchorModel) {
            // Nothing is drawn until onItemLayoutChanged has cached a rect for this position. That
            // first report then sends the videoBorder payload, which brings the code back here.
            itemRectArray.get(position)?.also { rect ->
                anchorInfo.videoBorderInfo?.also {
                    // The border URL is chosen from the cached tile's width and height, so the
                    // same anchor can get a different image after a resize.
                    val borderUrl = it.getBorderUrl(rect.width(), rect.height())
                    updateVideoBorderUrl(borderUrl)
                }
            }
        }

        /**
         * A null view empties the container. A non-null view is added only when it is not already
         * the first child, so rebinding the same stream does not detach and re-add it.
         */
        fun updateVideoView(uid: Long, videoView: View?) {
            val isFloatWindowShowing = LiveInnerFloatWindowManager.isFloatWindowShowing()
            printLog("updateVideoView", "uid = $uid ,videoView = $videoView ,isFloatWindowShowing = $isFloatWindowShowing")
            //如果打开了画中画，并且是主播，就不更新UI
            if (uid == anchorUid && isFloatWindowShowing) return
            itemView.findViewById<FrameLayout>(R.id.videoContentView)?.apply {
                if (videoView != null) {
                    if (this.childCount == 0) {
                        addVideoViewToContent(uid, videoView)
                    } else {
                        if (getChildAt(0) != videoView) {
                            removeAllViews()
                            addVideoViewToContent(uid, videoView)
                        }
                    }
                } else {
                    if (childCount > 0) {
                        removeAllViews()
                    }
                }
            }
        }

        /**
         * Rebuilds the whole tile: name area, voice icon, video, cover and PK parts. The name,
         * arrow and text background are hidden on the anchor's own tile.
         */
        fun updateView(position: Int, anchorInfo: MultiPkAnchorModel) {
            anchorInfo.also { userInfo ->
                //处理上次PK结果图片显示与隐藏
                showOrHideLastPkResultView(anchorInfo)

                //如果是自己(主播), 那么不显示用户名
                if (userInfo.uid == anchorUid) {
                    itemView.apply {
                        findViewById<AppCompatTextView>(R.id.authorNameTv).setViewVisibility(View.GONE)
                        findViewById<ImageView>(R.id.authorNameArrowIv).setViewVisibility(View.GONE)
                        findViewById<View>(R.id.bottomTextBgView).setViewVisibility(View.GONE)
                    }
                } else {
                    itemView.apply {
                        //显示用户名
                        findViewById<AppCompatTextView>(R.id.authorNameTv).also {
                            // Passed to ListUtils.truncate as the limit for the displayed name.
                            val index = 15
                            val itemText = ListUtils.truncate(anchorInfo.userName, index, true)
                            it.text = itemText
                        }.also {
                            it.setViewVisibility(View.VISIBLE)
                        }

                        //显示用户名背景
                        findViewById<View>(R.id.bottomTextBgView).setViewVisibility(View.VISIBLE)

                        //如果当前用户是主播，后面的箭头隐藏
                        if (AccountUtils.getUid() == anchorUid) {
                            findViewById<ImageView>(R.id.authorNameArrowIv).setViewVisibility(View.GONE)
                        } else {
                            findViewById<ImageView>(R.id.authorNameArrowIv).setViewVisibility(View.VISIBLE)
                        }

                    }
                }
            }

            //显示声音状态是否打开
            updateVoiceStatus(position, anchorInfo.isMuted)
            //视频
            updateVideoView(anchorInfo.uid, anchorInfo.videoView)
            //设置视频封面
            itemView.apply {
                ImageUrlUtils.appendSize(anchorInfo.avatar, "_300_300").also { url ->
                    findViewById<PPImageView>(R.id.videoCoverSd).also {
                        val oldTag = it.tag
                        // The tag remembers the last requested URL, so rebinding the same avatar
                        // does not reload the image.
                        if (oldTag == null || oldTag != url) {
                            it.tag = url
                            it.setImageURI(url)
                        }
                    }
                }
            }
            // PK mode shows the border and fight label. The label background colour depends on
            // isOurSideUser.
            if (liveMode == 2) {
                updateVideoBorderUrl(position, anchorInfo)
                itemView.findViewById<PPImageView>(R.id.videoBorderSd).setViewVisibility(View.VISIBLE)
                updatePkFightValue(anchorInfo.fight)
                val borderBackground = if (anchorInfo.isOurSideUser) {
                    R.color.multi_pk_contribution_bg_1
                } else {
                    R.color.multi_pk_contribution_bg_2
                }
                BackgroundUtils.setBackground(itemView.findViewById<TextView>(R.id.pkFightValueTv), 407.toFloat(), borderBackground)
                itemView.findViewById<TextView>(R.id.pkFightValueTv).setViewVisibility(View.VISIBLE)
            } else {
                itemView.findViewById<TextView>(R.id.pkFightValueTv).setViewVisibility(View.GONE)
                itemView.findViewById<PPImageView>(R.id.videoBorderSd).setViewVisibility(View.GONE)
            }
        }

        /**
         * When RoomInfoManager.isShowOrWatch() is true, every tile except position 0 shows a mute
         * or sound icon. Otherwise, only muted tiles other than position 0 show the mute icon.
         * Position 0 never shows the icon.
         */
        fun updateVoiceStatus(position: Int, isVoiceClosed: Boolean) {
            val visibility = if (RoomInfoManager.isShowOrWatch()) {
                if (position == 0) {
                    View.GONE
                } else {
                    when (isVoiceClosed) {
                        true -> {
                            itemView.findViewById<ImageView>(R.id.voiceStatusIv).setImageResource(R.mipmap.pk_sound_mute_icon)
                        }
                        false -> {
                            itemView.findViewById<ImageView>(R.id.voiceStatusIv).setImageResource(R.mipmap.pk_sound_icon)
                        }
                    }
                    View.VISIBLE
                }
            } else {
                if (position == 0 || !isVoiceClosed) View.GONE else {
                    itemView.findViewById<ImageView>(R.id.voiceStatusIv).setImageResource(R.mipmap.pk_sound_mute_icon)
                    View.VISIBLE
                }
            }
            itemView.findViewById<ImageView>(R.id.voiceStatusIv).setViewVisibility(visibility)
        }

        private fun updateVideoBorderUrl(videoBorderUrl: String?) {
            // A null or blank URL keeps whatever border image is already shown.
            if (videoBorderUrl.isNullOrBlank()) return
            itemView.findViewById<PPImageView>(R.id.videoBorderSd)?.also {
                val oldTag = it.tag
                // Same tag check as the cover image, so an unchanged border URL is not loaded
                // again.
                if (oldTag == null || oldTag != videoBorderUrl) {
                    it.tag = videoBorderUrl
                    it.setImageURI(videoBorderUrl)
                }
            }
        }

        fun updatePkFightValue(fightValue: Int) {
            // Shown as the plain decimal value with no formatting.
            itemView.findViewById<TextView>(R.id.pkFightValueTv).text = fightValue.toString()
        }
    }

    companion object {
        /**
         * The payload keys below only need to be distinct strings. notifyUpdateByPayload matches
         * on them by value, and ItemDiffCallback emits three of them.
         */
        const val TAG = "LiveMultiPkAuthorListAdapter"

        //更新贡献值
        const val NOTIFY_UPDATE_FIGHT_VALUE = "fightValue"

        //更新视频流
        const val NOTIFY_UPDATE_VIDEO_VIEW = "videoView"

        //更新麦克风状态
        const val NOTIFY_UPDATE_VOICE_STATUS = "voiceStatus"

        //更新边框地址
        const val NOTIFY_UPDATE_VIDEO_BORDER = "videoBorder"

        //直播模式发生变化
        const val NOTIFY_LIVE_MODE_CHANGED = "liveModeChanged"
    }
}

/*
 * Shows a paged list of live rooms built from top, header, live, inserted and placeholder rows,
 * and manages automatic entry into the first room and a delayed recommendation prompt. setData
 * merges each response into listModels and copies only the live rows into cacheListListModel. When
 * the page is visible, those rows are also copied into AccountUtils.liveListCache, which jumpWatch
 * refreshes before opening a room. loadMore and socialScroll ask the manager for the next page
 * with message 103. Message 10125 is scheduled on resume and after data arrives, and removed on
 * pause. canEnterRoom and GlobalState.autoEnterRoomFlag are read and reset together, so a pending
 * entry request is used by at most one setData call.
 */
package com.ixdevex.uplive.main.social

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.main.focus.FocusLiveListDC
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter as LiveListBaseAdapter
import com.ixdevex.uplive.main.livelistnew.buildLiveList
import com.ixdevex.uplive.main.upload.PPMobConstant
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.SocialHotMessage
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo
import com.ixdevex.uplive.proto.RankingTop.RankInfo
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.PopupWindowUtils

import java.util.ArrayList
import java.util.HashMap

import unnamed.EventBus
import unnamed.UserInfoUtils
import unnamed.LiveListResponse
import unnamed.LabelSelectModel
import unnamed.BackTopEvent
import unnamed.GlobalState
import unnamed.ImageUrlUtils
import unnamed.PageManager
import unnamed.AccountUtils
import unnamed.FeatureFlags
import unnamed.PageNavigator
import unnamed.Logger
import unnamed.LiveLabelHolder

/**
 * Passes null as the fourth FocusLiveListDC constructor argument.
 */
open class SocialLiveListDC(manager: PageManager, inflater: LayoutInflater, container: android.view.ViewGroup?) : FocusLiveListDC(manager, inflater, container, null) {
    /**
     * Built once by addNoMoreDataView and reused, so every append adds the same instance.
     */
    private var noMoreData: LiveListModel? = null
    /**
     * Holds only the liveListModels rows of the loaded pages, never top, header or placeholder
     * rows. It is cleared on page 1 and trimmed by refreshLiveList.
     */
    var cacheListListModel: MutableList<LiveListModel>? = ArrayList()
    /**
     * Loaded from AppSettings in initViews and cleared once showMultiRecommendDialog reaches its
     * show step.
     */
    var needShowEnterRoom: Boolean = false //是否需要显示推荐匹配弹窗, 只显示一次，所以用这个来控制
    /**
     * Matched against the tag given to onPermissionResponse.
     */
    var tag = "social_multi"
    /**
     * Filled by initRankList with view type 44. It is never added to listModels in this class.
     */
    var rankModel: LiveListModel? = null
    /**
     * Sent as the message object of 10141 by both filter methods.
     */
    var cacheModels: LiveListResponse? = null
    /**
     * Set by autoEnterRoom when no room is loaded yet. Every setData call reads it and clears it
     * at its start; showEmptyError and resetEnterRoomFlag also clear it.
     */
    var canEnterRoom: Boolean = false
    /**
     * Copied from the response's isCanLoadMore, defaulting to true when the response is null. It
     * gates both loadMore and socialScroll.
     */
    var canLoadMore: Boolean = true //是否可以继续加载更多


    /**
     * Refreshes the shared cache before navigating, so the watch page gets the current live rows.
     * The bundle carries the room under "roominfo" and the live type under "livetype".
     */
    override fun jumpWatch(model: LiveListModel) {
        EventBus.post(MainHotTipsShowEvent())
        setCacheLiveListModels()
        model.isAudioMode = false
        val bundle = Bundle()
        bundle.putParcelable("roominfo", model)
        bundle.putString("livetype", getLiveType())
        model.pageFromSource = 2
        PageNavigator.startLiveWatch(manager.context, bundle)
    }


    override fun getPageFrom() = 2


    override fun getPageSourceFrom() = 5


    /**
     * Overrides without calling super, so no follow setup runs for this list.
     */
    override fun initFollow() {

    }

    /**
     * Resets the global flag first, so the isAuto check in setData cannot also fire. If a room is
     * loaded, it enters the first cached live row and returns. If none is cached, or navigation throws,
     * execution falls through to canEnterRoom = true, and the next setData enters the first live
     * row of its response.
     */
    fun autoEnterRoom() {
        GlobalState.autoEnterRoomFlag = -1
        try {
            val cached = cacheListListModel
            if (cached != null && cached.size > 0) {
                val model = cached[0]
                model.position = 0
                PageNavigator.enterLiveRoom(context, model, 2)
                ClientStatisticsReporter.saveEvent(PPMobConstant.liveEnter)
                return
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        // no room to enter yet, enter once the list data arrives
        canEnterRoom = true
    }

    /**
     * Waits 500 ms, then schedules message 10125 if the prompt is still pending and the page is
     * visible. Unlike the setData path, this message has no room list attached. Hot-row scrolling
     * stops when the page is not visible.
     */
    override fun onResume() {
        super.onResume()
        manager.postDelayed({
            if (needShowEnterRoom && isVisible()) {
                // 12000L * 10 = 120000 ms (two minutes) for returning users; 2000L * 10 = 20000 ms
                // (20 s) for new users.
                manager.sendEmptyMessageDelayed(10125, if (!UserInfoUtils.isNewUser()) {
                    12000L * 10
                } else {
                    2000L * 10
                })
            }
        }, 500)
        if (!isVisible()) {
            (adapter as SocialLiveListAdapter?)?.stopScroll()
        }
    }


    override fun onPause() {
        super.onPause()
        // Both onResume and setData schedule message 10125, so this removal cancels either pending
        // prompt.
        manager.removeMessages(10125)
        (adapter as SocialLiveListAdapter?)?.stopScroll()
    }


    /**
     * Removes the model from the adapter's data by equality and redraws. If that throws, the list
     * is still redrawn. cacheListListModel is left unchanged.
     */
    fun liveEndRemove(model: LiveListModel?) {
        try {
            if (null != model) {
                adapter?.datas?.remove(model)
                adapter?.notifyList()
                Logger.debug("LiveListSocial.liveEndRemove", "model $model " + " size ${adapter?.getItemCount()}")
            }
        } catch (e: Exception) {
            Logger.error(e)
            adapter.notifyList()
        }

    }

    /**
     * Removes the given models from cacheListListModel only, then empties removeList, so the
     * caller's list is consumed. Displayed rows do not change.
     */
    override fun refreshLiveList(removeList: MutableList<LiveListModel>?) {
        try {
            val cacheList = cacheListListModel
            if (cacheList != null && removeList != null) {
                cacheList.removeAll(removeList)
                removeList.clear()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun setData(models: LiveListResponse?, page: Int) {
        try {
            // Both entry triggers are captured, and canEnterRoom is cleared, before the
            // duplicate-page check. A pending request is therefore consumed even when this call
            // returns early.
            val isAuto = GlobalState.autoEnterRoomFlag == 1
            val canEnter = canEnterRoom
            canEnterRoom = false
            // Drops a repeated delivery of the current page. For example, page 3 arriving twice is
            // ignored the second time. Page 1 always passes.
            if (currentIndex > 1 && currentIndex == models?.page) {
                return
            }
            isSetData = true
            currentIndex = models?.page ?: 1
            canLoadMore = models?.isCanLoadMore ?: true
            if (page == 1) {
                cacheListListModel?.clear()
                listModels.clear()
            }
            if (labelModel == null && page == 1) {
                if (!ListUtils.isNotEmpty(models?.headerModels) && labelModel != null) {
                    setItemPadding(true)
                } else {
                    setItemPadding(false)
                }
            }
            // hotCount falls back to 0 when the response has no hotRoomNum.
            if (page == 1) {
                (adapter as SocialLiveListAdapter).hotCount = models?.hotRoomNum ?: 0
            }
            // With no live rows on page 1, the top, header and insert rows are still shown. The
            // empty view is added when at most one row exists, and the recommend-label row goes to
            // index 0. On later pages only the no-more marker is appended. Returning here skips
            // the cache update, auto-entry and prompt scheduling.
            if (ListUtils.isEmpty(models?.liveListModels)) {
                if (page == 1) {
                    models?.topModels?.let { listModels.addAll(it) }
                    models?.headerModels?.let { listModels.addAll(it) }
                    // insertIndex is clamped to the list size. For example, insertIndex 4 with two
                    // rows inserts at index 2.
                    models?.insertModel?.let { listModels.add(Math.min(listModels.size, models.insertIndex), it) }
                    if (listModels.size <= 1) {
                        addEmptyView()
                    }
                    if (ListUtils.isNotEmpty(models?.recommendLabels)) {
                        addRecommendLabelView(models?.recommendLabels)
                    }
                    adapter.notifyList()
                    isSetData = false
                } else {
                    addNoMoreDataView()
                    adapter.notifyList()
                }
                return
            } else {
                if (page == 1) {
                    listModels.clear()
                    models?.topModels?.let { listModels.addAll(it) }
                    models?.headerModels?.let { listModels.addAll(it) }
                }
                models?.liveListModels?.let { listModels.addAll(it) }

                if (page == 1) {
                    // The fixed row is inserted before the insert row, so insertIndex counts the
                    // fixed row.
                    models?.fixedModel?.let { listModels.add(models.fixedIndex, it) }
                    models?.insertModel?.let { listModels.add(Math.min(listModels.size, models.insertIndex), it) }
                }
                if (!canLoadMore) {
                    addNoMoreDataView()
                }
            }
            refreshChatRoomLiveList()
            // Only this page's live rows enter the cache list, matching what
            // setCacheLiveListModels publishes.
            models?.liveListModels?.let {
                cacheListListModel?.addAll(it)
            }
            adapter.notifyList()
            isSetData = false
            setCacheLiveListModels()
            // Enters the first live row of this response, not listModels[0], which may be a top or
            // header row. The list is non-empty on this path.
            if (isAuto || canEnter) {
                GlobalState.autoEnterRoomFlag = -1
                models?.liveListModels?.get(0)?.let {
                    it.position = 0
                    it.pageFromSource = 2
                    PageNavigator.autoEnterLiveRoom(context, it)
                    ClientStatisticsReporter.saveEvent(PPMobConstant.liveEnter)
                }
            } else {
                // The prompt needs more than five live rows on this page. For example, 8 rooms
                // sends rooms 0 to 4 as the message object, while exactly 5 rooms schedules
                // nothing.
                if (needShowEnterRoom) {
                    val length = models?.liveListModels?.size ?: 0
                    if (length > 5 && isVisible()) {
                        manager.sendMessageDelayed(manager.obtainMessage(10125, models?.liveListModels?.subList(0, 5)),
                                if (!UserInfoUtils.isNewUser()) {
                                    12000L * 10
                                } else {
                                    2000L * 10
                                })
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            adapter.notifyList()
        } finally {
            Logger.info("LiveListSocial.setData.end")
            // Runs on every path, including the early returns and caught errors, so listeners
            // always learn the list was set.
            EventBus.post(ShowMatchGuideEvent().apply {
                listSetData = true
            })
        }

    }


    /**
     * Left and top padding both use the divider size, top only when hadTop is true. Right and
     * bottom are always 0.
     */
    override fun setItemPadding(hadTop: Boolean) {
        var padding = getDimensionPixelSize(getDividerResId())
        setPadding(padding, if (hadTop) {
            padding
        } else {
            0
        }, 0, 0)
    }

    fun refreshRank() {
        adapter.notifyDataSetChanged()
    }

    fun refreshMessage(message: HashMap<Long, List<SocialHotMessage>>?) {
        (adapter as SocialLiveListAdapter).refreshMsg(message)
    }


    override val layoutResId: Int
        get() = R.layout.fragment_common_main_live_list

    override fun getDividerResId(): Int {
        return R.dimen.live_list_divider
    }

    /**
     * Cancels any pending auto-entry. The empty view is added only when no rows exist, so rows
     * from earlier pages stay when a later request fails.
     */
    override fun showEmptyError() {
        try {
            canEnterRoom = false
            if (ListUtils.isEmpty(listModels)) {
                listModels.clear()
                addEmptyView()
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Logger.error(e)
            CrashReport.report(e)
        }

    }

    /**
     * Always returns true. It requests page currentIndex + 1 (for example, page 3 after page 2)
     * only when no request is running, at least 15 items are shown, and more data is available.
     */
    override fun loadMore(): Boolean {
        try {
            if (isRequesting || adapter.getItemCount() < 15 || !canLoadMore) {
                return true
            }
            Logger.debug("LiveListSocial", "loadMore")
            sendMsgToManager(103, currentIndex + 1)
        } catch (e: Exception) {
            Logger.error(e)
        }
        return true
    }


    /**
     * Creates labelSelect if needed before building the adapter, so the adapter, the label popup
     * and the filter methods all share one instance.
     */
    override fun getAdapter(): LiveListBaseAdapter {
        if (labelSelect == null) {
            labelSelect = LabelSelectModel(0, "")
        }
        return SocialLiveListAdapter(listModels, manager, labelSelect, true)
    }


    /**
     * Type 16 is one of the types getSpan gives a span of 2.
     */
    override fun addEmptyView() {
        val model = buildLiveList()
        model.viewType = 16
        listModels.add(model)
    }

    /**
     * Makes sure the first label has typeValue 0, prepending one when it does not. For example,
     * types [5, 7] become [0, 5, 7]. This changes the caller's list. The row goes to index 0,
     * above the top rows.
     */
    private fun addRecommendLabelView(recommendList: MutableList<LabelDetailInfo>?) {
        if (ListUtils.isEmpty(recommendList)) {
            return
        }
        var model = buildLiveList()
        var needAvtivity = recommendList?.get(0)?.typeValue == 0
        if (!needAvtivity) {
            recommendList?.let { it.add(0, LabelDetailInfo.newBuilder().setTypeValue(0).build()) }
        }
        model.labelDetailInfoList = recommendList!!

        model.viewType = 50
        listModels.add(0, model)
    }

    /**
     * Types 16, 33, 44 and 50 are the empty, no-more, rank and recommend-label rows built in this
     * class.
     */
    override fun getSpan(type: Int): Int {
        if (type == 5
                || type == 16
                || type == 33
                || type == 41
                || type == 44
                || type == 50
                || type == 37
                || type == 38) {
            return 2
        }
        return 1
    }

    /**
     * Reacts only to this instance's tag, passing 1 to startMatch when
     * FeatureFlags.isPermissionGranted is true and 0 otherwise.
     */
    fun onPermissionResponse(tag: String) {
        if (tag == this.tag) {
            if (FeatureFlags.isPermissionGranted) {
                PageNavigator.startMatch(manager.context, 1)
            } else {
                PageNavigator.startMatch(manager.context, 0)
            }
        }
    }

    //显示普通直播间进入多人直播间引导
    fun showMultiRecommendDialog(liveModel: LiveListModel) {
        // Returns early if the context is gone or finishing, or the prompt was already used.
        // needShowEnterRoom is set to false after the show attempt, even when the show was
        // skipped, so each instance tries at most once.
        try {
            Logger.info("Main.Dialog.multiRecommendDialog")
            if (manager.context == null || manager.context.isFinishing() || !needShowEnterRoom) {
                return
            }

            val view = LayoutInflater.from(manager.context).inflate(R.layout.dialog_multi_recommend, null)

            val safetyDialog = Dialog(manager.context, R.style.dialog_trans)
            safetyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog is 80% of screen width; for example, 1080 px gives 864 px.
            safetyDialog.setContentView(view, ViewGroup.LayoutParams((ListUtils.getScreenWidth(context) * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            // Any dismissal path, close or confirm, records the prompt as shown.
            safetyDialog.setOnDismissListener {
                AppSettings.setMultiRecommendShown()
            }
            view.findViewById<View>(R.id.ivClose).setOnClickListener {
                safetyDialog.dismiss()
            }
            view.findViewById<View>(R.id.btnConfirm).setOnClickListener {
                EventBus.post(MainHotTipsShowEvent())
                PageNavigator.enterLiveRoom(manager.context, liveModel, 2)
                safetyDialog.dismiss()
            }
            view.findViewById<TextView>(R.id.txtUserName).text = liveModel.getUsername()
            // Requests the avatar with the "_100_100" size suffix.
            view.findViewById<PPImageView>(R.id.ivUserAvatar).setImageURI(ImageUrlUtils.getSizedUrl(liveModel.getAvatar(), "_100_100"))


            if (!manager.context.isFinishing() && !safetyDialog.isShowing() && needShowEnterRoom) {
                safetyDialog.show()
            }
            needShowEnterRoom = false
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Cancels an entry request left pending by autoEnterRoom.
     */
    fun resetEnterRoomFlag() {
        canEnterRoom = false
    }

    /**
     * Forwards dy to the adapter while one of the first six rows is visible. On a downward scroll
     * of at least 20 px, it requests the next page when the last visible item is within six of the
     * end. For example, with 40 items that means lastVisibleItem is at least 34. It uses the same
     * gates as loadMore.
     */
    override fun socialScroll(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        if (firstVisibleItem <= 5) {
            (adapter as SocialLiveListAdapter).scroll(dy)
        }
        try {
            if (dy >= 20) {
                if (isRequesting || adapter.getItemCount() < 15 || !canLoadMore) {
                    return
                }
                if (lastVisibleItem >= adapter.getItemCount() - 6) {
                    Logger.debug("LiveListSocial", "socialScroll")
                    sendMsgToManager(103, currentIndex + 1)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Skipped when the page is not visible. Otherwise it replaces the contents of
     * AccountUtils.liveListCache with cacheListListModel, creating the list if it is null. It
     * always returns 0.
     */
    override fun setCacheLiveListModels(): Int {
        if (!isVisible()) {
            return 0
        }
        if (AccountUtils.liveListCache == null) {
            AccountUtils.liveListCache = arrayListOf()
        } else {
            AccountUtils.liveListCache.clear()
        }
        cacheListListModel?.let { AccountUtils.liveListCache.addAll(it) }
        return 0
    }

    /**
     * On first use, it copies the labels and builds the popup. Later calls refill the same
     * labelInfoList instance the holder was given, then refresh the holder, which keeps the
     * holder's reference valid. Showing the popup dims the background to 0.5.
     */
    override fun showLiveLabelPop(labelInfoList: MutableList<LabelDetailInfo>) {
        try {
            if (null == manager?.context || manager?.context?.isFinishing()!! || ListUtils.isEmpty(labelInfoList)) {
                return
            }
            if (popLiveLabel == null) {
                this.labelInfoList = mutableListOf<LabelDetailInfo>().apply {
                    addAll(labelInfoList)
                }
                initLiveLabelPop()
            } else {
                this.labelInfoList!!.clear()
                this.labelInfoList!!.addAll(labelInfoList)
                holder!!.refresh()
            }
            if (null != popLiveLabel && !manager.context.isFinishing() && !popLiveLabel.isShowing) {
                popLiveLabel.showAtLocation(view, Gravity.BOTTOM, 0, 0)
                backgroundAlpha(0.5f)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Passes this.labelInfoList to LiveLabelHolder, so that list must be assigned before this
     * call, as showLiveLabelPop does. Dismissal restores full background alpha.
     */
    override fun initLiveLabelPop() {
        var view = LayoutInflater.from(manager.context).inflate(R.layout.item_other_label_hot_list, null)
        popLiveLabel = PopupWindowUtils.buildPop(view, ListUtils.getScreenWidth(manager.context), ViewGroup.LayoutParams.WRAP_CONTENT)
        holder = LiveLabelHolder(manager, view, labelInfoList, gameTypeList, labelSelect, true)
        popLiveLabel.setOnDismissListener { backgroundAlpha(1f) }
    }

    /**
     * Applies the chosen label's type and name, confirms the selection, then sends 10141 with
     * cacheModels.
     */
    override fun showLiveListFilter(info: LabelDetailInfo) {
        dismissLiveLabelPop()
        labelSelect.labelType = info.typeValue
        labelSelect.labelName = info.label
        labelSelect.confirm()
        manager.sendMessage(manager.obtainMessage(10141, cacheModels))
    }

    fun showLiveListFilterDialog() {
        dismissLiveLabelPop()
        // A selection marked as selected but with an id of 0 or less has its rank type, label type
        // and name reset before 10141 is sent.
        if (labelSelect.isSelected() && labelSelect.getSelectedId() <= 0) {
            labelSelect.rankType = 0
            labelSelect.labelType = 0
            labelSelect.labelName = ""
        }
        manager.sendMessage(manager.obtainMessage(10141, cacheModels))
    }

    override fun updateVisible(visible: Boolean) {
        try {
            adapter?.updateVisible(visible)
        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }
    }

    override fun initViews() {
        super.initViews()
        // Read after super.initViews(). Turning off change animations stops updated rows from
        // cross-fading when notified.
        needShowEnterRoom = AppSettings.needShowMultiRecommend()
        (recyclerFocusLive.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    /**
     * Checks each visible position and starts adapter scrolling if any LiveListSocialHotHolder is
     * on screen, otherwise stops it. An error at one position is logged and the scan continues.
     */
    override fun scrollStop() {
        try {
            var needScroll = false
            for (i in firstVisibleItem..lastVisibleItem) {
                try {
                    if (recyclerFocusLive?.findViewHolderForAdapterPosition(i) is LiveListSocialHotHolder) {
                        needScroll = true
                        break
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            if (needScroll) {
                (adapter as SocialLiveListAdapter?)?.startScroll()
            } else {
                (adapter as SocialLiveListAdapter?)?.stopScroll()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    fun initRankList(rankList: MutableList<RankInfo>) {
        rankModel = buildLiveList()
        rankModel?.viewType = 44
        rankModel?.let {
            it.rankList = rankList
        }
    }

    /**
     * Page-1 clears remove earlier copies of the marker. Later pages append it again each time it
     * is needed.
     */
    fun addNoMoreDataView() {
        if (noMoreData == null) {
            noMoreData = buildLiveList()
            noMoreData?.viewType = 33
        }
        noMoreData?.let { listModels.add(it) }
    }

    override fun showBackTop(isShow: Boolean) {
        // Posts a BackTopEvent with source 2 instead of showing a back-to-top control here.
        EventBus.post(BackTopEvent(isShow, 2))
    }

    override fun needShowBackTop(): Boolean {
        return false
    }
}

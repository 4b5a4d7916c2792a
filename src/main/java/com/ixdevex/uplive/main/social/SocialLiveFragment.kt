/*
 * A two-column live list of social rooms, built on FocusLiveListFragment. onDataLoaded rebuilds
 * listModels from a LiveListPage: top, extra and live models, up to two inserted models at clamped
 * positions, then a footer. It also copies the page's live models into cacheListModels, and
 * findRecommendStart mirrors that cache into the shared UserSettings.socialCacheList. Lifecycle
 * hooks start or stop the adapter's hot-message updates and schedule or cancel manager message
 * 10125, which is delayed 120000 ms, or 20000 ms in test mode. Auto-entry into the first room
 * happens in checkEnterRoom when the cache has models, or otherwise through canEnterRoom on the
 * next onDataLoaded.
 */
package com.ixdevex.uplive.main.social

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aig.ludoup.R
import com.ixdevex.uplive.common.FeatureConfig
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.main.focus.FocusLiveListFragment
import com.ixdevex.uplive.main.home.MainManager
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter
import com.ixdevex.uplive.main.upload.ClientReporter
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.SocialHotMessage
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo
import com.ixdevex.uplive.proto.RankingTop
import com.ixdevex.uplive.widget.PopupWindowUtils
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.BaseManager
import unnamed.CommonUtils
import unnamed.EnterRoomEvent
import unnamed.EventPoster
import unnamed.HeaderVisibleEvent
import unnamed.ImageUrlUtils
import unnamed.LabelFilter
import unnamed.LabelPopupHolder
import unnamed.LiveEnterSource
import unnamed.LiveListPage
import unnamed.LogUtils
import unnamed.Navigator as NavigationUtils
import unnamed.UserSettings

/**
 * Every room, label, match and recommend request goes out as a message through manager; the fourth
 * superclass argument is passed as null.
 */
open class SocialLiveFragment constructor(manager: BaseManager, inflater: LayoutInflater, group: ViewGroup?) : FocusLiveListFragment(manager, inflater, group, null) {

    /**
     * Set only by buildRankModel; nothing here adds it to listModels.
     */
    var rankModel: LiveListItemModel? = null
    /**
     * Last page handed to onDataLoaded; it is resent with message 10141 whenever the label filter
     * changes.
     */
    var pageModels: LiveListPage? = null
    /**
     * Set by checkEnterRoom when the cache is empty. It is read and cleared at the start of
     * onDataLoaded, and also cleared by addEmptyItem and resetEnterState.
     */
    var canEnterRoom: Boolean = false
    /**
     * Loaded from settings in onCreate and set to false once showMultiRecommendDialog gets past
     * its checks, which blocks later dialogs and later 10125 scheduling.
     */
    var recommendEnabled: Boolean = false
    /**
     * Created once and reused, so each addFooter call appends the same instance.
     */
    private var footerModel: LiveListModel? = null
    private var dominoMatchView: ImageView? = null

    var socialTag = "social_multi"
    /**
     * Holds only the live models of the latest page, not top, extra or inserted models;
     * removeItems prunes it.
     */
    var cacheListModels: MutableList<LiveListModel>? = ArrayList()

    override fun getMarginRes(): Int {
        return R.dimen.social_left_right_margin
    }

    // Full-width item types span two columns
    override fun getItemViewType(type: Int): Int {
        val types = LiveListItemModel
        // The return value is a span size: any type not listed here, such as a room card, takes
        // one column, so two cards share a row.
        return if (type == types.TYPE_BANNER || type == types.TYPE_HEADER || type == types.TYPE_EMPTY || type == types.TYPE_RANK || type == types.TYPE_HOT || type == types.TYPE_LABEL || type == types.TYPE_NO_MORE_DATA || type == types.TYPE_TITLE) {
            2
        } else {
            1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_main_live_list
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun onLoadMore(): Boolean {
        return false
    }

    override fun createAdapter(): BaseLiveListAdapter {
        // Created lazily with 0 and an empty string so the adapter always gets a filter; the !!
        // below relies on this.
        if (listFilter == null) {
            listFilter = LabelFilter(0, "")
        }
        return SocialLiveListAdapter(listModels, manager, listFilter!!)
    }

    override fun onCreate() {
        super.onCreate()

        dominoMatchView = rootView.findViewById(R.id.ivDominoMatch)

        // The domino match button is shown only when the feature flag is on.
        if (FeatureConfig.isDominoMatchEnabled()) {
            dominoMatchView?.visibility = View.VISIBLE
        } else {
            dominoMatchView?.visibility = View.GONE
        }

        recommendEnabled = UserSettings.isMultiRecommendEnabled()
        // Change animations are turned off so notifyItemChanged rebinds a row in place without the
        // default change fade.
        val itemAnimator = recyclerView.getItemAnimator() as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false

        dominoMatchView?.setOnClickListener {
            // If a login is needed the click stops here; otherwise message 10120 is sent to the
            // manager.
            if (LoginChecker.checkNeedLogin(manager.getContext())) {
                return@setOnClickListener
            }
            manager.sendMessage(manager.obtainMessage(10120))
        }
    }

    override fun onStart() {
        super.onStart()

        refreshStartPhoto()

        // Visibility is checked 500 ms after start, and message 10125 is queued only if recommend
        // is still enabled and the fragment is visible at that moment.
        manager.postDelayed({
            if (recommendEnabled && isFragmentVisible()) {
                manager.sendEmptyMessageDelayed(10125, if (!UserSettings.isTestMode()) 120000L else 20000L)
            }
        }, 500)

        // If the fragment starts while hidden, hot-message updates are stopped at once.
        if (!isFragmentVisible()) {
            (adapter as SocialLiveListAdapter?)?.stopHotMessages()
        }
    }

    override fun onPause2() {
        super.onPause2()

        // Cancels any queued recommend message so it cannot fire while paused.
        manager.removeMessages(10125)
        (adapter as SocialLiveListAdapter?)?.stopHotMessages()
    }

    override fun onStop() {
        try {
            // Scans the visible adapter positions from first to last, inclusive, for a hot-message
            // row. For example, first 3 and last 6 checks 3, 4, 5 and 6.
            val start = firstPosition
            val end = lastPosition
            var statWithScreen = false
            if (start <= end) {
                var i = start
                while (true) {
                    try {
                        // An error at one position is logged and the scan moves on to the next
                        // position.
                        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
                        if (viewHolder is LiveListSocialHotHolder) {
                            statWithScreen = true
                            break
                        }

                    } catch (e: Exception) {
                        LogUtils.printException(e)
                    }
                    // The exit check comes before the increment so end itself is still examined.
                    if (i == end) {
                        break
                    }
                    i++
                }
            }
            // Hot messages keep running only when a hot row is on screen. When start is greater
            // than end nothing is scanned, so they stop.
            if (!statWithScreen) {
                (adapter as SocialLiveListAdapter?)?.stopHotMessages()
            } else {
                (adapter as SocialLiveListAdapter?)?.startHotMessages()
            }
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
    }

    override fun addEmptyItem() {
        // Any pending auto-entry is cancelled. The empty row is added only when the list is empty,
        // so existing rows are never replaced.
        canEnterRoom = false
        if (CommonUtils.isEmpty(listModels)) {
            listModels.clear()
            addEmptyItem2()
            adapter.notifyDataSetChanged()
        }
    }

    override fun addEmptyItem2() {
        val model = LiveListItemModel()
        model.setViewType(LiveListItemModel.TYPE_EMPTY)
        listModels.add(model)
    }

    override fun setHeaderVisible(isShow: Boolean) {
        EventPoster.post(HeaderVisibleEvent(isShow, 2))
    }

    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        // Scroll deltas reach the adapter only while the first visible position is 5 or less.
        if (firstPosition > 5) {
            return
        }
        (adapter as SocialLiveListAdapter).onScrolled(dy)
    }

    override fun onLabelSelected(info: LabelDetailInfo) {
        // The page is reset and the committed filter carries the new label before message 10141
        // asks for data.
        resetPage()
        listFilter.setTypeValue(info.typeValue)
        listFilter.setLabel(info.label)
        listFilter.commit()
        manager.sendMessage(manager.obtainMessage(10141, pageModels))
    }

    override fun createLabelPopup() {
        // The popup is full screen width and wraps its height. The holder shares labelInfos, so
        // later refreshes only refill that list and call notifyLabelsChanged.
        val layout = LayoutInflater.from(manager.getContext()).inflate(R.layout.item_other_label_hot_list, null)
        labelPopup = PopupWindowUtils.buildPop(layout, CommonUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
        labelPopupFilter = LabelPopupHolder(manager, layout, labelInfos, labelCallback, listFilter, true)
        // Undoes the 0.5 dimming that showLabelPopup applies.
        labelPopup.setOnDismissListener { setBackgroundAlpha(1.0f) }
    }

    override fun showLabelPopup(labelInfoList: MutableList<LabelDetailInfo>) {
        try {
            // Nothing is shown for a missing or finishing activity, or for an empty label list.
            if (manager.context == null || manager.context!!.isFinishing) {
                return
            }
            if (CommonUtils.isEmpty(labelInfoList)) {
                return
            }
            // The first call creates labelInfos and the popup; later calls refill the same list in
            // place.
            if (labelPopup == null) {
                labelInfos = ArrayList()
                labelInfos.addAll(labelInfoList)
                createLabelPopup()
            } else {
                labelInfos.clear()
                labelInfos.addAll(labelInfoList)
                labelPopupFilter.notifyLabelsChanged()
            }
            // Skipped when already showing, so repeated calls do not show it again or dim the
            // background again.
            if (labelPopup != null && !manager.getContext().isFinishing && !labelPopup.isShowing) {
                labelPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
                setBackgroundAlpha(0.5f)
            }
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
    }

    override fun openLiveRoom(model: LiveListModel) {
        EventPoster.post(EnterRoomEvent())
        // Before the watch screen opens, UserSettings.socialCacheList is refreshed from
        // cacheListModels.
        findRecommendStart()
        model.setAudioMode(false)
        val bundle = Bundle().apply {
            putParcelable("roominfo", model)
            putString("livetype", getPageName())
        }
        LiveEnterSource.current = LiveEnterSource.SOCIAL
        NavigationUtils.startActivity(manager.getContext(), LiveWatchActivity::class.java, bundle)
    }

    override fun onDataLoaded(models: LiveListPage?, page: Int) {
        try {
            // Computed before canEnterRoom is cleared: auto-entry is due when sSplashShowTime is 1
            // or checkEnterRoom asked for it earlier.
            val start = MainManager.sSplashShowTime == 1 || canEnterRoom

            canEnterRoom = false

            (adapter as SocialLiveListAdapter).clearHotState()
            // The hot state was cleared just above, and loading stays true while listModels is
            // rebuilt.
            loading = true
            pageModels = models
            cacheListModels?.clear()
            listModels.clear()
            if (labelModel == null && page == 1) {
                if (!CommonUtils.isNotEmpty(models?.topModels) && labelModel != null) {
                    updateTopMargin(true)
                } else {
                    updateTopMargin(false)
                }
            }
            // The top count comes from the first page only and falls back to 0 when the page is
            // null.
            if (page == 1) {
                (adapter as SocialLiveListAdapter).setTopCount((models?.topCount ?: 0))
            }

            // This branch runs only when the page has live models, which is what makes it[0] below
            // valid.
            if (!CommonUtils.isEmpty(models?.liveListModels)) {
                if (page == 1) {
                    listModels.clear()
                    models?.topModels?.let { listModels.addAll(it) }
                    models?.extraModels?.let { listModels.addAll(it) }
                }

                models?.liveListModels?.let { listModels.addAll(it) }

                if (models?.insertModel != null) {
                    // Insert positions are clamped to the list size; an insertPosition of 10 with
                    // 7 items appends at index 7. The second insert is placed after the first, so
                    // its index counts the first.
                    listModels.add(Math.min(listModels.size, models.insertPosition), models.insertModel)
                }
                if (models?.secondInsertModel != null) {
                    listModels.add(Math.min(listModels.size, models.secondInsertPosition), models.secondInsertModel)
                }

                // The footer is added after the inserts, so it is always the last row.
                addFooter()

                (adapter as SocialLiveListAdapter?)?.onItemsAdded()

                refreshList()

                if (models?.liveListModels != null) {
                    cacheListModels?.addAll(models.liveListModels)
                }

                loading = false

                (adapter as SocialLiveListAdapter?)?.startHotMessages()

                findRecommendStart()

                // Auto-entry happens once: setting sSplashShowTime to -1 stops the splash
                // condition from firing again. The first live model is opened at position 0.
                if (start) {
                    MainManager.sSplashShowTime = -1

                    models?.liveListModels?.let {
                        val model = it[0]
                        model.setPosition(0)
                        NavigationUtils.enterLiveRoom(context, model)
                        ClientReporter.reportEvent(ClientReporter.autoEnterRoomEvent)
                    }
                } else if (recommendEnabled) {
                    val size = models?.liveListModels?.size ?: 0
                    if (size > 5 && isFragmentVisible()) {
                        val removedItems = models?.liveListModels?.subList(0, 5)
                        manager.sendMessageDelayed(
                                manager.obtainMessage(10125, removedItems),
                                if (!UserSettings.isTestMode()) 120000L else 20000L
                        )
                    }
                }
                // Returns early so the no-data handling below runs only for pages without live
                // models.
                return
            }

            if (page == 1) {
                models?.topModels?.let { listModels.addAll(it) }
                models?.extraModels?.let { listModels.addAll(it) }
                if (models?.insertModel != null) {
                    listModels.add(Math.min(listModels.size, models.insertPosition), models.insertModel)
                }
                if (models?.secondInsertModel != null) {
                    // Same clamping as the other branch: a position past the end appends.
                    val insrPos = Math.min(models.secondInsertPosition, listModels.size)
                    listModels.add(insrPos, models.secondInsertModel)
                }
                // Empty-state row: with no rows, or just one top or extra row, an empty item
                // follows.
                if (listModels.size <= 1) {
                    addEmptyItem2()
                }

                // The label row goes in last but at index 0, so it sits above everything else.
                if (CommonUtils.isNotEmpty(models?.labelList)) {
                    addLabelHeader(models?.labelList)
                }

                adapter.notifyDataSetChanged()
                loading = false
            } else {
                // A later page with no live models leaves the list cleared and shows a
                // no-more-data toast instead of rebuilding.
                showToast(R.string.load_more_no)
            }
        } catch (e: Exception) {
            LogUtils.printException(e)
        } finally {
            // Logged in finally, so it also appears after a caught exception.
            LogUtils.log("LiveListSocial.setData.end")
        }
    }

    fun addFooter() {
        if (footerModel == null) {
            footerModel = LiveListItemModel()
            footerModel?.setViewType(LiveListItemModel.TYPE_NO_MORE_DATA)
        }
        footerModel?.let {
            listModels.add(it)
        }
    }

    /**
     * Changes the caller's list in place, so a second call with the same list finds the type-0
     * entry already first and does not add another.
     */
    private fun addLabelHeader(list: MutableList<LabelDetailInfo>?) {
        if (CommonUtils.isEmpty(list)) {
            return
        }
        val model = LiveListItemModel()
        // Only the first entry is checked; a type-0 label further down still gets a new one added
        // at the front.
        val hasAllLabel = list?.get(0)?.typeValue == 0
        // Make sure the "all" label (type 0) comes first
        if (!hasAllLabel) {
            list?.let {
                val allLabel = LabelDetailInfo.newBuilder()
                        .setTypeValue(0)
                        .build()
                it.add(0, allLabel)
            }
        }

        model.setLabelList(list!!)
        model.setViewType(LiveListItemModel.TYPE_LABEL)
        // Inserted at index 0, so the label row stays at the top of the list.
        listModels.add(0, model)
    }

    override fun removeItems(removeList: MutableList<LiveListModel>?) {
        try {
            if (cacheListModels != null && removeList != null) {
                // Every matching model is removed from the cache, then the caller's removeList is
                // emptied too.
                cacheListModels?.removeAll(removeList)
                removeList.clear()
            }
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
    }

    fun checkEnterRoom() {
        // Enters the first cached live model now if there is one. Otherwise it sets canEnterRoom,
        // so the next onDataLoaded enters instead.
        MainManager.sSplashShowTime = -1
        // sSplashShowTime is set to -1 first so onDataLoaded's splash condition cannot also
        // trigger an entry.
        try {
            if ((cacheListModels?.size ?: 0) > 0) {
                val model = cacheListModels!![0]
                model.setPosition(0)
                NavigationUtils.enterLiveRoom(context, model)
                ClientReporter.reportEvent(ClientReporter.autoEnterRoomEvent)
                return
            }
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
        // Reached when the cache is empty or entering threw, so the next loaded page performs the
        // entry.
        canEnterRoom = true
    }

    /**
     * Replaces rankModel each call with a rank-type row holding the given list.
     */
    fun buildRankModel(rankList: MutableList<RankingTop.RankInfo>) {
        rankModel = LiveListItemModel()
        rankModel?.setViewType(LiveListItemModel.TYPE_RANK)
        rankModel?.setRankList(rankList)
    }

    /**
     * Replaces the contents of the shared UserSettings.socialCacheList with the current cache,
     * creating the list if it is null. The return value is always 0.
     */
    override fun findRecommendStart(): Int {
        if (UserSettings.socialCacheList == null) {
            UserSettings.socialCacheList = ArrayList<LiveListModel>()
        } else {
            UserSettings.socialCacheList.clear()
        }
        cacheListModels?.let {
            UserSettings.socialCacheList.addAll(it)
        }
        return 0
    }

    /**
     * Shows a one-time recommend dialog for liveModel: confirm posts EnterRoomEvent and enters the
     * room, and dismissal notifies UserSettings.
     */
    fun showMultiRecommendDialog(liveModel: LiveListModel) {
        try {
            LogUtils.log("Main.Dialog.multiRecommendDialog")
            if (manager.getContext() == null || manager.getContext().isFinishing) {
                return
            }
            if (!recommendEnabled) {
                return
            }
            val v = LayoutInflater.from(manager.getContext()).inflate(R.layout.dialog_multi_recommend, null)
            val dialog = Dialog(manager.getContext(), R.style.dialog_trans)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The dialog is 80% of screen width; for example, 1080 px gives 864.
            val width = (CommonUtils.getScreenWidth(context) * 0.8).toInt()
            dialog.setContentView(v, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setOnDismissListener { UserSettings.onMultiRecommendDismissed() }
            v.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
            v.findViewById<View>(R.id.btnConfirm).setOnClickListener {
                EventPoster.post(EnterRoomEvent())
                NavigationUtils.enterLiveRoom(manager.getContext(), liveModel)
                dialog.dismiss()
            }
            (v.findViewById<View>(R.id.txtUserName) as TextView).text = liveModel.username
            (v.findViewById<View>(R.id.ivUserAvatar) as SimpleDraweeView).setImageURI(ImageUrlUtils.withSize(liveModel.avatar, "_100_100"))
            // recommendEnabled is checked again just before showing.
            if (!manager.getContext().isFinishing && !dialog.isShowing && recommendEnabled) {
                dialog.show()
            }
            // Set to false even when the dialog was not shown, so neither this dialog nor 10125
            // scheduling happens again until onCreate reloads the setting.
            recommendEnabled = false
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
    }

    /**
     * Passes the map straight to the adapter; null is passed through unchanged.
     */
    fun updateHotMessages(message: HashMap<Long, MutableList<SocialHotMessage>>?) {
        (adapter as SocialLiveListAdapter).setHotMessages(message)
    }

    fun onTagChanged(tag: String) {}

    override fun initRecommendModel() {}

    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Cancels a pending auto-entry requested by checkEnterRoom.
     */
    fun resetEnterState() {
        canEnterRoom = false
    }

    fun reloadLabelInfo() {
        resetPage()
        // A filtering state with a label id of 0 or less is reset to id 0, type 0 and an empty
        // label before message 10141 requests the first page.
        if (listFilter.isFiltering() && listFilter.getLabelId() <= 0) {
            listFilter.setLabelId(0)
            listFilter.setTypeValue(0)
            listFilter.setLabel("")
        }
        manager.sendMessage(manager.obtainMessage(10141, pageModels))
    }

    /**
     * Loads the start photo with the 300 by 300 size suffix; any error is logged and the view is
     * left as it was.
     */
    fun refreshStartPhoto() {
        try {
            val startImageView = rootView?.findViewById<SimpleDraweeView>(R.id.ivSocialStartPhoto)
            startImageView?.setImageURI(ImageUrlUtils.withSize(UserSettings.getSocialStartPhoto(), "_300_300"))
        } catch (e: Exception) {
            LogUtils.printException(e)
        }
    }

}

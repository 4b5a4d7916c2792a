/*
 * Shows a live-room list whose behavior depends on the label type in labelModel: country/hot,
 * multi-host, PK, discover-new and nearby. onCreate picks a tag and start buttons for the label
 * type. For DISCOVER_NEW and DISCOVER_PK, onDataLoaded builds listModels from topLives and
 * popularLives. For those two types, onLoadMore pages through the host with message 103, and
 * addEmptyItem fills in placeholder rows. Before a room opens, findRecommendStart or saveSnapshot
 * rewrites the shared UserSession.recommendList so the watch screen can swipe through those lives.
 * openPkLive and openNearbyItem then record the tapped item's position in that list. The isEmpty
 * flag, set by addHeaderModels and onDataLoaded, decides which rows findRecommendStart copies.
 */
package com.ixdevex.uplive.main.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.init.login.ui.LoginChecker
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.main.focus.FocusLiveListFragment
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.LiveListPkInfo
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass
import com.ixdevex.uplive.proto.RankingTop
import com.growingio.android.sdk.collection.AbstractGrowingIO
import unnamed.CollectionUtils2
import unnamed.EventBusUtils
import unnamed.LabelTypeHolder
import unnamed.LiveHomeModel
import unnamed.LiveListResponseModel
import unnamed.LiveManager
import unnamed.Logger
import unnamed.Navigator
import unnamed.UserSession

class HotCountryLiveFragment(
    manager: LiveManager,
    inflater: LayoutInflater,
    group: ViewGroup?,
    labelModel: LanguageLabelModel
) : FocusLiveListFragment(manager, inflater, group, labelModel) {
    /**
     * Set in onCreate to "hot_country", with "_multiple" or "_pk" appended by label type; passed
     * to openStartLive and compared in openTagList.
     */
    var liveTag: String? = null
        private set
    private var multiStartView: TextView? = null
    private var pkStartView: TextView? = null

    /**
     * True after the PK header rows were built or page 1 returned no topLives; findRecommendStart
     * reads it to choose its source rows.
     */
    private var isEmpty: Boolean = false

    /**
     * Rank row built by setRankList; this class never adds it to listModels itself.
     */
    var rankModel: LiveListItemModel? = null

    /**
     * Cases are checked in order: a PK label gets header rows; otherwise non-empty extra models
     * get a single empty-tip row; otherwise the parent's default empty item is used.
     */
    override fun addEmptyItem() {
        if (labelModel != null && labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
            addHeaderModels()
        } else if (CollectionUtils2.isNotEmpty(getExtraModels())) {
            val model = LiveListItemModel()
            model.setViewType(LiveListItemModel.typeEmptyTip)
            listModels.add(model)
        } else {
            super.addEmptyItem()
        }
    }

    /**
     * Always appends a header row, and appends a PK-list row only when its preview of followed
     * lives is non-empty. Ends by notifying the adapter, so callers need not.
     */
    fun addHeaderModels() {
        // Tells findRecommendStart to take lives from the PK-list row's preview rather than from
        // listModels.
        isEmpty = true
        val headerModel = LiveListItemModel()
        headerModel.setViewType(LiveListItemModel.typeHeader)
        val pkListModel = LiveListItemModel()
        pkListModel.setViewType(LiveListItemModel.typePkList)
        val model = LiveListResponseModel()
        try {
            model.setLiveList(ArrayList())
            if (CollectionUtils2.isNotEmpty(UserSession.followList)) {
                // Copies at most the first four followed lives: with 7 followed, 4 are copied;
                // with 2, both are. An exception here is logged and leaves the preview with
                // whatever was added.
                model.liveList.addAll(UserSession.followList.subList(0, if (UserSession.followList.size > 4) 4 else UserSession.followList.size))
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        pkListModel.setLanguageLabelModel(model)
        listModels.add(headerModel)
        if (pkListModel.languageLabelModel != null && CollectionUtils2.isNotEmpty(pkListModel.languageLabelModel?.liveList))
            listModels.add(pkListModel)
        roomController.notifyDataSetChanged()
    }

    private fun initDefaults() {
    }


    override fun onCreate() {
        super.onCreate()
        // Runs before the null-label return, so the filter is reset to "all" even without a label.
        applyFilter(0, "all")
        liveTag = "hot_country"
        if (labelModel == null)
            return
        if (labelModel!!.labelType == LanguageLabelModel.LabelType.MULTIPLE_ONLINE) {
            // The start button and "_multiple" suffix need multiLiveEnabled, but the show event is
            // tracked for every MULTIPLE_ONLINE list.
            if (LiveBaseUtil.multiLiveEnabled) {
                multiStartView = rootView.findViewById(R.id.txtMultiStart)
                multiStartView?.visibility = View.VISIBLE
                multiStartView?.setOnClickListener(this)
                liveTag = liveTag + "_multiple"
            }
            AbstractGrowingIO.getInstance().track("Android_live_list_show_multiple")
        } else if (labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
            // Filter type comes from the host fragment's "type" argument, falling back to 0 when
            // there are no arguments.
            listFilter.setFilterType(
                host.fragment.arguments?.getInt("type") ?: 0
            )

            liveTag = liveTag + "_pk"
        }
    }


    /**
     * A list without a label can refresh. DISCOVER_NEW and DISCOVER_PK lists cannot, because they
     * page through onLoadMore instead.
     */
    override fun canRefresh(): Boolean {
        if (labelModel == null)
            return true
        return labelModel!!.labelType != LanguageLabelModel.LabelType.DISCOVER_NEW && labelModel!!.labelType != LanguageLabelModel.LabelType.DISCOVER_PK
    }

    /**
     * Only PK lists tag their container for nested scrolling; other types leave the tag unset.
     */
    override fun setNestScrollTag() {
        if (labelModel != null && labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK)
            container?.setTag(R.id.tag_nest_scroll, true)
    }

    override fun onStart() {
        super.onStart()
        initDefaults()
    }

    override fun isMainTabShown(): Boolean {
        //pk列表有数据的时候不显示tab
        return labelModel == null
                || labelModel!!.labelType != LanguageLabelModel.LabelType.DISCOVER_PK
                || labelModel!!.count <= 0
    }

    override fun bindLabelInfo(languageBeans: LabelDetailInfoOuterClass.LabelDetailInfo) {
        super.bindLabelInfo(languageBeans)
    }

    override fun bindLabelInfoList(languageBeans: List<LabelDetailInfoOuterClass.LabelDetailInfo?>) {
        super.bindLabelInfoList(languageBeans)
    }

    private fun onRetryClick(view: View) {
        retryLoad()
    }

    private fun restoreContentAlpha() {
        setContentAlpha(1F)
    }

    /**
     * Instead of drawing an empty view, posts a COUNTRY label-type event for other components to
     * handle.
     */
    override fun showEmptyState() {
        EventBusUtils.post(LabelTypeHolder(LanguageLabelModel.LabelType.COUNTRY))
    }

    /**
     * Null models are ignored. Only DISCOVER_NEW and DISCOVER_PK are parsed here; every other
     * label type goes to handleLiveData.
     */
    override fun onDataLoaded(models: LiveHomeModel?, page: Int) {
        if (models == null) return
        val model = labelModel
        if (model != null && (model.labelType == LanguageLabelModel.LabelType.DISCOVER_NEW || model.labelType == LanguageLabelModel.LabelType.DISCOVER_PK)) {
            try {
                // When canUpdate refuses, the data is dropped without touching loading.
                if (!canUpdate()) {
                    return
                }
                loading = true
                isEmpty = false
                // With no topLives, page 1 resets the rows to popularLives plus the placeholder
                // rows from reloadItems. Later pages only show a toast. In both cases load-more is
                // marked as ended.
                if (CollectionUtils2.isEmpty(models.topLives)) {
                    if (page == 1) {
                        isEmpty = true
                        listModels.clear()
                        // -1 is the value onLoadMore checks to stop DISCOVER_NEW paging.
                        currentIndex = -1
                        if (CollectionUtils2.isNotEmpty(models.popularLives)) {
                            bindAdapterItems(models)
                            listModels.addAll(models.popularLives)
                        }
                        reloadItems()
                    } else {
                        showToast(R.string.load_more_no)

                    }
                    roomController.notifyDataSetChanged()
                    loading = false
                    setLoadMoreEnd(true)
                    return
                }
                setLoadMoreEnd(false)
                if (page == 1) {
                    // A successful page 1 restarts paging at 1, so the next onLoadMore asks for
                    // page 2.
                    currentIndex = 1
                    listModels.clear()
                    if (CollectionUtils2.isNotEmpty(models.popularLives)) {
                        bindAdapterItems(models)
                        listModels.addAll(models.popularLives)
                    }
                }
                // On page 1 the topLives follow popularLives; on later pages they are appended
                // after the existing rows.
                listModels.addAll(models.topLives)
                roomController.notifyDataSetChanged()
                loading = false
            } catch (e: Exception) {
                Logger.e(e)
            }
        } else
            handleLiveData(models)
    }

    /**
     * Routes to addEmptyItem, so an empty page or the removal of the last live row rebuilds the
     * placeholder rows.
     */
    override fun reloadItems() {
        addEmptyItem()
    }

    override fun reloadPage() {
        super.reloadPage()
    }

    /**
     * Both start buttons do nothing when a login is required. The first argument to openStartLive
     * is true only for the PK button.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.txtMultiStart -> {
                if (LoginChecker.isLoginRequired(host.context))
                    return
                openStartLive(false, liveTag)
            }
            R.id.txtPkStart -> {
                if (LoginChecker.isLoginRequired(host.context))
                    return
                openStartLive(true, liveTag)
            }
        }
    }

    override fun scrollToTop() {
        super.scrollToTop()
    }

    /**
     * A tag that is null or not true takes the second branch, opening with (0, false).
     */
    override fun openPkRoom() {
        if (pkStartView?.tag == true) {
            Navigator.startPkLive(host.context, 1, true)
        } else {
            Navigator.startPkLive(host.context, 0, false)
        }
    }

    /**
     * Returns whether a load was requested. DISCOVER_NEW stops at currentIndex -1. Otherwise, with
     * at least 15 adapter items, it bumps the page and posts it: currentIndex 1 with 20 items
     * sends 2. With fewer than 15 it shows a toast. PK lists never load more.
     */
    override fun onLoadMore(): Boolean {
        Logger.d("HotCountryLiveList", "labelModel.labelType ${labelModel?.labelType} currentIndex $currentIndex")
        labelModel ?: return loadMoreDefault()
        if (labelModel != null && labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_NEW) {
            if (currentIndex == -1) {
                return false
            }
            if (roomController.itemCount >= 15) {
                currentIndex++
                host.sendMessage(host.obtainMessage(103, currentIndex))
                return true
            }
            showToast(R.string.load_more_no)
            return false
        } else if (labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
            return false
        }
        return loadMoreDefault()
    }

    /**
     * Each call builds a fresh rank row, replacing any earlier rankModel.
     */
    fun setRankList(list: List<RankingTop.RankInfo>) {
        rankModel = LiveListItemModel().apply {
            setViewType(LiveListItemModel.typeRank)
        }
        rankModel?.setRankInfoList(list)
    }

    /**
     * Rebuilds UserSession.recommendList, creating it if null, from the current rows and returns
     * the index of the first copied row. The DISCOVER_NEW, DISCOVER_PK and SOCIAL_NEARBY branch
     * always returns 0.
     */
    override fun findRecommendStart(): Int {
        if (labelModel != null && (labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_NEW
                    || labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK
                    || labelModel!!.labelType == LanguageLabelModel.LabelType.SOCIAL_NEARBY)) {
            try {
                if (UserSession.recommendList == null) {
                    UserSession.recommendList = arrayListOf()
                } else {
                    UserSession.recommendList.clear()
                }
                if (!isEmpty) {
                    if (labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
                        // Copies from the first PK live row to the end; with no such row,
                        // coerceAtLeast turns -1 into 0 and the whole list is copied.
                        val i = listModels.indexOfFirst { it.viewType == LiveListItemModel.typePkLive }.coerceAtLeast(0)
                        UserSession.recommendList.addAll(listModels.subList(i, listModels.size))
                    } else {
                        UserSession.recommendList.addAll(listModels)
                    }
                } else {
                    if (labelModel!!.labelType == LanguageLabelModel.LabelType.DISCOVER_PK) {
                        val index = listModels.indexOfFirst { it.viewType == LiveListItemModel.typePkList }
                        if (index < 0)
                            return 0
                        // An empty PK list swipes through the followed-live preview stored in the
                        // PK-list row.
                        UserSession.recommendList.addAll(listModels[index].languageLabelModel.liveList)
                    } else {
                        UserSession.recommendList.addAll(listModels)
                    }
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        } else {
            try {
                if (UserSession.recommendList == null) {
                    UserSession.recommendList = arrayListOf()
                } else {
                    UserSession.recommendList.clear()
                }
                // Copies from the first live or recommended row onward: with a header and a banner
                // ahead of the lives, rows 2 to the end are copied and 2 is returned. The
                // currently playing model is then dropped from the copy.
                val index = listModels.indexOfFirst { it.viewType == LiveListItemModel.typeLive || it.viewType == LiveListItemModel.typeRecommendLive }
                val size = listModels.size
                if (index < 0 || size <= 0)
                    return 0
                UserSession.recommendList.addAll(listModels.subList(index, size))
                if (null != getCurrentModel())
                    UserSession.recommendList.remove(getCurrentModel())
                return index
            } catch (e: Exception) {
                Logger.e(e)
            }
            return 0
        }
        return 0
    }

    /**
     * saveSnapshot first replaces recommendList with the nearby rows, so the stored position is an
     * index among those.
     */
    fun openNearbyItem(liveInfoModel: LiveListModel) {
        saveSnapshot()
        if (CollectionUtils2.isNotEmpty(UserSession.recommendList))
            // indexOf gives -1 when the live is not in the swipe list.
            liveInfoModel.setPosition(UserSession.recommendList.indexOf(liveInfoModel))
        // Opens video rather than audio, with source code 3 and the nearby click event name.
        liveInfoModel.setAudioMode(false)
        Navigator.openLiveRoom(host.context, liveInfoModel, 3, "e_explore_nearby_click")
    }

    /**
     * Acts only when tag equals liveTag: tags starting with "pk" open the PK list, and all others
     * open the multi-live list.
     */
    fun openTagList(tag: String) {
        if (tag == liveTag) {
            if (tag.startsWith("pk")) {
                Navigator.openPkList(host.context)
            } else {
                Navigator.openMultiLive(host.context, 1, true)
            }
        }
    }

    fun updatePkVisibility(pkShow: Boolean = UserSession.isGetPkShow(), voicePkShow: Boolean = UserSession.isVoicePkShow()) {
    }

    /**
     * Removes the entries from both listModels and backupModels, then empties the caller's list.
     * When no typeLive row remains, the placeholder rows are rebuilt.
     */
    override fun removeItems(list: MutableList<LiveListModel>?) {
        if (null == list || list.size == 0)
            return
        try {
            listModels?.removeAll(list)
            backupModels?.removeAll(list)
            list.clear()
            var noLiveItems = listModels.isEmpty() || !listModels.any { it.viewType == LiveListItemModel.typeLive }
            if (noLiveItems)
                reloadItems()
            roomController.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun refreshAdapter() {
        getListAdapter().notifyDataSetChanged()
    }

    fun openPkLive(data: LiveListModel?, position: Int) {
        // Refreshes recommendList from the current rows before looking up the tapped entry's
        // index.
        findRecommendStart()
        // Position 1 opens the opponent side of a PK pair. The new item swaps each own/z field
        // pair (uid and zUid, roomId and zRoomId, fightExp and zFightExp, names, avatars) so the
        // opponent becomes the main host.
        if (position == 1) {
            val pos = UserSession.recommendList?.indexOf(data) ?: -1
            val item = LiveListItemModel()
            item.setUid(data?.pkInfo?.zUid ?: 0)
            item.setUsername(data?.pkInfo?.zuserName)
            item.setAvatar(data?.pkInfo?.zavatar)
            item.setRoomId(data?.pkInfo?.zRoomId ?: 0)
            item.setAb(data?.ab)
            item.setPosition(pos)
            item.setLandscape(data?.isLandscape ?: false)
            item.setVoiceFlag(data?.isVoiceFlag ?: false)
            val pkInfo = LiveListPkInfo().apply {
                setPkUuid(data?.pkInfo?.pkUuid)
                setUid(data?.pkInfo?.zUid ?: 0)
                setZUid(data?.pkInfo?.uid ?: 0)
                setRoomId(data?.pkInfo?.zRoomId ?: 0)
                setZRoomId(data?.pkInfo?.roomId ?: 0)
                setStatus(data?.pkInfo?.status ?: 0)
                setPkStartTime(data?.pkInfo?.pkStartTime ?: 0)
                setPkEndTime(data?.pkInfo?.pkEndTime ?: 0)
                setFightExp(data?.pkInfo?.zFightExp ?: 0)
                setZFightExp(data?.pkInfo?.fightExp ?: 0)
                setUserName(data?.pkInfo?.zuserName)
                setZuserName(data?.pkInfo?.userName)
                setAvatar(data?.pkInfo?.zavatar)
                setZavatar(data?.pkInfo?.avatar)
            }
            item.pkInfo = pkInfo
            // Replaces the original entry at the same index so swiping stays aligned; an entry not
            // found (-1) leaves the list untouched.
            if (pos > -1) {
                UserSession.recommendList.removeAt(pos)
                UserSession.recommendList.add(pos, item)
            }
            item.setAudioMode(false)
            val b = Bundle().apply {
                putParcelable("roominfo", item)
                putString("livetype", getLiveType())
            }
            Navigator.startActivity(host.context, LiveWatchActivity::class.java, b)
        } else {
            // Any position other than 1 opens the tapped live itself.
            openLiveItem(data)
        }
    }

    /**
     * Keeps only typeNearby rows, in list order, as the new contents of recommendList.
     */
    fun saveSnapshot(): Int {
        var preList = ArrayList<LiveListModel>()
        var index = 0
        for (item in listModels) {
            if (item.viewType == LiveListItemModel.typeNearby) {
                preList.add(item)
            }
        }

        if (UserSession.recommendList == null) {
            UserSession.recommendList = arrayListOf()
        } else {
            UserSession.recommendList.clear()
        }
        UserSession.recommendList.addAll(preList)
        return index
    }

    /**
     * Drops every row before rebuilding the PK header rows, which also sets isEmpty and notifies
     * the adapter.
     */
    fun resetList() {
        listModels.clear()
        addHeaderModels()
    }
}

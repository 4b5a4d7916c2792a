/*
 * Builds a mixed scrolling list of live rooms, a feed section and one recommended-users card on
 * top of FocusLiveView, all held in the inherited itemList and drawn by the adapter.
 * onLiveListResult rebuilds the list for the first page of rooms and, on the follow page, sends
 * message 0 to the manager. onRecommendResponse then appends feed posts, moves the lastRid paging
 * cursor and starts autoplay of the feed video that is most on screen. Recommended users come from
 * a RecommendUserProvider into two uid-keyed maps. refreshRecommendList and refreshRecommendUsers
 * choose up to three users and post them back as message 10111. Sharing runs in order: startShare
 * stores the post, shareToChannel asks for a share URL (message 20001) unless a matching one is
 * cached, and shareToChannelResult performs the share.
 */
package com.ixdevex.uplive.main.focus

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.chat.nc.NotificationCenterActivity
import com.ixdevex.uplive.common.BuildVariant
import com.ixdevex.uplive.feed.common.ReportDialog as FeedDialogs
import com.ixdevex.uplive.feed.common.FeedVideoHolder
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.ixdevex.uplive.init.login.ui.LoginHelper
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.live.ui.LiveWatchActivity
import com.ixdevex.uplive.main.hot.HotCountryLiveListActivity
import com.ixdevex.uplive.main.livelist.FocusLiveView
import com.ixdevex.uplive.main.search.SearchActivity
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass.BaseUserInfo
import com.ixdevex.uplive.proto.DynamicDelete
import com.ixdevex.uplive.proto.DynamicReport
import com.ixdevex.uplive.proto.DynamicShare
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.AlertDialogBuilder
import com.ixdevex.uplive.utils.scheduler.TaskScheduler

import java.util.Random

import unnamed.AnalyticsTracker
import unnamed.BadgeCounter
import unnamed.CollectionUtils
import unnamed.CommentCountEvent
import unnamed.EventBusUtils
import unnamed.FeedCache
import unnamed.FeedDeleteEvent
import unnamed.FeedLikeResult
import unnamed.FeedListItem
import unnamed.FeedListLoadedEvent
import unnamed.FeedListResponse
import unnamed.FocusHeaderModel
import unnamed.FeedTopicItem
import unnamed.FeedVideoUtils
import unnamed.IntentUtil
import unnamed.LabelTypeHolder
import com.ixdevex.uplive.utils.ListUtils
import unnamed.LiveHomeModel
import unnamed.LiveManager
import unnamed.Logger
import unnamed.Navigator
import unnamed.RecommendUserProvider
import unnamed.ShareCallback
import unnamed.ShareChannelItem
import unnamed.ShareDialog
import unnamed.ShareRequestModel
import unnamed.UserPreferences
import unnamed.UserSession
import unnamed.VideoPreloader

/**
 * A null labelModel means the plain follow tab, which gets the search, message and badge icons and
 * the focus layout; any label selects the common list layout and label-specific header, padding
 * and back-to-top handling.
 */
open class FocusLiveListFragment(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, labelModel: LanguageLabelModel?) : FocusLiveView(manager, inflater, container, labelModel) {
    /**
     * Single feed section header of feedHeaderType, created on the first non-empty feed response
     * and re-added after each first-page rebuild; the recommend card is inserted just before it
     * when present.
     */
    private var listFeedItemModel: LiveListItemModel? = null
    /**
     * The one recommend card instance, built by initRecommendModel; the same object is added and
     * removed, so every contains/indexOf/remove on itemList looks for this instance.
     */
    private var recommendUserModel: LiveListItemModel? = null
    /**
     * Info of video posts only (itemType 1) in feed order; cleared when a first feed page arrives
     * (lastRid <= 0) and used for neighbour preloading and cacheFeedList.
     */
    private var feedInfoList: MutableList<FeedInfoModel>? = null
    /**
     * These three views are looked up only when labelModel is null, so on label pages they stay
     * null and loadBadgeAsync returns at once.
     */
    private var mainInformationIcon: ImageView? = null
    private var messageIcon: ImageView? = null
    private var badgeText: TextView? = null
    /**
     * Set when a later feed page comes back with cursor 0; while true loadNextPage sends nothing,
     * and finishLoading resets it.
     */
    private var hasNoMore = false
    /**
     * Supplied by handleRecommendResponseEvent; until then every provider read below yields
     * nothing and the pools stay empty.
     */
    private var recommendInfoProvider: RecommendUserProvider? = null

    /**
     * Synchronized on the fragment, the same monitor the worker thread in refreshRecommendUsers
     * takes, so pool rebuilding and random picking never overlap. It reloads both pools from the
     * provider and decides the card by their combined size: e.g. 2 online + 1 offline = 3 shows
     * exactly those users, 2 in total removes the card, 5 goes to the random pick.
     */
    @Synchronized
    private fun refreshRecommendList() {

        // Pools are created lazily here and in refreshRecommendUsers, so the rest of the code
        // treats them as possibly null.
        if (onLineRecommendList == null) {
            onLineRecommendList = hashMapOf()
        }

        if (outLineRecommendList == null) {
            outLineRecommendList = hashMapOf()
        }

        // Clearing before putAll drops users the provider no longer reports instead of merging old
        // and new.
        onLineRecommendList?.clear()
        outLineRecommendList?.clear()

        recommendInfoProvider?.onlineUsers()?.let {
            onLineRecommendList?.putAll(it)
        }
        recommendInfoProvider?.offlineUsers()?.let {
            outLineRecommendList?.putAll(it)
        }

        //少于3个的时候,不显示推荐栏
        val count = (onLineRecommendList?.size ?: 0) + (outLineRecommendList?.size ?: 0)

        when {
            // Fewer than three candidates: the card and its followed set are emptied and the card
            // leaves the list, redrawing only if it was actually shown.
            count < 3 -> {
                recommendUserModel?.recommendUsers()?.clear()
                recommendUserModel?.followedUids()?.clear()
                if (itemList.contains(recommendUserModel)) {
                    itemList.remove(recommendUserModel)
                    adapter.notifyDataSetChanged()
                }
            }
            // Exactly three candidates: all of them are shown directly with no random choice, and
            // the followed set starts empty.
            count == 3 -> {
                recommendUserModel?.recommendUsers()?.clear()
                recommendUserModel?.followedUids()?.clear()
                // Placement rule, shared with updateRecommendUsers and onRecommendResponse: insert
                // before the first feed header that is not the last item, otherwise append and
                // mark the card as last. E.g. [live, live, feedHeader, feed] puts it at index 2;
                // [live, live] appends it with setLastItem(true).
                if (!itemList.contains(recommendUserModel)) {
                    recommendUserModel?.setLastItem(false)
                    if (itemList.size > 0) {
                        val length = itemList.size - 1
                        for (i in 0 until itemList.size) {
                            if (i < itemList.size - 1 && itemList[i].viewType == LiveListItemModel.feedHeaderType()) {
                                itemList.add(i, recommendUserModel)
                                break
                            }
                            if (i == itemList.size - 1) {
                                itemList.add(recommendUserModel)
                                recommendUserModel?.setLastItem(true)
                                break
                            }
                            if (i + 1 > length) {
                                break
                            }
                        }
                    } else {
                        itemList.add(recommendUserModel)
                    }
                }
                // Online users are added before offline ones; order inside each group follows
                // HashMap iteration, not provider order.
                recommendUserModel?.let { recommend ->
                    onLineRecommendList?.values?.let {
                        recommend.recommendUsers()?.addAll(it)
                    }
                    outLineRecommendList?.values?.let {
                        recommend.recommendUsers()?.addAll(it)
                    }
                }
                adapter.notifyDataSetChanged()
            }
            else -> {
                // More than three candidates are narrowed to three asynchronously, with the result
                // arriving as message 10111.
                refreshRecommendUsers()
            }
        }
    }

    /**
     * Replaces the card's users with the given list. If the card is already listed it only
     * redraws; otherwise it is inserted with the same placement rule, but only for three or more
     * users, so a list of 0 to 2 updates the model without showing the card.
     */
    fun updateRecommendUsers(userInfoList: List<BaseUserInfo>) {
        recommendUserModel?.recommendUsers()?.clear()
        recommendUserModel?.recommendUsers()?.addAll(userInfoList)
        if (itemList.contains(recommendUserModel)) {
            adapter.notifyDataSetChanged()
        } else {
            if (userInfoList.size > 2) {
                recommendUserModel?.setLastItem(false)
                if (itemList.size > 0) {
                    val length = itemList.size - 1
                    for (i in 0 until itemList.size) {
                        if (i < itemList.size - 1 && itemList[i].viewType == LiveListItemModel.feedHeaderType()) {
                            itemList.add(i, recommendUserModel)
                            break
                        }
                        if (i == itemList.size - 1) {
                            itemList.add(recommendUserModel)
                            recommendUserModel?.setLastItem(true)
                            break
                        }
                        if (i + 1 > length) {
                            break
                        }
                    }
                } else {
                    itemList.add(recommendUserModel)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Also reveals the layoutHead view when the current layout contains one; the null-safe lookup
     * makes layouts without it a no-op.
     */
    override fun showHeader() {
        super.showHeader()
        rootView.findViewById<View>(R.id.layoutHead)?.visibility = View.VISIBLE
    }

    /** Message 10110 (LiveListFeedHandler): the page's header shows while it has header data. */
    fun updateFocusHeader(model: FocusHeaderModel?) {
        setHeaderVisible(model != null)
    }

    /**
     * Country-label pages toggle their own back-to-top view, which initView bound to ivBackTop;
     * other pages keep the inherited behaviour.
     */
    override fun showBackTop(toTop: Boolean) {
        if (labelModel?.labelType() == LanguageLabelModel.LabelType.COUNTRY) {
            backTopView.visibility = if (toTop) View.VISIBLE else View.GONE
        } else {
            super.showBackTop(toTop)
        }
    }

    /**
     * True until the first tab selection or the first empty first-page result on nearby/country
     * pages; it makes onFirstShow and the LabelTypeHolder event fire at most once.
     */
    var isInitLiveList = true

    /**
     * Passes the margin resolved from getMarginRes as the first argument, that margin or 0 (by
     * hasCountry) as the second, 0 as the third and five margins as the fourth; e.g. a 12px margin
     * gives (12, 12 or 0, 0, 60).
     */
    open fun updateTopMargin(hasCountry: Boolean) {
        val top = resolveMargin(getMarginRes())
        applyPadding(top, if (hasCountry) top else 0, 0, top * 5)
    }

    /**
     * Feed paging cursor: -1 before any load, 0 after a live list result or an empty feed,
     * positive once the feed returned a cursor. Autoplay and playOrStop run only while it is
     * positive; loadNextPage sends message 0 with it whenever it is at least 0.
     */
    var lastRid: Long = -1
    /**
     * Adapter position of the feed video last chosen to play, or -1 before any choice;
     * playVisibleVideo keeps it while that item stays mostly on screen.
     */
    var visiablePosition: Int = -1

    /**
     * Does nothing unless the channel is allowed and startShare has set a post. The chosen channel
     * is remembered; a cached share-URL response whose request rid equals the post's rid is reused
     * at once, otherwise message 20001 asks for a fresh one and shareToChannelResult completes the
     * share.
     */
    fun shareToChannel(shareModel: ShareChannelItem) {
        if (!LiveBaseUtil.canShare(manager, shareModel.channel())) {
            return
        }
        if (currentShareModel == null) {
            return
        }
        shareChannelModel = shareModel
        val response = shareUrlResponse
        if (response != null) {
            if (response.request()?.rid == currentShareModel?.getRid()) {
                shareToChannelResult(response)
                return
            }
        }
        currentShareModel?.let {
            manager.sendMessage(manager.obtainMessage(20001, LiveBaseUtil.buildShareUrlRequest(manager, it.getRid())))
        }
    }

    /**
     * Created once and reused; its channel listener reads currentShareModel when tapped, so later
     * startShare calls with another post share that post.
     */
    private var shareDialog: ShareDialog? = null
    /**
     * Post being shared; cleared after a successful share, which makes later shareToChannel calls
     * return early until startShare runs again.
     */
    private var currentShareModel: FeedInfoModel? = null
    fun startShare(model: FeedInfoModel) {
        currentShareModel = model

        if (shareDialog == null) {
            shareDialog = ShareDialog(manager, rootView).apply {
                this.setOnChannelSelected { shareModel: ShareChannelItem ->
                    AnalyticsTracker.onEvent("feed_list_share_selected", shareModel.channelName())
                    shareToChannel(shareModel)
                    shareDialog?.dismiss()
                }
            }
        }
        shareDialog?.show()
    }

    /**
     * Returns when the post has no author uid. The author sees only delete; others see report,
     * plus delete when the "delDynamic" preference is on. The options array holds string ids and
     * the tapped index is mapped back through the same array, so row order equals array order.
     */
    private fun showMoreOptions(dataSet: FeedInfoModel?) {
        val uid = dataSet?.getUserInfo()?.getUid() ?: return
        val options: Array<Int> = if (uid == UserSession.currentUid()) {
            arrayOf(R.string.chat_action_delete)
        } else {
            if (UserPreferences.isEnabled("delDynamic")) {
                arrayOf(R.string.chat_action_delete, R.string.profile_report)
            } else {
                arrayOf(R.string.profile_report)
            }
        }
        AlertDialogBuilder(manager.getContext()).showItems(options) { dialog, which ->
            when (options[which]) {
                R.string.chat_action_delete -> {
                    //删除前做一个删除确认
                    confirmDeleteFeed(dataSet)
                }
                R.string.profile_report -> {
                    reportFeedDialog(dataSet)
                }
            }
        }
    }

    /**
     * guestPopShown skips the guest-login check: an own post sets it at once, and every branch
     * leaves it true, so the check runs at most once per instance. When checkGuestLogin returns
     * false the menu opens here; when it returns true only the callback passed to it can open the
     * menu.
     */
    fun showMoreOptionsDeferred(dataSet: FeedInfoModel) {
        if (dataSet.getUserInfo().uid == UserSession.currentUid()) {
            guestPopShown = true
        }
        if (guestPopShown || !LoginHelper.checkGuestLogin(manager) {
                showMoreOptions(dataSet)
            }) {
            guestPopShown = true
            showMoreOptions(dataSet)
        } else {
            guestPopShown = true
        }
    }

    /**
     * A null post shows nothing; the delete request is sent only from the confirm button of the
     * alert.
     */
    fun confirmDeleteFeed(dataSet: FeedInfoModel?) {
        dataSet?.let {
            manager.showAlert(
                    R.string.hint,
                    R.string.feed_delete_hint,
                    R.string.cancel,
                    R.string.chat_action_delete,
                    null
            ) { _, _ ->
                deleteFeed(dataSet)
            }
        }
    }

    /**
     * Only sends the delete request as message 19; the item leaves the list in onFeedDeleted, and
     * only for a successful FeedDeleteEvent with the same rid.
     */
    private fun deleteFeed(feedModel: FeedInfoModel) {
        val request = DynamicDelete.Request.newBuilder()
                .setRid(feedModel.getRid())
                .setAb(feedModel.getM1())
                .setDynamicType(feedModel.getDynamicType())
                .setDynamicId(feedModel.getDynamicId())
                .build()
        manager.sendMessage(manager.obtainMessage(19, request))
    }

    /**
     * The tapped report reason index is sent as the report type and the dynamic type is fixed at 3
     * whatever the post's own type; the request goes out as message 13.
     */
    fun reportFeedDialog(model: FeedInfoModel?) {
        model?.let {
            FeedDialogs.showReportDialog(manager.context) { _, which ->
                val request = DynamicReport.Request.newBuilder()
                        .setRid(it.getRid())
                        .setDynamicId(it.getDynamicId())
                        .setDynamicType(3)
                        .setAccessUid(it.getUserInfo().getUid())
                        .setReportType(which)
                        .build()

                manager.sendMessage(manager.obtainMessage(13, request))
            }
        }
    }

    fun showDeleteResult(code: ResultResponse.Code) {
        if (ResultResponse.Code.SC_SUCCESS == code) {
            showToast(R.string.feed_delete_success)
        } else {
            showToast(R.string.feed_delete_fail)
        }
    }

    /**
     * Records the id in the card's followed set only while the card has users;
     * refreshRecommendUsers later drops every followed id from all pools so those users are not
     * offered again.
     */
    fun addRecommendRid(rid: Long) {
        if (ListUtils.isNotEmpty(recommendUserModel?.recommendUsers())) {
            recommendUserModel?.followedUids()?.add(rid)
            adapter.notifyDataSetChanged()
        }
    }


    override fun getMarginRes(): Int {
        return R.dimen.social_left_right_margin
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }

    override fun getPageEvent(): String {
        return "e_explore_follow_click"
    }

    /**
     * A labelled page uses the common list layout, the plain follow tab its own layout; initView's
     * view lookups depend on which one was inflated.
     */
    override fun getLayoutId(): Int {
        return if (labelModel != null) R.layout.fragment_common_main_live_list else R.layout.fragment_main_focus_live_list
    }

    /**
     * Both live tile types take one column and every other type spans the full row; e.g. with
     * spanCount 2 two rooms share a row while feed posts, titles and the card stretch across.
     */
    override fun getSpanSize(type: Int): Int {
        if (type == LiveListItemModel.liveItemType()) {
            return 1
        }
        return if (type != LiveListItemModel.liveAltItemType()) spanCount else 1
    }

    /**
     * Visibility changes resume or pause the feed videos currently on screen.
     */
    override fun onShow() {
        super.onShow()
        playOrStop(true)
    }

    override fun onHide() {
        super.onHide()
        playOrStop(false)
    }

    /**
     * Only runs once a feed cursor exists (lastRid > 0); it walks the visible positions and plays
     * or stops each FeedVideoHolder, logging any exception instead of throwing.
     */
    private fun playOrStop(play: Boolean) {
        try {
            Logger.d("FOCUS_FEED", "playOrStop $play")
            if (lastRid <= 0) {
                return
            }
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (position in first..last) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is FeedVideoHolder) {
                    if (play) {
                        viewHolder.play()
                    } else {
                        viewHolder.stop()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * setListMode runs before super.initView in every branch, and padding is set before it. Labels
     * with value 9 or more show the header on the main tab and get country padding and
     * back-to-top; COUNTRY shows the header only inside HotCountryLiveListActivity; other labels
     * get padding only; no label binds the head layout, search and message icons.
     */
    override fun initView() {
        setListMode(2)
        val model = labelModel
        if (model != null) {
            if (model.labelType() != null && labelModel.labelType().value >= 9) {
                if (isMainTabShown()) {
                    showHeader()
                }
                updateTopMargin(true)
                super.initView()
                // The back-to-top view is looked up after super.initView, and only in the two
                // label branches that use it in showBackTop.
                backTopView = rootView.findViewById(R.id.ivBackTop)
                backTopView.setOnClickListener(this)
            } else if (labelModel.labelType() == LanguageLabelModel.LabelType.COUNTRY) {
                updateTopMargin(false)
                if (manager.getContext() is HotCountryLiveListActivity) {
                    showHeader()
                }
                super.initView()
                backTopView = rootView.findViewById(R.id.ivBackTop)
                backTopView.setOnClickListener(this)
            } else {
                updateTopMargin(false)
                super.initView()
            }
        } else {
            if (isMainTabShown()) {
                rootView.findViewById<View>(R.id.layoutHead)?.visibility = View.VISIBLE
            }
            updateTopMargin(false)
            super.initView()
            mainInformationIcon = rootView.findViewById(R.id.ivMainInformation)
            messageIcon = rootView.findViewById(R.id.ivIM)
            badgeText = rootView.findViewById(R.id.txtBadge)
            mainInformationIcon?.setOnClickListener(this)
            messageIcon?.setOnClickListener(this)
        }
        // The label name is written only when both a label header view and a non-empty name exist.
        if (labelHeader != null) {
            val label = labelModel
            if (label != null && !TextUtils.isEmpty(label.labelName())) {
                labelHeader.setLabel(labelModel.labelName())
            }
        }
        // Must run before any recommend data arrives, because all card handling goes through
        // recommendUserModel and its null-safe calls would otherwise do nothing.
        initRecommendModel()
        // The footer is turned off only while getPageEvent returns this class's value; subclasses
        // overriding it keep the footer.
        if (getPageEvent() == "e_explore_follow_click") {
            adapter.setFooterEnabled(false)
        }
    }

    /**
     * Bottom is reached when the visible extent plus the scroll offset covers the whole range,
     * e.g. extent 1000 + offset 1500 >= range 2500.
     */
    override fun isScrolledToBottom(): Boolean {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
    }

    /**
     * With items present it only toasts, and not when the last item is already the error row; an
     * empty list is replaced by a single error row.
     */
    fun showNetError() {
        if (ListUtils.isNotEmpty(itemList)) {
            if (itemList[itemList.size - 1].viewType != LiveListItemModel.netErrorType()) {
                showToast(R.string.net_error)
            }
        } else {
            val model = LiveListItemModel()
            model.setViewType(LiveListItemModel.netErrorType())
            itemList.clear()
            itemList.add(model)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Judges emptiness by allPageListModels instead of itemList, and in the empty case keeps the
     * header models above the error row.
     */
    open fun showNetErrorWithHeader() {
        if (ListUtils.isNotEmpty(allPageListModels)) {
            if (allPageListModels[allPageListModels.size - 1].viewType != LiveListItemModel.netErrorType()) {
                showToast(R.string.net_error)
            }
        } else {
            val model = LiveListItemModel()
            model.setViewType(LiveListItemModel.netErrorType())
            itemList.clear()
            if (ListUtils.isNotEmpty(headerListModels)) {
                itemList.addAll(headerListModels)
            }
            itemList.add(model)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies the video post infos into the shared FeedCache list; with nothing loaded it returns
     * early and the previous cache stays.
     */
    fun cacheFeedList() {
        if (ListUtils.isNotEmpty(feedInfoList)) {
            if (FeedCache.feedList == null) {
                FeedCache.feedList = ArrayList()
            }
            FeedCache.feedList.clear()
            feedInfoList?.let {
                FeedCache.feedList.addAll(it)
            }
        }
    }

    override fun handleClick(view: View) {
        super.handleClick(view)
        when (view.id) {
            R.id.ivIM -> Navigator.start(activity, NotificationCenterActivity::class.java)
            R.id.ivMainInformation -> Navigator.start(activity, SearchActivity::class.java)
        }
    }

    /**
     * onFirstShow runs only on the first selection that asks to post; a selection without posting
     * clears the flag, so it never runs afterwards.
     */
    override fun onTabSelected(needPostMessage: Boolean) {
        if (needPostMessage) {
            if (isInitLiveList) {
                isInitLiveList = false
                onFirstShow()
            }
        } else {
            isInitLiveList = false
        }
    }

    open fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    /**
     * Returns false when the list cannot scroll either way, i.e. it fits on screen. Otherwise,
     * while no load is running and more data may exist, it sends message 0 with lastRid when that
     * is at least 0, or message 103 with pageIndex when no cursor exists and pageIndex is at least
     * 1.
     */
    override fun loadNextPage(): Boolean {
        if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
            return false
        }
        if (!isLoadingMore && !hasNoMore) {
            refreshLayout.setEnabled(true)
            isNoMoreData = false
            val rid = lastRid
            if (rid >= 0) {
                manager.sendMessage(manager.obtainMessage(0, rid))
            } else {
                val index = pageIndex
                if (index >= 1) {
                    manager.sendMessage(manager.obtainMessage(103, index))
                }
            }
            return true
        }
        return false
    }

    /**
     * Synchronized like refreshRecommendList. When the pools hold three or fewer users, the users
     * from the previous pools are kept in leaveUserInfoList, the pools are reloaded and users
     * present in both are taken out of the new pools. Followed ids leave all three maps. If at
     * most three remain and nothing is held over, a toast ends the refresh; otherwise a worker
     * thread picks the users.
     */
    @Synchronized
    fun refreshRecommendUsers() { //推荐池不多于3个人时候检查当前展示的用户,如果userInfo不在当前的推荐池里面说明该用户已下线,需要
        // 临时保存该用户信息,当切回推荐池如果无更多推荐将该用户保留在推荐列表里面
        var count = (onLineRecommendList?.size ?: 0) + (outLineRecommendList?.size ?: 0)
        // 检查当前的dataList在不在最新的推荐池里面
        if (count <= 3) {
            // Entries from the pools before reloading become held-over users, so someone who
            // dropped out of the provider can still be shown.
            if (leaveUserInfoList == null) {
                leaveUserInfoList = hashMapOf()
            }

            onLineRecommendList?.apply {
                leaveUserInfoList?.putAll(this)
            }

            outLineRecommendList?.apply {
                leaveUserInfoList?.putAll(this)
            }

            onLineRecommendList?.clear()
            recommendInfoProvider?.onlineUsers()?.let {
                onLineRecommendList?.putAll(it)
            }

            outLineRecommendList?.clear()
            recommendInfoProvider?.offlineUsers()?.let {
                outLineRecommendList?.putAll(it)
            }

            // Followed ids are removed from the held-over map too, so a user followed from the
            // card never comes back.
            recommendUserModel?.followedUids()?.apply {
                forEach {
                    leaveUserInfoList?.remove(it)
                    onLineRecommendList?.remove(it)
                    outLineRecommendList?.remove(it)
                }
            }

            // A held-over user also present in the new pools is kept only in the held-over map,
            // which prevents showing the same uid twice.
            leaveUserInfoList?.keys?.apply {
                forEach {
                    onLineRecommendList?.remove(it)
                    outLineRecommendList?.remove(it)
                }
            }

            // Recounts including held-over users, e.g. 1 online + 1 offline + 1 held over gives 3,
            // and the refresh continues because the held-over map is not empty.
            count = (onLineRecommendList?.size ?: 0) + (outLineRecommendList?.size ?: 0) + (leaveUserInfoList?.size ?: 0)

            if (count <= 3 && leaveUserInfoList?.size == 0) {
                manager.showToastShort(R.string.recomend_change_end)
                return
            }

        }
        // The thread locks the fragment too, so it cannot run alongside refreshRecommendList or
        // another refresh; it posts at most three users as message 10111, and that message is sent
        // on every path except an exception.
        Thread {
            synchronized(this@FocusLiveListFragment) {
            try {
                val userInfoList = ArrayList<BaseUserInfo>()
                val uidList = ArrayList<Long>()
                val leaveList = leaveUserInfoList
                // Held-over users come first and the map is emptied; exactly three of them are
                // sent at once without reading the pools.
                if (leaveList != null && leaveList.size > 0) {
                    leaveUserInfoList?.keys?.let { uidList.addAll(it) }
                    leaveUserInfoList?.values?.let { userInfoList.addAll(it) }
                    leaveUserInfoList?.clear()
                    if (userInfoList.size == 3) {
                        manager.sendMessage(manager.obtainMessage(10111, userInfoList))
                        return@Thread
                    }
                }
                // Online users are taken all together only when they fit the free slots, e.g. one
                // held-over user leaves 2 slots: 1 or 2 online users are all added, while 5 online
                // users are left to the random draw below.
                val onlineLimit = Math.min(3 - userInfoList.size, 3)
                val tempRecommendList = HashMap<Long, BaseUserInfo>()
                onLineRecommendList?.let { tempRecommendList.putAll(it) }
                if (tempRecommendList.size in 1..onlineLimit) {
                    userInfoList.addAll(tempRecommendList.values)
                    uidList.addAll(tempRecommendList.keys)
                    tempRecommendList.clear()
                    onLineRecommendList?.clear()
                    if (userInfoList.size == 3) {
                        manager.sendMessage(manager.obtainMessage(10111, userInfoList))
                        return@Thread
                    }
                }
                // The temporary map now holds offline users plus any online users not taken above,
                // so the draw mixes both groups.
                outLineRecommendList?.let { tempRecommendList.putAll(it) }
                // Slots left capped by the pool size, e.g. 1 chosen and 10 available gives 2
                // draws; no slot or an empty pool sends what was chosen so far.
                val pickCount = Math.min(3 - userInfoList.size, tempRecommendList.size)
                if (pickCount == 0) {
                    manager.sendMessage(manager.obtainMessage(10111, userInfoList))
                    return@Thread
                }
                val random = Random()
                // 从剩余的推荐池里随机补足3个
                for (i in 0 until pickCount) {
                    // Each draw takes a random key from the remaining map; a drawn user whose uid
                    // is already chosen adds nothing and still counts as one of the pickCount
                    // draws.
                    val uid = tempRecommendList.keys.toTypedArray()[random.nextInt(tempRecommendList.size)]
                    if (!uidList.contains(tempRecommendList[uid]?.uid)) {
                        tempRecommendList[uid]?.let {
                            uidList.add(it.uid)
                            userInfoList.add(it)
                        }
                        tempRecommendList.remove(uid)
                        // Chosen users leave the shared pools as well, so the next refresh offers
                        // different people.
                        onLineRecommendList?.remove(uid)
                        outLineRecommendList?.remove(uid)
                    }
                }
                manager.sendMessage(manager.obtainMessage(10111, userInfoList))
            } catch (e: Exception) {
                Logger.error(e)
            }
            }
        }.start()
    }

    /**
     * With items present and the last one not a placeholder, it only toasts "no more", and only
     * when the last row is not already an empty footer and hasMoreToLoad is true. An empty list or
     * a trailing placeholder gets an empty footer appended.
     */
    fun addLoadMoreFooter() {
        if (!ListUtils.isEmpty(itemList) && itemList[itemList.size - 1].viewType != LiveListItemModel.placeholderType()) {
            if (itemList[itemList.size - 1].viewType != LiveListItemModel.emptyFooterType()) {
                if (hasMoreToLoad()) {
                    showToast(R.string.load_more_no)
                }
            }
            return
        }
        val liveListItemModel = LiveListItemModel()
        liveListItemModel.setViewType(LiveListItemModel.emptyFooterType())
        itemList.add(liveListItemModel)
        adapter.notifyDataSetChanged()
    }

    open fun isMainTabShown(): Boolean {
        return BuildVariant.isMainTab()
    }

    /**
     * Each time scrolling stops, the feed video to play is chosen again.
     */
    override fun onScrollIdle() {
        super.onScrollIdle()
        playVisibleVideo()
    }

    /**
     * Starts the card with empty mutable lists so the clear/addAll/add calls elsewhere act on real
     * lists.
     */
    open fun initRecommendModel() {
        recommendUserModel = LiveListItemModel().apply {
            this.setViewType(LiveListItemModel.recommendUserType())
        }
        recommendUserModel?.setRecommendUsers(arrayListOf())
        recommendUserModel?.setFollowedUids(arrayListOf())
    }

    /**
     * Country pages and labels with value 9 or more get a footer-style empty row, the rest the
     * full empty view; the caller is responsible for notifying the adapter.
     */
    open fun addEmptyItem() {
        val labelType = labelModel?.labelType()
        val emptyItem = LiveListItemModel()
        if (labelType != null && (labelType == LanguageLabelModel.LabelType.COUNTRY || labelType.value >= 9)) {
            emptyItem.setViewType(LiveListItemModel.emptyFooterType())
        } else {
            emptyItem.setViewType(LiveListItemModel.emptyType())
        }
        itemList.add(emptyItem)
    }

    /**
     * A null response only ends loading. For a first page the list is rebuilt: rooms, then on the
     * follow page the card and feed header after them; with no rooms the card and feed header come
     * after any adapter models. On the follow page it then sends message 0 with cursor 0, the
     * message loadNextPage uses with lastRid; other pages end loading here.
     */
    override fun onLiveListResult(response: LiveHomeModel?, page: Int) {
        //找不到数据
        if (response == null) {
            finishLoading(false)
            finishLoading(false)
            return
        }
        var finished = false
        // 需要加载缓存列表时发送的参数
        var cacheRequest: Any? = null
        try {
            isLoading = true
            if (labelModel == null && page == 1) {
                if (!ListUtils.isNotEmpty(response.adapterItemModel) && labelModel != null) {
                    updateTopMargin(true)
                } else
                    updateTopMargin(false)
            }
            // No rooms: lastRid goes to 0, which stops autoplay until a feed page brings a
            // positive cursor.
            if (ListUtils.isEmpty(response.liveListModels)) {
                lastRid = 0
                if (page == 1) {
                    pageIndex = 1
                    itemList.clear()

                    // The card is added only when it already has users; adapter models are then
                    // put at index 0, giving the order adapter models, card, feed header.
                    recommendUserModel?.let { recommendModel ->
                        if (recommendModel.recommendUsers()?.size ?: 0 > 0) {
                            itemList.add(recommendModel)
                        }
                    }
                    listFeedItemModel?.let {
                        itemList.add(it)
                    }

                    if (ListUtils.isNotEmpty(response.adapterItemModel)) {
                        itemList.addAll(0, response.adapterItemModel)
                    } else if (getPageEvent() != "e_explore_follow_click" && itemList.size == 0) {
                        addEmptyItem()
                    }
                    adapter.notifyDataSetChanged()
                    isLoading = false

                    // The one-time label-type event fires only on the first empty first page of a
                    // nearby or country page.
                    if (getPageEvent() == "e_explore_nearby_click" && isInitLiveList) {
                        isInitLiveList = false
                        EventBusUtils.post(LabelTypeHolder(LanguageLabelModel.LabelType.NEARBY))
                    } else if (labelModel != null && labelModel?.labelType() == LanguageLabelModel.LabelType.COUNTRY && isInitLiveList) {
                        isInitLiveList = false
                        EventBusUtils.post(LabelTypeHolder(LanguageLabelModel.LabelType.COUNTRY))
                    }

                }
                if (getPageEvent() == "e_explore_follow_click") {
                    cacheRequest = lastRid
                }

            } else {
                if (page == 1) {
                    pageIndex = 1
                    itemList.clear()

                    if (ListUtils.isNotEmpty(response.adapterItemModel)) {
                        itemList.addAll(response.adapterItemModel)
                    }
                }
                // Page 1 resets pageIndex to 1 and this raises it, so after the first page
                // pageIndex is 2, and each later page adds one.
                pageIndex++
                itemList.addAll(response.liveListModels)
                adapter.notifyDataSetChanged()
                notifyLoadComplete()
                isLoading = false

                // On the follow page the card and feed header go after the rooms, so feed posts
                // appended later follow the live section.
                if (page == 1 && getPageEvent() == "e_explore_follow_click") {

                    recommendUserModel?.let { recommendModel ->
                        if (recommendModel.recommendUsers()?.size ?: 0 > 0) {
                            itemList.add(recommendModel)
                        }
                    }
                    listFeedItemModel?.let {
                        itemList.add(it)
                    }
                    lastRid = 0
                    cacheRequest = 0
                    adapter.notifyDataSetChanged()
                }
            }
            // Set only when the whole block ran; the finally block ends loading just for the
            // exception path and the checks below stop further work.
            finished = true
        } catch (e: Exception) {
            Logger.error(e)
        } finally {
            if (!finished) {
                finishLoading(false)
            }
        }
        if (!finished) {
            return
        }
        // Only the follow page sets cacheRequest; every other page, and the follow page on errors,
        // ends loading here.
        if (cacheRequest == null) {
            finishLoading(false)
            return
        }
        try {
            manager.sendMessage(manager.obtainMessage(0, cacheRequest))
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Clearing hasNoMore here lets a refresh page through the feed again after its end was
     * reached.
     */
    override fun finishLoading(refresh: Boolean) {
        super.finishLoading(refresh)
        hasNoMore = false
    }

    /**
     * Looks for the first item whose feed rid matches. On success the like flag and count are
     * copied from the result; on failure the current isLiked is inverted. Only that item is
     * refreshed, then the loop stops.
     */
    fun onFeedLikeChanged(feedLikeResult: FeedLikeResult) {
        try {
            if (!CollectionUtils.isNotEmpty(itemList)) {
                return
            }
            for (i in itemList.indices) {
                val item = itemList[i]
                if (item.feedAdapterItems == null || item.feedAdapterItems?.getInfo()?.getRid() != feedLikeResult.rid())
                    continue

                if (ResultResponse.Code.SC_SUCCESS == feedLikeResult.getCode()) {

                    itemList[i].feedAdapterItems?.getInfo()?.isLiked = feedLikeResult.liked()
                    itemList[i].feedAdapterItems?.getInfo()?.likeNum = feedLikeResult.likeNum()

                } else {
                    itemList[i].feedAdapterItems?.getInfo()?.let { it.isLiked = !it.isLiked }
                }

                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                // videoVisibility 0 is View.VISIBLE, the value playVisibleVideo stores on the
                // playing item, so only that holder redraws in place; any other case rebinds
                // through notifyDataSetChanged.
                if (viewHolder is FeedVideoHolder && itemList[i].feedAdapterItems?.videoVisibility() == 0) {
                    viewHolder.refreshInfo()
                } else {
                    adapter.notifyDataSetChanged()
                }
                break

            }

        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Same rid match as onFeedLikeChanged; the share count changes only on success, but the item
     * is refreshed either way.
     */
    fun onFeedShareChanged(shareResult: ShareRequestModel) {
        try {
            if (!CollectionUtils.isNotEmpty(itemList)) {
                return
            }
            for (i in itemList.indices) {
                val item = itemList[i]
                if (item.feedAdapterItems == null || item.feedAdapterItems?.getInfo()?.getRid() != shareResult.request().rid)
                    continue

                if (ResultResponse.Code.SC_SUCCESS == shareResult.getCode()) {
                    itemList[i].feedAdapterItems?.getInfo()?.setShareNum(shareResult.shareNum())
                }

                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)

                if (viewHolder is FeedVideoHolder && itemList[i].feedAdapterItems?.videoVisibility() == 0) {
                    viewHolder.refreshInfo()
                } else {
                    adapter.notifyDataSetChanged()
                }
                break

            }

        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * A successful result removes the matching item; the loop breaks right after, so the index
     * shift from removeAt never affects further iterations.
     */
    fun onFeedDeleted(deleteResult: FeedDeleteEvent) {
        try {
            if (!CollectionUtils.isNotEmpty(itemList)) {
                return
            }
            for (i in itemList.indices) {
                val item = itemList[i]
                if (item.feedAdapterItems == null || item.feedAdapterItems?.getInfo()?.getRid() != deleteResult.rid())
                    continue

                if (ResultResponse.Code.SC_SUCCESS == deleteResult.getCode()) {
                    itemList.removeAt(i)
                }
                adapter.notifyDataSetChanged()
                break
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The comment count is taken from the event without checking a result code.
     */
    fun onCommentChanged(commentChanged: CommentCountEvent) {
        try {
            if (!CollectionUtils.isNotEmpty(itemList)) {
                return
            }
            for (i in itemList.indices) {
                val item = itemList[i]
                if (item.feedAdapterItems == null || item.feedAdapterItems?.getInfo()?.getRid() != commentChanged.rid())
                    continue
                itemList[i].feedAdapterItems?.getInfo()?.let { it.commentNum = commentChanged.commentNum() }
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                if (viewHolder is FeedVideoHolder && itemList[i].feedAdapterItems?.videoVisibility() == 0) {
                    viewHolder.refreshInfo()
                } else {
                    adapter.notifyDataSetChanged()
                }
                break
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    /**
     * Pages locally through allPageListModels in blocks of 20; pageIndex -1 or an empty source
     * returns false. While the adapter shows fewer rows than source plus header models, it appends
     * the slice for pageIndex, e.g. pageIndex 2 with 45 models adds indices 40 to 44, and
     * pageIndex becomes 3.
     */
    open fun loadMore(): Boolean {
        try {
            Logger.d("FocusLiveList", "loadMore currentIndex " + pageIndex + " allPageListModels.size " + allPageListModels.size)
            if (pageIndex == -1)
                return false

            if (ListUtils.isEmpty(allPageListModels)) {
                return false
            } else {

                val allItemSize = allPageListModels.size + if (ListUtils.isNotEmpty(headerListModels)) headerListModels.size else 0
                Logger.d("FocusLiveList", "allCount " + allItemSize + " adapter.itemCount " + adapter.itemCount)

                if (adapter.itemCount < allItemSize) {
                    try {
                        val startIndex = pageIndex * 20
                        if (allPageListModels.size > startIndex) {
                            val endIndex = Math.min((pageIndex + 1) * 20, allPageListModels.size)
                            allPageListModels.subList(startIndex, endIndex).let { itemList.addAll(it) }
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                    // The index rises even when the slice was empty or failed; onAllLoaded runs
                    // once itemList matches the full count and the filter count is null or at most
                    // 0.
                    pageIndex++

                    if (itemList.size == allItemSize && (listFilter?.count() ?: -1) <= 0) {
                        onAllLoaded()
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(R.string.load_more_no)
                    return false
                }
                return true
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

        return false
    }

    /**
     * Removes the given rooms from itemList and pendingList and empties the caller's list. It then
     * scans the start of the list: a title directly followed by the feed header has lost all its
     * rooms and is removed, e.g. [title, feedHeader, ...] loses the title while [title, live,
     * feedHeader] keeps it.
     */
    override fun removeLiveModels(value: MutableList<LiveListModel>?) {
        if (value == null) {
            return
        }
        try {
            if (value.size == 0) {
                return
            }
            itemList?.removeAll(value)
            pendingList?.removeAll(value)
            value.clear()

            var lastIndex = -1
            val itemCount = itemList.size
            if (itemCount > 0) {
                val end = itemCount
                var currentIndex = 0
                while (currentIndex < end) {
                    val viewType = itemList[currentIndex].viewType
                    if (viewType == LiveListItemModel.titleType()) {
                        lastIndex = currentIndex
                    } else if (itemList[currentIndex].viewType == LiveListItemModel.feedHeaderType()) {
                        if (lastIndex >= 0 && currentIndex == lastIndex + 1) { //标题下面紧跟着动态栏时去掉该标题
                            itemList.removeAt(lastIndex)
                            break
                        }
                        break
                    } else if (currentIndex >= 4) {
                        break
                    }
                    ++currentIndex
                }
            }
            adapter.notifyDataSetChanged()

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes only the first equal item through the adapter, then adds an empty row when the list
     * became empty or ends with a placeholder.
     */
    override fun removeLiveModel(value: LiveListModel?) {
        if (value == null) {
            return
        }
        try {
            for (i in 0 until itemList.size) {
                if (value == itemList[i]) {
                    adapter.removeItem(i)
                    if (itemList.size == 0 || itemList[itemList.size - 1].viewType == LiveListItemModel.placeholderType()) {
                        addEmptyItem()
                    }
                    break
                }
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Shared with showMoreOptionsDeferred; once true it is never reset, so the guest-login check
     * is skipped for the rest of this instance.
     */
    private var guestPopShown = false
    /**
     * Empty hook called once from onTabSelected for subclasses to fill.
     */
    open fun onFirstShow() {

    }

    /**
     * A view of positive height counts as on screen when its top is at or below 0 and its bottom
     * is within viewBottom or sticks out by less than half its height, or when its top is above 0
     * by less than half. E.g. height 400, viewBottom 1000: top 700/bottom 1100 passes (100 < 200),
     * top -150 passes, top -250 fails.
     */
    private fun isViewInScreen(itemView: View?, position: Int, viewBottom: Int): Boolean {
        if (itemView != null) {
            val height = itemView.measuredHeight
            val top = itemView.top
            val bottom = itemView.bottom
            if (height > 0) {
                if (top >= 0) {
                    if (viewBottom >= bottom) {
                        return true
                    }
                    if (bottom - viewBottom < height / 2) {
                        return true
                    }
                } else if (top > -height / 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Active only with a positive feed cursor. If the remembered video is still visible and mostly
     * on screen it keeps playing and nothing else runs; if it moved off it is stopped and marked
     * GONE. Then the first other visible FeedVideoHolder that is mostly on screen becomes the new
     * visiablePosition and plays, and its neighbours are preloaded.
     */
    fun playVisibleVideo() {
        try {
            if (lastRid <= 0) {
                return
            }
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            Logger.d("FOCUS_FEED", "当前可见位置 $visiablePosition 找到的可见位置 first $first last $last")

            val bottom = rootView.bottom

            if (first <= visiablePosition && visiablePosition <= last) {

                val view = layoutManager.findViewByPosition(visiablePosition)

                if (isViewInScreen(view, visiablePosition, bottom)) {//当前在屏幕中继续播放
                    var viewHolder = recyclerView.findViewHolderForAdapterPosition(visiablePosition)

                    // When the adapter-position lookup returns null, the layout position is tried
                    // before deciding there is no holder.
                    if (viewHolder == null) {
                        viewHolder = recyclerView.findViewHolderForLayoutPosition(visiablePosition)
                    }

                    if (viewHolder is FeedVideoHolder) {
                        Logger.d("FOCUS_FEED", "继续播放 visiablePosition $visiablePosition")
                        viewHolder.play()
                        try {
                            // This flag is what the like, share and comment handlers test to
                            // refresh the playing holder in place.
                            itemList?.get(visiablePosition)?.feedAdapterItems?.setVideoVisibility(View.VISIBLE)
                        } catch (ignored: Exception) {
                            Logger.error(ignored)
                        }
                    }
                    return//存在直接返回
                } else { //当前没在屏幕中停止播放
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(visiablePosition)
                    if (viewHolder is FeedVideoHolder) {
                        Logger.d("FOCUS_FEED", "停止播放 $visiablePosition")
                        viewHolder.stop()
                        try {
                            itemList?.get(visiablePosition)?.feedAdapterItems?.setVideoVisibility(View.GONE)
                        } catch (ignored: Exception) {
                            Logger.error(ignored)
                        }
                    }
                }
            }

            // If no other video qualifies, visiablePosition keeps its old value even after that
            // video was stopped above.
            for (position in first..last) {
                if (position == visiablePosition) {
                    continue
                }

                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (viewHolder is FeedVideoHolder) {
                    val view = layoutManager.findViewByPosition(position)
                    if (isViewInScreen(view, position, bottom)) {
                        //全局的visiablePosition记录下
                        visiablePosition = position
                        Logger.d("FOCUS_FEED", "开始播放 $position")
                        viewHolder.play()
                        try {
                            itemList?.get(visiablePosition)?.feedAdapterItems?.setVideoVisibility(View.VISIBLE)
                        } catch (ignored: Exception) {
                            Logger.error(ignored)
                        }
                        break
                    }
                }
            }
            // Runs whether or not a new video was chosen, preloading around whatever
            // visiablePosition now is.
            playAdjacentVideos()

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 预加载当前播放视频前后的视频
    private fun playAdjacentVideos() {
        // Maps the playing item to its index in the video-only feedInfoList and preloads its
        // neighbours, e.g. with 5 videos index 0 preloads 1, index 4 preloads 3, index 2 preloads
        // 1 and 3. Non-video items give -1 and preload nothing; errors are logged.
        try {
            if (!ListUtils.isEmpty(feedInfoList)) {
                val position = visiablePosition
                if (position >= 0) {
                    val index = feedInfoList?.indexOf(itemList[position].feedAdapterItems?.infoModel) ?: -1
                    if (index < 0) {
                        return
                    }
                    if (index == 0) {
                        if ((feedInfoList?.size ?: 0) > 1) {
                            preloadVideo(feedInfoList?.get(1))
                        }
                        return
                    }
                    if (index == (feedInfoList?.size ?: 0) - 1) {
                        preloadVideo(feedInfoList?.get(index - 1))
                        return
                    }
                    preloadVideo(feedInfoList?.get(index - 1))
                    preloadVideo(feedInfoList?.get(index + 1))
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Only the first resource URL of a post is preloaded; posts with no content or no URLs are
     * skipped.
     */
    private fun preloadVideo(feedModel: FeedInfoModel?) {
        if (feedModel != null) {
            val content = feedModel.content
            if (content != null && ListUtils.isNotEmpty(content.getResourceUrls())) {
                VideoPreloader.preload(feedModel.content.getResourceUrls()[0])
            }
        }
    }

    /**
     * Last share-URL response; shareToChannel reuses it only when its request rid equals the post
     * being shared.
     */
    private var shareUrlResponse: FeedTopicItem? = null
    /**
     * Stores the response, then shares only if a channel was chosen. The page URL is the
     * response's URL for that channel; when empty it falls back to the post's Facebook URL for
     * FACEBOOK or its general share URL otherwise. Title and description come from the response,
     * image and video from the post.
     */
    fun shareToChannelResult(model: FeedTopicItem?) {
        shareUrlResponse = model
        if (shareChannelModel != null && model != null) {
            var sharePageUrl = model.shareUrl(shareChannelModel?.channel())
            if (TextUtils.isEmpty(sharePageUrl)) {
                if (shareChannelModel?.channel() == PP_SHARE_CHANNEL.FACEBOOK) {
                    sharePageUrl = currentShareModel?.getShareModel()?.getFacebookShareUrl()
                } else {
                    sharePageUrl = currentShareModel?.getShareModel()?.getShareUrl()
                }
            }
            Logger.d("FOCUS_SHARE", " channel ${shareChannelModel?.channel()}\n title ${currentShareModel?.getShareModel()?.getTitle()}\n desc ${currentShareModel?.getShareModel()?.getDesc()}\n facebookurl ${currentShareModel?.getShareModel()?.getFacebookShareUrl()}\n shareurl ${currentShareModel?.getShareModel()?.getShareUrl()}\n image ${currentShareModel?.getShareImageUrl(shareChannelModel?.channel())}\nvideo ${FeedVideoUtils.videoUrl(currentShareModel)}")
            LiveBaseUtil.share(manager,
                    shareChannelModel?.channel(),
                    model.getTitle(),
                    model.description(),
                    sharePageUrl,
                    currentShareModel?.getShareImageUrl(shareChannelModel?.channel()),
                    FeedVideoUtils.videoUrl(currentShareModel),
                    object : ShareCallback {
                        // On success the share is reported as message 16 with the post's rid and
                        // M1, then the post is cleared; errors only toast and cancel does nothing.
                        override fun onShareSuccess(channel: PP_SHARE_CHANNEL) {
                            manager.showToastSys(R.string.share_success)

                            currentShareModel?.let {
                                manager.sendMessage(manager.obtainMessage(16,
                                        DynamicShare.Request.newBuilder()
                                                .setRid(it.getRid())
                                                .setAb(currentShareModel?.getM1())
                                                .build()))
                            }
                            currentShareModel = null

                        }

                        override fun onShareError(channel: PP_SHARE_CHANNEL, throwable: Throwable) {
                            manager.showToastSys(R.string.live_share_error)
                        }

                        override fun onShareCancel(channel: PP_SHARE_CHANNEL) {

                        }

                    },
                    UserSession.currentUser())
        }
    }

    /**
     * Rebuilds the shared UserSession.recommendList from the first run of live tiles, where the
     * card may sit inside the run and any other type ends it. E.g. [title, live, live, card, live,
     * feedHeader] copies indices 1 to 4, drops the card, leaves 3 rooms and returns 1. With no
     * live tile, or on error, it returns 0 and super.fillRoomList is not called.
     */
    override fun fillRoomList(): Int {
        try {
            val recommendList = UserSession.recommendList
            if (recommendList == null) {
                UserSession.recommendList = arrayListOf()
            } else {
                recommendList.clear()
            }

            var firstIndex = -1
            var lastIndex = -1
            val itemCount = itemList.size
            if (itemCount - 1 >= 0) {
                var currentIndex = 0
                while (true) {
                    if (itemList[currentIndex].viewType == LiveListItemModel.liveItemType() || itemList[currentIndex].viewType == LiveListItemModel.liveAltItemType()) {
                        if (firstIndex < 0) {
                            firstIndex = currentIndex
                        }
                    } else if (firstIndex >= 0 && itemList[currentIndex].viewType != LiveListItemModel.liveItemType() && itemList[currentIndex].viewType != LiveListItemModel.liveAltItemType() && itemList[currentIndex].viewType != LiveListItemModel.recommendUserType()) {
                        lastIndex = currentIndex
                        break
                    }
                    if (currentIndex + 1 > itemCount - 1) {
                        break
                    }
                    ++currentIndex
                }
            }
            // No ending item found means the run reaches the end of the list.
            if (lastIndex == -1) {
                lastIndex = itemList.size
            }
            try {
                if (firstIndex >= 0 && lastIndex > 0) {
                    UserSession.recommendList.addAll(itemList.subList(firstIndex, lastIndex))
                    UserSession.recommendList.remove(recommendUserModel)
                    super.fillRoomList()
                    return firstIndex
                }
            } catch (ignored: Exception) {
                Logger.error(ignored)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return 0
    }


    private var shareChannelModel: ShareChannelItem? = null
    /**
     * Both pools map uid to user info and are filled only from recommendInfoProvider;
     * leaveUserInfoList holds users carried over between refreshes by refreshRecommendUsers.
     */
    private var onLineRecommendList: HashMap<Long, BaseUserInfo>? = null
    private var outLineRecommendList: HashMap<Long, BaseUserInfo>? = null
    private var leaveUserInfoList: HashMap<Long, BaseUserInfo>? = null
    fun refreshFeedList() {
        setRefreshing(true)
        refreshList()
        adapter.notifyDataSetChanged()

    }

    /**
     * Rebuilds UserSession.recommendList from every online recommended user as a room model
     * numbered 0, 1, 2 in map order, then opens LiveWatchActivity on the entry whose uid matches.
     * A user who is not in the online map opens nothing, though the shared list is still replaced.
     */
    fun openUserLive(userInfo: BaseUserInfo) {

        var recommendListModel: LiveListModel? = null

        try {
            val recommendList = UserSession.recommendList
            if (recommendList == null) {
                UserSession.recommendList = arrayListOf()
            } else {
                recommendList.clear()
            }

            recommendInfoProvider?.onlineUsers()?.let {
                var index = 0
                it.values.forEach {
                    val liveListRecommendList = UserSession.recommendList
                    val current = LiveListModel().apply {
                        this.setUid(it.getUid())
                        this.setRoomId(it.getRoomId())
                        this.setPosition(index)
                        this.setAvatar(it.getAvatar())
                    }
                    if (it.getUid() == userInfo.getUid()) {
                        recommendListModel = current
                    }
                    index++
                    liveListRecommendList.add(current)
                }
            }

        } catch (e: java.lang.Exception) {
            Logger.error(e)
        }

        recommendListModel?.let { roomModel ->
            roomModel.setAudioMode(false)
            // The room goes under "roominfo" with audio mode off and live type
            // "LIVE_LIST_GAME_EMPTY".
            val bundle = Bundle().apply {
                putParcelable("roominfo", roomModel)
                putString("livetype", "LIVE_LIST_GAME_EMPTY")
            }
            IntentUtil.startActivity(manager.getContext(), LiveWatchActivity::class.java, bundle)
        }
    }


    override fun onPageResume() {
        super.onPageResume()
        loadBadgeAsync()
    }

    /**
     * The badge text is computed on a TaskScheduler thread and applied through manager.post; an
     * empty badge hides the view, and nothing is applied once the host activity is finishing.
     */
    open fun loadBadgeAsync() {
        if (badgeText == null) {
            return
        }
        TaskScheduler.getInstance().execute {
            try {
                val badge = BadgeCounter.badgeText(manager.getContext())
                if (badgeText != null) {
                    val hostActivity = manager?.context
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        manager.post {
                            badgeText?.visibility = if (TextUtils.isEmpty(badge)) View.GONE else View.VISIBLE
                            badgeText?.text = badge
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * A null provider is ignored and keeps the previous one; otherwise the pools and card are
     * recomputed from the new provider.
     */
    fun handleRecommendResponseEvent(provider: RecommendUserProvider?) {
        if (provider == null) {
            return
        }
        recommendInfoProvider = provider
        refreshRecommendList()
    }

    /**
     * Handles each feed page. On the first page (lastRid <= 0) the card is inserted if the
     * provider allows it and it is missing, and the video info list is reset. The cursor then
     * moves: e.g. first page 0 → 500, next page returning 0 sets hasNoMore and keeps 500 so
     * autoplay stays on; a first page returning 0 leaves lastRid at 0 and autoplay off.
     */
    fun onRecommendResponse(response: FeedListResponse) {
        if (lastRid <= 0) {
            if (itemList.lastIndexOf(recommendUserModel) < 0) {
                val provider = recommendInfoProvider
                provider?.takeIf { it.isShow }?.let {
                    recommendUserModel?.setLastItem(false)
                    if (itemList.size > 0) {
                        val length = itemList.size - 1
                        for (i in 0 until itemList.size) {
                            if (i < itemList.size - 1 && itemList[i].viewType == LiveListItemModel.feedHeaderType()) {
                                itemList.add(i, recommendUserModel)
                                break
                            }
                            if (i == itemList.size - 1) {
                                itemList.add(recommendUserModel)
                                recommendUserModel?.setLastItem(true)
                                break
                            }
                            if (i + 1 > length) {
                                break
                            }
                        }
                    } else {
                        itemList.add(recommendUserModel)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            if (feedInfoList == null) {
                feedInfoList = arrayListOf()
            }

            feedInfoList?.clear()
        }

        if (lastRid > 0 && response.lastRid == 0L) {
            hasNoMore = true
        } else {
            lastRid = response.lastRid
        }
        //feed数据为空时不需要添加
        if (ListUtils.isNotEmpty(response.items)) {
            val tempFeedLis = arrayListOf<LiveListItemModel>()
            if (listFeedItemModel == null) {
                listFeedItemModel = LiveListItemModel().apply {
                    this.setViewType(LiveListItemModel.feedHeaderType())
                }
            }
            val tempFeedInfoList = arrayListOf<FeedInfoModel>()

            // itemType 0 becomes a plain feed row and any other value a video row, but only
            // itemType 1 is recorded in feedInfoList, so preloading and cacheFeedList see those
            // entries alone.
            response.items.filterIsInstance<FeedListItem>().let { feedItems ->
                feedItems.forEach {
                    val feedListItemModel = LiveListItemModel().apply {
                        this.setFeedItem(it)
                        this.setViewType(if (it.itemType() == 0) LiveListItemModel.feedType() else LiveListItemModel.feedVideoType())
                    }
                    tempFeedLis.add(feedListItemModel)
                    if (it.itemType() == 1) {
                        feedInfoList?.add(it.getInfo())
                        tempFeedInfoList.add(it.getInfo())
                    }
                }
            }

            // The loaded event is posted only when the page held video posts, and carries just
            // this page's ones.
            if (tempFeedInfoList.size > 0) EventBusUtils.post(FeedListLoadedEvent(tempFeedInfoList))
            // The feed header is added once; later pages only append posts under it.
            if (itemList.indexOf(listFeedItemModel) < 0) {
                itemList.add(listFeedItemModel)
            }
            itemList.addAll(tempFeedLis)
            adapter.notifyDataSetChanged()
            playVisibleVideo()
        } else {
            // An empty feed page never adds a header; it only adds an empty footer or shows the
            // "no more" toast.
            addLoadMoreFooter()
        }

    }
}

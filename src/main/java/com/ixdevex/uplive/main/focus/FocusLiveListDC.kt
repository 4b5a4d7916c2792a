package com.ixdevex.uplive.main.focus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo
import unnamed.LabelPopupHolder
import unnamed.LiveHomeModel
import unnamed.LiveManager

/**
 * The followed-live list page under the names its DC subclasses (SocialLiveListDC) use: the same
 * page as FocusLiveListFragment, whose state and steps each name below reaches. Each hook a
 * subclass overrides is the page's own step of the same meaning (setData is the result step,
 * jumpWatch opens a room, initFollow sets up the follow row, showEmptyError adds the empty row).
 */
open class FocusLiveListDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, labelModel: LanguageLabelModel?) :
    FocusLiveListFragment(manager, inflater, container, labelModel) {

    // ---- layout ----

    /** The page's layout. */
    open val layoutResId: Int
        get() = super.getLayoutId()

    override fun getLayoutId(): Int = layoutResId

    /** The adapter the page builds once, when its views are bound. */
    open fun getAdapter(): BaseLiveListAdapter = super.createAdapter()

    override fun createAdapter(): BaseLiveListAdapter = getAdapter()

    override fun initView() {
        super.initView()
        initViews()
    }

    /** Columns a row of this view type takes. */
    open fun getSpan(type: Int): Int = super.getSpanSize(type)

    override fun getSpanSize(type: Int): Int = getSpan(type)

    open fun getDividerResId(): Int = marginRes

    /** Pads the list; the top only when the page has rows above it. */
    open fun setItemPadding(hadTop: Boolean) {
        super.updateTopMargin(hadTop)
    }

    override fun updateTopMargin(hasCountry: Boolean) {
        setItemPadding(hasCountry)
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        applyPadding(left, top, right, bottom)
    }

    fun showLayout() {
        rootView?.visibility = View.VISIBLE
    }

    fun backgroundAlpha(alpha: Float) {
        setBackgroundAlpha(alpha)
    }

    /** Whether the page shows its own back-to-top button once scrolled down. */
    open fun needShowBackTop(): Boolean = true

    override fun showBackTop(toTop: Boolean) {
        super.showBackTop(toTop && needShowBackTop())
    }

    // ---- visibility ----

    /** The page was shown or hidden inside its parent. */
    open fun updateVisible(visible: Boolean) {
        if (visible) onShow() else onHide()
    }

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    // ---- refresh and paging ----

    /** True from a refresh or load-more request until its result is drawn; the spinner follows it. */
    var isRefresh: Boolean = false
        set(value) {
            field = value
            if (!value) {
                loading = false
            }
            setRefreshing(value)
        }

    /** A request starts (true): no other page is asked for until it ends. */
    fun resetRefreshFlag(requesting: Boolean) {
        loading = requesting
    }

    val isRequesting: Boolean
        get() = loading || isLoadingMore

    /** True while setData rebuilds the rows. */
    var isSetData: Boolean = false

    override fun onLoadMore(): Boolean = loadMore()

    val firstVisibleItem: Int
        get() = firstPosition

    val lastVisibleItem: Int
        get() = lastPosition

    /** The list scrolled by dy. */
    open fun socialScroll(recyclerView: RecyclerView?, dx: Int, dy: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        socialScroll(recyclerView, dx, dy)
    }

    /** The list came to rest. */
    open fun scrollStop() {
    }

    override fun onScrollIdle() {
        super.onScrollIdle()
        scrollStop()
    }

    // ---- data ----

    /** A page of lives arrived (page 1 replaces the rows, later pages append). */
    open fun setData(models: LiveHomeModel?, page: Int) {
        super.onLiveListResult(models, page)
    }

    override fun onLiveListResult(response: LiveHomeModel?, page: Int) {
        setData(response, page)
    }

    /** Nothing to show: the empty row. */
    open fun showEmptyError() {
        super.addEmptyItem()
    }

    override fun addEmptyItem() {
        showEmptyError()
    }

    open fun addEmptyView() {
        super.addEmptyItem2()
    }

    override fun addEmptyItem2() {
        addEmptyView()
    }

    /** Rows were added to the list: the adapter draws them. */
    fun refreshChatRoomLiveList() {
        refreshList()
    }

    fun refreshAdapter() {
        refreshList()
    }

    /** Ended lives leave the page (the given list is emptied). */
    open fun refreshLiveList(removeList: MutableList<LiveListModel>?) {
        super.removeItems(removeList)
    }

    override fun removeItems(models: MutableList<LiveListModel>?) {
        refreshLiveList(models)
    }

    /** Copies the page's lives into the watch screen's swipe list. */
    open fun setCacheLiveListModels(): Int = super.findRecommendStart()

    override fun findRecommendStart(): Int = setCacheLiveListModels()

    /** A red packet was taken in a room: the rows are drawn again. */
    fun refreshRedPacket(redPacketId: String?) {
        refreshList()
    }

    // ---- follow row ----

    /** Sets up the recommended-users (follow) row. */
    open fun initFollow() {
        super.initRecommendModel()
    }

    override fun initRecommendModel() {
        initFollow()
    }

    // ---- labels ----

    var labelInfoList: MutableList<LabelDetailInfo>?
        get() = labelInfos
        set(value) {
            labelInfos = value
        }

    var holder: LabelPopupHolder?
        get() = labelPopupFilter
        set(value) {
            labelPopupFilter = value
        }

    /** What a label row runs after sending its label (see LabelPopupHolder). */
    val gameTypeList: Any?
        get() = labelCallback

    open fun initLiveLabelPop() {
        super.createLabelPopup()
    }

    override fun createLabelPopup() {
        initLiveLabelPop()
    }

    open fun showLiveLabelPop(labelInfoList: MutableList<LabelDetailInfo>) {
        super.showLabelPopup(labelInfoList)
    }

    override fun showLabelPopup(infos: MutableList<LabelDetailInfo>?) {
        showLiveLabelPop(infos ?: mutableListOf())
    }

    fun dismissLiveLabelPop() {
        if (labelPopup?.isShowing == true) {
            labelPopup.dismiss()
        }
    }

    /** A label was picked in the popup (message 10108). */
    open fun showLiveListFilter(info: LabelDetailInfo) {
        super.onLabelSelected(info)
    }

    override fun onLabelSelected(info: LabelDetailInfo?) {
        info?.let { showLiveListFilter(it) }
    }

    // ---- opening rooms ----

    /** Where a room opened from this page was found (recorded on the room model). */
    open fun getPageFrom(): Int = 0

    open fun getPageSourceFrom(): Int = 0

    open fun jumpWatch(model: LiveListModel) {
        model.pageFromSource = getPageFrom()
        super.openLiveRoom(model)
    }

    override fun openLiveRoom(model: LiveListModel?) {
        model?.let { jumpWatch(it) }
    }

    /** The start buttons: a PK live or a multi-guest live. */
    fun startLive(pk: Boolean, tag: String?) {
        openStartLive(pk, tag)
    }
}

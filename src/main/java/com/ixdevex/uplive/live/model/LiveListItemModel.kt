package com.ixdevex.uplive.live.model

import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.LiveListMultiUserInfo
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass.BaseUserInfo
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo
import com.ixdevex.uplive.proto.RankingTop
import unnamed.FeedListItem

/**
 * A row of the live list pages. Besides a room (a plain LiveListModel row) a page shows rows of
 * other kinds, told apart by viewType: headers, banners, label filters, rank strips, recommended
 * users, feed posts, footers. The row kinds and their values are in the companion; each kind
 * has one value under every name the pages use.
 */
open class LiveListItemModel : LiveListModel() {
    private var recommendUsers: MutableList<BaseUserInfo>? = mutableListOf()
    private var followedUids: MutableList<Long>? = mutableListOf()
    var lastItem = false
        private set
    var feedItem: FeedListItem? = null
        private set
    var labelList: MutableList<LabelDetailInfo>? = null
        private set
    var itemList: MutableList<LiveListModel>? = null
    /** The guests on the room's seats, shown as the row's avatar stack (the holders read it as country). */
    var country: List<LiveListMultiUserInfo>? = null
    private var showDivider = false
    private var showDividerEnd = false

    fun recommendUsers(): MutableList<BaseUserInfo>? = recommendUsers

    fun setRecommendUsers(list: MutableList<BaseUserInfo>?) {
        recommendUsers = list
    }

    fun followedUids(): MutableList<Long>? = followedUids

    fun setFollowedUids(list: MutableList<Long>?) {
        followedUids = list
    }

    fun setLastItem(last: Boolean) {
        lastItem = last
    }

    fun setFeedItem(item: FeedListItem?) {
        feedItem = item
    }

    fun setLabelList(list: MutableList<LabelDetailInfo>) {
        labelList = list
    }

    fun setRankInfoList(list: List<RankingTop.RankInfo>) {
        rankList = list
    }

    fun isShowDivider(): Boolean = showDivider

    fun setShowDivider(show: Boolean) {
        showDivider = show
    }

    fun isShowDividerEnd(): Boolean = showDividerEnd

    fun setShowDividerEnd(show: Boolean) {
        showDividerEnd = show
    }

    companion object {
        @JvmField val typeLive = 0
        @JvmField val typeRecommendLive = 1
        @JvmField val TYPE_HEADER = 2
        @JvmField val typeHeader = 2
        @JvmField val TYPE_BANNER = 3
        @JvmField val TYPE_EMPTY = 4
        @JvmField val TYPE_NO_MORE_DATA = 5
        @JvmField val TYPE_RANK = 6
        @JvmField val typeRank = 6
        @JvmField val TYPE_HOT = 7
        @JvmField val TYPE_LABEL = 8
        @JvmField val TYPE_TITLE = 9
        @JvmField val typeEmptyTip = 16
        @JvmField val typePkList = 17
        @JvmField val typePkLive = 18
        @JvmField val typeNearby = 19
        @JvmField val groupViewType = 21

        /** The focus page's title row. */
        @JvmField val FOCUS_TITLE = LiveListItemModel().apply { viewType = TYPE_TITLE }

        @JvmStatic fun liveItemType() = typeLive
        @JvmStatic fun getLiveViewType() = typeLive
        @JvmStatic fun liveAltItemType() = typeRecommendLive
        @JvmStatic fun emptyType() = TYPE_EMPTY
        @JvmStatic fun emptyFooterType() = TYPE_NO_MORE_DATA
        @JvmStatic fun titleType() = TYPE_TITLE
        @JvmStatic fun netErrorType() = 10
        @JvmStatic fun placeholderType() = 11
        @JvmStatic fun recommendUserType() = 12
        @JvmStatic fun feedHeaderType() = 13
        @JvmStatic fun feedType() = 14
        @JvmStatic fun feedVideoType() = 15
        @JvmStatic fun getIgnoredViewType() = 20
        @JvmStatic fun familyViewType() = 22
    }
}

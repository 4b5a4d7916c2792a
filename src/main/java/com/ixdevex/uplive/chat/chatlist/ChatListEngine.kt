/*
 * Builds the conversation list from the local chat store, either as raw chat models or as display
 * items for the message screen, and hands it to the owning handler as message 101. reloadChatList
 * moves the work onto the "im_thread_pool_name" pool, where loadChatList reads the chats,
 * checkChatInfo filters and reorders them, and buildMessageList optionally turns them into items.
 * After posting, it requests profiles for chats that lack a user name and requests group info for
 * groups with no local record. When either request comes back, the list is reloaded. The volatile
 * isManaging flag allows only one load to run at a time.
 */
package com.ixdevex.uplive.chat.chatlist

import android.text.TextUtils
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.chatlist.viewholder.ChatViewHolder
import com.ixdevex.uplive.chat.dao.GroupApi
import com.ixdevex.uplive.chat.dao.UserApi
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.im.DaoManager
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.proto.BatchUserinfoGet
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import kotlin.jvm.Volatile
import unnamed.ActivityToaster
import unnamed.ChatHeaderItem
import unnamed.ChatListItem
import unnamed.ChatSettings
import unnamed.DbHelper
import unnamed.FeedBadgeItem
import unnamed.FriendBadgeItem
import unnamed.FriendRepository
import unnamed.GreetingItem
import unnamed.GroupChatItem
import unnamed.GroupInfoLoader
import unnamed.InteractionItem
import unnamed.ItemModel
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger
import unnamed.MessageSender
import unnamed.SystemUserFactory
import unnamed.TopIconItem
import unnamed.UserInfoLoader
import unnamed.UserSession
import unnamed.VisitorMessageHelper

/**
 * fromWhere picks the result shape: when it equals FROM_MESSLIST the handler gets built ItemModel
 * lists, otherwise it gets the checked ChatListModel list. As a Comparator it orders chats by
 * descending sort weight.
 */
class ChatListEngine(
    var upManager: ActivityToaster,
    var fromWhere: Int? = 0
) : MessageSender(
    upManager
), Comparator<ChatListModel> {
    /**
     * Set by reloadChatList on the caller's thread and cleared by loadChatList on the pool thread,
     * so it is volatile. While it is true, any further reload request is dropped rather than
     * queued.
     */
    @Volatile
    var isManaging = false
    val TAG = "MessageListEngine"
    private val userInfoService: UserInfoLoader
    private val chatDao: GroupInfoLoader

    private var chatSettings: ChatSettings? = null
    private var friendBadge: FriendRepository? = null

    /**
     * Uids that a profile request did not return. Entries are only ever added, so addUidIfMissing
     * keeps such a uid out of every later profile request made by this engine.
     */
    private val errorListUids = ArrayList<Long>()

    companion object {
        // Value of fromWhere that makes loadChatList send display items instead of raw models.
        val FROM_MESSLIST = 1
    }

    init {
        userInfoService = UserApi(manager.context)
        chatDao = GroupApi(manager.context)
        chatSettings = ChatSettings(manager.context)
    }

    /**
     * Higher weight sorts first. Groups and chats with no userInfoShow weigh 0. Ids 10001, 10004
     * and 10005 get fixed weights 997, 998 and 999. Every other chat weighs its user's vipLevel,
     * so a level 5 user sorts ahead of a level 3 user.
     */
    private fun getSortWeight(model: ChatListModel): Int {
        var weight: Int
        when {
            model.gid > 0L // group
            -> {
                weight = 0
            }
            model.userInfoShow == null // chat user
            -> {
                weight = 0
            }
            else -> {
                // Both userInfoShow and its uid are asserted non-null here, and the uid is
                // narrowed to Int before the match.
                val uid = model.userInfoShow!!.uid!!.toInt()
                when (uid) {
                    10001 -> weight = 997
                    10004 -> weight = 998
                    10005 -> weight = 999
                    else -> weight = model.userInfoShow!!.vipLevel
                }
            }
        }
        return weight
    }


    /**
     * Turns checked models into rows for the message screen. Chats are filtered, then badge,
     * greeting and interaction rows are appended, everything is sorted by weight, two fixed ids
     * are pulled up, and finally the header of four top icons is put at index 0.
     */
    private fun buildMessageList(list: List<ChatListModel>): List<ItemModel> {
        val start = System.currentTimeMillis()
        val isShowGame = UserSession.isGameEntryShown()
        Logger.d(TAG, "handleListForMessageList 游戏开关 isShowGame = $isShowGame")

        // A chat is dropped if its conversationType is set to anything other than "chatlist" or
        // empty, if it is a notice system uid, or if it is id 10007 while the game entry is
        // hidden. The greeting and interaction entries removed here are read again from the
        // unfiltered list further down.
        val listFilter = ArrayList<ChatListModel>()
        list.forEach {
            if ((it.conversationType != null && it.conversationType != "chatlist" && it.conversationType != "")
                || isSystemUid(it.chatWithId)
                || (it.chatWithId == 10007L && !isShowGame)) {
                // filtered out
            } else {
                listFilter.add(it)
            }
        }

        // A positive gid means a group chat. Every other model becomes a one-to-one ChatListItem.
        val listData = listFilter.map {
            if (it.gid > 0L) {
                return@map GroupChatItem(it)
            } else {
                return@map ChatListItem(it)
            }
        }.toMutableList<ItemModel>()

        Logger.d(TAG, "handleListForMessageList after filter size " + listData.size)
        try {
            // When the game entry is shown but the store has no chat with 10007, a placeholder
            // model with a system user is added, so that row appears even before any message
            // exists.
            val findFirst = listData.firstOrNull {
                (it is ChatListItem) && it.model.chatWithId == 10007L
            } != null
            if (!findFirst && isShowGame) {
                val model = ChatListModel()
                model.chatWithId = 10007L
                model.conversationType = "chatlist"
                model.userInfo = SystemUserFactory.createSystemUser(manager.context, 10007L)
                listData.add(ChatListItem(model))
                Logger.d(TAG, "handleListForMessageList 没有游戏助手记录,但开关打开了,手动添加")
            }
        } catch (e: Exception) {
            Logger.d(TAG, "handleListForMessageList filter game helper = " + e.toString())

        }

        // The friend and feed rows are always added, even when their badge count is 0.
        val friendListItem = FriendBadgeItem()
        friendListItem.badgeCount = getFriendBadge()
        Logger.d(TAG, "handleListForMessageList getFriendListBadge = " + friendListItem.badgeCount)
        listData.add(friendListItem)

        val feedListItem = FeedBadgeItem()
        feedListItem.badgeCount = getFeedBadge()
        Logger.d(TAG, "handleListForMessageList getFeedMessageBadge = " + feedListItem.badgeCount)
        listData.add(feedListItem)

        //Greeting
        val greetingListItem = GreetingItem()
        // Badges from all "greeting" models are summed onto one row, and the first such model
        // backs it. With no greeting models the row is still added, with no model and the default
        // count.
        val greetingList = list.filter { model -> model.conversationType == "greeting" }
        if (greetingList.isNotEmpty()) {
            var badge = 0
            greetingList.forEach {
                badge += it.badge
            }
            greetingListItem.badgeCount = badge
            greetingListItem.model = greetingList[0]
        }
        listData.add(greetingListItem)

        //Interaction
        val interactionListItem = InteractionItem()
        // Works like the greeting row. In addition, the backing model's str3 is filled with the
        // rendered message content so the row can show a preview.
        val interactList = list.filter { model -> model.conversationType == "interaction" }
        if (interactList.isNotEmpty()) {
            var badge = 0
            interactList.forEach {
                badge += it.badge
            }
            interactionListItem.badgeCount = badge
            interactionListItem.model = interactList[0]
            // This writes into the first interaction model itself, not into a copy made by this
            // method.
            interactionListItem.model?.let {
                it.str3 = ChatViewHolder.getMessageContent(manager.context, it).toString()
            }
        }
        Logger.d(TAG, "messlist interactionListItem badge size " + interactionListItem.badgeCount)
        listData.add(interactionListItem)
        // sortWith is stable and the comparator puts higher weights first. Rows of equal weight,
        // including all the zero-weight groups and badge rows, keep the order in which they were
        // added.
        if (listData.size > 1) {
            // ChatListItem entries are ordered by weight; group, badge and greeting items
            // weigh 0.
            listData.sortWith(Comparator { item1, item2 ->
                (if (item2 is ChatListItem) getSortWeight(item2.model) else 0) -
                    (if (item1 is ChatListItem) getSortWeight(item1.model) else 0)
            })
        }

        // assistant and customer service chats found after index 9 are moved to positions 8 and 9
        var assistantItem: ItemModel? = null
        var serviceItem: ItemModel? = null
        // Positions are checked against the sorted list, before any moves. A match past index 9
        // implies the list has at least 11 rows, so inserting at 8 and 9 stays in range.
        listData.forEachIndexed { index, itemModel ->
            if (index > 9 && itemModel is ChatListItem && itemModel.model.chatWithId == 10001L) {
                assistantItem = itemModel
            }
            if (index > 9 && itemModel is ChatListItem && itemModel.model.chatWithId == 10005L) {
                serviceItem = itemModel
            }
        }

        // For example, with 10001 sorted to index 12, it is removed and re-inserted at 8. The
        // header added later shifts it to 9 in the list that is returned.
        assistantItem?.let {
            listData.remove(assistantItem)
            listData.add(8, assistantItem!!)
        }

        // This runs after the 10001 move, so 10005 ends up at index 9, directly after the
        // assistant row when both were moved.
        serviceItem?.let {
            listData.remove(serviceItem)
            listData.add(9, serviceItem!!)
        }

        //头部
        Logger.d(TAG, "messlist setDatas context " + manager.context)

        //设置top
        val tiiconTopList = ArrayList<TopIconItem>()
        val locationPadding = upManager.getDimenForPixSize(R.dimen.chatlist_top_icon_list_margin)
        val baseIconSize = upManager.getDimenForPixSize(R.dimen.chatlist_top_icon_width)


        // This is the gap between four icons across the shorter screen side. For example, with a
        // 1080 px side, 40 px margin and 150 px icons: (1080 − 80 − 600) / 3 = 133 px, using
        // integer division. Each icon then takes 66 px from the half-gap.
        val baseSpacing =
            (Math.min(ListUtils.getScreenWidth(manager.context),
                ListUtils.getScreenHeight(manager.context)) - locationPadding * 2 - baseIconSize * 4) / 3


        // customer service
        var badge = 0
        val customerService =
            ChatManager.getInstance(manager.context).queryChatListModel(10005L)
        // The customer service icon uses the outer margin as its padding and a half-gap as its
        // spacing. The last icon, greeting, mirrors this by taking the margin as its spacing. The
        // two icons in between take half-gaps on both sides.
        val serviceItem2 = TopIconItem(
            customerService,
            R.mipmap.official_service,
            R.string.up_customerservice,
            TopIconItem.typeCustomerService(),
            10005L
        )
        if (customerService != null) {
            badge = customerService.badge
        }
        serviceItem2.badge = badge
        serviceItem2.setPadding(locationPadding)
        serviceItem2.iconSize = baseIconSize
        serviceItem2.setSpacing(baseSpacing / 2)
        tiiconTopList.add(serviceItem2)

        //UP Assistant
        var newFriendBadge = 0
        val helpModel = ChatManager.getInstance(manager.context).queryChatListModel(10001L)
        val assistantItem2 = TopIconItem(
            helpModel,
            R.mipmap.official_helper,
            R.string.up_assistant,
            TopIconItem.typeAssistant(),
            10001L
        )
        if (helpModel != null) {
            newFriendBadge = helpModel.badge
        }
        assistantItem2.badge = newFriendBadge
        assistantItem2.setPadding(baseSpacing / 2)
        assistantItem2.setSpacing(baseSpacing / 2)
        assistantItem2.iconSize = baseIconSize
        tiiconTopList.add(assistantItem2)

        // UP Gift Assistant
        var osBadge = 0
        val osModel =
            ChatManager.getInstance(manager.context).queryChatListModel(10004L)
        if (osModel != null) {
            osBadge = osModel.badge
        }

        val giftItem = TopIconItem(
            osModel,
            R.mipmap.official_gift,
            R.string.up_giftassistant,
            TopIconItem.typeGift(),
            10004L
        )
        giftItem.badge = osBadge
        giftItem.setPadding(baseSpacing / 2)
        giftItem.setSpacing(baseSpacing / 2)
        giftItem.iconSize = baseIconSize
        tiiconTopList.add(giftItem)

        // Greeting
        val greetings = list.filter { model -> model.conversationType == "greeting" }
        Logger.d(TAG, "messlist setDatas greeting badge size " + greetings.size)
        var showGreetingBadge = 0
        greetings.forEach {
            showGreetingBadge += it.badge
        }
        Logger.d(TAG, "messlist setDatas showGreetingBadge badge size = $showGreetingBadge")
        val greeting =
            TopIconItem(null, R.mipmap.official_greeting, R.string.official_greeting, TopIconItem.typeGreeting(), 0L)
        greeting.badge = showGreetingBadge
        greeting.setPadding(baseSpacing / 2)
        greeting.setSpacing(locationPadding)
        greeting.iconSize = baseIconSize
        tiiconTopList.add(greeting)

        // The header is inserted after sorting and repositioning, so it is always at index 0 and
        // plays no part in either step.
        val headerItem = ChatHeaderItem(tiiconTopList)
        listData.add(0, headerItem)

        Logger.d(TAG, "handleListForMessageList  time ${System.currentTimeMillis() - start} ms size " + listData.size + " fromWhere = " + fromWhere)

        return listData
    }

    /**
     * Returns true when any group in the response has the given id. A null groupId matches nothing
     * unless a group's gid compares equal to null.
     */
    private fun containsGid(
        groupInfos: List<GroupInfo>,
        groupId: Long?
    ): Boolean {
        groupInfos.forEach {
            if (it.gid == groupId) {
                return true
            }
        }
        return false
    }

    /**
     * Skips uids that already failed a profile request. Duplicates within the list itself are not
     * checked here.
     */
    private fun addUidIfMissing(list: ArrayList<Long>, uid: Long) {
        if (!errorListUids.contains(uid)) {
            list.add(uid)
        }
    }

    /**
     * Drops group chats without group info (and fetches those groups when [flag] is set),
     * removes blocked chats, fills in the system users and puts the recommended chat first.
     */
    private fun checkChatInfo(result: MutableList<ChatListModel>, flag: Boolean): List<ChatListModel> {
        // A chat settings uid of 0 or less means no recommended chat. That uid's chat is moved to,
        // or created at, the front of the list.
        val recommandUid = chatSettings?.uid ?: 0L
        val iterator = result.iterator()
        val emptyUserInfos = ArrayList<Long>()
        var gameModel: ChatListModel? = null
        var newFriendModel: ChatListModel? = null
        var lastChatModel: ChatListModel? = null
        var officialModel: ChatListModel? = null

        val blockUids = chatSettings?.blockedUids

        while (iterator.hasNext()) {
            try {
                val item = iterator.next()
                // A group with no groupInfo is removed from the result, and its gid is collected
                // so its info can be requested below when flag is set.
                if (item.gid > 0L) {
                    if (item.groupInfo == null) {
                        iterator.remove()
                        emptyUserInfos.add(item.gid)
                    }
                } else {

                    // Chats with 10007 always get a freshly created system user, whatever user
                    // info they carried before.
                    if (item.chatWithId == 10007L) {
                        item.userInfo = SystemUserFactory.createSystemUser(manager.context, item.chatWithId)
                    }

                    // Only the first model for each fixed id is kept. That model gets its system
                    // user after the loop.
                    if (gameModel == null && item.chatWithId == 10001L) {
                        gameModel = item
                    }
                    if (newFriendModel == null && item.chatWithId == 10004L) {
                        newFriendModel = item
                    }
                    if (officialModel == null && item.chatWithId == 10005L) {
                        officialModel = item
                    }
                    if (lastChatModel == null && item.chatWithId == recommandUid) {
                        lastChatModel = item
                    }
                    // Blocked chats are removed here. They may still have been recorded above as
                    // the recommended or fixed-id model.
                    if (blockUids != null && blockUids.contains(item.chatWithId)) {
                        Logger.d(TAG, "checkInfo contains " + item.chatWithId)
                        iterator.remove()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        // Safe calls make these assignments no-ops when the id did not appear in the list.
        officialModel?.userInfo = SystemUserFactory.createSystemUser(manager.context, 10005L)
        // A blocked recommended uid gets neither a placeholder nor a move to the front.
        if (recommandUid > 0 && blockUids?.contains(recommandUid) != true) {
            val friend: ChatListModel
            // With no existing chat, a placeholder is built with the current user as rid and a
            // receiveTime of −1. When the chat exists, it is removed from its current place so it
            // can be re-added at index 0.
            if (lastChatModel == null) {
                friend = ChatListModel()
                friend.chatWithId = recommandUid
                friend.rid = UserSession.getUserId()
                friend.sid = recommandUid
                friend.receiveTime = -1L
                friend.__setDaoSession(DbHelper.getSession())
            } else {
                friend = lastChatModel
                result.remove(lastChatModel)
            }
            val userInfoDao = DbHelper.getSession().userInfoDao
            val userInfo = userInfoDao.load(recommandUid)
            if (userInfo != null) {
                friend.userInfo = userInfo
            }
            result.add(0, friend)
        }

        gameModel?.userInfo = SystemUserFactory.createSystemUser(manager.context, 10001L)
        newFriendModel?.userInfo = SystemUserFactory.createSystemUser(manager.context, 10004L)
        // Only loads started with flag true request missing groups. fetchGroupInfos reloads with
        // false, which keeps that reload from requesting again.
        if (flag && emptyUserInfos.size > 0) {
            fetchGroupInfos(emptyUserInfos)
        }

        return result
    }

    /**
     * Runs on the pool thread. Any exception is logged, and isManaging is cleared at the end
     * either way, so a failed load does not block later reloads.
     */
    private fun loadChatList(flag: Boolean) {
        try {
            var start = System.currentTimeMillis()
            val result = ChatManager.getInstance(manager.context).queryChatList()
            Logger.d(TAG, "getChatList db time ${System.currentTimeMillis() - start} ms size ${result.size}")
            val emptyUserInfos = ArrayList<Long>()
            // The refresh flag is cleared as soon as a load starts reading the store.
            UserSession.needsRefresh = false
            //判断都有用户的名称和显示name，没有名称添加到emptyUserInfos
            result.forEach {

                // Collects one-to-one chats whose shown user has no name, leaving out uid 0,
                // system uids, and uids that already failed a request.
                if (it.gid == 0L
                    && (it.userInfoShow == null || TextUtils.isEmpty(it.userInfoShow!!.userName))
                    && it.chatWithId != 0L && !SystemUserFactory.isSystemUid(it.chatWithId)
                ) {
                    addUidIfMissing(emptyUserInfos, it.chatWithId)
                }
            }

            // The recommended uid is also requested when the session's user table has no record
            // for it, so checkChatInfo can attach its info on a later load.
            val uid = chatSettings?.uid ?: 0L
            if (uid > 0) {
                val userInfoDao = DaoManager.getInstance(manager.context).session2?.userInfoDao
                val userInfo = userInfoDao?.load(uid)
                if (userInfo == null) {
                    addUidIfMissing(emptyUserInfos, uid)
                }
            }


            // checkChatInfo removes and reorders entries in result itself, and returns that same
            // list.
            val sortedList = checkChatInfo(result, flag)
            start = System.currentTimeMillis()
            // Both branches post what 101 from the pool thread. Only the payload type differs.
            if (fromWhere != null && fromWhere == FROM_MESSLIST) {
                manager.sendMessage(
                    manager.obtainMessage(
                        101,
                        buildMessageList(sortedList)
                    )
                )
            } else {
                manager.sendMessage(
                    manager.obtainMessage(
                        101,
                        sortedList
                    )
                )
            }
            Logger.d(TAG, "getChatList checkInfo time ${System.currentTimeMillis() - start} ms size ${sortedList.size} fromWhere = $fromWhere")
            // The request runs after the list is posted, so names show up only on the reload
            // triggered by a successful response.
            if (emptyUserInfos.isNotEmpty()) {
                Logger.d(TAG, "getChatList getProfileCoreInfo request " + emptyUserInfos.size)
                val reqByte = BatchUserinfoGet.Request.newBuilder()
                    .addAllUids(emptyUserInfos)
                    .build()
                userInfoService
                    .getProfileCoreInfo(
                        reqByte, { response ->
                            try {
                                if (response != null) {
                                    if (response.code == ResultResponse.Code.SC_SUCCESS) {
                                        try {
                                            // The uids returned are crossed off. Whatever is left
                                            // was not returned, so it goes to errorListUids and is
                                            // never requested again.
                                            response.userInfoList?.let {
                                                it.forEach {
                                                    emptyUserInfos.remove(it.uid)
                                                }
                                            }
                                            if (ListUtils.isNotEmpty(emptyUserInfos)) {
                                                errorListUids.addAll(emptyUserInfos)
                                                Logger.d(
                                                    TAG,
                                                    "getChatList getProfileCoreInfo resposne error emptyUserInfos  " + emptyUserInfos.toString() + " errorListUids = $errorListUids"
                                                )
                                            } else {
                                                Logger.d(TAG, "getChatList getProfileCoreInfo resposne all uid is useful")

                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Reloads with the same flag after any successful
                                        // response, even when some uids came back without a
                                        // profile.
                                        reloadChatList(flag)
                                        Logger.d(TAG, "getChatList getProfileCoreInfo resposne " + response.userInfoList.size)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.d(TAG, "getProfileCoreInfo error " + e.message)
                            }
                        }) {
                }
            }
            Logger.d(TAG, "getChatList in ${System.currentTimeMillis() - start} ms size ${sortedList.size} $this")
        } catch (e: Exception) {
            Logger.error(e)
        }
        isManaging = false
    }

    /**
     * The response handler deletes each requested group that the server did not return, then
     * reloads the list unless the response was empty.
     */
    private fun fetchGroupInfos(groupIds: List<Long>) {
        chatDao.getGroupInfos(groupIds, { response ->
            TaskScheduler.getScheduler("im_thread_pool_name").execute {
                if (response != null) {
                    groupIds.forEach {
                        if (!containsGid(response, it)) {
                            Logger.d("IMReceive", "getGroupInfos delete chatlist gid " + it)
                            ChatManager.getInstance(manager.context).deleteSingleChat(it)
                        }
                    }
                }
            }
            // An empty or null response triggers no reload. A null response also skips the
            // deletions.
            if (!ListUtils.isEmpty(response)) {
                reloadChatList(false)
            }
        }, {
        })
    }

    fun getFeedBadge(): Int {
        return VisitorMessageHelper.getFeedMessageCount()
    }

    /**
     * Creates the friend repository on first use and returns its unread apply count as an Int on
     * every call.
     */
    fun getFriendBadge(): Int {
        return if (friendBadge == null) {
            friendBadge = FriendRepository()
            friendBadge!!.countUnreadApply().toInt()
        } else {
            friendBadge!!.countUnreadApply().toInt()
        }
    }

    /**
     * Requests a reload with flag true, so missing groups can be fetched. The timing logged here
     * covers only the scheduling, not the load.
     */
    fun onResume() {
        Logger.d(TAG, "onResume")
        val start = System.currentTimeMillis()
        reloadChatList(true)
        Logger.d(TAG, "onResume finish in ${System.currentTimeMillis() - start} ms")
    }

    /**
     * Used only by buildMessageList's filter, and checks notice system uids. loadChatList uses
     * SystemUserFactory.isSystemUid instead.
     */
    fun isSystemUid(uid: Long): Boolean {
        return SystemUserFactory.isNoticeSystemUid(uid)
    }

    /**
     * Uses the same weights as the list sort. A positive result means t2 weighs more, so heavier
     * chats come first.
     */
    override fun compare(t1: ChatListModel, t2: ChatListModel): Int {
        return getSortWeight(t2) - getSortWeight(t1)
    }

    /**
     * Only the first call while idle schedules a load. Calls made during a running load are logged
     * and ignored.
     */
    fun reloadChatList(flag: Boolean) {
        if (isManaging) {
            Logger.d(TAG, "getChatList is managing list so skip $this")
        } else {
            isManaging = true
            TaskScheduler.getScheduler("im_thread_pool_name").execute {
                loadChatList(flag)
            }
        }
    }

}

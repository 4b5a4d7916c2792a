/*
 * Reconciles a local Facebook friend list with the contacts stored in the database (rows whose
 * Type is 4), syncs the difference to the server in pages, and turns the final reply into a page
 * of friend list items. refresh() and loadMore() start a background thread that compares stored
 * contacts with fbFriendMap and fbFriendList and builds delete and add SyncFriend entries.
 * syncPage() sends one slice per request, and onSyncResult() chains the next slice until the
 * finishing one. On the final reply the contacts are rewritten in the database and invite content
 * is kept for onItemClicked(). Matched and unmatched friends are merged into a FriendsPage with
 * title and invite rows. The page counter and isStop are shared by the loading thread and the sync
 * callbacks.
 */
package com.ixdevex.uplive.addfriends.facebook

import com.aig.ludoup.R
import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.gd.ContactsItemDao
import com.ixdevex.uplive.live.base.ClientNotInstalledException
import com.ixdevex.uplive.live.base.LiveBaseUtil
import com.ixdevex.uplive.model.db.ContactsItem
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.SyncThirdFriends
import com.ixdevex.uplive.proto.SyncThirdFriends.SyncFriend
import com.ixdevex.uplive.proto.ThirdFriendInfo.ThirdInviteContent
import com.ixdevex.uplive.proto.Type.BindType
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import unnamed.ActivityToaster
import unnamed.AddFriendsItem
import unnamed.DaoManager
import unnamed.FriendsPage
import com.ixdevex.uplive.utils.ListUtils
import unnamed.Logger
import unnamed.ShareCallback
import unnamed.StringFormat
import unnamed.SyncResult
import com.ixdevex.uplive.addfriends.base.ThirdFriendsPresenter
import unnamed.UserInfo
import unnamed.UserSession

class FbFriendsPresenter(mManager: ActivityToaster) : ThirdFriendsPresenter(mManager) {

    /**
     * Never assigned in this class. It supplies the add entries, the rows written to the database
     * and the leftover third-party rows in the final page.
     */
    var fbFriendList: MutableList<ContactsItem>? = null
    /**
     * Keyed by third-party id. It is used to find stored contacts that still exist and to match
     * server items back to local contacts.
     */
    var fbFriendMap: HashMap<String, ContactsItem>? = null
    /**
     * Replaced only when a finishing reply carries invite contents; onItemClicked() shares its
     * first entry.
     */
    var shareDatas: MutableList<ThirdInviteContent>? = mutableListOf()
    /**
     * Number of sync entries sent per request, and the page size that loadMore() compares against.
     */
    private var pageNo = 2000
    private var isStop = false
    /**
     * Starts at 1 and is advanced both by loadMore() and by each intermediate sync reply; the
     * resulting FriendsPage gets index page - 1.
     */
    var page = 1
    var mManager: ActivityToaster = mManager
    private var thread: Thread? = null
    override fun loadMore() {
        // Example: with 1500 friends on page 1, 1500 < 2000, so no more is reported. With 2000
        // friends the test fails, so page becomes 2 and a new load starts.
        if (fbFriendList?.size ?: 0 < pageNo * page) {
            notifyLoadState(ThirdFriendsPresenter.stateNoMore())
        } else {
            page++
            startLoadingFriends()
        }
    }

    /**
     * Sets isStop so the background diff, the send step and later sync replies return early.
     * interrupt only affects the thread while it blocks or checks its interrupt status.
     */
    fun stop() {
        isStop = true
        thread?.interrupt()
        thread = null
    }

    override fun refresh() {
        page = 1
        startLoadingFriends()
    }

    override fun onPause() {

    }

    override fun onItemClicked(addFriendsItem: AddFriendsItem) {
        super.onItemClicked(addFriendsItem)
        // The list stays empty until a finishing reply brings invite contents, so until then a
        // click only runs the base behaviour.
        shareDatas?.let {
            if (it.size > 0) {
                LiveBaseUtil.share(mManager, PP_SHARE_CHANNEL.FACEBOOK, "", "", it[0].content, "", "", null, object : ShareCallback {
                    override fun onError(mChannel: PP_SHARE_CHANNEL?, throwable: Throwable?) {
                        // A ClientNotInstalledException gets no toast here; any other throwable,
                        // or a null one, shows the generic share error.
                        if (throwable == null || throwable !is ClientNotInstalledException) {
                            mManager.showToastSys(R.string.live_share_error)
                        }
                    }

                    override fun onCancel(mChannel: PP_SHARE_CHANNEL?) {
                        mManager.showToastSys(R.string.live_share_cancel)
                    }

                    override fun onComplete(mChannel: PP_SHARE_CHANNEL?) {
                        mManager.showToastSys(R.string.share_success)
                    }

                }, true)
            }
        }
    }


    private fun syncPage(requestList: List<SyncFriend>?) {
        var finishSync = true
        // Slice for the current page, with both bounds clamped to the list size. Example: 4500
        // entries on page 3 give subList(4000, 4500); a null list gives a null slice and no
        // entries are added.
        val list = requestList?.subList(Math.min(requestList.size, (page - 1) * pageNo), Math.min(requestList.size, pageNo * page))
        // Only the request that reaches the end of the list is marked finished. With 4500 entries,
        // pages 1 and 2 send false and page 3 sends true.
        if ((requestList?.size ?: 0) > pageNo * page) {
            finishSync = false
        }
        // When getRequestModel() returns null, no request is sent and no load state is reported.
        getRequestModel()?.let {
            val requestbuilder = SyncThirdFriends.Request.newBuilder().setFinishSync(finishSync)
                    .addThirdTypes(BindType.FACEBOOK)
            if (finishSync) {
                // Content type value 4 is requested only on the finishing request.
                requestbuilder.addContentTypeListValue(4)
            }
            list?.let { it2 -> requestbuilder.addAllSyncFriends(it2) }
            val request = requestbuilder.build()
            // The whole requestList is passed on so the next slice can be cut from it.
            it.syncThirdFriends(request, { result ->
                onSyncResult(finishSync, requestList, result)
            }, { error ->
                onSyncError(error)
            })
        }
    }

    private fun onSyncResult(finishSync: Boolean, list: List<SyncFriend>?, result: SyncResult) {

        // A reply that arrives after stop() is dropped without any notification.
        if (isStop) {
            return
        }

        if (result.code == ResultResponse.Code.SC_SUCCESS) {
            // Intermediate page: advance the counter and send the next slice of the same list.
            if (!finishSync) {
                page++
                syncPage(list)
            } else {
                // 没到最后一页，需要继续同步的好友不保存数据库
                TaskScheduler.getInstance().execute {
                    // Runs on the scheduler so the database rewrite does not delay building the
                    // page.
                    saveContactsToDb(result)
                }
                // After a finishing request that carried entries, one more finishing request with
                // no entries is sent after a one-second pause, which blocks the thread running
                // this callback. The page is built from the reply whose list is empty.
                if (ListUtils.isNotEmpty(list)) {
                    Thread.sleep(1000)
                    syncPage(null)
                } else {

                    if ((result.getInviteContents()?.size ?: 0) > 0) {
                        result.getInviteContents()?.let {
                            shareDatas?.clear()
                            shareDatas?.addAll(it)
                        }
                    }
                    // Copy of the local list. Locals matched below are removed, so only unmatched
                    // ones remain.
                    val restList = fbFriendList?.toMutableList()
                    for (friendItem: AddFriendsItem in result.getFriendItems()) {
                        var item: ContactsItem? = null
                        if (fbFriendMap != null) {
                            // Matches on the third-party id. A matched local contact is removed
                            // from restList so it is not appended again as a plain Facebook
                            // entry below.
                            item = fbFriendMap!![friendItem.getThirdUserInfo()?.thirdId]
                        }
                        // A positive uid marks the friend as an app user; otherwise the item stays
                        // a third-party entry.
                        friendItem.setItemType(if ((friendItem.getThirdUserInfo()?.uid ?: 0L) > 0L) AddFriendsItem.typeUpUser() else AddFriendsItem.typeThirdUser())
                        if (item != null) {
                            friendItem.setUserInfo(item.userInfo)
                            restList?.remove(item)
                        } else {
                            // No local match, so the server's third-party username is shown.
                            val userInfo = UserInfo()
                            userInfo.setUsername(friendItem.getThirdUserInfo()?.username)
                            friendItem.setUserInfo(userInfo)
                        }
                    }


                    // Counts server items only, taken before any title or leftover rows are
                    // appended.
                    val total = result.getFriendItems().size
                    if (ListUtils.isNotEmpty(restList)) {
                        // The "more" title separates server items from leftovers only when there
                        // are server items.
                        if (total > 0) {
                            result.getFriendItems().add(AddFriendsItem().apply {
                                setItemType(AddFriendsItem.typeTitle())
                                setTitle(StringFormat.format(getContext().getString(R.string.friends_fb_up_more), getContext().getString(R.string.app_name)))
                            })
                        }
                        // Whatever is left in restList had no server match and is listed as a
                        // third-party user.
                        for (i in 0 until (restList?.size ?: 0)) {
                            result.getFriendItems().add(AddFriendsItem().apply {
                                setItemType(AddFriendsItem.typeThirdUser())
                                setUserInfo(restList?.get(i)?.userInfo)
                            })
                        }

                    }
                    // If there are neither server items nor leftovers, an empty page is still
                    // reported as success.
                    if (ListUtils.isEmpty(result.getFriendItems())) {
                        FriendsPage().apply {
                            setPageIndex(page - 1)
                            notifyLoadResult(ThirdFriendsPresenter.stateSuccess(), this)
                        }
                    } else {
                        FriendsPage().apply {
                            setPageIndex(page - 1)
                            setItems(result.getFriendItems())
                            // 第一页加标题
                            if (getPageIndex() == 0) {
                                getItems()?.apply {
                                    // A total of 0 means the page holds only leftovers, so the
                                    // empty description replaces the count title.
                                    val title = if (total == 0) {
                                        StringFormat.format(getContext().getString(R.string.friends_fb_empty_desc), getContext().getString(R.string.app_name))
                                    } else {
                                        StringFormat.format(getContext().getString(R.string.friends_contacts_up_title),
                                                StringFormat.format(getContext().getString(R.string.friend_request_title_color), total),
                                                getContext().getString(R.string.app_name))
                                    }
                                    this.add(0, AddFriendsItem().apply {
                                        setItemType(AddFriendsItem.typeTitle())
                                        setTitle(title)
                                    })
                                }
                            }
                            // 好友数少于一页时加邀请提示
                            if ((fbFriendList?.size ?: 0) < pageNo) {
                                getItems()?.apply {
                                    add(AddFriendsItem().apply {
                                        setItemType(AddFriendsItem.typeInvite())
                                        setClosable(true)
                                        setTitle(StringFormat.format(mManager.getString(R.string.add_friends_fb_title), mManager.getString(R.string.app_name)))
                                        setDescRes(R.string.add_friends_fb_desc)
                                        setCloseHint(StringFormat.format(mManager.getString(R.string.add_friends_close_fb_hint), mManager.getString(R.string.app_name)))
                                    })

                                }
                            }
                            notifyLoadResult(ThirdFriendsPresenter.stateSuccess(), this)
                        }
                    }
                }
            }
        } else {
            // Any non-success code reports an error and ends the chain.
            notifyLoadState(ThirdFriendsPresenter.stateError())
        }
    }


    /**
     * Records the reply's sync version (0 when missing), deletes every stored row of Type 4 and
     * inserts the current fbFriendList. Any exception is only logged.
     */
    private fun saveContactsToDb(result: SyncResult?) {
        try {
            UserSession.setThirdSyncVersion(4, result?.getSyncVersion() ?: 0)
            DaoManager.getSession().contactsItemDao.queryBuilder().where(ContactsItemDao.Properties.Type.eq(4)).buildDelete().executeDeleteWithoutDetachingEntities()
            DaoManager.getSession().contactsItemDao.insertOrReplaceInTx(fbFriendList)
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    private fun onSyncError(error: Any?) {
        notifyLoadState(ThirdFriendsPresenter.stateError())
    }

    /**
     * Each call starts a new thread and replaces the reference that stop() interrupts.
     */
    private fun startLoadingFriends() {
        thread = Thread {
            loadFriendsInBackground()
        }

        thread?.start()


    }

    private fun loadFriendsInBackground() {
        val requestList = mutableListOf<SyncFriend>()

        // 数据库中已同步过的好友
        val contactsRequestList = mutableListOf<ContactsItem>()
        try {
            // A query failure is only logged. The diff then proceeds as if nothing were stored, so
            // every local friend is sent as an add.
            var contacts = DaoManager.getSession().contactsItemDao.queryBuilder().where(ContactsItemDao.Properties.Type.eq(4)).list()
            if (ListUtils.isNotEmpty(contacts)) {
                contactsRequestList.addAll(contacts)
            }
        } catch (e: Exception) {
            Logger.debug("fbAddFriends", "get syc list error " + e.message)
        }
        var fbOptRequestList = mutableListOf<ContactsItem>()

        // Starts with all local friends. Those already stored are removed below, leaving only the
        // new ones.
        fbFriendList?.let { it1 ->
            fbOptRequestList.addAll(it1)
        }

        val contactsHasData = ListUtils.isNotEmpty(contactsRequestList)
        if (contactsHasData) {
            // forEach is inline, so this return exits loadFriendsInBackground entirely, not just
            // the current item.
            contactsRequestList.forEach { item ->
                if (isStop) return

                // A stored contact found in fbFriendMap needs no request; one that is absent gets
                // a delete entry.
                var isSame = item.contactId?.let { fbFriendMap?.get(it) }
                if (isSame != null) {
                    fbOptRequestList.remove(isSame)
                } else {
                    // 同步类型，2：删除
                    val friend = SyncFriend.newBuilder().setBindType(BindType.FACEBOOK).setSyncType(2).setThirdId(item.contactId).build()
                    requestList.add(friend)
                }
            }
        }

        if (ListUtils.isNotEmpty(fbOptRequestList)) {
            val size = fbOptRequestList.size
            if (size > 0) {
                for (i in 0 until size) {
                    // 同步类型，1：新增
                    val friend = SyncFriend.newBuilder().setBindType(BindType.FACEBOOK).setSyncType(1).setThirdId(fbOptRequestList[i].contactId).build()
                    requestList.add(friend)
                }
            }
        }
        Logger.info("${"fbAddFriends.requestList.Size = "}${requestList.size}" + " fbFriendList.size= ${fbFriendList?.size}")
        // Last stop check before the first network request.
        if (isStop) return
        // An empty requestList still sends one finishing request (0 is not above 2000), so the
        // reply still builds the page.
        syncPage(requestList)
    }


    fun hasShareDatas(): Boolean {
        return ListUtils.isNotEmpty(shareDatas)
    }
}

/*
 * Runs a one-to-one chat screen. Construction builds a SingleChatDC for the view side and a
 * ChatPresenter for requests, then starts the gift, pack and relation loads. handleMessage sends
 * each msg.what code to the DC, the presenter or a toast. The profile loads on the first message 1
 * or on setUserInfo. A successful profile passes follow type and live state to the DC and, when
 * followType is 1, may add the peer's newest feed to the chat. Main-thread EventBus subscribers
 * keep follow type, user info, the friend list and gift downloads in step.
 */
package com.ixdevex.uplive.chat.chat

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.garuda.im.proto.IMMsgContent
import com.ixdevex.uplive.chat.chat.base.BaseChatFragment
import com.ixdevex.uplive.chat.dao.UserApi
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.chat.model.FriendsUids
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.chat.model.event.FriendListEvent
import com.ixdevex.uplive.chat.model.event.UserInfoUpdateEvent
import com.ixdevex.uplive.chat.chat.holder.GiftHolder
import com.ixdevex.uplive.feed.dao.FeedDao
import com.ixdevex.uplive.feed.model.db.FeedInfoModel
import com.ixdevex.uplive.init.dao.user.UserRepository
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.model.user.PhotoModel
import com.ixdevex.uplive.proto.DynamicList
import com.ixdevex.uplive.proto.ProfileGet
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.FeedHomeResponseModel
import unnamed.GiftInfo
import unnamed.GiftListData
import unnamed.LongValue
import unnamed.Logger
import unnamed.PackResponse
import unnamed.SystemUserFactory
import unnamed.ToggleState
import unnamed.UserSession
import unnamed.GroupInfoLoadTask
import unnamed.RefreshEvent
import unnamed.FollowTypeChangeEvent
import unnamed.FollowChangedEvent

class SingleChatFragment(fragment: BaseFragment, inflater: LayoutInflater, group: ViewGroup?, param: MessageListParam?) : BaseChatFragment(fragment, inflater, group) {

    /**
     * Read from the fragment arguments under KEY_USER_INFO. The !! means the fragment must have
     * arguments set before this class is built.
     */
    private var userInfo: UserInfo? = fragment.arguments!!.getParcelable<UserInfo>("KEY_USER_INFO")
    val TAG = "SingleChatManager"
    /**
     * Makes sure only the first message 1 loads the profile and registers the chatting uid.
     */
    private var isFirstLoad = true

    init {
        // Every later (chatDC as SingleChatDC) cast in this class depends on this assignment, so
        // the DC is created and given userInfo before any load starts.
        chatDC = SingleChatDC(this, inflater, group, param)
        (chatDC as SingleChatDC).setUserInfo(userInfo)
        userInfo?.let {
            // A missing uid is posted as 0L.
            EventBusUtils.post(GroupInfoLoadTask(this@SingleChatFragment, it.uid?:0L))
        }

        presenter = ChatPresenter(this,userInfo)
        (presenter as ChatPresenter).loadGiftAndPackInfo()
        // The relation load is skipped for system uids and when userInfo or its uid is null.
        userInfo?.uid?.let {
            if (!SystemUserFactory.isSystemUid(it)){
                (presenter as ChatPresenter).loadUserRelation(it)
            }
        }
        initialize()

        // Friend uids are fetched only when the session cache is null or empty. There is no error
        // callback, so a failed fetch leaves the DC untouched.
        if (UserSession.getFriendUids().isNullOrEmpty()) {
            UserApi(context).loadFriendUids({ onFriendsLoaded(it) }, null)
        }
    }


    private fun reloadChatDC() {
        (chatDC as SingleChatDC).reload()
    }


    /**
     * Looks only at the first feed. It is added when no chat model already holds an MsgFeedContent
     * whose feedId, parsed to Long, equals that feed's dynamicId. For example, feedId "123"
     * matches dynamicId 123 and nothing is added. Any exception, including a failed parse or cast,
     * is logged and dropped.
     */
    private fun onFeedListLoaded(nf: FeedHomeResponseModel?) {
        try {
            nf?.let { response ->
                if (response.feedList != null && !response.feedList.isEmpty()) {
                    val cloudCover = (response.feedList[0] as FeedInfoModel).content
                    val find = (chatDC as SingleChatDC).models.find { (it.message is IMMsgContent.MsgFeedContent && (it.message as IMMsgContent.MsgFeedContent).feedId.toLong() == (response.feedList[0] as FeedInfoModel).dynamicId) }

                    // add the latest feed to the chat only if it is not shown yet
                    if (find == null) {
                        val model = BaseChatModel.Builder(context).setMessage(IMMsgContent.MsgFeedContent.newBuilder().setPicUrl(cloudCover.coverUrl).setContent(cloudCover.text).setFeedId((response.feedList[0] as FeedInfoModel).dynamicId.toString()).setTime((response.feedList[0] as FeedInfoModel).createTime).build()).setFormat(17).setType(305).setmType(256).setChatWithUid(userInfo?.uid ?: 0L).setSendResult(1).build()
                        // Stored as a message received from the peer: sid is the peer, rid is the
                        // current user, so chatWithId becomes the peer uid.
                        model.sid = userInfo?.uid ?: 0L
                        model.rid = UserSession.getUserId()
                        model.chatWithId = model.sid
                        // The save runs on the TaskScheduler, not on the thread that delivered the
                        // feed list.
                        TaskScheduler.getInstance().execute {
                            saveChatModel(model)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Saves the message and updates its chat-list entry before posting it on EventBus, so
     * subscribers receive a model that is already stored.
     */
    private fun saveChatModel(model: BaseChatModel) {
        ChatManager.getInstance(context).saveMessage(model)
        ChatManager.getInstance(context).updateChatListModel(model)
        EventBusUtils.post(model)
    }

    private fun updateChatUserInfo(userInfo: UserInfo) {
        chatDC?.let {
            (it as SingleChatDC).setUserInfo(userInfo)
        }
    }

    private fun onFriendsLoaded(uids: FriendsUids?) {
        chatDC?.let {
            (it as SingleChatDC).onFriendUidsLoaded()
        }
    }

    /**
     * Holds the last profile that arrived with SC_SUCCESS. Only onProfileUpdate sets it.
     */
    var profileModel: ProfileModel? = null
    private fun loadProfile() {
        // With no userInfo the request is sent for vuid 0.
        UserRepository(context).getProfile(ProfileGet.Request.newBuilder().setVuid(userInfo?.uid ?: 0L).build(), {
            onProfileLoaded(it)
        }, {
            onProfileLoadFailed(it)
        })
    }

    /**
     * A response with any code other than SC_SUCCESS is dropped without a reload. Only the failure
     * callback schedules one.
     */
    private fun onProfileLoaded(model: ProfileModel?) {
        model?.run {
            if (model.code == ResultResponse.Code.SC_SUCCESS) {
                onProfileUpdate(model)
            }
        }
    }

    private fun onProfileLoadFailed(it: Any?) {
        scheduleChatReload()
    }

    fun onProfileUpdate(profile: ProfileModel) {
        profileModel = profile
        Logger.debug(TAG, "onProfileUpdate profile = $profile canShowTextMsgLink = ${canShowTextMsgLink()}")
        // Only followType 1 triggers the feed lookup from lastRid 0. Feed errors are ignored.
        if (profile.followType == 1) {
            FeedDao(context).getDynamicList(DynamicList.Request.newBuilder().setLastRid(0).setVuid(userInfo?.uid ?: 0L).build(), {
                onFeedListLoaded(it)
            }, { })
        }
        (chatDC as SingleChatDC).updateFollowType(profile.followType)
        (chatDC as SingleChatDC).updateLiveState(profile.chatroomid, profile.followType, profile.liveInfo)
    }

    /**
     * The presenter gets the new user at once, while the DC update is posted to run later. The
     * profile is then reloaded for the new uid.
     */
    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        chatDC?.let {
            post { updateChatUserInfo(userInfo) }
        }
        (presenter as ChatPresenter).setUserInfo(userInfo)
        loadProfile()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        when (msg.what) {
            // Message 1 carries a List<BaseChatModel> in obj. If any model has type 16, the peer
            // uid is added to the session's chatting uids.
            1 ->
                if (isFirstLoad) {
                    isFirstLoad = false
                    loadProfile()
                    msg.obj?.let {
                        val list: List<BaseChatModel> = msg.obj as List<BaseChatModel>
                        val model = list.find { it.type == 16 }
                        if (model != null) {
                            UserSession.addChattingUid(userInfo?.uid)
                        }
                    }
                }
            // The isRequestingAddFri flag set here is cleared only by codes 10020, 10021 and
            // 10000.
            2 -> {
                // a request is already in progress
                if (isRequestingAddFri) {
                    return
                }
                isRequestingAddFri = true
                (presenter as ChatPresenter).updateRemark(msg?.obj as String)
            }
            0x11 ->(presenter as ChatPresenter).loadProfile()

            // Codes 0x6, 0x7 and 0x8 submit feedback of kind 0, 1 and 2. Only kind 2 carries text
            // from msg.obj.
            0x6 -> (presenter as ChatPresenter).submitFeedback(0, null)
            0x7 -> (presenter as ChatPresenter).submitFeedback(1, null)
            0x8 -> (presenter as ChatPresenter).submitFeedback(2, msg?.obj as String)
            0x09,0xA ->showToastSys(R.string.operate_success_and_wait)
            0xB ->showToastSys(R.string.live_permission_other_success)
            else -> {
                // Decimal codes are matched here. A code matched by neither when is ignored.
                when (msg.what) {
                    4070 -> (chatDC as SingleChatDC).onPackGiftUrlsLoaded(msg?.obj as GiftListData)
                    2043 -> (chatDC as SingleChatDC).onGiftUrlsLoaded(msg?.obj as GiftListData)
                    2035 -> (chatDC as SingleChatDC).onPackListLoaded(msg?.obj as PackResponse)
                    1013 -> {
                        // The loading indicator shown for 1013 is dismissed when 1014 reports the
                        // sent gift.
                        showloading()
                        (presenter as ChatPresenter).handleEvent(msg?.obj as GiftInfo)
                    }
                    1014 -> {
                        dismissLoading()
                        (chatDC as SingleChatDC).onGiftSent(msg?.obj as GiftInfo)
                    }
                    10020 -> {
                        isRequestingAddFri = false
                        dismissLoading()
                        // On success, the peer uid is posted both as a LongValue and as a
                        // FollowChangedEvent with true. An arg1 of 1 picks the request-sent toast,
                        // and any other value picks the follow-success toast.
                        EventBusUtils.post(LongValue(userInfo?.uid?: 0L))
                        EventBusUtils.post(FollowChangedEvent(userInfo?.uid?: 0L, true))
                        if (msg.arg1 == 1) {
                            showToastSys(R.string.send_request_success)
                        } else {
                            showToastSys(R.string.live_attention_success)
                        }
                    }
                    10021 -> {
                        isRequestingAddFri = false
                        dismissLoading()
                        // A positive arg1 is used directly as a string resource id. Zero or
                        // negative falls back to the generic failure text.
                        if (msg.arg1 > 0) {
                            showToastSys(msg.arg1)
                        } else {
                            showToastSys(R.string.live_attention_failure)
                        }

                    }
                    10000 -> {
                        isRequestingAddFri = false
                        dismissLoading()
                        showToastSys(R.string.net_error)
                    }
                    2069 -> {
                        // Codes 2069 and 2070 pass the gift list and balance to the DC's gift
                        // holder.
                        val gHolder: GiftHolder = (chatDC as SingleChatDC).giftHolder
                        gHolder?.onGiftListLoaded(msg.obj as GiftListData)
                    }
                    2070 -> {
                        val gHolder: GiftHolder = (chatDC as SingleChatDC).giftHolder
                        gHolder?.onBalanceLoaded(msg.obj as GiftoMallBalanceInfo.Response)
                    }
                    // Code 2071 is also sent by the RefreshEvent subscriber, so refreshes always
                    // go through this handler.
                    2071 -> (presenter as ChatPresenter).refresh()
                }
            }
        }
    }

    private var isRequestingAddFri = false

    /**
     * Photos are blocked only when the peer is neither a friend nor allowed to receive messages.
     * The photo list itself is not inspected.
     */
    override fun checkFriendForPhotos(photoModels: MutableList<PhotoModel>): Boolean {
        if (!(chatDC as SingleChatDC).isFriend() && !(chatDC as SingleChatDC).isSendAllowed()) {
            showToastSys(R.string.chat_item_not_friend)
            return false
        }
        return true
    }

    /**
     * Any ToggleState event is treated as a finished gift download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(giftDownloadCompleteEvent: ToggleState) {
        (chatDC as SingleChatDC).onGiftDownloadComplete()
    }

    override fun onPause() {
        super.onPause()
        chatDC?.let {
            (it as SingleChatDC).onPause()
        }
    }

    /**
     * Posting defers the reload instead of running it inside the failure callback.
     */
    fun scheduleChatReload() {
        post {
            reloadChatDC()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FriendListEvent) {
        (chatDC as SingleChatDC).onFriendListChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowTypeChangeEvent) {
        // A follow-type change for any other uid is ignored.
        if (event.uid == (chatDC as SingleChatDC).chatWithUid) {
            (chatDC as SingleChatDC).updateFollowType(event.followType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserInfoUpdateEvent) {
        try {
            // If the DC's userInfo is null, the !! throws and the empty catch drops the event. Any
            // failed cast is dropped the same way.
            if ((event.userInfo as UserInfo).uid == (chatDC as SingleChatDC).userInfo!!.uid) {
                (chatDC as SingleChatDC).setUserInfo(event.userInfo as UserInfo)
            }
        } catch (e: Exception) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent){
        // Turns the event into message 2071, which handleMessage passes on as the presenter
        // refresh.
        sendEmptyMessage(2071)
    }
}

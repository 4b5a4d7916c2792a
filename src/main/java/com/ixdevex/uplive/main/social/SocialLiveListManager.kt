/*
 * Drives a social live list screen: a message loop asks a LiveListEngine for pages, caches the
 * first page and hands it to a SocialLiveListDC view delegate, which draws it and flags when a
 * refresh ends. A refresh requests page one at once and delays display by 1.5 s, so the list is
 * swapped as one step and not while the user is looking at it. The isInit, isRefresh and
 * preUpdateTime fields, together with a 60 s interval, decide whether a result is shown at once,
 * held in cache, or retried. Lifecycle and visibility hooks reuse a page cache handed over through
 * LiveListMainManager, or start a request. Ended lives are pruned from the cache, and a random
 * pick from cached lives opens a multi-person recommendation dialog.
 */
package com.ixdevex.uplive.main.social

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.ppgame.live.dialog.GameSelectDialog
import com.ixdevex.uplive.live.game.live.dialog.MatchOrOpenLive
import com.ixdevex.uplive.live.model.event.LiveEndRemoveEvent
import com.ixdevex.uplive.main.livelistnew.getLanguageLabelModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass
import com.ixdevex.uplive.proto.RankingTop
import unnamed.GameDelegate
import unnamed.Logger
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment as BaseLiveListManager
import com.ixdevex.uplive.main.livelist.LiveListEngine
import unnamed.LiveListMainManager
import unnamed.LiveListModels
import com.ixdevex.uplive.profile.engine.RankEngine
import java.util.Random

/**
 * Every member below runs from this handler's message loop or from lifecycle calls, so fields are
 * read and written without locking.
 */
open class SocialLiveListManager(f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?) :
    BaseLiveListManager(f, inflater, container) {
    /**
     * Refresh interval in milliseconds (60,000); also the age past which cached data counts as
     * stale.
     */
    private val updateTime: Long = 60 * 1000
    /**
     * Stays true until the first page-one result or the first error arrives; while true, results
     * are drawn at once rather than waiting for the delayed display.
     */
    private var isInit = true
    /**
     * Time of the last accepted page-one result; refreshSocial, onResume and updateData compare it
     * with updateTime.
     */
    private var preUpdateTime: Long = 0
    private var socialDC: SocialLiveListDC? = null
    private var liveListEngine: LiveListEngine = LiveListEngine(this)

    private var rankEngine: RankEngine? = null
    /**
     * Filled by the ranking message and read by the view through getRankList.
     */
    private var rankList: MutableList<RankingTop.RankInfo>? = null

    var gameSelectDialog: GameSelectDialog? = null

    var matchOrOpenLive: MatchOrOpenLive? = null

    /**
     * Last accepted first page; refreshSocial, onResume, liveEndRemove and the dialog picker all
     * read from it.
     */
    private var cacheLiveListModels: LiveListModels? = null //直播列表缓存

    /**
     * Lazily creates an empty list, so callers never see null even before any ranking data
     * arrives.
     */
    fun getRankList(): MutableList<RankingTop.RankInfo>? {
        if (rankList == null) {
            rankList = mutableListOf()
        }
        return rankList
    }

    fun getRankEngine(): RankEngine? {
        if (rankEngine == null) {
            rankEngine = RankEngine(this)
        }
        return rankEngine
    }

    /**
     * initDC is open, so a subclass's delegate becomes the main delegate before any message can be
     * handled.
     */
    init {
        socialDC = initDC(inflater, container)
        setMainDC(socialDC)
        liveListEngine = LiveListEngine(this)
    }


    /**
     * Room ids of the lives that lead the list on screen, rebuilt each time the cache is drawn.
     */
    private var localRoomIdList: MutableList<Long>? = mutableListOf()

    /**
     * Room ids of a freshly fetched first page that has not been drawn yet.
     */
    private var cacheRoomIdList: MutableList<Long>? = mutableListOf()

    /**
     * Leading ranking items are skipped, lives with a positive roomId are collected, and the first
     * other item ends the scan. For example, view types [37, 38 id 5, 38 id 0, 40, 38 id 9] give
     * [5]. A null list just clears the ids.
     */
    private fun refreshCacheRoomIdList(liveListModels: MutableList<LiveListModel>?) {
        cacheRoomIdList?.clear()
        liveListModels?.forEach {
            if (it.viewType == 37) {//过滤到榜单
            } else if (it.viewType == 38) {
                if (it.roomId > 0) {
                    cacheRoomIdList?.add(it.roomId)
                }
            } else {
                // stop collecting at the first item that is neither a ranking nor a live
                return
            }
        }
    }

    private fun refreshLocalRoomIdList(liveListModels: MutableList<LiveListModel>?) {
        localRoomIdList?.clear()
        liveListModels?.forEach {
            if (it.viewType == 37) {//过滤到榜单
            } else if (it.viewType == 38) {
                if (it.roomId > 0) {
                    localRoomIdList?.add(it.roomId)
                }
            } else {
                // stop collecting at the first item that is neither a ranking nor a live
                return
            }
        }
    }


    /**
     * True during a pull-to-refresh or an automatic refresh, and false during load-more.
     * First-page results and the delayed display are ignored while it is false.
     */
    private var isRefresh = true

    /**
     * Delayed display step. It draws whatever cacheLiveListModels holds at that moment, or the
     * empty-error view when it is null, and records the shown room ids.
     */
    private fun refreshSocial() {
        if (!isRefresh) {
            return
        }

        // Removing the pending display message keeps a second display from following one triggered
        // directly by a result.
        removeMessages(10132)
        Logger.logi("LiveListSocial.RESPONSE_LIVE_LIST")
        // Example: if the last accepted result was 75,000 ms ago (more than 60,000), a new
        // page-one request is sent at once.
        if (System.currentTimeMillis() - preUpdateTime > updateTime) {//如果大于一分钟还在发消息则直接重置
            removeMessages(10122)
            sendEmptyMessage(10122)
        }
        // Tells the delegate the refresh has ended, so its refresh indicator can stop.
        socialDC?.isRefresh = false
        if (cacheLiveListModels == null) {
            socialDC?.showEmptyError()
            refreshLocalRoomIdList(null)
        } else {
            socialDC?.setData(cacheLiveListModels, 1)
            refreshLocalRoomIdList(cacheLiveListModels?.liveListModels)
        }
    }


    /**
     * Each exception below, including a failed cast of message.obj, is logged and the message is
     * dropped.
     */
    override fun handleMessage(message: Message) {
        try {
            when (message.what) {
                103 -> {
                    Logger.logi("LiveListSocial.COMMON_LOAD_MORE")
                    // Clearing isRefresh makes late page-one results and the delayed display step
                    // ignored until the next refresh.
                    isRefresh = false
                    socialDC?.isRefresh = true
                    socialDC?.resetRefreshFlag(true)
                    liveListEngine.requestLiveList(message.arg1, false, socialDC?.labelSelect)
                }
                102 -> {
                    isRefresh = true
                    Logger.logi("LiveListSocial.COMMON_REFRESH")
                    socialDC?.showLayout()
                    socialDC?.isRefresh = true
                    socialDC?.resetRefreshFlag(true)
                    // Request now and draw in 1.5 s. A result that arrives in time is drawn at
                    // once in the result branch; a later one waits in the cache.
                    removeMessages(10122)
                    sendEmptyMessage(10122)

                    removeMessages(10132)
                    sendEmptyMessageDelayed(10132, 1500)
                }
                10132 -> {
                    refreshSocial()
                }

                10122 -> {
                    removeMessages(10122)
                    // Only the first load shows the layout and the refresh flags. Timed refreshes
                    // after that run without visible feedback.
                    if (isInit) {
                        socialDC?.showLayout()
                        socialDC?.isRefresh = true
                        socialDC?.resetRefreshFlag(true)
                    }

                    // Always asks for page one with the current label filter; the boolean is true
                    // only in the single-select refresh message further down.
                    liveListEngine.requestLiveList(1, false, socialDC?.labelSelect)
                }

                //排行榜数据
                13011 -> {
                    // An empty ranking list keeps the previous ranks, but the view is still told
                    // to redraw them.
                    if (message.obj != null && message.obj is MutableList<*>) {
                        (message.obj as MutableList<RankingTop.RankInfo>)?.run {
                            if (size > 0) {
                                getRankList()?.clear()
                                getRankList()?.addAll(this)
                            }
                        }
                    }
                    socialDC?.refreshRank()
                }
                10092 -> {
                    (message.obj as LiveListModels)?.apply {
                        // Only page one replaces the cache; later pages go straight to the
                        // delegate with their page number.
                        if (page == 1) {
                            // A page-one result that arrives during load-more is dropped, so it
                            // cannot overwrite the appended list.
                            if (isRefresh) {
                                cacheLiveListModels = this
                                removeMessages(10122)
                                preUpdateTime = System.currentTimeMillis()
                                // The first result is drawn at once, with no 1.5 s wait.
                                if (isInit) {
                                    isInit = false
                                    socialDC?.isRefresh = false
                                    if (cacheLiveListModels == null) {
                                        socialDC?.showEmptyError()
                                        refreshLocalRoomIdList(null)
                                    } else {
                                        socialDC?.setData(cacheLiveListModels, 1)
                                        refreshLocalRoomIdList(cacheLiveListModels?.liveListModels)
                                    }
                                } else {

                                    // The result beat the 1.5 s display step: draw now.
                                    // refreshSocial cancels the pending step, so nothing is drawn
                                    // twice.
                                    if(hasMessages(10132)){
                                        refreshSocial()
                                    }else{
                                        // The display step already ran with older data. The new
                                        // page stays in cache and only its room ids are noted,
                                        // until the next refresh or resume draws it.
                                        refreshCacheRoomIdList(cacheLiveListModels?.liveListModels)
                                    }
                                }
                            }
                        } else {
                            // Appended pages end the refresh indicator and extend the list from
                            // this page number.
                            socialDC?.isRefresh = false
                            socialDC?.setData(this, page)
                        }
                    }
                }
                // The refresh-time failure handling matches the network-error branch below: retry
                // after updateTime, with the empty-error view shown only on first load. Only the
                // toast text differs when loading more.
                10093 -> {
                    if (isRefresh) {
                        socialDC?.resetEnterRoomFlag()
                        removeMessages(10122)
                        // The retry is queued only while isRefresh is true; otherwise
                        // startDelayRefresh1 cancels it.
                        startDelayRefresh1()
                        if (isInit) {
                            socialDC?.isRefresh = false
                            socialDC?.showEmptyError()
                        }
                        isInit = false
                    } else {
                        socialDC?.isRefresh = false
                        showToastShort(R.string.permission_error)
                    }
                }
                10000 -> {
                    if (isRefresh) {
                        socialDC?.resetEnterRoomFlag()
                        removeMessages(10122)
                        startDelayRefresh1()
                        if (isInit) {
                            socialDC?.isRefresh = false
                            socialDC?.showEmptyError()
                        }
                        isInit = false
                    } else {
                        socialDC?.isRefresh = false
                        showToastShort(R.string.net_error)
                    }
                }

                10107 -> {
                    socialDC?.jumpWatch(message.obj as LiveListModel)
                }

                10120 -> {
                    if (message.arg1 == 2) {//派对
                        showGameSelect()
                    } else {//多人连麦
                        showMultiDialog()
                        val msg1 = obtainMessage(10121, message.obj)
                        msg1.arg1 = message.arg1
                        // The automatic match fires 2, 3 or 4 seconds later: (2 + nextInt(3)) ×
                        // 1000 ms.
                        sendMessageDelayed(msg1, ((2 + Random().nextInt(3)) * 1000).toLong())
                    }
                }

                10121 -> {
                    autoMatchMulti(socialDC?.cacheListListModel)
                }

                10124 -> socialDC?.startLive(false, socialDC?.tag)

                10125 -> {
                    // Ignored while the list delegate reports itself not visible.
                    if (socialDC?.isVisible == false) return     //主列表不在当前页不再刷新

                    val list = message.obj
                    if (list == null) {
                        // Without a given list, a pick is made only when more than five lives are
                        // cached, and only from the first five.
                        if ((cacheLiveListModels?.liveListModels?.size ?: 0) > 5) {
                            showMultiDialog(cacheLiveListModels?.liveListModels?.subList(0, 5))
                        }
                    } else {
                        showMultiDialog(list as MutableList<LiveListModel>)
                    }

                }


                10130, 10131 -> {
                }

                10133 -> { //只拉单选直播列表刷新
                    liveListEngine.requestLiveList(1, true, socialDC?.labelSelect)
                }

                10137 -> {
                    liveListEngine.refreshRedPackets()
                    removeMessages(10137)
                    // Re-arms itself, so red packets refresh every 60 s. Removing first keeps at
                    // most one pending repeat.
                    sendMsgDelayed(10137, 60 * 1000)
                }

                10136 -> {
                    val rpId = message.obj as String
                    socialDC?.refreshRedPacket(rpId)
                    // Updates both the drawn view and the cached page, so a later redraw from
                    // cache keeps the change.
                    liveListEngine.refreshRedPacket(cacheLiveListModels, rpId)
                }

                10140 -> {
                    socialDC?.showLiveListFilterDialog()
                }

                10139 -> {
                    socialDC?.showLiveLabelPop(message.obj as MutableList<LabelDetailInfoOuterClass.LabelDetailInfo>)
                }
                10142 -> {
                    val liveListModels = message.obj as LiveListModels?
                    socialDC?.setData(liveListModels, 1)
                }
                10141 -> {
                    val liveListModels = message.obj as LiveListModels?
                    liveListEngine.filterLiveList(liveListModels, socialDC?.labelSelect)
                }
                10108 -> {
                    socialDC?.showLiveListFilter((message.obj as LabelDetailInfoOuterClass.LabelDetailInfo))
                }
                else -> super.handleMessage(message)
            }
        } catch (e: Exception) {
            Logger.loge(e)
        }
    }

    /**
     * Removes the ended live from the view, the cache and the cached language label list, then
     * repairs the cached counts.
     */
    override fun liveEndRemove(event: LiveEndRemoveEvent?) {
        super.liveEndRemove(event)
        try {
            socialDC?.liveEndRemove(event?.endModel)
            cacheLiveListModels?.run {
                // Only runs when a cache exists; the label list comes from the cache's language
                // label item via getLanguageLabelModel.
                liveListModels?.remove(event?.endModel)

                val tempLanguageLabelModel = cacheLiveListModels?.languageLabelItem()
                val languageLabelModel = tempLanguageLabelModel?.let { getLanguageLabelModel(it) }
                languageLabelModel?.liveListModels?.remove(event?.endModel)
            }


            // The copy holds the same model objects, so viewType changes below also change the
            // cached items.
            var listModels = mutableListOf<LiveListModel>()
            listModels.addAll(cacheLiveListModels?.liveListModels ?: listModels)
            // An empty cache has both counters zeroed and keeps its random model.
            if (cacheLiveListModels?.liveListModels?.size == 0) {
                cacheLiveListModels?.setLiveCount(0)
                cacheLiveListModels?.setRandomCount(0)
            } else {
                // turn random lives into regular lives until five lives are listed
                var count = 0
                var index = 0
                var isReturn = false
                // Example: three lives (38) then four random lives (40). The first two random
                // items become lives, bringing the count to 5, and the third sets isReturn.
                listModels?.forEachIndexed { _, liveListModel ->
                    if (liveListModel.viewType == 38) {
                        count++
                    } else if (liveListModel.viewType == 40) {
                        if (count < 5) {
                            count++
                            listModels[index].refreshCurrentBg()
                            listModels[index].viewType = 38
                        } else {
                            isReturn = true
                            return@forEachIndexed
                        }
                    }
                    index++
                }

                // Only when no random item was left over is the cache's random live model cleared.
                if (!isReturn) {
                    cacheLiveListModels?.setRandomLiveModel(null)
                }
            }
        } catch (e: Exception) {
            Logger.loge(e)
        }
    }

    open fun showGameSelect() {
        // No dialog is created or shown once the hosting activity is finishing; a created dialog
        // is reused on later calls.
        if (!context.isFinishing) {
            if (gameSelectDialog == null) {
                gameSelectDialog = GameSelectDialog(this, context)
            }
            gameSelectDialog?.show()
        }
    }

    override fun startRefresh() {
        super.startRefresh()

        // After the base refresh, mathSocialLiveList is applied again to the cached lives, if any.
        cacheLiveListModels?.liveListModels?.let { mathSocialLiveList(it) }
    }

    private var mIsVisibleToUserParent = false

    /**
     * The list counts as visible only when both this page and its parent report visible; either
     * flag alone pauses it through updateData.
     */
    fun updateParentVisible(isVisibleToUser: Boolean) {
        mIsVisibleToUserParent = isVisibleToUser
        Logger.logd("LiveListSocial", "updateParentVisible mIsVisibleToUser ${mIsVisibleToUser} mIsVisibleToUserParent ${mIsVisibleToUserParent}")
        socialDC?.updateVisible(mIsVisibleToUser && mIsVisibleToUserParent)
        updateData((mIsVisibleToUser && mIsVisibleToUserParent))
    }

    private var mIsVisibleToUser = true

    fun updateVisible(isVisibleToUser: Boolean) {
        mIsVisibleToUser = isVisibleToUser
        Logger.logd("LiveListSocial", "updateVisible mIsVisibleToUser ${mIsVisibleToUser} mIsVisibleToUserParent ${mIsVisibleToUserParent}")
        socialDC?.updateVisible(mIsVisibleToUser && mIsVisibleToUserParent)
        updateData((mIsVisibleToUser && mIsVisibleToUserParent))
    }


    override fun getDC(): GameDelegate? = socialDC

    override fun getListTag(): String = "SOCIAL"

    /**
     * Open factory: a subclass can return its own delegate, and the init block installs that one
     * as the main delegate.
     */
    open fun initDC(inflater: LayoutInflater, container: ViewGroup?) = SocialLiveListDC(this, inflater, container)

    fun onPermissionResponse(tag: String) {
        socialDC?.onPermissionResponse(tag)
    }

    private var preRankUpdateTime: Long = 0

    /**
     * Queues the next automatic page-one request one interval ahead while refreshing, or cancels
     * any pending one during load-more.
     */
    private fun startDelayRefresh() {
        Logger.logd("LiveListSocial.startDelayRefresh", "isRefresh $isRefresh")
        if (isRefresh) {
            sendMsgDelayed(10122, updateTime)
        } else {
            removeMessages(10122)
        }
    }


    /**
     * Same scheduling as startDelayRefresh, used by the failure branches.
     */
    private fun startDelayRefresh1() {
        Logger.logd("LiveListSocial.startDelayRefresh1", "isRefresh $isRefresh")
        if (isRefresh) {
            sendEmptyMessageDelayed(10122, updateTime)
        } else {
            removeMessages(10122)
        }
    }

    /**
     * Before the first result, the screen is seeded from the shared cache, or a request is
     * started. After that, a stale result only queues a refresh 60 s later.
     */
    override fun onResume() {
        val time = System.currentTimeMillis()

        socialDC?.refreshAdapter()

        // the state before this call decides whether cached data is shown below
        val isInit = this.isInit
        // The shared cache is used once and then cleared. If it is at least 60,000 ms old, a full
        // refresh starts; otherwise it is shown as current and isInit ends.
        if (isInit) {
            Logger.logi("LiveList.Social. MainManager.socialCache != null " + (LiveListMainManager.socialCache != null).toString())
            if (LiveListMainManager.socialCache != null) { //使用上一个页面的缓存
                cacheLiveListModels = LiveListMainManager.socialCache
                LiveListMainManager.socialCache = null

                if (time - cacheLiveListModels!!.updateTime >= updateTime) {
                    sendEmptyMessage(102)
                } else {
                    preUpdateTime = cacheLiveListModels!!.updateTime
                    socialDC?.isRefresh = false
                    this.isInit = false
                }
            } else {
                sendEmptyMessage(10122)
            }
        } else if (time - preUpdateTime >= updateTime) {
            // Unlike updateData, a stale list here waits a further interval instead of refreshing
            // immediately.
            startDelayRefresh()
        }
        socialDC?.refreshLiveList(removeList)
        // Uses the isInit captured above, so a cache taken on this call is drawn now even though
        // this.isInit was just cleared.
        if (isRefresh && isInit) {
            if (cacheLiveListModels == null) {
                socialDC?.showEmptyError()
            } else {
                socialDC?.setData(cacheLiveListModels, 1)
            }
        }
        super.onResume()
    }

    /**
     * Hidden pauses scheduled work. Visible repeats onResume's seeding, but a stale list refreshes
     * at once through the refresh message and drawing does not depend on isRefresh.
     */
    private fun updateData(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            onPause()
        } else {
            val time = System.currentTimeMillis()

            socialDC?.refreshAdapter()

            // the state before this call decides whether cached data is shown below
            val isInit = this.isInit
            if (isInit) {
                Logger.logi("LiveList.Social. MainManager.socialCache != null " + (LiveListMainManager.socialCache != null).toString())
                if (LiveListMainManager.socialCache != null) { //使用上一个页面的缓存
                    cacheLiveListModels = LiveListMainManager.socialCache
                    LiveListMainManager.socialCache = null

                    if (time - cacheLiveListModels!!.updateTime >= updateTime) {
                        sendEmptyMessage(102)
                    } else {
                        preUpdateTime = cacheLiveListModels!!.updateTime
                        socialDC?.isRefresh = false
                        this.isInit = false
                    }
                } else {
                    sendEmptyMessage(10122)
                }
            } else if (time - preUpdateTime >= updateTime) {
                sendEmptyMessage(102)
            }
            socialDC?.refreshLiveList(removeList)
            // Draws the cache, or the empty-error view when no cache exists.
            if (isInit) {
                if (cacheLiveListModels == null) {
                    socialDC?.showEmptyError()
                } else {
                    socialDC?.setData(cacheLiveListModels, 1)
                }
            }
        }
    }

    /**
     * Cancels the pending automatic refresh, so no timed request runs while paused.
     */
    override fun onPause() {
        super.onPause()
        removeMessages(10117)
        removeMessages(10122)
    }

    /**
     * Picks a random item; if it cannot be auto-requested, scans outward toward the nearer end for
     * the first item that can. A null list shows nothing.
     */
    private fun showMultiDialog(cacheList: List<LiveListModel>? = null) {
        var multiCount = cacheList?.size ?: 0
        if (cacheList != null) {
            val randomNum = Random().nextInt(multiCount)
            val liveListModel = cacheList[randomNum]

            if (!canAutoRequestMultiLive(liveListModel)) {//如果选取的人不在
                // Example with five items: pick 4 (4 > 2) scans 3, 2, 1, 0; pick 2 (not > 2) scans
                // 3, 4.
                if (randomNum > multiCount / 2) {
                    multiCount = randomNum - 1
                    while (true) {
                        if (multiCount < 0)
                            break
                        if (!canAutoRequestMultiLive(cacheList[multiCount])) {
                            multiCount--
                        } else {
                            socialDC?.showMultiRecommendDialog(cacheList[multiCount])
                            break
                        }
                    }
                } else {
                    // The upward scan stops at the list size, so it does not go past the last
                    // item.
                    multiCount = randomNum + 1
                    while (true) {
                        if (multiCount >= cacheList.size)
                            break
                        if (!canAutoRequestMultiLive(cacheList[multiCount])) {
                            multiCount++
                        } else {
                            socialDC?.showMultiRecommendDialog(cacheList[multiCount])
                            break
                        }
                    }
                }
            } else {
                socialDC?.showMultiRecommendDialog(liveListModel)
            }
        }
    }
}

/*
 * Drives a social live-room list page by reacting to handler messages. Loads from LiveListEngine
 * arrive as a LiveHomeModel, are kept in liveListModels and are passed to the SocialLiveFragment
 * it creates, which also serves as the page's data controller. A 60-second reload timer (message
 * 10122) is rearmed after each load result. Hot-message polling (10130/10131) runs every 15
 * seconds over room ids collected from the featured lives. isInit marks that no list has been
 * shown yet: the first result is shown at once, while a later result is shown through
 * refreshLiveList or only updates the cached room ids.
 */
package com.ixdevex.uplive.main.social

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.main.home.MainManager
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment
import com.ixdevex.uplive.main.livelist.LiveListEngine
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.model.json.SocialHotMessage
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType
import com.ixdevex.uplive.profile.engine.RankEngine
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass
import com.ixdevex.uplive.proto.RankingTop
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import unnamed.DataController
import unnamed.LiveEndModelHolder
import unnamed.LiveHomeModel
import unnamed.Logger

open class SocialLiveListFragment(f: BaseFragment, inflater: LayoutInflater, viewGroup: ViewGroup?) : LiveListBaseFragment(f, inflater, viewGroup) {

    /**
     * Created in init through the overridable createSocialLiveFragment and returned by getDC;
     * every UI call goes through it with safe calls.
     */
    private var socialLiveFragment: SocialLiveFragment? = null

    private var liveListEngine = LiveListEngine(this)
    /**
     * Last list result; null until a load result arrives or onResume takes a model from
     * MainManager.sSecondPopup, and changed in place by onLiveEnd.
     */
    private var liveListModels: LiveHomeModel? = null
    /**
     * Reload interval in ms, 60 * 1000 = 60000, used for the 10122 timer and for staleness checks
     * against preUpdateTime and the popup model's timestamp.
     */
    private val updateTime = 60 * 1000L
    /**
     * Wall-clock time of the last 10092 result; while it is 0, every staleness check against it
     * passes.
     */
    private var preUpdateTime = 0L
    /**
     * True until a first result, empty result or cached model has been shown; decides whether
     * loads show loading UI and whether a result is displayed at once.
     */
    private var isInit = true

    // local
    private var localRoomIdList: MutableList<Long>? = ArrayList()
    // cache
    private var cacheRoomIdList: MutableList<Long>? = ArrayList()

    init {
        socialLiveFragment = createSocialLiveFragment(inflater, viewGroup)
        setMainDC(socialLiveFragment)
        liveListEngine = LiveListEngine(this)
    }

    /**
     * Rebuilds cacheRoomIdList from the leading run of the list. Example: types [live 5, ignored,
     * live 0, live 8, other, live 9] give [5, 8]. Ignored items are skipped, ids of 0 or less are
     * dropped, and the non-local return ends the scan at "other". A null list leaves it empty.
     */
    private fun updateCacheRoomIds(first: List<LiveListModel>?) {
        cacheRoomIdList?.clear()
        first?.forEach {
            if (it.viewType == LiveListItemModel.getIgnoredViewType()) {
                return@forEach
            }
            if (it.viewType == LiveListItemModel.getLiveViewType()) {
                if (it.roomId > 0) {
                    cacheRoomIdList?.add(it.roomId)
                }
            } else {
                // stop at the first item that is neither ignored nor a live item
                return
            }
        }
    }

    /**
     * Same scan as updateCacheRoomIds but fills localRoomIdList, which follows the list actually
     * shown; 10130 requests hot messages for both lists together.
     */
    private fun updateLocalRoomIds(first: List<LiveListModel>?) {
        localRoomIdList?.clear()
        first?.forEach {
            if (it.viewType == LiveListItemModel.getIgnoredViewType()) {
                return@forEach
            }
            if (it.viewType == LiveListItemModel.getLiveViewType()) {
                if (it.roomId > 0) {
                    localRoomIdList?.add(it.roomId)
                }
            } else {
                // stop at the first item that is neither ignored nor a live item
                return
            }
        }
    }

    /**
     * Every branch runs inside the try, so an exception such as a failed cast of msg.obj is logged
     * and the message is dropped.
     */
    override fun handleMessage(msg: Message) {
        try {
            when (msg.what) {
                // 10092 delivers a loaded LiveHomeModel and rearms the reload 60 s from now. After
                // the first display, a result is shown only if a 10132 refresh is pending.
                // Otherwise only cacheRoomIdList follows it and the visible list stays as it is.
                10092 -> {
                    liveListModels = msg.obj as LiveHomeModel
                    removeMessages(10122)
                    postMessageDelayed(10122, updateTime)
                    preUpdateTime = System.currentTimeMillis()
                    if (isInit) {
                        isInit = false
                        socialLiveFragment?.onLoadFinished(false)
                        socialLiveFragment?.onDataLoaded(liveListModels, 1)
                        updateLocalRoomIds(liveListModels?.featuredLives)
                    } else if (hasMessages(10132)) {
                        refreshLiveList()
                    } else {
                        updateCacheRoomIds(liveListModels?.featuredLives)
                    }
                    // Hot messages are requested at once for the new room ids, replacing any
                    // scheduled poll.
                    removeMessages(10130)
                    sendEmptyMessage(10130)
                }

                // Timed or direct reload; on the first load it shows the loading state before
                // asking the engine for page 1.
                10122 -> {
                    removeMessages(10122)
                    if (isInit) {
                        socialLiveFragment?.prepareRefresh()
                        socialLiveFragment?.onLoadFinished(true)
                        socialLiveFragment?.setLoading(true)
                    }
                    liveListEngine.loadLiveList(1, false, socialLiveFragment?.getRequestFilter())
                }
                // 10000 and 10093 rearm the reload timer and show an empty item if nothing was
                // shown yet; 10093 also requests hot messages at once.
                10000 -> {
                    socialLiveFragment?.resetEnterState()
                    removeMessages(10122)
                    sendEmptyMessageDelayed(10122, updateTime)
                    if (isInit) {
                        socialLiveFragment?.onLoadFinished(false)
                        socialLiveFragment?.addEmptyItem()
                    }
                    isInit = false
                }
                10093 -> {
                    socialLiveFragment?.resetEnterState()
                    removeMessages(10122)
                    sendEmptyMessageDelayed(10122, updateTime)
                    if (isInit) {
                        socialLiveFragment?.onLoadFinished(false)
                        socialLiveFragment?.addEmptyItem()
                    }
                    isInit = false
                    removeMessages(10130)
                    sendEmptyMessage(10130)
                }

                // Reschedules itself every 60000 ms; onPause does not remove 10137, so it keeps
                // running once started.
                10137 -> {
                    liveListEngine.refreshTimerData()
                    removeMessages(10137)
                    postMessageDelayed(10137, 60_000L)
                }

                10133 -> liveListEngine.loadLiveList(1, true, socialLiveFragment?.getRequestFilter())
                10141 -> liveListEngine.loadNextPage(msg.obj as LiveHomeModel?, socialLiveFragment?.getRequestFilter())
                10136 -> {
                    val text = msg.obj as String
                    socialLiveFragment?.showHotMessage(text)
                    liveListEngine.updateHotMessage(liveListModels, text)
                }
                // Skipped while the page is hidden. Without a list in msg.obj, a candidate is
                // taken from the first five featured lives, but only when there are more than
                // five: 8 lives give indexes 0 to 4, while 5 lives give nothing.
                10125 -> {
                    if (socialLiveFragment?.isPageVisible() == false) {
                        return
                    }
                    if (msg.obj == null) {
                        liveListModels?.let {
                            if ((it.featuredLives?.size ?: 0) > 5) {
                                selectRecommendLive(it.featuredLives?.subList(0, 5))
                            }
                        }
                    } else {
                        selectRecommendLive(msg.obj as MutableList<LiveListModel>)
                    }
                }
                10142 -> {
                    val models = msg.obj as LiveHomeModel?
                    socialLiveFragment?.onDataLoaded(models, 1)
                }
                // Local ids come first, then cached ids, in one request.
                10130 -> {
                    val roomIds = mutableListOf<Long>()
                    localRoomIdList?.let {
                        roomIds.addAll(it)
                    }
                    cacheRoomIdList?.let {
                        roomIds.addAll(it)
                    }
                    liveListEngine.requestHotMessages(roomIds)
                }
                // Shows the hot messages, then schedules the next poll 15000 ms later, so polling
                // loops through 10130 and 10131 until onPause removes 10130.
                10131 -> {
                    socialLiveFragment?.updateHotMessages(msg.obj as HashMap<Long, MutableList<SocialHotMessage>>)
                    removeMessages(10130)
                    postMessageDelayed(10130, 15_000L)
                }
                // Also reached from 10092 when a result arrives while this message is still
                // pending.
                10132 -> refreshLiveList()
                // Full refresh: loading UI is shown, a reload starts now and 10132 is queued 1500
                // ms ahead. If the result arrives first, 10092 sees the pending 10132 and shows it
                // at once. Otherwise 10132 shows the model already held and reloads again if that
                // model is older than 60 s.
                102 -> {
                    Logger.debug("LiveListSocial.COMMON_REFRESH")
                    socialLiveFragment?.prepareRefresh()
                    socialLiveFragment?.onLoadFinished(true)
                    socialLiveFragment?.setLoading(true)
                    removeMessages(10122)
                    sendEmptyMessage(10122)
                    removeMessages(10132)
                    sendEmptyMessageDelayed(10132, 1_500)
                }

                // Ranks are replaced only by a non-empty list; a null or empty result keeps the
                // old ranks, but the adapter is refreshed either way.
                13011 -> {
                    if (msg.obj != null && msg.obj is List<*> && (msg.obj as List<*>).size > 0) {
                        getRankList()?.clear()
                        getRankList()?.addAll(msg.obj as List<RankingTop.RankInfo>)
                    }
                    socialLiveFragment?.refreshAdapter()
                }
                10108 -> socialLiveFragment?.onLabelSelected(msg.obj as LabelDetailInfoOuterClass.LabelDetailInfo)
                10124 -> socialLiveFragment?.startMatch(false, socialLiveFragment?.socialTag, 2, MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_MY_ROOM)
                10140 -> socialLiveFragment?.reloadLabelInfo()
                10139 -> socialLiveFragment?.onLabelsSelected(msg.obj as List<LabelDetailInfoOuterClass.LabelDetailInfo>)

                10107 -> socialLiveFragment?.openLiveRoom(msg.obj as LiveListModel)
                // arg1 of 2 ends the active request. Any other value records the data and, 2 to 4
                // s later (2000 + 1000 × 0..2 ms), sends RESPONSE_START_MULTI with the same obj
                // and arg1.
                10120 -> {
                    if (msg.arg1 == 2) {
                        onActiveReqComplete()
                    } else {
                        onActiveDataGot()
                        val recallMsg = obtainMessage(LiveListEngine.RESPONSE_START_MULTI, msg.obj)
                        recallMsg.arg1 = msg.arg1
                        sendMessageDelayed(recallMsg, (2000 + 1000 * Random().nextInt(3)).toLong())
                    }
                }
                // Passes the fragment's cached list models, not msg.obj.
                LiveListEngine.RESPONSE_START_MULTI -> {
                    onRedEnvelopsSent(socialLiveFragment?.cacheListModels, msg.arg1)
                }
                else -> super.handleMessage(msg)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes any pending 10132 so it does not show the list a second time. It starts a reload if
     * the last result is older than 60 s, for example 70 s after it. It then shows the held model
     * or an empty item and rebuilds localRoomIdList to match.
     */
    private fun refreshLiveList() {
        removeMessages(10132)
        Logger.debug("LiveListSocial.RESPONSE_LIVE_LIST")
        if ((System.currentTimeMillis() - preUpdateTime) > updateTime) {
            removeMessages(10122)
            sendEmptyMessage(10122)
        }
        socialLiveFragment?.onLoadFinished(false)
        if (liveListModels == null) {
            socialLiveFragment?.addEmptyItem()
            updateLocalRoomIds(null)
        } else {
            socialLiveFragment?.onDataLoaded(liveListModels, 1)
            updateLocalRoomIds(liveListModels?.featuredLives)
        }
    }

    override fun requestMatch(manTotal: Int, triggerType: MatchOrOpenLiveSourceType) {
        socialLiveFragment?.startMatch(false, socialLiveFragment?.socialTag, manTotal, triggerType)
    }


    /**
     * Creates the engine on the first call; later calls return the same instance.
     */
    fun getRankEngine(): RankEngine? {
        if (rankEngine == null) {
            rankEngine = RankEngine(this)
        }
        return rankEngine
    }

    /**
     * Creates an empty list on the first call, so 13011 can fill it in place.
     */
    fun getRankList(): MutableList<RankingTop.RankInfo>? {
        if (rankList == null) {
            rankList = mutableListOf()
        }
        return rankList;
    }

    private var rankEngine: RankEngine? = null

    private var rankList: MutableList<RankingTop.RankInfo>? = null
    private var preRankUpdateTime = 0L

    /**
     * Picks a random index and shows that live if it qualifies. Otherwise it searches from there
     * toward index 0 when the index lies past the middle, or toward the end when it does not. With
     * 5 items (size / 2 = 2), offset 4 checks 3, 2, 1, 0 and offset 1 checks 2, 3, 4. At most one
     * dialog is shown, and none if nothing qualifies on the searched side.
     */
    private fun selectRecommendLive(first: List<LiveListModel>?) {
        first?.let {
            val offset = Random().nextInt(it.size)
            if (isRecommendable(it[offset])) {
                socialLiveFragment?.showMultiRecommendDialog(it[offset])
            } else if (offset > it.size / 2) {
                for (i in offset - 1 downTo 0) {
                    if (isRecommendable(it[i])) {
                        socialLiveFragment?.showMultiRecommendDialog(it[i])
                        break
                    }
                }
            } else {
                for (i in offset + 1 until it.size) {
                    if (isRecommendable(it[i])) {
                        socialLiveFragment?.showMultiRecommendDialog(it[i])
                        break
                    }
                }
            }
        }
    }

    /**
     * Reports the featured lives as shown each time the page appears, if a list is held.
     */
    override fun onPageShown() {
        super.onPageShown()
        liveListModels?.featuredLives?.run {
            onLiveListShown(this)
        }
    }

    override fun getDC(): DataController? {
        return socialLiveFragment
    }

    open fun createSocialLiveFragment(inflater: LayoutInflater, viewGroup: ViewGroup?): SocialLiveFragment {
        return SocialLiveFragment(this, inflater, viewGroup)
    }

    fun filterByTag(labelId: String) {
        socialLiveFragment?.onTagChanged(labelId)
    }

    /**
     * Stops the reload timer, hot-message polling and 10117 while paused.
     */
    override fun onPause() {
        super.onPause()
        removeMessages(10117)
        removeMessages(10122)
        removeMessages(10130)
    }

    /**
     * The first resume takes the model from MainManager.sSecondPopup and sets it to null, so it is
     * used once. A full refresh (102) runs if that model is 60 s or older; otherwise it is shown
     * as is. Without such a model a load starts. Later resumes refresh only when the last result
     * is 60 s or older.
     */
    override fun onResume() {
        val now = System.currentTimeMillis()
        socialLiveFragment?.onPageResume()
        if (isInit) {
            Logger.debug("LiveList.Social. MainManager.socialCache != null ${MainManager.sSecondPopup != null}")
            if (MainManager.sSecondPopup != null) {
                MainManager.sSecondPopup?.run {
                    this@SocialLiveListFragment.liveListModels = this
                    MainManager.sSecondPopup = null
                    if (now - timestamp >= updateTime) {
                        sendEmptyMessage(102)
                    } else {
                        socialLiveFragment?.onLoadFinished(false)
                        isInit = false
                    }
                }
            } else {
                sendEmptyMessage(10122)
            }
        } else {
            if (now - preUpdateTime >= updateTime) sendEmptyMessage(102)
        }
        // Items of DataController.ITEM_TYPE are removed and rebuilt from the held model, so the
        // page shows data before any refresh result arrives.
        socialLiveFragment?.removeItems(DataController.ITEM_TYPE)
        if (liveListModels == null) {
            socialLiveFragment?.addEmptyItem()
        } else {
            socialLiveFragment?.onDataLoaded(liveListModels, 1)
        }
        super.onResume()
    }

    /**
     * Removes the ended room from featuredLives and from the language-label list of featuredLive,
     * so a later redisplay leaves it out; the room id lists are not changed here.
     */
    override fun onLiveEnd(event: LiveEndModelHolder?) {
        super.onLiveEnd(event)
        liveListModels?.run {
            featuredLives?.remove(event?.endModel)
            featuredLive?.languageLabelModel?.liveList?.remove(event?.endModel)
        }
    }

    override fun getPageName(): String {
        return "SOCIAL"
    }
}

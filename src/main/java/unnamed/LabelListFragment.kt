/*
 * Drives a live list shown by a HotCountryLiveFragment through handler messages, fetching data
 * with LiveListEngine. Message 10122 starts a fetch, and each of 10000, 10092 and 10093
 * reschedules 10122 for 60 seconds later, which keeps a periodic refresh chain going. The isEmpty
 * flag, the cached LiveHomeModel and the time of the last 10092 are shared by all handlers.
 * Together they decide whether a response is drawn at once or the cache is shown after a 1500 ms
 * delay.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.main.hot.HotCountryLiveFragment
import com.ixdevex.uplive.main.livelist.LiveListEngine
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass

class LabelListFragment(fragment: BaseFragment?, inflater: LayoutInflater?, group: ViewGroup?) : LanguageLiveListController(fragment, inflater, group, null) {
    private var hotListDC2: HotCountryLiveFragment? = null
    private var liveListDC: LiveListEngine? = null
    /**
     * Set only when message 10092 is handled. If 10092 never arrives it stays 0, so every
     * refreshIfStale call on a non-empty list sends 102.
     */
    private var lastRefreshTime2: Long = 0L

    /**
     * Set to the user's country code in initWith and passed to every fetchLiveList call.
     */
    private var requestToken : String? = null
    private var requestOffset: Int = 0
    /**
     * Replaced only by a non-null 10092 payload. A null payload keeps the previous cache, which is
     * what 10092 and 10132 draw.
     */
    private var cacheData: LiveHomeModel? = null

    private val REFRESH_INTERVAL_MS = 60000L
    /**
     * Stays true until a 10000, 10092 or 10093 message is handled, and goes back to true on 10108.
     */
    private var isEmpty = true
    override fun initWith(inflater: LayoutInflater, container: ViewGroup, model: LanguageLabelModel?) {
        // The model passed in is ignored; a fixed DISCOVER_PK label at index 1 is built instead.
        labelModel = LanguageLabelModel()
        labelModel.setLabelType(LanguageLabelModel.LabelType.DISCOVER_PK)
        labelModel.setLabelIndex(1)
        requestOffset = -10
        requestToken = UserSession.getCountryCode()
        hotListDC2 = HotCountryLiveFragment(this,inflater, container, labelModel)
        liveListDC = LiveListEngine(this)
        setMainDC(hotListDC2)
    }

    /**
     * An empty list fetches at once. Otherwise it waits for 60 s since the last 10092: with that
     * at t, a call at t+61000 sends 102, while one at t+30000 does nothing.
     */
    override fun refreshIfStale() {
        hotListDC2?.refreshHeader()
        if (isEmpty) {
            sendEmptyMessage(10122)
        } else if (System.currentTimeMillis() - lastRefreshTime2 > REFRESH_INTERVAL_MS) {
            sendEmptyMessage(102)
        }
    }

    fun refreshHotList() {
        hotListDC2?.reloadList()
    }

    override fun getDC(): BaseItemHolder? {
        return hotListDC2
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            102 -> {
                hotListDC2?.scrollToTop()
                hotListDC2?.onLoadFinished(true)
                hotListDC2?.setRefreshEnable(true)
                // Removing first keeps only one 10122 queued. The delayed 10132 then shows the
                // cache if no 10092 arrives within 1500 ms.
                removeMessages(10122)
                sendEmptyMessage(10122)
                sendEmptyMessageDelayed(10132, 1500L)
            }
            10000 -> {
                // Reschedules the next fetch without touching lastRefreshTime2 or cacheData. An
                // empty list is cleared, since there is nothing to draw.
                removeMessages(10122)
                sendEmptyMessageDelayed(10122, REFRESH_INTERVAL_MS)
                if (isEmpty) {
                    hotListDC2?.onLoadFinished(false)
                    hotListDC2?.resetList()
                }
                isEmpty = false
            }
            10104 -> {
                hotListDC2?.bindLabelInfoList(msg.obj as List<LabelDetailInfoOuterClass.LabelDetailInfo?>)
            }
            10122 -> {
                // The loading state is shown only while nothing has been drawn yet, so periodic
                // refetches of a filled list stay silent.
                if (isEmpty) {
                    hotListDC2?.scrollToTop()
                    hotListDC2?.onLoadFinished(true)
                    hotListDC2?.setRefreshEnable(true)
                }
                liveListDC?.fetchLiveList(1, 200, requestToken, requestOffset, hotListDC2?.getPageInfo())
            }
            10132 -> {
                // Runs only when 10092 did not remove it in time. It draws the cached model, or
                // clears the list if nothing was ever cached.
                removeMessages(10132)
                hotListDC2?.onLoadFinished(false)
                val data = cacheData
                if (null == data) {
                    hotListDC2?.resetList()
                } else {
                    hotListDC2?.onDataLoaded(data, 1)
                }
            }
            10092 -> {
                val resp = msg.obj
                if (resp != null) {
                    this.cacheData = resp as LiveHomeModel
                }
                removeMessages(10122)
                sendEmptyMessageDelayed(10122, REFRESH_INTERVAL_MS)
                lastRefreshTime2 = System.currentTimeMillis()
                // show the result right away on the first load or while the loading timeout is pending
                if (isEmpty || hasMessages(10132)) {
                    removeMessages(10132)
                    isEmpty = false
                    hotListDC2?.onLoadFinished(false)
                    val data = cacheData
                    if (null == data) {
                        hotListDC2?.resetList()
                    } else {
                        hotListDC2?.onDataLoaded(data, 1)
                    }
                }
            }
            10093 -> {
                removeMessages(10122)
                sendEmptyMessageDelayed(10122, REFRESH_INTERVAL_MS)
                if (isEmpty) {
                    hotListDC2?.onLoadFinished(false)
                    hotListDC2?.resetList()
                }
                isEmpty = false
            }
            10107 -> {
                hotListDC2?.openPkLive(msg.obj as LiveListModel, msg.arg1)
            }
            10108 -> {
                // Marking the list empty makes the fetch sent next show the loading state and draw
                // its response at once.
                val info = msg.obj as LabelDetailInfoOuterClass.LabelDetailInfo
                hotListDC2?.reloadList()
                isEmpty = true
                sendEmptyMessage(10122)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the periodic fetch is cancelled; the chain restarts when refreshIfStale or another
        // response reschedules 10122.
        removeMessages(10122)
    }
}

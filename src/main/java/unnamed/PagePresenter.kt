package unnamed

import com.ixdevex.uplive.proto.news.NewsInfoList

/**
 * Loads the news feed for the page's manager: refresh clears the shown list and reloads, loadTab
 * loads the list of one tab (live or personal). A loaded page goes to the manager as
 * codes.listCode() with a NewsListResult; a failure as 10000.
 */
class PagePresenter(private val manager: LiveManager) {

    object codes {
        @JvmStatic fun refreshCode() = 13101
        @JvmStatic fun listCode() = 13102
        @JvmStatic fun clearCode() = 13103
        @JvmStatic fun tabCode() = 13104
    }

    private val api: NewsApi = NewsNetworkService(manager.context)
    private var live = 0
    private var personal = 0

    fun refresh() {
        manager.sendEmptyMessage(codes.clearCode())
        load()
    }

    fun loadTab(live: Int = 0, personal: Int = 0) {
        this.live = live
        this.personal = personal
        load()
    }

    private fun load() {
        val request = NewsInfoList.Request.newBuilder().setLive(live).setPersonal(personal).build()
        api.getNewsInfoList(request, { result ->
            manager.sendMessage(manager.obtainMessage(codes.listCode(), result))
        }, {
            manager.sendEmptyMessage(10000)
        })
    }
}

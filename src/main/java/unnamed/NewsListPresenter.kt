package unnamed

import com.ixdevex.uplive.proto.news.NewsInfoList

/**
 * Loads the news of one user (vuid) or of one news type for NewsListFragment, one page at a time:
 * lastId is the last news id already shown and page the page number (none for the first page).
 * A page with news goes to the manager as loadSuccessMsg (a NewsListResult), an empty first page
 * as loadEmptyMsg, and a failure as loadErrorMsg with the same lastId (obj) and page (arg1), so the
 * manager can ask for that page again.
 */
class NewsListPresenter(private val manager: LiveManager) {

    companion object {
        val loadListMsg = 13201
        val loadErrorMsg = 13202
        val loadSuccessMsg = 13203
        val loadEmptyMsg = 13204
    }

    private val api: NewsApi = NewsNetworkService(manager.context)

    fun loadByVuid(vuid: Long, lastId: String? = null, page: Int = 0) {
        load(NewsInfoList.Request.newBuilder().setVuid(vuid), lastId, page)
    }

    fun loadByType(type: Int?, lastId: String? = null, page: Int = 0) {
        load(NewsInfoList.Request.newBuilder().setType(type ?: 0), lastId, page)
    }

    private fun load(builder: NewsInfoList.Request.Builder, lastId: String?, page: Int) {
        val request = builder.setLastId(lastId ?: "").setPage(page).build()
        api.getNewsInfoList(request, { result ->
            if (result?.list.isNullOrEmpty() && lastId == null) {
                manager.sendEmptyMessage(loadEmptyMsg)
            } else {
                manager.sendMessage(manager.obtainMessage(loadSuccessMsg, result))
            }
        }, {
            manager.sendMessage(manager.obtainMessage(loadErrorMsg, page, 0, lastId))
        })
    }
}

/*
 * Declares the news backend as callback-style calls that return nothing, so results arrive only
 * through the callbacks. Each call takes a built protobuf request, a data callback and an error
 * callback. NewsListPresenter holds a NewsNetworkService as this interface and calls
 * getNewsInfoList. It turns that call's data callback into a success or empty message and its
 * error callback into a message carrying the page to retry.
 */
package unnamed

import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.news.NewsActionReport
import com.ixdevex.uplive.proto.news.NewsActionStoryReport
import com.ixdevex.uplive.proto.news.NewsAnchorDetail
import com.ixdevex.uplive.proto.news.NewsInfoDetail
import com.ixdevex.uplive.proto.news.NewsInfoList
import com.ixdevex.uplive.proto.news.NewsScrollsList
import com.ixdevex.uplive.proto.news.NewsShareUrl
import com.ixdevex.uplive.proto.news.NewsStoryList

/** The news backend calls (lists, details, anchor, share url, action reports). */
interface NewsApi {
    fun getNewsInfoDetail(request: NewsInfoDetail.Request, listener: ResponseCallbacks.DataCallback<NewsInfoDetail.Response>, errorListener: ResponseCallbacks.ErrorCallback)

    /**
     * Unlike the detail and report calls, the scrolls list arrives as NewsModel items, not as the
     * proto response.
     */
    fun getNewsScrollsList(request: NewsScrollsList.Request, listener: ResponseCallbacks.DataCallback<List<NewsModel>>, errorListener: ResponseCallbacks.ErrorCallback)

    /**
     * Delivers a NewsListResult (items plus hasMore), not the proto response. NewsListPresenter
     * treats a null result or an empty list as the empty first page only when the request had no
     * lastId.
     */
    fun getNewsInfoList(request: NewsInfoList.Request, listener: ResponseCallbacks.DataCallback<NewsListResult>, errorListener: ResponseCallbacks.ErrorCallback)

    fun reportNewsActionStory(request: NewsActionStoryReport.Request, listener: ResponseCallbacks.DataCallback<NewsActionStoryReport.Response>, errorListener: ResponseCallbacks.ErrorCallback)

    fun getNewsAnchorDetail(request: NewsAnchorDetail.Request, listener: ResponseCallbacks.DataCallback<NewsAnchorDetail.Response>, errorListener: ResponseCallbacks.ErrorCallback)

    fun reportNewsAction(request: NewsActionReport.Request, listener: ResponseCallbacks.DataCallback<NewsActionReport.Response>, errorListener: ResponseCallbacks.ErrorCallback)

    /**
     * Shares getNewsInfoList's result type, so the same list handling can serve both.
     */
    fun getNewsStoryList(request: NewsStoryList.Request, listener: ResponseCallbacks.DataCallback<NewsListResult>, errorListener: ResponseCallbacks.ErrorCallback)

    fun getNewsShareUrl(request: NewsShareUrl.Request, listener: ResponseCallbacks.DataCallback<NewsShareUrl.Response>, errorListener: ResponseCallbacks.ErrorCallback)
}

/*
 * Implements NewsApi for news requests, using the context from ContextHolder. getNewsInfoList
 * posts its request to APIConfigs.newsInfoListUrl() through HttpClientHelper.sendMessage, passing
 * a parser along with both callbacks. parseNewsInfoList builds a NewsListResult from the raw
 * reply. It rejects non-success codes, unpacks NewsInfoList.Response from the data payload, and
 * copies each entry's fields into a fresh NewsModel.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.main.news.model.NewsModel
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.news.NewsActionReport
import com.ixdevex.uplive.proto.news.NewsActionStoryReport
import com.ixdevex.uplive.proto.news.NewsAnchorDetail
import com.ixdevex.uplive.proto.news.NewsInfoDetail
import com.ixdevex.uplive.proto.news.NewsInfoList
import com.ixdevex.uplive.proto.news.NewsScrollsList
import com.ixdevex.uplive.proto.news.NewsShareUrl
import com.ixdevex.uplive.proto.news.NewsStoryList

class NewsNetworkService(context: Context) : ContextHolder(context), NewsApi {

    override fun getNewsInfoDetail(
        request: NewsInfoDetail.Request,
        listener: ResponseCallbacks.DataCallback<NewsInfoDetail.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun getNewsScrollsList(
        request: NewsScrollsList.Request,
        listener: ResponseCallbacks.DataCallback<List<NewsModel>>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun getNewsInfoList(
        request: NewsInfoList.Request,
        listener: ResponseCallbacks.DataCallback<NewsListResult>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
        // The lambda turns the raw ResultResponse.Result into a NewsListResult, so the listener's
        // type is the mapped result rather than the protobuf response.
        HttpClientHelper.sendMessage(
            context,
            request,
            APIConfigs.newsInfoListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result> { result -> parseNewsInfoList(result) },
            listener,
            errorListener
        )
    }

    /** An error reply throws, so the helper hands it to the error listener instead of the listener. */
    private fun parseNewsInfoList(result: ResultResponse.Result): NewsListResult {
        // Any code other than SC_SUCCESS stops here, before the data payload is unpacked, so the
        // payload of an error reply is never read.
        if (result.code != ResultResponse.Code.SC_SUCCESS) {
            // The message joins the code and the server msg, giving for example "news list: <code>
            // <msg>".
            throw IllegalStateException("news list: " + result.code + " " + result.msg)
        }
        // Protobuf Any.unpack throws if the packed message is not a NewsInfoList.Response, which
        // also ends the parse with an exception.
        val response = result.data.unpack(NewsInfoList.Response::class.java)
        // This builds one NewsModel per entry, keeping the server order. An empty newsList yields
        // an empty list, and hasMore is still passed through.
        val list = response.newsListList.map { info ->
            NewsModel().apply {
                nid = info.nid
                title = info.title
                label = info.label
                vuid = info.vuid
                roomId = info.roomId
                // The proto field is h5Url and the model field is h5url, so the two names differ
                // only in case.
                h5url = info.h5Url
            }
        }
        // This pairs the mapped list with the server's hasMore flag from the same response.
        return NewsListResult(list, response.hasMore)
    }

    override fun reportNewsActionStory(
        request: NewsActionStoryReport.Request,
        listener: ResponseCallbacks.DataCallback<NewsActionStoryReport.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun getNewsAnchorDetail(
        request: NewsAnchorDetail.Request,
        listener: ResponseCallbacks.DataCallback<NewsAnchorDetail.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun reportNewsAction(
        request: NewsActionReport.Request,
        listener: ResponseCallbacks.DataCallback<NewsActionReport.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun getNewsStoryList(
        request: NewsStoryList.Request,
        listener: ResponseCallbacks.DataCallback<NewsListResult>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

    override fun getNewsShareUrl(
        request: NewsShareUrl.Request ,
        listener: ResponseCallbacks.DataCallback<NewsShareUrl.Response>,
        errorListener: ResponseCallbacks.ErrorCallback
    ) {
    }

}

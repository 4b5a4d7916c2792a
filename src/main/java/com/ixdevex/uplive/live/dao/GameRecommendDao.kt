/*
 * Requests the recommended games for a uid over HTTP and turns the reply into a list of
 * GameRecommendItem ordered by index. fetchRecommendedGames builds the protobuf request and passes
 * parseRecommendedGames to HttpClientHelper as the result parser, so the list that method returns
 * (or its null) is what the listener receives.
 */
package com.ixdevex.uplive.live.dao

import android.content.Context
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.net.HttpClientHelper
import com.ixdevex.uplive.net.ResponseCallbacks
import com.ixdevex.uplive.proto.GameRecommendedList
import com.ixdevex.uplive.proto.ResultResponse
import unnamed.GameRecommendItem
import unnamed.GameRecommendSource
import unnamed.Logger

class GameRecommendDao(val mContext: Context) : GameRecommendSource {

    override fun fetchRecommendedGames(uid: Long, listener: ResponseCallbacks.DataCallback<List<GameRecommendItem>>?) {
        // The request carries only the uid; parsing of the reply is deferred to the lambda below,
        // which runs once the reply arrives.
        HttpClientHelper.sendMessage(
            mContext,
            GameRecommendedList.Request.newBuilder().setUid(uid).build(),
            APIConfigs.gameRecommendedListUrl(),
            ResponseCallbacks.ResultParser<ResultResponse.Result>{ result -> parseRecommendedGames(result) },
            listener,
            null
        )
    }

    /**
     * Returns null on a failure, a reply of another type, a parse error or no games; otherwise
     * every item, sorted by index.
     */
    private fun parseRecommendedGames(result: ResultResponse.Result?): List<GameRecommendItem>? {
        try {
            // Only a success carrying the expected type is unpacked; anything else returns null.
            if (result?.code != ResultResponse.Code.SC_SUCCESS ||
                !result.data.`is`(GameRecommendedList.Response::class.java)) {
                return null
            }
            val response = result.data.unpack<GameRecommendedList.Response>(GameRecommendedList.Response::class.java)
            // A zero count skips building and falls through to the final null, so callers never
            // see an empty list.
            if (response.recommendedGamesCount > 0) {
                val list = ArrayList<GameRecommendItem>()
                for (info in response.recommendedGamesList) {
                    // Each proto entry is copied field by field into a new item, keeping the
                    // reply's order until the sort.
                    list.add(GameRecommendItem().apply {
                        desc = info.desc
                        index = info.index
                        icon = info.icon
                        url = info.url
                    })
                }
                // Sorting runs only with two or more items; for example indexes 3, 1, 2 come out
                // as 1, 2, 3.
                if (list.size > 1) {
                    list.sortWith { o, o1 -> compareValues(o.index, o1.index) }
                }
                return list
            }
        } catch (e: Exception) {
            // Any exception from unpacking or copying is logged and swallowed, leaving the null
            // below as the result.
            Logger.error(e)
        }

        return null
    }

}

/*
 * Runs the async PK ranking page: code 1002 marks the AsyncPkRankDC as refreshing and asks the
 * engine for the list named by arg1. Code 1003 clears the refreshing state and hands the result to
 * the view. On 1003, msg.arg1 is forwarded unchanged to the view together with either the result
 * or the error.
 */
package com.ixdevex.uplive.live.asyncpk.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.asyncpk.engine.AsyncPkEngine
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkRankDC
import com.ixdevex.uplive.proto.RankingPkBattleWinner
import unnamed.PageManager

class AsyncPkRankManager(activity: BaseActivity) : PageManager(activity) {

    private val asyncPkEngine = AsyncPkEngine(this)   //请求接口

    private val asyncPkRankDC: AsyncPkRankDC

    init {
        val inflater = LayoutInflater.from(activity)
        asyncPkRankDC = AsyncPkRankDC(this, inflater, null)
        setMainDC(asyncPkRankDC)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1002 -> {
                asyncPkRankDC.setIsRefreshing(true)
                asyncPkEngine.getAsyncPkRankList(msg.arg1)
            }
            1003 -> {
                // Refreshing is cleared before the type check, so the indicator also stops when
                // the result is missing or invalid.
                asyncPkRankDC.setIsRefreshing(false)
                //结果
                val rankInfo = msg.obj
                if (rankInfo != null && rankInfo is RankingPkBattleWinner.Response) {
                    asyncPkRankDC.setRankListInfo(msg.arg1, rankInfo)
                } else {
                    asyncPkRankDC.showNetError(msg.arg1)
                }
            }
        }
    }

    override fun getDC(): AsyncPkRankDC = asyncPkRankDC

}

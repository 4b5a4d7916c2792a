/*
 * Drives the async PK page: each message either starts an AsyncPkEngine request or applies a
 * result to the one AsyncPkDC view. Codes 4168 and 1000 show a loading indicator before calling
 * the engine. Codes 4169 and 1001 dismiss it and check the payload type before using it.
 */
package com.ixdevex.uplive.live.asyncpk.manager

import android.os.Message
import android.view.LayoutInflater
import com.ixdevex.base.BaseActivity
import com.ixdevex.uplive.live.asyncpk.engine.AsyncPkEngine
import com.ixdevex.uplive.live.asyncpk.ui.AsyncPkDC
import com.ixdevex.uplive.live.model.json.AsyncPkInfo
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.proto.RankingPkBattleWinner
import unnamed.PageManager

class AsyncPkManager(activity: BaseActivity) : PageManager(activity) {

    private val asyncPkEngine = AsyncPkEngine(this)   //请求接口

    private val asyncPkDC: AsyncPkDC

    init {
        val inflater = LayoutInflater.from(activity)
        asyncPkDC = AsyncPkDC(this, inflater, null)
        setMainDC(asyncPkDC)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            4168 -> {
                showloading()
                asyncPkEngine.getAsyncPkInfo(msg.arg1.toLong(), msg.arg2.toLong())
            }
            4169 -> {
                dismissLoading()
                val asyncPkInfo = msg.obj
                // Any payload that is not an AsyncPkInfo, including null, is treated as a network
                // failure.
                if (asyncPkInfo != null && asyncPkInfo is AsyncPkInfo) {
                    asyncPkDC.setAsyncPkInfo(asyncPkInfo)
                } else {
                    showNetErrorToast()
                }
            }
            1000 -> {
                showloading()
                asyncPkEngine.updateAsyncPkSwitch(msg.arg1)
            }
            1001 -> {
                dismissLoading()
                // Success needs a non-null ResponseBaseModel whose isSuccess is true; any other
                // payload counts as a failure.
                val success = msg.obj != null && msg.obj is ResponseBaseModel && (msg.obj as ResponseBaseModel).isSuccess
                if (!success) {
                    showNetErrorToast()
                    asyncPkDC.revertAsyncPkSwitch()   //提示网络问题，并修改状态为之前的开关状态
                }
            }
            1002 -> asyncPkEngine.getAsyncPkRankList(msg.arg1, 3)
            1003 -> {
                val rankInfo = msg.obj
                // Unlike the info result, a missing or wrongly typed rank payload is dropped
                // silently, with no toast and no loading change.
                if (rankInfo != null && rankInfo is RankingPkBattleWinner.Response) {
                    asyncPkDC.setAsyncPkRankInfo(rankInfo)
                }
            }
        }
    }

    override fun getDC(): AsyncPkDC = asyncPkDC

}

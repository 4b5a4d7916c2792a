/*
 * Hosts the async PK page: it creates AsyncPkManager and shows its view. It then posts 4168 with
 * zero arguments and 1002 with arg1 set to 1, which loads both the PK info and the rankings.
 */
package com.ixdevex.uplive.live.asyncpk.ui

import android.os.Bundle
import android.view.View
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.asyncpk.manager.AsyncPkManager

class AsyncPkActivity : BaseUpActivity() {

    private lateinit var manager: AsyncPkManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = AsyncPkManager(this)
        setContentView(manager.getDC().view)

        manager.sendEmptyMessage(4168)     //请求异步pk信息
        manager.sendMessage(manager.obtainMessage(1002, 1, 0))
    }

    override fun getPaddingView(): View = manager.getDC().rootView

}

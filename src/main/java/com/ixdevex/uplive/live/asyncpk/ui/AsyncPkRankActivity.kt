/*
 * Hosts the rank page: it builds an AsyncPkRankManager, uses its dc's view as the content, and
 * hands back the dc's root view as the padding view.
 */
package com.ixdevex.uplive.live.asyncpk.ui

import android.os.Bundle
import android.view.View

import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.asyncpk.manager.AsyncPkRankManager

class AsyncPkRankActivity : BaseUpActivity() {

    private lateinit var manager: AsyncPkRankManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = AsyncPkRankManager(this)
        setContentView(manager.dc.view)
    }

    override fun getPaddingView(): View {
        return manager.dc.getRootView()
    }
}

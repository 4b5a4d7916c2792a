/*
 * Shows the view of a freshly created AsyncPkRankManager and dismisses itself from that view's
 * back control. It inherits the bottom placement and sizing of the base dialog.
 */
package com.ixdevex.uplive.live.asyncpk.ui.dialog

import android.os.Bundle

import com.ixdevex.uplive.live.asyncpk.manager.AsyncPkRankManager

import unnamed.PageManager

/**
 * 异步pk排行对话框
 */
class AsyncPkRankDialog(manager: PageManager) : AsyncPkBaseDialog(manager) {

    private lateinit var pkRankManager: AsyncPkRankManager

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        pkRankManager = AsyncPkRankManager(manager.context)
        setContentView(pkRankManager.dc.view)
        pkRankManager.dc.setOnBackClickListener { this@AsyncPkRankDialog.dismiss() }  // 返回
    }
}

/*
 * Hosts the view of a new AsyncPkManager. On creation it sends that manager message 4168 with the
 * room's author uid and room id, then message 1002 with 1 and 0. The back control dismisses the
 * dialog, and the rank control opens an AsyncPkRankDialog on top.
 */
package com.ixdevex.uplive.live.asyncpk.ui.dialog

import android.os.Bundle
import android.view.View

import com.ixdevex.uplive.live.asyncpk.manager.AsyncPkManager

import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.SafeClickListener

/**
 * 异步pk对话框
 */
class AsyncPkInfoDialog (
    private val liveManager: BaseLiveManager
) : AsyncPkBaseDialog(liveManager) {

    private lateinit var asyncPkManager: AsyncPkManager

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A new manager, and with it a new view, is built each time the dialog is created.
        asyncPkManager = AsyncPkManager(liveManager.context)
        setContentView(asyncPkManager.dc.view)

        asyncPkManager.sendMessage(asyncPkManager.obtainMessage(4168, liveManager.authorUid.toInt(), liveManager.roomId.toInt()))
        asyncPkManager.sendMessage(asyncPkManager.obtainMessage(1002, 1, 0))

        asyncPkManager.dc.setOnBackClickListener { dismiss() }  // 返回
        // 排行点击
        asyncPkManager.dc.setOnRankClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                // Uses the same page manager, and this dialog stays open beneath the rank dialog.
                AsyncPkRankDialog(manager).show()
            }
        })
    }
}

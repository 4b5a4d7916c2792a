package com.ixdevex.uplive.game

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.webview.ComWebViewActivity

/**
 * Full-screen Ludo game page (opened with the extras gameType, localPath, gameRoomId,
 * gameInviteOpenId); back goes to the game first.
 */
class GameSharkActivity : ComWebViewActivity() {

    override fun createFragment(): BaseFragment = GameSharkFragment.create()

    override fun onBackPressed() {
        if ((fragment as? GameSharkFragment)?.handleBackPressed() == true) return
        super.onBackPressed()
    }
}

/*
 * Puts one game icon into the float icon area and wires its tap. The view is created and placed on
 * the first initGameIcon with a non-null game; later calls only change its picture and click
 * action. A tap starts the game page with the game's redirect url, this room and the room's list
 * model, then finishes the current activity.
 */
package com.ixdevex.uplive.live.dc.holder.floaticon

import android.content.Intent
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.model.db.LiveGameModel
import com.ixdevex.uplive.webview.WebViewGameActivity
import com.ixdevex.uplive.webview.WebViewModel
import unnamed.PageManager

/**
 * The room's game icon in the float icon area: initGameIcon shows the game's picture, and a tap
 * opens the game page (WebViewGameActivity) for this room and closes the room, as the bottom
 * bar's game icon does.
 */
class LiveGameHolder(manager: PageManager?) : BaseLiveHolder(manager) {
    private var gameIcon: SimpleDraweeView? = null

    fun initGameIcon(gameModel: LiveGameModel?) {
        if (gameModel == null) return
        // If the room config or any link of the holder chain is null, the view is still kept but
        // never placed in a parent, and later calls will not place it either.
        val icon = gameIcon ?: SimpleDraweeView(manager.context).also { view ->
            gameIcon = view
            val size = manager.getDimenForPixSize(R.dimen.live_icon_width_height)
            RoomInfoManager.getRoomConfig()?.baseLiveDC?.floatIconManagerHolder?.floatIconSortManager
                ?.addFloatIconToParent(view, GAME_ICON_SORT, ViewGroup.MarginLayoutParams(size, size))
        }
        icon.setImageURI(gameModel.bigPicUrl)
        icon.setOnClickListener {
            // roomId, authorUid and liveListModel are read when the tap happens, not when the icon
            // is set up.
            val webViewModel = WebViewModel().setUrl(gameModel.redirectUrl).setRoomId(roomId).setAuthorUid(authorUid)
            val intent = Intent(manager.context, WebViewGameActivity::class.java)
            intent.putExtra("webView", webViewModel)
            intent.putExtra("roominfo", liveListModel)
            intent.putExtra("liveGameModel", gameModel)
            manager.context.startActivity(intent)
            (manager.context as? BaseUpActivity)?.setFromBackward(true)
            manager.context.finish()
        }
    }

    companion object {
        /**
         * Its sort key puts it after icons with higher keys, such as 9600, and before lower ones,
         * such as 5500.
         */
        const val GAME_ICON_SORT = 9000
    }
}

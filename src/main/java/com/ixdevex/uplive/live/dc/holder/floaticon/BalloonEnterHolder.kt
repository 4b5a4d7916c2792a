/*
 * Shows or hides a floating balloon entry icon in a live room and forwards its clicks to the page
 * manager. initViews inflates the icon, wires the icon and close buttons, and adds the icon to the
 * float icon sort manager. After that, setSowBalloonEnter, the close button and game room changes
 * all go through handleBalloonEnterVisible to recompute visibility. The closed flag is per room
 * and is cleared by setCurrentUserRoomInfo.
 */
package com.ixdevex.uplive.live.dc.holder.floaticon

import android.view.View
import android.widget.ImageView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.live.utils.LiveRemoteResourceUtils
import com.ixdevex.uplive.model.event.GameRoomChange
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class BalloonEnterHolder(manager: PageManager?) : BaseLiveHolder(manager) {

    val TAG = LiveFloatIconManagerHolder.LiveFloatIconTAG + "BalloonEnterHolder"

    /**
     * Set only by setSowBalloonEnter; the icon can appear only while this is true.
     */
    private var isSowBalloonEnter: Boolean = false
    private var clBalloonEnter: View? = null
    private var balloonEnterView: PPImageView? = null // 气球入口
    private var balloonEnterClose:ImageView? = null


    private var hasCloseBalloonEnter = false // 标记气球入口是否被关闭
    /**
     * The icon is visible only when it is requested, has not been closed, and the room is none of
     * game mode, ChatGpt live or video silver game. Any failing check gives GONE, so the view
     * takes no layout space.
     */
    fun handleBalloonEnterVisible(){
        val isShow = isSowBalloonEnter
                && !hasCloseBalloonEnter
                && !RoomInfoManager.isGameModeRoom()
                && !RoomInfoManager.isChatGptLiveRoom()
                && !RoomInfoManager.isVideoSilverGameRoom()
        Logger.debug(TAG,"handleBalloonEnterVisible isShow = $isShow")
        clBalloonEnter?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun initViews(view: View) {
        super.initViews(view)

        val balloonView = View.inflate(manager.context, R.layout.view_balloon_enter_icon, null)

        clBalloonEnter = balloonView.findViewById(R.id.clBalloonEnter)
        balloonEnterView = balloonView.findViewById(R.id.liveBalloonEnter)

        balloonEnterView?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                super.onClicked(v)
                balloonEnter()
            }
        })

        balloonEnterClose = balloonView.findViewById(R.id.closeBalloonEnter)

        balloonEnterClose?.setOnClickListener {
            hasCloseBalloonEnter = true
            handleBalloonEnterVisible()
        }

        balloonEnterView?.setAutoPlayUrl(LiveRemoteResourceUtils.ICON_LIVE_BALLOON_ENTER)

        // The inflated root, not clBalloonEnter, is what joins the float icon parent, so later
        // visibility changes on clBalloonEnter happen inside that root.
        RoomInfoManager.getRoomConfig()?.baseLiveDC?.floatIconManagerHolder?.floatIconSortManager?.addFloatIconToParent(balloonView, 5500)
    }

    override fun onGameRoomChange(gameRoomChange: GameRoomChange?) {
        super.onGameRoomChange(gameRoomChange)
        handleBalloonEnterVisible()
    }

    override fun setCurrentUserRoomInfo(currentUserRoomInfo: RoomInfoModel?) {
        super.setCurrentUserRoomInfo(currentUserRoomInfo)
        // Only clears the closed flag. Visibility is recomputed on the next
        // handleBalloonEnterVisible call, for example from setSowBalloonEnter or a game room
        // change.
        hasCloseBalloonEnter = false
    }


    fun setSowBalloonEnter(isSowBalloonEnter: Boolean) {
        this.isSowBalloonEnter = isSowBalloonEnter
        handleBalloonEnterVisible()
    }


    private fun balloonEnter(){
        manager.sendEmptyMessage(4148)
    }
}

/*
 * Controls the expand/collapse toggle for the live-room message list and sizes the message
 * container to match. The state lives in the shared FeatureFlags.isExpandedClose flag. Clicks
 * toggle it, and setExpandedCloseStatus reads it to pick the icon, label and height. The message
 * list holder is then told to recompute its height. Outside voice rooms, gift popups and the
 * keyboard hide the toggle, and release resets the flag.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import unnamed.FeatureFlags
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.SafeClickListener

class LiveMsgListExpandCloseHolder(manager: PageManager) : BaseLiveHolder(manager) {
    private var flMessageContiner: RelativeLayout? = null

    private var expandedCloseLayout: View? = null

    private var sdExpandedCloseStatus: PPImageView? = null

    private var tvExpandedCloseStatus: TextView? = null

    /**
     * Container height in pixels. It is recomputed from scratch on every setExpandedCloseStatus
     * call, so it carries nothing between calls.
     */
    private var msgHeight = 0

    /**
     * Receives toggle clicks in place of the built-in toggle when the room is in game mode with
     * the game-mode-extend flag on.
     */
    var gameRoomModeExtendClickListener: View.OnClickListener? = null

    //初始化界面
    override fun initViews(view: View) {
        flMessageContiner = view.findViewById(R.id.flMessageContiner)
        expandedCloseLayout = view.findViewById(R.id.expandedCloseLayout)
        sdExpandedCloseStatus = view.findViewById(R.id.sdExpandedCloseStatus)
        tvExpandedCloseStatus = view.findViewById(R.id.tvExpandedCloseStatus)

        expandedCloseLayout?.setOnClickListener(object :SafeClickListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if (RoomInfoManager.isGameModeRoom()&& FeatureFlags.isGameRoomModeExtend) {
                    gameRoomModeExtendClickListener?.onClick(v)
                } else {
                    // The flag is flipped before setExpandedCloseStatus runs, because that method
                    // reads the flag again for the hidden-holder height. The message list holder
                    // is notified last, so it sees the new height.
                    FeatureFlags.isExpandedClose = FeatureFlags.isExpandedClose.not()

                    val isExpand = FeatureFlags.isExpandedClose

                    setExpandedCloseStatus(isExpand)
                    roomConfig?.baseLiveDC?.getHolderManager()?.getMsgListHolder()?.onMsgHeightChanged()
                }
            }
        })

        // Applies the current shared state once the views are found, so the toggle matches
        // whatever value the flag already holds.
        setExpandedCloseStatus(FeatureFlags.isExpandedClose)
    }

    override fun onGiftPopVisibilityChanged() {
        super.onGiftPopVisibilityChanged()

        if(RoomInfoManager.isVoiceLive())return

        // INVISIBLE keeps the toggle's space in the layout while the gift popup is open. Voice
        // rooms return early and leave visibility untouched.
        expandedCloseLayout?.visibility = if (isShowingGiftPop) View.INVISIBLE else View.VISIBLE
    }

    override fun onKeyboardHeightChanged() {
        super.onKeyboardHeightChanged()

        if(RoomInfoManager.isVoiceLive())return

        expandedCloseLayout?.visibility = if (isShowingKeyBoard) View.INVISIBLE else View.VISIBLE
    }

    override fun release() {
        expandedCloseLayout?.visibility = View.GONE
        // Resets the shared flag to expanded. Because the flag is global, every later reader sees
        // this, not just this holder.
        FeatureFlags.isExpandedClose = true
    }

    //设置展开收起
    fun setExpandedCloseStatus(isExpand: Boolean) {
        try {
            expandedCloseLayout?.visibility = View.VISIBLE
            if (isExpand) {
                sdExpandedCloseStatus?.setImageResource(R.mipmap.put_away_bg)
                tvExpandedCloseStatus?.text =
                    manager.getString(R.string.uplive_multiroom_chatcontent_display_1_800)
                // The expanded default is 211dp and the collapsed default below is 74dp, both
                // converted to pixels for the current density.
                msgHeight = PixelUtils.dip2px(manager.context, 211.0f)

            } else {
                sdExpandedCloseStatus?.setImageResource(R.mipmap.pull_up_bg)
                tvExpandedCloseStatus?.text =
                    manager.getString(R.string.uplive_multiroom_chatcontent_display_2_800)
                msgHeight = PixelUtils.dip2px(manager.context, 74.0f)
            }
            // In extend game mode only the icon and label change; the container keeps its height.
            if (RoomInfoManager.isGameModeRoom() && FeatureFlags.isGameRoomModeExtend){
                return
            }

            Logger.debug("LiveMsgListExpandCloseHodler","isShowOrWatch:: $isShowOrWatch isVisible::  $isVisible isExpand:: ${FeatureFlags.isExpandedClose}")
            // When this holder is not visible on a show-or-watch page, the height is overridden.
            // Expanded takes 85% of the screen minus 54dp: a 2000px screen at density 3 gives 1700
            // − 162 = 1538px. Collapsed gives 0.
            if (isVisible.not() && isShowOrWatch) {
                msgHeight =
                    if (FeatureFlags.isExpandedClose) (NetworkUtils2.screenHeight(manager.context) * 0.85).toInt() - PixelUtils.dip2px(manager.context, 54.0f)
                    else 0
            }

            val layoutParams = flMessageContiner?.layoutParams
            layoutParams?.height = msgHeight
            flMessageContiner?.layoutParams = layoutParams
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    //显示隐藏
    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)

        if(RoomInfoManager.isVoiceLive()){
            return
        }

        // Reapplies the state on every show or hide, so the hidden-holder height override takes
        // effect. Voice rooms skip the resize.
        setExpandedCloseStatus(FeatureFlags.isExpandedClose)
    }

}

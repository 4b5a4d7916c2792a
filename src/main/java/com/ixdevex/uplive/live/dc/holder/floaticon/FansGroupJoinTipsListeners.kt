package com.ixdevex.uplive.live.dc.holder.floaticon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import unnamed.Logger

/** Manager message that opens the anchor's fans-group dialog (BaseLiveManager.showFansGroupDialog). */
private const val MSG_SHOW_FANS_GROUP = 4132

/** "Join" on the fans-group tip: opens the fans-group dialog, where the viewer joins. */
class JinTipsClickListener(private val fromType: Int, private val holder: FansGroupJoinTipsAnimationHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.info("FansGroupJoinTipsAnimationHolder join click fromType = $fromType")
        holder.sendEmptyMsg(MSG_SHOW_FANS_GROUP)
    }
}

/** A tap on the tip panel itself also leads to the fans-group dialog of the current room. */
object JoinFansGroupClickAction : View.OnClickListener {
    override fun onClick(v: View?) {
        RoomInfoManager.getRoomConfig()?.baseLiveDC?.sendHandlerMessage(MSG_SHOW_FANS_GROUP)
    }
}

/** When the slide-in/out run ends (or is cancelled), the panel is parked off screen again. */
class JinTipsAnimatorListener(private val holder: FansGroupJoinTipsAnimationHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        holder.runnable()
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.runnable()
    }
}

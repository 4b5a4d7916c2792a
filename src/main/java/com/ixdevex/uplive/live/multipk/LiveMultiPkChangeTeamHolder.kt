package com.ixdevex.uplive.live.multipk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.base.BaseLiveManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.utils.ListUtils
import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.LiveManager
import unnamed.SafeClickListener

/**
 * Multi-PK change-team popup: the anchors of the current match (RoomInfoManager.multiPk) and a
 * button that moves the user to the other team (LiveMultiPkApi.changeTeam). onMultiPkChanged
 * redraws the list after a team push; setBtnStyle enables the button for the match owner only,
 * again after a permission push.
 */
class LiveMultiPkChangeTeamHolder(manager: LiveManager) : BasePopupHolder(manager) {

    override fun getContentResId(): Int = R.layout.live_pk_multi_change_team

    override fun getHeight(): Int = (ListUtils.getScreenHeight(manager.context) * 0.3).toInt()

    override fun initPopViews() {
        super.initPopViews()
        contentView?.findViewById<TextView>(R.id.tvChangeTeam)?.setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                (manager as? BaseLiveManager)?.getMultiPkApi()?.changeTeam(RoomInfoManager.multiPk.pkInfo.multiId) { result ->
                    if (result.isSuccess) {
                        disMiss()
                    } else if (!result.msg.isNullOrEmpty()) {
                        manager.showToastShort(result.msg)
                    }
                }
            }
        })
    }

    override fun show() {
        super.show()
        onMultiPkChanged()
    }

    fun onMultiPkChanged() {
        val list = contentView?.findViewById<LinearLayout>(R.id.llTeamList) ?: return
        list.removeAllViews()
        RoomInfoManager.multiPk.pkInfo.anchorList?.forEach { anchor ->
            val item = TextView(manager.context)
            item.text = anchor.userName
            list.addView(item)
        }
        setBtnStyle()
    }

    fun setBtnStyle() {
        val button = contentView?.findViewById<TextView>(R.id.tvChangeTeam) ?: return
        val isOwner = RoomInfoManager.multiPk.pkInfo.ownerUid == AccountUtils.getUid()
        button.isEnabled = isOwner
        button.alpha = if (isOwner) 1.0f else 0.5f
    }
}

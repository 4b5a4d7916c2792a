package com.ixdevex.uplive.live.utils

import com.ixdevex.uplive.live.dc.holder.LiveDiamondDialog
import com.ixdevex.uplive.live.model.LiveDiamondModel
import com.ixdevex.uplive.live.model.event.DiamondDialogEvent

/** Builds the "not enough diamonds" recharge dialog of a page outside the room's own managers. */
object LiveDiamondDialogJumpUtils {

    @JvmStatic
    fun getDiamondDialog(diamondModel: LiveDiamondModel, scene: Int, uid: Long, event: DiamondDialogEvent?): LiveDiamondDialog {
        return LiveDiamondDialog.newInstance(null).apply {
            setDiamondModel(diamondModel)
            setScene(scene)
            setUid(uid)
            setEvent(event)
        }
    }
}

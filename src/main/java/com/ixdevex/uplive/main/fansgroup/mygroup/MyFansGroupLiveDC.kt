package com.ixdevex.uplive.main.fansgroup.mygroup

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.LiveManager

/**
 * The "mine" page inside a live room: the room host's fan group; the viewer edits it only when
 * the group is the viewer's own (isAuthorInSelf). Opened from the room's top label dialog, the
 * page is that dialog's (fromLiveTopLabelDialog).
 */
class MyFansGroupLiveDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, private val isAuthorInSelf: Boolean) : MyFansGroupNewDC(manager, inflater, container) {

    private var isFromLiveTopLabelDialog = false

    fun setFromLiveTopLabelDialog(fromLiveTopLabelDialog: Boolean) {
        isFromLiveTopLabelDialog = fromLiveTopLabelDialog
    }

    fun isFromLiveTopLabelDialog() = isFromLiveTopLabelDialog

    override fun isHost() = isAuthorInSelf
}

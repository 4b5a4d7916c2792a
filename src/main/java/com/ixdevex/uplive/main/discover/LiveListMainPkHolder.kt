/*
 * PK live-room card that reuses the PK holder's binding, asks for images with the "_300_300"
 * suffix and ignores the recycle and PK-end callbacks.
 */
package com.ixdevex.uplive.main.discover

import android.view.View
import unnamed.LiveManager

/**
 * @describe PK直播间
 */
class LiveListMainPkHolder(manager: LiveManager, itemView: View, liveType: String) : LiveListPkHolder(manager, itemView, liveType) {
    private val liveType = liveType

    override fun getImageSuffix(): String {
        return "_300_300"
    }

    override fun onRecycled() {

    }

    override fun onPkEndChanged(isEnd: Boolean) {

    }
}

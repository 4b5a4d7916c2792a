package com.ixdevex.uplive.main.discover

import android.view.View
import com.aig.image.core.view.PPImageView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.Navigator

/**
 * Card of a room in a PK battle: the cover at the size of getImageSuffix and a tap that opens
 * the room (liveType is the source reported for it); onPkEndChanged is told on each bind whether
 * the room's PK is over (it no longer pks).
 */
open class LiveListPkHolder(manager: LiveManager, itemView: View, private val pkLiveType: String) :
    RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener {

    private val ivLiveImage: PPImageView? = itemView.findViewById(R.id.ivLiveImage)
    private var pkEnded: Boolean? = null

    init {
        itemView.setOnClickListener(this)
    }

    /** Size suffix of the cover image url (e.g. "_300_300"). */
    open fun getImageSuffix(): String = ""

    /** Called when the card is recycled. */
    open fun onRecycled() {
        pkEnded = null
    }

    /** Called when the bound room's PK state changes between running and ended. */
    open fun onPkEndChanged(isEnd: Boolean) {
    }

    override fun setDatas(data: LiveListModel, position: Int) {
        super.setDatas(data, position)
        itemView.tag = data
        ivLiveImage?.setImageURI(ImageUrlUtil.appendSuffix(data.bigAvatar ?: data.avatar, getImageSuffix()))
        val ended = !data.isPking
        if (pkEnded != ended) {
            pkEnded = ended
            onPkEndChanged(ended)
        }
    }

    override fun onClick(v: View) {
        val model = (v.tag as? LiveListModel) ?: data ?: return
        Navigator.openLiveRoom(context, model, 0, pkLiveType)
    }
}

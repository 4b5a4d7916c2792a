/*
 * Fills a PK rank row through the parent holder's setDatas, then sets ivBG to a first, second or
 * third place image for positions 0, 1 and 2.
 */
package com.ixdevex.uplive.live.dc.holder.adapter

import android.view.View
import android.widget.ImageView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.json.PKRankModel
import unnamed.LiveManager

class PkRankTopThreeHolder(manager: LiveManager?, view: View, adapter: PKRankListAdapter) : PkRankListHolder(manager, view, adapter) {

    private var ivBG: ImageView

    init {
        ivBG = view.findViewById<ImageView>(R.id.ivBG)
    }

    override fun setDatas(data: PKRankModel, position: Int) {
        super.setDatas(data, position)
        // Other positions set no image here, so ivBG keeps its layout image or the one from an
        // earlier bind.
        if (position == 0)
            ivBG.setImageResource(R.mipmap.rank_star_first_photo)
        if (position == 1)
            ivBG.setImageResource(R.mipmap.rank_star_second_photo)
        if (position == 2)
            ivBG.setImageResource(R.mipmap.rank_star_third_photo)

    }
}

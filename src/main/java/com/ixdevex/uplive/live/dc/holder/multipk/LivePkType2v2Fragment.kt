/*
 * Fragment page for 2v2 PK setup that inflates the multi-PK layout, binds it through a
 * LiveMultiPkPrepareHolder and triggers that holder's PK button action.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.multipk.LiveMultiPkPrepareHolder

import unnamed.Logger

/**
 * 创建pk 2V2
 */
class LivePkType2v2Fragment : Fragment() {

    var selectHolder: LivePkTypeSelectHolder? = null
    var type2v2PrepareHolder: LiveMultiPkPrepareHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.live_pk_multi_pop, null, false)
        // The prepare holder is created once, on the first view creation after selectHolder is
        // set. Recreated views reuse it and are bound again.
        if (selectHolder != null && type2v2PrepareHolder == null) {
            type2v2PrepareHolder = LiveMultiPkPrepareHolder(selectHolder!!)
        }
        Logger.info("LivePkType2v2Fragment.selectHolder=$selectHolder,type1v1PrepareHolder=$type2v2PrepareHolder")
        type2v2PrepareHolder?.initViews(view)
        // Called on every view creation, so the PK button action runs each time this page builds
        // its view.
        type2v2PrepareHolder?.onPkBtnClick()
        return view
    }

}

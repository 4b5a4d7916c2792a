/*
 * Fragment page for 1v1 PK setup that inflates the layout and gives it to the select holder's
 * type1v1PrepareHolder to bind.
 */
package com.ixdevex.uplive.live.dc.holder.multipk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixdevex.uplive.live.R

/**
 * 创建pk 1V1
 */
class LivePkType1v1Fragment : Fragment() {

    var selectHolder: LivePkTypeSelectHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.live_pk_pop, null, false)
        // If selectHolder has not been assigned before the view is created, the view is returned
        // unbound.
        selectHolder?.type1v1PrepareHolder?.initViews(view)
        return view
    }


}

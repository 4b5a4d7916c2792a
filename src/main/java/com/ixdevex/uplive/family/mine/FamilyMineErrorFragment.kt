/*
 * Shows the family error screen. When no FamilyMineDC was supplied, which includes the system
 * recreating the fragment through the no-argument constructor, it inflates a generic network-error
 * layout; otherwise the supplied FamilyMineDC creates the view.
 */
package com.ixdevex.uplive.family.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseUpFragment
import unnamed.FamilyMineDC
import unnamed.Logger

/**
 * FamilyMineErrorFragment
 * 家族错误页面
 */
class FamilyMineErrorFragment(private val mineDC: FamilyMineDC?): BaseUpFragment() {

    /**
     * No-argument constructor used on fragment recreation; it leaves mineDC null, so onCreateView
     * falls back to the error layout.
     */
    constructor():this(null)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mineDC == null) {
            Logger.d("FamilyMineErrorFragment","mineDC为空")
            var view =  inflater.inflate(R.layout.common_error, container, false)
            view.findViewById<View>(R.id.layoutError).visibility = View.VISIBLE
            view.findViewById<View>(R.id.txtTry).visibility = View.GONE
            view.findViewById<TextView>(R.id.txtDes).setText(R.string.net_error)
            return view
        }else{
            return mineDC?.createView()
        }
    }
}

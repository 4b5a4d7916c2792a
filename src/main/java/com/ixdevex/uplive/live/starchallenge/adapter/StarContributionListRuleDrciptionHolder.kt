package com.ixdevex.uplive.live.starchallenge.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.live.R

/** The last row of the ranking: when the list resets, and a tap target for the rules. */
open class StarContributionListRuleDrciptionHolder(view: View) : RecyclerView.ViewHolder(view) {
    var tvRuleDrciption: TextView? = view.findViewById(R.id.tvRuleDrciption)
    var rlRuleDrciption: View? = view.findViewById(R.id.rlRuleDrciption)
}

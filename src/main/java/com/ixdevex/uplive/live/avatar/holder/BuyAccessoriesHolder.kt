/*
 * Holds the views of one list row, each looked up once by id when the holder is created, so
 * binding code can reach them without calling findViewById again.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R

class BuyAccessoriesHolder(view: View) : RecyclerView.ViewHolder(view) {
    var ivSelectAccessories: ImageView? = null
    var accessoriesBg: PPImageView? = null
    var tvAccessoriesName: TextView? = null
    var ucoinsBg: PPImageView? = null
    var tvUCoinsCount: TextView? = null
    var llBuyDayCountLayout: LinearLayoutCompat? = null
    var llItemLayout: LinearLayoutCompat? = null
    /**
     * Unlike the other fields this one is declared non-null, so it has no default value and must
     * be assigned in init.
     */
    var scrollView: HorizontalScrollView

    init {
        ivSelectAccessories = view.findViewById(R.id.ivSelectAccessories)
        accessoriesBg = view.findViewById(R.id.accessoriesBg)
        tvAccessoriesName = view.findViewById(R.id.tvAccessoriesName)
        ucoinsBg = view.findViewById(R.id.ucoinsBg)
        tvUCoinsCount = view.findViewById(R.id.tvUCoinsCount)
        llBuyDayCountLayout = view.findViewById(R.id.llBuyDayCountLayout)
        llItemLayout = view.findViewById(R.id.llItemLayout)
        scrollView = view.findViewById(R.id.buyDayCountScrollLayout)
    }
}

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
    var ivSelectAccessories: ImageView
    var accessoriesBg: PPImageView
    var tvAccessoriesName: TextView
    var ucoinsBg: PPImageView
    var tvUCoinsCount: TextView
    var llBuyDayCountLayout: LinearLayoutCompat
    var llItemLayout: LinearLayoutCompat
    /** Like the others, assigned in init. */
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

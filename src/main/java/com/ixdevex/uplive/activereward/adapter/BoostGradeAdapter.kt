/*
 * Lists privilege goods in a RecyclerView whose rows are built in code. Each row is a vertical,
 * horizontally centred column: a 56 dp square image above a centred name. Callers change the list
 * through getDataList and then notify the adapter.
 */
package com.ixdevex.uplive.activereward.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.activereward.model.PrivilegeConfigModel
import unnamed.DensityUtil

/** The privilege goods of a bean level in the buy dialog: each shows its image, name and amount. */
class BoostGradeAdapter : RecyclerView.Adapter<BoostGradeAdapter.Holder>() {
    private val dataList: MutableList<PrivilegeConfigModel> = mutableListOf()

    /**
     * Returns the adapter's own list, so edits made through it show at the next bind.
     */
    fun getDataList(): MutableList<PrivilegeConfigModel> = dataList

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The 56 dp size is turned into pixels for this screen's density and used for both the
        // image's width and its height.
        val size = DensityUtil.dp2px(parent.context, 56f)
        val item = LinearLayout(parent.context)
        item.orientation = LinearLayout.VERTICAL
        item.gravity = Gravity.CENTER_HORIZONTAL
        item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = PPImageView(parent.context)
        item.addView(image, LinearLayout.LayoutParams(size, size))
        val name = TextView(parent.context)
        name.gravity = Gravity.CENTER
        item.addView(name)
        return Holder(item, image, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = dataList[position]
        holder.image.setImageURI(model.goodsUrl)
        // An amount above 1 is added as " xN", so "Rose" with amount 3 shows "Rose x3". An amount
        // of 1 or 0 shows only the name, and a null name shows empty text.
        holder.name.text = if (model.goodsAmount > 1) "${model.goodsName ?: ""} x${model.goodsAmount}" else model.goodsName ?: ""
    }

    class Holder(itemView: LinearLayout, val image: PPImageView, val name: TextView) : RecyclerView.ViewHolder(itemView)
}

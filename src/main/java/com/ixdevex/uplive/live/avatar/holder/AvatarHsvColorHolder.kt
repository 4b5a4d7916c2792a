/*
 * The colour palette of a label whose props can be tinted (isCanColorMix): a row of swatches in
 * avatarDressUpColorListRv. The swatches are the colours the label's colorMixParam lists
 * (comma-separated RRGGBB or #RRGGBB values). showOrDismiss opens the palette for a label, or
 * closes it when it is open for that label; a tapped swatch becomes the label's
 * hsvColorSelectPosition, is sent to the Unity avatar as "itemType,AARRGGBB" (SetItemColor) and
 * marks the preview as coloured.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.utils.PixelUtils
import com.unity3d.player.UnityPlayer
import unnamed.AvatarDataManager
import unnamed.PageManager

class AvatarHsvColorHolder(manager: PageManager) : BaseHolder(manager) {

    private var colorListRv: RecyclerView? = null
    private var labelModel: AvatarPropsLabelModel? = null
    private val colors = ArrayList<Int>()
    private val adapter = ColorAdapter()

    override fun initViews(view: View) {
        super.initViews(view)
        colorListRv = view.findViewById(R.id.avatarDressUpColorListRv)
        colorListRv?.layoutManager = LinearLayoutManager(manager.context, LinearLayoutManager.HORIZONTAL, false)
        colorListRv?.adapter = adapter
        colorListRv?.visibility = View.GONE
    }

    /** Opens the palette for the label, or closes it if it is already open for that label. */
    fun showOrDismiss(label: AvatarPropsLabelModel) {
        if (isShowing() && labelModel === label) {
            closeColorHsv()
            return
        }
        labelModel = label
        colors.clear()
        colors.addAll(parseColors(label.colorMixParam))
        adapter.notifyDataSetChanged()
        colorListRv?.visibility = if (colors.isEmpty()) View.GONE else View.VISIBLE
    }

    fun closeColorHsv() {
        colorListRv?.visibility = View.GONE
    }

    fun isShowing(): Boolean = colorListRv?.visibility == View.VISIBLE

    /** Redraws the swatches (after the labels' chosen colours were reset). */
    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    private fun selectColor(position: Int) {
        val label = labelModel ?: return
        if (position !in colors.indices || label.hsvColorSelectPosition == position) return
        label.hsvColorSelectPosition = position
        adapter.notifyDataSetChanged()
        UnityPlayer.UnitySendMessage("Avatar", "SetItemColor", "${label.itemType},${int2Hex(colors[position])}")
        AvatarDataManager.getInstance().getAvatarPreviewManager()?.setAvatarHasMakeUpColor(true)
    }

    private inner class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = PixelUtils.dip2px(parent.context, 28f)
            val swatch = View(parent.context)
            swatch.layoutParams = RecyclerView.LayoutParams(size, size).apply {
                marginStart = PixelUtils.dip2px(parent.context, 6f)
            }
            return object : RecyclerView.ViewHolder(swatch) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val selected = labelModel?.hsvColorSelectPosition == position
            holder.itemView.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colors[position])
                setStroke(if (selected) PixelUtils.dip2px(holder.itemView.context, 2f) else 0, Color.WHITE)
            }
            holder.itemView.setOnClickListener { selectColor(holder.adapterPosition) }
        }

        override fun getItemCount(): Int = colors.size
    }

    companion object {
        /** AARRGGBB, always opaque, as the skin colour is sent. */
        fun int2Hex(colorInt: Int): String = "FF" + String.format("%06X", colorInt and 0xffffff)

        /** The colours a colorMixParam lists; entries that are no RRGGBB colour are skipped. */
        fun parseColors(param: String?): List<Int> {
            if (param.isNullOrBlank()) return emptyList()
            return param.split(',').mapNotNull { token ->
                val hex = token.trim().removePrefix("#")
                if (hex.length == 6 || hex.length == 8) {
                    try {
                        Color.parseColor("#$hex")
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else null
            }
        }
    }
}

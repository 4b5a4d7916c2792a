/*
 * Binds one recommended user's model into its row, and a tap toggles that same model's selection.
 * setDatas is where the model reaches the row, and onClick finds it again through itemView.tag. A
 * click changes only the model, so the mark's look changes only when setDatas runs again.
 */
package com.ixdevex.uplive.main.oneclickfollow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdevex.uplive.model.user.RecommendUserModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager

/**
 * A recommended user's row on the one-click follow page: avatar, name, the live flag and the
 * selection mark; a tap flips the selection and asks the page to redraw (10094).
 */
class RecommendUserHolder(manager: LiveManager, itemView: View) : RecyclerHolder<RecommendUserModel>(manager, itemView), View.OnClickListener {

    /**
     * Each view is nullable, so a layout without one of these ids just skips that field.
     */
    private val avatar: SimpleDraweeView? = itemView.findViewById(R.id.ivAvatar)
    private val name: TextView? = itemView.findViewById(R.id.txtName)
    private val livingFlag: View? = itemView.findViewById(R.id.txtLivingFlag)
    private val selectedMark: ImageView? = itemView.findViewById(R.id.ivSelected)

    init {
        itemView.setOnClickListener(this)
    }

    override fun setDatas(data: RecommendUserModel) {
        super.setDatas(data)
        // Each rebind replaces the tag, so a recycled row toggles the user it shows now.
        itemView.tag = data
        avatar?.setImageURI(data.info?.avatar)
        name?.text = data.info?.username
        livingFlag?.visibility = if (data.isLiving) View.VISIBLE else View.GONE
        selectedMark?.isSelected = data.isSelected
        // An unselected mark stays visible, dimmed to 30% opacity.
        selectedMark?.alpha = if (data.isSelected) 1f else 0.3f
    }

    override fun onClick(v: View) {
        // A row clicked before any bind has no model tag and is ignored.
        val model = v.tag as? RecommendUserModel ?: return
        model.isSelected = !model.isSelected
        manager.sendEmptyMessage(10094)
    }
}

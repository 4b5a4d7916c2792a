/*
 * Shows a completed medal task as one vertical page: a centred picture, then a name and an intro.
 * createViewHolder builds the page in code and bindView fills it. The picture url comes from the
 * open pictureUrl, which by default takes the wall-type resource through MedalListItem.pictureOf.
 */
package com.ixdevex.uplive.medal.adapter.item

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass.MedalTaskInfo

/** A completed task page of a medal's details: the lit medal picture, its name and intro. */
open class MedalStateCompletesItem(type: Int, item: MedalTaskInfo) : ListViewItem<MedalStateCompletesItem.ViewHolder>(type, item) {

    class ViewHolder(itemView: View, val medalImage: PPImageView, val nameText: TextView, val introText: TextView) : BaseViewHolder(itemView)

    companion object {
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val context = parent.context
            // The picture is a square half the display width, so a 1080 px wide screen gives 540 ×
            // 540 px. Name and intro sit below it at their content's size.
            val size = context.resources.displayMetrics.widthPixels / 2
            val page = LinearLayout(context)
            page.orientation = LinearLayout.VERTICAL
            page.gravity = Gravity.CENTER_HORIZONTAL
            // The page matches its parent in both directions, so each task fills the whole area of
            // its container.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val image = PPImageView(context)
            page.addView(image, LinearLayout.LayoutParams(size, size))
            val name = TextView(context)
            name.gravity = Gravity.CENTER
            // The name is set to 18 sp, so it shows larger than the intro, which keeps the default
            // size.
            name.textSize = 18f
            page.addView(name)
            val intro = TextView(context)
            intro.gravity = Gravity.CENTER
            page.addView(intro)
            return ViewHolder(page, image, name, intro)
        }
    }

    /** The picture shown: the lit one. */
    open fun pictureUrl(task: MedalTaskInfo): String? = MedalListItem.pictureOf(task.resourcesList, MedalListItem.RESOURCE_TYPE_WALL)?.url

    /**
     * A subclass can change only the picture by overriding pictureUrl; name and intro are bound
     * the same way for all. An item that is not a MedalTaskInfo leaves the holder unchanged.
     */
    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        val task = item as? MedalTaskInfo ?: return
        holder.medalImage.setImageURI(pictureUrl(task))
        holder.nameText.text = task.name
        holder.introText.text = task.intro
    }
}

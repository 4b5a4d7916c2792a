/*
 * Shows one medal of the medal wall as a square picture. createViewHolder builds the cell in code,
 * and bindView picks one of the medal's resources through pictureOf and hands its url to the image
 * view; MedalStateCompletesItem reuses the same pictureOf.
 */
package com.ixdevex.uplive.medal.adapter.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.adapter.ListViewItem
import com.ixdevex.uplive.base.adapter.base.BaseViewHolder
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo
import com.ixdevex.uplive.proto.activity.MedalResourceInfoOuterClass.MedalResourceInfo

/** A medal of the medal wall: its picture (resource type 1, else the first one). */
class MedalListItem(type: Int, item: ActivityMedalInfo) : ListViewItem<MedalListItem.ViewHolder>(type, item) {

    class ViewHolder(itemView: View, val medalImage: PPImageView) : BaseViewHolder(itemView)

    companion object {
        const val RESOURCE_TYPE_WALL = 1

        /**
         * The cell spans the parent's width and is as tall as a third of the display width, with a
         * centred square image of that side; on a 1080 px wide display both are 360 px.
         */
        fun createViewHolder(parent: ViewGroup): ViewHolder {
            val size = parent.resources.displayMetrics.widthPixels / 3
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            val image = PPImageView(parent.context)
            frame.addView(image, FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER))
            return ViewHolder(frame, image)
        }

        /**
         * Takes the first resource whose type matches. With none of that type it falls back to the
         * list's first entry, and an empty list gives null.
         */
        fun pictureOf(resources: List<MedalResourceInfo>, type: Int): MedalResourceInfo? =
            resources.firstOrNull { it.type == type } ?: resources.firstOrNull()
    }

    override fun bindView(context: Context, holder: ViewHolder, item: Any) {
        // An item of any other class leaves the holder as it was.
        val medal = item as? ActivityMedalInfo ?: return
        holder.medalImage.setImageURI(pictureOf(medal.resourcesList, RESOURCE_TYPE_WALL)?.url)
    }
}
